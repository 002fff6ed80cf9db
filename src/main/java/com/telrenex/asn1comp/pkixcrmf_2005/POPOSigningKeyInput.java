/*
 * Holds the two components of a PKIX CRMF POPOSigningKeyInput SEQUENCE in a two-slot mComponents
 * array: slot 0 is authInfo, slot 1 is publicKey. The encoding runtime reads the static c_typeinfo
 * to map each field position and incoming tag to a slot, and calls createInstance with that
 * position to get an empty object to decode into. The nested AuthInfo CHOICE keeps one chosen
 * value plus a flag that selects either a PKMACValue or a GeneralName sender.
 */
package com.telrenex.asn1comp.pkixcrmf_2005;

import com.telrenex.asn1comp.pkix1explicit88.SubjectPublicKeyInfo;
import com.telrenex.asn1comp.pkix1implicit88.GeneralName;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XSegmentedTagDecoder;
import com.obvivia.metadata.XTagDecoder;
import com.obvivia.metadata.XTagDecoderElement;
import com.obvivia.metadata.XTagDecoderSegment;
import com.obvivia.metadata.XTags;

/**
 * This class provides storage for a ASN.1 SEQUENCE data structure.
 */
public class POPOSigningKeyInput extends Sequence
{
  /**
    Accesses the component at position authInfo.<br>
    The syntax of component authInfo is:<br>
    AuthInfo.<br>
    **/
  public AuthInfo getAuthInfo()
  {
    // Slot 0 holds whatever setAuthInfo, initComponents or decoding put there; after the
    // no-argument constructor alone it is null.
    return (AuthInfo) mComponents[0];
  }
  public void setAuthInfo(AuthInfo value)
  {
    mComponents[0] = value;
  }

  /**
    Accesses the component at position publicKey.<br>
    The syntax of component publicKey is:<br>
    SubjectPublicKeyInfo.<br>
    **/
  public SubjectPublicKeyInfo getPublicKey()
  {
    // Returns null until slot 1 is assigned by the setter, initComponents or decoding.
    return (SubjectPublicKeyInfo) mComponents[1];
  }
  public void setPublicKey(SubjectPublicKeyInfo value)
  {
    mComponents[1] = value;
  }

  /**
    Constructor. Creates a POPOSigningKeyInput message that contains no values.
    **/
  public POPOSigningKeyInput()
  {
    // The array length matches the two fields in c_typeinfo, and both slots start as null.
    mComponents = new AbstractData[2];
  }

  /**
    Constructor. Creates a POPOSigningKeyInput message that has the specified values.
    **/
  public POPOSigningKeyInput(AuthInfo authInfo, SubjectPublicKeyInfo publicKey)
  {
    mComponents = new AbstractData[2];
    // The arguments are stored as given with no null check, so a null argument leaves that slot
    // empty.
    setAuthInfo(authInfo);
    setPublicKey(publicKey);
  }

