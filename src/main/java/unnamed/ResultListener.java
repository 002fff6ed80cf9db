package unnamed;

/**
 * Three callbacks from SecureKeypadHelper for a keypad field (its index): the entered data as
 * bytes, or encrypted as a string, and completion.
 */
public interface ResultListener {

  void onData(int index, byte[] data);

  void onResult(int index, String encryptedData);

  void onDone();
}
