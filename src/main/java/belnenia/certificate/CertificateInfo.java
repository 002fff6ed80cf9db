/*
 * Holds the summary of one certificate read from a storage medium: issuer and subject DN strings,
 * validity dates and a list of policy OIDs, together with the IStorage it came from. The storage
 * is fixed by the constructor and has no setter. Every other field starts null and is filled
 * later, either through the setters or directly, because all fields are public.
 */
package belnenia.certificate;

import java.util.ArrayList;
import java.util.Date;

import belnenia.certificate.media.IStorage;

/**
 * 저장매체에 로딩된 인증서 한 건의 요약 정보 (DN, 유효기간, 정책 OID).
 */
public class CertificateInfo {
	public IStorage storage;
	public String issuerDNStr;
	public String subjectDNStr;
	public Date notAfter;
	public Date notBefore;
	public ArrayList oids;

	public CertificateInfo(IStorage storage) {
		this.storage = storage;
	}

	public IStorage getStorage() {
		return storage;
	}

	public String getIssuerDNStr() {
		return issuerDNStr;
	}

	public void setIssuerDNStr(String issuerDNStr) {
		this.issuerDNStr = issuerDNStr;
	}

	public String getSubjectDNStr() {
		return subjectDNStr;
	}

	public void setSubjectDNStr(String subjectDNStr) {
		this.subjectDNStr = subjectDNStr;
	}

	public Date getNotAfter() {
		return notAfter;
	}

	public void setNotAfter(Date notAfter) {
		this.notAfter = notAfter;
	}

	public Date getNotBefore() {
		return notBefore;
	}

	public void setNotBefore(Date notBefore) {
		this.notBefore = notBefore;
	}

	public ArrayList getOids() {
		return oids;
	}

	public void setOids(ArrayList oids) {
		this.oids = oids;
	}
}
