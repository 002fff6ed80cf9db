package com.obvivia.asn1printer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BOOLEAN;
import com.obvivia.metadata.TypeInfo;

import java.io.PrintWriter;

/**
 * @exclude
 *
 * Prints ASN.1 BOOLEAN.
 */
public final class PrintBoolean extends DataPrinterPrimitive {

    /** {@collect.stats}
     * Returns an instance of <CODE>PrintBoolean</CODE>.
     */
    static public DataPrinterPrimitive
    getInstance() { return c_primitive; }

    /** {@collect.stats}
     * The only instance of this class.
     */
    static public DataPrinterPrimitive c_primitive = new PrintBoolean();

    /** {@collect.stats}
     * Prints ASN.1 BOOLEAN value.
     * 
     * @param printer
     *        Data Printer used to print ASN.1 value.
     *        
     * @param value
     *        ASN.1 boolean whose contents are to be printed to
     *        the stream.
     *        
     * @param typeInfo
     *        Metadata describing the type of <code>value</code>. Ignored if
     *        this value is <code>null</code>.
     *        
     * @param outStream
     *        Stream for the printed output.
     */
    public void print(
            DataPrinter printer, AbstractData value, TypeInfo typeInfo,
            PrintWriter outStream)
            throws DataPrinterException {
        // Any exception, such as a value that is not a BOOLEAN, goes to the printer's error report
        // instead of being thrown.
        try {
            // Prints the ASN.1 value notation keywords TRUE or FALSE.
            outStream.print(
                ((BOOLEAN)value).booleanValue() ? "TRUE" : "FALSE");
        }
        catch(Exception ex) {
            printer.reportError(ex, null, outStream);
        }
    } // print(...)

} // class PrintBoolean
