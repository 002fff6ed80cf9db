package com.obvivia.asn1printer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.PrintWriter;

/**
 * Code fragment used by DataPrinter to print BER
 * Mixed Base REAL data values.
 *
 */
public final class PrintMixedReal extends DataPrinterPrimitive
{
    // the shared instance
    public static DataPrinterPrimitive getInstance() { return c_primitive; }
    public static DataPrinterPrimitive c_primitive = new PrintMixedReal();

    /**
     * Report an error. Printing of mixed base REAL values
     * is not supported.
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
            // This type never prints a value. The exception is thrown only so that the catch below
            // reports it through the same reportError path as the other primitives.
            throw new DataPrinterException
                (ExceptionDescriptor._inval_mixed_real, null, null);
        }
        catch (Exception e)
        {
            // The caller always gets an error report here, never a printed value.
            dp.reportError(e, null, out);
        }
    }
}
