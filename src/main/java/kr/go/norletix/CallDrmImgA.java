/*
 * Displays a set of DRM-protected page images one page at a time in a zoomable view, with buttons
 * for the first, previous, next and last page. onCreate reads six values from the launching
 * intent, sets up the views and shows the starting image. Each page move works out the next file
 * name and address in makeFileName, stores it in fileName, and starts a daemon thread that
 * downloads it. downloadImageToArchive fetches and decrypts a file, and loadDrmImage shows a file
 * and then deletes it. currentPage drives the page label while imageNumber drives the file number,
 * and the two are updated separately.
 */
package kr.go.norletix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.WellaVik.mVaccine.b2b2c.util.CommonUtil;
import com.github.chrisbanes.photoview.PhotoView;
import com.nortevia.xecure.XecureSmart;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import kr.go.norletix.browser.IROSBrowser;

import unnamed.CertificateUtil;
import unnamed.CallDrmImgDialogListener;
import unnamed.DrmHandler;
import unnamed.DrmImageTask;
import unnamed.ImageDownloadTask;
import unnamed.ImageTapListener;
import unnamed.PageButtonClickListener;
import unnamed.PageMoveHandler;

public class CallDrmImgA extends Activity {
    public ProgressDialog progressDialog;
    public String imageUrl;
    public int imageTotalCount;
    public String serviceType;
    public String fileName;
    public String extraInfo;
    public String printLimitFlag;
    public String nextFileName;
    public String nextFileUrl;
    /**
     * Raw intent values in a fixed order: image address, total count, service type, file name,
     * extra info and print-limit flag.
     */
    public ArrayList<String> values;
    public TextView pageText;
    public PhotoView photoView;
    public int totalPages;
    public LinearLayout irisLayout;
    public LinearLayout topLayout;
    @BindView(R.id.split1)
    public View split1;
    @BindView(R.id.split2)
    public View split2;
    public LinearLayout bottomLayout;
    public XecureSmart xecureSmart;
    public AlertDialog alertDialog;
    public String folderName = "";
    public int imageNumber = 1;
    /**
     * Fixed slots filled by initViews: 0 first, 1 previous, 2 next, 3 last, 4 browser, 5 close, 6
     * print.
     */
    public Button[] buttons = new Button[7];
    public int currentPage = 1;
    /**
     * Each field holds only the most recently started thread of its kind.
     */
    public Thread pageMoveThread = null;
    public Thread downloadThread = null;

    /**
     * Static forwarders that let code outside this class call instance methods and read fields.
     */
    public static void callShowMenus(CallDrmImgA activity) {
        activity.showMenus();
    }

    public static void callLoadDrmImage(CallDrmImgA activity, String fileName) {
        activity.loadDrmImage(fileName);
    }

    public static boolean callDownloadImageToArchive(CallDrmImgA activity, URL url, String from_dest) {
        return activity.downloadImageToArchive(url, from_dest);
    }

    public static URL callToUrl(CallDrmImgA activity, String address) {
        return activity.toUrl(address);
    }

    public static void callStartPageMove(CallDrmImgA activity) {
        activity.startPageMove();
    }

    public static ProgressDialog progressDialogOf(CallDrmImgA activity) {
        return activity.progressDialog;
    }

    public static String nextFileUrlOf(CallDrmImgA activity) {
        return activity.nextFileUrl;
    }

    public static void callExitApp(CallDrmImgA activity) {
        activity.exitApp();
    }

    // Returns the name of the folder that contains the given path
    public final String getFolderName(String parentPath) {
        // Example: "a/b/doc_001.jpg" drops the part after the last slash to give "a/b", then keeps
        // what follows the remaining last slash, giving "b". A path with fewer than two slashes
        // makes substring throw.
        String parent = parentPath.substring(0, parentPath.lastIndexOf("/"));
        return parent.substring(parent.lastIndexOf("/") + 1, parent.length());
    }

    public void setButtonListeners() {
        for (int i = 0; i < this.buttons.length; i++) {
            // Each button gets its own listener, so initViews must fill every slot first or this
            // throws on a null button.
            this.buttons[i].setOnClickListener(new PageButtonClickListener(this));
        }
    }

