/*
 * Pairs an AppLogger with a string label on a LogResponseCallback subclass.
 */
package unnamed;

public class LabeledTask extends LogResponseCallback {

  public final AppLogger owner;
  public final String label;

    public LabeledTask(AppLogger appDebugger, String value) {
        super();
        owner = appDebugger;
        label = value;
    }
}
