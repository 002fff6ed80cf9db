package com.telrenex.asn1comp.pkixcrmf_2005;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.ContainerInfo;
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

/**
This class provides storage for a ASN.1 SEQUENCE data structure.
<pre>
PrivateKeyInfo ::= SEQUENCE
  {
    version INTEGER,
    privateKeyAlgorithm AlgorithmIdentifier,
    privateKey OCTET STRING,
    attributes [0] IMPLICIT Attributes OPTIONAL
  }
</pre>
 **/
public class PrivateKeyInfo extends Sequence
{
  /**
   * Stores the INTEGER object itself, so later changes to that object show through getVersion.
   */
  public void setVersion(INTEGER value)
  {
    mComponents[0] = value;
  }

  /**
    Accesses the component value version.<br>
    The syntax of component version is:<br>
    INTEGER.<br>
    <br>
    @return	the <i>long</i> value of the component
    **/
  public long getVersion()
  {
    // Throws NullPointerException when version was never set, because the null slot is
    // dereferenced.
    return ((INTEGER) mComponents[0]).longValue();
  }

  /**
    Modifies the component at position version with the specified value.<br>
    The syntax of component version is:<br>
    INTEGER.<br>
    <br>
    @param	value	the value to set the component to
    **/
  public void setVersion(long value)
  {
    // Wraps the long in a new INTEGER on every call, so the slot never shares an object with the
    // caller.
    setVersion(new INTEGER(value));
  }

  /**
    Accesses the component at position privateKeyAlgorithm.<br>
    The syntax of component privateKeyAlgorithm is:<br>
    AlgorithmIdentifier.<br>
    **/
  public AlgorithmIdentifier getPrivateKeyAlgorithm()
  {
    return (AlgorithmIdentifier) mComponents[1];
  }
  public void setPrivateKeyAlgorithm(AlgorithmIdentifier value)
  {
    mComponents[1] = value;
  }

  /**
    Accesses the component at position privateKey.<br>
    The syntax of component privateKey is:<br>
    OCTET STRING.<br>
    <br>
    @see com.obvivia.asn1.OctetString
    **/
  public OctetString getPrivateKey()
  {
    return (OctetString) mComponents[2];
  }
  public void setPrivateKey(OctetString value)
  {
    mComponents[2] = value;
  }

  /**
    Accesses the component at position attributes.<br>
    The syntax of component attributes is:<br>
    [0] IMPLICIT Attributes.<br>
    **/
  public Attributes getAttributes()
  {
    return (Attributes) mComponents[3];
  }

  /**
    Check if the element is present in the encoded data.
  @return true if the element is present
 **/
  public boolean hasAttributes()
  {
    // Only attributes, slot 3, has presence and delete methods. Slots 0 to 2 have none.
    return componentIsPresent(3);
  }

  /**
    Flags the component at position attributes as absent.
 **/
  public void deleteAttributes()
  {
    setComponentAbsent(3);
  }
  public void setAttributes(Attributes value)
  {
    mComponents[3] = value;
  }

  /**
    Constructor. Creates a PrivateKeyInfo message that contains no values.
   **/
  public PrivateKeyInfo()
  {
    // Four slots, one per field, including the optional attributes. All are null until set.
    mComponents = new AbstractData[4];
  }

  /**
    Constructor. Creates a PrivateKeyInfo message that has the specified values.
   **/
  public PrivateKeyInfo(long version, AlgorithmIdentifier privateKeyAlgorithm, OctetString privateKey)
  {
    // attributes stays null here. The other three slots take the arguments unchecked.
    mComponents = new AbstractData[4];
    setVersion(version);
    setPrivateKeyAlgorithm(privateKeyAlgorithm);
    setPrivateKey(privateKey);
  }

