/*
 * Prints a base-10 REAL from its decimalValue() string. The string is first compared with the
 * decimal forms of the DecimalReal infinity and not-a-number constants and with "-0.0", and a
 * fixed word is printed for each match. Otherwise NRxReal parses it: zero prints as "0" and
 * anything else as "{ mantissa m, base 10, exponent e }". Malformed numbers and any exception are
 * reported through the printer's reportError.
 */
package com.obvivia.asn1printer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractReal;
import com.obvivia.asn1.DecimalReal;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;
import com.obvivia.util.NRxReal;

import java.io.PrintWriter;

/**
 * @exclude
 *
 * Prints decimal (base 10) real.
 */
public final class PrintDecimalReal extends DataPrinterPrimitive {

    static public DataPrinterPrimitive
    getInstance() { return c_primitive; }

    static public DataPrinterPrimitive c_primitive = new PrintDecimalReal();

    public void print(
            DataPrinter printer, AbstractData value, TypeInfo typeInfo,
            PrintWriter outStream)
            throws DataPrinterException {
        try {
            String strValue = ((AbstractReal)value).decimalValue();
            // Special values are recognised by string equality, so the text from decimalValue()
            // must match the text of these constants exactly.
            if (strValue.equals(DecimalReal.PLUS_INFINITY.decimalValue())) {
                // PLUS-INFINITY
                outStream.print("PLUS-INFINITY");
            }
            else if (strValue.equals(DecimalReal.MINUS_INFINITY.decimalValue())) {
                // MINUS-INFINITY
                outStream.print("MINUS-INFINITY");
            }
            else if (strValue.equals("-0.0")) {
                // MINUS-ZERO
                outStream.print("-0");
            }
            else if (strValue.equals(DecimalReal.NOT_A_NUMBER.decimalValue())) {
                // NOT-A-NUMBER
                outStream.print("NOT-A-NUMBER");
            }
            else {
                NRxReal nr = new NRxReal(strValue);
                // A string with no digits, or an exponent marker with no exponent digits, cannot
                // form a number, so it raises a DataPrinterException that the catch below reports.
                if (!nr.hasDigits()) {
                    throw new DataPrinterException(
                        ExceptionDescriptor._no_dec_dig, null, null);
                }
                if (nr.hasExponent() && !nr.hasExpDigits()) {
                    throw new DataPrinterException(
                        ExceptionDescriptor._no_exp_dig, null, null);
                }
                // Zero gets the plain form "0"; only non-zero values use the mantissa/exponent
                // form.
                if (nr.isZero()) {
                    outStream.print("0");
                }
                else {
                    outStream.print("{");
                    try {
                        outStream.print(" mantissa ");
                        outStream.print(nr.getMantissa());
                        outStream.print(", base 10, exponent " );
                        outStream.print(nr.getScaledExponent());
                    }
                    finally {
                        outStream.print(" }");
                    }
                }
            }
        }
        catch(Exception ex) {
            printer.reportError(ex, null, outStream);
        }
    } // print(...)

} // class PrintDecimalReal
