package belnenia.crypto.spec;

import javax.crypto.spec.PBEParameterSpec;

/**
 * {@link javax.crypto.spec.PBEParameterSpec}의 확장. PBES2 알고리즘을 수행하기 위한 추가적인 파라미터 값을 포함하는 클래스
 */
public class PBES2ParamSpec extends PBEParameterSpec
{
	public byte[] s;
	public int i;
	public byte[] iv;

	/**
	 * 솔트, IterationCount, 초기값을 설정하여 PBES2ParamSpec를 생성한다.
	 * @param salt 솔트
	 * @param iterationCount IterationCount
	 * @param iv 초기값
	 */
	public PBES2ParamSpec(byte[] salt, int iterationCount, byte[] iv)
	{
		super( salt, iterationCount);
		this.s = salt;
		this.i = iterationCount;
		this.iv = iv;
	}

	/**
	 * PBES2 알고리즘 수행시 사용하는 초기값을 return한다.
	 * @return 초기값 byte배열
	 */
	public byte[] getIV()
	{
		return this.iv;
	}

	/**
	 * PBES2 알고리즘 수행시 사용하는 Iteration Count값을 return한다.
	 * @return Iteration Count값
	 */
	@Override
	public int getIterationCount()
	{
		return this.i;
	}

	/**
	 * PBES2 알고리즘 수행시 사용하는 Salt값을 return한다.
	 * @return Salt값 byte배열
	 */
	@Override
	public byte[] getSalt()
	{
		return this.s;
	}
}
