package unnamed;

import com.nortevia.xecurekeypad.XKEditText;
import com.nortevia.xecurekeypad.XKKeyButton;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Key codes, labels and random key positions of the secure keypads. Typed keys are kept as codes
 * in the helper; the edit text gets the text they decode to.
 */
public class KeyShuffler {
    public final XKEditText editText;
    public final SecureKeypadHelper2 helper;
    public Random random = new SecureRandom();

    public KeyShuffler(XKEditText editText, SecureKeypadHelper2 helper) {
        this.editText = editText;
        this.helper = helper;
    }

    /** Draws a new random source; called before the random indexes of a layout. */
    public void shuffle() {
        random = new SecureRandom();
    }

    /** A random index from from to to, both included. */
    public int randomIndex(int from, int to) {
        return from + random.nextInt(to - from + 1);
    }

    /** Fills count codes of the keypad type; 0 on success. */
    public int fillCodes(int[] codes, int count, int type) {
        return parseCodes(helper.makeIndex(type), codes, count);
    }

    /** Fills count codes of the keypad type for an E2E session with the given URL; 0 on success. */
    public int fillCodes(int[] codes, int count, int type, String e2eUrl) {
        return parseCodes(helper.parseE2EIndex(type, e2eUrl), codes, count);
    }

    public final int parseCodes(String index, int[] codes, int count) {
        String[] items = index.split(",");
        if (items.length < count) {
            return -1;
        }
        try {
            for (int i = 0; i < count; i++) {
                codes[i] = Integer.parseInt(items[i].trim());
            }
        } catch (NumberFormatException e) {
            return -1;
        }
        return 0;
    }

    /** Fills count key labels of the keypad type, in code order; 0 on success. */
    public int fillLabels(String[] labels, int count, int type) {
        String text = helper.getIndexText(type);
        if (text == null || text.length() < count) {
            return -1;
        }
        for (int i = 0; i < count; i++) {
            labels[i] = String.valueOf(text.charAt(i));
        }
        return 0;
    }

    /** A key was typed. */
    public void handleKey(XKKeyButton key) {
        helper.addItem(String.valueOf(key.getIndex()));
        editText.setText(helper.decryptData());
    }

    /** Removes the last typed key. */
    public void refresh() {
        helper.removeLastItem();
        editText.setText(helper.decryptData());
    }

    /** Removes all typed keys. */
    public void reset() {
        helper.clearItems();
        editText.setText("");
    }
}
