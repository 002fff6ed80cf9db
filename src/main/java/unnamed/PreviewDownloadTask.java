/*
 * AsyncTask that saves an XSL file into the preview directory, reports download percentages,
 * applies that XSL to a local XML file and opens PreviewOpenActivity with the HTML. setCallback
 * must be called before execute, because progress, errors and completion all go to the callback
 * without a null check. doInBackground stores any failure text in errorMessage and returns null,
 * which onPostExecute turns into onError.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import kr.go.norletix.sign.task.PreviewDownloadActivity;
import kr.go.norletix.sign.task.PreviewOpenActivity;
import kr.go.norletix.util.IROSConfig;

/**
 * 내려받은 XML 문서를 보이기 위해 사이트에서 XSL 을 받아 HTML 로 바꾸고 미리보기 화면을 연다.
 * execute(웹 포트, XSL 경로, XSL 이름, 서버 파일 이름)
 */
public class PreviewDownloadTask extends AsyncTask<String, String, String> {
    public final PreviewDownloadActivity activity;
    public PreviewDownloadActivity.PreviewCallback callback;
    /**
     * Written only by the catch in doInBackground and read by onPostExecute when the result is
     * null.
     */
    public String errorMessage = "";

    public PreviewDownloadTask(PreviewDownloadActivity activity) {
        this.activity = activity;
    }

    public void setCallback(PreviewDownloadActivity.PreviewCallback callback) {
        this.callback = callback;
    }

    public void cancelTask() {
        // cancel(true) also interrupts the worker thread; the copy loop also checks isCancelled
        // after each buffer.
        cancel(true);
    }

    @Override
    public String doInBackground(String... args) {
        String tag = PreviewDownloadActivity.getTag(activity);
        Log.d(tag, "web port = " + args[0]);
        try {
            File xsl = new File(CertificateUtil.getPreviewFilePath(activity, args[2]));
            URLConnection conn = new URL(IROSConfig.getAppHostUrl() + args[1]).openConnection();
            // getContentLength returns -1 when the server sends no length; then only the final
            // "100" is published.
            int length = conn.getContentLength();
            InputStream is = conn.getInputStream();
            FileOutputStream os = null;
            try {
                os = new FileOutputStream(xsl);
                byte[] buffer = new byte[2048];
                long read = 0;
                int count;
                while ((count = is.read(buffer)) > 0 && !isCancelled()) {
                    os.write(buffer, 0, count);
                    read += count;
                    if (length > 0) {
                        // Percent of bytes read: 4096 of 8192 gives 50. read is a long, so read *
                        // 100 cannot overflow int.
                        publishProgress(Long.toString(read * 100 / length));
                    }
                }
            } finally {
                // Both streams are closed even when the copy fails; is is opened before this try,
                // so only os can be null.
                is.close();
                if (os != null) {
                    os.close();
                }
            }
            // A cancelled task returns null; AsyncTask then calls onCancelled instead of
            // onPostExecute, so the callback gets neither onError nor onFinished.
            if (isCancelled()) {
                return null;
            }
            publishProgress("100");

            Transformer transformer = TransformerFactory.newInstance().newTransformer(new StreamSource(xsl));
            StringWriter html = new StringWriter();
            // args[3] names an XML file already in the preview directory; the HTML is built in
            // memory, not written to a file.
            transformer.transform(new StreamSource(new File(CertificateUtil.getPreviewFilePath(activity, args[3]))), new StreamResult(html));
            return html.toString();
        } catch (Exception e) {
            // Concatenating with "" turns a null message into the text "null", so onError never
            // receives null.
            errorMessage = "" + e.getMessage();
            return null;
        }
    }

    @Override
    public void onProgressUpdate(String... values) {
        callback.onProgress(values[0]);
    }

    @Override
    public void onPostExecute(String html) {
        if (html == null) {
            callback.onError(errorMessage);
            return;
        }
        Intent intent = new Intent(activity, PreviewOpenActivity.class);
        intent.putExtra("html_data", html);
        activity.startActivity(intent);
        callback.onFinished();
    }
}
