package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractTime;
import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.util.ASN1TimeFormat;
import com.obvivia.util.BadTimeFormatException;
import com.obvivia.util.BadTimeValueException;

/**
 * Defines the per interface for handling ASN1TypeCoder
 * information for GeneralizedTime types
 *
 **/
public final class PerGeneralizedTime extends PerTime
{

    /**
     * Formats time information from a given AbstractTime instance.
     *
     * @param time An instance of AbstractTime
     *
     * @return A String representation of the time information
     * @exception BadTimeValueException
     **/

    public String formatTime(AbstractTime time) throws BadTimeValueException
    {
        // A time that is not a GeneralizedTime fails the cast.
        return ASN1TimeFormat.formatGeneralizedTime((GeneralizedTime)time);
    }

    /**
     * Parses time information from a given String into
     * the given AbstractTime instance.
     *
     * @param text A String representation of the time information
     *
     * @param time An instance of AbstractTime
     *
     * @return An instance of AbstractTime (same as given time instance)
     *
     * @exception BadTimeFormatException
     **/

    public AbstractTime parseTime(String text,
                                  AbstractTime time) throws BadTimeFormatException
    {
        GeneralizedTime gt = (GeneralizedTime)time;
        // Fills the given instance in place, and that same instance is returned.
        ASN1TimeFormat.parseGeneralizedTime(text, gt);
        return gt;
    }

    /**
     * Validates the components of an existing AbstractTime instance.
     *
     * @param time An instance of AbstractTime to validate
     *
     * @return true If valid
     *
     * @exception BadTimeValueException If any part of the instance is invalid
     **/

    public boolean validateTime(AbstractTime time)
       throws BadTimeValueException
    {
        GeneralizedTime gt = (GeneralizedTime)time;
        int ms = gt.getMillisecond();
        // Milliseconds must be 0..999. This check runs before the base-class checks, so those only
        // run on a value that passes it.
        if (ms < 0 || ms > 999)
            throw new BadTimeValueException("Millisecond = " + ms);

        return super.validateTime(time);
    }

    public static PerCoderPrimitive getInstance()
    {
       return c_primitive;
    }

    public static PerCoderPrimitive c_primitive = new PerGeneralizedTime();

} // class PerGeneralizedTime
