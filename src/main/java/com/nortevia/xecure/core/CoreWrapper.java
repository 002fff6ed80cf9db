/*
 * Loads two native libraries once, on first use of the class, then hands their file locations and
 * the app's storage paths to native code; every other member is a native entry point declared
 * here. The static initializer gets the application context, works out the directories and calls
 * loadNativeLibs. That method loads the crypto library and then the client library, calls init,
 * and finally calls setSDCardPath. A native method called before its library is loaded throws
 * UnsatisfiedLinkError. Touching the class in any way, for example through ensureLoaded, runs the
 * initializer first, so callers never see that error.
 */
package com.nortevia.xecure.core;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.nortevia.xecure.XApplication;
import com.nortevia.xecure.util.EnvironmentConfig;

import unnamed.XecureLog;

public class CoreWrapper {

	static {
		// XApplication.getContext() must already return a context when the class is first touched.
		// getFileStreamPath("") resolves to the app's private files directory itself, and
		// getFileStreamPath("res") resolves to a "res" entry inside it; neither call creates
		// anything on disk.
		Context context = XApplication.getContext();
		// If anything thrown here escapes, for instance an UnsatisfiedLinkError from the fallback
		// System.load, class initialization fails. Every later use of CoreWrapper then throws
		// NoClassDefFoundError instead of retrying.
		loadNativeLibs(context.getFileStreamPath("").getPath(), context.getFileStreamPath("res").getPath());
	}

	// Calling this forces class initialization, which loads the native libraries.
	public static void ensureLoaded() {}
	
	/**
	 * Public and callable directly, but normally reached only from the static initializer. The
	 * order inside matters: both libraries load before init, and init runs before setSDCardPath,
	 * because those native methods only resolve once the libraries are in the process.
	 */
	public static void loadNativeLibs(String filesDirPath, String resDirPath) {
		// Picks the fallback directory and always ends it with a slash, because file names are
		// appended directly. A preloaded build uses /system/lib/. Otherwise the SDK level decides:
		// GINGERBREAD is API 9, so API 10 and above use nativeLibraryDir, while API 9 and below
		// use dataDir + "/lib/". For example, API 8 with dataDir /data/data/x gives
		// /data/data/x/lib/.
		String libraryPath = EnvironmentConfig.mPreloaded ? 
				"/system/lib/" : 
				(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) ? 
						(XApplication.getContext().getApplicationInfo().nativeLibraryDir+"/") :
						(XApplication.getContext().getApplicationInfo().dataDir+"/lib/");
		
		// Crypto library
		try {
			// loadLibrary expects a bare name and maps it to lib<name>.so on the library search
			// path. If that fails, the same name is turned into an absolute path such as
			// libraryPath + "libabc.so". Only the first attempt is guarded; an
			// UnsatisfiedLinkError from System.load propagates out.
			System.loadLibrary(EnvironmentConfig.mXecureCryptoLibFilePath);
			XecureLog.debug("libname : "+EnvironmentConfig.mXecureCryptoLibFilePath);
		} catch (UnsatisfiedLinkError e) {
			System.load(libraryPath+"lib"+EnvironmentConfig.mXecureCryptoLibFilePath+".so");
			XecureLog.debug("libname : "+libraryPath+"lib"+EnvironmentConfig.mXecureCryptoLibFilePath+".so");
		}
		
		// XWClientLib
		try {
			// Same two-step load as the crypto library, run only after the crypto library has
			// loaded successfully.
			System.loadLibrary(EnvironmentConfig.mXWClientLibFilePath);
			XecureLog.debug("libname : "+EnvironmentConfig.mXWClientLibFilePath);
		} catch (UnsatisfiedLinkError e) {
			System.load(libraryPath+"lib"+EnvironmentConfig.mXWClientLibFilePath+".so");
			XecureLog.debug("libname : "+libraryPath+"lib"+EnvironmentConfig.mXWClientLibFilePath+".so");
		}

		// Set cert manager vm path
		String aCMVPPath = libraryPath+"lib"+EnvironmentConfig.mXecureCryptoLibFilePath+".so";
		// The path is always built from libraryPath, even when loadLibrary succeeded through the
		// system search path. It therefore names where the file is expected to be, not necessarily
		// where it was actually loaded from.
		XecureLog.debug("aCMVPPath : "+aCMVPPath);
		
		// Native init receives the files directory, the res path and the crypto library path
		// computed above. It needs its implementation from the libraries loaded just before it.
		init(filesDirPath, resDirPath, aCMVPPath);
		
		// sd card path
		String extStorageState = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED and MEDIA_MOUNTED_READ_ONLY report the real external storage
		// directory. Every other state, such as removed or unmounted, falls back to the fixed
		// "/sdcard" string, so native code always receives a non-null path.
		String extStoragePath = null;
		if(extStorageState.equals(Environment.MEDIA_MOUNTED) || extStorageState.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
			extStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();
		} else {
			extStoragePath = "/sdcard";
		}
		CoreWrapper.setSDCardPath(extStoragePath);
	}

