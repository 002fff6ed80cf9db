/*
 * Models an ASN.1 SEQUENCE named OCSPResponse in the OCSP module, holding a status and response
 * bytes for the obvivia runtime. The static c_typeinfo describes both fields and maps incoming
 * tags to field indexes. createInstance or initComponents fill the two-slot mComponents array, and
 * the typed getters and setters read and write those same slots by index: slot 0 is responseStatus
 * and slot 1 is responseBytes.
 */
package com.telrenex.asn1comp.ocsp;

public class OCSPResponse extends com.obvivia.asn1.Sequence  {

    /**
     * Metadata shared by every instance. Field 0 refers to OCSPResponseStatus by name. Field 1
     * embeds a full ResponseBytes descriptor whose tags put -32768 ahead of 16 and whose fields
     * and decoders are looked up by name. The two tag decoders send tag 10, the tag
     * OCSPResponseStatus itself declares, to index 0 and send -32768 to index 1, so each field is
     * routed by its own leading tag.
     */
    public static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
                        new com.obvivia.metadata.Tags(new short[] {16} 
                                 , new com.obvivia.metadata.XTags(0, null, "OCSPResponse", null)
                        ), new com.obvivia.metadata.QName("com.telrenex.asn1comp.ocsp", "OCSPResponse")
                        , new com.obvivia.metadata.QName("OCSP", "OCSPResponse")
                        , 18, null
                        , new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] { 
                                           new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(
                                                                    new com.obvivia.metadata.QName("com.telrenex.asn1comp.ocsp", "OCSPResponseStatus")
                                               ), "responseStatus", 0, 2, null)
                                        , new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(
                                                                    new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] {-32768, 16} 
                                 , new com.obvivia.metadata.XTags(0, null, "ResponseBytes", null)
                        ), new com.obvivia.metadata.QName("com.telrenex.asn1comp.ocsp", "ResponseBytes")
                        , new com.obvivia.metadata.QName("OCSP", "ResponseBytes")
                        , 18, null
                        , new com.obvivia.metadata.FieldsRef(
                                 new com.obvivia.metadata.QName("com.telrenex.asn1comp.ocsp", "ResponseBytes"))
                        , 0, new com.obvivia.metadata.TagDecodersRef(
                                 new com.obvivia.metadata.QName("com.telrenex.asn1comp.ocsp", "ResponseBytes"))
                                           , 0, null, null))
                                        , "responseBytes", 1, 3, null)
                                        })
                        , 0, new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] { 
                                           new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { 
                                                                    new com.obvivia.metadata.TagDecoderElement((short) 10, 0)
                                               })
                                        ,  new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { 
                                                                    new com.obvivia.metadata.TagDecoderElement((short) -32768, 1)
                                               })
                                        })
                           , 0, null, null);

    /**
     * Both slots stay null until a setter or initComponents fills them.
     */
    public OCSPResponse() {
        mComponents = new com.obvivia.asn1.AbstractData[2];
    }

    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public boolean isPDU() {
        return true;
    }

    /**
     * Index 0 returns the shared successful constant rather than a new object, while index 1
     * builds a fresh ResponseBytes. Any other index throws InternalError.
     */
    public com.obvivia.asn1.AbstractData createInstance(int index) {
        switch (index) {
            case 0:
                return OCSPResponseStatus.successful;
            case 1:
                return new ResponseBytes();
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    /**
     * Defaults match createInstance: the shared successful constant goes in slot 0 and a new,
     * empty ResponseBytes goes in slot 1.
     */
    public void initComponents() {
        mComponents[0] = OCSPResponseStatus.successful;
        mComponents[1] = new ResponseBytes();
    }

    /**
     * Sets only the status, so slot 1 stays null.
     */
    public OCSPResponse(OCSPResponseStatus responseStatus) {
        mComponents = new com.obvivia.asn1.AbstractData[2];
        setResponseStatus(responseStatus);
    }

    public OCSPResponse(OCSPResponseStatus responseStatus, ResponseBytes responseBytes) {
        mComponents = new com.obvivia.asn1.AbstractData[2];
        setResponseStatus(responseStatus);
        setResponseBytes(responseBytes);
    }

    public OCSPResponseStatus getResponseStatus() {
        return ((com.telrenex.asn1comp.ocsp.OCSPResponseStatus)mComponents[0]);
    }

    public void setResponseStatus( OCSPResponseStatus v) {
        mComponents[0] = v;
    }

    public ResponseBytes getResponseBytes() {
        return ((com.telrenex.asn1comp.ocsp.ResponseBytes)mComponents[1]);
    }

    public void setResponseBytes( ResponseBytes v) {
        mComponents[1] = v;
    }
    /**
     * Only responseBytes has presence and delete methods. Both pass index 1, the same slot its
     * getter and setter use.
     */
    public boolean hasResponseBytes() {
        return componentIsPresent(1);
    }
    public void deleteResponseBytes() {
        setComponentAbsent(1);
    }

}
