/*
 * In-memory form of a digested-data structure: it reuses the version, algorithm and digest fields
 * of DigestedDataStream but keeps its content in a ContentInfo, leaving the inherited
 * ContentInfoStream null. Decoding reads a SEQUENCE of version INTEGER, AlgorithmID, ContentInfo
 * and digest OCTET STRING, and toASN1 writes the same four fields back in that order. Because
 * getContentInfo, toASN1 and toString(boolean) are overridden, the inherited writeTo and toString
 * work on the ContentInfo.
 */
package belnenia.pki.pkcs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.Constructed;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.DERInputStream;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.util.JetsUtil;

public class DigestedData extends DigestedDataStream implements Content {

	public ContentInfo ci;

	public DigestedData() {}

	public DigestedData(InputStream in) throws IOException, PKCSException {
		decode(in);
	}

	public DigestedData(ASN1 asn1) throws PKCSException {
		decode(asn1);
	}

	/**
	 * Neither building constructor sets the version, so it is encoded as 0 unless decode has run.
	 */
	public DigestedData(ObjectID contentType, AlgorithmID digestAlgorithm, byte[] digest) {
		this.ci = new ContentInfo(contentType);
		this.aid = digestAlgorithm;
		this.dv = digest;
	}

	public DigestedData(Content content, AlgorithmID digestAlgorithm, byte[] digest) throws PKCSException {
		this.ci = new ContentInfo(content);
		this.aid = digestAlgorithm;
		this.dv = digest;
	}

	public void decode(InputStream in) throws IOException, PKCSException {
		DERInputStream ds = (in instanceof DERInputStream) ? (DERInputStream) in : new DERInputStream(in);
		DERInputStream s = ds.readSequence();
		v = s.readInteger().intValue();
		aid = new AlgorithmID(s);
		ci = new ContentInfo(s);
		dv = s.readOctetStringByteArray();
	}

	/**
	 * The ASN1 tree is DER-encoded and parsed again through the stream decoder, so both decode
	 * paths share one parser; read errors surface as PKCSException.
	 */
	public void decode(ASN1 value) throws PKCSException {
		try {
			decode(new ByteArrayInputStream(DERCoder.encode(value)));
		} catch (IOException e) {
			throw new PKCSException(e.getMessage());
		}
	}

	public Object getContentInfo() {
		return ci;
	}

	/**
	 * Encodes into memory so an IOException from the encoder reaches the caller as PKCSException.
	 */
	public byte[] getEncoded() throws PKCSException {
		try {
			ByteArrayOutputStream s = new ByteArrayOutputStream();
			DERCoder.encodeTo(toASN1(), s);
			return s.toByteArray();
		} catch (IOException e) {
			throw new PKCSException(e.getMessage());
		}
	}

	public ASN1 toASN1() throws PKCSException {
		Constructed digestedData = new SEQUENCE();
		digestedData.addComponent(new INTEGER(v));
		digestedData.addComponent(aid.toASN1());
		digestedData.addComponent(ci.toASN1());
		digestedData.addComponent(new OctetString(dv));
		return digestedData;
	}

	public String toString(boolean detail) {
		StringBuffer buf = new StringBuffer();
		buf.append("버전: " + v + "\n");
		if (aid != null)
			buf.append("다이제스트 알고리즘: "+aid.getName());
		buf.append("내용 정보: " + ci + "\n");
		buf.append("다이제스트: " + JetsUtil.toString(dv));
		return buf.toString();
	}

}
