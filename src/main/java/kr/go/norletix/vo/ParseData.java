/*
 * Holds one signing request as plain fields; getList and getJsonData return the same list of
 * SignFiles, and each field stays null until something outside sets it.
 */
package kr.go.norletix.vo;

import java.util.ArrayList;

/**
 * f_confirmWrite 가 넘기는 전자서명 요청.
 */
public class ParseData {
	public String perm;
	public String signedData;
	public String VID;
	public String fileInfo;
	public ArrayList<SignFiles> list;

	public String getPerm() {
		return perm;
	}

	public String getSignedData() {
		return signedData;
	}

	public String getVID() {
		return VID;
	}

	public String getFileInfo() {
		return fileInfo;
	}

	public ArrayList<SignFiles> getList() {
		return list;
	}

	/** 서명, 업로드할 파일 목록 */
	public ArrayList<SignFiles> getJsonData() {
		return list;
	}
}
