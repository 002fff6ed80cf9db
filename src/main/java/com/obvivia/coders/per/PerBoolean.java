/*
 * Encodes and decodes BOOLEAN as a single PER bit through the shared instance from getInstance.
 * Each direction traces a one-bit primitive before the bit and the value as TRUE or FALSE after
 * it.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BOOLEAN;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

public final class PerBoolean extends PerCoderPrimitive
{
    public static PerCoderPrimitive getInstance()
    {
        return c_primitive;
    }

    public AbstractData decode(PerCoder      aPerCoder, 
                               InputBitStream  aStream, 
                               AbstractData  aData,
                               TypeInfo      aTypeInfo)
        throws DecoderException
    {
        BOOLEAN bool;
        boolean value;
        try
        {
            if (aPerCoder.tracingEnabled())
                aPerCoder.trace(new PerTracePrimitive(1, 0, false, false, false));
                
            // The bit is read before aData is touched, so a read failure leaves the value
            // unchanged.
            value = aStream.readBit();
         
            if (aPerCoder.tracingEnabled())
                aPerCoder.trace(
                    new PerTraceContents(
                        value ?  "TRUE":  "FALSE"));
        }
        catch (Exception ex)
        {
            throw DecoderException.wrapException(ex);
        }       
        // The cast and the store happen after the try block, so only stream and trace failures are
        // wrapped.
        bool = (BOOLEAN)aData;
        bool.setValue(value);
        return bool;
    }

    /**
     * Returns 1, the number of bits written.
     */
    public int encode(PerCoder      aPerCoder,
                      AbstractData  aData,
                      TypeInfo      aTypeInfo,
                     OutputBitStream aOutputStream)
        throws EncoderException
    {
       
        int octetAndBitCount;
        boolean bool = ((BOOLEAN)aData).booleanValue();
        
        try
        {
            if (aPerCoder.tracingEnabled())
                aPerCoder.trace(
                    new PerTracePrimitive(1, 0, false, false, false));
            aOutputStream.writeBit(bool);
            octetAndBitCount = 1;

            if (aPerCoder.tracingEnabled())
                aPerCoder.trace(
                    new PerTraceContents(bool ? "TRUE" : "FALSE"));
        }
        catch (Exception ex)
        {
            throw EncoderException.wrapException(ex);
        }
        return octetAndBitCount;
    }

    /**
     * Shared instance returned by getInstance.
     */
    public static PerCoderPrimitive c_primitive = new PerBoolean();
}
