/*
 * Supplies the UTCTime text conversions that the BER time coding in BerTime uses. formatTime turns
 * the value into its text through ASN1TimeFormat, and parseTime fills the given UTCTime from the
 * text and returns that same object.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractTime;
import com.obvivia.asn1.UTCTime;
import com.obvivia.util.ASN1TimeFormat;
import com.obvivia.util.BadTimeFormatException;
import com.obvivia.util.BadTimeValueException;

/**
 * UTCTime: the YYMMDDhhmm[ss](Z|+hhmm|-hhmm) text.
 */
public class BerUTCTime extends BerTime
{
    public static BerUTCTime c_primitive = new BerUTCTime();

    public String formatTime(AbstractTime data) throws BadTimeValueException
    {
        return ASN1TimeFormat.formatUTCTime((UTCTime)data);
    }

    public AbstractTime parseTime(String timeStr, AbstractTime data) throws BadTimeFormatException
    {
        UTCTime t = (UTCTime)data;

        // Parses into the caller's object; text that does not fit the format raises
        // BadTimeFormatException.
        ASN1TimeFormat.parseUTCTime(timeStr, t);
        return t;
    }
}
