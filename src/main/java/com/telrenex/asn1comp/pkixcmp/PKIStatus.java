package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

/**
 *	Represents the status of a transaction.
 *
 *	<p>ASN.1:
 *	<pre>
 *		PKIStatus  ::=  INTEGER {
 *				accepted              (0),
 *				grantedWithMods       (1),
 *				rejection             (2),
 *				waiting               (3),
 *				revocationWarning     (4),
 *				revocationNotification(5),
 *				keyUpdateWarning      (6)
 *		}
 *	</pre>
 */

public class PKIStatus extends INTEGER
{
	/**
	 *	Constructor. Empty.
	 */
	public PKIStatus()
	{
		super();
	}

	/**
	 *	Constructor. Fills in a value.
	 */
	public PKIStatus(int v)
	{
		// Any value is accepted, not only the seven named ones. For example, new PKIStatus(7)
		// holds a number that has no name in c_typeinfo.
		super(v);
	}

	/**
	 *	Constructor. Fills in a value.
	 */
	public PKIStatus(long v)
	{
		super(v);
	}

	/**
	 *	Constructor. Fills in a value.
	 */
	public PKIStatus(short v)
	{
		super(v);
	}

	/**
	 *	Gets the TypeInfo for this type.
	 */
	public TypeInfo getTypeInfo()
	{
		return c_typeinfo;
	}

	/**
	 *	Indicates whether this list of number is linear,
	 *	like 0, 1, 2, 3, or not, like 5, 9, 12, 93.
	 */
	public boolean hasLinearNumbers()
	{
		return cLinearNumbers;
	}

	/**
	 *	Gets the first number in this list.
	 *	Only applies to linear lists.
	 */
	public long getFirstNumber()
	{
		return cFirstNumber;
	}

	/**
	 *	Gets the array of named number member objects.
	 */
	public INTEGER[] getNamedNumbers()
	 {
	 	// Returns the shared static array itself, so replacing an element through it changes it
	 	// for every caller.
	 	return cNamedNumbers;
	}
	// Implementation -------------------------------------------------------

	public static final boolean cLinearNumbers = false;
	public static final long cFirstNumber = 0;

	/** List of values */
	public static final PKIStatus  accepted = new PKIStatus(
		0);
	/**
	 * Each constant's value matches its MemberListElement in c_typeinfo, and cNamedNumbers lists
	 * the constants in the same order. Keep all three in step when a status is added.
	 */
	public static final PKIStatus  grantedWithMods = new PKIStatus(
		1);
	public static final PKIStatus  rejection = new PKIStatus(
		2);
	public static final PKIStatus  waiting = new PKIStatus(
		3);
	public static final PKIStatus  revocationWarning = new PKIStatus(
		4);
	public static final PKIStatus  revocationNotification = new PKIStatus(
		5);
	public static final PKIStatus  keyUpdateWarning = new PKIStatus(
		6);

	/** Array of values */
	public static final PKIStatus [] cNamedNumbers =
	{
		accepted,
		grantedWithMods,
		rejection,
		waiting,
		revocationWarning,
		revocationNotification,
		keyUpdateWarning
	};

	/** Reference to the enumerated metadata */
	public static final IntegerInfo c_typeinfo =
		new  IntegerInfo(
			new Tags(new short[] { 0x0002 },
				new XTags(0, null, "PKIStatus", null)),
			new QName("com.telrenex.asn1comp.pkixcmp", "PKIStatus"),
			new QName("PKIXCMP", "PKIStatus"),
			18,
			null,
			null,
			new MemberList(
			new MemberListElement[] {
				new MemberListElement("accepted", 0L),
				new MemberListElement("grantedWithMods", 1L),
				new MemberListElement("rejection", 2L),
				new MemberListElement("waiting", 3L),
				new MemberListElement("revocationWarning", 4L),
				new MemberListElement("revocationNotification", 5L),
				new MemberListElement("keyUpdateWarning", 6L)
				})
		);

	/** Returns reference to the enumerated metadata. */
	public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }
}
