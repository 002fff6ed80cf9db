/*
 * Defines the CHOICE CertAnnContent, whose single alternative is an X.509 Certificate, by
 * extending CMPCertificate and reusing its field list. The static factory and setX509v3PKCert
 * store the certificate and set the chosen flag to 1, which hasX509v3PKCert tests.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

/*
	CertAnnContent ::= CHOICE {
		x509v3PKCert Certificate
	}
*/
public class CertAnnContent extends CMPCertificate {


public CertAnnContent(){
	super();
}


/**
 * Only alternative index 1 exists; any other index throws InternalError instead of returning null.
 */
public com.obvivia.asn1.AbstractData createInstance(int index){
	switch(index) {
		case 1:
			return new com.telrenex.asn1comp.pkix1explicit88.Certificate();
		default:
			throw new InternalError("Choice.createInstance()");
	}
}


static public CertAnnContent createCertAnnContentWithX509v3PKCert(com.telrenex.asn1comp.pkix1explicit88.Certificate x509v3PKCert){
	CertAnnContent node = new CertAnnContent();
	node.setX509v3PKCert(x509v3PKCert);
	return node;
}


static public TypeInfo getStaticTypeInfo(){
	return c_typeinfo;
}

public TypeInfo getTypeInfo(){
	return c_typeinfo;
}


public boolean hasX509v3PKCert(){
	return (getChosenFlag() == 1);
}


public void setX509v3PKCert(com.telrenex.asn1comp.pkix1explicit88.Certificate x509v3PKCert){
	setChosenValue(x509v3PKCert);
	setChosenFlag(1);
}

/**
 * There is no tag of its own: the field list is taken by reference from CMPCertificate, and the
 * decoder maps universal tag 16 to field 0.
 */
static final public ChoiceInfo c_typeinfo = new ChoiceInfo(new Tags(null,new XTags(0, null, "CertAnnContent", null)), new QName("com.telrenex.asn1comp.pkixcmp", "CertAnnContent"), new QName("PKIXCMP", "CertAnnContent"), 18, null, new FieldsRef(new QName("com.telrenex.asn1comp.pkixcmp", "CMPCertificate")), 0, new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)16, 0)}), null);


}
