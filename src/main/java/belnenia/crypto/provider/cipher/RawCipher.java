/*
 * Implements the CipherSpi buffering, block splitting and PKCS#5 padding shared by the toolkit's
 * symmetric ciphers. Input from update and doFinal collects in buf. process cuts whole blocks from
 * it, sends them one at a time to the subclass's encrypt or decrypt, and keeps the remainder for
 * the next call. Mode and padding must be chosen before initialisation, because initEngine reads
 * mode to decide whether an IV is needed and which wrapper to build.
 */
package belnenia.crypto.provider.cipher;

import java.io.ByteArrayOutputStream;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;

import org.spongycastle.crypto.BlockCipher;
import org.spongycastle.crypto.CipherParameters;
import org.spongycastle.crypto.modes.CBCBlockCipher;
import org.spongycastle.crypto.modes.CFBBlockCipher;
import org.spongycastle.crypto.modes.OFBBlockCipher;
import org.spongycastle.crypto.params.KeyParameter;
import org.spongycastle.crypto.params.ParametersWithIV;

/**
 * JeTS 대칭키 암호 엔진의 공통 부분. 하위 클래스는 한 블록(스트림 암호는 임의 길이)의 암복호
 * (encrypt/decrypt)와 키 설정(engineInit)을 제공하고, 여기서는 블록 나누기와 PKCS5 패딩을 한다.
 * 모드: 1 = ECB, 2 = CBC, 3 = OFB, 4 = CFB. Spongy Castle 엔진을 쓰는 하위 클래스는 engineInit 에서
 * initEngine 만 부르면 된다.
 */
public abstract class RawCipher extends CipherSpi {
	public int mode = 1;
	public boolean padding = false;
	public int opmode = Cipher.ENCRYPT_MODE;
	/**
	 * Bytes received but not yet processed. After an update this is less than one block, or up to
	 * one full block when decrypting with padding.
	 */
	public ByteArrayOutputStream buf = new ByteArrayOutputStream();

	/** 블록들을 암호화한다. 기본은 initEngine 으로 만든 모드 암호(bc)로 처리한다. */
	public void encrypt(byte[] in, int inOff, int len, byte[] out, int outOff) {
		// The direction is fixed when initEngine initialises bc, so this method and decrypt run
		// the same code. bc stays null until initEngine runs.
		processBlocks(in, inOff, len, out, outOff);
	}

	/** 블록들을 복호화한다. 기본은 initEngine 으로 만든 모드 암호(bc)로 처리한다. */
	public void decrypt(byte[] in, int inOff, int len, byte[] out, int outOff) {
		processBlocks(in, inOff, len, out, outOff);
	}

	public abstract int getBlockSize();

	public abstract String getName();

	public byte[] engineGetIV() {
		// Returns a copy so callers cannot change the stored IV. It is null in ECB, where
		// initEngine stores no IV, and before initialisation.
		return iv == null ? null : iv.clone();
	}

	public abstract void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
			throws InvalidKeyException, InvalidAlgorithmParameterException;

	/** 모드를 설정한다. 지원하면 true. */
	public boolean setMode(int mode, int len) {
		// The len argument is not used. Any code outside 1 to 4 is refused, including the 0 that
		// engineSetMode gives to unknown names.
		if (mode < 1 || mode > 4)
			return false;
		this.mode = mode;
		return true;
	}

	/**
	 * 초기 벡터: 매개변수에 있으면 그것을, 없으면 암호화일 때 난수로 만든다.
	 */
	protected byte[] getIV(int opmode, AlgorithmParameterSpec params, SecureRandom rnd, int len)
			throws InvalidAlgorithmParameterException {
		if (params instanceof IvParameterSpec) {
			byte[] iv = ((IvParameterSpec) params).getIV();
			// The IV must match the block size exactly, for example 16 bytes for ARIA and 8 for
			// DES.
			if (iv.length != len)
				throw new InvalidAlgorithmParameterException("초기 벡터는 " + len + " 바이트가 되어야 합니다.");
			return iv;
		}
		if (params != null)
			throw new InvalidAlgorithmParameterException("IvParameterSpec 이 되어야 합니다.");
		// With no IV given, decryption and unwrapping fail, while encryption and wrapping get a
		// random IV. Because engineGetParameters returns null, a generated IV can only be read
		// back through engineGetIV.
		if (opmode == Cipher.DECRYPT_MODE || opmode == Cipher.UNWRAP_MODE)
			throw new InvalidAlgorithmParameterException("복호화에는 초기 벡터가 필요합니다.");
		byte[] iv = new byte[len];
		(rnd == null ? new SecureRandom() : rnd).nextBytes(iv);
		return iv;
	}

