/*
 * Holds an ordered list of GeneralName values. c_typeinfo gives the list a size constraint with
 * lower bound 1 and no upper bound, and names GeneralName by qualified name as the element type.
 * The typed add, get, insert, remove and set methods are synchronized wrappers over the SequenceOf
 * base methods, and createInstance supplies an empty GeneralName for each new element.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

/**
 * Type: SequenceOf (ASN.1 SEQUENCE OF).
 */
public class GeneralNames extends SequenceOf {

  // Static Data Members //    
  public static final ContainerInfo c_typeinfo = new ContainerInfo(
    new Tags(
      new short[] {(short)16}, 
      new XTags(
        0,
        null,
        "GeneralNames",
        null)),
    new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralNames"),
    new QName("PKIX1Implicit88", "GeneralNames"),
    18,
    new SizeConstraint(
      new ValueRangeConstraint(
        new AbstractBounds(
          new INTEGER(1),
          null,
          0))),
    new Bounds(
      new Long(1L), 
      null),
    new TypeInfoRef(
      new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName")));

  // Method(s) //  
  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

    
  // Method(s) (constructors) //    
  public GeneralNames() {
  }

  /**
   * Starts the list with the given entries; the minimum size of one is recorded in the metadata,
   * not in this constructor.
   */
  public GeneralNames(GeneralName[] entries) {
    super(entries);
  }

  // Method(s) //  
  public synchronized void add(GeneralName entry) {
    super.addElement(entry);
  }

  public synchronized GeneralName get(int index) {
    // The cast assumes every stored element is a GeneralName; each typed mutator here accepts only
    // GeneralName.
    return (GeneralName)super.getElement(index);
  }
  
  public synchronized void insert(GeneralName entry, int index) {
    super.insertElement(entry, index);
  }
  
  public synchronized void remove(GeneralName entry) {
    super.removeElement(entry);
  }

  public synchronized void set(GeneralName entry, int index) {
    super.setElement(entry, index);
  }
  
  public AbstractData createInstance() {
    return new GeneralName();
  }      
    
  // TypeInfo Method(s) //    
  public TypeInfo getTypeInfo() {
    return c_typeinfo;
  }  
}
