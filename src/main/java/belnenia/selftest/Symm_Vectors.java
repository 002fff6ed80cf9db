/*
 * Known-answer vectors for SEED and ARIA, written as hexadecimal text and converted to bytes when
 * the class is initialised. Each set is a key, an IV and a two-block plaintext. The KCMV sets have
 * one ciphertext each. The other sets give one plaintext with a ciphertext for each of ECB, CBC,
 * OFB and CFB.
 */
package belnenia.selftest;

import belnenia.pki.util.JetsUtil;

/**
 * 대칭키 자가시험 벡터. SEED 는 RFC 4269 부록 B, ARIA 는 RFC 5794 부록 A 의 키/평문/암호문(첫 블록)을
 * 바탕으로 하며, 여러 블록과 CBC/OFB/CFB 모드 값은 그 표준 블록 연산을 각 모드(NIST SP 800-38A)로
 * 이어 계산한 것이다.
 */
public final class Symm_Vectors {
	private Symm_Vectors() {
	}

	/**
	 * Same layout as the full set: a 16-byte key, a 16-byte IV, and 32 bytes each of plaintext and
	 * ciphertext, which is two cipher blocks.
	 */
	public static final byte[] seed_kat_KCMV_key = JetsUtil.toByteArray("28DBC3BC49FFD87DCFA509B11D422BE7");
	/**
	 * Unlike the ARIA IVs, both SEED IVs are kept as hex Strings, so a test has to convert them
	 * itself before use.
	 */
	public static final String seed_kat_KCMV_iv = "0F0E0D0C0B0A09080706050403020100";
	public static final byte[] seed_kat_KCMV_plain = JetsUtil.toByteArray("B41E6BE2EBA84A148E2EED84593C5EC7000102030405060708090A0B0C0D0E0F");
	public static final byte[] seed_kat_KCMV_cipher = JetsUtil.toByteArray("38058B30C6A51D74EB911D38D3FACC70485E26CCFB01D0BF0348EE2FC1EB891E");

	public static final byte[] seed_kat_key = JetsUtil.toByteArray("4706480851E61BE85D74BFB3FD956185");
	public static final String seed_kat_iv = "000102030405060708090A0B0C0D0E0F";
	public static final byte[] seed_kat_plain = JetsUtil.toByteArray("83A2F8A288641FB9A4E9A5CC2F131C7D28DBC3BC49FFD87DCFA509B11D422BE7");
	public static final byte[] seed_kat_cipher_ECB = JetsUtil.toByteArray("EE54D13EBCAE706D226BC3142CD40D4A2932674F560283EC5C071D5FABC89845");
	/**
	 * CBC differs from ECB already in the first block because the IV is XORed into that block
	 * before encryption.
	 */
	public static final byte[] seed_kat_cipher_CBC = JetsUtil.toByteArray("131C828BADD6607AC783AC2BE62A4F712D6459DDF8841AC197BE83625A168021");
	/**
	 * OFB and CFB share their first 16 bytes because both modes encrypt the IV and XOR the result
	 * with the first plaintext block; they differ from the second block on.
	 */
	public static final byte[] seed_kat_cipher_OFB = JetsUtil.toByteArray("056C7AB6287DCE2DC108861CF193B26BE5BAE3B52D840399A5905476DD10BD67");
	public static final byte[] seed_kat_cipher_CFB = JetsUtil.toByteArray("056C7AB6287DCE2DC108861CF193B26BC696D3BD07D33012781ADE2386CCB96C");

