/*
 * Downloads a certificate and its signature over HTTP on a background thread, checks the
 * signature, and hands the certificate to a callback. doInBackground fetches each URL in order
 * into a list of byte arrays; on failure it sets the error field and returns null. onPostExecute
 * checks the first entry against the second. A verified download is saved to local files;
 * otherwise the saved pair is read back and checked instead. The callback gets the certificate
 * with a null error, or null with the error.
 */
package unnamed;

import com.nortevia.xecure.R;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public final class CertDownloadTask extends AsyncTask<URL, Void, List<byte[]>> {
    public final TrustUtil.Callback callback;
    public final Context context;
    public final boolean testMode;

    /**
     * Set in doInBackground just before it returns null, and read later in onPostExecute, which
     * AsyncTask runs after the background work finishes.
     */
    public Exception error;

    public CertDownloadTask(Context context, boolean testMode, TrustUtil.Callback callback) {
        this.context = context;
        this.testMode = testMode;
        this.callback = callback;
    }

    @Override
    public List<byte[]> doInBackground(URL... urls) {
        boolean isNetworkConnected = TrustUtil.isNetworkConnected(this.context);
        HttpURLConnection[] urlConnection = null;

        // Returns before the try block, so the cleanup loop, which indexes urlConnection, never
        // runs on this path.
        if (!isNetworkConnected) {
            this.error = new IOException(this.context.getString(R.string.network_not_connected));
            return null;
        }
        List<byte[]> fileContents = new ArrayList<byte[]>();

        try {
            urlConnection = new HttpURLConnection[urls.length];
            // URLs are fetched one after another; the first failure discards every body read so
            // far.
            for (int i=0; i < urls.length; i++) {
                urlConnection[i] = (HttpURLConnection)urls[i].openConnection();
                // Connect and read each time out after 5000 ms.
                urlConnection[i].setConnectTimeout(5000);
                urlConnection[i].setReadTimeout(5000);
                urlConnection[i].setUseCaches(false);
                // A 404, for example, becomes an IOException whose message ends in 404.
                if (urlConnection[i].getResponseCode() != 200) {
                    throw new IOException(this.context.getString(R.string.http_response_error)+urlConnection[i].getResponseCode());
                }
                fileContents.add(readResponse(urlConnection[i]));
            }
        } catch (IOException ex) {
            error = new IOException(this.context.getString(R.string.download_error) + ex.getMessage());
            return null;
        }
        finally {
            // Disconnects every connection that was opened; slots past a failed URL are still null
            // and are skipped.
            for (int i=0; i < urls.length; i++) {
                if (urlConnection[i] != null) {
                    urlConnection[i].disconnect();
                }
            }
        }
        return fileContents;
    }

    @Override
    public void onPostExecute(List<byte[]> fileContents) {
        byte[] certContents = null;
        Exception error = this.error;

        if (fileContents != null) {
            // Expects at least two entries: index 0 is the certificate and index 1 its signature,
            // so the URLs must be passed in that order.
            certContents = fileContents.get(0);

            if (! TrustUtil.verifySignature(certContents, fileContents.get(1), testMode)) {
                // The download is dropped and its error replaced, so the saved-copy fallback below
                // runs.
                error = new IOException(this.context.getString(R.string.download_signature_invalid));
                certContents = null;
                fileContents = null;
            }
        }

        // error가 있었으면 다운로드, 서명검증에 실패한 것

        if (certContents == null) {
            // 다운로드에 실패했거나, 다운로드된 인증서의 서명검증에 실패한 경우, 과거에 저장된 파일을 사용한다
            try {
                // The file name prefix follows testMode, so test and real certificates are stored
                // apart.
                byte[] oldCertContents = TrustUtil.readFile(this.context, (this.testMode ? "test-" : "real-") + "yessign-cert-client.txt");
                byte[] oldCertSig = TrustUtil.readFile(this.context, (this.testMode ? "test-" : "real-") + "yessign-cert-client-sig.txt");

                // If the saved pair also fails the check, certContents stays null and the next
                // check reports the error.
                if (TrustUtil.verifySignature(oldCertContents, oldCertSig, testMode)) {
                    certContents = oldCertContents;
                }
            } catch (IOException ex) {
                // A failure to read the saved files reports the earlier download or signature
                // error, not this read error.
                callback.onResult(null, error);
                return;
            }

            if (certContents == null) {
                callback.onResult(null, error);
                return;
            }

        } else {
            // fileContents is reference to something. <= 다운로드에 성공함
            // 다운로드 성공, 서명검증 성공
            try {
                // The download is saved only after its signature passed, so a later fallback reads
                // a pair that was checked when it was stored.
                TrustUtil.saveFile(this.context, (this.testMode ? "test-" : "real-") + "yessign-cert-client.txt", fileContents.get(0));
                TrustUtil.saveFile(this.context, (this.testMode ? "test-" : "real-") + "yessign-cert-client-sig.txt", fileContents.get(1));
            } catch (IOException ioex) {
                // A failed save is only logged; the downloaded certificate is still delivered.
                XecureLog.error(ioex.getMessage());
            }
        }

        // A certificate taken from the saved files also arrives here with a null error, so the
        // download error is not reported.
        callback.onResult(certContents, null);
    }

    public final byte[] readResponse(HttpURLConnection uc) throws IOException {
        int n;
        byte[] buffer = new byte[1024 * 4];
        byte[] returnValue = null;

        InputStream inputStream = null;
        ByteArrayOutputStream baos = null;

        try {
            inputStream = uc.getInputStream();
            baos = new ByteArrayOutputStream();

            // Reads up to 4096 bytes at a time; a 10000-byte body needs at least three reads.
            while( (n = inputStream.read(buffer, 0, buffer.length)) != -1 ){
                baos.write(buffer, 0, n);
            }
            returnValue = baos.toByteArray();
        } catch (IOException e) {
            XecureLog.error("queryFile read Error");
        } finally {
            if( inputStream != null ) try { inputStream.close(); } catch (IOException e) { XecureLog.error("InputStream close error"); }
            if( baos != null ) try { baos.close(); } catch(IOException ie) { XecureLog.error("ByteArrayOutputStream close error");}
        }

        return returnValue;
    }
}
