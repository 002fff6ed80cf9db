/*
 * Resolves drawable ids by name with Resources.getIdentifier in the activity's own package. Each
 * getter names one of a few shared images, so many roles resolve to the same id: the four input
 * getters all give xk_input, the three popup getters give xk_popup, and the action keys give
 * xk_key_action. Array getters return one equal id per key.
 */
package unnamed;

import android.app.Activity;

import java.util.Arrays;

/**
 * Image resources of the secure keypads, found by name in the app's drawables. Every character key
 * shares one plain key image; the key button shows its label.
 */
public class KeyImageProvider {
    public final Activity activity;

    public KeyImageProvider(Activity activity) {
        this.activity = activity;
    }

    /**
     * getIdentifier returns 0 when the package has no drawable of that name, so callers get 0 and
     * not an exception.
     */
    public final int drawable(String name) {
        return activity.getResources().getIdentifier(name, "drawable", activity.getPackageName());
    }

    /**
     * The lookup runs once and its id fills every one of the count slots; drawables("xk_key", 10)
     * gives ten equal ids, a count of 0 gives an empty array, and a negative count throws
     * NegativeArraySizeException.
     */
    public final int[] drawables(String name, int count) {
        int[] ids = new int[count];
        Arrays.fill(ids, drawable(name));
        return ids;
    }

    public int getInputImageId() {
        return drawable("xk_input");
    }

    public int getInputImageResource() {
        return drawable("xk_input");
    }

    public int getImageResource() {
        return drawable("xk_input");
    }

    public int getEmptyInputImage() {
        return drawable("xk_input");
    }

    public int popupLeftImageId() {
        return drawable("xk_popup");
    }

    public int popupMiddleImageId() {
        return drawable("xk_popup");
    }

    public int popupRightImageId() {
        return drawable("xk_popup");
    }

    /**
     * Array sizes follow the key sets: 10 digits, 26 letters per case and 33 symbols.
     */
    public int[] digitImageIds() {
        return drawables("xk_key", 10);
    }

    public int[] digitClickedIds() {
        return drawables("xk_key_pressed", 10);
    }

    public int[] lowerImageIds() {
        return drawables("xk_key", 26);
    }

    public int[] lowerClickedIds() {
        return drawables("xk_key_pressed", 26);
    }

    public int[] upperImageIds() {
        return drawables("xk_key", 26);
    }

    public int[] upperClickedIds() {
        return drawables("xk_key_pressed", 26);
    }

    public int[] symbolImageIds() {
        return drawables("xk_key", 33);
    }

    public int[] symbolClickedIds() {
        return drawables("xk_key_pressed", 33);
    }

    public int blankImageId() {
        return drawable("xk_key_blank");
    }

    public int refreshImageId() {
        return drawable("xk_key_action");
    }

    public int specialImageId() {
        return drawable("xk_key_action");
    }

    public int enterImageId() {
        return drawable("xk_key_action");
    }

    /**
     * Space uses the plain character key image, unlike the action keys.
     */
    public int spaceImageId() {
        return drawable("xk_key");
    }

    public int caseToggleImageId() {
        return drawable("xk_key_action");
    }

    public int deleteImageId() {
        return drawable("xk_key_action");
    }
}
