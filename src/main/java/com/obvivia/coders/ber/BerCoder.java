package com.obvivia.coders.ber;

import com.obvivia.asn1.ASN1Project;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractISO8601Time;
import com.obvivia.asn1.AbstractOpenType;
import com.obvivia.asn1.BMPString;
import com.obvivia.asn1.BOOLEAN;
import com.obvivia.asn1.BitString;
import com.obvivia.asn1.ByteStorage;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.ContainingBitString;
import com.obvivia.asn1.ContainingOctetString;
import com.obvivia.asn1.DecimalReal;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DeferredComponent;
import com.obvivia.asn1.EmbeddedPDV;
import com.obvivia.asn1.EncodeFailedException;
import com.obvivia.asn1.EncodingRules;
import com.obvivia.asn1.Enumerated;
import com.obvivia.asn1.External;
import com.obvivia.asn1.GeneralString;
import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.asn1.GenericCoder;
import com.obvivia.asn1.GraphicString;
import com.obvivia.asn1.HugeBMPString;
import com.obvivia.asn1.HugeBitString;
import com.obvivia.asn1.HugeContainingBitString;
import com.obvivia.asn1.HugeContainingOctetString;
import com.obvivia.asn1.HugeDeferredComponent;
import com.obvivia.asn1.HugeInteger;
import com.obvivia.asn1.HugeOctetString;
import com.obvivia.asn1.HugeOpenType;
import com.obvivia.asn1.HugeRelaySafeChoice;
import com.obvivia.asn1.HugeRelaySafeSequence;
import com.obvivia.asn1.HugeRelaySafeSet;
import com.obvivia.asn1.HugeSequenceOf;
import com.obvivia.asn1.HugeSetOf;
import com.obvivia.asn1.HugeString;
import com.obvivia.asn1.HugeUTF8String16;
import com.obvivia.asn1.IA5String;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.ISO8601String;
import com.obvivia.asn1.InstanceOf;
import com.obvivia.asn1.MixedReal;
import com.obvivia.asn1.Null;
import com.obvivia.asn1.NumericString;
import com.obvivia.asn1.ObjectDescriptor;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.OpenType;
import com.obvivia.asn1.Position;
import com.obvivia.asn1.PrintableString;
import com.obvivia.asn1.Real;
import com.obvivia.asn1.RelativeObjectIdentifier;
import com.obvivia.asn1.RelaySafeChoice;
import com.obvivia.asn1.RelaySafeEnumerated;
import com.obvivia.asn1.RelaySafeSequence;
import com.obvivia.asn1.RelaySafeSet;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.asn1.Set;
import com.obvivia.asn1.SetOf;
import com.obvivia.asn1.TeletexString;
import com.obvivia.asn1.UTCTime;
import com.obvivia.asn1.UTF8String;
import com.obvivia.asn1.UTF8String16;
import com.obvivia.asn1.UTF8String32;
import com.obvivia.asn1.UniversalString;
import com.obvivia.asn1.UnrestrCharacterString;
import com.obvivia.asn1.VideotexString;
import com.obvivia.asn1.VisibleString;
import com.obvivia.asn1.VisitorException;
import com.obvivia.coders.BitInput;
import com.obvivia.coders.BitOutput;
import com.obvivia.coders.Coder;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.coders.Resolver;
import com.obvivia.coders.TraceEvent;
import com.obvivia.coders.Tracer;
import com.obvivia.metadata.EncodedByBER;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.PDUDecoder;
import com.obvivia.metadata.ProjectInfo;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.Stack;

/**
 * This class implements the Basic Encoding Rules (BER) coder.
 */

