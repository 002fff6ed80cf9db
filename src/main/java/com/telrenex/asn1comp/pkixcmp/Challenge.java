/*
 * Models an ASN.1 SEQUENCE of an AlgorithmIdentifier named owf followed by two octet strings,
 * witness and challenge, held at indexes 0, 1 and 2 of the inherited mComponents array. c_typeinfo
 * names the fields and says which tag leads to which field. Constructors fill the array through
 * the setters and getters cast the slots back. Only owf has delete and has methods, which pass
 * index 0 to the base class.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.obvivia.asn1.AbstractData;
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

public class Challenge extends Sequence {
    /**
     * In the first TagDecoder, tag 16 (SEQUENCE) selects owf at index 0 and tag 4 (OCTET STRING)
     * selects witness at index 1, so input that starts with an octet string is read with owf
     * skipped. The second and third entries accept only tag 4, for witness and challenge.
     */
    public static final SequenceInfo c_typeinfo = new SequenceInfo(
    	new Tags(
    		new short[] { 16 },
    		new XTags(
    			0,
    			null,
    			"Challenge",
    			null
    		)
    	),
    	new QName("com.telrenex.asn1comp.pkixcmp", "Challenge"),
    	new QName("PKIXCMP", "Challenge"),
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
    			3,
    			null
    		),
    		new SequenceFieldInfo(
    			new TypeInfoRef(
    				new QName("com.obvivia.asn1", "OctetString")
    			),
    			"witness",
    			1,
    			2,
    			null
    		),
    		new SequenceFieldInfo(
    			new TypeInfoRef(
    				new QName("com.obvivia.asn1", "OctetString")
    			),
    			"challenge",
    			2,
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
    					new TagDecoderElement((short) 4, 1),
    					new TagDecoderElement((short) 16, 0)
    				}
    			),
    			new TagDecoder(
    				new TagDecoderElement[] {
    					new TagDecoderElement((short) 4, 1)
    				}
    			),
    			new TagDecoder(
    				new TagDecoderElement[] {
    					new TagDecoderElement((short) 4, 2)
    				}
    			)
    		  }
    		),
    	0,
    	null,
    	null
    );

    public Challenge() {
        mComponents = new AbstractData[3];
    }

    public Challenge(
            AlgorithmIdentifier owf,
            OctetString witness,
            OctetString challenge) {
        mComponents = new AbstractData[3];
        setOwf(owf);
        setWitness(witness);
        setChallenge(challenge);
    }

    /**
     * Leaves owf null in slot 0, for a Challenge built without that field.
     */
    public Challenge(
            OctetString witness,
            OctetString challenge) {
        mComponents = new AbstractData[3];
        setWitness(witness);
        setChallenge(challenge);
    }

    /**
     * Indexes 1 and 2 both yield an OctetString, so the index alone tells witness from challenge.
     */
    @Override
    public AbstractData createInstance(int i) {
        switch(i) {
            case 0: return new AlgorithmIdentifier();
            case 1: return new OctetString();
            case 2: return new OctetString();
            default: throw new InternalError("AbstractCollection.createInstance()"); //$NON-NLS-1$
        }
    }

    public void deleteOwf() {
        setComponentAbsent(0);
    }

    public OctetString getChallenge() {
    	return (OctetString) mComponents[2];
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

    public OctetString getWitness() {
    	return (OctetString) mComponents[1];
    }

    public boolean hasOwf() {
        return componentIsPresent(0);
    }

    /**
     * Replaces all three slots with fresh empty values, dropping any set before.
     */
    @Override
    public void initComponents() {
        mComponents[0] = new AlgorithmIdentifier();
        mComponents[1] = new OctetString();
        mComponents[2] = new OctetString();
    }

    public void setChallenge(OctetString challenge) {
        mComponents[2] = challenge;
    }

    public void setOwf(AlgorithmIdentifier owf) {
        mComponents[0] = owf;
    }

    /**
     * Stores the reference as given. Because witness and challenge share the OctetString type, the
     * compiler won't notice if their values are swapped.
     */
    public void setWitness(OctetString witness) {
        mComponents[1] = witness;
    }
}
