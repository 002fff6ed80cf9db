package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

/**
 * Defines basic operations for implementations that
 * encode and decode PER primitive types.
 */
public abstract class PerCoderPrimitive {

	/**
	 * Decode the item using PER.
	 *
	 * @param	coder		containing PerCoder.
	 * @param	stream		input bit stream.
	 * @param	object		ASN.1 object to contain decoded value.
	 * @param	typeDesc	type descriptor
	 * @return	AbstractData	object containing decoded value.
	 */
	public abstract AbstractData decode(
						PerCoder		coder, 
						InputBitStream	stream, 
						AbstractData			object, 
						TypeInfo		typeDesc) 
						
				throws DecoderException;

	/**
	 * Encode the item using PER.
	 */
	public abstract int encode(PerCoder coder, AbstractData object, TypeInfo typeDesc, OutputBitStream out) 
				throws EncoderException;

}
