/*
 * Drives installation of a USIM certificate component on Android and asks a server for user
 * information. start picks a carrier type (0, 1 or 2) from the network operator name, or from the
 * last character of the model name, and then acts on SmartCertAidl.serviceVersion. For versions 0
 * and 1 it fetches a value from serviceUrl: version 0 branches per carrier and version 1 opens
 * that value directly. For version 2 it goes straight to launchInstaller or openStore. Each launch
 * path sets the static launching flag and posts message 0 to the shared static handler after
 * timeoutMillis, and prepareHandler must run first so that it cancels that message and resets the
 * flag. requestInfo separately posts the phone number, operator name and caller's value over HTTPS
 * to lookupUrl and returns the reply as a two-key map, while most string values are rebuilt at run
 * time by decode from the delta table at the end.
 */
package com.soltato.usim.smartcert3rd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.telephony.TelephonyManager;

import com.soltato.usim.smartcert3rd.client.SmartCertAidl;
import com.soltato.usim.smartcert3rd.client.SmartCertInstalledListener;
import com.soltato.usim.smartcert3rd.client.SmartCertListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Hashtable;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AllowAllHostnameVerifier;
import unnamed.TrustAllManager;
import unnamed.InstallHandler;

/**
 * Instances hold the context and listener for one install run, but handler, installListener and
 * launching are static, so every instance shares and overwrites them.
 */
public class SmartUsimInstallFunc {

	public SmartCertListener listener = null;
	public Context context = null;

	/**
	 * Instance fields are computed through decode when the object is created, which works because
	 * the static stringTable and keyBase are set at class load, before any instance initializer
	 * runs.
	 */
	public String operatorCode =
			decode(54645,
					SmartUsimInstallFunc.stringTable[69],
					SmartUsimInstallFunc.keyBase | 0x200);

	//서비스 요청 주소
	public String serviceUrl =
			decode(54624,
					(SmartUsimInstallFunc.stringTable[252] - 1),
					851);

	//1차 설치 패키지
	public String primaryPackage =
			decode(54629,
					(SmartUsimInstallFunc.stringTable[377]),
					SmartUsimInstallFunc.keyBase | 0x88);

	//2차 설치 패키지
	public String secondaryPackage =
			decode(54629,
					(SmartUsimInstallFunc.stringTable[43]),
					665);

	//3차 설치 패키지
	public String tertiaryPackage =
			decode(54629,
					(SmartUsimInstallFunc.stringTable[286]),
					338);

	//설치 화면에 전달할 패키지
	public String storeUrl =
			decode(54629,
					-(SmartUsimInstallFunc.stringTable[27]),
					SmartUsimInstallFunc.keyBase | 0x190);

	//설치 패키지
	public String installerPackage =
			decode(54629,
					-(SmartUsimInstallFunc.stringTable[27]),
					477);

	//설치 activity
	public String installerClass =
			decode(54629,
					SmartUsimInstallFunc.stringTable[162],
					455);

	public String infoUrl =
			decode(54624,
					-(SmartUsimInstallFunc.stringTable[497]),
					-(SmartUsimInstallFunc.stringTable[497]) | 0x382);

	//사용자 정보 요청 주소
	public String lookupUrl =
			decode(54624,
					SmartUsimInstallFunc.stringTable[294],
					SmartUsimInstallFunc.stringTable[239]);

	/**
	 * Delay in milliseconds before message 0 reaches handler after a launch: 240000 ms is four
	 * minutes.
	 */
	public int timeoutMillis = 240000;
	/**
	 * Created lazily by prepareHandler and never cleared in this class; being static, a launch
	 * from any instance cancels the pending message 0 of every other instance.
	 */
	public static Handler handler = null;
	public static SmartCertInstalledListener installListener = null;
	/**
	 * Set to true by each of the three launch methods and reset to false by prepareHandler.
	 */
	public static boolean launching = false;

	/**
	 * 표준 USIM 설치
	 * 
	 */
	public SmartUsimInstallFunc(Context mContext, SmartCertListener mListener) {
		this.context = mContext;
		this.listener = mListener;
		// Each new instance replaces the shared static listener, so start on an older instance
		// registers its callback on the newest one.
		installListener = new SmartCertInstalledListener();
	}

