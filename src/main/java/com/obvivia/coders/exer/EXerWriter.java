/*
 * Writes XML text for the XML encoding rules while tracking an open start tag, element nesting,
 * namespace declarations and embedded values. startElement writes '<' and the qualified name and
 * leaves the tag open through mCloseStartTag; the next content, child element or comment closes it
 * first, which is why most writer methods begin with that check. endElement writes a separate end
 * tag, or collapses the element to '/>' when nothing followed its start tag. Namespaces declared
 * on an element sit in a stack keyed by nesting level and are dropped when that element ends,
 * while the global table is declared on the root element. The replacement filter is switched
 * around each write: 0 inside markup, 7 after a tag closes, 87 or 79 inside attribute values.
 */
package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractContainer;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.XNamespace;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An EXerWriter object is an XML/ASCII encoder output stream. It is used by the ASN.1 coder to write 
 * primitive encoded values.
 */
public class EXerWriter extends XmlOutputStream {
      
    /**
     * Byte count recorded by startListItem; endListItem compares it with the current count to
     * detect a list item that wrote nothing.
     */
    public long mListMark;
 
    /**
     * True while a start tag lacks its '>'; it is also set again by endAttribute. Content writers
     * close the tag first, and endElement uses it to choose between '/>' and a full end tag.
     */
    public boolean mCloseStartTag = false;

    /**
     * Declared on the root element only (nesting level 1) and searched by getNamespace after the
     * local declarations.
     */
    public XNamespace[] mGlobalNamespaces = null;

    public EXerCoder  mCoder = null;
    public LocalNamespaces mLocalNamespaces = new LocalNamespaces();
    /**
     * Pending processing instruction or comment, written just after the start tag closes, or
     * before the end tag when the element would otherwise collapse.
     */
    public String piOrCommentBeforeValue = null;
    public static char cDEFAULT_QUOTE_STYLE = '"';
    /**
     * Quote character of the attribute opened last, reused by endAttribute to close its value.
     */
    public char mQuoteForEndAttribute = cDEFAULT_QUOTE_STYLE;

    //Char Constants for Unspecified Prefix
    public static char cFIRST_CHAR = 'a';
    public static char cLAST_CHAR = 'z';
    /**
     * Radix of generateString: 26 letters, 'a' through 'z'.
     */
    public static int cTOTAL_CHARS = cLAST_CHAR - cFIRST_CHAR + 1;
    public static String cLIST_SEPARATOR = " ";

    //Unspecified Prefix Params
    public boolean mAllowCollapse = false;
    /**
     * Base prefix chosen by findUnspecifiedPrefix; generated declarations append
     * mUnspecifiedPrefixIndex to it.
     */
    public String mUnspecifiedPrefix = null;
    //Transient used for generating Prefix String
    public int mSeed = 0;
    //Used for namespace generation
    public int mUnspecifiedPrefixIndex = 0;

    //Option flags for the characters() methods...
    public static final int UTF8    = 0x01;
    public static final int HSTRING = 0x02; //Writes the UTF-8 bytes of the value as a hex string
    public static final int BASE64  = 0x04; //Enables Base64 translation while writing the value

    // Flag for emitting a RAW value (no UTF-8 translation on the characters written)
    public static final int RAW     = 0x10000;
    public static final int NONUNICODE  = 0x20000;
    
    /**
     * Shared with the coder when one is given, so both see the same stack; otherwise private to
     * this writer.
     */
    public EXerCoder.EmbedValueStack mEmbedValues;
    
    /** Creates a new writer for the given output stream.
     */
    public EXerWriter(OutputStream stream)
    {
        this (stream, null, 512);
    }

    /** Creates a new writer for the given output stream and coder.
     */
    public EXerWriter(OutputStream stream, EXerCoder coder)
    {
        this (stream, coder, 512);
    }   

