package com.obvivia.coders.exer;

import java.io.ByteArrayOutputStream;
import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Encode/decode methods used by BER/DER/exer coders to manage BASE64 
 * encoded binary values for XML and exer encodings
 *
 */
public class Base64Tools
{
  /** Array to translate BASE64 digit to 6 bit values
   */
  public final static byte cB64CODE[] = 
  {
      62, -128, -128, -128,
      63, 52, 53, 54,
      55, 56, 57, 58,
      59, 60, 61, -128,
      -128, -128, 64, -128,
      -128, -128, 0, 1,
      2, 3, 4, 5,
      6, 7, 8, 9,
      10, 11, 12, 13,
      14, 15, 16, 17,
      18, 19, 20, 21,
      22, 23, 24, 25,
      -128, -128, -128, -128,
      -128, -128, 26, 27,
      28, 29, 30, 31,
      32, 33, 34, 35,
      36, 37, 38, 39,
      40, 41, 42, 43,
      44, 45, 46, 47,
      48, 49, 50, 51
  };

   /** Array to translate 6 bit value to BASE64 digit
   */
  public final static byte cB64ARRAY[] = 
  {
      'A', 'B', 'C', 'D',
      'E', 'F', 'G', 'H',
      'I', 'J', 'K', 'L',
      'M', 'N', 'O', 'P',
      'Q', 'R', 'S', 'T',
      'U', 'V', 'W', 'X',
      'Y', 'Z', 'a', 'b',
      'c', 'd', 'e', 'f',
      'g', 'h', 'i', 'j',
      'k', 'l', 'm', 'n',
      'o', 'p', 'q', 'r',
      's', 't', 'u', 'v',
      'w', 'x', 'y', 'z',
      '0', '1', '2', '3',
      '4', '5', '6', '7',
      '8', '9', '+', '/'
  };

 /**
  * Decodes bytes' array from BASE64 encoding
  *
  * @param input bytes' array in BASE64 encoding
  * @return bytes' array that resulted from decoding the BASE64 encoding
  * @exception IOException when BASE64 encoding is invalid
  */
  public static byte[] decode (byte input[]) throws IOException
  {
      // create objects required by base 64 decoding
      ByteArrayOutputStream output =  new ByteArrayOutputStream();
      Base64DecoderOutputStream out = new 
          Base64DecoderOutputStream (output);

     // apply base 64 decoding
     out.write (input);
     // close() is required because it flushes the sink and rejects a trailing incomplete group of
     // digits.
     out.close();

     // extract the decoded stream into a byte array
     byte[] result = output.toByteArray();
     output.close();
     return result;
   }

 /**
  * Produces String from bytes' array decoded from BASE64 encoding
  *
  * @param input bytes' array in BASE64 encoding
  * @return string that resulted from decoding the BASE64 encoding
  * @exception IOException when BASE64 encoding is invalid
  */
   public static String decodeString (byte input[]) throws IOException
   {
       // create objects required by base 64 decoding
       CharArrayWriter output = new CharArrayWriter();
       // Decoded bytes pass through UTF8CharsWriter into output. close() below flushes that writer
       // before output is read.
       UTF8CharsWriter utf8 = new UTF8CharsWriter (output);
       Base64DecoderOutputStream out = new 
          Base64DecoderOutputStream (utf8);

       // apply base 64 decoding
       out.write (input);
       out.close();
       return output.toString();
   }

 /** 
  * Encodes bytes' array to BASE64 encoding
  *
  * @param input input byte array that has to be encoded in BASE64
  * @return bytes' array resulted from encoding input to base 64
  * @exception IOException when BASE64 encoding fails
  */
  public static byte[] encode (byte input[]) throws IOException
  {
      // create objects required by base 64 encoding
      ByteArrayOutputStream output =  new ByteArrayOutputStream();
      Base64EncoderOutputStream out = new 
         Base64EncoderOutputStream (output);

      // apply base 64 encoding
      out.write (input);
      // close() writes the final partial group with its padding and then flushes. Without it, up
      // to two input bytes and the buffered digits are lost.
      out.close();

      // extract the encoded stream into a byte array
      byte[] result = output.toByteArray();
      output.close();
      return result;
   }

