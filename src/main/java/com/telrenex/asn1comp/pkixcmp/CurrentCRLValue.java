/*
 * Reuses CertificateList under the name CurrentCRLValue. Its c_typeinfo keeps the SEQUENCE tag 16
 * but takes fields and tag decoders by reference from the CertificateList type, so the layout
 * matches that type. The constructors pass straight to CertificateList, getTypeInfo returns the
 * new description so instances carry the new name, and isPDU returns true.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.telrenex.asn1comp.pkix1explicit88.CertificateList;
import com.telrenex.asn1comp.pkix1explicit88.TBSCertList;
import com.obvivia.asn1.BitString;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class CurrentCRLValue extends CertificateList {
    public static final SequenceInfo c_typeinfo = new SequenceInfo(
    	new Tags(
    		new short[] { 16 },
    		new XTags(
    			0,
    			null,
    			"CurrentCRLValue",
    			null
    		)
    	),
    	new QName("com.telrenex.asn1comp.pkixcmp", "CurrentCRLValue"),
    	new QName("PKIXCMP", "CurrentCRLValue"),
    	18,
    	null,
    	new FieldsRef(
    		new QName("com.telrenex.asn1comp.pkix1explicit88", "CertificateList")
    	),
    	0,
    	new TagDecodersRef(
    		new QName("com.telrenex.asn1comp.pkix1explicit88", "CertificateList")
    	),
    	0,
    	null,
    	null
    );

    public CurrentCRLValue() {
    }

    /**
     * Hands the three CertificateList parts to the superclass as they are, with no checks here.
     */
    public CurrentCRLValue(
            TBSCertList tbsCertList,
            AlgorithmIdentifier signatureAlgorithm,
            BitString signature) {
        super(tbsCertList, signatureAlgorithm, signature);
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    @Override
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    @Override
    public boolean isPDU() {
        return true;
    }
}
