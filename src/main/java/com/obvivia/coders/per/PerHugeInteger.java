package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.HugeInteger;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.HugeBounds;
import com.obvivia.metadata.HugeIntegerInfo;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.math.BigInteger;

/**
 * PER coder for INTEGER types held as HugeInteger, so values and bounds are BigInteger with no
 * fixed width. It keeps no state and is shared through c_primitive.
 */
public final class PerHugeInteger extends PerCoderPrimitive {
	
    public static PerCoderPrimitive c_primitive = new PerHugeInteger();

	/**
	 * Gets the singleton primitive encoder
	 */
	public static PerCoderPrimitive getInstance() {
		return c_primitive;
	}

    /**
     * Decodes a whole number.
     * @param coder           The PerCoder which is performing the decode
     * @param bitstrm         InputStream containing the data to be decoded
     * @param destination     HugeInteger value which will receive the decoded value.
     * @param tp              TypeInfo describing the INTEGER type
     * @exception DecoderException   Thrown if there is an error that occurs during parsing or any error converting the value.
	 */
	public AbstractData decode(PerCoder coder, InputBitStream bitstrm,
			AbstractData destination, TypeInfo tp) throws DecoderException {
		BigInteger value;
		HugeInteger t_HugeInt  = null;
		boolean extensionBit = false;
		boolean boundedWithoutExtMarker = false;
		boolean extensibilityImplied = false;

		t_HugeInt = (HugeInteger) destination;
    
		HugeIntegerInfo asn1Info = (HugeIntegerInfo) tp;
    
        // Get extensibility info and the upper and lower bounds.  
        boundedWithoutExtMarker = asn1Info.isBounded();
        extensibilityImplied = asn1Info.isExtensible();
		HugeBounds hb = null;

        try {
			// Bounds are fetched only for bounded types. Otherwise hb stays null, so every later
			// use of hb comes after a boundedWithoutExtMarker test.
			if (boundedWithoutExtMarker)
				hb = asn1Info.getHugeBounds();
			
			// The extension bit is present only for extensible types and comes before the number.
			if (extensibilityImplied) {
				extensionBit = bitstrm.readBit();
			}
    
			// Choose encoding form based on number of bounds and the value
			// of the extension bit.
			if (extensionBit == false && boundedWithoutExtMarker == true && hb.hasLowerBound() && hb.hasUpperBound()) {
                // Both bounds are set.  Use constrained whole number encoding.
				value = coder.decodeConstrainedHugeWholeNumber(bitstrm,
						hb.getLowerBound(), hb.getUpperBound());
			} else if (extensionBit == false && boundedWithoutExtMarker == true && hb.hasLowerBound()) {
                // Only the lower bound is set. Use semi-constrained whole
                // number encoding.
				value = coder.decodeSemiConstrainedHugeWholeNumber(bitstrm,
						hb.getLowerBound());
			} else {
                // No usable bounds. Use unconstrained whole number encoding.
				value = coder.decodeUnconstrainedHugeWholeNumber(bitstrm);
			}
					
            if (coder.tracingEnabled())
			    coder.trace(new PerTracePrimitive(coder.numberWidth(),
											      0,
								  			      extensibilityImplied,
								  			      extensionBit,
								  			      coder.numberLengthEncoded()));
			
			// Only non-extensible bounded types are range checked, because for extensible ones an
			// out-of-root value arrives with the extension bit set. The check precedes setValue,
			// so destination is left unchanged on failure.
			if (extensibilityImplied == false && boundedWithoutExtMarker == true && !hb.contains(value, true)) {
                throw new DecoderException(ExceptionDescriptor._valueRange, null, value.toString());
			}
			t_HugeInt.setValue(value);
			
            if (coder.tracingEnabled())
							coder.trace(new PerTraceContents(value.toString()));

			return t_HugeInt;
		} catch (Exception exc) {
			throw DecoderException.wrapException(exc);
		}
	}

    /**
     * Encodes a whole number.
     * @param coder            The PerCoder which will perform the encoding.
     * @param object           HugeInteger whole number to be encoded.
     * @param tp               TypeInfo describing the INTEGER type
     * @param bitstrm          OutputStream where the data is to be appended to.
     * @exception EncoderException    Thrown if there is an error that occurs during encoding or any error converting the value.
     */
	public int encode(PerCoder coder, AbstractData object, TypeInfo tp,
			OutputBitStream bitstrm) throws EncoderException {
		BigInteger num;
		boolean boundedWithoutExtMarker, extensionBit, extensibilityImplied;
		int nbytes = 0;
		HugeBounds hb = null;

		HugeIntegerInfo asn1Info = (HugeIntegerInfo) tp;

        num = ((HugeInteger) object).bigIntegerValue();
        boundedWithoutExtMarker = asn1Info.isBounded();
        extensibilityImplied = asn1Info.isExtensible();
		extensionBit = false;
        // An extensible but unbounded type still writes the bit, and it is always false.
        if(extensibilityImplied && boundedWithoutExtMarker)
			extensionBit = !isInExtensionRoot(num, asn1Info);

		if (boundedWithoutExtMarker)
			hb = asn1Info.getHugeBounds();
			
        // Throw an exception if the value does not fall within the bounds specified in the schema.			
        if (extensibilityImplied == false && boundedWithoutExtMarker == true && !hb.contains(num, true)) {
            throw new EncoderException(ExceptionDescriptor._valueRange, null, num.toString());
        }
			
		// The range check above sits outside the try, so its EncoderException propagates unwrapped
		// and nothing has been written yet.
		try {
			if (extensibilityImplied) {
				bitstrm.writeBit(extensionBit);
				// The count grows by one for the single extension bit.
				nbytes++;
			}
			// Choose encoding form based on number of bounds and value
			// of the extension bit
			if (extensionBit == false && boundedWithoutExtMarker == true && hb.hasLowerBound() && hb.hasUpperBound()) {
				nbytes += coder.encodeConstrainedHugeWholeNumber(num,
						hb.getLowerBound(), hb.getUpperBound(), bitstrm);
			} else if (extensionBit == false && boundedWithoutExtMarker == true && hb.hasLowerBound()) {
				nbytes += coder.encodeSemiconstrainedHugeWholeNumber(num,
						hb.getLowerBound(), bitstrm);
			} else {
				nbytes += coder.encodeUnconstrainedHugeWholeNumber(num, bitstrm);
			}

			if (coder.tracingEnabled()) {
				coder.trace(new PerTracePrimitive(coder.numberWidth(),
												  0,
							  					  extensibilityImplied,
							  					  extensionBit,
							  					  coder.numberLengthEncoded()));
				coder.trace(new PerTraceContents(num.toString()));
			}
			
			return nbytes;
		} catch (Exception exc) {
			throw EncoderException.wrapException(exc);
		}
	}
	
	/**
	 * This assumes the type has bounds, and it is called only when isBounded() is true.
	 */
	public final boolean isInExtensionRoot(BigInteger value, HugeIntegerInfo theInfo) {
		return theInfo.getHugeBounds().contains(value, true);
	} 

}