   static class Base64DecoderOutputStream extends OutputStream
   {
       public final static int cDECODE_BUF_SIZE = 4;

       public OutputStream mOut;

       /** Stores the six bits values for the digits in the current 
        *  BAS64 value.
        */
       public int[] base64Buf = new int [cDECODE_BUF_SIZE];

       /** Current number of digits in base64Buf buffer
        */
       public int bufSize = 0;

       /** Number of padding characters in curent value
        */
       public int nbPad = 0;

       /**
        * Constructs a decoder which takes binary bytes' array 
        * for given BASE64 encoding
           *
        * @param p sink output stream
        */
       public Base64DecoderOutputStream (OutputStream p) 
       {	
           mOut = p;
       }

       /**
        * Writes 1 byte in to the stream.
        *
        * @param c byte to be saved into the sink
        * @exception IOException if I/O operation failed
        */
       public void write (int c) throws IOException
       {
           // skip blanks
           if (EXerChars.isWhitespace (c)) return; 

           // After a padding digit only more '=' may follow. nbPad is never reset, so a padded
           // group must be the last one.
           if (nbPad > 0) {
               if (c != '=') {
                   throw new IOException 
                            ("Unexpected digit after a padding character: "
                             + ((char) c)
                            );
               } else {
                   nbPad++;
                   if (nbPad > 2) {
                       throw new IOException ("Too many padding characters");
                   }
               }
           }

           // The table covers exactly '+' through 'z', 80 entries. Other non-whitespace characters
           // skip the lookup and are dropped.
           if (c >= '+' && c <= 'z') {
               int dig = cB64CODE [c - '+'];
               // Entries with bit 0x80 set are not BASE64 digits.
               if ((dig & 0x80) != 0) {
                   throw new IOException ("Invalid BASE64 digit: "
                        + ((char) c));
               } else if ((dig & 0x40) != 0) {
                   base64Buf [bufSize++]  = 0;
                   nbPad++;
               } else {
                   base64Buf [bufSize++] = dig; 
               }
           }

           // Each complete group of four digits is decoded at once, so nothing is held across
           // groups.
           if (bufSize == cDECODE_BUF_SIZE) {
               write4Bytes ();
           }
       }

       /**
        * Writes {@code len} bytes from the specified byte array
        * starting at offset {@code start} to this output stream.
        * <p>
        *
        * @param buf the data.
        * @param start the start offset in the data.
        * @param len the number of bytes to write.
        * @exception IOException  if an I/O error occurs.
        */
       public void write (byte buf[], int start, int len) throws IOException
       {
          for (int i = 0; i < len; i++) {
             // Each byte goes through write(int), so whitespace skipping and validation apply to
             // every character.
             write (buf [start + i]);
          }
       }
       
       /**
        * Writes the bytes decoded from the four buffered digits into the sink.
        */
       private void write4Bytes () throws IOException
       {
           // write first byte
           int currentByte = (base64Buf [0] << 2) & 0xff;
           // The first byte is the 6 bits of digit 0 followed by the top 2 bits of digit 1.
           currentByte |= (base64Buf [1] >>> 4) & 3;
           mOut.write (currentByte);

           // Padding trims the output: no padding gives 3 bytes, one '=' gives 2 and two give 1.
           // The zero stored for each '=' never reaches the sink.
           if (nbPad < 2) {
               currentByte = (base64Buf [1] << 4) & 0xff;
               currentByte |= (base64Buf [2] >>> 2) &  0xf;
               mOut.write (currentByte);
           }

           if (nbPad < 1) {
               currentByte = (base64Buf [2] << 6) & 0xff;
               currentByte |= (base64Buf [3]) & 0x3f;
               mOut.write (currentByte);
           }

           bufSize = 0;
       }

