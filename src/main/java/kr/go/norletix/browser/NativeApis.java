/*
 * Bridges a web page in a WebView to native device features: app version and protection checks,
 * location, phone and carrier info, the saved login ID, push registration, and search conditions
 * kept in local databases. initialize must run first, because the other public methods rely on the
 * browser activity and the config singleton it stores. Most public methods take a JSONObject of
 * named arguments; a missing key throws from getString and is only logged. Results come back
 * wrapped in single quotes or as a JSON-shaped string. The save methods share one pattern: count
 * rows for a key, insert when there are none, update or leave a single existing row, and write
 * nothing when there is more than one.
 */
package kr.go.norletix.browser;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.webkit.WebView;

import com.nortevia.xecure.XecureSmart;

import kr.go.norletix.util.CommonUtils;
import kr.go.norletix.util.GPSTracker;
import kr.go.norletix.util.XConfig;

import m.client.push.library.PushHandler;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MemberDbHelper;
import unnamed.PermissionChecker;
import unnamed.SqlQueryBuilder;
import unnamed.SqliteQueryHelper;

public class NativeApis {
	/**
	 * Log tag for every message in this class except those of the five-argument
	 * saveToDbFromWebIris, which logs under its own fixed tag.
	 */
	public final String TAG = NativeApis.class.getSimpleName();
	
	/**
	 * dbUtil and dbDao are reassigned on every database access with a helper for that method's
	 * named database, so after any call they point at the last database opened.
	 */
	public MemberDbHelper dbUtil;
	public SqliteQueryHelper dbDao;
	/**
	 * Query builder created once here; most database methods replace it with a fresh instance,
	 * while the two list readers and the five-argument saveToDbFromWebIris reuse whichever
	 * instance is current.
	 */
	public SqlQueryBuilder queryStat = new SqlQueryBuilder();
	
	public IROSBrowser browser;
    public WebView webview;
    public XecureSmart xecureSmart;
    public XConfig xConfig;
    
    
    /**
     * Looks up the installed package's versionName; if the lookup fails, only the optional "ver "
     * prefix is returned.
     */
    private String displayVerInfo(boolean withTitle) {
    	
		String packgeVerStr = "";
		String ret_msg = "";
		

		try {
			PackageManager pm = browser.getApplicationContext().getPackageManager();
	        PackageInfo pi = pm.getPackageInfo(browser.getApplicationContext().getPackageName(), 0);
	        packgeVerStr = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
        	Log.d(TAG,  e.getMessage() + "");
		}

		ret_msg = (withTitle == true ? "ver " : "") + packgeVerStr;
		
		return ret_msg;
	}
    
	/**
	 * Reads road names from the "dorolist" database; the list query runs only when a count of the
	 * same query is positive, and otherwise an empty string is returned.
	 */
	private String getDoRoNmListValFromDev() {
		
		String DB_NAME = "dorolist";
		String rtnVal ="";
		
		dbUtil = new MemberDbHelper(browser, 2, DB_NAME);
		dbDao  = new SqliteQueryHelper(dbUtil);
		
		int resultCnt = dbDao.countRows(queryStat.queryDoroNames());
		
		if(resultCnt > 0){
			rtnVal =  dbDao.queryFirstColumnCsv(queryStat.queryDoroNames());
		}else if(resultCnt <= 0){
			Log.e(TAG,  "resultCnt 0 ");
		}
		
		return rtnVal;
	}
	/**
	 * Same count-then-read pattern for building names from the "gunmulnmlist" database, using
	 * queryFirstColumnValues to build the result text.
	 */
	private String getGunMulNmListValFromDev() {
		
		String DB_NAME = "gunmulnmlist";
		String rtnVal ="";
		
		dbUtil = new MemberDbHelper(browser, 2, DB_NAME);
		dbDao  = new SqliteQueryHelper(dbUtil);
		
		int resultCnt = dbDao.countRows(queryStat.queryGunMulNames());
		
		if(resultCnt > 0){
			rtnVal =  dbDao.queryFirstColumnValues(queryStat.queryGunMulNames());
		}else if(resultCnt <= 0){
			Log.e(TAG,  "resultCnt 0 ");
		}
		
		return rtnVal;
	}
	/**
	 * Returns the saved record for pMode from the "icis" database only when exactly one row
	 * matches the option code; zero matches and several matches both yield an empty string, and
	 * several matches are also logged as an error.
	 */
	private String getLastSavedIcisValFromDev(String pMode) {
		
		String DB_NAME = "icis";
		String strResult ="";
		dbUtil = new MemberDbHelper(browser, 2, DB_NAME);
		dbDao  = new SqliteQueryHelper(dbUtil);
		
		queryStat = new SqlQueryBuilder();
		
		int resultCnt = dbDao.countRows(queryStat.queryOptionCode(pMode));
		
		if(resultCnt > 0){
			if(resultCnt > 1){
				Log.e(TAG, "Select error >>> pMode가 한개 이상입니다.");
			}else if(resultCnt == 1){
				Log.e(TAG,  "resultCnt 1 ");
				strResult = dbDao.queryRecords(queryStat.queryIcisByOption(pMode));
				Log.e(TAG, " select success...");		
			}
		}else if(resultCnt <= 0){
			Log.e(TAG,  "resultCnt 0 ");
		}

		Log.e(TAG, " strResult: " + strResult);
		
		return strResult;
	}
	
