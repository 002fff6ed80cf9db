/*
 * Tests that UTCTime, GeneralizedTime and ISO8601Date parse their fields, format back to text,
 * convert to epoch milliseconds, and refuse malformed strings.
 */
package com.obvivia.asn1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.obvivia.util.ASN1TimeFormat;
import com.obvivia.util.BadTimeFormatException;

import org.junit.Test;

public class TimeTypesTest {

    @Test
    public void utcTimeReadsAndWritesItsFormat() throws Exception {
        UTCTime t = new UTCTime("991231235958Z");
        // The two-digit year stays 99 and is not widened to four digits.
        assertEquals(99, t.getYear());
        assertEquals(12, t.getMonth());
        assertEquals(58, t.getSecond());
        assertEquals("991231235958Z", ASN1TimeFormat.formatUTCTime(t));
        // 1999-12-31T23:59:58Z
        assertEquals(946684798000L, t.toDate().getTime());

        // This time has no seconds field, so getSecond reports -1; the offset +0130 is 90 minutes,
        // and formatting reproduces the string without seconds.
        UTCTime local = new UTCTime("0001011200+0130");
        assertEquals(-1, local.getSecond());
        assertEquals(90, local.getMinuteDifferential());
        assertEquals("0001011200+0130", ASN1TimeFormat.formatUTCTime(local));
    }

    @Test
    public void generalizedTimeKeepsFractionsAndZones() throws Exception {
        GeneralizedTime t = new GeneralizedTime("20240229120000.50Z");
        assertEquals(2024, t.getYear());
        // A fraction of .50 second is 500 milliseconds.
        assertEquals(500, t.getMillisecond());
        // Formatting drops the trailing zero of the fraction, giving .5.
        assertEquals("20240229120000.5Z", ASN1TimeFormat.formatGeneralizedTime(t));
        assertEquals(1709208000500L, t.toDate().getTime());

        GeneralizedTime shifted = new GeneralizedTime("20240229210000+0900");
        // Values parsed from .50 and .5 compare as equal.
        assertEquals(0, t.compareTo(new GeneralizedTime("20240229120000.5Z")));
        // 21:00 at +0900 is 12:00 UTC, the same instant as t without its 500 ms.
        assertEquals(1709208000000L, shifted.toDate().getTime());
        assertEquals("20240229210000+0900", ASN1TimeFormat.formatGeneralizedTime(shifted));

        // a fraction of an hour: 12.5 hours is 12:30
        GeneralizedTime half = new GeneralizedTime("2024022912.5Z");
        assertEquals(30, half.getMinute());
        // 1709208000000 plus 30 minutes (1800000 ms) is 1709209800000.
        assertEquals(1709209800000L, half.toDate().getTime());
    }

    @Test
    public void iso8601DateKeepsTheParsedValue() throws Exception {
        ISO8601Date d = new ISO8601Date("2024-02-29");
        assertEquals(2024, d.getYear());
        assertEquals(29, d.getDay());
    }

    @Test
    public void refusesBadTimes() {
        // Cases: no zone, month 13, hour 24 with minute 60, a one-digit seconds field, and
        // February 30.
        String[] badUtc = {"9912312359", "991331235959Z", "991231246000Z", "99123123595Z", "990230120000Z"};
        for (int i = 0; i < badUtc.length; i++) {
            try {
                new UTCTime(badUtc[i]);
                fail("accepted UTCTime " + badUtc[i]);
            } catch (BadTimeFormatException expected) {
            }
        }
        // Cases: a decimal point with no digits after it, X in place of a zone, and a string that
        // stops after the month.
        String[] badGen = {"2024022912.Z", "20240229120000X", "202402"};
        for (int i = 0; i < badGen.length; i++) {
            try {
                new GeneralizedTime(badGen[i]);
                fail("accepted GeneralizedTime " + badGen[i]);
            } catch (BadTimeFormatException expected) {
            }
        }
    }
}
