/*
 * Models a Clearance sequence whose three components sit in slots 0 to 2 of the inherited
 * mComponents array: an object identifier, a ClassList bit string and a nested set of
 * SecurityCategory elements. Typed setters and getters read and write those slots directly. The
 * has and delete methods for slots 1 and 2 go through the inherited componentIsPresent and
 * setComponentAbsent. The static c_typeinfo gives the library the tags, field names and ClassList
 * default, and createInstance and initComponents build empty values for each slot by index.
 * getClassList falls back to the static default when slot 1 is not present.
 */
package com.telrenex.asn1comp.pkixattributecertificate;

public class Clearance extends com.obvivia.asn1.Sequence {
  
  /**
   * Allocates the three component slots and leaves every one null. The array length must match the
   * three fields listed in c_typeinfo and the indices used by createInstance.
   */
  public Clearance () {
    mComponents = new com.obvivia.asn1.AbstractData[3];
  }
  
  /**
   * Sets only policyId in slot 0. Slots 1 and 2 stay null until their setters or initComponents
   * run.
   */
  public Clearance (com.obvivia.asn1.ObjectIdentifier policyId) {
    mComponents = new com.obvivia.asn1.AbstractData[3];
    setPolicyId (policyId);
  }
  
  /**
   * Each argument goes to its own setter, which stores the reference as given with no null check.
   */
  public Clearance (com.obvivia.asn1.ObjectIdentifier policyId, ClassList classList, SecurityCategories securityCategories) {
    mComponents = new com.obvivia.asn1.AbstractData[3];
    setPolicyId (policyId);
    setClassList (classList);
    setSecurityCategories (securityCategories);
  }

  // Default value of the classList field; declared before c_typeinfo, which refers to it
  public static final ClassList classList__default =
      new ClassList (new byte [] {(byte)64}, 2);

  /**
   * Lists the fields in slot order 0, 1, 2, which must line up with createInstance and the
   * mComponents indices. If classList__default were declared below this field, the classList entry
   * would receive null, because static fields initialise in textual order. The MemberList maps the
   * ClassList names unmarked through topSecret to bits 0 to 5. Each TagDecoderElement pairs a tag
   * value with a field index. The securityCategories entry names Clearance$SecurityCategories, and
   * that nested class's c_typeinfo carries the tag the decoders map to index 2.
   */
  public static final com.obvivia.metadata.SequenceInfo c_typeinfo =
      new com.obvivia.metadata.SequenceInfo (
      new com.obvivia.metadata.Tags (new short[] {16}, new com.obvivia.metadata.XTags (0, null, "Clearance", null)),
      new com.obvivia.metadata.QName ("com.telrenex.asn1comp.pkixattributecertificate", "Clearance"),
      new com.obvivia.metadata.QName ("PKIXAttributeCertificate", "Clearance"),
      18
, 
      null, 
      new com.obvivia.metadata.Fields (new com.obvivia.metadata.SequenceFieldInfo []  {
        new com.obvivia.metadata.SequenceFieldInfo (new com.obvivia.metadata.TypeInfoRef (new com.obvivia.metadata.VectorInfo (new com.obvivia.metadata.Tags (new short [] {-32768}, new com.obvivia.metadata.XTags (0, null, "OBJECT_IDENTIFIER", null)), new com.obvivia.metadata.QName ("com.obvivia.asn1", "ObjectIdentifier"), new com.obvivia.metadata.QName ("builtin", "OBJECT IDENTIFIER"), 18, null, null)
        ), "policyId", 0, 2, null

        ),
        
        new com.obvivia.metadata.SequenceFieldInfo (new com.obvivia.metadata.TypeInfoRef (new com.obvivia.metadata.BitStringInfo (new com.obvivia.metadata.Tags (new short [] {-32767}, new com.obvivia.metadata.XTags (0, null, "ClassList", null)), new com.obvivia.metadata.QName ("com.telrenex.asn1comp.pkixattributecertificate", "ClassList"), new com.obvivia.metadata.QName ("PKIXAttributeCertificate", "ClassList"), 18, null, null

          ,
          new com.obvivia.metadata.MemberList (new com.obvivia.metadata.MemberListElement [] {
          new  com.obvivia.metadata.MemberListElement ("unmarked", 0L), 
          new  com.obvivia.metadata.MemberListElement ("unclassified", 1L), 
          new  com.obvivia.metadata.MemberListElement ("restricted", 2L), 
          new  com.obvivia.metadata.MemberListElement ("confidential", 3L), 
          new  com.obvivia.metadata.MemberListElement ("secret", 4L), 
          new  com.obvivia.metadata.MemberListElement ("topSecret", 5L)})
          
        )
        ), "classList", 1, 3, classList__default),
        
        new com.obvivia.metadata.SequenceFieldInfo (new com.obvivia.metadata.TypeInfoRef (new com.obvivia.metadata.QName ("com.telrenex.asn1comp.pkixattributecertificate", "Clearance$SecurityCategories")
        ), "securityCategories", 2, 3, null

        )
      }
      
      ),
      0,
      new com.obvivia.metadata.TagDecoders (new com.obvivia.metadata.TagDecoder [] {

      
        new com.obvivia.metadata.TagDecoder (new com.obvivia.metadata.TagDecoderElement [] {
          new com.obvivia.metadata.TagDecoderElement ((short)-32768, 0)
        }
        ),
        
        new com.obvivia.metadata.TagDecoder (new com.obvivia.metadata.TagDecoderElement [] {
          new com.obvivia.metadata.TagDecoderElement ((short)-32767, 1), 
          new com.obvivia.metadata.TagDecoderElement ((short)-32766, 2)
        }
        ),
        
        new com.obvivia.metadata.TagDecoder (new com.obvivia.metadata.TagDecoderElement [] {
          new com.obvivia.metadata.TagDecoderElement ((short)-32766, 2)
        }
        )}),
      0,
      null
      , null
     );
     
