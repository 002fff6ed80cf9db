/*
 * Models the PKIX1Explicit88 Time CHOICE, which holds either a UTCTime or a GeneralizedTime. A
 * chosen flag, 1 for utcTime and 2 for generalTime, records which alternative is set. The has
 * methods compare that flag, while the setters store the value and then the flag. The two static
 * factories build an empty Time and call the matching setter.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.asn1.UTCTime;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

/**
 * ASN.1:
 * <pre>
 * Time::= CHOICE
 * {
 *      utcTime
 *          UTCTime,
 *      generalTime
 *          GeneralizedTime
 * }
 * </pre>
 */
public class Time
    extends com.obvivia.asn1.Choice
{
    /**
     * Tags is given no tag of its own, because a CHOICE takes the tag of whichever alternative is
     * present. The TagDecoder pairs universal tag 23 (UTCTime) with field index 0 and tag 24
     * (GeneralizedTime) with field index 1.
     */
    public static final ChoiceInfo c_typeinfo = new ChoiceInfo(
        new Tags(null, new XTags(0, null, "Time", null)), 
        new QName("com.telrenex.asn1comp.pkix1explicit88", "Time"), 
        new QName("PKIX1Explicit88", "Time"), 
        18, 
        null, 
        new Fields(new FieldInfo[]{
            new FieldInfo(
                new TypeInfoRef(new QName("com.obvivia.asn1", "UTCTime")), 
                "utcTime", 
                0, 
                2
            ), 
            new FieldInfo(
                new TypeInfoRef(new QName("com.obvivia.asn1", "GeneralizedTime")), 
                "generalTime", 
                1, 
                2
            )
        }), 
        0, 
        new TagDecoder(new TagDecoderElement[]{
            new TagDecoderElement((short)23, 0), 
            new TagDecoderElement((short)24, 1)
        }), 
        null
    );

    /**
     * These flag values start at 1, unlike the 0-based field indices in c_typeinfo; createInstance
     * and the has methods use these flags.
     */
    public static final int utcTime_chosen = 1;
    public static final int generalTime_chosen = 2;

    /**
     * Create a Time object with generalTime.
     */
    public static Time createTimeWithGeneralTime(GeneralizedTime value)
    {
        Time retval = new Time();
        retval.setGeneralTime(value);
        return retval;
    }

    /**
     * Create a Time object with utcTime.
     */
    public static Time createTimeWithUtcTime(UTCTime value)
    {
        Time retval = new Time();
        retval.setUtcTime(value);
        return retval;
    }

    /**
     * For internal use only.
     */
    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * For internal use only.
     */
    public AbstractData createInstance(int component)
    {
        switch(component)
        {
            case utcTime_chosen: return new UTCTime();

            case generalTime_chosen: return new GeneralizedTime();

            // A flag other than 1 or 2 names no alternative, so InternalError is thrown.
            default: throw new InternalError("Choice.createInstance()");
        }
    }

    /**
     * For internal use only.
     */
    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Test whether generalTime chosen.
     */
    public boolean hasGeneralTime()
    {
        return getChosenFlag() == generalTime_chosen;
    }

    /**
     * Test whether utcTime chosen.
     */
    public boolean hasUtcTime()
    {
        return getChosenFlag() == utcTime_chosen;
    }

    /**
     * Set generalTime.
     */
    public void setGeneralTime(GeneralizedTime value)
    {
        // Value and flag are set together, so a later setUtcTime replaces both and hasGeneralTime
        // then returns false.
        setChosenValue(value);
        setChosenFlag(generalTime_chosen);
    }

    /**
     * Set utcTime.
     */
    public void setUtcTime(UTCTime value)
    {
        setChosenValue(value);
        setChosenFlag(utcTime_chosen);
    }
}
