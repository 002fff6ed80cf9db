/*
 * Models an ASN.1 SEQUENCE of a CertOrEncCert, an EncryptedValue named privateKey and a
 * PKIPublicationInfo, held at indexes 0, 1 and 2 of the inherited mComponents array. The static
 * c_typeinfo names the fields and sets up tag decoding. For privateKey and publicationInfo it
 * builds inline type descriptions that carry their own tag lists, while taking fields and tag
 * decoders by reference from the pkixcrmf_2005 types. Constructors fill the array through the
 * setters and getters cast it back. The has and delete methods pass indexes 1 and 2 to the base
 * class.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.telrenex.asn1comp.pkixcrmf_2005.EncryptedValue;
import com.telrenex.asn1comp.pkixcrmf_2005.PKIPublicationInfo;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XSegmentedTagDecoder;
import com.obvivia.metadata.XTagDecoder;
import com.obvivia.metadata.XTagDecoderElement;
import com.obvivia.metadata.XTagDecoderSegment;
import com.obvivia.metadata.XTagDecoders;
import com.obvivia.metadata.XTags;

public class CertifiedKeyPair extends Sequence {
    /**
     * The inline EncryptedValue description puts tag -32768 before the SEQUENCE tag 16, and the
     * PKIPublicationInfo one puts -32767 before it; the TagDecoders use the same two values. The
     * first entry sends both values to field 0. The second sends -32768 to privateKey and -32767
     * to publicationInfo, so input without privateKey still reaches publicationInfo. The third
     * accepts only -32767. The XTagDecoders table maps the six EncryptedValue field names, listed
     * alphabetically, to their indexes; for example, encValue maps to 5 and intendedAlg to 0.
     */
    public static final SequenceInfo c_typeinfo = new SequenceInfo(
    	new Tags(
    		new short[] { 16 },
    		new XTags(
    			0,
    			null,
    			"CertifiedKeyPair",
    			null
    		)
    	),
    	new QName("com.telrenex.asn1comp.pkixcmp", "CertifiedKeyPair"),
    	new QName("PKIXCMP", "CertifiedKeyPair"),
    	18,
    	null,
    	new Fields(
    	new SequenceFieldInfo[] {
    		new SequenceFieldInfo(
    			new TypeInfoRef(
    				new QName("com.telrenex.asn1comp.pkixcmp", "CertOrEncCert")
    			),
    			"certOrEncCert",
    			0,
    			2,
    			null
    		),
    		new SequenceFieldInfo(
    			new TypeInfoRef(
    				new SequenceInfo(
    					new Tags(
    						new short[] { -32768, 16 },
    						new XTags(
    							0,
    							null,
    							"EncryptedValue",
    							null
    						)
    					),
    					new QName("com.telrenex.asn1comp.pkixcrmf_2005", "EncryptedValue"),
    					new QName("PKIXCRMF-2005", "EncryptedValue"),
    					18,
    					null,
    					new FieldsRef(
    						new QName("com.telrenex.asn1comp.pkixcrmf_2005", "EncryptedValue")
    					),
    					0,
    					new TagDecodersRef(
    						new QName("com.telrenex.asn1comp.pkixcrmf_2005", "EncryptedValue")
    					),
    					0,
    					null,
    					new XTagDecoders(
    						  new XTagDecoder[] {
    							new XSegmentedTagDecoder(
    								  new XTagDecoder[] {
    									new XTagDecoderSegment(
    										null,
    										new XTagDecoderElement[] {
    											new XTagDecoderElement("encSymmKey", 2),
    											new XTagDecoderElement("encValue", 5),
    											new XTagDecoderElement("intendedAlg", 0),
    											new XTagDecoderElement("keyAlg", 3),
    											new XTagDecoderElement("symmAlg", 1),
    											new XTagDecoderElement("valueHint", 4)
    										}
    									)
    								}
    								),
    							null,
    							null,
    							null,
    							null,
    							null
    						}
    					)
    				)
    			),
    			"privateKey",
    			1,
    			3,
    			null
    		),
    		new SequenceFieldInfo(
    			new TypeInfoRef(
    				new SequenceInfo(
    					new Tags(
    						new short[] { -32767, 16 },
    						new XTags(
    							0,
    							null,
    							"PKIPublicationInfo",
    							null
    						)
    					),
    					new QName("com.telrenex.asn1comp.pkixcrmf_2005", "PKIPublicationInfo"),
    					new QName("PKIXCRMF-2005", "PKIPublicationInfo"),
    					18,
    					null,
    					new FieldsRef(
    						new QName("com.telrenex.asn1comp.pkixcrmf_2005", "PKIPublicationInfo")
    					),
    					0,
    					new TagDecodersRef(
    						new QName("com.telrenex.asn1comp.pkixcrmf_2005", "PKIPublicationInfo")
    					),
    					0,
    					null,
    					null
    				)
    			),
    			"publicationInfo",
    			2,
    			3,
    			null
    		)
    	}
    	),
    	0,
    	new TagDecoders(
    		  new TagDecoder[] {
    			new TagDecoder(
    				new TagDecoderElement[] {
    					new TagDecoderElement((short) -32768, 0),
    					new TagDecoderElement((short) -32767, 0)
    				}
    			),
    			new TagDecoder(
    				new TagDecoderElement[] {
    					new TagDecoderElement((short) -32768, 1),
    					new TagDecoderElement((short) -32767, 2)
    				}
    			),
    			new TagDecoder(
    				new TagDecoderElement[] {
    					new TagDecoderElement((short) -32767, 2)
    				}
    			)
    		  }
    		),
    	0,
    	null,
    	null
    );

    public CertifiedKeyPair() {
        mComponents = new AbstractData[3];
    }

    /**
     * Sets only certOrEncCert, so slots 1 and 2 stay null.
     */
    public CertifiedKeyPair(CertOrEncCert certOrEncCert) {
        mComponents = new AbstractData[3];
        setCertOrEncCert(certOrEncCert);
    }

    public CertifiedKeyPair(
            CertOrEncCert certOrEncCert,
            EncryptedValue privateKey,
            PKIPublicationInfo publicationInfo) {
        mComponents = new AbstractData[3];
        setCertOrEncCert(certOrEncCert);
        setPrivateKey(privateKey);
        setPublicationInfo(publicationInfo);
    }

    /**
     * Builds an empty value for field index i in the same order as initComponents and the field
     * list of c_typeinfo. An index outside 0 to 2 throws InternalError.
     */
    @Override
    public AbstractData createInstance(int i) {
        switch(i) {
            case 0: return new CertOrEncCert();
            case 1: return new EncryptedValue();
            case 2: return new PKIPublicationInfo();
            default: throw new InternalError("AbstractCollection.createInstance()"); //$NON-NLS-1$
        }
    }

    /**
     * Passes index 1 to setComponentAbsent, and hasPrivateKey asks componentIsPresent about that
     * same index.
     */
    public void deletePrivateKey() {
        setComponentAbsent(1);
    }

    /**
     * Works like deletePrivateKey but uses index 2, matching hasPublicationInfo.
     */
    public void deletePublicationInfo() {
        setComponentAbsent(2);
    }

    public CertOrEncCert getCertOrEncCert() {
    	return (CertOrEncCert) mComponents[0];
    }

    /**
     * Returns whatever slot 1 holds, which is null when neither a setter nor initComponents has
     * filled it.
     */
    public EncryptedValue getPrivateKey() {
    	return (EncryptedValue) mComponents[1];
    }

    public PKIPublicationInfo getPublicationInfo() {
    	return (PKIPublicationInfo) mComponents[2];
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    @Override
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public boolean hasPrivateKey() {
        return componentIsPresent(1);
    }

    public boolean hasPublicationInfo() {
        return componentIsPresent(2);
    }

    /**
     * Overwrites all three slots with fresh empty values, discarding anything set before.
     */
    @Override
    public void initComponents() {
        mComponents[0] = new CertOrEncCert();
        mComponents[1] = new EncryptedValue();
        mComponents[2] = new PKIPublicationInfo();
    }

    public void setCertOrEncCert(CertOrEncCert certOrEncCert) {
        mComponents[0] = certOrEncCert;
    }

    /**
     * Keeps the caller's reference as given. Passing null leaves slot 1 holding null.
     */
    public void setPrivateKey(EncryptedValue privateKey) {
        mComponents[1] = privateKey;
    }

    public void setPublicationInfo(PKIPublicationInfo publicationInfo) {
        mComponents[2] = publicationInfo;
    }
}
