/*
 * Immutable pair of a result code and message. toString gives text such as "(resultCode=0,
 * resultMessage=OK)".
 */
package unnamed;

public class ResultInfo
{
  public final int resultCode;
  public final String resultMessage;
  
  public ResultInfo(int code, String message)
  {
    resultCode = code;
    resultMessage = message;
  }
  
  public String toString()
  {
    String str1 = "resultCode=" + resultCode;
    String str2 = "resultMessage=" + resultMessage;
    return "(" + str1 + ", " + str2 + ")";
  }
}
