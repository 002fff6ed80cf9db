package com.obvivia.asn1printer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BitString;
import com.obvivia.metadata.BitStringInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.TypeInfo;

import java.io.PrintWriter;

/**
 * @exclude
 *
 * Prints ASN.1 BIT STRING.
 */
public class PrintBitString extends DataPrinterPrimitive {

    /** {@collect.stats}
     * Returns an instance of <CODE>PrintBitString</CODE>.
     */
    static public DataPrinterPrimitive
    getInstance() { return c_primitive; }    

    /** {@collect.stats}
     * The only instance of this class.
     */
    static public DataPrinterPrimitive c_primitive = new PrintBitString();

    /** {@collect.stats}
     * Prints ASN.1 BIT STRING value.
     * 
     * @param printer
     *        Data Printer used to print ASN.1 value.
     *        
     * @param value
     *        ASN.1 binary value whose contents are to be printed to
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
            BitString bStrVal = (BitString)value;
            BitStringInfo bStrInfo = (BitStringInfo)typeInfo;

            int size = bStrVal.getSize();

            // Check if there are named bits to print
            if (bStrInfo != null && bStrInfo.hasNamedBits()) {
                MemberList namedBits = bStrInfo.getNamedBits();
                boolean namesMissing = false;
                // The scan stops at the first set bit that has no name. Bits that are clear need
                // no name.
                for (int i = 0; i < size && !namesMissing; i++) {
                    namesMissing = (bStrVal.getBit(i) &&
                                    namedBits.getIndex(i) == -1);
                }
                // Names are used only when every set bit has one, so a value with no bits set
                // prints as "{}".
                if (!namesMissing) {
                    // All bits set have names associated with them.
                    // Print names of the bits set in curly brackets
                    // separated by commas.
                    outStream.print("{");
                    // Tracks whether a separator is needed, giving "{a, b}" with no leading comma.
                    boolean isFirstName = true;
                    try {
                        for (int i = 0; i < size; i++) {
                            if (bStrVal.getBit(i)) {
                                String memberName = namedBits.getMemberName(i);
                                if (isFirstName) {
                                    isFirstName = false;
                                }
                                else {
                                    outStream.print(", ");
                                }
                                outStream.print(memberName);
                            }
                        }
                    }
                    finally {
                        // The closing brace is written even if a name lookup fails, so the braces
                        // stay balanced.
                        outStream.print('}');
                    }
                    return;
                }
            }

            // The bit string has no named bits or some of its
            // set bits have no names assigned to them
            int maxBits = size;
            boolean isTruncated = false;
            int truncationLimit = printer.getTruncationLimit();
            // A limit of zero or less means no limit. Only strings longer than the limit are cut.
            if (truncationLimit > 0 && size > truncationLimit) {
                // Long bit string. Limit the number of bits printed
                maxBits = truncationLimit;
                isTruncated = true;
            }

            outStream.print("'");
            try {

                for (int i = 0; i < maxBits; i++) {
                    // A space goes after every eight bits, so ten bits print as '10110010 11'B.
                    if (i > 0 && i%8 == 0) {
                        outStream.print(' ');
                    }

                    if (bStrVal.getBit(i))
                        outStream.print('1');
                    else
                        outStream.print('0');
                }
            } finally {
                // The closing quote and B suffix are written even if reading a bit fails.
                outStream.print("'B");
            }
            // The note follows the closing quote, so the printed bits stay a complete literal.
            if (isTruncated) {
                outStream.print(" -- truncated --");
            }
        }
        catch(Exception ex) {
            printer.reportError(ex, null, outStream);
        }

    } // print(...)

} // class PrintBitString
