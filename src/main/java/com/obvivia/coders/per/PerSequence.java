package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.CollectionInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.BitSet;
import com.obvivia.util.ExceptionDescriptor;

/**
 * Encodes and decodes ASN.1 SEQUENCE values and their extensions
 *     according to the Packed Encoding Rules (PER).
 * 
 * <p>The shared instance of this class is obtained with the
 * <a href="#getInstance_2">getInstance()</a> method.</p>
 */
public class PerSequence extends PerCoderPrimitive {
    
    /**
     * Returns an instance of this singleton object.
     *
     * @return an instance of this singleton object 
     *
     */
    public static PerCoderPrimitive getInstance() {
        // All callers share this one instance, so the class keeps no per-call state in fields.
        return c_primitive;
    }
    
    //------------------------------------------------------------------------------------------
    
    /**
     * Decodes an instance of the ASN.1 type
     * {@link com.obvivia.asn1.AbstractCollection AbstractCollection} 
     * from PER bits.
     * 
     * @param decoder the {@link com.obvivia.coders.per.PerCoder PerCoder}
     * @param input the input stream from which the encoded bits are read
     * @param value a value on which to store the decoded data
     * @param type the type information for this ASN.1 type
     * @return the decoded value
     * @throws DecoderException if there is an error in decoding
     * 
     */
    @Override
    public AbstractData decode(PerCoder decoder, InputBitStream input, AbstractData value, TypeInfo type) throws DecoderException {
        // The extension bit is read before any root component, and the extension additions are
        // decoded only after the whole root. This follows the PER layout and must not be
        // reordered.
        try {
            AbstractCollection collection = (AbstractCollection) value;
            CollectionInfo     info       = (CollectionInfo) type;
            Fields             fields     = info.getFields();
            int                n          = fields.count();
            int                eStart     = -1;
            int                eCount;
            int                number     = 0;
            boolean            present;
            boolean            isExtensible = info.isExtensible();
            Fields             nonExtensions;
            
            // The closing call comes after the try block, so a failure while decoding leaves the
            // scope open.
            if (type.isScope()) {
                decoder.openScope(type);
            }
    
            if (isExtensible) {
                int kCount = info.numberOfKnownExtensions();
                eCount = 0;
                
                if (kCount > 0) {
                    // This searches all fields, because n has not yet been reduced by the number
                    // of known extensions.
                    eStart = firstExtension(fields, n);
                    eCount = kCount;
                    // From here on, n is the number of root components. For example, 7 fields with
                    // 2 known extensions give n = 5.
                    n -= kCount;
                    if (eStart == 0) {
                        // the extensions come first; the root components follow them
                        number = kCount;
                        // With 2 extensions at indexes 0-1, the root is decoded from index 2 for n
                        // components.
                        nonExtensions = fields;
                    }
                    else if (eStart < n) {
                        // The extensions sit between root components, so this view skips the block
                        // and yields the root components as indexes 0 to n-1.
                        nonExtensions = new FieldsSegmentComplement(fields, eStart, kCount);
                    }
                    else {
                        number  = 0;
                        nonExtensions = fields;
                    }
                }
                else {
                    nonExtensions = fields;
                    number  = 0;
                }
                // Only extensible types carry this bit. When it is clear, the extension additions
                // are skipped entirely.
                present = input.readBit();
            }
            else {
                eCount = 0;
                number = 0;
                present = false;
                nonExtensions = fields;
            }
            
            if (decoder.tracingEnabled()) {
                decoder.trace(new PerTraceCollection(isExtensible, present));
            }
    
            decodeFields(decoder, input, collection, nonExtensions, number, n);
            
            if (present) {
                decodeExtensions(decoder, input, collection, fields, eStart, eCount);
            }
        }
        catch (Exception e) {
            throw DecoderException.wrapException(e);
        }
        
        if (type.isScope()) {
            decoder.closeScope(type);
        }
        
        return value;
    }
    
