package com.obvivia.asn1printer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.UTCTime;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ASN1TimeFormat;

import java.io.PrintWriter;

/**
 * Code fragment used by DataPrinter to print
 * <code>UTCTime</code> values.
 *
 */
public final class PrintUTCTime extends DataPrinterPrimitive
{
    // the shared instance
    public static DataPrinterPrimitive getInstance() { return c_primitive; }
    public static DataPrinterPrimitive c_primitive = new PrintUTCTime();

    /**
     * Print a <code>UTCTime</code> type.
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
            String s = ASN1TimeFormat.formatUTCTime((UTCTime) data);
            // The formatted time is wrapped in double quotes as a string value.
            out.print('"'); out.print(s); out.print('"');
        }
        catch (Exception e)
        {
            dp.reportError(e, null, out);
        }
    }
}