	/**
	 * This set matches the 256-bit CBC case below: its key, IV, plaintext and ciphertext equal
	 * aria_test_key_256, aria_test_iv, aria_test_plain and aria256_test_cipher_CBC.
	 */
	public static final byte[] aria_test_KCMV_key = JetsUtil.toByteArray("000102030405060708090A0B0C0D0E0F101112131415161718191A1B1C1D1E1F");
	public static final byte[] aria_test_KCMV_iv = JetsUtil.toByteArray("0F0E0D0C0B0A09080706050403020100");
	public static final byte[] aria_test_KCMV_plain = JetsUtil.toByteArray("00112233445566778899AABBCCDDEEFF11111111AAAAAAAA11111111BBBBBBBB");
	public static final byte[] aria_test_KCMV_cipher = JetsUtil.toByteArray("08186E7986B43C2C7B93C7C95373C4D8E04A4DF049AB136D0613C4B30F74C40F");

	/**
	 * 16-, 24- and 32-byte keys for the 128-, 192- and 256-bit results; all three share
	 * aria_test_iv and aria_test_plain.
	 */
	public static final byte[] aria_test_key_128 = JetsUtil.toByteArray("000102030405060708090A0B0C0D0E0F");
	public static final byte[] aria_test_key_192 = JetsUtil.toByteArray("000102030405060708090A0B0C0D0E0F1011121314151617");
	public static final byte[] aria_test_key_256 = JetsUtil.toByteArray("000102030405060708090A0B0C0D0E0F101112131415161718191A1B1C1D1E1F");
	public static final byte[] aria_test_iv = JetsUtil.toByteArray("0F0E0D0C0B0A09080706050403020100");
	public static final byte[] aria_test_plain = JetsUtil.toByteArray("00112233445566778899AABBCCDDEEFF11111111AAAAAAAA11111111BBBBBBBB");
	public static final byte[] aria128_test_cipher_ECB = JetsUtil.toByteArray("D718FBD6AB644C739DA95F3BE64517788D8F92DAF2D414A6E046CBEE93E4B26A");
	public static final byte[] aria128_test_cipher_CBC = JetsUtil.toByteArray("37C7A1F5259E100637798850FDC1FC487AD0576B7A0AB5A1844814E52E2F5E75");
	/**
	 * As with SEED, each ARIA key size's CFB and OFB values agree in the first block and split in
	 * the second.
	 */
	public static final byte[] aria128_test_cipher_CFB = JetsUtil.toByteArray("07D345735200CC74673375E3C30820DA4577E43462A8E4AEAA6924F482F61725");
	public static final byte[] aria128_test_cipher_OFB = JetsUtil.toByteArray("07D345735200CC74673375E3C30820DA015F100122FB751C9CA6BF78BA5719F0");
	public static final byte[] aria192_test_cipher_ECB = JetsUtil.toByteArray("26449C1805DBE7AA25A468CE263A9E7938D618D229BDC3B942EFB693E809FEFF");
	public static final byte[] aria192_test_cipher_CBC = JetsUtil.toByteArray("B74ACEFA7CF905A529A77C435A1B52659A48C9F6FA5E22287DC336AA0799E112");
	public static final byte[] aria192_test_cipher_CFB = JetsUtil.toByteArray("7FA74F2B21765AC840DA0C1E099C18959F92ADC69222D98CD72630F837C55A51");
	public static final byte[] aria192_test_cipher_OFB = JetsUtil.toByteArray("7FA74F2B21765AC840DA0C1E099C18950E0ED31B70F9F6C713A1DA762975B6F6");
	public static final byte[] aria256_test_cipher_ECB = JetsUtil.toByteArray("F92BD7C79FB72E2F2B8F80C1972D24FC5EC6229DB67C22471379FA0A7EFD531F");
	public static final byte[] aria256_test_cipher_CBC = JetsUtil.toByteArray("08186E7986B43C2C7B93C7C95373C4D8E04A4DF049AB136D0613C4B30F74C40F");
	public static final byte[] aria256_test_cipher_CFB = JetsUtil.toByteArray("E1E11F30F7CB789369621EE6EFAEF2D0D3BEF7D27282023734E0C52EB9F6FFB6");
	public static final byte[] aria256_test_cipher_OFB = JetsUtil.toByteArray("E1E11F30F7CB789369621EE6EFAEF2D004C9A53740201DF72488A50A3B966A7D");
}
