/*
 * Holds a source path with its label and tag, and at construction takes as the file name the text
 * after the last slash.
 */
package unnamed;

import android.util.Log;

public class FilePathInfo {
    public String logTag = "************";
    public String sourcePath = "";
    public String sourceLabel = "";
    public String fileName = "";
    public String sourceTag = "";

    public FilePathInfo(String sourcePath, String sourceLabel, String sourceTag) {
        this.sourcePath = sourcePath;
        this.sourceLabel = sourceLabel;
        this.sourceTag = sourceTag;
        this.parseFileName(this.sourcePath);
    }

    public String getSourceTag() {
        return sourceTag;
    }

    /**
     * lastIndexOf gives -1 when there is no slash, so the whole path becomes the name; "a/b/c.txt"
     * finds the slash at 3 and gives "c.txt", and a trailing slash gives "". A null path throws
     * from the constructor.
     */
    public final void parseFileName(String path) {
        String strResult = "";
        int firstSlashNum = 0;

        firstSlashNum = path.lastIndexOf("/", path.length());
        strResult = path.substring(firstSlashNum + 1, path.length());
        Log.d(logTag, "firstSlashNum: " + String.valueOf(firstSlashNum));
        Log.d(logTag, "strResult: " + strResult);

        this.fileName = strResult;
    }

    public String getSourceLabel() {
        return sourceLabel;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public String getFileName() {
        return fileName;
    }
}