    /**
     * Called once from loadNativeLibs with the three paths computed there.
     */
    public static native void init(String filesDirPath, String resDirPath, String cmvpPath);
	
    /**
     * The plain and WithKDF variants take the same kind of target. Plain variants carry the secret
     * as password bytes, while WithKDF variants take a salt path and IV or salt parameters
     * instead.
     */
    public static native int saveCert(String saveDir, byte[] cert, int cryptoType, int curveType, int blockSize, int cryptoBlockCount);
    public static native int saveCertWithKDF(String saveDir, byte[] cert, String hkdfSaltPath, int curveType, int blockSize, int cryptoBlockCount, int hkdfIvCount);
    public static native String getCertInfoEx(String saveDir, String cert, int index, int allVerifyCert, int version);
    public static native int checkPasswordWithKDF(String filePath, byte[] hkdfSaltPath, int hkdfIvCount);
    
    /**
     * The leading long progress value matches the parameter type of the get*Percent and
     * set*IsCancel methods further down, which take the same long.
     */
    public static native int signDataAdd(long progress, String savePath, int index, String signAlgorithm, byte[] data, String cert, String[] extraCert, int fileSave, int signAttribute);
    public static native int signDataCMS(long progress, String savePath, int index, String signAlgorithm, byte[] data, String cert, String[] extraCert, int fileSave, int signAttribute);
    public static native int signDataCMSWithKDF(long progress, String savePath, int index, String signAlgorithm, byte[] data, String cert, String hkdfSaltPath, String[] extraCert, int fileSave);
    
    public static native int verifyCertOwner(int allVerifyCert, int index, String certPath, byte[] certPassword, byte[] derCert);
    public static native int verifyCert(int allVerifyCert, int index, String certPath, int certType);
    public static native int verifyCertOwnerWithKDF(int index, String certPath, byte[] hkdfSaltPath, String hkdfSalt, String derCert);
    
    public static native int verifyPassword(int allVerifyCert, int index, String certPath, byte[] certPassword);
    public static native int verifyPasswordWithKDF(int index, String certPath, byte[] hkdfSaltPath, String hkdfSalt);
    
    public static native void destroy();
    
    public static native String getSessionList();
    public static native String getSessionDetail(String sessionKey);
    public static native String getSessionServerCert(String sessionKey);
    public static native String getSessionClientRDN(String sessionKey);
    public static native int getSessionClientMedia(String sessionKey);
    public static native int deleteSession(String sessionKey);
    
    public static native void setError(int e);
    public static native void setLogLevel(int level);
    public static native int getProxyUsage();
    public static native int setProxyUsage(int use);
    public static native String importCertSubjectDN(int no, String pwd, String salt, String subjectDN, String pwdSet);
    public static native int deleteCertificateWithSubjectDN(int no, int cryptoType, String DN);
    /**
     * Results come back through the array arguments, which native code fills. The caller has to
     * allocate these arrays before the call.
     */
    public static native int getEnvelopeTypeAndCertSerial(String filepath, int[] cryptoType, String[] serialNumber);
    public static native int getEnvelopedFileInfo(long progressData, String filepath, int[] cryptoType, String[] recipientCertSerial, String[] plainFilePath);
    public static native String getAttribute(long progressData, String attribute);
    /**
     * This is the only method in this group that takes an Android Context, giving native code
     * access to it.
     */
    public static native String blockEncEx(long progressData, String password, String inputString, String savePath, String inputFileName, String cert, Context aInstance);
    public static native String blockEncBin(long progressData, String password, String savePath, byte[] inputData, int inputLen, String inputFileName, String cert);
    public static native void setAttribute(long progressData, String attribute, String value);
    public static native String verifyRootCaCert(int allVerifyCert, int index, String certPath);
    public static native int getInputLengthWithKDF(String hkdfSaltPath, byte[] derCert);
    
