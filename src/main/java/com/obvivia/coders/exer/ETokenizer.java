package com.obvivia.coders.exer;

import com.obvivia.coders.DecoderException;
import com.obvivia.metadata.XNamespace;

import java.io.EOFException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;

/**
 * Provides parsing of XML tokens with a slightly simplified structure
 * compared to what a SAX parser provides.  It is used by the XER decoders.
 */
public class ETokenizer {

    // token kinds

    public static final int XML_DECLARATION = 1;
    public static final int PI               = 2;
    public static final int COMMENT          = 3;
    public static final int START_ELEMENT    = 4;
    public static final int END_ELEMENT      = 8;
    public static final int EMPTY_ELEMENT    = 9;
    public static final int CHAR             = 6;
    public static final int CHARS            = 7;

    /**
     * Kind for markup that is not a tag, comment, PI, CDATA or DTD. Token kinds skip 5 and share
     * numbers with the state codes below, so a kind and a state must never be compared or passed
     * for one another.
     */
    public static final int OTHER_MARKUP     = 10;

    // token elements - special characters

    public static final int EOF   = -1;
    public static final int TAB   = 9;
    public static final int LF    = 10; // line feed
    public static final int CR    = 13; // carriage return
    public static final int SPACE = 32;

    // states of the tokenizer

    public static final int cCOMMENT                    = 1;
    public static final int cPI                         = 2;
    public static final int cXML_DECL                   = 3;
    public static final int cCDATA                      = 4;
    public static final int cMARKUP                     = 5;
    public static final int cCHARACTERS                 = 6;
    public static final int cWHITESPACE                 = 7;
    public static final int cCHAR_ESCAPE                = 8;
    public static final int cSTART_TAG                  = 9;
    public static final int cSTART_TAG_E_NAME           = 10;
    public static final int cSTART_TAG_E_NAME_READ      = 11;
    public static final int cSTART_TAG_A_NAME           = 12;
    public static final int cSTART_TAG_A_NAME_READ      = 13;
    public static final int cSTART_TAG_A_EQUAL_READ     = 14;
    public static final int cSTART_TAG_A_READ_VALUE     = 15;
    public static final int cEMPTY_TAG                  = 16;
    public static final int cEMPTY_TAG_E_NAME           = 17;
    public static final int cEMPTY_TAG_E_NAME_READ      = 18;
    public static final int cEMPTY_TAG_A_NAME           = 19;
    public static final int cEMPTY_TAG_A_NAME_READ      = 20;
    public static final int cEMPTY_TAG_A_EQUAL_READ     = 21;
    public static final int cEMPTY_TAG_A_READ_VALUE     = 22;
    public static final int cEND_TAG                    = 23;
    public static final int cEND_TAG_E_NAME             = 24;
    public static final int cEND_TAG_E_NAME_READ        = 25;
    public static final int cATTRIBUTE_CHARACTERS       = 26;
    public static final int cUSE_UNION_CHARACTERS       = 27;

    // decoder flags

    public static final int cREPORT_WHITESPACE  = 0x00000001;
    public static final int cREPORT_COMMENT     = 0x00000002;
    public static final int cREPORT_PI          = 0x00000004;
    public static final int cREPORT_MARKUP      = 0x00000008;
    public static final int cCONSOLIDATE_CHARS  = 0x00000010;
    public static final int cREPLACE_WHITESPACE = 0x00000020;
    public static final int cCOLLAPSE_WHITESPACE= 0x00000040;
    public static final int cWS_SEPARATED_LIST  = 0x00000080;
    /**
     * Flags are bits combined with OR and are passed to nextToken on each call, so they may change
     * from one call to the next.
     */
    public static final int cSKIP_CONTENTS      = 0x00000100;

    // buffer sizes

    public static final int cDEFAULT_BUFFER_SIZE = 2048;
    /**
     * Buffers grow linearly by this many characters.
     */
    public static final int cDEFAULT_INCREMENT   = 128;

    // XML namespace name

    public static final String  cXML_NAMESPACE = "http://www.w3.org/XML/1998/namespace";

    /**
     * Names of the control characters, indexed by character code.
     */
    public static final String[] ctlEscapes = {
        "nul", "soh", "stx", "etx", "eot", "enq", "ack", "bel", "bs", null, null,
        "vt", "ff", null, "so", "si", "dle", "dc1", "dc2", "dc3", "dc4", "nak", "syn", "etb", "can", "em", "sub",
        "esc", "is4", "is3", "is2", "is1"
    };

    /**
     * Marker namespace for prefixed attributes whose prefix is not
     * resolved yet.
     */
    public static XNamespace UNRESOLVED_NS = new XNamespace(null, null);


    /**
     * Helper class to support string literals; provides some miminal
     * string operations on a part of a given character array.
     */
    public static class Chars {
        /**
         * A view onto a shared buffer; nothing is copied until toString or substring is called.
         */
        public char[] mData;
        public int    mStart;
        public int    mLength;

        /**
         * Returns the buffer which holds the value.
         */
        public char[] getData()
        {
            return mData;
        }

        /**
         * Returns the number of characters in the value.
         */
        public int getLength()
        {
            return mLength;
        }

        /**
         * Returns an offset in the buffer where the value begins.
         */
        public int getStart()
        {
            return mStart;
        }

        /**
         * Sets the length of the value.  For internal use
         * only.
         */
        public void setLength(int i)
        {
            mLength = i;
        }

        /**
         * Sets the offset of the value's starting character.
         * For internal use only.
         */
        public void setStart(int i)
        {
            mStart = i;
        }

        /**
         * Assigns value to the Chars
         * for internal use only.
		 * @param c is a chars buffer with 
		 * 			value to be assigned
     	 * @param i is an offset
		 * @param j is a length
         */
        public void setValue( char[] c, int i, int j )
        {
            mData = c;
            mStart = i;
            mLength = j;
        }


        /**
         * Returns the substring from offset start to the end of the value.
         * @param start is the starting offset.
         */
        public String substring(int start)
        {
            // start is relative to the value, not to the buffer.
            return new String( mData, mStart + start, mLength-start );
        }

        /**
         * Returns the substring from offset start up to, but not
         * including, the offset given by the second parameter.
         * @param start is the starting offset.
         * @param length is the ending offset.
         */
        public String substring(int start, int length)
        {
            // length is an end offset relative to the value start, so substring(0, 3) of "abcd"
            // gives "abc".
            return new String( mData,
                               mStart + start,
                               length - start );
        }
	
        /**
         * Creates a string corresponding to the internal character
         * array.  This method creates a new string instance of the length
         * corresponding to the actual value and can be expensive.
         */
        public String toString()
        {
            return new String( mData, mStart, mLength );
        }

    }


    /**
     * Helper class holding the most recently parsed tag and its
     * attributes.
     */
    public static class Tag {

        public static final int cINCREMENT = 8;
        public static final int cINITIAL_SIZE = 8;

        /**
         * Attribute i has its name at 2*i and its value at 2*i+1 in mAttrInfo. The other arrays
         * are indexed by i.
         */
        public Chars[]     mAttrInfo;
        public XNamespace[] mAttrNS;
        public char []      mAttrQuotes;
        public int          mNumAttributes;

        public Chars  mName = new Chars();
        public int    mColon = -1; // position of a colon within the name, -1 if missing
        public XNamespace mNamespace;
		public int		mKind;

        public Tag () {
            this.mAttrInfo = new Chars[cINITIAL_SIZE * 2];
            this.mAttrNS = new XNamespace[cINITIAL_SIZE];
            this.mAttrQuotes = new char[cINITIAL_SIZE];
        }

        /**
         * Internal: Adds an attribute name and value.  This
         * method is used by the ETokenizer class.  The name keeps its
         * prefix unless a colon is given and the namespace is already
         * resolved.
         */
        public void addAttribute( char[] buf,
                           int ns,
                           int nsLen,
                           int colon,
                           int vs,
                           int vt,
                           XNamespace type,
                           int quote )
            throws IOException
        {
            boolean qualified;

            // Only a resolved prefixed name is stored without its prefix. Names marked
            // UNRESOLVED_NS keep the prefix so resolveAttributeNames can read it.
            qualified = (colon != -1 && type != ETokenizer.UNRESOLVED_NS);

            // Grows by 8 entries when full; mAttrInfo always stays twice as long as the other
            // arrays.
            if (mNumAttributes == mAttrNS.length) { // need to expand
                int len = mAttrNS.length + cINCREMENT;
                Chars[] tmpInfo = new Chars[len * 2];
                XNamespace[] tmpNS = new XNamespace[len];
                char[] tmpQuotes = new char[len];

                System.arraycopy(mAttrInfo, 0, tmpInfo, 0, mNumAttributes * 2);
                System.arraycopy(mAttrNS, 0, tmpNS, 0, mNumAttributes);
                System.arraycopy(mAttrQuotes, 0, tmpQuotes, 0, mNumAttributes);
                mAttrInfo = tmpInfo;
                mAttrNS = tmpNS;
                mAttrQuotes = tmpQuotes;
            }


            int n_i, v_i;

            n_i = mNumAttributes * 2;
            v_i = n_i + 1;

            // Chars objects are reused across tags, because clearAttributes resets only the count.
            if (mAttrInfo[n_i] == null) {
                mAttrInfo[n_i] = new Chars();
            }
            int nameStart = qualified ? colon + 1 : ns;
            // For "p:id" at ns 10 with the colon at 11, the local name starts at 12 and is 4 - (11
            // - 10 + 1) = 2 characters long.
            int nameLen = qualified ? nsLen - (colon - ns + 1) : nsLen;

            // The name is stored first because the duplicate check reads it. The entry is counted
            // only at the end, so it is never compared with itself. Matching uses namespace
            // identity plus the name text, and unresolved names are compared with their prefix.
            mAttrInfo[n_i].setValue( buf, nameStart, nameLen );


            // check if attribute is repeated
            if ( getAttributeIndex( type, mAttrInfo[n_i].toString() ) != -1 ) {
            	throw new IOException("The name of attribute is repeated: " +
                            mAttrInfo[n_i].toString());
            }

            if (mAttrInfo[v_i] == null) {
                mAttrInfo[v_i] = new Chars();
            }
            // Name and value point into the tokenizer's buffer and stay valid only until that
            // buffer is reused for later tokens.
            mAttrInfo[v_i].setValue( buf, vs, vt );

            mAttrNS[mNumAttributes]= type;
            mAttrQuotes[mNumAttributes]= (char)quote;
            mNumAttributes++;
        }


        /**
         * Only the count is reset; the Chars objects are kept for reuse.
         */
        public void clearAttributes()
        {
            mNumAttributes = 0;
        }

        /**
         * Returns index of the attribute in the array.
		 *
		 * @param nspace is a namespace object
	     * @param qname is the attribute name
		 *
		 * @return index value of the attribute, -1 if not found.
         */
        public int getAttributeIndex(XNamespace nspace, String qname)
        {
            for (int i = 0; i < mNumAttributes; i++)
                if (nspace == mAttrNS[i] && qname.equals(mAttrInfo[ 2 * i ].toString()))
                    return i;
            return -1;
        }

        /**
         * Returns the name of an attribute.
		 * @param index is the index of attribute
	     */
        public String getAttributeName(int index)
        {
            if (index < mNumAttributes)
                return mAttrInfo[ 2 * index ].toString();
            else
                throw new ArrayIndexOutOfBoundsException();
        }

        /**
         * Returns a character value of an attribute's name.
		 * @param index is the index of attribute
	     */
    	public Chars getAttributeNameChars(int index)
        {
            if (index < mNumAttributes)
                return mAttrInfo[ 2 * index ];
            else
                throw new ArrayIndexOutOfBoundsException();
        }

