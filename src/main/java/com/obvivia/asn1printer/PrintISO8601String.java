package com.obvivia.asn1printer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ISO8601String;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ISO8601TimeFormat;

import java.io.PrintWriter;

/**
 * @exclude
 *
 * Prints ISO8601String.
 */
public final class
PrintISO8601String extends DataPrinterPrimitive {

    /** {@collect.stats}
     * Returns an instance of <CODE>PrintISO8601String</CODE>.
     */
    static public DataPrinterPrimitive
    getInstance() { return c_primitive; }    

    /** {@collect.stats}
     * The only instance of this class.
     */
    static public DataPrinterPrimitive c_primitive =
        new PrintISO8601String();

    /** {@collect.stats}
     * Prints ISO8601String value.
     * 
     * @param printer
     *        Data Printer used to print ASN.1 value.
     *        
     * @param value
     *        ISO8601String whose contents are to be printed to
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

        try {
            ISO8601String t = (ISO8601String)value;

            // Formatting is done before any output, so if it fails, no part of this value is
            // written before the error report.
            String strValue = ISO8601TimeFormat.formatISO8601String(t);
            // Quoted like a character string in value notation.
            outStream.print('"');
            outStream.print(strValue);
            outStream.print('"');
        }
        catch(Exception ex) {
            // All failures, including a value of another type, go to the printer's error report.
            printer.reportError(ex, null, outStream);
        }
    } // print(...)

} // class PrintISO8601String
