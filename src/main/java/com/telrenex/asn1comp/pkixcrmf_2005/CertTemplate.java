/*
 * Models a certificate template as an ASN.1 SEQUENCE of ten optional-looking components, each held
 * in one slot of the inherited mComponents array. The static c_typeinfo describes every field's
 * type, tag and name, and its decoder tables pair a tag value or an element name with a slot
 * index. createInstance turns such an index into an empty object of the right class for that slot.
 * Callers fill slots through the constructors or setters, test them with the has methods, clear
 * them with the delete methods, and read them through getters that cast the stored object. The
 * slot numbering is shared by the metadata, createInstance, initComponents and every accessor, so
 * it must stay identical in all of them.
 */
package com.telrenex.asn1comp.pkixcrmf_2005;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.telrenex.asn1comp.pkix1explicit88.Extensions;
import com.telrenex.asn1comp.pkix1explicit88.Name;
import com.telrenex.asn1comp.pkix1explicit88.SubjectPublicKeyInfo;
import com.telrenex.asn1comp.pkix1explicit88.UniqueIdentifier;
import com.telrenex.asn1comp.pkix1explicit88.Version;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.BitStringInfo;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XSegmentedTagDecoder;
import com.obvivia.metadata.XTagDecoder;
import com.obvivia.metadata.XTagDecoderElement;
import com.obvivia.metadata.XTagDecoderSegment;
import com.obvivia.metadata.XTagDecoders;
import com.obvivia.metadata.XTags;

/**
 * Slots are fixed by field index: 0 Version, 1 INTEGER serial number, 2 AlgorithmIdentifier
 * signing algorithm, 3 issuer Name, 4 OptionalValidity, 5 subject Name, 6 SubjectPublicKeyInfo, 7
 * issuer UniqueIdentifier, 8 subject UniqueIdentifier, 9 Extensions. The same numbers appear as
 * the index argument of each SequenceFieldInfo and in the decoder elements.
 */
public class CertTemplate extends Sequence {