       /**
        *
        * Closes decoder stream. Must be called at the end of decoding.
        *
        * @exception IOException if I/O operation failed
        */
       public void close() throws IOException
       {
           mOut.flush ();
           // The sink is flushed first, so bytes from complete groups are already written even
           // when the trailing digit count is rejected.
           if (bufSize != 0) {
               throw new IOException 
                   ("Invalid number of digits in the BASE64 encoding");
           }
       }
   }
   
   static class Base64EncoderOutputStream extends OutputStream 
   {
      /** Maximum number of BASE64 digits printed per line
       */
      public final static int cBASE64_LINE_LENGTH = 76;

      /** Padding byte 
       */
      public final static byte cPAD = '=';

      /** Array of bytes saved in order to obtain a multiple of 3 bytes
       *  needed by base64 encoding algorithm
       */ 
      public byte[] remainingBytes = new byte[3];

      /** Number of remaining bytes
       */
      public int nbRemainingBytes = 0;

      /** Number of  BASE64  characters written into the sink
       */
      public int nbBytesWritten = 0;

      /**
       * The sink output stream.
       */
      public OutputStream mOut;

      /**
       * The buffer where data is stored.
       */
      public byte[] mBuf;

      /**
      * The number of valid bytes in the buffer.
      */
      public int mCount;

      /**
       * The length of mBuf.
      */
      public int mBufLen;

      /** 
       * The number of spaces printed  as indentation of written strings
       */
      public int mIndent = 0;
	   
      /**
       * Constructs a BASE64 encoding stream which takes binary bytes' array 
       * from the data source and prints them into the sink output stream.
       *
       * @param p sink output stream.
       */
      public Base64EncoderOutputStream  (OutputStream p) 
      {	
           mOut = p;
           mBuf = new byte[512];
           mBufLen = mBuf.length;
      }

      /**
       * Constructs a BASE64 encoding stream which writes into the sink
       * output stream. New lines are indented  with the given number 
       * of spaces.
       *
       * @param p sink output stream.
       * @param indent number of spaces  set as indentation of written strings
       */
      public Base64EncoderOutputStream  (OutputStream p, int indent) 
      {	
           this (p);
           mIndent = indent;
      }

      /** 
       * Sends new line followed by spaces as defined by mIndent attribute 
       * to indent current string.
       */
      private void newLineIndent () throws IOException
      {
          writeByte ((byte) '\n');

          // now write mIndent number of spaces for the current indentation
          for (int i = 0; i < mIndent; i++) {
              writeByte ((byte) ' ');
          }
      }

      /**
       * Encodes 1 byte into BASE_64
       *
       * @param c byte to encode into BASE_64 and save into the sink
       * @exception IOException if I/O operation failed
       */
      public void write (int c) throws IOException
      {
         // Input is taken three bytes at a time. Up to two leftover bytes wait for close().
         remainingBytes [nbRemainingBytes++] = (byte) c;
         if (nbRemainingBytes ==  3) {
            write3Bytes ();
         } 
      }
   
	   /**
        * Writes 3 bytes to BASE64 encoding
        */
	   private void write3Bytes () throws IOException
       {

        // max 76 chars on a single line
        if (nbBytesWritten != 0 && (nbBytesWritten % cBASE64_LINE_LENGTH) == 0) {
            // 76 is a multiple of 4, so a newline falls after every 19 whole groups and never
            // inside a group.
            newLineIndent ();
        }

        // This check runs after the newline, which may itself flush, so the four digits always fit
        // in mBuf.
        if (mCount + 4 > mBufLen) {
            flush ();
        }

        // Shifting left 24 and then unsigned right drops each byte's sign extension and places it
        // in its 8-bit slot. Example: 0x4D, 0x61 and 0x6E give 0x4D616E, which splits into the
        // 6-bit indices 19, 22, 5 and 46.
        int currentBits = (remainingBytes [0] << 24) >>> 8;
        currentBits |= (remainingBytes [1] << 24)  >>> 16;
        currentBits |= (remainingBytes [2] << 24)  >>> 24;

        mBuf [mCount++] = cB64ARRAY [currentBits >>> 18]; 
        mBuf [mCount++] = cB64ARRAY [currentBits >>> 12 & 0x3f]; 
        mBuf [mCount++] = cB64ARRAY [currentBits >>> 6 & 0x3f]; 
        mBuf [mCount++] = cB64ARRAY [currentBits & 0x3f];

        nbRemainingBytes = 0;
        // Only digits are counted, not newlines or indent, so line breaks follow the digit count.
        nbBytesWritten += 4;
       }

       
       /**
        * Writes 1 byte into this output stream.
        *
        * @param b the <code>byte</code>.
        * @exception IOException  if an I/O error occurs.
        */
       private void writeByte (byte b) throws IOException
       {
           if (mCount == mBufLen) {
               flush ();
           }

           mBuf [mCount++] = b;
       }

