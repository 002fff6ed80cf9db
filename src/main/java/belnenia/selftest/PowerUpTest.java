/*
 * Holds the power-up self-test state in the static status field, which moves from NotDone to
 * InProcess to Passed. doTest runs the hash, symmetric and RSA tests in that order. integrityCheck
 * separately compares an HMAC-SHA1 tag with a stored value.
 */
package belnenia.selftest;

import java.util.Arrays;

import javax.crypto.Mac;

import belnenia.crypto.provider.key.RawSecretKey;
import belnenia.pki.util.JetsUtil;

public class PowerUpTest {


	public static final int NotDone = 1;
	public static final int InProcess = 2;
	public static final int Passed = 3;

	public static byte[] macPlain = "54583D937E8843CACC8043D741A17D70".getBytes();

	public static byte[] keyValue = "f0d7babb93db3cb07f74f142b8".getBytes();

	public static byte[] macResult = JetsUtil.toByteArray("B9847C8CA16893235FDB5A9B8D895B40762404BE");

	// 동작모드 자가시험 상태 체크
    public static int status = NotDone;

    public static void checkModuleStatus() {
    	int stauts = getStauts();
        // Values other than the three constants print nothing.
        switch (stauts){
        	case NotDone :
        		System.out.println("전원인가 시험이 실행되지 않았습니다." );
        		break;
        	case InProcess :
        		System.out.println("전원인가 시험이 실행중입니다." );
        		break;
        	case Passed :
        		System.out.println("전원인가 시험이 성공했습니다." );
        		break;
        }
    }

    public static void doTest() {

    	// Runs only from NotDone; if a test throws, status stays InProcess and later calls do
    	// nothing until init() sets NotDone again.
    	if( getStauts() == NotDone ) {
	        status = InProcess ;
	        System.out.println("전원인가 자가시험 시작!" );
			MDTest.perform();
			SymmTest.perform();
			RSATest.perform();
			status = Passed ;
	        System.out.println("*********************" );
	        System.out.println("전원인가 자가시험 성공!" );
	        System.out.println("*********************\n" );
    	}
	}

    public static int getStauts() {
        return status ;
    }


    public static void init() {
        status = NotDone ;
    }

	public static void integrityCheck() throws Exception {

		// No provider is named, so the JCA picks the first registered HmacSHA1. Key and message
		// are getBytes() of the text in the default charset, while the expected tag goes through
		// JetsUtil.toByteArray.
		Mac mac = Mac.getInstance("HmacSHA1");
		mac.init(new RawSecretKey(keyValue, "RAW"));

		byte[] result = mac.doFinal(macPlain);

    	if (!Arrays.equals(macResult, result))
    		throw new RuntimeException("무결성 테스트 실패");

	}


}
