/*
 * Parses and formats GeneralizedTime text for XER by delegating both directions to ASN1TimeFormat.
 */
package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractTime;
import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.util.ASN1TimeFormat;
import com.obvivia.util.BadTimeFormatException;
import com.obvivia.util.BadTimeValueException;

/**
 * GeneralizedTime: its YYYYMMDDhh[mm[ss[.fff]]][Z|+hhmm] text.
 */
public class XerGeneralizedTime extends XerTime
{
    public static XerGeneralizedTime c_primitive = new XerGeneralizedTime();

    public AbstractTime parseTime(String dstr, AbstractTime tobj) throws BadTimeFormatException
    {
        // Fills tobj in place, so the same object is returned; rejected text raises
        // BadTimeFormatException.
        ASN1TimeFormat.parseGeneralizedTime(dstr, (GeneralizedTime)tobj);
        return tobj;
    }

    public String formatTime(AbstractTime tobj) throws BadTimeValueException
    {
        // An unformattable value raises BadTimeValueException.
        return ASN1TimeFormat.formatGeneralizedTime((GeneralizedTime)tobj);
    }
}
