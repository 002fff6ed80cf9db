package com.obvivia.coders.xer;

/**
 * TIME values kept as their ISO 8601 text: the text itself.
 */
public class XerISO8601String extends XerString8
{
    public static XerISO8601String c_primitive = new XerISO8601String();
}