    /**
     * Decodes the extensions of the ASN.1 type
     * {@link com.obvivia.asn1.AbstractCollection AbstractCollection}
     * from PER bits.
     * 
     * @param decoder the {@link com.obvivia.coders.per.PerCoder PerCoder}
     * @param input the input stream from which the encoded bits are read
     * @param value a value on which to store the decoded data
     * @param fields the type information for this ASN.1 type
     * @param eStart the start of the range of extensions
     * @param eCount the number of known extension fields
     * @throws DecoderException if there is an error in decoding
     * 
     */
    public final void decodeExtensions(PerCoder decoder, InputBitStream input, AbstractCollection value, Fields fields, int eStart, int eCount) throws DecoderException {
        try {
            // The return value is not used here. The bitmap length comes from the encoding, not
            // from the type.
            numberOfKnownExtensions(fields, eStart, eCount);
            
            // A length that needs fragmenting, 16384 or more, is rejected rather than decoded.
            int length = decoder.decodeNormallySmallLength(input);
            if (decoder.moreFragments()) {
            	throw new DecoderException(
            			ExceptionDescriptor._too_many_ext_additions
            			, null, "16384 or more");
            }
            // One bit per extension addition, or per group of additions, in the encoder's order.
            // Bits beyond the known extensions belong to additions this type does not define.
            BitSet bitset = new BitSet(length);
            
            for (int i = 0; i < length; i++) {
                if (input.readBit()) {
                    bitset.set(i);
                }
                else {
                    bitset.clear(i);
                }
            }
            // Each present addition is an open type, read through this wrapper. It is closed in
            // the finally block even when decoding fails.
            FragmentedInputStream in = new FragmentedInputStream(decoder, input);
            AbstractData        component = null;
            FieldInfo           extension = null;
            FieldInfo           mandatoryField = null;
            int                 first = 0;
            int                 pos = 0;
            int                 n;
            
            try {
                n = 0;
                
                // pos walks the bitmap and first walks the known extension fields. They differ
                // once a group spans several fields, since a group uses one bit.
                while (pos < length && first < eCount) {
                	boolean present = bitset.get(pos);
                    extension = fields.getFieldInfo(eStart + first);
                    // Consecutive grouped fields with the same isGroup flag form one group. The
                    // flag alternates so that adjacent groups can be told apart.
                    if (extension.isGrouped()) {
                        int cnt = 0;
                        // This is the running group number, passed to completeWrappedEncoding.
                        n++;
                        boolean group = extension.isGroup();
                        
            	        // Every member of the group shares the single bit read at pos. This loop
            	        // only finds the group's end, cnt, and marks members absent when the bit
            	        // is clear.
            	        for (cnt = first; cnt < eCount;) {
            	        	if (!present) {
            	            	if (!extension.isRemoved()) {
            	                	if (!extension.isOptional()) {
            	                        // Only the first absent mandatory extension is remembered.
            	                        // Any later addition that is present then makes the
            	                        // encoding invalid.
            	                        if (mandatoryField == null) {
            	                        	mandatoryField = extension;
            	                        }
            	                	}	                		
            	                	value.setComponentAbsent(extension.getFieldId());
            	            	}
            	            }
            	            else {
            	            	if (mandatoryField != null)
            	            		throw new DecoderException(
                                           ExceptionDescriptor._mandatory_field, null,
                                           mandatoryField.getFieldName());
            	            }
                			cnt++;
                			if (cnt < eCount) {
                                extension = fields.getFieldInfo(eStart + cnt);
                                if (!extension.isGrouped())
                                    break;
                    			if (extension.isGroup() != group)
                    				break;
                			}
            	        }
            	        if (!present) {
            	        	pos ++;
            	        	first = cnt;
            	        	continue;
            	        }
    		            if (decoder.positionsEnabled())
    	                    in.enablePositions(input.beginBitfield(false));
    		            // The members are decoded like a root component list, with their own
    		            // optional-field bitmap, inside one wrapped encoding.
    		            decodeFields(decoder, in, value, fields, eStart + first, cnt - first);
    		            decoder.completeWrappedEncoding(in, null, null, n);
    		            
    		            if (decoder.positionsEnabled())
    	                    input.endBitfield();
    		            pos ++;
    		            first = cnt;
    		            continue;
                    }
                    
                    if (present) {
	                	if (extension.isRemoved())
	                	{
		                    // A bit set for a removed extension cannot be mapped to a component,
		                    // so it is an error.
		                    throw new DecoderException(
		                        ExceptionDescriptor._per_field_removed, null,
		                        extension.getFieldName());
	                	}
	                    
	                	if (mandatoryField != null)
	                		throw new DecoderException(
	                         ExceptionDescriptor._mandatory_field, null,
	                         mandatoryField.getFieldName());
	            	    int fieldID = extension.getFieldId();
	            	    TypeInfo  typeInfo = extension.getTypeInfo();
                        
                        if (decoder.positionsEnabled())
                            in.enablePositions(input.beginBitfield(false));
	            	    component = decoder.decodeType(in, null, typeInfo, extension, -1);
	            	    decoder.completeWrappedEncoding(in, typeInfo, extension, -1);
	            	    
	                    if (decoder.positionsEnabled())
	                        input.endBitfield();
	            	    value.setComponent(component, fieldID);
                    }
                    else {
	                    if (!extension.isRemoved()) {
	                    	if (!extension.isOptional()) {
	                            if (mandatoryField == null) {
	                            	mandatoryField = extension;
	                            }
	                    	}	                		
	                    	value.setComponentAbsent(extension.getFieldId());
	                	}
                    }
                    pos ++;
                    first++;
                }
            }
            finally {
                in.close();
            }

            // Known extensions past the end of the received bitmap were not sent. They are marked
            // absent without being checked for being mandatory.
            for (; first < eCount; first++) {
            	extension = fields.getFieldInfo(eStart + first);
            	if (!extension.isRemoved()) {
                	value.setComponentAbsent(extension.getFieldId());
            	}
            }

            // decode any unknown extensions that are in this PER encoding
            // but are not a part of this definition
            decodeUnknownExtensions(decoder, input, value, mandatoryField, bitset, pos, length);
        }
        catch (Exception e) {
        	throw DecoderException.wrapException(e);
        }
    }
    