  /**
   * Built once when the class loads and shared by every instance; getTypeInfo and
   * getStaticTypeInfo both return it. The outer type carries tag 16, and each field has its own
   * tag value, rising by one per index from -32768 for version to -32759 for extensions.
   * AlgorithmIdentifier, OptionalValidity and SubjectPublicKeyInfo refer to their fields and
   * decoders by QName through FieldsRef and TagDecodersRef instead of spelling them out. Both Name
   * fields carry an inline decoder pairing tag 16 with alternative 0. The extensions container
   * needs at least one element, has no upper bound, and names its element type Extension by QName.
   */
  public final static SequenceInfo c_typeinfo =
    new SequenceInfo(
      new Tags(
        new short[] {16},
        new XTags(
          0,
          null,
          "CertTemplate",
          null)
      ),
      new QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertTemplate"),
      new QName("PKIXCRMF-2005", "CertTemplate"),
      18,
      null,
      new Fields(
        new SequenceFieldInfo[] {
          new SequenceFieldInfo(
            new TypeInfoRef(
              new IntegerInfo(
                new Tags(
                  new short[] {-32768},
                  new XTags(
                    0,
                    null,
                    "Version",
                    null)
                ),
                new QName("com.telrenex.asn1comp.pkix1explicit88", "Version"),
                new QName("PKIX1Explicit88", "Version"),
                18,
                null,
                null,
                new MemberList(
                  new MemberListElement[] {
                    new MemberListElement("v1", 0L),
                    new MemberListElement("v2", 1L),
                    new MemberListElement("v3", 2L)
                  }
                )
              )
            ),
            "version",
            0,
            3,
            null
          ),
          new SequenceFieldInfo(
            new TypeInfoRef(
              new IntegerInfo(
                new Tags(
                  new short[] {-32767},
                  new XTags(
                    0,
                    null,
                    "INTEGER",
                    null)
                ),
                new QName("com.obvivia.asn1", "INTEGER"),
                new QName("builtin", "INTEGER"),
                18,
                null,
                null,
                null
              )
            ),
            "serialNumber",
            1,
            3,
            null
          ),
          new SequenceFieldInfo(
            new TypeInfoRef(
              new SequenceInfo(
                new Tags(
                  new short[] {-32766},
                  new XTags(
                    0,
                    null,
                    "AlgorithmIdentifier",
                    null)
                ),
                new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier"),
                new QName("PKIX1Explicit88", "AlgorithmIdentifier"),
                18,
                null,
                new FieldsRef(
                  new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")
                ),
                0,
                new TagDecodersRef(
                  new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")
                ),
                0,
                null,
                null
              )
            ),
            "signingAlg",
            2,
            3,
            null
          ),
          new SequenceFieldInfo(
            new TypeInfoRef(
              new ChoiceInfo(
                new Tags(
                  new short[] {-32765},
                  new XTags(
                    0,
                    null,
                    "Name",
                    null)
                ),
                new QName("com.telrenex.asn1comp.pkix1explicit88", "Name"),
                new QName("PKIX1Explicit88", "Name"),
                18,
                null,
                new FieldsRef(
                  new QName("com.telrenex.asn1comp.pkix1explicit88", "Name")
                ),
                0,
                new TagDecoder(
                  new TagDecoderElement[] {
                    new TagDecoderElement(
                      (short)16,
                      0
                    )
                  }
                ),
                null
              )
            ),
            "issuer",
            3,
            3,
            null
          ),
          new SequenceFieldInfo(
            new TypeInfoRef(
              new SequenceInfo(
                new Tags(
                  new short[] {-32764},
                  new XTags(
                    0,
                    null,
                    "OptionalValidity",
                    null)
                ),
                new QName("com.telrenex.asn1comp.pkixcrmf_2005", "OptionalValidity"),
                new QName("PKIXCRMF-2005", "OptionalValidity"),
                18,
                null,
                new FieldsRef(
                  new QName("com.telrenex.asn1comp.pkixcrmf_2005", "OptionalValidity")
                ),
                0,
                new TagDecodersRef(
                  new QName("com.telrenex.asn1comp.pkixcrmf_2005", "OptionalValidity")
                ),
                0,
                null,
                null
              )
            ),
            "validity",
            4,
            3,
            null
          ),
          new SequenceFieldInfo(
            new TypeInfoRef(
              new ChoiceInfo(
                new Tags(
                  new short[] {-32763},
                  new XTags(
                    0,
                    null,
                    "Name",
                    null)
                ),
                new QName("com.telrenex.asn1comp.pkix1explicit88", "Name"),
                new QName("PKIX1Explicit88", "Name"),
                18,
                null,
                new FieldsRef(
                  new QName("com.telrenex.asn1comp.pkix1explicit88", "Name")
                ),
                0,
                new TagDecoder(
                  new TagDecoderElement[] {
                    new TagDecoderElement(
                      (short)16,
                      0
                    )
                  }
                ),
                null
              )
            ),
            "subject",
            5,
            3,
            null
          ),
          new SequenceFieldInfo(
            new TypeInfoRef(
              new SequenceInfo(
                new Tags(
                  new short[] {-32762},
                  new XTags(
                    0,
                    null,
                    "SubjectPublicKeyInfo",
                    null)
                ),
                new QName("com.telrenex.asn1comp.pkix1explicit88", "SubjectPublicKeyInfo"),
                new QName("PKIX1Explicit88", "SubjectPublicKeyInfo"),
                18,
                null,
                new FieldsRef(
                  new QName("com.telrenex.asn1comp.pkix1explicit88", "SubjectPublicKeyInfo")
                ),
                0,
                new TagDecodersRef(
                  new QName("com.telrenex.asn1comp.pkix1explicit88", "SubjectPublicKeyInfo")
                ),
                0,
                null,
                null
              )
            ),
            "publicKey",
            6,
            3,
            null
          ),
          new SequenceFieldInfo(
            new TypeInfoRef(
              new BitStringInfo(
                new Tags(
                  new short[] {-32761},
                  new XTags(
                    0,
                    null,
                    "UniqueIdentifier",
                    null)
                ),
                new QName("com.telrenex.asn1comp.pkix1explicit88", "UniqueIdentifier"),
                new QName("PKIX1Explicit88", "UniqueIdentifier"),
                18,
                null,
                null,
                null
              )
            ),
            "issuerUID",
            7,
            3,
            null
          ),
          new SequenceFieldInfo(
            new TypeInfoRef(
              new BitStringInfo(
                new Tags(
                  new short[] {-32760},
                  new XTags(
                    0,
                    null,
                    "UniqueIdentifier",
                    null)
                ),
                new QName("com.telrenex.asn1comp.pkix1explicit88", "UniqueIdentifier"),
                new QName("PKIX1Explicit88", "UniqueIdentifier"),
                18,
                null,
                null,
                null
              )
            ),
            "subjectUID",
            8,
            3,
            null
          ),
          new SequenceFieldInfo(
            new TypeInfoRef(
              new ContainerInfo(
                new Tags(
                  new short[] {-32759},
                  new XTags(
                    0,
                    null,
                    "Extensions",
                    null)
                ),
                new QName("com.telrenex.asn1comp.pkix1explicit88", "Extensions"),
                new QName("PKIX1Explicit88", "Extensions"),
                18,
                new SizeConstraint(
                  new ValueRangeConstraint(
                    new AbstractBounds(
                      new INTEGER(1),
                      null,
                      0
                    )
                  )
                ),
                new Bounds(
                  new Long(1L),
                  null
                ),
                new TypeInfoRef(
                  new QName("com.telrenex.asn1comp.pkix1explicit88", "Extension")
                )
              )
            ),
            "extensions",
            9,
            3,
            null
          )
        }
      ),
      0,
      new TagDecoders(
        new TagDecoder[] {
          new TagDecoder(
            new TagDecoderElement[] {
              new TagDecoderElement(
                (short)-32768,
                0
              ),
              new TagDecoderElement(
                (short)-32767,
                1
              ),
              new TagDecoderElement(
                (short)-32766,
                2
              ),
              new TagDecoderElement(
                (short)-32765,
                3
              ),
              new TagDecoderElement(
                (short)-32764,
                4
              ),
              new TagDecoderElement(
                (short)-32763,
                5
              ),
              new TagDecoderElement(
                (short)-32762,
                6
              ),
              new TagDecoderElement(
                (short)-32761,
                7
              ),
              new TagDecoderElement(
                (short)-32760,
                8
              ),
              new TagDecoderElement(
                (short)-32759,
                9
              )
            }
          ),
          new TagDecoder(
            new TagDecoderElement[] {
              new TagDecoderElement(
                (short)-32767,
                1
              ),
              new TagDecoderElement(
                (short)-32766,
                2
              ),
              new TagDecoderElement(
                (short)-32765,
                3
              ),
              new TagDecoderElement(
                (short)-32764,
                4
              ),
              new TagDecoderElement(
                (short)-32763,
                5
              ),
              new TagDecoderElement(
                (short)-32762,
                6
              ),
              new TagDecoderElement(
                (short)-32761,
                7
              ),
              new TagDecoderElement(
                (short)-32760,
                8
              ),
              new TagDecoderElement(
                (short)-32759,
                9
              )
            }
          ),
          new TagDecoder(
            new TagDecoderElement[] {
              new TagDecoderElement(
                (short)-32766,
                2
              ),
              new TagDecoderElement(
                (short)-32765,
                3
              ),
              new TagDecoderElement(
                (short)-32764,
                4
              ),
              new TagDecoderElement(
                (short)-32763,
                5
              ),
              new TagDecoderElement(
                (short)-32762,
                6
              ),
              new TagDecoderElement(
                (short)-32761,
                7
              ),
              new TagDecoderElement(
                (short)-32760,
                8
              ),
              new TagDecoderElement(
                (short)-32759,
                9
              )
            }
          ),
          new TagDecoder(
            new TagDecoderElement[] {
              new TagDecoderElement(
                (short)-32765,
                3
              ),
              new TagDecoderElement(
                (short)-32764,
                4
              ),
              new TagDecoderElement(
                (short)-32763,
                5
              ),
              new TagDecoderElement(
                (short)-32762,
                6
              ),
              new TagDecoderElement(
                (short)-32761,
                7
              ),
              new TagDecoderElement(
                (short)-32760,
                8
              ),
              new TagDecoderElement(
                (short)-32759,
                9
              )
            }
          ),
          new TagDecoder(
            new TagDecoderElement[] {
              new TagDecoderElement(
                (short)-32764,
                4
              ),
              new TagDecoderElement(
                (short)-32763,
                5
              ),
              new TagDecoderElement(
                (short)-32762,
                6
              ),
              new TagDecoderElement(
                (short)-32761,
                7
              ),
              new TagDecoderElement(
                (short)-32760,
                8
              ),
              new TagDecoderElement(
                (short)-32759,
                9
              )
            }
          ),
          new TagDecoder(
            new TagDecoderElement[] {
              new TagDecoderElement(
                (short)-32763,
                5
              ),
              new TagDecoderElement(
                (short)-32762,
                6
              ),
              new TagDecoderElement(
                (short)-32761,
                7
              ),
              new TagDecoderElement(
                (short)-32760,
                8
              ),
              new TagDecoderElement(
                (short)-32759,
                9
              )
            }
          ),
          new TagDecoder(
            new TagDecoderElement[] {
              new TagDecoderElement(
                (short)-32762,
                6
              ),
              new TagDecoderElement(
                (short)-32761,
                7
              ),
              new TagDecoderElement(
                (short)-32760,
                8
              ),
              new TagDecoderElement(
                (short)-32759,
                9
              )
            }
          ),
          new TagDecoder(
            new TagDecoderElement[] {
              new TagDecoderElement(
                (short)-32761,
                7
              ),
              new TagDecoderElement(
                (short)-32760,
                8
              ),
              new TagDecoderElement(
                (short)-32759,
                9
              )
            }
          ),
          new TagDecoder(
            new TagDecoderElement[] {
              new TagDecoderElement(
                (short)-32760,
                8
              ),
              new TagDecoderElement(
                (short)-32759,
                9
              )
            }
          ),
          new TagDecoder(
            new TagDecoderElement[] {
              new TagDecoderElement(
                (short)-32759,
                9
              )
            }
          )
        }
      ),
      0,
      null,
      new XTagDecoders(
        new XTagDecoder[] {
          new XSegmentedTagDecoder(
            new XTagDecoder[] {
              new XTagDecoderSegment(
                null,
                new XTagDecoderElement[] {
                  new XTagDecoderElement(
                    "version",
                    0
                  ),
                  new XTagDecoderElement(
                    "issuer",
                    3
                  ),
                  new XTagDecoderElement(
                    "issuerUID",
                    7
                  ),
                  new XTagDecoderElement(
                    "subjectUID",
                    8
                  ),
                  new XTagDecoderElement(
                    "serialNumber",
                    1
                  ),
                  new XTagDecoderElement(
                    "extensions",
                    9
                  ),
                  new XTagDecoderElement(
                    "validity",
                    4
                  ),
                  new XTagDecoderElement(
                    "subject",
                    5
                  ),
                  new XTagDecoderElement(
                    "signingAlg",
                    2
                  ),
                  new XTagDecoderElement(
                    "publicKey",
                    6
                  )
                }
              )
            }
          ),
          new XSegmentedTagDecoder(
            new XTagDecoder[] {
              new XTagDecoderSegment(
                null,
                new XTagDecoderElement[] {
                  new XTagDecoderElement(
                    "extensions",
                    9
                  ),
                  new XTagDecoderElement(
                    "issuer",
                    3
                  ),
                  new XTagDecoderElement(
                    "issuerUID",
                    7
                  ),
                  new XTagDecoderElement(
                    "publicKey",
                    6
                  ),
                  new XTagDecoderElement(
                    "serialNumber",
                    1
                  ),
                  new XTagDecoderElement(
                    "signingAlg",
                    2
                  ),
                  new XTagDecoderElement(
                    "subject",
                    5
                  ),
                  new XTagDecoderElement(
                    "subjectUID",
                    8
                  ),
                  new XTagDecoderElement(
                    "validity",
                    4
                  )
                }
              )
            }
          ),
          new XSegmentedTagDecoder(
            new XTagDecoder[] {
              new XTagDecoderSegment(
                null,
                new XTagDecoderElement[] {
                  new XTagDecoderElement(
                    "extensions",
                    9
                  ),
                  new XTagDecoderElement(
                    "issuer",
                    3
                  ),
                  new XTagDecoderElement(
                    "issuerUID",
                    7
                  ),
                  new XTagDecoderElement(
                    "publicKey",
                    6
                  ),
                  new XTagDecoderElement(
                    "signingAlg",
                    2
                  ),
                  new XTagDecoderElement(
                    "subject",
                    5
                  ),
                  new XTagDecoderElement(
                    "subjectUID",
                    8
                  ),
                  new XTagDecoderElement(
                    "validity",
                    4
                  )
                }
              )
            }
          ),
          new XSegmentedTagDecoder(
            new XTagDecoder[] {
              new XTagDecoderSegment(
                null,
                new XTagDecoderElement[] {
                  new XTagDecoderElement(
                    "extensions",
                    9
                  ),
                  new XTagDecoderElement(
                    "issuer",
                    3
                  ),
                  new XTagDecoderElement(
                    "issuerUID",
                    7
                  ),
                  new XTagDecoderElement(
                    "publicKey",
                    6
                  ),
                  new XTagDecoderElement(
                    "subject",
                    5
                  ),
                  new XTagDecoderElement(
                    "subjectUID",
                    8
                  ),
                  new XTagDecoderElement(
                    "validity",
                    4
                  )
                }
              )
            }
          ),
          new XSegmentedTagDecoder(
            new XTagDecoder[] {
              new XTagDecoderSegment(
                null,
                new XTagDecoderElement[] {
                  new XTagDecoderElement(
                    "extensions",
                    9
                  ),
                  new XTagDecoderElement(
                    "issuerUID",
                    7
                  ),
                  new XTagDecoderElement(
                    "publicKey",
                    6
                  ),
                  new XTagDecoderElement(
                    "subject",
                    5
                  ),
                  new XTagDecoderElement(
                    "subjectUID",
                    8
                  ),
                  new XTagDecoderElement(
                    "validity",
                    4
                  )
                }
              )
            }
          ),
          null,
          null,
          null,
          null,
          null
        }
      )
    );

