/*
 * PER coder for UTF8String values, shared as one instance. Decoding reads a length-prefixed byte
 * array through PerByteArray and converts its UTF-8 bytes into a UTF8String16, where each
 * character must fit in 16 bits, or into a UTF8String32. Encoding makes two passes: the first adds
 * up each character's UTF-8 width to size the buffer, and the second writes the bytes. When
 * tracing is on, each direction reports the length (character count times 8) and the text. Errors
 * are rethrown as DecoderException or EncoderException.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString;
import com.obvivia.asn1.UTF8String16;
import com.obvivia.asn1.UTF8String32;
import com.obvivia.coders.Debug;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;
import com.obvivia.util.UTF8Reader;
import com.obvivia.util.UTF8Writer;

import java.io.IOException;
import java.io.UTFDataFormatException;

/**
 * PER encoding and decoding of ASN.1 <code>UTF8String</code> values.
 */
public final class PerUTF8String extends PerCoderPrimitive
{
	public static PerCoderPrimitive	c_primitive = new PerUTF8String();

	
 	/**
	 * Returns an instance of <code>PerUTF8String</code> class.  
	 */
	
 	public static PerCoderPrimitive getInstance()
	{	
 		return c_primitive;	
 	}
 		
	
	// returns a number of characters in UTF8 byte array
	private int charCount(byte[] bytes) throws IOException
	{
	    // Counts characters by skipping each lead byte's width; a final width that runs past the
	    // end still counts as one character.
	    int len  = bytes.length;
	    int count = 0;
	    int pos = 0;
	    while  (pos < len)
	    {
	        pos += UTF8Reader.charWidth(bytes[pos]);
	        count ++;
	    }
	    return count;
	}
	
	
	private void readChars(byte[] bytes, UTF8String16 s) throws IOException
	{
		// Sized by charCount, which steps through the bytes by the same widths, so index i stays
		// within the array.
		char[] chars = new char[charCount(bytes)];
	    int len  = bytes.length;
	    int pos = 0;
	    for (int i=0; pos < len; i++)
	    {
	        int bw = UTF8Reader.charWidth(bytes[pos]);
	        int c = UTF8Reader.readChar(bytes, pos, bw);
	        
            // A code point above 65535 cannot be stored in a char and is rejected; decode turns
            // the error into a _bad_UTF8_char DecoderException.
            if (!(c >=0 && c <= 65535))
                throw new java.io.UTFDataFormatException("character is too big for UCS-2");
	        
	        chars[i] = (char)c;
	        pos += bw;
	    }
	    	    
	    s.setValue(chars);
	}

	private void readChars(byte[] bytes, UTF8String32 s) throws IOException
	{
		int[] chars = new int[charCount(bytes)];
	    int len  = bytes.length;
	    int pos = 0;
	    for (int i=0; pos < len; i++)
	    {
	        int bw = UTF8Reader.charWidth(bytes[pos]);
	        chars[i] = UTF8Reader.readChar(bytes, pos, bw);
	        pos += bw;
	    }
	    	    
	    s.setValue(chars);
	}
	
    @Override
    public AbstractData decode(PerCoder coder, InputBitStream stream, AbstractData data, TypeInfo asnType) throws DecoderException
	{
	    try
	    {
	       	byte[] bytes = PerByteArray.decodeByteArray(stream, coder, false);
	       	
	       	AbstractString s;
	       	
	       	// Any data that is not a UTF8String16 is cast to UTF8String32; another type fails the
	       	// cast, and the general catch wraps the failure.
	       	if (data instanceof UTF8String16)
	       	{
	       		readChars(bytes, (UTF8String16)data);
	       	}
	       	else
	       	{
	       		readChars(bytes, (UTF8String32)data);
	       	}
	
	       	if (coder.tracingEnabled())
	       	{
                s = (AbstractString)data;
	       		int length = s.getSize();
                // The reported length is the character count times 8, not the byte count: 3
                // characters stored in 6 bytes trace as "3.0".
                coder.trace(new PerTracePrimitive(length*8, 0, false, false, true));
                
              	if (data instanceof UTF8String16)
              		coder.trace(new PerTraceContents(Debug.debugWideChars(((UTF8String16)s).stringValue(), 0, length, coder.traceLimit())));
              	else
              		coder.trace(new PerTraceContents(Debug.debugWideChars(((UTF8String32)s).intArrayValue(), 0, length, coder.traceLimit())));
	       	}
	       	
	       	return data;
	    }
	    catch (UTFDataFormatException e)
	    {
			// This catch must come before IOException, which is its superclass, or bad UTF-8 would
			// be reported as _inval_enc.
			DecoderException de = new DecoderException(ExceptionDescriptor._bad_UTF8_char, null, e.getMessage());
			DecoderException.wrapException(de, e);
			throw de;                            
     	}
		catch (IOException e)
		{
			DecoderException de = new DecoderException(ExceptionDescriptor._inval_enc, null, e.getMessage());
			DecoderException.wrapException(de, e);
			throw de;
		}
	    catch (Exception e)
	    {
	    	throw DecoderException.wrapException(e);
	    }
	}

 	@Override
 	public int encode(PerCoder coder, AbstractData data, TypeInfo asnType, OutputBitStream stream) throws EncoderException
	{
 		// Declared outside the try block so the error message can name the failing character and
 		// its position.
 		int i = 0;
 		int c = 0;
	    try
	    {
	    	AbstractString s = (AbstractString)data;
	    	
       		// First calculate the encoded size
       		int length = s.getSize();
    		// The first pass sizes the buffer exactly; a width of -1 marks a character UTF-8
    		// cannot encode, and that EncoderException reaches the general catch.
    		int byteLen = 0;
    		for (i=0; i<length; i++)
    		{
                c = s.getChar(i);
                int bw = UTF8Writer.charWidth(c);
                if (bw == -1)
                {
                    throw new EncoderException(ExceptionDescriptor._UTF8_bad_conversion, null, 
                                "character " + c + "at position " + i);                          
                }
                byteLen += bw;
     		}
    		
    		byte[] bytes = new byte[byteLen];
    		int pos = 0;
    		
    		// Now write the chars:
    		
    		for (i=0; i<length; i++)
    		{
                c = s.getChar(i);
                // writeChar returns the number of bytes written, so pos advances by the widths the
                // first pass summed and ends at byteLen.
                int bw = UTF8Writer.writeChar(c, pos, bytes);
                pos+=bw;
    		}
    		
    		// byteLen is reused to hold the result of encodeByteArray, and that value is what the
    		// method returns.
    		byteLen = PerByteArray.encodeByteArray(bytes, coder, stream, false);
    		
	       	if (coder.tracingEnabled())
	       	{
    		    coder.trace(new PerTracePrimitive(length*8, 0, false, false, true));

              	if (s instanceof UTF8String16)
              		coder.trace(new PerTraceContents(Debug.debugWideChars(((UTF8String16)s).stringValue(), 0, length, coder.traceLimit())));
              	else
              		coder.trace(new PerTraceContents(Debug.debugWideChars(((UTF8String32)s).intArrayValue(), 0, length, coder.traceLimit())));
             }   

    		return byteLen;
   
	    }
   	    catch (UTFDataFormatException e)
	    {
            EncoderException ee = new EncoderException(ExceptionDescriptor._UTF8_bad_conversion, null, 
                    "character " + c + "at position " + i);                          
            EncoderException.wrapException(ee, e);
            throw ee;
	    }
	    catch (Exception e)
		{
		    throw EncoderException.wrapException(e);
		}
	}

}
