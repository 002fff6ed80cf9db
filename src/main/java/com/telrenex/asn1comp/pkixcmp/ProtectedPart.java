/*
 * Pairs a header and a body as the two positional components of a sequence: slot 0 holds a
 * PKIHeader and slot 1 a PKIBody. Both constructors size the array to two; the two-argument one
 * fills both slots, while the empty one leaves them for initComponents or the setters.
 * createInstance lets the base library build empty components by index. c_typeinfo holds the field
 * list and the tag decoders, with one entry for the header and a run of consecutive tag values
 * that all select the body. isPDU reports true.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Sequence;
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

// <pre>ProtectedPart :
// [UNIVERSAL 16]
// IMPLICIT SEQUENCE
//       {header  [UNIVERSAL 16] 
//       IMPLICIT PKIHeader,body  [0x0000] 
//       IMPLICIT PKIBody  
//                        }</pre>
public class ProtectedPart extends Sequence {
  /**
   * Access Methods
   */
  
  // Constructors
  
  public ProtectedPart () {
    // Both slots start null, so getHeader and getBody return null until a value is set.
    mComponents = new AbstractData[2];
  }

  public ProtectedPart(PKIHeader initHeader, PKIBody initBody) {
    mComponents = new AbstractData[2];
    // The order of these two calls does not matter, since each setter writes its own fixed slot.
    setHeader(initHeader);
    setBody(initBody);
  }

  // Getter/Setter Methods

  public PKIHeader getHeader() {
    // Returns the stored reference, so changes made to the returned header show in this object.
    return((PKIHeader)mComponents[0]); 
  }

  public void setHeader(PKIHeader newValue) {
    mComponents[0] = newValue;
  }

  public PKIBody getBody() {
    return((PKIBody)mComponents[1]); 
  }

  public void setBody(PKIBody newValue) {
    mComponents[1] = newValue;
  }

  // Component Initialization

  public void initComponents() {
    mComponents[0] = new PKIHeader();
    // Overwrites both slots with fresh empty objects, discarding any header or body set earlier.
    mComponents[1] = new PKIBody();
  }
 
  // Create Instances

  public AbstractData createInstance(int index) {
    // Index 0 is the header and index 1 the body, matching the field order in c_typeinfo; index 2
    // or higher throws InternalError.
    switch (index) {
      case 0:  
        return(new PKIHeader());

      case 1:  
        return(new PKIBody());

      default:
        throw new InternalError("AbstractCollection.createInstance()");
    }
  }
  
  // Metadata
  
  public static final SequenceInfo c_typeinfo = new SequenceInfo(
    new Tags(new short[]{16}, new XTags(0, null, "ProtectedPart", null)),
    new QName("com.telrenex.asn1comp.pkixcmp", "ProtectedPart"),
    new QName("PKIXCMP", "ProtectedPart"), 18, null, new Fields(new SequenceFieldInfo[]{new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "PKIHeader")), "header", 0, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "PKIBody")), "body", 1, 2, null)}), 0, new TagDecoders(new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)16, 0)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)-32768, 1), new TagDecoderElement((short)-32767, 1), new TagDecoderElement((short)-32766, 1), new TagDecoderElement((short)-32765, 1), new TagDecoderElement((short)-32764, 1), new TagDecoderElement((short)-32763, 1), new TagDecoderElement((short)-32762, 1), new TagDecoderElement((short)-32761, 1), new TagDecoderElement((short)-32760, 1), new TagDecoderElement((short)-32759, 1), new TagDecoderElement((short)-32758, 1), new TagDecoderElement((short)-32757, 1), new TagDecoderElement((short)-32756, 1), new TagDecoderElement((short)-32755, 1), new TagDecoderElement((short)-32754, 1), new TagDecoderElement((short)-32753, 1), new TagDecoderElement((short)-32752, 1), new TagDecoderElement((short)-32751, 1), new TagDecoderElement((short)-32750, 1), new TagDecoderElement((short)-32749, 1), new TagDecoderElement((short)-32748, 1), new TagDecoderElement((short)-32747, 1), new TagDecoderElement((short)-32746, 1), new TagDecoderElement((short)-32745, 1), new TagDecoderElement((short)-32744, 1), new TagDecoderElement((short)-32743, 1), new TagDecoderElement((short)-32742, 1)})}), 0, null, null);

  public boolean isPDU() {
    // Always true for this type.
    return(true);
  } 
  
  public TypeInfo getTypeInfo() {
    // For the body, the metadata's decoder accepts many tag values and maps every one of them to
    // component 1, while the header decoder accepts only tag 16.
    return(c_typeinfo);
  } 
  
  public static TypeInfo getStaticTypeInfo() {
    return(c_typeinfo);
  }

} // ProtectedPart
