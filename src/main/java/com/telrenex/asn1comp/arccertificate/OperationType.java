/*
 * Defines a four-valued enumeration of operation kinds as shared constants numbered 0 to 3,
 * together with the metadata and lookup table the Enumerated base uses to map numbers to these
 * instances. cNamedNumbers and the MemberList in c_typeinfo list the values in the same order.
 */
package com.telrenex.asn1comp.arccertificate;

import com.obvivia.asn1.Enumerated;
import com.obvivia.metadata.EnumeratedInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public final class OperationType extends Enumerated {
  public static final OperationType register = new OperationType(0L);
  public static final OperationType issue = new OperationType(1L);
  public static final OperationType transfer = new OperationType(2L);
  public static final OperationType delete = new OperationType(3L);
  public static final OperationType[] cNamedNumbers = new OperationType[] { register, issue, transfer, delete };
  public static final EnumeratedInfo c_typeinfo = new EnumeratedInfo(
    new Tags(new short[] { (short)10 }, new XTags(0, null, "OperationType", null)),
    new QName("com.telrenex.asn1comp.arccertificate", "OperationType"),
    new QName("ARCCertificate", "OperationType"),
    18,
    null,
    new MemberList(new MemberListElement[] { new MemberListElement("register", 0L), new MemberListElement("issue", 1L), new MemberListElement("transfer", 2L), new MemberListElement("delete", 3L) }),
    0,
    register);
  public static final boolean cLinearNumbers = false;
  public static final long cFirstNumber = 0L;

  /**
   * Starts at 0, the same number as register, but as a separate object.
   */
  public OperationType() {
    super(0L);
  }

  public OperationType(long value) {
    super(value);
  }

  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  /**
   * Uses the register constant only as an instance through which to run the inherited lookup, then
   * casts the result to OperationType.
   */
  static public OperationType valueOf(long value) {
    return (OperationType)register.lookupValue(value);
  }

  /**
   * Returns the literal 0, which matches cFirstNumber.
   */
  public long getFirstNumber() {
    return 0L;
  }

  public Enumerated[] getNamedNumbers() {
    return cNamedNumbers;
  }

  public boolean hasLinearNumbers() {
    return cLinearNumbers;
  }

  public TypeInfo getTypeInfo() {
    return c_typeinfo;
  }
}
