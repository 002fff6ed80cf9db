/*
 * Unit tests for the bit and octet string value types: bit indexing, growth, equality and cloning.
 */
package com.obvivia.asn1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BinaryValuesTest {

    @Test
    public void bitStringBits() {
        // Bit 0 is the high bit of the first octet: 0xA0 is 10100000, so within length 3 the bits
        // read 1, 0, 1.
        BitString b = new BitString(new byte[] {(byte)0xA0}, 3);
        assertEquals(3, b.getSize());
        assertTrue(b.getBit(0));
        assertFalse(b.getBit(1));
        assertTrue(b.getBit(2));
        // Bit 7 lies past the length of 3 and reads false.
        assertFalse(b.getBit(7));

        // Setting bit 9 grows the length to 10 and adds a second octet, with bit 9 as that octet's
        // second-highest bit, which is 0x40.
        b.setBit(9);
        assertEquals(10, b.getSize());
        assertArrayEquals(new byte[] {(byte)0xA0, 0x40}, b.byteArrayValue());
        assertEquals("A040", b.toHexString());
        b.clearBit(9);
        // Once bit 9 is cleared, the last set bit is bit 2, so 3 bits are significant.
        assertEquals(3, b.getSignificantBits());
        // growing uncovers bits past the old length as 0
        BitString grown = new BitString(new byte[] {(byte)0xFF}, 1);
        grown.setBit(3);
        assertFalse(grown.getBit(1));

        // bits past the length do not count
        assertTrue(new BitString(new byte[] {(byte)0xA0}, 3).equalTo(new BitString(new byte[] {(byte)0xBF}, 3)));
        // The stored bits agree, but lengths 3 and 4 differ, so the values are not equal.
        assertFalse(new BitString(new byte[] {(byte)0xA0}, 3).equalTo(new BitString(new byte[] {(byte)0xA0}, 4)));
    }

    @Test
    public void octetStringValuesAndCopies() {
        OctetString o = new OctetString(new byte[] {1, 2, 3});
        assertEquals(3, o.getSize());
        assertTrue(o.equalTo(new OctetString(new byte[] {1, 2, 3})));
        assertFalse(o.equalTo(new OctetString(new byte[] {1, 2})));

        // Writing into the clone's array must leave the original's first octet at 1, so the clone
        // does not share the array.
        OctetString copy = (OctetString)o.clone();
        copy.byteArrayValue()[0] = 9;
        assertEquals(1, o.byteArrayValue()[0]);
    }
}
