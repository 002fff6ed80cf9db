package unnamed;

/**
 * 보안 연결(SocketConnection)을 만들거나 닫지 못했다.
 */
public class SecureConnectException extends AppException {
    public SecureConnectException(String message) {
        super(message);
    }
}
