package unnamed;

import android.os.Handler;
import android.util.Log;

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
        String strEncryptImg = CallDrmImgA.getCurrentPath(drmImg) + ".env";
        Log.d(ImageDownloadTask.class.getSimpleName(), "]===> imgDownThread > strEncryptImg = " + strEncryptImg);

        String toUrl = CallDrmImgA.toUrlFor(drmImg, strEncryptImg);
        boolean downloaded = CallDrmImgA.downloadImageFor(drmImg, toUrl, targetPath);
        if (downloaded) {
            handler.sendEmptyMessage(-1);
        }
    }
}
