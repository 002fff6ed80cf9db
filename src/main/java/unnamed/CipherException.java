package unnamed;

/**
 * 암호 처리나 보안 채널 패킷 처리에 실패했다.
 */
public class CipherException extends Exception {
    public CipherException(String message) {
        super(message);
    }
}
