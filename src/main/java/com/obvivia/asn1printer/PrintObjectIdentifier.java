package com.obvivia.asn1printer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractObjectIdentifier;
import com.obvivia.asn1.RelativeObjectIdentifier;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ASN1ObjidFormat;

import java.io.PrintWriter;

/**
 * Code fragment used by DataPrinter to print
 * <code>OBJECT IDENTIFIER</code> and <code>RELATIVE OBJECT IDENTIFIER</code> values. 
 *
 */
public final class PrintObjectIdentifier extends DataPrinterPrimitive
{
    // the shared instance
    public static DataPrinterPrimitive getInstance() { return c_primitive; }
    public static DataPrinterPrimitive c_primitive = new PrintObjectIdentifier();

    /**
     * Print the value of <code>OBJECT IDENTIFIER</code> data.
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
            AbstractObjectIdentifier oid = (AbstractObjectIdentifier) data;
            // The instanceof test tells formatOID whether the bytes belong to a RELATIVE OBJECT
            // IDENTIFIER. The same class can therefore print both kinds.
            out.print(ASN1ObjidFormat.formatOID(oid.byteArrayValue(), oid instanceof RelativeObjectIdentifier));
        }
        catch (Exception e)
        {
            // A failed cast or formatting error is reported through the DataPrinter instead of
            // being thrown.
            dp.reportError(e, null, out);
        }
    }
}