    public static native int setExternalPath(String externalPath);
    public static native String getExternalPath();
    
    /**
     * Each of these takes only the long progress value that was passed to a download, sign,
     * envelope or upload call.
     */
    public static native int getDownloadPercent(long progress);
    public static native String getSignFileName(long progress);
    public static native int setDownloadIsCancel(long progress);
    public static native int getSignPercent(long progress);
    public static native int setSignIsCancel(long progress);
    public static native int getEnvelopePercent(long progress);
    public static native String getEnvelopeFileName(long progress);
    public static native int setEnvelopeIsCancel(long progress);
    
    public static native String envelopeDataWithPasswd(String plainData, int useCPCode, byte[] ucPassword);
    public static native String deEnvelopeDataWithPasswd(String envelopedData, byte[] ucPassword);
    public static native int envelopeFileWithPasswd(long progress, String plainFilePath, String envFileSavePath, byte[] ucPassword);
    public static native int getUploadPercent(long progress);
    public static native int setUploadIsCancel(long progress);
    public static native String getDeEnvelopeFileName(long progress);
    public static native int getDeEnvelopePercent(long progress);
    public static native int setDeEnvelopeIsCancel(long progress);
    public static native int deenvelopeFileWithPasswd(long progress, String envFilepath, String decFileSavePath, byte[] ucPassword);
    
    public static native String getVersion();
    public static native String getMediaList(int kind, int from, int to);

    /**
     * resetError, lastErrCode and lastErrMsg take no arguments, so any error state they read or
     * clear lives on the native side between calls.
     */
    public static native void resetError();
    public static native int lastErrCode();
    public static native String lastErrMsg();
    public static native String hashData(String data, int hashONum);

    public static native String getCertTree(int allVerifyCert, int sign_vid, int alg_oid, int vtype, String certPath, String certPW);

    public static native String getVidInfo();

    /**
     * outSignedData is an output array that native code writes into, alongside the int result.
     */
    public static native int signFileInfo(long handle, String filepath, int type, String vid, String alg_oid, byte[] certedData, String extra, String[] outSignedData, int certInfo);
    public static native int signFileInfoWithKDF(long handle, String filepath, int type, String vid, String alg_oid, byte[] certedData, String salt_path, String extra, String[] outSignedData, int certInfo);
    public static native String fileSign(long handle, int type, String filepath, String savePath, String vid, String alg_oid, String cert, byte[] certPW, String extra, String outFileName);

    public static native int clearCachedData(String key, int type);
    public static native int hasCachedData(String key, long time);

    static public native int setValidChkMode(int chk);
    static public native int getValidChkMode();
    static public native int setIssuerConvertTable(String url, String cp_num, String cp_passwd, int rand);
    static public native int setIdNum(byte[] idNum);
    static public native int setIdNumWithKDF(byte[] hkdfSaltPath, String salt);
    static public native int envelopIdNum(long progress, String cert, int index, String certPath, byte[] certPW, int pwdLen, String extra);
    static public native int envelopIdNumWithKDF(long progress, String cert, int index, String certPath, byte[] hkdfSaltPath, String salt, String extra);
    static public native int getPlainData(String env_data, String[] out_plain_data, String[] out_sign_data);

    static public native String verifySignedData(String signedData, int vtype, String vid);

