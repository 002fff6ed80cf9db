/*
 * Encodes a SET OF under DER. Each element is encoded into a SetOfEncodings collector built around
 * the output and sized for the element count. The collector is told where each element ends, and
 * flush is the step that writes the collected encodings. The returned total is the sum of the
 * lengths from encodeElement.
 */
package com.obvivia.coders.der;

import com.obvivia.asn1.AbstractContainer;
import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.EncoderException;
import com.obvivia.coders.ber.BerCoder;
import com.obvivia.coders.ber.BerContainer;
import com.obvivia.coders.ber.OSSRevOutputStream;
import com.obvivia.metadata.TypeInfo;

import java.io.IOException;
import java.io.OutputStream;

/**
 * SET OF in DER: the encodings of the elements are sorted as octet strings (X.690 11.6) before
 * they are written.
 */
public class DerSetOf extends BerContainer
{
    public static DerSetOf c_primitive = new DerSetOf();

    public long encode(BerCoder coder, AbstractData data, TypeInfo info, OutputStream out)
        throws EncoderException, IOException
    {
        AbstractContainer cont = (AbstractContainer)data;
        TypeInfo elemInfo = elementType(info);
        int n = cont.getSize();
        // The output must be an OSSRevOutputStream, or the cast fails.
        SetOfEncodings sorted = new SetOfEncodings((OSSRevOutputStream)out, n);
        long total = 0;

        for (int i = 0; i < n; i++) {
            total += encodeElement(coder, cont.getElement(i), elemInfo, i, sorted);
            // Marks the end of element i's encoding, so the collector can treat each element's
            // octets as one unit when sorting.
            sorted.markElement();
        }
        // Runs once after every element has been marked.
        sorted.flush();
        return total;
    }
}
