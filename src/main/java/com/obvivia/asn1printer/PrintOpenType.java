package com.obvivia.asn1printer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractOpenType;
import com.obvivia.asn1.DeferredComponent;
import com.obvivia.asn1.OpenType;
import com.obvivia.metadata.TypeInfo;

import java.io.PrintWriter;

/**
 * Code fragment used by DataPrinter to print
 * open type values.
 *
 */
public class PrintOpenType extends DataPrinterPrimitive
{
    // the shared instance
    public static DataPrinterPrimitive getInstance() { return c_primitive; }
    public static DataPrinterPrimitive c_primitive = new PrintOpenType();

    /**
     * Test whether an open type is a deferred component.
     */
    public boolean isDeferredComponent (AbstractOpenType opentype)
    {
        // A deferred component is printed without its "Type : " prefix.
        return opentype instanceof DeferredComponent;
    }

    /**
     * Print an open type value.
     *
     * @param dp            the DataPrinter calling the primitive
     * @param data          the data value to be printed
     * @param info          the metadata information about the data value
     * @param out           the <code>PrintWriter</code> to write to
     *
     */
    public void print
        (
         DataPrinter dp,
         AbstractData data,
         TypeInfo info,
         PrintWriter out
        )
        throws DataPrinterException
    {
        try
        {
            AbstractOpenType opentype = (AbstractOpenType) data;

            // A null decoded value means the open type still holds only its encoding.
            AbstractData value = opentype.getDecodedValue();

            if (value != null) 
            {
                TypeInfo ti = value.getTypeInfo();
                if (!isDeferredComponent(opentype))
                {
                    // Decoded values print as "TypeName : value".
                    out.print(ti.getASN1TypeName()); out.print(" : ");
                }
                // The -1 index marks this value as not being an element of a SEQUENCE OF.
                dp.printType(value, ti, null, -1, out);
            }
            else
            {
                // print the undecoded encoding as an octet string 
                printEncoded(opentype, dp, out);
            }
        }
        catch (Exception e)
        {
            dp.reportError(e, null, out);
        }
    }

    /**
     * Prints the raw encoding as hex inside an ASN.1 comment, so the output stays valid value
     * notation. A null encoding gives zero bytes: -- OCTET STRING : ''H --. The cast is not
     * guarded here; from print, a failure reaches its catch.
     */
    public void printEncoded (AbstractOpenType opentype, DataPrinter dp, PrintWriter out)
    {
        byte [] buf = ((OpenType) opentype).getEncodedValue();
        int len = (buf == null) ? 0 : buf.length;
        int limit = dp.getTruncationLimit();
        boolean truncated = false;
        // Same limit rule as OCTET STRING: zero or below prints every byte.
        if (limit > 0 && len > limit)
        {
            len = limit;
            truncated = true;
        }
        out.print("-- OCTET STRING : '");
        try
        {
            for (int i = 0; i < len; i++)
            {
                int nibble0 = (buf[i] >> 4) & 0x0f;
                int nibble1 = (buf[i] & 0x0f);
                
                out.print
                    (Character.toUpperCase(Character.forDigit(nibble0, 16)));
                out.print
                    (Character.toUpperCase(Character.forDigit(nibble1, 16)));
            }
            
        }
        finally 
        {
            // Closing the hex and the comment in finally keeps the output balanced if the loop
            // fails.
            out.print("'H --");
        }        

        if (truncated)
            out.print(" -- truncated --");
    }
}
