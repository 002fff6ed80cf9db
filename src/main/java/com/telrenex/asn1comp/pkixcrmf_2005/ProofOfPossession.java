package com.telrenex.asn1comp.pkixcrmf_2005;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.Null;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

/**
This class provides storage for a ASN.1 CHOICE data structure.
<pre>
ProofOfPossession ::= CHOICE {
  raVerified        [0] NULL,
  signature         [1] POPOSigningKey,
  keyEncipherment   [2] POPOPrivKey,
  keyAgreement      [3] POPOPrivKey }
</pre>
 **/
public class ProofOfPossession extends Choice
{
  /**
    Assigns a value to the component named keyEncipherment.<br>
    The syntax of component keyEncipherment is:<br>
    [2] POPOPrivKey.<br>
    <br>
    @param	value	the POPOPrivKey value to assign to the component
    **/
  public static ProofOfPossession createProofOfPossessionWithKeyEncipherment(POPOPrivKey value)
  {
    // Value and flag are set together, so the result already reports hasKeyEncipherment.
    ProofOfPossession ret = new ProofOfPossession();
    ret.setKeyEncipherment(value);
    return ret;
  }

  /**
    Check if the component named keyEncipherment has been assigned a value.
    @return true if the component named keyEncipherment has been assigned a value
    **/
  public boolean hasKeyEncipherment()
  {
    // Flag 3 means keyEncipherment, whose ASN.1 tag is [2]. Flags run one above both the field
    // position and the tag number.
    return (((Choice) this).getChosenFlag() == 3);
  }

  /**
    Assigns a value to the component named keyEncipherment.<br>
    The syntax of component keyEncipherment is:<br>
    [2] POPOPrivKey.<br>
    <br>
    @param	value	the POPOPrivKey value to assign to the component
    **/
  public void setKeyEncipherment(POPOPrivKey value)
  {
    ((Choice) this).setChosenValue(value);
    ((Choice) this).setChosenFlag(3);
  }

  /**
    Assigns a value to the component named keyAgreement.<br>
    The syntax of component keyAgreement is:<br>
    [3] POPOPrivKey.<br>
    <br>
    @param	value	the POPOPrivKey value to assign to the component
    **/
  public static ProofOfPossession createProofOfPossessionWithKeyAgreement(POPOPrivKey value)
  {
    ProofOfPossession ret = new ProofOfPossession();
    ret.setKeyAgreement(value);
    return ret;
  }

  /**
    Check if the component named keyAgreement has been assigned a value.
    @return true if the component named keyAgreement has been assigned a value
    **/
  public boolean hasKeyAgreement()
  {
    // keyEncipherment and keyAgreement hold the same POPOPrivKey type. Only this flag, 4 against
    // 3, tells them apart and selects tag [3] over [2].
    return (((Choice) this).getChosenFlag() == 4);
  }

  /**
    Assigns a value to the component named keyAgreement.<br>
    The syntax of component keyAgreement is:<br>
    [3] POPOPrivKey.<br>
    <br>
    @param	value	the POPOPrivKey value to assign to the component
    **/
  public void setKeyAgreement(POPOPrivKey value)
  {
    ((Choice) this).setChosenValue(value);
    ((Choice) this).setChosenFlag(4);
  }

  /**
    Assigns a value to the component named raVerified.<br>
    The syntax of component raVerified is:<br>
    [0] NULL.<br>
    <br>
    @param	value	the Null value to assign to the component
    **/
  public static ProofOfPossession createProofOfPossessionWithRaVerified(Null value)
  {
    ProofOfPossession ret = new ProofOfPossession();
    ret.setRaVerified(value);
    return ret;
  }

  /**
    Check if the component named raVerified has been assigned a value.
    @return true if the component named raVerified has been assigned a value
    **/
  public boolean hasRaVerified()
  {
    // raVerified carries only a NULL value, so the flag alone records that this alternative was
    // chosen.
    return (((Choice) this).getChosenFlag() == 1);
  }

  /**
    Assigns a value to the component named raVerified.<br>
    The syntax of component raVerified is:<br>
    [0] NULL.<br>
    <br>
    @param	value	the Null value to assign to the component
    **/
  public void setRaVerified(Null value)
  {
    ((Choice) this).setChosenValue(value);
    ((Choice) this).setChosenFlag(1);
  }

  /**
    Assigns a value to the component named signature.<br>
    The syntax of component signature is:<br>
    [1] POPOSigningKey.<br>
    <br>
    @param	value	the POPOSigningKey value to assign to the component
    **/
  public static ProofOfPossession createProofOfPossessionWithSignature(POPOSigningKey value)
  {
    // A null argument is stored as is. Only the flag marks signature as chosen.
    ProofOfPossession ret = new ProofOfPossession();
    ret.setSignature(value);
    return ret;
  }

  /**
    Check if the component named signature has been assigned a value.
    @return true if the component named signature has been assigned a value
    **/
  public boolean hasSignature()
  {
    return (((Choice) this).getChosenFlag() == 2);
  }

  /**
    Assigns a value to the component named signature.<br>
    The syntax of component signature is:<br>
    [1] POPOSigningKey.<br>
    <br>
    @param	value	the POPOSigningKey value to assign to the component
    **/
  public void setSignature(POPOSigningKey value)
  {
    ((Choice) this).setChosenValue(value);
    ((Choice) this).setChosenFlag(2);
  }

  /**
    Constructor. Creates a Choice-like ProofOfPossession without initializing it to any content.
    **/
  public ProofOfPossession()
  {
  }

