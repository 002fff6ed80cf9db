package com.obvivia.coders.xer;

/**
 * A relay-safe ENUMERATED: XER names its values, so an identifier this type does not know cannot
 * be kept as a number and is refused like in any ENUMERATED.
 */
public class XerRelaySafeEnumerated extends XerEnumerated
{
    public static XerRelaySafeEnumerated c_primitive = new XerRelaySafeEnumerated();
}
