/*
 * Groups a fixed set of named int constants in one final class. Each is a static final int set
 * from a literal, so the compiler inlines the value into every class that reads it. Changing a
 * value here therefore means recompiling those classes, not just this one. The class has no state
 * and no methods.
 */
package unnamed;

public final class AttrIds {
    public static final int alpha = 2130968616;
    public static final int coordinatorLayoutStyle = 2130968804;
    public static final int font = 2130968937;
    public static final int fontProviderAuthority = 2130968939;
    public static final int fontProviderCerts = 2130968940;
    public static final int fontProviderFetchStrategy = 2130968941;
    public static final int fontProviderFetchTimeout = 2130968942;
    public static final int fontProviderPackage = 2130968943;
    public static final int fontProviderQuery = 2130968944;
    public static final int fontStyle = 2130968946;
    public static final int fontVariationSettings = 2130968947;
    public static final int fontWeight = 2130968948;
    public static final int keylines = 2130969023;
    public static final int layout_anchor = 2130969032;
    public static final int layout_anchorGravity = 2130969033;
    public static final int layout_behavior = 2130969034;
    public static final int layout_dodgeInsetEdges = 2130969079;
    public static final int layout_insetEdge = 2130969088;
    public static final int layout_keyline = 2130969089;
    public static final int statusBarBackground = 2130969330;
    public static final int ttcIndex = 2130969471;
}
