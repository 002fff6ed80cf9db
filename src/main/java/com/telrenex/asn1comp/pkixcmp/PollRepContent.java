/*
 * Models a list in which every element is a three-slot record: certReqId, checkAfter and an
 * optional reason. The nested Sequence_ class keeps its slots in the inherited mComponents array
 * by position, with INTEGER in slots 0 and 1 and PKIFreeText in slot 2. Its typed getters and
 * setters read and write those fixed slots directly, while createInstance and initComponents give
 * the base library fresh empty values for each slot. The outer class only casts and forwards to
 * the inherited element methods under the instance lock, and createInstance() supplies a new empty
 * record. Both classes return their static metadata from getTypeInfo and getStaticTypeInfo.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.SequenceOf;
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

// Type Information
// <pre>PollRepContent :
// [UNIVERSAL 16]
// IMPLICIT SEQUENCE OF
//       SEQUENCE {certReqId  [UNIVERSAL 2] 
//       IMPLICIT INTEGER,checkAfter  [UNIVERSAL 2] 
//       IMPLICIT INTEGER,reason  [UNIVERSAL 16] 
//       IMPLICIT PKIFreeText  
//                         OPTIONAL }</pre>
public class PollRepContent extends SequenceOf {
  /**
   * Nested Classes
   */
  
  public static class Sequence_ extends Sequence {
    public Sequence_ () {
      // The array is sized for all three components but no slot is filled, so every slot stays
      // null until a setter or initComponents runs; calling getCertReqId or getCheckAfter first
      // throws NullPointerException from longValue.
      mComponents = new AbstractData[3];
    }
  
    public Sequence_(long initCertReqId, long initCheckAfter) {
      mComponents = new AbstractData[3];
      // Only the two required slots are filled, and slot 2 (reason) stays null.
      setCertReqId(initCertReqId);
      setCheckAfter(initCheckAfter);
    }
  
    public Sequence_(
        long initCertReqId, 
        long initCheckAfter, 
        PKIFreeText initReason) {
      // Wraps both longs in INTEGER and delegates to the INTEGER constructor, so all three slots
      // are assigned in one place.
      this(
        new INTEGER(initCertReqId),
        new INTEGER(initCheckAfter),
        initReason);
    }
  
    public Sequence_(
        INTEGER initCertReqId, 
        INTEGER initCheckAfter, 
        PKIFreeText initReason) {
      mComponents = new AbstractData[3];
      setCertReqId(initCertReqId);
      setCheckAfter(initCheckAfter);
      setReason(initReason);
    }
  
    // Getter/Setter Methods
  
    public long getCertReqId() {
      // Narrows the stored INTEGER to a long, and the cast fails with ClassCastException if slot 0
      // holds some other AbstractData.
      return((INTEGER)mComponents[0]).longValue(); 
    }
  
    public void setCertReqId(long newValue) {
      // Each call builds a new INTEGER, so any INTEGER stored earlier is replaced in slot 0, not
      // modified.
      setCertReqId(new INTEGER(newValue));
    }
  
    public void setCertReqId(INTEGER newValue) {
      mComponents[0] = newValue;
    }
  
    public long getCheckAfter() {
      return((INTEGER)mComponents[1]).longValue(); 
    }
  
    public void setCheckAfter(long newValue) {
      setCheckAfter(new INTEGER(newValue));
    }
  
    public void setCheckAfter(INTEGER newValue) {
      mComponents[1] = newValue;
    }
  
    public PKIFreeText getReason() {
      return((PKIFreeText)mComponents[2]); 
    }
  
    public void setReason(PKIFreeText newValue) {
      mComponents[2] = newValue;
    }
  
    public boolean hasReason() {
      // Presence is decided by the base class for index 2, which must stay the same index that
      // setReason writes.
      return(componentIsPresent(2));
    }
  
    public void deleteReason() {
      setComponentAbsent(2);
    }
  
    // Component Initialization
  
    public void initComponents() {
      mComponents[0] = new INTEGER();
      mComponents[1] = new INTEGER();
      // Fills every slot, including the optional reason, with an empty instance and overwrites
      // anything set before.
      mComponents[2] = new PKIFreeText();
    }
   
    // Create Instances
  
    public AbstractData createInstance(int index) {
      // Indexes follow the component order: 0 certReqId, 1 checkAfter, 2 reason. Any other index,
      // for example 3, falls to the default and throws InternalError.
      switch (index) {
        case 0:  
          return(new INTEGER());
  
        case 1:  
          return(new INTEGER());
  
        case 2:  
          return(new PKIFreeText());
  
        default:
          throw new InternalError("AbstractCollection.createInstance()");
      }
    }

    // Metadata
  
    public static final SequenceInfo c_typeinfo = new SequenceInfo(
      new Tags(new short[]{16}, new XTags(0, null, "SEQUENCE", null)),
      new QName("com.telrenex.asn1comp.pkixcmp", "PollRepContent$Sequence_"),
      new QName("builtin", "SEQUENCE"), 18, null, new Fields(new SequenceFieldInfo[]{new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "INTEGER")), "certReqId", 0, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "INTEGER")), "checkAfter", 1, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "PKIFreeText")), "reason", 2, 3, null)}), 0, new TagDecoders(new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)2, 0)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)2, 1)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)16, 2)})}), 0, null, null);
  
    /**
     * The returned SequenceInfo lists one tag decoder per position: tag 2 selects component 0, tag
     * 2 selects component 1, and tag 16 selects component 2.
     */
    public TypeInfo getTypeInfo() {
      return(c_typeinfo);
    } 
  
    public static TypeInfo getStaticTypeInfo() {
      return(c_typeinfo);
    }
  
  }
  
  /**
   * Access Methods
   */
  
  // Constructors
  
  public PollRepContent (Sequence_[] v) {
    // The array is passed to the base SequenceOf constructor as the initial elements.
    super(v);
  }

  public PollRepContent () {
  }

  // Getters/Setters
  
  public synchronized Sequence_ get(int index) {
    // Locks on this container, then casts the base element to Sequence_; an element of another
    // type would raise ClassCastException.
    return((Sequence_)super.getElement(index));
  }
  
  public synchronized void add(Sequence_ v) {
    super.addElement(v);
  }
  
  public synchronized void insert(Sequence_ v, int index) {
    // Uses the same lock as get, add, set and remove, so on one instance these calls run one at a
    // time.
    super.insertElement(v, index);
  }
  
  public synchronized void set(Sequence_ v, int index) {
    super.setElement(v, index);
  }
  
  public synchronized void remove(Sequence_ v) {
    // Which element matches the argument is decided by the base class.
    super.removeElement(v);
  }
  
  // Create Instances
  
  public AbstractData createInstance() 
  { return new Sequence_(); }

  // Metadata
  
  public static final ContainerInfo c_typeinfo = new ContainerInfo(
    new Tags(new short[]{16}, new XTags(0, null, "PollRepContent", null)),
    new QName("com.telrenex.asn1comp.pkixcmp", "PollRepContent"),
    new QName("PKIXCMP", "PollRepContent"), 18, null, null, new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "PollRepContent$Sequence_")));

  /**
   * The ContainerInfo names Sequence_ as the type used for each entry.
   */
  public TypeInfo getTypeInfo() {
    return(c_typeinfo);
  } 
  
  public static TypeInfo getStaticTypeInfo() {
    return(c_typeinfo);
  }

} // PollRepContent
