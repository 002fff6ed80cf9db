package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.nortevia.xecure.core.CoreWrapper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * Static helpers around CoreWrapper: copying config files into the app's files area, password rule
 * checks, device-info strings and small string and byte utilities.
 */
public class XecureUtil {

	/**
	 * 리소스 설정 파일들을 assets에서 앱 영역으로 다시 복사하는 초기화 함수
	 * 
	 * @param context
	 */
	public static int initializeConfig(Context context, boolean checkFlag) {
		// The return value is always 0. Any exception during the delete or copy is only logged, so
		// callers cannot detect a failed copy from it.
		final int result = 0;

		try {
			// The update check only chooses a log message. The delete and copy below run whatever
			// it returns.
			if (checkFlag == true) {
				boolean isUpdated = checkResourcesUpdate(context);

				if (isUpdated == false) {						
					XecureLog.debug("XUtil::initializeXecureConfig Resources have been found.");
				}
			}
			// The old copies are deleted first because copyAssetsToApp only overwrites files.
			// Without this, files dropped from assets would stay in the app area.
			XecureLog.debug("XUtil::initializeXecureConfig Copy Files");
			deleteRecursively(new File(context.getFileStreamPath("res")
					+ "/certstorage"));

			deleteRecursively(new File(context.getFileStreamPath("res")
					+ "/config"));

			deleteRecursively(new File(context.getFileStreamPath("res")
					+ "/preference.cfg"));

			copyAssetsToApp(context, "res/certstorage");
			copyAssetsToApp(context, "res/config");
			copyAssetsToApp(context, "res/preference.cfg");
		} catch (Exception e) {
			XecureLog.error("[Fail initializeXecureConfig.]");
		}

		return result;
	}

	/**
	 * XecureUtil 클래스의 Initializer
	 * 
	 * @param context
	 */
	public static int initialize(Context context, boolean checkFlag) {
		int result = initializeConfig(context, checkFlag);

		CoreWrapper.ensureLoaded();

		// This call is made only so the version gets logged; the returned string is discarded.
		getVersion();

		return result;
	}

	/**
	 * 리소스 변경사항을 확인하며 설정 파일을 초기화
	 * 
	 * @param context
	 */
	public static int initializeWithResourceCheck(Context context) {
		return initializeConfig(context, true);
	}

	/**
	 * CoreWrapper 해제
	 */
	public static void destroyCore() {
		CoreWrapper.destroy();
	}
	
	/**
	 * CoreWrapper의 로그 레벨 설정
	 * 
	 * @param value
	 */
	public static void setLogLevel(int value) {
		CoreWrapper.setLogLevel(value);
	}
	
	/**
	 * CoreWrapper 버전을 로그로 남기고 반환
	 */
	public static String getVersion() {

		String version=CoreWrapper.getVersion();
		XecureLog.debugTagged("XecureSmart", version);

		return version;
	}

	/**
	 * assets 하위의 file 또는 directory를 /data/data/[APP명]/files 로 카피하는 함수 파일 카피 시 하위 디렉토리가 존재할
	 * 경우 이를 재귀적으로 카피한다.
	 * 
	 * @param context
	 * @param filePath
	 */
	public static void copyAssetsToApp(Context context, String filePath) {

		// An empty list() result is treated as a single file and a non-empty one as a directory.
		// An empty asset directory is therefore opened as a file, and the IOException is logged.
		AssetManager assetManager = context.getAssets();

		BufferedInputStream bufInputStream = null;
		BufferedOutputStream bufOutputStream = null;

		String files[] = null;

		byte[] buffer = new byte[2048];
		int count = 0;

		XecureLog.debug("[XUtil::copyAssetsToApp][file path : " + filePath
				+ "]");

		try {
			files = assetManager.list(filePath);
		} catch (IOException e) {
			XecureLog.debug("[XUtil::copyAssetsToApp] Failed to get assets file list.");
		}

		if (files.length == 0) {
			// 파일을 읽어서 /data/data/[앱명]/files/ 로 복사한다.
			try {
				// The target path mirrors the asset path, so "res/config/a.cfg" is written to
				// files/res/config/a.cfg. The parent directory comes from the mkdirs in the
				// caller's loop.
				FileOutputStream fos = new FileOutputStream(new File(
						context.getFileStreamPath(""), filePath));
				bufOutputStream = new BufferedOutputStream(fos, 2048);
				bufInputStream = new BufferedInputStream(
						assetManager.open(filePath), 2048);

				while ((count = bufInputStream.read(buffer, 0, 2048)) != -1) {
					bufOutputStream.write(buffer, 0, count);
				}

				bufInputStream.close();
				bufOutputStream.close();
			} catch (FileNotFoundException e) {
				XecureLog.debug("[XUtil::copyAssetsToApp] " + filePath
						+ " not found.");
			} catch (IOException e) {
				XecureLog.debug("[XUtil::copyAssetsToApp] Failed to open "
						+ filePath + ".");
			} finally {
				try {
					if (bufInputStream != null)
						bufInputStream.close();
				} catch (IOException ignored) {
				}
				try {
					if (bufOutputStream != null)
						bufOutputStream.close();
				} catch (IOException ignored) {
				}
			}
		}

		for (String eachFileOrDir : files) {
			// 파일 하위에 또다른 디렉토리가 존재하는 경우를 대비하여 재귀적으로 호출한다.
			(new File(context.getFileStreamPath(""), filePath)).mkdirs();
			copyAssetsToApp(context, filePath + "/" + eachFileOrDir);
		}
	}

