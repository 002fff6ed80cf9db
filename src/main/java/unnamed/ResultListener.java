package unnamed;

/**
 * Three callbacks: data with an int tag and bytes, failure with a code and message, and
 * completion.
 */
public interface ResultListener {

  void onData(int data, byte[] _result);

  void onFailure(int errorCode, String message);

  void onDone();
}