	/**
	 * Restores the last saved search for a tab from the "iris" database. The first row's tab label
	 * and property kind are read before the count check and turned into a mode that selects the
	 * detail query; as with the icis reader, an empty string comes back unless exactly one row
	 * exists for the tab.
	 */
	private String getLastSavedIrisValFromDev(String pTabGb) {
		
		String DB_NAME = "iris";
		String strResult ="";
		dbUtil = new MemberDbHelper(browser, 2, DB_NAME);
		dbDao  = new SqliteQueryHelper(dbUtil);
		queryStat = new SqlQueryBuilder();
		
		int resultCnt = dbDao.countRows(queryStat.queryIrisTabGb(pTabGb));
		
		String[] rsArr = dbDao.queryFirstRowPair(queryStat.queryIrisTabBdsGb(pTabGb));
		
		String pMode = "";
		
		if(resultCnt > 0){
			if(resultCnt > 1){
				Log.e(TAG, "Select error >>> pMode가 한개 이상입니다.");
			}else if(resultCnt == 1){
				
				// map the saved tab and property kind to the search mode
				if(rsArr[0].equals("소재지번")){
					// Under "소재지번", the kinds "토지" and "건물" share mode "1", and only "집합건물" splits
					// off as mode "2".
					if(rsArr[1].equals("토지") || rsArr[1].equals("건물")){
						pMode = "1";
					}else if(rsArr[1].equals("집합건물")){
						pMode = "2";
					}
				}else if(rsArr[0].equals("도로명")){
					if(rsArr[1].equals("건물")){
						pMode = "3";
					}else if(rsArr[1].equals("집합건물")){
						pMode = "4";
					}
				}
				
				// Worked example: a row holding "도로명" and "집합건물" sets pMode to "4". A pair that
				// matches none of the four cases leaves pMode empty, and the empty mode is still
				// passed both to the query builder and to queryJoinedRows.
				strResult = dbDao.queryJoinedRows(queryStat.queryIrisByMode(pTabGb, pMode), pMode);
				
			}
		}else if(resultCnt <= 0){
			Log.e(TAG,  "resultCnt 0 ");
		}
		
		return strResult;
	}
    
    
    /**
     * Maps the operator name to a short code with case-insensitive substring tests in the order
     * shown, so the first match wins; a name that matches none of them yields "etc".
     */
    private String getNetworkOperatorInfo() {
    	TelephonyManager manager = (TelephonyManager) this.browser.getSystemService(Context.TELEPHONY_SERVICE);
		String netOperator = manager.getNetworkOperatorName();
		String strNetOperator = "";
		
    	
		Log.d(TAG,  "netOperator before ::: " + netOperator);
		if(netOperator.toLowerCase().contains("skt")){
			strNetOperator = "skt";
		}else if(netOperator.toLowerCase().contains("olleh")){
			strNetOperator = "kt";
		}else if(netOperator.toLowerCase().contains("lg")){
			strNetOperator = "lgt";
		}else{
			strNetOperator = "etc";
		}
		Log.d(TAG,  "netOperator after ::: " + strNetOperator);
    	
    	return strNetOperator;
    }
    
    /**
     * Returns the line-1 number only when either permission check returns 0. Without permission,
     * or when the telephony service reports no number, the result is the empty string, so callers
     * never receive null.
     */
    private String getPhoneInfo() {
    	String phoneNum = "";
    	
    	if (PermissionChecker.checkSelfPermission(this.browser, "android.permission.READ_PHONE_NUMBERS") == 0 
    			|| PermissionChecker.checkSelfPermission(this.browser, "android.permission.READ_PHONE_STATE") == 0) {  
        	TelephonyManager manager = (TelephonyManager) this.browser.getSystemService(Context.TELEPHONY_SERVICE);
    		phoneNum = manager.getLine1Number();
    		
    		if (phoneNum == null) {
    			phoneNum = "";
    		}
    	}
    	
    	return phoneNum;
    }
    
    /**
     * Reads a string preference with "" as the default; any exception, including one from a
     * preferences object that is not yet set, is logged and leaves the value "".
     */
    private String readSharedPref(String key) {
    	String value = "";
    	
    	try {
			value = browser.preferences.getString(key, "");
		} catch (Exception e) {
			Log.d(TAG, e.getMessage() + "");
		}
		
		Log.d(TAG,  "readSharedPref :: " + value);
		return value;
    }
    
    /**
     * Stores the ID-save checkbox state under the key "isIdSaveChk", writing the caller's value
     * exactly as it was passed.
     */
    private void saveIdSaveBtnChk(String valueStr) {
    	writeSharedPref("isIdSaveChk", valueStr);
	}
	