	/** engine 을 현재 모드로 감싸 키와 초기 벡터로 초기화한다. */
	protected BlockCipher modeCipher(BlockCipher engine, boolean forEncryption, byte[] key, byte[] iv) {
		BlockCipher c;
		switch (mode) {
		case 2:
			c = new CBCBlockCipher(engine);
			break;
		case 3:
			// OFB and CFB use feedback of a whole block, 128 bits for a 16-byte block. They
			// therefore still consume input in full blocks, and process's block-size checks still
			// apply.
			c = new OFBBlockCipher(engine, engine.getBlockSize() * 8);
			break;
		case 4:
			c = new CFBBlockCipher(engine, engine.getBlockSize() * 8);
			break;
		default:
			c = engine;
		}
		c.init(forEncryption, mode == 1 ? (CipherParameters) new KeyParameter(key)
				: new ParametersWithIV(new KeyParameter(key), iv));
		return c;
	}

	/** Spongy Castle 엔진을 쓰는 하위 클래스의 모드 암호와 초기 벡터. */
	protected BlockCipher bc;
	protected byte[] iv;

	/**
	 * RAW 키와 (ECB가 아니면) 초기 벡터로 engine 을 현재 모드에 맞게 초기화한다.
	 */
	protected void initEngine(BlockCipher engine, int opmode, Key key, AlgorithmParameterSpec params,
			SecureRandom rnd) throws InvalidKeyException, InvalidAlgorithmParameterException {
		if (key == null || !"RAW".equalsIgnoreCase(key.getFormat()))
			throw new InvalidKeyException("키 포맷은 \"RAW\"가 되어야 합니다.");
		iv = (mode == 1) ? null : getIV(opmode, params, rnd, engine.getBlockSize());
		try {
			// Encryption and wrapping initialise the mode cipher forward, decryption and
			// unwrapping backward. An IllegalArgumentException from the engine's init is rethrown
			// as the checked InvalidKeyException.
			bc = modeCipher(engine, opmode == Cipher.ENCRYPT_MODE || opmode == Cipher.WRAP_MODE, key.getEncoded(), iv);
		} catch (IllegalArgumentException e) {
			throw new InvalidKeyException(e.getMessage());
		}
		start(opmode);
	}

	/** 한 블록을 모드 암호로 처리한다(initEngine 을 쓴 하위 클래스의 encrypt/decrypt). */
	protected void processBlocks(byte[] in, int inOff, int len, byte[] out, int outOff) {
		// Steps by the mode cipher's block size. process passes exactly one block per call.
		for (int i = 0; i < len; i += bc.getBlockSize())
			bc.processBlock(in, inOff + i, out, outOff + i);
	}

	/** doFinal 뒤에 체인 상태를 초기 벡터로 되돌린다. 기본은 할 일이 없다. */
	protected void reset() {
		// Subclasses with their own encrypt and decrypt leave bc null, so nothing happens for
		// them. Otherwise the Spongy Castle mode wrapper returns to its initial state.
		if (bc != null)
			bc.reset();
	}

	/** 초기화 시작을 기록한다(버퍼를 비운다). */
	protected void start(int opmode) {
		this.opmode = opmode;
		buf.reset();
	}

	public void engineSetMode(String m) throws NoSuchAlgorithmException {
		int code;
		if (m.equalsIgnoreCase("ECB"))
			code = 1;
		else if (m.equalsIgnoreCase("CBC"))
			code = 2;
		else if (m.equalsIgnoreCase("OFB"))
			code = 3;
		else if (m.equalsIgnoreCase("CFB"))
			code = 4;
		else
			code = 0;
		// Unknown names map to 0, which setMode refuses, producing a NoSuchAlgorithmException.
		if (!setMode(code, 0))
			throw new NoSuchAlgorithmException("지원하지 않는 모드: " + m);
	}

	public void engineSetPadding(String p) throws NoSuchPaddingException {
		// PKCS7Padding is accepted as a synonym and behaves exactly like PKCS5Padding, padding to
		// this cipher's block size.
		if (p.equalsIgnoreCase("NoPadding"))
			padding = false;
		else if (p.equalsIgnoreCase("PKCS5Padding") || p.equalsIgnoreCase("PKCS7Padding"))
			padding = true;
		else
			throw new NoSuchPaddingException("지원하지 않는 패딩: " + p);
	}

	public int engineGetBlockSize() {
		return getBlockSize();
	}

	public int engineGetOutputSize(int len) {
		int bs = getBlockSize();
		int total = buf.size() + len;
		if (bs <= 1)
			return total;
		// An upper bound for the next call. With 16-byte blocks, 5 buffered bytes plus 20 new ones
		// make 25, and both padded encryption and the round-up path return 32. A total of 32 under
		// padded encryption returns 48, because a full pad block is added.
		if (padding && opmode == Cipher.ENCRYPT_MODE)
			return (total / bs + 1) * bs;
		return (total + bs - 1) / bs * bs;
	}

	public AlgorithmParameters engineGetParameters() {
		return null;
	}

