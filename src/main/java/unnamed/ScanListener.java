/*
 * Callback that receives a scanned path together with its result string.
 */
package unnamed;

public interface ScanListener {
    void onScanResult(String path, String result);
}