	/**
	 * Upserts the icis record for pMode. Only jsonString and pMode come from the page; the eight
	 * middle arguments go unchanged into the insert and update statements, and the only caller
	 * fills them with empty strings.
	 */
	private void saveToDbFromDevIcis(String jsonString, String dummy1, String dummy2, String dummy3, String dummy4
			, String dummy5, String dummy6, String dummy7, String dummy8, String pMode) {
		
		String DB_NAME = "icis";
		dbUtil = new MemberDbHelper(browser, 2, DB_NAME);
		dbDao  = new SqliteQueryHelper(dbUtil);
		queryStat = new SqlQueryBuilder();
		
		int resultCnt = dbDao.countRows(queryStat.queryOptionCode(pMode));
		
		if(resultCnt > 0){
			if(resultCnt <= 1){
				if(resultCnt == 1){
					Log.e(TAG, "update");
					dbDao.executeStatement(queryStat.updateIcis(jsonString, dummy1, dummy2, dummy3, dummy4, dummy5, dummy6, dummy7, dummy8, pMode));
				}
			}else{
				Log.e(TAG, "Insert error >>> pMode가 한개 이상입니다.");
			}
		}else if(resultCnt <= 0){
			Log.e(TAG, "insert");
			dbDao.executeUpdate(queryStat.insertIcis(jsonString, dummy1, dummy2, dummy3, dummy4, dummy5, dummy6, dummy7, dummy8, pMode));
		}
	}

	/**
	 * Keyed on the tab label jsonSojaebun, so each tab keeps at most one saved road-name search,
	 * and a later save for the same tab updates that row instead of adding one.
	 */
	private void saveToDbFromWebDoRoGunIris(String jsonSojaebun, String jsonGubun,
			String jsonSido, String jsonSigungu, String jsonDorolun, String jsonGunMulnb) {
		
		String DB_NAME = "iris";
		String TAB_GB = jsonSojaebun;
		
		dbUtil = new MemberDbHelper(browser, 2, DB_NAME);
		dbDao  = new SqliteQueryHelper(dbUtil);
		queryStat = new SqlQueryBuilder();
		
		int resultCnt = dbDao.countRows(queryStat.queryIrisTabGb(TAB_GB));
		
		if(resultCnt > 0){
			if(resultCnt <= 1){
				if(resultCnt == 1){
					Log.e(TAG, "update");
					dbDao.executeStatement(queryStat.updateIrisDoroGunMul(jsonSojaebun, jsonGubun, 
							jsonSido, jsonSigungu, jsonDorolun, jsonGunMulnb));
				}
			}else{
				Log.e(TAG, "Insert error >>> 동일 자료가 한개 이상입니다.");
			}
		}else if(resultCnt <= 0){
			Log.e(TAG, "insert");
			dbDao.executeUpdate(queryStat.insertIrisDoroGunMul(jsonSojaebun, jsonGubun, 
					jsonSido, jsonSigungu, jsonDorolun, jsonGunMulnb));
		}
	}

	/**
	 * Same tab-keyed upsert as saveToDbFromWebDoRoGunIris, with dong, ho and the dong-ho flag also
	 * stored.
	 */
	private void saveToDbFromWebDoRoJibIris(String jsonSojaebun, String jsonGubun,
			String jsonSido, String jsonSigungu, String jsonDong, String jsonHo,
			String jsonDorolun, String jsonGunMulnb, String jsonDongHoFlag) {
		
		String DB_NAME = "iris";
		String TAB_GB = jsonSojaebun;
		
		dbUtil = new MemberDbHelper(browser, 2, DB_NAME);
		dbDao  = new SqliteQueryHelper(dbUtil);
		queryStat = new SqlQueryBuilder();
		
		int resultCnt = dbDao.countRows(queryStat.queryIrisTabGb(TAB_GB));
		
		if(resultCnt > 0){
			if(resultCnt <= 1){
				if(resultCnt == 1){
					Log.e(TAG, "update");
					dbDao.executeStatement(queryStat.updateIrisFull(jsonSojaebun, jsonGubun, jsonSido, jsonSigungu, jsonDong, jsonHo, jsonDorolun, jsonGunMulnb, jsonDongHoFlag));
				}
			}else{
				Log.e(TAG, "Insert error >>> 동일 자료가 한개 이상입니다.");
			}
		}else if(resultCnt <= 0){
			Log.e(TAG, "insert");
			dbDao.executeUpdate(queryStat.insertIrisFull(jsonSojaebun, jsonGubun, jsonSido, jsonSigungu, jsonDong, jsonHo, jsonDorolun, jsonGunMulnb, jsonDongHoFlag));
		}
	}

