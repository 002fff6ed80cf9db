/*
 * Handles BER GeneralizedTime by supplying the GeneralizedTime formatting, parsing and validation
 * to BerTime, while encoding itself is left entirely to BerTime.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractTime;
import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ASN1TimeFormat;
import com.obvivia.util.BadTimeFormatException;
import com.obvivia.util.BadTimeValueException;

import java.io.IOException;
import java.io.OutputStream;

public class BerGeneralizedTime extends BerTime {
    public static BerGeneralizedTime c_primitive = new BerGeneralizedTime();

    public long encode(BerCoder coder, AbstractData data, TypeInfo type, OutputStream out) throws EncoderException, IOException {
        return super.encode(coder, data, type, out);

    }

    public final String formatTime(AbstractTime data) throws BadTimeValueException {
        return ASN1TimeFormat.formatGeneralizedTime((GeneralizedTime) data);
    }

    public AbstractTime parseTime(String timeStr, AbstractTime data) throws BadTimeFormatException {
        GeneralizedTime gt = (GeneralizedTime) data;
        // Parsing fills the GeneralizedTime passed in, and that same object is returned.
        ASN1TimeFormat.parseGeneralizedTime(timeStr, gt);
        return gt;
    }

    public final boolean validateTime(AbstractTime data) throws BadTimeValueException {
        GeneralizedTime gt = (GeneralizedTime) data;
        int ms = gt.getMillisecond();
        // Milliseconds outside 0 to 999 are rejected here before BerTime's own checks run.
        if ((ms < 0) || (ms > 999)) {
            throw new BadTimeValueException("Millisecond = " + ms);
        }

        return super.validateTime(data);

    }

}
