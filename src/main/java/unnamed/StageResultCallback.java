/*
 * Callback that receives one untyped result value.
 */
package unnamed;

public interface StageResultCallback {
   void onResult(Object value);
}
