package com.obvivia.asn1;

import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ASN1TimeFormat;
import com.obvivia.util.BadTimeFormatException;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * This class is the Java class hierarchy corresponding to the ASN.1 UTCTime
 * construct.
 */

public class UTCTime
    extends AbstractTime
{
    /**
     * Metadata information for the <code>UTCTime</code> class.
     */

    public static final TypeInfo c_typeinfo = new TypeInfo(
                    new Tags(new short[]{23}),
                    new QName("com.obvivia.asn1", "UTCTime"),
                    new QName("builtin", "UTCTime"),
                    0, null);

    /**
     * Creates a UTCTime instance from its text form.
     *
     * @param dateTime A string containing the text form of the date/time
     * value, as prescribed by ASN.1 rules for UTCTime:
     *
     * <PRE>
     * YY - number from 00 to 99
     * MM - number from 01 to 12
     * DD - number from 01 to 31 (depending on MM or YY)
     * HH - number from 00 to 24
     * mm - number from 00 to 59
     * SS - number from 00 to 59
     * +-HH:MM - time zone offset, may be missing for Z suffix
     * MM - number from 00 to 59 or missing
     * </PRE>
     * 
     * @throws BadTimeFormatException
     */
    public UTCTime(String dateTime) throws BadTimeFormatException
    {
        // This goes through setValue, which subclasses may override, so an override changes how
        // this constructor parses.
        setValue(dateTime);
    }

    /**
     * Create a UTCTime instance with the specified single integer values.
     *
     * @param year The year
     * @param month The month
     * @param day The day
     * @param hour The hour
     * @param minute The minute
     * @param second The second
     * @param millisecond The millisecond
     */

    public UTCTime(int year, int month, int day, int hour, int minute,
                   int second, int millisecond)
    {
        super(year, month, day, hour, minute, second, millisecond);
    }

    /**
     * Constructs a UTCTime with the supplied array of integers, where the
     * separate elements have the same meaning as in the
     * <code>UTCTime(int,int,int,int,int,int,int)</code> constructor of this
     * class.
     *
     * @param rawData An array of time field values
     */
    public UTCTime(int[] rawData)
    {
        super(rawData);
    }

    public UTCTime()
    {
    }

    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Compares for equality with another object.
     *
     * @param obj The object to compare against.
     *
     * @return <code>true</code> if this object is the same as the obj
     * argument; <code>false</code> otherwise.
     */
    public final boolean abstractEqualTo(AbstractData obj)
    {
        // Throws ClassCastException if obj is not a UTCTime. A null passes the cast and goes on to
        // equalTo.
        return equalTo((UTCTime)obj);
    }


    /**
     * Compares this instance to another and returns
     * <code>1/0/-1</code> depending on whether this instance is less
     * than, equal to, or greater in value than another.
     *
     * @param other another UTCTime instance
     *
     * @return -1, 0, or +1
     *
     * @exception NullPointerException if <code>other</code> is null.
     */

    public final int compareTo(UTCTime other)
    {
        if (this == other)
        {
            return 0;
        }
        else if (other == null)
        {
            // Thrown explicitly, as documented, rather than left to fail later in the comparison.
            throw new NullPointerException();
        }

        return super.doCompareTo(other);
    }

    /**
     * Compares this instance to another and returns
     * <code>1/0/-1</code> depending on whether this instance is less
     * than, equal to, or greater in value than another. This method
     * allows a context for interpreting the value of any time zone
     * (GMT) offset that may be associated with values of these two
     * objects.
     *
     * @param other another UTCTime instance
     * @param ambient the time zone context for both instances
     * @param loc the locale context for the objects
     *
     * @return -1, 0, or +1
     *
     * @throws NullPointerException if <code>other</code> is null.
     */
    public final int compareTo(UTCTime other,
                               TimeZone ambient,
                               Locale loc)
    {
        if (this == other)
        {
            return 0;
        }
        else if (other == null)
        {
            throw new NullPointerException();
        }

        // ambient and loc are handed to the shared comparison for both values.
        return super.doCompareTo(other, ambient, loc);
    }

    /**
     * Compares the contained value in this UTC time instance with the
     * contained value of another UTC time instance.
     *
     * @param other The reference Utc time instance used with which
     * this instance will be compared.
     *
     * @return <code>true</code> if the dateTime represented by this
     * is equal to the dateTime represented by <code>other</code>;
     * otherwise or this method returns <code>false</code>.
     */
    public final boolean equalTo(UTCTime other)
    {
        return super.doEqualTo(other);
    }


    /**
     * Return type information for the object. This method will usually be
     * the same as the getTypeInfo() method unless information overridding
     * otherwise is available.
     *
     * @return The TypeInfo subclass instance for the object
     */

    public final TypeInfo getBuiltinTypeInfo()
    {
        return c_typeinfo;
    }

    public int getFourDigitYear()
    {
        // Expands the two-digit year to the century within 50 years of the
        // current year.

        Calendar cal = Calendar.getInstance();
        Date curDate = new Date();
        // The result depends on the clock, default time zone and locale at call time. The same
        // value can therefore expand to a different century when called in another year.
        cal.setTime(curDate);
        int currentFullYear = cal.get(Calendar.YEAR);
        int currentTwoDigit = currentFullYear % 100;
        int currentFirstTwoDigits = currentFullYear / 100;

        int curval = mYear; // Rough year (00-99)
        // A negative year is treated as 00 instead of being reduced modulo 100.
        if (curval < 0)
        {
            // Negative years are treated as 00
            curval = 0;
        }
        else
        {
            // For example, a stored year of 1999 reduces to 99.
            curval %= 100; // Modulo to get only 0 to 99
        }

        int changeFactor = 0;

        // Adjust either up or down, depending on which half of the
        // current century the current year is in

        if (currentTwoDigit < 50)
        {
            if (curval >= 50)
            {
                changeFactor = -1;
            }
        }
        else
        {
            // If the current year ends in 70, two digits 00 through 49 map to the next century, so
            // 10 lands 40 years ahead.
            if (curval < 50)
            {
                changeFactor = 1;
            }
        }

        // With century prefix 20, year 75 and changeFactor -1, this gives (20 - 1) * 100 + 75 =
        // 1975.
        int fullYear = (currentFirstTwoDigits + changeFactor) * 100 + curval;

        return fullYear;
    }


    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    public final Object selectPrimitive(AbstractDataVisitor visitor)
    {
        return visitor.getPrimitive(this);
    }

    public void setValue(String dateTime) throws BadTimeFormatException
    {
        // ASN1TimeFormat parses the text directly into this instance's fields.
        ASN1TimeFormat.parseUTCTime(dateTime, this);
    }
}
