/*
 * Streaming form of a digested-data structure holding a version, a digest AlgorithmID, a
 * ContentInfoStream and the digest bytes. decode reads them from a DER SEQUENCE in that order,
 * toASN1 builds the same SEQUENCE, and writeTo DER-encodes it onto an output stream. getType
 * reports the digested-data object identifier for this content.
 */
package belnenia.pki.pkcs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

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

public class DigestedDataStream implements ContentStream {

	/**
	 * Only decode sets the version, so instances built by the other constructors carry 0.
	 */
	public int v;

	public ContentInfoStream cis;

	public AlgorithmID aid;

	public byte[] dv;

	public DigestedDataStream() {}

	public DigestedDataStream(InputStream in) throws IOException, PKCSException {
		decode(in);
	}

	public DigestedDataStream(ObjectID contentType, AlgorithmID digestAlgorithm, byte[] digest) {
		this.cis = new ContentInfoStream(contentType);
		this.aid = digestAlgorithm;
		this.dv = digest;
	}

	public DigestedDataStream(ContentStream digestedData, AlgorithmID digestAlgorithm, byte[] digest) throws PKCSException {
		this.cis = new ContentInfoStream(digestedData);
		this.aid = digestAlgorithm;
		this.dv = digest;
	}

	public void decode(InputStream in) throws IOException, PKCSException {
		// A DERInputStream passed in is used directly instead of being wrapped again; the fields
		// are then read strictly in encoding order.
		DERInputStream ds = (in instanceof DERInputStream) ? (DERInputStream) in : new DERInputStream(in);
		DERInputStream s = ds.readSequence();
		v = s.readInteger().intValue();
		aid = new AlgorithmID(s);
		cis = new ContentInfoStream(s);
		dv = s.readOctetStringByteArray();
	}

	public Object getContentInfo() {
		return cis;
	}

	public byte[] getDigest() {
		return dv;
	}

	public AlgorithmID getDigestAlgorithm() {
		return aid;
	}

	public ObjectID getType() {
		return ObjectID.pkcs7_digestedData;
	}

	public int getVersion() {
		return v;
	}

	/**
	 * aid and cis are dereferenced here, so both must be set before encoding.
	 */
	public ASN1 toASN1() throws PKCSException {
		Constructed digestedData = new SEQUENCE();
		digestedData.addComponent(new INTEGER(v));
		digestedData.addComponent(aid.toASN1());
		digestedData.addComponent(cis.toASN1());
		digestedData.addComponent(new OctetString(dv));
		return digestedData;
	}

	public String toString() {
		return toString(false);
	}

	public String toString(boolean detail) {
		StringBuffer buf = new StringBuffer();
		buf.append("버전: " + v + "\n");
		if (aid != null)
			buf.append("다이제스트 알고리즘: "+aid.getName());
		buf.append("내용 정보: " + cis + "\n");
		buf.append("다이제스트: " + JetsUtil.toString(dv));
		return buf.toString();
	}

	/**
	 * PKCSException from building the tree is rethrown as IOException so callers only deal with
	 * stream errors.
	 */
	public void writeTo(OutputStream out) throws IOException {
		try {
			DERCoder.encodeTo(toASN1(), out);
		} catch (PKCSException e) {
			throw new IOException(e.toString());
		}
	}

}
