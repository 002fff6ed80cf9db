package com.obvivia.coders.ber;

/**
 * REAL that may hold either form: written in binary form like Real.
 */
public class BerMixedReal extends BerBinaryReal
{
    public static BerMixedReal c_primitive = new BerMixedReal();
}
