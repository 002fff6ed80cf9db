package com.obvivia.asn1printer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString16;
import com.obvivia.metadata.TypeInfo;

import java.io.PrintWriter;

/**
 * Code fragment used by
 * {@link DataPrinter DataPrinter} to print
 * 16 bit character string values.
 *
 */
public final class PrintString16 extends PrintString
{
    // the shared instance
    public static DataPrinterPrimitive getInstance() { return c_primitive; }
    public static DataPrinterPrimitive c_primitive = new PrintString16();

    /**
     * Print a 16 bit character string.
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
        boolean truncated;

        try
        {
            AbstractString16 string = (AbstractString16) data;
            int length = string.getSize();
            int limit = dp.getTruncationLimit();
            truncated = false;
            // A limit of zero or below prints the whole string. Otherwise at most limit characters
            // are quoted, followed by the marker.
            if (limit > 0 && length > limit)
            {
                length = limit;
                truncated = true;
            }

            // The quotes are added by printCstring, including its closing quote on failure.
            printCstring(string, out, 0, length);

            if (truncated)
                out.print(" -- truncated --");
        }
        catch (Exception e)
        {
            dp.reportError(e, null, out);
        }
    }
}
