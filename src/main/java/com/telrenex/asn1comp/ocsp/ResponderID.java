/*
 * Models the ASN.1 CHOICE named ResponderID, holding either a Name from PKIX1Explicit88 or a
 * KeyHash. The Choice base class records a choice as a value plus a chosen flag. The factory
 * methods and setters store both, the has methods compare the flag, and createInstance builds an
 * empty alternative for a given flag. The metadata numbers the alternatives 0 and 1, while the
 * flags and createInstance use 1 and 2.
 */
package com.telrenex.asn1comp.ocsp;

public class ResponderID extends com.obvivia.asn1.Choice  {

    /**
     * Each flag is one higher than its field index in c_typeinfo: byName is field 0 with flag 1,
     * and byKey is field 1 with flag 2.
     */
    public static final int byName_chosen = 1;
    public static final int byKey_chosen = 2;

    /**
     * Tags holds null for the choice itself. Its decoder picks the alternative from tag -32767
     * (index 0, Name) or -32766 (index 1, KeyHash), the same leading tags the two embedded
     * descriptors declare.
     */
    public static final com.obvivia.metadata.ChoiceInfo c_typeinfo = new com.obvivia.metadata.ChoiceInfo(
                        new com.obvivia.metadata.Tags(null 
                                 , new com.obvivia.metadata.XTags(0, null, "ResponderID", null)
                        ), new com.obvivia.metadata.QName("com.telrenex.asn1comp.ocsp", "ResponderID")
                        , new com.obvivia.metadata.QName("OCSP", "ResponderID")
                        , 18, null
                        , new com.obvivia.metadata.Fields(new com.obvivia.metadata.FieldInfo[] { 
                                           new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(
                                                                    new com.obvivia.metadata.ChoiceInfo(new com.obvivia.metadata.Tags(new short[] {-32767} 
                                 , new com.obvivia.metadata.XTags(0, null, "Name", null)
                        ), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "Name")
                        , new com.obvivia.metadata.QName("PKIX1Explicit88", "Name")
                        , 18, null
                        , new com.obvivia.metadata.FieldsRef(
                                 new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "Name"))
                        , 0, new com.obvivia.metadata.TagDecoder(  
                                    new com.obvivia.metadata.TagDecoderElement[] { 
                                               new com.obvivia.metadata.TagDecoderElement((short) 16, 0)
                                            })
                           , null))
                                               , "byName", 0, 2)
                                        ,   new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(
                                                                    new com.obvivia.metadata.VectorInfo(new com.obvivia.metadata.Tags(new short[] {-32766, 4} 
                                 , new com.obvivia.metadata.XTags(0, null, "KeyHash", null)
                        ), new com.obvivia.metadata.QName("com.telrenex.asn1comp.ocsp", "KeyHash")
                        , new com.obvivia.metadata.QName("OCSP", "KeyHash")
                        , 18, null
                        , null))
                                               , "byKey", 1, 2)
                                        })
                        , 0, new com.obvivia.metadata.TagDecoder(  
                                    new com.obvivia.metadata.TagDecoderElement[] { 
                                               new com.obvivia.metadata.TagDecoderElement((short) -32767, 0)
                                          ,   new com.obvivia.metadata.TagDecoderElement((short) -32766, 1)
                                            })
                           , null);

    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Keyed by chosen flag, not field index: 1 builds a Name and 2 builds a KeyHash. Flag 0 or any
     * other value throws InternalError.
     */
    public com.obvivia.asn1.AbstractData createInstance(int index) {
        switch (index) {
            case 1:
                return new com.telrenex.asn1comp.pkix1explicit88.Name();
            case 2:
                return new KeyHash();
            default:
                throw new InternalError("Choice.createInstance()");
        }
    }

    /**
     * Returns a new ResponderID already set to the byName alternative. The byKey factory below
     * follows the same pattern.
     */
    public static ResponderID createResponderIDWithByName(com.telrenex.asn1comp.pkix1explicit88.Name value) {
        ResponderID cvo = new ResponderID();
        cvo.setByName(value);
        return cvo;
    }

    public static ResponderID createResponderIDWithByKey(KeyHash value) {
        ResponderID cvo = new ResponderID();
        cvo.setByKey(value);
        return cvo;
    }

    /**
     * Compares against the literal 1, which equals byName_chosen. Keep the literal in step if the
     * constant changes, and likewise 2 in hasByKey.
     */
    public boolean hasByName() {
        return (getChosenFlag() == 1);
    }

    /**
     * Stores the value and then the flag. Both alternatives go through the same setChosenValue
     * call and differ only in the flag.
     */
    public void setByName(com.telrenex.asn1comp.pkix1explicit88.Name value) {
        setChosenValue(value);
        setChosenFlag(byName_chosen);
    }

    public boolean hasByKey() {
        return (getChosenFlag() == 2);
    }

    public void setByKey(KeyHash value) {
        setChosenValue(value);
        setChosenFlag(byKey_chosen);
    }

}