  /**
   * Leaves all ten slots null. The array length of 10 must equal the field count in c_typeinfo,
   * because every accessor indexes the array directly. The object getters then return null, while
   * getSerialNumber throws.
   */
  public CertTemplate() {
    mComponents = new AbstractData[10];
  }

  /**
   * Wraps the primitive serial number in a new INTEGER and delegates, so this path never leaves
   * slot 1 null; passing 42, for example, stores INTEGER(42) at index 1.
   */
  public CertTemplate(Version version, long serialNumber, AlgorithmIdentifier signingAlg, Name issuer, OptionalValidity validity, Name subject, SubjectPublicKeyInfo publicKey, UniqueIdentifier issuerUID, UniqueIdentifier subjectUID, Extensions extensions) {
    this(version, new INTEGER(serialNumber), signingAlg, issuer, validity, subject, publicKey, issuerUID, subjectUID, extensions);
  }

  /**
   * Allocates the ten slots and stores each argument through its setter without copying or
   * checking it. A null argument leaves that slot null, and the caller's objects become the
   * template's own components.
   */
  public CertTemplate(Version version, INTEGER serialNumber, AlgorithmIdentifier signingAlg, Name issuer, OptionalValidity validity, Name subject, SubjectPublicKeyInfo publicKey, UniqueIdentifier issuerUID, UniqueIdentifier subjectUID, Extensions extensions) {
    mComponents = new AbstractData[10];
    // Each setter writes a different slot, so the order of these calls does not change the result.
    setVersion(version);
    setSerialNumber(serialNumber);
    setSigningAlg(signingAlg);
    setIssuer(issuer);
    setValidity(validity);
    setSubject(subject);
    setPublicKey(publicKey);
    setIssuerUID(issuerUID);
    setSubjectUID(subjectUID);
    setExtensions(extensions);
  }