    /** Creates a new writer for the given output stream, coder and buffer size.
     */
    public EXerWriter(OutputStream stream, EXerCoder coder, int bufferSize)
    {
        super (stream, bufferSize);
        if (coder != null) {
            mEmbedValues = coder.getEmbedValues();
            mCoder = coder;
        } else {
            mEmbedValues = new EXerCoder.EmbedValueStack ();
        }
    }  

    public void addBase64TranslationForContent()
        throws IOException, MetadataException, EncoderException
    {
        if (mCloseStartTag) {
            closeStartTag ();
        }
        addBase64Translation();
    }

    public void allowCollapse(boolean value) 
    {
        // Intentionally does nothing.
    }
    
    public void characters(char v)
    throws IOException, MetadataException, EncoderException
    {
        if (mCloseStartTag) {
            closeStartTag ();
        }
        writeChar (v);
    }

    public void characters(String v)
    throws IOException, MetadataException, EncoderException
    {
        // Null or empty text returns before the start tag is closed, so the tag stays open and the
        // element can still collapse to '/>'.
        if ((v == null) || v.equals ("")) return;
        if (mCloseStartTag) {
            closeStartTag ();
        }
        write (v);
    }

    public void characters(String v, int options)
    throws IOException, MetadataException, EncoderException
    {
        if ((v == null) || v.equals ("")) return;
        if (mCloseStartTag) {
            closeStartTag ();
        }
        // UTF-8 conversion is turned on only when neither RAW nor HSTRING is set; the returned
        // value is handed back to setUTF8Conversion after the write.
        boolean isUTF8  = initUTF8Conversion(options); //Convert only if neither HSTRING nor RAW is set

        if ((options & HSTRING) != 0) {
            //Get UTF8 Representation of string
            byte[] str = v.getBytes("UTF-8");
            writeHstring(str, 0, str.length);
        } else {
            boolean addBase64 = ((options & BASE64) != 0); //check if BASE64 option is set
// Base64 translation brackets just this write, so later output is unaffected.
if (addBase64){
	addBase64Translation();
}
            write(v);
if (addBase64){
	removeBase64Translation();
}
        }

        setUTF8Conversion(isUTF8);
    }

    public void characters(byte[] v, int offset, int length, int options)
    throws IOException, MetadataException, EncoderException
    {
        // A zero length returns before closing the start tag, like an empty string.
        if (length == 0) return;
        if (mCloseStartTag) {
            closeStartTag ();
        }
        int ch;
        boolean isUTF8  = initUTF8Conversion(options); //Convert only if neither HSTRING nor RAW is set

        if ((options & HSTRING) != 0) {
            writeHstring(v, offset, length);
        } else {
            boolean addBase64 = ((options & BASE64) != 0); //check if BASE64 option is set
if (addBase64){
	addBase64Translation();
}
            for (int i = 0; i < length; i++) {
                ch = v[offset + i];
                writeChar(ch);
            }
if (addBase64){
	removeBase64Translation();
}
        }

        setUTF8Conversion(isUTF8);
    }

    public void characters(char[] v)
    throws IOException, MetadataException, EncoderException
    {
        if (v.length == 0) return;
        if (mCloseStartTag) {
            closeStartTag ();
        }

    }

    public void characters(int[] v, int offset, int length, int options)
    throws IOException, MetadataException, EncoderException
    {
        if (length == 0) return;
        if (mCloseStartTag) {
            closeStartTag ();
        }
        int ch;
        boolean isUTF8  = initUTF8Conversion(options); //Convert only if neither HSTRING nor RAW is set
            // As for the other overloads, Base64 translation is enabled only around the loop over
            // the given slice.
            boolean addBase64 = ((options & BASE64) != 0); //check if BASE64 option is set
    if (addBase64){
	    addBase64Translation();
    }
            for (int i = 0; i < length; i++) {
                ch = v[offset + i];
                writeChar(ch);
            }
    if (addBase64){
	    removeBase64Translation();
    }
        setUTF8Conversion(isUTF8);
    }

     public void checkStartTag() throws IOException, EncoderException {
         if (mCloseStartTag) {
             closeStartTag ();
         }
     }

