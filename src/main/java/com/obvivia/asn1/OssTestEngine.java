/*
 * Runs round-trip tests: for each coder and each value it encodes into memory, decodes into a
 * fresh instance of the value's class and optionally compares. Failures add to a counter kept
 * across calls, which getTestResults turns into a success or failure code.
 */
package com.obvivia.asn1;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * The default test engine: encodes each value with each coder, decodes the encoding again and,
 * when asked, checks that the decoded value equals the original. "-quiet" in the arguments
 * leaves out the lines of the values that pass.
 */
public class OssTestEngine implements Tester {

    private int mFailures;
    private boolean mQuiet;
    private PrintStream mOut = System.out;

    public OssTestEngine() {
    }

    public OssTestEngine(String[] argv) throws Exception {
        init(argv);
    }

    public void init(String[] argv) throws Exception {
        for (int i = 0; argv != null && i < argv.length; i++) {
            // Matched case-insensitively; other arguments are ignored and a null argv is accepted.
            if ("-quiet".equalsIgnoreCase(argv[i]))
                mQuiet = true;
        }
    }

    public int getTestResults() {
        // A single failure in any earlier call is enough for EXIT_FAILURE.
        return mFailures == 0 ? EXIT_SUCCESS : EXIT_FAILURE;
    }

    public void testValues(Coder[] codersToTest, TestValue[] values, boolean checkResults) {
        for (int c = 0; c < codersToTest.length; c++) {
            for (int v = 0; v < values.length; v++) {
                TestValue tv = values[v];
                String name = tv.getValueName() + " (" + codersToTest[c].getClass().getName() + ")";
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    codersToTest[c].encode(tv.getValue(), out);
                    // Needs an accessible no-argument constructor on the value's class; if
                    // newInstance fails, the exception is counted as a failure like any coder
                    // error.
                    AbstractData prototype = (AbstractData)tv.getValue().getClass().newInstance();
                    AbstractData decoded = codersToTest[c].decode(new ByteArrayInputStream(out.toByteArray()), prototype);
                    // With checkResults false a successful round trip passes without comparison;
                    // quiet mode hides only passes, never failures.
                    if (checkResults && !tv.getValue().abstractEqualTo(decoded)) {
                        mFailures++;
                        mOut.println("FAILED " + name + ": decoded value differs");
                    } else if (!mQuiet) {
                        mOut.println("passed " + name);
                    }
                } catch (Exception e) {
                    mFailures++;
                    mOut.println("FAILED " + name + ": " + e);
                }
            }
        }
    }
}
