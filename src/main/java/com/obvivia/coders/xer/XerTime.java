package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractTime;
import com.obvivia.coders.Debug;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.BadTimeFormatException;
import com.obvivia.util.BadTimeValueException;
import com.obvivia.util.ExceptionDescriptor;

import java.io.OutputStream;

/**
 *  XerTime performs XER encoding and decoding on the ASN.1
 *  time of day types (i.e., UTCTime and GeneralizedTime).
 */

public abstract class XerTime extends XerPrimitive {


    public XerTime() {

    }

    /**
     * Decode an time object from an input stream.
     *
     *  @param  xerCoder   The coder in use
     *  @param  gobj       The object to decode
     *  @param  objInfo    The object's metadata descriptor object
     *  @param  input      The input stream to decode the entity from
     */
   public AbstractData decode (XerCoder xerCoder, AbstractData gobj, TypeInfo objInfo, XerReader input)
        throws DecoderException, java.io.IOException
        {
        AbstractTime    tobj = (AbstractTime)gobj;
        AbstractTime    rc = null;
        String	        dstr;

        // Format errors map to _inval_enc and out-of-range field values map to _bad_time.
        try  {

            // First read the contents

            dstr = xerCoder.decodeString8(input);

            //  Convert the string to internal time format

            rc = parseTime(dstr, tobj);

            // The trace runs only after a successful parse, so malformed input leaves no contents
            // event.
            if (xerCoder.tracingEnabled()) {
               int lim = xerCoder.getTraceLimit();
               XerTraceContents eventInfo = new XerTraceContents(Debug.debugChars(dstr,0,dstr.length(), lim));
               xerCoder.trace(eventInfo);
            }

            //  Enforce constraints, if enabled

            if (xerCoder.constraintsEnabled()) {
                // The parsed result is checked here, not the object that was passed in.
                validateTime(rc);
            }
        } catch (BadTimeValueException e) {
            throw new DecoderException(ExceptionDescriptor._bad_time, null, e.getMessage());
        } catch (BadTimeFormatException e) {
            throw new DecoderException(ExceptionDescriptor._inval_enc, null, e.getMessage());
        }
        return rc;
    }


    /**
     * Encode an AbstractTime object to an output stream.
     *
     *  @param  xerCoder   The coder in use
     *  @param  gobj       The object to encode
     *  @param  objInfo    The object's metadata descriptor object
     *  @param  output     The output stream to which the XER is written
     */
    public void encode (XerCoder xerCoder,
                        AbstractData gobj,
                        TypeInfo objInfo,
                        XerWriter output)
        throws EncoderException, java.io.IOException
        {
        AbstractTime    tobj = (AbstractTime)gobj;
        String	        dstr;

        try  {

            //  Enforce constraints, if enabled

            if (xerCoder.constraintsEnabled()) {
                // Checking before formatting means an invalid value fails before any output is
                // written.
                validateTime(tobj);
            }

            //  Now process the time string, adding XER goo

            dstr = formatTime(tobj);
            encodeTime(xerCoder, dstr, output);
        } catch (BadTimeValueException e) {
            throw new EncoderException(ExceptionDescriptor._bad_time, null, e.getMessage());
        }
    }

    /**
     * The (byte) cast keeps only the low 8 bits of each char, so dstr should hold single-byte
     * characters only.
     */
    public final void encodeTime(XerCoder xerCoder, String dstr, OutputStream output)
        throws com.obvivia.coders.EncoderException, java.io.IOException {
            int len, i;

            if(xerCoder.tracingEnabled()) {
                int lim = xerCoder.getTraceLimit();
                XerTraceContents eventInfo = new XerTraceContents(Debug.debugChars(dstr, 0, dstr.length(), lim));
                xerCoder.trace(eventInfo);
            }

            len = dstr.length();
            for (i = 0; i < len; i++) {
                output.write((byte)dstr.charAt(i));
            }
    }


  /**
   * Parse time-of-day encoding, as for UTCTime and GeneralizedTime
   *
   *  @param dstr String describing time, in XER format.  For UTCTime,
   *             dstr is of the format "yymmddhhmmssZ" (time in Zulu) or
   *             "yymmddhhmmss+hh'mm'" or "yymmddhhmmss-hh'mm'"
   *             (time with displacement).  For GeneralizedTime, the format is
   *             "yyyymmddhhmmssZ" or "yyyymmddhhmmss+hh'mm'" or
   *             "yyyymmddhhmmms-hh'mm'"
   *  @param  tobj   Time object representing current point in time
   *
   *  @returns An AbstractTime object representing the time
   */
    public abstract AbstractTime parseTime(String dstr, AbstractTime tobj)
        throws BadTimeFormatException;



 /**
  * Format time-of-day encoding, as for UTCTime and GeneralizedTime
  *
  *  @param tobj Time object containing the time to format
  *
  *  @returns String containing formatted time
  */

  public abstract String formatTime(AbstractTime tobj) throws BadTimeValueException;


/**
 * Verify that the time object contains a valid time.
 */
  public boolean validateTime(AbstractTime tobj) throws BadTimeValueException
    {
        // The ranges are fixed. Day 31 is accepted in any month, second 60 is rejected, and the
        // year is not checked. The method returns true or throws.
        int field;

        field = tobj.getMonth();
        if (field < 1 || field > 12) {
            throw new BadTimeValueException("Month = " + field);
        }

        field = tobj.getDay();
        if (field < 1 || field > 31){
            throw new BadTimeValueException("Day = " + field);
        }

        // Check hour
        field = tobj.getHour();
        if (field < 0 || field > 23) {
            throw new BadTimeValueException("Hour = " + field);
        }

        //  Check minute
        field = tobj.getMinute();
        if (field < 0 || field > 59) {
            throw new BadTimeValueException("Minute = " + field);
        }

        //  Check seconds
        field = tobj.getSecond();
        if (field < 0 || field > 59) {
            throw new BadTimeValueException("Second = " + field);
        }

        return true;
    }


} // eof class XerTime
