/*
 * Runnable that fetches one encrypted image for a CallDrmImgA instance: it appends ".env" to the
 * next file URL, resolves that to a URL, downloads it into targetPath and tells the handler when
 * the download is done.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;

import java.net.URL;

import kr.go.norletix.CallDrmImgA;

public class ImageDownloadTask implements Runnable {

    public final CallDrmImgA drmImg;
    public final String targetPath;
    public final Handler handler;

    public ImageDownloadTask(CallDrmImgA ref,
                             String targetDir,
                             Handler handler) {
        super();
        this.drmImg = ref;
        this.targetPath = targetDir;
        this.handler = handler;
    }


    @Override
    public void run() {
        String strEncryptImg = CallDrmImgA.nextFileUrlOf(drmImg) + ".env";
        Log.d(ImageDownloadTask.class.getSimpleName(), "]===> imgDownThread > strEncryptImg = " + strEncryptImg);

        URL toUrl = CallDrmImgA.callToUrl(drmImg, strEncryptImg);
        boolean downloaded = CallDrmImgA.callDownloadImageToArchive(drmImg, toUrl, targetPath);
        if (downloaded) {
            // Only a successful download posts an empty message with what = -1; a failed download
            // sends nothing.
            handler.sendEmptyMessage(-1);
        }
    }
}
