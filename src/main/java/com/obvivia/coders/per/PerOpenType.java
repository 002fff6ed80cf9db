package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.OpenType;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.OpenTypeInfo;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

/**
 *
 * @see OpenType
 */
public final class PerOpenType extends PerCoderPrimitive {

    /**
     * Shared instance returned by getInstance(); the class keeps no state of its own, so one
     * object serves every coder.
     */
    public static PerCoderPrimitive c_primitive = new PerOpenType();

    /**
     * Gets the singleton <code>PerOpenType</code> object.
     */
    public static PerCoderPrimitive getInstance() {
        return c_primitive;
    }

    /**
     * Decode an OpenType field.
     * @param coder
     * @param is
     * @param abstractData
     * @param ti
     *
     * @return <code>abstractData</code>
     */
    public AbstractData decode(PerCoder coder, InputBitStream is,
    			   AbstractData abstractData, TypeInfo ti)
	throws DecoderException
    {
	// resolve open types
	if (!coder.getOption(PerCoder.cAUTOMATIC_ENCDEC)
	    || !(ti instanceof OpenTypeInfo))
	{
	    // we won't resolve it ourselves, just grab the bytes
	    try {
		OpenType ot = (OpenType)abstractData;
		// With positions on, the bit field opened here is closed by endBitfield below, and that
		// position is recorded against the raw byte array.
		if(coder.positionsEnabled())
		    is.beginBitfield(false);
		byte[] encodedValue = PerByteArray.decodeByteArray(is, coder, true);
		if (coder.positionsEnabled()) {
		    coder.putBLOBPosition(encodedValue, is.endBitfield());
		}
		// grab the encoded bytes in the open type
		ot.setEncodedValue(encodedValue);
	    }
	    catch (Exception e) {
		throw DecoderException.wrapException(e);
	    }
	    return abstractData;
	}

	// try to resolve the open type
	try {
	    // A null result is not an error: control falls through to the raw-bytes path at the end,
	    // so an open type the resolver does not know is kept undecoded.
	    TypeInfo resolvedTypeInfo =
		coder.getResolver().resolve((OpenType)abstractData,
					    (OpenTypeInfo)ti);
	    if (resolvedTypeInfo != null) {
		// we know it.  decode into the value field.
		FragmentedInputStream fis = new FragmentedInputStream(coder, is);
		if(coder.positionsEnabled())
		{
		    PerBitField startPos = is.beginBitfield(false);
		    fis.enablePositions(startPos);
		}
		try {
		    AbstractData decodedType =
			coder.decodeType(fis, null, resolvedTypeInfo, null, -1);
		    // Runs after decodeType and before the value is stored, so if either call throws,
		    // abstractData is left unchanged.
		    coder.completeWrappedEncoding(fis,null,null,-1);
		    ((OpenType)abstractData).setDecodedValue(decodedType);
		    // forget the encoding, only the decoded value is kept
		    ((OpenType)abstractData).setEncodedValue(null);
		}
		finally {
		    // The finally keeps beginBitfield and endBitfield paired and closes fis even when
		    // decoding throws.
		    if(coder.positionsEnabled())
			is.endBitfield();
		    fis.close();
		}
		return abstractData;
	    }
	}
	catch (Exception e) {
	    // Failures while resolving or decoding, including a failed cast of abstractData, surface
	    // as a DecoderException.
	    throw DecoderException.wrapException(e);
	}

	// we don't know it.  Grab the bits in their entirety.
	try {
	    OpenType ot = (OpenType)abstractData;
	    if(coder.positionsEnabled())
		is.beginBitfield(false);
	    byte[] encodedValue = PerByteArray.decodeByteArray(is, coder, true);
	    if(coder.positionsEnabled())
	    {
		coder.putBLOBPosition(encodedValue, is.endBitfield());
	    }
	    ot.setEncodedValue(encodedValue);
	}
	catch (Exception e) {
	    throw DecoderException.wrapException(e);
	}
	return abstractData;
    }

    /**
     * Encode an OpenType field.
     * @param coder
     * @param abstractData
     * @param ti
     * @param os
     *
     * @return the encoded length reported by the coder
     */
     public int encode(PerCoder coder,
 		     AbstractData abstractData,
 		     TypeInfo ti,
 		     OutputBitStream os) throws EncoderException
    {
 	try {
 	    int bytesWritten = 0;
 	    OpenType ot = (OpenType)abstractData;
 	    byte[] encodedValue = ot.getEncodedValue();
 	    AbstractData decodedValue = ot.getDecodedValue();

 	    // Stored bytes win over a decoded value when both are set. Encoding from the decoded value
 	    // needs cAUTOMATIC_ENCDEC; without it, the value is reported as a zero-length open type.
 	    if (encodedValue == null && decodedValue != null) {
                // resolve open types
                if(!coder.getOption(PerCoder.cAUTOMATIC_ENCDEC))
                    throw new EncoderException(ExceptionDescriptor._zero_length_OpenType, null);
 		FragmentedOutputStream fos = new FragmentedOutputStream(coder, os);
 		try {
                    coder.encodeType(decodedValue,
 					    decodedValue.getTypeInfo(),
 					    null, -1, fos);
                    bytesWritten = coder.completeWrappedEncoding(fos, null,null,-1);
 		}
 		finally {
 		    fos.close();
 		}
 	    }
	    else {
		// A null or empty byte array cannot form an open type and is rejected.
		int encodedLength = (encodedValue != null) ? encodedValue.length : 0;
                if (encodedLength == 0)
                    throw new EncoderException(ExceptionDescriptor._zero_length_OpenType, null);
		bytesWritten = PerByteArray.encodeByteArray(encodedValue, coder, os, true);
 	    }
 	    // The count is whatever completeWrappedEncoding or encodeByteArray reported.
 	    return bytesWritten;
 	}
 	catch (Exception e) {
 	    throw EncoderException.wrapException(e);
 	}
    }
}
