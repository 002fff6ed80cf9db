/*
 * Reports whether ADB is reachable on the device. execShell first reads a secure setting and
 * returns true when it equals 1. Otherwise it runs three commands, each decoded by xorDecode and
 * then hexToString, and takes a port from the last data line of the first command's output. It
 * returns true as soon as a data line of the second or third output shows that port in its third
 * column. allSpaceCharToOneSpaceChar collapses runs of spaces so that split yields stable columns.
 */
package net.melvivio.ap.adbobserver;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class ADBCheckObserver {

	// Decodes from the last character backwards, alternating between two XOR keys
	public static String xorDecode(String encodeStr)
	{
		int length = encodeStr.length();
		char[] decodeStr = new char[length];
		
		// Same scheme as in AppCommonUtils, but with keys 0x61 and 0x37; the last character always
		// uses 0x61.
		for(int i = length - 1; i >= 0; i -= 2)
		{
			decodeStr[i] = (char) (encodeStr.charAt(i) ^ 0x61);
			if(i - 1 < 0)
			{
				break;
			}
			decodeStr[i - 1] = (char) (encodeStr.charAt(i - 1) ^ 0x37);
		}
		
		return new String(decodeStr);
	}

	/**
	 * Collapses each run of spaces into one, so "a   b  c" becomes "a b c". Leading and trailing
	 * runs shrink to a single space rather than vanish, and tabs are left untouched.
	 */
	public static String allSpaceCharToOneSpaceChar(String str)
	{
		String returnString = new String();
		boolean beforeSpace = false;
		boolean nowSpace = false;
		
		for(int i=0;i<str.length();i++)
		{
			char ch = str.charAt(i);
			if(ch == ' ')
			{
				if(beforeSpace == true)
				{
					continue;
				}
				else
				{
					beforeSpace = true;
					nowSpace = true;
				}
			}
			else
			{
				nowSpace = false;
			}
			
			beforeSpace = nowSpace;
			returnString += ch;
		}
		
		return returnString;
	}
	
	// Returns true if ADB is enabled, or if the port read from the first command's
	// output shows up in the output of one of the following commands
	public static boolean execShell(Context context){
		boolean adbFlag = false;
		
		Runtime run = Runtime.getRuntime();
		Process proc = null;
		
		BufferedReader reader = null;
		
		String line = null;
		
		long readPort = 0;
		
		try { 
			
			boolean isAdbOn = Settings.Secure.getInt(context.getContentResolver(), xorDecode(""), 0) == 1;
			if(isAdbOn)
			{
				return true;
			}
			
			proc = run.exec(hexToString(xorDecode("")));
			reader = new BufferedReader(new InputStreamReader(proc.getInputStream()));
			
			long port = 0;
			// Starting at -1 makes the first output line count as 0, so it is skipped.
			int lineCount = -1;
			while ((line = reader.readLine()) != null) {
				lineCount++;
				if(lineCount == 0)
				{
					continue;
				}
				
				String resultStr = allSpaceCharToOneSpaceChar(line);
				String[] tokens = resultStr.split(xorDecode(""));
				// port is overwritten on every data line, so only the last line's second column
				// counts, and it stays 0 when there are no data lines. A non-numeric column
				// throws, which makes the whole check return false.
				port = Integer.parseInt(tokens[1]);
			}
			
			proc = run.exec(hexToString(xorDecode("")));
			reader = new BufferedReader(new InputStreamReader(proc.getInputStream()));
			
			lineCount = -1;
			
			while ((line = reader.readLine()) != null) {
				lineCount++;
				if(lineCount == 0)
				{
					continue;
				}
					
				String resultStr = allSpaceCharToOneSpaceChar(line);
				String[] tokens = resultStr.split(xorDecode(""));
				
				// The first data line whose third column equals the stored port returns true.
				readPort = Integer.parseInt(tokens[2]);
				if(readPort == port)
				{
					adbFlag = true;
					return adbFlag;
				}
				
			}
			
			proc = run.exec(hexToString(xorDecode("")));
			reader = new BufferedReader(new InputStreamReader(proc.getInputStream()));
			
			lineCount = -1;
			while ((line = reader.readLine()) != null) {
				lineCount++;
				if(lineCount == 0)
				{
					continue;
				}
				
				//1.1 공백 문자열 변경
				String resultStr = allSpaceCharToOneSpaceChar(line);
				
				//1.2 토큰으로 자름
				String[] tokens = resultStr.split(xorDecode(""));
				
				readPort = Integer.parseInt(tokens[2]);
				if(readPort == port)
				{
					adbFlag = true;
					return adbFlag;
				}	
			}
        } catch(Exception e) {
        	e.printStackTrace();
        	Log.e(xorDecode(""), xorDecode(""));
        } 
		
		return adbFlag;	
	}

	/**
	 * Turns each pair of hex digits into one byte and builds the string with the platform charset,
	 * so "4142" gives "AB". Byte.parseByte rejects pairs above 7f, and an odd length throws at the
	 * last pair.
	 */
	public static String hexToString(String hex) {
        byte[] byteArray = new byte[hex.length() / 2];
        for (int idx = 0, byteArrayIdx = 0; idx < hex.length(); idx += 2, byteArrayIdx++)
            byteArray[byteArrayIdx] = Byte.parseByte(hex.substring(idx, idx + 2), 16);
        
        String returnString = new String(byteArray);
        return returnString;
    }
	
}
