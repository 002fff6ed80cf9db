package com.telrenex.asn1comp.cms;

import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

/**
 * INTEGER with named values v0 to v5. The constructors do no range check, so any value can be
 * held, and values outside 0 to 5 simply have no name.
 */
public class CMSVersion extends INTEGER {

  public static final CMSVersion v0 = new CMSVersion(0);
  public static final CMSVersion v1 = new CMSVersion(1);
  public static final CMSVersion v2 = new CMSVersion(2);
  public static final CMSVersion v3 = new CMSVersion(3);
  public static final CMSVersion v4 = new CMSVersion(4);
  public static final CMSVersion v5 = new CMSVersion(5);
  /**
   * Order must match the MemberList below, entry for entry.
   */
  public static final CMSVersion [] cNamedNumbers = {
    v0,
    v1,
    v2,
    v3,
    v4,
    v5
  };

  /**
   * Static constant CMSVersion typeinfo object, IntegerInfo
   */
  public static final IntegerInfo c_typeinfo = new IntegerInfo(
    new Tags(new short[] {2}, new XTags(0, null, "CMSVersion", null)),
    new QName("com.telrenex.asn1comp.cms", "CMSVersion"),
    new QName("CMS", "CMSVersion"),
    18,
    null,
    null,
    new MemberList(new MemberListElement[] {
      new MemberListElement("v0", 0L),
      new MemberListElement("v1", 1L),
      new MemberListElement("v2", 2L),
      new MemberListElement("v3", 3L),
      new MemberListElement("v4", 4L),
      new MemberListElement("v5", 5L)
    })
  );

  /**
   * Returns the CMSVersion type info object.
   * @return IntegerInfo
   */
  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  /**
   * Equals the value of v0, the first named number.
   */
  public static final long cFirstNumber = 0;
  public static final boolean cLinearNumbers = false;

  /**
   * Constructs a new, uninitialized object of type CMSVersion.
   */
  public CMSVersion() {}

  /**
   * Constructs a new object of type CMSVersion with the specified value.
   * @param value
   * 	long
   */
  public CMSVersion(long value) {
    super(value);
  }

  /**
   * Constructs a new object of type CMSVersion with the specified value.
   * @param value
   * 	int
   */
  public CMSVersion(int value) {
    super(value);
  }

  /**
   * Constructs a new object of type CMSVersion with the specified value.
   * @param value
   * 	short
   */
  public CMSVersion(short value) {
    super(value);
  }

  /**
   * Retrieves the value of the first named number.
   * @return long
   */
  public long getFirstNumber() {
    return cFirstNumber;
  }

  public INTEGER[] getNamedNumbers() {
    return cNamedNumbers;
  }

  /**
   * Returns the <code>TypeInfo</code> object for this type.
   * @return TypeInfo
   */
  public TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  /**
   * Do the named numbers increase monotonically from the first number?
   * @return boolean
   */
  public boolean hasLinearNumbers() {
    return cLinearNumbers;
  }
}
