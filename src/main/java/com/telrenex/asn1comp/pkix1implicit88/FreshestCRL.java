/*
 * Reuses the DistributionPoint list behaviour inherited from CRLDistributionPoints and changes
 * only the type metadata and the PDU flag. Its c_typeinfo carries its own names and requires at
 * least one DistributionPoint, with no upper bound. Both getTypeInfo and getStaticTypeInfo return
 * it, so an instance reports this type's metadata instead of its parent's.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.INTEGER;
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

public class FreshestCRL extends CRLDistributionPoints {
  /**
   * Default Constructor
   */
  public FreshestCRL() {
  }


  /**
   * Constructor taking an array of values
   */
  public FreshestCRL(DistributionPoint[] elements) {
    // Hands the array to the CRLDistributionPoints constructor, which keeps the elements.
    super(elements);
  }


  /**
   * Return the type information for this class.
   *
   * @return TypeInfo object for this class.
   */
  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }


  /**
   * Lower bound 1 and no upper bound: at least one DistributionPoint is required.
   */
  public static final ContainerInfo c_typeinfo = new ContainerInfo(
    new Tags(new short[]{16},
             new XTags(0, null, "FreshestCRL", null)),
    new QName("com.telrenex.asn1comp.pkix1implicit88", "FreshestCRL"),
    new QName("PKIX1Implicit88", "FreshestCRL"),
    18,//component tagging mode for this type
    new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))),
    new Bounds(new Long(1), null),
    new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "DistributionPoint")));


  public TypeInfo getTypeInfo() {
    return c_typeinfo;
  }



	/**
	 * Constant true, as in ExtKeyUsageSyntax, which flags this type as a PDU.
	 */
	public boolean isPDU() {
		return true;
	}

}
