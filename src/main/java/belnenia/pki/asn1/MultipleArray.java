/*
 * Enumerates the first size elements of an array once, moving a single shared index forward on
 * each nextElement call.
 */
package belnenia.pki.asn1;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public class MultipleArray implements Enumeration {

	public Object[] ars;
	public int index;
	public int size;

	public MultipleArray(Object[] o) {
		ars = o;
		size = o.length;
		index = 0;
	}

	/**
	 * s may be smaller than the array length, which stops the enumeration early.
	 */
	public MultipleArray(Object[] o, int s) {
		ars = o;
		size = s;
		index = 0;
	}

	public boolean hasMoreElements() {
		return index < size ? true : false;
	}

	public Object nextElement() {
		if (index < size) {
			index++; 
			return ars[index-1];
		}
		throw new NoSuchElementException("MultipleArray");
	}
}
