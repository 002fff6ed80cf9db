/*
 * Downloads one sign file through a XecureSmart instance on a background AsyncTask. Before calling
 * startDownload, the caller must set the context, xecure, signFiles, total count and index.
 * startDownload copies these into a new SignDownloadTask and runs it with the file URL, name and
 * key. The task saves the file to the path from CertificateUtil.getLocalFilePath and passes
 * FileDownload's result code to taskCallback, a DownloadTaskCallback built around this controller.
 * The static accessors read index, callback and tag from a given controller.
 */
package kr.go.norletix.sign.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.nortevia.xecure.XecureSmart;

import java.util.HashMap;

import kr.go.norletix.util.IROSConfig;
import kr.go.norletix.vo.SignFiles;

import unnamed.CertificateUtil;
import unnamed.DownloadCallback;
import unnamed.DownloadTaskCallback;
import unnamed.StageResultCallback;

public class DownloadTaskController {

	public final String tag = DownloadTaskController.class.getSimpleName();
	
	public Context context;
	public XecureSmart xecure;
	public SignFiles signFiles;
	
	public DownloadCallback callback;
	
	public SignDownloadTask downloadTask;
	
	
	public int totalCount;
	public int index;
	public int downloadState = 0; // 없음

	/**
	 * Built once when the field is initialised, with this controller as its argument, and handed
	 * to every task that startDownload creates.
	 */
	public StageResultCallback taskCallback = new DownloadTaskCallback(this);


	public static int getIndex(DownloadTaskController controller) {
		return controller.index;
	}

	public static DownloadCallback getCallback(DownloadTaskController controller) {
		return controller.callback;
	}

	public static String getTag(DownloadTaskController controller) {
		return controller.tag;
	}

    /**
     * 파일 다운로드 실행
     */
    public void startDownload() {

        // signFiles must already be set; a null here throws NullPointerException before any task
        // is created.
        Log.d(tag, ">>>>> Excute() - test");
        Log.d(tag, ">>>>> Excute() - ViewFileKey = " + this.signFiles.getViewFileKey());

        // An AsyncTask can be executed only once, so each call builds a new task and overwrites
        // downloadTask.
        downloadTask = new SignDownloadTask();  
        // task 로 전달함.
        downloadTask.setXecure(this.xecure);
        downloadTask.setCounts(this.totalCount, this.index);
        
        downloadTask.addCallback(this.taskCallback);
      
        downloadTask.setContext(context);
        
        // The argument order is fixed: doInBackground reads the URL at [0], the file name at [1]
        // and the file key at [2].
        downloadTask.execute(
        		this.signFiles.getFileUrl(), // file url 
        		this.signFiles.getFileName(), // file name 
        		this.signFiles.getViewFileKey() // file key
        		);  
        
    }
	
    /**
     * This is a non-static inner class, so each task holds a reference to the controller that
     * created it. Its fields are copies taken in startDownload.
     */
    class SignDownloadTask extends AsyncTask<String, String, String> implements IStageTask{
    	public StageResultCallback callback;
    	
    	public int totalCount; 
    	public int index;
    	public Context context;
    	public XecureSmart xecure;

    	public SignDownloadTask() {}

        @Override
        public String doInBackground(String... arg0) {

        	Log.d(SignDownloadTask.class.getSimpleName(), ">>>>> doInBackground arg0[0]"+arg0[0]);
        	Log.d(SignDownloadTask.class.getSimpleName(), ">>>>> doInBackground arg0[1]"+arg0[1]);
            // If fewer than three arguments are passed, the array reads here or at the download
            // call throw ArrayIndexOutOfBoundsException before the callback runs.
            String targetUrl = arg0[0]; // 이미 URL에 주소까지 붙어서 들어옴.
            // 저장할 파일의 경로
            String targetPath = CertificateUtil.getLocalFilePath(context, arg0[1]);
            
            
            // extra 
            HashMap extra = new HashMap();
            // A raw HashMap that sends total_count and index, taken from setCounts, along with
            // download_mode 1, to the download page.
            extra.put("total_count", this.totalCount);
            extra.put("index", this.index);
            // The port string from IROSConfig is parsed with Integer.parseInt in the call below; a
            // non-numeric port throws NumberFormatException and onResult is never reached.
            extra.put("download_mode", 1);


            // 파일 다운로드 실행
            int resultCode = this.xecure.FileDownload(
                    IROSConfig.getXecureXAddr(), // Xecure Server의 주소
                    "/m/re1/jsp/common/MUSRFileDownloadOtherSystemJ.jsp",
                    "a=1",
                    IROSConfig.getXecureHostName(), // Xecure 서버의 domain
                    Integer.parseInt(IROSConfig.getWebPort()), // Xecure Web Server의 port
                    targetUrl, // 파일 URL
                    targetPath, // 저장할 파일의 path
                    extra,  // 다운로드 jsp에서 사용할 extra 정보
                    arg0[2]); // 파일 키


    		Log.d(SignDownloadTask.class.getSimpleName(), ">>> Download Result = "+resultCode);

            // Runs on the background thread, not the UI thread, and requires addCallback to have
            // been called; otherwise it throws NullPointerException.
            this.callback.onResult(resultCode);

            // Returns null because the result is delivered only through the callback, so nothing
            // is left for onPostExecute.
            return null;
        }

		public void setCounts(int totalCount, int index) {
			this.totalCount = totalCount;
			this.index = index;
		}

		public void setContext(Context context) {
			this.context = context;
		}

		public void setXecure(XecureSmart xecure) {
			this.xecure = xecure;
		}

		@Override
		public void addCallback(StageResultCallback callback) {
			this.callback = callback;
		}

    }

	public void setIndex(int index) {
		this.index = index;
	}
    
    
    
	public void setContext(Context context) {
		this.context = context;
	}

	public void setXecure(XecureSmart xecure) {
		this.xecure = xecure;
	}

	public void setSignFiles(SignFiles signFiles) {
		this.signFiles = signFiles;
	}

	public void addCallback(DownloadCallback callback) {
		this.callback = callback;
	}
	
    public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
