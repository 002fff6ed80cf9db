/*
 * Process-wide static log gate. One level threshold decides which calls pass, and two flags send
 * each passing message to Logcat, LogFileWriter or both. setLevelFromString sets the threshold,
 * and every log method compares against it.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public class AppLogger2 {
	public  static int LEVEL_ERROR =  5;
	public  static int LEVEL_WARN =  4;
	public  static int LEVEL_INFO =  3;
	public  static int LEVEL_DEBUG =  2;
	public  static int LEVEL_VERBOSE =  1;
	public  static int LEVEL_NONE =  0;
	public  static int LEVEL_ALL =  999;
	/**
	 * The default 0 is at or below every method's level, so all four log methods pass until a
	 * level is set.
	 */
	public static int level = LEVEL_NONE;
	
	public static boolean logcatEnabled = true;
	public static boolean fileEnabled = false;
		
	public static void setLevelFromString(String logtype, Context context){
		// A method logs when level <= its own level. "Y" maps to LEVEL_NONE (0), which lets
		// everything through. An unrecognised string maps to LEVEL_ALL (999), which blocks all
		// four methods. For example, "WARN" gives 4, so logWarn (4) passes but logInfo (3) does
		// not. A null logtype throws NullPointerException.
		level = logtype.equals("Y") ? AppLogger2.LEVEL_NONE : 
			logtype.equals("ERROR") ? AppLogger2.LEVEL_ERROR : 
				logtype.equals("WARN") ? AppLogger2.LEVEL_WARN : 
					logtype.equals("INFO") ? AppLogger2.LEVEL_INFO : 
						logtype.equals("DEBUG") ? AppLogger2.LEVEL_DEBUG : 
							logtype.equals("VERBOSE") ? AppLogger2.LEVEL_VERBOSE : 
								AppLogger2.LEVEL_ALL;  
	}
	
	public static void logDebug(String tag, String msg){	
		if(level <= AppLogger2.LEVEL_DEBUG){
			
			if(logcatEnabled)
				Log.d(tag, msg);			
			
			// File output does not depend on logcatEnabled, so one call can write to both.
			if(fileEnabled)
				LogFileWriter.write("%s \t %s", tag, msg);
		}
	}
	
	public static void setLogcatEnabled(boolean enabled) {
		logcatEnabled = enabled;
	}
	
	public static void logInfo(String tag, String msg){
		if(level <= AppLogger2.LEVEL_INFO){
			if(logcatEnabled)
				Log.i(tag, msg);			
			
			// 파일 로그 설정 결과에 따라 분기 처리
			if(fileEnabled)
				LogFileWriter.write("%s \t %s", tag, msg);		
		}
	}
	
	public static void logVerbose(String tag, String msg){
		
		if(level <= AppLogger2.LEVEL_VERBOSE){
			
			if(logcatEnabled)
				Log.v(tag, msg);
						
			// 파일 로그 설정 결과에 따라 분기 처리
			if(fileEnabled)	
				LogFileWriter.write("%s \t %s", tag, msg);				
		}
	}
	
	public static void logWarn(String tag, String msg){
		if(level <= AppLogger2.LEVEL_WARN){
			
			if(logcatEnabled)
				Log.w(tag, msg);			
			
			// 파일 로그 설정 결과에 따라 분기 처리
			if(fileEnabled)
				LogFileWriter.write("%s \t %s", tag, msg);	
		}
	}
}
