/*
 * Unchecked exception whose message is its error code's string, e.g. "ERROR_CODE_1" for
 * INIT_ERROR. Besides the code, each constructor sets at most one extra field: a cause or a string
 * array of parameters.
 */
package belnenia.exception;

public class ScorePkiException extends RuntimeException
{
	public static final long serialVersionUID = 8150567494970001894L;
	public ErrorCodes errorCode;
	public String[] params;
	public Exception cause;

	public ScorePkiException(ErrorCodes ec)
	{
		super(ec.getErrorCodeString());
		this.errorCode = ec;
	}

	public ScorePkiException(ErrorCodes ec, Exception cause)
	{
		super(ec.getErrorCodeString());
		this.errorCode = ec;
		this.cause = cause;
	}

	public ScorePkiException(ErrorCodes ec, String[] params)
	{
		super(ec.getErrorCodeString());
		this.errorCode = ec;
		this.params = params;
	}

	public ErrorCodes getErrorCode()
	{
		return errorCode;
	}

	public String[] getParams()
	{
		return params;
	}

	public void setParams(String[] params)
	{
		this.params = params;
	}

	/**
	 * Returns this class's own cause field, not the superclass cause, so it is null unless the
	 * constructor taking a cause was used.
	 */
	@Override
	public Exception getCause()
	{
		return cause;
	}
}
