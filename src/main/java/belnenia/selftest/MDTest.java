/*
 * Known-answer self-test for the JeTS message digests (SHA-1, SHA-256, SHA-384 and SHA-512) that
 * throws as soon as a computed hash differs from a stored vector. perform drives it: for each
 * algorithm it runs KAT over the short vectors in MD_Vectors, then KATLong over a message split
 * into pieces. Both methods push the same input through several MessageDigest call patterns on one
 * instance. After each pattern they call otherMethods to check digest length, provider and
 * algorithm name.
 */
package belnenia.selftest;

import java.io.IOException;
import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.Arrays;

import belnenia.crypto.provider.JeTS;
import belnenia.pki.util.JetsUtil;
import belnenia.util.TestUtil;

public class MDTest {

	public MDTest() {

	}

	/**
	 * Pairs plain_text[i] with expect_message_digest[i] by index, so the expected array needs at
	 * least as many entries as plain_text. Each vector is run through six call patterns on one
	 * MessageDigest.
	 */
	public static void KAT(String algo_name, String[] plain_text, byte[][] expect_message_digest) throws DigestException,
			CloneNotSupportedException, NoSuchAlgorithmException, NoSuchProviderException, IOException {
		String extra_name = "JeTS";
		MessageDigest md = MessageDigest.getInstance(algo_name, extra_name);

		for (int i = 0; i < plain_text.length; i++) {
			// The same converted bytes feed every pattern below, so any difference between
			// patterns comes from the call style, not the input.
			byte[] plain = JetsUtil.toByteArray(plain_text[i]);
			// test all method
			// 1 : call digest(byte[])

			byte[] test1 = md.digest(plain);

			// digest() and digest(byte[]) reset the object after finishing, so each following
			// pattern starts from an empty state without an explicit reset().
			if (!Arrays.equals(test1, expect_message_digest[i]))
				throw new RuntimeException("KAT 테스트 실패");
			otherMethods(algo_name, md);
			// 2 : call update(byte), digest()
			for (int j = 0; j < plain.length; j++)
				md.update(plain[j]);

			if (!Arrays.equals(md.digest(), expect_message_digest[i]))
				throw new RuntimeException("KAT 테스트 실패");
			otherMethods(algo_name, md);
			// 3 : call update(byte[], int, int), digest()
			md.update(plain, 0, plain.length);
			if (!Arrays.equals(md.digest(), expect_message_digest[i]))
				throw new RuntimeException("KAT 테스트 실패");
			otherMethods(algo_name, md);
			// 4 : call update(byte[]), digest(), digest(byte[], int, int)
			md.update(plain);
			byte[] test2 = md.digest();
			if (!Arrays.equals(test2, expect_message_digest[i]))
				throw new RuntimeException("KAT 테스트 실패");
			md.update(plain);
			// This overload writes the new hash into test2, overwriting the first result; the next
			// comparison therefore checks what this overload produced. test2.length equals the
			// digest length, which is the room it needs.
			md.digest(test2, 0, test2.length);
			if (!Arrays.equals(test2, expect_message_digest[i]))
				throw new RuntimeException("KAT 테스트 실패");
			otherMethods(algo_name, md);
			// 6 : call digest(byte[])
			if (!Arrays.equals(md.digest(plain), expect_message_digest[i]))
				throw new RuntimeException("KAT 테스트 실패");
			otherMethods(algo_name, md);
			// 7 : call reset(), digest()
			md.update(plain);
			// The reset must discard the first update; otherwise the digest would cover plain
			// twice and the comparison would fail.
			md.reset();
			md.update(plain);
			if (!Arrays.equals(md.digest(), expect_message_digest[i]))
				throw new RuntimeException("KAT 테스트 실패");
			otherMethods(algo_name, md);
		}
	}

