/*
 * Uploads a signed XML file to the server through XecureSmart on a background thread. A caller
 * sets the context, XecureSmart, order and total, the SignFiles and a DownloadCallback, then calls
 * execute. execute builds a fresh SignUploadTask and hands it the controller's state and the stage
 * callback made in the constructor. The task receives sysId, userId, docTypeCode and the signed
 * file name, all derived from SignFiles by CommonUtils. doInBackground resolves the file path,
 * calls FileUpload and passes its int result to the stage callback.
 */
package kr.go.norletix.sign.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.nortevia.xecure.XecureSmart;

import kr.go.norletix.util.CommonUtils;
import kr.go.norletix.util.IROSConfig;
import kr.go.norletix.vo.SignFiles;

import unnamed.CertificateUtil;
import unnamed.DownloadCallback;
import unnamed.StageResultCallback;
import unnamed.UploadStageCallback;

public class UploadTaskController {
	
	public final String tag = UploadTaskController.class.getSimpleName();
	
	
	public XecureSmart xecure;
	public int total;
	public int order;
	public SignFiles signFiles;
	public DownloadCallback nextProc;
	
	public Context context;
	
	/**
	 * These static accessors read order, nextProc and tag from a given controller instance.
	 */
	public static int getOrder(UploadTaskController controller){
		return controller.order;
	}

	public static DownloadCallback getNextProc(UploadTaskController controller){
		return controller.nextProc;
	}

	public static String getTag(UploadTaskController controller){
		return controller.tag;
	}

	public void setContext(Context c){
		context = c;
	}


	/**
	 * upload task<br>
	 */
	public SignUploadTask uploadTask;
	public UploadTaskController(){
		// One stage callback is made per controller, is bound to it, and is reused by every task
		// that execute builds.
		stageCallBack = new UploadStageCallback(this);
	
	}
	public void setOrder(int total, int order){
		this.order = order;
		this.total = total;
	}
	public void setXecure(XecureSmart xecureSmart){
		xecure = xecureSmart;
	}
	public void setSignData(SignFiles signData){
		signFiles = signData;
	}
	public void addCallback(DownloadCallback callback){
		nextProc=callback;
	}
	/**
	 * setSignData must be called first; with a null signFiles, makeSysId throws a
	 * NullPointerException before any task runs. A new task is built on each call because an
	 * AsyncTask instance can be executed only once.
	 */
	public void execute(){

		uploadTask = new SignUploadTask();
		uploadTask.setXecure(xecure);
		uploadTask.addCallback(stageCallBack);
		uploadTask.setOrder(total, order);
		uploadTask.setContext(context);
		// The order of these four values must match the arg0 indices that doInBackground reads.
		uploadTask.execute(CommonUtils.makeSysId(signFiles),
							signFiles.getUserId(),
							CommonUtils.makeDocTypeCode(signFiles),
							CommonUtils.makeSignFileName(signFiles));	
		
		
	}
	public int tryCnt=0;
	public StageResultCallback stageCallBack;
	
	/**
	 * The task is a non-static inner class, so it can reach the enclosing controller's tag through
	 * UploadTaskController.this.
	 */
	class SignUploadTask extends AsyncTask<String, String, String> implements IStageTask{

		public Context context;
    	public XecureSmart xecure;
    	public int order;
    	public int total;
    	public StageResultCallback callback;
    	
		/**
		 * arg0[0] = sysId<br/> 
		 * arg0[1] = userId<br/> 
		 * arg0[2] = docTypeCode <br/>
		 * arg0[3] = 전자서명데이터 (시스템에서 생성한 XML파일에 전자서명 값이 추가된 Xml 파일 )<br/> 
		 */
		@Override
		public String doInBackground(String... arg0) {
			
			int strResult;
			
			Log.d(getTag(UploadTaskController.this), "arg0[0](sysId) = "+arg0[0]);
			Log.d(getTag(UploadTaskController.this), "arg0[1](userId) = "+arg0[1]);
			Log.d(getTag(UploadTaskController.this), "arg0[2](docTypeCode) = "+arg0[2]);
			Log.d(getTag(UploadTaskController.this), "arg0[3] = "+arg0[3]);


			// arg0[3] is the .sig name from makeSignFileName (for example "a.xml" becomes
			// "a.xml.sig"), resolved here to a full path.
			String filePath = CertificateUtil.getSignFilePath(context, arg0[3]);
			Log.d(SignUploadTask.class.getSimpleName(), "Utils.IROS_PATH_SIGN + arg0[3] = " + filePath);


			// The query string joins sysId, userId and docTypeCode, while recevNum is sent as a
			// literal. A web port that is not numeric makes Integer.parseInt throw a
			// NumberFormatException.
			strResult = xecure.FileUpload(IROSConfig.getXecureXAddr(),
					"/m/re1/jsp/common/MUSRFileUploadOtherSystemJ.jsp",
					"sysId="+arg0[0]+"&recevNum=recevNum&userId="+arg0[1]+"&docTypeCode="+arg0[2],
					IROSConfig.getXecureHostName(), 
					Integer.parseInt(IROSConfig.getWebPort()), 
					filePath, 
					"",
					total,
					order);
					
			
			Log.d(tag, "strResult " + strResult);
			// The result is reported from the background thread, and null is returned, so
			// onPostExecute gets nothing.
			callback.onResult(strResult);
			return null;
		}
		public void setOrder(int total, int order) {
			this.total = total;
			this.order = order;

		}

		public void setContext(Context c) {
			context = c;			
		}

		public void setXecure(XecureSmart xecureSmart) {
			xecure = xecureSmart;
		}
		@Override
		public void addCallback(StageResultCallback callbak) {
			callback = callbak;
			
		}
	
	}



}
