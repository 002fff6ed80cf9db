package com.obvivia.asn1printer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ASN1TimeFormat;

import java.io.PrintWriter;

/**
 * @exclude
 *
 * Prints ASN.1 GeneralizedTime.
 */
public final class
PrintGeneralizedTime extends DataPrinterPrimitive {

    /** {@collect.stats}
     * Returns an instance of <CODE>PrintGeneralizedTime</CODE>.
     */
    static public DataPrinterPrimitive
    getInstance() { return c_primitive; }    

    /** {@collect.stats}
     * The only instance of this class.
     */
    static public DataPrinterPrimitive c_primitive =
        new PrintGeneralizedTime();

    /** {@collect.stats}
     * Prints ASN.1 GeneralizedTime value as a quoted string.
     * 
     * @param printer
     *        Data Printer used to print ASN.1 value.
     *        
     * @param value
     *        ASN.1 GeneralizedTime whose contents are to be printed to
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
            GeneralizedTime gt = (GeneralizedTime)value;

            // Formatting is done before any output, so if it fails, no part of this value is
            // written before the error report.
            String strValue = ASN1TimeFormat.formatGeneralizedTime(gt);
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

} // class PrintGeneralizedTime