  /**
   * Returns the same shared metadata object as getTypeInfo, but can be called without an instance.
   */
  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  /**
   * The indexes here match the decoder tables in c_typeinfo. The tag decoder at position k lists
   * the tags of fields k through 9; position 3, for example, holds the seven tags -32765 to -32759
   * for issuer through extensions. The name decoders at positions 0 to 4 likewise drop the names
   * of earlier fields, and positions 5 to 9 are null.
   */
  public AbstractData createInstance(int fieldIndex) {
    switch(fieldIndex) {
      case 0:
        return new Version();
      case 1:
        return new INTEGER();
      case 2:
        return new AlgorithmIdentifier();
      // Indexes 3 and 5 both yield a Name, and indexes 7 and 8 both yield a UniqueIdentifier. The
      // returned class alone cannot tell issuer from subject; only the index does.
      case 3:
        return new Name();
      case 4:
        return new OptionalValidity();
      case 5:
        return new Name();
      case 6:
        return new SubjectPublicKeyInfo();
      case 7:
        return new UniqueIdentifier();
      case 8:
        return new UniqueIdentifier();
      case 9:
        return new Extensions();
      // Any index outside 0 to 9, such as 10 or -1, throws InternalError instead of returning
      // null.
      default:
        throw new InternalError("AbstractCollection.createInstance()");
    }
  }

