/*
 * Contract for updating a scan engine and its data. update and repair throw ScanException, while
 * finishUpdate and cancelUpdate throw UpdateException. Setters supply the handler, update path and
 * URL; getters report versions, the update date, the last path and a message.
 */
package unnamed;

import android.os.Handler;

// Engine and signature updater of the scan SDK.
public interface ScanUpdater {
    void update() throws ScanException;

    void updateDualEngine();

    void repair() throws ScanException;

    void finishUpdate() throws UpdateException;

    void cancelUpdate() throws UpdateException;

    void stop();

    void setHandler(Handler handler);

    void setUpdatePath(String path);

    void setUpdateUrl(String url);

    String getEngineVersion();

    String getDualEngineVersion();

    String getUpdateDate();

    String getLibVersion();

    String getSecondaryVersion();

    String getVersion();

    String getLastPath();

    String getScanMessage();
}
