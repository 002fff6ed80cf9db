package com.obvivia.coders.ber;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Character strings kept in storage, for UTF8String (the UTF-8 octets).
 */
public class BerHugeUTF8String extends BerHugeString8
{
    public static BerHugeUTF8String c_primitive = new BerHugeUTF8String();

    public Charset charset()
    {
        return StandardCharsets.UTF_8;
    }
}
