package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ByteStorage;
import com.obvivia.asn1.HugeOpenType;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.OpenTypeInfo;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

/**
 * PER coder for open types kept as HugeOpenType. The value travels as an octet string holding a
 * complete inner encoding.
 */
public final class PerHugeOpenType extends PerCoderPrimitive {
	
    public static PerCoderPrimitive c_primitive = new PerHugeOpenType();

	/**
	 * Gets the singleton primitive encoder
	 */
	public static PerCoderPrimitive getInstance() {
		return c_primitive;
	}

    /**
     * Decodes the value of an OPEN TYPE element. An open type is always encoded as an octet string.
     * @param coder           The PerCoder which is performing the decode
     * @param strm            InputStream containing the data to be decoded
     * @param dest            Data value containing the results of the decode.
     * @param typeInfo        TypeInfo
     * @return                The decoded value.
     * @exception DecoderException   Thrown if there is an error that occurs during parsing or any error converting the value.
     */
	public AbstractData decode(PerCoder coder, InputBitStream strm,
			AbstractData dest, TypeInfo typeInfo) throws DecoderException {
			try {
				// With cAUTOMATIC_ENCDEC set and a resolvable type, the inner encoding is decoded into a
				// value. Otherwise the raw bytes are kept.
				boolean partialDecoding = coder.getOption(PerCoder.cAUTOMATIC_ENCDEC);
				
				if (partialDecoding) {
					if (typeInfo instanceof OpenTypeInfo) {
						TypeInfo newTypeInfo = coder.getResolver().resolve((HugeOpenType) dest,
								(OpenTypeInfo) typeInfo);
						// A null result from the resolver leaves the bytes undecoded, handled by
						// the raw path below.
						if (newTypeInfo != null) {
							FragmentedInputStream dataIn = new FragmentedInputStream(coder, strm);
							
							if(coder.positionsEnabled())
								dataIn.enablePositions(strm.beginBitfield(false));
								
							
							AbstractData decodedValue;
							try {
								decodedValue = coder.decodeType(dataIn, null, newTypeInfo, null, -1);
								// This runs on the same wrapped stream once the inner value is
								// read. Afterwards the encoded form is cleared, so dest holds only
								// the decoded value.
								coder.completeWrappedEncoding(dataIn, null, null, -1);
								((HugeOpenType) dest).setDecodedValue(decodedValue);
								((HugeOpenType) dest).setEncodedValue(null);
							} finally {
								// This pairs with beginBitfield above, and dataIn is closed even
								// if decoding fails.
								if(coder.positionsEnabled())
									strm.endBitfield();

								dataIn.close();
							}
							return dest;
						}
					}
				}

				HugeOpenType obj = (HugeOpenType) dest;
				
				if(coder.positionsEnabled())
					strm.beginBitfield(false);
				
				obj.setEncodedValue(PerByteStorage.decodeByteArray(strm, coder, dest, true));
				
				if(coder.positionsEnabled()) {
					PerBitField bf = strm.endBitfield();
					// The recorded bit range is attached to the stored BLOB.
					coder.putBLOBPosition(obj.getEncodedBLOB(), bf);
				}
					
				return dest;
			} catch (Exception exc) {
				throw DecoderException.wrapException(exc);
			}
		}

    /**
     * Encodes the value of an OPEN TYPE element. An open type is always encoded as an octet string.
     * @param coder           The PerCoder which is performing the encode
     * @param value           Data object that contains the ASN.1 value to be encoded.
     * @param typeInfo        TypeInfo
     * @param bstr            OutputStream where the encoded data is to be appended to.
     * @return                Length of the encoding written to the OutputStream.
     * @exception EncoderException   Thrown if there is an error that occurs during encoding or any error converting the value.
     */
	public int encode(PerCoder coder, AbstractData value, TypeInfo typeInfo,
			OutputBitStream bstr) throws EncoderException {
			int nbytes = 0;
			try {
				HugeOpenType obj = (HugeOpenType) value;
				ByteStorage encodedValue = obj.getEncodedValue();
				
				AbstractData decodedValue = obj.getDecodedValue();
				// The stored encoding wins when both forms exist. The decoded value is encoded
				// only when there are no bytes, and only with cAUTOMATIC_ENCDEC.
				if(encodedValue == null && decodedValue != null) {					
					if (!coder.getOption(PerCoder.cAUTOMATIC_ENCDEC)) {
						throw new EncoderException(ExceptionDescriptor._zero_length_OpenType, null);
					}
					
					FragmentedOutputStream out = new FragmentedOutputStream(coder, bstr);
					try {
						coder.encodeType(decodedValue, decodedValue.getTypeInfo(), null, -1, out);
						nbytes += coder.completeWrappedEncoding(out, null, null, -1);
					} finally {
						out.close();
					}
				}
				else {
					int size = 0;
					if(encodedValue != null)
						size = (int) encodedValue.getSize();
						
					// Null storage counts as size 0. An open type may not be empty, so a value
					// with neither form is rejected.
					if (size < 0)
						throw new EncoderException(ExceptionDescriptor._indef_len_VIF, null);
					else if (size == 0)
						throw new EncoderException(ExceptionDescriptor._zero_length_OpenType, null);
					
					nbytes += PerByteStorage.encodeByteArray(encodedValue, coder, bstr, true);
				}

				return nbytes;
			} catch (Exception exc) {
				throw EncoderException.wrapException(exc);
			}
		}

}
