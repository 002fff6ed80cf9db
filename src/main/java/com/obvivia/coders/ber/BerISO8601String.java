package com.obvivia.coders.ber;

/**
 * TIME values kept as their ISO 8601 text: one octet per character, like the other 8-bit strings.
 */
public class BerISO8601String extends BerString8
{
    public static BerISO8601String c_primitive = new BerISO8601String();
}