     /**
      * The XML namespace URI always maps to prefix "xml" and is recorded locally without writing a
      * declaration. A null URI yields null, and a URI already in scope reuses its declaration.
      * Otherwise a prefix is generated from mUnspecifiedPrefix and the counter: with base "b" the
      * first two are "b0" and "b1". The new declaration is pushed at the current nesting level and
      * written into the open start tag.
      */
     public XNamespace declareNamespace (String uri)
        throws IOException, EncoderException {
        XNamespace nsdecl;
        if ("http://www.w3.org/XML/1998/namespace".equals (uri)) {
            nsdecl = new XNamespace (uri, "xml");
            mLocalNamespaces.addNamespace (mNestingLevel, nsdecl);
            return nsdecl;
        }
        if (uri != null) {
            nsdecl = getNamespace(uri);
            if (nsdecl != null) {
                return nsdecl;
            }
        } else {
            return null;
        }

        String prefix = mUnspecifiedPrefix;


        nsdecl = new XNamespace(uri, prefix + "" + mUnspecifiedPrefixIndex++);
        mLocalNamespaces.addNamespace (mNestingLevel, nsdecl);

        // write the generated namespace declaration
        writeNamespaceDeclaration (nsdecl);
        return nsdecl;
    }

    /**
     * The declaration is pushed to the local scope only when its URI is not already known, but it
     * is written to the start tag in both cases.
     */
    public void declareNamespace (XNamespace nsdecl)
        throws IOException, EncoderException {

        // look up by URI only
        XNamespace ns = getNamespace (nsdecl.getURI());
        if (ns == null) {
            mLocalNamespaces.addNamespace (mNestingLevel, nsdecl);	
        }

        writeNamespaceDeclaration(nsdecl);
    }

    public void emptyElement(String localname,
                             XNamespace namespace)
	throws IOException, MetadataException, EncoderException
    {
        if (mCloseStartTag) {
            closeStartTag ();
        }

        //Turn-off character substitutions when emitting an empty element
        int replaceCtl = getReplacementFilter ();
        setReplacementFilter (0);	
        write ('<');
        writeQName(namespace, localname);
        write ('/');
        write ('>');
        setReplacementFilter (replaceCtl);	
        flushBuffer();
    }

    /**
     * Reuses the in-scope prefix for the namespace URI when one exists; otherwise writes the given
     * prefix and declares it on this element alone, without adding it to the local scope.
     */
    public void emptyElementCheckNamespace(String localname,
                             XNamespace namespace)
	throws IOException, MetadataException, EncoderException
    {
        if (mCloseStartTag) {
            closeStartTag ();
        }
        XNamespace remoteNs = null;
        if (namespace != null) {
            remoteNs = getNamespace (namespace.getURI());
        }       

        //Turn-off character substitutions when emitting an empty element
        int replaceCtl = getReplacementFilter ();
        setReplacementFilter (0);	
        write ('<');
        if (remoteNs != null) {
            writeQName(remoteNs, localname);
        } else {
            writeQName(namespace, localname);
        }
        if ((remoteNs == null) && (namespace != null)) {
            // declare the namespace on this element
            writeNamespaceDeclaration (namespace);
       }
        write ('/');
        write ('>');
        setReplacementFilter (replaceCtl);	
        flushBuffer();
    }

        /**
         * Writes the closing quote and sets mCloseStartTag again, so the next content or end tag
         * closes the start tag.
         */
        public void endAttribute(String localname, XNamespace namespace) throws IOException {
         write (mQuoteForEndAttribute);
         mCloseStartTag = true;
         setReplacementFilter(0);
    }

    public void endDocument()
        throws IOException  {
        flushBuffer();
    }

