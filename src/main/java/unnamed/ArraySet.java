/*
 * Keeps a set of distinct elements, null included, in two parallel arrays. hashes holds each
 * element's hash code and array holds the element at the same index. Lookups binary-search hashes,
 * then scan the run of equal hashes with equals. add and removeAt shift both arrays to keep them
 * sorted, and grow or shrink them as size changes. Arrays of length 4 and 8 are recycled through
 * two static free lists shared by every instance and guarded by the class lock, so allocArrays and
 * freeArrays must be paired around each reallocation. Instance fields are read and written without
 * locking.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class ArraySet<E> implements Collection<E>, Set<E> {
    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    /**
     * Head of a chain of cached length-8 arrays. Slot 0 of each cached Object[] points to the next
     * cached array and slot 1 holds its paired int[]. freeArraysCount counts the chain, which is
     * capped at 10.
     */
    public static Object[] freeArrays;
    public static int freeArraysCount;
    /**
     * Same chain layout as freeArrays, but for length-4 arrays, counted by freeArraysCount4.
     */
    public static Object[] freeArrays8;
    public static int freeArraysCount4;
    public MapCollections<E, E> mapCollection;
    /**
     * Hash codes in ascending order, one per element. Only the first size slots of hashes and
     * array are meaningful.
     */
    public int[] hashes;
    public Object[] array;
    public int size;

    public ArraySet() {
        this(0);
    }

    /**
     * A capacity of 0 shares the static empty arrays. Any other capacity goes through allocArrays,
     * so a capacity of 4 or 8 may reuse a cached pair.
     */
    public ArraySet(int capacity) {
        if (capacity == 0) {
            this.hashes = EMPTY_INTS;
            this.array = EMPTY_OBJECTS;
        } else {
            allocArrays(capacity);
        }
        this.size = 0;
    }

    /**
     * Returns the pair to a pool when hashes has length 8 or 4 and that pool holds fewer than 10.
     * Other lengths, and pairs beyond the cap, are simply dropped. The Object[] becomes the list
     * node, so callers must copy its contents out first.
     */
    public static void freeArrays(int[] hashes, Object[] array, int size) {
        if (hashes.length == (1 << 3)) {
            synchronized (ArraySet.class) {
                if (freeArraysCount < 10) {
                    array[0] = freeArrays;
                    array[1] = hashes;
                    // Clears slots from size-1 down to 2 so a cached array keeps no element
                    // references. Slots 0 and 1 were just reused for the link and the hashes, and
                    // slots at or past size are taken to be null already.
                    for (int i = size - 1; i >= 2; i--) {
                        array[i] = null;
                    }
                    freeArrays = array;
                    freeArraysCount++;
                }
            }
        } else if (hashes.length == (1 << 2)) {
            synchronized (ArraySet.class) {
                if (freeArraysCount4 < 10) {
                    array[0] = freeArrays8;
                    array[1] = hashes;
                    for (int i = size - 1; i >= 2; i--) {
                        array[i] = null;
                    }
                    freeArrays8 = array;
                    freeArraysCount4++;
                }
            }
        }
    }

    /**
     * Returns the index of an element equal to key, or the bitwise complement of where it would be
     * inserted; key must be non-null. Example: hashes [3,5,5,9] and a key with hash 5 that equals
     * neither element. The search lands on 1 or 2, the forward scan stops at end=3 and the
     * backward scan finds nothing. The result is ~3 = -4, so add inserts at 3.
     */
    public final int indexOfHash(Object key, int hash) {
        int N = this.size;
        if (N == 0) {
            return -1;
        }
        int index = ContainerHelper.binarySearch(this.hashes, N, hash);
        // A negative search result is passed through as the complemented insertion point.
        if (index < 0) {
            return index;
        }
        if (key.equals(this.array[index])) {
            return index;
        }
        int end;
        // Distinct elements can share a hash, so the run of equal hashes is scanned in both
        // directions from the hit.
        for (end = (index + 1); (end < N) && (this.hashes[end] == hash); end++) {
            if (key.equals(this.array[end])) {
                return end;
            }
        }
        for (int i = (index - 1); (i >= 0) && (this.hashes[i] == hash); i--) {
            if (key.equals(this.array[i])) {
                return i;
            }
        }
        // Pointing past the run places a new element after the existing ones with the same hash.
        return ~end;
    }

    /**
     * Created on first use and cached for later iterator calls.
     */
    public final MapCollections<E, E> getMapCollection() {
        if (this.mapCollection == null) {
            this.mapCollection = new ListCollectionAdapter(this);
        }
        return this.mapCollection;
    }

    public boolean add(E value) {
        int hash;
        int index;
        // Null is stored with hash 0 and found by identity in indexOfNull, because equals cannot
        // be called on it.
        if (value == null) {
            hash = 0;
            index = indexOfNull();
        } else {
            hash = value.hashCode();
            index = indexOfHash(value, hash);
        }
        if (index >= 0) {
            return false;
        }
        // Same as ~index: turns the negative lookup result back into the insertion position.
        int insertPos = index ^ 0xFFFFFFFF;
        // Growth rule for full arrays: fewer than 4 elements grow to 4, 4 to 7 grow to 8, and
        // larger sizes grow by half. For example, size 8 grows to 12 and size 12 to 18.
        if (this.size >= this.hashes.length) {
            int n = 4;
            if (this.size >= 8) {
                n = this.size + (this.size >> 1);
            } else if (this.size >= 4) {
                n = 8;
            }
            int[] ohashes = this.hashes;
            Object[] oarray = this.array;
            allocArrays(n);
            if (this.hashes.length > 0) {
                System.arraycopy(ohashes, 0, this.hashes, 0, ohashes.length);
                System.arraycopy(oarray, 0, this.array, 0, oarray.length);
            }
            // Runs only after the copy, because it overwrites slots 0 and 1 of the old array and
            // clears the rest.
            freeArrays(ohashes, oarray, this.size);
        }
        // Shifts the tail right by one to open insertPos while keeping hashes sorted.
        if (insertPos < this.size) {
            System.arraycopy(this.hashes, insertPos, this.hashes, insertPos + 1, this.size - insertPos);
            System.arraycopy(this.array, insertPos, this.array, insertPos + 1, this.size - insertPos);
        }
        this.hashes[insertPos] = hash;
        this.array[insertPos] = value;
        this.size += 1;
        return true;
    }

    public boolean addAll(Collection<? extends E> collection) {
        boolean added = false;
        // Presizes for the case where every incoming element is new; duplicates just leave spare
        // capacity.
        ensureCapacity(this.size + collection.size());
        for (E e : collection) {
            added |= add(e);
        }
        return added;
    }

    /**
     * Sets hashes and array to arrays of the given length, taking a cached pair for lengths 8 and
     * 4 when one is available. The popped node's link and hash slots are cleared so the element
     * array starts empty. The arrays being replaced are not released here.
     */
    public final void allocArrays(int size) {
        if (size == (1 << 3)) {
            synchronized (ArraySet.class) {
                if (freeArrays != null) {
                    Object[] array = freeArrays;
                    this.array = array;
                    freeArrays = (Object[]) array[0];
                    this.hashes = ((int[]) array[1]);
                    array[1] = null;
                    array[0] = null;
                    freeArraysCount -= 1;
                    return;
                }
            }
        } else if (size == (1 << 2)) {
            synchronized (ArraySet.class) {
                if (freeArrays8 != null) {
                    Object[] array = freeArrays8;
                    this.array = array;
                    freeArrays8 = (Object[]) array[0];
                    this.hashes = ((int[]) array[1]);
                    array[1] = null;
                    array[0] = null;
                    freeArraysCount4 -= 1;
                    return;
                }
            }
        }
        this.hashes = new int[size];
        this.array = new Object[size];
    }

    @Override
    public void clear() {
        // An empty set keeps whatever capacity it has; only a non-empty set hands its arrays to
        // the pool.
        if (this.size != 0) {
            freeArrays(this.hashes, this.array, this.size);
            this.hashes = EMPTY_INTS;
            this.array = EMPTY_OBJECTS;
            this.size = 0;
        }
    }

    public boolean contains(Object key) {
        return indexOf(key) >= 0;
    }

    public boolean containsAll(Collection<?> collection) {
        for (Object object : collection) {
            if (!contains(object)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same search as indexOfHash with hash 0, but matches null by identity. Non-null elements
     * whose hash is 0 sit in the same run and are skipped.
     */
    public final int indexOfNull() {
        int N = this.size;
        if (N == 0) {
            return -1;
        }
        int index = ContainerHelper.binarySearch(this.hashes, N, 0);
        if (index < 0) {
            return index;
        }
        if (this.array[index] == null) {
            return index;
        }
        int end;
        for (end = (index + 1); (end < N) && (this.hashes[end] == 0); end++) {
            if (this.array[end] == null) {
                return end;
            }
        }
        for (int i = (index - 1); (i >= 0) && (this.hashes[i] == 0); i--) {
            if (this.array[i] == null) {
                return i;
            }
        }
        return ~end;
    }

    public void ensureCapacity(int capacity) {
        int[] ohashes;
        // Only grows; a smaller or equal capacity does nothing. Only the first size entries are
        // copied.
        if (this.hashes.length < capacity) {
            ohashes = this.hashes;
            Object[] oarray = this.array;
            allocArrays(capacity);
            if (this.size > 0) {
                System.arraycopy(ohashes, 0, this.hashes, 0, this.size);
                System.arraycopy(oarray, 0, this.array, 0, this.size);
            }
            freeArrays(ohashes, oarray, this.size);
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Follows the Set contract: the sets are equal when they have the same size and every
        // element here is contained in the other set.
        if ((obj instanceof Set)) {
            Set<?> set = (Set<?>) obj;
            if (size() != set.size()) {
                return false;
            }
            try {
                for (int index = 0; index < this.size; index++) {
                    E e = valueAt(index);
                    if (!set.contains(e)) {
                        return false;
                    }
                }
            } catch (NullPointerException | ClassCastException e) {
                // A contains call that rejects null or an element's type counts as not equal
                // instead of throwing.
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Removes and returns the element at index. When one element is left, the arrays go back to
     * the pool and the set becomes empty. Shrink example: capacity 30 and size 9 gives 9 < 10, so
     * the new length is 9 + 4 = 13. A size of 8 or less shrinks to 8.
     */
    public E removeAt(int index) {
        Object old = this.array[index];
        if (this.size <= 1) {
            freeArrays(this.hashes, this.array, this.size);
            this.hashes = EMPTY_INTS;
            this.array = EMPTY_OBJECTS;
            this.size = 0;
        } else if ((this.hashes.length > (1 << 3)) && (this.size < this.hashes.length / 3)) {
            int n = this.size > (1 << 3) ? this.size + (this.size >> 1) : 1 << 3;
            int[] oldHash = this.hashes;
            Object[] oldArray = this.array;
            allocArrays(n);
            // size is decremented before the copies so it already counts only the remaining
            // elements.
            this.size -= 1;
            if (index > 0) {
                System.arraycopy(oldHash, 0, this.hashes, 0, index);
                System.arraycopy(oldArray, 0, this.array, 0, index);
            }
            if (index < this.size) {
                System.arraycopy(oldHash, index + 1, this.hashes, index, this.size - index);
                System.arraycopy(oldArray, index + 1, this.array, index, this.size - index);
            }
        } else {
            this.size -= 1;
            if (index < this.size) {
                System.arraycopy(this.hashes, index + 1, this.hashes, index, this.size - index);
                System.arraycopy(this.array, index + 1, this.array, index, this.size - index);
            }
            // Clears the vacated last slot so the array holds no stale reference.
            this.array[this.size] = null;
        }
        return (E) old;
    }

    public E valueAt(int index) {
        return (E) this.array[index];
    }

    /**
     * Sum of the stored hashes. This matches the Set contract of summing element hash codes, with
     * null counted as 0. Overflow wraps.
     */
    public int hashCode() {
        int[] hashes = this.hashes;
        int result = 0;
        int s = this.size;
        int i = 0;
        for (int v = 0; i < s; v++) {
            result += hashes[v];
            i++;
        }
        return result;
    }

    public int indexOf(Object key) {
        return key == null ? indexOfNull() : indexOfHash(key, key.hashCode());
    }

    public boolean isEmpty() {
        return this.size <= 0;
    }

    @Override
    public Iterator<E> iterator() {
        return getMapCollection().getKeySet().iterator();
    }

    public boolean remove(Object object) {
        int index = indexOf(object);
        if (index >= 0) {
            removeAt(index);
            return true;
        }
        return false;
    }

    public boolean removeAll(Collection<?> collection) {
        boolean removed = false;
        for (Object object : collection) {
            removed |= remove(object);
        }
        return removed;
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        boolean removed = false;
        // Walks backwards so the left shift in removeAt never moves an unchecked element into an
        // index already visited.
        for (int i = (this.size - 1); i >= 0; i--) {
            if (!collection.contains(this.array[i])) {
                removeAt(i);
                removed = true;
            }
        }
        return removed;
    }

    public int size() {
        return this.size;
    }

    public Object[] toArray() {
        Object[] result = new Object[this.size];
        System.arraycopy(this.array, 0, result, 0, this.size);
        return result;
    }

    /**
     * Allocates a new array of the argument's component type only when the argument is too small.
     * Otherwise it fills the argument and writes null just after the last element.
     */
    public <T> T[] toArray(T[] array) {
        T[] newArray;
        if (array.length < this.size) {
            newArray = (T[]) Array.newInstance(array.getClass().getComponentType(), this.size);
        } else {
            newArray = array;
        }
        System.arraycopy(this.array, 0, newArray, 0, this.size);
        if (newArray.length > this.size) {
            newArray[this.size] = null;
        }
        return newArray;
    }

    public String toString() {
        if (isEmpty()) {
            return "{}";
        }
        // The starting capacity estimates 14 characters per element.
        StringBuilder buffer = new StringBuilder(this.size * 14);
        buffer.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            Object value = valueAt(i);
            // Prints a placeholder when the set contains itself, which avoids endless recursion.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Set)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }
}
