/*
 * Typed list of PolicyInformation entries, described to the ASN.1 runtime by c_typeinfo as a
 * SEQUENCE OF whose element type is referenced by qualified name. The add, get, insert, remove and
 * set wrappers narrow the inherited element methods to PolicyInformation and are synchronized on
 * the instance. createInstance supplies the fresh element object the runtime fills in for each
 * entry.
 */
package com.telrenex.asn1comp.arccertificate;

import com.telrenex.asn1comp.pkix1implicit88.PolicyInformation;
import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class ARCCertificatePolicies extends com.obvivia.asn1.SequenceOf
{
	public ARCCertificatePolicies()
	{
	}
	
	public ARCCertificatePolicies(PolicyInformation[] arr)
	{
		super(arr);
	}
	
	public static TypeInfo getStaticTypeInfo()
	{
		return c_typeinfo;
	}
	
	public synchronized void add(PolicyInformation elem)
	{
		super.addElement(elem);
	}
	
	/**
	 * Takes no index because every element of the list has the same type; each call returns a new,
	 * empty PolicyInformation.
	 */
	public AbstractData createInstance()
	{
		return new PolicyInformation();
	}
	
	public synchronized PolicyInformation get(int index)
	{
		return (PolicyInformation)super.getElement(index);
	}
	
	public TypeInfo getTypeInfo()
	{
		return c_typeinfo;
	}
	
	public synchronized void insert(PolicyInformation value, int where)
	{
		super.insertElement(value, where);
	}
	
	public synchronized void remove(PolicyInformation elem)
	{
		super.removeElement(elem);
	}
	
	public synchronized void set(PolicyInformation elem, int index)
	{
		super.setElement(elem, index);
	}
	
	/**
	 * Tag 16 is the ASN.1 universal SEQUENCE number; the size constraint and the bounds both carry
	 * a lower value of 1 and a null upper value.
	 */
	public static final ContainerInfo c_typeinfo = new ContainerInfo(
			new Tags(new short[]{(short)16}, new XTags(0, null, "ARCCertificatePolicies", null)),
			new QName("com.telrenex.asn1comp.arccertificate", "ARCCertificatePolicies"),
			new QName("ARCCertificate", "ARCCertificatePolicies"), 
			18, 
			new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new com.obvivia.asn1.INTEGER(1), null, 0))), 
			new Bounds(Long.valueOf(1), null), 
			new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "PolicyInformation")));


}
