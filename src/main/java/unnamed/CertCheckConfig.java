/*
 * Reads and sets single bits of CoreWrapper's validation mode and leaves the other bits alone.
 * Each getter returns 1 when its bit is set and 0 otherwise.
 */
package unnamed;

import com.nortevia.xecure.core.CoreWrapper;

/**
 * 인증서 검증 방식 (CRL, OCSP). CoreWrapper 의 검증 모드 비트: 1 = CRL, 2 = OCSP.
 */
public class CertCheckConfig {
    public static final int CRL = 1;
    public static final int OCSP = 2;

    public int getCrlCheck() {
        return (CoreWrapper.getValidChkMode() & CRL) != 0 ? 1 : 0;
    }

    public void setCrlCheck(int on) {
        set(CRL, on);
    }

    public int getOcspCheck() {
        return (CoreWrapper.getValidChkMode() & OCSP) != 0 ? 1 : 0;
    }

    public void setOcspCheck(int on) {
        set(OCSP, on);
    }

    private void set(int bit, int on) {
        int mode = CoreWrapper.getValidChkMode();
        // Only on == 1 sets the bit, and any other value clears it. Example: with mode 3,
        // setCrlCheck(0) writes 3 & ~1 = 2, which keeps OCSP.
        CoreWrapper.setValidChkMode(on == 1 ? (mode | bit) : (mode & ~bit));
    }
}
