/*
 * Implements java.util.Map on ArrayMapBase storage, serving entry, key and value views through one
 * lazily built MapCollections helper.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class ArrayBackedMap<K, V> extends ArrayMapBase<K, V> implements Map<K, V> {
    public MapCollections<K, V> collections;

    public ArrayBackedMap() {
    }

    public ArrayBackedMap(int size) {
        super(size);
    }

    public ArrayBackedMap(ArrayMapBase map) {
        super(map);
    }

    /**
     * Removes every key found in the collection by delegating to MapCollections, whose boolean it
     * returns.
     */
    public boolean removeAllFrom(Collection<?> collection) {
        return MapCollections.removeAllKeys(this, collection);
    }

    /**
     * Builds the ArrayMapCollections helper on first use and reuses it, so every view call goes
     * through the same helper.
     */
    public final MapCollections<K, V> getCollections() {
        if (this.collections == null) {
            this.collections = new ArrayMapCollections(this);
        }
        return this.collections;
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return getCollections().getEntrySet();
    }

    @Override
    public Set<K> keySet() {
        return getCollections().getKeySet();
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> m) {
        // Grows storage once for the case where no key of m is already present; duplicate keys
        // just leave spare capacity.
        ensureCapacity(this.size + m.size());
        for (Entry<? extends K, ? extends V> entry : m.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public Collection<V> values() {
        return getCollections().getValues();
    }
}
