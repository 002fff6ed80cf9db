/*
 * Adapts a map held in index-addressed storage to the java.util Collection and Set interfaces.
 * Subclasses supply the primitives: size, lookup by row and column, index of a key or value, put,
 * remove at a row, and set value. Column 0 holds keys and column 1 holds values. The key set,
 * value collection and entry set are inner views that read and write through these primitives, so
 * a change made through a view changes the map. Each view is created on first request and reused
 * after that, and iterators walk rows by index, adjusting their counters when they remove.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.NoSuchElementException;
import java.util.Set;

public abstract class MapCollections<K, V> {
    /**
     * Cached views, which stay null until the matching getter first runs.
     */
    public MapCollections<K, V>.CollectionView valuesView;
    public MapCollections<K, V>.EntrySetView entrySetView;
    public MapCollections<K, V>.KeySetView keySetView;

    /**
     * Value collection over column 1; add and addAll throw, because a value cannot be inserted
     * without a key.
     */
    final class CollectionView implements Collection<V> {
        public CollectionView() {
        }

        public Iterator<V> iterator() {
            return new ColumnIterator(1);
        }

        public int size() {
            return MapCollections.this.colSize();
        }

        public boolean isEmpty() {
            return MapCollections.this.colSize() == 0;
        }

        public boolean contains(Object object) {
            return MapCollections.this.indexOfValue(object) >= 0;
        }

        public boolean add(V object) {
            throw new UnsupportedOperationException();
        }

        /**
         * Removes only the entry at the row that indexOfValue reports, even when the value occurs
         * in several entries.
         */
        public boolean remove(Object object) {
            int index = MapCollections.this.indexOfValue(object);
            if (index < 0) {
                return false;
            }
            MapCollections.this.removeAt(index);
            return true;
        }

        public boolean containsAll(Collection<?> collection) {
            for (Object contains : collection) {
                if (!contains(contains)) {
                    return false;
                }
            }
            return true;
        }

        public boolean addAll(Collection<? extends V> collection) {
            throw new UnsupportedOperationException();
        }

        /**
         * Removes every entry whose value is in the collection. After removeAt(i), the loop
         * decrements i and size so that row i is checked again, which relies on removeAt moving
         * later entries down one slot. Example: with values [a,b,c] and collection {a}, a is
         * removed at i=0, i drops to -1 and then rises to 0, size becomes 2, and b is checked
         * next.
         */
        public boolean removeAll(Collection<?> collection) {
            int size = MapCollections.this.colSize();
            boolean changed = false;
            int i = 0;
            while (i < size) {
                if (collection.contains(MapCollections.this.colGet(i, 1))) {
                    MapCollections.this.removeAt(i);
                    i--;
                    size--;
                    changed = true;
                }
                i++;
            }
            return changed;
        }

        /**
         * Uses the same row handling as removeAll, but removes the entries whose value is not in
         * the collection.
         */
        public boolean retainAll(Collection<?> collection) {
            int size = MapCollections.this.colSize();
            boolean changed = false;
            int i = 0;
            while (i < size) {
                if (!collection.contains(MapCollections.this.colGet(i, 1))) {
                    MapCollections.this.removeAt(i);
                    i--;
                    size--;
                    changed = true;
                }
                i++;
            }
            return changed;
        }

        public Object[] toArray() {
            return MapCollections.this.toArrayBase(1);
        }

        public <T> T[] toArray(T[] array) {
            return MapCollections.this.toArrayHelper(array, 1);
        }

        public void clear() {
            MapCollections.this.clearMap();
        }
    }

    /**
     * Iterator that is also its own Map.Entry: next returns this object, and getKey, getValue and
     * setValue read the current row. A returned entry is therefore only valid until the next call
     * to next or remove.
     */
    final class EntryIterator implements Iterator, Entry<K, V> {
        public boolean entryValid = false;
        /**
         * lastIndex is fixed from the size at construction. For an empty map it is -1, so hasNext
         * is false at once.
         */
        public int lastIndex = MapCollections.this.colSize() - 1;
        public int index = -1;

        public EntryIterator() {
        }

        public boolean hasNext() {
            return this.index < this.lastIndex;
        }

        public Object next() {
            return nextEntry();
        }

        public Entry<K, V> nextEntry() {
            if (hasNext()) {
                this.index++;
                this.entryValid = true;
                return this;
            }
            throw new NoSuchElementException();
        }

        /**
         * Moves index and lastIndex back by one, so the entry that slides into the removed row is
         * returned next. Clearing entryValid makes a second remove, or any entry access before
         * next, throw IllegalStateException.
         */
        public void remove() {
            if (!this.entryValid) {
                throw new IllegalStateException();
            }
            MapCollections.this.removeAt(this.index);
            this.index--;
            this.lastIndex--;
            this.entryValid = false;
        }

        public K getKey() {
            if (this.entryValid) {
                return (K) MapCollections.this.colGet(this.index, 0);
            }
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }

        public V getValue() {
            if (this.entryValid) {
                return (V) MapCollections.this.colGet(this.index, 1);
            }
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }

        public V setValue(V object) {
            if (this.entryValid) {
                return MapCollections.this.setValueAt(this.index, object);
            }
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }

        /**
         * Equal to any Map.Entry whose key and value match the current row, each compared with
         * ContainerHelper.equal.
         */
        public final boolean equals(Object o) {
            if (this.entryValid) {
                boolean z = false;
                if (!(o instanceof Entry)) {
                    return false;
                }
                Entry<?, ?> e = (Entry<?, ?>) (Entry) o;
                if (ContainerHelper.equal(e.getKey(), MapCollections.this.colGet(this.index, 0)) && ContainerHelper.equal(e.getValue(), MapCollections.this.colGet(this.index, 1))) {
                    z = true;
                }
                return z;
            }
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }

        /**
         * XOR of the key and value hash codes with null counted as 0, which is the Map.Entry hash
         * rule.
         */
        public final int hashCode() {
            int i = 0;
            if (this.entryValid) {
                Object key = MapCollections.this.colGet(this.index, 0);
                Object value = MapCollections.this.colGet(this.index, 1);
                int hashCode = key == null ? 0 : key.hashCode();
                if (value != null) {
                    i = value.hashCode();
                }
                return hashCode ^ i;
            }
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }

        public final String toString() {
            return getKey() + "=" + getValue();
        }
    }

    /**
     * Entry-set view supporting contains, addAll, clear, iteration, equals and hashCode; the other
     * mutators and both toArray methods throw UnsupportedOperationException.
     */
    final class EntrySetView implements Set<Entry<K, V>> {
        public EntrySetView() {
        }

        public int size() {
            return MapCollections.this.colSize();
        }

        public boolean isEmpty() {
            return MapCollections.this.colSize() == 0;
        }

        /**
         * An entry matches only if its key is present and the value stored under that key equals
         * its value; an object that is not an entry never matches.
         */
        public boolean contains(Object object) {
            if (object instanceof Entry) {
                Entry<?, ?> e = (Entry) object;
                Object key = e.getKey();
                Object value = e.getValue();
                int index = MapCollections.this.indexOfKey(key);
                if (index < 0) {
                    return false;
                }
                return ContainerHelper.equal(MapCollections.this.colGet(index, 1), value);
            }
            return false;
        }

        public boolean add(Entry<K, V> entry) {
            throw new UnsupportedOperationException();
        }

        public boolean remove(Object object) {
            throw new UnsupportedOperationException();
        }

        public boolean containsAll(Collection<?> collection) {
            for (Object next : collection) {
                if (!contains(next)) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Passes each entry through putValue and reports a change only when the size changed.
         * Example: adding k=2 to a map already holding key k leaves the size at 1 and returns
         * false.
         */
        public boolean addAll(Collection<? extends Entry<K, V>> collection) {
            int oldSize = MapCollections.this.colSize();
            for (Entry<K, V> entry : collection) {
                MapCollections.this.putValue(entry.getKey(), entry.getValue());
            }
            if (oldSize != MapCollections.this.colSize()) {
                return true;
            }
            return false;
        }

        public boolean removeAll(Collection<?> collection) {
            throw new UnsupportedOperationException();
        }

        public boolean retainAll(Collection<?> collection) {
            throw new UnsupportedOperationException();
        }

        public void clear() {
            MapCollections.this.clearMap();
        }

        public Object[] toArray() {
            throw new UnsupportedOperationException();
        }

        public <T> T[] toArray(T[] array) {
            throw new UnsupportedOperationException();
        }

        public Iterator<Entry<K, V>> iterator() {
            return new EntryIterator();
        }

        public final boolean equals(Object object) {
            return MapCollections.equalsSet(this, object);
        }

        /**
         * Adds up key-hash XOR value-hash for every row (null counts as 0), following the Set rule
         * of summing the element hashes, each element hashing as EntryIterator.hashCode does.
         */
        public final int hashCode() {
            int result = 0;
            for (int i = MapCollections.this.colSize() - 1; i >= 0; i--) {
                Object key = MapCollections.this.colGet(i, 0);
                Object value = MapCollections.this.colGet(i, 1);
                result += (value == null ? 0 : value.hashCode()) ^ (key == null ? 0 : key.hashCode());
            }
            return result;
        }
    }

    /**
     * Key-set view; add and addAll throw, and removal works through the primitives or the map from
     * getMap.
     */
    final class KeySetView implements Set<K> {
        public KeySetView() {
        }

        public int size() {
            return MapCollections.this.colSize();
        }

        public boolean isEmpty() {
            return MapCollections.this.colSize() == 0;
        }

        public boolean contains(Object object) {
            return MapCollections.this.indexOfKey(object) >= 0;
        }

        public boolean add(K object) {
            throw new UnsupportedOperationException();
        }

        public boolean remove(Object object) {
            int index = MapCollections.this.indexOfKey(object);
            if (index < 0) {
                return false;
            }
            MapCollections.this.removeAt(index);
            return true;
        }

        public boolean containsAll(Collection<?> collection) {
            // These bulk operations go to the static helpers with getMap(), so they run on that
            // Map's own containsKey, remove and key-set iterator.
            return MapCollections.containsAllKeys(MapCollections.this.getMap(), collection);
        }

        public boolean addAll(Collection<? extends K> collection) {
            throw new UnsupportedOperationException();
        }

        public boolean removeAll(Collection<?> collection) {
            return MapCollections.removeAllKeys(MapCollections.this.getMap(), collection);
        }

        public boolean retainAll(Collection<?> collection) {
            return MapCollections.retainAllKeys(MapCollections.this.getMap(), collection);
        }

        public void clear() {
            MapCollections.this.clearMap();
        }

        public Object[] toArray() {
            return MapCollections.this.toArrayBase(0);
        }

        public <T> T[] toArray(T[] array) {
            return MapCollections.this.toArrayHelper(array, 0);
        }

        public Iterator<K> iterator() {
            return new ColumnIterator(0);
        }

        public final boolean equals(Object object) {
            return MapCollections.equalsSet(this, object);
        }

        /**
         * Sum of the key hash codes, with null counted as 0.
         */
        public final int hashCode() {
            int result = 0;
            for (int i = MapCollections.this.colSize() - 1; i >= 0; i--) {
                Object obj = MapCollections.this.colGet(i, 0);
                result += obj == null ? 0 : obj.hashCode();
            }
            return result;
        }
    }

    /**
     * Iterator over one column (0 for keys, 1 for values). size is taken at construction and
     * changes only through this iterator's own remove.
     */
    final class ColumnIterator<T> implements Iterator<T> {
        public int index;
        public boolean canRemove = false;
        public final int column;
        public int size;

        public ColumnIterator(int column) {
            this.column = column;
            this.size = MapCollections.this.colSize();
        }

        public boolean hasNext() {
            return this.index < this.size;
        }

        public T next() {
            if (hasNext()) {
                Object res = MapCollections.this.colGet(this.index, this.column);
                this.index++;
                this.canRemove = true;
                return (T) res;
            }
            throw new NoSuchElementException();
        }

        /**
         * Moves index back to the element last returned and removes it; index is left there
         * because the next element takes that row. Clearing canRemove makes a second remove
         * without a call to next throw.
         */
        public void remove() {
            if (this.canRemove) {
                this.index--;
                this.size--;
                this.canRemove = false;
                MapCollections.this.removeAt(this.index);
                return;
            }
            throw new IllegalStateException();
        }
    }

    /**
     * Primitives that each subclass supplies; colGet takes a row index and a column, 0 for the key
     * and 1 for the value.
     */
    public abstract void clearMap();

    public abstract Object colGet(int i, int i2);

    public abstract int colSize();

    public abstract int indexOfKey(Object obj);

    public abstract int indexOfValue(Object obj);

    public abstract Map<K, V> getMap();

    public abstract void putValue(K k, V v);

    public abstract void removeAt(int i);

    public abstract V setValueAt(int i, V v);

    public static <K, V> boolean containsAllKeys(Map<K, V> map, Collection<?> collection) {
        for (Object key : collection) {
            if (!map.containsKey(key)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Compares sets by size and containsAll; a NullPointerException or ClassCastException thrown
     * during that check counts as not equal.
     */
    public static <T> boolean equalsSet(Set<T> set, Object object) {
        if (set == object) {
            return true;
        }
        if (!(object instanceof Set)) {
            return false;
        }
        Set<?> s = (Set) object;
        try {
            if (set.size() != s.size() || !set.containsAll(s)) {
                return false;
            }
            return true;
        } catch (NullPointerException e) {
            return false;
        } catch (ClassCastException e2) {
            return false;
        }
    }

    /**
     * Removes, through the key-set iterator, every key missing from the collection, and reports
     * whether the size changed.
     */
    public static <K, V> boolean retainAllKeys(Map<K, V> map, Collection<?> collection) {
        int N = map.size();
        Iterator<K> it = map.keySet().iterator();
        while (it.hasNext()) {
            if (!collection.contains(it.next())) {
                it.remove();
            }
        }
        if (N != map.size()) {
            return true;
        }
        return false;
    }

    /**
     * Removes each listed key; keys not in the map leave it unchanged, and the result is true only
     * if the size dropped.
     */
    public static <K, V> boolean removeAllKeys(Map<K, V> map, Collection<?> collection) {
        int N = map.size();
        for (Object key : collection) {
            map.remove(key);
        }
        if (N != map.size()) {
            return true;
        }
        return false;
    }

    /**
     * Copies one column into a new array of exactly colSize elements.
     */
    public Object[] toArrayBase(int offset) {
        int N = colSize();
        Object[] result = new Object[N];
        for (int i = 0; i < N; i++) {
            result[i] = colGet(i, offset);
        }
        return result;
    }

    /**
     * Follows the Collection.toArray(T[]) rule: an array that is too small is replaced by a new
     * one of the same component type and length N, and a larger one gets null just after the last
     * element. Example: passing an array of length 5 with N = 3 fills slots 0 to 2 and sets slot 3
     * to null.
     */
    public <T> T[] toArrayHelper(T[] array, int offset) {
        int N = colSize();
        if (array.length < N) {
            array = (T[]) Array.newInstance(array.getClass().getComponentType(), N);
        }
        for (int i = 0; i < N; i++) {
            array[i] = (T) colGet(i, offset);
        }
        if (array.length > N) {
            array[N] = null;
        }
        return array;
    }

    /**
     * Creates the view on the first call and returns that same instance on every later call.
     */
    public Set<Entry<K, V>> getEntrySet() {
        if (this.entrySetView == null) {
            this.entrySetView = new EntrySetView();
        }
        return this.entrySetView;
    }

    public Set<K> getKeySet() {
        if (this.keySetView == null) {
            this.keySetView = new KeySetView();
        }
        return this.keySetView;
    }

    public Collection<V> getValues() {
        if (this.valuesView == null) {
            this.valuesView = new CollectionView();
        }
        return this.valuesView;
    }
}