  /**
   * Marks slot 9 absent through the inherited setComponentAbsent. Each delete method below does
   * the same for its own slot, so renumbering a field means changing its delete, has, get and set
   * methods together.
   */
  public void deleteExtensions() {
    setComponentAbsent(9);
  }

  /**
   * Clears the issuer Name in slot 3; the subject Name in slot 5 is left untouched.
   */
  public void deleteIssuer() {
    setComponentAbsent(3);
  }

  /**
   * Slot 7 is the issuer's UniqueIdentifier; the subject's is in slot 8 and is cleared by
   * deleteSubjectUID.
   */
  public void deleteIssuerUID() {
    setComponentAbsent(7);
  }

  public void deletePublicKey() {
    setComponentAbsent(6);
  }

  /**
   * Clears slot 1. Check hasSerialNumber before calling getSerialNumber afterwards, because that
   * getter dereferences the slot.
   */
  public void deleteSerialNumber() {
    setComponentAbsent(1);
  }

  public void deleteSigningAlg() {
    setComponentAbsent(2);
  }

  public void deleteSubject() {
    setComponentAbsent(5);
  }

  public void deleteSubjectUID() {
    setComponentAbsent(8);
  }

  public void deleteValidity() {
    setComponentAbsent(4);
  }

  public void deleteVersion() {
    setComponentAbsent(0);
  }

