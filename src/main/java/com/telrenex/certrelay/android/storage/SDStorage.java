package com.telrenex.certrelay.android.storage;

import belnenia.certificate.media.HDDStorage;
import belnenia.certificate.media.IStorage;

/**
 * 외장 저장소(NPKI 폴더)의 인증서 저장매체. 파일 배치는 HDDStorage 와 같다.
 */
public class SDStorage extends HDDStorage {
	public static String ID = "SDStorage";

	public static IStorage createInstance() {
		return new SDStorage();
	}

	@Override
	public String getID() {
		return ID;
	}
}
