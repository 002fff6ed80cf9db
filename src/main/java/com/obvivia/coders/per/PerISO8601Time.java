/*
 * Encodes and decodes ISO 8601 time values with PER, using the string encoding of the inherited
 * decodeTime and encodeTime. Decoding reads the text and parses it in place into the given value,
 * choosing a parser by the first tag of the value's built-in type. Validation runs only when the
 * coder has constraints enabled. Encoding optionally validates the value, formats it as text, and
 * writes it. Time-specific exceptions are mapped to coder exception descriptors.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractISO8601Time;
import com.obvivia.asn1.ISO8601TimeInterface;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TimeInfo;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.BadTimeFormatException;
import com.obvivia.util.BadTimeValueException;
import com.obvivia.util.ExceptionDescriptor;
import com.obvivia.util.ISO8601TimeFormat;

public class PerISO8601Time extends PerISO8601String
{
    //-------------------------------------------------------------------------
    //  Static data
    //-------------------------------------------------------------------------
    
    public static PerCoderPrimitive c_primitive = new PerISO8601Time();

    //-------------------------------------------------------------------------
    //  getInstance()
    //-------------------------------------------------------------------------

    /**
     * Returns the only instance of <code>{@link PerISO8601Time}</code> 
     * objects.
     */
    public static PerCoderPrimitive getInstance(){
        // Returns the shared static instance, which getInstance callers use in place of creating
        // new coders.
        return c_primitive;
    }

    //-------------------------------------------------------------------------
    //  Public decoding methods
    //-------------------------------------------------------------------------

    @Override
    public final AbstractData decode(
        PerCoder coder, InputBitStream in, AbstractData v, TypeInfo typeInfo)
        throws DecoderException
    {
        // foundValue starts as v; parseTime fills v in place and returns it, so the returned
        // object is the one passed in.
        AbstractISO8601Time foundValue = (AbstractISO8601Time)v;

        try{
            String s = decodeTime(coder, in, v, typeInfo);

            foundValue = (AbstractISO8601Time)parseTime(s, (AbstractISO8601Time)v);
            // Range checks run only with constraints enabled, so out-of-range components decode
            // without error otherwise.
            if (coder.constraintsEnabled()){
                validateTime(foundValue);
            }
        }catch(com.obvivia.util.BadTimeValueException ex){
            // Out-of-range components map to _bad_time, while unparsable text maps to _inval_enc.
            // A DecoderException from parseTime, such as an unknown tag, passes through unchanged.
            throw new DecoderException(
                ExceptionDescriptor._bad_time, null, ex.getMessage());
        }catch(com.obvivia.util.BadTimeFormatException ex){
            throw new DecoderException(ExceptionDescriptor._inval_enc,
                                       null, ex.getMessage());
        }
        return foundValue;
    }

    //-------------------------------------------------------------------------
    //  Public encoding methods
    //-------------------------------------------------------------------------

    /**
     * Encodes a binary representation of an <code>ISO8601Time</code>  
     * value into Packed Encoding Rules.
     * @param coder The PER coder control block.
     *
     * @param v The AbstractISO8601Time value to be encoded.
     *          It must obey the constraints, if any.
     *
     * @param typeInfo Specifies the string's type information.
     *
     * @param out The output bit stream to which PER PDUs will be encoded.
     *
     * @return The length of the encoding.
     *
     * @exception EncoderException Unable to encode the time.
     *
     */
    @Override
    public final int encode(
        PerCoder coder, AbstractData v, TypeInfo typeInfo, OutputBitStream out)
        throws EncoderException
    {
        try
        {
            // The cast is inside the try block, so a value of the wrong type is wrapped by the
            // generic catch below.
            AbstractISO8601Time t = (AbstractISO8601Time)v;
            if (coder.constraintsEnabled())
            {
                validateTime(t);
            }

            // The formatted text and the TimeInfo cast go to encodeTime, whose bit count is
            // returned as the encoding length.
            return encodeTime(coder,
                    ISO8601TimeFormat.formatAbstractISO8601Time(
                        t, false),
                    (TimeInfo)typeInfo, out);
                                   
        }
        catch(com.obvivia.util.BadTimeValueException ex)
        {
            // This catch must stay before the generic one so that range errors keep the _bad_time
            // descriptor, with the original exception attached as the cause.
            EncoderException ee = new EncoderException(
                ExceptionDescriptor._bad_time, null, ex.getMessage());
            EncoderException.wrapException(ee, ex);
            throw ee;
        }
        catch(Exception ex)
        {
            throw EncoderException.wrapException(ex);
        }
    }

	/**
	 * Dispatches on the first tag of the value's built-in type info; a null value or missing type
	 * info gives tag 0 and the default branch.
	 */
	public ISO8601TimeInterface parseTime(
        String s, AbstractISO8601Time v) 
        throws BadTimeFormatException, DecoderException
    {
        TypeInfo tinfo = null;
        if (v != null){
            tinfo = v.getBuiltinTypeInfo();
        }
        //
        short tag = (tinfo == null)? 0 : tinfo.getTags().getTag(0);
        //
        switch(tag){
          case 31:   {  // DATE
              ISO8601TimeFormat.parseISO8601Date(s, v);
              // Each parser writes the parsed components into v, which is then returned.
              return v;
          }
          case 32:  {  // TIME-OF-DAY
              ISO8601TimeFormat.parseISO8601TimeOfDay(s, v);
              return v;
          }
          case 33 : {  // DATE-TIME
              ISO8601TimeFormat.parseISO8601DateTime(s, v);
              return v;
          }
          case 34 : {  // DURATION
              ISO8601TimeFormat.parseISO8601Duration(s, v);
              return v;
          }
          // An unrecognized tag yields _bad_time with no message.
          default:{
              throw new DecoderException(ExceptionDescriptor._bad_time, null, null);
          }
        }
    }

    //-------------------------------------------------------------------------
    //  validateTime()
    //-------------------------------------------------------------------------

    public final boolean validateTime(AbstractISO8601Time t)
        throws BadTimeValueException
    {
        TypeInfo tinfo = null;
        if (t != null){
            tinfo = t.getBuiltinTypeInfo();
        }

        short tag = (tinfo == null)? 0
                    : tinfo.getTags().getTag(0);

        //  Durations (tag 34) have no range limits on their components
        if (tag != 34){
            // Components are fetched by the indexes named in the comments. Integer.MIN_VALUE marks
            // an absent component, which is skipped, so a value holding only a year and month
            // checks just those two.
            int compToTest = 1; // year
            //
            int year = t.get(compToTest);
            if (year != Integer.MIN_VALUE){
                // Both limits are inclusive: 1582 and 9999 pass, while 1581 throws.
                if (year < 1582 || year > 9999){
                    throw new BadTimeValueException(
                        "The year component of the time value shall be between 1582 and 9999");
                }
            }
            compToTest = 2; // month
            {
                int month = t.get(compToTest);
                if (month != Integer.MIN_VALUE){
                    if (month < 1 || month > 12){
                        throw new BadTimeValueException(
                            "The month component of the time value shall be between 01 and 12");
                    }
                }
            }

            compToTest = 4; // day
            {
                int day = t.get(compToTest);
                if (day != Integer.MIN_VALUE){
                    if (day < 1 || day > 31){
                        throw new BadTimeValueException(
                            "The day component of the time value shall be between 01 and 31");
                    }
                }
            }

            compToTest = 7; // hour
            {
                int hour = t.get(compToTest);
                if (hour != Integer.MIN_VALUE){
                    // Hour accepts 24 and second accepts 60, unlike minute, whose limit is 59.
                    if (hour < 0 || hour > 24){
                        throw new BadTimeValueException(
                            "The hour component of the time value shall be between 00 and 24");
                    }
                }
            }

            compToTest = 8; // minute
            {
                int min = t.get(compToTest);
                if (min != Integer.MIN_VALUE){
                    if (min < 0 || min > 59){
                        throw new BadTimeValueException(
                            "The minute component of the time value shall be between 00 and 59");
                    }
                }
            }

            compToTest = 9; // second
            {
                int second = t.get(compToTest);
                if (second != Integer.MIN_VALUE){
                    if (second < 0 || second > 60){
                        throw new BadTimeValueException(
                            "The second component of the time value shall be between 00 and 60");
                    }
                }
            }
        }

        // Every failure throws, so the method returns only true.
        return true;
    }
}