	/**
	 * byte[] 값들을 0으로 초기화하고 참조를 해제하는 함수
	 * 
	 * @param arrays
	 */
	public static void wipeArrays(byte[]... arrays) {
		// Contents are zeroed and then the slot is nulled. Nulling clears only the varargs array,
		// not the caller's own variables.
		for (int i = 0; i < arrays.length; ++i) {
			if (arrays[i] != null) {
				for (int j = 0; j < arrays[i].length; ++j) {
					arrays[i][j] = 0;
				}
			}

			arrays[i] = null;
		}
	}

	/**
	 * 리소스 변경사항 확인
	 * 
	 * @param context
	 * @return 앱 영역의 preference.cfg가 없거나 build_time이 assets의 것보다 이전이면 true
	 */
	public static boolean checkResourcesUpdate(Context context) {
		boolean result = false;

		// An existing "resources" entry is renamed to ".nortevia" before the comparison. The
		// result of renameTo is not checked.
		File uninstallFolder = context.getFileStreamPath("resources");
		if (uninstallFolder.exists() == true) {
			File protectedFolder = context.getFileStreamPath(".nortevia");
			uninstallFolder.renameTo(protectedFolder);
		}

		String assetBuildTime = "";
		String mobileBuildTime = "";

		try {
			AssetManager assetManager = context.getAssets();

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					assetManager.open("res/preference.cfg")));

			String line = "";
			while ((line = reader.readLine()) != null) {
				// Only the first build_time line counts. Its value is the text after the first
				// '=', trimmed, so "build_time = 1203" gives "1203". A line without '=' yields the
				// whole trimmed line.
				if ((line.trim()).startsWith("build_time") == true) {
					assetBuildTime = (line.substring(line.indexOf('=') + 1))
							.trim();
					break;
				}
			}
			reader.close();

			File preferenceFile = new File(context.getFileStreamPath("res"),
					"preference.cfg");

