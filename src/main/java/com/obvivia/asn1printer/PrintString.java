/*
 * Shared helpers for character string printers: a printability test, quoted output with doubled
 * quote marks, and a four-byte brace form for characters that cannot be quoted.
 */
package com.obvivia.asn1printer;

import com.obvivia.asn1.AbstractString;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Abstract base class primitive handler for <code>CharacterString</code> 
 * printing functions.
 */
public abstract class PrintString extends DataPrinterPrimitive
{
    public final boolean isPrintable (int v)
    {
        // Rejects negatives, values above 0xffff and ISO control characters (0x00 to 0x1F, 0x7F to
        // 0x9F).
        if (v < 0 || v > 0xffff || Character.isISOControl((char)v))
            return false;
        else
            return true;
    }

    public final void printChar (int v, PrintWriter out) throws IOException
    {
        char nv = (char) v;

        // A double quote is written twice so that it stays inside the quoted string.
        if (nv == '"')
            out.print('"');

        out.print(nv);
    }

    public final void printCstring (AbstractString s, PrintWriter out, int off, int len) throws IOException
    {
        out.print('"');
        try
        {
            for (int i = 0; i < len; i++)
                printChar(s.getChar(off + i), out);
        }
        finally
        {
            out.print('"');
        }
    }

    public final void printQuadriple (int v, PrintWriter out) throws IOException
    {
        out.print('{');
        // Bytes go out most significant first, so 0x00010203 prints as {0, 1, 2, 3}.
        out.print((v >>> 24) & 0xff);   out.print(", ");
        out.print((v >>> 16) & 0xff);   out.print(", ");
        out.print((v >>>  8) & 0xff);   out.print(", ");
        out.print((v >>>  0) & 0xff);
        out.print('}');
    }
}
