/*
 * Defines four named modes, each with an int value. Instances are compared and hashed by that
 * value alone, and toString returns the name.
 */
package unnamed;

import java.io.Serializable;
import java.util.HashMap;

public final class SearchMode
        implements Serializable {
    public static final HashMap<Integer, SearchMode> BY_VALUE = new HashMap<>();
    public static final SearchMode NEVER = new SearchMode("NEVER", 0);
    public static final SearchMode SEARCHING = new SearchMode("SEARCHING", 1);
    public static final SearchMode FINDING = new SearchMode("FINDING", 2);
    public static final SearchMode ALWAYS = new SearchMode("ALWAYS", 3);
    public final String name;
    public final int value;

    public SearchMode(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Two SearchMode objects with the same value are equal even when their names differ, which
     * matches hashCode returning the value.
     */
    @Override
    public boolean equals(Object object) {
        boolean res = false;
        if (object == null) {
            return false;
        }
        if (object == this) {
            return true;
        }
        if (!(object instanceof SearchMode)) return res;
        if (this.value != ((SearchMode) object).value) return res;
        res = true;
        return res;
    }

    @Override
    public int hashCode() {
        return this.value;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
