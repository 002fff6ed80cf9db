/*
 * Tests that value-range, size and permitted-alphabet constraints accept and refuse values, and
 * that ConstraintChecker applies a type's constraint to a value.
 */
package com.obvivia.asn1;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Intersection;
import com.obvivia.metadata.PermittedAlphabetConstraint;
import com.obvivia.metadata.PrintableStringPAInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.validator.ConstraintChecker;
import com.obvivia.validator.ConstraintCheckerException;

import org.junit.Test;

public class ConstraintsTest {

    /**
     * Wraps the inclusive range lb..ub as a SIZE constraint. The final 0 is passed as it stands.
     */
    private static SizeConstraint size(int lb, int ub) {
        return new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(lb), new INTEGER(ub), 0)));
    }

    @Test
    public void valuesOutsideAConstraintAreRefused() {
        ValueRangeConstraint range = new ValueRangeConstraint(new AbstractBounds(new INTEGER(0), new INTEGER(10), 0));
        // Both bounds are inclusive: 10 passes, while 11 and -1 fall outside 0..10.
        assertTrue(range.isSatisfiedBy(new INTEGER(10)));
        assertFalse(range.isSatisfiedBy(new INTEGER(11)));
        assertFalse(range.isSatisfiedBy(new INTEGER(-1)));

        // An Intersection needs both parts: "a@b" has a valid length of 3 but a character outside
        // the alphabet, and "KOREA" uses the alphabet but has length 5, above 4.
        Intersection printable = new Intersection(size(1, 4), new PermittedAlphabetConstraint(PrintableStringPAInfo.pa));
        assertTrue(printable.isSatisfiedBy(new PrintableString("KR")));
        assertFalse(printable.isSatisfiedBy(new PrintableString("a@b")));
        assertFalse(printable.isSatisfiedBy(new PrintableString("KOREA")));
    }

    @Test
    public void checkerRefusesAValueBreakingItsType() throws Exception {
        // An OCTET STRING type (universal tag 4) limited to SIZE (1..4).
        VectorInfo keyId = new VectorInfo(new Tags(new short[] {4}), new QName("test", "KeyId"),
            new QName("Test", "KeyId"), 0, size(1, 4), null);
        // isValid returns true for a valid value, but for an invalid one it throws
        // ConstraintCheckerException instead of returning false.
        ConstraintChecker checker = new ConstraintChecker(null);
        assertTrue(checker.isValid(new OctetString(new byte[4]), keyId));
        try {
            checker.isValid(new OctetString(new byte[5]), keyId);
            fail("accepted 5 octets for SIZE (1..4)");
        } catch (ConstraintCheckerException expected) {
        }
    }
}
