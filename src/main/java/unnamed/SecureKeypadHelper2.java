/*
 * Holds a key, a native core wrapper and a list of string items. Items are added or removed one at
 * a time and joined with commas. decryptData and encryptData pass the key and the joined text to
 * the wrapper and turn a null result into an empty string. parseE2EIndex asks the wrapper for an
 * index, splits the '|'-separated result and stores the header, session and length that the
 * getters return; these stay null or 0 until it runs. Integer index ids map to two keypad type
 * strings.
 */
package unnamed;

import com.nortevia.xecurekeypad.XKCoreWrapperToJni;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class SecureKeypadHelper2 {
    public int length = 0;
    public String header = null;
    public String session = null;
    public String key = null;
    public boolean enabled = false;
    public boolean verbose = false;
    public ArrayList<String> items = null;
    public boolean requiresAuth = false;
    public XKCoreWrapperToJni coreWrapper = null;

    /**
     * Id 0 selects "number"; any other id, negative ones included, selects "qwertysmart".
     */
    public final String getIndexType(int indexId) {
        String indexType;
        if(indexId == 0) {
            indexType = "number";
        } else {
            indexType = "qwertysmart";
        }

        return indexType;
    }

    /**
     * Only key, items and coreWrapper are set here; the flag fields keep their false defaults.
     */
    public SecureKeypadHelper2(String key) {
        this.key = key;
        this.items = new ArrayList<>();
        this.coreWrapper = new XKCoreWrapperToJni();
    }

    public void clearItems() {
        this.items.clear();
    }

    public String getIndexText(int indexId) {
        return this.coreWrapper.getIndexText(this.getIndexType(indexId));
    }

    public String makeIndex(int indexId) {
        return this.coreWrapper.makeIndex(this.key, this.getIndexType(indexId));
    }

    public void addItem(String item) {
        this.items.add(item);
    }

    /**
     * Items are joined in insertion order with commas, so [a, b, c] becomes "a,b,c", and an empty
     * list gives an empty string.
     */
    public String decryptData() {
        StringBuffer buffer = new StringBuffer();
        int size = this.items.size();

        int index;
        for(index = 0; index < size; ++index) {
            buffer.append(this.items.get(index));
            if(index + 1 < size) {
                buffer.append(",");
            }
        }

        String unpacked = this.coreWrapper.getUnpackedData(this.key, buffer.toString());
        if(unpacked == null) {
            unpacked = "";
        }

        return unpacked;
    }

    public String encryptData(byte[] data) {
        StringBuffer buffer = new StringBuffer();
        int size = this.items.size();

        for(int index = 0; index < size; ++index) {
            buffer.append(this.items.get(index));
            if(index + 1 < size) {
                buffer.append(",");
            }
        }

        // The raw data goes to the wrapper next to the same comma-joined items that decryptData
        // builds.
        String encrypted = this.coreWrapper.getEncryptedData(this.key, buffer.toString(), data);
        if(encrypted == null) {
            encrypted = "";
        }

        return encrypted;
    }

    public int getItemCount() {
        return this.items.size();
    }

    public String joinItems() {
        StringBuffer buffer = new StringBuffer();
        int size = this.items.size();

        for(int index = 0; index < size; ++index) {
            buffer.append(this.items.get(index));
            if(index + 1 < size) {
                buffer.append(",");
            }
        }

        return buffer.toString();
    }

    /**
     * Expects the wrapper's result in the form header|index|session|length; it returns index and
     * stores the other three parts. A null result makes StringTokenizer throw
     * NullPointerException, which becomes an empty return. Missing tokens or a non-numeric length
     * still throw to the caller.
     */
    public String parseE2EIndex(int indexId, String input) {
        String indexData = this.coreWrapper.makeIndexE2E(this.getIndexType(indexId), input);

        try {
            StringTokenizer tokenizer = new StringTokenizer(indexData, "|");
            this.header = tokenizer.nextToken();
            // A header of "123" gives a count of 5 and becomes "00000123". A header longer than
            // eight characters gives a negative count, so no zeros are added and it is kept as is.
            int padCount = 8 - this.header.length();

            String padding;
            int count;
            // Left-pad the header with zeros to eight characters
            for (padding = "", count = 0; count < padCount; ++count) {
                padding = new StringBuilder(String.valueOf(padding)).append("0").toString();
            }

            if (this.header.length() != 8) {
                this.header = new StringBuilder(String.valueOf(padding)).append(this.header)
                        .toString();
            }

            String index = tokenizer.nextToken();
            this.session = tokenizer.nextToken();
            this.length = Integer.parseInt(tokenizer.nextToken());
            return index;
        } catch (NullPointerException ex) {
            return "";
        }
    }

    public String getHeader() {
        return this.header;
    }

    public String getSession() {
        return this.session;
    }

    public int getLength() {
        return this.length;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Does nothing when the list is empty.
     */
    public void removeLastItem() {
        int count = this.getItemCount();
        if(count > 0) {
            this.items.remove(count - 1);
        }

    }
}
