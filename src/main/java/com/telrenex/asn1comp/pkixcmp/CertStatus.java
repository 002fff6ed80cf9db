/*
 * Models a three-field ASN.1 SEQUENCE (a certificate hash as an octet string, a request id as an
 * INTEGER, and a PKIStatusInfo) on top of the library Sequence class. The static c_typeinfo gives
 * the tags, field names and tag decoders. Each instance keeps its values in the inherited
 * mComponents array, whose indexes 0, 1 and 2 follow the field order of c_typeinfo. Constructors
 * size that array to 3 and fill it through the setters. Getters cast the slots back, and
 * createInstance and initComponents build empty values for the same indexes.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class CertStatus extends Sequence {
    /**
     * Each TagDecoder lines up with one field in order and accepts a single universal tag: 4
     * (OCTET STRING) leads to certHash at index 0, 2 (INTEGER) to certReqId at index 1, and 16
     * (SEQUENCE) to statusInfo at index 2.
     */
    public static final SequenceInfo c_typeinfo = new SequenceInfo(
    	new Tags(
    		new short[] { 16 },
    		new XTags(
    			0,
    			null,
    			"CertStatus",
    			null
    		)
    	),
    	new QName("com.telrenex.asn1comp.pkixcmp", "CertStatus"),
    	new QName("PKIXCMP", "CertStatus"),
    	18,
    	null,
    	new Fields(
    	new SequenceFieldInfo[] {
    		new SequenceFieldInfo(
    			new TypeInfoRef(
    				new QName("com.obvivia.asn1", "OctetString")
    			),
    			"certHash",
    			0,
    			2,
    			null
    		),
    		new SequenceFieldInfo(
    			new TypeInfoRef(
    				new QName("com.obvivia.asn1", "INTEGER")
    			),
    			"certReqId",
    			1,
    			2,
    			null
    		),
    		new SequenceFieldInfo(
    			new TypeInfoRef(
    				new QName("com.telrenex.asn1comp.pkixcmp", "PKIStatusInfo")
    			),
    			"statusInfo",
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
    					new TagDecoderElement((short) 4, 0)
    				}
    			),
    			new TagDecoder(
    				new TagDecoderElement[] {
    					new TagDecoderElement((short) 2, 1)
    				}
    			),
    			new TagDecoder(
    				new TagDecoderElement[] {
    					new TagDecoderElement((short) 16, 2)
    				}
    			)
    		  }
    		),
    	0,
    	null,
    	null
    );

    public CertStatus() {
        mComponents = new AbstractData[3];
    }

    /**
     * Leaves slot 2 null, and setCertReqId(long) wraps the id in a new INTEGER.
     */
    public CertStatus(
            OctetString certHash,
            long certReqId) {
        mComponents = new AbstractData[3];
        setCertHash(certHash);
        setCertReqId(certReqId);
    }

    public CertStatus(
            OctetString certHash,
            long certReqId,
            PKIStatusInfo statusInfo) {
        // Boxes the long and delegates, so both three-argument constructors end in the same body.
        this(certHash, new INTEGER(certReqId), statusInfo);
    }

    public CertStatus(
            OctetString certHash,
            INTEGER certReqId,
            PKIStatusInfo statusInfo) {
        mComponents = new AbstractData[3];
        setCertHash(certHash);
        setCertReqId(certReqId);
        setStatusInfo(statusInfo);
    }

    /**
     * Builds an empty value for field index i in the same order as initComponents and c_typeinfo.
     * Any index outside 0 to 2 throws InternalError, so this switch has to follow any change to
     * the field list.
     */
    @Override
    public AbstractData createInstance(int i) {
        switch(i) {
            case 0: return new OctetString();
            case 1: return new INTEGER();
            case 2: return new PKIStatusInfo();
            default: throw new InternalError("AbstractCollection.createInstance()"); //$NON-NLS-1$
        }
    }

    public void deleteStatusInfo() {
        setComponentAbsent(2);
    }

    public OctetString getCertHash() {
    	return (OctetString) mComponents[0];
    }

    /**
     * Unwraps the INTEGER to a long. If slot 1 was never filled, as after the no-argument
     * constructor alone, the cast yields null and longValue throws NullPointerException.
     */
    public long getCertReqId() {
    	return ((INTEGER) mComponents[1]).longValue();
    }

    public PKIStatusInfo getStatusInfo() {
    	return (PKIStatusInfo) mComponents[2];
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    @Override
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Asks the base class about index 2, the same index that deleteStatusInfo passes to
     * setComponentAbsent.
     */
    public boolean hasStatusInfo() {
        return componentIsPresent(2);
    }

    /**
     * Replaces every slot with a fresh empty value, dropping whatever the setters stored before.
     */
    @Override
    public void initComponents() {
        mComponents[0] = new OctetString();
        mComponents[1] = new INTEGER();
        mComponents[2] = new PKIStatusInfo();
    }

    /**
     * Stores the caller's object itself, not a copy, so later changes to it show in this
     * CertStatus.
     */
    public void setCertHash(OctetString certHash) {
        mComponents[0] = certHash;
    }

    public void setCertReqId(long certReqId) {
        setCertReqId(new INTEGER(certReqId));
    }

    public void setCertReqId(INTEGER certReqId) {
        mComponents[1] = certReqId;
    }

    public void setStatusInfo(PKIStatusInfo statusInfo) {
        mComponents[2] = statusInfo;
    }
}
