package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ContainingBitString;
import com.obvivia.asn1.GenericCoder;
import com.obvivia.coders.BitInput;
import com.obvivia.coders.BitOutput;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.ContainingBitStringInfo;
import com.obvivia.metadata.EncodedBy;
import com.obvivia.metadata.TypeInfo;

import java.io.ByteArrayOutputStream;

/**
 * Encodes and decodes an ASN.1 BIT STRING. When the contents option is on,
 * the contained value is encoded into or decoded from the bit string with
 * the coder of its encoding rules.
 */
public final class PerContainingBitString extends PerBitString
{
    /** 
     * Constant containing instance of this coder.
     */
    public static PerCoderPrimitive c_primitive = new PerContainingBitString();

    
    /**
     * This is a static accessor method to return the instance of the 
     * PerContainingBitString class.
     *
     * @return  
     *   The PerContainingBitString coder.
     */
    public static PerCoderPrimitive getInstance()
    {
        return c_primitive;
    }


    /**
     * This method performs the PER decoding operation on a bit string value.
     * 
     * @param pcoder
     *   The PerCoder object.
     * @param ibs
     *   The InputBitStream object associated with the encoded message.
     * @param data
     *   The container to hold the decoded data.
     * @param info
     *   A type containing holding information about the ASN.1 bit string 
     *   being decoded.
     * @return
     *   The decoded container.
     * @throws DecoderException
     *   Thrown if the decoding operation was unsuccessful, or the specified 
     *   type info record is of an incorrect type.
     */
    @Override
    public AbstractData decode(PerCoder pcoder, InputBitStream ibs, 
        AbstractData data, TypeInfo info) throws DecoderException 
    {
        // Set only once the contained value has decoded. The finally block then drops the raw
        // bits, so the container holds the decoded value alone. If anything fails before this
        // point, the raw bits stay.
        boolean clearValue = false;    /* set once the contained value is decoded */
        ContainingBitString bs = (ContainingBitString) data;

        try 
        {
            // The bit field is opened before the outer decode so that it covers everything
            // super.decode reads. It is closed on whichever path follows.
            if (pcoder.positionsEnabled())
                ibs.beginBitfield(false);   /* start bit field */

            /* decode the bit string */
            super.decode ( pcoder, ibs, data, info );

            TypeInfo containedType = null;
            GenericCoder containedCoder = null;

            /* cENCDEC_CONTAINED_VALUE enables the handling of the contained value */
            if (pcoder.getOption(PerCoder.cENCDEC_CONTAINED_VALUE))
            {
                ContainingBitStringInfo bsInfo 
                    = (ContainingBitStringInfo) info;

                containedType = bsInfo.getContainedType();
                // Without a contained type there is nothing to decode into, so the bits are kept
                // as they are. Encode instead falls back to the type of the value it holds.
                if (containedType != null)
                {
                    EncodedBy encRule = bsInfo.getEncodedBy();
                    // An absent ENCODED BY means the contained value uses the same encoding rules
                    // as the outer message.
                    if (encRule==null)
                        encRule = (EncodedBy) pcoder.getEncodingRules();

                    containedCoder = pcoder.getCoder (encRule);
                }
            }

            if (containedCoder==null)
            {
                /******* 
                 * no containing data decoded, the bits are kept 
                 *******/

                if (pcoder.positionsEnabled())
                    pcoder.putBLOBPosition ( bs.byteArrayValue(), 
                        ibs.endBitfield());
                return data;
            }

            if (pcoder.tracingEnabled())
                pcoder.trace (new PerTraceBeginContaining (containedCoder, 
                    true));

            // Constraints are checked on the raw bits, before they are replaced by the decoded
            // value.
            if (pcoder.constraintsEnabled())
                pcoder.decValidate(data, info);

            /******* 
             * decode the containing data value 
             *******/ 

            AbstractData containedData;
            // The size is given in bits, so a contained encoding that ends inside an octet is read
            // only up to its last bit.
            BitInput contInput = 
                new BitInput ( bs.byteArrayValue(), 
                    bs.getSize() );

            // The outer bit field is closed here, and its result is handed to the contained input,
            // so positions inside the contained value are tied to it.
            if (pcoder.positionsEnabled()) 
                contInput.enablePositions ( ibs.endBitfield() );

            containedData = containedCoder.decode (contInput, 
                containedType);

            if (pcoder.tracingEnabled())
                pcoder.trace (new PerTraceEndContaining (containedCoder,
                    false));

            clearValue = true;

            /* store contained data */
            bs.setDecodedValue (containedData);
        } 
        catch (Exception ex) 
        {
            throw DecoderException.wrapException(ex);
        }
        finally 
        {
            if (clearValue)
                bs.setValue (null, 0);  /* drop the raw bits */
        }
        return data;
    }

