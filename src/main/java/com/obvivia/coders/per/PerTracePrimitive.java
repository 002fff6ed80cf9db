package com.obvivia.coders.per;

import com.obvivia.coders.TraceEvent;

/**
 * The PER Tracer event after the end of a leaf component has been encoded or decoded. 
 */

public class PerTracePrimitive extends TraceEvent {

	public static final int cEventID = PerTracePrimitive.class.hashCode();
	/**
	 * The length is in bits. PerTracer prints it as bytes.bits, so 20 shows as 2.4.
	 */
	public long	mLength = 0;
	/**
	 * A fragment number above 1 makes PerTracer start a new line that repeats the name of the item
	 * in progress.
	 */
	public int		mFragment = 0;  // 0 when not fragmented
	public boolean mExtension = false;
	public boolean mExtensible = false;
	public boolean mEncoded = false;
	
	public final int getEventID() { return cEventID ; }

/**
 * Constructs event. 
 */
	public PerTracePrimitive(long length, int fragment, boolean extensible, boolean extension, boolean encoded) {
		mLength = length;
		mFragment = fragment;
		mExtensible = extensible;
		mExtension = extension;
		mEncoded = encoded; 
	}


	/**
	 * Returns length of leaf component.  
	 */
	public long getLength() {
		return mLength;
	}
	
	/**
	 * Returns fragment number in the case of fragmentation. 
	 */
	public int getFragmentNo() {
		return mFragment;
	}

	/**
	 * Returns <tt>true</tt> if Leaf component is extensible.
	 */
	public boolean isExtensible() {
		return mExtensible;
	}
	
	/**
	 * Returns <tt>true</tt> if Leaf component is extension. 
	 */
	public boolean isExtension() {
		return mExtension;
	}
	
	/**
	 * Returns <tt>true</tt> if Leaf component was encoded.
	 */
	public boolean isEncoded() {
		return mEncoded;
	}
	

}
