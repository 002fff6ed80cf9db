/*
 * Formats byte arrays as uppercase hex text and parses hex text back into bytes, either plain or
 * in the 'hex'H value notation. getHex breaks output into lines and groups of 4 bytes. parseHex
 * skips whitespace and pads an odd digit count with a zero nibble, at the start or the end
 * depending on the flag.
 */
package com.obvivia.util;


public abstract class HexTool {

static public final int cDefaultBytesPerLine = 32;

static public String cSymbolString = "0123456789ABCDEF";
static public char cSymbols[] = cSymbolString.toCharArray();
	
static public String getHex(byte[] bytes) {
	return getHex(bytes, cDefaultBytesPerLine);
	}

static public String getHex(byte[] bytes, int bytesPerLine) {

	if (bytes == null) {
		return "{null}";
	}
	

	StringBuffer sb = new StringBuffer(bytes.length * 2);
	

	// Counts down the bytes left on the current line: a newline is written when it reaches 0,
	// otherwise a space whenever the remaining count is a multiple of 4. With 32 bytes per line, a
	// space follows every fourth byte and a newline follows the 32nd.
	int bytesCurrentLine = bytesPerLine;

	for(int i = 0; i < bytes.length; i++) {
		

		sb.append(cSymbols[bytes[i] >> 4 & 0x0F]);
		
		sb.append(cSymbols[bytes[i] & 0x0F]);
		
		bytesCurrentLine--;

		if (bytesCurrentLine == 0) {
			sb.append('\n');
			bytesCurrentLine = bytesPerLine;
		} 
		else if ((bytesCurrentLine & 0x03) == 0) {
			sb.append(' ');
		}
	}

   return sb.toString();

}


public static char hexDigit(int dec) {
if (dec<16 && dec>=0) {
return cSymbols[dec];
}
else {
// Values outside 0 to 15 give the NUL character instead of throwing.
return 0;
}
}

static public boolean isWhitespace(char c) {
	return Character.isSpaceChar(c) || Character.isWhitespace(c);
}



public static byte[] parseHex(String hexString, boolean mostSignificantByteFirst)
throws NumberFormatException {
   int length = (hexString == null)? 0 : hexString.length();

	
   // The first pass only validates and counts digits so the array size is known; e.g. "AB C" has 3
   // digits and gets 2 bytes.
   int n = 0;
   for (int i=0;  i<length;  i++) {
      char c = hexString.charAt(i);
      if (isWhitespace(c)) continue;
      int d = Character.digit(c, 16);
      if (d == -1) {
         throw new NumberFormatException("Invalid hex digit '" + c + "' at position " + i);
      }
      n++;
   }

   byte[] bytes = new byte[(n + 1) / 2];

   // with an odd digit count and !mostSignificantByteFirst the first digit is a low nibble
   boolean odd = (n % 2 != 0 && ! mostSignificantByteFirst);
   int j = 0;
   for (int k = 0;  k < length;  k++) {
      char c = hexString.charAt(k);
      if (isWhitespace(c)) continue;
      int d = Character.digit(c, 16);
      if (d == -1) {
         throw new NumberFormatException("Invalid hex digit '" + c + "' at position " + k);
      }
      // A low nibble is added onto the high nibble already stored. For example, "ABC" gives AB C0
      // when mostSignificantByteFirst is true and 0A BC when it is false.
      if (odd) {
         bytes[j++] += (byte)d;
      }
      else {
         bytes[j] = (byte)(d << 4);
      }
      odd = !odd;
   }

   return bytes;
}


/**
 * Takes the text between the first quote and the first "'H" and parses it most significant byte
 * first, so '01BC'H gives 01 BC; any other shape throws.
 */
public static byte[] parseHstring(String hexaString) throws NumberFormatException {
	int start = hexaString.indexOf('\'');
	if (start != -1) {
	   int end = hexaString.indexOf("'H");
	   
	   if ((end != -1) && start < end) {
	   return parseHex(hexaString.substring(start+1,end), true);
	   }
	 }
	throw new NumberFormatException(
"Bad value notation: expected 'hex string'H, e.g. '01BC1E'H");
}

static public void printHex(byte bytes []) {
	printHex(bytes, cDefaultBytesPerLine);
	}
static public void printHex(byte bytes [], int bytesPerLine) {
   System.out.println(getHex(bytes, bytesPerLine));
	}

}
