package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractTime;
import com.obvivia.asn1.UTCTime;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ASN1TimeFormat;
import com.obvivia.util.BadTimeFormatException;
import com.obvivia.util.BadTimeValueException;

import java.io.IOException;

/**
 * Class for encoding and decoding XER UTCTime quantities.
 *
 * <p>
 * This class should not be instantiated directly, it is primarily used
 * internally by the run time library. This Java class contains methods used by
 * the XML encoding and decoding rules to encode and decode UTCTime values.
 * <p>
 * This class is the coder class for the UTCTime type. It handles the encoding
 * and decoding functions for UTCTime types.
 */
public class XerUTCTime extends XerTime {

    /**
     * Create a static instance of this class which can be used for all encoding
     * and decoding operations involving this quantity.
     */
    public static XerUTCTime c_primitive = new XerUTCTime();

    /**
     * Encode a primitive value.
     *
     * @param theGenericCoder the generic coder performing the encoding
     * @param theData the data to encode
     * @param theTypeInfo the typeinfo for the data
     * @param theStream the Writer object for the data.
     * @exception com.obvivia.coders.EncoderException exception occurred during the encoding
     * @exception java.io.IOException exception occurred adding data to the stream
     */
    public void encode(XerCoder theGenericCoder, AbstractData theData, TypeInfo theTypeInfo,
            XerWriter theStream) throws EncoderException, IOException {
        // Encoding is entirely XerTime's; only formatTime and parseTime differ for UTCTime.
        super.encode(theGenericCoder, theData, theTypeInfo, theStream);
    }

    /**
     * Format the time value as a UTCTime string.
     *
     * @return the time value as text
     */
    public final String formatTime(AbstractTime theTime) throws BadTimeValueException {
        // A value that is not a UTCTime fails here with ClassCastException.
        return ASN1TimeFormat.formatUTCTime(((UTCTime) theTime));
    }

    /**
     * Parse the time string into the AbstractTime value.
     *
     * @param theString the time value as text
     * @param theTime the AbstractTime value parsed from the time value string
     * @return The AbstractTime value parsed from the time value
     */
    public final AbstractTime parseTime(String theString, AbstractTime theTime)
            throws BadTimeFormatException {
        // The passed object is filled in place and returned, so the caller's instance is changed
        // rather than a new one made.
        UTCTime theUTCTime = (UTCTime) theTime;
        ASN1TimeFormat.parseUTCTime(theString, theUTCTime);
        return theUTCTime;
    }
}