    /**
     * Bits from start up to n refer to additions this type does not define. Each present one is
     * skipped as a length-prefixed byte array, which keeps the stream aligned for whatever
     * follows.
     */
    public void decodeUnknownExtensions(PerCoder decoder, InputBitStream input, AbstractCollection value, FieldInfo mandatoryField, BitSet bitset, int start, int n) throws DecoderException {
        if (bitset != null) {
    		for (int i = start; i < n; i++) {
    			if (bitset.get(i)) {
	               	// An unknown addition that is present after an absent mandatory extension is
	               	// rejected, as for known ones.
	               	if (mandatoryField != null)
	               		throw new DecoderException(
	                         ExceptionDescriptor._mandatory_field, null,
	                         mandatoryField.getFieldName());
	         	    if (decoder.tracingEnabled()) {
	         	    	decoder.trace(new PerTraceField("unknown-extension #" + i, null, "UNKNOWN EXTENSION"));
		            }
                    PerByteArray.skipByteArray(input, decoder, true);
	         	    if (decoder.tracingEnabled()) {
	         	    	decoder.trace(new PerTraceEndItem());
	         	    }
    			}
    		}
    	}
    }
    
    /**
     * Decodes the ASN.1 type 
     * {@link com.obvivia.asn1.AbstractCollection AbstractCollection}
     * from PER bits.
     * 
     * @param decoder the {@link com.obvivia.coders.per.PerCoder PerCoder}
     * @param input the input stream from which the encoded bits are read
     * @param value a value on which to store the decoded data
     * @param fields the type information for this ASN.1 type
     * @param start the start index of the range of components
     * @param n the number of components
     * @throws DecoderException if there is an error in decoding
     * 
     */
    public final void decodeFields(PerCoder decoder, InputBitStream input, AbstractCollection value, Fields fields, int start, int n) throws DecoderException {
    	// i is declared outside the try block so the catch block knows where the second pass
    	// stopped. A failure during the first pass leaves i at 0.
    	int i=0;
    	try {
            boolean present;
            fields.count();
            AbstractData component;
            TypeInfo typeInfo;
            FieldInfo field;
            int fieldID;
            
            // Despite the variable name, this is the number of optional fields, removed ones
            // included.
            int unoptionalFields = numberOfOptionalFields(fields, start, n);
            // The presence bitmap is limited to 65536 bits. The error names a group when the range
            // starts with a grouped field.
            if (unoptionalFields > 65536) {
            	boolean isGrouped = (n > 0) ? fields.getFieldInfo(start).isGrouped() : false;
	           	if (isGrouped)
	           		throw new DecoderException(ExceptionDescriptor._too_many_optional_in_group,
	               			                null, unoptionalFields);
	           	else throw new DecoderException(ExceptionDescriptor._too_many_optional_fields,
	               			                null, unoptionalFields);
            }

            int opt = 0;
            
            // First pass: all presence bits precede all component values, so every bit is read
            // before any value. Mandatory components get a fresh instance here, for the second
            // pass to decode into.
            for (int k = 0; k < n; k++) {
                field = fields.getFieldInfo(start + k);
                
            	if (field.isOptional()) {
                    present = input.readBit();
                    
                    // A removed optional field still takes a bit in the bitmap, so the bit is read
                    // anyway. It must be clear.
                    if (!field.isRemoved()) {
                        fieldID = field.getFieldId();
                        
                        if (present) {
                            component = value.createInstance(fieldID);
                            value.setComponent(component, fieldID);
                        }
                        else {
                            value.setComponentAbsent(fieldID);
                        }
                    }
                    else if (present) {
                        throw new DecoderException(ExceptionDescriptor._per_field_removed,
	                                                null, field.getFieldName());
                    }
                	if (present)
                		opt++;
            	}
            	else {
                    fieldID  = field.getFieldId();
                    component = value.createInstance(fieldID);
                    value.setComponent(component, fieldID);
            	}
            }
            
            if (decoder.tracingEnabled()) {
                if ((n <= 0) || !fields.getFieldInfo(start).isGrouped()) {
                    // This counts mandatory fields plus present optional ones. For example, 5
                    // fields with 2 optional and 1 present gives 4.
                    decoder.trace(new PerTraceComponents(n - unoptionalFields + opt));
                }
            }
            
            // Second pass: values are decoded in field order, into the instances created above.
            for (i = 0; i < n; i++) {
                field = fields.getFieldInfo(start + i);
                
            	if (!field.isRemoved()) {
	                fieldID  = field.getFieldId();
                    
                    if (!field.isOptional() || value.componentIsPresent(fieldID)) {
                        typeInfo = field.getTypeInfo();
                        component = decoder.decodeType(input, 
                                                       value.getComponent(fieldID),
                                                       typeInfo, field, -1);
                        value.setComponent(component, fieldID);
                    }
            	}
            }
    	}
    	catch (Exception e) {
            // With cRICH_DECODER_EXCEPTIONS set, components from the failing index onward are reset to
            // null. This applies only to components that were present or mandatory.
            if (decoder.getOption(PerCoder.cRICH_DECODER_EXCEPTIONS)) {
            	for (; i < n; i++) {
            		FieldInfo field = null;
            		try {
            			field = fields.getFieldInfo(start+i);
            		}
            		catch(Exception ex3) {
            			// do nothing
            		}
                    if (field != null && !field.isRemoved()) {
	                    int fieldID  = field.getFieldId();
	                    if (!field.isOptional() || value.componentIsPresent(fieldID)) {
	                    	// only set the component to null if it is present or it will be set
	                        value.setComponent(null, fieldID);
	                    }
                    }
            	}
            }
            throw DecoderException.wrapException(e);
    	}
    }
    