  /**
   * Returns the stored object itself, not a copy, so changes made to it alter this template. The
   * other object getters behave the same way for their slots.
   */
  public Extensions getExtensions() {
    return (Extensions)mComponents[9];
  }

  public Name getIssuer() {
    return (Name)mComponents[3];
  }

  public UniqueIdentifier getIssuerUID() {
    return (UniqueIdentifier)mComponents[7];
  }

  public SubjectPublicKeyInfo getPublicKey() {
    return (SubjectPublicKeyInfo)mComponents[6];
  }

  /**
   * Unlike the other getters, this one unwraps the INTEGER in slot 1 through longValue. It throws
   * NullPointerException when the slot is null, for example after the no-argument constructor with
   * no setSerialNumber call.
   */
  public long getSerialNumber() {
    return ((INTEGER)mComponents[1]).longValue();
  }

  public AlgorithmIdentifier getSigningAlg() {
    return (AlgorithmIdentifier)mComponents[2];
  }

  public Name getSubject() {
    return (Name)mComponents[5];
  }

  public UniqueIdentifier getSubjectUID() {
    return (UniqueIdentifier)mComponents[8];
  }

  /**
   * Per-instance access to the same static c_typeinfo, so every CertTemplate reports identical
   * metadata.
   */
  public TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  public OptionalValidity getValidity() {
    return (OptionalValidity)mComponents[4];
  }