        public XNamespace getAttributeNamespace(int index)
        {
            if (index < mNumAttributes)
                return mAttrNS[index];
            else
                throw new ArrayIndexOutOfBoundsException();
        }

        /**
         * Retruns a quote character used by an attribute.
		 * @param index is the index of attribute
	     */
        public char getAttributeQuote(int index)
        {
            if (index < mNumAttributes)
                return mAttrQuotes[index];
            else
                throw new ArrayIndexOutOfBoundsException();
        }

        /**
         * Returns a character value of the attribute's value
		 * @param index is the index of attribute
	     */
        public String getAttributeValue(int index)
        {
            if (index < mNumAttributes)
                return mAttrInfo[ 2 * index + 1 ].toString();
            else
                throw new ArrayIndexOutOfBoundsException();
        }

        /**
         * Returns a character value of an attribute's value
		 * @param index is the index of attribute
	     */
        public Chars getAttributeValueChars(int index)
        {
            if (index < mNumAttributes)
                return mAttrInfo[ 2*index + 1 ];
            else
                throw new ArrayIndexOutOfBoundsException();
        }

        /**
         * Returns the kind of tag.
		 *
		 * @return kInd, possible token: EMPTY_ELEMENT                  = 9,
		 * START_ELEMENT                  = 4,
		 * END_ELEMENT                    = 8
		 */
		public int getKind()
        {
            return mKind;
        }

        /**
         * Returns local name of the tag.
		 *
		 * @return string value is the local name
		 */
		public String getLocalName()
        {
            if (mColon == -1) // not namespace qualified
                return mName.toString();

            return mName.substring( mColon + 1 ); // get name local part
        }

        /**
         * Returns full name of the tag.
		 */
    	public String getName()
        {
            return mName.toString();
        }

        /**
         * Returns the <code>XNamespace</code> instance corresponding
         * to the namespace URI and prefix specified within the tag.
         *
         * @return namespace is the namespace object
         */
        public XNamespace getNamespace()
        {
            return mNamespace;
        }

        /**
         * Returns the prefix of the tag name, or null if the name has no prefix.
         */
        public String getPrefix()
		{
            if (mColon == -1)
				return null;

            return mName.substring( 0, mColon );
        }

        /**
         * Method returns number of attributes
		 * @return number of attributes
         */
        public int numberOfAttributes()
        {
            return mNumAttributes;
        }

		/**
		 * Sets the namespace for the attribute.
		 * @param index  index of the array where namespace to be set
		 * @param ns namespace
	     */
        public void setAttributeNamespace(int index, XNamespace ns)
        {
            if (index < mNumAttributes)
                mAttrNS[ index ] = ns;
            else
                throw new ArrayIndexOutOfBoundsException();
        }

        /**
         * Internal: Sets tag's kind to the value specified.
		 * 
		 * @param newkind the new kind of object
		 *
         * @see ETokenizer#START_ELEMENT
         * @see ETokenizer#EMPTY_ELEMENT
         * @see ETokenizer#END_ELEMENT
         */
        public void setKind(int newkind)
        {
            mKind = newkind;
        }

		/**
		 *Internal: Sets a local name of a tag.
		 * @param buf contains the character name arary
		 * @param off is the offset of the buff to read from
		 * @param len is the length
		 */
		public void setLocalName(char []buf, int off, int len)
        {
            mName.setValue( buf, off, len );
        }

        /**
         * Internal: A utility method used to set a local name including
         * a colon.  Used by the ETokenizer class.
		 *
       	 * @param buf contains the character name array
		 * @param nameStart is the start of the character name array
		 * @param nameBufPos is the current position in the name array
		 * @param colonPos is the position of the colon inside the name array
         */
        public void setName( char []buf, int nameStart, int nameBufPos, int colonPos )
        {
             // nameBufPos is used as the length. Callers start the name at offset 0, where the end
             // position equals the length.
             mName.setValue( buf, nameStart, nameBufPos );
            // mColon is relative to the name, and a colon in its first position is not treated as
            // a prefix separator.
            if ( colonPos > nameStart )
                mColon = colonPos - nameStart;
            else
                mColon = -1;
        }

        /**
         * Internal: Used by ETokenizer to set a namespace for a tag.
		 * This method should be called when prefix of the tag is resolved.
		 * @param ns is the namespace
         */
        public void setNamespace(XNamespace ns)
        {
            mNamespace = ns;
        }

        /** 
		 * Returns the string reprentation of the tag.
		 * @return string value which depends on kind of tag
		 */
        public String toString()
        {
            StringBuffer buf = new StringBuffer();
            switch(mKind) {
                case START_ELEMENT:
                    buf.append( "<" );
                    buf.append( getName() );
                    buf.append( ">" );
                    break;
                case EMPTY_ELEMENT:
                    buf.append( "<" );
                    buf.append( getName() );
                    buf.append( "/>" );
                    break;
                case END_ELEMENT:
                    buf.append( "</" );
                    buf.append( getName() );
                    buf.append( ">" );
                    break;
                default:
                    return "";
            }
            return buf.toString();
        }
    }


    /**
     * Class to support scoping of namespaces for the scanner.
     */
    public static class Namespaces {

        public static final int cINITIAL_SIZE = 8;
        public static final int cINCREMENT    = 8;

        /**
         * The xml default namespace object, if defined.
         */
        public XNamespace mDefault;

        /**
         * The number of entries with the xml default namespace defined.
         */
        public int mNumDefaultNS;

        /**
         * A mapping between uris, produced by the scanner, and actual
         * namespace objects.
         */
        public Hashtable mKnownNamespaces;

        /**
         * Stack of declarations: entry i is a prefix (null for the default namespace) with its
         * XNamespace. A scope boundary is an entry with a null XNamespace whose prefix slot holds
         * the element name. mTop is the number of entries in use.
         */
        public String[] mPrefix;
        public XNamespace[] mNS;
        public int mTop;


        public Namespaces () {
            mDefault = null;
            mNumDefaultNS = 0;
            mKnownNamespaces = new Hashtable(); 
            mPrefix = new String[cINITIAL_SIZE];
            mNS = new XNamespace[cINITIAL_SIZE];
            mTop = 0;

        }

        public void addEntry( String prefix, XNamespace uri )
        {
            // Grows by 8 entries when full.
            if (mTop == mNS.length) { // need to expand
                int newSize = mTop + cINCREMENT;
                String[] tmpPrefix = new String[newSize];
                XNamespace[] tmpNS = new XNamespace[newSize];

                System.arraycopy(mPrefix, 0, tmpPrefix, 0, mTop);
                System.arraycopy(mNS, 0, tmpNS, 0, mTop);

                mPrefix = tmpPrefix;
                mNS = tmpNS;
            }

            mPrefix[mTop] = prefix;
            mNS[mTop++] = uri;
        }

        /**
         * Opens a new scope: pushes a boundary entry holding the
         * element name.
         */
        public void beginScope(String name)
        {
            // add a virtual prefix which denotes a scope boundary.
            addEntry( name,null );
        }

