/*
 * Downloads a server document for preview and opens it. openPreview splits a '|'-separated
 * request, fetches the file through XecureSmart.FileDownload into the preview folder, and records
 * the uid-to-file-name pair in PreloadHelper. A PDF then goes to openPdf; otherwise, if an XSL
 * path was given, PreviewDownloadActivity is started. Cancel and error messages reach the screen
 * through showOnUiThread, which posts a DisableScriptTask to the activity's UI thread. The
 * constructor also registers the instance with ControllerRegistry.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import com.nortevia.xecure.XApplication;
import com.nortevia.xecure.XecureSmart;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import kr.go.norletix.R;
import kr.go.norletix.sign.task.PreviewDownloadActivity;
import kr.go.norletix.util.IROSConfig;

public class PreviewController {
  public final String tag = PreviewController.class.getSimpleName();

  public Activity activity;
  public XecureSmart xecure;
  public WebView webView;
  /**
   * Set by openPreview from the request and shown by showMessage or showError; it keeps the
   * previous request's value when the field count is neither 3 nor 4.
   */
  public String targetFile = "";

  public AlertDialogHelper messageHelper;
  public PreloadHelper fileStore;

  public PreviewController(Activity activity, XecureSmart xecure, WebView webView) {
    this.activity = activity;
    this.xecure = xecure;
    this.webView = webView;
    this.messageHelper = new AlertDialogHelper(this.activity);

    Log.d(this.tag, ">>>>> PreviewController > init");
    ControllerRegistry.getInstance().register(this);
    this.fileStore = new PreloadHelper(activity.getApplicationContext());
  }

  /**
   * Static accessors that let other classes read this controller's fields.
   */
  public static WebView getWebView(PreviewController controller) {
    return controller.webView;
  }

  public static Activity getActivity(PreviewController controller) {
    return controller.activity;
  }

  public final void showMessage(final String msg) {
    showOnUiThread(msg);
  }

  /**
   * Scans every installed application for an exact package-name match; the first match returns
   * true.
   */
  public final boolean isAdobeReaderInstalled() {
    List<ApplicationInfo> packs = activity.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
    for (int i = 0; i < packs.size(); i++) {
      if (packs.get(i).packageName.equals("com.adobe.reader")) {
        return true;
      }
    }
    return false;
  }

  public final void openPdf(String fileName) {
    if (isAdobeReaderInstalled()) {
      String targetFilePath = CertificateUtil.getPreviewFilePath(activity, fileName);
      File targetFile = new File(targetFilePath);
      // The authority is the package name plus .fileprovider, so it must match the FileProvider
      // authority declared in the app manifest, or getUriForFile throws IllegalArgumentException.
      Uri uriTargetFile = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getApplicationContext().getPackageName() + ".fileprovider", targetFile);
      Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.adobe.reader");
      // setFlags replaces any flags on the launch intent, leaving only the read and write URI
      // grants.
      intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
      intent.setAction(Intent.ACTION_VIEW);
      intent.addCategory(Intent.CATEGORY_DEFAULT);
      intent.setDataAndType(uriTargetFile, "application/pdf");
      activity.startActivity(intent);
    } else {
      AlertDialog.Builder dialog = new AlertDialog.Builder(this.activity);
      dialog.setTitle(R.string.dialog_msg_title_warning);
      dialog.setMessage(activity.getString(R.string.error_not_exist_adobereader));
      // With no Adobe Reader, a warning dialog is shown instead, and its OK button is handled by
      // InstallPromptListener.
      dialog.setNeutralButton(R.string.button_ok, new InstallPromptListener(this));
      dialog.show();
    }
  }

  public void openPreview(String downloadInfoString) {
    // Escaped because split takes a regex; a bare | would match the empty string and split between
    // every character.
    String fileInfoDelimiter = "\\|";
    // For example, 'a/doc.xml|x/s.xsl|T|U1' gives four fields: path a/doc.xml, name doc.xml, XSL
    // x/s.xsl named s.xsl, target T and uid U1. 'p/q.pdf|T|U1' gives three fields.
    String[] parsedFileInfo = downloadInfoString.split(fileInfoDelimiter);
    String xslPath = null, xslName = null;
    String uid = null;

    // A request with no '|' shows the invalid-request message. Two fields, or more than four, skip
    // both switch cases and still download, with uid and the XSL values null.
    if (parsedFileInfo.length > 1) {
      String filePathOnServer = parsedFileInfo[0];
      // With no '/', lastIndexOf gives -1, so the name is the whole path.
      String fileNameOnServer = filePathOnServer.substring(filePathOnServer.lastIndexOf("/") + 1);
      Log.d(this.tag, "serverFilePath = " + filePathOnServer);
      Log.d(this.tag, "serverFileName = " + fileNameOnServer);
      Log.d(this.tag, "name lengthAfName.length" + parsedFileInfo.length);
      switch (parsedFileInfo.length) {
        case 4:
          Log.d(this.tag, ">>>>> CASE : XSL File");

          xslPath = parsedFileInfo[1];
          xslName = xslPath.substring(xslPath.lastIndexOf("/") + 1);
          this.targetFile = parsedFileInfo[2];
          uid = parsedFileInfo[3];
          break;
        case 3:
          Log.d(this.tag, ">>>>> CASE : PDF File");
          this.targetFile = parsedFileInfo[1];
          uid = parsedFileInfo[2];
          break;
      }
      Log.d(this.tag, "xslpath: " + xslPath);
      Log.d(this.tag, "xslName: " + xslName);
      Log.d(this.tag, "uid: " + uid);

      CertificateUtil.createFolder(this.activity, "p", "");

      Log.d(PreviewController.class.getSimpleName(), ">>>>> Preview > ===================================");
      Log.d(PreviewController.class.getSimpleName(), ">>>>> Preview > aTargetFile FileName = " + fileNameOnServer);
      Log.d(PreviewController.class.getSimpleName(), ">>>>> Preview > aTargetFile Path = " + filePathOnServer);

      HashMap aXecureHashMap = new HashMap<>();
      aXecureHashMap.put("total_count", 1);
      aXecureHashMap.put("index", 0);
      aXecureHashMap.put("download_mode", 0);

      String downloadPath = CertificateUtil.getPreviewFilePath(this.activity, fileNameOnServer);
      Log.d(PreviewController.class.getSimpleName(), ">>>>> Preview > aDownload Path = " + downloadPath);

      // The web port must parse as an int, or this throws NumberFormatException. A result of 0
      // continues to the open step, -99 is the user cancelling, and any other value does nothing.
      int failureCode = this.xecure.FileDownload(IROSConfig.getXecureXAddr(), "/m/re1/jsp/common/MUSRFileDownloadOtherSystemJ.jsp", "a=1", IROSConfig.getXecureHostName(), Integer.parseInt(IROSConfig.getWebPort()), filePathOnServer, downloadPath, aXecureHashMap, "");
      if (failureCode == 0) {
        Log.d(this.tag, "===>>> OK XECURE download");
        // The read-back right after the write is used only for the log line.
        this.fileStore.putPreloadFileName(uid, fileNameOnServer);
        String fff = this.fileStore.getPreloadFileName(uid);
        Log.d(this.tag, ">>>>> db saved filename = " + fff);
        // The suffix test is case-exact for pdf and PDF, so 'Pdf' goes down the XSL branch, and it
        // needs no dot, so 'xpdf' counts as PDF.
        if (fileNameOnServer.endsWith("pdf") || fileNameOnServer.endsWith("PDF")) {
          openPdf(fileNameOnServer);
          Log.d(this.tag, "===>>> pdf");
        } else {
          Log.d(this.tag, "===>>> NOT pdf");

          try {
            // A null or empty xslPath or xslName, as in the three-field case, skips the
            // activity.
            if (xslPath != null && xslName != null && !"".equals(xslPath) && !"".equals(xslName)) {
              Log.d(this.tag, "===>>> DISPLAY activity XSL download");
              Intent intent = new Intent(XApplication.getContext(), PreviewDownloadActivity.class);
              intent.putExtra("xecure_web_port", IROSConfig.getWebPort());
              intent.putExtra("xsl_path", xslPath);
              intent.putExtra("xsl_name", xslName);
              intent.putExtra("server_file_name", fileNameOnServer);
              this.activity.startActivity(intent);
            }
          } catch (Exception e) {
            // Any failure to start the activity is logged, and the user is shown targetFile rather
            // than the exception text.
            Log.d(this.tag, "ERROR > start PreviewDownloadActivity err = " + e.getMessage());
            showError(this.targetFile);
          }
        }
      } else if (failureCode == -99) {
        Log.d(this.tag, ">>>>> Preview Download(XML,PDF) > USER CANCELED !");
        showMessage(this.targetFile);
      }
    } else {
      this.messageHelper.showMessage(this.activity.getString(R.string.ERROR_INVALID_REQUEST));
    }
  }

  public final void showError(final String msg) {
    showOnUiThread(msg);
  }

  /**
   * runOnUiThread runs the task at once when already on the UI thread; otherwise it posts it.
   */
  public final void showOnUiThread(final String error) {
    this.activity.runOnUiThread(new DisableScriptTask(this, error));
  }
}