    //------------------------------------------------------------------------------------------
    /**
     * Encodes an instance of the ASN.1 type
     * {@link com.obvivia.asn1.AbstractCollection AbstractCollection}
     * to PER bits.
     * 
     * @param encoder the {@link com.obvivia.coders.per.PerCoder PerCoder}
     * @param value the data to be encoded
     * @param type the type information for this ASN.1 type
     * @param output the output stream to which the encoded bits are written
     * @throws EncoderException if there is an error in encoding
     * 
     */
    @Override
    public int encode(PerCoder encoder, AbstractData value, TypeInfo type, OutputBitStream output) throws EncoderException {
        try {
            CollectionInfo      info        = (CollectionInfo) type;
            Fields              fields      = info.getFields();
            AbstractCollection  collection  = (AbstractCollection) value;
            int                 n           = fields.count();
            int                 bits        = 0;
            Fields              nonExtensions;
            int                 eStart      = -1;
            int                 eCount      = 0;
            int                 number      = 0;
            boolean             present     = false;
            boolean             isExtensible = info.isExtensible();
            
            // This mirrors decode. The extension bit is written first and says whether any
            // addition, known or unknown, will follow the root.
            if (isExtensible) {
                int kCount = info.numberOfKnownExtensions();
                if (kCount > 0) {
                    eStart = firstExtension(fields, n);
                    eCount = kCount;
                    n -= kCount;
                    if (eStart == 0) {
                        // the extensions come first; the root components follow them
                        number = kCount; 
                        nonExtensions = fields;
                    }
                    else if (eStart < n) {
                        nonExtensions = new FieldsSegmentComplement(fields, eStart, kCount);
                    }
                    else {
                        number  = 0;
                        nonExtensions = fields;
                    }
                    
                }
                else {
                	nonExtensions = fields;
                }
                // This also raises if a present extension follows an absent mandatory one.
                present = checkExtensions(collection, fields, eStart, eCount);
                output.writeBit(present);
                bits += 1;
            }
            else {
            	nonExtensions = fields;
            }
            
            if (encoder.tracingEnabled()) {
                encoder.trace(new PerTraceCollection(isExtensible, present));
            }
    
            bits += encodeFields(encoder, collection, nonExtensions, number, n, output);
                
            if (present) {
                bits += encodeExtensions(encoder, collection, fields, eStart, eCount, output);
            }
            return bits;
        }
        catch (Exception e) {
        	throw EncoderException.wrapException(e);
        }
    }
    
    
    
