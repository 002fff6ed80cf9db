package belnenia.pki.x509;

import java.util.Hashtable;

import belnenia.pki.util.JetsErrorException;

/**
 *  PKCS#7 형식의 각 객체들을 바로 사용할 수 있도록
 *  인터페이스 등록 및 생성기능을 제공한다.
 */
public final class ExtensionRegister
{
    /**
     * 로컬 구현에 대한 인터페이스와 함께 특정 PKCS#7 인터페이스에 대한
     * 로컬 구현을 생성하는 작업 테이블의 등록을 추가한다.
     *
     * @param pkcsInterface    PKCS#7 인터페이스 클래스.
     * @param indexValue       인터페이스의 구현을 나타내는 변수.
     * @param implementation   등록될 로컬 구현.
     */
    public void register(Class pkcsInterface
			    , Object indexValue
			    , Class implementation)
    {
	Hashtable pkcsInfo = (Hashtable)ifs.get(pkcsInterface);

	if (pkcsInfo == null) {
	    pkcsInfo = new Hashtable();
	    ifs.put(pkcsInterface, pkcsInfo);
	}
	pkcsInfo.put(indexValue, implementation);
    }

    /**
     * 특정 PKCS#7 인터페이스에 대한 로컬 구현을 생성한다.
     * @param pkcsInterface    PKCS#7 인터페이스 클래스.
     * @param indexValue       인터페이스의 구현을 나타내는 변수.
     * @param singleton        true 이면 이미 생성된 인스턴스를 재사용한다.
     * @return PKCS#7 인터페이스의 수행에 대한 로컬 구현.
     */
    public Object create(Class pkcsInterface
			    , Object indexValue
			    , boolean singleton)
	throws InstantiationException
    {
	Hashtable pkcs7Ht = (Hashtable)ifs.get(pkcsInterface);
	if (pkcs7Ht == null)
	    throw new InstantiationException(pkcsInterface.getName() + ".");

	Class implClsz = (Class)pkcs7Ht.get(indexValue);

	if (implClsz == null)
	    throw new InstantiationException(indexValue + "에 대한 구현을 알 수 없습니다.");

	if (singleton) {
	    Object difo = sts.get(implClsz);
	    if (!(difo == null)) return difo;
	}

	Object createInstance;
	try {
	    createInstance = create(implClsz);
	} catch (IllegalAccessException iae) {
	    throw new InstantiationException("클래스 " + implClsz + "를 사용하여 "
		    + indexValue + "의 인스턴스를 생성중 오류 발생 : " + iae.getMessage());
	}

	if (singleton) sts.put(implClsz, createInstance);
	return createInstance;
    }

    /**
     * 주어진 클래스의 인스턴스를 생성한다.
     * @param implClsz    클래스 오브젝트 명.
     * @return PKCS#7 인터페이스의 수행에 대한 로컬 구현.
     */
    public Object create(Class implClsz)
	throws InstantiationException , IllegalAccessException
    {
	Object createInstance = null;

	try {
	    createInstance = implClsz.newInstance();
	} catch (InstantiationException ie) {
	    ie.printStackTrace();
	    throw new JetsErrorException("로컬 구현 생성 중 오류 발생!", ie);
	} catch (IllegalAccessException iae) {
	    iae.printStackTrace();
	    throw new JetsErrorException("로컬 구현 생성 중 오류 발생!", iae);
	}
	return createInstance;
    }

    public static Hashtable ifs = new Hashtable();
    public static Hashtable sts	     = new Hashtable();
}
