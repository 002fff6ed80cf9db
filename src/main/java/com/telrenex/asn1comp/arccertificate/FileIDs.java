/*
 * Models a SEQUENCE OF FileIdentifier elements on top of the library's SequenceOf container. The
 * typed add, get, insert, remove and set methods wrap the base element methods. createInstance
 * supplies a fresh FileIdentifier whenever the base class needs an empty element to fill. The
 * static c_typeinfo is shared by every instance through both getTypeInfo and getStaticTypeInfo.
 */
package com.telrenex.asn1comp.arccertificate;

public class FileIDs extends com.obvivia.asn1.SequenceOf {

   public FileIDs()
   {

   }

   public FileIDs(FileIdentifier[] values)
   {
      super(values);
   }

   public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
   {
      return c_typeinfo;
   }

   /**
    * The typed wrappers are synchronized on this instance, so concurrent typed calls on one list
    * do not interleave.
    */
   public synchronized void add(FileIdentifier value)
   {
      super.addElement(value);
   }

   public com.obvivia.asn1.AbstractData createInstance()
   {
      return new FileIdentifier();
   }

   public synchronized FileIdentifier get(int index)
   {
      return (FileIdentifier)super.getElement(index);
   }

   public com.obvivia.metadata.TypeInfo getTypeInfo()
   {
      return c_typeinfo;
   }

   public synchronized void insert(FileIdentifier value, int index)
   {
      super.insertElement(value, index);
   }

   public synchronized void remove(FileIdentifier value)
   {
      super.removeElement(value);
   }

   public synchronized void set(FileIdentifier value, int index)
   {
      super.setElement(value, index);
   }

   /**
    * The metadata declares UNIVERSAL 16 (SEQUENCE) tagging, a size constraint with lower bound 1
    * and no upper bound, and FileIdentifier as the element type, so an empty list falls below the
    * declared minimum.
    */
   public static final com.obvivia.metadata.ContainerInfo c_typeinfo = new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[] {
           /* UNIVERSAL 16 */   0x0010
      }, new com.obvivia.metadata.XTags(0, null, "FileIDs", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.arccertificate", "FileIDs"), new com.obvivia.metadata.QName("ARCCertificate", "FileIDs"), 18, new com.obvivia.metadata.SizeConstraint(new com.obvivia.metadata.ValueRangeConstraint(new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), null, 0))), new com.obvivia.metadata.Bounds(1L, null), new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.arccertificate", "FileIdentifier")));
}
