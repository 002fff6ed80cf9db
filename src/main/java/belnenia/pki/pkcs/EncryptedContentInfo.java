/*
 * Keeps an encrypted content structure fully in memory, on top of a stream-based parent class.
 * Decoding copies the parent's content stream into ec, and the key-only setupCipher then decrypts
 * ec into c. An object built with plain content is encrypted by the setupCipher overload that
 * takes an algorithm, which fills ec from c. toASN1 writes the content type, the algorithm and ec
 * as a sequence.
 */
package belnenia.pki.pkcs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.ConSpec;
import belnenia.pki.asn1.Constructed;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.util.In2OutStream;

public class EncryptedContentInfo extends EncryptedContentInfoStream {
	/** Plain content */
	public byte[] c;
	/** Encrypted content */
	public byte[] ec;
	/** Set once this object was filled by decoding */
	public boolean f = false;

	public EncryptedContentInfo() {}

	public EncryptedContentInfo(InputStream in)
		throws IOException, PKCSException {
		try {
			// Goes through decode(ASN1), which sets f.
			decode(new ASN1Info(in).toASN1());
		} catch (ASN1Exception e) {
			throw new PKCSException(e.getMessage());
		}
	}

	public EncryptedContentInfo(ASN1 asn1) throws PKCSException {
		this();
		decode(asn1);
		this.f = true;
	}

	public EncryptedContentInfo(ObjectID contentType, AlgorithmID encAlgo) {
		this();
		this.ct  = contentType;
		this.cea = encAlgo;
		this.f = false;
	}

	public EncryptedContentInfo(ObjectID contentType, byte[] content) {
		this();
		this.c = content;
		this.ct = contentType;
		this.op = Cipher.ENCRYPT_MODE;
		this.f = false;
	}

	public void decode(InputStream in)
		throws IOException, PKCSException {
		// f is set before parsing, so it stays true even if the parent's decode throws.
		f = true;
		super.decode(in);

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// Drains all of the parent's remaining content stream into memory, so the whole encrypted
		// content is held at once.
		In2OutStream i2o = new In2OutStream(this.in, bos);
		i2o.copy();

		ec = bos.toByteArray();
	}

	public void decode(ASN1 in) throws PKCSException {
		f = true;
		try {
			// The ASN1 value is re-encoded to DER and parsed again through the stream path.
			decode(new ByteArrayInputStream(DERCoder.encode(in)));
		} catch (IOException e) {
			throw new PKCSException(e.getMessage());
		}
	}

	/**
	 * For decoded objects the decrypted content wins once it exists, otherwise the encrypted bytes
	 * are returned. For objects built to encrypt, ec wins once produced. Example: after decode and
	 * before setupCipher, c is null, so ec is returned.
	 */
	public byte[] getContent() {
		if (f) {
			if (c != null)
				return c;
			else
				return ec;
		} else {
			if (ec != null)
				return ec;
			else
				return c;
		}
	}

	public byte[] getEncoded() throws PKCSException {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DERCoder.encodeTo(toASN1(), bos);
			return bos.toByteArray();
		} catch (IOException e) {
			throw new PKCSException(e.getMessage());
		}
	}

	public InputStream getInputStream() {
		return new ByteArrayInputStream(getContent());
	}

	public boolean hasContent() {
		return c != null || ec != null;
	}

	public void setContent(byte[] content) {
		this.c = content;
	}

	public void setupCipher(Key key, AlgorithmParameterSpec aps)
		throws NoSuchAlgorithmException, InvalidKeyException, InvalidAlgorithmParameterException {
		super.setupCipher(key, aps);
		// When ec is present, all of it is decrypted in one doFinal call into c; padding and
		// block-size failures surface as InvalidAlgorithmParameterException.
		if (ec != null) {
			try {
				c = cipher.doFinal(ec);
			} catch (BadPaddingException e) {
				throw new InvalidAlgorithmParameterException("패딩 오류: " + e.getMessage());
			} catch (IllegalBlockSizeException e) {
				throw new InvalidAlgorithmParameterException("부적합한 블럭 크기: " + e.getMessage());
			}
		}
	}

	public void setupCipher(AlgorithmID a,
		Key key, AlgorithmParameterSpec aps)
		throws NoSuchAlgorithmException, InvalidKeyException, InvalidAlgorithmParameterException {
		super.setupCipher(a, key, aps);

		// Encryption happens here only when the parent produced a cipher and plain content was
		// set; without content, ec stays null.
		if (cipher != null && c != null) {
			try {
				ec = cipher.doFinal(c);
			} catch (BadPaddingException e) {
				throw new InvalidAlgorithmParameterException("내용 부호화 과정에서 패딩 오류 발생: " + e.getMessage());
			} catch (IllegalBlockSizeException e) {
				throw new InvalidAlgorithmParameterException("내용 부호화에 부적합한 블럭 크기: " + e.getMessage());
			}
		}
	}

	public ASN1 toASN1() throws PKCSException {
		Constructed card = new SEQUENCE();
		card.addComponent(ct);
		card.addComponent(cea.toASN1());

		OctetString oss;

		// A positive bs passes ec as a stream together with bs; otherwise ec goes in as a single
		// byte array. Either way ec must already be set.
		if (bs > 0) {
			oss = new OctetString(
				new ByteArrayInputStream(ec), bs);
		} else {
			oss = new OctetString(ec);
		}

		// The content goes last, wrapped in context tag 0 after the type and algorithm.
		card.addComponent(
			new ConSpec(0, oss, true));
		return card;
	}
}
