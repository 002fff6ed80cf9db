/*
 * Holds the fields of one file to sign as public strings, with a getter for each. Nothing is
 * checked or converted here, so each value is null until assigned from outside, and the getters
 * return exactly what was set.
 */
package kr.go.norletix.vo;

/**
 * 전자서명 대상 파일 한 건 (f_confirmWrite 의 list 항목).
 */
public class SignFiles {
	public String fileName;
	public String fileUrl;
	public String userId;
	public String viewFileKey;
	public String xmlFileName;
	public String docRelDt;
	public String docTypeCode;
	public String rcpNo;
	public String rcpSeq;
	public String sysType;

	public String getFileName() {
		return fileName;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public String getUserId() {
		return userId;
	}

	public String getViewFileKey() {
		return viewFileKey;
	}

	public String getXmlFileName() {
		return xmlFileName;
	}

	public String getDocRelDt() {
		return docRelDt;
	}

	public String getDocTypeCode() {
		return docTypeCode;
	}

	public String getRcpNo() {
		return rcpNo;
	}

	public String getRcpSeq() {
		return rcpSeq;
	}

	public String getSysType() {
		return sysType;
	}
}