  /**
   * Returns a new, empty value of the type held at the given slot. Any index other than 0, 1 or 2
   * ends in an InternalError, so a new field needs a case here.
   */
  public com.obvivia.asn1.AbstractData createInstance (int memberIndex) {
    switch (memberIndex) {
    
      case 0: return new com.obvivia.asn1.ObjectIdentifier ();
    
      case 1: return new com.telrenex.asn1comp.pkixattributecertificate.ClassList ();
    
      case 2: return new com.telrenex.asn1comp.pkixattributecertificate.Clearance.SecurityCategories ();
    
    }
    throw new InternalError ("AbstractCollection.createInstance()");
  }
  
  /**
   * The instance and static accessors return the same shared c_typeinfo object.
   */
  public com.obvivia.metadata.TypeInfo getTypeInfo () {
    return c_typeinfo;
  }
  
  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo () {
    return c_typeinfo;
  }

  /**
   * Overwrites all three slots with new empty values and discards whatever the setters stored
   * before.
   */
  public void initComponents() {
    mComponents[0] = new com.obvivia.asn1.ObjectIdentifier();
    mComponents[1] = new com.telrenex.asn1comp.pkixattributecertificate.ClassList();
    mComponents[2] = new com.telrenex.asn1comp.pkixattributecertificate.Clearance.SecurityCategories();
  }
  
  /**
   * Returns true with no condition.
   */
  public boolean isPDU() {
    return true;
  }
  
  
// classList OPTIONAL - getters
  
  public ClassList getClassList () {
    // When slot 1 is not present, this calls clone() on the shared classList__default instead of
    // returning the static object. When slot 1 is present, it returns the stored ClassList as is,
    // so a caller's changes to it apply to this Clearance.
    return (ClassList)((hasClassList ()) ? mComponents[1] : classList__default.clone ());
  }
  
  public boolean hasDefaultClassList ()
  {
    // Returns true for every instance, because the classList entry in c_typeinfo always carries
    // classList__default, whether or not slot 1 is present.
    return true;
  }
  
// classList OPTIONAL - setters
  
  public void setClassList (ClassList value) {
    // Stores the reference as given and does not check for null.
    mComponents[1] = value;
  }
  
  public void setClassListToDefault ()
  {
    // Passes the static classList__default object itself to setClassList. No clone() call is made
    // here, unlike in getClassList.
    setClassList(classList__default);
  }
  public void setPolicyId (com.obvivia.asn1.ObjectIdentifier value) {
    mComponents[0] = value;
  }
  
  
// delete() methods - for OPTIONAL fields 
  
