package com.obvivia.coders.ber;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Character strings kept in storage, for BMPString (two octets per character, big-endian).
 */
public class BerHugeString16 extends BerHugeString8
{
    public static BerHugeString16 c_primitive = new BerHugeString16();

    public Charset charset()
    {
        return StandardCharsets.UTF_16BE;
    }
}
