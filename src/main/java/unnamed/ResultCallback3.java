package unnamed;

/**
 * Callback interface for result delivery.
 */
public interface ResultCallback3 {

    /**
     * Called when the result is available.
     *
     * @param result The result value
     */
    void onResult(Context2 context, CallResult result);
}
