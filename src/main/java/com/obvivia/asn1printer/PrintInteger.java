package com.obvivia.asn1printer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.TypeInfo;

import java.io.PrintWriter;

/**
 * Code fragment used by DataPrinter to print INTEGER
 * data. 
 *
 */
public final class PrintInteger extends DataPrinterPrimitive
{
    // the shared instance
    public static DataPrinterPrimitive getInstance() { return c_primitive; }
    public static DataPrinterPrimitive c_primitive = new PrintInteger();

    /**
     * Print the decoded value of an <code>INTEGER</code>.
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
            INTEGER value = (INTEGER) data;
            IntegerInfo ii = (IntegerInfo) info;
            // The value is read as a long, so it is looked up in the member list and printed in
            // that form.
            long iv = value.longValue();
            
            // If the type has named numbers and one matches the value, the name is printed instead
            // of the digits. Otherwise the plain number is printed.
            if (ii.hasMemberList())
            {
                String name = ii.getMemberList().getMemberName(iv);
                if (name != null)
                {
                    out.print (name);
                    return;
                }
            }
            out.print (iv);
        }
        catch (Exception e)
        {
            // Errors are handed to the DataPrinter rather than thrown, so one bad value does not
            // stop the rest of the output.
            dp.reportError(e, null, out);
        }
    }
}
