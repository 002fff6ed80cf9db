package belnenia.crypto.spec;

import javax.crypto.spec.PBEParameterSpec;

/**
 * PKCS12 유도 함수를 사용하기 위해 필요한 파라미터값을 포함하는 클래스.
 */
public class PKCS12ParameterSpec extends PBEParameterSpec
{
	  public char[] p;
	  public int id;
	  public String md;
	  public int k;
	  public String encAlgorithm;

	  /**
	   * PKCS12 유도 함수를 사용하기 위해 필요한 파라미터값을 포함하는 PKCS12ParameterSpec을 생성한다.
	   * @param id 용도를 나타내는 값
	   * @param password 패스워드
	   * @param salt 솔트
	   * @param iterationCount Iteration Count
	   * @param keyLength 요청 비트열 길이
	   * @param md 메시지 다이제스트 알고리즘
	   */
	  public PKCS12ParameterSpec(int id, char[] password, byte[] salt, int iterationCount, int keyLength, String md)
	  {
	    super(salt, iterationCount);
	    this.p = password;
	    this.id = id;
	    this.k = keyLength;
	    this.md = md;
	    this.encAlgorithm = "RAW";
	  }
	  
		public final static int KEY_MATERIAL = 1;
		public final static int IV_MATERIAL = 2;
		public final static int MAC_MATERIAL = 3;

	  /**
	   * PKCS12 유도 함수를 사용하기 위해 필요한 파라미터값을 포함하는 PKCS12ParameterSpec을 생성한다.
	   * @param id 용도를 나타내는 값
	   * @param password 패스워드
	   * @param salt 솔트
	   * @param iterationCount Iteration Count
	   * @param keyLength 요청 비트열 길이
	   * @param md 메시지 다이제스트 알고리즘
	   * @param encAlgorithm 대칭키 알고리즘
	   */
	  public PKCS12ParameterSpec(int id, char[] password, byte[] salt, int iterationCount, int keyLength, String md, String encAlgorithm)
	  {
	    super(salt, iterationCount);
	    this.p = password;
	    this.id = id;
	    this.k = keyLength;
	    this.md = md;
	    this.encAlgorithm = encAlgorithm;
	  }

	  /**
	   * 대칭키 알고리즘을 반환한다.
	   * @return 대칭키 알고리즘
	   */
	  public final String getEncAlgorithm() {
	    return this.encAlgorithm;
	  }

	  /**
	   * 용도를 나타내는 값을 반환한다.
	   * @return 용도를 나타내는 값
	   */
	  public final int getId() {
	    return this.id;
	  }

	  /**
	   * 요청 비트열 길이를 반환한다.
	   * @return 요청 비트열 길이
	   */
	  public final int getKeyLength() {
	    return this.k;
	  }

	  /**
	   * 메시지 다이제스트 알고리즘을 반환한다.
	   * @return 메시지 다이제스트 알고리즘
	   */
	  public final String getMessageDigest() {
	    return this.md;
	  }

	  /**
	   * 패스워드를 반환한다.
	   * @return 패스워드
	   */
	  public final char[] getPassword() {
	    return this.p;
	  }
}
