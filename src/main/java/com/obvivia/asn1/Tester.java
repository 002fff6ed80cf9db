/*
 * Contract for a test engine: init takes command-line arguments, testValues runs values through
 * coders, and getTestResults returns an int result.
 */
package com.obvivia.asn1;

public interface Tester
{
    public final static int EXIT_FAILURE = 1;
    public final static int EXIT_SUCCESS = 0;


    public void init(String[] argv)
            throws Exception;
    

    public int getTestResults();


    public void testValues(Coder[] codersToTest, TestValue[] values,
                           boolean checkResults);

}
