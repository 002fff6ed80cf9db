/*
 * Keeps a process-wide SQLite helper that stores a list of entries, each row read back as a map of
 * five string columns. getInstance creates the helper once. Every read or write goes through
 * openDatabase, which stores the writable handle in the shared db field so that closeDatabase can
 * close it later. renewalVList takes the maps from getVList and deletes the rows of packages the
 * PackageManager cannot resolve. SQL text is built from decoded constants joined with the caller's
 * arguments.
 */
package com.WellaVik.mVaccine.b2b2c.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.LogWriter;

/**
 * sqlite DB 를 접근하기 위한 메소드 관리
 */

public final class DBManager extends SQLiteOpenHelper{
	/**
	 * Filled on the first getInstance call; every later call returns this same object whatever
	 * arguments it passes.
	 */
	public static DBManager instance = null;
	/**
	 * Last handle obtained by openDatabase; after closeDatabase closes it, the next openDatabase
	 * call gets a fresh one from getWritableDatabase.
	 */
	public SQLiteDatabase db;
	public static String logTag = "";
    public DBManager(
		Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	/**
	 * Synchronized so concurrent callers cannot interleave the fetch with the field assignment.
	 */
	private synchronized SQLiteDatabase openDatabase(){
		db=this.getWritableDatabase();
		return db;
	}

	/**
	 * Lazy creation under the class lock: only the first caller's context, name, factory and
	 * version are used.
	 */
	public static synchronized DBManager getInstance(Context context, 
		String name, SQLiteDatabase.CursorFactory factory, int version) {
		if (instance == null) {
			instance = new DBManager(context, name, factory, version);
		}
		return instance;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// SQLiteOpenHelper calls this once, when the database file is first created, so the
		// decoded statement runs only on a fresh install.
		db.execSQL(RootingChecker.decode(""));
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public synchronized void closeDatabase(){
		// Guards against a close before any openDatabase call has assigned db.
		if(db!=null){
			db.close();
		}
	}
	
	public void deleteVList(){
		this.openDatabase().execSQL(RootingChecker.decode(""));
	}
	
	public void deleteVList(String mpackageName){
		// The package name is placed between two decoded fragments to form one statement;
		// renewalVList calls this once for each package it cannot resolve.
		this.openDatabase().execSQL(RootingChecker.decode("") + mpackageName + DebugUtil.decode(""));
	}
	
	/**
	 * Returns one map per row, keyed by decoded column names; the list is empty when the cursor is
	 * null or has no rows.
	 */
	public ArrayList getVList(){
		boolean flag = true;
		
		LogWriter.log(logTag, RootingChecker.decode(""));
		ArrayList result = new ArrayList();

		Cursor cursor = this.openDatabase().rawQuery(DebugUtil.decode(""), null);

		// The flag skips the loop for an empty result, since moveToFirst on zero rows leaves no
		// row for the getString calls to read.
		if (cursor == null || cursor.getCount() == 0) {
			flag = false;
		} else {
			cursor.moveToFirst();
		}
		
		if (flag) {
			try{
				do {
	
					Map<String, String> map = new HashMap<String, String>();
					map.put(RootingChecker.decode(""), cursor.getString(0));
					map.put(DebugUtil.decode(""), cursor.getString(1));
					map.put(RootingChecker.decode(""), cursor.getString(2));
					map.put(DebugUtil.decode(""), cursor.getString(3));
					map.put(RootingChecker.decode(""), cursor.getString(4));
					LogWriter.log(logTag, DebugUtil.decode("") + cursor.getString(2) + RootingChecker.decode("") + cursor.getString(3));
	
					result.add(map);
				} while (cursor.moveToNext());
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				if(cursor!=null&&!cursor.isClosed()){
					cursor.close();
				}
			}
		}
		LogWriter.log(logTag, DebugUtil.decode("") + result.size());
		return result;
	}
	
    /**
     * The four values become one inserted row; if the file name contains a decoded marker, a
     * decoded substring is first removed from it.
     */
    public void insertVList(String appVersion, String virusName, String fileName, String category){
        LogWriter.log(logTag, DebugUtil.decode("") + virusName + RootingChecker.decode("") + fileName);
        if(fileName.contains(DebugUtil.decode(""))){
            fileName = fileName.replace(RootingChecker.decode(""), "");
        }
		this.openDatabase().execSQL(DebugUtil.decode("") + appVersion + RootingChecker.decode("") + virusName + DebugUtil.decode("") + fileName + RootingChecker.decode("") + category + DebugUtil.decode(""));
	}
	
	/**
	 * Each map's package-name entry is looked up; a lookup that throws or returns null deletes
	 * that package's rows. The list is returned as it was passed, and only the database changes.
	 */
	public ArrayList renewalVList(PackageManager pm, ArrayList vlist){
		LogWriter.log(logTag, RootingChecker.decode(""));
		Map<String, String> onemap = new HashMap<String, String>();
		
		for(int vindex = 0; vindex < vlist.size(); vindex ++){
			onemap = (Map<String, String>)vlist.get(vindex);
			String pname = onemap.get(DebugUtil.decode(""));
			LogWriter.log(logTag, RootingChecker.decode("") + pname);
			try{
				if(pm.getPackageInfo(pname, 0)==null)throw new Exception();
			}catch(Exception e){
				this.deleteVList(onemap.get(DebugUtil.decode("")));
			}
		}
		
		return vlist;
	}
	
	/**
	 * Returns true at the first row whose third column equals value. A null value or null column
	 * throws inside the try, so false comes back unless a match was found earlier.
	 */
	public boolean checkVList(String value){
		boolean check = false;
		boolean flag = true;

		Cursor cursor = this.openDatabase().rawQuery(DebugUtil.decode(""), null);

		if (cursor == null || cursor.getCount() == 0) {
			flag = false;
		} else {
			cursor.moveToFirst();
		}
		
		if (flag) {
			try{
				do {
	
					if(value.equals(cursor.getString(2))||cursor.getString(2).equals(value)){
						check = true;
						break;
					}
				}while(cursor.moveToNext());
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				if(cursor!=null&&!cursor.isClosed()){
					cursor.close();
				}
			}
		}	
		return check;
	}
	
	/**
	 * Runs the caller's SQL and then closes the shared handle, so the next method call reopens it
	 * through openDatabase.
	 */
	public void execSQL(String sql){
		this.openDatabase().execSQL(sql);
		this.closeDatabase();
	}
}
