/*
 * Holds debug hooks whose bodies are all empty, plus two string helpers. decode reverses a
 * per-character XOR, and callerTag prefixes a message with the file and method found at a fixed
 * stack depth.
 */
package com.WellaVik.mVaccine.b2b2c.util;

import android.content.Context;

import unnamed.ScanStrings;

/**
 * 디버그 로그 관련 util 클래스
 */
public final class DebugUtil {
	public static final String TAG = "DebugLog";
	
	public DebugUtil(){	} 

	public static void debugInit(){
	}
	
	public static void debugInit(Context context, String appType){
	}
	
	public static void debugClose(){
	}
	
	public static void debugFlush(){
	}
	
	public static void debugLog(String str_log){
	}
	
	public static void debugWarn(String str_warn){
	}
	
	public static void debugInfo(String str_info){
	}
	
	public static void debugStart(){
	}
	
	public static void debugNote(String note){
	}
	
	public static void debugTrace(String trace){
	}
	
	public static void debugEnd(){
	}

	// 문자열 복호화: 뒤에서부터 0x7a, 0x1e 를 번갈아 XOR
	public static String decode(String data) {
		// The last character always takes 0x7a, so the key at each index depends on length: for
		// length 3, indices 2 and 0 use 0x7a and index 1 uses 0x1e.
		char[] d = new char[ data.length() ]; 
		for (int zz = data.length() - 1 ; zz >= 0 ; zz--) {
			d[zz] = (char)( data.charAt(zz) ^ 0x7a ) ; 
			// This decrement moves to the next index within the same pass; an odd-length input
			// breaks here after index 0.
			if (--zz < 0) break; 
			d[zz] = (char)( data.charAt(zz) ^ 0x1e ) ; 
		}
		return new String(d); 
	}


	// 호출한 위치(파일명, 메소드명)를 메시지 앞에 붙임
	public static String callerTag(String comment){
		StackTraceElement[] t = Thread.currentThread().getStackTrace(); 
		// Index 4 relies on the fixed frame layout of the stack array, so calling this from a
		// different depth names a different method.
		StackTraceElement c = t[4]; 
		
		String filename = c.getFileName().replace(ScanStrings.decode(""), "");
		
		return RootingChecker.decode("") + filename + RootingChecker.decode("") + c.getMethodName() + ScanStrings.decode("") + comment;
	}
}
