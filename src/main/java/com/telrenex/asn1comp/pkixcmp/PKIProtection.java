package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.asn1.BitString;
import com.obvivia.metadata.BitStringInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

/**
 *	Defines the protection value as a bit sequence.
 */

public class PKIProtection extends BitString
{
	/**
	 *	Constructor. Empty.
	 */
	public PKIProtection()
	{
		super();
	}

	/**
	 *	Constructor. Fills the bits from a byte array.
	 */
	public PKIProtection(byte[] array)
	{
		super(array);
	}

	/**
	 *	Constructor. Fills the bits from a byte array and a bit count.
	 */
	public PKIProtection(byte[] array, int size)
	{
		// size counts bits, not bytes, so the last byte may be only partly used. For example,
		// three bytes with size 20 leave 4 bits of the last byte unused.
		super(array, size);
	}

	/**
	 *	Gets the TypeInfo for this field.
	 */
	public TypeInfo getTypeInfo()
	{
		return c_typeinfo;
	}

	/** Reference to the base class's metadata */
	public static final BitStringInfo c_typeinfo =
		new  BitStringInfo(
			new Tags(new short[] { 0x0003 },
				new XTags(0, null, "PKIProtection", null)),
			new QName("com.telrenex.asn1comp.pkixcmp", "PKIProtection"),
			new QName("PKIXCMP", "PKIProtection"),
			18,
			null,
			null,
			null
		);

	/** Returns reference to base class's metadata. */
	public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }
}
