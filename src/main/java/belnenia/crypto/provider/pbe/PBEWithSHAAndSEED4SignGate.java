package belnenia.crypto.provider.pbe;

import java.security.AlgorithmParameterGenerator;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import belnenia.crypto.provider.cipher.SEED;
import belnenia.crypto.provider.key.RawSecretKey;

/**
 * SEED 암호 알고리즘 기반(CBC mode, PKCS5Padding)의 PBE Cipher 클래스<br>
 * 패스워드로 부터 128 bit SEED 키 및 Initialize Vector를 생성하는 방법
 * <ul>
 * <li> 128 bit SEED 키 생성 : 패스워드와 Salt를 결합시키고 해쉬 알고리즘(SHA-1)을 Iteration Count만큼 연속 적용시켜서,
 *    첫번째 128 비트를 사용</li>
 * <li> IV(Initialization Vector) 생성: 고정된 16 바이트 값을 사용</li>
 * </ul>
 *
 * @see SEED
 * @see PBEParameters
 */
public class PBEWithSHAAndSEED4SignGate extends SEED {

    public AlgorithmParameters aps;
    public static Class pc;

    /**
     * PBEWithSHAAndSEED4SignGate 생성자
     * <br>
     * 알고리즘 및 패딩 방법을 설정한다.<br>
     * ECB/CBC(CBC mode) 모드를 설정한다.<br>
     * PKCS5Padding(PKCS5 패딩 방법)을 설정한다.<br>
     *
     * @throws NoSuchAlgorithmException 알고리즘에 에러가 있는 경우
     * @throws NoSuchPaddingException 패딩 방법에 에러가 있는 경우
     */
    public PBEWithSHAAndSEED4SignGate() throws NoSuchAlgorithmException, NoSuchPaddingException {
        super.engineSetPadding("PKCS5Padding");
        super.engineSetMode("CBC");
    }