	/**
	 * Treats the concatenation of all plain_text pieces as one long message with a single expected
	 * digest. Each of the five patterns converts the pieces again and feeds them in order.
	 */
	public static void KATLong(String algo_name, String[] plain_text, byte[] expect_message_digest)
			throws DigestException, CloneNotSupportedException, NoSuchAlgorithmException, NoSuchProviderException,
			IOException {
		MessageDigest md = MessageDigest.getInstance(algo_name, "JeTS");

		byte[] test;
		// test all methods (Long Message)
		// 1 : call update(byte)
		for (int i = 0; i < plain_text.length; i++) {
			test = JetsUtil.toByteArray(plain_text[i]);
			for (int j = 0; j < test.length; j++) {
				md.update(test[j]);
			}
		}

		if (!Arrays.equals(md.digest(), expect_message_digest))
			throw new RuntimeException("KAT 테스트 실패");
		otherMethods(algo_name, md);
		// 2 : call update(byte[], int, int)
		for (int i = 0; i < plain_text.length; i++) {
			test = JetsUtil.toByteArray(plain_text[i]);
			md.update(test, 0, test.length);
		}
		if (!Arrays.equals(md.digest(), expect_message_digest))
			throw new RuntimeException("KAT 테스트 실패");
		otherMethods(algo_name, md);
		// 3 : call update(byte[])
		for (int i = 0; i < plain_text.length; i++) {
			test = JetsUtil.toByteArray(plain_text[i]);
			md.update(test);
		}

		byte[] tmp2 = md.digest();
		if (!Arrays.equals(tmp2, expect_message_digest))
			throw new RuntimeException("KAT 테스트 실패");
		otherMethods(algo_name, md);
		// 4 : call digest(byte[], int, int)
		for (int i = 0; i < plain_text.length; i++) {
			test = JetsUtil.toByteArray(plain_text[i]);
			md.update(test);
		}
		// As in KAT, the reused tmp2 is overwritten in place, so this check covers the value
		// written by digest(byte[], int, int).
		md.digest(tmp2, 0, tmp2.length);
		if (!Arrays.equals(tmp2, expect_message_digest))
			throw new RuntimeException("KAT 테스트 실패");
		otherMethods(algo_name, md);
		// 5 : call reset()
		for (int i = 0; i < plain_text.length; i++) {
			test = JetsUtil.toByteArray(plain_text[i]);
			md.update(test);
		}
		md.reset();
		for (int i = 0; i < plain_text.length; i++) {
			test = JetsUtil.toByteArray(plain_text[i]);
			md.update(test);
		}
		if (!Arrays.equals(md.digest(), expect_message_digest))
			throw new RuntimeException("KAT 테스트 실패");
		otherMethods(algo_name, md);
	}

	/**
	 * The length check applies only to the algorithm names tested here; any other name skips it.
	 * Provider and algorithm name are checked for every call.
	 */
	public static void otherMethods(String algo_name, MessageDigest md) throws CloneNotSupportedException {
		if (algo_name.equals("SHA-1")) {
			TestUtil.assertEquals(md.getDigestLength(), 20);
		}
		if (algo_name.equals("SHA-256")) {
			TestUtil.assertEquals(md.getDigestLength(), 32);
		}
		if (algo_name.equals("SHA-384")) {
			TestUtil.assertEquals(md.getDigestLength(), 48);
		}
		if (algo_name.equals("SHA-512")) {
			TestUtil.assertEquals(md.getDigestLength(), 64);
		}
		if (algo_name == "HAS160") {
			TestUtil.assertEquals(md.getDigestLength(), 20);
		}

		TestUtil.assertEquals(md.getProvider(), new JeTS());
		TestUtil.assertEquals(md.getAlgorithm(), algo_name);
	}

	public static void perform() {
		try {
			KAT("SHA-1", MD_Vectors.SHA1_test_plain, MD_Vectors.SHA1_test_md);
			int tmp_len = MD_Vectors.SHA1_test_md.length;
			// The long message's expected digest is the last entry of the short-message digest
			// array, so that entry serves both KAT and KATLong.
			KATLong("SHA-1", MD_Vectors.SHA1_test_long_plain, MD_Vectors.SHA1_test_md[tmp_len - 1]);

			KAT("SHA-256", MD_Vectors.SHA256_test_plain, MD_Vectors.SHA256_test_md);
			tmp_len = MD_Vectors.SHA256_test_md.length;
			KATLong("SHA-256", MD_Vectors.SHA256_test_long_plain, MD_Vectors.SHA256_test_md[tmp_len - 1]);

			KAT("SHA-384", MD_Vectors.SHA384_test_plain, MD_Vectors.SHA384_test_md);
			tmp_len = MD_Vectors.SHA384_test_md.length;
			KATLong("SHA-384", MD_Vectors.SHA384_test_long_plain, MD_Vectors.SHA384_test_md[tmp_len - 1]);

			KAT("SHA-512", MD_Vectors.SHA512_test_plain, MD_Vectors.SHA512_test_md);
			tmp_len = MD_Vectors.SHA512_test_md.length;
			KATLong("SHA-512", MD_Vectors.SHA512_test_long_plain, MD_Vectors.SHA512_test_md[tmp_len - 1]);

		} catch (Exception e) {
			// Any exception, including a mismatch thrown by KAT or KATLong, is replaced by this
			// single exception naming the hash test.
			throw new RuntimeException("전원인가 시험 테스트 실패 : Hash 알고리즘 시험 ");
		}
	}

}
