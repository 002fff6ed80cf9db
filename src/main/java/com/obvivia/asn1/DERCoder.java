package com.obvivia.asn1;

import com.obvivia.coders.der.DerCoder;

/**
 * The coder callers get for the Distinguished Encoding Rules: one DER engine encodes, another
 * decodes.
 */
public class DERCoder extends Coder {

    public DERCoder(ASN1Project project) {
        super(project);
    }

    public com.obvivia.coders.Coder createEncoder(ASN1Project project) {
        return new DerCoder(project);
    }

    public com.obvivia.coders.Coder createDecoder(ASN1Project project) {
        return new DerCoder(project);
    }
}
