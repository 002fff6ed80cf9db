/*
 * PER coder for UTCTime values, used as one shared instance. It supplies the formatTime and
 * parseTime steps to PerTime, which converts between a UTCTime object and its text form using
 * ASN1TimeFormat.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractTime;
import com.obvivia.asn1.UTCTime;
import com.obvivia.util.ASN1TimeFormat;
import com.obvivia.util.BadTimeFormatException;
import com.obvivia.util.BadTimeValueException;

/**
 * PER encoding and decoding of ASN.1 <code>UTCTime</code> values.
 */
public final class PerUTCTime extends PerTime
{
    public static PerCoderPrimitive  c_primitive = new PerUTCTime();
    

 	/**
	 * Returns an instance of <code>PerUTCTime</code> class.
	 */	
 	public static PerCoderPrimitive getInstance()
 	{
		return c_primitive;
	}  


	@Override
	public String formatTime(AbstractTime t)	throws BadTimeValueException
    {
        return (ASN1TimeFormat.formatUTCTime((UTCTime)t));
    }

	
	@Override
	public AbstractTime parseTime(String s, AbstractTime t) throws BadTimeFormatException
    {
    	// Parses into the UTCTime passed in and returns that same object.
    	UTCTime time = (UTCTime)t;
        ASN1TimeFormat.parseUTCTime(s, time);
        return time;
    }

}
