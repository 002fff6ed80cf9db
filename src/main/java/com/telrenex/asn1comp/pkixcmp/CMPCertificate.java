/*
 * Models a choice with exactly one alternative, a Certificate named x509v3PKCert, held in the
 * inherited chosen-value and chosen-flag pair. The setter and the factory write both parts of that
 * pair, and hasX509v3PKCert reads the flag back.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.telrenex.asn1comp.pkix1explicit88.Certificate;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class CMPCertificate extends Choice
{
	public static final ChoiceInfo c_typeinfo = new ChoiceInfo(new Tags (null, new XTags (0, null, "CMPCertificate", null)), new QName ("com.telrenex.asn1comp.pkixcmp", "CMPCertificate"), new QName ("PKIXCMP", "CMPCertificate"), 18, null, new Fields (new FieldInfo [] { new FieldInfo (new TypeInfoRef (new QName ("com.telrenex.asn1comp.pkix1explicit88", "Certificate")), "x509v3PKCert", 0, 2) }), 0, new TagDecoder (new TagDecoderElement [] { new TagDecoderElement ((short) 16, 0) }), null);

    /**
     * This flag value means the certificate alternative is chosen. createInstance and
     * hasX509v3PKCert compare against the literal 1, so changing this constant alone would put
     * them out of step.
     */
    public static final int x509v3PKCert_chosen = 1;

    public CMPCertificate ()
    {
    }

    /**
     * Builds an empty choice and selects the certificate alternative in one call, so the returned
     * object already has the flag set to 1.
     */
    public static CMPCertificate createCMPCertificateWithX509v3PKCert (Certificate chosenValue)
    {
        CMPCertificate choice = new CMPCertificate ();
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
        // Index 1 is the only alternative that can be created; any other index throws
        // InternalError.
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

    public boolean hasX509v3PKCert ()
    {
        return getChosenFlag () == 1;
    }

    /**
     * Stores the value and then sets the flag. The flag is set even when value is null, in which
     * case hasX509v3PKCert still returns true.
     */
    public void setX509v3PKCert (Certificate value)
    {
        setChosenValue (value);
        setChosenFlag (x509v3PKCert_chosen);
    }
}
