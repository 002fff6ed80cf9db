/*
 * Models an ASN.1 SEQUENCE of two AlgorithmIdentifier values, owf and mac, at indexes 0 and 1 of
 * the inherited mComponents array, which each constructor sizes to 2. c_typeinfo names the fields
 * and gives one tag decoder per field. The constructors fill the slots through the setters and the
 * getters cast them back. Unlike CertStatus, CertifiedKeyPair and Challenge, it has no delete or
 * has methods, and it returns true from isPDU.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.obvivia.asn1.AbstractData;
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

public class DHBMParameter extends Sequence {
    /**
     * Both fields share a type, so each TagDecoder accepts only tag 16 (SEQUENCE) and maps it to
     * its own index: the first to owf at 0 and the second to mac at 1.
     */
    public static final SequenceInfo c_typeinfo = new SequenceInfo(
    	new Tags(
    		new short[] { 16 },
    		new XTags(
    			0,
    			null,
    			"DHBMParameter",
    			null
    		)
    	),
    	new QName("com.telrenex.asn1comp.pkixcmp", "DHBMParameter"),
    	new QName("PKIXCMP", "DHBMParameter"),
    	18,
    	null,
    	new Fields(
    	new SequenceFieldInfo[] {
    		new SequenceFieldInfo(
    			new TypeInfoRef(
    				new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")
    			),
    			"owf",
    			0,
    			2,
    			null
    		),
    		new SequenceFieldInfo(
    			new TypeInfoRef(
    				new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")
    			),
    			"mac",
    			1,
    			2,
    			null
    		)
    	}
    	),
    	0,
    	new TagDecoders(
    		  new TagDecoder[] {
    			new TagDecoder(
    				new TagDecoderElement[] {
    					new TagDecoderElement((short) 16, 0)
    				}
    			),
    			new TagDecoder(
    				new TagDecoderElement[] {
    					new TagDecoderElement((short) 16, 1)
    				}
    			)
    		  }
    		),
    	0,
    	null,
    	null
    );

    public DHBMParameter() {
        mComponents = new AbstractData[2];
    }

    /**
     * Arguments go owf then mac. Both are AlgorithmIdentifier, so the compiler won't catch them
     * swapped.
     */
    public DHBMParameter(
            AlgorithmIdentifier owf,
            AlgorithmIdentifier mac) {
        mComponents = new AbstractData[2];
        setOwf(owf);
        setMac(mac);
    }

    /**
     * Both indexes yield an AlgorithmIdentifier, and index 2 or more throws InternalError because
     * the array has only two slots.
     */
    @Override
    public AbstractData createInstance(int i) {
        switch(i) {
            case 0: return new AlgorithmIdentifier();
            case 1: return new AlgorithmIdentifier();
            default: throw new InternalError("AbstractCollection.createInstance()"); //$NON-NLS-1$
        }
    }

    public AlgorithmIdentifier getMac() {
    	return (AlgorithmIdentifier) mComponents[1];
    }

    public AlgorithmIdentifier getOwf() {
    	return (AlgorithmIdentifier) mComponents[0];
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    @Override
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Fills both slots with fresh empty identifiers, replacing earlier values.
     */
    @Override
    public void initComponents() {
        mComponents[0] = new AlgorithmIdentifier();
        mComponents[1] = new AlgorithmIdentifier();
    }

    @Override
    public boolean isPDU() {
        return true;
    }

    public void setMac(AlgorithmIdentifier mac) {
        mComponents[1] = mac;
    }

    public void setOwf(AlgorithmIdentifier owf) {
        mComponents[0] = owf;
    }
}