  /**
   * Switches on chosen flags 1 to 4. Flags 3 and 4 both create a POPOPrivKey, and the flag decides
   * which alternative it belongs to. Any other value throws InternalError.
   */
  public AbstractData createInstance(int i)
  {
    switch(i)
    {
        case raVerified_chosen:
          return new Null();
        case signature_chosen:
          return new POPOSigningKey();
        case keyEncipherment_chosen:
          return new POPOPrivKey();
        case keyAgreement_chosen:
          return new POPOPrivKey();
      default:
        throw new InternalError("Choice.createInstance()");
    }
  }

  /**
    This method provides information about this CHOICE structure.
    @return
  <br>The compound-type encoding information structure
  for this CHOICE object
  **/
  public static TypeInfo getStaticTypeInfo()
  {
    return c_typeinfo;
  }
  public TypeInfo getTypeInfo()
  {
    return c_typeinfo;
  }
  /**
   * Each flag is the field position plus one and the tag number plus one. For example, signature
   * is field 1, tag [1], flag 2. The has and set methods use literals rather than these constants,
   * so all must change together.
   */
  static public final int raVerified_chosen = 1;
  static public final int signature_chosen = 2;
  static public final int keyEncipherment_chosen = 3;
  static public final int keyAgreement_chosen = 4;

  /**
   * Each alternative carries its own outer tag, -32768 to -32765 for [0] to [3] in the definition
   * above. The closing decoder maps those tags to fields 0 to 3. The two POPOPrivKey entries
   * differ only in that outer tag.
   */
  public static final ChoiceInfo c_typeinfo =
  new ChoiceInfo(
    new Tags(
     null,            new XTags(
      0,
      null,
      "ProofOfPossession",
      null)     ),
    new QName("com.telrenex.asn1comp.pkixcrmf_2005", "ProofOfPossession"),
    new QName("PKIXCRMF-2005", "ProofOfPossession"),
    18,
    null,
    new Fields(
      new FieldInfo [] {
        new FieldInfo(new TypeInfoRef(                  new TypeInfo(
                  new Tags(
                    new short[] {
                      -32768,
                    },
                    new XTags(
                      0,
                      null,
                      "NULL",
                      null)
                  ),
                  new QName("com.obvivia.asn1", "Null"),
                  new QName("builtin", "NULL"),
                  18,
                  null)), "raVerified", 0, 2),
        new FieldInfo(new TypeInfoRef(                  new SequenceInfo(
                  new Tags(
                    new short[] {
                      -32767,
                    },
                    new XTags(
                      0,
                      null,
                      "POPOSigningKey",
                      null)
                  ),
                  new QName("com.telrenex.asn1comp.pkixcrmf_2005", "POPOSigningKey"),
                  new QName("PKIXCRMF-2005", "POPOSigningKey"),
                  18,
                  null,
                  new FieldsRef(
                  new QName("com.telrenex.asn1comp.pkixcrmf_2005", "POPOSigningKey")),
                  0,
                  new TagDecodersRef(
                              new QName("com.telrenex.asn1comp.pkixcrmf_2005", "POPOSigningKey")), 0, null, null)), "signature", 1, 2),
        new FieldInfo(new TypeInfoRef(                  new ChoiceInfo(
                  new Tags(
                    new short[] {
                      -32766,
                    },
                    new XTags(
                      0,
                      null,
                      "POPOPrivKey",
                      null)
                  ),
                  new QName("com.telrenex.asn1comp.pkixcrmf_2005", "POPOPrivKey"),
                  new QName("PKIXCRMF-2005", "POPOPrivKey"),
                  18,
                  null,
                  new FieldsRef(
                  new QName("com.telrenex.asn1comp.pkixcrmf_2005", "POPOPrivKey")),
                  0,
                    new TagDecoder(
                      new TagDecoderElement[] {
                        new TagDecoderElement((short)-32768, 0),
                        new TagDecoderElement((short)-32767, 1),
                        new TagDecoderElement((short)-32766, 2),
                        new TagDecoderElement((short)-32765, 3),
                        new TagDecoderElement((short)-32764, 4),
                      }
                    ),
 null)), "keyEncipherment", 2, 2),
        new FieldInfo(new TypeInfoRef(                  new ChoiceInfo(
                  new Tags(
                    new short[] {
                      -32765,
                    },
                    new XTags(
                      0,
                      null,
                      "POPOPrivKey",
                      null)
                  ),
                  new QName("com.telrenex.asn1comp.pkixcrmf_2005", "POPOPrivKey"),
                  new QName("PKIXCRMF-2005", "POPOPrivKey"),
                  18,
                  null,
                  new FieldsRef(
                  new QName("com.telrenex.asn1comp.pkixcrmf_2005", "POPOPrivKey")),
                  0,
                    new TagDecoder(
                      new TagDecoderElement[] {
                        new TagDecoderElement((short)-32768, 0),
                        new TagDecoderElement((short)-32767, 1),
                        new TagDecoderElement((short)-32766, 2),
                        new TagDecoderElement((short)-32765, 3),
                        new TagDecoderElement((short)-32764, 4),
                      }
                    ),
 null)), "keyAgreement", 3, 2),
      })
  , 0,
  new TagDecoder(
      new TagDecoderElement[] {
        new TagDecoderElement((short)-32768, 0),
        new TagDecoderElement((short)-32767, 1),
        new TagDecoderElement((short)-32766, 2),
        new TagDecoderElement((short)-32765, 3),
      }
    ),
 null);
}
