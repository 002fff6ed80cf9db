package unnamed;

/**
 * Receives CertManager's answers: 1 after connecting to the USIM service, 3 after installing it.
 */
public interface ResultCallback {
    void onResult(int identifier, TranskeyResult result);
}
