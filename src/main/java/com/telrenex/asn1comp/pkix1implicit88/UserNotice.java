/*
 * Represents a two-field SEQUENCE whose parts, noticeRef and explicitText, live in a fixed
 * mComponents array at indices 0 and 1. Every accessor, createInstance, initComponents and the
 * Fields metadata share that numbering, so changing one means changing all. Setters store the
 * reference directly, while has and delete go through the base class presence tracking. The static
 * c_typeinfo also carries tag tables that route incoming tags to a component.
 */
package com.telrenex.asn1comp.pkix1implicit88;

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

public class UserNotice extends Sequence
{
public UserNotice()
  {
  // Both slots start null until they are set or initComponents fills them, so getters on a fresh
  // instance return null.
  mComponents = new AbstractData[2];
  }
public UserNotice(final NoticeReference noticeRef, final DisplayText explicitText)
  {
  mComponents = new AbstractData[2];
  setNoticeRef(noticeRef);
  setExplicitText(explicitText);
  }
public static TypeInfo getStaticTypeInfo()
  {
  return c_typeinfo;
  }
@Override
public AbstractData createInstance(int componentID)
  {
    // Builds an empty component for a slot: 0 gives NoticeReference and 1 gives DisplayText. Any
    // other ID throws InternalError.
    switch(componentID)
    {
    case 0:
      return new NoticeReference();
    case 1:
      return new DisplayText();
    default:
      throw new InternalError("AbstractCollection.createInstance()");
    }
  }
public void deleteExplicitText()
  {
  setComponentAbsent(1);
  }
public void deleteNoticeRef()
  {
  setComponentAbsent(0);
  }
public DisplayText getExplicitText()
  {
  return (DisplayText)(mComponents[1]);
  }
public NoticeReference getNoticeRef()
  {
  return (NoticeReference)(mComponents[0]);
  }
@Override
public TypeInfo getTypeInfo() { return c_typeinfo; }
public boolean hasExplicitText()
  {
  return componentIsPresent(1);
  }
public boolean hasNoticeRef()
  {
  return componentIsPresent(0);
  }
@Override
public void initComponents()
  {
  // Replaces both slots with new empty instances, discarding any values already set.
  mComponents[0] = new NoticeReference();
  mComponents[1] = new DisplayText();
  }
@Override
public boolean isPDU()
  {
  return true;
  }
public void setExplicitText(final DisplayText value)
  {
  mComponents[1] = value;
  }
public void setNoticeRef(final NoticeReference value)
  {
  mComponents[0] = value;
  }
/**
 * The decoder tables map universal tags to component indices. SEQUENCE (0x10) maps to noticeRef
 * (0), and UTF8String, IA5String, VisibleString and BMPString (0x0c, 0x16, 0x1a, 0x1e) map to
 * explicitText (1). The second table drops 0x10, so only explicitText can match there.
 */
public static final SequenceInfo c_typeinfo = new SequenceInfo(    new Tags(
      new short[]{16} , 
      new XTags(
        0 , 
        null , 
        "UserNotice" , 
        null  
      )  
    ),
    new QName("com.telrenex.asn1comp.pkix1implicit88", "UserNotice") , 
    new QName("PKIX1Implicit88", "UserNotice") , 
    (short)18, 
    null, 
    new Fields(  new SequenceFieldInfo[]
      {  new SequenceFieldInfo(
          new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "NoticeReference")), 
          "noticeRef", 
          0, 
          3, 
          null), 
        new SequenceFieldInfo(
          new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "DisplayText")), 
          "explicitText", 
          1, 
          3, 
          null)
      }), 
    (short)0,
    new TagDecoders(new TagDecoder[]{ 
        new TagDecoder(new TagDecoderElement[]{ 
          new TagDecoderElement((short)0x0c, 1), 
          new TagDecoderElement((short)0x10, 0), 
          new TagDecoderElement((short)0x16, 1), 
          new TagDecoderElement((short)0x1a, 1), 
          new TagDecoderElement((short)0x1e, 1)
        }), 
        new TagDecoder(new TagDecoderElement[]{ 
          new TagDecoderElement((short)0x0c, 1), 
          new TagDecoderElement((short)0x16, 1), 
          new TagDecoderElement((short)0x1a, 1), 
          new TagDecoderElement((short)0x1e, 1)
        })}),
    0,
    null,
    null);
}
