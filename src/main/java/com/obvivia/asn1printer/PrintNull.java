package com.obvivia.asn1printer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.TypeInfo;

import java.io.PrintWriter;

/**
 * Code fragment used by DataPrinter to print
 * <code>NULL</code>
 * values.
 *
 */

public final class PrintNull extends DataPrinterPrimitive
{
    // the shared instance
    public static DataPrinterPrimitive getInstance() { return c_primitive; }
    public static DataPrinterPrimitive c_primitive = new PrintNull();

    /**
     * Print a <code>NULL</code> type.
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
            // The data and info arguments are not read, because a NULL has nothing to print except
            // the keyword.
            out.print("NULL");
        }
        catch (Exception e)
        {
            // Errors go to the DataPrinter, as in the other primitives.
            dp.reportError(e, null, out);
        }
    }
}
