package com.obvivia.asn1printer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.HugeInteger;
import com.obvivia.metadata.TypeInfo;

import java.io.PrintWriter;

/**
 * @exclude
 *
 * Prints huge integer.
 */
public final class
PrintHugeInteger extends DataPrinterPrimitive {

    /** {@collect.stats}
     * Returns an instance of <CODE>PrintHugeInteger</CODE>.
     */
    static public DataPrinterPrimitive
    getInstance() { return c_primitive; }

    /** {@collect.stats}
     * The only instance of this class.
     */
    static public DataPrinterPrimitive c_primitive = new PrintHugeInteger();

    /** {@collect.stats}
     * Prints ASN.1 integer value.
     * 
     * @param printer
     *        Data Printer used to print ASN.1 integer.
     *        
     * @param value
     *        ASN.1 integer whose contents are to be printed to
     *        the stream.
     *        
     * @param typeInfo
     *        Metadata describing the type of <code>value</code>.
     *        The caller should always make sure that the value 
     *        of this parameter is not <code>null</code>.
     *        
     * @param outStream
     *        Stream for the printed output.
     */
    public void print(
            DataPrinter printer, AbstractData value, TypeInfo typeInfo,
            PrintWriter outStream)
            throws DataPrinterException {
        try {
            // BigInteger keeps every digit, so the printed value has no size limit.
            java.math.BigInteger bigInt =
                ((HugeInteger)value).bigIntegerValue();
            // Printed in decimal with a leading minus for negatives. A null result makes this
            // throw, and the exception is reported through the printer.
            outStream.print(bigInt.toString());
        }
        catch(Exception ex) {
            printer.reportError(ex, null, outStream);
        }
    } // print(...)

} // class PrintHugeInteger