    /**
     * Ends the local namespace scope first, so declarations made on this element are dropped
     * before the parent continues.
     */
    public void endElement(String localname, XNamespace namespace) 
        throws IOException, MetadataException, EncoderException {
        mLocalNamespaces.endScope (mNestingLevel);

        // When content already closed the start tag, or this level has embedded values, a pending
        // embedded value is written first. The nesting level is lowered before newline so the end
        // tag is indented at the parent's depth.
        if (!mCloseStartTag || mEmbedValues.levelHasEmbedValues(mNestingLevel)) {
            if (mEmbedValues.levelHasEmbedValues(mNestingLevel)) {
                //Write Embedded Value
                mEmbedValues.writeEmbedValue(this, mCoder);    
            }
            if (!mCloseStartTag) {
                mNestingLevel--;
                newline();
                write ('<');
                write ('/');
                writeQName(namespace, localname);
                closeEndTag();
            } else {
                closeAndEndStartTag(localname, namespace);
            }
        } else {
        	   closeAndEndStartTag(localname, namespace);
        }	    	
        // After the level drops, embedded values pushed for the child level are popped.
        if (mEmbedValues.levelHasEmbedValues(mNestingLevel + 1)) {
            mEmbedValues.pop();
        }
        flushBuffer(); 
    }

    /**
     * Ends an element whose start tag is still open. A pending comment is written through
     * piOrComment, which closes the start tag, so a full end tag follows. With embedded values
     * whose next entry is not empty, '>' and that value are written. Only when the tag is still
     * open at the end is it collapsed to '/>'; any other path writes '</name>'.
     */
    private void closeAndEndStartTag(String localname, XNamespace namespace) throws IOException, MetadataException, EncoderException {
    	boolean needTag = false;
    	if (piOrCommentBeforeValue != null) {
	       	String pioc = piOrCommentBeforeValue;
	        piOrCommentBeforeValue = null;
	       	piOrComment(pioc);
	        needTag = true;
	    }
	    else {
	   	   	if (mEmbedValues.levelHasEmbedValues(mNestingLevel)) {
	            if (!mEmbedValues.nextEmpty()) {
	                //Close start tag            	
        	        mCloseStartTag = false;
        	        write('>');
        	        mEmbedValues.writeEmbedValue (this, mCoder);
	            }
        	    needTag = false;
       	   	}
        }
	if (mCloseStartTag) {
            write ('/');
            write ('>');
            mCloseStartTag = false;
            --mNestingLevel;
            newline();
        }
        else {
        	--mNestingLevel;
            needTag = true;
        }
        if (needTag) {
        	newline ();
            write ('<');
            write ('/');
            writeQName(namespace, localname);
            closeEndTag();
        }
    }

    private void closeEndTag() throws IOException, MetadataException, EncoderException {
        write ('>');            
        newline ();	
        // Filter 7 applies to whatever follows the end tag.
        setReplacementFilter (7);
    }

    /**
     * A pending comment is written after '>' and the newline, then cleared, and the filter is set
     * to 7 for content.
     */
    private void closeStartTag() throws IOException, EncoderException {
        write('>');
        // don't supress newline here
        newline();
        mCloseStartTag = false;
        if (piOrCommentBeforeValue != null) {
            piOrComment(piOrCommentBeforeValue);
            piOrCommentBeforeValue = null;
        }
        setReplacementFilter(7);
    }


    /**
     * Clears bit 0x20 set by startListItem; if no bytes were written since then, the item is empty
     * and an EncoderException is thrown.
     */
    public void endListItem() throws EncoderException 
    {
        //Turn off the list item replacement flag
        setReplacementFilter (getReplacementFilter() & (~0x20));
        if (mListMark == getBytesWritten()) {
            throw new EncoderException(ExceptionDescriptor._xml_empty_list_enc, null);
        }
    }

     /**
      * A null table leaves the previous table and base prefix unchanged.
      */
     public void initNamespaceTable (XNamespace[] nsdecls) {
        if (nsdecls != null) {
            mGlobalNamespaces = nsdecls;
            mUnspecifiedPrefix = findUnspecifiedPrefix ("");
        }       
    }

    public boolean initUTF8Conversion(int options) {
        return setUTF8Conversion ( ((options & EXerWriter.RAW) == 0) && ((options & EXerWriter.HSTRING) == 0) );
    }    

