/*
 * Runs one HTTP exchange on its own thread and keeps the outcome in plain fields, which callers
 * should read only after joining the thread. The constructor used sets the path: without a
 * PackageManager, run posts the body as-is. With one, run sends a multipart upload of the body,
 * the package name and the installed APK file taken from the package's public source directory.
 * Both paths use 7-second connect and read timeouts. On HTTP 200 both keep one nested JSON object
 * from the response.
 */
package com.WellaVik.mVaccine.b2b2c.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

import unnamed.LogWriter;

public final class ServerRequestThread extends Thread{
	/**
	 * Set only when the server answers 200 and the response parses; otherwise it stays null.
	 */
	public JSONObject jsonobj =null;
	public String url=null;
	public String body=null;
	public String packageName=null;

	public PackageManager pm = null;

	/**
	 * Set to true only by postData, once its body has been written and flushed; uploadApk never
	 * changes it.
	 */
	public boolean sent = false;
	/**
	 * Holds the status from postData, or 0 when no response code could be read; uploadApk leaves
	 * it at 0.
	 */
	public int responseCode = 0;
	public static String logTag = "";

	public ServerRequestThread(String url, String body){
		this.url = url;
		this.body = body;
	}

	public ServerRequestThread(String url, String body,
							   String packageName, PackageManager pm){
		this.url = url;
		this.body = body;
		this.packageName = packageName;
		this.pm = pm;
	}

	@Override
	public void run(){
		// A null pm selects postData, even when it comes through the four-argument constructor.
		if(pm==null){
			this.postData();
		}else{
			this.uploadApk();
		}
	}
	
