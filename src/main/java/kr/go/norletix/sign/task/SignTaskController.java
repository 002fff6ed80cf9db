package kr.go.norletix.sign.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.nortevia.xecure.XecureSmart;

import kr.go.norletix.util.CommonUtils;
import kr.go.norletix.util.IROSConfig;
import kr.go.norletix.vo.SignFiles;

import unnamed.CertificateUtil;
import unnamed.DownloadCallback;
import unnamed.StageResultCallback;
import unnamed.SignStageCallback;

/**
 * 전자서명 실행을 위해 사용하는 AsyncTask Controller
 *
 */
public class SignTaskController {

	public final String TAG = SignTaskController.class.getSimpleName();
	public XecureSmart mXecure;
	public int mTotal;
	public int mOrder;
	public SignFiles mSign;
	public DownloadCallback mNextProc;	
	public Context mContext;
	
	public String mSDN;
	public String mCertPW;
	
	public int tryCnt=0;
	/**
	 * 전자서명 task<br>
	 */
	public SignProcTask mSignTask;
	
	/**
	 * The stage callback is built here with this controller so it can reach the controller's
	 * fields. It must exist before execute() hands it to the task.
	 */
	public SignTaskController(){
		mSignStageCallBack = new SignStageCallback(this);
	}
	
	public void setContext(Context c){
		mContext = c;
	}
	
	/**
	 * 멀티전자서명의 전체 수량과 순서를 설정한다.<br>
	 * @param total
	 * @param order
	 */
	public void setOrder(int total, int order){
		// Order is this file's position within a batch of total files. Both are passed unchanged
		// to FileSign.
		mOrder=order;
		mTotal=total;
	}
	/**
	 * XecureSmart를 설정한다.<br>
	 * @param xs
	 */
	public void setXecure(XecureSmart xs){
		mXecure = xs;
	}
	
	/**
	 * 전자서명 시 callback 처리를 지정한다.<br> 
	 * @param callback
	 */
	public void addCallback(DownloadCallback callback){

		mNextProc=callback;
	}
	
	/**
	 * 전자서명 대상 파일을 설정한다.
	 * @param sign
	 */
	public void setSignData(SignFiles sign){
		mSign=sign;
	}
	
	/**
	 * 전자서명 작업 실행
	 */
	public void execute(){
		// A new task is built on every call because an AsyncTask instance can run only once.
		// setContext, setXecure, setSignData and setCertInfo must come first, and mSign must not
		// be null.
		mSignTask = new SignProcTask();
		mSignTask.setXecure(mXecure);
		mSignTask.setOrder(mTotal,mOrder);
		mSignTask.addCallback(mSignStageCallBack);
		mSignTask.setContext(mContext);

		// This argument order (xml name, .sig name, SDN, password) must match the indices read in
		// doInBackground.
		mSignTask.execute(mSign.getXmlFileName(), CommonUtils.makeSignFileName(mSign),mSDN, mCertPW);
		
	}
	
	/**
	 * Npki 정보 입력 
	 * @param sdn
	 * @param certPW
	 */
	public void setCertInfo(String sdn, String certPW){
		mSDN  = sdn;
		mCertPW = certPW;
	}
	
	public StageResultCallback mSignStageCallBack;
	
    /**
     * 전자서명 실행<br>
     * @see SignStageCallback 작업 callback 처리<br>
     *
     */
	class SignProcTask extends AsyncTask<String, String, String> implements IStageTask{

    	public XecureSmart xecure;
    	public Context context;
    	public int order;
    	public int total;
    	public StageResultCallback rs;
		
    	/**
    	 * xecure 전자서명 작업 실행<br>
    	 * <p/>
    	 * arg0[0] = 전자서명할 원문파일<br>
		 * arg0[1] = 서명 파일명<br>
		 * arg0[2] = NPKI SDN<br>
		 * arg0[3] = SecretData (PW)<br>
    	 */
		@Override
		public String doInBackground(String... arg0) {
		
			Log.d("SignTask", "arg0 :"+arg0[0]);
			Log.d("SignTask", "arg1 :"+arg0[1]);
			Log.d("SignTask", "arg2 :"+arg0[2]);
			// 인증서 비밀번호는 로그에 남기지 않는다
			Log.d("SignTask", "arg3 :****");

			int strResult;
			
			String filePath = CertificateUtil.getXmlFilePath(context, arg0[0]);

			String fileListString=null;

			fileListString = CertificateUtil.getSignFilePath(context, arg0[1]);

			int isSaveToFileManager;
			// On Android 10 and later without legacy external storage, FileSign gets a different
			// save-mode value than on older or legacy setups.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()) {
				isSaveToFileManager = 1401;

			} else {

				isSaveToFileManager = 101;
			}

			// The password goes in as bytes in the platform default charset, which is UTF-8 on
			// Android. The result code is reported through rs on this worker thread, not the UI
			// thread, and the task itself returns null.
			strResult = xecure.FileSign(IROSConfig.getXecureXAddr(),
					filePath,
					fileListString,	 
					0,
					arg0[2],
					arg0[3].getBytes(),
					isSaveToFileManager,
					total,
					order);

			Log.d("SignTask", "strResult :"+strResult);
			rs.onResult(strResult);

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
			rs =  callbak;
		}
	}
	


}