    /**
     * Encodes the extensions of the ASN.1 type
     *  {@link com.obvivia.asn1.AbstractCollection AbstractCollection}
     * to PER bits.
     * 
     * @param encoder the {@link com.obvivia.coders.per.PerCoder PerCoder}
     * @param value the data to be encoded
     * @param fields the type information for this ASN.1 type
     * @param eStart the start of the range of extensions
     * @param eCount the number of known extension fields
     * @param output the output stream to which the encoded bits are written
     * @throws EncoderException if there is an error in encoding
     * 
     */
    public final int encodeExtensions(PerCoder encoder, AbstractCollection value, Fields fields, int eStart, int eCount, OutputBitStream output) throws EncoderException {
        int         bits = 0;
        try {
            int         kCount;
    
            // The bitmap has one bit per non-grouped extension or group, plus one per unknown
            // addition. For example, 3 plain extensions and one 2-field group give 4.
            kCount = numberOfKnownExtensions(fields, eStart, eCount);
            kCount += numberOfUnknownExtensions(value);
            bits += encoder.encodeNormallySmallLength(kCount, output);
            if (encoder.moreFragments()) {
            	throw new EncoderException(
            			ExceptionDescriptor._too_many_ext_additions
            			, null, "16384 or more");
            }
            
            // The known-extension bits must come before the unknown-addition bits, matching the
            // order the decoder walks the bitmap.
            bits += writeExtensionPreamble(value, fields, eStart, eCount, output);
            bits += writeUnknownExtensionPreamble(value, output);
            
            FieldInfo           extension;
            // Each present addition is written as a wrapped open type through this stream. It is
            // closed even on failure.
            FragmentedOutputStream out = new FragmentedOutputStream(encoder, output);
        	try {
		        for (int first = 0, n = 0; first < eCount; first++) {
				        extension = fields.getFieldInfo(eStart + first);
		        
		            if (extension.isGrouped()) {
		                n++;
		                boolean group = extension.isGroup();
		                boolean present = false;
		                int cnt;
		                
			            // A group is encoded if any non-removed member is present. cnt ends at the
			            // first field outside the group.
			            for (cnt = first; cnt < eCount;) {
			        		if (!extension.isRemoved() && value.componentIsPresent(extension.getFieldId()))
			        			present = true;
			        		cnt++;
			        		if (cnt < eCount) {
			                    extension = fields.getFieldInfo(eStart + cnt);
			                    if (!extension.isGrouped())
			                        break;
			            		if (extension.isGroup() != group)
			            			break;
			        		}
			            } 
				        
			            if (present) {
		                    // Members are encoded with their own presence bitmap. Absent members
		                    // therefore cost one bit each inside the wrapper.
		                    encodeFields(encoder, value, fields, eStart + first, cnt - first, out);
		                    bits += encoder.completeWrappedEncoding(out, null, null, n);
			            }
			            // The loop's own increment moves first to cnt, the first field after the
			            // group.
			            first = cnt - 1;
			            continue;
		            }
		
		        	if (!extension.isRemoved()) {
		        		int fieldID = extension.getFieldId();
			        	
		        		if (value.componentIsPresent(fieldID)) {
		            	    encoder.encodeType(
		                            value.getComponent(fieldID)
		                            , extension.getTypeInfo(), extension
		                            , -1, out);
		        	        bits += encoder.completeWrappedEncoding(out
                                    , extension.getTypeInfo(), extension
                                    , -1);
		        		}
		        	}
		        }
        	}
    		finally {
    			out.close();
    		}
			bits += encodeUnknownExtensions(encoder, value, output);
        }
        catch (Exception e) {
        	throw EncoderException.wrapException(e);
        }
        return bits;
    }
    
