/*
 * Constant holding the external storage root path, read once when the interface is initialized.
 */
package unnamed;

import android.os.Environment;

public interface StoragePaths {
    String externalStoragePath = Environment.getExternalStorageDirectory().getPath();
}
