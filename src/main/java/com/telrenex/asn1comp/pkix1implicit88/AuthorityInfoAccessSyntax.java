/*
 * Models an ASN.1 SEQUENCE OF AccessDescription whose metadata requires at least one element and
 * sets no upper limit. The typed add, get, insert, remove and set methods pass values to the
 * inherited element operations, and get casts the result. All five are synchronized on this
 * object, so calls to them from different threads run one at a time.
 */
package com.telrenex.asn1comp.pkix1implicit88;

public class AuthorityInfoAccessSyntax extends com.obvivia.asn1.SequenceOf
{
	/**
	 * The size constraint has a lower bound of 1 and a null upper bound, and the Bounds object
	 * repeats this as 1 and null.
	 */
	public static final com.obvivia.metadata.ContainerInfo c_typeinfo = new com.obvivia.metadata.ContainerInfo(
			new com.obvivia.metadata.Tags(new short[] { 16 }, new com.obvivia.metadata.XTags(
					0, null, "AuthorityInfoAccessSyntax", null)), 
					new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "AuthorityInfoAccessSyntax"),
					new com.obvivia.metadata.QName("PKIX1Implicit88", "AuthorityInfoAccessSyntax"),
					18,
					new com.obvivia.metadata.SizeConstraint(
							new com.obvivia.metadata.ValueRangeConstraint(
									new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), null, 0))), 
									new com.obvivia.metadata.Bounds(new Long(1L), null),
									new com.obvivia.metadata.TypeInfoRef(
											new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "AccessDescription")));

	public AuthorityInfoAccessSyntax()
	{
	}

	public AuthorityInfoAccessSyntax(AccessDescription[] values) {
		super(values);
	}

	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	public synchronized void add(AccessDescription value)
	{
		super.addElement(value);
	}

	/**
	 * Builds one empty element for the base class, always as an AccessDescription.
	 */
	public com.obvivia.asn1.AbstractData createInstance()
	{
		return new AccessDescription();
	}

	public synchronized AccessDescription get(int i)
	{
		return (AccessDescription)super.getElement(i);
	}

	public com.obvivia.metadata.TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	public synchronized void insert(AccessDescription value, int i)
	{
		super.insertElement(value, i);
	}

	public boolean isPDU() {
		return true;
	}

	public synchronized void remove(AccessDescription value)
	{
		super.removeElement(value);
	}

	public synchronized void set(AccessDescription value, int i)
	{
		super.setElement(value, i);
	}
}
