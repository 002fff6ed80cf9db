/*
 * Bit-level helpers for bit strings stored most significant bit first in byte arrays. setBit,
 * clearBit and getBit address single bits through the cBitValues masks. The other methods compute
 * an encoding length for a bit string: countSignificantBits drops trailing zero bits, and
 * computeMinimalLength then raises that count to what the BitStringInfo bounds report.
 * padOrTruncate chains the two, with one overload reading an in-memory array and the other
 * streaming from a ByteStorage reader, which it closes.
 */
package com.obvivia.util;

import com.obvivia.asn1.BitString;
import com.obvivia.asn1.ByteStorage;
import com.obvivia.metadata.BitStringInfo;
import com.obvivia.metadata.Bounds;

import java.io.IOException;
import java.io.InputStream;



public class BitTool {


/**
 * Masks indexed by bit position within a byte, most significant first: bit 0 of a string is 0x80
 * of byte 0, and bit 9 is 0x40 of byte 1.
 */
static public byte cBitValues[] = { (byte)0x80, (byte)0x040, (byte)0x020, (byte)0x010, 
                                     (byte)0x08, (byte)0x04, (byte)0x02, (byte)0x01 };


/**
 * The byte index is bitNumber/8, which the small-number branch also yields as 0, and the mask
 * comes from cBitValues; e.g. bit 10 clears mask 0x20 in byte 1.
 */
static public void clearBit(int bitNumber, byte bytes[]) {
   int byteNumber = (bitNumber < 8)? 0 : (bitNumber/8);
   bytes[byteNumber] &= ~cBitValues[bitNumber % 8];
   }


/**
 * Never returns less than currentLength: if the bounds report 16 as the closest number to 5, the
 * result is 16, but if they report 3 it stays 5.
 */
static public final int computeMinimalLength(int currentLength, BitStringInfo bisi) {
   int minimalLength = (int)bisi.getBounds().findClosestNumber(currentLength);
   return (minimalLength > currentLength)? minimalLength : currentLength;
   }

// Returns the bit length of the stored value without its trailing zero bits.
static public final int countSignificantBits(ByteStorage is_, int bitLength)
throws IOException {

    int numberOfBytes;
    int numberOfBits;
    InputStream iStream = is_.getReader();

    try

      {

        // Full bytes are scanned first, keeping only the last non-zero one; the partial byte, if
        // any, is checked afterwards because it holds the highest bit positions.
        numberOfBytes = bitLength / 8;
        numberOfBits = bitLength % 8;

        int lastNonZeroByte = -1;
        int lastNonZeroValue = 0;

        for (int i = 0; i < numberOfBytes; i++) {
            int byteValue = iStream.read();
            if (byteValue != 0) {
                lastNonZeroByte = i;
                lastNonZeroValue = byteValue;
            }
        }

        if (numberOfBits > 0) {
            int byteValue = iStream.read();
            byteValue &= 0x000FF;
            // Keeps only the numberOfBits used top bits; e.g. bitLength 12 with a second byte 0x20
            // gives 0x2, one trailing zero is dropped and 8 + 3 = 11 is returned.
            byteValue >>= 8 - numberOfBits;
            if (byteValue != 0) {
                while (numberOfBits > 0 && (byteValue & 1) == 0) {
                    byteValue >>= 1;
                    numberOfBits--;
                }
                return numberOfBytes * 8 + numberOfBits;

            }
        }

        // Every byte, the partial one included, was zero, so no bit is significant.
        if (lastNonZeroByte == -1)
            return 0;


        numberOfBits = 8;
        while (numberOfBits > 0 && (lastNonZeroValue & 1) == 0) {
            lastNonZeroValue >>= 1;
            numberOfBits--;
        }

        return ((lastNonZeroByte * 8) + numberOfBits);
    }
    finally {
        // The reader from getReader is closed even when reading throws.
        iStream.close();
    }
}

static public final int countSignificantBits(byte bytes[], int bitLength) {

   int numberOfBytes = bitLength/8;
   int numberOfBits = bitLength%8;

   // lastByte is sign-extended from the byte, but countTrailingZeroes only inspects the low
   // numberOfBits bits, so the extra high bits have no effect.
   if(numberOfBits != 0) { 
      int lastByte = bytes[numberOfBytes];
      lastByte >>= (8 - numberOfBits);

      numberOfBits -= countTrailingZeroes(lastByte, numberOfBits);
      }

   // Reached when there is no partial byte or it held only zeros. Trailing zero bytes are skipped,
   // then the last non-zero byte loses its trailing zeros; e.g. {0x0C} with bitLength 8 gives 8 -
   // 2 = 6, and an all-zero input gives 0.
   if(numberOfBits == 0) {
      while(numberOfBytes > 0 && bytes[numberOfBytes-1] == 0) numberOfBytes--;
      if(numberOfBytes > 0) { 
         numberOfBytes -= 1;
         numberOfBits = countTrailingZeroes(bytes[numberOfBytes], 8);
         numberOfBits = 8 - numberOfBits;
         }
      }

   return ((numberOfBytes * 8) + numberOfBits);
   }

/**
 * Counts zero bits from the least significant end, looking at no more than bitCount bits; returns
 * bitCount when none of them is set.
 */
public final static int countTrailingZeroes(int number, int bitCount) {
   int zeroes = 0;
   while(zeroes < bitCount) {
      if((number & 1) != 0) return zeroes;
      number >>= 1;
      zeroes += 1;
      }

   return bitCount;
   }

static public boolean getBit(int bitNumber, byte bytes[]) {
   int byteNumber = (bitNumber < 8)? 0 : (bitNumber/8);
   return (bytes[byteNumber] & cBitValues[bitNumber % 8]) == cBitValues[bitNumber % 8];
   }

/**
 * A value shorter than the lower bound is reported at the lower bound; otherwise trailing zeros
 * are dropped and the count is raised by computeMinimalLength.
 */
static public final int padOrTruncate(BitString bitValue, BitStringInfo bisi) {
   byte valueBytes[] = bitValue.byteArrayValue();
   int valueBits = bitValue.getSize();

   Bounds bounds = bisi.getBounds();
   if(bounds.hasLowerBound()) {
      int lowerBound = (int)bounds.getLowerBound();
      if(valueBits < lowerBound) return lowerBound;
      }
   
   return computeMinimalLength(countSignificantBits(valueBytes, valueBits), bisi); 
   }

/**
 * Counts bits by streaming from the storage rather than from an array; a value exactly at the
 * lower bound also returns early, so nothing is read.
 */
static public final int padOrTruncate(ByteStorage bs_, int valueBits, BitStringInfo bisi)
throws IOException {

   Bounds bounds = bisi.getBounds();
   if(bounds.hasLowerBound()) {
      int lowerBound = (int)bounds.getLowerBound();
      if(valueBits <= lowerBound) return lowerBound;
      }
   
   return computeMinimalLength(countSignificantBits(bs_, valueBits), bisi); 
   }
	
static public void setBit(int bitNumber, byte bytes[]) {
   int byteNumber = (bitNumber < 8)? 0 : (bitNumber/8);
   bytes[byteNumber] |= cBitValues[bitNumber % 8];
   }

/**
 * Only computes the trimmed length from the value's bytes; nothing is written back to bs.
 */
static public final int truncateTrailingZeroes(BitString bs) {
   byte bytes[] = bs.byteArrayValue();
   return countSignificantBits(bytes, bs.getSize());
	}
	
}
