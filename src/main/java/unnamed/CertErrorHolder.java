/*
 * Wraps an XCSErrorCode created at construction and reports its last error code.
 */
package unnamed;

import com.nortevia.xecurecertshare.client.XCSErrorCode;

public class CertErrorHolder {
    /** 에러 객체 */
    public XCSErrorCode errorCodeHolder = null;

    public CertErrorHolder() {
        this.errorCodeHolder = new XCSErrorCode();
    }

    public int getLastErrorCode() {
        return errorCodeHolder.getLastErrorCode();
    }
}
