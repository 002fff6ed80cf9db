package belnenia.crypto.spec;

import java.security.spec.AlgorithmParameterSpec;

/**
 * DES 알고리즘을 사용하기 위해 필요한 파라미터값을 포함하는 클래스.
 */
public class DESParameterSpec implements AlgorithmParameterSpec
{
	public byte[] sb;
	public byte[] pb;
	public byte[] iv;

	/**
	 * DES 알고리즘을 사용하기 위해 필요한 파라미터값(SBox, PBox, IV)을 byte배열로 설정한여 DESparameterSpec을 생성한다.
	 * @param sBoxes DES SBox
	 * @param pBox DES PBox
	 * @param iv 초기값
	 */
	public DESParameterSpec(byte[] sBoxes, byte[] pBox, byte[] iv)
	{
		this.sb = sBoxes;
		this.pb = pBox;
		this.iv = new byte[8];
		System.arraycopy(iv, 0, this.iv, 0, 8);
	}
	
	/**
	 * DES 알고리즘을 사용하기 위해 필요한 파라미터값(SBox, PBox, IV)을 byte배열로 설정한여 DESparameterSpec을 생성한다.
	 * @param sBoxes DES SBox
	 * @param pBox DES PBox
	 * @param iv 초기값
	 * @param offset iv에서의 시작위치
	 */
	public DESParameterSpec(byte[] sBoxes, byte[] pBox, byte[] iv,int offset)
	{
		this.sb = sBoxes;
		this.pb = pBox;
		this.iv = new byte[8];
		System.arraycopy(iv, offset, this.iv, 0, 8);
	}

	/**
	 * 초기값 byte배열 clone함수
	 * @return byte[] 초기값 byte배열
	 */
	public byte[] getIV()
	{
		if(this.iv == null) return null;
		return this.iv.clone();
	}

	/**
	 * DES 알고리즘에서 P-Box값을 return한다.
	 * @return P-Box byte배열
	 */
	public byte[] getPBox()
	{
		return this.pb;
	}

	/**
	 * DES 알고리즘에서 S-Box값을 return한다.
	 * @return S-Box byte배열
	 */
	public byte[] getSBoxes()
	{
		return this.sb;
	}
}
