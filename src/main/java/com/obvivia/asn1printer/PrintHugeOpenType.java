/*
 * Prints huge open types, whose encoded form is held in a ByteStorage, building on PrintOpenType.
 * It recognises deferred components by their HugeDeferredComponent class and writes an encoding as
 * an ASN.1 comment labelled OCTET STRING.
 */
package com.obvivia.asn1printer;

import com.obvivia.asn1.AbstractOpenType;
import com.obvivia.asn1.ByteStorage;
import com.obvivia.asn1.HugeDeferredComponent;
import com.obvivia.asn1.HugeOpenType;

import java.io.PrintWriter;

/**
 * @exclude
 * 
 * Prints huge open type.
 */
public final class
PrintHugeOpenType extends PrintOpenType {

    /** {@collect.stats}
     * Returns an instance of <CODE>PrintHugeOpenType</CODE>.
     */
    static public DataPrinterPrimitive
    getInstance() { return c_primitive; }    

    /** {@collect.stats}
     * The only instance of this class.
     */
    static public DataPrinterPrimitive c_primitive = new PrintHugeOpenType();

    /**
     * True only for HugeDeferredComponent instances; any other open type, including null, gives
     * false.
     */
    public boolean isDeferredComponent(AbstractOpenType openType) {
        return (openType instanceof HugeDeferredComponent);
    }

    public void printEncoded(
            AbstractOpenType openType,
            DataPrinter printer, PrintWriter outStream) {

        ByteStorage encodedValue =
            ((HugeOpenType)openType).getEncodedValue();

        outStream.print("-- OCTET STRING : ");
        try {
            // A null storage prints as an empty comment body, and the finally still closes the
            // comment.
            outStream.print(encodedValue != null ? encodedValue.toString() : "");
        }
        finally {
            outStream.print(" --");
        }
    }

} // class PrintHugeOpenType
