/*
 * Gathers shared helpers used across the app. Some open browsers or apps through intents, some
 * check which packages are installed, and one converts dp to pixels. Others build the values the
 * sign and upload tasks send: sysId, the document type code and the ".sig" file name, all taken
 * from SignFiles. The isDeny flag is static, so every caller shares the same value. The
 * browser-launch methods are instance methods, while the rest are static.
 */
package kr.go.norletix.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import java.io.File;
import java.util.List;

import kr.go.norletix.vo.SignFiles;

public class CommonUtils {
	
/**인터넷 창 열기**/
	static public void callBrowser(Context c, String url){
    	Intent browserIntent = new Intent(Intent.ACTION_VIEW, 
    	Uri.parse(url));
    	
    	c.startActivity(browserIntent);	
	}
	/**
	 * A process-wide flag that starts as true and is changed only through setIsDeny.
	 */
	static public boolean isDeny=true;

	static public boolean getIsDeny(){
		return isDeny;
	}
	static public void setIsDeny(boolean b){
		isDeny = b;
	}

	/** mozillar 설치확인 **/
		public static final String FIRE_FOX_PACKAGE_NAME = "org.mozilla.firefox";
		/**
		 * Scans every installed application and returns true on the first package name that
		 * matches. It does the same work as checkInstallApp with a fixed package name.
		 */
		public static boolean checkFireFoxApp(Context context) {
			final PackageManager pm = context.getPackageManager();
			List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
			for (int i=0; i<packages.size(); i++) {
				Log.d("Utils", "packageName" + packages.get(i).packageName);
				if (packages.get(i).packageName.equals(FIRE_FOX_PACKAGE_NAME)) {
					return true;
				}   
			}
			return false;
		}

		/**
		 * A linear scan that logs each package name; it returns false when the list is empty or
		 * has no match.
		 */
		public static boolean checkInstallApp(Context context, String packageName) {
			final PackageManager pm = context.getPackageManager();
			List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
			for (int i=0; i<packages.size(); i++) {
				Log.d("Utils", "packageName" + packages.get(i).packageName);
				if (packages.get(i).packageName.equals(packageName)) {
					return true;
				}
			}
			return false;
		}
	/** 화면 다차인 조정 **/
    public static float convertDpToPixel(Context c, float dp){
    	// This returns dp * densityDpi / 160. For example, 10 dp at 480 dpi gives 10 * 480 / 160 =
    	// 30 px. When heightPixels is 2560 or more it returns the input dp unchanged.
    	final float SCALE = c.getResources().getDisplayMetrics().densityDpi;
   
    	 DisplayMetrics metrics = c.getResources().getDisplayMetrics();
    	 Log.d("Utils", "densityDpi" + metrics.densityDpi);
    	 Log.d("Utils", "density" + metrics.density);
    	 Log.d("Utils", "heightPixels" + metrics.heightPixels);
    	 if(metrics.heightPixels < 2560)//높이 2560 이상이면 조정하지 않음
    	return dp * (SCALE / DisplayMetrics.DENSITY_DEFAULT);
    	 else return dp;
    	}
    
    /**
     * Returns densityDpi (for example 480) rather than the density scale factor, taken from the
     * default display.
     */
    public static int getDensity(Activity activity){
    	DisplayMetrics outMetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(outMetrics);
		float density  = outMetrics.density;
		int densityDpi = outMetrics.densityDpi;
		return densityDpi;
    }
    /**크롬으로 호출**/
    public void callChromeBrowser(Context c, String url){
		PackageManager pm = c.getPackageManager();
		
		// getLaunchIntentForPackage returns null when the package is not installed, so callers
		// need to check this first, for example with checkInstallApp.
		Intent i =pm.getLaunchIntentForPackage("com.android.chrome");
		 
		i.addCategory(Intent.CATEGORY_DEFAULT); 
		i.setAction(Intent.ACTION_VIEW); 
		Uri uri1 = Uri.fromFile(new File(url));
		 
		i.setDataAndType(uri1, "text/xml"); //type text/xml= xml
		 
		c.startActivity(i);        
    }
    /**파이어폭스로 호출**/
    public void callFirefoxBrowser(Context c, String url){
		PackageManager pm = c.getPackageManager();
		
		Intent i =pm.getLaunchIntentForPackage("org.mozilla.firefox");
		 
		i.addCategory(Intent.CATEGORY_DEFAULT); 
		i.setAction(Intent.ACTION_VIEW); 
		Uri uri1 = Uri.fromFile(new File(url));
		 
		i.setDataAndType(uri1, "text/xml"); //type text/xml= xml
		 
		c.startActivity(i);        
    } 
    /**삼성 내부 브라우저 호출**/
    public void callInternalSamsungBrowser(Context c, String url){
		Intent i = new Intent(); 
		// This intent names an explicit component; if that activity is absent, startActivity
		// throws an ActivityNotFoundException.
		i.setComponent(new ComponentName("com.sec.android.app.sbrowser", "com.sec.android.app.sbrowser.SBrowserMainActivity"));
		i.setAction(Intent.ACTION_VIEW);
		Uri uri1 = Uri.fromFile(new File(url));
		i.setDataAndType(uri1, "text/xml");
		c.startActivity(i);
    }
    /**기본 브라우저 호출**/
    public void callInternalBrowser(Context c, String url){
 		Intent i = new Intent(); 
 		i.setComponent(new ComponentName("com.android.browser", "com.android.browser.BrowserActivity"));
 		i.setAction(Intent.ACTION_VIEW);
 		Uri uri1 = Uri.fromFile(new File(url));
 		i.setDataAndType(uri1, "text/xml");
 		c.startActivity(i);
    } 
    
