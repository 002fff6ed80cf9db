/*
 * Implements RSA encryption with OAEP padding as a JCE CipherSpi. engineInit stores the mode, the
 * random source and the key, converted into the package's RSAPublicKey or RSAPrivateKey.
 * engineDoFinal copies the input and sends it to oaepEncode or oaepDecode, both of which use mGF1
 * over the shared digest md and finish or start with rsaCrypt. rsaCrypt uses pubKey whenever it is
 * set and privKey otherwise, so engineInit clears both before storing the new key. Update calls
 * are unsupported, so all data must be passed in one doFinal call.
 */
package belnenia.crypto.provider.rsa;

import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;

import belnenia.crypto.provider.JeTS;
import belnenia.crypto.provider.md.SHA1;
import belnenia.pki.util.BlockUtil;
import belnenia.pki.util.JetsUtil;
import belnenia.pki.util.SecretObject;

public class RSAOAEP extends CipherSpi {

   public static final int OAEP = 3;

   /**
    * Reset and reused by every mGF1 call, so it carries state between mask computations on the
    * same instance.
    */
   public MessageDigest md = new SHA1();
   /**
    * Sizes the seed, the masks and the pHash slot in DB, so it has to equal the output length of
    * md.
    */
   public int hLen = 20;
   public byte[] encParam = null;
   /**
    * Encoding copies these bytes into the first hLen bytes of DB, and decoding compares those
    * bytes against them, so both sides must hold the same table.
    */
   public byte[] pHash = {(byte)0xda, (byte)0x39, (byte)0xa3, (byte)0xee, (byte)0x5e, (byte)0x6b, (byte)0x4b, (byte)0x0d, (byte)0x32, (byte)0x55, (byte)0xbf, (byte)0xef, (byte)0x95, (byte)0x60, (byte)0x18, (byte)0x90, (byte)0xaf, (byte)0xd8, (byte)0x07, (byte)0x09};
   public int pad;
   public int block_type;

   public int op_mode;

   public RSAPublicKey pubKey;
   public RSAPrivateKey privKey;

   public SecureRandom rand;

   /**
    * Construction is refused outright when JeTS reports approved mode; otherwise padding is fixed
    * to OAEP and block_type starts at -1.
    */
   public RSAOAEP() {
      if (JeTS.isApprovedMode()) {
         throw new RuntimeException("검증대상 동작모드입니다. RSA-OAEP 알고리즘은 사용하실 수 없습니다.");
      }
      pad = OAEP;
      block_type = -1;
   }

   /**
    * Reads v as an unsigned big-endian integer and applies whichever key is set. toByteArray adds
    * a 0x00 sign byte when the top bit is set, so a k-byte value starting 0x80 comes back as k+1
    * bytes, and the strip restores k. Leading zero bytes of the value are still dropped, so
    * callers left-pad the result to k bytes.
    */
   private byte[] rsaCrypt(byte[] v) {
      BigInteger value = new BigInteger(1,v);
      if (pubKey != null) {
         value = pubKey.crypt(value);
      }
      else {
         value = privKey.crypt(value);
      }
      byte[] cByteValue = value.toByteArray();

      //remove head-byte(sign byte)
      if (cByteValue[0] == (byte)0) {
         byte[] tmp = new byte[cByteValue.length-1];
         System.arraycopy(cByteValue,1,tmp,0,cByteValue.length-1);
         cByteValue = tmp;
      }

      return cByteValue;
   }

