package com.obvivia.asn1printer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.CharStorage;
import com.obvivia.asn1.HugeRestrictedString;
import com.obvivia.metadata.TypeInfo;

import java.io.PrintWriter;

/**
 * @exclude
 *
 * Prints huge restricted ASN.1 character string value.
 * The value is printed as a comment.
 */
public final class PrintHugeString extends DataPrinterPrimitive {

    /** {@collect.stats}
     * Returns an instance of <CODE>PrintHugeString</CODE>.
     */
    static public DataPrinterPrimitive
    getInstance() { return c_primitive; }    

    /** {@collect.stats}
     * The only instance of this class.
     */
    static public DataPrinterPrimitive c_primitive = new PrintHugeString();

    /** {@collect.stats}
     * Prints huge restricted ASN.1 character string value.
     * 
     * @param printer
     *        Data Printer used to print ASN.1 value.
     *        
     * @param value
     *        Huge restricted string whose contents are to be printed to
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
            HugeRestrictedString hrsValue = (HugeRestrictedString)value;
            // The storage may be null, and then an empty comment "--  --" is printed.
            CharStorage cs = hrsValue.charStorageValue();
            // The characters are printed as an ASN.1 comment, not as a quoted string value.
            outStream.print("-- ");
            try {
                outStream.print(cs != null ? cs.toString() : "");
            }
            finally {
                // The comment is closed even if toString fails, so the following output stays
                // outside it.
                outStream.print(" --");
            }
        }
        catch(Exception ex) {
            // All failures, including a value of another type, go to the printer's error report.
            printer.reportError(ex, null, outStream);
        }

    } // print(...)

} // class PrintHugeString