    public void callSomeBrowser(Context c, String url){
    		// This intent is implicit, so the system resolves any activity that can view text/xml
    		// with the BROWSABLE category.
    		Intent intent = new Intent();
    		intent.setAction(Intent.ACTION_VIEW); 
    		Uri uri = Uri.fromFile(new File(url));
    		intent.setDataAndType(uri,"text/xml");
          intent.addCategory(Intent.CATEGORY_BROWSABLE);  
           
          c.startActivity(intent);
      }
    /**오페라 브라우저 호출**/
    public void callOperaBrowser(Context c, String url){
		PackageManager pm = c.getPackageManager();
		
		Intent i =pm.getLaunchIntentForPackage("com.opera.browser");
		 
		i.addCategory(Intent.CATEGORY_BROWSABLE); 
		i.setAction(Intent.ACTION_VIEW); 
		Uri uri1 = Uri.fromFile(new File(url));
		 
		i.setDataAndType(uri1, "text/xml"); //type text/xml= xml
		 
		c.startActivity(i);        
    }
    /**오페라 미니브라우저 호출**/
    public void callOperaMiniBrowser(Context c, String url){
		PackageManager pm = c.getPackageManager();
		
		Intent i =pm.getLaunchIntentForPackage("com.opera.mini.native");
		 
		i.addCategory(Intent.CATEGORY_BROWSABLE); 
		i.setAction(Intent.ACTION_VIEW); 
		Uri uri1 = Uri.fromFile(new File(url));
		 
		i.setDataAndType(uri1, "text/xml"); //type text/xml= xml
		 
		c.startActivity(i);        
    }
    /**민원24 앱 실행 / 없으면 플스토어로 이동**/
    public static void openAppMinwon24(Context c){
    	 
    			Intent intent;
    			// If the app is installed, its launch intent is used; otherwise the intent opens
    			// the app's Play Store page.
    			if (CommonUtils.checkInstallApp(c, "kr.go.minwon.m")) {
    				intent = c.getPackageManager().getLaunchIntentForPackage("kr.go.minwon.m");
  				    intent.addCategory(Intent.CATEGORY_DEFAULT); 
  				    intent.setAction(Intent.ACTION_VIEW);
    			}else {
    				intent = new Intent(Intent.ACTION_VIEW);
    				intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=kr.go.minwon.m&hl=ko"));
    			}
    			c.startActivity(intent);	
    }
    
    /**서명대상에 대한 유형코드값으로 변경(신청서 0005, 위임장 0007, 동의서 0056 ..... 이외 붙임서류 경우 최초 리턴된 유형값이 들어감)**/
    public static String makeDocTypeCode(SignFiles file){
    	// docRelDt is matched without regard to case. "attrny" gives C0007, "confirm" gives A0005
    	// and "agree" gives C0056; any other value keeps the original code. For example, "AGREE"
    	// gives "C0056". A null docRelDt throws a NullPointerException.
    	String docTypeCode = file.getDocTypeCode();
    	String docRelDt = file.getDocRelDt();
    	
    	if(docRelDt.equalsIgnoreCase("attrny")){//위임장
    		docTypeCode ="C0007";
    	}
    	else if(docRelDt.equalsIgnoreCase("confirm")){
    		docTypeCode = "A0005";
    	}
    	else if(docRelDt.equalsIgnoreCase("agree")){//동의서
    		docTypeCode = "C0056";
    	}

    	
    	return docTypeCode.trim();
    }
    
	public static String makeSysId(SignFiles file){
		//**서명대상에 대한 시스템id값(rcp_no) jsp에 넘길때 쓰임**//
		StringBuilder sysId = new StringBuilder(file.getSysType()).append(file.getUserId()).append(file.getRcpNo()).append(file.getRcpSeq());
 		// The four values are joined with no separator. For example, sysType "A", userId "u1",
 		// rcpNo "100" and rcpSeq "2" give "Au11002".
 		return sysId.toString();

	}
	

	

	
	public static String makeSignFileName(SignFiles file){
		//서명하고자 하는 파일명 ( ~.xml.sig)
		Log.d("Utils", "makeSignFileName ...");
		Log.d("Utils", "XML : " + file.getXmlFileName());
		StringBuilder uploadPath = new StringBuilder(file.getXmlFileName());
		// ".sig" is looked for anywhere in the name, not only at the end. So "a.xml" becomes
		// "a.xml.sig", while "a.xml.sig" and "x.sig.xml" stay as they are.
		if (uploadPath.toString().contains(".sig")) {
			Log.d("Utils", ">>>>> aleady sign file~~~");
		} else {
			uploadPath = uploadPath.append(".sig");
		}
		// trim runs after ".sig" is appended, so a trailing space inside the name is kept. For
		// example, "a.xml " becomes "a.xml .sig".
		return uploadPath.toString().trim();
	}

}
