/*
 * Writes bits and bytes to an OutputStream through the OutputBitStream base, and adds a byte-array
 * writer that can start at any bit offset. writeBits first sends the bits left in a partial
 * leading byte, then whole bytes, then the high bits of a final partial byte. The array is
 * therefore consumed from its most significant bit downward.
 */
package com.obvivia.coders;

import com.obvivia.coders.per.OutputBitStream;

import java.io.IOException;
import java.io.OutputStream;

public class BitOutput extends OutputBitStream{
    
    public BitOutput (){
        super();
    }

    public BitOutput (OutputStream out) throws IOException{
        super();
        open(out);
    }
    
    public int align() throws IOException{
        return writePaddingBits();
    }
    
    public int bitsWritten(){
        return super.bitsWritten();
    }

    public void open(OutputStream os, int bits) throws IOException {
        super.open(os);
    }

    public void writeBits(byte[] b, int bits) throws IOException {
        writeBits(b, 0, bits);
    }

    public void writeBits(byte[] b, int offset, int bits) throws IOException {
        if (offset > 0) {
            // check for an offset here
            int a = offset >> 3;
            int ai = offset & 7;

            // is there an offset into the first byte?
            if (ai > 0) {
                // number of bits available from current position w/in first
                // byte
                int n1 = 8 - ai;
                // Example: offset 11 gives byte 1, bit 3, and 5 bits left in that byte. With bits
                // 3, b[1] is shifted right by 2, so its bits 4 to 2 become the low three bits
                // passed with a count of 3.
                if (n1 > bits) {
                    writeBits(b[a] >> (n1 - bits), bits);
                    n1 = bits;
                } else {
                    writeBits(b[a], n1);
                }
                bits -= n1;
                offset = a + 1;
            } else {
                offset = a;
            }
        }

        if (bits > 0) {
            int n_bytes = bits >> 3;
            int n_b = bits & 7;

            if (n_bytes > 0) {
                super.write(b, offset, n_bytes);
            }
            if (n_b > 0) {

                // write the n_b high bits of the last byte

                int n_3 = b[offset + n_bytes];
                // For n_b 3 the last byte is shifted right by 5, which leaves its three high bits
                // as the low bits handed to the base writer.
                n_3 = n_3 >> (8 - n_b);
                super.writeBits(n_3, n_b);
            }
        }
    }
}
