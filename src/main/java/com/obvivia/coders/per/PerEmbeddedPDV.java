package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.EmbeddedPDV;
import com.obvivia.asn1.UnrestrCharacterString;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.EmbeddedPDVInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.TypeInfo;

/**
 * This class encodes and decodes an ASN.1 EMBEDDED PDV value.
 */
public final class PerEmbeddedPDV extends PerSequence
{
    /** 
     * Constant containing instance of this coder.
     */
    public static PerCoderPrimitive c_primitive = new PerEmbeddedPDV();

    
    /**
     * This is a static accessor method to return the instance of the 
     * PerEmbeddedPDV class.
     *
     * @return  
     *   The PerEmbeddedPDV coder.
     */
    public static PerCoderPrimitive getInstance()
    {
        return c_primitive;
    }


    /**
     * This method decodes a Embedded PDV value from a PER encoded message.
     *
     * @param pcoder
     *   The PerCoder object.
     * @param ibs
     *   The InputBitStream object associated with the encoded message.
     * @param data
     *   The container to hold the decoded data.
     * @param info
     *   A type containing holding information about the ASN.1 Embedded PDV
     *   being decoded.
     * @return
     *   The decoded container.
     * @throws DecoderException
     *   Thrown if the decoding operation was unsuccessful.
     */
    @Override
    public AbstractData decode(PerCoder pcoder, 
        com.obvivia.coders.per.InputBitStream ibs, AbstractData data, 
        TypeInfo info) throws DecoderException 
    {
        try 
        {
            AbstractCollection collobj = (AbstractCollection) data;
            EmbeddedPDVInfo edvInfo = (EmbeddedPDVInfo) info;
        
            /* perform actual decoding */
            Fields fields = edvInfo.getFields();
            int cnt = fields.count();
            // With a predefined identification, the first field is absent from the encoding.
            int firstField = 0;

            /******* 
             * If Identification is predefined, skip the first field 
             *******/

            if (edvInfo.isPredefinedCase())
            {
                // Decoding then starts at the second field and covers one field fewer, so the
                // range stays within the field count.
                firstField = 1;
                cnt--;
            }

            if (pcoder.tracingEnabled())
                pcoder.trace(new PerTraceCollection (false, false) );

            // Only the fields present in the encoding are decoded here. The identification is
            // filled in afterwards.
            super.decodeFields (pcoder, ibs, collobj, fields, firstField, cnt);
            if (edvInfo.isPredefinedCase())
            {
                // A clone of the predefined identification is stored, not the type info's own
                // object. This coder serves both EMBEDDED PDV and unrestricted character string
                // containers, so the setter is chosen by type.
                EmbeddedPDV.Identification indentification = 
                    (EmbeddedPDV.Identification)
                    ((EmbeddedPDV.Identification)
                    edvInfo.getPredefinedCase()).clone();

                /* embed Identification field */
                if (data instanceof EmbeddedPDV)
                    ((EmbeddedPDV)data).setIdentification (indentification);
                else
                    ((UnrestrCharacterString)data).setIdentification (
                        indentification);
            }
            return data;
        } 
        catch (Exception ex) 
        {
            throw DecoderException.wrapException(ex);
        }
    }

    /**
     * This method encodes the Embedded PDV value into PER message.
     * 
     * @param pcoder
     *   The PerCoder object.
     * @param data
     *   The container holding the data being encoded.
     * @param info
     *   A type info object containing information about the ASN.1 Embedded 
     *   PDV being encoded.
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
        try 
        {
            AbstractCollection collobj = (AbstractCollection) data;
            EmbeddedPDVInfo edvInfo = (EmbeddedPDVInfo) info;

            /* perform actual encoding */
            Fields fields = edvInfo.getFields();
            int cnt = fields.count();
            int firstField = 0;

            /* If Identification is predefined, skip the first field */
            if (edvInfo.isPredefinedCase())
            {
                // The predefined identification is never written, even if the value carries one.
                // Encoding starts at the second field.
                firstField = 1;
                cnt--;
            }

            if (pcoder.tracingEnabled())
                pcoder.trace(new PerTraceCollection (false, false) );

            // Returns the length of the encoded fields in bits.
            return (super.encodeFields (pcoder, collobj, fields, firstField, cnt,
                obs));
        } 
        catch (Exception ex) 
        {
            throw EncoderException.wrapException(ex);
        }
    }
}