  public void deleteClassList () {
    // Marks slot 1 absent through the inherited setComponentAbsent. After that, hasClassList is
    // false and getClassList takes its default branch.
    setComponentAbsent (1);
  }
  public void deleteSecurityCategories () {
    // getSecurityCategories reads mComponents[2] directly and does not check
    // hasSecurityCategories.
    setComponentAbsent (2);
  }
  
// has() for OPTIONAL fields
  
  public boolean hasClassList () {
    // Presence for slots 1 and 2 comes from the inherited componentIsPresent. policyId has no has
    // or delete method.
    return componentIsPresent (1);
  }
  public boolean hasSecurityCategories () {
    return componentIsPresent (2);
  }
  
// getters
  
  public com.obvivia.asn1.ObjectIdentifier getPolicyId () {
    // Returns slot 0 cast to ObjectIdentifier. After the no-argument constructor this is null
    // until setPolicyId or initComponents runs.
    return (com.obvivia.asn1.ObjectIdentifier)mComponents[0];
  }
  
  public SecurityCategories getSecurityCategories () {
    return (SecurityCategories)mComponents[2];
  }
  
  public void setSecurityCategories (SecurityCategories value) {
    mComponents[2] = value;
  }
  
  /**
   * Nested set of SecurityCategory elements, stored in Clearance slot 2. Its typed methods cast
   * and delegate to the inherited SetOf element operations.
   */
  public static class SecurityCategories extends com.obvivia.asn1.SetOf {
    
    public SecurityCategories () {
      super ();
    }
    
    /**
     * Passes the array straight to the SetOf constructor.
     */
    public SecurityCategories (com.telrenex.asn1comp.pkixattributecertificate.SecurityCategory[] elements) {
      super (elements);
    }

    /**
     * Its Tags value is the one that Clearance's tag decoders map to field index 2. Its element
     * type is resolved through the SecurityCategory QName rather than described here.
     */
    public static final com.obvivia.metadata.ContainerInfo c_typeinfo =
        new com.obvivia.metadata.ContainerInfo (
        new com.obvivia.metadata.Tags (new short [] {-32766}, new com.obvivia.metadata.XTags (0, null, "SET_OF", null)),
        new com.obvivia.metadata.QName ("com.telrenex.asn1comp.pkixattributecertificate", "Clearance$SecurityCategories"),
        new com.obvivia.metadata.QName ("builtin", "SET OF"),
        18
, 
        null, 
        null

          ,
          new com.obvivia.metadata.TypeInfoRef (new com.obvivia.metadata.QName ("com.telrenex.asn1comp.pkixattributecertificate", "SecurityCategory"))

      );
       
    /**
     * Supplies a new, empty SecurityCategory, the element type named in c_typeinfo.
     */
    public com.obvivia.asn1.AbstractData createInstance () {
      return new com.telrenex.asn1comp.pkixattributecertificate.SecurityCategory ();
    }
    /**
     * Adds a element to this SecurityCategories
     **/
    public synchronized void add (com.telrenex.asn1comp.pkixattributecertificate.SecurityCategory element) {
      // add, get, insert, remove and set are all synchronized on this set, so these calls do not
      // interleave on one instance.
      super.addElement(element);
    }
    /**
     * Returns the element at distinguished position in this SecurityCategories.
     **/
    public synchronized com.telrenex.asn1comp.pkixattributecertificate.SecurityCategory get(int index) {
      // The cast to SecurityCategory throws ClassCastException if the stored element is of another
      // type.
      return (com.telrenex.asn1comp.pkixattributecertificate.SecurityCategory) super.getElement (index);
    }
    
    public com.obvivia.metadata.TypeInfo getTypeInfo () {
      return c_typeinfo;
    }
    
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo () {
      return c_typeinfo;
    }

    
    /**
     * Inserts a element at  distinguished position in this SecurityCategories.
     **/
    public synchronized void insert (com.telrenex.asn1comp.pkixattributecertificate.SecurityCategory element, int index) {
      super.insertElement(element, index);
    }
    
    /**
     * Removes a element from this SecurityCategories.
     **/
    public synchronized void remove (com.telrenex.asn1comp.pkixattributecertificate.SecurityCategory element) {
      super.removeElement(element);
    }
    
    /**
     * Sets a element at distinguished position in this SecurityCategories.
     **/
    public synchronized void set (com.telrenex.asn1comp.pkixattributecertificate.SecurityCategory element, int index) {
      // Both insert and set take the element first and the index second.
      super.setElement (element, index);
    }
  }
}
