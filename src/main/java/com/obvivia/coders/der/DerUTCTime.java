package com.obvivia.coders.der;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractTime;
import com.obvivia.asn1.UTCTime;
import com.obvivia.coders.EncoderException;
import com.obvivia.coders.ber.BerCoder;
import com.obvivia.coders.ber.BerUTCTime;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ASN1TimeFormat;
import com.obvivia.util.BadTimeFormatException;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.io.OutputStream;

/**
 * ASN.1 DER UTCTime primitive
 *
 *
 * You can use this class to provide custom encoding/decoding mechanism for 
 * ASN.1 UTCTime type.
 *
 * The DerUTCTime class extends BerUTCTime and overrides
 * two methods:
 * <br> - encode()
 * <br> - parseTime()
 *
 */
public class DerUTCTime extends BerUTCTime
{
    /**
     * Instance of UTCTime primitive.
     *
     */
    public static DerUTCTime c_primitive = new DerUTCTime ();


    /**
     * Encodes UTCTime. Throws an exception if the value 
     * does not represent a timestamp in "standard canonical format"
     * (i.e. with Z at the end, but without any differential).
     *
     * @param p the coder
     * @param d the AbstractData object containing the value to be encoded.
     * @param type - encoding type info
     * @param stream - stream to write encoding into. 
     * @return The number of bytes written.
     * @exception EncoderException if the value 
     *		has a non-zero differential.
     * @exception java.io.IOException if I/O operation failed
     */
    public long encode(BerCoder p, AbstractData d, TypeInfo type, 
		       OutputStream stream) throws EncoderException, IOException
    {
	// if we have a diferential, it is not canonical;
	if(((UTCTime)d).getMinuteDifferential () != 0) 
	    throw new EncoderException (ExceptionDescriptor._bad_der_time, null);
        // Only a zero minute differential reaches here, so the BER encoding is reused unchanged
        // for the canonical form.
        return super.encode (p, d, type, stream);
    }

    
    /**
     * Parses the UTCTime according to DER rules.
     *
     * @param input A value in the format corresponding to its defined
     *             encoding scheme.
     * @param data the UTCTime where to put the parsed value.
     * @return data filled with parsed values.
     * @exception BadTimeFormatException 
     */
    public final AbstractTime parseTime( String input, AbstractTime data) 
	throws BadTimeFormatException
    {
	// The cast throws ClassCastException unless data is a UTCTime, so callers must pass one.
	UTCTime s = (UTCTime) data;
	// Canonical parsing replaces the BER rules, and the method is final so subclasses cannot
	// loosen it. The parsed fields go into s, which is the same object as data and is also
	// returned.
	ASN1TimeFormat.parseCanonicalUTCTime(input, s);
	return s;
    }
}
