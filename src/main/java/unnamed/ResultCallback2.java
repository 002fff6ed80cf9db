/*
 * Callback receiving a ResponseMessage, whose handler may throw CertificateException2.
 */
package unnamed;

public interface ResultCallback2 {
    void onResult(ResponseMessage responseMessage) throws CertificateException2;
}
