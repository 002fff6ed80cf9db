package com.obvivia.asn1;

import com.obvivia.coders.BitInput;
import com.obvivia.coders.BitOutput;
import com.obvivia.metadata.TypeInfo;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * What every coder does: encode a value of a given type, decode one, and name its rules.
 */
public interface GenericCoder {

    public void encode(AbstractData data, BitOutput out, TypeInfo type) throws EncodeFailedException;

    public void encode(AbstractData data, OutputStream out, TypeInfo type) throws EncodeFailedException;

    public AbstractData decode(BitInput in, TypeInfo type) throws DecodeFailedException;

    public AbstractData decode(InputStream in, TypeInfo type) throws DecodeFailedException;

    public EncodingRules getEncodingRules();
}