public class BerCoder
    extends Coder
{

/**
 * This variable contains the encoded length of an
 * element. If the length of an element is indefinite, then mLength
 * will contain a value of -1 or some negative value.
 */
public long  mLength = 0L;
/**
 * This variable contains the decoded BER tag in tag-class/tag-number
 * format: the tag class is held in the two high bits and the tag number
 * in the remaining bits.
 */

public short mTag = 0;

/**
 * This variable contains a boolean that is set to true if the BER tag
 * leadins a constructed encoding.
 */
public boolean mConstructed = false;
/**
 * This variable contains a count of the number of EOCS in the
 * INDEFINITE LENGTH encoding.
 */
public int       mNumEOC = 0;

/**
 * This variable contains the number of unused bits from a BIT STRING
 * encoding.
 */

public int       mUnused = 0;
/**
 * This variable holds the BER tag class mnemonic
 * strings for tag debugging.
 */
public static final String[] cTagClasses =
    {
	"UNIVERSAL ",
	"APPLICATION ",
	"",
	"PRIVATE "
    };

/**
 *  This member variable indicates whether or not the tag for a field has
 *  been decoded.
 */
public boolean mTagDecoded = false;

/**
 * This member variable holds the OSSRevOutputStream to be used for
 * an encoding operation.
 */
public OSSRevOutputStream  mSink;

/**
 * This member variable holds the DecoderInputStream to be used for
 * a decoding operation.
 */
public DecoderInputStream mSource;

/**
 * This variable contains the storage buffer to use for
 * handling structured string encodings.
 */
public ByteArrayOutputStream     mBuf = null;

/**
 * This running tally of the total encoding length
 * returned from the top-level encode() method.
 */
public long  mEncodingLength = 0;

/**
 * This variable contains the stack of trace events used
 * to deal with encoding_length.
 */
public Stack         mTraceStack = null;

/**
 * This flag is set to true whenever a character string is being
 * decoded.  It allows us to pick the proper "debugString" method
 * when primitive string is encoded as an unconstructed OCTET STRING.
 */

public boolean mDecodingCharacterString = false;

/**
 * This member variable holds a  stack of Tag and Length data,
 * which is used to properly handle partial decodes and to enforce the
 * multi-tag encoding rule.
 */

public long[] mLengths = new long[256];
/**
 * mLengths and mMarks are parallel stacks. Each slot holds the declared length of one tag, -1 for
 * indefinite, and the stream count just after that length. mTop is the first free slot, and the
 * 256 initial slots grow through checkLengthsAndMarks.
 */
public long[] mMarks = new long[256];

public int mTop = 0;

/**
 * This member variable is a scratch buffer that holds the octets of a
 * tag encoded in the high-tag-number form.
 */
public byte[] mETag = new byte[3];

/**
 * This constant string indicate which BER variant is being used. Calling the
 * toString() method for a Coder object returns one of these strings.
 */
public static final String
BER_CODER = "Basic Encoding Rules (BER) Coder",
CER_CODER = "Canonical Encoding Rules (CER) Coder",
DER_CODER = "Distinguished Encoding Rules (DER) Coder";

/**
 * This is an internal constant that indicates that the length is a
 * definite length.
 */

public static final  int cDEFINITE = 0;

/**
 * This is an internal constant that indicates that the coder should
 * use indefinite-length encoding.
 */

public static final  int cINDEFINITE = 1;

/**
 * This constant holds the octet value of the OCTET_STRING BER tag.
 */

public static final short cOCTET_TAG = 0x04;

/**
 * This constant holds the octet value of the BIT_STRING BER tag.
 */

public static final short  cBIT_TAG = 0x03;

/**
 * This member variable holds the position correction factor
 * that identifies the amount of leading data in the data stream that
 * should be ignored when creating positions.  It is needed to
 * properly adjust positions for embedded data.
 */

public int mPosCorrection = 0;

  /**
   * This value is true if containing positions should be saved.
   */

  public boolean mSaveContainingPositions = false;

  /**
   * This data member holds a reference to the current
   * bit field being adjusted.
   */
  
  public   BerBitField                 mContainingBitField       = null;


/**
 *  Constructor with the current project.
 */

public BerCoder(ASN1Project proj)
{
    super(proj);
}
/**
 * Constructor with the current variant, IO limit, and flags.
 */
public BerCoder(ASN1Project proj, int variant, int iolimit, int flags)
{
    super(proj, variant, iolimit, flags);
}

/**
 * Default constructor.
 */
public BerCoder()
{
	super();
}

/**
 * This method converts the tag value stored in the parameter to a
 * a user-readable tag string.
 * @param tag           The current tag value
 * @return String that shows the value tag number and tag class
 */
public static String formatTag(short tag)
{
    StringBuffer    sb = new StringBuffer();

    sb.append("[");
    // The two high bits of the tag select the class name, and the low 14 bits are the tag number.
    // So 0x8003 prints as "[3]" and 0x4005 as "[APPLICATION 5]".
    sb.append(cTagClasses[(tag & 0xc000) >>> 14]);
    sb.append(tag & 0x3fff);
    sb.append("]");

    return sb.toString();
}

private ExceptionDescriptor initPDUInfo(TypeInfo info)
{
	// Only rigorous types are checked. Null means the coder may proceed, and any other result is
	// the reason to stop.
	if (info.isRigorous()) {
	    ASN1Project     proj;
	    Object          gc = null;
	    ExceptionDescriptor result = null;

		if ((proj = mProject) != null)
			gc = proj.attach(this);

	    if (gc == null)
	    	result = ExceptionDescriptor._uae;
		else if (gc != mProject)
		    result = gc != this ? ExceptionDescriptor._uae1 : ExceptionDescriptor._expired;
		
		return result;
	}
	
	return null;
}

  /**
   * This method is used when the containing attribute is true
   */
  public void addSegment(int offset, int length)
  {
    // The first segment's offset opens the bit field, and later segments are added to it.
    if (mContainingBitField == null)
      mContainingBitField = new BerBitField(offset);

    mContainingBitField.addSegment(offset, length);
  }

/**
 * This method is used to ensure that the amount of storage reserved
 * for the lengths and marks buffers is sufficient for decoding a type.
 */

public final void  checkLengthsAndMarks(int mult)
{
    // The arrays grow to exactly the needed size, and only the used slots below mTop are copied.
    if (mTop + mult > mLengths.length) {
    	long[] newLengths = new long[mTop + mult];
    	long[] newMarks = new long[mTop + mult];

		System.arraycopy(mLengths, 0, newLengths, 0, mTop);
		System.arraycopy(mMarks, 0, newMarks, 0, mTop);

		mLengths = newLengths;
		mMarks = newMarks;
    }
}

/**
 * This method closes any tracer associated with this coder.
 * Any trace events cached on the trace stack are flushed first.
 */

public void    closeTracer()
{
    if (mTracer == null)
        return;

    // Popping the stack reverses the back-to-front order of definite-length encoding, so events
    // reach the tracer in reading order.
    if (mTraceStack != null)
        while (mTraceStack.empty() == false)
            mTracer.trace((TraceEvent)mTraceStack.pop());
    mTraceStack = null;

    mTracer.trace(new BerTraceEnd());
    mTracer.close();
}

/**
 * This method sets up the containing tracer position.
 *
 * @param   gc          The coder to be associated with the tracer
 * @param   traced      true if the tracer is to be enabled
 * @return  A string object that must be saved to close the tracer correctly.
 */

public StringWriter     configureChildTracer(GenericCoder gc, boolean traced)
{
    StringWriter    sw = null;

    if (gc instanceof Coder) {
        Coder       inner = (Coder)gc;
        BerTracer   outerTracer = (BerTracer)getTracer();
        Tracer      innerTracer = inner.getTracer();

		sw = outerTracer.configureChildTracer(innerTracer, traced);
		inner.setTracer(innerTracer);
	}

	return sw;
}


/**
 * This method generates a debug string for character string types that
 * have their value stored as a byte array.
 *
 * @param   s   The extracted string value
 */

public void    debugString(String s)
{
    int     len = s.length();
    int     cap = mTracer.getTruncationLimit();
    // Over the limit, cap - 1 characters are kept followed by "...". With a limit of 10, a
    // 25-character string shows its first 9 characters.
    String  newValue =
    (cap > 0 && len > cap) ?
	new StringBuffer().append("\"").append(s.substring(0,--cap)).append("...\"").toString() :
	new StringBuffer().append("\"").append(s).append("\"").toString();

    trace(new BerTraceContents(newValue));
}

/**
 * This top-level decode method accepts the encoded octets stored in the
 * BitInput object and produces an instance of the supplied type.
 *
 * @param f             The BitInput object that holds the encoded data that is to be decoded
 * @return The AbstractData instance that was decoded
 * @exception DecodeFailedException Thrown if an error occurred decoding
 */

public AbstractData  decode(BitInput f, TypeInfo info)
    throws DecodeFailedException
{
    return decode((InputStream)f, info);
}

/**
 * This top-level decode method accepts the encoded octets stored in the
 * DecoderStream object and produces an instance of the supplied type initialized
 * from the encoded octets.
 * @param  input	The source for the encoded octet
 * @param  result	An instance of an ASN.1 data type to be initialized by decoding
 * @return the AbstractData instance that was decoded
 * @exception DecoderException Thrown if an error occurred decoding
 */

public AbstractData decode(InputStream input, AbstractData result)
    throws DecoderException
{
	try {
	    beginDecoding();
	    TypeInfo   ti;
	    
		try {
			ti = (result == null) ? null :  result.getTypeInfo();
		} catch (Exception e) {
			throw DecoderException.wrapException(e);
		}

	    result =  doDecode(input, ti);

	    if (constraintsEnabled())
		    decValidate(result, null);
	} finally {
	    endDecoding();
	}

    return result;
}

/**
 * This decode method accepts the encoded octets stored in the
 * DecodedStream object and produces an instance of the supplied type initialized
 * from the encoded octets.
 * @param  input	The source for the encoded octet
 * @param  info	The TypeInfo object that defines the type to be decoded
 * @return the AbstractData instance that was decoded
 * @exception DecoderException Thrown if an error occurred decoding
 */

public AbstractData decode(InputStream input, TypeInfo info)
    throws DecodeFailedException
{
	try {
	    beginDecoding();
    	return doDecode(input, info);
	} finally {
	    endDecoding();
	}
}

/**
 * This function parses a multibyte encoded unconstructed string, or an
 * octet vector decode as a character string of 16-bit characters.
 * @param  src		The source for the encoded octets
 * @return the decoded String
 * @exception DecoderException Thrown if an error occurred decoding
 * @exception IOException Encapsulates errors reading from InputStream
 */

public final String        decode2ByteChars(final DecoderInputStream src)
	throws DecoderException,
		   IOException
{
    final String16Converter    dest;

    if (!mConstructed) {
        if (mLength > Integer.MAX_VALUE)
			throw new DecoderException(ExceptionDescriptor._length_too_long, null, mLength);
        int     len = (int)mLength;
		final byte[]   buffer = readOctets(src, len);

        if (tracingEnabled())
        	BerDebug.debugOctets(buffer, 0, len, this);

        // Two octets make one 16-bit character, so the capacity is half the octet count.
        dest = new String16Converter(buffer.length/2);
        dest.write(buffer);
    } else {
        mBuf = new ByteArrayOutputStream();
        decodeBytes(src, false, false);          // accumulate the segments in mBuf

        dest = new String16Converter(mBuf.size()/2);
        mBuf.writeTo(dest);                         // copy the accumulated octets

        mBuf = null;                                //release the buffer
    }

    return dest.toString();
}

/**
 * Reads the given number of octets from the input, allocating storage
 * in bounded steps as the octets arrive.
 */

private static byte[] readOctets(final DecoderInputStream src, int length)
	throws DecoderException,
		   IOException
{
    // Storage grows in 64 KiB steps as octets are read, so a large declared length does not
    // allocate its full size at once. For example, 150000 octets are read as 65536 + 65536 +
    // 18928.
    final int chunk = 0x10000;

    if (length <= chunk) {
        byte[] buffer = new byte[length];
        src.read(buffer);
        return buffer;
    }

    ByteArrayOutputStream bos = new ByteArrayOutputStream(chunk);
    byte[] part = new byte[chunk];

    for (int remaining = length; remaining > 0; remaining -= part.length) {
        if (remaining < part.length)
            part = new byte[remaining];
        src.read(part);
        bos.write(part, 0, part.length);
    }

    return bos.toByteArray();
}

/**
 * This method decodes the value of a structured bit or
 * octet string encoding.
 * @param	src			The input stream that is the source of encoded octets
 * @param	bitString	True if this is for a bit string
 * @param	top			True if this    is a top-level call
 * @return  The octet values as an array
 * @exception				DecoderException Thrown if an error occurr
 */

public final byte[]      decodeBytes(final DecoderInputStream src, boolean bitString, boolean top)
	throws DecoderException,
		   IOException
{
    byte[]      buffer = null;
    long        saveLength = mLength;

    // At the top level of a constructed encoding, segments are gathered in mBuf and returned at
    // the end. Nested calls append into mBuf and return null.
    if (top) {
        mUnused = 0;                            // clear out old values of mUnused
        if (mConstructed) {
        	mBuf = new ByteArrayOutputStream(); // allocate a new buffer byte array
        }
    }

    if (!mConstructed) {
        // The first content octet of a BIT STRING segment is its unused-bit count. More than 7 is
        // rejected in strict mode. A count other than 0 is invalid when that octet is the only
        // content, since there are then no bits to be unused.
        if (bitString && saveLength > 0L) {
        	int unused = src.read();

        	if (!relaxedDecodingEnabled() && unused > 7)
        		throw new DecoderException(ExceptionDescriptor._extra_bits, null, unused);

        	if (mLength == 1L && unused > 0)
        		throw new DecoderException(ExceptionDescriptor._inval_enc, null, unused);

        	mUnused = unused & 7;
        	saveLength--;
        }

        if (saveLength > Integer.MAX_VALUE)
			throw new DecoderException(ExceptionDescriptor._length_too_long, null, saveLength);

        int	length = (int)saveLength;

		if (mSaveContainingPositions)
		{
		  addSegment(src.offset(), length*8);
		}

        buffer = readOctets(src, length);

        if (tracingEnabled()) {
            if (bitString)
            	BerDebug.debugBits(buffer, 0, buffer.length*8 - mUnused, buffer.length, this);
            else if (mDecodingCharacterString)
            	BerDebug.debugString(buffer, this);
            else
            	BerDebug.debugOctets(buffer, 0, buffer.length, this);
		}

        // If the caller has set up mBuf, the segment goes there and null is returned, so callers
        // must read mBuf instead.
        if (mBuf != null) {                         // accumulate into the caller's buffer
            mBuf.write(buffer);
            buffer = null;
        }

        return buffer;
    } else if (saveLength < 0L) {
        while (true) {                              // basic loop
            decodeTag(src);                         // decode the tag and length of the inner type
            decodeLength(src);

            if (mTag == 0) {
                if (mLength != 0L)
        			throw new DecoderException(ExceptionDescriptor._non_std_eoc, null);

                break;
            }

            if (tracingEnabled()) {
        		trace(new BerTraceBeginConstructed());
        		trace(new BerTraceTag(mTag, mConstructed));
        		trace(new BerTraceLength(mLength));
            }

            // Only the last BIT STRING segment may have unused bits, so a nonzero count left from
            // an earlier segment fails before the next one is read.
            if (mUnused != 0)
    			throw new DecoderException(ExceptionDescriptor._bit_str_comp, null);

            // Every segment must carry the universal OCTET STRING or BIT STRING tag matching the
            // outer type. Constructed segments also match and are decoded recursively.
            if (mTag != (bitString ? cBIT_TAG : cOCTET_TAG))
    			throw new DecoderException(ExceptionDescriptor._tag_mismatch, null, formatTag(mTag));

            decodeBytes(src, bitString, false);
            if (tracingEnabled()) {
            	trace(new BerTraceEndConstructed());
            }
        }
    }
    else {
    	long	start;

        // For a definite-length constructed string, the outer length is reduced by the octets each
        // segment actually consumed. saveLength is a copy because the recursive calls overwrite
        // mLength.
        while (saveLength > 0L) {
            start = src.count();

            if (mUnused != 0)
    			throw new DecoderException(ExceptionDescriptor._bit_str_comp, null);

            decodeTag(src);
            if (tracingEnabled()) {
            	trace(new BerTraceBeginConstructed());
            	trace(new BerTraceTag(mTag, mConstructed));
            }

            if (mTag != (bitString ? cBIT_TAG : cOCTET_TAG))
    			throw new DecoderException(ExceptionDescriptor._tag_mismatch, null, formatTag(mTag));

            decodeLength(src);
        	if (tracingEnabled()) {
            	trace(new BerTraceLength(mLength));
        	}

            decodeBytes(src, bitString, false);
            if (tracingEnabled()) {
            	trace(new BerTraceEndConstructed());
            }

            saveLength -= src.count() - start;          // handle partial decodes in inner types
        }

        // A negative remainder means the segments ran past the declared outer length.
        if (saveLength < 0)                             // if overrun throw inconsistent length error
			throw new DecoderException(ExceptionDescriptor._inconsis_len, null);
    }

    if (top) {
        buffer = mBuf.toByteArray();                      // this just copies that data, not clears the original
        mBuf.close();

        mBuf = null;                                      // release the buffer
    }

    return buffer;
}

/**
 * This method decode a multibyte-encoded unconstructed string, or an
 * octet vector into a character string.
 * @param	src			The input stream that is the source of encoded octets
 * @param	charString	True if this is a character string type
 * @return The decode character string
 * @exception		 DecoderException Thrown if an error occurred
 */

public final String        decodeChars(final DecoderInputStream src, boolean charString)
	throws DecoderException,
		   IOException
{
    if (!mConstructed) {
        if (mLength > Integer.MAX_VALUE)
			throw new DecoderException(ExceptionDescriptor._length_too_long, null, mLength);

        // Each octet becomes one char. The initial capacity is capped at 0x10000 so a large
        // declared length does not allocate its full size up front.
        StringBuffer c = new StringBuffer((int)Math.min(mLength, 0x10000L));   // grows as characters are read
        int i = 0;

        for (; i < mLength; i++)
            c.append((char)src.read());

        String s = c.toString();

        if (tracingEnabled()) {
            if (charString)
                BerDebug.debugString(s, this);
            else
                BerDebug.debugOctets(s, this);
        }

        return s;
    }

    // This selects the character form of the trace for the segments. The flag is cleared again
    // before returning.
    mDecodingCharacterString = charString;      // is this a character string?

    mBuf = new CharAccumulatorStream();         // create a character byte-buffer
    mUnused = 0;
    decodeBytes(src, false, false);             // it could only be an octet string, no bit string nested here!!!

    String s = mBuf.toString();                   // new String from the converter's buffer
    mBuf = null;                                  // release the buffer

    mDecodingCharacterString = false;             // reset the flag before we return

    return s;
}

/**
 * This method decodes the value of a structured bit or
 * octet string encoding.
 * @param	src			The input stream that is the source of encoded octets
 * @param	bitString	True if this is for a bit string
 * @param	top			True if this    is a top-level call
 * @param	outs		The output stream that is the sink for decoded octets
 * @return  The length of the octet string as a long
 * @exception				DecoderException Thrown if an error occurr
 */

public final long  decodeHugeBytes(final DecoderInputStream src,
						   	 boolean bitString,
						   	 boolean top,
						   	 OutputStream outs)
	throws DecoderException,
		   IOException
{
    long        saveLength = mLength;
    long        totalLen = 0L;

    if (top)
        mUnused = 0;                                        /* clear out old value of mUnused */

    if (!mConstructed) {
        // The unused-bit count is taken without the strict range checks of decodeBytes. Only its
        // low 3 bits are kept.
        if (bitString && saveLength > 0L) {                 /* the BitString's unused bits octet */
        	mUnused = src.read() & 7;

            saveLength--;
        }

		if (mSaveContainingPositions)
		  addSegment(src.offset(), (int)saveLength*8);

        while (totalLen < saveLength) {
            int c = src.read();
            outs.write(c);
            totalLen++;
        }

        if (tracingEnabled())
			trace(new BerTraceContents("<ValueInFile>"));
    }
    else if (saveLength < 0L) {
    	for (totalLen = 0L; true; ) {
    		decodeTag(src);
    		decodeLength(src);

    		if (mTag == 0) {
    			if (mLength != 0L)
        			throw new DecoderException(ExceptionDescriptor._non_std_eoc, null);

    			break;
    		}

        	if (tracingEnabled()) {
        		trace(new BerTraceBeginConstructed());
        		trace(new BerTraceTag(mTag, mConstructed));
        		trace(new BerTraceLength(mLength));
        	}

            if (mUnused != 0)
            	throw new DecoderException(ExceptionDescriptor._bit_str_comp, null);

            if (mTag != (bitString ? cBIT_TAG : cOCTET_TAG))
    			throw new DecoderException(ExceptionDescriptor._tag_mismatch, null, formatTag(mTag));

    		totalLen += decodeHugeBytes(src, bitString, false, outs);
        	if (tracingEnabled()) {
        		trace(new BerTraceEndConstructed());
        	}
    	}
    }
    else {
    	long   	start;

    	for (totalLen = 0L; saveLength > 0L; ) {
            start = src.count();

        	if (mUnused != 0)
            	throw new DecoderException(ExceptionDescriptor._bit_str_comp, null);

        	decodeTag(src);
        	if (tracingEnabled()) {
        		trace(new BerTraceBeginConstructed());
        		trace(new BerTraceTag(mTag, mConstructed));
        	}

            if (mTag != (bitString ? cBIT_TAG : cOCTET_TAG))
    			throw new DecoderException(ExceptionDescriptor._tag_mismatch, null, formatTag(mTag));

        	decodeLength(src);
        	if (tracingEnabled()) {
            	trace(new BerTraceLength(mLength));
        	}

        	totalLen += decodeHugeBytes(src, bitString, false, outs);
          	if (tracingEnabled())
          		trace(new BerTraceEndConstructed());

          	saveLength -= src.count() - start;			// handle partial decodes in inner types
        }

        if (saveLength < 0)                             // if overrun throw an exception!
			throw new DecoderException(ExceptionDescriptor._inconsis_len, null);
    }

    // The total counts only content octets written to outs, excluding segment tags, lengths and
    // unused-bit octets.
    return totalLen;
}

/**
 * This method extracts an INTEGER value from the input stream.
 * @param	src			The input stream that is the source of encoded octets
 * @return The value of the INTEGER as a long
 * @exception DecoderException Thrown if an error occurs
 */

  public final long  decodeInt(final DecoderInputStream src)
    throws DecoderException,
	   IOException
{
    int             c;
    long            l;
    long            len;
    boolean         extra_byte = false;         // set when a redundant leading octet is found in strict mode

    len = mLength;				// for faster loop comparisons

    // An INTEGER needs at least one content octet and must be primitive.
    if (len == 0L)
		throw new DecoderException(ExceptionDescriptor._inval_enc, null);

    if (mConstructed)
		throw new DecoderException(ExceptionDescriptor._expec_prim_fnd_constr, null);

    l = c = src.read();

    // The first octet is sign-extended, so an encoding starting at 0x80 or above yields a negative
    // value.
    if ((c & 0x80) != 0)
		l |= 0xffffffffffffff00L;

    // Redundant leading octets are detected by reading two octets and testing whether the result
    // still fits in one signed octet. For 00 7F the value 127 fits, so the 00 was redundant:
    // strict mode throws, and relaxed mode drops it and returns 127. For 00 80 the value 128 does
    // not fit, so both octets are needed. For FF 80 the value is -128, so the FF was redundant.
    if (len > 1) {
		l = (l << 8) + src.read();

		// skip over redundant leading octets while the value still fits in one octet
		while (len - 1 != 0L && -128L <= l && l < +128L) {
            if (!relaxedDecodingEnabled())
                extra_byte = true;

            if (len - 1 == 1L) {                /* if we are on the last byte! */
                len--;
                break;
            }

            l = (l << 8) + src.read();
            len--;
		}

		if (extra_byte)
		    throw new DecoderException(ExceptionDescriptor._int_long_nec, null);

		// len now counts only the significant octets, two of which are already in l.
		for (int i = 2; i < len; i++)
            l = (l << 8) + src.read();
    }

    // This check counts only significant octets and runs after all of them have been read. A
    // 9-octet value such as 01 followed by eight octets is rejected here, while zero-padded
    // encodings accepted in relaxed mode can be longer.
    if (len > 8)
        throw new DecoderException(ExceptionDescriptor._int_len_too_long, null, len);

    return l;
}


  /**
   * This method is used to determine the length of an encoding.
   * @param	src			The input stream that is the source of encoded octets
   */

public final void
    decodeLength(final DecoderInputStream src)
    throws DecoderException,
	   IOException
{
    decodeLength(src, true);
}


/**
 * This method is used to determine the length of an encoding.
 * @param	src			The input stream that is the source of encoded octets
 * @param	top			True if an end-of-contents octet pair is to be traced
 */

public final void
    decodeLength(final DecoderInputStream src, boolean top)
    throws DecoderException,
	   IOException
{
    int     c = src.read();

    // The short form holds lengths 0 to 127. 0x80 alone means indefinite and is stored as -1.
    // Otherwise the low 7 bits give the number of big-endian length octets, so 0x82 0x01 0x2C is
    // 300.
    if ((c & 0x80) == 0)
		mLength = c;
    else {
		mLength = 0;

		if (c != 0x80)
			for (c &= ~0x80; c > 0; c--) {
				// If the top octet is already in use, another 8-bit shift would push bits out of
				// the long.
				if ((mLength & 0xff00000000000000L) != 0)
					throw new DecoderException(ExceptionDescriptor._length_too_long, null);

				mLength = (mLength << 8) + src.read();
			}
		else
			mLength = -1L;
    }

	// Indefinite length is allowed only on constructed encodings. This relies on mConstructed from
	// the preceding decodeTag, and each indefinite length raises the count of end-of-contents
	// pairs still expected.
	if (mLength < 0) {
	    if (!mConstructed)
			throw new DecoderException(ExceptionDescriptor._indef_len_prim, null);

		mNumEOC++;
	}

	// Tag 0 with length 0 is an end-of-contents pair, which settles one pending indefinite level.
	// This depends on mTag set by the decodeTag call just before. With top false, as used by
	// skipContents, the pair is not traced.
	if (mLength == 0 && mTag == 0) {
		if (top && tracingEnabled()) {
		    trace(new BerTraceEOC());
		}

		mNumEOC--;
    }
}

/**
 * This method allows decoding of a tag from a ByteStorage using the supplied ByteStorage as source.
 * @param	storage	The storage from which tag data is to be extracted
 * @return The tag value, or 0 if the tag could not be decoded
 */

  public short decodeTag(ByteStorage storage)
    throws IOException
{
  
  short result = 0; // presets for error exceptions
  
  InputStream inputStream = storage.getReader();
  try {
      DecoderInputStream oneByteInputStream = new DecoderInputStream(inputStream);
      decodeTag (oneByteInputStream);
      result = getTag();
  } catch (DecoderException de) {
    // an undecodable tag yields 0
  } finally {
    inputStream.close();
  }
  
  return result;
}

/**
 * This method allows decoding of a tag from an encoded byte array.
 * @param	inputHexString	the encoded octets
 * @return The tag value, or 0 if the tag could not be decoded
 */

  public short decodeTag(byte[] inputHexString)
    throws IOException
{
  DecoderInputStream oneByteInputStream = new DecoderInputStream(new ByteArrayInputStream(inputHexString));
  
  // A tag that cannot be decoded yields 0, the same value as an end-of-contents tag.
  short result = 0; // presets for error exceptions
  
  try {
    decodeTag(oneByteInputStream);
    result = getTag();
  } catch (DecoderException de) {
    // an undecodable tag yields 0
  }
  
  return result;
}

/**
 * This method is used to decode the tag and class portion
 * of a file data. The extracted data is stored in mTag, the tag field.
 * @param	src			The input stream that is the source of encoded octets
 * @exception DecoderException An error occurred
 */

public final void   decodeTag(final DecoderInputStream src)
    throws DecoderException,
	   IOException
{
    int             c = src.read();
    int             tag_class = c & 0xc0;

    mConstructed = (c & 0x20) != 0;

    int             value = c & 0x1f;

    // In the high-tag-number form, each following octet adds 7 bits, and the 0x80 bit marks
    // another octet to come. For example, 0x1f 0x81 0x48 gives (1 << 7) + 0x48 = 200. The check
    // inside the loop allows at most two such octets, 14 bits, which is the width mTag keeps for
    // the number.
    if (value == 0x1f) {                        // if our value indicates the high-tag-number form
        c = src.read();
        // Strict mode rejects a first subsequent octet of 0x80, which is a leading zero group, and
        // numbers below 31 that would fit the single-octet form.
        if (relaxedDecodingEnabled() == false && (c & 0x7f) == 0)
			throw new DecoderException(ExceptionDescriptor._tag_long_nec, null);

        for (value = c & 0x7f; (c & 0x80) != 0; value += c & 0x7f)
        {
            c = src.read();
            if ((value & ~0x7f) != 0)       // 14 bits max
				throw new DecoderException(ExceptionDescriptor._tag_too_long, null);

            value <<= 7;
        }

        if (relaxedDecodingEnabled() == false && value < 31)
			throw new DecoderException(ExceptionDescriptor._tag_long_nec, null);
    }

    // The class bits from the identifier octet are shifted into the top two bits of the short. The
    // constructed bit is kept separately in mConstructed and is not part of mTag, so comparisons
    // against cOCTET_TAG and cBIT_TAG match both forms.
    mTag = (short)((tag_class << 8) | value);
}

/**
 * This method extracts an unknown extension value from the input stream.
 * @param	src			The input stream that is the source of encoded octets
 * @return An array containing the extracted data
 * @exception DecoderException	Thrown when the decode operation failed
 */

public final byte[]
    decodeUnknownExtension(final DecoderInputStream src)
    throws DecoderException,
	   IOException
{
  int position = 0;
    ByteArrayOutputStream   os = new ByteArrayOutputStream();

    // The tag and length were already read, so they are rebuilt first. This lets the captured
    // bytes form a complete encoding.
    reencodeTagAndLength(os);

    // Offsets are in bits, so the start moves back by the size of the rebuilt header times 8.
    if (positionsEnabled())
      position = src.offset() - os.size()*8;
    
    src.setCaptureBuffer(os);	                // set up the capturing of the extra data
    skipContents(src, true);
    src.setCaptureBuffer(null);                 // this turns off capturing

    byte[] ca = os.toByteArray();

    if (positionsEnabled())
    {
      putBLOBPosition(ca, new Position(position, src.offset() - position));
    }

    return ca;
}

/**
 * This method decodes a single value encoding from a type. A
 * type may consist of any number of tags. It is decoded until all specified
 * tags are matched and the last tag instantiates a base type.
 * @param	data		The type to receive the decoded value
 * @param	info		The TypeInfo instance describing the data type
 * @param	src			The input stream that is the source of encoded octets
 * @param	fieldInfo	The meta data describing the data object (or null)
 * @param	fieldId		The identifier for the field
 * @param	implicitFlag True if the tag has already been consumed
 * @return The decoded value
 * @exception DecoderException An error occurred
 */

  public final AbstractData decodeValue(AbstractData data,
							        TypeInfo info,
									DecoderInputStream src,
									FieldInfo fieldInfo,									
									int fieldId, 
									boolean implicitFlag)
    throws DecoderException
{
    AbstractData  result = data;
    int start = 0;
    
    mNestingLevel++;
    int save_top = mTop;                            // save stack locations of top
    try {
        Tags            tags;
        BerPrimitive    prim;
        int             i;
        int             n;                          // the number of tags of the type
        int             stop;                       // stack index of the innermost tag
        

        if (info.isUseableByBER() == false)
			throw new DecoderException(ExceptionDescriptor._rules_not_supp_err, null, "BER");

		prim = primitive(data);						// the ultimate base primitive

		tags = info.getTags();                  // the tags of the type
		// More than one tag means every outer tag is explicit and must arrive in constructed form.
		// When the first tag was read by the caller, its constructed bit is the one checked on the
		// next line.
		n = (tags == null) ? 0 : tags.count();   // get the length of the tag list

		// make sure that we have explicit tags
        if (n > 1 && implicitFlag && !mConstructed)
			throw new DecoderException(ExceptionDescriptor._expec_constr_fnd_prim, null);

        // Slots save_top through stop hold one length and one mark per tag. With n == 0, stop
        // falls below save_top and both loops over the slots do nothing.
        stop = save_top + n - 1;                    // this is the breakpoint index

        if (n != 0) {
            checkLengthsAndMarks(n);	            // expand this as we need to!

            // With implicitFlag set, the caller has already read the first tag and its length.
            // Slot save_top is therefore filled from the current mLength and stream count, and the
            // tag loop below starts one slot higher.
            if (implicitFlag) {                     // we have not consumed the length
				mLengths[save_top] = mLength;       // assume single tag length
				mMarks[save_top] = src.count();
            }
        }

        // A type with no tags whose tag was already consumed tells the primitive, through
        // mTagDecoded, not to read a tag again.
        if (implicitFlag && n == 0)
        	mTagDecoded = true;
        else
        	mTagDecoded = false;		// reset this each time through

        if (tracingEnabled()) {
    	    TypeInfo builtInfo = data.getBuiltinTypeInfo ();
    	    String typename = builtInfo.getASN1TypeName ();
    	    String mname = info.getASN1ModuleName ();
    	    String aname = null;

    	    if (!mname.equalsIgnoreCase("builtin"))
        		aname = info.getASN1TypeName();

    	    trace(new BerTraceBeginType(aname, typename, n, prim.isTagless()));
        }

        if (tracingEnabled() && implicitFlag && n != 0) {
        	trace(new BerTraceTag(mTag, mConstructed));
        	trace(new BerTraceLength(mLength));
        }

        for (i = implicitFlag ? save_top + 1 : save_top;
             i <= stop;
             i++) {
        	short   t;

            decodeTag(src);                             // decode the tag from the
            t = tags.getTag(i - save_top);		            // get the current tag

            if (tracingEnabled())
                trace(new BerTraceTag(mTag, mConstructed));

            if (mTag != t)
				throw new DecoderException(ExceptionDescriptor._tag_mismatch, null, formatTag(mTag));

            // Every tag except the innermost wraps another tag, so it must be constructed.
            if (i < stop && !mConstructed)
				throw new DecoderException(ExceptionDescriptor._expec_constr_fnd_prim, null);

            decodeLength(src);                          // decode the length of the current tag

            if (tracingEnabled())
            	trace(new BerTraceLength(mLength));

            // The mark is the stream count just after this length field. Checking it later against
            // mLengths[i] detects both short and overrunning contents.
            mLengths[i] = mLength;                      // save the latest length value in the lengths list
            mMarks[i]   = src.count();                  // put a file mark here, before the decodeValue call

        }
        // The last length read may be indefinite while the primitive carries its own tag, or while
        // this type has no tags. In that case the innermost level is left out of the check below,
        // so its end-of-contents octets are not read by this method.
        if (mLength < 0 && (!prim.isTagless() || n == 0))  // handle the indefinite encodings
		    stop--;

        // This reserves this type's slots, so nested decodeValue calls made from prim.decode keep
        // their lengths and marks above them. mTop goes back to save_top once the primitive
        // returns, and doDecode resets it to 0 on every new decode.
        mTop += n;

		boolean pos = positionsEnabled();

		// The primitive starts with a correction of zero. It may change it through
		// setPositionCorrection to move the recorded start. The outer value's container and
		// correction are restored afterwards, so nested values do not disturb each other.
		if (pos) {
		  AbstractData parentValue = mContainer;
		  int posCorrectionValue = mPosCorrection;
		  
		  start = src.offset();
		  boolean parentConstructed = mConstructed;

		  mContainer = data;
		  mPosCorrection = 0;
			
		  result = prim.decode(this, data, info, src);

		  // Add the position to be set later.
		  Position p = new Position(start + mPosCorrection,
		                              src.offset() - (start + mPosCorrection), parentConstructed);
		  storePosition(result,  parentValue,
		        		null != fieldInfo ? fieldInfo.getFieldId() : fieldId, p);
		  mContainer = parentValue;
		  mPosCorrection = posCorrectionValue;
		}
		else {
		  result = prim.decode(this, data, info, src);
		}

		mTop = save_top;                                // reset the top-of-stack values

		// Innermost levels are checked first because their end-of-contents octets come before the
		// outer ones in the stream. A definite level must have consumed exactly its declared
		// length, counted from the mark taken just after its length field. An indefinite level
		// must be followed by an end-of-contents pair, tag 0 with length 0.
		for (i = stop; i >= save_top; i--) {            // loop backwards!!!
			if (mLengths[i] >= 0) {                 // if we have a definite-length type
				if (mLengths[i] != src.count() - mMarks[i])	// consistent lengths error
					throw new DecoderException(ExceptionDescriptor._inconsis_len, null);
			}
			else if (mNumEOC > 0) {
					decodeTag(src);
	
					if (mTag != (short)0)               // decode an expected EOC tag
						throw new DecoderException(ExceptionDescriptor._expec_eoc, null);
	
					decodeLength(src);                  // don't forget to use up that length value
	
					if (mLength != (long)0)             // decode the EOC tag length
						throw new DecoderException(ExceptionDescriptor._non_std_eoc, null);
			}
    	}

    	if (tracingEnabled())
    		trace(new BerTraceEndType());
    } catch (Exception ex) {
		// The context trace is extended only while nesting is below 64 levels. Deeper failures are
		// reported without adding further context.
		throw toDecoderException(ex, result, info, fieldInfo, fieldId, mNestingLevel < 64);
    } catch (OutOfMemoryError err) {
		throw toDecoderException(ExceptionDescriptor._out_stor, null, null, result, info, fieldInfo, fieldId, true);
    } catch (StackOverflowError err) {
    	
    	String fatalErrorDescr = "Stack overflow";

    	if (mNestingLevel >= 64)
    		fatalErrorDescr += " (the context trace information that follows is truncated)";

    	throw toDecoderException(ExceptionDescriptor._out_stor, null, fatalErrorDescr, result, info, fieldInfo, fieldId, true);
    }
    finally {
    	mNestingLevel--;
    }

	// cAUTOMATIC_ENCDEC: open types are resolved after decoding
	if (fieldInfo != null && getOption(cAUTOMATIC_ENCDEC)) {
		// Option 8 defers open types. Fields that an open type refers to are registered with the
		// resolver, so doDecode can decode the open types after the whole PDU has been read.
		if (fieldInfo.isReferencedByOpenType()) {
			mResolver.registerField(result, fieldInfo);
		}
	}

    return result;
}

/**
 * This method performs BER rules-specific decoding. It is called
 * from the higher-level decode methods after variations in input formats
 * have been resolved.
 * @param	inputStream	The input stream or BitInput object that is the source of encoded octets
 * @param	info	The TypeInfo object that describes the ASN.1 type to be decoded
 * @return the constructed AbstractData instance
 * @exception DecoderException Thrown if an error occurs parsing the input.
 */

 public AbstractData doDecode(InputStream inputStream, TypeInfo info) 
	throws DecoderException
{
    DecoderInputStream  source;
    AbstractData        result = null;
    Resolver			resolver = null;
    boolean				resolving = getOption(cAUTOMATIC_ENCDEC);     // resolve open types

    if (resolving) {
    	resolver = getResolver();
    	resolver.reset();
	}

    // The coder keeps decoding state in fields, so each decode starts by clearing it. This also
    // means one coder runs one operation at a time.
    mDecodingCharacterString = false;

    if (inputStream == null)
		throw new DecoderException(ExceptionDescriptor._bad_argument, null);

    source = makeInput(inputStream);
    mNumEOC = 0;
    mBuf = null;
    mTop = 0;
    mPosCorrection = 0;

    mSaveContainingPositions = false;
    mContainingBitField = null;

    if (positionsEnabled() && inputStream instanceof BitInput) {
      BitInput input = (BitInput)inputStream;

      source.setContentBitField(input.getPositions());
    }

    AbstractData    data;
    TypeInfo        ti;
    boolean         fromPdu = false;

    // Without a TypeInfo, the type is chosen from the first tag through the project's PDU decoder.
    // The tag and length are then already consumed, so decodeValue is told so through fromPdu.
    if (info == null) {
	    PDUDecoder  pd;

        if ((pd = getPDUDecoder()) == null)
		    throw new DecoderException(ExceptionDescriptor._bad_argument, null);

		try {
		    decodeTag(source);
		    decodeLength(source);
		    data = pd.createInstance(mTag);
		} catch (Exception e) {
			throw DecoderException.wrapException(e);
		}

		if (data == null)
		    throw new DecoderException(ExceptionDescriptor._unknown_type, null);

		try {
        	ti = data.getTypeInfo();
        	fromPdu = true;
		} catch (Exception ex) {
			throw DecoderException.wrapException(ex);
		}
    } else {
		try {
        	data = info.createInstance();
        	ti =  info;
		} catch (Exception ex) {
			throw DecoderException.wrapException(ex);
		}
    }

    try {
        if (tracingEnabled())
        	openTracer();

        ExceptionDescriptor ed;
        
        if ((ed = initPDUInfo (ti)) != null)
        	throw new DecoderException(ed, null);

        result = decodeValue(data, ti, source, null, -1, fromPdu);
 
        if (resolving) {
        	// Decoding one open type may register more open types, so batches are taken until the
        	// resolver has none left. The resolver is reset before each batch is decoded.
        	while (true) {
        		Resolver.Results    extOt;
        		
        		if ((extOt = resolver.getResults()) == null)
        			break;
        		
        		resolver.reset();
        
        		while (extOt.hasMoreResults()) {
        			AbstractOpenType	toResolve = extOt.nextOpenType();
        			TypeInfo        	tiOt = extOt.nextType();
                    InputStream      ostrOt;
                    DecoderInputStream  sourceOt;
					AbstractData     	resultOt;
			
					int start = 0;
					int end = 0;
			
					if (positionsEnabled()) {
                      Position pc = getPosition(toResolve);
                      
                      start = null != pc ? pc.getOffset() : 0;
                      end = null != pc ? pc.getSize() : 0;

					  mContainer = toResolve;
					}
			
					try {
						resultOt = tiOt.createInstance();
					} catch (Exception e) {
						throw DecoderException.wrapException(e);
					}
					
					// Closing and reopening the tracer gives each open type its own trace.
					if (tracingEnabled()) {
						closeTracer();
						openTracer();
					}
					ostrOt = toResolve.getEncodedValueAsStream();
					
					try {
						sourceOt = new DecoderInputStream(ostrOt);

                        if (positionsEnabled()) {
                          sourceOt.setContentBitField(new BerBitField(start, end));
                        }
                        
                        resultOt = decodeValue(resultOt, tiOt, sourceOt, null, -1, false);
					} catch (DecoderException ex) {
						throw toDecoderException(ex, toResolve, null, null, -1, false);
					} finally {
					    ostrOt.close();
					}
					
					toResolve.setDecodedValue(resultOt);
			}
      	}
		}
    } catch (Exception e) {
		DecoderException re = toDecoderException(e, result);

	    if (!pushAllocations(re))
	    	destroyAllocations();
	    if (tracingEnabled())
			trace(new BerTraceException(re));

		throw re;
    } finally {
	    mContainer = null;

        resetAllocations();

        if (tracingEnabled())
            closeTracer();
    }

    // The PDU size is recorded in bits.
    setPDUSize((int)source.count() * 8);

    return result;
}

/**
 * This method performs BER rules-specific encoding. It is called
 * from the higher-level encode methods after variations in input formats
 * have been resolved.
 */

public void doEncode(final AbstractData data, OutputStream outputStream, final TypeInfo info)
		throws EncoderException
{
    try {
		if (tracingEnabled())
			openTracer();

		// Only definite-length encoding goes through the back-to-front sink. Indefinite encoding
		// writes straight to the caller's stream.
		if (usingDefiniteLength())
			outputStream = makeOutput(outputStream);

		mEncodingLength = 0L;

		ExceptionDescriptor ed;
        
        if ((ed = initPDUInfo (info)) != null)
        	throw new EncoderException(ed, null);

		mEncodingLength = encodeValue(data, info, outputStream, null, -1);

		try {
		    outputStream.flush();
		} catch (IOException ex) {
			throw EncoderException.wrapException(ex);
		}
    } catch (EncoderException e) {
        if (tracingEnabled())
            trace(new BerTraceException(e));

		throw e;
    } catch (Exception e) {
		EncoderException ee = EncoderException.wrapException(e);

        if (tracingEnabled())
            trace(new BerTraceException(e));

		throw ee;
    } finally {
        if (tracingEnabled())
            closeTracer();
    }
}

/**
 * This method enables saving containing positions if the encoding
 * rules allow for getting these positions from the decoded bit
 * stream.  
 */
public void enableContainingPositions()
{
  mSaveContainingPositions = true;
}

/**
 * This top-level encode method accepts an instance of an AbstractData object and
 * produces a BER encoding.
 */

public OutputStream
    encode(final AbstractData data, OutputStream os)
		throws EncoderException
{
	try {
    	beginEncoding();

    	if (data == null)
			throw new EncoderException(ExceptionDescriptor._bad_argument, null);
	
		if (constraintsEnabled())
		    encValidate(data, null);
		TypeInfo ti;
	
		try {
			ti = data.getTypeInfo();
		} catch (Exception ex) {
			throw EncoderException.wrapException(ex);
		}

    	doEncode(data, os, ti);
	} finally {
		endEncoding();
	}

	return os;
}

/**
 * This method is required to implement the Coder interface;
 * the BitOutput object that is returned does not have valid context
 * information.
 */

public void
    encode(final AbstractData data, BitOutput output, final TypeInfo info)
		throws EncodeFailedException
{
    encode(data, (OutputStream)output, info);
}

public void
    encode(final AbstractData data, OutputStream os, final TypeInfo info)
		throws EncodeFailedException
{
	try {
	    beginEncoding();

	    if (data == null)
			throw new EncoderException(ExceptionDescriptor._bad_argument, null);

	    doEncode(data, os, info);
	} finally {
		endEncoding();
	}
}

/**
 * This method writes a multibyte encoded unconstructed string, or an
 * octet vector type with indefinite length encoding to the stream for data extracted
 * a from a ByteStorage object.
 * @param storage   The storage holding the octets to be written
 * @param output    The output stream
 * @return  The number of bytes written
 * @exception IOException Encapsulates I/O errors
 * @exception EncoderException Thrown if an error occurs
 */

public long encodeIndefiniteOctets(ByteStorage storage, OutputStream output)
		throws EncoderException,
				IOException
{

	// This is refused in definite-length mode. Each block reported by available() becomes one
	// primitive OCTET STRING segment with a definite length, and the loop stops when available()
	// returns 0. No enclosing tag or end-of-contents pair is written here.
	if (!usingDefiniteLength())
	{
		byte[] buffer = null;
		int i;
		InputStream input = null;
		try {
		  input = storage.getReader();
	        long    totalLen = 0L;
	        
	        for (; (i = input.available()) != 0; ) {
		        if (tracingEnabled())
		                trace(new BerTraceBeginConstructed());
			        
		        totalLen += encodeTag(cOCTET_TAG, output, false);
		        totalLen += encodeLength(i, output);

		        if (tracingEnabled())
		                trace(new BerTraceContents("<ValueInFile>"));

		        // The buffer is reused and replaced only when a block is larger than it.
		        if ((buffer == null) || (buffer.length < i))
		            buffer = new byte[i];

		        input.read(buffer, 0, i);
		        output.write(buffer, 0, i);
		        totalLen += i;
	        }

	        return totalLen;
	} catch (Exception e) {
	    throw EncoderException.wrapException(e);
	} finally {
	    if (input != null)
	    	input.close();
	}
	}
	else {
		throw new EncoderException(ExceptionDescriptor._indef_len_VIF, null);
	}
}

/**
 * This method is used to handle the encoding of a length field.
 * @param	length	The length value to be encoded
 * @param	output	The output stream that is the sink for encoded octets
 * @return The number of octets written to the output stream
 * @exception IOException Encapsulates I/O errors
 */

public final long
    encodeLength(long length, OutputStream output)
		throws IOException
{
    long    totalLen = 1L;

    if (tracingEnabled())
		trace(new BerTraceLength(length));
    
    // Lengths up to 127 take the single short-form octet.
    if (length <= 127L)
        output.write((int)length);
    else {
    	long   	tmp_len = length;
		byte  	len_field_len;
		byte 	value;

		// This counts the octets needed for the value. For 300 that is 2, giving the header 0x82
		// and a result of 3 octets in all.
		for (len_field_len = 0; tmp_len != 0L; len_field_len++)
		   tmp_len >>= 8;

		value = (byte)(0x80 | len_field_len);

		// In definite-length mode the output is filled back to front, so the value octets go
		// first, lowest octet first, and the 0x82 header after them. Read forward, this gives 0x82
		// 0x01 0x2C. In indefinite mode the octets are written in reading order.
		if (usingDefiniteLength()) {
			writeInt(output, len_field_len, length);
            output.write(value);
            totalLen += len_field_len;
		}
		else {
            output.write(value);
            totalLen += writeInt(output, len_field_len, length);
		}
    }

    return totalLen;
}

/**
 * This method is used to handle tag encoding.
 * @param	tag			The tag to be encoded as an unsigned short
 * @param	output		The output stream that is the sink for encoded octets
 * @param	constructed	A flag that is true if the constructed bit is to be set
 * @return The number of octets of this tag written to the stream
 * @exception EncoderException Thrown if an error occurs
 * @exception IOException Encapsulates I/O errors
 */

public final long
    encodeTag(short tag, OutputStream output, boolean constructed)
		throws EncoderException,
				IOException
{
    long    totalLen = 0L;

    if (tracingEnabled())
		trace(new BerTraceTag(tag, constructed));
    
    byte[]  et = mETag;
    // The class comes from the top two bits of the internal tag and is moved back to the
    // identifier-octet position. For example, 0x8003 with constructed set becomes 0xA3.
    byte    etclass = (byte)((tag >> 8) & 0xc0);
    
    if (constructed)
	etclass |= 0x20;
    
    short tag_value = (short)(tag & 0x3fff);
    int i;

    // Numbers below 31 fit the low-tag-number form, one octet. Numbers 31 to 127 take two octets,
    // and larger numbers take three. mETag is reused on every call, so its content is valid only
    // until the next tag is written.
    if (tag_value < 31) {
		output.write( tag_value | etclass);
		i = 0;
    } else {
        byte value = (byte)(0x1f | etclass);

		i = 1;
		
		// For tag number 200: et[2] = 0x48, the remaining 1 becomes 0x81 with the continuation
		// bit, and the octets written are 0x1f|class, 0x81, 0x48.
		if (tag_value > 127) {
	        et[2] = (byte)(tag_value & 0x7f);
			tag_value = (short)(tag_value >> 7);
	        et[1] = (byte)((tag_value | 0x80));
			i++;
		} else {
	        et[1] = (byte)(tag_value & 0x7f);
		}

        et[0] = value;
        writeBytes(et, i+1, output);
    }

    totalLen += i + 1;

    return totalLen;
}

  /**
   * This method is used to encode the value portion of a data object.
   * @param	data		The data object to be encoded
   * @param	info		The TypeInfo instance describing the data type
   * @param	output		The output stream that is the sink for encoded octets
   * @param	fieldInfo	The meta data describing the data object (or null)
   * @param	fieldId		The identifier for the data
   * @return The number of octets written to the stream
   * @exception EncoderException	Thrown if an error occurs
   */

  public long
    encodeValue(final AbstractData data, final TypeInfo info, OutputStream output, final FieldInfo fieldInfo, final int fieldId)
		throws EncoderException
{
	    try {
	    	int     i;
	    	int     n;
	    	int     start;
	    	int     offset;
	    	int     form;
	    	boolean forced = false;
	    	long    totalLen = 0L;
	    	Tags    tags;
	    	BerPrimitive    prim;
	
	    	if (!info.isUseableByBER())
				throw new EncoderException(ExceptionDescriptor._rules_not_supp_err, null, "BER");
	
			prim = primitive(data);
			form = prim.getForm(this, data, info);
			// Form 1 forces every tag, including the innermost, into constructed form. Form 2
			// leaves the innermost tag out of this method.
			if (form == 1)
			    forced = true;               /* every tag is encoded as constructed */
	
			 tags = info.getTags();
			 offset = tags == null ? 0 : tags.count();// the number of tags of the type

		    n = tags == null ? 0 : tags.count();
			n -= form == 2 ? 1 : 0;
	
			// The same trace events are emitted in reverse order in definite mode, because they
			// are stacked and popped when the tracer closes.
			if (usingDefiniteLength() == false) {
			    if (tracingEnabled()) {
					TypeInfo builtInfo = data.getBuiltinTypeInfo();
					String typename = builtInfo.getASN1TypeName();
					String mname = info.getASN1ModuleName();
					String aname = null;
	
					if (!mname.equalsIgnoreCase("builtin"))
					    aname = info.getASN1TypeName();
	
	
					trace(new BerTraceBeginType(aname, typename, offset, prim.isTagless()));
			    }
	
				// Indefinite mode writes forward. Every tag except the innermost, or every tag
				// when forced, gets the 0x80 indefinite length here, and a matching 00 00 pair is
				// written after the contents. No length is written here for an innermost tag that
				// is not forced.
				for (i = 0; i < n; i++) {
				    start = i;
	
				    totalLen += encodeTag(tags.getTag(i), output, start < offset - 1 || forced);
					if (start < offset - 1 || forced) {
					    if (tracingEnabled())
						trace(new BerTraceLength(-1));
	
					    output.write(0x80);
					    totalLen++;
					}
				}
			} else if (tracingEnabled()) {
		    	// Causes an end tag to be output for the 'top' contextual tag.
	   			trace(new BerTraceEndType());
			}
	
			totalLen += prim.encode(this, data, info, output);
	
			if (usingDefiniteLength() == false) {
				long tmp;
	
				// One end-of-contents pair is written per indefinite length opened above, and each
				// adds 2 octets to the total.
				for (i = 0; i < n; i++) {
					if (i < offset - 1 || forced) {
		    			if (tracingEnabled()) {
		    				trace(new BerTraceEOC());
		    			}
	
					    output.write(0x00);
					    output.write(0x00);
	
					    tmp = 1;
					    totalLen += tmp;
					    totalLen += tmp;
					}
				}
	
				// close the type in the trace
				if (tracingEnabled())
					trace(new BerTraceEndType());
			} else {
	    		long tmp;
	
	    		// Definite mode writes back to front. Tags are wrapped from the innermost outward,
	    		// and each length is the running total so far, which is exactly the size of
	    		// everything inside. For example, 5 content octets under two tags give a length 5,
	    		// which makes 7 with its tag, then an outer length 7.
	    		for (i = n - 1; i >= 0; i--) {
	    		    tmp = encodeLength(totalLen, output);
	    		    totalLen += tmp;
	
	    		    tmp = encodeTag(tags.getTag(i), output, i < offset - 1 || forced);
	    		    totalLen += tmp;
	    		}
	
	    		if (tracingEnabled()) {
	    		    TypeInfo builtInfo = data.getBuiltinTypeInfo ();
	    		    String typename = builtInfo.getASN1TypeName ();
	    		    String mname = info.getASN1ModuleName ();
	    		    String aname = null;
	
	    		    if (!mname.equalsIgnoreCase("builtin"))
	    		    	aname = info.getASN1TypeName();

	    		    trace(new BerTraceBeginType(aname, typename, offset, prim.isTagless()));
	    		}
			}
	
		return totalLen;
    } catch (Exception ex) {
		VisitorException e = EncoderException.wrapException(ex);
		e.appendToContextTrace(VisitorException.constructContext(info, fieldInfo, fieldId));
	
		throw e;
	}
}

/**
 * This method returns the tag that will be used to
 * encode the supplied value.
 * @param	data		The data object whose tag is to be determined
 * @param	info		The TypeInfo describing the ASN.1 type
 * @return The tag for the data
 * @exception MetadataException Returned when there is an error in the metadata
 */

  public short
    getDataTag(final AbstractData data, final TypeInfo info)
    throws MetadataException
{
    return primitive(data).getDataTag(this, data, info);
}

/**
 * This method return the default Tracer for this coder.  The BerCoder
 * default is a BerTracer with no debug flags.
 * @return  A BerTracer instance with no trace options enabled.
 */

public Tracer
    getDefaultTracer()
{
    return new BerTracer();
}

/**
 * This method is of no pratical value for the low-level API. It
 * should always return the default variant for the encoding rules.
 * @returns A value that indicates the default variant for the coder
 */

public int
    getDefaultVariant()
{
    return 0;       // by default, we use the default variant!
}

/**
 * This method is used to implement the Coder interface
 * and  returns a reference to an EncodingRules instance
 * that identifies the encoding rules implemented by the Coder.
 * @return  An EncodingRules instance that identifies the coder's encoding rules
 */

public EncodingRules    getEncodingRules()
{
    return EncodedByBER.rules;
}


/**
 * This method returns the BER length value of the
 * current encoding, indicate by the last protocol object read or written.
 * @return  The BER length field as a long value.
 */

public final long       getLength()
{
    return mLength;
}

/**
 * This method extracts the PDUDecoder object
 * from the current project.
 * @return The extracted PDUDecorder
 */

public PDUDecoder getPDUDecoder()
{
    ASN1Project         proj;
    PDUDecoder          res = null;

    if ((proj = getProject()) != null) {
        ProjectInfo pi = proj.getProjectInfo();

        if (pi != null)
            res = pi.getPDUDecoder();
    }

    return res;
}

/**
* This method returns the current amount by which the position
* of object will be shifted
*/
  
public int getPositionCorrection()
{
  return mPosCorrection;
}

/**
 * This method searches for, and extracts the proper BER encoding primitive for each
 * value.
 * @param	object	A primitive data object
 * @return The primitive that knows how to encode/decode the value
 */

public Object       getPrimitive(AbstractData object)
{
    // Only the typed overloads below return primitives. This catch-all throws if it is ever
    // reached.
    throw new InternalError("This call should not be used!!!");
}

public Object       getPrimitive(AbstractISO8601Time object)
{
    return BerISO8601Time.c_primitive;
}

public Object       getPrimitive(BMPString object)
{
    return BerString16.c_primitive;
}

public Object       getPrimitive(BOOLEAN object)
{
    return BerBOOLEAN.c_primitive;
}

public Object       getPrimitive(BitString object)
{
    return BerBitString.c_primitive;
}

public Object       getPrimitive(Choice object)
{
    return BerChoice.c_primitive;
}

public Object       getPrimitive(ContainingBitString object)
{
    return BerContainingBitString.c_primitive;
}

public Object       getPrimitive(ContainingOctetString object)
{
    return BerContainingOctetString.c_primitive;
}

public Object       getPrimitive(DecimalReal object)
{
    return BerDecimalReal.c_primitive;
}

public Object       getPrimitive(DeferredComponent object)
{
    return BerDeferredComponent.c_primitive;
}

/**
 * Several types share one primitive. EmbeddedPDV, External, InstanceOf and UnrestrCharacterString
 * use the SEQUENCE primitive, and SEQUENCE OF and SET OF use the container primitive.
 */
public Object       getPrimitive(EmbeddedPDV object)
{
    return BerSequence.c_primitive;
}

public Object       getPrimitive(Enumerated object)
{
    return BerEnumerated.c_primitive;
}

public Object       getPrimitive(External object)
{
    return BerSequence.c_primitive;
}

public Object       getPrimitive(GeneralString object)
{
    return BerString8.c_primitive;
}

public Object       getPrimitive(GeneralizedTime object)
{
    return BerGeneralizedTime.c_primitive;
}

public Object       getPrimitive(GraphicString object)
{
    return BerString8.c_primitive;
}

public Object       getPrimitive(HugeBMPString object)
{
    return BerHugeString16.c_primitive;
}

public Object       getPrimitive(HugeBitString object)
{
    return BerHugeBitString.c_primitive;
}

public Object       getPrimitive(HugeContainingBitString object)
{
    return BerHugeContainingBitString.c_primitive;
}

public Object       getPrimitive(HugeContainingOctetString object)
{
    return BerHugeContainingOctetString.c_primitive;
}

public Object       getPrimitive(HugeDeferredComponent object)
{
    return BerHugeDeferredComponent.c_primitive;
}

public Object       getPrimitive(HugeInteger object)
{
    return BerHugeInteger.c_primitive;
}

public Object       getPrimitive(HugeOctetString object)
{
    return BerHugeOctetString.c_primitive;
}

public Object       getPrimitive(HugeOpenType object)
{
    return BerHugeOpenType.c_primitive;
}

public Object       getPrimitive(HugeRelaySafeChoice object)
{
    return BerHugeRelaySafeChoice.c_primitive;
}

public Object       getPrimitive(HugeRelaySafeSequence object)
{
    return BerHugeRelaySafeSequence.c_primitive;
}

public Object       getPrimitive(HugeRelaySafeSet object)
{
    return BerHugeRelaySafeSet.c_primitive;
}

public Object       getPrimitive(HugeSequenceOf object)
{
    return BerHugeContainer.c_primitive;
}

public Object       getPrimitive(HugeSetOf object)
{
    return BerHugeContainer.c_primitive;
}

public Object       getPrimitive(HugeString object)
{
    return BerHugeString8.c_primitive;
}

public Object       getPrimitive(HugeUTF8String16 object)
{
    return BerHugeUTF8String.c_primitive;
}

public Object       getPrimitive(IA5String object)
{
    return BerString8.c_primitive;
}

public Object       getPrimitive(INTEGER object)
{
    return BerINTEGER.c_primitive;
}

public Object       getPrimitive(ISO8601String object)
{
    return BerISO8601String.c_primitive;
}

public Object       getPrimitive(InstanceOf object)
{
    return BerSequence.c_primitive;
}

public Object       getPrimitive(MixedReal object)
{
    return BerMixedReal.c_primitive;
}

public Object       getPrimitive(Null object)
{
    return BerNull.c_primitive;
}

public Object       getPrimitive(NumericString object)
{
    return BerString8.c_primitive;
}

public Object       getPrimitive(ObjectDescriptor object)
{
    return BerString8.c_primitive;
}

public Object       getPrimitive(ObjectIdentifier object)
{
    return BerObjectIdentifier.c_primitive;
}

public Object       getPrimitive(OctetString object)
{
    return BerOctetString.c_primitive;
}

public Object       getPrimitive(OpenType object)
{
    return BerOpenType.c_primitive;
}

public Object       getPrimitive(PrintableString object)
{
    return BerString8.c_primitive;
}

public Object       getPrimitive(Real object)
{
    return BerBinaryReal.c_primitive;
}

public Object       getPrimitive(RelativeObjectIdentifier object)
{
    return BerObjectIdentifier.c_primitive;
}

public Object       getPrimitive(RelaySafeChoice object)
{
    return BerRelaySafeChoice.c_primitive;
}

public Object       getPrimitive(RelaySafeEnumerated object)
{
    return BerRelaySafeEnumerated.c_primitive;
}

public Object       getPrimitive(RelaySafeSequence object)
{
    return BerRelaySafeSequence.c_primitive;
}

public Object       getPrimitive(RelaySafeSet object)
{
    return BerRelaySafeSet.c_primitive;
}

public Object       getPrimitive(Sequence object)
{
    return BerSequence.c_primitive;
}

public Object       getPrimitive(SequenceOf object)
{
    return BerContainer.c_primitive;
}

public Object       getPrimitive(Set object)
{
    return BerSet.c_primitive;
}

public Object       getPrimitive(SetOf object)
{
    return BerContainer.c_primitive;
}

public Object       getPrimitive(TeletexString object)
{
    return BerString8.c_primitive;
}

public Object       getPrimitive(UTCTime object)
{
    return BerUTCTime.c_primitive;
}

public Object       getPrimitive(UTF8String16 object)
{
    return BerUTF8String.c_primitive;
}

public Object       getPrimitive(UTF8String32 object)
{
    return BerUTF8String.c_primitive;
}

public Object       getPrimitive(UTF8String object)
{
    return BerString8.c_primitive;
}

public Object       getPrimitive(UniversalString object)
{
    return BerString32.c_primitive;
}

public Object       getPrimitive(UnrestrCharacterString object)
{
    return BerSequence.c_primitive;
}

public Object       getPrimitive(VideotexString object)
{
    return BerString8.c_primitive;
}

public Object       getPrimitive(VisibleString object)
{
    return BerString8.c_primitive;
}

  /**
   * This method returns the currently saved bit field and
   * turns off containing position saving.
   */

  public BerBitField getSavedBitField()
  {
    // At least one segment must have been added since containing positions were enabled, or
    // mContainingBitField is still null here.
    BerBitField bf = mContainingBitField;
   
    bf.close();
    mSaveContainingPositions = false;
    mContainingBitField = null;

    return bf;
}

/**
 * This method returns the BER tag value of the current
 * encoding, indicate by the last protocol object read or written.
 * @return  The BER tag field as an unsigned integer.
 */
public final short      getTag()
{
    return mTag;
}

/**
 * This method returns the truncation limit for the tracer.
 * @return  The truncation limit, or zero if truncation is disabled.
 */

public int
    getTraceLimit()
{
    return mTracer.getTruncationLimit();
}

/**
 * This method returns the number of unused bits that
 * were extracted from the most recent encoding, it is only relevant
 * for bit string encodings.
 * @return The number of unused bits that were extracted from the most recent encoding
 */

public final   int       getUnused()
{
    return mUnused;
}

/**
 * This method returns the setting of the BER
 * constructed bit that from the most recent decode operation.
 * @return The constructed bit setting from the most recent decode operation
 */

public final boolean    isConstructed()
{
    return mConstructed;
}
/**
 * This method returns true if the Coder is able to decode PDUs.
 * @return  True if the Coder can locate an appropriate PDUDecoder instance.
 */

public final boolean
    isPDUDetectionAvailable()
{
    return getPDUDecoder() != null;
}
/**
 * This method returns the tag decoded variable
 */

public final boolean
    isTagDecoded()
{
    return mTagDecoded;
}

public final boolean isUntagged(FieldInfo fieldInfo)
  throws MetadataException
{
  TypeInfo floe = fieldInfo.getTypeInfo(); // get the type info from the field
  Tags tags;

  return ((tags = floe.getTags()) == null || tags.count() == 0);
}

/**
 * This method returns a value that indicates if the
 * value is a BER-supported variant: definite or indefinite length.
 * @param	variant	The numeric variant value
 * @return  True if the variant is supported
 */

public boolean
    isValidVariant(int variant)
{
    return variant == cDEFINITE || variant == cINDEFINITE;
}

public final DecoderInputStream makeInput(InputStream value)
{
    // A single input object is kept per coder and reopened on each decode. makeOutput does the
    // same for the encoding sink.
    if (mSource == null)
	   mSource = new DecoderInputStream();
           
    mSource.open(value);
           
    return mSource;
}

public final OSSRevOutputStream makeOutput(OutputStream value)
{
    if (mSink == null)
        mSink = new OSSRevOutputStream(value);

    mSink.open(value);

    return mSink;
}

/**
 * This method opens any tracer associated with this coder.
 * When encoding with definite lengths, trace events are cached on a
 * stack until the tracer is closed.
 */

public void    openTracer()
{
    if (mTracer == null)
        mTracer = getDefaultTracer();

    mTracer.open();

    // Definite-length encoding produces trace events back to front, so they are stacked and
    // replayed in reverse when the tracer closes.
    if (encoding() && usingDefiniteLength())
        mTraceStack = new Stack();              // initialize the trace stack
    else
        mTraceStack = null;
}


/**
 * This method extracts the appropriate BER primitive encoding/decoding
 * primitive for each value instance.
 * @param   value       The data object
 * @return  (BerPrimitive) A reference to the primitive object
 */
public final BerPrimitive        primitive(AbstractData value)
{
   return (BerPrimitive)value.selectPrimitive(this);
}

/**
 * This method `re-encodes' the tag and length that was just decoded minus
 * the value portion require to handle extensions. The format is specific
 * to the BER encoding rules.
 * @param   os  The output stream that is to receive the encoded octets
 */

public final void        reencodeTagAndLength(OutputStream os)
    throws IOException
{
    short      i = mTag;           // tag holder, for speeding things up
    short      etclass;            // mult-tag class
    byte         value;
    byte        size;
    byte[]      et = mETag;         // tag array
    long        len;

    // This writes in reading order into a plain stream. Otherwise it mirrors encodeTag, and an
    // indefinite length is written as the single octet 0x80.
    etclass = (short)(i >> 8 & 0xc0);            // get the tag class encoding

    if (mConstructed)
        etclass |= 0x20;

    i &= 0x3fff;

    if (i < 31)                  // this is for the low-tag-number form
        os.write(i | etclass);
    else {
        value = (byte)(etclass | 0x1f);

        if (i > 127) {
            size = 2;

            et[2] = (byte)(i & 0x7f);
            i >>= 7;
            et[1] = (byte)((i | 0x80));
        }
        else {
            size = 1;
            et[1] = (byte)(i & 0x7f);
        }

        et[0] = value;

        os.write(et, 0, size + 1);
    }

    if ((len = mLength) < 0)
        os.write(0x80);
    else if (len <= 127)
        os.write((int)len);
    else {
        size = 0;
        while (len != 0L) {
            len >>= 8;
            size++;
        }

        value = (byte)(0x80 | size);
        os.write(value);
        len = mLength;

        // The length octets are big-endian, so 300 is written as 82 01 2C.
        for (i = (short)(size - 1); true; i--) {
            os.write((int)((len >> i*8) & 0xff));
            if (i <= 0)
				break;
        }
    }
}

/**
 * This method sets value of the current amount by which the position
 * of object will be shifted to the value passed in.
 *
 * @param   c         The position correction value to set.
 */

public void setPositionCorrection(int c)
{
  mPosCorrection = c;
}

/**
 * This method is used to skip over the contents of
 * an encoding without processing it.
 * @param		src  The input stream that is the source of encoded octets
 * @exception DecoderException An error occurs
 */

public final void
    skipContents(final DecoderInputStream src)
		throws DecoderException,
			IOException
{
    // For an indefinite length, nested encodings are skipped until a tag 0 appears. The length
    // octet of that end-of-contents pair is then read, and it must be 0.
    if (mLength < 0) {
	    while (true) {
			decodeTag(src);

			if (mTag == 0)
				break;

			// top false keeps the end-of-contents pairs of skipped values out of the trace.
			decodeLength(src, false);
			skipContents(src);
	    }

		decodeLength(src, false);

		if (mLength != 0)
			throw new DecoderException(ExceptionDescriptor._non_std_eoc, null);
    } else {
        if (mLength > Integer.MAX_VALUE)
			throw new DecoderException(ExceptionDescriptor._length_too_long, null, mLength);

		src.skip((int)mLength);
    }
}

/**
 * This method is used to skip over the contents of
 * an encoding without processing it.
 * @param		src			The input stream that is the source of encoded octets
 * @param		traceSkipped	True if the skipped encoding is to be traced
 * @exception DecoderException An error occurs in the decoder
 * @exception IOException Encapsulates I/O errors
 */

public final void
    skipContents(final DecoderInputStream src,
						      boolean traceSkipped)
		throws DecoderException,
			IOException
{
    long save_length = 0L;

    if (traceSkipped && tracingEnabled()) {
        trace(new BerTraceField("unknown"));
        trace(new BerTraceBeginType(null, "*SKIPPED*", 1, false));
      	trace(new BerTraceTag(getTag(), isConstructed()));
        trace(new BerTraceLength((save_length = getLength())));
		trace(new BerTraceContents("<skipped>"));
    }

    skipContents(src);

    if (traceSkipped && tracingEnabled()) {
  		if (save_length < 0)
		    trace(new BerTraceEOC());		// generate the final EOC

		trace(new BerTraceEndType());        // and de-indent back to where we were
    }
}

/**
 * This method returns a string that indicates the type of the coder.
 * The identifying string is described by the BerCoder class constants.
 * @return  The identifying string  BerCoder.toString()
 */

public String       toString()
{
    return BER_CODER;
}

/**
 * This method passes a trace event to the tracer, or caches it on the
 * trace stack when one is active.
 * @param   te          The trace item to place in the trace stream
 */

public void        trace(TraceEvent te)
{
    if (mTraceStack == null)
        mTracer.trace(te);
    else
        mTraceStack.push(te);
}

/**
 * This method is used to signal the start of a "constructed"
 * value to the tracer.
 */

public void  traceBeginConstructed()
{
  trace(new BerTraceBeginConstructed());
}

/**
 * This method is called just after an encoding containing
 * encoding object.
 *
 * @param   sw          The StringWriter for the outer object.
 */

public void  traceBeginContaining(StringWriter sw)
{
  trace(new BerTraceBeginContaining(sw));
}

/**
 * This method is used to trace the start of an EndOfContents
 * codeword.
 */

public void  traceEOC()
{
    trace(new BerTraceEOC());
}

/**
 * This method is used to signal the end of a "constructed"
 * value to the tracer.
 */

public void  traceEndConstructed()
{
    trace(new BerTraceEndConstructed());
}

/**
 * This method is called just before an encoding containing
 * object returns.
 *
 * @param   gc          The coder instance for the outer object.
 * @param   traced      true if the tracer was enabled.
 */

public void  traceEndContaining(GenericCoder gc, boolean traced)
{
  trace(new BerTraceEndContaining(gc, traced));
}

/**
 * This method is used to trace the placement of a large
 * unknown encoding whose data is found in a file.
 * @param   len         The length value to be recorded
 */

public void  traceHugeUnknownExtension(int len)
{
	if (!usingDefiniteLength()) {
		trace(new BerTraceField("unknown"));
		trace(new BerTraceBeginType(null, "*RELAYED*; ", 0, false));
		trace(new BerTraceLength(len));
		trace(new BerTraceContents("<ValueInFile>"));
		trace(new BerTraceEndType());
	} else {
		trace(new BerTraceEndType());
		trace(new BerTraceContents("<ValueInFile>"));
		trace(new BerTraceLength(len));
		trace(new BerTraceBeginType(null, "*RELAYED*; ", 0, false));
		trace(new BerTraceField("unknown"));
	}
}

/**
 * This method is used to design an indefinite length
 * encoding to the tracer.
 */

public void  traceIndefiniteLength()
{
    trace(new BerTraceLength(-1L));
}

/**
 * This method is used to trace the placement of an
 * unknown encoding.
 * @param     ba          The octet buffer to trace
 */

public void  traceUnknownExtension(byte[] ba)
{
    if (!usingDefiniteLength()) {
        trace(new BerTraceField("unknown"));
        trace(new BerTraceBeginType(null, "*RELAYED*; ", 0, false));
      	trace(new BerTraceLength(ba.length));
        BerDebug.debugOctets(ba, 0, ba.length, this);
        trace(new BerTraceEndType());
    } else {
        trace(new BerTraceEndType());
        BerDebug.debugOctets(ba, 0, ba.length, this);
        trace(new BerTraceLength(ba.length));
        trace(new BerTraceBeginType(null, "*RELAYED*; ", 0, false));
        trace(new BerTraceField("unknown"));
    }
}

/**
 * This method is used to determine if a definite
 * length encoding is the proper selection by the programmer.
 * @return true if definite-length encodings are to be generated
 */

public boolean  usingDefiniteLength()
{
    // Variant 0 is the default, so definite length is used unless indefinite is selected.
    return mVariant == cDEFINITE;
}

/**
 * This method writes a byte array to the stream. It is a common
 * routine used for OSS functions.
 * @param array     The array of bytes to encode
 * @param offset    The start position in the array from which bytes are encoded
 * @param len       The encoded length
 * @param output    The target output stream
 * @return  The number of bytes written
 * @exception IOException Encapsulates I/O errors
 */

public int    writeBytes(byte[] array, int offset, int len, OutputStream output)
    throws IOException
{
    output.write(array, offset, len);
       return len;
}

/**
 * This method writes the leading bytes of a byte array to the stream. It is a common
 * routine used for OSS functions.
 * @param array     The array of bytes to encode
 * @param len       The encoded length
 * @param output    The target output stream
 * @return  The number of bytes written
 * @exception IOException Encapsulates I/O errors
 */

public int    writeBytes(byte[] array, int len, OutputStream output)
    throws IOException
{
    output.write(array, 0, len);
       return len;
}

/**
 * This method writes a large byte array to the stream.
 * @param storage	The storage holding the bytes to write
 * @param start		The offset at which to start writing
 * @param length	The number of bytes to write
 * @param outs		The output stream to which data is to be written
 * @exception EncoderException Thrown if an error occurs
 * @exception IOException Encapsulates I/O errors
 */

public int writeHugeBytes(ByteStorage storage, int start, long length, OutputStream outs)
    throws		EncoderException,
				IOException
{
    return writeHugeBytes(storage, start, length, outs, false);
}

/**
 * This method writes a large byte array to the stream.
 * @param storage	The storage holding the bytes to write
 * @param start		The offset at which to start writing
 * @param length	The number of bytes to write
 * @param outs		The output stream to which data is to be written
 * @param shared	A flag indication that the buffer is shared if true
 * @exception EncoderException Thrown if an error occurs
 * @exception IOException Encapsulates I/O errors
 */

  public int writeHugeBytes(ByteStorage storage,
			    int start,
				long length,
				OutputStream outs, 
				boolean shared)
    throws EncoderException,
				IOException
{
    // Indefinite mode streams octets directly after skipping start octets. Definite mode requires
    // outs to be the back-to-front sink created in doEncode.
    if (!usingDefiniteLength()) {
		InputStream		input = null;
        try {
		    input = storage.getReader();

        	for (int i = 0; i < start; i++)
	    		input.read();

        	for (int i = 0; i < length; i++) {
	    		int c = input.read();
	    		outs.write(c);
				}
        } catch (Exception e) {
		    throw EncoderException.wrapException(e);
        } finally {
        	if (input != null)
	    		input.close();
		}
    } else {
		((OSSRevOutputStream)outs).write(storage, start, length, shared);
    }

    return (int)length;
}

public void  writeHugeBytes(ByteStorage storage, OutputStream outs)
{
	((OSSRevOutputStream)outs).write(storage);
}

/**
 * This method performs the generalized encoding of a long_value
 * into octets.
 * @param		output		The output stream that is the sink for encoded octets
 * @param		num_octets	The number of octets to write
 * @param		long_value	The value to be encoded as a long integer
 * @return The number of bytes written
 * @exception IOException Encapsulates I/O errors
 */

public long  writeInt(OutputStream output, byte num_octets, long long_value)
    throws IOException
{
    byte        i;
    long        value = long_value;

    // Definite mode writes lowest octet first for the back-to-front sink. Indefinite mode writes
    // highest octet first. For 300 in 2 octets, the first gives 2C 01 and the second gives 01 2C.
    // At least one octet is always written.
    if (usingDefiniteLength()) {
    	for (i = num_octets; true; ) {
            output.write((int)(value & 0xff));
            value >>= 8;

            if (--i <= 0)
                break;
    	}
    } else {
       for (i = num_octets; true; ) {
            i--;

            output.write((int)((value >> i*8) & 0xff));

            if (i <= 0)
                break;
       }
    }

    return num_octets;
}

}