   private byte[] oaepDecode(byte[] cpt) throws BadPaddingException {

      int block_size = cpt.length;
      // Bytes needed for the modulus, rounded up: a 2048-bit modulus gives (2048+7)/8 = 256.
      int k = getModulusSize();
      // The ciphertext must be exactly one modulus-sized block, so the loop below runs once.
      if (block_size != k)
         throw new BadPaddingException("암호화된 메시지는 모듈러스 사이즈와  같아야 합니다.");

      if (block_size%k != 0)
         throw new BadPaddingException("암호화된 메시지가 적절한 길이의 옥테트를 갖지 않습니다.");

      byte[] temp = null;
      int index = block_size/k;
      for (int i=0; i<index; i++) {
         byte[] block = new byte[k];
         System.arraycopy(cpt,i*k,block,0,k);
         block = rsaCrypt(block);
         byte[] em = new byte[k];
         // Right-aligns the RSA output to restore any leading zero bytes that BigInteger dropped.
         System.arraycopy(block,0,em,k-block.length,block.length);
         int emlen = em.length;
         // The block must hold the leading byte, the seed, pHash and at least the separator:
         // 2*20+1 = 41 bytes with hLen 20.
         if (emlen < 2*hLen + 1)
            throw new BadPaddingException("PKCS #1 v2.0 OAEP 복호화한 결과가 부적당합니다.");

         // em is laid out as [0x00][masked seed, hLen][masked DB, ldb]; for k = 128, ldb =
         // 128-20-1 = 107.
         int ldb = emlen - hLen - 1;
         byte[] seed_octet = new byte[hLen];
         byte[] db_octet = new byte[ldb];

         System.arraycopy(em,1,seed_octet,0,hLen);
         System.arraycopy(em,hLen+1,db_octet,0,ldb);

         // Unmasking runs opposite to encoding: the seed mask comes from the masked DB, then the
         // DB mask comes from the recovered seed.
         byte[] seedMask = mGF1(db_octet,hLen);
         byte[] seed = new byte[hLen];
         BlockUtil.xor(seed_octet,seedMask,seed);

         byte[] dbMask = mGF1(seed,ldb);
         byte[] maskedDB = db_octet;
         db_octet = new byte[ldb];
         BlockUtil.xor(maskedDB,dbMask,db_octet);

         // The leading-byte, separator and pHash checks all set one flag and end in one exception
         // with one message, so a caller cannot tell which check failed.
         boolean invalid = (em[0] != 0);

         // skip the zero padding up to the 0x01 separator
         int Y_space = hLen;
         while (Y_space < ldb && db_octet[Y_space] == 0) {
            Y_space++;
         }

         // Fails when only zeros follow pHash or another byte comes first; otherwise Y_space is
         // moved past the 0x01 to the first message byte.
         if (Y_space >= ldb || db_octet[Y_space] != 0x01) {
            invalid = true;
         }
         else {
            Y_space++;
         }

         byte[] recvPHash = new byte[hLen];
         System.arraycopy(db_octet,0,recvPHash,0,hLen);

         if (!MessageDigest.isEqual(recvPHash,pHash)) {
            invalid = true;
         }

         if (invalid) {
            SecretObject.clear(em);
            SecretObject.clear(db_octet);
            throw new BadPaddingException("PKCS #1 v2.0 OAEP 복호화에 오류가 있습니다.");
         }

         // The message is everything after the separator and may be empty.
         byte[] result = new byte[db_octet.length-Y_space];
         System.arraycopy(db_octet,Y_space,result,0,result.length);

         //clearing memories
         SecretObject.clear(em);
         SecretObject.clear(db_octet);
         // Appends each decoded block's message; with the single block allowed here, temp is just
         // that block's result.
         if (temp != null) {
            temp = JetsUtil.resizeArray(temp, temp.length + result.length);
            System.arraycopy(result, 0, temp, temp.length - result.length,
                  result.length);
         }
         else {
            temp = new byte[result.length];
            System.arraycopy(result, 0, temp, 0
                  , result.length);
         }
      }

      return temp;
   }

   private byte[] oaepEncode(byte[] msg) throws BadPaddingException {

      int block_size = msg.length;
      int k = getModulusSize();

      // The largest message is k-2*hLen-2 bytes, for example 128-40-2 = 86 for a 1024-bit modulus.
      if (block_size > k-hLen*2-2)
         throw new BadPaddingException("메세지 길이가  너무  큽니다.");

      if (k < 41)
         throw new BadPaddingException("모듈러스(modulus)는 적어도 328 비트 이상이어야 합니다.");

      int tmpLength = k -hLen*2-2;
      byte[] temp;
      // Ceiling division. Because of the length limit above, a nonempty message always gives one
      // block, and an empty message is also given one block.
      int index = (block_size == 0) ? 1 : (tmpLength - 1 + block_size)/tmpLength;

      byte[] resultBlocks = new byte[k * index];

      byte[] temp2;
      for(int i=0; i<index; i++) {

         if (i + 1 == index) {
            // The last block takes the remaining bytes; with a single block that is the whole
            // message.
            temp = new byte[block_size - tmpLength * i];
            System.arraycopy(msg, block_size - temp.length, temp, 0, temp.length);
         }
         else {
            temp = new byte[tmpLength];
            System.arraycopy(msg, tmpLength * i, temp, 0, temp.length);
         }

         // Zero padding fills DB up to k-hLen-1 bytes: for k = 128 and a 10-byte message,
         // 128-10-40-2 = 76 zeros.
         int PS_size = k - temp.length -2*hLen - 2;
         byte[] PS_octet = new byte[PS_size];
         byte[] EM_octet = new byte[k];
         byte[] DB_octet = new byte[k-hLen-1];

         if (PS_size != 0) {
            byte[] tmpbb = new byte[PS_size];
            BlockUtil.fillZeros(tmpbb);
            System.arraycopy(tmpbb, 0, PS_octet, 0, PS_size);
         }

         byte[] paramHash = pHash;
         System.arraycopy(paramHash,0,DB_octet,0,hLen);
         System.arraycopy(PS_octet,0,DB_octet,hLen,PS_octet.length);
         int tpos = hLen+PS_octet.length;
         // The 0x01 separator lets decoding find where the zero padding ends and the message
         // begins.
         DB_octet[tpos] = 0x01;
         System.arraycopy(temp,0,DB_octet,tpos+1,temp.length);
         byte[] seed = new byte[hLen];
         // A fresh random seed for each block; engineDoFinal supplies a SecureRandom when
         // engineInit got none.
         rand.nextBytes(seed);

         byte[] dbMask = mGF1(seed,DB_octet.length);
         byte[] maskedDB = new byte[DB_octet.length];
         BlockUtil.xor(DB_octet,dbMask,maskedDB);

         byte[] seedMask = mGF1(maskedDB,hLen);
         byte[] maskedSeed = new byte[hLen];
         BlockUtil.xor(seed,seedMask,maskedSeed);

         // appending head_byte '0x00'
         EM_octet[0] = (byte)0x00;
         System.arraycopy(maskedSeed,0,EM_octet,1,hLen);
         System.arraycopy(maskedDB,0,EM_octet,1+hLen,maskedDB.length);

         // Encrypts the full k-byte EM with the stored key.
         temp = rsaCrypt(EM_octet);

         SecretObject.clear(EM_octet);
         SecretObject.clear(DB_octet);

         // Left-pads to k so each block fills exactly k bytes of resultBlocks, which oaepDecode
         // requires.
         if (temp.length < k) {
            temp2 = new byte[k];
            System.arraycopy(temp,0,temp2,k-temp.length,temp.length);
            SecretObject.clear(temp);

            System.arraycopy(temp2,0,resultBlocks,i*k,k);
         }
         else {
            System.arraycopy(temp,0,resultBlocks,i*k,k);
         }
      }

      return resultBlocks;
   }