       /**
        * Writes the digits and padding for the remaining bytes 
        * of the BASE64 encoding algorithm 
        */
       private void writeRemainingBytes () throws IOException
	   {
          int currentBits;

          // An empty tail produces no digits and no padding.
          if (nbRemainingBytes == 0) return;

          // max 76 chars on a single line
          if (nbBytesWritten != 0 && (nbBytesWritten % cBASE64_LINE_LENGTH) == 0) {
            newLineIndent ();
          }

          if (mCount + 4 > mBufLen) {
            flush ();
          }

          // A missing second byte stays zero. One byte 0x4D gives indices 19 and 16 plus "=="; two
          // bytes give three digits and one '='.
          currentBits = (remainingBytes [0] << 24) >>> 8;
          if (nbRemainingBytes > 1) {
              currentBits |= (remainingBytes [1] << 24)  >>> 16;
          }

          mBuf [mCount++] = cB64ARRAY [currentBits >>> 18]; 
          mBuf [mCount++] = cB64ARRAY [(currentBits >>> 12) & 0x3f]; 

          if (nbRemainingBytes == 2) {
              mBuf [mCount++] = cB64ARRAY [(currentBits >>> 6) & 0x3f]; 
          } 

          // 3 - nbRemainingBytes padding characters complete the group of four.
          for (int i = 3 - nbRemainingBytes; i > 0; i--) {
              mBuf [mCount++] = cPAD;
          }

          nbRemainingBytes = 0;
       }
       
	   
       /**
        * Closes the Base64EncoderOutputStream output stream.
        * Must be called at the end of enconding.
        * 
        * @exception IOException if I/O operation failed
        */
       public void close() throws IOException
       {
           writeRemainingBytes ();
           // Flushing after the tail pushes the buffered digits out and flushes the sink.
           flush ();
       }

       /**
        * Flushes this output stream and forces any buffered output bytes
        * to be written out.
        *
        * @exception IOException  if an I/O error occurs.
        */
       public void flush () throws IOException
       {
           // Only mCount bytes are written, because the rest of mBuf holds stale data.
           if (mCount > 0) {
               mOut.write(mBuf, 0, mCount);
               mCount = 0;
           }

           mOut.flush ();
       }

       /**
        * Returns sink output stream.
        */
       public OutputStream getSink ()
       {
           return mOut;
       }
       
       /**
       	* Writes {@code len} bytes from the specified byte array
        * starting at offset {@code start} to this output stream.
        * <p>
        *
        * @param buf the data.
        * @param start the start offset in the data.
        * @param len the number of bytes to write.
        * @exception IOException  if an I/O error occurs.
      */
       public void write(byte buf[], int start, int len) throws IOException
       {
          // Each byte goes through write(int), so grouping and line breaks match those of
          // single-byte writes.
          for (int i = 0; i< len; i++) {
              write (buf [start + i]);
          }
      }

   }


   /**
    * Wraps an InputStream in order to decode a BASE64 encoding fetched
    * from the source.
    * <br> This decodes a byte array by using BASE64 encoding scheme which
    * converts 3 bytes (24 bits) to 4 digits each of them represented on 
    * 6 bits.
    *
    */
   public static class Base64DecoderInputStream extends InputStream 
   {
       /** Buffer holding the bytes of current 3 bytes from which binary
        *  pattern is extracted bu applying the BASE64 encoding algorithm
        *  on every group of 4 digits from source stream
        *
        */
       public  int mBuf [] = new int [3];

