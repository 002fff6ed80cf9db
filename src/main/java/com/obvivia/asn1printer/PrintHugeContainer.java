package com.obvivia.asn1printer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.HugeContainer;
import com.obvivia.asn1.ObjectStorage;
import com.obvivia.metadata.TypeInfo;

import java.io.PrintWriter;

/**
 * @exclude
 *
 * Prints huge container.
 */
public final class PrintHugeContainer extends DataPrinterPrimitive {

    /** {@collect.stats}
     * Returns an instance of <CODE>PrintHugeContainer</CODE>.
     */
    static public DataPrinterPrimitive
    getInstance() { return c_primitive; }    

    /** {@collect.stats}
     * The only instance of this class.
     */
    static public DataPrinterPrimitive c_primitive = new PrintHugeContainer();

    /** {@collect.stats}
     * Prints huge container value.
     * 
     * @param printer
     *        Data Printer used to print ASN.1 value.
     *        
     * @param value
     *        Container stored in binary form whose contents are to be
     *        printed to the stream.
     *        
     * @param typeInfo
     *        Metadata describing the type of <code>value</code>. Ignored if
     *        this value is <code>null</code>.
     *        
     * @param outStream
     *        Stream for the printed content.
     */
    public void print(
            DataPrinter printer, AbstractData value, TypeInfo typeInfo,
            PrintWriter outStream)
            throws DataPrinterException {

        try {
            HugeContainer hcValue = (HugeContainer)value;
            // The storage may be null, and then "{ --  -- }" is printed.
            ObjectStorage bs = hcValue.objectStorageValue();
            // The braces stand for the container value, and the stored contents go inside a
            // comment between them.
            outStream.print("{ -- ");
            try {
                outStream.print(bs != null ? bs.toString() : "");
            }
            finally {
                // The comment and the brace are closed even if toString fails.
                outStream.print(" -- }");
            }
        }
        catch(Exception ex) {
            printer.reportError(ex, null, outStream);
        }

    } // print(...)

} // PrintHugeContainer