    /**
     *{@inheritDoc}
     */
    @Override
    public boolean isCompact() {
    	return (mCoder != null)? mCoder.isCompact() : false;
    }
    
    /**
     * Indents only when a newline is pending and the current level has no embedded values; the
     * pending flag is cleared in both cases.
     */
    public void newline() throws IOException {
        if (mAddNewline && !mEmbedValues.levelHasEmbedValues(mNestingLevel)) {
            newLineIndent();
        }
        mAddNewline = false;
    }

    /**
     * Flushes buffered output to the previous stream before switching, then resets the
     * per-document state.
     */
    public void open(OutputStream stream) throws IOException {
        flushBuffer();
        mSink = stream;
        piOrCommentBeforeValue = null; 
        mGlobalNamespaces = null;
        mUnspecifiedPrefixIndex = 0;
        mCloseStartTag = false;
        mAddNewline = false;
        mNestingLevel = 0;
    }

    public void piOrComment(String pioc)
        throws IOException, EncoderException {
        if (mCloseStartTag) {
            closeStartTag ();
        }
        int replaceCtl = getReplacementFilter ();
        setReplacementFilter (0);

        if (pioc != null) {
            write (pioc);
            newline();
        }
        setReplacementFilter (replaceCtl);
    }

    /**
     * Embedded values are tied to the current nesting level.
     */
    public void pushEmbedValues (AbstractContainer embeds) {
        mEmbedValues.push (embeds, mNestingLevel);
    }

    public void pushPiOrCommentBeforeValue(String piOrComment) {
        piOrCommentBeforeValue = piOrComment;
    }

    /**
     * The prolog is written with the filter at 0, then the saved filter is restored.
     */
    public void setXMLProlog(String xmlProlog)
        throws IOException, EncoderException {
    	     int replaceCtl = getReplacementFilter ();
         setReplacementFilter (0);
         if (xmlProlog != null) {
            write (xmlProlog);
            newline();
         }
    	     setReplacementFilter (replaceCtl);
    }
    
    public void startAttribute(String localname,  XNamespace namespace) throws IOException, EncoderException {
        startAttribute(localname, namespace, cDEFAULT_QUOTE_STYLE);     
    }

    /**
     * Clears mCloseStartTag so the attribute value written next goes inside the quotes instead of
     * closing the tag. Filter 87 is used for double quotes and 79 for any other quote.
     */
    public void startAttribute(String localname,
                               XNamespace namespace,
                               char quote) throws IOException, EncoderException
    {
        write (' ');
        writeQName(namespace, localname);

        write ('=');
        write (quote);
        mCloseStartTag = false;
        mQuoteForEndAttribute = quote;

        setReplacementFilter (quote == '"'? 87 : 79);
    }

    public void startAttribute(String localname,
                               String namespace,
                               char quote)
        throws IOException, EncoderException
    {
        // The namespace is resolved or declared first, so a new declaration lands in the start tag
        // before the attribute name.
        XNamespace rns = declareNamespace (namespace);
        startAttribute (localname, rns, quote);	    	
    }
   
    public void startDocument ()
    {
    }

    /**
     * Closes the parent's open tag, writes a pending embedded value for the parent level, then
     * opens this tag one level deeper and leaves it open. Only the root element (level 1) receives
     * the global declarations.
     */
    public void startElement(String localname, XNamespace namespace) 
        throws IOException, MetadataException, EncoderException {
        if (mCloseStartTag) {
            closeStartTag ();
        }
        setReplacementFilter (0);
        if (mEmbedValues.levelHasEmbedValues(mNestingLevel)) {
            mEmbedValues.writeEmbedValue(this, mCoder);                 
        }
        newline ();
        mNestingLevel++;
        write ('<');
        writeQName(namespace, localname);

        if ((mNestingLevel == 1) && (mGlobalNamespaces != null)) {
            for (int i = 0; i < mGlobalNamespaces.length; ++i) {
                writeNamespaceDeclaration (mGlobalNamespaces[i]);
            }
        }
       
        mCloseStartTag = true;
	}
            
