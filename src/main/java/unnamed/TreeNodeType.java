/*
 * Four named constants with values 0 to 3, compared and hashed by value only, so two instances
 * with the same value are equal whatever their names.
 */
package unnamed;

import java.io.Serializable;
import java.util.HashMap;

public final class TreeNodeType implements Serializable {
    public static final TreeNodeType BASE = new TreeNodeType("BASE", 0);
    public static final TreeNodeType ONE = new TreeNodeType("ONE", 1);
    public static final TreeNodeType SUB = new TreeNodeType("SUB", 2);
    public static final TreeNodeType SUBORDINATE_SUBTREE = new TreeNodeType("SUBORDINATE_SUBTREE", 3);
    public static final HashMap<Integer, TreeNodeType> typesByValue = new HashMap<Integer, TreeNodeType>();
    public final String name;
    public final int value;

    public TreeNodeType(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Equality ignores name: any TreeNodeType built with value 2 equals SUB, and hashCode returns
     * the same value, so hash-based maps treat them as one key.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else if (obj == this) {
            return true;
        } else {
            return obj instanceof TreeNodeType && this.value == ((TreeNodeType)obj).value;
        }
    }

    public int hashCode() {
        return this.value;
    }

    public String toString() {
        return this.name;
    }

}
