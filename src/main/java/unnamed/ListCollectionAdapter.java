/*
 * Lets MapCollections views work over an ArraySet by treating each element as both key and value.
 * Lookups by key or by value both use indexOf, entries come straight from mArray with the offset
 * ignored, puts add only the key, and the size is read from mSize.
 */
package unnamed;

import java.util.Map;

public class ListCollectionAdapter extends MapCollections {
    public final ArraySet list;

    public ListCollectionAdapter(ArraySet super_) {
        super();
        this.list = super_;
    }

    @Override
    public int colIndexOfKey(Object key) {
        return this.list.indexOf(key);
    }

    @Override
    public Object colGetEntry(int index, int offset) {
        return this.list.mArray[index];
    }

    /**
     * Setting a value or asking for a backing map throws, since the set holds no separate values.
     */
    @Override
    public Object colSetValue(int index, Object v) {
        throw new UnsupportedOperationException("not a map");
    }

    @Override
    public void colClear() {
        this.list.clear();
    }

    @Override
    public void colRemoveAt(int i) {
        this.list.removeAt(i);
    }

    @Override
    public void colPut(Object key, Object value) {
        this.list.add(key);
    }

    @Override
    public int colIndexOfValue(Object value) {
        return this.list.indexOf(value);
    }

    @Override
    public Map colGetMap() {
        throw new UnsupportedOperationException("not a map");
    }

    @Override
    public int colGetSize() {
        return this.list.mSize;
    }
}