    public void startListItem() throws IOException, EncoderException 
    {
        // Records the byte count so endListItem can detect an empty item, and sets filter bit
        // 0x20.
        mListMark = getBytesWritten();
        //Turn on the list item replacement flag
        setReplacementFilter (getReplacementFilter() | 0x20);
    }
    
    public boolean useEmbedValues() {
        return mEmbedValues.levelHasEmbedValues(mNestingLevel);
    }

     /**
     *{@inheritDoc}
     */
    @Override
    public boolean whitespacesNotSignificant() {
        return !mEmbedValues.levelHasEmbedValues(mNestingLevel);
    }

    /**
     * Writes the text with the replacement filter at 0 and restores the saved filter afterwards.
     */
    public void wildcard(String v, int options)
    throws IOException, EncoderException, MetadataException {
        if (mCloseStartTag) {
            closeStartTag ();
        }
        int replaceCtl = getReplacementFilter ();
        setReplacementFilter (0);
        characters(v, options);	    		
        setReplacementFilter (replaceCtl);	    	
    }
    
    public void wildcard(int v[], int options)
    throws IOException, MetadataException, EncoderException {
        if (mCloseStartTag) {
            closeStartTag ();
        }
    }

    public void writeEncoding(byte[] bb, 
                              int offset, int length)
        throws IOException, EncoderException, MetadataException {
        if (mCloseStartTag) {
            closeStartTag ();
        }
    	writeEncoding(bb, offset, length, true);
 
    }

    public void writeListSeparator() 
        throws IOException, MetadataException, EncoderException {
    	characters(cLIST_SEPARATOR);
    }

    /**
     * The prefix is omitted for an empty prefix, giving a default namespace declaration. The
     * filter is raised by one only while the URI is written.
     */
    public void writeNamespaceDeclaration(XNamespace namespace) 
        throws IOException, EncoderException {
        write (' ');
        write ("xmlns");
        if (namespace.getPrefix() != "") {
            write (':');
            write (namespace.getPrefix());
        }

        write('=');
        write('"');
        //Adjust the replacement filter while writing the URI
        int replaceCtl = getReplacementFilter ();
        setReplacementFilter (replaceCtl + 1);	    		
        write (namespace.getURI());
        setReplacementFilter (replaceCtl);
        write ('"');
    }  

    /**
     * A null namespace or an empty prefix gives an unqualified name.
     */
    public void writeQName (XNamespace namespace,   String localname) 
        throws IOException, EncoderException {
        if (namespace != null) {
            if (namespace.getPrefix() != "") {
                write(namespace.getPrefix());
                write(':');
            }
        }
        write(localname);
    }

    /**
     * A URI that is not in scope throws a generic Exception.
     */
    public void writeQName(String uri, String localname) 
        throws IOException, Exception {
        if (uri != null) {
            XNamespace namespace = getNamespace(uri);
            if (namespace == null) {
                throw new Exception("Internal Error");
	        }
            if (namespace.getPrefix() != "") {
                write(namespace.getPrefix());
                write(':');
            }
        }
        write(localname);
    }

    public void writeQNameContent(String uri, String localname) 
        throws IOException, Exception {
        if (mCloseStartTag) {
            closeStartTag ();
        }	    	
        writeQName(uri,localname);
    }	
	
    /******************************** UTILITY FUNCTION ***************************************/
    private String findUnspecifiedPrefix(String base) {
        // find an unused prefix
        boolean found;
        String pfx;
        mSeed = 0;
        for(;;) {
		        pfx = base + generateString ();
            if (pfx.equals("a") || pfx.equals("xml")) {
                continue;
            }
            found = true;
            for (int i = 0; i < mGlobalNamespaces.length; i++) {
                if(mGlobalNamespaces[i].getPrefix().length() >= (pfx.length() + 1)) {
                    if (pfx.equals(mGlobalNamespaces[i].getPrefix().substring(0, pfx.length()))) {
                        // collision
                        found = false;
                        break;
                    }
                }
            }
            if (found) break;
        }
        return pfx;
    }