    /**
     * This returns 0 here. The method is public and not final, so a subclass can supply unknown
     * additions; the three sibling hooks below must then agree with it.
     */
    public int encodeUnknownExtensions(PerCoder encoder, AbstractCollection value, OutputBitStream output) throws EncoderException {
        return 0;
    }
    
    /**
     * Encodes the ASN.1 type 
     * {@link com.obvivia.asn1.AbstractCollection AbstractCollection}
     * to PER bits.
     * 
     * @param encoder the {@link com.obvivia.coders.per.PerCoder PerCoder}
     * @param value the data to be encoded
     * @param fields the type information for this ASN.1 type
     * @param start the start index of the range of components
     * @param n the number of components
     * @param output the output stream to which the encoded bits are written
     * @throws EncoderException if there is an error in encoding
     * 
     */
    public final int encodeFields(PerCoder encoder, AbstractCollection value, Fields fields, int start, int n, OutputBitStream output) throws EncoderException {
        try {
            int         bits = 0;
            boolean     present;
            FieldInfo   field;
            
            int unoptionalFields = numberOfOptionalFields(fields, start, n);
            if (unoptionalFields > 65536) {
            	boolean isGrouped = (n > 0) ? fields.getFieldInfo(start).isGrouped() : false;
            	if (isGrouped)
            		throw new EncoderException(ExceptionDescriptor._too_many_optional_in_group,
                			                null, unoptionalFields);
            	else throw new EncoderException(ExceptionDescriptor._too_many_optional_fields,
                			                null, unoptionalFields);
            }
            
            int opt = 0;
            for (int i = 0; i < n; i++) {
                field = fields.getFieldInfo(start + i);
                
            	// A removed optional field still writes a clear bit, so bit positions match the
            	// type definition on both sides.
            	if (field.isOptional()) {
            		if (!field.isRemoved()) {
            			present = value.componentIsPresent(field.getFieldId());
            		}
            		else
            			present = false;
                	output.writeBit(present);
                	bits++;
                	if (present)
                		opt++;
            	}
            }
            
            if (encoder.tracingEnabled()) {
                if ((n <= 0) || !fields.getFieldInfo(start).isGrouped()) {
                    encoder.trace(new PerTraceComponents(n - unoptionalFields + opt));
                }
            }
            
            // Values follow the whole bitmap in field order, and only for mandatory or present
            // fields.
            for (int i = 0; i < n; i++) {
                field = fields.getFieldInfo(start + i);
                if (!field.isRemoved()) {
                	int fieldID = field.getFieldId();
                    if (!field.isOptional() || value.componentIsPresent(fieldID)) {
	                    TypeInfo type = field.getTypeInfo();
	                    bits += encoder.encodeType(value.getComponent(fieldID), type, field, -1, output);
                    }
            	}
            }
            
            return bits;
        }
        catch (Exception e) {
        	throw EncoderException.wrapException(e);
        }
    }
    
