/*
 * Set backed by a WeakHashMap in which each element maps to a weak reference to itself. An element
 * drops out once nothing else refers to it, so size and contents can shrink between calls.
 * canonicalize returns the first stored equal instance. All other Set operations work on the map's
 * key set.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class WeakCanonicalSet<T> implements Set<T> {

    public final WeakHashMap<T, WeakReference<T>> map;

    public WeakCanonicalSet() {
        this.map = new WeakHashMap<T, WeakReference<T>>(16);
    }

    /**
     * Returns the stored equal instance while it is still alive; otherwise it stores and returns
     * the given item. For example, with equal but distinct strings a and b, canonicalize(a)
     * returns a and then canonicalize(b) also returns a.
     */
    public T canonicalize(T item) {
        WeakReference<T> reference = map.get(item);
        if (reference != null) {
            T cached = reference.get();
            if (cached != null) {
                return cached;
            }
        }
        // The value must be a weak reference, because a strong value pointing at its own key would
        // keep the entry from ever being cleared.
        map.put(item, new WeakReference<T>(item));
        return item;
    }

    /**
     * Never replaces an existing equal element, so the first stored instance stays the canonical
     * one.
     */
    public boolean add(T item) {
        if (map.containsKey(item)) {
            return false;
        }
        map.put(item, new WeakReference<T>(item));
        return true;
    }

    public boolean addAll(Collection<? extends T> collection) {
        boolean changed = false;
        for (T item : collection) {
            if (!map.containsKey(item)) {
                map.put(item, new WeakReference<T>(item));
                changed = true;
            }
        }
        return changed;
    }

    public void clear() {
        map.clear();
    }

    public boolean contains(Object item) {
        return map.containsKey(item);
    }

    public boolean containsAll(Collection<?> collection) {
        return map.keySet().containsAll(collection);
    }

    /**
     * Compares equal to any Set with equal elements, matching the keySet-based hashCode.
     */
    @Override
    public boolean equals(Object other) {
        if (other == null || !(other instanceof Set)) {
            return false;
        }
        return map.keySet().equals(other);
    }

    @Override
    public int hashCode() {
        return map.keySet().hashCode();
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }

    public Iterator<T> iterator() {
        return map.keySet().iterator();
    }

    public boolean remove(Object item) {
        return map.remove(item) != null;
    }

    public boolean removeAll(Collection<?> collection) {
        boolean changed = false;
        for (Object item : collection) {
            if (map.remove(item) != null) {
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Removes through the entry iterator so the map is not changed while it is being iterated.
     */
    public boolean retainAll(Collection<?> collection) {
        boolean changed = false;
        Iterator<Map.Entry<T, WeakReference<T>>> iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            T key = iter.next().getKey();
            if (!collection.contains(key)) {
                iter.remove();
                changed = true;
            }
        }
        return changed;
    }

    public int size() {
        return map.size();
    }

    public Object[] toArray() {
        return map.keySet().toArray();
    }

    public <E> E[] toArray(E[] array) {
        return map.keySet().toArray(array);
    }

    @Override
    public String toString() {
        return map.keySet().toString();
    }
}
