package belnenia.crypto.provider.mac;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.MacSpi;

import org.spongycastle.crypto.macs.HMac;
import org.spongycastle.crypto.params.KeyParameter;

/**
 * Mac "HmacSHA1" (RFC 2104, SHA-1). 계산은 Spongy Castle 의 HMac 이 한다.
 */
public class HmacSHA1 extends MacSpi {
	public HMac mac = new HMac(new org.spongycastle.crypto.digests.SHA1Digest());

	protected int engineGetMacLength() {
		return mac.getMacSize();
	}

	protected void engineInit(Key key, AlgorithmParameterSpec params)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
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
		byte[] out = new byte[mac.getMacSize()];
		mac.doFinal(out, 0);
		return out;
	}

	protected void engineReset() {
		mac.reset();
	}
}
