package unnamed;

/**
 * A single-method callback that hands over its result as an untyped Object.
 */
public interface ResultCallback4 {
   void onResult(Object value);
}