    /**
     * This method performs the PER encoding of the bit string.
     * 
     * @param pcoder
     *   The PerCoder object.
     * @param data
     *   The container holding the data being encoded.
     * @param info
     *   A type info object containing information about the ASN.1 bit 
     *   string being encoded.
     * @param obs
     *   The OutputBitStream object where the encoded message will get 
     *   written.
     * @return
     *   The length of the encoded message, in bits.
     * @throws EncoderException
     *   Thrown if the encoding operation was unsuccessful.
     */
    @Override
    public int encode (PerCoder pcoder, AbstractData data, TypeInfo info, 
        OutputBitStream obs) throws EncoderException
    {
        boolean clearValue = false;    /* set once the contained value is encoded */
        ContainingBitString bs = (ContainingBitString) data;

        try 
        {
            AbstractData containedData = bs.getDecodedValue();

            // Raw bits take precedence. The contained value is encoded only when no bits are set,
            // a contained value exists and the contents option is on. Otherwise the bits are
            // encoded as they stand.
            if ((bs.byteArrayValue() == null) &&  containedData!=null &&
                pcoder.getOption(PerCoder.cENCDEC_CONTAINED_VALUE)) 
            {
                ContainingBitStringInfo bsInfo 
                    = (ContainingBitStringInfo) info;

                TypeInfo containedType = bsInfo.getContainedType();
                // Unlike decode, a missing contained type is taken from the value itself.
                if (containedType == null)
                    containedType = containedData.getTypeInfo();

                EncodedBy encRule = bsInfo.getEncodedBy();
                if (encRule==null)
                    encRule = (EncodedBy) pcoder.getEncodingRules();

                GenericCoder containedCoder = pcoder.getCoder (encRule);
                if (containedCoder==null)
                {
                    /******* 
                     * no coder for the contained data, encode the bits as they are 
                     *******/

                    return super.encode(pcoder, data, info, obs);
                }

                if (pcoder.tracingEnabled())
                    pcoder.trace (new PerTraceBeginContaining (
                        containedCoder, false));

                /****** 
                 * encode the contained data value 
                 ******/ 

                ByteArrayOutputStream os = new ByteArrayOutputStream();
                BitOutput containedOutput = new BitOutput (os);

                containedCoder.encode 
                    (containedData, containedOutput, containedType);
                // The bit count, not the byte array length, is stored. For example, 13 bits held
                // in 2 octets are encoded as a 13-bit string.
                int lenInBits = containedOutput.bitsWritten();
                containedOutput.close();
                if (pcoder.tracingEnabled())
                    pcoder.trace (new PerTraceEndContaining (containedCoder,
                        true));

                // From here the temporary bits are dropped by the finally block, even if
                // validation or the outer encode fails. The container then goes back to holding
                // only the contained value, and a later encode produces the bits again.
                clearValue = true;

                /* store encoded data */
                bs.setValue (os.toByteArray(), lenInBits);

                // Validation runs after the bits are stored, so size constraints apply to the
                // encoded contained value.
                if (pcoder.constraintsEnabled())
                    pcoder.encValidate(data, info);
            }
            /* end if */

            return super.encode(pcoder, data, info, obs);
        } 
        catch (Exception ex) 
        {
            throw EncoderException.wrapException(ex);
        }
        finally 
        {
            if (clearValue)
                bs.setValue (null, 0);  /* drop the temporary bits */
        }
    }
}
