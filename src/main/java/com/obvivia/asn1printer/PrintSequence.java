/*
 * Prints a SEQUENCE or SET value as a brace block by walking the field metadata from
 * CollectionInfo in order. Each field judged present goes on its own indented line as its name, a
 * space and its value, which DataPrinter.printType renders recursively, with commas between
 * fields. The indent and undent calls on the shared DataPrinter are paired through a finally
 * block, so nesting depth stays balanced even when a field fails.
 */
package com.obvivia.asn1printer;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.CollectionInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.TypeInfo;

import java.io.PrintWriter;

/**
 * Code fragment used by DataPrinter to print
 * <code>SEQUENCE</code> and
 * <code>SET</code> values.
 *
 */
public final class PrintSequence extends DataPrinterPrimitive
{
    // the shared instance
    public static DataPrinterPrimitive getInstance() { return c_primitive; }
    public static DataPrinterPrimitive c_primitive = new PrintSequence();

    /**
     * Print a <code>SEQUENCE</code> or <code>SET</code> type.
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
            AbstractCollection set = (AbstractCollection) data;
            CollectionInfo setInfo = (CollectionInfo) info;
            Fields fields = setInfo.getFields();
            int fieldCount = fields.count();
            // Counts the fields actually written; it decides where commas go and whether the
            // closing brace needs its own line.
            int printCount = 0;

            out.print('{');
            dp.indent();

            try
            {
                for (int idx = 0; idx < fieldCount; idx++)
                {
                    FieldInfo fi = fields.getFieldInfo(idx);
                    int fid = -1;
                    boolean isPresent = true;
                    // Mandatory fields are always printed; optional and extension fields are
                    // printed only when not removed and reported present, so fid stays -1 only for
                    // fields that are skipped.
                    if (fi.isOptional() || fi.isExtension())
                    {
                        if (fi.isRemoved())
                        {
                            isPresent = false;
                        }
                        else
                        {
                            fid = fi.getFieldId();
                            isPresent = set.componentIsPresent(fid);
                        }
                    }
                    else
                    {
                        fid = fi.getFieldId();
                    }
                    
                    if (isPresent)
                    {
                        if (printCount > 0)
                            out.print(',');
                        dp.newLine(out);
                        out.print(fi.getFieldName()); out.print(' ');
                        dp.printType
                            (set.getComponent(fid), fi.getTypeInfo(), fi, -1, out);
                        printCount++;
                    }
                }
            }
            finally
            {
                dp.undent();
                
                // With nothing printed the output is just {} with no line break; otherwise the
                // closing brace goes on a fresh line after undent has restored the outer indent.
                if (printCount > 0)
                    dp.newLine(out);
                
                out.print('}');
            }
        }
        catch (Exception e)
        {
            // Any failure, including a cast failure when data or info is of another kind, is
            // passed to reportError instead of propagating.
            dp.reportError(e, null, out);
        }
    }
}
