/*
 * Models a list of one-slot records, each holding only certReqId as an INTEGER in mComponents[0].
 * Sequence_ builds and reads that slot: the long constructor wraps its value and delegates to the
 * INTEGER one, and createInstance(int) and initComponents supply empty INTEGERs for the base
 * library. The outer container casts and forwards each access to the inherited SequenceOf methods
 * under its own lock, and createInstance() returns a new empty record for each entry.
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
// <pre>PollReqContent :
// [UNIVERSAL 16]
// IMPLICIT SEQUENCE OF
//       SEQUENCE {certReqId  [UNIVERSAL 2] 
//       IMPLICIT INTEGER  
//                        }</pre>
public class PollReqContent extends SequenceOf {
  /**
   * Nested Classes
   */
  
  public static class Sequence_ extends Sequence {
    public Sequence_ () {
      // Slot 0 stays null after this constructor, so getCertReqId would throw NullPointerException
      // until a value is set.
      mComponents = new AbstractData[1];
    }
  
    public Sequence_(long initCertReqId) {
      // Wrapping here keeps a single place that allocates the array and stores the value.
      this(new INTEGER(initCertReqId));
    }
  
    public Sequence_(INTEGER initCertReqId) {
      mComponents = new AbstractData[1];
      setCertReqId(initCertReqId);
    }
  
    // Getter/Setter Methods
  
    public long getCertReqId() {
      // Returns the value as a long, so a stored INTEGER outside the long range cannot be
      // represented by this getter.
      return((INTEGER)mComponents[0]).longValue(); 
    }
  
    public void setCertReqId(long newValue) {
      setCertReqId(new INTEGER(newValue));
    }
  
    public void setCertReqId(INTEGER newValue) {
      // Stores the given reference itself, so later changes to that INTEGER show through
      // getCertReqId.
      mComponents[0] = newValue;
    }
  
    // Component Initialization
  
    public void initComponents() {
      // Replaces any current value with an empty INTEGER.
      mComponents[0] = new INTEGER();
    }
   
    // Create Instances
  
    public AbstractData createInstance(int index) {
      // Only index 0 exists; index 1 or higher throws InternalError.
      switch (index) {
        case 0:  
          return(new INTEGER());
  
        default:
          throw new InternalError("AbstractCollection.createInstance()");
      }
    }

    // Metadata
  
    public static final SequenceInfo c_typeinfo = new SequenceInfo(
      new Tags(new short[]{16}, new XTags(0, null, "SEQUENCE", null)),
      new QName("com.telrenex.asn1comp.pkixcmp", "PollReqContent$Sequence_"),
      new QName("builtin", "SEQUENCE"), 18, null, new Fields(new SequenceFieldInfo[]{new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "INTEGER")), "certReqId", 0, 2, null)}), 0, new TagDecoders(new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)2, 0)})}), 0, null, null);
  
    public TypeInfo getTypeInfo() {
      // The metadata has a single field and a single decoder that maps tag 2 to component 0.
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
  
  public PollReqContent (Sequence_[] v) {
    // Elements come from the given array through the base constructor.
    super(v);
  }

  public PollReqContent () {
  }

  // Getters/Setters
  
  public synchronized Sequence_ get(int index) {
    // The cast relies on every stored element being a Sequence_, which add, insert and set enforce
    // through their parameter types.
    return((Sequence_)super.getElement(index));
  }
  
  public synchronized void add(Sequence_ v) {
    super.addElement(v);
  }
  
  public synchronized void insert(Sequence_ v, int index) {
    // Synchronizing on the instance keeps the index stable against concurrent add, set or remove
    // calls on the same container.
    super.insertElement(v, index);
  }
  
  public synchronized void set(Sequence_ v, int index) {
    super.setElement(v, index);
  }
  
  public synchronized void remove(Sequence_ v) {
    super.removeElement(v);
  }
  
  // Create Instances
  
  public AbstractData createInstance() 
  { return new Sequence_(); }

  // Metadata
  
  public static final ContainerInfo c_typeinfo = new ContainerInfo(
    new Tags(new short[]{16}, new XTags(0, null, "PollReqContent", null)),
    new QName("com.telrenex.asn1comp.pkixcmp", "PollReqContent"),
    new QName("PKIXCMP", "PollReqContent"), 18, null, null, new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "PollReqContent$Sequence_")));

  public TypeInfo getTypeInfo() {
    // The element type named in this ContainerInfo is PollReqContent$Sequence_, which matches
    // createInstance().
    return(c_typeinfo);
  } 
  
  public static TypeInfo getStaticTypeInfo() {
    return(c_typeinfo);
  }

} // PollReqContent
