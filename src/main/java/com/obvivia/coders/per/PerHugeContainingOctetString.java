/*
 * Encodes and decodes, under PER, a huge OCTET STRING whose octets hold another encoded value, on
 * top of the plain octet string handling of PerHugeOctetString. Decoding reads the raw octets into
 * the value's byte storage through the parent. Then, when the contained-value option is on, a
 * contained type is declared and a coder is found, it decodes them with that coder and drops the
 * raw storage in favour of the decoded value. Encoding encodes the decoded value into temporary
 * storage, attaches it for the parent to write, then detaches and frees it.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ByteStorage;
import com.obvivia.asn1.GenericCoder;
import com.obvivia.asn1.HugeContainingOctetString;
import com.obvivia.coders.BitInput;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.ContainingOctetStringInfo;
import com.obvivia.metadata.EncodedBy;
import com.obvivia.metadata.TypeInfo;

import java.io.InputStream;
import java.io.OutputStream;

public final class PerHugeContainingOctetString extends PerHugeOctetString{
    /**
     * Single shared instance returned by getInstance, created once when the class is loaded.
     */
    public static PerCoderPrimitive c_primitive;
    
    static {
        c_primitive = new PerHugeContainingOctetString();
    }

    /**
     *  This method returns the static instance of this primitive.
     */
    public static PerCoderPrimitive getInstance() {
        return c_primitive;
    }


    /**
     *  This method performs the decoding of the primitive type.
     */
    public AbstractData decode(PerCoder p_coder, InputBitStream p_stream, 
        AbstractData p_value, TypeInfo p_typeInfo) throws DecoderException {

        ContainingOctetStringInfo cbsType;
        HugeContainingOctetString cbsValue;
        AbstractData data;
        boolean release;
        InputStream in;
        ByteStorage byteStorage;
		TypeInfo containedType;
        GenericCoder cbsCoder;
		EncodedBy encodedBy;
        BitInput bin;
        
        release = false;
        in = null;
        byteStorage = null;
        cbsValue = (HugeContainingOctetString) p_value;
        
        try {
            // The bitfield opened here spans the octets the parent reads. It is closed later
            // either to give the nested input its starting position or to record where the raw
            // storage came from.
            if (p_coder.positionsEnabled()) {
                // define bitstring in case a ByteStorage is used later 
                // to hold this data
                p_stream.beginBitfield(false);
            }

            // After this call, the value's byte storage holds the raw octets that the nested coder
            // reads.
            super.decode(p_coder, p_stream, p_value, p_typeInfo);
            
            // Contents are decoded only when cENCDEC_CONTAINED_VALUE is set; otherwise the value keeps just its
            // raw octets.
            if (p_coder.getOption(PerCoder.cENCDEC_CONTAINED_VALUE)) {
                cbsType = (ContainingOctetStringInfo) p_typeInfo;
                containedType = cbsType.getContainedType();

                if (containedType != null) {
                    encodedBy = cbsType.getEncodedBy();
                    // The type's EncodedBy picks the nested coder, falling back to the outer
                    // coder's encoding rules. If no coder is found, the raw octets are left as
                    // they are.
                    cbsCoder = p_coder.getCoder(encodedBy != null ? 
                        encodedBy : (EncodedBy) p_coder.getEncodingRules());

                    if (cbsCoder != null) {
                        if (p_coder.tracingEnabled())
                            p_coder.trace(new PerTraceBeginContaining(
                                cbsCoder, true));
                        if (p_coder.constraintsEnabled()) {
                            // Constraints are checked on the raw octets, before the decoded
                            // contents are set.
                            p_coder.decValidate(p_value, p_typeInfo);
                        }

                        // get the value storage, if any
                        byteStorage = cbsValue.byteStorageValue();
                        
                        // create & initialize bit data
                        in = byteStorage.getReader();
                        // The octet count is turned into a bit count for the reader: a 5-octet
                        // string gives 40 bits.
                        bin = new BitInput(
                            in, ((HugeContainingOctetString) p_value).getSize() * 
                            8);
        
                        if (p_coder.positionsEnabled()) {
                            bin.enablePositions(p_stream.endBitfield());
                        }
        
                        // process nested contents
                        data = cbsCoder.decode(bin, containedType);
                        if (p_coder.tracingEnabled())
                            p_coder.trace(new PerTraceEndContaining(
                                cbsCoder, false));
                                
                        try {
                            // Clearing the reader in a finally keeps the catch below from closing
                            // it twice when close fails.
                            in.close();
                        } finally {
                            in = null;
                        }
                        // from here on the encoding is released at the end
                        release = true;

                        // store the decoded value
                        cbsValue.setDecodedValue(data);
                    }
                }
            }
            
            // Contents that were not decoded keep their raw storage, and the stream position is
            // recorded against that storage instead.
            if (!release && p_coder.positionsEnabled()) {
                 p_coder.putBLOBPosition(cbsValue.byteStorageValue(), p_stream.endBitfield());
            }
        } catch (Exception te) {
            if (in != null)
                try {
                    in.close();
                } catch (Exception se) {
                    // If closing fails, that failure is the one wrapped and thrown.
                    te = se;
                }
            
            throw DecoderException.wrapException(te);
        } finally {
            // The raw storage is released in a finally, so once release is set it is freed even if
            // a later step throws. Before that point, the value keeps it.
            if (release) {
                cbsValue.setValue(null);
                byteStorage.deallocate();
            }
        }

        return p_value;
    }

    
    /**
     *  This method performs the encoding of the primitive type.
     */
    public int encode (PerCoder p_coder, AbstractData p_value, 
        TypeInfo p_typeInfo, OutputBitStream p_stream) throws EncoderException {

        ByteStorage storage;
        OutputStream out;
        boolean valueSet;
        AbstractData rawValue;
        HugeContainingOctetString value;
        
        valueSet = false;
        value = (HugeContainingOctetString) p_value;
        storage = null;
        out = null;
        
        try {
            int nBits;
            
            rawValue = value.getDecodedValue();

            // An existing raw encoding is written as is. The contents are encoded only when there
            // is none, a decoded value exists and cENCDEC_CONTAINED_VALUE is set.
            if (value.byteStorageValue() == null && rawValue != null &&
                p_coder.getOption(PerCoder.cENCDEC_CONTAINED_VALUE)) 
            {
                ContainingOctetStringInfo cbsType = (ContainingOctetStringInfo) p_typeInfo;
                TypeInfo containedType = cbsType.getContainedType();
                GenericCoder cbsCoder;
                EncodedBy encodedBy;
    
                // Without a declared contained type, the value's own type info drives the nested
                // encoding.
                if (containedType == null)
                    containedType = rawValue.getTypeInfo();
    
                // find coder
                encodedBy = cbsType.getEncodedBy();
                cbsCoder = p_coder.getCoder(encodedBy != null ? 
                    encodedBy : (EncodedBy) p_coder.getEncodingRules());
                if (cbsCoder != null){
                    if (p_coder.tracingEnabled())
                        p_coder.trace(new PerTraceBeginContaining(
                            cbsCoder, false));
                    // get bytestorage 
                    storage = (ByteStorage) p_coder.allocate(0);
                    // The storage was just allocated with initial size 0. The nested coder writes
                    // straight to its byte writer, and no bit count is kept, since setValue here
                    // takes only whole octets.
                    out = storage.getWriter(false);
                    
                    // encode nested
                    cbsCoder.encode(rawValue, out, containedType);
                    if (p_coder.tracingEnabled())
                        p_coder.trace(new PerTraceEndContaining(cbsCoder, true));

                    // store storage in value
                    try {
                        out.close();
                    } finally {
                        out = null;
                    }
                    // The storage is attached only for the parent's write; valueSet makes the
                    // finally detach it.
                    value.setValue(storage);
                    valueSet = true;
                    if (p_coder.constraintsEnabled()) {
                        // Validation follows the attach, so it sees the freshly encoded octets.
                        p_coder.encValidate(p_value, p_typeInfo);
                    }
                }
            }

            // encode octet string
            nBits = super.encode (p_coder, p_value, p_typeInfo, p_stream);
            // The count is what the parent wrote for the octet string, using whichever raw storage
            // the value held, whether it was given with the value or produced above.
            return nBits;
        } catch (Exception te) {
            if (out != null)
                try {
                    out.close();
                } catch (Exception se) {
                    te = se;
                }

            throw EncoderException.wrapException(te);
        } finally {
            // On success and on failure alike, the value goes back to decoded contents only and
            // the temporary storage is freed. Storage supplied with the value is untouched,
            // because storage is set only by allocate.
            if (valueSet) {
                value.setValue(null);
            }

            if (storage != null) {
                // release the storage
                storage.deallocate();
            }
        }
    }
}
