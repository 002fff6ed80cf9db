package unnamed;

/**
 * Signs a test message for the API test screen with a stored certificate, through the CMS engine.
 * The server address is the gate address the signature is made for.
 */
public class SignatureRequest {
    public final CmsEngine cmsEngine = new CmsEngine();

    public String signWithPassword(long instanceId, String serverAddress, int mediaId, String subjectDN,
                                   byte[] password, String message, int algorithm, int keySize) {
        return cmsEngine.signData(instanceId, serverAddress, mediaId, subjectDN, password, message, algorithm, 0);
    }

    public String signWithTransKey(long instanceId, String serverAddress, int mediaId, String subjectDN,
                                   byte[] randomValue, String encryptedData, String message, int keySize) {
        return cmsEngine.signDataEncrypted(instanceId, serverAddress, mediaId, subjectDN, randomValue, encryptedData,
                message, 0);
    }
}
