/*
 * Signs and then uploads a list of SignFiles one item at a time, and reports the outcome to a
 * single Observer. Before proc, the caller must set the data, certificate DN and password, the
 * XecureSmart instance and the observer. proc resets value "s", creates the handler and signs item
 * 0 with nextProc. After that, Messages sent to mHandler drive each step: ACTION_CONTINUE repeats
 * the current mAction at mProcIndex, ACTION_UPLOAD starts uploading from item 0, and ACTION_DONE
 * sends "succ" and clears the IROS and SIGN values. mProcIndex and mAction are the state shared
 * across these steps.
 */
package kr.go.norletix.sign.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.nortevia.xecure.XecureSmart;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import kr.go.norletix.vo.SignFiles;

import unnamed.CertificateUtil;
import unnamed.DownloadCallback;
import unnamed.NextProcCallback;

public class SignObservableController extends Observable {
	
	public final String TAG = SignObservableController.class.getSimpleName();

	public Context mContext;
	
	// 데이터
	public ArrayList<SignFiles> mJsonData;
	/**
	 * The certificate subject DN and its password are handed unchanged to every
	 * SignTaskController.
	 */
	public String mSDN;
	public String mSDNPW;
	
	
	// 컨트롤러
	public ControllerHandler mHandler;
	
	
	// static class.
	public static class ControllerHandler extends Handler {
        /**
         * The weak reference keeps pending messages from holding the controller in memory; once
         * the controller is collected, its messages are dropped.
         */
        public WeakReference<SignObservableController> controllerRef;
        
        public ControllerHandler(SignObservableController controller) {
            controllerRef = new WeakReference<SignObservableController>(controller);
        }
        
        @Override
        public void handleMessage(Message msg) {
        	
        	SignObservableController controller = controllerRef.get();
            if (controller != null) {
            	controller.onHandle(msg);
            }
        }

    }
	
	// 컨트롤러 상태
	public final int ACTION_UPLOAD = 10;
	public final int ACTION_DONE = 11;
	public final int ACTION_CONTINUE = 12;
	/**
	 * onHandle has no case for this value, so a message carrying it does nothing.
	 */
	public final int ACTION_END = 100;
	
	public enum ActionType {
		SIGN, UPLOAD, DONE;
	};
	
	// Sign 부분
	public int mProcIndex = 0; // 프로세스
	public ActionType mAction = ActionType.SIGN; // 작업 명칭. 
	
	// 
	public XecureSmart mXecure;
	/**
	 * Created when the field is initialised, with this controller as its argument, and passed as
	 * the callback to every sign and upload stage.
	 */
	public DownloadCallback nextProc = new NextProcCallback(this);
	
	// 결과 수신자
	public Observer mObserver;

	
	// 생성자
	public SignObservableController(Context context) {
		super();
		
		this.mContext = context;
		
		// Calling toString here means a null context throws NullPointerException in the
		// constructor.
		Log.d(TAG, "> "+mContext.toString());
	}	
	
	
	/**
	 * index 번째 항목 서명 처리
	 * @param index
	 * @param callback
	 */
	public void excuteSign(int index, final DownloadCallback callback) {
		
		// 데이터만큼 전송 실시
		SignTaskController controller = new SignTaskController();
		// The order is (item count, index); with 3 items and index 1 this is the second of three.
		// mJsonData.get throws if the index is not below the size.
		controller.setOrder(mJsonData.size(), index);
		controller.setXecure(this.mXecure);
		controller.addCallback(callback);
		controller.setSignData(mJsonData.get(index));
		controller.setCertInfo(this.mSDN, this.mSDNPW);

		controller.setContext(mContext);
		
		// 실행
		controller.execute();
	}
	
	
	/**
	 * index 번째 항목 업로드 처리
	 * 
	 * @param index
	 * @param callback
	 */
	public void excuteUpload(int index, final DownloadCallback callback) {
		
		// Builds a new UploadTaskController on each call, with the same order and data as signing
		// but with no certificate information.
		Log.d(TAG, "[[ excuteUpload ]]");
		
		// 데이터만큼 전송 실시
		UploadTaskController controller = new UploadTaskController();
		controller.setXecure(this.mXecure);
		controller.setOrder(mJsonData.size(), index);
		// 데이터
		controller.setSignData(mJsonData.get(index));
		controller.addCallback(callback);
		
		controller.setContext(mContext);
		
		// 실행
		controller.execute();
	}
	
	
	/**
	 * 핸들러
	 * 
	 * @param msg
	 */
	public void onHandle(Message msg) {
        // msg.what is compared with the instance constants 10, 11 and 12; any other value is
        // ignored.
        switch(msg.what) {
        case ACTION_UPLOAD:
         
        	// The upload stage always starts at item 0, whatever index signing stopped at.
        	mProcIndex = 0;
        	
        	this.excuteUpload(mProcIndex, nextProc);
        	break;
        case ACTION_DONE:
        	
        	// The observer is notified before the IROS and SIGN values are cleared.
        	sendResult("succ");
        	
        	// 업로드 후 
			CertificateUtil.clear(this.mContext, "IROS");
			CertificateUtil.clear(this.mContext, "SIGN");
        	
        	break;

        case ACTION_CONTINUE: 
        	
        	// Only SIGN and UPLOAD start a stage; when mAction is DONE, a continue message does
        	// nothing.
        	if(mAction == ActionType.SIGN) {
        		this.excuteSign(mProcIndex, nextProc);
        	} else if(mAction == ActionType.UPLOAD ) {
        		this.excuteUpload(mProcIndex, nextProc);
        	}
        	break;
        }
		
	}


	// Result Call back.
    public final void sendResult(String result) {
    	
    	// Calls update directly instead of using Observable.notifyObservers, so observers added
    	// through addObserver are not told. mObserver must have been set, or this throws
    	// NullPointerException.
    	mObserver.update(this, result);
    }	
	
    
    public void proc() {
    	
		CertificateUtil.setValue(this.mContext, "s", "");
		// The no-argument Handler binds to the calling thread's looper, so proc must run on a
		// thread that has one, such as the UI thread. mHandler stays null until proc has run.
		mHandler = new ControllerHandler(this);
		
    	// 항목 갯수 만큼 처리하기. 
    	mProcIndex = 0;
		// Signing always starts from item 0, even when proc is called again.
		this.excuteSign(mProcIndex, nextProc);
    }

    
	public void setJsonData(ArrayList<SignFiles> jsonData) {
		this.mJsonData = jsonData;
	}

	public void setObserver(Observer observer) {
		this.mObserver = observer;
	}

	public void setSubjectDN(String sDN) {
		this.mSDN = sDN;
	}

	public void setSubjectPW(String sDNPW) {
		this.mSDNPW = sDNPW;
	}

	public void setXecure(XecureSmart xecure) {
		this.mXecure = xecure;
	}

}