   private int getModulusSize() {
      BigInteger modulus = (pubKey != null) ? pubKey.getModulus() : privKey.getModulus();
      return (modulus.bitLength() + 7) / 8;
   }

   /**
    * Four-byte big-endian counter for mGF1: 1 becomes 00 00 00 01.
    */
   private byte[] i2OSP(int integer) {
      return new byte[] {(byte)(integer>>24),(byte)(integer>>16),
            (byte)(integer>>8),(byte)(integer)};
   }

   /**
    * Builds the mask as digest(seed || counter) for counters 0, 1, … concatenated and cut to mLen.
    * For mLen = 107 and hLen = 20, the loop writes five full digests (counters 0–4, 100 bytes) and
    * counter 5 supplies the last 7 bytes.
    */
   private byte[] mGF1(byte[] seed, int mLen) {
      byte[] mask = new byte[mLen];
      byte[] hashed = new byte[hLen];
      md.reset();
      int i = 0;
      for (;i < mLen/hLen;) {
         md.update(seed);
         md.update(i2OSP(i++));
         hashed = md.digest();
         System.arraycopy(hashed,0,mask,(i-1)*hLen,hLen);
      }

      if (i*hLen < mLen) {
         md.update(seed);
         md.update(i2OSP(i));
         hashed = md.digest();
         System.arraycopy(hashed,0,mask,i*hLen,mask.length-i*hLen);
      }

      return mask;
   }