    //------------------------------------------------------------------------------------------
    /* compute the index of the first extension component */
    public final int firstExtension(Fields fields, int length) throws MetadataException {
        // Returns -1 when no field in the first length positions is an extension.
        for (int i = 0; i < length; i++) {
            if (fields.getFieldInfo(i).isExtension()) {
                return i;
            }
        }
        return -1;
    }
    
    /* compute the number of fixed extension fields/groups of fields */
    public final int numberOfKnownExtensions(Fields fields, int first, int limit) throws MetadataException {
        int kCount = 0;
        FieldInfo extension;
        boolean isGrouped = false;
        boolean isGroup = false;
        
        // This counts bitmap positions. A run of grouped fields with the same isGroup flag counts
        // once. For example, plain, group(true), group(true), group(false), plain gives 4.
        for (int i = 0; i < limit; i++) {
            extension = fields.getFieldInfo(first + i);
            
            if (!isGrouped || !extension.isGrouped() || (isGroup != extension.isGroup())) {
            	kCount ++;
            }
            
            isGrouped = extension.isGrouped();
            if (isGrouped)
            	isGroup = extension.isGroup();
        }
        
        return kCount;
    }

    //------------------------------------------------------------------------------------------
    /* computes the number of optional fields in a sequence */
    public final int numberOfOptionalFields(Fields fields, int start, int n) throws MetadataException {
        int cnt = 0;

        for (int i = 0; i < n; i++) {
            // Removed optional fields are counted too, because each still takes a presence bit.
            if (fields.getFieldInfo(start + i).isOptional())
                cnt++;
        }

        return cnt;
    }
    
