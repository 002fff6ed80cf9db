/*
 * Wraps one Tester engine and forwards result queries and test runs to it. The constructor with
 * arguments scans them for -testEngine followed by a class name, then loads and initializes that
 * class reflectively. Otherwise it falls back to an OssTestEngine built from the same arguments.
 */
package com.obvivia.asn1;

public class TestTool
{
    public static int EXIT_FAILURE = 1;
    public static int EXIT_SUCCESS = 0;


    /*
     * The test engine implementation.
     */

    public Tester mTestEngine = null;


    public TestTool()
    {
        mTestEngine = new OssTestEngine ();
    }

    /**
     * Any failure loading, instantiating or initializing the named engine propagates as the thrown
     * Exception; the flag is matched ignoring case.
     */
    public TestTool(String[] argv)
            throws Exception
    {
        String instance;
        String arg;

        int index = 0;
        int max = 0;

        if (argv != null)
        {
            max = argv.length;
        }

        for (int i = 0; i < max; i++)
        {
            arg = argv[i];

            if (arg.equalsIgnoreCase("-testEngine"))
            {
                i++;
                if (i < max)
                {
                    instance = argv[i];

                    Class cl = Class.forName(instance);
                    Tester tester = (Tester)cl.newInstance();
                    index = ++i;
                    int length = max - index;
                    if (length > 0)
                    {
                        String[] args = new String[length];
                        for (int j = 0; j < length; j++)
                        {
                            args[j] = argv[index+j];
                        }
                    }
                    // The engine receives the full argument array, including the flag and class
                    // name.
                    tester.init(argv);

                    mTestEngine = tester;
                }
            }
        }

        // Still null when no -testEngine flag was followed by a class name, for example when the
        // flag is the last argument.
        if (mTestEngine == null)
        {
            mTestEngine = new OssTestEngine(argv);
        }
    }

    public int getTestResults()
    {
        return mTestEngine.getTestResults();
    }

    public void testValues(Coder[] codersToTest, TestValue[] values, boolean verbose)
    {
        mTestEngine.testValues(codersToTest, values, verbose);
    }


    static class TestToolException
            extends Exception
    {
        public TestToolException(String msg)
        {
            super(msg);
        }
    }

}