	/**
	 * 표준 USIM 설치를 개시한다.
	 */
	public void start() {

		// Any exception thrown below, including a failed activity start, is reported once to
		// listener as a failure with code 9999.
		try {
			// Must come first: it creates the handler if needed and cancels any pending message 0
			// before a new launch posts one.
			prepareHandler();
			installListener.setUSimInstallCallback(listener, context);
			int operatorCode = getOperatorType(context);
			String serviceResult = null;

			// Version 2 skips the network lookup entirely; versions 0 and 1 need the fetched
			// value.
			if (SmartCertAidl.serviceVersion != 2) {
				serviceResult = fetchValue(operatorCode);
			}

			// A null fetched value only arises when carrier type 2 fails to fetch, because types 0
			// and 1 fall back to fixed addresses in fetchValue.
			if (SmartCertAidl.serviceVersion == 0) {
				if (serviceResult == null) {
					listener.onFailure(createResult(
							decode(4220,
									(SmartUsimInstallFunc.stringTable[43]),
									368),
							9999));
				} else {
					handleOperator(listener, operatorCode, serviceResult);
				}
			} else if (SmartCertAidl.serviceVersion == 1) {
				if (serviceResult == null) {
					listener.onFailure(createResult(
							decode(4220,
									(SmartUsimInstallFunc.stringTable[43]),
									368),
							9999));
				} else {
					// Version 1 opens the fetched address without checking which packages are
					// installed.
					launchUrl(serviceResult);
				}
			} else if (SmartCertAidl.serviceVersion == 2) {
				// Types other than 0 and 1 do nothing here and no listener callback is made; the
				// same holds for any serviceVersion other than 0, 1 or 2.
				switch (operatorCode) {
				case 0:
					launchInstaller();
					break;
				case 1:
					openStore();
					break;
				default:
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			listener.onFailure(createResult(decode(4220,
					(SmartUsimInstallFunc.stringTable[43]),
					368), 9999));
		}
	}

	/**
	 * 현재 접속한 통신사의 타입을 반환한다.
	 * 
	 * @param context
	 * @return 통신사 코드 (0, 1, 2)
	 */
	public final int getOperatorType(Context context) {

		// The service name is decoded at run time; the cast requires it to name the telephony
		// service.
		TelephonyManager oper = (TelephonyManager) context
				.getApplicationContext()
				.getSystemService(
						decode(54616,
								(SmartUsimInstallFunc.stringTable[50]),
								1035));

		String operatorName = oper.getNetworkOperatorName();
		String modelName;
		String osType;

		// Checks run in order and the first match wins, lowering both sides for a case-insensitive
		// test, so a name matching keys of two types gets the earlier type.
		if (operatorName.toLowerCase().contains(
				decode(54645,
						(SmartUsimInstallFunc.stringTable[34]),
						236).toLowerCase())) {
			return 0;
		}

		// Type 1 accepts either of two keys.
		if (operatorName.toLowerCase().contains(
				decode(54653,
						(SmartUsimInstallFunc.stringTable[34]),
						SmartUsimInstallFunc.keyBase << 1).toLowerCase())
				|| operatorName
						.toLowerCase()
						.contains(
								decode(54617,
										(SmartUsimInstallFunc.stringTable[50]),
										SmartUsimInstallFunc.stringTable[35])
										.toLowerCase())) {
			return 1;
		}

		if (operatorName.toLowerCase().contains(
				decode(54652,
						(SmartUsimInstallFunc.stringTable[34]),
						SmartUsimInstallFunc.stringTable[34]).toLowerCase())) {
			return 2;
		}

		// 통신사명으로 구분되지 않으면 모델명의 마지막 글자로 구분한다.
		modelName = Build.MODEL;
		// Only the final character of Build.MODEL is compared; an empty model string would make
		// substring(-1, 0) throw.
		osType = modelName.substring(modelName.length() - 1, modelName.length());

		if (osType.equalsIgnoreCase(decode(
				54645,
				(SmartUsimInstallFunc.stringTable[35]),
				SmartUsimInstallFunc.stringTable[35] | 0x13a))) {
			return 0;
		} else if (osType.equalsIgnoreCase(decode(
				54653,
				(SmartUsimInstallFunc.stringTable[35]),
				SmartUsimInstallFunc.stringTable[35] | 0x170))) {
			return 1;
		} else if (osType.equalsIgnoreCase(decode(
				54652,
				(SmartUsimInstallFunc.stringTable[35]),
				SmartUsimInstallFunc.stringTable[35] | 0x179))) {
			return 2;
		} else {
			// No Check, set default value
			return 0;
		}
	}

	/**
	 * 서버로부터 받은 메시지에서 필요한 값을 파싱하여 반환한다.
	 * 
	 * @param type 통신사 타입
	 * @return 파싱결과
	 */
	public final String fetchValue(int type) {
		// httpGet returns null on failure, which makes extractField throw; that and any malformed
		// reply land in the catch below.
		String result = null;

		try {
			// Connect and read timeouts are 30000 ms each, far shorter than the launch timeout.
			String serverResult = httpGet(serviceUrl, decode(
					(SmartUsimInstallFunc.keyBase | 0xd510),
					(SmartUsimInstallFunc.stringTable[50]),
					697), 30000);

			result = extractField(type, serverResult);
		} catch (Exception e) {
			// Types 0 and 1 fall back to fixed decoded addresses, so only type 2 can come back
			// null after a failed fetch.
			switch (type) {
			case 0:
				result = decode(54624,
						-(SmartUsimInstallFunc.stringTable[31]),
						519);
				break;
			case 1:
				result = decode(54624,
						-(SmartUsimInstallFunc.stringTable[31]),
						581);
				break;
			default:
				break;
			}
		}

		return result;
	}

	/**
	 * 입력받은 문자열과 통신사 타입에 따라 필요한 값을 추출하여 반환한다.
	 */
	public final String extractField(int type, String result) throws Exception {

		String temp;
		// Splits on the same decoded separator that post appends after each response line, whereas
		// httpGet ends its lines with a newline.
		String[] parameter = result.split(decode(
				54718,
				(SmartUsimInstallFunc.stringTable[35]),
				SmartUsimInstallFunc.stringTable[35] | 0x371));

		switch (type) {
		case 0:
			// Each case keeps one split part and drops a fixed prefix: 4 characters of part 0, 3
			// of part 1 and 4 of part 2. A 10-character part 1, for example, yields its last 7
			// characters. Too few parts or a part shorter than its prefix throws, which fetchValue
			// turns into its fallback.
			temp = parameter[0].substring(4, parameter[0].length());
			break;
		case 1:
			temp = parameter[1].substring(3, parameter[1].length());
			break;
		case 2:
			temp = parameter[2].substring(4, parameter[2].length());
			break;
		default:
			// Any type outside 0 to 2 yields null.
			temp = null;
			break;
		}

		return temp;
	}

	/**
	 * 전달받은 주소로 설치 화면을 띄운다.
	 * 
	 * @param data
	 */
	public final void launchUrl(String data) throws Exception {

		// Unlike launchInstaller and openStore, this method does not call prepareHandler, so it
		// relies on start having done so and on handler being non-null.
		launching = true;

		Intent intent = new Intent(
				decode((SmartUsimInstallFunc.keyBase | 0xd504),
						(SmartUsimInstallFunc.stringTable[377]),
						561));

		// The URI is attached only when data contains one of two decoded keys, and the second key
		// also adds a category; data matching neither starts the intent with its action alone.
		Uri installUri = Uri.parse(data);

		if (null != data
				&& data.toLowerCase().contains(
						decode(54624,
								(SmartUsimInstallFunc.stringTable[8]),
								280).toLowerCase())
				&& data != null) {
			intent.setData(installUri);
		} else if (null != data
				&& data.toLowerCase()
						.contains(
								decode(54619,
										(SmartUsimInstallFunc.stringTable[37]),
										SmartUsimInstallFunc.keyBase | 0x280)
										.toLowerCase()) && data != null) {
			intent.addCategory(decode(
					(SmartUsimInstallFunc.keyBase | 0xd504),
					(SmartUsimInstallFunc.stringTable[433]),
					1068));
			intent.setData(installUri);
		}

		// No FLAG_ACTIVITY_NEW_TASK is added here, unlike the other two launch paths, so the
		// constructor's context must be one that may start activities without it.
		this.context.startActivity(intent);

		// Schedules message 0 on the shared handler after timeoutMillis; a later prepareHandler
		// call cancels it.
		handler.sendEmptyMessageDelayed(0, timeoutMillis);
	}

	/**
	 * 설치 activity를 실행한다.
	 * 
	 */
	public void launchInstaller() {

		// Clears any earlier pending message 0 and resets the flag before marking this launch.
		prepareHandler();
		launching = true;

		Intent intent = new Intent();
		// Targets an explicit component built from installerPackage and installerClass, so the
		// start throws if that activity is absent, and start or handleOperator report the failure.
		intent.setClassName(installerPackage, installerClass);
		intent.setAction(decode(
				54661,
				(SmartUsimInstallFunc.stringTable[69]),
				626));
		// NEW_TASK lets a non-Activity context start the activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Two decoded extras go along: the first is a decoded string turned into bytes in the
		// platform default charset, and the second is a plain string.
		intent.putExtra(decode(54629,
				(SmartUsimInstallFunc.stringTable[171]),
				SmartUsimInstallFunc.stringTable[171] | 0x188),
				decode(54648, 32, 1031).getBytes());
		intent.putExtra(decode(54629,
				(SmartUsimInstallFunc.stringTable[377]),
				654),
				decode(54663,
						(SmartUsimInstallFunc.stringTable[32]),
						881));

		context.startActivity(intent);
		handler.sendEmptyMessageDelayed(0, timeoutMillis);
	}

	/**
	 * 설치 대상 패키지의 설치 화면을 띄운다.
	 * 
	 */
	public void openStore() {
		prepareHandler();
		launching = true;

		Intent intent = new Intent(
				decode((SmartUsimInstallFunc.keyBase | 0xd504),
						(SmartUsimInstallFunc.stringTable[377]),
						561));

		// The address is a decoded prefix followed by storeUrl, which is also the package that
		// isPrimaryInstalled checks.
		Uri installUri = Uri.parse(decode(
				54619,
				(SmartUsimInstallFunc.stringTable[171]),
				124)
				+ storeUrl);

		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setData(installUri);
		context.startActivity(intent);

		handler.sendEmptyMessageDelayed(0, timeoutMillis);
	}

	/**
	 * 패키지의 설치 여부를 반환한다.
	 * 
	 * @param targetPackage
	 * @return 설치 여부
	 */
	public boolean isInstalled(String targetPackage) {
		// getPackageInfo throws when the package is missing; the empty catch turns that, and a
		// null name failing at trim, into false. Surrounding spaces are trimmed first, so " x "
		// and "x" give the same answer.
		PackageManager pm = context.getPackageManager();
		ApplicationInfo aInfo;
		boolean isExist = false;

		try {
			targetPackage = targetPackage.trim();
			aInfo = pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA)
					.applicationInfo;
			isExist = true;
		} catch (Exception e) {

		}

		return isExist;
	}

	/**
	 * 서버에 사용자 정보를 요청한다.
	 * 
	 * @param signStruct
	 * @return 요청 결과
	 */
	public Map<String, Object> requestInfo(String signStruct) {

		Map<String, Object> resultData = new Hashtable<String, Object>();

		try {
			// A null or empty signStruct returns at once without network use, with the same
			// decoded error value under both result keys.
			if (signStruct == null || signStruct.equalsIgnoreCase("")) {
				resultData
						.put(decode(54614,
								(SmartUsimInstallFunc.stringTable[32]),
								314),
								decode(
										54671,
										(SmartUsimInstallFunc.stringTable[7]),
										SmartUsimInstallFunc.stringTable[7] | 0x2d8));
				resultData
						.put(decode(54614,
								(SmartUsimInstallFunc.stringTable[69]),
								210),
								decode(
										54671,
										(SmartUsimInstallFunc.stringTable[7]),
										SmartUsimInstallFunc.stringTable[7] | 0x2d8));

				return resultData;
			}

			// 휴대폰 번호를 구한다.
			String phoneNumber = getPhoneNumber(context);

			// 통신사명 구하기
			TelephonyManager mgr = (TelephonyManager) context.getApplicationContext().getSystemService(
					decode(54616,
							(SmartUsimInstallFunc.stringTable[50]),
							1035));
			// The raw operator name is sent, not the carrier type derived by getOperatorType.
			String operatorName = mgr.getNetworkOperatorName();

			// Only JSONException is caught below; other exceptions, such as a telephony permission
			// failure, propagate to the caller.
			String requestValues = buildRequest(operatorName, phoneNumber, signStruct);
			// post runs on the calling thread and returns null on any network failure.
			String result = post(
					lookupUrl,
					decode((SmartUsimInstallFunc.keyBase | 0xd510),
							(SmartUsimInstallFunc.stringTable[50]),
							697), requestValues);

			// A non-empty reply replaces resultData with the parsed map; a null or empty one
			// stores a second error value under both keys.
			if (result != null && !result.equalsIgnoreCase("")) {
				resultData = parseResponse(result);
			} else {
				resultData.put(
						decode(54614,
								(SmartUsimInstallFunc.stringTable[32]),
								314),
						decode(
								54676,
								(SmartUsimInstallFunc.stringTable[7]),
								872));
				resultData.put(
						decode(54614,
								(SmartUsimInstallFunc.stringTable[69]),
								210),
						decode(
								54676,
								(SmartUsimInstallFunc.stringTable[7]),
								872));
			}

		} catch (JSONException e) {
			// Malformed JSON, a missing key or a wrongly typed success field yields a third error
			// value under both keys.
			e.printStackTrace();
			resultData
					.put(decode(54614,
							(SmartUsimInstallFunc.stringTable[32]),
							314),
							decode(
									54671,
									(SmartUsimInstallFunc.stringTable[7]),
									(SmartUsimInstallFunc.stringTable[73])));
			resultData
					.put(decode(54614,
							(SmartUsimInstallFunc.stringTable[69]),
							210),
							decode(
									54671,
									(SmartUsimInstallFunc.stringTable[7]),
									(SmartUsimInstallFunc.stringTable[73])));
		}

		return resultData;
	}

	/**
	 * 핸드폰 번호를 구한다
	 * 
	 * @param context
	 * @return 핸드폰 번호
	 */
	public final String getPhoneNumber(Context context) {
		TelephonyManager mgr = (TelephonyManager) context
				.getSystemService(decode(54616,
						(SmartUsimInstallFunc.stringTable[50]),
						1035));
		// getLine1Number may return null, which is passed on as-is; buildRequest then appends it
		// as the text null.
		String phoneNumber = mgr.getLine1Number();

		if (null != phoneNumber
				&& phoneNumber.contains(decode(54685,
						(SmartUsimInstallFunc.stringTable[19]),
						536))) {
			// Every occurrence of one decoded substring is replaced with another; no other
			// reformatting takes place.
			phoneNumber = phoneNumber
					.replace(
							decode(54685, (SmartUsimInstallFunc.stringTable[19]), 536),
							decode(54680, (SmartUsimInstallFunc.stringTable[35]), SmartUsimInstallFunc.stringTable[35] | 0x245));
		}

		return phoneNumber;
	}

	/**
	 * 주소의 내용을 줄 단위로 읽어 반환한다. 실패하면 null을 반환한다.
	 * 
	 * @param url
	 * @param enc
	 * @param timeOut
	 * @return 응답 내용
	 */
	public final String httpGet(String url, String enc, int timeOut) {
		InputStream in = null;
		try {
			// The connection type follows the URL scheme, and the same timeout applies to connect
			// and read.
			URLConnection connection = new URL(url).openConnection();
			connection.setConnectTimeout(timeOut);
			connection.setReadTimeout(timeOut);
			in = connection.getInputStream();
			InputStreamReader inReader = new InputStreamReader(in, enc);

			BufferedReader buffReader = new BufferedReader(inReader);
			String line = "";
			String buff = "";

			// Lines are joined with '\n', so a successful body always ends with a newline and an
			// empty body gives "" rather than null.
			while ((buff = buffReader.readLine()) != null) {
				line = line + buff + '\n';
			}

			buffReader.close();
			return line;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					// Closing in finally covers the failure path; on success the reader was
					// already closed, which also closes in.
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return null;
	}

	/**
	 * 요청 값을 전송하고 응답을 반환한다. 실패하면 null을 반환한다.
	 * 
	 * @param requestURL
	 * @param encoding
	 * @param requestParam
	 * @return 응답 내용
	 */
	@SuppressLint("NewApi")
	public static String post(String requestURL, String encoding, String requestParam) {
		BufferedReader bufferReader = null;
		HttpsURLConnection connection = null;
		StringBuilder responseXML = null;

		try {
			// From API 11 the platform throws on network use on the main thread. permitAll lifts
			// every StrictMode check for the calling thread and stays in effect after this method
			// returns.
			if (Build.VERSION.SDK_INT > 9) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}
			// openConnection casts to HttpsURLConnection, so a non-HTTPS address throws here and
			// the method returns null.
			connection = openConnection(requestURL);

			connection.setInstanceFollowRedirects(true);
			connection.setRequestMethod(decode(54648, 
										(SmartUsimInstallFunc.stringTable[7]),
										170));

			// The body is written in the platform default charset, while the reply is read with
			// the caller's encoding.
			OutputStreamWriter wr = new OutputStreamWriter(connection.getOutputStream());
			wr.write(requestParam);
			wr.flush();

			InputStream is = connection.getInputStream();
			InputStreamReader reader = new InputStreamReader(is, encoding);
			bufferReader = new BufferedReader(reader);

			String strTmp = "";
			responseXML = new StringBuilder();

			// Each response line, including the last, is followed by the decoded separator that
			// extractField splits on.
			while ((strTmp = bufferReader.readLine()) != null) {
				responseXML.append(strTmp).append(
						decode(54718,
								(SmartUsimInstallFunc.stringTable[35]),
								SmartUsimInstallFunc.stringTable[35] | 0x371));
			}

			return responseXML.toString();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (bufferReader != null) {
				try {
					bufferReader.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (connection != null) {
				// disconnect runs on every path, after the reader is closed.
				connection.disconnect();
			}
		}
		return null;
	}

	/**
	 * 요청 헤더와 타임아웃, SSL 설정을 마친 연결을 연다.
	 * 
	 * @param requestURL
	 * @return 연결
	 * @throws IOException
	 */
	public static HttpsURLConnection openConnection(String requestURL) throws IOException {
		HttpsURLConnection connection = (HttpsURLConnection) new URL(requestURL).openConnection();
		// Allows 15 s to connect and 30 s to read; doOutput must be set before post writes the
		// request body.
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(30000);
		connection.setDoOutput(true);
		connection.setDoInput(true);
		// Sets three request headers whose names and values are decoded.
		connection.setRequestProperty(
				decode(54661, (SmartUsimInstallFunc.stringTable[43]), 422),
				decode((SmartUsimInstallFunc.keyBase | 0xd504), (SmartUsimInstallFunc.stringTable[14]), 534));
		connection.setRequestProperty(
				decode(54619, (SmartUsimInstallFunc.stringTable[5]), 134),
				decode((SmartUsimInstallFunc.keyBase | 0xd518), (SmartUsimInstallFunc.stringTable[5]), 690));
		connection.setRequestProperty(
				decode(54661, (SmartUsimInstallFunc.stringTable[32]), SmartUsimInstallFunc.stringTable[32] | 0x170),
				decode(54629, (SmartUsimInstallFunc.stringTable[50]), 803));
		// Uses the platform default hostname verifier.
		connection.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());

		try {
			SSLContext sslContext = SSLContext.getInstance(decode(54644,
					(SmartUsimInstallFunc.stringTable[19]),
					SmartUsimInstallFunc.stringTable[19] | 0x371));
			// Null arguments make init use the default key managers, trust managers and random
			// source; if the protocol is unavailable, the connection keeps its default socket
			// factory.
			sslContext.init(null, null, null);
			connection.setSSLSocketFactory(sslContext.getSocketFactory());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (KeyManagementException e) {
			e.printStackTrace();
		}

		return connection;
	}

	/**
	 * 사용자 정보 요청 값을 만든다.
	 * 
	 * @param operatorName
	 * @param number
	 * @param signStruct
	 * @return 요청 값
	 */
	public final String buildRequest(String operatorName, String number, String signStruct) {
		StringBuffer request = new StringBuffer();
		String packageName = context.getApplicationContext().getPackageName();
		// The first field value is signStruct, then a decoded separator, then this app's package
		// name.
		packageName = signStruct
				+ decode(54604,
						(SmartUsimInstallFunc.stringTable[35]),
						SmartUsimInstallFunc.stringTable[781])
				+ packageName;

		// Each field is key text followed by its raw value, with decoded separators between
		// fields; values are inserted without escaping.
		request.append(
				decode(54605,
						(SmartUsimInstallFunc.stringTable[5]),
						785)).append(packageName);
		request.append(
				decode(54694,
						(SmartUsimInstallFunc.stringTable[34]),
						974));
		request.append(
				decode(54694,
						(SmartUsimInstallFunc.stringTable[37]),
						244)).append(operatorName);
		request.append(
				decode(54694,
						(SmartUsimInstallFunc.stringTable[34]),
						974));
		request.append(
				decode(54694,
						(SmartUsimInstallFunc.stringTable[151]),
						SmartUsimInstallFunc.stringTable[151] | 0x311)).append(number);
		// The closing text is decoded with a different offset from the separators above.
		request.append(
				decode(54694,
						(SmartUsimInstallFunc.stringTable[34]),
						SmartUsimInstallFunc.stringTable[34] | 0x130));

		return request.toString();
	}

	/**
	 * 사용자 정보 파싱
	 * 
	 * @param response
	 * @return 파싱 결과
	 * @throws JSONException
	 */
	public final Map<String, Object> parseResponse(String response) throws JSONException {
		// 리턴 변수 선언
		Map<String, Object> resultData = new Hashtable<String, Object>();

		// JSON Object 생성
		JSONObject jsonObject = new JSONObject(response);

		// 성공 여부의 값을 파싱
		String isSuccess = "";
		// The success field may arrive as a string or a number; a number such as 0 is stored as
		// "0", so callers always get a string. A missing key or any other type throws
		// JSONException.
		if (jsonObject.get(decode(54614,
				(SmartUsimInstallFunc.stringTable[32]),
				314)) instanceof String) {
			isSuccess = jsonObject
					.getString(decode(54614,
							(SmartUsimInstallFunc.stringTable[32]),
							314));
		} else {
			isSuccess = Integer
					.toString(jsonObject
							.getInt(decode(54614,
									(SmartUsimInstallFunc.stringTable[32]),
									314)));
		}

		// 사용자 정보 값을 파싱
		String userInfo = jsonObject.getString(decode(54614,
				(SmartUsimInstallFunc.stringTable[37]),
				775));

		// parse 결과를 map 형태로 전환
		resultData.put(decode(54614,
				(SmartUsimInstallFunc.stringTable[32]),
				314), isSuccess);
		// Uses the same two decoded keys as the error entries in requestInfo, so callers read one
		// shape in every case.
		resultData.put(decode(54614,
				(SmartUsimInstallFunc.stringTable[69]),
				210), userInfo);

		return resultData;
	}

	/**
	 * Wraps a message and numeric code for listener.onFailure; every failure path in this class
	 * passes 9999.
	 */
	public final SmartCertResult createResult(String resultMessage, int errorCode) {
		return new SmartCertResult(resultMessage, errorCode);
	}
	
	/**
	 * 통신사별 분기 처리
	 * 
	 * @param callback
	 * @param operatorCode
	 * @param data
	 */
	public final void handleOperator(SmartCertListener callback, int operatorCode, String data) {
		// Type 0 needs primaryPackage and then secondaryPackage. If the first is missing, the
		// server address opens; if only the second is missing, the installer activity starts; if
		// both are present, nothing happens and no callback is made.
		switch (operatorCode) {
		case 0:
			try {
				if (isInstalled(primaryPackage)) {
					if (!isSecondaryInstalled()) {
						launchInstaller();
					}
				} else {
					launchUrl(data);
				}
			} catch (Exception e) {
				e.printStackTrace();
				callback.onFailure(createResult(decode(4220,
						(SmartUsimInstallFunc.stringTable[43]),
						368), 9999));
			}
			break;
		case 1:
			try {
				// Type 1 checks tertiaryPackage first and then the package named by storeUrl,
				// opening the store page only when the second is missing.
				if (isInstalled(tertiaryPackage)) {
					if (!isPrimaryInstalled()) {
						openStore();
					}
				} else {
					launchUrl(data);
				}
			} catch (Exception e) {
				e.printStackTrace();
				callback.onFailure(createResult(decode(4220,
						(SmartUsimInstallFunc.stringTable[43]),
						368), 9999));
			}
			break;
		default:
			// Type 2 and unknown types do nothing and make no callback.
			break;
		}
	}

	public final boolean isPrimaryInstalled() {
		// Checks the package named by storeUrl, the same value that openStore appends to its
		// address.
		return isInstalled(storeUrl);
	}

	public final boolean isSecondaryInstalled() {
		return isInstalled(secondaryPackage);
	}
	
	/**
	 * handler 를 준비하고 대기 중인 메시지를 제거한다.
	 */
	public final void prepareHandler() {
		// Creating a Handler on a thread without a Looper throws. When the exception message
		// contains a decoded text, the thread gets a Looper and creation is retried; any other
		// failure returns early with handler still null and nothing cleared.
		if (null == handler) {
			try {
				createHandler();
			} catch(Exception e) {
				if( !e.getMessage().contains(decode(54652, 
										(SmartUsimInstallFunc.stringTable[14]),
										973)) ) {
					return;
				}
				// Looper.prepare throws if the thread already has a Looper, and it is reached only
				// while handler is null.
				Looper.prepare();
				createHandler();
			}
		}
		// Cancels the timeout message of any earlier launch and resets the flag, so a fresh launch
		// starts from a clean state.
		handler.removeMessages(0);
		launching = false;
	}
	
	/**
	 * handler 를 생성한다.
	 */
	public final void createHandler() {
		// Passes this instance to the handler. The handler is static and made only while null, so
		// later instances keep the first instance's handler.
		handler = new InstallHandler(this);
	}
	
	/**
	 * 통신사 타입에 따른 앱 설치 여부를 반환한다.
	 * 
	 * @return 앱의 기설치 여부
	 */
	public boolean isReady() {
		// Mirrors the checks in handleOperator: true only when both packages for type 0 or type 1
		// are present, and false for type 2 and unknown types. It calls getOperatorType again, so
		// a changed operator name can change the answer.
		switch (getOperatorType(context)) {
		case 0:
			return isInstalled(primaryPackage) && isSecondaryInstalled();
		case 1:
			return isInstalled(tertiaryPackage) && isPrimaryInstalled();
		}
		return false;
	} 

	/**
	 * 문자열 테이블의 차이값으로부터 문자열을 복원한다.
	 */
	public static String decode(int base, int lastIndex, int offset) {
		// Rebuilds a string of lastIndex + 1 characters. The first code is 54728 - base, and each
		// later code is the previous one minus the next table entry, read from position 1072 -
		// offset onward. For example, lastIndex 2 emits three characters and reads the two entries
		// at 1072 - offset and 1073 - offset.
		short[] table = SmartUsimInstallFunc.stringTable;
		int position = 1072 - offset;
		int length = lastIndex + 1;
		int value = 54728 - base;
		char[] charArray = new char[length];
		int last = length - 1;
		int index = 0;

		if (table == null) {
			position++;
			value += -last;
			index = 0;
		}

		while (true) {
			charArray[index] = (char) value;
			int next = index + 1;

			// The check comes after the write, so the last character is stored before returning;
			// interning makes equal results share one instance.
			if (index == last) {
				return new String(charArray).intern();
			}

			short delta = table[position];
			position++;
			value += -delta;
			index = next;
		}
	}

	/**
	 * Combined into several decode base and offset arguments through | and <<, so changing it
	 * changes which strings are rebuilt.
	 */
	public static int keyBase = 99;
	/**
	 * Each entry is the signed difference between neighbouring character codes, and a string is
	 * found only through its offset argument, so inserting or removing an entry moves the start of
	 * every string read from later positions.
	 */
	public static final short[] stringTable = { 89, -107, 107, -101, -13, 10, -14, 3, 6, 5, 54, -59, -5, -6, 15, -9, -6, 70, -53,
			2, -19, 15, -2, -8, -3, -7, 75, -22, -1, -1, 5, -20, 9, -8, 1, 0, -1, 8, -7, 1, 9, -2, 3, 11, -17, 18, -17,
			-11, 9, 13, 4, -18, 40, -1, 0, 0, 0, -3, -6, 2, -2, 9, -2, 3, -1, 1, -33, 15, -24, 12, 8, -9, -6, 728,
			-1120, 392, 1176, -17308, 14896, 6464, -6432, -14928, 15676, -4164, -560, 3928, 843, 4077, -28, -19786,
			-1337, 4077, -5708, -14480, 14491, 5309, -28, -19786, -10, -35, 0, -1, 11, -13, 68, -66, -2, 13, -11, 15,
			-17, 13, 61, -1, -12, 0, 4, -3, 57, 11, 0, -72, 0, 0, 73, -69, 6, 12, -17, -2, 17, -2, -13, -2, 70, -53,
			-12, 65, -61, -7, 56, 9, 1, -4, 0, 1, 4, -67, 13, -14, -1, 14, -15, 9, 61, -67, 13, -12, -4, 16, -14, -1,
			33, -18, -13, -4, 13, 6, -2, 18, -33, 19, -19, 15, -3756, -276, 3808, -18372, 21536, -7045, -3567, 4088,
			-15012, 10952, 8900, -19852, 16244, -1533, -231, 8, -7, 17, 0, 0, -42, 42, 0, 0, -4, 4, 4, 0, -2, 10696,
			-2072, -5544, -13920, 15062, -502, -14560, 14956, -3928, 7008, -5460, 1932, 1564, -16072, 14491, 5309, -28,
			-19786, -12, 0, 4, 54, 11, 0, -68, 6, 12, -17, -2, 17, -2, -13, -2, 70, -61, -7, 67, -62, -2, 13, -7, -3, 7,
			54, -36, -26, 12, -17, -2, 49, -34, -13, -2, 21, 27, -43, -8, 9, 2, -3, 14, -3, 54, -70, -4, 4, -9, -3, -4,
			14, -78, 8, -7, 1, 9, -9, -7, 8, 11, -3, -13, 80, -24, 24, 89, -81, 10, -11, 15, -4, 5, 66, -24, 24, 13,
			-14, -2, 9, -8, 39, -38, 12, 920, -5736, -11312, 21536, -7045, -11, -14480, 14491, 5309, -28, -19786, 728,
			-1120, -15740, 17448, 4088, -7045, -11, 11, 5309, -28, -19786, 0, -6, 5, 9, 0, 0, 12, -17, 7, 6, -15, 58,
			11, 0, 9, 0, -1, 0, 0, 0, 3797, 564, -16244, 21536, -7045, -11, 7056, -21536, 15068, 4715, 17, -28, -19786,
			3797, 564, -16244, 14256, -3612, -10644, 15676, -4164, -11512, 10952, 3928, 843, 4077, -28, -19786, 1, 14,
			25, -11, 0, 0, -4, -34, 13, -7, -3, 7, 17, -27, 4, 6, -9, 0, 0, -1, 0, 0, 0, 0, 0, -3, 0, 0, -2, 0, -4, -5,
			-12, 2, 63, -69, 8, -5, 66, -69, 14, -4, -6, -12, 2, 63, -69, 8, -9, 70, -69, 8, 10, -5, 56, -21, -12, 3,
			30, -36, 13, -12, -4, 16, -14, -1, 15, -13, 0, -4, 0, -12, 3, 0, 11, -1, -29, 30, -2, -17, 11, -6, 1, 0, -4,
			-1, -26, 12, -17, -2, 49, -34, -13, -2, 21, 44, -63, 14, 0, -4, -2, 752, -3720, 2968, -13920, 15062, 4790,
			-19852, 19768, -1768, 2976, -20976, 14491, 5309, -28, -19786, -12, 0, 4, 54, 11, 0, -60, 61, -69, 6, 12,
			-17, -2, 17, -2, -13, -2, 70, -61, -7, -13, 10, -14, 3, 6, 5, 54, -59, -5, -6, 15, -9, -6, 70, -51, -2, -17,
			11, -6, 1, 64, -40, 13, 4, -18, -13, 6, -15, 0, 4, 3, 6, 2, -19, 11, -6, 1, 63, -59, -9, 4, 1, -12, 0, 4,
			54, 11, 0, -68, 69, -69, 6, 12, -17, -2, 17, -2, -13, -2, 70, -61, -7, -12, 2, 63, -61, -9, 70, -65, 3, 0,
			7, -3, -13, 2, 10, -4, 0, 12, -13, 13, -6, 2, -13, -12, 2, 63, -69, 8, -9, 70, -69, 8, 10, -5, 56, -19, 17,
			0, 0, -42, 42, 0, 0, -4, 4, -12, 2, 63, -69, 8, -9, 70, -69, 8, 10, -5, 56, -19, 17, 0, 0, -42, 42, 0, 0,
			-4, 4, 2, -19, 17, 0, 0, -42, 42, 0, 0, -4, 4, -44, 1, -6, 15, -9, -6, 71, -39, -37, 9, 11, -12, 2, 63, -69,
			8, -9, 70, -69, 8, 10, -5, 56, -21, -12, 3, 30, -39, 3, 9, 1652, -16244, 16132, 728, -1120, -15740, 21536,
			-7045, -11, -14480, 14491, 5309, -28, -19786, 5180, -44, 1, 0, 9, 2, -17, 11, -6, 1, 820, -15880, 14938,
			4914, -19852, 14844, 3276, -3629, 5309, -28, -19786, 752, -3720, 2968, -13920, 15062, 4790, -19852, -53, 2,
			10, -4, 45, 17784, 1840, -19624, 14491, 5309, -28, -19786, -12, 2, 63, -54, -14, 13, 4, -12, -6, 14, 2, -18,
			3, 9, -11, -5, 75, -61, -9, 70, -71, 2, 10, -4, 13, -14, -2, 9, -8, 49, -44, 11, -1, -91, -20, 3, 69, -33,
			-47, 0, 80, -73, -10, 83, -78, -1, -5, 84, -69, -19, 5, 10, -11, 15, 1, 0, -4, 2, -12, 0, 4, 54, 11, 0, 8,
			43, -52, -17, -7, 7, 2, -12, 2, 77, -33, -47, 0, 4, 3, 6, 2, -19, 11, -6, 1, 0, -4, 1, 0, -4, 4, 0, -4, 3,
			-82, 15, -7, 9, -12, 77, -24, 24, 8, -12, 2, 63, -54, -14, 13, 4, -12, -6, 14, 2, -18, 3, 9, -11, -5, 75,
			-69, 8, -9, 70, -71, 2, 10, -4, 13, -14, -2, 9, -8, 39, -24, -14, 0, 18, -6, 2, -9, -549, 2177, -16132,
			17412, 3603, -21015, 20976, -1141, -5279, -14556, 13920, 752, -3720, 2968, -13920, 15062, 4790, -19852, -53,
			2, 10, -4, 45, 14491, 5309, -28, -19786, 1, -4, -1, -9, 52, -52, -17, -7, 7, 2, -12, 2, 77, -33, -47, 0, 4,
			3, 6, 2, -19, 11, -6, 1, 1184, -1337, -427, -13920, 19768, -1768, 2976, -20976, 14491, 5309, -28, -19786,
			-2, 13, -7, -3, 7, -15, 5, 4, 6, -9, 12, -17, 7, 6, -15, 58, 11, 0, -53, -1, -15, 19, -8, -3, -7, 52, -42,
			5, 39, 4480, -21536, 16132, 728, -1120, -15740, 21536, -7045, -14491, 10944, -10944, 15880, -15880, 14938,
			4914, -19852, 11312, 3179, 5309, -28, -19786, 5400, -19764, 14504, -24, 7038, -7010, -14508, 14836, 2584,
			672, -4172, -13920, 15062, 661, 4077, -28, -19786, -12, 0, 4, -3, 57, 11, 0, -72, 0, 0, 73, -69, 6, 12, -17,
			-2, 17, -2, -13, -2, 70, -53, -12, 65, -61, -7, 56, 9, 1, -4, 0, 1, 4, -67, 13, -14, -1, 14, -15, 9, 61,
			-67, 13, -12, -4, 16, -14, -1, 33, -18, -13, -4, 13, 6, -2, 18, -33, 19, -19, 15, 21, -31, 3, 3, 6, -22, 5,
			3, 0, 7, -3 };
}
