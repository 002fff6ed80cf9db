/*
 * Specializes the CMPCertificate choice under its own type name. Its ChoiceInfo takes the parent's
 * alternatives through FieldsRef and keeps one tag decoder that maps a single tag to alternative
 * index 0, and isPDU returns true. createInstance, hasX509v3PKCert and setX509v3PKCert are
 * overridden with the same bodies as in the parent, so changing the choice handling in one class
 * means changing it in both.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.telrenex.asn1comp.pkix1explicit88.Certificate;
import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class CAProtEncCertValue extends CMPCertificate
{
	public static final ChoiceInfo c_typeinfo = new ChoiceInfo(new Tags (null, new XTags (0, null, "CAProtEncCertValue", null)), new QName ("com.telrenex.asn1comp.pkixcmp", "CAProtEncCertValue"), new QName ("PKIXCMP", "CAProtEncCertValue"), 18, null, new FieldsRef (new QName ("com.telrenex.asn1comp.pkixcmp", "CMPCertificate")), 0, new TagDecoder (new TagDecoderElement [] { new TagDecoderElement ((short) 16, 0) }), null);

    public CAProtEncCertValue ()
    {
    }

    /**
     * Returns a CAProtEncCertValue rather than a CMPCertificate; the inherited factory would build
     * the parent type.
     */
    public static CAProtEncCertValue createCAProtEncCertValueWithX509v3PKCert (Certificate chosenValue)
    {
        CAProtEncCertValue choice = new CAProtEncCertValue ();
        choice.setX509v3PKCert (chosenValue);
        return choice;
    }

    public static TypeInfo getStaticTypeInfo ()
    {
        return c_typeinfo;
    }

    @Override
    public AbstractData createInstance (int idx)
    {
        // Choice index 1 is the value of x509v3PKCert_chosen; the FieldInfo in CMPCertificate
        // numbers the same alternative 0.
        switch (idx) {
        case 1:
            return new Certificate ();

        default:
            throw new InternalError ("Choice.createInstance()");
        }
    }

    @Override
    public TypeInfo getTypeInfo ()
    {
        return c_typeinfo;
    }

    @Override
    public boolean hasX509v3PKCert ()
    {
        return getChosenFlag () == 1;
    }

    @Override
    public boolean isPDU ()
    {
        return true;
    }

    @Override
    public void setX509v3PKCert (Certificate value)
    {
        setChosenValue (value);
        setChosenFlag (x509v3PKCert_chosen);
    }
}