    public void showCurrentPage(int curPage) {
        this.pageText.setText("\ud604\uc7ac\ud398\uc774\uc9c0 " + curPage + "/" + getTotalPages());
    }

    public final void showToast(CharSequence text) {
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this, text, 0).show();
    }

    // Builds the name and address of the image to show for the given direction
    public final void makeFileName(String direction, int totalCount) {
        // Keeps the directory part of the image address, trailing slash included, so the new file
        // name can be appended directly.
        String fDir = this.imageUrl.substring(0, this.imageUrl.lastIndexOf("/") + 1);

        int fNmLen = this.fileName.length();
        int index = this.fileName.lastIndexOf(".");
        String fName = this.fileName.substring(0, index);
        String fType = this.fileName.substring(index, fNmLen);

        // The page number is the text after the last underscore of the name without extension; if
        // it is not numeric, parseInt throws.
        int numberStart = fName.lastIndexOf("_") + 1;
        String fName2 = fName.substring(0, numberStart);
        int idx = Integer.parseInt(fName.substring(numberStart, fName.length()));

        // Example with fileName "doc_007.jpg", total 10 and imageNumber 7: fName2 is "doc_", idx
        // is 7, next sets imageNumber to 8, giving "doc_008.jpg" in the same directory. At the
        // limit the number is left unchanged and only a toast is shown.
        if ("next".equals(direction)) {
            if (this.imageNumber >= totalCount) {
                if (this.imageNumber == totalCount) {
                    showToast(getString(R.string.drm_msg_last_page));
                }
            } else {
                // The new number comes from the number parsed out of the current file name, not
                // from imageNumber itself.
                this.imageNumber = idx + 1;
                Log.d("************", "^^^^^^^^^^^^^^iImgTotalCnt: " + totalCount);
                Log.d("************", "^^^^^^^^^^^^^^increaseNum: " + this.imageNumber);
            }
        } else if ("prev".equals(direction)) {
            if (this.imageNumber <= 1) {
                if (this.imageNumber == 1) {
                    showToast(getString(R.string.drm_msg_first_page));
                }
            } else {
                this.imageNumber = idx - 1;
                Log.d("************", "^^^^^^^^^^^^^^iImgTotalCnt: " + totalCount);
                Log.d("************", "^^^^^^^^^^^^^^increaseNum: " + this.imageNumber);
            }
        } else if ("first".equals(direction)) {
            this.imageNumber = 1;
        } else if ("last".equals(direction)) {
            this.imageNumber = totalCount;
        }

        String newFileName;
        // Pads to three digits; 1000 or more gives no number part, so the name becomes just the
        // prefix and extension.
        if (this.imageNumber < 10) {
            newFileName = "00" + Integer.toString(this.imageNumber);
        } else if (this.imageNumber < 100) {
            newFileName = "0" + Integer.toString(this.imageNumber);
        } else if (this.imageNumber < 1000) {
            newFileName = Integer.toString(this.imageNumber);
        } else {
            newFileName = "";
        }

        this.nextFileName = fName2 + newFileName + fType;
        this.nextFileUrl = fDir + this.nextFileName;
    }

    public final boolean downloadImageToArchive(URL url, String from_dest) {
        // The download is written under the given name plus ".env", in a path supplied by
        // CertificateUtil.
        String macResult = from_dest + ".env";
        byte[] byteBuffer = new byte[2048];
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            Log.d("************", "downloadImageToArchive \ub4f1\uae30\uae30\ub85d \uc774\ubbf8\uc9c0 \ub2e4\uc6b4\ub85c\ub4dc\ub97c \uc704\ud55c \uc6f9 \uc11c\ubc84 \uc5f0\uacb0");
            URLConnection conn = url.openConnection();
            conn.connect();
            Log.d("************", "downloadImageToArchive \ub4f1\uae30\uae30\ub85d \uc774\ubbf8\uc9c0 \ub2e4\uc6b4\ub85c\ub4dc \uc784\uc2dc \ud3f4\ub354 \uc0dd\uc131");
            // The target folder is created before the output file is opened.
            CertificateUtil.createFolder(getApplicationContext(), "d", null);
            Log.d("************", "downloadImageToArchive \ub4f1\uae30\uae30\ub85d \uc774\ubbf8\uc9c0 \ub2e4\uc6b4\ub85c\ub4dc \uc2dc\uc791");
            is = conn.getInputStream();
            File temp = new File(CertificateUtil.getFilePath(getApplicationContext(), macResult));
            fos = new FileOutputStream(temp);
            while (true) {
                int dataSize = is.read(byteBuffer);
                // read returns -1 at end of stream, which ends the copy; 0 also ends it.
                if (dataSize <= 0) {
                    break;
                }
                fos.write(byteBuffer, 0, dataSize);
            }
            Log.d("************", "downloadImageToArchive \ub4f1\uae30\uae30\ub85d \uc774\ubbf8\uc9c0 \ubcf5\ud638\ud654 \uc2dc\uc791");
            // The decryption result is only logged; the method's return value reflects the
            // download and write steps, not this result.
            Log.d("************", "downloadImageToArchive:res:" + this.xecureSmart.FileDeEnvelop("", "", temp.getPath(), 0, "", 3));
        } catch (FileNotFoundException e) {
            Log.e("************", e.getMessage());
            return false;
        } catch (IOException e3) {
            Log.e("************", e3.getMessage());
            return false;
        } catch (Exception e5) {
            Log.e("************", "" + e5.getMessage());
            return false;
        } finally {
            if (is != null) {
                try { is.close(); } catch (Exception e7) { Log.e("************", "" + e7.getMessage()); }
            }
            if (fos != null) {
                try { fos.close(); } catch (Exception e7) { Log.e("************", "" + e7.getMessage()); }
            }
        }
        return true;
    }

    /**
     * Returns null for an address that cannot be parsed, so callers must check before opening a
     * connection.
     */
    public final URL toUrl(String address) {
        URL url;
        try {
            url = new URL(address);
        } catch (Exception e) {
            Log.e("error", e.getMessage());
            url = null;
        }
        return url;
    }

    public final void readIntentValues() {
        Intent gotIntent = getIntent();
        // values is left unchanged when the "value" extra is absent.
        if (gotIntent.getStringArrayListExtra("value") != null) {
            values = new ArrayList<>();
            values = gotIntent.getStringArrayListExtra("value");
        }
    }

    public void setTotalPages(int tPage) {
        this.totalPages = tPage;
    }

    public final void startPageMove() {
        PageMoveHandler handler = new PageMoveHandler(this);
        // The dialog is stored in the field so progressDialogOf can hand it to other code.
        this.progressDialog = ProgressDialog.show(this, "", getString(R.string.drm_msg_page_moving));
        DrmImageTask task = new DrmImageTask(this, handler);
        this.pageMoveThread = new Thread(task);
        // Daemon threads do not keep the process alive on exit.
        this.pageMoveThread.setDaemon(true);
        this.pageMoveThread.start();
    }

    public final void startDownload(String name) {
        // The handler is created with the same name as the task, so the result can be matched to
        // the requested file.
        DrmHandler handler = new DrmHandler(this, name);
        ImageDownloadTask task = new ImageDownloadTask(this, name, handler);
        this.downloadThread = new Thread(task);
        this.downloadThread.setDaemon(true);
        this.downloadThread.start();
    }

    public void firstPage() {
        makeFileName("first", this.imageTotalCount);
        // fileName must be updated before the next move, because makeFileName parses its number
        // from it.
        this.fileName = this.nextFileName;
        startDownload(this.fileName);
        this.currentPage = 1;
        showCurrentPage(this.currentPage);
    }

    // Shows the decrypted image and deletes its file afterwards
    public final void loadDrmImage(String name) {
        File f = null;
        try {
            f = new File(CertificateUtil.getFilePath(getApplicationContext(), name));
            FileInputStream fis = new FileInputStream(f);
            try {
                // decodeStream returns null for data it cannot decode, which leaves the view
                // without a bitmap rather than throwing.
                Bitmap bm = BitmapFactory.decodeStream(fis);
                this.photoView.setImageBitmap(bm);
            } finally {
                fis.close();
            }
        } catch (Exception e) {
            Log.e(" \ub4f1\uae30\uae30\ub85d \ud654\uba74 \ub85c\ub4dc \uc2e4\ud328 ", e.getMessage());
        } finally {
            try {
                // The file is deleted after every attempt, shown or not, so showing a page again
                // needs a fresh download.
                if (f.exists()) {
                    f.delete();
                }
            } catch (Exception e3) {
                Log.e(" \uc5f4\ub78c \ud6c4 \ud30c\uc77c \uc0ad\uc81c \uc2e4\ud328 ", e3.getMessage());
            }
        }
    }

    public int getTotalPages() {
        return this.totalPages;
    }

    public final void showResultDialog() {
        // A missing code defaults to 1000, and any code other than 1200, 1100 or 1230 returns
        // without a dialog.
        int errorCode = getIntent().getIntExtra("resultCode", 1000);
        AlertDialog.Builder builder;
        DialogInterface.OnClickListener listener;
        if (errorCode == 1200) {
            builder = new AlertDialog.Builder(this);
            builder.setTitle("\uacbd\uace0");
            builder.setMessage(getString(R.string.drm_msg_incorrect_key));
            listener = new CallDrmImgDialogListener(this);
        } else if (errorCode == 1100) {
            builder = new AlertDialog.Builder(this);
            builder.setTitle("\uacbd\uace0");
            builder.setMessage(getString(R.string.drm_msg_no_user));
            listener = new CallDrmImgDialogListener(this);
        } else if (errorCode == 1230) {
            builder = new AlertDialog.Builder(this);
            builder.setTitle("\uacbd\uace0");
            builder.setMessage(getString(R.string.drm_msg_close_iriseye));
            listener = new CallDrmImgDialogListener(this);
        } else {
            return;
        }
        // All three cases share the same single button and the same listener type.
        builder.setNeutralButton("\ud655\uc778", listener);
        this.alertDialog = builder.create();
        this.alertDialog.show();
    }

    public final void initViews() {
        this.irisLayout = (LinearLayout) findViewById(R.id.layout_iris);
        this.topLayout = (LinearLayout) findViewById(R.id.layout_top);
        this.bottomLayout = (LinearLayout) findViewById(R.id.layout_bottom);
        this.pageText = (TextView) findViewById(R.id.page_text);
        this.buttons[0] = (Button) findViewById(R.id.btn_first);
        this.buttons[1] = (Button) findViewById(R.id.btn_prev);
        this.buttons[2] = (Button) findViewById(R.id.btn_next);
        this.buttons[3] = (Button) findViewById(R.id.btn_last);
        this.buttons[4] = (Button) findViewById(R.id.btn_browser);
        this.buttons[5] = (Button) findViewById(R.id.btn_close);
        this.buttons[6] = (Button) findViewById(R.id.btn_print);

        // INVISIBLE hides the iris layout but keeps its space in the layout.
        if (!"iris".equals(serviceType)) {
            this.irisLayout.setVisibility(View.INVISIBLE);
        }

        if ("1".equals(printLimitFlag)) { // 출력제한 인경우
            this.buttons[6].setVisibility(View.GONE);
            // split1 is bound by ButterKnife, which onCreate runs before initViews, so it is set
            // by this point.
            this.split1.setVisibility(View.GONE);
        }

        this.photoView = (PhotoView) findViewById(R.id.photo_view);
        // imageTotalCount must already be read by readValues, since it sets the total shown in the
        // page label.
        setTotalPages(imageTotalCount);
        this.pageText.setText("\ud604\uc7ac\ud398\uc774\uc9c0 1/" + getTotalPages());
        setButtonListeners();
    }

    public void goToBrowser() {
        this.currentPage = 1;
        // Removes the local DRM folder before leaving this screen.
        CertificateUtil.deleteFolder(getApplicationContext(), "DRM");
        ArrayList<String> list_in = new ArrayList<String>();
        // The browser receives a three-entry list under "value2": a fixed "t", the service type
        // and the folder name taken from the image address.
        list_in.add(0, "t");
        list_in.add(1, serviceType);
        list_in.add(2, folderName);
        Intent intent = new Intent(getApplicationContext(), IROSBrowser.class);
        intent.putStringArrayListExtra("value2", list_in);
        startActivity(intent);
        finish();
    }

    @SuppressLint("NewApi")
    public final void exitApp() {
        if (this.alertDialog != null) {
            this.alertDialog.dismiss();
        }

        // Clears the shared running flag before the process is ended.
        CommonUtil.isRun = false;

        NotificationManager cancelMgr = (NotificationManager) this.getSystemService("notification");
        cancelMgr.cancel(12345);
        cancelMgr.cancel(123456);
        this.moveTaskToBack(true);
        this.finish();
        // Ends the process right after finish, so no later lifecycle work in this process can be
        // relied on.
        Process.killProcess(Process.myPid());
        System.exit(0);
        ((ActivityManager) this.getSystemService("activity")).killBackgroundProcesses(this.getPackageName());
    }

    public void lastPage() {
        // currentPage is passed as the total, so "last" sets imageNumber to imageTotalCount.
        this.currentPage = this.imageTotalCount;
        makeFileName("last", this.currentPage);
        this.fileName = this.nextFileName;
        startDownload(this.fileName);
        showCurrentPage(this.imageTotalCount);
    }

    public void nextPage() {
        // currentPage is clamped to imageTotalCount. Example with 3 pages on page 3: it goes to 4,
        // is clamped back to 3, and makeFileName("next") sees imageNumber equal to the total,
        // shows the last-page toast and keeps the same number.
        if (this.currentPage <= this.imageTotalCount) {
            this.currentPage++;
            if (this.currentPage > this.imageTotalCount) {
                this.currentPage = this.imageTotalCount;
            }

            // With a single page no download is started; only the toast is shown.
            if (this.imageTotalCount == 1) {
                showToast(getString(R.string.drm_msg_last_page));
            } else {
                makeFileName("next", this.imageTotalCount);
                this.fileName = this.nextFileName;
                startDownload(this.fileName);
            }
        }

        showCurrentPage(this.currentPage);
    }

    public void prevPage() {
        // Mirrors nextPage: currentPage is clamped at 1 and a single-page set only shows the
        // first-page toast.
        if (this.currentPage >= 1) {
            this.currentPage--;
            if (this.currentPage < 1) {
                this.currentPage = 1;
            }

            if (this.imageTotalCount == 1) {
                showToast(getString(R.string.drm_msg_first_page));
            } else {
                makeFileName("prev", this.imageTotalCount);
                this.fileName = this.nextFileName;
                startDownload(this.fileName);
            }
        }

        showCurrentPage(this.currentPage);
    }

    public final void showMenus() {
        this.topLayout.setVisibility(View.VISIBLE);
        this.bottomLayout.setVisibility(View.VISIBLE);
    }

    public final void setTapListener() {
        // photoView must already be found by initViews, or this call throws.
        this.photoView.setOnViewTapListener(new ImageTapListener(this));
    }

    public final void readValues() {
        readIntentValues();
        // Needs the "value" extra with at least six entries; without it values stays null and this
        // line throws.
        imageUrl = values.get(0);
        imageTotalCount = Integer.parseInt(values.get(1));
        serviceType = values.get(2);
        fileName = values.get(3);
        extraInfo = values.get(4);
        printLimitFlag = values.get(5);
        // folderName is later passed to the browser screen by goToBrowser.
        folderName = getFolderName(imageUrl);
    }

    @Override
    public void onBackPressed() {
        // The back key is ignored
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_drm_image);
        // Binding comes before initViews because initViews uses split1.
        ButterKnife.bind(this);

        // The decryption instance must be set before any download starts, since
        // downloadImageToArchive uses it.
        xecureSmart = XecureSmart.getInstance();

        // Values are read first because initViews depends on the service type, print flag and
        // total count.
        readValues();
        initViews();
        setTapListener();
        // Shows the starting file directly from local storage without downloading it first.
        loadDrmImage(fileName);
        showMenus();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent in showResultDialog read the new result code
        // instead of the one from launch.
        setIntent(intent);
        showResultDialog();
    }
}
