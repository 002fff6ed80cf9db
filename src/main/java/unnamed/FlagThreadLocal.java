/*
 * Per-thread Boolean flag whose value starts as false on each thread until set.
 */
package unnamed;

public class FlagThreadLocal extends ThreadLocal<Boolean> {
   public final Event owner;

   public FlagThreadLocal(Event event) {
      this.owner = event;
   }

   @Override
   public Boolean initialValue() {
      return false;
   }
}