  public AbstractData createInstance(int i)
  {
    // The index is the field position used in c_typeinfo, so 0 yields an AuthInfo and 1 a
    // SubjectPublicKeyInfo; any other value throws InternalError.
    switch(i)
    {
      case 0:
        return new AuthInfo();
      case 1:
        return new SubjectPublicKeyInfo();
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
    // Every instance shares the single static c_typeinfo.
    return c_typeinfo;
  }
  public TypeInfo getTypeInfo()
  {
    return c_typeinfo;
  }
  public void initComponents()
  {
    // Overwrites both slots with fresh empty objects and discards any values set before.
    mComponents[0] = new AuthInfo();
    mComponents[1] = new SubjectPublicKeyInfo();
  }

  /**
   * Tag 16 is the universal SEQUENCE tag. Each field names its type by a QName that the runtime
   * resolves. The first tag decoder lets position 0 accept either tag code that AuthInfo's own
   * decoder knows (-32768 or 16). The second lets position 1 accept only 16. For example, if the
   * first element arrives with tag 16, it is decoded as an authInfo holding publicKeyMAC, and the
   * next element with tag 16 becomes publicKey.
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
      "POPOSigningKeyInput",
      null)
  ),
  new QName("com.telrenex.asn1comp.pkixcrmf_2005", "POPOSigningKeyInput"),
  new QName("PKIXCRMF-2005", "POPOSigningKeyInput"),
  18,
  null,
    new Fields(new SequenceFieldInfo [] {
    new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcrmf_2005", "POPOSigningKeyInput$AuthInfo")),
      "authInfo", 0 , 2, null),
    new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "SubjectPublicKeyInfo")),
      "publicKey", 1 , 2, null),
    })
  , 0, 
  new TagDecoders(new TagDecoder[] { 
  new TagDecoder(new TagDecoderElement[] {
  new TagDecoderElement((short)-32768 , 0),
  new TagDecoderElement((short) 16 , 0)
  } ),
  new TagDecoder(new TagDecoderElement[] {
  new TagDecoderElement((short) 16, 1)
  } )
  }) , 0, null, null
);

  //// Begin child classes

  /**
  This class provides storage for a ASN.1 CHOICE data structure.
 */
public static class AuthInfo extends Choice
{
  /**
   * The CHOICE carries no tag of its own, so the decoder matches the tag of the chosen alternative
   * directly. Code -32768 maps to field 1 (sender) and 16 maps to field 0 (publicKeyMAC). The
   * sender field embeds GeneralName metadata under tag -32768, with nine tag codes and a table
   * from alternative names to positions.
   */
  public static final ChoiceInfo c_typeinfo =
  new ChoiceInfo(
    new Tags(
     null,            new XTags(
      0,
      null,
      "CHOICE",
      null)     ),
    new QName("com.telrenex.asn1comp.pkixcrmf_2005", "POPOSigningKeyInput$AuthInfo"),
    new QName("builtin", "CHOICE"),
    18,
    null,
    new Fields(
      new FieldInfo [] {
        new FieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcrmf_2005", "PKMACValue")), "publicKeyMAC", 0, 2),
        new FieldInfo(new TypeInfoRef(                  new ChoiceInfo(
                  new Tags(
                    new short[] {
                      -32768,
                    },
                    new XTags(
                      0,
                      null,
                      "GeneralName",
                      null)
                  ),
                  new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName"),
                  new QName("PKIX1Implicit88", "GeneralName"),
                  18,
                  null,
                  new FieldsRef(
                  new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName")),
                  0,
                    new TagDecoder(
                      new TagDecoderElement[] {
                        new TagDecoderElement((short)-32768, 0),
                        new TagDecoderElement((short)-32767, 1),
                        new TagDecoderElement((short)-32766, 2),
                        new TagDecoderElement((short)-32765, 3),
                        new TagDecoderElement((short)-32764, 4),
                        new TagDecoderElement((short)-32763, 5),
                        new TagDecoderElement((short)-32762, 6),
                        new TagDecoderElement((short)-32761, 7),
                        new TagDecoderElement((short)-32760, 8),
                      }
                    ),
                    new XSegmentedTagDecoder(
                      new XTagDecoder[] { 
                        new XTagDecoderSegment(
                          null, 
                          new XTagDecoderElement[] {
                            new XTagDecoderElement("dNSName", 2),
                            new XTagDecoderElement("directoryName", 4),
                            new XTagDecoderElement("ediPartyName", 5),
                            new XTagDecoderElement("iPAddress", 7),
                            new XTagDecoderElement("otherName", 0),
                            new XTagDecoderElement("registeredID", 8),
                            new XTagDecoderElement("rfc822Name", 1),
                            new XTagDecoderElement("uniformResourceIdentifier", 6),
                            new XTagDecoderElement("x400Address", 3),
                          }
                        ),
                      }
                    )) ), "sender", 1, 2),
      })
  , 0,
  new TagDecoder(
      new TagDecoderElement[] {
        new TagDecoderElement((short)-32768, 1),
        new TagDecoderElement((short) 16, 0),
      }
    ),
 null);
  public static TypeInfo getStaticTypeInfo()
  {
    return c_typeinfo;
  }
  public TypeInfo getTypeInfo()
  {
    return c_typeinfo;
  }
  /**
   * The argument is a chosen-flag value, not a field position, so 1 builds a PKMACValue and 2 a
   * GeneralName; anything else throws InternalError.
   */
  public AbstractData createInstance(int i)
  {
    switch(i)
    {
        case publicKeyMAC_chosen:
          return new PKMACValue();
        case sender_chosen:
          return new GeneralName();
      default:
        throw new InternalError("Choice.createInstance()");
    }
  }
  /**
   * Flags run one above the field positions in c_typeinfo, so flag 1 pairs with field 0 and flag 2
   * with field 1.
   */
  static public final int publicKeyMAC_chosen = 1;
  static public final int sender_chosen = 2;

  /**
    Creates a Choice-like AuthInfo without initializing it to any content.
    **/
  public AuthInfo()
  {
  }

  /**
   * Returns a new choice with publicKeyMAC already selected.
   */
  public static AuthInfo createAuthInfoWithPublicKeyMAC(PKMACValue content)
  {
    AuthInfo ret = new AuthInfo();
    ret.setPublicKeyMAC(content);
    return ret;
  }
  public static AuthInfo createAuthInfoWithSender(GeneralName content)
  {
    AuthInfo ret = new AuthInfo();
    ret.setSender(content);
    return ret;
  }
  public boolean hasPublicKeyMAC()
  {
    // The literal 1 equals publicKeyMAC_chosen.
    return (((Choice) this).getChosenFlag() == 1);
  }
  /**
   * The value and the flag are set together, so this replaces any sender previously chosen.
   */
  public void setPublicKeyMAC(PKMACValue value)
  {
    ((Choice) this).setChosenValue(value);
    ((Choice) this).setChosenFlag(1);
  }
  public boolean hasSender()
  {
    // The literal 2 equals sender_chosen.
    return (((Choice) this).getChosenFlag() == 2);
  }
  /**
   * Selecting sender replaces any publicKeyMAC previously held, because a choice keeps only one
   * value.
   */
  public void setSender(GeneralName value)
  {
    ((Choice) this).setChosenValue(value);
    ((Choice) this).setChosenFlag(2);
  }
}
//// End child classes
}