    static public native int requestCertificate(int allVerifyCert, String certPath, int timeoutFlag, String certPW, String certDN, int certValidtime, byte[] savePassword, int pwdLen, String extra, String host);
    static public native int requestCertificateWithKDF(int allVerifyCert, String certPath, int timeoutFlag, String certPW, String certDN, int certValidtime, byte[] hkdfSaltPath, String salt, int pwdLen, String extra, String host);
    static public native int reissueCertificate(int allVerifyCert, String certPath, int timeoutFlag, String certPW, String certDN, int pwdLen, byte[] savePassword);
    static public native int reissueCertificateWithKDF(int allVerifyCert, String certPath, int timeoutFlag, String certPW, String certDN, int pwdLen, byte[] hkdfSaltPath, String salt);
    static public native int renewCertificate(int allVerifyCert, String certPath, String certDN, int sign_vid, int timeoutFlag, byte[] certPW, byte[] savePassword, int pwdLen);
    static public native int renewCertificateWithKDF(int allVerifyCert, String certPath, String certDN, int sign_vid, int timeoutFlag, byte[] hkdfSaltPath, String hkdfIvPath, String iv, int cryptoBlockCount);
    static public native int revokeCertificate(int allVerifyCert, String certPath, String certDN, int sign_vid, int timeoutFlag, int reason, int pwdLen, byte[] certPW);
    static public native int revokeCertificateWithKDF(int allVerifyCert, String certPath, String certDN, int sign_vid, int timeoutFlag, int reason, int pwdLen, byte[] hkdfSaltPath, String salt);
    
    static public native int importCert(int no, String pwd, String salt, String ca_passwd, String srvcert_dn, String srvcode, String key_str, String oname);
    static public native int exportCert(int no, String pwd, byte[] salt, byte[] key, String subjectDN);
    /**
     * CopyCertToUsimWithXK calls getExportRawSignCert and getExportRawSignKey with a media id and
     * a certificate string. It treats a result of length below 1 as a read failure.
     */
    static public native byte[] getExportRawSignCert(int mediaId, String certPath);
    static public native byte[] getExportRawSignKey(int mediaId, String certPath);
    static public native byte[] getExportRawKmCert(int mediaId, String certPath);
    static public native byte[] getExportRawKmKey(int mediaId, String certPath);
    static public native int putCACert(int no, String pwd, String srvcode);
    static public native int deleteCertificate(int no, int skm_set, String pwd, String old_pwd);
    static public native int changeCertPassword(int no, String pwd, byte[] old_pwd, byte[] new_pwd);
    static public native int changeCertPasswordWithKDF(int no, String pwd, byte[] old_iv_path, String old_salt_dn, String new_iv_path_salt_dn);
    static public native int initSoftwareToken();
    static public native int loginPKCS11(String passwd, String hsmDict);
    static public native int isSoftwareTokenPINLocked();
    static public native int changeSoftwareTokenPIN(String old_passwd, String passwd);
    static public native int lockSoftwareTokenPIN();
    /**
     * Called at the end of loadNativeLibs with either the mounted external storage path or
     * "/sdcard".
     */
    static public native int setSDCardPath(String root_path);
    
    static public native String downloadFile(long progress, String url, String filename, String save_filename, String userAgent, int timeoutsec, String certPW, String certDN, String encodeType, int bUsePost);
    static public native String downloadFileCookie(long progress, String url, String filename, String save_filename, String userAgent, int timeoutsec, String certPW, String certDN, String encodeType, String cookie, int bUsePost);
    static public native String uploadFile(long progress, String url, String filename, String save_filename, String userAgent, int timeoutsec, String certPW, String certDN, int isCancel);
    static public native String uploadFileCookie(long progress, String url, String filename, String save_filename, String userAgent, int timeoutsec, String certPW, String certDN, String cookie, int isCancel);

    static public native String deEnvelopeDataWithCertWithKDF(String enveloped_data, int index, String cert, byte[] salt, String dn);
    static public native String deEnvelopeDataWithCert(String enveloped_data, int index, String cert, byte[] password);
    static public native int envelopeFileWithCert(long progress, String plain_filename, String result_filename, String cert, String filename);
    static public native int envelopeFileWithPEM(long progress, String plain_filename, String result_filename, String xeccParam, String filename);
    static public native int deenvelopeFileWithCert(long progress, String env_filename, String plain_filename, int index, String cert, byte[] pass);
    static public native String envelopeDataWithCert(String plain_data, int ncert, String cert, String ucPassword);
    static public native String envelopeDataWithPEM(String plain_data, int ncert, String cert);
    static public native byte[] blockDecBin(String raw_data, String passwdSrc);
    static public native String blockDecEx(String inputString, String password, String outputPath);
    
    static public native void setHostName(long progress, String host);
    static public native int importCertificateWithDer(int no, String ca_passwd, String srvcert_dn, String srvcode, String key_str, String oname, int no_lock);

}
