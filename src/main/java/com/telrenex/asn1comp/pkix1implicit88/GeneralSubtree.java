/*
 * Holds three components in mComponents: a GeneralName base at position 0, a BaseDistance minimum
 * at 1 and a BaseDistance maximum at 2. The static initializer builds c_typeinfo with one field
 * entry and one tag decoder per position, and attaches minimum__default, a BaseDistance of 0, to
 * minimum. Getters and setters read and write the array slots directly, while hasMinimum,
 * hasMaximum and the delete methods use the Sequence base class's presence tracking by position.
 * Each constructor allocates the three-slot array before any setter runs.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

/**
 * Type: Record (ASN.1 SEQUENCE).
 */
public class GeneralSubtree extends Sequence {

  // Static Data Members //    
  public static final SequenceInfo c_typeinfo;
  /**
   * A shared default of 0, equal to the lower bound in minimum's value range. getMinimum and
   * setMinimumToDefault hand out clones, so callers never hold this shared instance and cannot
   * change it.
   */
  public static final BaseDistance minimum__default = new BaseDistance(0);
  
  // Static Initializer //
  static {
    
    // TypeInfo: TAGS //
    Tags typeinfo_tags;  
    typeinfo_tags = new Tags(
      new short[] {(short)16}, 
      new XTags(
        0,
        null,
        "GeneralSubtree",
        null));
    
    // FIELDS //
    Fields fields;        
    // Positions 0, 1 and 2 here are the same indices used by mComponents, the tag decoders and
    // createInstance. base points to GeneralName by qualified name. minimum and maximum build
    // inline integer metadata that differs only in tag value and name, and in the default attached
    // to minimum.
    fields = new Fields(
      new SequenceFieldInfo[] {
        
        // base
        new SequenceFieldInfo(
          new TypeInfoRef(
            new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName")), 
          "base", 
          0,         
          2,
          null),
                  
        // minimum
        new SequenceFieldInfo(
          new TypeInfoRef(
            new IntegerInfo(
              new Tags(
                new short[] {(short)-32768}, 
                new XTags(
                  0,
                  null,
                  "BaseDistance",
                  null)),
              new QName(
                "com.telrenex.asn1comp.pkix1implicit88", 
                "BaseDistance"),
              new QName(
                "PKIX1Implicit88", 
                "BaseDistance"),
              18,
              new ValueRangeConstraint(
                new AbstractBounds(
                  new BaseDistance(0),
                  null,
                  0)),
              new Bounds(
                new Long(0L), 
                null),
              null)), 
          "minimum", 
          1,         
          3,
          minimum__default),
                  
        // maximum
        new SequenceFieldInfo(
          new TypeInfoRef(
            new IntegerInfo(
              new Tags(
                new short[] {(short)-32767}, 
                new XTags(
                  0,
                  null,
                  "BaseDistance",
                  null)),
              new QName(
                "com.telrenex.asn1comp.pkix1implicit88", 
                "BaseDistance"),
              new QName(
                "PKIX1Implicit88", 
                "BaseDistance"),
              18,
              new ValueRangeConstraint(
                new AbstractBounds(
                  new BaseDistance(0),
                  null,
                  0)),
              new Bounds(
                new Long(0L), 
                null),
              null)), 
          "maximum", 
          2,         
          3,
          null)
      });

    // The decoder list is indexed by the position being decoded. At position 0, any of the nine
    // tag values used by GeneralName's alternatives resolves to base. At position 1, -32768
    // selects minimum and -32767 jumps to maximum, so a missing minimum still lets maximum be
    // matched. At position 2, only -32767 is accepted.
    c_typeinfo = new SequenceInfo(
      typeinfo_tags,
      new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralSubtree"), 
      new QName("PKIX1Implicit88", "GeneralSubtree"),
      18,
      null, 
      fields, 
      0,
      new TagDecoders(
        new TagDecoder[] {
          // decoder for field 0
          new TagDecoder(
            new TagDecoderElement[] {
              // tag for field 0
              new TagDecoderElement(
                (short)-32768,
                0),
              // tag for field 0
              new TagDecoderElement(
                (short)-32767,
                0),                
              // tag for field 0
              new TagDecoderElement(
                (short)-32766,
                0),                
              // tag for field 0
              new TagDecoderElement(
                (short)-32765,
                0),                
              // tag for field 0
              new TagDecoderElement(
                (short)-32764,
                0),                
              // tag for field 0
              new TagDecoderElement(
                (short)-32763,
                0),                
              // tag for field 0
              new TagDecoderElement(
                (short)-32762,
                0),                
              // tag for field 0
              new TagDecoderElement(
                (short)-32761,
                0),                
              // tag for field 0
              new TagDecoderElement(
                (short)-32760,
                0)                
            }),
          // decoder for field 1
          new TagDecoder(
            new TagDecoderElement[] {
              // tag for field 1
              new TagDecoderElement(
                (short)-32768,
                1),
              // tag for field 2
              new TagDecoderElement(
                (short)-32767,
                2)                
            }),
          // decoder for field 2
          new TagDecoder(
            new TagDecoderElement[] {
              // tag for field 2
              new TagDecoderElement(
                (short)-32767,
                2)                
            })
        })
      ,                                                  
      0,
      null, 
      null);
  }
  
  // Method(s) //  
  public static TypeInfo getStaticTypeInfo() {
    // Returns the shared SequenceInfo without needing an instance.
    return c_typeinfo;
  }

  // Method(s) (field access) //      
  public void deleteMaximum() {
    // Marks position 2 absent through the base class; hasMaximum reads the same presence state.
    setComponentAbsent(2);
  }

  public void deleteMinimum() {
    setComponentAbsent(1);
  }

  /**
   * Returns slot 0 as stored; it is null after the no-arg constructor until setBase or
   * initComponents runs.
   */
  public GeneralName getBase() {
    return(GeneralName)mComponents[0];
  }

  public boolean hasDefaultMinimum() {
    // Always returns true because minimum is the only component given a default in the field
    // metadata; it says nothing about whether a value is present.
    return true;
  }
  
  public boolean hasMaximum() {
    return componentIsPresent(2);
  }

  public boolean hasMinimum() {
    return componentIsPresent(1);
  }

  /**
   * Unlike getMinimum there is no fallback, because maximum has no default: check hasMaximum
   * first, since the slot is null if never set.
   */
  public BaseDistance getMaximum() {
    return(BaseDistance)mComponents[2];
  }

  public BaseDistance getMinimum() {
    // When hasMinimum is false, this returns a new copy of the default 0 rather than null.
    // Changing that returned value does not store it in the subtree.
    return(BaseDistance)(hasMinimum() ? mComponents[1] : (BaseDistance)minimum__default.clone());
  }

  public void setBase(GeneralName base) {
    // Setters write their slot directly with no null check, so passing null leaves the slot empty.
    mComponents[0] = base;
  }

  public void setMaximum(BaseDistance maximum) {
    mComponents[2] = maximum;
  }

  public void setMinimum(BaseDistance minimum) {
    mComponents[1] = minimum;
  }

  public void setMinimumToDefault() {
    // Stores a clone so that later edits to this component cannot alter minimum__default, which
    // every instance shares.
    setMinimum((BaseDistance)minimum__default.clone());
  }
  
  // Method(s) (constructors) //    
  public GeneralSubtree() {
    // Allocates the three slots that every accessor indexes into; all of them start as null.
    mComponents = new AbstractData[3];
  }

  public GeneralSubtree(GeneralName base) {
    mComponents = new AbstractData[3];
    setBase(base);
  }

  /**
   * Stores all three values as given, including null for either bound.
   */
  public GeneralSubtree(GeneralName base, BaseDistance minimum, BaseDistance maximum) {
    mComponents = new AbstractData[3];
    setBase(base);
    setMinimum(minimum);
    setMaximum(maximum);
  }

  public void initComponents() {
    // Replaces all three slots with fresh empty values, overwriting anything set earlier.
    mComponents[0] = new GeneralName();
    mComponents[1] = new BaseDistance();
    mComponents[2] = new BaseDistance();
  }

  public AbstractData createInstance(int index) {
    // The index is the zero-based position, matching the field metadata and mComponents, unlike
    // GeneralName's 1-based flags. Positions 1 and 2 both yield a new BaseDistance.
    switch(index) {
    case 0: 
      return new GeneralName();
    case 1: 
      return new BaseDistance();
    case 2: 
      return new BaseDistance();
    }
    
    // Any other position, such as 3, throws InternalError instead of returning null.
    throw new InternalError("AbstractCollection.createInstance()");
  }
  
  // TypeInfo Method(s) //    
  public TypeInfo getTypeInfo() {
    return c_typeinfo;
  }  
 }
