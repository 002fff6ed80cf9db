/*
 * Converts between byte arrays and text, plus array equality and copying. parseBCD and toBCD
 * handle packed BCD digit strings, two digits per byte with the high nibble first. parseIPAddress
 * and toIPAddress handle dotted IPv4 addresses. Bad input to the parse and format methods is
 * reported as NumberFormatException naming the offending character, position or text.
 */
package com.obvivia.util;

public abstract class ByteTool {

static public String cSymbolString = "0123456789";

/**
 * Indexed by nibble value 0 to 9 when building BCD text.
 */
static public char cSymbols[] = cSymbolString.toCharArray();

/**
 * Equal when both references are the same, including both null, or when lengths and every byte
 * match; a single null side gives false.
 */
static public boolean compare(byte b1[], byte b2[]) {
   if (b1==b2) {
      return true;
   }
   if (b1==null || b2==null || b1.length != b2.length) {
      return false;
   }
   for (int i=0; i<b1.length; i++) {
      	if(b1[i] != b2[i]) return false; 
   }
   return true;
}

static public byte[] copy(byte bytes[]) {
	byte copy[] = new byte[bytes.length];
	System.arraycopy(bytes, 0, copy, 0, bytes.length);
	return copy;
	}

static public byte[] parseBCD(String bcdString)
throws NumberFormatException {
   int length = (bcdString == null)? 0 : bcdString.length();

   // Two digits per byte, rounded up, so "123" needs 2 bytes; a null string gives an empty array.
   byte bytes[] = new byte[(length + 1) / 2];

   int i, j;
   for (i=0, j=0;  i<bytes.length;  i++, j+=2) {
      char ch = bcdString.charAt(j);
      int n0 = Character.digit(ch, 10);
      if (n0 < 0 || n0 > 10) {
         String msg = "Bad character '" + ch + "' at position " + j;
         throw new NumberFormatException(msg);
         }
      // The first digit of each pair fills the high nibble.
      n0 <<= 4;

      int m = j + 1;
      if (m < length) {
         ch = bcdString.charAt(m);
         int n1 = Character.digit(ch, 10);
         if (n1 < 0 || n1 > 10) {
            String msg = "Bad character '" + ch + "' at position " + m;
            throw new NumberFormatException(msg);
            }
         n0 += n1;
         }
      else {
         // odd number of digits: the last nibble is filled with 0xF
         n0 += 0x000F;
         }

      n0 &= 0x000FF;
      bytes[i] = (byte)n0;
      }

   return bytes;
   }

static public byte[] parseIPAddress(String ipString)
throws NumberFormatException {
   // Needs at least three dots, and each of the four parts must parse to 0 to 255. Any failure is
   // rethrown with the whole address in the message, and a null string yields four zero bytes.
   byte bytes[] = new byte[4];

   if (ipString != null) {
      int i;
      int position = 0;
      for (i=0; i<4; i++) {
         int dotPosition = ipString.indexOf(".", position);
         if (dotPosition == -1) {
            if (i <= 2) {
               throw new NumberFormatException("Bad IP address: " + ipString);
               }
            // The fourth octet has no dot after it, so it runs to the end of the string.
            dotPosition = ipString.length();
            }

         try {
            int octetValue = Integer.parseInt(ipString.substring(position, dotPosition));
            if (octetValue < 0 || octetValue > 255) {
               throw new NumberFormatException();
               }
            bytes[i] = (byte)octetValue;
            }
         catch (NumberFormatException nfx) {
            throw new NumberFormatException("Bad IP address: " + ipString);
            }

         position = dotPosition + 1;
         }
      }

   return bytes;
   }

static public String toBCD(byte bcdBytes[])
throws NumberFormatException {
   int length = (bcdBytes == null)? 0 : bcdBytes.length;

   StringBuffer sb = new StringBuffer(length * 2);
   for (int i=0; i<length; i++) {
      byte b = bcdBytes[i];

      int n0 = (b >> 4) & 0x0000000F;
      int n1 = b & 0x0000000F;

      // Only the final byte may carry a non-digit low nibble, such as the 0xF filler written by
      // parseBCD, and that nibble is dropped: 0x12 0x3F gives "123".
      if (n0 > 9) {
         throw new NumberFormatException("Illegal nibble: " + n0);
         }
      sb.append(cSymbols[n0]);

      if (n1 > 9) {
         if (i != length - 1) {
            throw new NumberFormatException("Illegal nibble: " + n1);
            }
         }
      else {
         sb.append(cSymbols[n1]);
         }
      }

   return sb.toString();
   }

static public String toIPAddress(byte bytes[])
throws NumberFormatException {

   int length = (bytes == null)? 0 : bytes.length;
   if (length < 4) {
      throw new NumberFormatException("The array has less than 4 octets");
      }

   StringBuffer sb = new StringBuffer(15);

   for (int i=0; i<4; i++) {
      // Masking makes the octet unsigned, so byte -64 prints as 192; bytes beyond the fourth are
      // ignored.
      int octetValue = bytes[i] & 0x000000FF;
      if (i > 0) {
         sb.append('.');
         }
      sb.append(Integer.toString(octetValue));
      }

   return sb.toString();
   }
}