    //------------------------------------------------------------------------------------------
    /* writes out the preamble for the extension bit-fields */
    public final int writeExtensionPreamble(AbstractCollection value, Fields fields, int first, int limit, OutputBitStream output) throws EncoderException {
        int     bits = 0;
        boolean present;
        int     i;
        FieldInfo extension;
        
        try {
	        for (i = 0; i < limit; i++) {
	            extension = fields.getFieldInfo(first + i);
	            
	            // A non-grouped extension takes one bit. A removed one always writes 0.
	            if (!extension.isGrouped()) {
	            	present = false;
	
		            if (!extension.isRemoved()) {
		            	present = value.componentIsPresent(extension.getFieldId());	            		
		            }
	            }
	            else {
	            	present = false;
	            	boolean group = extension.isGroup();
	            	int cnt;
		            // The whole group yields one bit, set if any member is present. A mandatory
		            // member that is absent after a present one fails the encoding.
		            for (cnt = i; cnt < limit;) {
		            	if (!extension.isRemoved()) {
		            		if (value.componentIsPresent(extension.getFieldId()))
			            		present = true;
		            		else if (!extension.isOptional()) {
		            			if (present)
		            			throw new EncoderException(
        			                    ExceptionDescriptor._per_mandatory_field_in_group, null,
                                        extension.getFieldName());
		            		}
		            	} 
		            	cnt++;
		            	if (cnt < limit) {
		                    extension = fields.getFieldInfo(first + cnt);
		                    if (!extension.isGrouped())
		                        break;
		            		if (extension.isGroup() != group)
		            			break;
		            	}
		            }
		            // The outer increment then lands on the first field after the group.
		            i = cnt-1;
	            }
	            
	            output.writeBit(present);
	            bits++;
	        }
        }
        catch (Exception e) {
        	throw EncoderException.wrapException(e);
        }
        
        return bits;
    }
    
    public int writeUnknownExtensionPreamble(AbstractCollection value, OutputBitStream output) throws EncoderException {
        return 0;
    }
    
    
    public int numberOfUnknownExtensions(AbstractCollection value) {
        return 0;
    }
    
    public final boolean checkExtensions(AbstractCollection value, Fields fields, int first, int limit) throws EncoderException, MetadataException {
        boolean found = false;
        FieldInfo missingField = null;
    	
        // Returns true if any known or unknown addition is present. An absent mandatory extension
        // followed by a present one raises an error. For example, with E1 mandatory and absent and
        // E2 present, the check fails at E2.
        for (int i = 0; i < limit; i++) {
        	FieldInfo extension = fields.getFieldInfo(first + i);
        	
        	if (!extension.isRemoved()) {
        		if (value.componentIsPresent(extension.getFieldId())) {
        			// if we have already seen a mandatory component missing
        			// we've found a problem
        			if (missingField != null) {
        				throw new EncoderException(ExceptionDescriptor._mandatory_field,
        										null, missingField.getFieldName());
        			}
                	found = true;
                }
                else {
                	// the only thing we care about is seeing the first mandatory
                	// component that is missing
                	if (!extension.isOptional()) {
                		if (missingField == null) {
                			missingField = extension;
                		}
                	}
                }
        	}
        }
        // An absent mandatory extension also forbids any unknown addition.
        if (checkUnknownExtensions(value)) {
        	if (missingField != null) {
    			throw new EncoderException(ExceptionDescriptor._mandatory_field,
    									null, missingField.getFieldName());
            }
            found = true;
        }
        
        return found;
    }
    
    public boolean checkUnknownExtensions(AbstractCollection value) {
        return false;
    }
    
    //------------------------------------------------------------------------------------------
    
    /* the fields outside the range of known extensions */
    static class FieldsSegmentComplement extends Fields {
        public Fields mFields;
        public int mFirst;
        public int mCount;
        
        public FieldsSegmentComplement(Fields fields, int first, int count) {
            super(null);
            mFields = fields;
            mFirst = first;
            mCount = count;
        }
        
        @Override
        public final int count() throws MetadataException {
            return mFields.count()-mCount;
        }
        
        @Override
        public final FieldInfo getFieldInfo(int i) throws MetadataException {
            if (i >= mFirst) {
                // For example, with mFirst = 3 and mCount = 2, index 3 maps to 5 and index 4 maps
                // to 6.
                i += mCount;
            }
            return mFields.getFieldInfo(i);
        }
    } 
    
    //------------------------------------------------------------------------------------------
    
    public static PerCoderPrimitive  c_primitive = new PerSequence();
    
}