	/**
	 * Keeps distinct road names in "iris": a name already present exactly once is left untouched
	 * apart from a log line, and a name not yet present is inserted.
	 */
	private void saveToDbFromWebDoRoNmIris(String jsonDorolun) {
		
		String DB_NAME = "iris";
		
		dbUtil = new MemberDbHelper(browser, 2, DB_NAME);
		dbDao  = new SqliteQueryHelper(dbUtil);
		queryStat = new SqlQueryBuilder();
		
		int resultCnt = dbDao.countRows(queryStat.queryDoroByName(jsonDorolun));
		

		if(resultCnt > 0){
			if(resultCnt <= 1){
				if(resultCnt == 1){
					Log.e(TAG, "update");
				}
			}else{
				Log.e(TAG, "Insert error >>> 동일 자료가 한개 이상입니다.");
			}
		}else if(resultCnt <= 0){
			Log.e(TAG, "insert");
			dbDao.executeUpdate(queryStat.insertDoro(jsonDorolun));
		}
	}

	/**
	 * Same insert-if-absent rule for building names, so saving a name that already exists changes
	 * nothing.
	 */
	private void saveToDbFromWebGunMulNmIris(String jsonGunmulnm) {
		
		String DB_NAME = "iris";
		
		dbUtil = new MemberDbHelper(browser, 2, DB_NAME);
		dbDao  = new SqliteQueryHelper(dbUtil);
		queryStat = new SqlQueryBuilder();
		
		int resultCnt = dbDao.countRows(queryStat.queryGunMulNameByName(jsonGunmulnm));

		if(resultCnt > 0){
			if(resultCnt <= 1){
				if(resultCnt == 1){
					Log.e(TAG, "update");
				}
			}else{
				Log.e(TAG, "Insert error >>> 동일 자료가 한개 이상입니다.");
			}
		}else if(resultCnt <= 0){
			Log.e(TAG, "insert");
			dbDao.executeUpdate(queryStat.insertGunMulName(jsonGunmulnm));
		}
	}

	/**
	 * Overload for lot-address searches with the tab label fixed to "소재지번"; it reuses the current
	 * queryStat instead of creating a new one.
	 */
	private void saveToDbFromWebIris(String jsonGubun, String jsonSido,
			String jsonSigungu, String jsonEubmyeondong, String jsonJibun) {
		
		String DB_NAME = "iris";
		String TAB_GB = "소재지번";
		
		
		dbUtil = new MemberDbHelper(this.browser, 2, DB_NAME);
		dbDao  = new SqliteQueryHelper(dbUtil);
		
		int resultCnt = dbDao.countRows(queryStat.queryIrisTabGb(TAB_GB));
		
		if(resultCnt > 0){
			if(resultCnt <= 1){
				if(resultCnt == 1){
					dbDao.executeStatement(queryStat.updateIrisRiDong(TAB_GB, jsonGubun, jsonSido, jsonSigungu, jsonEubmyeondong, jsonJibun));
				}
			}else{
				Log.d("[JavaScriptInterface]", "Insert error >>> 동일 자료가 한개 이상입니다.");
			}
		}else if(resultCnt <= 0){
			dbDao.executeUpdate(queryStat.insertIrisRiDong(TAB_GB, jsonGubun, jsonSido, jsonSigungu, jsonEubmyeondong, jsonJibun));

		}
	}

	/**
	 * Tab-keyed upsert for full lot-address searches. Both overloads count rows with the same tab
	 * query, so when jsonSojaebun is "소재지번" both see the same existing row.
	 */
	private void saveToDbFromWebIris(String jsonSojaebun, String jsonGubun,
			String jsonSido, String jsonSigungu, String jsonEubmyeondong,
			String jsonJibungunmulnm, String jsonDong, String jsonHo, String jsonJibungunmulnmflag, String jsonDongEtc) {
		
		String DB_NAME = "iris";
		String TAB_GB = jsonSojaebun;
		
		dbUtil = new MemberDbHelper(browser, 2, DB_NAME);
		dbDao  = new SqliteQueryHelper(dbUtil);
		queryStat = new SqlQueryBuilder();
		
		int resultCnt = dbDao.countRows(queryStat.queryIrisTabGb(TAB_GB));
		
		if(resultCnt > 0){
			if(resultCnt <= 1){
				if(resultCnt == 1){
					Log.e(TAG, "update");
					dbDao.executeStatement(queryStat.updateIrisJiBunFull(
							jsonSojaebun, jsonGubun, jsonSido, jsonSigungu, jsonEubmyeondong, jsonJibungunmulnm, 
							jsonDong, jsonHo, jsonJibungunmulnmflag, jsonDongEtc		
						));
				}
			}else{
				Log.e(TAG, "Insert error >>> 동일 자료가 한개 이상입니다.");
			}
		}else if(resultCnt <= 0){
			Log.e(TAG, "insert");
			dbDao.executeUpdate(queryStat.insertIrisJiBunFull(jsonSojaebun, jsonGubun, jsonSido, jsonSigungu, 
					jsonEubmyeondong, jsonJibungunmulnm, jsonDong, jsonHo, jsonJibungunmulnmflag, jsonDongEtc
				));

		}
	}
	