			if (preferenceFile.exists() == true) {
				reader = new BufferedReader(new FileReader(preferenceFile));

				while ((line = reader.readLine()) != null) {
					if ((line.trim()).startsWith("build_time") == true) {
						mobileBuildTime = (line
								.substring(line.indexOf('=') + 1)).trim();
						break;
					}
				}
				reader.close();
			}
		} catch (IOException e) {
			XecureLog.error("[Fail checkResourcesUpdate.]");
		}

		// An empty app-side value (file missing or unreadable) counts as an update. Otherwise this
		// is a plain String comparison, so "9" sorts after "10".
		if (mobileBuildTime.equals("") == true) {
			result = true;
		} else {
			int cmp = mobileBuildTime.compareTo(assetBuildTime);

			if (cmp < 0) {
				result = true;
			}
		}

		return result;

	}

	/**
	 * 폴더 및 파일들을 삭제하는 함수
	 * 
	 * @param fname
	 * @return
	 */
	public static boolean deleteRecursively(File fname) {
		// Children are removed first because File.delete fails on a non-empty directory. The
		// result reflects only the top entry and is false when it did not exist.
		if (fname.exists() == true) {

			if (fname.isDirectory()) {
				File[] entries = fname.listFiles();

				for (int i = 0; i < entries.length; i++) {
					if (entries[i].isDirectory()) {
						deleteRecursively(entries[i]);
					} else {
						entries[i].delete();
					}
				}
			}
		}
		return fname.delete();
	}

	/**
	 * data field에서 얻은 이름에 해당하는 값을 resultStr에서 찾는 함수
	 * 
	 * @param dataField
	 * @param resultStr
	 * @return 찾은 값, 없으면 빈 문자열
	 */
	public static String findConfigValue(String dataField, String resultStr) {
		// dataField needs at least four '$'-separated fields, or index 3 throws. Names compare
		// case-insensitively. With dataField "a$b$c$Mail+1" and resultStr "k|7$mail|abc", the
		// result is "abc". The value is returned untrimmed.
		String result = "";

		if (dataField != null && !dataField.isEmpty()
				&& resultStr != null && !resultStr.isEmpty()) {
			// dataField를 '$'로 나눈 네 번째 구간에서 '+' 앞부분을 이름으로 사용
			String name = (dataField.split("\\$"))[3].split("\\+")[0].trim()
					.toLowerCase();

			if (name != null && !name.isEmpty()) {
				// resultStr은 '$'로 구분된 name|value 쌍으로 구성
				String[] result_arr = resultStr.split("\\$");

				for (int i = 0; i < result_arr.length; i++) {
					// 마찬가지고 한번 더 파싱
					String[] value = result_arr[i].split("\\|");

					// The first pair without '|' ends the search with "", even when a later pair
					// would match.
					if (value.length < 2) {// 에러 예외처리
						return result;
					}

					String value_name = value[0].trim().toLowerCase();

					// 비교 를 통해 값 획득
					if (value_name.equals(name) == true) {
						return value[1];
					}
				}

			}
		}
		return result;
	}

	/**
	 * byte 배열을 16진수 문자열로 변환
	 */
	public static String toHexString(byte[] data) {
		// Each byte becomes two lowercase hex digits, so {0x0A, 0xFF} gives "0aff". The '0' pad
		// covers values below 0x10.
		StringBuffer hexString = new StringBuffer(data.length * 2);

		for (int i = 0; i < data.length; ++i) {
			if ((0xff & data[i]) < 0x10)
				hexString.append('0');
			hexString.append(Integer.toString(data[i] & 0xff, 16));
		}

		return hexString.toString();
	}

	/**
	 * 비밀번호 복잡도 검증 - 길이 8~1024, 영문자 또는 특수문자와 숫자를 모두 포함
	 * 
	 * @param newPwd
	 * @return 0: 정상, 1: 길이 오류, 2: 복잡도 미충족
	 */
	public static int checkPasswordComplexity(String newPwd) {
		// Returns 0 as soon as both a letter-or-symbol and a digit have been seen, otherwise 2.
		// Character.isDigit also accepts non-ASCII digits. A null password throws.
		int nErrCode = 0;

		int bLetter = 0;
		int bNumber = 0;

		int nLen = newPwd.length();

		char ch = 0;

		if (nLen < 8 || nLen > 1024) {
			
			nErrCode = 1;

		} else {
			for (int i = 0; i < nLen; i++) {
				ch = newPwd.charAt(i);

				if ((ch >= 0x61 && ch <= 0x7A) || (ch >= 0x41 && ch <= 0x5A)
						|| "~!@#$%^&*()_+|{}:\"<>?`-=\\[];',./'".indexOf(ch) != -1) {
					bLetter = 1;
				}
				if (Character.isDigit(ch))
					bNumber = 1;

				if (bLetter == 1 && bNumber == 1) {
					nErrCode = 0;
					break;
				} else {
					nErrCode = 2;
				}
			}
		}

		return nErrCode;
	}

	/**
	 * 비밀번호 길이 확인과 정책 적합성 검증 루틴
	 * 
	 * @param newPwd
	 * @param seed
	 * @param complexityType
	 * @return 0: 정상, 1/3: 길이 오류, 2/4: 정책 위반
	 */
	public static int checkPasswordPolicy(String newPwd, byte[] seed,
			int complexityType) {
		int nErrCode = 0;

		// Both CoreWrapper calls always run. A complexityType of 1, or anything other than 0 or 2,
		// returns 0 without any check.
		int nLen = CoreWrapper.getInputLengthWithKDF(newPwd, seed);
		int checkResult = CoreWrapper.checkPasswordWithKDF(newPwd, seed, complexityType);
		switch (complexityType) {
		case 0:
			if (nLen < 8 || nLen > 1024) {
				nErrCode = 1;
			} else {
				if (checkResult != 0) {
					nErrCode = 2;
				}
			}
			break;

		case 1:
			break;

		case 2:
			if (nLen < 10 || nLen > 1024) {
				nErrCode = 3;
			} else {
				if (checkResult != 0) {
					nErrCode = 4;
				}
			}
			break;
		}

		return nErrCode;
	}

	/**
	 * 비밀번호 복잡도 검증 - 길이 8~1024, 영문자 또는 특수문자와 숫자를 모두 포함
	 * 
	 * @param newPwd
	 * @return 0: 정상, 1: 길이 오류, 2: 복잡도 미충족
	 */
	public static int checkPasswordComplexityBytes(byte[] newPwd) {
		int nErrCode = 0;

		int bLetter = 0;
		int bNumber = 0;

		int nLen = newPwd.length;

		char ch = 0;

		if (nLen < 8 || nLen > 1024) {
			nErrCode = 1;

		} else {
			for (int i = 0; i < nLen; i++) {
				// Bytes are sign-extended, so 0x80 to 0xFF become chars 0xFF80 to 0xFFFF and match
				// no test. Length is counted in bytes.
				ch = (char) newPwd[i];

				if ((ch >= 0x61 && ch <= 0x7A) || (ch >= 0x41 && ch <= 0x5A)
						|| "~!@#$%^&*()_+|{}:\"<>?`-=\\[];',./'".indexOf(ch) != -1) {
					bLetter = 1;
				}
				if (Character.isDigit(ch))
					bNumber = 1;

				if (bLetter == 1 && bNumber == 1) {
					nErrCode = 0;
					break;
				} else {
					nErrCode = 2;
				}
			}
		}

		return nErrCode;
	}

	/**
	 * 비밀번호 검증 - 길이 10~1024, 영문자, 숫자, 특수문자(또는 공백) 포함, 금지 문자(" ' \ |) 불가
	 * 
	 * @return 0: 정상, 3: 길이 오류, 4: 조합 미충족, 5: 금지 문자 포함
	 */
	public static int validatePassword(String str) {
		// Checks run in the order letter, digit, forbidden character, symbol. A missing letter or
		// digit returns 4 at once. A forbidden character returns 5 even when no symbol is present.
		// Digits here are ASCII 48 to 57 only.
		int errorCode = 0; 
		boolean bLetter = false;
		boolean bNumber = false;
		boolean bSign = false; 

		String strPassword = str;
		int pLength = str.length();
		if (pLength < 10 || pLength > 1024) { 
			errorCode = 3;
		} else {
			for (int i = 0; i < pLength; i++) {
				char ch = strPassword.charAt(i);
				if ((ch >= 0x61 && ch <= 0x7A) || (ch >= 0x41 && ch <= 0x5A)) {
					bLetter = true;
					break;
				}
			}

			if (!bLetter) { 
				errorCode = 4;
			} else {
				for (int i = 0; i < pLength; i++) {
					char ch = strPassword.charAt(i);
					if (ch >= 48 && ch <= 57) {
						bNumber = true;
						break;
					}
				}

				if (!bNumber) { 
					errorCode = 4;
				} else {
					for (int i = 0; i < pLength; i++) {
						char ch = strPassword.charAt(i);
						if ("\"'\\|".indexOf(ch) != -1) { 
							errorCode = 5;
							break;
						}
					}

					for (int i = 0; i < pLength; i++) {
						char ch = strPassword.charAt(i);
						if ("~!@#$%^&*()_+-={}[];:,.<>/?".indexOf(ch) != -1 || ch == ' ') {
							bSign = true;
							break;
						}
					}

					if (!bSign && errorCode == 0) { 
						errorCode = 4;
					}
				}
			}
		}

		return errorCode;
	}

	/**
	 * 비밀번호 검증 - 길이 10~1024, 영문자, 숫자, 특수문자(또는 공백) 포함, 금지 문자(" ' \ |) 불가
	 * 
	 * @return 0: 정상, 3: 길이 오류, 4: 조합 미충족, 5: 금지 문자 포함
	 */
	public static int validatePasswordBytes(byte[] bpw) {
		int errorCode = 0; 
		boolean bLetter = false;
		boolean bNumber = false;
		boolean bSign = false; 

		// Decoding uses the platform default charset, so length counts decoded chars, unlike
		// checkPasswordComplexityBytes, which counts bytes.
		String strPassword = new String(bpw, 0, bpw.length);
		int pLength = strPassword.length();
		if (pLength < 10 || pLength > 1024) { 
			errorCode = 3;
		} else {
			for (int i = 0; i < pLength; i++) {
				char ch = strPassword.charAt(i);
				if ((ch >= 0x61 && ch <= 0x7A) || (ch >= 0x41 && ch <= 0x5A)) {
					bLetter = true;
					break;
				}
			}

			if (!bLetter) { 
				errorCode = 4;
			} else {
				for (int i = 0; i < pLength; i++) {
					char ch = strPassword.charAt(i);
					if (ch >= 48 && ch <= 57) {
						bNumber = true;
						break;
					}
				}

				if (!bNumber) { 
					errorCode = 4;
				} else {
					for (int i = 0; i < pLength; i++) {
						char ch = strPassword.charAt(i);
						if ("\"'\\|".indexOf(ch) != -1) { 
							errorCode = 5;
							break;
						}
					}

					for (int i = 0; i < pLength; i++) {
						char ch = strPassword.charAt(i);
						if ("~!@#$%^&*()_+-={}[];:,.<>/?".indexOf(ch) != -1 || ch == ' ') {
							bSign = true;
							break;
						}
					}

					if (!bSign && errorCode == 0) { 
						errorCode = 4;
					}
				}
			}
		}

		return errorCode;
	} 

	/**
	 * 디바이스 정보확보 정보확보 대상 : MAC, IP, SYSTEM ID, IMSI, PHONE NUMBER
	 * 
	 * @param deviceInfoType
	 * @return "xxx=yyy&zzz=www"
	 */
	public static String buildDeviceInfo(Context context, int deviceInfoType) {
		StringBuilder deviceInfo = new StringBuilder();
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// firstItem decides whether a '&' is needed. Output order is fixed: MAC, IP, SystemID,
		// SubscriberID, PhoneNumber. A type of 0x06 gives "MAC=..&IP=..". Values are not encoded,
		// and a null getter result appears as "null".
		boolean firstItem = false;

		// 0x02: MAC, 0x100: 전체
		if ((deviceInfoType & 0x02) != 0
				|| (deviceInfoType & 0x100) != 0) {
			deviceInfo.append("MAC=" + XecureUtil.getMacAddress(context));
			firstItem = true;
		}

		// 0x04: IP
		if ((deviceInfoType & 0x04) != 0
				|| (deviceInfoType & 0x100) != 0) {
			if (firstItem == true) {
				deviceInfo.append("&");
			}
			deviceInfo.append("IP=" + XecureUtil.getLocalIpAddress(context));
			firstItem = true;
		}

		// 0x08: SYSTEM ID
		if ((deviceInfoType & 0x08) != 0
				|| (deviceInfoType & 0x100) != 0) {
			if (firstItem == true) {
				deviceInfo.append("&");
			}
			deviceInfo.append("SystemID=" + tm.getDeviceId());
			firstItem = true;
		}

		// 0x20: IMSI
		if ((deviceInfoType & 0x20) != 0
				|| (deviceInfoType & 0x100) != 0) {
			if (firstItem == true) {
				deviceInfo.append("&");
			}
			deviceInfo.append("SubscriberID=" + tm.getSubscriberId());
			firstItem = true;
		}

		// 0x10: PHONE NUMBER
		if ((deviceInfoType & 0x10) != 0
				|| (deviceInfoType & 0x100) != 0) {
			if (firstItem == true) {
				deviceInfo.append("&");
			}
			deviceInfo.append("PhoneNumber=" + tm.getLine1Number());
		}

		return deviceInfo.toString();
	}

	/**
	 * 모바일 디바이스 아이피 확보
	 */

	public static String getLocalIpAddress(Context context) {
		// Returns the first non-loopback address in enumeration order, IPv4 or IPv6. Returns null
		// when there is none or on SocketException.
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						return inetAddress.getHostAddress();
					}
				}
			}
		} catch (SocketException ex) {
			XecureLog.error("[Fail getLocalIpAddress.]");
		}

		return null;
	}

	/**
	 * @return mac address
	 */
	public static String getMacAddress(Context context) {
		WifiManager wifiMan = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);

		WifiInfo wifiInfo = wifiMan.getConnectionInfo();
		String macaddress = wifiInfo.getMacAddress();
		// A null MAC becomes "" so that buildDeviceInfo writes "MAC=" rather than "MAC=null".
		if (macaddress == null) {
			macaddress = "";
		}
		return macaddress;
	}

	/**
	 * Extract the CN or OU value from the passed-in DN.
	 */
	public static String extractCommonName(String dn) {
		// The first part starting with "cn=" or "ou=" wins, case-sensitively, so "ou=X,cn=Y"
		// returns "X". A part with a leading space never matches. Returns "" when nothing matches.
		String result = "";
		String[] parts = dn.split(",");

		for (int i = 0; i < parts.length; i++) {
			if (parts[i].startsWith("cn=")) {
				result = parts[i].substring(3);
				return result;
			}

			if (parts[i].startsWith("ou=")) {
				result = parts[i].substring(3);
				return result;
			}
		}

		return result;
	}

}
