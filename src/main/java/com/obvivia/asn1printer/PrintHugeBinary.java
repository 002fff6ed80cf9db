package com.obvivia.asn1printer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ByteStorage;
import com.obvivia.asn1.HugeBinaryString;
import com.obvivia.metadata.TypeInfo;

import java.io.PrintWriter;

/**
 * @exclude
 *
 * Prints huge binary value.
 */
public class PrintHugeBinary extends DataPrinterPrimitive {

    /** {@collect.stats}
     * Returns an instance of <CODE>PrintHugeBinary</CODE>.
     */
    static public DataPrinterPrimitive
    getInstance() { return c_primitive; }    

    /** {@collect.stats}
     * The only instance of this class.
     */
    static public DataPrinterPrimitive c_primitive = new PrintHugeBinary();

    /** {@collect.stats}
     * Prints huge binary value.
     * 
     * @param printer
     *        Data Printer used to print ASN.1 value.
     *        
     * @param value
     *        Huge binary whose contents are to be printed to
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
            HugeBinaryString hbValue = (HugeBinaryString)value;
            // The storage may be null, and then an empty comment "--  --" is printed.
            ByteStorage bs = hbValue.byteStorageValue();
            // The contents are printed as an ASN.1 comment, not as a value.
            outStream.print("-- ");
            try {
                outStream.print(bs != null ? bs.toString() : "");
            }
            finally {
                // The comment is closed even if toString fails, so the following output stays
                // outside it.
                outStream.print(" --");
            }
        }
        catch(Exception ex) {
            printer.reportError(ex, null, outStream);
        }

    } // print(...)

} // class PrintHugeBinary