    private String generateString() {
        StringBuffer ns = new StringBuffer(33);
        boolean nextDigit = true;
        int compuint;
        int num;

        // Seeds below 26 are raised to 26, so the first value is "a". Each pass appends the low
        // base-26 digit; the loop stops once the remaining quotient is below 26, and that quotient
        // is not emitted. Seeds 26 to 51 give "a" to "z".
        if(mSeed < cTOTAL_CHARS) mSeed = cTOTAL_CHARS;
        num = mSeed; // value to work on
        while (true) {

            compuint = num % cTOTAL_CHARS; // compute one uint digit

            if (compuint != (cTOTAL_CHARS - 1)) nextDigit = false;

            ns.append((char) (compuint + cFIRST_CHAR));

            num = num/cTOTAL_CHARS;

            if (num < cTOTAL_CHARS) break;
        }
        ++mSeed;
        // When every emitted digit was 'z', the seed jumps: after "z" (seed 51) it becomes 52 / 2
        // * 26 = 676, which yields "aa".
        if (nextDigit) {
            mSeed /= 2;
        mSeed *= cTOTAL_CHARS;
        }
        return ns.reverse().toString();
    }

    /**
     * Local declarations are searched newest first, then the global table; the first URI match
     * wins, and null means the URI is unknown.
     */
    private XNamespace getNamespace(String uri) {
        XNamespace ns;
        int i;

        if (uri == null) {
            return null;
        }
        if (mLocalNamespaces != null) {
            ns = mLocalNamespaces.getNamespaceForUri (uri);
            if (ns != null) return ns;
        }

        if (mGlobalNamespaces != null) {        
        		for (i = 0; i < mGlobalNamespaces.length; ++i) {
            	if (mGlobalNamespaces[i].getURI().equals(uri)) {
                return mGlobalNamespaces[i];
            	}
            }
        }
        return null; // returns namespace decl for the uri
    }

    /**
     * Stack of declared namespaces, with parallel arrays holding each declaration and the nesting
     * level it was made at.
     */
    private class LocalNamespaces {
         //namespaces & scope are not related, scope is linked to nestingLevel
       public XNamespace[] mNamespaces;
       public int[]        mScope;
       public int mTop;
       public static final int cINITIAL_SIZE = 8;
       public static final int cINCREMENT = 8;
    
       public LocalNamespaces () {
           mTop = 0;
         mNamespaces = new XNamespace[cINITIAL_SIZE];
           mScope = new int[cINITIAL_SIZE];
       }

       public void addNamespace (int nestingLevel, XNamespace ns) {
           // When full, both arrays grow by 8 and the existing entries are copied over.
           if (mTop == mNamespaces.length) {
                XNamespace[] tmpNS = new XNamespace[mTop + cINCREMENT];
                int [] tmpScope = new int[mTop + cINCREMENT];
                System.arraycopy (mScope, 0, tmpScope, 0, mTop);
                System.arraycopy (mNamespaces, 0, tmpNS, 0, mTop);
           mNamespaces = tmpNS;
                mScope = tmpScope;
            }
            mScope[mTop] = nestingLevel;
            mNamespaces[mTop++] = ns;
        }

        // discard discardable namespaces
        public void endScope (int nestingLevel) {
            while(mTop > 0) {                
                if (mScope[mTop - 1] == nestingLevel) {
                    mNamespaces[--mTop] = null;
                } else {
                    break;
                }
            } 
            mUnspecifiedPrefixIndex = mTop;
        }

        public XNamespace getNamespaceForUri (String uri) {
            // Searches from the top so an inner declaration hides an outer one for the same URI.
            for (int i = mTop - 1; i >= 0; --i) {
                if (uri.equals(mNamespaces[i].getURI())) {
                    return mNamespaces[i];
                }
            }
            return null;
        }
    }
}
