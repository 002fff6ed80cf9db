/*
 * Prints a UTF8String either as one quoted string or, when any character fails isPrintable, as a
 * brace list that mixes quoted runs with four-byte groups. The value is scanned twice through the
 * same StringUTF8Reader: the first pass only decides which form to use and the second writes it,
 * with both loops stopping when readChar returns -1. Output stops after the DataPrinter truncation
 * limit of decoded characters, and a truncation note is then appended.
 */
package com.obvivia.asn1printer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString16;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.UTF8Reader;

import java.io.EOFException;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Code fragment used by DataPrinter to print
 * <code>UTF8String</code> values.
 *
 */
public final class PrintUTF8String extends PrintString
{
    // the shared instance
    public static DataPrinterPrimitive getInstance() { return c_primitive; }
    public static DataPrinterPrimitive c_primitive = new PrintUTF8String();

    /**
     * Print a universal character string (UTF8).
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
        StringUTF8Reader reader = null;
        boolean cstring = true, c8opened = false;
        boolean first = true, truncated = false;
        int v;
        int count = 0;

        try
        {
            AbstractString16 string = (AbstractString16) data;
            reader = new StringUTF8Reader();
            String s = string.stringValue();

            // first, figure out whether this is a valid C-String or not.
            reader.open(s);

            // An empty string keeps cstring true and prints as a pair of quotes.
            for (;;)
            {
                v = reader.readChar();

                if (v == -1)
                    break;
                else
                if (!isPrintable(v))
                {
                    cstring = false;
                    break;
                }
            }

            // now do the real work
            int limit = dp.getTruncationLimit();
            // Reopening resets the read position to zero; without it the second pass would start
            // at the end and print nothing.
            reader.open(s);
            if (cstring)
            {
                out.print('"');
                try
                {
                    while ((v = reader.readChar()) != -1)
                    {
                        // The limit is checked before printing, so a limit of 3 writes three
                        // characters and sets truncated only when a fourth exists; a limit of zero
                        // or less disables truncation.
                        if (limit > 0 && count >= limit)
                        {
                            truncated = true;
                            break;
                        }
                        count++;
                        printChar(v, out);
                    }
                }
                finally
                {
                    out.print('"');
                }
            }
            else
            {
                // mixed form: quoted runs of printable characters and quadruples
                out.print('{');
                try
                {
                    while ((v = reader.readChar()) != -1)
                    {
                        if (limit > 0 && count >= limit)
                        {
                            truncated = true;
                            break;
                        }
                        count++;

                        // c8opened records that a quoted run is open; the run is closed before
                        // each four-byte group and again in the finally block, so the string ab,
                        // U+0001, c prints as {"ab", {0, 0, 0, 1}, "c"}.
                        if (isPrintable(v))
                        {
                            if (!c8opened)
                            {
                                // first suppresses the separator before the first item, whichever
                                // kind that item is.
                                if (first)
                                    first = false;
                                else
                                    out.print(", ");
                                out.print('"');
                                c8opened = true;
                            }
                            printChar(v, out);
                        }
                        else
                        {
                            if (c8opened)
                            {
                                out.print('"');
                                c8opened = false;
                            }
                            if (first)
                                first = false;
                            else
                                out.print(", ");
                            printQuadriple(v, out);
                        }
                    }
                }
                finally
                {
                    if (c8opened)
                        out.print('"');
                    out.print('}');
                }
            }

            if (truncated)
                out.print(" -- truncated --");
        }
        catch (Exception ex)
        {
            dp.reportError(ex, null, out);
        }
    }

    /**
     * Adapts a String to the byte-oriented UTF8Reader: each char supplies one byte, its low eight
     * bits, so a char 0x00C3 yields byte 0xC3 and any higher bits are dropped.
     */
    final static class StringUTF8Reader extends UTF8Reader
    {
        public String mString;
        public int mLength;
        public int mPos;

        public StringUTF8Reader()
        {
            mString = null;
            mLength = 0;
            mPos = 0;
        }

        public void open (String s)
        {
            mString = s;
            // A null string behaves as empty, so the first read hits the end.
            mLength = (s == null) ? 0 : s.length();
            mPos = 0;
        }

        public int read() throws IOException
        {
            // Past the end, read throws EOFException rather than returning -1.
            if (mPos < mLength)
                return (int) (mString.charAt(mPos++)) & 0xff;
            else
                throw new EOFException();
        }
    }
}