    public static Class getCls(String className) {
        try {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * PBE Key를 PBEParameters의 salt, count를 이용하여 Key Generation하는 함수
     *
     * @param opmode 기능(ENCRYP, DECRYPT)
     * @param key PBE Key
     * @throws InvalidKeyException key 매개변수가 null인 경우
     * @throws InvalidAlgorithmParameterException 알고리즘 매개변수를 처리하는데에 문제가 있는 경우
     */
    private void deriveKeyAndInit(int opmode, Key key)throws InvalidKeyException,
                                      InvalidAlgorithmParameterException {
        if ((key == null) || (!key.getAlgorithm().equals("PBE")) || (!key.getFormat().equals("RAW"))) {
            throw new InvalidKeyException("RAW 포맷의 PBEKey 타입이 되어야 합니다.");
        }
        byte[] passwd = key.getEncoded();
        byte[] salt = null;
        int iCount = 0;

        try {
            Class clz;
            if (pc != null)
                clz = pc;
            else {
                clz = getCls("javax.crypto.spec.PBEParameterSpec");
                pc = clz;
            }

            PBEParameterSpec ps = (PBEParameterSpec) aps.getParameterSpec(clz);
            salt = ps.getSalt();
            iCount = ps.getIterationCount();
        }
        catch(InvalidParameterSpecException e) {
            throw new InvalidAlgorithmParameterException(e.getMessage());
        }

        if (salt.length < 8) {
            throw new InvalidAlgorithmParameterException("첨가문은 8 바이트 이상의 길이가 되어야 합니다.");
        }

        byte[] tmp = new byte[(passwd.length + salt.length)];

        System.arraycopy(passwd, 0, tmp, 0, passwd.length);
        System.arraycopy(salt, 0, tmp, passwd.length, salt.length);

        MessageDigest md = null;

        try {
            md = MessageDigest.getInstance("SHA-1", "JeTS");

            for (int i = 0; i < iCount; i++) {
                tmp = md.digest(tmp);
            }
        }
        catch (NoSuchAlgorithmException e) {
            throw new InvalidKeyException(e.toString());
        }
        catch (NoSuchProviderException e) {
            throw new InvalidKeyException(e.toString());
        }

        byte[] iv = "0123456789012345".getBytes(); // for SignGate output.

        super.engineInit(opmode,
                         new RawSecretKey(tmp, 0, 16, "SEED"),
                         new IvParameterSpec(iv, 0, 16),
                         null);
    }

    /**
     * 설정된 PBE 알고리즘 매개변수를 리턴
     *
     * @return 파라미터
     */
    @Override
    public AlgorithmParameters engineGetParameters() {
        return aps;
    }

    /**
     * Cipher 오브젝트 초기화 함수.<br>
     * PBEParameters를 이용하는 경우 Initialize함수를 강제한다.
     *
     * @param opmode 기능(ENCRYP, DECRYPT)
     * @param key PBE Key
     * @param params 알고리즘 매개변수(PBEParameters)
     * @param sr 안전한 난수 생성기
     * @throws InvalidKeyException key 매개변수가 null인 경우
     * @throws InvalidAlgorithmParameterException 알고리즘 매개변수를 처리하는데에 문제가 있는 경우
     */
    @Override
    public void engineInit(int opmode,
                           Key key,
                           AlgorithmParameters params,
                           SecureRandom sr)throws InvalidKeyException,
                                                         InvalidAlgorithmParameterException {

        if ((params == null) || (!"PBES1".equals(params.getAlgorithm()))) {
            throw new InvalidAlgorithmParameterException("매개변수는 PBEParameters 타입이 되어야 합니다.");
        }
        this.aps = params;

        deriveKeyAndInit(opmode, key);
    }

    /**
     * Cipher 오브젝트 초기화 함수.<br>
     * PBEParameters를 이용하는 경우 Initialize함수를 강제한다.<br>
     * Key 객체로 부터 salt, count를 구하며, 없으면 SecureRandom을 이용하여 매개변수를 생성한다.<br>
     *
     * @param opmode 기능(ENCRYP, DECRYPT)
     * @param key PBE Key
     * @param sr 안전한 난수(매개변수 생성용)
     * @throws InvalidKeyException key 매개변수가 null인 경우
     */
    @Override
    public void engineInit(int opmode, Key key, SecureRandom sr) throws InvalidKeyException {
        try {
            this.aps = AlgorithmParameters.getInstance("PBES1", "JeTS");

            AlgorithmParameterGenerator apg = AlgorithmParameterGenerator.getInstance("PBES1", "JeTS");

            //PBE Key Factory를 이용하여 보다 생성된 Key에서 Salt와 Count를 구하기 위함.
            SecretKeyFactory skf = SecretKeyFactory.getInstance("PBE", "JeTS");
            PBEKeySpec pbeks = (PBEKeySpec)skf.getKeySpec((SecretKey) key, PBEKeySpec.class);


            if ((pbeks.getSalt() != null) && (pbeks.getIterationCount() != 0)) { //Salt와 Count정보가 있을경우
                apg.init(new PBEParameterSpec(pbeks.getSalt(), pbeks.getIterationCount())); //명시적으로 사용함.
                this.aps = apg.generateParameters();
            }
            else { //난수로 Salt를 생성하도록 한다.
                apg.init(16, sr);
                this.aps = apg.generateParameters();
            }
            //설정된 PBEParamter를 이용하여 Cipher를 초기화한다.
            deriveKeyAndInit(opmode, key);
        }
        catch(Exception e) {
            throw new InvalidKeyException(e.getMessage());
        }
    }

    /**
     * Cipher 오브젝트 초기화 함수.<br>
     * PBEParameters를 이용하는 경우 Initialize함수를 강제한다.<br>
     * spec이 null이면 Key 객체로 부터 salt, count를 구하며, 없으면 SecureRandom을 이용하여 매개변수를 생성한다.<br>
     *
     * @param opmode 기능(ENCRYP, DECRYPT)
     * @param key PBE Key
     * @param spec 알고리즘PBEParameterSpec(salt, count)
     * @param sr 안전한 난수(매개변수 생성용)
     * @throws InvalidKeyException key 매개변수가 null인 경우
     * @throws InvalidAlgorithmParameterException 알고리즘 매개변수를 처리하는데에 문제가 있는 경우
     */
    @Override
    public void engineInit(int opmode,
                           Key key,
                           AlgorithmParameterSpec spec,
                           SecureRandom sr)throws InvalidKeyException,
                                                         InvalidAlgorithmParameterException {
        try {
            //1. 설정된 AlgorithmParameterSpec(이 경우 PBEParameterSpec)으로 부터 JeTS Algorithm Parameters를 생성한다.
            aps = AlgorithmParameters.getInstance("PBES1", "JeTS");
        }
        catch (Exception e) {
            throw new InvalidAlgorithmParameterException("알고리즘 매개변수 설정 오류 : " + e.getMessage());
        }

        if (spec == null) {
            //2. 설정된 PBEParameterSpec이 null이라면 KEY의 Encoded로 부터 salt, count를 구해서 강제로 설정한다.
            this.engineInit(opmode, key,  sr);
        }
        else if (spec instanceof PBEParameterSpec) {
            //3. 설정된 PBEParameterSpec이 Valid하다면 Initialize한다.
            try {
                aps.init(spec);
            }
            catch (InvalidParameterSpecException e) {
                throw new InvalidAlgorithmParameterException("알고리즘 매개변수 설정 오류.");
            }
        }
        else if (spec instanceof PBEGenParameterSpec) {
            //4. 설정된 PBEGenParameterSpec가 Valid하다면 AlgorithmParameterGenerator을 이용하여 Initialize한다.
            try {
                AlgorithmParameterGenerator apg = null;

                apg = AlgorithmParameterGenerator.getInstance("PBES1", "JeTS");
                apg.init(spec);
                aps = apg.generateParameters();
            }
            catch (Exception e) {
                throw new InvalidKeyException("알고리즘 매개변수 설정 오류.");
            }
        }
        else {
            //5. 정의된 PBEParameterSpec, PBEGenParameterSpec 타입이 아닌경우 에러....
            throw new InvalidAlgorithmParameterException("매개변수는 PBEParameterSpec 또는 PBEGenParameterSpec의 인스턴스가 되어야 합니다.");
        }

        //설정된 PBEParamter를 이용하여 Cipher를 초기화한다.
        deriveKeyAndInit(opmode, key);
    }

    /**
     * 모드는 CBC로 고정되어 있으므로 설정을 무시한다.
     *
     * @param str mode
     */
    @Override
    public void engineSetMode(String str) {

    }

    /**
     * 패딩 방법은 PKCS5Padding으로 고정되어 있으므로 설정을 무시한다.
     *
     * @param str padding type
     */
    @Override
    public void engineSetPadding(String str) {

    }
}
