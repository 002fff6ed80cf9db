package com.obvivia.asn1printer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Enumerated;
import com.obvivia.metadata.EnumeratedInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.TypeInfo;

import java.io.PrintWriter;

/**
 * @exclude
 *
 * Prints ASN.1 ENUMERATED.
 */
public final class
PrintEnumerated extends DataPrinterPrimitive {

    /** {@collect.stats}
     * Returns an instance of <CODE>PrintEnumerated</CODE>.
     */
    static public DataPrinterPrimitive
    getInstance() { return c_primitive; }

    /** {@collect.stats}
     * The only instance of this class.
     */
    static public DataPrinterPrimitive c_primitive = new PrintEnumerated();

    /** {@collect.stats}
     * Prints ASN.1 ENUMERATED value.
     * 
     * @param printer
     *        Data Printer used to print ASN.1 value.
     *        
     * @param value
     *        ASN.1 ENUMERATED whose contents are to be printed to
     *        the stream.
     *        
     * @param typeInfo
     *        Metadata describing the type of <code>value</code>.
     *        The caller should always make sure that the value of
     *        this parameter is not <code>null</code>.
     *        
     * @param outStream
     *        Stream for the printed output.
     */
    public void print(
            DataPrinter printer, AbstractData value, TypeInfo typeInfo,
            PrintWriter outStream)
            throws DataPrinterException {
        try {
            Enumerated enumerated = (Enumerated)value;

            // typeInfo must be an EnumeratedInfo. A null or another type ends in an exception that
            // is reported through the printer.
            EnumeratedInfo el = (EnumeratedInfo)typeInfo;
            MemberList enumerationList = el.getEnumerationList();

            // The unknown case is checked first, so the name lookup by numeric value is done only
            // for known enumerators.
            String memberName =
                enumerated.isUnknownEnumerator() ?
                "-- unknown enumerator --" :
                enumerationList.getMemberName(enumerated.longValue());

            // The unknown case prints as an ASN.1 comment, so the output is a name or a comment,
            // never a number.
            outStream.print(memberName);
        }
        catch(Exception ex) {
            printer.reportError(ex, null, outStream);
        }
    } // print(...)

} // class PrintEnumerated
