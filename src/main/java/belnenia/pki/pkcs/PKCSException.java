package belnenia.pki.pkcs;

/**
 * 이 예외는 PKCS 암호화 라이브러리 내의 클래스에서 에러가 발생가능한 메쏘드에
 * 사용된다.
 */
public class PKCSException
    extends Exception
{
    /**
     * Constructor.
     */
    public PKCSException()
    {
	super();
    }
	
    /**
     * Constructor.
     *
     * @param errorMessage  에러에 대한 보기좋은 문자열.
     */
    public PKCSException(String errorMessage)
    {
	super(errorMessage);
    }

    public PKCSException(String errorMessage, Throwable th)
    {
	super(errorMessage, th);
    }

    public static final long serialVersionUID = 1L;
};
