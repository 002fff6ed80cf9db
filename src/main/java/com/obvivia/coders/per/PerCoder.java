package com.obvivia.coders.per;

import com.obvivia.asn1.ASN1Project;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractISO8601Time;
import com.obvivia.asn1.AbstractOpenType;
import com.obvivia.asn1.BMPString;
import com.obvivia.asn1.BOOLEAN;
import com.obvivia.asn1.BitString;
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
import com.obvivia.metadata.EncodedByPERAligned;
import com.obvivia.metadata.EncodedByPERUnaligned;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;

/**
 * Top level class implementing the Packed Encoding Rules (PER).
 * Provides methods for encoding and decoding ASN.1 data. 
 */
public final class PerCoder extends Coder
{
    /**
     * Special compatibility option for the older encoding of wide character
     * and time types in extensions as Unicode strings and Graphic time strings
     * instead of open types.  This option is applicable only when encoding and is
     * discarded when decoding since it is not needed to successfully
     * decode extension additions.
     * <br><br>
     * If this option is enabled, BMPStrings and UniversalStrings
     * nested in an extension are packed (written out without
     * needing length determinants), which is non-standard; and 
     * times (UTCTime, GeneralizedTime, ISO8601Time, ISO8601String)
     * are encoded as open types but without the preceding length
     * determinant.
     */
    public static final int COMPAT_V412_TIME_AND_WIDE_CHAR_STRINGS = 0x0001;

    /**
     * Compatibility option controlling 0 seconds in a GeneralizedTime.
     * This option only applies when encoding.
     */
    public static final int COMPAT_TRUNCATE_0_SECONDS_FROM_GENERALIZED_TIME = 0x0002;

    /**
     * Compatibility option controlling 0 seconds in a UTCTime.
     * This option only applies when encoding.
     */
    public static final int COMPAT_TRUNCATE_0_SECONDS_FROM_UTC_TIME = 0x0004;

    /**
     * Compatibility option for the encoding of extended unrestricted
     * character strings.
     */
    public static final int COMPAT_EXTENDED_UNRESTRICTED_CHAR_STRINGS = 0x0008;

    /**
     * Compatibility option to allow having zero length wide character strings
     * encoded in an opentype.
     * If this option is enabled, then the PER encoder will allow zero length UTF8,
     * BMP and UniversalStrings to be encoded in an opentype.  If this option is 
     * not enabled, then the PER encoder does not allow zero length strings 
     * to be encoded in an opentype.
     */
    public static final int COMPAT_ALLOW_ZERO_LENGTH_OPENTYPE_STRINGS = 0x0010;

    /*
     * Compatibility option to pack wide character strings in a non-standard
     * way to reduce the size of the encoding.
     */ 		
	public static final int COMPAT_PACK_WIDE_STRINGS = 0x0020;

    /**
     * Compatibility option to enable the old PER encoding of extended
     * restricted known-multiplier character strings.
     */
	public static final int COMPAT_OLD_EXTENDED_RESTRICTED_KMC_STRING = 0x0040;

    /** 
     * Indicates PER default encoding variant.
     * The current default variant is PER_ALIGNED.
     */
    public static final int DEFAULT_VARIANT = PerCoder.PER_ALIGNED;       // == 10

    /** 
     * Indicates PER default options.
     */
    public static final int DEFAULT_OPTIONS = 0;

    /**
     * Indicates PER default compatibility.
     */
    public static final int DEFAULT_COMPATIBILITY = 0;

    /** 
     * The PER aligned coder variant as described by 
     * the ITU-T Recommendation X.691.
     */
    public static final int PER_ALIGNED = 10;

    /**
     * PER Coder identification string for a PER Aligned coder.
     */
    public static final String PER_ALIGNED_CODER = "Packed Encoding Rules (PER - Aligned) Coder";

    /** 
     * The PER unaligned coder variant as described by 
     * the ITU-T Recommendation X.691.
     */
    public static final int PER_UNALIGNED = 11;

    /**
     * PER Coder identification string for a PER Unaligned coder.
     */
    public static final String PER_UNALIGNED_CODER = "Packed Encoding Rules (PER - Unaligned) Coder";

    /**
     * The fragmentation unit is 16384 items, and fragments are 1 to 4 units long, 16K to 64K.
     */
    public static final int c16K = 16384;
    public static final int c32K = 32768;
    public static final int c48K = 49152;
    public static final int c64K = 65536;

    /**
     * If any of these top eight bits is set, another shift by 8 would drop bits of an unsigned
     * value.
     */
    public static final long cUNSIGNED_OVERFLOW_MASK = 0xFF00000000000000L;

    /**
     * This covers the top nine bits, the eight lost in a shift by 8 plus the bit that becomes the
     * sign. In a signed value they must be all zeros or all ones before the shift.
     */
    public static final long cSIGNED_OVERFLOW_MASK = 0xFF80000000000000L;

    /**
     * See setDefaultOptions() and getDefaultOptions().
     */
    public static int cDefaultOptions;

    /**
     * See setDefaultCompatibility() and getDefaultCompatibility().
     */
    public static int cDefaultCompatibility;

    /**
     * See setDefaultVariant() and getDefaultVariant().
     */
    public static int cDefaultVariant = PER_ALIGNED;

    /**
     * setDefaultCompatibility masks its argument with these bits, so unknown bits are dropped.
     */
    public static final int cVALID_COMPATIBILITY_FLAGS = COMPAT_V412_TIME_AND_WIDE_CHAR_STRINGS | COMPAT_TRUNCATE_0_SECONDS_FROM_GENERALIZED_TIME | COMPAT_TRUNCATE_0_SECONDS_FROM_UTC_TIME | COMPAT_EXTENDED_UNRESTRICTED_CHAR_STRINGS | COMPAT_ALLOW_ZERO_LENGTH_OPENTYPE_STRINGS | COMPAT_PACK_WIDE_STRINGS | COMPAT_OLD_EXTENDED_RESTRICTED_KMC_STRING;

    /**
     * Constant used internally for computations involving BigIntegers.
     */
    public static final BigInteger cBigOne = BigInteger.ONE;

    public static final BigInteger cBig256 = new BigInteger("256");
    public static final BigInteger cBig64K = new BigInteger("65536");

    /*
     * A bitwise input stream adaptation class.
     * Instantiated only when required and reused afterwards.
     */
    public InputBitStream mInputBitStream = null;

    /*
     * A bitwise output stream adaptation class.
     * Instantiated only when required and reused afterwards.
     */
    public OutputBitStream mOutputBitStream = null;

    /**
     *  The number of padding bits the coder used to pad 
     *  the byte at the end of the encoded PDU.
     *  Calculated during the encoding process.
     */
    public int mNumberOfPaddingBits = 0;

    /* 
     *  See getInputIncrement()
     *  The number of octets to increase input buffer read requests.
     *  If the value is greater than zero it represents the number of octets.
     *  If the value is less than zero, the absolute value represents percents 
     *  of overall input buffer.
     *  If the zero value there is no increment (0 is default)
     *  Defined through the com.obvivia.per.in.incr system property.
     */
    public int mIncrement = 0;

    /* 
     *  See getInputBuffer()
     *  The size of the input buffer.
     *  Defined through the com.obvivia.per.in.bufsize system property.
     */
    public int mBufferSize;

    /* 
     *  See getInputBuffer()
     *  The array representing the input buffer.
     *  Defined by the mBufferSize field.
     */
    public byte[] mBuffer;

    /**
     * mNumberWidth and mNumberLengthEncoded are set by every number encode and decode and describe
     * only the most recent one.
     */
    public int mNumberWidth;

    public boolean mNumberLengthEncoded;

    /**
     * mMoreFragments and mFragmentFactor are set by each length determinant. The factor is
     * meaningful only while mMoreFragments is true.
     */
    public boolean mMoreFragments;

    public int mFragmentFactor;

    public int mIntervalEndPoint;

    public int mSign;

    public int mHours;

    public int mMinutes;

    /**
     * Constructs an instance of the PerCoder class, but does not set
     * an associated project object.
     * Until an associated project object is set explicitly, the coder
     * uses the default PER variant, options, and compatibility.
     *
     * @see com.obvivia.coders.per.PerCoder#getDefaultOptions()
     * @see com.obvivia.coders.per.PerCoder#getDefaultCompatibility()
     * @see com.obvivia.coders.per.PerCoder#getDefaultVariant()
     */
    public PerCoder()
    {

        // The input increment property is parsed with optional suffixes. K or k multiplies by
        // 1024, M or m by 1048576, and % gives a percentage stored as a negative number. For
        // example, "64K" gives 65536 and "10%" gives -10. A non-numeric value, zero or a negative
        // number leaves mIncrement at 0.
        String in = System.getProperty("com.obvivia.per.in.incr");
        if (in != null)
        {
            try
            {
                int mult = 1;
                boolean percent = in.endsWith("%");
                if (in.endsWith("M") || in.endsWith("m"))
                {
                    mult = 1024 * 1024;
                }
                if (in.endsWith("K") || in.endsWith("k"))
                {
                    mult = 1024;
                }
                if (percent || mult != 1)
                {
                    in = in.substring(0, in.length() - 1);
                }
                int inc = Integer.parseInt(in);
                if (inc > 0)
                {
                    if (percent)
                    {
                        inc = -inc;
                    }
                    else
                    {
                        inc *= mult;
                    }
                    mIncrement = inc;
                }
            }
            catch (NumberFormatException e)
            {
            }
        }

        in = System.getProperty("com.obvivia.per.in.bufsize");
        // The buffer size accepts the same K and M suffixes but no percentage. An unparsable or
        // non-positive value leaves mBufferSize at 0, and getInputBuffer then returns null.
        if (in != null)
        {
            try
            {
                int mult = 1;
                if (in.endsWith("M") || in.endsWith("m"))
                {
                    mult = 1024 * 1024;
                }
                if (in.endsWith("K") || in.endsWith("k"))
                {
                    mult = 1024;
                }
                if (mult != 1)
                {
                    in = in.substring(0, in.length() - 1);
                }
                int size = Integer.parseInt(in);
                if (size > 0)
                {
                    size *= mult;
                    mBufferSize = size;
                }
            }
            catch (NumberFormatException e)
            {
            }

        }
    }

    /**
     * Constructs an instance of the PerCoder class, and
     * sets the provided project object as an associated one.
     * Until the associated project is set explicitly, the coder 
     * uses the default PER variant, options, and compatibility.
     *
     * @param project The project instance to associate with the PerCoder instance.
     * 
     * @see com.obvivia.coders.per.PerCoder#getDefaultOptions()
     * @see com.obvivia.coders.per.PerCoder#getDefaultCompatibility()
     * @see com.obvivia.coders.per.PerCoder#getDefaultVariant()
     */
    public PerCoder(ASN1Project project)
    {

        super(project);

        // The property parsing is the same as in the no-argument constructor.
        String in = System.getProperty("com.obvivia.per.in.incr");
        if (in != null)
        {
            try
            {
                int mult = 1;
                boolean percent = in.endsWith("%");
                if (in.endsWith("M") || in.endsWith("m"))
                {
                    mult = 1024 * 1024;
                }
                if (in.endsWith("K") || in.endsWith("k"))
                {
                    mult = 1024;
                }
                if (percent || mult != 1)
                {
                    in = in.substring(0, in.length() - 1);
                }
                int inc = Integer.parseInt(in);
                if (inc > 0)
                {
                    if (percent)
                    {
                        inc = -inc;
                    }
                    else
                    {
                        inc *= mult;
                    }
                    mIncrement = inc;
                }
            }
            catch (NumberFormatException e)
            {
            }
        }

        in = System.getProperty("com.obvivia.per.in.bufsize");
        if (in != null)
        {
            try
            {
                int mult = 1;
                if (in.endsWith("M") || in.endsWith("m"))
                {
                    mult = 1024 * 1024;
                }
                if (in.endsWith("K") || in.endsWith("k"))
                {
                    mult = 1024;
                }
                if (mult != 1)
                {
                    in = in.substring(0, in.length() - 1);
                }
                int size = Integer.parseInt(in);
                if (size > 0)
                {
                    size *= mult;
                    mBufferSize = size;
                }
            }
            catch (NumberFormatException e)
            {
            }

        }

    }

