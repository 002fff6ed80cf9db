package com.obvivia.asn1printer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.OctetString;
import com.obvivia.metadata.TypeInfo;

import java.io.PrintWriter;

/**
 * Code fragment used by DataPrinter to print
 * <code>OCTET STRING</code>
 * values.
 *
 */
public class PrintOctetString extends DataPrinterPrimitive
{
    // the shared instance
    public static DataPrinterPrimitive getInstance() { return c_primitive; }
    public static DataPrinterPrimitive c_primitive = new PrintOctetString();

    /**
     * Print an <code>OCTET STRING</code> type (hex string format).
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
            OctetString os = (OctetString) data;
            byte [] buf = os.byteArrayValue();
            int len = os.getSize();
            int limit = dp.getTruncationLimit();
            boolean truncated = false;
            // A limit of zero or below means no truncation. With limit 4 and a 10-byte value, only
            // 4 bytes (8 hex digits) are printed, followed by the marker.
            if (limit > 0 && len > limit)
            {
                len = limit;
                truncated = true;
            }

            out.print('\'');
            try
            {
                for (int i = 0; i < len; i++)
                {
                    // The mask undoes sign extension. Byte 0xA5 is -91, -91 >> 4 is -6, and -6 &
                    // 0x0f is 10, which prints as 'A'.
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
                // The closing 'H is written even if the loop fails, so the quotes stay balanced
                // before the error is reported.
                out.print("'H");
            }

            if (truncated)
                out.print(" -- truncated --");
        }
        catch (Exception e)
        {
            dp.reportError(e, null, out);
        }
    }
}