	public void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
		// start runs before the subclass init, so stale buffered bytes are dropped even if that
		// init throws. It runs again afterwards, so opmode and an empty buffer hold whatever the
		// subclass did.
		start(opmode);
		try {
			// A null spec makes encryption generate a random IV. Decryption in a non-ECB mode
			// fails instead, reported as InvalidKeyException, the only checked exception this
			// signature allows.
			engineInit(opmode, key, (AlgorithmParameterSpec) null, random);
		} catch (InvalidAlgorithmParameterException e) {
			throw new InvalidKeyException(e.getMessage());
		}
		start(opmode);
	}

	public void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		AlgorithmParameterSpec spec = null;
		if (params != null) {
			try {
				// Only an IV is taken from the parameters. Anything that cannot become an
				// IvParameterSpec is refused, and null params act like the three-argument form.
				spec = params.getParameterSpec(IvParameterSpec.class);
			} catch (InvalidParameterSpecException e) {
				throw new InvalidAlgorithmParameterException(e.getMessage());
			}
		}
		start(opmode);
		engineInit(opmode, key, spec, random);
		start(opmode);
	}

	private byte[] process(byte[] in, int off, int len, boolean last)
			throws IllegalBlockSizeException, BadPaddingException {
		buf.write(in, off, len);
		byte[] data = buf.toByteArray();
		int bs = getBlockSize();
		// Wrap mode counts as encryption, and any other opmode counts as decryption.
		boolean enc = (opmode == Cipher.ENCRYPT_MODE || opmode == Cipher.WRAP_MODE);
		int n;
		if (bs <= 1)
			n = data.length;
		else if (!last)
			n = (padding && !enc) ? Math.max(0, (data.length - 1) / bs * bs) : data.length / bs * bs;
		else {
			if (padding && enc) {
				// pad runs from 1 to bs and is a full block when the data is already aligned. With
				// 16-byte blocks, 25 bytes get 7 bytes of value 7, and 32 bytes get 16 bytes of
				// value 16.
				int pad = bs - data.length % bs;
				byte[] padded = new byte[data.length + pad];
				System.arraycopy(data, 0, padded, 0, data.length);
				for (int i = data.length; i < padded.length; i++)
					padded[i] = (byte) pad;
				data = padded;
			}
			// Without padding, or when decrypting, the final data must already be whole blocks.
			if (data.length % bs != 0)
				throw new IllegalBlockSizeException("입력 길이가 블록 크기(" + bs + ")의 배수가 아닙니다.");
			n = data.length;
		}
		byte[] out = new byte[n];
		// A block cipher gets one block per call, and a stream cipher gets everything at once. The
		// max keeps the step positive.
		int step = bs <= 1 ? Math.max(n, 1) : bs;
		for (int i = 0; i < n; i += step) {
			if (enc)
				encrypt(data, i, Math.min(step, n - i), out, i);
			else
				decrypt(data, i, Math.min(step, n - i), out, i);
		}
		buf.reset();
		// This runs before the padding check, so even a padding failure leaves the buffer empty
		// and the chain reset for a new message.
		if (last)
			reset();
		if (!last) {
			buf.write(data, n, data.length - n);
			return out;
		}
		if (padding && !enc && bs > 1) {
			if (n == 0)
				throw new BadPaddingException("패딩 오류: 입력이 없습니다.");
			// At this point n is a positive multiple of bs, so with pad limited to 1 to bs the
			// checked range never starts below 0. With 8-byte blocks, a block ending in three
			// bytes of value 3 loses those three bytes.
			int pad = out[n - 1] & 0xff;
			if (pad < 1 || pad > bs)
				throw new BadPaddingException("패딩 오류");
			for (int i = n - pad; i < n; i++)
				if ((out[i] & 0xff) != pad)
					throw new BadPaddingException("패딩 오류");
			byte[] unpadded = new byte[n - pad];
			System.arraycopy(out, 0, unpadded, 0, unpadded.length);
			out = unpadded;
		}
		return out;
	}

	public byte[] engineUpdate(byte[] in, int off, int len) {
		try {
			return process(in, off, len, false);
		} catch (Exception e) {
			// A non-final call never reaches the length or padding checks. Any exception,
			// including a runtime one from a subclass, becomes an IllegalStateException that
			// carries only its message.
			throw new IllegalStateException(e.getMessage());
		}
	}

	public int engineUpdate(byte[] in, int off, int len, byte[] out, int outOff) throws ShortBufferException {
		byte[] r = engineUpdate(in, off, len);
		// The output is produced before the space check and then copied. The return value is the
		// number of bytes written.
		if (out.length - outOff < r.length)
			throw new ShortBufferException("출력 버퍼가 작습니다.");
		System.arraycopy(r, 0, out, outOff, r.length);
		return r.length;
	}

	public byte[] engineDoFinal(byte[] in, int off, int len) throws IllegalBlockSizeException, BadPaddingException {
		// A null input is treated as empty, so doFinal can flush the buffered data alone.
		return process(in == null ? new byte[0] : in, off, in == null ? 0 : len, true);
	}

	public int engineDoFinal(byte[] in, int off, int len, byte[] out, int outOff)
			throws ShortBufferException, IllegalBlockSizeException, BadPaddingException {
		byte[] r = engineDoFinal(in, off, len);
		if (out.length - outOff < r.length)
			throw new ShortBufferException("출력 버퍼가 작습니다.");
		System.arraycopy(r, 0, out, outOff, r.length);
		return r.length;
	}
}
