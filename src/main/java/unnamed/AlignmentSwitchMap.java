/*
 * Builds a table, indexed by Anchor.Type ordinal, that maps LEFT, RIGHT, TOP, BASELINE and BOTTOM
 * to case numbers 1 to 5, while any other constant keeps 0.
 */
package unnamed;

public class AlignmentSwitchMap {
    // Case numbers for switches over Anchor.Type, indexed by ordinal
    public static final int[] SWITCH_MAP = new int[Anchor.Type.values().length];

    static {
        // Each store sits in its own try, so a constant absent at run time is skipped without
        // stopping the rest.
        try {
            SWITCH_MAP[Anchor.Type.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[Anchor.Type.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[Anchor.Type.TOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[Anchor.Type.BASELINE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[Anchor.Type.BOTTOM.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