       /** Size of current 3 bytes of bistream BASE64 decoded 
        *
        */
       public  final static int cBUF_SIZE = 3;

       /** The index in mBuf of the next decoded byte to be read by the 
        *  clients reading on the stream.
        */
       public  int cNext = cBUF_SIZE; 

       /** Set when the end of the BASE64 encoding has been reached.
        *
        */
       public  boolean mEndReached = false;

       /** Number of padding characters in current encoding
        */
       public int nbPad = 0;

       /**
        * The input stream to be read (and filtered).
        */
       public InputStream mIn = null;
       

       /**
        * Constructs a BASE64 decoding input stream from the specified 
        * input stream.
        *
        * @param   in   the source <code>InputStream</code>
        */
       public Base64DecoderInputStream (InputStream in) 
       {	
           mIn = in;
       }

       /**
        * Fills mBuf buffer by BASE64 decoding bistream every 4 bytes
        */
       public void fillBuf () throws IOException
       {
           final int cBLOCK_LENGTH = 4;

           int[] decodeBuf = new int [cBLOCK_LENGTH];

           // try to acquire 4 bytes  from input stream
           int nbBytes = 0;
           while (nbBytes < cBLOCK_LENGTH) {
               int c = mIn.read ();
               if (c == -1) {
                   // End of input between groups is a normal end. nbPad 3 makes read() return -1
                   // at every position.
                   if (nbBytes == 0) {
                       mEndReached = true;		
                       nbPad = 3;
                       return;
                   } else {
                       // End of input inside a group of four is an error.
                       throw new IOException ("Unexpected eof in BASE64 stream");
                   }
               } else if (EXerChars.isWhitespace (c)) {
                    // nothing 
               } else if (c >= '+' && c <= 'z') {
                   int dig = cB64CODE [c - '+'];
                   // A padding digit counts as zero and ends the stream after this group. nbPad
                   // limits how many of the three bytes read() returns.
                   if ((dig & 0x80) != 0) {
                       throw new IOException ("Invalid BASE64 digit: "
                            + ((char) c));
                   } else if ((dig & 0x40) != 0) {
                       decodeBuf [nbBytes++]  = 0;
                       mEndReached = true;
                       nbPad++;
                   } else {
                       decodeBuf [nbBytes++] = dig;
                   }
               }
           }

           // Same bit layout as write4Bytes: three bytes are built from four 6-bit values.
           mBuf [0] = ((decodeBuf [0] << 2) & 0xff )| ((decodeBuf [1] >> 4) & 3);
           mBuf [1] = ((decodeBuf [1] << 4) & 0xff) | ((decodeBuf [2] >> 2) & 0xf);
           mBuf [2] = ((decodeBuf [2] << 6) & 0xff) | (decodeBuf [3] & 0x3f);
       }

       /**
        * Returns the decoder source stream.
        */
       public InputStream getInputStream()
       {
           return mIn;
       }

       /**
        * Reads the next byte of data from this input stream. The value
        * byte is returned as an <code>int</code> in the range 
        * <code>0</code> to <code>255</code>. If no byte is available 
        * because the end of the stream has been reached, the value 
        * <code>-1</code> is returned. This method blocks until input data 
        * is available, the end of the stream is detected, or an exception 
        * is thrown. 
        *  
        * Ignores all white spaces (spaces, tabs, new lines)
        *
          * @return     the next byte of data, or <code>-1</code> if the end of 
          *             the stream is reached.
          * @exception  IOException  if an I/O error occurs.
        */
          public int read () throws IOException
       {
           if (cNext == cBUF_SIZE) {
               // Once the end is reached, no further group is read.
               if (mEndReached) return -1;
               fillBuf ();
               cNext = 0;
           }
           
           // This hides bytes that exist only because of padding. With two '=' nbPad is 2, so only
           // mBuf[0] is returned and later calls keep returning -1.
           if (cNext + nbPad >= cBUF_SIZE) {
               return -1;
           } else {
               return mBuf [cNext++];
           }
       }

   }
}
