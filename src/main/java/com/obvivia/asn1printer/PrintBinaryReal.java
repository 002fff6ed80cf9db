/*
 * Prints a base-2 REAL in ASN.1 value notation. Zeros, NaN and the infinities print as fixed words
 * and return early. Any other double is split from its IEEE 754 bits into an odd integer mantissa
 * and a power-of-two exponent, and printed as "{ mantissa m, base 2, exponent e }". Exceptions go
 * to the printer's reportError instead of propagating.
 */
package com.obvivia.asn1printer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractReal;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.PrintWriter;

/**
 * @exclude
 *
 * Prints binary real (base 2).
 */
public final class PrintBinaryReal extends DataPrinterPrimitive {

    static public DataPrinterPrimitive
    getInstance() { return c_primitive; }

    static public DataPrinterPrimitive c_primitive = new PrintBinaryReal();

    public void print(
            DataPrinter printer, AbstractData value, TypeInfo typeInfo,
            PrintWriter outStream)
            throws DataPrinterException {
        try {
            double dblValue = ((AbstractReal)value).doubleValue();
            String outputString = null;
            // Comparing raw bits instead of using == tells +0.0 from -0.0, which compare equal as
            // doubles.
            if (Double.doubleToLongBits(dblValue) ==
                Double.doubleToLongBits(0.0)) {
                // PLUS-ZERO
                outputString = "0";
            }
            else if (Double.doubleToLongBits(dblValue) ==
                     Double.doubleToLongBits(-0.0)) {
                // MINUS-ZERO
                outputString = "-0";
            }
            else if (Double.isNaN(dblValue)) {
                // NOT-A-NUMBER
                outputString = "NOT-A-NUMBER";
            }
            else if (dblValue == Double.POSITIVE_INFINITY) {
                // PLUS-INFINITY
                outputString = "PLUS-INFINITY";
            }
            else if (dblValue == Double.NEGATIVE_INFINITY) {
                // MINUS_INFINITY
                outputString = "MINUS-INFINITY";
            }
            if (outputString != null) {
                outStream.print(outputString);
                return;
            }

            // Any other double is represented as a non-zero number.
            // Split the IEEE 754 bits into an integer mantissa and
            // a binary exponent.
            long bits = Double.doubleToLongBits(dblValue);
            // The mask keeps the 11 exponent bits and drops the sign bit, so the shift yields
            // 0..2047; the value 2047 (infinity or NaN) was already handled above.
            long biasedExponent = (0x7ff0000000000000L & bits) >> 52;
            long mantissa = 0xfffffffffffffL & bits;
            long bias;
            if (biasedExponent > 0L) {
                // Normalized value: restore the implicit leading bit
                mantissa |= 0x10000000000000L;
                bias = 1023L;
            }
            else {
                // An exponent and fraction that are both zero would be a zero, which the bit
                // checks above already printed, so reaching here is an internal error.
                if (mantissa == 0L) {
                    throw new DataPrinterException(
                        ExceptionDescriptor._internal_error, null, null);
                }
                // Denormalized value
                bias = 1022L;
            }
            // Example 1.0: the biased exponent is 1023 and the mantissa is 2^52, so the exponent
            // is 1023 - 1023 - 52 = -52.
            long exponent = biasedExponent - bias - 52L;
            // Strip trailing zero bits from the mantissa
            while ((0xffL & mantissa) == 0L) {
                mantissa >>= 8;
                exponent += 8L;
            }
            // Both loops end because the mantissa is non-zero. For 2^52, six byte shifts give
            // mantissa 16 and exponent -4, then four bit shifts give mantissa 1 and exponent 0.
            while ((mantissa & 1L) == 0L) {
                mantissa >>= 1;
                exponent += 1L;
            }
            outStream.print("{");
            try {
                outStream.print(" mantissa ");
                // A negative long means the IEEE sign bit is set; the mantissa printed after it is
                // unsigned.
                if (bits < 0L) {
                    outStream.print("-" );
                }
                outStream.print(mantissa);
                outStream.print(", base 2, exponent " );
                outStream.print(exponent);
            }
            finally {
                // Kept in finally so the closing brace is written even if printing fails.
                outStream.print(" }");
            }
        }
        catch(Exception ex) {
            printer.reportError(ex, null, outStream);
        }
    } // print(...)

} // class PrintBinaryReal
