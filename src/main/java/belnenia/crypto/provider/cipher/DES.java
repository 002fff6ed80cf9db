package belnenia.crypto.provider.cipher;

/**
 * Cipher "DES" (ECB/CBC, NoPadding/PKCS5Padding).
 */
public class DES extends RawDES {
}
