package com.obvivia.asn1;

import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Used to convert between different ASN.1 encoding rules.
 * 
 */
public class EncodingRuleConvertor extends com.obvivia.asn1.Coder
{
    /**
     * Input side of the conversion; only its mDecoder is used, and only when copied in the
     * constructor or setDecoder.
     */
    public Coder mInputDecoder = null;
    public Coder mOutputEncoder = null;
    
    
    /**
     * Creates a complete instance of an encoding rule convertor.
     * 
     * @param   ecoder      Specifies the decoder used to parse the input encoding.
     * @param   dcoder      Specifies the encoder used to decode the input data to the output encoding.
     */
    public EncodingRuleConvertor (Coder ecoder, Coder dcoder) {
        // The first argument supplies the decoding side and the second the encoding side; both
        // must be non-null. Only the references held at this moment are copied, so later
        // reassignment of their mEncoder or mDecoder is not seen here.
        mInputDecoder = ecoder;
        mOutputEncoder = dcoder;
        mEncoder = dcoder.mEncoder;
        mDecoder = ecoder.mDecoder;
    }
    
    /**
     * Creates an unitialized instance of an EncodingRuleConvertor.
     */
    public EncodingRuleConvertor ()
    {
        // All fields stay null, so setDecoder and setEncoder must both be called before convert.
        super ((ASN1Project) null);
    }
    
    
    /**
     * Converts encoded data from the input encoding rule to the output encoding rule.
     * @param   input       An InputStream reference for reading the input.
     * @param   output      An OutputStream reference for writing the output.
     * @param   typeinfo    A TypeInfo reference.
     */
    public final void convert(InputStream input, OutputStream output, AbstractData typeinfo)
        throws DecodeFailedException, EncodeFailedException
    {
        try
        {
            // The whole value is decoded before any encoding starts, so a decode failure writes
            // nothing to output.
            com.obvivia.asn1.AbstractData data = mDecoder.decode (input, typeinfo);
            mEncoder.encode (data, output);
        }
        catch (DecoderException e)
        {
            // Coder-level exceptions are rethrown as the asn1 package's checked exceptions
            // declared by convert.
            throw new com.obvivia.asn1.DecodeFailedException (e);
        }
        catch (EncoderException e)
        {
            throw new com.obvivia.asn1.EncodeFailedException (e);
        }
    }
    
    
    public com.obvivia.coders.Coder createDecoder (ASN1Project project)
    {
        // The project argument is ignored; the result is null until an input Coder is set.
        return (mInputDecoder == null) ? null : mInputDecoder.mDecoder;
    }
    
    
    public com.obvivia.coders.Coder createEncoder (ASN1Project project)
    {
        return (mOutputEncoder == null) ? null : mOutputEncoder.mEncoder;
    }
    
    
    /**
     * Returns a reference to the decoder object used to parse the input encoding.
     *
     * @return  A reference to an instance of com.obvivia.asn1.Coder.  Returns a null reference when none was set.
     */
    public Coder getDecoder ()
    {
        return mInputDecoder;
    }
    
    
    /**
     * Returns a reference to the encoder object used when converting the input data to the output encoding.
     *
     * @return  A reference to an instance of com.obvivia.asn1.Coder.  Returns a null reference when none was set.
     */
    public Coder getEncoder ()
    {
        return mOutputEncoder;
    }
    
    
    /**
     * Sets the decoder object used to parse the input encoding.
     *
     * @param   decoder     An instance of com.obvivia.asn1.Coder
     */
    public void setDecoder (Coder decoder)
    {
        // The argument must be non-null because its mDecoder is read immediately.
        mInputDecoder = decoder;
        mDecoder = mInputDecoder.mDecoder;
    }
    
    
    /**
     * Sets the encoder object used when converting input data to the output encoding.
     *
     * @param   encoder     An instance of com.obvivia.asn1.Coder
     */
    public void setEncoder (Coder encoder)
    {
        // The argument must be non-null because its mEncoder is read immediately.
        mOutputEncoder = encoder;
        mEncoder = mOutputEncoder.mEncoder;
    }
}
