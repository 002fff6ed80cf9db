/*
 * Reuses AlgorithmIdentifier's algorithm and optional parameters components unchanged and adds
 * only its own type identity. The constructors forward straight to the superclass, and c_typeinfo
 * refers to AlgorithmIdentifier's fields and tag decoders by name instead of repeating them. isPDU
 * and getTypeInfo override the inherited answers.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

// Type Information
//
// PreferredSymmAlgValue :
// [UNIVERSAL 16]
// IMPLICIT SEQUENCE
// SEQUENCE of Content Type
// AlgorithmIdentifier and components from
// Type ::= SEQUENCE
//       {algorithm  OBJECT IDENTIFIER,parameters  ANY DEFINED BY algorithm 
//                         OPTIONAL }
public class PreferredSymmAlgValue extends AlgorithmIdentifier {
  /**
   * Access Methods
   */
  
  // Constructors
  
  public PreferredSymmAlgValue() { }

  /**
   * The parameters component is left unset by this overload.
   */
  public PreferredSymmAlgValue(ObjectIdentifier initAlgorithm)
  { super(initAlgorithm); }

  public PreferredSymmAlgValue(
      ObjectIdentifier initAlgorithm, 
      OpenType initParameters)
  { super(initAlgorithm, initParameters); }

  // Metadata
  
  public static final SequenceInfo c_typeinfo = new SequenceInfo(
    new Tags(new short[]{16}, new XTags(0, null, "PreferredSymmAlgValue", null)),
    new QName("com.telrenex.asn1comp.pkixcmp", "PreferredSymmAlgValue"),
    new QName("PKIXCMP", "PreferredSymmAlgValue"), 18, null, new FieldsRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), 0, new TagDecodersRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), 0, null, null);

  public boolean isPDU() {
    // Always reports true, whatever the superclass returns.
    return(true);
  } 
  
  public TypeInfo getTypeInfo() {
    // Returns this class's metadata, so the name PreferredSymmAlgValue is reported rather than
    // AlgorithmIdentifier.
    return(c_typeinfo);
  } 
  
  public static TypeInfo getStaticTypeInfo() {
    return(c_typeinfo);
  }

} // PreferredSymmAlgValue