   @Override
   public int engineDoFinal(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
         throws ShortBufferException, BadPaddingException {
      // Any failure of the copy, such as a too-small output array or a bad offset, is reported as
      // ShortBufferException; temp is cleared only after a successful copy.
      byte[] temp = engineDoFinal(input, inputOffset, inputLen);
      try {
         System.arraycopy(temp, 0, output, outputOffset, temp.length);

         //clearing memories
         SecretObject.clear(temp);
      }
      catch (Exception e) {
         throw new ShortBufferException("결과를 갖기에 버퍼가 너무 작습니다.");
      }
      return temp.length;
   }

   @Override
   public byte[] engineDoFinal(byte[] inBuf, int inOff, int inLen) throws BadPaddingException {

      // Copies exactly inLen bytes from inOff, so the encoder and decoder see only the requested
      // range.
      byte[] inData = new byte[inLen];
      System.arraycopy(inBuf, inOff, inData, 0, inLen);
      // Any mode other than ENCRYPT_MODE takes the decoding path.
      if(op_mode == Cipher.ENCRYPT_MODE) {
         if(rand == null) {
            rand = new SecureRandom();
         }
         return oaepEncode(inData);
      }
      else {
         return oaepDecode(inData);
      }
   }

   @Override
   public int engineGetBlockSize() {
      // Reports no block size, as the cipher processes whole RSA blocks in doFinal.
      return 0;
   }

   @Override
   public byte[] engineGetIV() {
      throw new RuntimeException("지원되지 않는 메소드입니다.");
   }

   @Override
   public int engineGetKeySize(Key key) throws InvalidKeyException {
      return 1;
   }

   @Override
   public int engineGetOutputSize(int input_len) {
      return 0;
   }

   @Override
   public AlgorithmParameters engineGetParameters() {
      return null;
   }

   /**
    * Returns the mode recorded by the last engineInit.
    */
   public int engineGetState() {
      return this.op_mode;
   }

   @Override
   public void engineInit(int opmode, Key key, AlgorithmParameters param,
                          SecureRandom random) throws InvalidKeyException {
      // Parameters are ignored; digest, pHash and padding come from the fields.
      engineInit(opmode, key, random);
   }

   @Override
   public void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
      // Both keys are cleared so a key from an earlier init cannot remain; otherwise a leftover
      // pubKey would take precedence in rsaCrypt.
      this.op_mode = opmode;
      this.rand = random;
      pubKey = null;
      privKey = null;
      try {
         // The package's own key types are used as they are; standard RSA interfaces and key specs
         // are converted, and any other private or public key is rebuilt from its encoding.
         if (key instanceof RSAPublicKey ) {
            pubKey = (RSAPublicKey) key;
         }
         else if ( key instanceof RSAPrivateKey ) {
            privKey = (RSAPrivateKey) key;
         }
         else if (key instanceof RSAPrivateKeySpec) {
            privKey = new RSAPrivateKey((RSAPrivateKeySpec) key);
         }
         else if (key instanceof java.security.interfaces.RSAPrivateKey) {
            privKey = new RSAPrivateKey((java.security.interfaces.RSAPrivateKey)key);
         }
         else if (key instanceof RSAPublicKeySpec) {
            pubKey = new RSAPublicKey((RSAPublicKeySpec) key);
         }
         else if (key instanceof java.security.interfaces.RSAPublicKey) {
            pubKey = new RSAPublicKey((java.security.interfaces.RSAPublicKey)key);
         }
         else if (key instanceof PrivateKey) {
            privKey = new RSAPrivateKey(key.getEncoded());
         }
         else if (key instanceof PublicKey) {
            pubKey = new RSAPublicKey(key.getEncoded());
         }
         else {
            throw new InvalidKeyException("RSA 키가 아닙니다.");
         }
      }
      catch (InvalidKeyException e) {
         // Keeps the original InvalidKeyException; every other failure during conversion is
         // wrapped with its description.
         throw e;
      }
      catch (Exception e) {
         throw new InvalidKeyException("RSA 키를 초기화할 수 없습니다: "
               + e.toString());
      }
      
      // The constructor sets block_type to -1 and this method leaves it unchanged, so these checks
      // run only if other code assigns block_type.
      if (pad == OAEP && block_type != -1) {
         if(opmode == 1) { // encrypt
            if(pubKey != null) {
               throw new InvalidKeyException("RSAES-OAEP의 암호화는 공개키를 사용해야 합니다.");
            }
         }
         else { // decrypt 
            if(privKey != null) {
               throw new InvalidKeyException("RSAES-OAEP의 복호화는 개인키를 사용해야 합니다.");
            }
         }
      }
      
   }

   @Override
   public void engineInit(int opmode, Key key,
                          AlgorithmParameterSpec param, SecureRandom random) throws InvalidKeyException {
      // The parameter spec is ignored, as in the AlgorithmParameters overload.
      engineInit(opmode, key, random);
   }

   @Override
   public void engineSetMode(String mode) throws NoSuchAlgorithmException {
      // the mode is ignored
   }

   @Override
   public void engineSetPadding(String padding)
         throws NoSuchPaddingException {

      // only OAEP padding is supported
      if (padding.equalsIgnoreCase("OAEP")) {
         pad = OAEP;
      }
      else {
         throw new NoSuchPaddingException(padding + "은 알 수 없는 패딩입니다.");
      }
   }

   @Override
   public int engineUpdate(byte[] input, int inputOffset, int inputLen, byte[] output,
                           int outputOffset) {
      // Data cannot be processed in parts; every call here throws.
      throw new RuntimeException("지원되지 않는 메소드입니다.");
   }

   @Override
   public byte[] engineUpdate(byte[] input, int inputOffset, int inputLen) {
      // Throws for the same reason as the buffer-writing overload.
      throw new RuntimeException("지원되지 않는 메소드입니다.");
   }

   /**
    * Not a CipherSpi override; it always throws instead of returning parameters.
    */
   public AlgorithmParameters getParameters() {
      throw new RuntimeException("지원되지 않는 메소드입니다.");
   }


}
