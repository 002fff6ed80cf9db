package belnenia.pki.pkcs;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactorySpi;
import javax.crypto.spec.PBEKeySpec;

import belnenia.crypto.provider.key.PBEKey;

/**
 * PBEKey 변환기.
 */
public final class PKCS5KeyFactory
    extends SecretKeyFactorySpi
{
    /**
     * 이름으로 클래스를 찾는다.
     */
    public static Class getCls(String clszName)
    {
	try { return Class.forName(clszName); }
	catch(ClassNotFoundException e) { 
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

    /**
     * KeySpec 으로부터 SecretKey 를 만들어낸다.
     *
     * <p>파라미터 keySpec 은 PBE 키에 필요한 내용을 담고 있는 인스턴스여야 한다.
     *
     * @throws InvalidKeySpecException KeySpec 에서 키를 생성할 수 없을 때.
     */
    @Override
    public SecretKey engineGenerateSecret(KeySpec keySpec)
	throws InvalidKeySpecException
    {
	if (keySpec instanceof PBEKeySpec)
	    return new PBEKey((PBEKeySpec)keySpec);
	else
	    throw new InvalidKeySpecException("PBEKeySpec만 허용됩니다.");
    }

    /**
     * SecretKey 인스턴스로부터 KeySpec 을 만들어낸다.
     * @throws InvalidKeySpecException 키를 변환할 수 없거나, 지원되지 않는
     * KeySpec 클래스일 때.
     */
    @Override
    public KeySpec engineGetKeySpec(SecretKey secretKey
				       , Class keySpec)
	throws InvalidKeySpecException
    {
	PBEKey pbek;

	if (secretKey instanceof PBEKey) 
	    pbek = (PBEKey)secretKey;
	else              
	    throw new InvalidKeySpecException("PBEKey만 변환할 수 있습니다.");

	if ((pks == null 
	     ? pks = getCls("javax.crypto.spec.PBEKeySpec")
	     : pks).isAssignableFrom(keySpec)) {
	    if (pbek.getSalt() != null)
		return new PBEKeySpec(pbek.getPassword()
			    , pbek.getSalt()
			    , pbek.getIterationCount());
	    else
		return new PBEKeySpec(pbek.getPassword());
	} else
	    throw new InvalidKeySpecException("키를 KeySpec으로 변환할 수 없습니다.");
    }

    /**
     * 공급자가 모르는 키를 이용하여 PBE 키를 만든다.
     * @throws InvalidKeyException 이 파라미터에서 지원되지 않는 키 혹은
     * 잘못된 키일 때.
     */
    @Override
    public SecretKey engineTranslateKey(SecretKey key)
	throws InvalidKeyException
    {
	String alg = key == null ? null : key.getAlgorithm();
	if (key == null || (!(key instanceof PBEKey)
			    && (alg == null || !alg.regionMatches(true, 0, "PBE", 0, 3))))
	    throw new InvalidKeyException("PBE 키만 변환할 수 있습니다.");
	byte[] enc = key.getEncoded();
	if (enc == null)
	    throw new InvalidKeyException("키의 인코딩된 값을 얻을 수 없습니다.");
	return new PBEKey(new String(enc).toCharArray());
    }

    /**
     * PBEKeySpec 클래스 (지연 로딩).
     */
    public static Class pks;
}
