/*
 * Collects 32-bit character values in a growable int array. Appending past the current length
 * reallocates the array and copies the first count entries. toIntArray returns a copy trimmed to
 * count. reset sets count to zero but keeps the allocated array.
 */
package com.obvivia.coders.xer;

public class XerString32Accumulator { 
    public int count;
    public int value[];

	public XerString32Accumulator (int len) {
	value = new int[len]; }
	
	public XerString32Accumulator() {
		this(16);
	}

	
    private final void copy() {
        int[] newValue = new int[value.length];
        System.arraycopy(value, 0, newValue, 0, count);
        value = newValue;
    }

    private void expandCapacity(int minimumCapacity) {
        // Grows to twice the old length plus two, or to the requested minimum if that is larger;
        // for example, appending a seventeenth value to a 16-slot array gives 34 slots.
        int newCapacity = (value.length + 1) * 2;
	    int newValue[] = new int[(minimumCapacity <= newCapacity ? newCapacity : minimumCapacity)];
	    System.arraycopy(value, 0, newValue, 0, count);
	    value = newValue;
	}	    	
	
	
    /**
     * Append a 32-bit character value
     *
     * @param   ch Unicode 10646 code point
     */
    public void append(int ch) {
        int newcount = count + 1;
        if (newcount > value.length) {
            expandCapacity(newcount);
        }
        value[count++] = ch;
    }
	

    
	public int capacity() { return value.length; }
	
	public void ensureCapacity(int minimumCapacity) {
		if (minimumCapacity > value.length) {
			expandCapacity(minimumCapacity);
		}
	}
	
	public int length() { return count; }
	
	/**
	 * The old values stay in the array but are unreachable, since toIntArray copies only count
	 * entries.
	 */
	public void reset() { count = 0;};
	
	public int[] toIntArray() {
		int[] newArray = new int[count];
		System.arraycopy(value, 0, newArray, 0, count);
		return newArray;
	}
}
