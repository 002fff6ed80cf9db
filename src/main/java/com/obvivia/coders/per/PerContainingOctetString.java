package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ContainingOctetString;
import com.obvivia.asn1.GenericCoder;
import com.obvivia.coders.BitInput;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.ContainingOctetStringInfo;
import com.obvivia.metadata.EncodedBy;
import com.obvivia.metadata.TypeInfo;

import java.io.ByteArrayOutputStream;

/**
 * Encodes and decodes an ASN.1 OCTET STRING. When the contents option is on,
 * the contained value is encoded into or decoded from the octet string with
 * the coder of its encoding rules.
 */
public final class PerContainingOctetString extends PerOctetString
{
    /** 
     * Constant containing instance of this coder.
     */
    public static PerCoderPrimitive c_primitive = new PerContainingOctetString();

    
    /**
     * This is a static accessor method to return the instance of the 
     * PerContainingOctetString class.
     *
     * @return  
     *   The PerContainingOctetString coder.
     */
    public static PerCoderPrimitive getInstance()
    {
        return c_primitive;
    }


    /**
     * This method performs the PER decoding operation on an octet string.
     * 
     * @param pcoder
     *   The PerCoder object.
     * @param ibs
     *   The InputBitStream object associated with the encoded message.
     * @param data
     *   The container to hold the decoded data.
     * @param info
     *   A type containing holding information about the ASN.1 octet string 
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
        // octets, so the container holds the decoded value alone. On an earlier failure the octets
        // stay.
        boolean clearValue = false;    /* set once the contained value is decoded */
        ContainingOctetString os = (ContainingOctetString) data;

        try 
        {
            // The bit field is opened before the outer decode so that it covers everything
            // super.decode reads. Each later path closes it.
            if (pcoder.positionsEnabled())
                ibs.beginBitfield(false);   /* start bit field */

            /* decode the octet string */
            super.decode ( pcoder, ibs, data, info );

            TypeInfo containedType = null;
            GenericCoder containedCoder = null;

            /* cENCDEC_CONTAINED_VALUE enables the handling of the contained value */
            if (pcoder.getOption(PerCoder.cENCDEC_CONTAINED_VALUE))
            {
                ContainingOctetStringInfo osInfo 
                    = (ContainingOctetStringInfo) info;

                containedType = osInfo.getContainedType();
                // Without a contained type there is nothing to decode into, so the octets are
                // kept. Encode instead falls back to the value's own type.
                if (containedType != null)
                {
                    EncodedBy encRule = osInfo.getEncodedBy();
                    // An absent ENCODED BY means the contained value uses the outer message's
                    // encoding rules.
                    if (encRule==null)
                        encRule = (EncodedBy) pcoder.getEncodingRules();

                    containedCoder = pcoder.getCoder (encRule);
                }
            }

            if (containedCoder==null)
            {
                /******* 
                 * no containing data decoded, the octets are kept 
                 *******/

                if (pcoder.positionsEnabled())
                    pcoder.putBLOBPosition ( os.byteArrayValue(), 
                        ibs.endBitfield());
                return data;
            }

            if (pcoder.tracingEnabled())
                pcoder.trace (new PerTraceBeginContaining (containedCoder, 
                    true));

            // Constraints are checked on the raw octets, before they are replaced by the decoded
            // value.
            if (pcoder.constraintsEnabled())
                pcoder.decValidate(data, info);

            /******* 
             * decode the containing data value 
             *******/ 

            AbstractData containedData;
            // The size is in octets but the bit input takes bits, so 5 octets give a 40-bit input.
            BitInput contInput = 
                new BitInput ( os.byteArrayValue(), 
                    os.getSize() * 8 );

            // The outer bit field is closed here, and its result is handed to the contained input.
            if (pcoder.positionsEnabled()) 
                contInput.enablePositions ( ibs.endBitfield() );

            containedData = containedCoder.decode (contInput, 
                containedType);

            if (pcoder.tracingEnabled())
                pcoder.trace (new PerTraceEndContaining (containedCoder,
                    false));

            clearValue = true;

            /* store contained data */
            os.setDecodedValue (containedData);
        } 
        catch (Exception ex) 
        {
            throw DecoderException.wrapException(ex);
        }
        finally 
        {
            if (clearValue)
                os.setValue (null); /* drop the raw octets */
        }
        return data;
    }

    /**
     * This method performs the PER encoding of the octet string.
     * 
     * @param pcoder
     *   The PerCoder object.
     * @param data
     *   The container holding the data being encoded.
     * @param info
     *   A type info object containing information about the ASN.1 octet 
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
        ContainingOctetString os = (ContainingOctetString) data;

        try 
        {
            AbstractData containedData = os.getDecodedValue();

            // Raw octets take precedence. The contained value is encoded only when no octets are
            // set, a contained value exists and the contents option is on.
            if ((os.byteArrayValue() == null) && containedData!=null &&
                pcoder.getOption(PerCoder.cENCDEC_CONTAINED_VALUE)) 
            {
                ContainingOctetStringInfo osInfo 
                    = (ContainingOctetStringInfo) info;

                TypeInfo containedType = osInfo.getContainedType();
                // Unlike decode, a missing contained type is taken from the value itself.
                if (containedType == null)
                    containedType = containedData.getTypeInfo();

                EncodedBy encRule = osInfo.getEncodedBy();
                if (encRule==null)
                    encRule = (EncodedBy) pcoder.getEncodingRules();

                GenericCoder containedCoder = pcoder.getCoder (encRule);
                if (containedCoder==null)
                {
                    /******* 
                     * no coder for the contained data, encode the octets as they are 
                     *******/

                    return super.encode(pcoder, data, info, obs);
                }

                if (pcoder.tracingEnabled())
                    pcoder.trace (new PerTraceBeginContaining (
                        containedCoder, false));

                /****** 
                 * encode the contained data value 
                 ******/ 

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The contained coder writes straight into the byte stream. The result is whole
                // octets, so no separate bit count is kept.
                containedCoder.encode (containedData, baos, containedType);

                if (pcoder.tracingEnabled())
                    pcoder.trace (new PerTraceEndContaining (containedCoder,
                        true));

                // From here the temporary octets are dropped by the finally block, even if
                // validation or the outer encode fails. The container is left holding only the
                // contained value.
                clearValue = true;

                /* store encoded data */
                os.setValue (baos.toByteArray());

                // Validation runs after the octets are stored, so size constraints apply to the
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
                os.setValue (null); /* drop the temporary octets */
        }
    }
}