    /**
     * Constructs an instance of the PerCoder class, and
     * associates the provided project object with the new instance.
     * Tells the coder to use the specified PER variant, options, and
     * compatibility values.
     *
     * @param project The project instance to associate with the PerCoder instance.
     * @param perVariant PER variant.
     * @param options Any flags being used.
     * @param compatibility Any compatibility flags being used.
     */
    public PerCoder(ASN1Project project, int perVariant, int options, int compatibility)
    {

        super(project, perVariant, options, compatibility);

        // The property parsing is the same as in the no-argument constructor.
        String in = System.getProperty("com.obvivia.per.in.incr");
        if (in != null)
        {
            try
            {
                int mult = 1;
                boolean percent = in.endsWith("%");
                if (in.endsWith("M") || in.endsWith("m"))
                {
                    mult = 1024 * 1024;
                }
                if (in.endsWith("K") || in.endsWith("k"))
                {
                    mult = 1024;
                }
                if (percent || mult != 1)
                {
                    in = in.substring(0, in.length() - 1);
                }
                int inc = Integer.parseInt(in);
                if (inc > 0)
                {
                    if (percent)
                    {
                        inc = -inc;
                    }
                    else
                    {
                        inc *= mult;
                    }
                    mIncrement = inc;
                }
            }
            catch (NumberFormatException e)
            {
            }
        }

        in = System.getProperty("com.obvivia.per.in.bufsize");
        if (in != null)
        {
            try
            {
                int mult = 1;
                if (in.endsWith("M") || in.endsWith("m"))
                {
                    mult = 1024 * 1024;
                }
                if (in.endsWith("K") || in.endsWith("k"))
                {
                    mult = 1024;
                }
                if (mult != 1)
                {
                    in = in.substring(0, in.length() - 1);
                }
                int size = Integer.parseInt(in);
                if (size > 0)
                {
                    size *= mult;
                    mBufferSize = size;
                }
            }
            catch (NumberFormatException e)
            {
            }

        }
    }

    /**
     * {@inheritDoc}
     */
    public static int getDefaultCompatibility()
    {
        return cDefaultCompatibility;
    }

    /**
     * {@inheritDoc}
     */
    public static int getDefaultOptions()
    {
        return cDefaultOptions;
    }

    /**
     * Returns the default PerCoder variant.
     *
     * @return The default variant.
     */
    public static int getDefaultVariant()
    {
        return cDefaultVariant;
    }

    /**
     * {@inheritDoc}
     */
    public static int getValidCompatibilityOptions()
    {
        return cVALID_COMPATIBILITY_FLAGS;
    }

    /**
     * {@inheritDoc}
     */
    public static int getValidOptions()
    {
        return Coder.getValidOptions();
    }

    /*
     * If the Type is rigorous get the appropriate attached project
     * and return information about the result. 
     */
    private ExceptionDescriptor initPDUInfo(TypeInfo info)
    {
        if (info.isRigorous())
        {
            Object attachedObject = null;
            if (mProject != null)
            {
                // For rigorous types, attach must return the project itself. A null result, the
                // coder itself, or any other object each maps to a different error descriptor, and
                // the operation is refused.
                attachedObject = mProject.attach(this);
            }

            if (attachedObject == null)
            {
                return ExceptionDescriptor._uae;
            }
            else if (attachedObject != mProject)
            {
                if (attachedObject == this)
                    return ExceptionDescriptor._expired;
                else
                    return ExceptionDescriptor._uae1;
            }
        }

        return null;
    }

