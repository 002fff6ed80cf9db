package unnamed;

/**
 * Outcome of a USIM certificate call (CertManager): a result code, 0 for success, and the
 * detail code the USIM service gave.
 */
public class TranskeyResult {
    public int code = 0;
    public int detailCode = 0;

    public void setResult(int code, int detailCode) {
        this.code = code;
        this.detailCode = detailCode;
    }

    public int getCode() {
        return code;
    }

    public int getResultCode() {
        return code;
    }

    public int getErrorCode() {
        return code;
    }

    public int getDetailCode() {
        return detailCode;
    }

    public int getSubCode() {
        return detailCode;
    }

    public String getMessage() {
        return code + "/" + detailCode;
    }
}
