/*
 * Models the ASN.1 SEQUENCE named Request, pairing a certificate identifier with per-request
 * extensions from the PKIX1Explicit88 module. Unlike the identifier, the extensions can be tested
 * for and removed. c_typeinfo describes both fields and the tag-to-index decoders. createInstance
 * and initComponents build components for the two-slot mComponents array, and the accessors
 * address the same slots: 0 for reqCert and 1 for singleRequestExtensions.
 */
package com.telrenex.asn1comp.ocsp;

import com.telrenex.asn1comp.pkix1explicit88.Extensions;

public class Request extends com.obvivia.asn1.Sequence  {

    /**
     * Field 1 embeds the Extensions container descriptor inline, with tags -32768 then 16. Its
     * size constraint and Bounds both give a lower bound of 1 and no upper bound, so a present
     * extension list holds at least one Extension. Decoders send tag 16 to reqCert and -32768 to
     * the extensions, matching the leading tag of the embedded descriptor.
     */
    public static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
                        new com.obvivia.metadata.Tags(new short[] {16} 
                                 , new com.obvivia.metadata.XTags(0, null, "Request", null)
                        ), new com.obvivia.metadata.QName("com.telrenex.asn1comp.ocsp", "Request")
                        , new com.obvivia.metadata.QName("OCSP", "Request")
                        , 18, null
                        , new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] { 
                                           new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(
                                                                    new com.obvivia.metadata.QName("com.telrenex.asn1comp.ocsp", "CertID")
                                               ), "reqCert", 0, 2, null)
                                        , new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(
                                                                    new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[] {-32768, 16} 
                                 , new com.obvivia.metadata.XTags(0, null, "Extensions", null)
                        ), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "Extensions")
                        , new com.obvivia.metadata.QName("PKIX1Explicit88", "Extensions")
                        , 18
                        , new com.obvivia.metadata.SizeConstraint(new com.obvivia.metadata.ValueRangeConstraint(new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), null, 0)))
                        , new com.obvivia.metadata.Bounds(Long.valueOf(1L), null)
                        , new com.obvivia.metadata.TypeInfoRef(
                                 new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "Extension")
                             )))
                                               , "singleRequestExtensions", 1, 3, null)
                                        })
                        , 0, new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] { 
                                           new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { 
                                                                    new com.obvivia.metadata.TagDecoderElement((short) 16, 0)
                                               })
                                        ,  new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { 
                                                                    new com.obvivia.metadata.TagDecoderElement((short) -32768, 1)
                                               })
                                        })
                           , 0, null, null);

    /**
     * Both slots start null.
     */
    public Request() {
        mComponents = new com.obvivia.asn1.AbstractData[2];
    }

    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Returns a new, empty CertID or Extensions by field index. Any index other than 0 and 1
     * throws InternalError.
     */
    public com.obvivia.asn1.AbstractData createInstance(int index) {
        switch (index) {
            case 0:
                return new CertID();
            case 1:
                return new Extensions();
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    /**
     * Unlike OCSPResponse, both defaults here are freshly built objects, so no component instance
     * is shared between Request values.
     */
    public void initComponents() {
        mComponents[0] = new CertID();
        mComponents[1] = new Extensions();
    }

    /**
     * Leaves singleRequestExtensions null.
     */
    public Request(CertID reqCert) {
        mComponents = new com.obvivia.asn1.AbstractData[2];
        setReqCert(reqCert);
    }

    public Request(CertID reqCert, Extensions singleRequestExtensions) {
        mComponents = new com.obvivia.asn1.AbstractData[2];
        setReqCert(reqCert);
        setSingleRequestExtensions(singleRequestExtensions);
    }

    public CertID getReqCert() {
        return ((com.telrenex.asn1comp.ocsp.CertID)mComponents[0]);
    }

    public void setReqCert( CertID v) {
        mComponents[0] = v;
    }

    /**
     * Returns whatever slot 1 holds, which is null after the one-argument constructor until it is
     * set or initialized.
     */
    public Extensions getSingleRequestExtensions() {
        return ((com.telrenex.asn1comp.pkix1explicit88.Extensions)mComponents[1]);
    }

    public void setSingleRequestExtensions( Extensions v) {
        mComponents[1] = v;
    }
    /**
     * Presence and deletion apply only to slot 1. reqCert has no such methods.
     */
    public boolean hasSingleRequestExtensions() {
        return componentIsPresent(1);
    }
    public void deleteSingleRequestExtensions() {
        setComponentAbsent(1);
    }

}
