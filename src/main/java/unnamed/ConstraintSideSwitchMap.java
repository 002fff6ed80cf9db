/*
 * Holds a lookup table from each Anchor.Type ordinal to a fixed case number from 1 to 9, so a
 * switch can branch on these numbers. Each constant's slot is filled in its own try block. If a
 * constant is absent when the class loads, the NoSuchFieldError is caught and its slot stays 0.
 */
package unnamed;

/**
 * Maps anchor types to switch case indices.
 */
public class ConstraintSideSwitchMap {
    /**
     * Sized from values().length, so the table has one slot per constant present at load time.
     * Slots that no assignment reaches stay 0.
     */
    public static final int[] $SwitchMap$unnamed$Anchor$Type = new int[Anchor.Type.values().length];

    static {
        try {
            $SwitchMap$unnamed$Anchor$Type[Anchor.Type.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Anchor$Type[Anchor.Type.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Anchor$Type[Anchor.Type.TOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Anchor$Type[Anchor.Type.BOTTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Anchor$Type[Anchor.Type.BASELINE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Anchor$Type[Anchor.Type.CENTER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Anchor$Type[Anchor.Type.CENTER_X.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Anchor$Type[Anchor.Type.CENTER_Y.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Anchor$Type[Anchor.Type.NONE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
    }
}