  public Version getVersion() {
    return (Version)mComponents[0];
  }

  /**
   * Presence of slot 9 is decided by the inherited componentIsPresent. Each has method below asks
   * the same question for its own slot index.
   */
  public boolean hasExtensions() {
    return super.componentIsPresent(9);
  }

  public boolean hasIssuer() {
    return super.componentIsPresent(3);
  }

  public boolean hasIssuerUID() {
    return super.componentIsPresent(7);
  }

  public boolean hasPublicKey() {
    return super.componentIsPresent(6);
  }

  public boolean hasSerialNumber() {
    return super.componentIsPresent(1);
  }

  public boolean hasSigningAlg() {
    return super.componentIsPresent(2);
  }

  public boolean hasSubject() {
    return super.componentIsPresent(5);
  }

  public boolean hasSubjectUID() {
    return super.componentIsPresent(8);
  }

  public boolean hasValidity() {
    return super.componentIsPresent(4);
  }

  public boolean hasVersion() {
    return super.componentIsPresent(0);
  }

  /**
   * Fills every slot with a new empty object of the class createInstance returns for that index,
   * replacing whatever was stored. A serial number set earlier, for example, is lost, and slot 1
   * then holds a fresh INTEGER.
   */
  public void initComponents() {
    super.mComponents[0] = new Version();
    super.mComponents[1] = new INTEGER();
    super.mComponents[2] = new AlgorithmIdentifier();
    super.mComponents[3] = new Name();
    super.mComponents[4] = new OptionalValidity();
    super.mComponents[5] = new Name();
    super.mComponents[6] = new SubjectPublicKeyInfo();
    super.mComponents[7] = new UniqueIdentifier();
    super.mComponents[8] = new UniqueIdentifier();
    super.mComponents[9] = new Extensions();
  }

  /**
   * Stores the reference directly in slot 9 without copying it; null is accepted and simply leaves
   * the slot empty.
   */
  public void setExtensions(Extensions value) {
    mComponents[9] = value;
  }

  /**
   * Writes slot 3, while setSubject writes slot 5, so swapping the two calls swaps issuer and
   * subject.
   */
  public void setIssuer(Name value) {
    mComponents[3] = value;
  }

  /**
   * Writes slot 7; setSubjectUID takes the same type but writes slot 8.
   */
  public void setIssuerUID(UniqueIdentifier value) {
    mComponents[7] = value;
  }

  public void setPublicKey(SubjectPublicKeyInfo value) {
    mComponents[6] = value;
  }

  /**
   * Wraps the value in a new INTEGER on each call, so the stored object is not shared with the
   * caller; setSerialNumber(7L), for example, stores INTEGER(7).
   */
  public void setSerialNumber(long value) {
    setSerialNumber(new INTEGER(value));
  }

  /**
   * Stores the given INTEGER itself in slot 1, shared with the caller. A null here makes
   * getSerialNumber throw.
   */
  public void setSerialNumber(INTEGER value) {
    mComponents[1] = value;
  }

  public void setSigningAlg(AlgorithmIdentifier value) {
    mComponents[2] = value;
  }

  public void setSubject(Name value) {
    mComponents[5] = value;
  }

  public void setSubjectUID(UniqueIdentifier value) {
    mComponents[8] = value;
  }

  /**
   * Slot 4 takes an OptionalValidity, whose field layout c_typeinfo only names by QName.
   */
  public void setValidity(OptionalValidity value) {
    mComponents[4] = value;
  }

  /**
   * Slot 0 holds a Version; its metadata names the values v1, v2 and v3 as 0, 1 and 2.
   */
  public void setVersion(Version value) {
    mComponents[0] = value;
  }
}
