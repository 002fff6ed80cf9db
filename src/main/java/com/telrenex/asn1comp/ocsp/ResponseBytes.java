/*
 * Models the ASN.1 SEQUENCE named ResponseBytes, pairing an object identifier field, responseType,
 * with an octet string field, response. OCSPResponse embeds this type as its field 1, which it can
 * test for and delete, and builds instances through its own createInstance and initComponents. As
 * in the other sequences, c_typeinfo, createInstance and the accessors share the two-slot
 * mComponents array: slot 0 is responseType and slot 1 is response.
 */
package com.telrenex.asn1comp.ocsp;

public class ResponseBytes extends com.obvivia.asn1.Sequence  {

    /**
     * Both fields reference library types by name, and neither has presence methods. The decoders
     * route tag 6 to index 0 and tag 4 to index 1.
     */
    public static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
                        new com.obvivia.metadata.Tags(new short[] {16} 
                                 , new com.obvivia.metadata.XTags(0, null, "ResponseBytes", null)
                        ), new com.obvivia.metadata.QName("com.telrenex.asn1comp.ocsp", "ResponseBytes")
                        , new com.obvivia.metadata.QName("OCSP", "ResponseBytes")
                        , 18, null
                        , new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] { 
                                           new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(
                                                                    new com.obvivia.metadata.QName("com.obvivia.asn1", "ObjectIdentifier")
                                               ), "responseType", 0, 2, null)
                                        , new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(
                                                                    new com.obvivia.metadata.QName("com.obvivia.asn1", "OctetString")
                                               ), "response", 1, 2, null)
                                        })
                        , 0, new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] { 
                                           new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { 
                                                                    new com.obvivia.metadata.TagDecoderElement((short) 6, 0)
                                               })
                                        ,  new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { 
                                                                    new com.obvivia.metadata.TagDecoderElement((short) 4, 1)
                                               })
                                        })
                           , 0, null, null);

    public ResponseBytes() {
        mComponents = new com.obvivia.asn1.AbstractData[2];
    }

    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Returns new, empty library values. Any index other than 0 and 1 throws InternalError.
     */
    public com.obvivia.asn1.AbstractData createInstance(int index) {
        switch (index) {
            case 0:
                return new com.obvivia.asn1.ObjectIdentifier();
            case 1:
                return new com.obvivia.asn1.OctetString();
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    /**
     * Gives every instance its own empty ObjectIdentifier and OctetString.
     */
    public void initComponents() {
        mComponents[0] = new com.obvivia.asn1.ObjectIdentifier();
        mComponents[1] = new com.obvivia.asn1.OctetString();
    }

    /**
     * Sets both fields at once. There is no one-field constructor.
     */
    public ResponseBytes(com.obvivia.asn1.ObjectIdentifier responseType, com.obvivia.asn1.OctetString response) {
        mComponents = new com.obvivia.asn1.AbstractData[2];
        setResponseType(responseType);
        setResponse(response);
    }

    /**
     * Casts slot 0, which is null on a no-argument instance until it is set or initialized.
     */
    public com.obvivia.asn1.ObjectIdentifier getResponseType() {
        return ((com.obvivia.asn1.ObjectIdentifier)mComponents[0]);
    }

    public void setResponseType( com.obvivia.asn1.ObjectIdentifier v) {
        mComponents[0] = v;
    }

    public com.obvivia.asn1.OctetString getResponse() {
        return ((com.obvivia.asn1.OctetString)mComponents[1]);
    }

    public void setResponse( com.obvivia.asn1.OctetString v) {
        mComponents[1] = v;
    }

}