        /**
         * Pops the namespace entries above the topmost scope boundary.
         */
        public void clearNamespaceInScope()
        {
            while (mTop > 0 && mNS[mTop - 1] != null) {
                mTop--;
                if ( mPrefix[mTop] == null ) {
                    mDefault = null;
                    mNumDefaultNS--;
                }
            }

            if ( (mDefault == null) && mNumDefaultNS > 0 ) {
                for (int i = mTop - 1; i >= 0; i--) {
                    if ( mNS[i] != null && mPrefix[i] == null ) {
                        mDefault = mNS[i];
                        if(mDefault == XNamespace.cNo_namespace) {
                            mDefault = null;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Clears the current scope and returns the associated
         * element name.
         */
        public String endScope()
        {
            if (mTop == 0)
               return null;

            // The top entry is the boundary pushed by beginScope, and its prefix slot holds the
            // element name.
            String name = mPrefix[--mTop]; // move past the boundary
            while (mTop > 0)
             {
                 // A null prefix marks a default namespace declaration, so the default in effect
                 // must be worked out again.
                 if ( mPrefix[mTop] == null ) {
                    mDefault = null;
                    mNumDefaultNS--;
                }
             	mPrefix[mTop] = null;
                mNS[mTop] = null;
                // Entries below the boundary are the declarations made on the start tag itself,
                // because beginScope ran after they were mapped.
                if (mNS[mTop-1] == null) // previous boundary
                    break;
                else
                    // any previous entries belong to this
                    // scope and need to be popped as well.
                --mTop;
            }

            // check for the case of redefined but not currently
            // in scope namespace

            if ( (mDefault == null) && mNumDefaultNS > 0 ) {
                // Use the nearest default declaration still on the stack. An undeclaring xmlns=""
                // maps to cNo_namespace and leaves no default.
                for (int i = mTop - 1; i >= 0; i--) {
                    if ( mPrefix[i] == null ) {
                        mDefault = mNS[i];
                        if(mDefault == XNamespace.cNo_namespace) {
                            mDefault = null;
                        }
                        break;
                    }
                }
            }
						 
            return name;
        }

        public Enumeration enumerateNamespaces()
        {
            return
                new Enumeration() {

                    private int mPos;
                    private int mT;
                    private boolean mFlip;

                    {
                        mPos = 0;
                        // mTop is captured when the enumeration is created.
                        mT = mTop;
                        mFlip = true;

                        // advance to the first element
                        advance();
                    }

                    private void advance()
                    {
                        // stop at the next entry that is still in effect
                        while (mPos < mT) // stop when we run out of prefixes
                            {
                                // An entry is returned only if it is still the one in effect for
                                // its prefix, so boundaries and shadowed declarations are skipped.
                                // The default entry is compared with mDefault by identity.
                                if (mNS[mPos] != null) { // not a scope boundary
                                    if (mPrefix[mPos] == null) { // default uri
                                        if (mNS[mPos] == mDefault)  // test by identity
                                            break;
                                    }
                                    else if (getNamespace(mPrefix[mPos]) == mNS[mPos])
                                        break;
                                }
                                mPos++;
                            }
                    }

                    public boolean hasMoreElements()
                    {
                        return (mPos < mT);
                    }

                    public Object nextElement()
                    {
                        if (!hasMoreElements())
                            throw new NoSuchElementException();
                        Object res = null;

                        // first return the prefix, then the namespace
                        if (mFlip) {
                            res = mPrefix[mPos];
                        }
                        else {
                            res = mNS[mPos];
                            // The position moves on only after the namespace half, so
                            // hasMoreElements stays true between the prefix and its namespace.
                            mPos++;
                            advance();
                        }

                        mFlip = !mFlip;
                        return res;
                    }
                };
        }



        /**
         * Determine if prefix has already been mapped in the current scope.
		 * @param prefix is the string prefix
		 * @return boolean value is the true/false
         */
        public boolean findPrefix( String prefix )
        {
            // look through the list of filled out namespace declarations
            for (int i = mTop - 1; i >= 0; i--) {
                if ( mNS[i] == null ) // rolled back to the current scope's boundary!
                    return false;
                else {
                    if (prefix == null) {
                        if (mPrefix[i] == null) // found the repeated default
                            return true;
                    }
                    else if ( prefix.equals( mPrefix[i] ) )
                        return true;
                }
            }

            return false;
        }

        /**
         * Returns the namespace mapped to a prefix or null if prefix is not defined.
		 * @param prefix is the string prefix
		 * @return <code>XNamespace</code> object is the namespace
         */
        public XNamespace getNamespace(String prefix)
        {
            // A null prefix asks for the default namespace. "xml" is always bound and is never
            // looked up.
            if (prefix == null)
                return mDefault;

            if (prefix.equals("xml"))
                return XNamespace.cXML;

            for (int i = mTop - 1; i >= 0; i--) {
                // Boundary entries have a null XNamespace and an element name as prefix. They must
                // be skipped, or an element name could match a prefix.
                if ( mNS[i] != null && prefix.equals( mPrefix[i] ) )
                    return mNS[i];
            }

            return null;
        }

        /**
         * Return a prefix mapped to a given namespace.
		 * @param ns is the namespace object
		 * @return string value is the prefix
         */
        public String getPrefix( XNamespace ns )
        {
            if ( ns == null )
                return null;

            String uri = ns.getURI();
            for (int i = mTop - 1; i >= 0; i--) {
                // Matches by URI, not by object, and the innermost mapping wins.
                if ( mNS[i] != null && uri.equals( mNS[i].getURI() ) )
                    return mPrefix[i];
            }

            return null;
        }

        /**
         * Return true is no namespaces in scope.
         */
        public boolean isEmpty()
        {
            return ( mTop == 0 );
        }

        /**
         * Register a namespace declaration.
		 * @param prefix is the string prefix
		 * @param uri is the URI value
         */
        public void map( String prefix, String uri )
            throws IOException
        {
            // One XNamespace is kept per URI, and namespaces are compared by identity, so the same
            // URI must always give the same object. A new object takes the prefix of the first
            // declaration of its URI.
            XNamespace ns = (XNamespace)mKnownNamespaces.get(uri);
            if ( ns == null ) {
                // existing namespace not found
                // create a new namespace object
                ns = new XNamespace(uri, prefix);
                mKnownNamespaces.put( uri, ns );
            }

            // findPrefix looks only above the topmost boundary, at declarations already made on
            // the tag being parsed. A nested element may therefore redeclare a prefix.
            if ( findPrefix( prefix ) ) {
                // this prefix is already defined in the current scope
                if (prefix == null) {
                    throw new IOException( "Default namespace defined twice" );
                }
                else
                    throw new IOException( "Namespace prefix defined twice: " + prefix );
            }

            // A declaration that maps a prefix to the namespace it already has is not pushed
            // again.
            if (ns != getNamespace( prefix ))
                addEntry( prefix, ns );

            // xmlns="" yields cNo_namespace once useNamespaces has registered it, and that clears
            // the default.
            if (prefix == null) {
                mDefault = ns;
                if(mDefault == XNamespace.cNo_namespace) {
                    mDefault = null;
                }
                mNumDefaultNS++;
            }
        }




        /**
         * Removes all stored namespaces
         */
        public void reset()
        {
            for (int i = mTop - 1; i >= 0; i--) {
                mPrefix[i] = null;
                mNS[i] = null;
            }
            mTop = 0;
            mDefault = null;
            mNumDefaultNS = 0;

        }

        /**
         * Allows caller to provide a list of known namespaces to map urls
		 *
		 * @param list of namespaces to be encountered
         */
        public void useNamespaces( XNamespace[] list )
        {
            mKnownNamespaces.clear();
            // The empty URI maps to cNo_namespace so that xmlns="" is recognised as removing the
            // default. Namespaces registered earlier are dropped.
            mKnownNamespaces.put("", XNamespace.cNo_namespace);
            for (int i=0;i<list.length;i++) {
                mKnownNamespaces.put( list[i].getURI(), list[i] );
            }
        }

    }




    // Tokenizer values and functions

    public int mState;
    public int mSavedState;

    public int mLine;
    public int mColumn;

    public int mBufPos;
    public char[] mBuffer;

    
    public char[] mBufferedInputBuffer;
    public int mBufferedInputPos;

	public boolean mPushback;
	public boolean mPushbackedEmpty;
	public boolean mPushedbackWScontent;
	
	public int mToken;

    public boolean mEmpty; // reflects the state of the scanned token
	public boolean mWhitespaceContent; // reflects the state of the scanned token

    public boolean mEmptyTag; // whether this empty element's tag,
					 	       // to be used with namespace stack 
    
    /**
     * Set when the last CHARS token was terminated by whitespace
     * rather than by markup.
     */
    public boolean mTerminatedByWhitespace;


    // string data
    public Chars mTStringValue;

    public int mTCharValue;

    // pointer to the most recent parsed tag

    public Tag      mTTag;

    public Namespaces mNSTable;
	
	//keeps track of number of start element tag
    public int mNestingLevel;

    public boolean mDecodingFromAttributeValue;

    
    /**
     * Number of tokens read; informational only.
     */
    public long mTokenCount;

    /**
     * A field to save one character push-back.
     * This field is used within the decoder for doing character look
     * ahead.
     */
    public int mUngetc;

    public boolean mLastWasEscaped;
    public boolean mWasWhitespace;


    /**
    * Used as a flag indicated that the space before saved char
    * should be added
    */
    public boolean mAddSpaceBeforeChar;


    public boolean mReadingAttrvalue;

    /**
     * Value of the attribute currently being decoded.
     */
    public char[] mAttrData;
    public int    mAttrStart;
    public int    mAttrEnd;
    public int    mAttrPos;
    
    /**
     * Maximum number of characters allowed in a character or entity
     * reference; 0 disables the check.
     */
    public int    mMaxEscape;
    
    /**
     * Information about the composite or atomic value of
     * a union.
     */
    public char[] mUnionData;
    public int    mUnionStart;
    public int    mUnionEnd;
    public int    mUnionPos;
    public int	   mUnionSavedState;

    
    // constructor

    public ETokenizer()
    {
        mLine = -1;
        mColumn = -1;
		mPushback = false;
		mPushbackedEmpty = false;
		mPushedbackWScontent = false;

		mToken = -1;
        mEmpty = false;
		mWhitespaceContent = false;
        mEmptyTag = false;
        mTerminatedByWhitespace = false;

		mTStringValue = new Chars();
        mTCharValue = -1;
        mTTag = new Tag();
		mNestingLevel = 0;
    	mNSTable = new Namespaces();
        mDecodingFromAttributeValue = false;
        mTokenCount = 0;
        mUngetc = -1;
        mLastWasEscaped = false;
        mWasWhitespace = false;
        mAddSpaceBeforeChar = false;
        mReadingAttrvalue = false;
        // Default length limit for a reference body, checked in nextToken.
        mMaxEscape = 11;
        mBuffer = new char[cDEFAULT_BUFFER_SIZE];
        mBufferedInputBuffer = new char[cDEFAULT_BUFFER_SIZE];

        resetState();
    }

    // helpers

    /**
     * Test if the decoder skips the check for empty element contents.
     */
    public static final boolean coderSkipsContents(int flags) {
    	return (flags & cSKIP_CONTENTS) != 0;
    }

    /**
     * Test if runs of whitespace should be collapsed into a single space.
     */
    public static final boolean collapseWhitespace(int flags) {
    	return (flags & cCOLLAPSE_WHITESPACE) != 0;
    }

    /**
     * Test if decoder must merge several text chunks into
     * a single contiguous term.
     */
    public static final boolean consolidateChars(int flags) {
    	return (flags & cCONSOLIDATE_CHARS) != 0;
    }

    /**
     * Test if decoder should ignore XML comments.
     */
    public static final boolean ignoreComment(int flags) {
    	return (flags & cREPORT_COMMENT) == 0;
    }

    /**
     * Test if decoder should ignore processing instructions.
     */
    public static final boolean ignorePI(int flags) {
    	return (flags & cREPORT_PI) == 0;
    }

    /**
     * Test if decoder should ignore XML markup not defined in
     * XER and which are not PIs and comments.
     */
    public static final boolean ignoreUnknownMarkup(int flags) {
    	return (flags & cREPORT_MARKUP) == 0;
    }

    /**
     * Test if decoder should ignore whitespace between tags.
     */
    public static final boolean ignoreWhitespace(int flags) {
    	return (flags & cREPORT_WHITESPACE) == 0;
    }

    /**
     * Test if decoder should replace tabs and other whitespace
     * characters with a space character.
     */
    public static final boolean replaceWhitespace(int flags) {
    	return (flags & cREPLACE_WHITESPACE) != 0;
    }

    /**
     * Test if character data is a whitespace separated list whose
     * items are returned one by one.
     */
    public static final boolean wsSeparatedList(int flags) {
    	return (flags & cWS_SEPARATED_LIST) != 0;
    }


    /**
     * Returns the control character code named by the local name of
     * the tag, or -1.  If checkNS is set, the tag must also belong to
     * the ASN.1 namespace.
     */
    public static int specialCharValue( Tag tag, boolean checkNS )
    {
        // When checkNS is set, the tag must carry a namespace.
        if ( checkNS && (tag.getNamespace() == null ||
                         !XNamespace.cASN1.getURI().equals( tag.getNamespace().getURI() ))) {
            return -1;
        }

        String name = tag.getLocalName();
        // The index is the character code: "nul" gives 0 and "is1" gives 31. Codes 9, 10 and 13
        // have no name and are never returned; they are the control characters XML text may hold
        // directly.
        for (int i=0;i<ctlEscapes.length;i++) {
            if ( ctlEscapes[i] != null )
    		    if ( name.equals( ctlEscapes[i] ))
    			    return i;
        }

        return -1;
    }

    /**
     * Handles a parsed attribute: xmlns declarations are registered
     * in the namespace table, other attributes are added to the
     * current tag.
     */
    public void addAttribute( int ns,
                                           int nsLen,
                                           int colon,
                                           int vs,
                                           int vt,
                                           int quote )
        throws IOException
    {
        boolean qualified;
        qualified = colon != -1;

        // special case of "xmlns" namespace
        if ( (!qualified && nsLen == 5)
             || (qualified && (colon - ns) == 5) ) {
    		// Either the whole name or the part before the colon must be "xmlns". For "xmlns:p"
    		// with ns 6, nsLen 7 and colon 11, the prefix is 7 - (11 - 6 + 1) = 1 character long.
    		if( mBuffer[ ns ] == 'x' &&
    			mBuffer[ ns + 1 ] == 'm' &&
    			mBuffer[ ns + 2 ] == 'l' &&
    			mBuffer[ ns + 3 ] == 'n' &&
    			mBuffer[ ns + 4 ] == 's') {

                // get prefix if defined
                String prefix = null;
                if (qualified)
                    prefix = new String( mBuffer, colon + 1,
                                         nsLen - (colon - ns + 1) );

                String uri = new String( mBuffer, vs, vt );

                // The "xml" prefix and the XML namespace may only be bound to each other.
                if (( "xml".equals( prefix ) && !cXML_NAMESPACE.equals( uri )) ||
                    ( cXML_NAMESPACE.equals( uri ) && !"xml".equals( prefix  ))) {
                    readerError("The prefix 'xml' cannot be bound to any namespace other than XML namespace; " +
                                " no other prefix may be bound to this namespace ");
                }

                // mWasWhitespace is set when whitespace was stored in this value, so a namespace
                // URI containing whitespace is rejected.
                if(mWasWhitespace){
                	readerError("Wrong URI value encountered: "+ uri);
                }
                
                try {
                    mNSTable.map( prefix, uri );
                }
                catch (IOException e) {
                    readerError( e.getMessage() );
                }

                // A declaration is not kept as an attribute. Rewinding to its name lets the next
                // attribute overwrite its text.
                mBufPos = ns;

                // we're finished
                return;
            }


        }

        XNamespace type;
        // A prefixed attribute cannot be resolved yet, because the xmlns that declares its prefix
        // may come later in the same tag. resolveAttributeNames handles it once the tag is
        // complete. Unprefixed attributes get no namespace.
        type = qualified ? UNRESOLVED_NS : null;

        try {
            // simply add the attribute
            mTTag.addAttribute( mBuffer,
                                ns,
                                nsLen,
                                colon,
                                vs,
                                vt,
                                type,
                                quote );
        }
        catch (IOException e) {
            readerError( e.getMessage() );
        }
    }


    /**
     * Looks ahead past whitespace, comments and PIs following a
     * start tag to find out if the element is empty, then restores
     * the reader position.
     */
    public void checkIsEmpty( EXerReader scan )
        throws DecoderException, IOException
    {
        scan.savePos();
        int markupState = cCHARACTERS;
        int ch = 0;
        int matchCount = 0;

        while (ch != EOF) {
            ch = getChar( scan );
            switch (markupState) {
            case cCOMMENT:
                if (ch == '>') {
                    // A '>' after at least two '-' ends a comment; the second '-' of "<!--" counts
                    // toward that.
                    if (matchCount >= 2) { // end of comment
                        markupState = cCHARACTERS;
                        matchCount = 0;
                    }
                }
                else if (ch == '-')
                    matchCount++;
                else
                    matchCount = 0;
        		break;

            case cPI:
                if (ch == '>') {
                    // A '>' right after exactly one '?' ends a PI.
                    if (matchCount == 1) { // end of PI
                        markupState = cCHARACTERS;
                        matchCount = 0;
                    }
                }
                else if (ch == '?')
                    matchCount++;
                else
                    matchCount = 0;
                break;

            case cMARKUP: // '<' has been read
                // Reaching "</" means the element holds only whitespace, comments and PIs, so it
                // counts as empty. Any other markup ends the look-ahead with mEmpty unchanged, as
                // does reaching the end of input.
                if ( ch == '!' ) {
                    ch = getChar( scan );
                    if (ch == '-') {
                        markupState = cCOMMENT;
                        break;
                    }
                }
                else if ( ch == '?' ) {
                    markupState = cPI;
                    break;
                }
                else if ( ch == '/' )
                    mEmpty = true;
                ch = EOF; // finished
                break;

            case cCHARACTERS:
                if (EXerChars.isWhitespace( ch ))
                    mWhitespaceContent = true;
            	else if (ch == '<') // start of markup
                    markupState = cMARKUP;
                else
                    ch = EOF; // finished
                break;

            default:
            }

        }

    	// mWhitespaceContent stays set only for an empty element, and tells that whitespace
    	// occurred in that content.
    	if (!mEmpty)
    		mWhitespaceContent = false;

        // The reader goes back to where the look-ahead began.
        scan.restorePos();
    }

    /**
     * Resolves the tag's prefix and its attribute prefixes, then updates the scope stack. kind is
     * a state code (cSTART_TAG, cEND_TAG, cEMPTY_TAG), not a token kind.
     */
    public void completeTag( int kind )
        throws IOException
    {
        String prefix = mTTag.getPrefix();

        // Declarations on this tag were mapped while its attributes were read, so an element may
        // use a prefix declared on itself.
        XNamespace ns = mNSTable.getNamespace(prefix);

        if (prefix != null && ns == null)
            readerError("Namespace '" + prefix + "' is undefined.");

        mTTag.setNamespace( ns );

        // resolve attribute namespaces

        resolveAttributeNames();

        switch (kind) {
        case cSTART_TAG:
            // The xmlns attributes of this tag were mapped while its attributes were read, so its
            // own declarations lie below this boundary. endScope pops the boundary and then those
            // entries, down to the previous boundary.
            mNSTable.beginScope( mTTag.getName() );
            mTTag.setKind( START_ELEMENT );
            break;
        case cEND_TAG:
            // endScope returns the name stored by beginScope. The end tag must repeat it exactly,
            // prefix included.
            String tagName = mNSTable.endScope();
            if (!mTTag.getName().equals(tagName))
                readerError("Expecting end tag for '" + tagName + "'.");

            mTTag.setKind( END_ELEMENT );
            break;
        case cEMPTY_TAG:
            mTTag.setKind( EMPTY_ELEMENT );
            break;
        default:
            throw new IllegalArgumentException("Unexpected kind: " + kind);
        }
    }

    public void doneAttribute()
    {
        mDecodingFromAttributeValue = false;
        mState = mSavedState; // return to the previous state
    }

    public void endDecodeUnionValue()
    {
        // restore the state to its original value
        mState = mUnionSavedState;
    }

    public String formatToken()
    {

        switch (mToken) {
        case XML_DECLARATION:
		case PI:
		case COMMENT:
		case CHARS:
		case OTHER_MARKUP:
            return mTStringValue.toString();

        case START_ELEMENT:
		case END_ELEMENT:
		case EMPTY_ELEMENT:
            return mTTag.toString();

        case CHAR:
            return String.valueOf( (char)mTCharValue);

        default:
        }

        return "\"Unknown token\"";
    }

    /**
     * Reads and returns the next character from input stream, taking
     * into account the state of the scanner with respect to
     * attributes.
     */
    public int getChar( EXerReader scan )
        throws IOException, DecoderException
    {
        int ch = -1;

        // Attribute and union data are read from their stored ranges; neither the input reader nor
        // the pushback slot is used then.
        if (mState == cATTRIBUTE_CHARACTERS) {
            if (mAttrPos == mAttrEnd) // no more data
                return EOF;

            ch = mAttrData[ mAttrPos ];
            mAttrPos++;

            return ch;
        }

        if (mState == cUSE_UNION_CHARACTERS) {
            if (mUnionPos == mUnionEnd)
                return EOF;

            ch = mUnionData[ mUnionPos ];
            mUnionPos++;

            return ch;
        }

        if (mUngetc != -1) {  // just one pushback is supported.
            ch = mUngetc;
            mUngetc = -1;
        }
        else
            ch = scan.getChar();
        return ch;
    }

	/**
	 * Returns a character value of the token
	 * @return integer value is the character value
	 */
	public int getCharToken()
    {
        return (mToken != CHAR) ? -1 : mTCharValue;
    }

    /**
     * Returns the namespace mapped to the prefix.
     */
    public XNamespace getNamespace( String prefix )
    {
        return mNSTable.getNamespace( prefix );
    }

    /**
     * Returns an enumeration of the namespace declarations in effect.
     * The returned objects alternate between a prefix (String, null
     * for the default namespace) and its XNamespace object.
     */
    public Enumeration getNamespaces()
    {
        return mNSTable.enumerateNamespaces();
    }

	/** Returns a nesting level of parser
	 * @return int value is initially zero, increases 
	 * after each encountered start tag and decreases after each end tag
	 */
	public int getNestingLevel()
    {
        return mNestingLevel;
    }

    /**
     * Returns a prefix mapped to the namespace.
     */
    public String getPrefix( XNamespace ns )
    {
        return mNSTable.getPrefix( ns );
    }

	/**
	 * Returns a string value of current token for all types of tokens
	 * except CHAR, START_ELEMENT, END_ELEMENT and EMPTY_ELEMENT.
	 * @return string value of token
	 */
	public String getStringToken()
    {
        switch (mToken) {
        case CHAR:
        case START_ELEMENT:
        case END_ELEMENT:
        case EMPTY_ELEMENT:
            return null;
        default:
            return mTStringValue.toString();
        }
    }

	/**
	 * Returns a Tag value of current token for kinds 
	 * such as EMPTY_ELEMENT, START_ELEMENT, END_ELEMENT
	 * @return Tag value of current event
	 */
	public Tag getTagToken()
    {
        switch (mToken) {
        case START_ELEMENT:
        case END_ELEMENT:
        case EMPTY_ELEMENT:
            return mTTag;
        default:
            return null;
        }
    }

    public long getTokenCount()
    {
        return mTokenCount;
    }

    public int getTokenKind()
    {
        return mToken;
    }
    
    /**
     * Returns true if element value specified as next token is
     * terminated by the whitespace not by an XML tag.  Used by
     * XER decoder.
     */
    public boolean isTerminatedByWhitespace()
    {
        return mTerminatedByWhitespace;
    }

    public boolean isDecodingFromAttributeValue()
    {
        return mDecodingFromAttributeValue;
    }

    
    public boolean isEmpty()
    {
        return mEmpty;
    }

    public boolean isEndTag()
    {
        return ( mToken == END_ELEMENT );
    }

    /**
     * Test the union value terminated by whitespace.
     * It is true also if the union value contains only
     * whitespace as its content.
     */
    public boolean isUnionValueTerminatedByWhitespace()
    {
        // Outside union data there is nothing left to test, so the answer is true.
        if (mState != cUSE_UNION_CHARACTERS)
            return true;

        int pos = mUnionPos;
        while ( pos < mUnionEnd &&
                EXerChars.isWhitespace( mUnionData[ pos ] ))
            pos++;

        return pos == mUnionEnd;
    }

    public boolean isWhitespaceContent() 
    {
        return mWhitespaceContent;
    }



    /**
     * Returns the next token kind and fills the matching value fields. String values and tag data
     * refer into mBuffer or mBufferedInputBuffer and are valid only until the next call.
     * decodeFlags is read on every call.
     */
    public int nextToken( EXerReader scan, int decodeFlags )
        throws DecoderException, IOException
    {
        int ch;
        mWasWhitespace = false;

        /*
         * Should the tokenizer return the saved token, if any.
         */
        if (mPushback && mState != cUSE_UNION_CHARACTERS &&
        	mState != cATTRIBUTE_CHARACTERS)
        {
            // A pushed-back token is replayed only outside attribute and union data. There
            // pushbackToken moves the read position instead, and a pending token waits until that
            // state is left.
            mPushback = false;
            mEmpty = mPushbackedEmpty;
			mWhitespaceContent = mPushedbackWScontent;

            if (mToken == CHAR && consolidateChars( decodeFlags )) {
                // A character that came from a reference is stored directly. If it ran through the
                // loop again, a decoded '<' or '&' would be taken as the start of markup or of a
                // reference.
                if (mLastWasEscaped) {
                    /*
                     * Special case here.  As we're told to consolidate
                     * characters.  A rare case when an escape occured
                     * in the character stream and we want it back.
                     */
                    saveChar(mTCharValue, decodeFlags );
                    ch = getChar( scan );
                }
                else
                    ch = mTCharValue;
            }
            else
                return mToken; // return pushed back token
        }
        else {
            // In attribute data mEmpty still describes the element whose attribute is being read,
            // so it is kept.
            if (mState != cATTRIBUTE_CHARACTERS) {
                /*
                 * Forget the last token type.
                 */
                mEmpty = false;
                mWhitespaceContent = false;
            }
            ch = getChar( scan );

        }

        // Replayed tokens are not counted again.
        ++mTokenCount;

        mLastWasEscaped = false;
        mTerminatedByWhitespace = false;

        // An empty element opens no scope, so the declarations made on it stay above the topmost
        // boundary until this point. They are dropped on the first call after the EMPTY_ELEMENT
        // token, which lets a caller still resolve prefixes between tokens. While attribute or
        // union data is read, the tag's declarations must stay in effect, so the removal waits. A
        // replayed pushed-back token returns before this point, which also keeps them.
        if (mEmptyTag) {
            switch (mState)
            {
            case cATTRIBUTE_CHARACTERS:
            case cUSE_UNION_CHARACTERS:
                // do nothing in the embedding cases
                break;

            default:
                mEmptyTag = false;
                mNSTable.clearNamespaceInScope();
            }
        }

        boolean removeCR = false;  // skip a LF following a CR
        int      xmlDeclField = 0;  // XML Declaration state variable
        int      xmlDeclStart = 0;  // beginning of the XML Declaration field
        int      xmlDeclEnd = 0;    // end of the XML Declaration field
        
        // Offsets into mBuffer for the name being parsed: ns is its start, nsLen its length, and
        // colon the absolute position of its first ':'.
        int      ns = -1; // name starts here
        int      nsLen = -1; // name is of this length
        int      colon = -1; // colon pos in the name, -1 if no namespace prefix
        int      attrStart = -1; // start of value
        int      quoteChar = -1;
        int      charEntStart = -1;
        int      retAfterRefState = -1;

        // Start of the current markup in mBuffer; it is nonzero only when consolidated text lies
        // before it.
        int      markupStart = 0; // a marker for character parsing
        // Counts repeated terminator characters: '-' in comments, '?' in PIs and ']' in CDATA.
        int      matchCount = 0;

        for (; ch != EOF; ch = getChar( scan )) {
            // Location tracking, line-end folding and reference detection apply only to document
            // input, not to attribute or union data.
            if (mState != cATTRIBUTE_CHARACTERS && mState != cUSE_UNION_CHARACTERS) {
                // for all but embedded states (attr. and union)
                // adjust location information
                if (ch == CR) {
                    // Line ends are folded: CR becomes LF and an LF right after a CR is dropped,
                    // so both CRLF and a lone CR give a single LF.
                    removeCR = true;
                    ch = LF;
                }
                else {
                    if ( removeCR ) { // CRLF -> LF
                        removeCR = false;
                        if (ch == LF)
                            continue;
                    }

                    // CR never reaches this test because it has already become LF. Any other
                    // control character below space except TAB is rejected, inside comments and
                    // PIs too.
                    if ( ch < SPACE && ch != TAB && ch != LF )
                        readerError( "Invalid XML character: \\u" + ch );
                }

                if (ch == LF) {
                    mLine++;
                    mColumn = 0;
                }
                else
                    mColumn = mColumn + 1;
                
                // character and entity references are expanded
                // everywhere except in comments, PIs and CDATA sections
                if (ch == '&' && mState != cCOMMENT && mState != cPI
                    && mState != cCDATA && mState != cCHAR_ESCAPE)
                {
                    // The reference text is collected from charEntStart and replaced by its value
                    // once ';' is read, and the state it interrupted is restored then. Attribute
                    // and union data are not scanned for references, since their references were
                    // expanded when the tag or text was first read.
                    charEntStart = mBufPos;
                    retAfterRefState = mState;
                    mState = cCHAR_ESCAPE;
                    continue;
                }
            }
            
            switch (mState) {
            case cCOMMENT:
                // Ignored comments store nothing; their end is found through matchCount alone.
                if (!ignoreComment( decodeFlags ))
                    saveChar( ch );
				if (ch == '>') {
				    // matchCount counts consecutive '-'. "-->" ends the comment, while "--"
				    // followed by anything else and "--->" are rejected.
				    if ( matchCount == 2 ) { // finished
						int dataLen = mBufPos - markupStart;
						mState = cCHARACTERS;
						// Rewind to where the comment began, so text collected before it continues
						// from there. The comment value is still taken from that position before
						// it is overwritten.
						mBufPos = markupStart;

						if (!ignoreComment( decodeFlags ) )
						{
							mTStringValue.setValue( mBuffer, mBufPos, dataLen );
							mToken = COMMENT;
							return COMMENT;
						}
				    }
				    else if (matchCount > 2)
				        readerError("ending of comment '--->' is not allowed.");
				}
				else {
                    if (matchCount == 2)
                        readerError("'--' within comment is not allowed.");
                }
        		if (ch == '-') // start or end of '-->' sequence
                    matchCount++;
                else
                    matchCount = 0;
        		break;

            case cPI:
                // Here xmlDeclStart and xmlDeclEnd hold column numbers: of the first target
                // character and of the first whitespace after it.
                if ( xmlDeclStart == 0 )
                    xmlDeclStart = mColumn;
                
                // The first six characters are kept even when PIs are ignored, so "<?xml " can be
                // recognised below. The test assumes the PI begins at buffer offset 0, as it does
                // at the start of a document.
                if ( !ignorePI( decodeFlags ) || mBufPos < 6 )
                    saveChar( ch );
                
                if ( xmlDeclEnd == 0 && EXerChars.isWhitespace( ch ))
                    xmlDeclEnd = mColumn;
                
                // "<?xml" plus whitespace becomes the XML declaration only when the whitespace
                // lies three columns after the 'x'. An LF there resets the column to 0 and fails
                // the test. In that case xmlDeclField is -1, and the PI is returned even when PIs
                // are ignored.
                if ( mBufPos == 6 && EXerChars.isWhitespace( ch ) &&
                     mBuffer[ mBufPos - 4 ] == 'x' &&
                     mBuffer[ mBufPos - 3 ] == 'm' &&
                     mBuffer[ mBufPos - 2 ] == 'l' )
                {
                    // we found "<?xml <whitespace>"
                    if ( xmlDeclEnd - xmlDeclStart == 3 ) {
                        // this is the XML declaration
                        mState = cXML_DECL;
                        xmlDeclField = 1;
                    }
                    else
                        xmlDeclField = -1;
                    xmlDeclStart = 0;
                    xmlDeclEnd = 0;
                }
                
                // A '>' right after a '?' ends the PI, and the whole PI from markupStart becomes
                // the value.
                if (ch == '>' && matchCount > 0) {
                    int len = mBufPos - markupStart;
                    mBufPos = markupStart;
                    mState = cCHARACTERS;
                    
                    if ( !ignorePI( decodeFlags ) || xmlDeclField == -1 ) {
                        mTStringValue.setValue( mBuffer, markupStart, len );
                        mToken = PI;
                        return mToken;
                    }
                    else {
                        xmlDeclStart = 0;
                        xmlDeclEnd = 0;
                    }
                }
                
                if (ch == '?')
                    matchCount++;
                else
                    matchCount = 0;
                
                break;

            // In this state positions are buffer indices: xmlDeclStart is the first and xmlDeclEnd
            // the last character of the current name or value. xmlDeclStart 0 means a name may
            // start after whitespace. -1 means a value may start at the next non-whitespace
            // character. -2, set after the standalone value, means nothing more may start.
            case cXML_DECL:
            {
                // xmlDeclField: 1 - expecting 'version', 2 - version value,
                // 3 - 'encoding' or 'standalone', 4 - encoding value,
                // 5 - 'standalone', 6 - standalone value, 7 - done
                saveChar( ch );

                // start of a name or a value
                if ( !EXerChars.isWhitespace( ch ) && ch != '?' &&
                     (xmlDeclStart == -1 ||
                      xmlDeclStart == 0 && EXerChars.isWhitespace( mBuffer[ mBufPos - 2 ] )))
                    xmlDeclStart = mBufPos - 1;

                // end of a name or a value
                if ( (EXerChars.isWhitespace( ch ) || ch == '=' || ch == '?') &&
                     xmlDeclStart > 0 && xmlDeclEnd == 0 )
                    xmlDeclEnd = mBufPos - 2;

                // A name or value has ended, so any further non-whitespace other than '=' or '?'
                // before the field advances is an error, as in "version x=".
                if ( !EXerChars.isWhitespace( ch ) && xmlDeclStart > 0 && xmlDeclEnd > 0 &&
                     ch != '=' && ch != '?' )
                    readerError("Error in XML Declaration: unexpected character");

                if ( xmlDeclField == 1 && ch == '=' ) {
                    // xmlDeclEnd is the last character before '=', so the seven characters ending
                    // there must spell "version".
                    if ( xmlDeclEnd - xmlDeclStart + 1 == 7 &&
                         mBuffer[ xmlDeclEnd - 6 ] == 'v' &&
                         mBuffer[ xmlDeclEnd - 5 ] == 'e' &&
                         mBuffer[ xmlDeclEnd - 4 ] == 'r' &&
                         mBuffer[ xmlDeclEnd - 3 ] == 's' &&
                         mBuffer[ xmlDeclEnd - 2 ] == 'i' &&
                         mBuffer[ xmlDeclEnd - 1 ] == 'o' &&
                         mBuffer[ xmlDeclEnd ] == 'n' )
                    {
                        xmlDeclField = 2;
                        xmlDeclEnd = 0;
                        xmlDeclStart = -1;
                    }
                    else if ( xmlDeclEnd > 0 )
                        readerError("Error in XML Declaration: 'version' is absent");
                }

                if ( xmlDeclField == 2 ) {
                    // The version value must be a quoted "1.0": five characters with matching
                    // quotes, ended by whitespace or '?'.
                    if ( (EXerChars.isWhitespace( ch ) || ch == '?') &&
                         xmlDeclEnd - xmlDeclStart + 1 == 5 &&
                         (mBuffer[ xmlDeclEnd - 4 ] == '\'' || mBuffer[ xmlDeclEnd - 4 ] == '"') &&
                         mBuffer[ xmlDeclEnd - 3 ] == '1' &&
                         mBuffer[ xmlDeclEnd - 2 ] == '.' &&
                         mBuffer[ xmlDeclEnd - 1 ] == '0' &&
                         mBuffer[ xmlDeclEnd ] == mBuffer[ xmlDeclEnd - 4 ] )
                    {
                        xmlDeclField = 3;
                        xmlDeclEnd = 0;
                        xmlDeclStart = 0;
                    }
                    else if ( xmlDeclEnd > 0 )
                        readerError("Error in XML Declaration: incorrect version value");
                }

                // "encoding" is tried before "standalone" so that in field 3 any other name falls
                // through to the standalone test below. On a match xmlDeclEnd is reset, so the
                // later tests see no finished name for this character.
                if ( xmlDeclField == 3 && ch == '=' &&
                     xmlDeclEnd - xmlDeclStart + 1 == 8 &&
                     mBuffer[ xmlDeclEnd - 7 ] == 'e' &&
                     mBuffer[ xmlDeclEnd - 6 ] == 'n' &&
                     mBuffer[ xmlDeclEnd - 5 ] == 'c' &&
                     mBuffer[ xmlDeclEnd - 4 ] == 'o' &&
                     mBuffer[ xmlDeclEnd - 3 ] == 'd' &&
                     mBuffer[ xmlDeclEnd - 2 ] == 'i' &&
                     mBuffer[ xmlDeclEnd - 1 ] == 'n' &&
                     mBuffer[ xmlDeclEnd ] == 'g' )
                {
                    xmlDeclField = 4;
                    xmlDeclEnd = 0;
                    xmlDeclStart = -1;
                }

                if ( xmlDeclField == 4 ) {
                    // Any encoding value is accepted as long as it is enclosed in matching quotes.
                    if ( (EXerChars.isWhitespace( ch ) || ch == '?') &&
                         xmlDeclStart >= 0 &&
                         (mBuffer[ xmlDeclStart ] == '\'' || mBuffer[ xmlDeclStart ] == '"') &&
                         mBuffer[ xmlDeclEnd ] == mBuffer[ xmlDeclStart ] )
                    {
                        xmlDeclField = 5;
                        xmlDeclStart = 0;
                        xmlDeclEnd = 0;
                    }
                    else if ( xmlDeclEnd > 0 )
                        readerError("Error in XML Declaration: incorrect encoding value");
                }

                if ( (xmlDeclField == 3 || xmlDeclField == 5) && ch == '=' ) {
                    if ( xmlDeclEnd - xmlDeclStart + 1 == 10 &&
                         mBuffer[ xmlDeclEnd - 9 ] == 's' &&
                         mBuffer[ xmlDeclEnd - 8 ] == 't' &&
                         mBuffer[ xmlDeclEnd - 7 ] == 'a' &&
                         mBuffer[ xmlDeclEnd - 6 ] == 'n' &&
                         mBuffer[ xmlDeclEnd - 5 ] == 'd' &&
                         mBuffer[ xmlDeclEnd - 4 ] == 'a' &&
                         mBuffer[ xmlDeclEnd - 3 ] == 'l' &&
                         mBuffer[ xmlDeclEnd - 2 ] == 'o' &&
                         mBuffer[ xmlDeclEnd - 1 ] == 'n' &&
                         mBuffer[ xmlDeclEnd ] == 'e' )
                    {
                        xmlDeclField = 6;
                        xmlDeclStart = -1;
                        xmlDeclEnd = 0;
                    }
                    else if ( xmlDeclEnd > 0 )
                        readerError("Error in XML Declaration: expected 'encoding' or 'standalone'");
                }

                if ( xmlDeclField == 6 ) {
                    boolean valueEnd = EXerChars.isWhitespace( ch ) || ch == '?';
                    int valueLen = xmlDeclEnd - xmlDeclStart + 1;
                    // Only "yes" or "no" in matching quotes; valueLen includes the quotes, giving
                    // 5 and 4.
                    if ( valueEnd && valueLen == 5 &&
                         (mBuffer[ xmlDeclEnd - 4 ] == '\'' || mBuffer[ xmlDeclEnd - 4 ] == '"') &&
                         mBuffer[ xmlDeclEnd - 3 ] == 'y' &&
                         mBuffer[ xmlDeclEnd - 2 ] == 'e' &&
                         mBuffer[ xmlDeclEnd - 1 ] == 's' &&
                         mBuffer[ xmlDeclEnd ] == mBuffer[ xmlDeclEnd - 4 ] )
                    {
                        xmlDeclStart = -2;
                        xmlDeclField = 7;
                        xmlDeclEnd = 0;
                    }
                    else if ( valueEnd && valueLen == 4 &&
                              (mBuffer[ xmlDeclEnd - 3 ] == '\'' || mBuffer[ xmlDeclEnd - 3 ] == '"') &&
                              mBuffer[ xmlDeclEnd - 2 ] == 'n' &&
                              mBuffer[ xmlDeclEnd - 1 ] == 'o' &&
                              mBuffer[ xmlDeclEnd ] == mBuffer[ xmlDeclEnd - 3 ] )
                    {
                        xmlDeclStart = -2;
                        xmlDeclField = 7;
                        xmlDeclEnd = 0;
                    }
                    else if ( xmlDeclEnd > 0 )
                        readerError("Error in XML Declaration: incorrect standalone value");
                }

                if (ch == '>' && matchCount > 0) {
                    if ( xmlDeclField == 1 )
                        readerError("Error in XML Declaration: 'version' is absent or wrong version value");
                    if ( xmlDeclField == 4 )
                        readerError("Error in XML Declaration: incorrect encoding value");
                    if ( xmlDeclField == 6 )
                        readerError("Error in XML Declaration: incorrect standalone value");

                    int len = mBufPos - markupStart;
                    mBufPos = markupStart;
                    mState = cCHARACTERS;
                    mTStringValue.setValue( mBuffer, markupStart, len );
                    mToken = XML_DECLARATION;
                    return mToken;
                }

                if (ch == '?')
                    matchCount++;
                else
                    matchCount = 0;

                break;
            }

            case cCDATA: // letters is already stripped from buffer

                saveChar( ch );

                // matchCount counts consecutive ']'. The trailing "]]>" is dropped: for
                // "<![CDATA[ab]]>" the buffer holds "ab]]>", mBufPos is 5 and the value length is
                // 2.
                if (ch == '>' && matchCount > 1) {
                    // finished cdata
                    int dataLen = mBufPos - 3; // just the data
                    mTStringValue.setValue( mBuffer, 0, dataLen );

                    mBufPos = 0;
					mState = cCHARACTERS;
                    //
                    mToken = CHARS;
                    return CHARS;
                }

                if (ch == ']')
                    matchCount++;
                else
                    matchCount = 0;

                break;

    		case cMARKUP:
            {
                // markupLen counts the characters of this markup stored so far, starting with the
                // '<'. The case labels match fixed prefixes: 3 for "<!-", 8 for "<![CDATA" and 9
                // for "<!DOCTYPE", each tested when the next character arrives.
                int markupLen = mBufPos - markupStart;

                switch (markupLen) {
                case 0:
                    saveChar('<');
                    // fall through
                case 1:
                    // A start tag name is written from offset 0, so the '<' is not kept. The tag
                    // name and attributes then fill the buffer from its start.
                    if ( EXerChars.isNameStart( (char)ch ) ) {
                        mState = cSTART_TAG_E_NAME;
                        mBufPos = 0;
                        ns = mBufPos;
                        saveChar( ch );
                        colon = -1;
                        break;
                    }

                    if (ch == '/') {
                        mState = cEND_TAG_E_NAME;
                        mBufPos = 0;
						ns = mBufPos;
                        colon = -1;
                        break;
                    }

                    if (ch == '?') {
                        mState = cPI;
                        saveChar( ch );
                        matchCount = 0;
        				break;
                    }

                    if (ch== '!') { // comment or CDATA
                        saveChar( ch );
                        break;
                    }

    				readerError("Invalid character '"+(char)ch+"'");
                    break;

                case 3:
                    if (ch == '-' &&
                        mBuffer[ mBufPos - 2 ] == '!' &&
                        mBuffer[ mBufPos - 1 ] == '-') {

        				mState = cCOMMENT;

                        if (ignoreComment( decodeFlags )) {
                            // An ignored comment is cut out of the buffer, so the text before and
                            // after it is joined.
                            mBufPos = markupStart;
                            matchCount = 0;
                            break;
                        }

                        saveChar( ch );
                        matchCount = 0;
                        break;
                    }

                    saveChar( ch );
                    break;
        			
                case 8:
                    if (ch == '[' &&
                        mBuffer[ mBufPos - 7 ] == '!' &&
        				mBuffer[ mBufPos - 6 ] == '[' && 
        				mBuffer[ mBufPos - 5 ] == 'C' && 
        				mBuffer[ mBufPos - 4 ] == 'D' && 
        				mBuffer[ mBufPos - 3 ] == 'A' && 
        				mBuffer[ mBufPos - 2 ] == 'T' &&
        				mBuffer[ mBufPos - 1 ] == 'A') {

                        // Any text collected before this point has already been returned, because
                        // the look-ahead treats "<!" not followed by '-' as markup. Restarting at
                        // offset 0 therefore loses nothing. CDATA content is returned as one CHARS
                        // token, with no whitespace handling and no reference expansion.
                        mState = cCDATA;
						mBufPos = 0;
                        matchCount = 0;
                        break;
                    }

                    saveChar( ch );
                    break;
        				
                case 9:
        			
        			if (EXerChars.isWhitespace( ch ) &&
                        mBuffer[ mBufPos - 8 ] == '!' &&
        				mBuffer[ mBufPos - 7 ] == 'D' && 
        				mBuffer[ mBufPos - 6 ] == 'O' && 
        				mBuffer[ mBufPos - 5 ] == 'C' && 
        				mBuffer[ mBufPos - 4 ] == 'T' && 
        				mBuffer[ mBufPos - 3 ] == 'Y' && 
        				mBuffer[ mBufPos - 2 ] == 'P' &&
        				mBuffer[ mBufPos - 1 ] == 'E') {
        		        
                        readerError("DTDs are not supported at this time." );
        				break;
                    }

                    saveChar( ch );
                    break;
        		
                default:
                    if (ch == '>') {
                        mState = cCHARACTERS;

                        if (!ignoreUnknownMarkup( decodeFlags )) {
                            // return the markup chunk
                            saveChar( ch );
                            // Reported markup is taken from offset 0 and includes the '<' and the
                            // closing '>'.
                            mTStringValue.setValue( mBuffer, 0, mBufPos );
                            mBufPos = 0;
                            mToken = OTHER_MARKUP;
                            return OTHER_MARKUP;
                        }

                        // remove this markup
                        mBufPos = markupStart;
                        break;
                    }

                    if (ch == '<') {
                        readerError("unexpected '<' in the markup." );
                        break;
                    }

                    // Once the buffer holds 10 characters, further characters of dropped markup
                    // are not stored, so long markup cannot grow the buffer. That is still enough
                    // to recognise the prefixes above.
                    if ( mBufPos >= 10 && ignoreUnknownMarkup( decodeFlags ) )
                        break;

                    saveChar( ch );
                }

                break;
            }

            case cCHARACTERS:
            case cWHITESPACE:

                // Whitespace rules, first match wins: split a list, drop, turn into a space,
                // collapse, or keep as is.
                if (EXerChars.isWhitespace( ch )) {
                    // Each whitespace character ends a list item, and runs of whitespace produce
                    // no empty items.
                    if ( wsSeparatedList( decodeFlags ) ) {
						int len = mBufPos - markupStart;
						mBufPos = 0;
						if (len > 0 ) {
							mToken = CHARS;
							mTStringValue.setValue( mBuffer, markupStart, len );
                            mTerminatedByWhitespace = true;
							return CHARS;
						}
            			break;
                    }
                    else if (ignoreWhitespace( decodeFlags ) )
            			break;
                    else if (replaceWhitespace( decodeFlags ))
            			ch = ' ';
                    else if (collapseWhitespace( decodeFlags )) {
                        
                        // Collapsing stores no whitespace. saveChar(ch, flags) puts one space
                        // before the next stored character, but never at the start of the buffer,
                        // so "  a \t b  " becomes "a b".
                        mAddSpaceBeforeChar = true;
                        
                        break;
                    }
                	
                	// else leave as is
                }
                // A '<' always leads to markup; with consolidation, the text collected before it
                // may be returned first.
                if (ch == '<') {
                    if (consolidateChars( decodeFlags )) {
                        markupStart = mBufPos;

                        // whether the '<' ends the character data
                        boolean isMarkup;
                        if (!ignoreComment( decodeFlags ) &&
                            !ignorePI( decodeFlags ) &&
                            !ignoreUnknownMarkup( decodeFlags ))
                            isMarkup = true;
                        else
                        {
                            // This look-ahead is needed only when some markup is dropped. A
                            // comment ("<!-") or a PI ("<?") does not end the text, so the text on
                            // both sides of it is joined. A start tag, end tag, CDATA section or
                            // other "<!" markup does end it. The reader is restored, so these
                            // characters are read again as markup.
                            scan.savePos();
                            int tempCh = getChar( scan );

                            if (tempCh == '!')   // comment or markup
                                isMarkup = getChar( scan ) != '-';
                            else
                                isMarkup = EXerChars.isNameStart( (char)tempCh ) || 
                                           tempCh == '/';   // end tag

                            scan.restorePos();
                        }

                        // save any accumulated data and return it
						if (isMarkup && mBufPos > 0) {
							// The returned value spans [0, markupStart) of mBuffer even though
							// mBufPos restarts. It is valid only until the next call reuses the
							// buffer. The '<' goes into the single pushback slot, so the next call
							// begins the markup with it.
							mBufPos = 0;
							ungetChar(ch);
							mToken = CHARS;
							mTStringValue.setValue( mBuffer, 0, markupStart );
							return CHARS;
						}
                    }

                    mState = cMARKUP;
                }
                else if ( !consolidateChars( decodeFlags ) ) {
                    // send the character data
					mTCharValue = ch;
					mToken = CHAR;
                    return CHAR;
                }

                saveChar( ch, decodeFlags );

                break;

            case cCHAR_ESCAPE:
            {
				if ( ch == ';' ) {
					// we've found a semicolon
					// to stop scanning
					int refLen = mBufPos - charEntStart;
					int c = -1;

                    // refLen counts the characters between '&' and ';'; for "&amp;" it is 3.
                    if (refLen == 2 &&
                        mBuffer[ mBufPos - 2 ] == 'l' &&
                        mBuffer[ mBufPos - 1 ] == 't') 
                    {

						c = '<';
					}
					else if (refLen == 2 &&
							 mBuffer[ mBufPos - 2 ] == 'g' &&
							 mBuffer[ mBufPos - 1 ] == 't') 
					{
						c = '>';
					}
					else if (refLen == 3 &&
							 mBuffer[ mBufPos - 3 ] == 'a' &&
							 mBuffer[ mBufPos - 2 ] == 'm' &&
							 mBuffer[ mBufPos - 1 ] == 'p') 
					{

						c = '&';
					}
					else if (refLen == 4 &&
							 mBuffer[ mBufPos - 4 ] == 'a' &&
							 mBuffer[ mBufPos - 3 ] == 'p' &&
							 mBuffer[ mBufPos - 2 ] == 'o' &&
							 mBuffer[ mBufPos - 1 ] == 's') 
					{
						c = '\'';
					}
					else if (refLen == 4 &&
							 mBuffer[ mBufPos - 4 ] == 'q' &&
							 mBuffer[ mBufPos - 3 ] == 'u' &&
							 mBuffer[ mBufPos - 2 ] == 'o' &&
							 mBuffer[ mBufPos - 1 ] == 't') 
					{
						c = '"';
					}
					else {
                        boolean resolved = false;

                        // Numeric reference: "#x41" gives radix 16 and the digits "41", that is
                        // 65, and "#65" gives the same value in radix 10. Only a lowercase 'x'
                        // selects hexadecimal. With 'X', parseInt fails and the reference is
                        // rejected.
                        if ( refLen > 0 && mBuffer[ charEntStart ] == '#') {
                            int arrPos = charEntStart + 1;
                            int digits = refLen - 1;
                            int radix;
                            if ( digits > 0 && mBuffer[arrPos] == 'x') {
                                radix = 16;
                                arrPos++;
                                digits--;
                            }
                            else
                                radix = 10;

                            if ( digits > 0 ) {
                                try {
                                    c = Integer.parseInt( new String( mBuffer, arrPos, digits ), radix );
                                    resolved = true;
                                }
                                catch (NumberFormatException e) {
                                }
                            }
                        }

                        if (!resolved)
                            readerError("Ill-formed character reference");
					}

                    // A reference may yield a CR, which then bypasses the CRLF folding applied to
                    // raw input. A negative value such as "&#-5;" fails this test.
                    if( c < SPACE &&
                        c != CR && c != LF && c != TAB )
                        readerError("Illegal character in XML document");


					// Drop the reference text from the buffer. The decoded character is stored
					// where the reference began.
					mBufPos = charEntStart;
					mState = retAfterRefState;

					// c is the reference's value
					// make a transition to the correct state,
					// but don't "unsave" the saved characters.

                    if (mState == cCHARACTERS) {

                        // Referenced whitespace obeys the same flags as literal whitespace.
                        if (EXerChars.isWhitespace( c )) {
                            if (wsSeparatedList( decodeFlags )) {
                                // step back, consume the whitespace
                                int len = mBufPos - markupStart;
                                mBufPos = markupStart;
                                if (len > 0)
                                {
                                    mToken = CHARS;
                                    mTStringValue.setValue( mBuffer, markupStart, len );
                                    mTerminatedByWhitespace = true;
                                    return CHARS;
                                }
                                break;
                            }

                            if (ignoreWhitespace( decodeFlags ))
                                break;

                            if (replaceWhitespace( decodeFlags ))
                                c = ' ';
                            else if (collapseWhitespace( decodeFlags )) {

                                mAddSpaceBeforeChar = true;

                                break;
                            }
                        }

                        // Marked as escaped so that, once pushed back and replayed under
                        // consolidation, it is stored as data and not parsed again.
                        if ( !consolidateChars( decodeFlags ) ) {
                            mTCharValue = c;
                            mToken = CHAR;
                            mLastWasEscaped = true;
                            return CHAR;   
                        }
					}

					// Whitespace produced by a reference is stored as is, even inside an attribute
					// value. Only literal whitespace is turned into a space there. The flag comes
					// back on only when returning to an attribute value.
					mReadingAttrvalue = false;
					saveChar( c );
					mReadingAttrvalue = (mState == cSTART_TAG_A_READ_VALUE);
    				break;
    			}
    			
                // The check runs before the current character is stored, so with the default limit
                // of 11 a reference body of up to 12 characters is accepted. A limit of 0 or less
                // turns the check off.
                if ((mMaxEscape > 0) &&
                    mBufPos - charEntStart > mMaxEscape) {
                    readerError("escape or entity reference is too long.");
                    break;
                }

                saveChar( ch );
				break;
            }

        	case cSTART_TAG_E_NAME:

                if (ch == '>') {
                    // The element name ends at '>' and the tag has no attributes, so they are
                    // cleared before names are resolved.
                    mTTag.setName( mBuffer, ns, mBufPos, colon );
                    mTTag.clearAttributes();
                    completeTag( cSTART_TAG );
                    // checkIsEmpty runs before mBufPos is reset, and it reads ahead in the input,
                    // not in the buffer.
                    if ( !coderSkipsContents( decodeFlags ) )
                    {
                        // check if element is empty and set 'mEmpty'
                        checkIsEmpty( scan );
                    }

                    mBufPos = 0;
                    mState = cCHARACTERS;
                    mToken = START_ELEMENT;
                    // Empty elements do not change the nesting level.
                    mNestingLevel++;
                    return mToken;
                }
                
                if (ch == '/') {     // end of empty tag detected
                    mTTag.setName( mBuffer, ns, mBufPos, colon );
                    mTTag.clearAttributes();
                    mState = cEMPTY_TAG;
                    break;
                }

                if (ch == ':' && colon == -1) {
                    colon = mBufPos;
                    saveChar(ch);
                    break;
                }

    			if (EXerChars.isWhitespace( ch )) {
                    mTTag.setName( mBuffer, ns, mBufPos, colon );
                    mTTag.clearAttributes();
                    mState = cSTART_TAG_E_NAME_READ;
                    break;
                }

    			if (!EXerChars.isNameChar( ch ))
    				readerError("Unexpected character '" +
                                       (char)ch + "' in XML name.");
                
                saveChar( ch );
    			break;

    		case cSTART_TAG_E_NAME_READ:

                if (ch == '>') {
                    completeTag( cSTART_TAG );
                    if ( !coderSkipsContents( decodeFlags ) )
                    {
                        // check if element is empty and set 'mEmpty'
                        checkIsEmpty( scan );
                    }

                    mBufPos = 0;
                    mState = cCHARACTERS;
                    mToken = START_ELEMENT;
                    mNestingLevel++;
                    return mToken;
                }

    			if (ch == '/') {    // end of empty tag detected
                    mState = cEMPTY_TAG;
                    break;
                }
    			if (EXerChars.isWhitespace( ch ))
                    break;

                if (!EXerChars.isNameStart( ch ))
                    readerError("Unexpected character '" +
                                (char)ch + "'. Expecting >, / or attribute name.");

                // Attribute names and values are stored after the element name in mBuffer, so the
                // name stays valid.
                ns = mBufPos;
                saveChar( ch );
    			mState = cSTART_TAG_A_NAME;
                colon = -1;

    			break;

            case cSTART_TAG_A_NAME:

                if (EXerChars.isWhitespace( ch )) { // attribute name is read
                    nsLen = mBufPos - ns;
                    mState = cSTART_TAG_A_NAME_READ;
                    break;
                }

                if (ch == '=') { // attribute name is read.
                    nsLen = mBufPos - ns;
                    mState = cSTART_TAG_A_EQUAL_READ;
                    break;
                }

    			if (ch == ':' && colon == -1) {
                    colon = mBufPos;
                    saveChar(ch);
    			    break;
                }
    			
                if (!EXerChars.isNameChar(ch))
    				readerError("Unexpected character '" +
                                (char)ch + "' in XML name.");
    			saveChar( ch );

    			break;

            case cSTART_TAG_A_NAME_READ:

                if (ch == '=') {
                    mState = cSTART_TAG_A_EQUAL_READ;
                    break;
                }
    			if (!EXerChars.isWhitespace( ch ))
    				readerError("'=' expected.");
    	 		break;

            case cSTART_TAG_A_EQUAL_READ:

    			if (ch == '\'' || ch == '"') {
                    // The quote itself is not stored. The value starts at the next stored
                    // character and ends before the matching quote.
                    attrStart = mBufPos;
                    mState = cSTART_TAG_A_READ_VALUE;
                    mReadingAttrvalue = true;
                    quoteChar = ch;
                    break;
                }

    			if (!EXerChars.isWhitespace( ch ))
    				readerError("' or \" is expected.");

    			break;

            case cSTART_TAG_A_READ_VALUE:

                if (ch == quoteChar) {
                    addAttribute( ns, nsLen, colon, attrStart,
                                               mBufPos - attrStart,
                                               quoteChar );
                    mState = cSTART_TAG_E_NAME_READ;

                    // mWasWhitespace is cleared so that it reflects only the next value.
                    mReadingAttrvalue = false;
                    mWasWhitespace = false;

                    break;
                }

                // A raw '<' is not allowed in a value, while a quote of the other kind is kept as
                // data.
                if ( ch == '<' )
                    readerError("Unexpected character '" +
								(char)ch + "' in attribute value.");

                saveChar( ch );
                break;

    		case cEMPTY_TAG:

                if (ch == '>') { // end of empty tag detected
                    completeTag( cEMPTY_TAG );
                    mBufPos = 0;
                    mState = cCHARACTERS;
                    mToken = EMPTY_ELEMENT;
                    mEmptyTag = true; // to keep track of namespaces
                    mEmpty = true;
                    return EMPTY_ELEMENT;
                }

                readerError("'>' expected.");
                break;

            case cEND_TAG_E_NAME:

                if (ch == '>') {
                    mTTag.setName( mBuffer, ns, mBufPos, colon );
                    mTTag.clearAttributes();

                    completeTag( cEND_TAG );

                    mBufPos = 0;
                    mState = cCHARACTERS;
                    mToken = END_ELEMENT;
                    mNestingLevel--;
                    return END_ELEMENT;
                }

                if (ch == ':' && colon == -1) {
                    colon = mBufPos;
                    saveChar(ch);
                    break;
                }

    			if (EXerChars.isWhitespace( ch )) {
                    mTTag.setName( mBuffer, ns, mBufPos, colon );
                    mTTag.clearAttributes();
    				mState = cEND_TAG_E_NAME_READ;
    				break;
    			}

    			if (!EXerChars.isNameChar( ch ))
    				readerError("Unexpected character '" +
                                (char)ch + "' in XML name.");

                saveChar(ch);
                break;

            case cEND_TAG_E_NAME_READ:

    			if (ch == '>') {
                    completeTag( cEND_TAG );
                    mBufPos = 0;
                    mState = cCHARACTERS;
                    mNestingLevel--;
                    mToken = END_ELEMENT;
                    return END_ELEMENT;
                }

    			if (EXerChars.isWhitespace( ch ))
                    break;

                readerError("'>' expected.");
    			break;

            case cATTRIBUTE_CHARACTERS:
            case cUSE_UNION_CHARACTERS:

                if (EXerChars.isWhitespace( ch )) {
                    if ( wsSeparatedList( decodeFlags ) ) {
                        int len = mBufferedInputPos;
                        mBufferedInputPos = 0;
                        if (len > 0) {
                            mToken = CHARS;
                            mTStringValue.setValue( mBufferedInputBuffer, 0, len );
                            mTerminatedByWhitespace = true;
                            return CHARS;
                        }
                        break;
                    }
                    else if (ignoreWhitespace( decodeFlags ))
                        break;
                    else if (replaceWhitespace( decodeFlags ))
                        ch = ' ';
                    else if (collapseWhitespace( decodeFlags )) {
                        mAddSpaceBeforeChar = true;
                        break;
                    }
                }

                // These characters go to mBufferedInputBuffer, not mBuffer, because the data being
                // read may itself be held in mBuffer.
                if (consolidateChars( decodeFlags )) {
                    saveAttributeChar( ch, decodeFlags );
                    break;
                }

                mTCharValue = ch;
                mToken = CHAR;
                return CHAR;

            default:
                // other states ignore the character
                break;
            }
        }

        // EOF is reached

        if (mNSTable.isEmpty() && mState == cCHARACTERS) {
            // End of input is accepted only outside markup and with an empty namespace stack,
            // which holds a boundary for every open element. Trailing text comes back as CHARS,
            // and the next call returns EOF.
            if (mBufPos > 0) {
                mToken = CHARS;
                mTStringValue.setValue( mBuffer, 0, mBufPos );
                mBufPos = 0;
            }
            else
                mToken = EOF;
            return mToken;
        }
        else if (mState == cATTRIBUTE_CHARACTERS || mState == cUSE_UNION_CHARACTERS) {
            // End of attribute or union data: what consolidation collected is returned as one
            // CHARS marked as ended by whitespace, and EOF follows.
            if (mBufferedInputPos > 0) {
                mToken = CHARS;
                mTStringValue.setValue( mBufferedInputBuffer, 0, mBufferedInputPos );
                mTerminatedByWhitespace = true;
                mBufferedInputPos = 0;
            }
            else
                mToken = EOF;
            return mToken;
        }

        // Input ended inside an element or inside markup.
        throw new EOFException();
    }

	/**
	 *	Pushes back the current token or
	 * makes same effect with putting current token in the embedded value buffer with some modification
	 * @throws IOException if there are more than one buffered tokens 
	 */
	public void pushbackToken()
    	throws IOException
    {
    	// first check for a single push-back token we keep
    	if (mPushback) {
    		throw new IOException( "token pushback buffer overflow." );
    	}

    	// now pushback by moving the read point 1 token back.
    	// if prior input was a character sequence or union
    	if (mState == cATTRIBUTE_CHARACTERS) {
            // In attribute and union data the read position moves back instead of the token being
            // saved, so pushback can repeat there. A CHARS token rewinds to the start of the whole
            // value, not only to the last list item.
            if (mToken == CHAR)
                mAttrPos--;  // count the char
            else if (mToken == CHARS)
                mAttrPos = mAttrStart;
    	}
    	else if (mState == cUSE_UNION_CHARACTERS) {
            if (mToken == CHAR)
                mUnionPos--; // count the char
            else if (mToken == CHARS)
                mUnionPos = mUnionStart; // restart the union data
    	}
    	else {
            // Elsewhere a single token is kept. Its empty and whitespace flags are saved with it
            // and cleared until it is replayed.
            mPushback = true;
    		mPushbackedEmpty = mEmpty;
        	mPushedbackWScontent = mWhitespaceContent;

            mEmpty = false;
			mWhitespaceContent = false;
        }
    }
    
    /**
     * Always throws, so statements after a call to it are never reached.
     */
    public void readerError( String reason )
        throws IOException
    {
        String msg;
        // An LF has already advanced mLine and set the column to 0, so an error on it is reported
        // against the previous line.
        if ( mColumn == 0 )
            msg = reason + " (near the end of line " + (mLine - 1) + ")";
        else
            msg = reason + " (near position " + mColumn + ", line " + mLine + ")";

        throw new IOException( msg );
    }

    /**
     *	Resets attributes of the parser and cleans up
     * buffers used by the parser
     */
    public void resetState()
    {
		mLine = 1;
        mColumn = 0;
        mState = cCHARACTERS;
		
        mToken = -1;

    	mBufPos = 0;
    	mBufferedInputPos = 0;

		mPushback = false;
		mPushbackedEmpty = false;

        mUngetc = -1;
        mNSTable.reset();
        mDecodingFromAttributeValue = false;

        mReadingAttrvalue = false;
        mTokenCount = 0;
    }

    public void resolveAttributeNames()
        throws IOException
    {
        // resolve attribute namespaces
        for (int i = 0, len = mTTag.numberOfAttributes();
             i < len; i++) {

            XNamespace type = mTTag.getAttributeNamespace( i );
            if (type == UNRESOLVED_NS) {
                String name = mTTag.getAttributeName( i );
                // The stored name still has its prefix, e.g. "p:a" with the colon at 1. Stripping
                // it gives start + 2 and length 3 - 1 - 1 = 1.
                int colon = name.indexOf( ':' );
                String prefix = name.substring( 0, colon );
                XNamespace ns = mNSTable.getNamespace( prefix );
                if ( ns == null )
                    readerError( "Namespace '" + prefix + "' is undefined." );
                mTTag.setAttributeNamespace( i, ns );

                // strip the prefix from the attribute name
                Chars attrChar = mTTag.getAttributeNameChars( i );
                int newStart = attrChar.getStart() + colon + 1;
                int newLen = attrChar.getLength() - 1 - colon;
                attrChar.setStart( newStart );
                attrChar.setLength( newLen );
                
                int tempIndex = mTTag.getAttributeIndex(ns, mTTag.getAttributeName( i )); 
                // Earlier attributes already carry their resolved namespace and local name, while
                // later ones still hold UNRESOLVED_NS. Only a match below i is therefore a real
                // duplicate, such as two prefixes bound to the same URI. map keeps one object per
                // URI, so those compare equal by identity.
                if ( tempIndex != -1 && tempIndex < i ) {
                    readerError("The name of attribute is repeated: " + name );	
                }
            }
        }
    }

    public void rewindUnionValue()
    {
        mUnionPos = mUnionStart;
    }

    /**
     * Save characters received from the Tokenizer
     * for attribute and union values
     */
    public void saveAttributeChar( int ch, int decodeFlags )
        throws IOException
    {
        // Characters are stored as Java chars, so values outside 0 to 0xFFFF are rejected rather
        // than split.
        if (ch < 0 || ch > 0xFFFF)
            readerError("character does not fit the UCS-2 range: " + ch);
    	// Room is kept for two characters: a pending space and the character itself.
    	if (mBufferedInputPos + 1 >= mBufferedInputBuffer.length) { // need to expand
    		// enlarge the buffer
    		char[] tmpBuf = new char[ mBufferedInputBuffer.length + cDEFAULT_INCREMENT ];
    		System.arraycopy( mBufferedInputBuffer, 0, tmpBuf, 0, mBufferedInputBuffer.length );
    		mBufferedInputBuffer = tmpBuf;
    	}


        // A pending collapse space is never written at the start, so leading whitespace is
        // dropped.
        if (mAddSpaceBeforeChar && mBufferedInputPos != 0)
            mBufferedInputBuffer[ mBufferedInputPos++ ] = ' ';

        mAddSpaceBeforeChar = false;

    	mBufferedInputBuffer[ mBufferedInputPos++ ] = (char)ch;
    }

    /**
     * Save next character read on the input stream into internal
     * buffer.
     */
    public void saveChar( int ch )
        throws IOException
    {
        if (ch < 0 || ch > 0xFFFF)
            readerError("character does not fit the UCS-2 range: " + ch);
    	// Grows by 128 characters when full, since one character is written per call.
    	if (mBufPos == mBuffer.length) { // need to expand
    		// enlarge the buffer
    		char[] tmpBuf = new char[ mBuffer.length + cDEFAULT_INCREMENT ];
    		System.arraycopy( mBuffer, 0, tmpBuf, 0, mBuffer.length );
    		mBuffer = tmpBuf;
    	}

        int tempCh = ch; 
        // Inside an attribute value literal whitespace is stored as a space, and mWasWhitespace
        // records that this happened.
        if ( mReadingAttrvalue && EXerChars.isWhitespace( tempCh ))
        {
            mWasWhitespace = true;
            tempCh = ' ';
        }

        mBuffer[ mBufPos++ ] = (char)tempCh;
    }

    /**
     * Saves a character in the buffer.  If the collapse whitespace
     * flag is set, a pending space is inserted before the character.
     */
    public void saveChar( int ch,int decodeFlags )
        throws IOException
    {
        if (ch < 0 || ch > 0xFFFF)
            readerError("character does not fit the UCS-2 range: " + ch);
    	// Room is kept for two characters: a pending space and the character itself.
    	if (mBufPos + 1 >= mBuffer.length) { // need to expand
    		// enlarge the buffer
    		char[] tmpBuf = new char[ mBuffer.length + cDEFAULT_INCREMENT ];
    		System.arraycopy( mBuffer, 0, tmpBuf, 0, mBuffer.length );
    		mBuffer = tmpBuf;
    	}

        if ( collapseWhitespace( decodeFlags )) {

            if (mAddSpaceBeforeChar && mBufPos != 0)
                mBuffer[ mBufPos++ ] = ' ';
                
            mAddSpaceBeforeChar = false;
        }

        int tempCh = ch; 
        if ( mReadingAttrvalue && EXerChars.isWhitespace( tempCh ))
        {
            tempCh = ' ';
        }

    	mBuffer[ mBufPos++ ] = (char)tempCh;
    }

    public void selectAttribute( int which )
    {
        // Only one state is saved, so each call must be followed by doneAttribute before the next
        // one, or the state to return to is lost.
        mSavedState = mState; // save the state, we may want to restore it later

        mState = cATTRIBUTE_CHARACTERS;

        // The value is read from its stored range. References in it were expanded when the tag was
        // parsed, so they are not expanded again.
        Chars attributeChars = mTTag.getAttributeValueChars( which );
        mAttrData = attributeChars.getData();
        mAttrStart = attributeChars.getStart();
        mAttrEnd = mAttrStart + attributeChars.getLength();

        mAttrPos = mAttrStart;
        mDecodingFromAttributeValue = true;
    }

    public void setKnownNamespaces(XNamespace[] xNamespaces)
    {
        mNSTable.useNamespaces(xNamespaces);
    }

    /**
     * Reads the value of a union so that its alternatives can be
     * decoded from it.
     */
    public void startDecodeUnionValue(EXerReader scan, int decodeFlags )
        throws DecoderException, IOException
    {
		// A union inside an element already known to be empty has no data. Inside attribute data
		// this flag is ignored, because the value comes from the attribute.
		if (mEmpty && mState != cATTRIBUTE_CHARACTERS)
		{
			mUnionStart = mUnionPos = mUnionEnd = 0;
		}
		else if (nextToken(scan, decodeFlags) == CHARS) {
			mUnionData = mTStringValue.getData();
			mUnionStart = mTStringValue.getStart();
			mUnionEnd = mUnionStart + mTStringValue.getLength();

			mUnionPos = mUnionStart;
		}
		else {
			// Any other token, such as the end tag of an element without text, is put back, and
			// the union gets no data.
			pushbackToken(); // empty union tag maybe?
            mUnionStart = mUnionPos = mUnionEnd = 0;
		}

        // The state saved here is the one after the value was read; endDecodeUnionValue restores
        // it.
        mUnionSavedState = mState;
        mState = cUSE_UNION_CHARACTERS;
    }

    public boolean tryToReadEmbedValue()
    {
        // A pending tag token means no text follows to be read.
        if (mPushback &&
            (mToken == START_ELEMENT ||
             mToken == EMPTY_ELEMENT ||
             mToken == END_ELEMENT))
            return false;

        return true;
    }

    public void ungetChar( int ch )
        throws IOException
    {
        // -1 marks the slot as empty, so EOF itself cannot be pushed back.
        if ( mUngetc != -1 )
            throw new IOException( "Pushback buffer overflow." );

        mUngetc = ch;
    }
}
