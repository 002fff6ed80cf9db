/*
 * Error codes, each with a fixed integer that getErrorCodeString renders as a message, e.g.
 * SIGNER_INFO_EMPTY gives "ERROR_CODE_2000".
 */
package belnenia.exception;

public enum ErrorCodes
{
	SYSTEM_ERROR(0),
	INIT_ERROR(1), 
	SIGNER_INFO_EMPTY(2000), 
	SIGNER_INFO_SMALLER_THAN_INDEX(2001), ;

	public final int value;

	private ErrorCodes(int value)
	{
		this.value = value;
	}

	public String getErrorCodeString()
	{
		return "ERROR_CODE_" + value;
	}

	public int getValue()
	{
		return value;
	}
}
