package com.obvivia.asn1;

import com.obvivia.coders.BitInput;
import com.obvivia.coders.BitOutput;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * The coder callers use: encodes and decodes values of a project through one engine for each
 * direction (<code>mEncoder</code>, <code>mDecoder</code>, made by the subclass for the rules it
 * stands for), and switches their options.
 */
public abstract class Coder implements GenericCoder {

    public com.obvivia.coders.Coder mEncoder;
    public com.obvivia.coders.Coder mDecoder;

    public Coder() {
    }

    public Coder(ASN1Project project) {
        mEncoder = createEncoder(project);
        mDecoder = createDecoder(project);
    }

    /**
     * The engine that encodes for this coder, or null when it cannot encode.
     */
    public abstract com.obvivia.coders.Coder createEncoder(ASN1Project project);

    /**
     * The engine that decodes for this coder, or null when it cannot decode.
     */
    public abstract com.obvivia.coders.Coder createDecoder(ASN1Project project);

    /**
     * Writes the encoding of <code>data</code> to <code>out</code>.
     */
    public void encode(AbstractData data, OutputStream out)
        throws EncodeFailedException, EncodeNotSupportedException {
        if (mEncoder == null)
            throw new EncodeNotSupportedException("no encoder");
        try {
            mEncoder.encode(data, out);
        } catch (EncoderException e) {
            throw new EncodeFailedException(e);
        }
    }

    /**
     * Reads one encoding from <code>in</code> into a value like <code>prototype</code> (of its
     * type) and returns it.
     */
    public AbstractData decode(InputStream in, AbstractData prototype)
        throws DecodeFailedException, DecodeNotSupportedException {
        if (mDecoder == null)
            throw new DecodeNotSupportedException("no decoder");
        try {
            return mDecoder.decode(in, prototype);
        } catch (DecoderException e) {
            throw new DecodeFailedException(e);
        }
    }

    public void encode(AbstractData data, BitOutput out, TypeInfo type) throws EncodeFailedException {
        encoder().encode(data, out, type);
    }

    public void encode(AbstractData data, OutputStream out, TypeInfo type) throws EncodeFailedException {
        encoder().encode(data, out, type);
    }

    public AbstractData decode(BitInput in, TypeInfo type) throws DecodeFailedException {
        return decoder().decode(in, type);
    }

    public AbstractData decode(InputStream in, TypeInfo type) throws DecodeFailedException {
        return decoder().decode(in, type);
    }

    public EncodingRules getEncodingRules() {
        return mEncoder != null ? mEncoder.getEncodingRules() : mDecoder == null ? null : mDecoder.getEncodingRules();
    }

    private com.obvivia.coders.Coder encoder() throws EncodeFailedException {
        if (mEncoder == null)
            throw new EncodeFailedException("no encoder");
        return mEncoder;
    }

    private com.obvivia.coders.Coder decoder() throws DecodeFailedException {
        if (mDecoder == null)
            throw new DecodeFailedException("no decoder");
        return mDecoder;
    }

    public StorageManager getStorageManager() {
        return (mEncoder != null ? mEncoder : mDecoder).getStorageManager();
    }

    private static void set(com.obvivia.coders.Coder c, int option, boolean on) {
        if (c == null)
            return;
        if (on)
            c.setOption(option);
        else
            c.clearOption(option);
    }

    /** Resolves open types from their component relations while encoding. */
    public void enableAutomaticEncoding() { set(mEncoder, com.obvivia.coders.Coder.cAUTOMATIC_ENCDEC, true); }
    public void disableAutomaticEncoding() { set(mEncoder, com.obvivia.coders.Coder.cAUTOMATIC_ENCDEC, false); }
    /** Decodes open types from their component relations while decoding. */
    public void enableAutomaticDecoding() { set(mDecoder, com.obvivia.coders.Coder.cAUTOMATIC_ENCDEC, true); }
    public void disableAutomaticDecoding() { set(mDecoder, com.obvivia.coders.Coder.cAUTOMATIC_ENCDEC, false); }
    /** Checks the constraints of values before they are encoded. */
    public void enableEncoderConstraints() { set(mEncoder, com.obvivia.coders.Coder.cNOCONSTRAIN, false); }
    public void disableEncoderConstraints() { set(mEncoder, com.obvivia.coders.Coder.cNOCONSTRAIN, true); }
    /** Checks the constraints of decoded values. */
    public void enableDecoderConstraints() { set(mDecoder, com.obvivia.coders.Coder.cNOCONSTRAIN, false); }
    public void disableDecoderConstraints() { set(mDecoder, com.obvivia.coders.Coder.cNOCONSTRAIN, true); }
    public void enableEncoderDebugging() { set(mEncoder, com.obvivia.coders.Coder.cDEBUG, true); }
    public void disableEncoderDebugging() { set(mEncoder, com.obvivia.coders.Coder.cDEBUG, false); }
    public void enableDecoderDebugging() { set(mDecoder, com.obvivia.coders.Coder.cDEBUG, true); }
    public void disableDecoderDebugging() { set(mDecoder, com.obvivia.coders.Coder.cDEBUG, false); }

    /** Accepts encodings that bend the rules where the meaning is still clear. */
    public void enableRelaxedDecoding() {
        set(mDecoder, com.obvivia.coders.Coder.cRELAX, true);
        set(mDecoder, com.obvivia.coders.Coder.cSTRICT_CODING, false);
    }

    /** Refuses encodings that bend the rules. */
    public void enableStrictDecoding() {
        set(mDecoder, com.obvivia.coders.Coder.cRELAX, false);
        set(mDecoder, com.obvivia.coders.Coder.cSTRICT_CODING, true);
    }
}