	/**
	 * putString is followed by commit in the same call, so each key is committed on its own, and a
	 * later write to the same key replaces the earlier value.
	 */
	private void writeSharedPref(String key, String value) {
		Log.d(TAG, "writeSharedPref :: " + value);
		
        browser.editor.putString(key, value);
        browser.editor.commit();
	}
	// ===================================================================================================================================
	// Call From Javascript
	// ===================================================================================================================================
    public void initialize(IROSBrowser content, WebView WebView, XecureSmart xs) {
    	// Stores the hosting activity, the WebView and the security object; every later public
    	// method relies on browser or xConfig being set here.
    	this.browser = content;
    	this.webview = WebView;
    	this.xecureSmart = xs;
    	
    	this.xConfig = XConfig.getInstance(this.browser);
    	
    	Log.d(TAG, (this.xecureSmart == null) ? "XS not initialized" : "XS init");
    	Log.d(TAG, (this.webview == null) ? "WebView not initialized" : "WebView init");
    }
    
	public String callAppProtect(JSONObject jsonobj) {
		// "0" means verifyAppProtect passed and "1" means it did not.
		String methodResult = (this.browser.verifyAppProtect() == true) ? "0" : "1";
		
		return methodResult;
	}
	
	public String callAppVer(JSONObject jsonobj) {
		// Example: a versionName of 2.1.0 gives the string 'ver 2.1.0', with the single quotes
		// included.
		return String.format("'%s'", displayVerInfo(true));
	}
	
	public void callUrl(JSONObject jsonobj) {
		
		String url = "";
		
		try {
			// A missing "url" key throws here and is only logged, so nothing gets opened.
			url = jsonobj.getString("url");
				
			// A URL that contains the scheme anywhere, not only at its start, opens the app
			// instead of a browser.
			if(url.indexOf("minwon24://openApp") >= 0){	// Minwon24 app scheme
				CommonUtils.openAppMinwon24(browser);
			}else{
				CommonUtils.callBrowser(browser , url);
			}
			
		} catch (Exception e) {
			Log.d(TAG, e.getMessage());
		}
	}

	public boolean checkAppIsFirstExecute(JSONObject p) {
		
		Boolean isFirstExecuteForPushAlimInWeb = xConfig.isFirstExecuteForPushAlimInWeb();
		Log.d(TAG,  "NativeApis : isFirstExecuteForPushAlimInWeb : isFirst : " + isFirstExecuteForPushAlimInWeb);
		
		return isFirstExecuteForPushAlimInWeb;
	}
	
	/**
	 * Returns the URL and the storage permission-group code as two quoted values; for example,
	 * toUrl "next.html" with code 0 gives 'next.html','0'. A missing "toUrl" key makes the method
	 * return null instead.
	 */
	public String checkStoragePermission(JSONObject jsonobj){

		String callStr = "";
		String toUrl = "";
		int permissionCode;
		try {
			toUrl = jsonobj.getString("toUrl");
			
			permissionCode = this.browser.checkPermissionGroup("STORAGE");
			
			callStr = String.format("'%s','%s'", toUrl, Integer.toString(permissionCode));
		} catch (Exception e) {
			Log.d(TAG, e.getMessage());
			callStr = null;
		}
		
		return callStr;
	}