  /**
    Constructor. Creates a PrivateKeyInfo message that has the specified values.
    **/
  public PrivateKeyInfo(INTEGER version, AlgorithmIdentifier privateKeyAlgorithm, OctetString privateKey, Attributes attributes)
  {
    // This is the only constructor taking an INTEGER version. The long form below delegates here
    // after wrapping.
    mComponents = new AbstractData[4];
    setVersion(version);
    setPrivateKeyAlgorithm(privateKeyAlgorithm);
    setPrivateKey(privateKey);
    setAttributes(attributes);
  }

  /**
    Constructor. Creates a PrivateKeyInfo message that has the specified values.
    @param  version long format of version
    **/
  public PrivateKeyInfo(long version, AlgorithmIdentifier privateKeyAlgorithm, OctetString privateKey, Attributes attributes)
  {
    this(new INTEGER(version), privateKeyAlgorithm, privateKey, attributes);
  }

  /**
   * Positions follow the field table and decoders in c_typeinfo: 0 version on tag 2, 1 algorithm
   * on tag 16, 2 key on tag 4, 3 attributes on tag -32768. Any other index throws InternalError.
   */
  public AbstractData createInstance(int i)
  {
    switch(i)
    {
      case 0:
        return new INTEGER();
      case 1:
        return new AlgorithmIdentifier();
      case 2:
        return new OctetString();
      case 3:
        return new Attributes();
      default:
        throw new InternalError("AbstractCollection.createInstance()");
    }
  }

  /**
    This method provides information about this SEQUENCE structure.
    @return
  <br>The compound-type encoding information structure
  for this SEQUENCE object
  **/
  public static TypeInfo getStaticTypeInfo()
  {
    return c_typeinfo;
  }
  public TypeInfo getTypeInfo()
  {
    return c_typeinfo;
  }
  public void initComponents()
  {
    mComponents[0] = new INTEGER();
    mComponents[1] = new AlgorithmIdentifier();
    mComponents[2] = new OctetString();
    // Also fills optional slot 3 with an empty Attributes, replacing earlier content.
    mComponents[3] = new Attributes();
  }

  /**
   * Decoders are listed in field order, one tag each. Attributes is entered only on tag -32768,
   * which stands for the [0] of the definition above.
   */
  public static final SequenceInfo c_typeinfo =
  new SequenceInfo(
    new Tags(
    new short[] {
      16,
    },
    new XTags(
      0,
      null,
      "PrivateKeyInfo",
      null)
  ),
  new QName("com.telrenex.asn1comp.pkixcrmf_2005", "PrivateKeyInfo"),
  new QName("PKIXCRMF-2005", "PrivateKeyInfo"),
  18,
  null,
    new Fields(new SequenceFieldInfo [] {
    new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "INTEGER")),
      "version", 0 , 2, null),
    new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")),
      "privateKeyAlgorithm", 1 , 2, null),
    new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "OctetString")),
      "privateKey", 2 , 2, null),
    new SequenceFieldInfo(new TypeInfoRef(new ContainerInfo (
    new Tags(
      new short[] {
        -32768
      },
      new XTags(
        0,
        null,
        "Attributes",
        null)
     ),
    new QName("com.telrenex.asn1comp.pkixcrmf_2005", "Attributes"),
    new QName("PKIXCRMF-2005", "Attributes"),
    18,
    null, null,
    new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "Attribute_1")))),
      "attributes", 3 , 3, null),
    })
  , 0, 
  new TagDecoders(new TagDecoder[] { 
  new TagDecoder(new TagDecoderElement[] {
  new TagDecoderElement((short) 2, 0)
  } ),
  new TagDecoder(new TagDecoderElement[] {
  new TagDecoderElement((short) 16, 1)
  } ),
  new TagDecoder(new TagDecoderElement[] {
  new TagDecoderElement((short) 4, 2)
  } ),
  new TagDecoder(new TagDecoderElement[] {
  new TagDecoderElement((short)-32768 , 3)
  } )
  }) , 0, null, null
);
}
