package com.obvivia.asn1printer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.HugeContainingBitString;
import com.obvivia.metadata.ContainingBitStringInfo;
import com.obvivia.metadata.TypeInfo;

import java.io.PrintWriter;

/**
 * @exclude
 *
 * Prints huge BIT STRING value containing other type.
 */
public class PrintHugeContainingBitString extends PrintHugeBinary {

    /** {@collect.stats}
     * Returns an instance of <CODE>PrintHugeContainingBitString</CODE>.
     */
    static public DataPrinterPrimitive getInstance()
    {
        // This c_primitive hides the field of PrintHugeBinary, so this method returns an instance
        // of this class.
        return c_primitive;
    }

    /** {@collect.stats}
     * The only instance of this class.
     */
    static public DataPrinterPrimitive c_primitive =
        new PrintHugeContainingBitString();

    /** {@collect.stats}
     * Prints huge BIT STRING value with containing type definition.
     * 
     * @param printer
     *        Data Printer used to print ASN.1 value.
     *        
     * @param value
     *        Huge BIT STRING with containing type
     *        whose contents are to be printed to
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
            AbstractData decodedValue =
                ((HugeContainingBitString)value).getDecodedValue();
            // Without a decoded value, PrintHugeBinary prints the stored bytes as a comment.
            if (decodedValue != null) {
                TypeInfo containedType =
                    ((ContainingBitStringInfo)typeInfo).getContainedType();
                // If the metadata names no contained type, the decoded value cannot be printed by
                // its type, so the stored bytes are printed instead.
                if (containedType != null) {
                    // the value being printed is known
                    outStream.print("CONTAINING ");
                    // The contained value is not a field, so no field metadata and index -1 are
                    // passed.
                    printer.printType(
                        decodedValue, containedType, null, -1, outStream);
                }
                else {
                    super.print(printer, value, typeInfo, outStream);
                }
            }
            else {
                super.print(printer, value, typeInfo, outStream);
            }
        }
        catch(Exception ex) {
            printer.reportError(ex, null, outStream);
        }

    } // print(...)

} // class PrintHugeContainingBitString
