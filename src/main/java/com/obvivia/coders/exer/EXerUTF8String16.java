/*
 * Decodes and encodes a 16-bit ASN.1 character string for the XML coder, passing ordinary values
 * to the inherited EXerString logic and handling the any-element case itself. When the type's XER
 * instructions mark it as any-element, decoding captures the whole element as text: the start tag
 * is re-emitted into a character buffer, the element content is skipped while the stream keeps its
 * bytes, and those bytes are read back as UTF-8 characters and appended after the tag. On encode,
 * the same case only adds a check of the coder's embedded values before the inherited encoder
 * runs.
 */
package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString16;
import com.obvivia.coders.Debug;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;
import com.obvivia.util.UTF8Reader;

import java.io.ByteArrayInputStream;
import java.io.CharArrayWriter;
import java.io.IOException;

/**
 * Utility class for encoding and decoding the RestrictedCharacterString types found in ASN.1. 
 */
public final class EXerUTF8String16 extends EXerString {

    /**
     * Single shared instance handed out by getInstance.
     */
    public static EXerPrimitive c_primitive = new EXerUTF8String16();


    static public EXerPrimitive getInstance() {
	    return c_primitive;
    }

    public AbstractData decode (EXerCoder coder, AbstractData data, TypeInfo type_info, EXerReader decoder)
    throws DecoderException, IOException {

    	XTags xerInstructions = coder.getXERInstructions(type_info);  
      	if (xerInstructions != null && xerInstructions.isAnyElement()){
          	return decodeAnyElement (coder, data, type_info, decoder);
      	}
    	super.decode (coder, data, type_info, decoder);
    	return data;
    }   

    public AbstractData decodeAnyElement (EXerCoder coder, AbstractData data, TypeInfo type_info, EXerReader decoder)
    throws DecoderException, IOException {
    	// The cast requires the value object to be an AbstractString16; any other type fails here
    	// with a ClassCastException.
    	AbstractString16 aData = (AbstractString16)data;
      	String       value = null;
      	OpenTypeDecoderStream dr = null;
	    CharArrayWriter cw = new CharArrayWriter ();


    	// A stream that is already an OpenTypeDecoderStream is reused as is; otherwise it is
    	// wrapped and its start tag is read first, so reencodeStartTag below has a tag to write.
    	if (decoder instanceof OpenTypeDecoderStream) {
		    dr = (OpenTypeDecoderStream)decoder;
    	}
  	    else {
    		dr = new OpenTypeDecoderStream (decoder);
       		coder.decodeStartTag(dr);
	    }

        dr.reset ();
        // Order matters: the start tag goes into cw before any content character, so the stored
        // value begins with the element's start tag.
        coder.reencodeStartTag(cw);
        coder.skipContents(dr);
   	
    	byte[] bb = dr.getSavedBytes();
        ByteArrayInputStream bais = new ByteArrayInputStream (bb);
       	int ch;
        // Reads one UTF-8 character per pass until readChar returns -1 at the end of the saved
        // bytes; empty content leaves cw holding only the start tag.
        for (;;) {
        	ch = UTF8Reader.readChar (bais);
        	if (ch == -1) {
        		break;
        	}
    		cw.write (ch);
    	}
        value = cw.toString();
        if (coder.tracingEnabled()) {
            // The trace shows at most traceLimit characters of the decoded value.
            int traceLimit = coder.traceLimit();
            coder.trace(new EXerTraceContents(Debug.debugChars(value, 0, value.length(), traceLimit)));
       	}
       	aData.setValue (value);
      	return data;
    }

    public void encode (EXerCoder coder, AbstractData data, TypeInfo type_info, EXerWriter encoder)
       	throws EncoderException {

      	XTags xerInstructions = coder.getXERInstructions(type_info);
       	if (xerInstructions != null && xerInstructions.isAnyElement()){
            coder.checkEmbedValues(encoder);
      	}
    	super.encode (coder, data, type_info, encoder);
    }

}