	private void uploadApk(){
		URL url = null;
		try {
			LogWriter.log(logTag, DebugUtil.decode("") + this.url);
			url = new URL(this.url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		
		HttpURLConnection connection = null;
		
		String crlf = DebugUtil.decode("");
	    String twoHyphens = DebugUtil.decode("");
	    String boundary =  DebugUtil.decode("");

		try {
		    connection = (HttpURLConnection) url.openConnection();
		    connection.setConnectTimeout(7000);
		    connection.setReadTimeout(7000);
		    connection.setRequestMethod(DebugUtil.decode(""));
		    
			connection.setRequestProperty(DebugUtil.decode(""), DebugUtil.decode(""));
		    connection.setRequestProperty(DebugUtil.decode(""), DebugUtil.decode(""));
		    connection.setRequestProperty(DebugUtil.decode(""), DebugUtil.decode(""));
		    
		    connection.setDoOutput(true);
		    connection.setDoInput(true);
		    
			// A package that cannot be found throws here, and the catch below prints the error
			// before any bytes are written.
			ApplicationInfo  appInfo = pm.getApplicationInfo(this.packageName, 0);
	    	String sourceDir = appInfo.publicSourceDir;
	    	String label = (String)pm.getApplicationLabel(appInfo);

			String apk_hash = CommonUtil.getAPKHash(sourceDir);
	    	
		    FileInputStream fis = new FileInputStream(sourceDir);
		    // Getting the output stream starts the request, so the method and headers must be set
		    // before this point.
		    DataOutputStream dos = new DataOutputStream(connection.getOutputStream());

		    // multipart 본문: 요청 데이터, 패키지명, apk 파일 순서로 기록
		    dos.writeBytes(DebugUtil.decode(""));
		    dos.writeBytes(DebugUtil.decode("") + this.body + DebugUtil.decode(""));
		    dos.writeBytes(DebugUtil.decode(""));
		    dos.writeBytes(DebugUtil.decode("") + this.packageName + DebugUtil.decode("") + DebugUtil.decode(""));
		    dos.writeBytes(DebugUtil.decode(""));
			LogWriter.log(logTag, DebugUtil.decode("") + this.body);
			LogWriter.log(logTag, DebugUtil.decode("") + this.packageName);
			
		    FileInputStream mFile = new FileInputStream(sourceDir);
		    int i;
		    byte[] buffer = new byte[1024];
		    // Streams the APK in 1 KB chunks, so the whole file never sits in memory; read returns
		    // -1 at end of file.
		    while( (i = mFile.read(buffer)) != -1 ) {
		        dos.write(buffer, 0, i);
		    }
		    dos.writeBytes(DebugUtil.decode(""));
		    dos.writeBytes(DebugUtil.decode(""));
		    
		    mFile.close();

		    dos.flush();
		    dos.close();
		    
		} catch (Exception e) {
		    e.printStackTrace();
		}
		int httpResponseCode = 0;
	    try{
	      // Blocks until the server replies; if it throws, the code stays 0 and no case of the
	      // switch runs.
	      httpResponseCode = connection.getResponseCode();
		  LogWriter.log(logTag, DebugUtil.decode("") + httpResponseCode);
		}catch(Exception e1) {
			e1.printStackTrace();
		}
		
		switch(httpResponseCode) {
			case 200 :
				try {
					InputStream is = connection.getInputStream();
					ByteArrayOutputStream outStream = new ByteArrayOutputStream();
					byte[] byteBuffer = new byte[1024];
					int byteData;
					while((byteData = is.read(byteBuffer, 0, byteBuffer.length)) != -1) {
						outStream.write(byteBuffer, 0, byteData);
					}
					byte[] byteArray = outStream.toByteArray();
					String responseMsg = new String(byteArray);
					// Only the object under one decoded key is kept; a parse failure is printed
					// and leaves jsonobj null.
					jsonobj = new JSONObject(responseMsg).getJSONObject(DebugUtil.decode(""));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
	    connection.disconnect();
	}
	
	private void postData(){
		URL url = null;
		try {
			LogWriter.log(logTag, DebugUtil.decode("") + this.url);
			url = new URL(this.url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		
		HttpURLConnection connection = null;
		
		try {
		    connection = (HttpURLConnection) url.openConnection();
		    connection.setConnectTimeout(7000);
		    connection.setReadTimeout(7000);

			connection.setRequestMethod(DebugUtil.decode(""));
			connection.setRequestProperty(DebugUtil.decode(""), DebugUtil.decode(""));
			connection.setRequestProperty(DebugUtil.decode(""), DebugUtil.decode(""));
			connection.setRequestProperty(DebugUtil.decode(""), DebugUtil.decode(""));

		    connection.setDoOutput(true);
		    connection.setDoInput(true);
		 
		    OutputStream os = connection.getOutputStream();
		    // getBytes uses the platform default charset, which is UTF-8 on Android.
		    os.write(this.body.getBytes());

			os.flush();

			// Reached only after the write and flush succeed, so sent separates a failed request
			// from a failed response.
			sent = true;
		} catch (Exception e) {
			e.printStackTrace();
		}	
		
		int httpResponseCode = 0;
	    try{
	      httpResponseCode = connection.getResponseCode();
		  LogWriter.log(logTag, DebugUtil.decode("") + httpResponseCode);
		}catch(Exception e1) {
			e1.printStackTrace();
		}
		this.responseCode = httpResponseCode;

		switch(httpResponseCode) {
			case 200 :
				try {
					InputStream is = connection.getInputStream();
					ByteArrayOutputStream outStream = new ByteArrayOutputStream();
					byte[] byteBuffer = new byte[1024];
					int byteData;
					while((byteData = is.read(byteBuffer, 0, byteBuffer.length)) != -1) {
						outStream.write(byteBuffer, 0, byteData);
					}
					byte[] byteArray = outStream.toByteArray();
					String responseMsg = new String(byteArray);
					LogWriter.log(logTag, DebugUtil.decode("") + responseMsg);
					jsonobj = new JSONObject(responseMsg).getJSONObject(DebugUtil.decode(""));
					LogWriter.log(logTag, DebugUtil.decode("") + jsonobj);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
		
	    connection.disconnect();
	}
	
	/**
	 * Null until a 200 response has been parsed.
	 */
	public JSONObject getResponseJson(){
		return jsonobj;
	}
	
	public boolean isSent(){
		return sent;
	}
	
	public int getResponseCode(){
		return responseCode;
	}
}