    /**
     * {@inheritDoc}
     */
    public static boolean isValidVariant(int variant)
    {
        if (variant == PER_ALIGNED || variant == PER_UNALIGNED)
        {
            return true;
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public static void resetDefaults()
    {
        cDefaultVariant = PER_ALIGNED;
        cDefaultOptions = DEFAULT_OPTIONS;
        cDefaultCompatibility = DEFAULT_COMPATIBILITY;
    }

    /**
     * {@inheritDoc}
     */
    public static int setDefaultCompatibility(int compatibility)
    {

        /*
         * Always remove any bits that don't apply to the PerCoder
         */
        compatibility &= getValidCompatibilityOptions();
        // The stored value contains only the known PER compatibility bits.
        cDefaultCompatibility = compatibility;
        return compatibility;
    }

    /**
     * {@inheritDoc}
     */
    public static int setDefaultOptions(int options)
    {
        /*
         * Always remove any bits that don't apply to the coder
         */
        options &= getValidOptions();
        cDefaultOptions = options;
        return options;
    }

    /**
     * Sets the default PerCoder variant. Users may specify 
     * PER_UNALIGNED or PER_ALIGNED. Any other values set the default variant to PER_ALIGNED.
     *
     * @param perVariant PER variant to be used as default.
     *
     * @return The new default variant.
     */
    public static int setDefaultVariant(int perVariant)
    {
        // Any value other than the two PER variants falls back to the aligned variant.
        if (!isValidVariant(perVariant))
        {
            perVariant = PER_ALIGNED;
        }
        cDefaultVariant = perVariant;

        return perVariant;
    }

    /* 
     * An internal function used to trace the beginning of a PDU, field or element
     * if tracing is enabled.
     */
    private final void traceBeginItem(
        AbstractData value,
        TypeInfo contextInfo,
        FieldInfo fieldInfo,
        int index,
        long startBitPos)
    {

        // Get top level Type Info. 
        String internal = value.getBuiltinTypeInfo().getASN1TypeName();

        // Get contextInfo and compare with top level
        String external = contextInfo.getASN1TypeName();
        // The external name is dropped when it equals the builtin type name, so the trace shows
        // only one name.
        if (external.equals(internal))
        {
            external = null;
        }

        // A field or a non-negative element index marks a nested item. With neither, the item is
        // the PDU itself.
        if (fieldInfo != null || index != -1)
        {
            if (fieldInfo != null)
            {
                trace(new PerTraceField(fieldInfo.getFieldName(), external, internal));
            }
            else
            {
                trace(new PerTraceElement(index, external, internal));
            }
        }
        else
        {
            trace(new PerTraceBeginPDV(external, internal));
        }
    }

    /* 
     * An internal function used to trace the end of a PDU, field or element.
     */
    private final void traceEndItem(
        AbstractData value,
        TypeInfo contextInfo,
        FieldInfo fieldInfo,
        int index,
        long startBitPos)
    {

        if (fieldInfo != null || index != -1)
        {
            trace(new PerTraceEndItem());
        }
        else
        {
            trace(new PerTraceEndPDV(startBitPos));
        }
    }

    public final int align(InputBitStream strm) throws IOException, DecoderException
    {
        int bits = 0;
        // Only the aligned variant pads to octet boundaries. In the unaligned variant this method
        // reads and writes nothing and returns 0.
        if (isAligned())
        {
            if (positionsEnabled())
            {
                strm.beginAlign();
            }
            // In strict mode, padding bits must be zero; a result of -1 from the stream means a
            // non-zero padding bit was found.
            if (isStrictCodingEnabled())
            {
                bits = strm.skipAndCheckPaddingBits();
                if (bits == -1)
                {
                    DecoderException de = new DecoderException(ExceptionDescriptor._wrong_padding_bit, null, "");
                    throw de;
                }
            }
            else
            {
                bits = strm.skipPaddingBits();
            }
            if (positionsEnabled())
            {
                strm.endAlign();
            }
        }
        return bits;
    }

    public final int align(OutputBitStream strm) throws IOException
    {
        if (isAligned())
        {
            return strm.writePaddingBits();
        }
        return 0;
    }

    /**
     * A method called at the end of a decoding process
     * for closing the tracer object.
     */
    public void closeTracer()
    {
        if (mTracer != null)
        {
            mTracer.close();
        }
    }

    /**
     * Complete outer level decoding. Consume one octet if nothing was read.
     * @param strm bitstream for the decoding.
     */
    public void completeOuterLevelEncoding(InputBitStream strm) throws IOException
    {
        // An empty complete encoding is one zero octet, so that octet is consumed when nothing
        // else was read.
        if (strm.bitsRead() == 0)
        {
            strm.read();
        }
    }

    /**
     * Complete the outer encoding.
     * @param strm bitstream for the encoding.
     * @exception IOException if an error occurs writing to the bit stream.
     */
    public void completeOuterLevelEncoding(OutputBitStream strm) throws IOException
    {
        // A value that produced no bits still yields one zero octet, so the encoding is never
        // empty.
        if (strm.bitsWritten() == 0)
        {
            strm.write(0);
        }
    }

    /**
     * Complete the encoding of a wrapped value of an open type or value being relay safe and update the 
     * context information if the Encoder throws an exception.
     * @param unwrappedBitStream bitstream for the unwrapped encoding.
     * @param contextInfo type information to be used in the context trace
     * @param fieldInfo field information (optional) to be used in the context trace
     * @param index index of element to be used in the context trace (optional).
     * @return length of unwrapped encoding.
     * @exception EncoderException if an error occurs encoding. 
     */
    public int completeWrappedEncoding(FragmentedOutputStream unwrappedBitStream, TypeInfo contextInfo,
        FieldInfo fieldInfo, int index) throws EncoderException
    {

        try
        {
            completeOuterLevelEncoding(unwrappedBitStream);
            return unwrappedBitStream.complete();
        }
        catch (Exception ee)
        {
            EncoderException excp = EncoderException.wrapException(ee);
            excp.fillInContextTrace(VisitorException.constructContext(contextInfo, fieldInfo, index));
            throw excp;
        }
    }

    /**
     * Complete the decoding of an open type or relay safe value.
     * Checks if the end of the encoding is reached, if not,
     * it either throw an exception if the coder is in strict
     * parsing mode, or ignores it if the coder is in relaxed
     * parsing mode.
     * @param unwrappedBitStream bitstream for the unwrapped decoding
     * @param contextInfo type information to be used in the context trace
     * @param fieldInfo field information (optional) to be used in the context trace
     * @param index index of element to be used in the context trace (optional).
     * @exception DecoderException if an error occurs decoding 
     */
    public void completeWrappedEncoding(FragmentedInputStream unwrappedBitStream, TypeInfo contextInfo, FieldInfo fieldInfo, int index) throws DecoderException
    {
        try
        {
            unwrappedBitStream.skipPaddingBits();
            boolean alignedAtByteBoundary = unwrappedBitStream.bitsRead() == 0;
            int i = unwrappedBitStream.complete();
            if (!relaxedDecodingEnabled())
            {
                // After the padding is skipped, an open type that read nothing must have exactly
                // one octet (8 bits) left. That octet is the single-octet form of an empty
                // encoding.
                if (alignedAtByteBoundary && i != 8)
                {
                    throw new DecoderException(ExceptionDescriptor._inval_enc, null, "an empty bitfield representing an opentype or extension must be encoded as single octet containing 8 padding bits");
                }
                // When data was read, at most 7 padding bits may remain. For example, 17 remaining
                // bits are reported as 2 extra padding octets.
                if (( !alignedAtByteBoundary ) && i > 7)
                {
                    throw new DecoderException(ExceptionDescriptor._inval_enc, null, Integer.toString(i >> 3) + " extra padding octets");
                }
            }
        }
        catch (EOFException ee)
        {
            // Running out of input is tolerated only in relaxed mode, where empty bit-fields are
            // accepted.
            if (relaxedDecodingEnabled())
            {
                /*
                 * Relaxed decoding allows empty bitfields in input data
                 */
                return;
            }
            else
            {
                DecoderException excp = DecoderException.wrapException(ee);
                excp.fillInContextTrace(VisitorException.constructContext(contextInfo, fieldInfo, index));
                throw excp;
            }
        }
        catch (Exception ee)
        {
            DecoderException excp = DecoderException.wrapException(ee);
            excp.fillInContextTrace(VisitorException.constructContext(contextInfo, fieldInfo, index));
            throw excp;
        }
    }

    /**
     * {@inheritDoc}
     */
    public AbstractData decode(BitInput strmInp, TypeInfo info) throws DecodeFailedException
    {

        AbstractData value = null;
        if (strmInp == null || info == null)
        {
            DecoderException excp = new DecoderException(ExceptionDescriptor._bad_argument, null);
            throw excp;
        }
        else
        {
            try
            {
                beginDecoding();
                // The BitInput must be an InputBitStream, or the cast throws ClassCastException.
                value = doDecode((InputBitStream)strmInp, info);
            }
            finally
            {
                endDecoding();
            }
        }
        return value;
    }

    /**
     * {@inheritDoc}
     */
    public AbstractData decode(InputStream strmIn, AbstractData instance) throws DecoderException
    {

        InputBitStream strmInp = null;
        if (strmIn == null || instance == null)
        {
            throw new DecoderException(ExceptionDescriptor._bad_argument, null);
        }
        else
        {
            try
            {
                beginDecoding();
                try
                {
                    strmInp = makeInput(strmIn);
                }
                catch (Exception e)
                {
                    DecoderException excp = DecoderException.wrapException(e);
                    throw excp;
                }
                try
                {
                    // After decoding, an empty encoding's single octet is consumed, then the
                    // stream is closed. The constraint check runs only after the stream is closed.
                    instance = doDecode(strmInp, instance.getTypeInfo());
                    completeOuterLevelEncoding(strmInp);
                }
                catch (Exception e)
                {
                    DecoderException excp = DecoderException.wrapException(e);
                    throw excp;
                }
                finally
                {
                    if (strmInp != null)
                    {
                        try
                        {
                            strmInp.close();
                        }
                        catch (Exception e)
                        {
                        }
                    }

                }
                if (constraintsEnabled())
                {
                    decValidate(instance, null);
                }
            }
            finally
            {
                endDecoding();
            }
        }
        return instance;
    }

    /**
     * {@inheritDoc}
     */
    public AbstractData decode(InputStream strmIn, TypeInfo info) throws DecodeFailedException
    {

        AbstractData value = null;
        InputBitStream strmInp = null;
        if (strmIn == null || info == null)
        {
            throw new DecoderException(ExceptionDescriptor._bad_argument, null);
        }
        else
        {
            try
            {
                strmInp = makeInput(strmIn);
            }
            catch (Exception cause)
            {
                throw DecoderException.wrapException(cause);
            }
            try
            {
                beginDecoding();

                // This overload does not consume a trailing octet and does not check constraints.
                value = doDecode(strmInp, info);

            }
            catch (DecoderException excp)
            {
                throw excp;
            }
            catch (Exception e)
            {
                DecoderException excp = DecoderException.wrapException(e);
                throw excp;
            }
            finally
            {
                endDecoding();
                if (strmInp != null)
                {
                    try
                    {
                        strmInp.close();
                    }
                    catch(Exception e)
                    {
                    }
                }
            }
        }
        return value;
    }

    /* (non-Javadoc)
     * Decodes PER data, and represent it as signed 2's complement integer.
     * Assumes all number octets are ready and the number of octets is greater-than
     * or equal-to 1.
     */
    public final long decode2sComplementBinaryInteger(InputBitStream strmIn, int numberOfOctets) throws DecoderException, IOException
    {
        long result = 0;
        int octet;
        if (numberOfOctets > 0)
        {
            octet = strmIn.read();
            if ((octet & 0x80) != 0)
            {

                /*
                 * negative
                 */
                if (octet == 0xFF && numberOfOctets > 1)
                {

                    /*
                     * Uh Oh, we might have a long Binary 2s complement.
                     * Ignore this if relaxed decoding is allowed.
                     */
                    octet = strmIn.read();
                    // A leading FF is redundant when the next octet already has its high bit set.
                    // For example, FF 80 is -128, which fits in the single octet 80. FF 7F (-129)
                    // is minimal and passes.
                    if ((octet & 0x80) != 0)
                    {
                        /*
                         * There's really no way we could need more than 0x80 as the
                         * most significant octet, an additional 0xFF before this
                         * is definitely NEC.
                         */
                        if (!relaxedDecodingEnabled())
                        {
                            throw new DecoderException(ExceptionDescriptor._int_long_nec, null);
                        }
                    }
                    // The redundant leading octet has been consumed, so the loop below counts only
                    // the octets still to read.
                    numberOfOctets--;
                }
                // The first octet is sign-extended to a negative long, so the shifts below keep
                // the sign. For example, the single octet 80 gives -128.
                result = 0xffffffffffffff00L | (long) octet;
                for (int i = 1; i < numberOfOctets; i++)
                {
                    /*
                     * overflow check
                     */
                    if ((result & cSIGNED_OVERFLOW_MASK ^ cSIGNED_OVERFLOW_MASK) != 0)
                    {
                        throw new DecoderException(ExceptionDescriptor._int_too_long, null, "numeric overflow");
                    }
                    octet = strmIn.read();
                    result = (result << 8) | (long) octet;
                }
            }
            else
            {

                /*
                 * positive
                 */
                if (octet == 0 && numberOfOctets > 1)
                {

                    /*
                     * Uh Oh, we might have a long Binary 2s complement.
                     * Ignore this if relaxed decoding is allowed.
                     */
                    octet = strmIn.read();
                    // A leading 00 is redundant when the next octet's high bit is clear. For
                    // example, 00 7F is needlessly long, but 00 80 (128) needs the zero to stay
                    // positive.
                    if ((octet & 0x80) == 0)
                    {
                        /*
                         * There's really no way we could need more than 0x80 as the
                         * most significant octet, an additional 0 before this
                         * is definitely NEC.
                         */
                        if (!relaxedDecodingEnabled())
                        {
                            throw new DecoderException(ExceptionDescriptor._int_long_nec, null);
                        }
                    }
                    numberOfOctets--;
                }
                result = (long) octet;
                for (int i = 1; i < numberOfOctets; i++)
                {
                    /*
                     * overflow check
                     */
                    if ((result & cSIGNED_OVERFLOW_MASK) != 0)
                    {
                        throw new DecoderException(ExceptionDescriptor._int_too_long, null, "numeric overflow");
                    }
                    octet = strmIn.read();
                    result = (result << 8) | (long) octet;
                }
            }
        }

        return result;
    }

    /*
     * Decodes PER data, and represent it as BigInteger.
     * The number of octets is greater-than or equal-to 1.
     */
    public final BigInteger decode2sComplementHugeBinaryInteger(InputBitStream strmIn, int numberOfOctets) throws DecoderException, IOException
    {
        byte[] bitStream;
        BigInteger result = BigInteger.ZERO;
        if (numberOfOctets > 0)
        {

            bitStream = new byte[numberOfOctets];
            strmIn.read(bitStream, 0, numberOfOctets);

            // BigInteger reads the octets as big-endian two's complement, so the sign comes from
            // the first octet. The checks below only reject redundant leading octets.
            result = new BigInteger(bitStream);
            if ((bitStream[0] & 0x80) != 0)
            {
                /*
                 * negative
                 */
                if (bitStream[0] == (byte)0xFF)
                {
                    /*
                     * And the next one
                     */
                    if (numberOfOctets > 1 && ( ( bitStream[1] & 0x80 ) != 0))
                    {
                        if (!relaxedDecodingEnabled())
                        {
                            throw new DecoderException(ExceptionDescriptor._int_long_nec, null);
                        }
                    }
                }
            }
            else
            {
                /*
                 * positive
                 */
                if (bitStream[0] == 0)
                {
                    // 00 followed by an octet with a clear high bit could have been encoded one
                    // octet shorter.
                    if (numberOfOctets > 1 && ( ( bitStream[1] & 0x80 ) == 0))
                    {
                        if (!relaxedDecodingEnabled())
                        {
                            throw new DecoderException(ExceptionDescriptor._int_long_nec, null);
                        }
                    }
                }
            }
        }
        return result;
    }

    /*
     * Decodes constrained whole number as BigInteger.
     */
    public final BigInteger decodeConstrainedHugeWholeNumber(InputBitStream strmIn, BigInteger minimum, BigInteger maximum) throws DecoderException, IOException
    {

        BigInteger range = maximum.subtract(minimum).add(cBigOne);
        BigInteger result = BigInteger.ZERO;
        // A single-value range encodes nothing. The value is the minimum and no bits are read.
        if (range.compareTo(cBigOne) == 0)
        {
            // mNumberWidth and mNumberLengthEncoded describe the last number read or written.
            // Primitives read them right after a call, so every branch sets them.
            mNumberWidth = 0;
            mNumberLengthEncoded = false;
            return minimum;
        }
        int bitCountBase = 0;

        if (isAligned())
        {
            // In aligned PER, ranges of 2 to 255 are read as a bit-field without alignment,
            // mirroring the encoder.
            if (range.compareTo(cBigOne) == 1 && range.compareTo(cBig256) == -1)
            {

                /*
                 * Range is 2..255, encode using number of bits required.
                 */

                bitCountBase = numBits(range.longValue() - 1);
                result = BigInteger.valueOf(strmIn.readBits(bitCountBase));
                mNumberWidth = bitCountBase;
                mNumberLengthEncoded = false;
            }
            else
            {
                /*
                 * Need to do 'misaligned' aligned encodings...
                 * From X.691 4.5.7.1 2nd part:
                 *  each value to be encoded is a non-negative binary
                 *  integer which has the minimum number of bits to represent the
                 *  value encoded as the (value less the minimum), and the range
                 *  is greater than one... e.g:
                 */

                if (range.compareTo(cBig256) == 0)
                {
                    /*
                     * The octets are aligned with one octet encoding
                     */
                    align(strmIn);
                    result = BigInteger.valueOf(strmIn.read());
                    mNumberWidth = 8;
                    mNumberLengthEncoded = false;
                }
                else if (range.compareTo(cBig256) == 1 && ( ( range.compareTo(cBig64K) == -1 || range.compareTo(cBig64K) == 0 )))
                {
                    /*
                     * Two octet number, aligned
                     */
                    align(strmIn);
                    // The octets are read high first, so 01 2C gives 300.
                    result = BigInteger.valueOf((strmIn.read() << 8) + strmIn.read());
                    mNumberWidth = 16;
                    mNumberLengthEncoded = false;
                }
                else
                {
                    // The length is the octet count, bounded by the octet size of range - 1, and
                    // fragmentation is never valid for a number.
                    int octetCount = decodeLengthDeterminant(strmIn, 1, numOctets(range.subtract(cBigOne)));
                    if (moreFragments())
                    {
                        DecoderException excp = new DecoderException(ExceptionDescriptor._inval_enc, null, "unexpected fragmentation");
                        throw excp;
                    }
                    align(strmIn);
                    result = decodeNonNegativeHugeBinaryInteger(strmIn, octetCount);
                    mNumberWidth = octetCount * 8;
                    mNumberLengthEncoded = true;
                }
            }
        }
        else
        {

            bitCountBase = range.subtract(cBigOne).bitLength();

            // The field is split into a leading partial octet of bitCountBase % 8 bits, read with
            // readBits, followed by whole octets. For example, 10 bits gives 2 octets: 2 bits into
            // element 1, then one full octet into element 2.
            int numberOfShortBitStream = (bitCountBase + 7) / 8;
            int length = numberOfShortBitStream;
            // The leading octet stays zero so the value is read as non-negative.
            byte[] shortBitStream = new byte[numberOfShortBitStream + 1];
            // Element 0 is left zero, so the BigInteger below is never negative.
            int offset = 1;
            int numberOfGeneralBits = bitCountBase % 8;
            if (numberOfGeneralBits > 0)
            {
                shortBitStream[1] = (byte)strmIn.readBits(numberOfGeneralBits);
                length--;
                offset = 2;
            }

            if (length > 0)
            {
                strmIn.read(shortBitStream, offset, length);
            }
            result = new BigInteger(shortBitStream);
            mNumberWidth = bitCountBase;
            mNumberLengthEncoded = false;
        }
        return minimum.add(result);
    }

    /*
     * Decodes constrained whole number as long.
     */
    public final long decodeConstrainedWholeNumber(InputBitStream strmIn, long minimum, long maximum) throws DecoderException, IOException
    {

        long range = maximum - minimum + 1;
        long result = 0;
        if (range == 1)
        {
            mNumberWidth = 0;
            mNumberLengthEncoded = false;
            return minimum;
        }
        else
        {
            int bitCountBase = 0;
            if (isAligned())
            {
                if (range > 1 && range < 256)
                {
                    /*
                     * Range is 2..255, encode using number of bits required.
                     */
                    bitCountBase = numBits(range - 1);
                    result = strmIn.readBits(bitCountBase);
                    mNumberWidth = bitCountBase;
                }
                else
                {
                    /*
                     * Need to do 'misaligned' aligned encodings...
                     * From X.691 4.5.7.1 2nd part:
                     *  each value to be encoded is a non-negative binary
                     *  integer which has the minimum number of bits to represent the
                     *  value encoded as the (value less the minimum), and the range
                     *  is greater than one... e.g:
                     */

                    if (range == 256)
                    {
                        /*
                         * The octets are aligned with one octet encoding
                         */
                        align(strmIn);
                        result = strmIn.read();
                        mNumberWidth = 8;
                    }
                    else if (range > 256 && range <= 65536)
                    {
                        /*
                         * Two octet number, aligned
                         */
                        align(strmIn);
                        // The octets are read high first, the same order the encoder writes them.
                        result = (strmIn.read() << 8) + strmIn.read();
                        mNumberWidth = 16;
                    }
                    else
                    {
                        int octetCount = decodeLengthDeterminant(strmIn, 1, numOctets(range - 1));
                        if (moreFragments())
                        {
                            DecoderException excp = new DecoderException(ExceptionDescriptor._inval_enc, null, "unexpected fragmentation");
                            throw excp;
                        }
                        align(strmIn);
                        result = decodeNonNegativeBinaryInteger(strmIn, octetCount);
                        mNumberWidth = octetCount * 8;
                        mNumberLengthEncoded = true;
                        long lTemp = result + minimum;
                        // A sum below the minimum means the offset overflowed the long.
                        if (lTemp < minimum) // overflow occured
                        {
                            throw new DecoderException(ExceptionDescriptor._int_too_long, null, "numeric overflow");
                        }
                        else
                        {
                            return lTemp;
                        }
                    }
                }
            }
            else
            {
                bitCountBase = numBits(range - 1);
                result = 0;
                int i = bitCountBase;

                // This mirrors the unaligned encoder. The high bits are read eight at a time, then
                // the remaining i < 8 bits are read, so a 10-bit field is one octet plus 2 bits.
                while (i >= 8)
                {
                    result = ( result << 8 ) + (long)strmIn.read();
                    i -= 8;
                }

                if (i > 0)
                {
                    result = ( result << i ) + (long)( strmIn.readBits(i) );
                }
                mNumberWidth = bitCountBase;
            }

            mNumberLengthEncoded = false;
            long lTemp = result + minimum;
            if (lTemp < minimum) // overflow occured
            {
                throw new DecoderException(ExceptionDescriptor._int_too_long, null, "numeric overflow");
            }
            else
            {
                return lTemp;
            }
        }
    }

    /*
     * Decodes an unconstrained length determinant, which may announce
     * a fragment of 16K multiples.
     */
    public final int decodeLengthDeterminant(InputBitStream strm, int fixedNBytes) throws DecoderException, IOException
    {

        int r;
        if (positionsEnabled())
        {
            strm.beginLD();
        }
        align(strm);
        // A leading 0 bit means a 7-bit length, 0 to 127.
        if (!strm.readBit())
        {

            /*
             * Length is < 128, so return it
             */
            r = strm.readBits(7);
        }
        else
        {
            // The prefix 11 introduces a fragment header carrying a 6-bit multiplier of 16K.
            if (strm.readBit())
            {
                int factor = strm.readBits(6);
                // In strict mode, a fragment header is accepted only when fixedNBytes is not
                // positive or equals 0x10000. Callers pass -1 for the general case.
                if (fixedNBytes > 0 && fixedNBytes != 0x10000 && !relaxedDecodingEnabled())
                {
                    throw new DecoderException(ExceptionDescriptor._inval_enc, null, "bad fragment sequence " + factor);
                }
                // Only multipliers 1 to 4 (16K to 64K items) are valid in strict mode.
                if (( factor < 1 || factor > 4 ) && !relaxedDecodingEnabled())
                {
                    throw new DecoderException(ExceptionDescriptor._inval_enc, null, "bad fragment length " + factor);
                }
                mMoreFragments = true;
                mFragmentFactor = factor;
                // Returns the item count of this fragment, e.g. factor 3 gives 49152.
                // mMoreFragments stays true, so the caller reads this fragment and then another
                // determinant.
                return factor << 14;
            }
            else
            {
                // The prefix 10 is followed by a 14-bit length. For example, 81 2C decodes to 300.
                r = strm.readBits(6) << 8 | strm.read();
                // Lengths below 128 in the two-octet form are rejected in strict mode, because the
                // one-octet form was required.
                if (r >= 0 && r <= 127 && !relaxedDecodingEnabled())
                {
                    throw new DecoderException(ExceptionDescriptor._inval_enc, null, "length determinant is needlessly long");
                }
            }
        }

        if (positionsEnabled())
        {
            strm.endLD();
        }
        mMoreFragments = false;
        return r;
    }

    /*
     * If there is an upper fixed length decodes it as constrained whole number.
     * Else unconstrained length, return simple length determinant
     */
    public final int decodeLengthDeterminant(InputBitStream strm, int minimum, int maximum) throws DecoderException, IOException
    {

        int result = 0;

        // This is the same split as the encoder: a bound below 64K means a constrained number,
        // otherwise the general form.
        if (maximum < 65536)
        {
            if (positionsEnabled())
            {
                strm.beginLD();
            }
            // The narrowing cast is exact because the range is below 65536 here.
            result = (int)decodeConstrainedWholeNumber(strm, (long)minimum, (long)maximum);
            if (positionsEnabled())
            {
                strm.endLD();
            }
            mMoreFragments = false;
        }
        else
        {
            result = decodeLengthDeterminant(strm, -1);
        }
        return result;
    }

    /*
     * Decodes non negative binary integer.
     */
    public final long decodeNonNegativeBinaryInteger(InputBitStream strmIn, int numberOfOctets) throws DecoderException, IOException
    {

        long result = 0;
        if (numberOfOctets > 0)
        {
            result = strmIn.read();
            // In strict mode, a leading zero octet in a multi-octet unsigned number is rejected as
            // needlessly long.
            if (result == 0 && numberOfOctets > 1)
            {

                /*
                 * Uh Oh, we might have an octet string with NEC.
                 * Ignore this if relaxed decoding is allowed.
                 */
                if (!relaxedDecodingEnabled())
                {
                    throw new DecoderException(ExceptionDescriptor._int_long_nec, null);
                }
            }
            for (int i = 1; i < numberOfOctets; i++)
            {
                /*
                 * overflow check
                 */
                if ((result & cUNSIGNED_OVERFLOW_MASK) != 0)
                {
                    throw new DecoderException(ExceptionDescriptor._int_too_long, null, "numeric overflow");
                }
                int octet = strmIn.read();
                result = (result << 8) | octet;
            }

        }
        return result;
    }

    /*
     * Decodes non negative huge binary integer.
     */
    public final BigInteger decodeNonNegativeHugeBinaryInteger(InputBitStream stream, int numberOfOctets) throws DecoderException, IOException
    {

        BigInteger result = BigInteger.ZERO;

        if (numberOfOctets > 0)
        {

            // The extra leading element stays zero, so BigInteger reads the octets as a
            // non-negative magnitude even when the first data octet has its high bit set.
            byte[] temp = new byte[numberOfOctets + 1];

            stream.read(temp, 1, numberOfOctets);

            result = new BigInteger(temp);

            // In strict mode, a zero value spread over more than one octet is rejected as
            // needlessly long.
            if (result.compareTo(BigInteger.ZERO) == 0 && numberOfOctets > 1)
            {

                /*
                 * Uh Oh, we might have an octet string with NEC.
                 * Ignore this if relaxed decoding is allowed.
                 */
                if (!relaxedDecodingEnabled())
                {
                    throw new DecoderException(ExceptionDescriptor._int_long_nec, null);
                }
            }
        }
        return result;
    }

    /*
     * Decode normally small length
     */
    public final int decodeNormallySmallLength(InputBitStream strm) throws DecoderException, IOException
    {

        int x = 0;
        if (!strm.readBit())
        {

            /*
             * Length is <= 64, so return it
             */
            x = strm.readBits(6) + 1;
            mMoreFragments = false;
        }
        else
        {
            x = decodeLengthDeterminant(strm, -1);
            // A long-form length of 1 to 64 could have used the short form, so it is rejected in
            // strict mode.
            if (x >= 1 && x <= 64 && !relaxedDecodingEnabled())
            {
                throw new DecoderException(ExceptionDescriptor._inval_enc, null, "normally small length is needlessly long");
            }
        }
        return x;
    }

    /*
     * Decode normally small number.
     */
    public final long decodeNormallySmallNumber(InputBitStream strm) throws DecoderException, IOException
    {

        long x = 0;

        if (!strm.readBit())
        {

            /*
             * value < 64, so return it
             */
            x = strm.readBits(6);
            mNumberWidth = 6;
            mNumberLengthEncoded = false;
        }
        else
        {
            x = decodeSemiConstrainedWholeNumber(strm, 0L);
            // In strict mode, a value below 64 sent in the long form is needlessly long.
            if (x >= 0 && x < 64 && !relaxedDecodingEnabled())
            {
                throw new DecoderException(ExceptionDescriptor._int_long_nec, null, "normally small number is needlessly long");
            }
        }
        return x;
    }

    /*
     * Decodes semi constrained whole number as BigInteger.
     * Lower bound is the lowest value in the required range.
     */
    public final BigInteger decodeSemiConstrainedHugeWholeNumber(InputBitStream strm, BigInteger lowerBound) throws DecoderException, IOException
    {

        int numberOfOctets = decodeLengthDeterminant(strm, -1);
        if (moreFragments())
        {
            DecoderException excp = new DecoderException(ExceptionDescriptor._inval_enc, null, "unexpected fragmentation");
            throw excp;
        }
        align(strm);
        BigInteger result = lowerBound.add(decodeNonNegativeHugeBinaryInteger(strm, numberOfOctets));
        // The reported width is the whole octet count, because the number was length-prefixed.
        mNumberWidth = numberOfOctets * 8;
        mNumberLengthEncoded = true;

        return result;
    }

    /*
     * Decodes semi constrained whole number as long.
     * Lower bound is the lowest value in the required range.
     */
    public final long decodeSemiConstrainedWholeNumber(InputBitStream strm, long lowerBound) throws DecoderException, IOException
    {

        int numberOfOctets = decodeLengthDeterminant(strm, -1);
        if (moreFragments())
        {
            DecoderException excp = new DecoderException(ExceptionDescriptor._inval_enc, null, "unexpected fragmentation");
            throw excp;
        }
        align(strm);
        long lTemp = decodeNonNegativeBinaryInteger(strm, numberOfOctets);
        // The decoded offset is added to the lower bound. A sum below the bound means the long
        // wrapped, which is reported as an overflow.
        long result = lowerBound + lTemp;

        mNumberWidth = numberOfOctets * 8;
        mNumberLengthEncoded = true;

        lTemp = result;
        if (lTemp < lowerBound)
        {
            // overflow occured
            throw new DecoderException(ExceptionDescriptor._int_too_long, null, "numeric overflow");
        }
        else
        {
            return result;
        }
    }

    /*
     * A method called by the builtin types (Sequence, Set and Choice)
     * to decode a field into an AbstractData instance. This
     * method is /not/ called by user code. Prepares and manages the
     * decoding context, and dispatches the operation to one of the primitive
     * PerCoders and returns the resulting value.
     */
    public AbstractData decodeType(
        InputBitStream strmInp,
        AbstractData value,
        TypeInfo info,
        FieldInfo fInfo,
        int index)
        throws DecoderException
    {

        AbstractData decoded = null;
        mNestingLevel++;
        try
        {
            try
            {
                if (!info.isUseableByPER())
                {

                    /*
                     * The package of the tag is not in the project
                     *
                     * We cannot default to the BasicValue as we cannot
                     * decode anything other than the raw bit stream.
                     * Give up.
                     */

                    throw new DecoderException(ExceptionDescriptor._rules_not_supp_err, null, "PER");
                }

                PerBitField handle = null;

                // Decoded value instance referenced thru the handle object.
                if (value == null)
                {
                    value = info.createInstance();
                }

                if (tracingEnabled())
                {
                    traceBeginItem(value, info, fInfo, index, strmInp.bitsRead());
                }

                PerCoderPrimitive primitiveCoderTmp = primitive(value);

                /*
                 * provide bitfield handle to the value instance
                 */
                AbstractData oldContainer = null;

                if (positionsEnabled())
                {
                    oldContainer = mContainer;
                    strmInp.beginBitfield(true);

                    mContainer = value;
                }

                decoded = primitiveCoderTmp.decode(this, strmInp, value, info);

                if (positionsEnabled())
                {
                    handle = strmInp.endBitfield();
                    mContainer = oldContainer; // this is safe since it is nested call.
                    // A fragmented bit-field has no single position, so no handle is stored for
                    // it.
                    if (handle.isFragmented())
                    {
                        handle = null;
                    }
                    // A field with no element index is recorded under its field id.
                    if (index == -1 && fInfo != null)
                    {
                        index = fInfo.getFieldId();
                    }
                    mPositions.put(decoded, oldContainer, index, handle);
                }

                if (tracingEnabled())
                {
                    traceEndItem(value, info, fInfo, index, strmInp.bitsRead());
                }

            }
            catch (Exception ee)
            {
                DecoderException.wrapException(ee);
                // The context trace is kept in full only up to 64 nesting levels, so that deep
                // recursion does not build a huge message.
                throw toDecoderException(ee, value, info, fInfo, index, mNestingLevel < 64);
            }
            catch (OutOfMemoryError oome)
            {
                // Running out of memory or stack is reported as a DecoderException, so callers
                // catch one exception type.
                throw toDecoderException(ExceptionDescriptor._out_stor, null, null, value, info, fInfo, index, true);
            }
            catch (StackOverflowError soe)
            {
                String message = "Stack overflow"
                    + (mNestingLevel < 64 ? "" : " (the context trace information that follows is truncated)");
                throw toDecoderException(ExceptionDescriptor._out_stor, null, message, value, info, fInfo, index, true);
            }
        }
        finally
        {
            mNestingLevel--;
        }

        // With cAUTOMATIC_ENCDEC set, a field referenced by an open type is registered after decoding, so
        // doDecode can decode that open type once the field's value is known.
        if (fInfo != null && getOption(cAUTOMATIC_ENCDEC))
        {
            if (fInfo.isReferencedByOpenType())
            {
                mResolver.registerField(decoded, fInfo);
            }
        }

        return decoded;

    }

    /* Decodes arbitrarily big whole number as BigInteger.
     */
    public final BigInteger decodeUnconstrainedHugeWholeNumber(InputBitStream strmIn) throws DecoderException, IOException
    {

        int numberOfOctets = decodeLengthDeterminant(strmIn, -1);
        if (moreFragments())
        {
            DecoderException ddex = new DecoderException(ExceptionDescriptor._inval_enc, null, "unexpected fragmentation");
            throw ddex;
        }
        align(strmIn);
        BigInteger result = decode2sComplementHugeBinaryInteger(strmIn, numberOfOctets);
        mNumberWidth = numberOfOctets * 8;
        mNumberLengthEncoded = true;

        return result;
    }

    /*
     * Decodes arbitrarily big whole number as long.
     */
    public final long decodeUnconstrainedWholeNumber(InputBitStream strmIn) throws DecoderException, IOException
    {

        int numberOfOctets = decodeLengthDeterminant(strmIn, -1);
        if (moreFragments())
        {
            DecoderException ddex = new DecoderException(ExceptionDescriptor._inval_enc, null, "unexpected fragmentation");
            throw ddex;
        }
        align(strmIn);
        long result = decode2sComplementBinaryInteger(strmIn, numberOfOctets);
        mNumberWidth = numberOfOctets * 8;
        mNumberLengthEncoded = true;

        return result;
    }

    /**
     * {@inheritDoc}
     */
    public int defaultCompatibility()
    {
        return getDefaultCompatibility();
    }

    /**
     * {@inheritDoc}
     */
    public int defaultOptions()
    {
        return getDefaultOptions();
    }

    /**
     * {@inheritDoc}
     */
    public int defaultVariant()
    {
        return getDefaultVariant();
    }

    /**
     * A method called by the decode() method to decode
     * PDU data, including the values of open types when
     * decoded fields are registered.
     *
     * @param strmInp the input bit stream that the data are read from.
     * @param info  the Type the PDU is decoded into.
     *
     * @exception DecoderException an exception which is thrown when problems of PDU decoding occur.
     *
     * @return the PDU decoded data.
     */
    public AbstractData doDecode(InputBitStream strmInp, TypeInfo info) throws DecoderException
    {

        AbstractData rv = null;

        int bitsRead = 0;

        if (positionsEnabled())
        {
            bitsRead = strmInp.bitsRead();
        }

        // Decoded value instance.
        Resolver resolver = null;
        if (getOption(cAUTOMATIC_ENCDEC))
        {
            resolver = getResolver();
            resolver.reset();
        }

        try
        {
            if (tracingEnabled())
            {
                openTracer();
            }

            /*
             * If Type isRigorous then get the appropriate attached project
             * and return information about the result of attaching.
             */

            ExceptionDescriptor ni = initPDUInfo(info);
            if (ni != null)
            {
                throw new DecoderException(ni, null);
            }

            // The top-level value is decoded with no field and index -1, which the tracing code
            // treats as the start of a PDU.
            rv = decodeType(strmInp, null, info, null, -1);
            if (getOption(cAUTOMATIC_ENCDEC))
            {

                Resolver.Results results = resolver.getResults();

                // Open types are resolved in rounds. Decoding one open type may register further
                // fields, which become the next round's results, until the resolver returns null.
                while (results != null)
                {

                    // The reset comes before the round's open types are decoded, so registrations
                    // made during this round do not mix with the results being iterated.
                    resolver.reset();

                    while (results.hasMoreResults())
                    {

                        AbstractOpenType opentype = results.nextOpenType();
                        info = results.nextType();
                        AbstractData oTvalue = null;

                        if (tracingEnabled())
                        {
                            // Each open type gets its own trace session.
                            closeTracer();
                            openTracer();
                        }

                        InputStream bitStream = opentype.getEncodedValueAsStream();

                        try
                        {
                            // The shared input bit stream is rebound to the open type's octets.
                            // This happens only after the outer PDU has been fully decoded, so its
                            // position is no longer needed.
                            strmInp = mInputBitStream.open(bitStream);

                            if (positionsEnabled())
                            {
                                // Position tracking for the open type's contents is based on the
                                // bit-field recorded for its encoded octets.
                                Object blob = opentype.getEncodedBLOB();
                                PerBitField position = (PerBitField)mPositions.get(blob);
                                mContainer = opentype;
                                strmInp.enablePositions(position);
                            }

                            oTvalue = decodeType(strmInp, null, info, null, -1);
                            strmInp.close();
                        }
                        catch (DecoderException ee)
                        {
                            // The context reported is the open type, not the outer PDU.
                            throw toDecoderException(ee, opentype, null, null, -1, false);
                        }
                        finally
                        {
                            bitStream.close();
                        }

                        opentype.setDecodedValue(oTvalue);

                    }

                    results = resolver.getResults();
                }
            }
        }
        catch (Exception e)
        {
            DecoderException excp = toDecoderException(e, rv);
            if (!pushAllocations(excp))
            {
                destroyAllocations();
            }
            if (tracingEnabled() && mTracer != null)
            {
                PerTraceException trcException = new PerTraceException(excp);
                mTracer.trace(trcException);
            }
            throw excp;
        }
        finally
        {
            if (positionsEnabled())
            {
                mContainer = null;
            }
            resetAllocations();

            if (tracingEnabled())
            {
                closeTracer();
            }
        }

        if (positionsEnabled())
        {
            // The PDU size is the number of bits read since the start recorded above.
            setPDUSize(strmInp.bitsRead() - bitsRead);
        }

        return rv;

    }

    /**
     * A method called by the encode() method to encode
     * a value into the PDU data.
     *
     * @param instance The value that is encoded.
     * @param info  the Type the PDU is encoded into.
     *
     * @param strmOut the output bit stream the PDU data are written to.
     *
     * @exception EncoderException an exception which is thrown when problems of PDU encoding occur.
     * 
     * @see com.obvivia.coders.per.PerCoder#completeOuterLevelEncoding(com.obvivia.coders.per.OutputBitStream)
     */
    public void doEncode(AbstractData instance, OutputBitStream strmOut, TypeInfo info) throws EncoderException
    {
        try
        {
            if (tracingEnabled())
            {
                openTracer();
            }

            /*
             * If Type isRigorous then get the appropriate attached project
             * and return information about the result of attaching.
             */

            ExceptionDescriptor ni = initPDUInfo(info);
            if (ni != null)
            {
                throw new EncoderException(ni, null);
            }
            AbstractData dataToEncode = instance;

            encodeType(dataToEncode, info, null, -1, strmOut);
            // The unused bits in the last octet are recorded after encoding, for
            // getNumberOfPaddingBits().
            mNumberOfPaddingBits = strmOut.unusedBits();

        }
        catch (Exception e)
        {
            EncoderException ex2 = EncoderException.wrapException(e);
            if (tracingEnabled() && mTracer != null)
            {
                PerTraceException trcException = new PerTraceException(ex2);
                mTracer.trace(trcException);
            }
            throw ex2;
        }
        finally
        {
            if (tracingEnabled())
            {
                closeTracer();
            }
        }

    }

    /**
     * {@inheritDoc}
     */
    public OutputStream encode(AbstractData instance, OutputStream strmOutNext) throws EncoderException
    {

        ByteArrayOutputStream strmOut = null;
        OutputBitStream strmOutNextBits = null;

        /*
         * check instance and throw an exception if it is null.
         */
        if (instance == null)
        {
            throw new EncoderException(ExceptionDescriptor._bad_argument, null);
        }
        try
        {
            beginEncoding();
            // Constraints are checked before any bits are written, so a failing value leaves the
            // output untouched.
            if (constraintsEnabled())
            {
                encValidate(instance, null);
            }
            try
            {
                strmOut = null;
                // With no output stream given, the encoding is collected in memory, and that
                // ByteArrayOutputStream is the stream returned.
                if (strmOutNext == null)
                {
                    strmOut = new ByteArrayOutputStream();
                    strmOutNext = strmOut;
                }

                strmOutNextBits = makeOutput(strmOutNext);

                doEncode(instance, strmOutNextBits, instance.getTypeInfo());
                // This guarantees at least one octet for an empty value.
                completeOuterLevelEncoding(strmOutNextBits);
            }
            catch (Exception ex)
            {
                throw EncoderException.wrapException(ex);
            }
            finally
            {
                if (strmOutNextBits != null)
                {
                    try
                    {
                        strmOutNextBits.close();
                    }
                    catch (Exception e)
                    {
                    }
                }
            }
        }
        finally
        {
            endEncoding();
        }

        return strmOutNext;
    }

    /**
     * {@inheritDoc}
     */
    public void encode(AbstractData source, BitOutput destinationNext, TypeInfo info) throws EncodeFailedException
    {

        if (source == null || destinationNext == null || info == null)
        {
            EncoderException excp = new EncoderException(ExceptionDescriptor._bad_argument, null);
            throw excp;
        }
        else
        {
            try
            {
                beginEncoding();

                // The BitOutput must be an OutputBitStream, or the cast throws.
                doEncode(source, (OutputBitStream)destinationNext, info);
            }
            finally
            {
                endEncoding();
            }
        }

    }

    /**
     * {@inheritDoc}
     */
    public void encode(AbstractData source, OutputStream strmOutNext, TypeInfo info) throws EncodeFailedException
    {

        OutputBitStream strmOut = null;
        if (source == null || strmOutNext == null || info == null)
        {
            EncoderException excp = new EncoderException(ExceptionDescriptor._bad_argument, null);
            throw excp;
        }
        else
        {
            try
            {
                strmOut = makeOutput(strmOutNext);
            }
            catch (Exception e)
            {
                EncoderException excp = EncoderException.wrapException(e);
                throw excp;
            }

            try
            {
                beginEncoding();
                doEncode(source, strmOut, info);
            }
            finally
            {
                endEncoding();
                if (strmOut != null)
                {
                    try
                    {
                        strmOut.close();
                    }
                    catch(Exception e)
                    {
                    }
                }
            }
        }
    }

    /** Encodes binary integer of long datatype represented using 
     * the indicated number of octets.
     *
     * @param val The value to encode.
     * @param ldlen the number of octets to write.
     * @param strm The output bit stream.
     */
    public final int encodeBinaryInteger(long val, int ldlen, OutputBitStream strm) throws IOException
    {

        int startLen = 0;
        for (int i = ldlen - 1; i > 0; i--)
        {
            // Octets are written most significant first. For example, val 0x1234 with ldlen 2
            // writes 12 then 34, and with ldlen 3 it writes 00 12 34. Bits above ldlen * 8 are not
            // written, so the caller must size ldlen to hold the value.
            strm.write((int)( val >>> ( i * 8 ) ));
        }
        strm.write((int)val);
        startLen = ldlen * 8;
        return startLen;
    }

    /** 
     * Encodes binary integer of BigInteger datatype represented
     * using the indicated number of octets.
     *
     * @param val The value to encode.
     * @param ldlen the number of octets to write.
     * @param strm The output bit stream.
     */
    public final int encodeBinaryInteger(BigInteger val, int ldlen, OutputBitStream strm) throws IOException
    {

        byte[] temp = val.toByteArray();
        // Only the last ldlen octets of the two's complement form are written. Any leading sign
        // octet from toByteArray() is skipped this way. For example, 255 gives {00 FF}, so with
        // ldlen 1 the write starts at index 1 and emits FF. The rule is ldlen >=
        // toByteArray().length - 1 for non-negative values, or a negative start index results.
        int startLen = temp.length - ldlen;
        strm.write(temp, startLen, ldlen);
        startLen = ldlen * 8;
        return startLen;
    }

    public final int encodeConstrainedHugeWholeNumber(BigInteger value, BigInteger minimum, BigInteger maximum, OutputBitStream strm) throws EncoderException, IOException
    {

        BigInteger range = maximum.subtract(minimum).add(cBigOne);
        BigInteger position = value.subtract(minimum);
        int startLen = 0;

        if (range.compareTo(cBigOne) == 0)
        {
            mNumberWidth = 0;
            mNumberLengthEncoded = false;
            return 0;
        }
        int bitCountBase = 0;

        if (isAligned())
        {
            if (range.compareTo(cBigOne) == 1 && range.compareTo(cBig256) == -1)
            {
                bitCountBase = numBits(range.longValue() - 1);
                strm.writeBits(position.intValue(), bitCountBase);
                startLen = bitCountBase;
                mNumberWidth = startLen;
            }
            else if (range.compareTo(cBig256) == 0)
            {
                // The count includes the padding bits added by align.
                startLen = align(strm) + 8;
                strm.write(position.intValue());
                mNumberWidth = 8;
            }
            else if (range.compareTo(cBig256) == 1 && ( ( range.compareTo(cBig64K) == -1 || range.compareTo(cBig64K) == 0 ) ))
            {
                startLen = align(strm) + 16;
                strm.write(position.intValue() >>> 8);
                strm.write(position.intValue());
                mNumberWidth = 16;
            }
            else
            {
                bitCountBase = numOctets(range.subtract(cBigOne));
                int ldlen = numOctets(position);
                // An offset of zero is still written as one octet.
                if (ldlen == 0)
                {
                    ldlen = 1;
                }
                int iNumOctets = encodeLengthDeterminant(ldlen, 1, bitCountBase, strm);
                startLen += iNumOctets;

                // As in the long version, a number cannot need a fragment header.
                if (moreFragments())
                {
                    EncoderException excp = new EncoderException(ExceptionDescriptor._int_too_long, null, value.toString());
                    throw excp;
                }
                startLen += align(strm);
                startLen += encodeBinaryInteger(position, ldlen, strm);
                mNumberWidth = ldlen * 8;
                mNumberLengthEncoded = true;
                return startLen;
            }
        }
        else
        {

            // In unaligned PER, a constrained number takes exactly bitLength(range - 1) bits, with
            // no octet alignment. For example, range 1000 gives 10 bits.
            int numberOfAllBits = range.subtract(cBigOne).bitLength();
            byte[] tempShortBitStream = position.toByteArray();
            int numberOfGeneralBits = numberOfAllBits % 8;
            startLen += numberOfAllBits;
            int bytesOfPosition = ( numberOfAllBits + 7 ) / 8;

            // posSeq is how many leading octets of toByteArray() exceed the field width. A
            // negative value means the position is shorter than the field and zero octets must be
            // written first. For example, position 200 with an 8-bit field gives {00 C8}, so
            // posSeq is 1 and the sign octet is skipped.
            int posSeq = tempShortBitStream.length - bytesOfPosition;
            // A leading partial octet or missing leading octets are written before the rest.
            boolean leadingOctetWritten = numberOfGeneralBits > 0 || posSeq < 0;
            // The leading partial octet carries the numberOfAllBits % 8 high bits. For example,
            // range 1000 and position 999 (03 E7) write the low 2 bits of 03, then the octet E7.
            if (numberOfGeneralBits > 0)
            {
                if (posSeq >= 0)
                {
                    strm.writeBits(tempShortBitStream[posSeq], numberOfGeneralBits);
                    posSeq++;
                }
                else
                {
                    // When the position has fewer octets than the field, the partial leading bits
                    // are zero. For example, position 5 in a 10-bit field writes two zero bits,
                    // then 05.
                    strm.writeBits(0, numberOfGeneralBits);
                    posSeq++;
                }
            }
            else if (posSeq < 0)
            {
                strm.write(0);
                posSeq++;
            }
            // Each zero octet written for a short position counts against bytesOfPosition, so the
            // final copy writes only the octets the position really has.
            if (leadingOctetWritten)
            {
                bytesOfPosition--;
                while (posSeq < 0)
                {
                    strm.write(0);
                    posSeq++;
                    bytesOfPosition--;
                }
            }
            if (bytesOfPosition > 0)
            {
                strm.write(tempShortBitStream, posSeq, bytesOfPosition);
            }
            mNumberWidth = numberOfAllBits;
        }
        mNumberLengthEncoded = false;
        return startLen;
    }

    public final int encodeConstrainedWholeNumber(long val, long min, long max, OutputBitStream strm) throws EncoderException, IOException
    {

        long range = ( max - min ) + 1;
        long myVal = val - min;
        int startLen = 0;
        int bitCountBase = 0;

        if (range == 1)
        {
            mNumberWidth = 0;
            mNumberLengthEncoded = false;
            return 0;
        }
        else
        {
            if (isAligned())
            {
                // Aligned PER chooses the form from the range. Ranges 2 to 255 use a bit-field of
                // numBits(range - 1) bits and no alignment; for example, range 10 gives 4 bits and
                // range 200 gives 8 bits.
                if (range > 1 && range < 256)
                {
                    bitCountBase = numBits(range - 1);
                    strm.writeBits((int)myVal, bitCountBase);
                    startLen = bitCountBase;
                    mNumberWidth = startLen;
                }
                else if (range == 256)
                {
                    // The returned bit count includes any padding bits inserted by align, so
                    // callers can total the exact width written.
                    startLen = align(strm) + 8;
                    strm.write((int)myVal);
                    mNumberWidth = 8;
                }
                else if (range > 256 && range <= 65536)
                {
                    startLen = align(strm) + 16;
                    strm.write((int)( myVal >>> 8 ));
                    strm.write((int)myVal);
                    mNumberWidth = 16;
                }
                else
                {
                    // Larger ranges use a length 1..n in octets, where n is the octet size of
                    // range - 1, followed by the aligned value octets. For example, a range of
                    // 2^24 allows 1 to 3 octets, so the length is itself a constrained number in 2
                    // bits.
                    bitCountBase = numOctets(range - 1);
                    int ldlen = numOctets(myVal);
                    // A value of zero still needs one octet, because numOctets(0) is 0.
                    if (ldlen == 0)
                    {
                        ldlen = 1;
                    }
                    int iNumOctets = encodeLengthDeterminant(ldlen, 1, bitCountBase, strm);
                    startLen += iNumOctets;

                    // A number never needs 16K or more octets. A fragment header here can only
                    // come from an impossible length, so it is reported as an over-long integer.
                    if (moreFragments())
                    {
                        EncoderException excp = new EncoderException(ExceptionDescriptor._int_too_long, null, val);
                        throw excp;
                    }
                    startLen += align(strm);
                    startLen += encodeBinaryInteger(myVal, ldlen, strm);
                    mNumberWidth = ldlen * 8;
                    mNumberLengthEncoded = true;
                    return startLen;
                }
            }
            else
            {
                // In unaligned PER, the field is numBits(range - 1) bits wide. Whole octets go out
                // first, from the top, and the last 1 to 8 bits go through writeBits. For example,
                // range 1000 gives 10 bits: the octet myVal >>> 2, then the low 2 bits.
                bitCountBase = numBits(range - 1);
                startLen += bitCountBase;
                int i = bitCountBase;
                // The loop stops at i > 8, not i >= 8, so a field that is a multiple of 8 bits
                // ends with writeBits of 8 bits. The decoder's i >= 8 loop reads the same bit
                // sequence as whole octets.
                while (i > 8)
                {
                    i -= 8;
                    strm.write((int)( myVal >>> i ));
                }

                if (i > 0)
                {
                    strm.writeBits((int)myVal, i);
                }
                mNumberWidth = bitCountBase;
            }

            mNumberLengthEncoded = false;
            return startLen;
        }
    }

    public final int encodeLengthDeterminant(int val, int minimum, int maximum, OutputBitStream strm) throws EncoderException, IOException
    {

        int startLen;
        // With an upper bound below 64K, the length is encoded as a constrained whole number
        // (minimum..maximum) with no fragmentation. Otherwise the general form above is used.
        if (maximum < 65536)
        {
            startLen = encodeConstrainedWholeNumber(val, minimum, maximum, strm);
            mMoreFragments = false;
        }
        else
        {
            startLen = encodeLengthDeterminant(val, strm);
        }
        return startLen;
    }

    public final int encodeLengthDeterminant(int val, OutputBitStream strm) throws IOException
    {

        int startLen;
        // Lengths 0 to 127 take one aligned octet whose high bit is 0.
        if (val >= 0 && val <= 127)
        {
            startLen = align(strm) + 8;
            strm.write(val);
            mMoreFragments = false;
        }
        else if (val > 127 && val < 16384)
        {
            // Lengths 128 to 16383 take two octets with the prefix bits 10. For example, 300
            // (0x12C) is written as 81 2C.
            startLen = align(strm) + 16;
            strm.write(val >>> 8 & 0x3F | 0x80);
            strm.write(val);
            mMoreFragments = false;
        }
        else
        {
            // Lengths of 16384 and above produce only a fragment header C0 | n, where n is the
            // number of 16K blocks, capped at 4. For example, 40000 gives C2, which announces
            // 32768 items. The caller must write that many items and then another length
            // determinant for the rest.
            int n = val >>> 14;
            if (n > 4)
            {
                n = 4;
            }
            startLen = align(strm) + 8;
            strm.write(n | 0xC0);
            // Callers check moreFragments() right after this call; the flag stays set until the
            // next length determinant resets it.
            mMoreFragments = true;
            mFragmentFactor = n;
        }
        return startLen;
    }

    public final int encodeNormallySmallLength(int val, OutputBitStream strm) throws IOException
    {

        int startLen = 0;

        // Normally small lengths 1 to 64 take a 0 bit and six bits holding length - 1. For
        // example, 64 is written as 0 111111.
        if (val >= 1 && val <= 64)
        {
            strm.writeBit(false);
            strm.writeBits(val - 1, 6);
            startLen = 7;
            mMoreFragments = false;
        }
        else
        {
            strm.writeBit(true);
            startLen = 1; // The first bit.
            // Longer lengths take a 1 bit followed by a general length determinant. The count
            // returned includes that leading bit.
            startLen += encodeLengthDeterminant(val, strm);
        }
        return startLen;
    }

    public final int encodeNormallySmallNumber(long val, OutputBitStream strm) throws EncoderException, IOException
    {

        int startLen = 0;

        // Normally small numbers 0 to 63 take a 0 bit and six bits. Larger values take a 1 bit
        // followed by a semi-constrained number with lower bound 0.
        if (val >= 0 && val < 64)
        {
            strm.writeBit(false);
            strm.writeBits((int)val, 6);
            startLen = 7;
            mNumberWidth = 6;
            mNumberLengthEncoded = false;
        }
        else
        {
            strm.writeBit(true);
            startLen = 1; // The first bit.
            startLen += encodeSemiconstrainedWholeNumber(val, 0L, strm);
        }
        return startLen;
    }

    public final int encodeSemiconstrainedHugeWholeNumber(BigInteger value, BigInteger minimum, OutputBitStream strm) throws EncoderException, IOException
    {

        int startLen = 0;
        BigInteger temp = value.subtract(minimum);
        // Only the offset from the minimum is encoded, as an unsigned magnitude of (bitLength + 7)
        // / 8 octets. Zero still takes one octet.
        int ldlen = numOctets(temp);

        if (ldlen == 0)
        {
            ldlen = 1;
        }
        int iNumOctets = encodeLengthDeterminant(ldlen, strm);
        startLen += iNumOctets;

        if (moreFragments())
        {
            EncoderException excp = new EncoderException(ExceptionDescriptor._int_too_long, null, value.toString());
            throw excp;
        }
        startLen += align(strm);
        startLen += encodeBinaryInteger(temp, ldlen, strm);
        mNumberWidth = ldlen * 8;
        mNumberLengthEncoded = true;
        return startLen;
    }

    public final int encodeSemiconstrainedWholeNumber(long value, long minimum, OutputBitStream strm) throws EncoderException, IOException
    {

        int startLen = 0;
        long temp = value - minimum;
        // Only the offset from the lower bound is encoded. numOctets treats the offset as
        // unsigned, and an offset of 0 is widened to one octet below.
        int ldlen = numOctets(temp);

        if (ldlen == 0)
        {
            ldlen = 1;
        }
        int iNumOctets = encodeLengthDeterminant(ldlen, strm);
        startLen += iNumOctets;

        if (moreFragments())
        {
            EncoderException excp = new EncoderException(ExceptionDescriptor._int_too_long, null, value);
            throw excp;
        }
        startLen += align(strm);
        startLen += encodeBinaryInteger(temp, ldlen, strm);
        mNumberWidth = ldlen * 8;
        mNumberLengthEncoded = true;

        return startLen;
    }

    /* A method called by the builtin types (Sequence, Set and Choice)
     * to encode a value of an AbstractData instance. This
     * method is /not/ called by user code. Prepares and manages the
     * encoding context, and dispatches the operation to one of the primitive
     * PerCoders for the specified value, and returns the number of bits written.
     */
    public int encodeType(
        AbstractData source,
        TypeInfo info,
        FieldInfo fInfo,
        int index,
        OutputBitStream strmOut)
        throws EncoderException
    {

        try
        {

            if (!info.isUseableByPER())
            {

                /*
                 * The package of the tag is not in the project
                 *
                 * We cannot default to the BasicValue as we cannot
                 * encode anything other than the raw bit stream.
                 * Give up.
                 */
                throw new EncoderException(ExceptionDescriptor._rules_not_supp_err, null, "PER");
            }

            if (tracingEnabled())
            {
                traceBeginItem(source, info, fInfo, index, strmOut.bitsWritten());
            }

            // The bit count is whatever the selected primitive reports for this value.
            int bitsWritten = primitive(source).encode(this, source, info, strmOut);

            if (tracingEnabled())
            {
                traceEndItem(source, info, fInfo, index, strmOut.bitsWritten());
            }

            return bitsWritten;

        }
        catch (Exception ex)
        {
            EncoderException excp = EncoderException.wrapException(ex);
            // Each enclosing encodeType appends its own context as the exception unwinds, so the
            // trace lists the path from the failing item outward.
            excp.appendToContextTrace(VisitorException.constructContext(info, fInfo, index));
            throw excp;
        }
    }

    /* Encodes arbitrarily big whole number as BigInteger.
     */
    public final int encodeUnconstrainedHugeWholeNumber(BigInteger val, OutputBitStream strm) throws EncoderException, IOException
    {

        int startLen = 0;
        // bitLength() excludes the sign bit, so this matches the length of toByteArray(). For
        // example, 127 has bitLength 7 and needs one octet; 128 has bitLength 8 and needs two;
        // -128 has bitLength 7 and needs one.
        int ldlen = val.bitLength() / 8 + 1;
        int iNumOctets = encodeLengthDeterminant(ldlen, strm);
        startLen += iNumOctets;

        if (moreFragments())
        {
            EncoderException excp = new EncoderException(ExceptionDescriptor._int_too_long, null, val.toString());
            throw excp;
        }
        startLen += align(strm);
        startLen += encodeBinaryInteger(val, ldlen, strm);
        mNumberWidth = ldlen * 8;
        mNumberLengthEncoded = true;
        return startLen;
    }

    /*
     * Encodes arbitrarily big whole number represented by long.
     */
    public final int encodeUnconstrainedWholeNumber(long val, OutputBitStream strm) throws EncoderException, IOException
    {

        int startLen = 0;
        // The octet count comes from the magnitude above the low seven bits, with one's complement
        // for negatives, so the sign bit always fits. For example, 127 gives op 0 and one octet;
        // 128 gives op 1 and two octets (00 80); -128 gives ~val = 127, op 0 and one octet (80);
        // -129 gives ~val = 128, op 1 and two octets (FF 7F).
        long op = (val < 0) ? ( val ^ 0xFFFFFFFFFFFFFFFFL ) >>> 7 : val >>> 7;
        int ldlen = numOctets(op) + 1;

        int iNumOctets = encodeLengthDeterminant(ldlen, strm);
        startLen += iNumOctets;

        if (moreFragments())
        {
            EncoderException excp = new EncoderException(ExceptionDescriptor._int_too_long, null, val);
            throw excp;
        }

        startLen += align(strm);
        startLen += encodeBinaryInteger(val, ldlen, strm);
        mNumberWidth = ldlen * 8;
        mNumberLengthEncoded = true;

        return startLen;
    }

    /**
     * Returns the item count of the pending fragment (multiplier times 16384), or 0 when no
     * fragment header is pending.
     */
    public final int fragmentLength()
    {
        if (moreFragments())
        {
            return mFragmentFactor << 14;
        }
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    public Tracer getDefaultTracer()
    {
        return new PerTracer();
    }

    /**
     * {@inheritDoc}
     */
    public EncodingRules getEncodingRules()
    {
        // Any variant other than aligned reports the unaligned rules.
        if (mVariant == PER_ALIGNED)
            return EncodedByPERAligned.rules;

        return EncodedByPERUnaligned.rules;
    }

    /**
     * Returns the hours of a time GraphicString
     * as a number.
     * @return the hours of a time GraphicString as a number
     */
    public int getHours()
    {
        return mHours;
    }

    /**
     * Returns the input buffer. The buffer is allocated on first use
     * when a buffer size was specified through the com.obvivia.per.in.bufsize
     * system property; otherwise null is returned.
     *
     * @return the input buffer.
     */
    public byte[] getInputBuffer()
    {

        // The buffer is allocated once, on first request, and then reused for later decodes.
        if (mBufferSize > 0 && mBuffer == null)
        {
            mBuffer = new byte[mBufferSize];
        }
        return mBuffer;
    }

    /**
     * Returns the number of octets or percent to be used
     * to increase read requests of the reusable buffer in a streaming
     * decoding use case. If zero there is no increase in input buffer
     * size (the default). If the value is greater than zero it represents
     * the number of octets to add to the input buffer read request.
     * If the value is less than zero, the absolute value represents
     * percent of overall input buffer to increase input read request.
     * This value is set through the com.obvivia.per.in.incr system property.
     *
     * @return the number of octets or percent to be used to increase 
     * read requests of the reusable buffer.
     *
     * @see #getInputBuffer()
     */
    public int getInputIncrement()
    {
        return mIncrement;
    }

    /**
     * Returns the upper limit value for constraint.
     * @return  the upper limit value for constraint
     */
    public int getIntervalEndPoint()
    {
        return mIntervalEndPoint;
    }

    /**
     * Returns the minutes of a time GraphicString
     * as a number.
     * @return the minutes of a time GraphicString as a number
     */
    public int getMinutes()
    {
        return mMinutes;
    }

    /**
     * Returns the number of padding bits the coder used to pad 
     * the byte at the end of the encoded PDU.
     * Calculated during the encoding process.
     *
     * @return the number of padding bits that was added to PDU data.
     */
    public int getNumberOfPaddingBits()
    {
        return mNumberOfPaddingBits;
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a ISO8601Time instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(AbstractISO8601Time abstractISO8601Time)
    {
        return PerISO8601Time.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a BMPString instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(BMPString bMPString)
    {
        return PerRestrictedString.getInstance();

    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a BOOLEAN instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(BOOLEAN boolean_)
    {
        return PerBoolean.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a BitString instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(BitString bitString)
    {
        return PerBitString.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a Choice instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(Choice choice)
    {
        return PerChoice.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a ContainingBitString instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(ContainingBitString containingBitString)
    {
        return PerContainingBitString.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a ContainingOctetString instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(ContainingOctetString containingOctetString)
    {
        return PerContainingOctetString.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a DecimalReal instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(DecimalReal decimalReal)
    {
        return PerDecimalReal.getInstance();
    }

    /**
     * Returns null for a DeferredComponent instance.
     * @return null.
     */
    public Object getPrimitive(DeferredComponent deferredComponent)
    {
        return null;
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a EmbeddedPDV instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(EmbeddedPDV embeddedPDV)
    {
        return PerEmbeddedPDV.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a Enumerated instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(Enumerated enumerated)
    {
        return PerEnumerated.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a External instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(External external)
    {
        return PerSequence.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a GeneralString instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(GeneralString generalString)
    {
        return PerNKMCString.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a GeneralizedTime instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(GeneralizedTime generalizedTime)
    {
        return PerGeneralizedTime.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a GraphicString instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(GraphicString graphicString)
    {
        return PerNKMCString.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a HugeBMPString instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(HugeBMPString hugeBMPString)
    {
        return PerHugeString.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a HugeBitString instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(HugeBitString hugeBitString)
    {
        return PerHugeBitString.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a HugeContainingBitString instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(HugeContainingBitString hugeContainingBitString)
    {
        return PerHugeContainingBitString.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a HugeContainingOctetString instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(HugeContainingOctetString hugeContainingOctetString)
    {
        return PerHugeContainingOctetString.getInstance();
    }

    /**
     * Returns null for a HugeDeferredComponent instance.
     * @return null.
     */
    public Object getPrimitive(HugeDeferredComponent hugeDeferredComponent)
    {
        return null;
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a HugeInteger instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(HugeInteger hugeInteger)
    {
        return PerHugeInteger.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a HugeOctetString instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(HugeOctetString hugeOctetString)
    {
        return PerHugeOctetString.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a HugeOpentype instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(HugeOpenType hugeOpentype)
    {
        return PerHugeOpenType.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a HugeRelaySafeChoice instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(HugeRelaySafeChoice hugeRelaySafeChoice)
    {
        return PerHugeRelaySafeChoice.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a HugeRelaySafeSequence instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(HugeRelaySafeSequence hugeRelaySafeSequence)
    {
        return PerHugeRelaySafeSequence.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a HugeRelaySafeSet instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(HugeRelaySafeSet hugeRelaySafeSet)
    {
        /*
         * NOTE: the relay-safe sequence primitive also handles sets.
         */
        return PerHugeRelaySafeSequence.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a HugeSequenceOf instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(HugeSequenceOf hugeSequenceOf)
    {
        return PerHugeSequenceOf.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a HugeSetOf instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(HugeSetOf hugeSetOf)
    {
        return PerHugeSequenceOf.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a HugeString instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(HugeString hugeString)
    {
        return PerHugeString.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a HugeUTF8String16 instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(HugeUTF8String16 hugeUTF8String16)
    {
        return PerHugeUTF8String.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a IA5String instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(IA5String iA5String)
    {
        return PerRestrictedString.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a INTEGER instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(INTEGER integer)
    {
        return PerInteger.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a ISO8601String instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(ISO8601String iSO8601String)
    {
        return PerISO8601String.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a InstanceOf instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(InstanceOf instanceOf)
    {
        return PerSequence.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a MixedReal instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(MixedReal mixedReal)
    {
        return PerMixedReal.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a NULL instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(Null null_)
    {
        return PerNull.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a NumericString instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(NumericString numericString)
    {
        return PerRestrictedString.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a ObjectDescriptor instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(ObjectDescriptor objectDescriptor)
    {
        return PerNKMCString.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a ObjectIdentifier instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(ObjectIdentifier objectIdentifier)
    {
        return PerObjectIdentifier.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a OctetString instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(OctetString octetString)
    {
        return PerOctetString.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a OpenType instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(OpenType openType)
    {
        return PerOpenType.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a PrintableString instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(PrintableString printableString)
    {
        return PerRestrictedString.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a Real instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(Real real)
    {
        return PerBinaryReal.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a RelativeObjectIdentifier instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(RelativeObjectIdentifier relativeObjectIdentifier)
    {
        return PerObjectIdentifier.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a RelaySafeChoice instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(RelaySafeChoice relaySafeChoice)
    {
        return PerRelaySafeChoice.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a RelaySafeEnumerated instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(RelaySafeEnumerated relaySafeEnumerated)
    {
        return PerRelaySafeEnumerated.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a RelaySafeSequence instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(RelaySafeSequence relaySafeSequence)
    {
        return PerRelaySafeSequence.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a RelaySafeSet instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(RelaySafeSet relaySafeSet)
    {
        /*
         * NOTE: the relay-safe sequence primitive also handles sets.
         */
        return PerRelaySafeSequence.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a Sequence instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(Sequence sequence)
    {
        return PerSequence.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a SequenceOf instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(SequenceOf sequenceOf)
    {
        return PerSequenceOf.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a Set instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(Set set)
    {
        return PerSequence.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a SetOf instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(SetOf setOf)
    {
        return PerSequenceOf.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a TeletexString instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(TeletexString teletexString)
    {
        return PerNKMCString.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a UTCTime instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(UTCTime uTCTime)
    {
        return PerUTCTime.getInstance();
    }

	public Object getPrimitive(UTF8String16 uTF8String16)
	{
	    return PerUTF8String.getInstance();
	}

	public Object getPrimitive(UTF8String32 uTF8String32)
	{
	    return PerUTF8String.getInstance();
	}

    public Object getPrimitive(UTF8String uTF8String)
	{
	    return PerNKMCString.getInstance();
	}

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a UniversalString instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(UniversalString universalString)
    {
        return PerRestrictedString32.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a UnrestrCharacterString instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(UnrestrCharacterString unrestrCharacterString)
    {
        return PerEmbeddedPDV.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a VideotexString instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(VideotexString videotexString)
    {
        return PerNKMCString.getInstance();
    }

    /**
     * Returns an instance of the PerCoderPrimitive implementation for
     * a VisibleString instance.
     * @return A PerCoderPrimitive instance.
     */
    public Object getPrimitive(VisibleString visibleString)
    {
        return PerRestrictedString.getInstance();
    }

    /**
     * Returns the sign of a time GraphicString
     * as a number.
     * @return the sign of a time GraphicString as a number
     */
    public int getSign()
    {
        return mSign;
    }

    public final boolean isAligned()
    {

        // Only PER_ALIGNED counts as aligned; every other variant value is treated as unaligned.
        if (mVariant == PER_ALIGNED)
            return true;

        return false;
    }

    /**
     * This method is called whenever the coder is used for decoding
     * input stream data.
     * <p>
     * It allocates an input bit stream instance (or reuses a previous
     * instance) and wraps it around the supplied input stream.
     *
     * @param stream 8-bit input stream to create a bit stream for
     * @return new bit stream created from the 8-bit input stream
     * @exception IOException if an error occurs while initializing
     */
    public InputBitStream makeInput(InputStream stream) throws IOException
    {

        // The bit stream is created once per coder and reopened for every input, so one coder
        // instance decodes one input at a time.
        if (mInputBitStream == null)
        {
            mInputBitStream = new InputBitStream();
        }
        mInputBitStream.open(stream);

        if (positionsEnabled())
        {
            mInputBitStream.enablePositions(null);
        }

        return mInputBitStream;
    }

    public OutputBitStream makeOutput(OutputStream stream) throws IOException
    {
        // The output bit stream is likewise created once per coder and reopened for every output.
        if (mOutputBitStream == null)
        {
            mOutputBitStream = new OutputBitStream();
        }
        mOutputBitStream.open(stream);
        return mOutputBitStream;
    }

    public final boolean moreFragments()
    {
        return mMoreFragments;
    }

    /**
     * This counts the bits up to the highest set bit, with val treated as unsigned. For example, 5
     * gives 3, 255 gives 8, and 0 gives 0.
     */
    public final int numBits(long val)
    {
        int cnt = 0;
        while (val != 0)
        {
            val >>>= 1;
            cnt++;
        }
        return cnt;
    }

    /**
     * This counts the octets up to the highest non-zero octet, unsigned. For example, 300 gives 2
     * and 0 gives 0, which is why callers widen 0 to one octet.
     */
    public final int numOctets(long val)
    {
        int cnt = 0;
        while (val != 0)
        {
            val >>>= 8;
            cnt++;
        }
        return cnt;
    }

    public final int numOctets(BigInteger val)
    {
        // This is the octet count of the magnitude without a sign bit. For example, 255 gives 1
        // and 256 gives 2.
        return ( val.bitLength() + 7 ) / 8;
    }

    public final boolean numberLengthEncoded()
    {
        return mNumberLengthEncoded;
    }

    public final int numberWidth()
    {
        return mNumberWidth;
    }

    /**
     * Opens the tracer, creating the default tracer if none is set.
     */
    public void openTracer()
    {
        if (mTracer == null)
        {
            mTracer = getDefaultTracer();
        }

        mTracer.open();
    }

    public PerCoderPrimitive primitive(AbstractData value)
    {

        // The value selects one of the getPrimitive overloads. The DeferredComponent overloads
        // return null, which this cast passes through as null.
        return (PerCoderPrimitive)value.selectPrimitive(this);
    }

    /**
     * Sets the hours of a time GraphicString.
     * @param h hours
     */
    public void setHours(int h)
    {
        mHours = h;
    }

    /**
     * Sets the upper limit value for constraint.
     * @param i upper limit value
     */
    public void setIntervalEndPoint(int i)
    {
        mIntervalEndPoint = i;
    }

    /**
     * Sets the minutes of a time GraphicString.
     * @param m minutes
     */
    public void setMinutes(int m)
    {
        mMinutes = m;
    }

    /**
     * Sets the sign of a time GraphicString.
     * @param s sign
     */
    public void setSign(int s)
    {
        mSign = s;
    }

    /**
     * Returns a String representation of the PerCoder instance.
     * If the variant is PER_ALIGNED, returns PerCoder.PER_ALIGNED_CODER.
     * Otherwise returns PerCoder.PER_UNALIGNED_CODER.
     */
    public String toString()
    {
        if (this.isAligned())
            return PER_ALIGNED_CODER;

        return PER_UNALIGNED_CODER;
    }

    /**
     * Traces a TraceEvent object through the Tracer object.
     *
     * @param event The event to trace.
     */
    public void trace(TraceEvent event)
    {
        mTracer.trace(event);
    }

    /**
     * Does nothing for plain objects.
     *
     * @param object The object to trace.
     */
    public void trace(Object object)
    {

    }

    /**
     * Returns the current truncation limit.
     *
     * @return The current truncation limit 
     * as set on the associated Tracer object.
     */
    public int traceLimit()
    {
        return mTracer.getTruncationLimit();
    }

    /** 
     * {@inheritDoc}
     */
    public int validCompatibilityOptions()
    {
        return PerCoder.getValidCompatibilityOptions();
    }

    /** 
     * {@inheritDoc}
     */
    public int validOptions()
    {
        return PerCoder.getValidOptions();
    }

    /** 
     * {@inheritDoc}
     */
    public boolean validVariant(int variant)
    {
        return isValidVariant(variant);
    }

}