	/**
	 * Uses the integer versionCode; if the package lookup fails, the reply is the empty quoted
	 * string ''.
	 */
	public String getAppVerCode(JSONObject jsonobj) {
		
		String versionCode = "";
		try {
			versionCode = Integer.toString(this.browser.getPackageManager().getPackageInfo(this.browser.getPackageName(), 0).versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			Log.d(TAG, e.getMessage() + "");
		}
		
		return String.format("'%s'", versionCode);
	}
	
	public String getCurrentLocation(JSONObject jsonobj) {
		
		Log.i(TAG, "[JS-Call] getCurrentLocation - 현위치 좌표 가져오기");
		Log.i(TAG, "[JS-Call] getCurrentLocation - jsParameters : " + jsonobj);
		double latitude = 0;
		double longitude = 0;
		
		// empty coordinates unless a location is found
		String location = "{\"latitude\":\"\", \"longitude\":\"\"}";
		
		GPSTracker gps = new GPSTracker(this.browser);
		Log.d(TAG,  "NativeApis : getCurrentLocation : GPSTracker gps : " + gps);
		
		if (gps.isGetLocation()) {
			Log.d(TAG,  "NativeApis : getCurrentLocation : 현재 위치 - 위도 : " + gps.getLatitude() + ", 경도 : " + gps.getLongitude());
			latitude = gps.getLatitude();
			longitude = gps.getLongitude();
			
			// The coordinates are written to the config whenever a location was obtained, even
			// when one of them is 0.
			xConfig.setStringValue("LATITUDE", latitude+"");
			xConfig.setStringValue("LONGITUDE", longitude+"");
			
			// A coordinate of exactly 0 on either axis counts as a failure and keeps the empty
			// pair. For example, 37.5 and 127.0 give {"latitude":"37.5", "longitude":"127.0"}.
			if(latitude != 0 && longitude != 0){
				location = String.format("{\"latitude\":\"%s\", \"longitude\":\"%s\"}", latitude, longitude);
			}else{
				Log.d(TAG, "Failed to get currentLocation");
			}
		}else{
			Log.d(TAG, "NativeApis : getCurrentLocation : if gps.isGetLocation() else : location : " + location);
		}
		
		Log.d(TAG, "NativeApis : getCurrentLocation : location : " + location);
		return String.format(location);

	}
	
	public String getIROSRegisterInfo(JSONObject jsonobj) {
    	String DEVICE_ID = xConfig.getDeviceId();
		String PUSH_IDN_ID = xConfig.getPushIDNID();
		String DEVICE_INFO = xConfig.getDeviceId();
		
		// Replaces the device ID read just above with build fields; for example, manufacturer A,
		// model B and release 13 give "A_B_OSVer13".
		DEVICE_INFO = Build.MANUFACTURER + "_" + Build.MODEL + "_OSVer" + Build.VERSION.RELEASE;
		
		String pushToken_inOline_AtFCM = xConfig.getStringValue("PUSH_TOKEN_IN_ONLINE");
		Log.d(TAG,  "NativeApis : getIROSRegisterInfo : pushToken_inOline_AtFCM : " + pushToken_inOline_AtFCM);
		
		// The four values become string fields of one JSON-shaped reply, each taken as read from
		// the config.
		String registerInfo = String.format("{\"MOBILE_DEVICE_ID\":\"%s\", \"PUSH_IDN_ID\":\"%s\", \"DEVICE_INFO\":\"%s\", \"PUSH_TOKEN_IN_ONLINE\":\"%s\"}",
				DEVICE_ID,
				PUSH_IDN_ID,
				DEVICE_INFO,
				pushToken_inOline_AtFCM
		);
		
		Log.d(TAG,  "NativeApis : getIROSRegisterInfo : registerInfo : " + registerInfo);
		return registerInfo;

	}
	
	/**
	 * A missing "pMode" key sets pMode to null, which is then passed on to the database lookup.
	 */
	public String getIcisSearchCondition(JSONObject jsonobj) {
		
		String pMode = "";

		try {
			pMode = jsonobj.getString("pMode");
		} catch (Exception e) {
			Log.d(TAG, e.getMessage());
			pMode = null;
		}
		
		// The saved record text is wrapped in single quotes, so when no single matching row exists
		// the reply is ''.
		return String.format("'%s'", getLastSavedIcisValFromDev(pMode));
	}
	
	/**
	 * Same as getIcisSearchCondition but for the "iris" tab lookup; a missing "pTabGb" key passes
	 * null along.
	 */
	public String getIrisSearchCondition(JSONObject jsonobj) {
		
		String pTabGb = "";

		try {
			pTabGb = jsonobj.getString("pTabGb");
		} catch (Exception e) {
			Log.d(TAG, e.getMessage());
			pTabGb = null;
		}
		
		return String.format("'%s'", getLastSavedIrisValFromDev(pTabGb));
	}
	
	/**
	 * Ignores its argument and returns the road-name list from the "dorolist" database, wrapped in
	 * quotes.
	 */
	public String getIrisSearchConditionDoRoJibDoRoNm(JSONObject jsonobj) {
		
		
		return String.format("'%s'", getDoRoNmListValFromDev());
	}
	
	/**
	 * Ignores its argument and returns the building-name list from the "gunmulnmlist" database,
	 * wrapped in quotes.
	 */
	public String getIrisSearchConditionSojaeJibGunMulNm(JSONObject jsonobj) {
		
		
		return String.format("'%s'", getGunMulNmListValFromDev());
	}
	
	/**
	 * Reads the "id" preference that saveId writes; when nothing has been saved, the reply is ''.
	 */
	public String getUserId(JSONObject jsonobj) {
		return String.format("'%s'", readSharedPref("id"));
	}
	
	/**
	 * The "icisKey" field becomes the row key pMode. If "jsonString" is missing, neither field is
	 * read and both stay null, yet the save below still runs.
	 */
	public void saveIcisSearchCondition(JSONObject jsonobj) {
		
		String pMode = null;
		String jsonString = null;
		
		try {
			jsonString = jsonobj.getString("jsonString");
			pMode = jsonobj.getString("icisKey");
		} catch (Exception e) {
			Log.d(TAG, e.getMessage());
		}
		
		saveToDbFromDevIcis(jsonString, "", "",  "",  "",  "",  "",  "",  "", pMode);
	}
	
	/**
	 * Writes under "id", the same key that getUserId reads.
	 */
	public void saveId(String id) {
		this.writeSharedPref("id", id);
	}
	
	public void saveIrisSearchConditionDoRoGun(JSONObject jsonobj) {
		
		String pBDSSoOrDo = null;
		String pBDSGuBun = null;
		String pBDSSiDo = null;
		String pBDSSiGungu = null;
		String pBDSDoRoNm = null;
		String pBDSGunMulNb = null;
		
		// Fields are read in order, and the first missing key ends the reading, leaving that field
		// and every later one null; the save below still runs with those nulls.
		try {
			pBDSSoOrDo = jsonobj.getString("pBDSSoOrDo");
			pBDSGuBun = jsonobj.getString("pBDSGuBun");
			pBDSSiDo = jsonobj.getString("pBDSSiDo");
			pBDSSiGungu = jsonobj.getString("pBDSSiGungu");
			pBDSDoRoNm = jsonobj.getString("pBDSDoRoNm");
			pBDSGunMulNb = jsonobj.getString("pBDSGunMulNb");
		} catch (Exception e) {
			Log.d(TAG, e.getMessage());
		}
		
		saveToDbFromWebDoRoGunIris(pBDSSoOrDo, pBDSGuBun, pBDSSiDo, pBDSSiGungu, pBDSDoRoNm, pBDSGunMulNb);
		
	}
	
	public void saveIrisSearchConditionDoRoJib(JSONObject jsonobj) {
		
		String pBDSSoOrDo = null;
		String pBDSGuBun = null;
		String pBDSSiDo = null;
		String pBDSSiGungu = null;
		String pBDSDong = null;
		String pBDSHo = null;
		String pBDSDoRoNm = null;
		String pBDSGunMulNb = null;
		String pBDSDongHoFlag = null;
		
		// Same read-until-missing rule as saveIrisSearchConditionDoRoGun, here for nine fields.
		try {
			pBDSSoOrDo = jsonobj.getString("pBDSSoOrDo");
			pBDSGuBun = jsonobj.getString("pBDSGuBun");
			pBDSSiDo = jsonobj.getString("pBDSSiDo");
			pBDSSiGungu = jsonobj.getString("pBDSSiGungu");
			pBDSDong = jsonobj.getString("pBDSDong");
			pBDSHo = jsonobj.getString("pBDSHo");
			pBDSDoRoNm = jsonobj.getString("pBDSDoRoNm");
			pBDSGunMulNb = jsonobj.getString("pBDSGunMulNb");
			pBDSDongHoFlag = jsonobj.getString("pBDSDongHoFlag");
		} catch (Exception e) {
			Log.d(TAG, e.getMessage());
		}
		
		saveToDbFromWebDoRoJibIris(pBDSSoOrDo, pBDSGuBun, pBDSSiDo, pBDSSiGungu, pBDSDong, pBDSHo, pBDSDoRoNm, pBDSGunMulNb, pBDSDongHoFlag);		
	}
	
	public void saveIrisSearchConditionDoRoJibDoRoNm(JSONObject jsonobj) {
		String pBDSDoRoNm = null;
		
		try {
			pBDSDoRoNm = jsonobj.getString("pBDSDoRoNm");
		} catch (Exception e) {
			Log.d(TAG, e.getMessage());
		}
		saveToDbFromWebDoRoNmIris(pBDSDoRoNm);
	}
	
	public void saveIrisSearchConditionSojaeJib(JSONObject jsonobj) {
		
		String pBDSSoOrDo = null;
		String pBDSGuBun = null;
		String pBDSSiDo = null;
		String pBDSSiGungu = null;
		String pBDSRiDong = null;
		String pBDSJiBunGunMulNm = null;
		String pBDSDong = null;
		String pBDSHo = null;
		String pBDSJiBunGunMulNmFlag = null;
		String pBDSDongHoFlag = null;
		
		// Same read-until-missing rule, here for ten fields.
		try {
			pBDSSoOrDo = jsonobj.getString("pBDSSoOrDo");
			pBDSGuBun = jsonobj.getString("pBDSGuBun");
			pBDSSiDo = jsonobj.getString("pBDSSiDo");
			pBDSSiGungu = jsonobj.getString("pBDSSiGungu");
			pBDSRiDong = jsonobj.getString("pBDSRiDong");
			pBDSJiBunGunMulNm = jsonobj.getString("pBDSJiBunGunMulNm");
			pBDSDong = jsonobj.getString("pBDSDong");
			pBDSHo = jsonobj.getString("pBDSHo");
			pBDSJiBunGunMulNmFlag = jsonobj.getString("pBDSJiBunGunMulNmFlag");
			pBDSDongHoFlag = jsonobj.getString("pBDSDongHoFlag");
		} catch (Exception e) {
			Log.d(TAG, e.getMessage());
		}
		
		// pBDSDongHoFlag is passed into the jsonDongEtc parameter, the last one.
		saveToDbFromWebIris(pBDSSoOrDo, pBDSGuBun, pBDSSiDo, pBDSSiGungu, pBDSRiDong, pBDSJiBunGunMulNm, pBDSDong, pBDSHo, pBDSJiBunGunMulNmFlag, pBDSDongHoFlag);
	}
	
	public void saveIrisSearchConditionSojaeJibGunMulNm(JSONObject jsonobj) {
		String pBDSGunMulNm = null;
		try {
			pBDSGunMulNm = jsonobj.getString("pBDSGunMulNm");
		} catch (Exception e) {
			Log.d(TAG, e.getMessage());
		}
		
		saveToDbFromWebGunMulNmIris(pBDSGunMulNm);
	}

	public void saveIrisSearchConditionSojaeToGu(JSONObject jsonobj) {
		
		String pBDSGuBun = null;
		String pBDSSiDo = null;
		String pBDSSiGungu = null;
		String pBDSRiDong = null;
		String pBDSJiBun = null;
		
		try {
			pBDSGuBun = jsonobj.getString("pBDSGuBun");
			pBDSSiDo = jsonobj.getString("pBDSSiDo");
			pBDSSiGungu = jsonobj.getString("pBDSSiGungu");
			pBDSRiDong = jsonobj.getString("pBDSRiDong");
			pBDSJiBun = jsonobj.getString("pBDSJiBun");
		} catch (Exception e) {
			Log.d(TAG, e.getMessage());
		}
		
		// Saves through the five-argument overload, so the tab label is fixed there rather than
		// read from the page.
		saveToDbFromWebIris(pBDSGuBun, pBDSSiDo, pBDSSiGungu, pBDSRiDong, pBDSJiBun);
	}


	public void saveUserId(JSONObject jsonobj) {
		String tmpId = null;
		
		try {
			// A missing "pId" key leaves tmpId null, and that null is still handed to saveId.
			tmpId = jsonobj.getString("pId");
		} catch (Exception e) {
			Log.d(TAG, e.getMessage());
		}
		
		this.saveId(tmpId);
	}
	
	public void saveUserIdCheckValue(JSONObject jsonobj) {
		String isChecked = null;
		
		try {
			isChecked = jsonobj.getString("pIsChk");
		} catch (Exception e) {
			Log.d(TAG, e.getMessage());
		}
		
		this.saveIdSaveBtnChk(isChecked);
	}
	
	public void setIROSRegisterInfo(JSONObject jsonobj) {
		Log.i(TAG, "[JS-Call] setDpsRegisterInfo - 로그인한 사용자의 정보를 Phone에 저장 한다.");
		try {
			String pushJoinLoginId = jsonobj.getString("pushJoinLoginId");
			String token = jsonobj.getString("token");
			String userName = jsonobj.getString("userName");
			
			Log.i(TAG, "        - pushJoinLoginId         : " + pushJoinLoginId);
			Log.i(TAG, "        - Token        : " + token);
			Log.i(TAG, "        - userName        : " + userName);
				
				// A login ID that differs from the stored previous one clears the registration
				// marker and the user name, then records the new ID as the previous one.
				if (!xConfig.getStringValue("PREV_PUSH_JOIN_LOGIN_ID").equals(pushJoinLoginId)) {
					xConfig.setStringValue("PUSH_REGISTRATION", "");
					xConfig.setStringValue("USER_NAME", "");
					xConfig.setStringValue("PREV_PUSH_JOIN_LOGIN_ID", pushJoinLoginId);
				}
				
				String storedJoinLoginId = xConfig.getStringValue("PUSH_JOIN_LOGIN_ID");
				
				// Registration runs when the stored flag reads false or no join ID is stored; the
				// flag is set to true before the push library is called.
				if((!xConfig.getBooleanValue("PUSH_REGISTRATION") || storedJoinLoginId == null)) {
					xConfig.setBooleanValue("PUSH_REGISTRATION", true);
					xConfig.setStringValue("PUSH_JOIN_LOGIN_ID", pushJoinLoginId);
					xConfig.setStringValue("USER_NAME", userName);
					xConfig.setPushIDNID(pushJoinLoginId);
					
					Log.d(TAG,  "[+] Push 사용자 등록 처리...!!!");
					
					String strCUID = xConfig.getPushIDNID();
					String strCNAME = xConfig.getStringValue("USER_NAME");
					
					// The push library is called only when both the push ID and the user name just
					// stored are non-empty, so an empty userName from the page skips the call.
					if ((strCUID.length() > 0) && (strCNAME.length() > 0)) {
						
						JSONObject jsonObj = new JSONObject();
						try {
							jsonObj.put("CUID", strCUID);
							jsonObj.put("CNAME", strCNAME);
							
						} catch (JSONException e) {
							Log.d(TAG, e.getMessage());
						}
						
						// The values pass through a JSONObject and come back out with optString,
						// which yields "" for a key that is absent.
						PushHandler.getInstance().registerWithPolicy(this.browser, jsonObj.optString("CUID"), jsonObj.optString("CNAME"));
					}
				}
			
		} catch (Exception e) {
			// Any failure, including a missing key in the request, is logged here, and config
			// writes made before the failure stay in place.
			Log.e(TAG, "[+] 출입증 발급 정보 저장 오류 : " + e.getMessage());
		}
	}
	
	/**
	 * Replies with three quoted values: the page's id, the phone number and the operator code. For
	 * example, 'abc','','etc' when no number is available and the operator name matches none of
	 * the substrings. A missing "id" key gives an empty first value.
	 */
	public String settingPhoneNum(JSONObject jsonobj) {
		
		String id;
		try {
			id = jsonobj.getString("id");
		} catch (Exception e) {
			Log.d(TAG, e.getMessage());
			id = "";
		}
		
		return String.format("'%s','%s','%s'", id, this.getPhoneInfo(), this.getNetworkOperatorInfo());
	}
}
