package com.obvivia.asn1printer;

import com.obvivia.asn1.AbstractContainer;
import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.TypeInfo;

import java.io.PrintWriter;

/**
 * Code fragment used by DataPrinter to print
 * <code>SEQUENCE OF</code>
 * and <code>SET OF</code> values.
 *
 */
public final class PrintSequenceOf extends DataPrinterPrimitive
{
    // the shared instance
    public static DataPrinterPrimitive getInstance() { return c_primitive; }
    public static DataPrinterPrimitive c_primitive = new PrintSequenceOf();

    /**
     * Print a sequence-of or set-of value.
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
            AbstractContainer container = (AbstractContainer) data;
            ContainerInfo seqInfo = (ContainerInfo) info;
            TypeInfo elemType = seqInfo.getElementType();
            String elemName = seqInfo.getElementName();
            int len = container.getSize();
            // The returned limit is not used, so SEQUENCE OF values print every element.
            dp.getTruncationLimit();

            out.print('{');
            dp.indent();

            try
            {
                for (int i = 0; i < len; i++)
                {
                    // A comma goes before every element except the first.
                    if (i > 0) {
                        out.print(',');
                    }
                    dp.newLine(out);
                    // The element name is printed only when the metadata supplies one.
                    if (elemName != null)
                        out.print(elemName + " ");
                    // The element's position is passed as the index, unlike the -1 used for
                    // non-element values.
                    dp.printType(container.getElement(i), elemType, null, i, out);
                }
            }
            finally
            {
                // Undenting in finally keeps the indent level balanced if an element fails.
                dp.undent();

                // An empty list prints as "{}".
                if (len > 0)
                    dp.newLine(out);

                out.print('}');
            }
        }
        catch (Exception e)
        {
            dp.reportError(e, null, out);
        }
    }
}
