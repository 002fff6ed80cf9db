/*
 * Turns certificate-relay callbacks into Messages for the receiving activity's handler, writing
 * results into the activity's public fields first so the handler can read them. Response type 1
 * carries client settings and the issued code, and type 3 carries the certificate bytes. Other
 * response types are ignored, as are error types other than 1 and 3.
 */
package unnamed;

import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import com.telrenex.certrelay.android.global.CertCommEventHandler;
import com.telrenex.certrelay.android.global.CertCommUtil;
import com.telrenex.certrelay.android.global.PKIUtil;
import com.telrenex.certrelay.android.global.ResponseItem;

import java.util.List;

import kr.go.norletix.cert.receive.MNpkiShowCertActivity;

public class CertResponseHandler implements CertCommEventHandler {
	
	public final MNpkiShowCertActivity activity;
	
	public CertResponseHandler(MNpkiShowCertActivity caller) {
		activity = caller;
	}

	@Override
    public void onResponse(int type, String code, String message, Object data) {
		Message msg;
	    
	   switch (type) {
	   case 1: // CertInfo 수신
		   ResponseItem item = (ResponseItem)data;
		   
		   // When the status is "00" but both lists are empty, no message is sent to the handler
		   // at all.
		   if (code.equalsIgnoreCase("00")) { // 00 : 정상 수신
        		            		
			   List<ResponseItem.ClientProperty> pro = item.ClientPropertyList;
			   if (pro.size() > 0) {
				   try {
			        	// polling_time is read as seconds, so "30" becomes 30000 ms. If parsing
			        	// fails, pollIntervalMs keeps its old value and neither setter runs, but
			        	// handling of the code list below still goes ahead.
			        	activity.pollIntervalMs = Integer.parseInt(pro.get(0).polling_time) * 1000;
			        	CertCommUtil.setPollingTime(activity.pollIntervalMs);
			        	CertCommUtil.setTimeOut(activity.timeoutMs);
			            
			           } catch (NumberFormatException e) {
			        	   Log.d(activity.tag, "onResponseError : " + e.getMessage());
			           }
           	    }
			      	
				List<ResponseItem.CertInfo> list = item.CertInfoList;
								
				if (list.size() > 0) {
					activity.requestCode = list.get(0).CERT_CODE;
	        	
	        	//	요청코드 생성
					String input1 = PKIUtil.getRandom(4);
					String input2 = PKIUtil.getRandom(4);
	        	
					// The displayed code is two random parts followed by the server code. The
					// substring splits at 4, 8 and 13 presume four-character random parts and a
					// server code of at least five characters.
					activity.text = input1 + input2 + activity.requestCode;
	        	
					Log.d(activity.tag, String.format(" 인증코드 수신 : %s - %s - %s", input1, input2, activity.requestCode));
	        	
	        	// 응답처리
					msg = Message.obtain();
					msg.what = 1;
					activity.handler.sendMessage(msg);
	            	
					// TTS
					activity.certTab1.setContentDescription("인증번호 첫째자리에서 넷째자리 " + activity.toKoreanDigits(activity.text.substring(0, 4)));
					activity.certTab2.setContentDescription("인증번호 다섯번째 자리에서 여덟번째 자리 " + activity.toKoreanDigits(activity.text.substring(4, 8)));
					activity.certTab3.setContentDescription("인증번호 아홉번째자리에서 열셋째자리 " + activity.toKoreanDigits(activity.text.substring(8, 13)));
				}	

			   } else { // 기타 이유로 오류 발생					
					msg = Message.obtain();
					msg.what = 5;	
					msg.obj = message;	

		   			activity.handler.sendMessage(msg);
	    	   }
         	   break;
	   case 3: // Pfx 수신
		   Log.d(activity.tag, " 인증서 수신 성공 ( 요청코드 : "+ activity.requestCode + " )");

		   // Stored before the message is sent, so the handler finds the certificate bytes when it
		   // processes what 4.
		   activity.pfxData = (byte[]) data;
			
	       	msg = Message.obtain();
	       	msg.what = 4;
	       	msg.obj = message;
	       	
	       	activity.handler.sendMessage(msg);
			break;
	  }    		
    }
	@Override
    public void onError(int type, String code, String message) {
        Message msg;
                                
   	    // A network error sends what 3 with a fixed text; a certificate-receive error sends what 2
   	    // with the server's message.
   	    if (type == 1) { // 네트워크 연결 오류
        	msg = Message.obtain();
        	msg.what = 3;
        	msg.obj = "네트워크 에러.";
        	
        	activity.handler.sendMessage(msg);
        } else if (type == 3) { // 인증서 수신 오류 발생
        	msg = Message.obtain();
        	msg.what = 2;
        	msg.obj = message;
        	
        	activity.handler.sendMessage(msg);
        }
    }
}
