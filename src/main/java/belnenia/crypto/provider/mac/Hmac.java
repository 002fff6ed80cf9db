/*
 * Adapts the Spongy Castle HMac to the JCE MacSpi interface. A subclass passes its digest to the
 * constructor, and engineInit keys the HMac with the key's encoded bytes. Update, doFinal and
 * reset all forward to that one HMac, so the output length follows the chosen digest.
 */
package belnenia.crypto.provider.mac;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.MacSpi;

import org.spongycastle.crypto.ExtendedDigest;
import org.spongycastle.crypto.macs.HMac;
import org.spongycastle.crypto.params.KeyParameter;

/**
 * HMAC(RFC 2104) Mac 엔진의 공통 부분. 계산은 Spongy Castle 의 HMac 이 하고, 하위 클래스는 해시를 고른다.
 */
public abstract class Hmac extends MacSpi {
	public HMac mac;

	protected Hmac(ExtendedDigest digest) {
		mac = new HMac(digest);
	}

	protected int engineGetMacLength() {
		return mac.getMacSize();
	}

	protected void engineInit(Key key, AlgorithmParameterSpec params)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		// Any non-null parameter spec is rejected; only the key is used.
		if (params != null)
			throw new InvalidAlgorithmParameterException("매개변수는 필요하지 않습니다.");
		if (key == null || key.getEncoded() == null)
			throw new InvalidKeyException("키가 없습니다.");
		mac.init(new KeyParameter(key.getEncoded()));
	}

	protected void engineUpdate(byte input) {
		mac.update(input);
	}

	protected void engineUpdate(byte[] input, int offset, int len) {
		mac.update(input, offset, len);
	}

	protected byte[] engineDoFinal() {
		// The output buffer is sized from the digest, for example 32 bytes for SHA-256.
		// HMac.doFinal also resets the MAC so it is ready for the next message under the same key.
		byte[] out = new byte[mac.getMacSize()];
		mac.doFinal(out, 0);
		return out;
	}

	protected void engineReset() {
		mac.reset();
	}
}
