/*
 * Models the CMP response CertRepMessage: an optional list of CA certificates (caPubs) and a
 * required list of CertResponse entries (response). The outer Sequence keeps them in mComponents,
 * slot 0 for caPubs and slot 1 for response, and every getter, setter and createInstance case uses
 * those same indices. The two nested SequenceOf classes, CaPubs and Response, are the typed lists
 * stored in those slots, each with its own element factory and metadata.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

/*
	CertRepMessage ::= SEQUENCE {
		caPubs [1] SEQUENCE SIZE(1..MAX) OF CMPCertificate OPTIONAL,
		response SEQUENCE OF CertResponse
	}
*/
public class CertRepMessage extends Sequence {



/**
 * Two slots, both null until set: 0 holds caPubs and 1 holds response.
 */
public CertRepMessage(){
	super();
	mComponents = new AbstractData[2];
}


public CertRepMessage(com.telrenex.asn1comp.pkixcmp.CertRepMessage.CaPubs caPubs, com.telrenex.asn1comp.pkixcmp.CertRepMessage.Response response){
	super();
	mComponents = new AbstractData[2];
	setCaPubs(caPubs);
	setResponse(response);
}

/**
 * Leaves slot 0 null, so getCaPubs returns null for a message built this way.
 */
public CertRepMessage(com.telrenex.asn1comp.pkixcmp.CertRepMessage.Response response){
	super();
	mComponents = new AbstractData[2];
	setResponse(response);
}

/**
 * Indices follow the slot order, 0 for CaPubs and 1 for Response; anything else throws
 * InternalError.
 */
public AbstractData createInstance(int collectionIndex){
	switch(collectionIndex) {
		case 0:
			return new com.telrenex.asn1comp.pkixcmp.CertRepMessage.CaPubs();
		case 1:
			return new com.telrenex.asn1comp.pkixcmp.CertRepMessage.Response();
		default:
			throw new InternalError("AbstractCollection.createInstance()");
	}
}


public void deleteCaPubs(){
	setComponentAbsent(0);
}


/**
 * Plain slot read with a cast, so it returns null when caPubs was never set.
 */
public com.telrenex.asn1comp.pkixcmp.CertRepMessage.CaPubs getCaPubs(){
	return (com.telrenex.asn1comp.pkixcmp.CertRepMessage.CaPubs)mComponents[0];
}


public com.telrenex.asn1comp.pkixcmp.CertRepMessage.Response getResponse(){
	return (com.telrenex.asn1comp.pkixcmp.CertRepMessage.Response)mComponents[1];
}


static public TypeInfo getStaticTypeInfo(){
	return c_typeinfo;
}

public TypeInfo getTypeInfo(){
	return c_typeinfo;
}


public boolean hasCaPubs(){
	return componentIsPresent(0);
}


/**
 * Replaces both slots with new, empty lists, dropping anything stored before.
 */
public void initComponents(){
	mComponents[0] = new com.telrenex.asn1comp.pkixcmp.CertRepMessage.CaPubs();
	mComponents[1] = new com.telrenex.asn1comp.pkixcmp.CertRepMessage.Response();
}


/**
 * Stores the list as given, with no check of the SIZE(1..MAX) rule that CaPubs.c_typeinfo
 * describes; a null argument is stored too.
 */
public void setCaPubs(com.telrenex.asn1comp.pkixcmp.CertRepMessage.CaPubs caPubs){
	mComponents[0] = caPubs;
}


public void setResponse(com.telrenex.asn1comp.pkixcmp.CertRepMessage.Response response){
	mComponents[1] = response;
}

/**
 * The field flag is 3 for the OPTIONAL caPubs and 2 for response. There is one tag decoder per
 * position. At the first, tag code -32767 (the [1] tag) selects caPubs and universal 16 selects
 * response, because caPubs may be absent. At the second, only 16, for response, is accepted.
 */
static final public SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short[]{16},new XTags(0, null, "CertRepMessage", null)), new QName("com.telrenex.asn1comp.pkixcmp", "CertRepMessage"), new QName("PKIXCMP", "CertRepMessage"), 18, null, new Fields(new SequenceFieldInfo[]{new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "CertRepMessage$CaPubs")), "caPubs", 0, 3, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "CertRepMessage$Response")), "response", 1, 2, null)}), 0, new TagDecoders(new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)-32767, 0), new TagDecoderElement((short)16, 1)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)16, 1)})}), 0, null, null);



                /* CaPubs ::= SEQUENCE SIZE(1..MAX) OF CMPCertificate */
                static public class CaPubs extends SequenceOf  {



    public CaPubs(){
        super();
    }


    public CaPubs(CMPCertificate[] values){
        super(values);
    }



    public synchronized void add(CMPCertificate element){
        super.addElement(element);
    }

    /**
     * Element factory: each new entry is an empty CMPCertificate.
     */
    public AbstractData createInstance(){
        return new CMPCertificate();
    }

    /**
     * Synchronized like the other element methods, so a read does not interleave with an add,
     * insert, remove or set on the same list.
     */
    public synchronized CMPCertificate get(int index){
        return (CMPCertificate)super.getElement(index);
    }


    static public TypeInfo getStaticTypeInfo(){
        return c_typeinfo;
    }

    public TypeInfo getTypeInfo(){
        return c_typeinfo;
    }


    public synchronized void insert(CMPCertificate element, int index){
        super.insertElement(element, index);
    }


    public synchronized void remove(CMPCertificate element){
        super.removeElement(element);
    }


    public synchronized void set(CMPCertificate element, int index){
        super.setElement(element, index);
    }

    /**
     * Tags -32767 then 16 put the [1] context tag around a SEQUENCE. The size constraint and
     * Bounds both give a lower limit of 1 and leave the upper limit open, matching SIZE(1..MAX).
     */
    static final public ContainerInfo c_typeinfo = new ContainerInfo(new Tags(new short[]{-32767,16},new XTags(0, null, "SEQUENCE_OF", null)), new QName("com.telrenex.asn1comp.pkixcmp", "CertRepMessage$CaPubs"), new QName("builtin", "SEQUENCE OF"), 18, new SizeConstraint(new com.obvivia.metadata.ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), new Bounds(new Long(1), null), new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "CMPCertificate")));



    }              /* End of CaPubs definition */

                /* Response ::= SEQUENCE OF CertResponse */
                static public class Response extends SequenceOf  {



    public Response(){
        super();
    }


    public Response(com.telrenex.asn1comp.pkixcmp.CertResponse[] values){
        super(values);
    }



    public synchronized void add(com.telrenex.asn1comp.pkixcmp.CertResponse element){
        super.addElement(element);
    }

    /**
     * Each new entry of response is an empty CertResponse.
     */
    public com.obvivia.asn1.AbstractData createInstance(){
        return new com.telrenex.asn1comp.pkixcmp.CertResponse();
    }

    public synchronized com.telrenex.asn1comp.pkixcmp.CertResponse get(int index){
        return (com.telrenex.asn1comp.pkixcmp.CertResponse)super.getElement(index);
    }


    static public TypeInfo getStaticTypeInfo(){
        return c_typeinfo;
    }

    public TypeInfo getTypeInfo(){
        return c_typeinfo;
    }


    public synchronized void insert(com.telrenex.asn1comp.pkixcmp.CertResponse element, int index){
        super.insertElement(element, index);
    }


    public synchronized void remove(com.telrenex.asn1comp.pkixcmp.CertResponse element){
        super.removeElement(element);
    }


    public synchronized void set(com.telrenex.asn1comp.pkixcmp.CertResponse element, int index){
        super.setElement(element, index);
    }

    /**
     * Unlike CaPubs, there is no context tag and no size constraint, only universal tag 16.
     */
    static final public ContainerInfo c_typeinfo = new ContainerInfo(new Tags(new short[]{16},new XTags(0, null, "SEQUENCE_OF", null)), new QName("com.telrenex.asn1comp.pkixcmp", "CertRepMessage$Response"), new QName("builtin", "SEQUENCE OF"), 18, null, null, new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "CertResponse")));



    }              /* End of Response definition */

}
