/*
 * Encodes and decodes CHOICE values as XML, picking the alternative in one of three ways: by a
 * child element's name and namespace, by a "type" attribute in the control namespace, or, for
 * union-style choices without that attribute, by trial-decoding each alternative until one
 * validates. decode reads the tag the coder has already consumed and branches on the choice's XER
 * instructions (use-union, use-type, otherwise element name or empty content). It hands the chosen
 * field to coder.decodeValue and stores the value and 1-based chosen flag on the Choice. encode
 * checks the chosen flag, maps it back through the field order, writes a type attribute where one
 * is needed, and delegates to coder.encodeValue. getCurrentIndex and getFieldIndex translate
 * positions through the field-order property and resolve names, looking inside union alternatives.
 */
package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.ValidateFailedException;
import com.obvivia.asn1.ValidateNotSupportedException;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XNamespace;
import com.obvivia.metadata.XTagDecoder;
import com.obvivia.metadata.XTags;
import com.obvivia.metadata.XTagsProperties;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

/** This class encodes and decodes CHOICE values for XER.  It extends the
 *  @see com.obvivia.coders.exer.EXerPrimitive class.
 */

public final class EXerChoice extends EXerPrimitive {
    /**
     * Local name of the attribute that identifies the chosen alternative; it is read and written
     * only in the coder's control namespace.
     */
    public static final String cTYPE_IDENT_ATTR = "type";

    /**
     * Shared instance returned by getInstance; this class declares no instance fields of its own.
     */
    public static EXerPrimitive c_primitive = new EXerChoice();

    // Returns an instance of this class
    public static EXerPrimitive getInstance() {
        return c_primitive;
    }

    /**
     * Throws _xml_alt_name when elemName in namespace matches the element name of any alternative
     * of fields. The name is the XTags name if set, else the field name, and namespaces are
     * compared by reference. alternativeIndex is 1-based: with alternativeIndex 3, only union
     * alternatives at field index 0 or 1 are searched recursively. The recursive call passes 0, so
     * unions nested inside those are never searched further.
     */
    public void checkNameConflict(Fields fields, int alternativeIndex,
        XNamespace namespace, String elemName, XTags choiceAntecedents)
        throws EncoderException, MetadataException {
        int nFields = fields.count();

        for (int i = 0; i < nFields; i++) {
            int fiIndex = i;
            if (choiceAntecedents != null) {
                // Visit alternatives in the order given by the antecedent's field-order property;
                // the recursive call passes null and so uses declaration order.
                fiIndex = getCurrentIndex(choiceAntecedents, i);
            }
            FieldInfo fi = fields.getFieldInfo(fiIndex);
            XTags tags = fi.getTypeInfo().getTags().getXTags();
            XNamespace ns = tags != null ? tags.getNamespace() : null;
            String name = (tags != null && tags.hasName()) ? tags.getName() :
                                                             fi.getFieldName();

            // A match is a conflict only if both the local name and the namespace object are the
            // same.
            if (elemName.equals(name) && namespace == ns) {
                throw new EncoderException(
                                           ExceptionDescriptor._xml_alt_name,
                                         null,
                                           elemName
                                          );
            } else if (tags != null && tags.isUseUnion() &&
                       fiIndex < (alternativeIndex - 1)) {
                // Union alternatives have no element of their own, so their inner alternatives'
                // names share the outer name space and must be checked too.
                checkNameConflict(((ChoiceInfo)fi.getTypeInfo()).getFields(), 0, namespace, elemName, null);
            }
        }
    }

    /** This method does the actual work of XER decoding for
     *  <CODE> CHOICE </CODE> types.
     *
     *  @param coder An <CODE> EXerCoder </CODE> object representing the
     *  current state of the XER decoding process.
     *
     *  @param data The <CODE> AbstractData <CODE> variable which will
     *  be assigned the value of the decoded <CODE> CHOICE </CODE>.
     *
     *  @param info The <CODE> TypeInfo </CODE> object used to
     *  control the decoding operation.
     *
     *  @param reader The <CODE> EXerReader </CODE> object which maintains the
     *  input stream containing the XML.
     *
     *  @exception DecoderException A ASN.1 decoding error occurred.
     *
     *  @exception IOException An I/O error occurred (likely a close of end of
     *  stream).
     */

    public AbstractData
        decode(EXerCoder coder, AbstractData data, TypeInfo info,
               EXerReader reader)
        throws DecoderException, IOException {

        // The outer try only turns MetadataException into DecoderException; scope cleanup is
        // handled by the inner try/finally.
        try {
            Choice member = (Choice)data;
            ChoiceInfo cinfo = (ChoiceInfo)info;
            Fields fields = cinfo.getFields();
            XTagDecoder xTagDecoder = cinfo.getXTagDecoder();
            int nFields = fields.count();
            int fieldCount = nFields;
            int newIndex = -1;
            // The start tag of the CHOICE element itself, already read by the coder; the type
            // attribute is looked up on it, and it is replaced when a child tag is read.
            ETokenizer.Tag tag = coder.mTag;
            
            OpenTypeDecoderStream pReader = null;
            XTags xri = coder.getXERInstructions(info);
            // Whether the choice is untagged decides which empty-content flag counts when
            // detecting empty content further down.
            boolean isUntagged = ((xri != null) && xri.isUntagged());
            // Set only when an untagged alternative is picked for empty content, where no child
            // tag was read and so none may be pushed back.
            boolean freshTag = false;
            
            // A scoped type opens its scope before any alternative is decoded. It is closed when
            // decoding of the value ends, on every path.
            if (info.isScope()) {
                coder.openScope(info);
            }
            try {

            // An existing OpenTypeDecoderStream is reused rather than wrapped again; open-type
            // alternatives and the child tag are read through it.
            pReader = reader instanceof OpenTypeDecoderStream ? (OpenTypeDecoderStream)reader :
                new OpenTypeDecoderStream(reader);
                

            /* Handling UseUnion */
            if ((null != xri) && (xri.isUseUnion()) ) {
                coder.startDecodingUnion();
            	// A union encoded as an attribute has no element to carry a type attribute, so
            	// only trial decoding is left.
            	if (!xri.isAttribute()) {
                    XNamespace ans = coder.getControlNamespace();
                    int attIndex = tag.getAttributeIndex(ans, cTYPE_IDENT_ATTR);
                    if (-1 != attIndex) {
                    	EXerCoder.XMLQName qname = coder.parseQName(tag.getAttributeValue(attIndex));
                        String tempName = qname.getLocalName();
                        if (null != xTagDecoder) {
                        	// The type attribute's QName is resolved through the choice's
                        	// XTagDecoder when it has one, otherwise by the linear name search.
                        	newIndex = xTagDecoder.getFieldIndex(qname.getNs(), tempName);
                        } else {
                        	newIndex = getFieldIndex(fields,  qname.getNs(), tempName);
                        }
                        // An unresolved type name is an error only without an XTagDecoder and
                        // outside a use-type parent; in those other cases decoding falls back to
                        // trying every alternative.
                        if (newIndex < 0 && xTagDecoder == null && !coder.isParentUseType()) {
                            throw new DecoderException(ExceptionDescriptor._xml_unknown_type_attr, null, tempName);
                        }
                    }
            	}
                if (newIndex < 0) {
                    /* try each alternative in turn until one decodes to a valid value */
                    coder.startDecodeUnionValue(reader);
                    DecoderException validateError = null;

                    // Alternatives are tried in field order and the first that decodes and
                    // validates wins, so order decides between values that fit more than one
                    // alternative.
                    for (int i = 0; i < nFields; i++) {
                        try {
                        	int currentIndex;
                            currentIndex = getCurrentIndex(xri, i);
                            FieldInfo fi = fields.getFieldInfo(currentIndex);
                            // Chosen flags are 1-based: field index 2 gives flag 3.
                            int chosenFlag = currentIndex + 1;
                            AbstractData fieldData = member.createInstance(chosenFlag);

                       		if (coder.tracingEnabled()) {
                       			coder.trace(new EXerTraceField(fi.getFieldName()));
                       		}
                        	
                        	AbstractData decodedValue = coder.decodeValue(fieldData,
                                                                    fi.getTypeInfo(),
                                                                    reader,
                                                                    fi,
                                                                    chosenFlag, null, true);
                        	// Value and flag are set before isValid because validation looks at
                        	// the member as a whole.
                        	member.setChosenValue(decodedValue);
                        	member.setChosenFlag(chosenFlag);
                        	try {
                        	    // An invalid last alternative is not rewound; the loop ends and
                        	    // the generic error below is thrown.
                        	    if (member.isValid()) {
                                    coder.endDecodeUnionValue();
                        	        return member;
                        	    } else if (i < nFields - 1) {
                        	        /* rewind the stream */
                                    coder.rewindUnionValue();
                        	    }
                        	} catch (ValidateNotSupportedException e) {
                        	    /* assume valid */
                                    coder.endDecodeUnionValue();
                        	    // When validation is not supported, the first alternative that
                        	    // decodes is accepted.
                        	    return member;
                        	} catch (ValidateFailedException ee) {
                        	    if (i < nFields - 1) {
                        	        /* rewind the stream */
                                        coder.rewindUnionValue();
                        	    } else {
                                        // The validation failure of the last alternative is kept
                                        // and thrown after the loop, in place of the generic
                                        // error.
                                        validateError = DecoderException.wrapException(ee);
                        	    }
                        	}
                        } catch (DecoderException ee) {
                    	    // A decode failure moves on to the next alternative after a rewind;
                    	    // only the last alternative's failure ends the search with
                    	    // _alternative_notfound.
                    	    if (i < nFields - 1) {
                                coder.rewindUnionValue();
                    	    } else {
                                coder.endDecodeUnionValue();
                                throw new DecoderException(ExceptionDescriptor._alternative_notfound, null, null);
                    	    }
                        }
                    }

                    // Reached only when there are no alternatives, or the last alternative decodes
                    // but is not valid or fails validation.
                    coder.endDecodeUnionValue();
                    // A saved validation error is thrown before the generic one.
                    if (validateError != null) {
                        throw validateError;
                    }
                    throw new DecoderException(ExceptionDescriptor._other_error, null, null);
                } else {
                     /* match found */
                     FieldInfo fi = fields.getFieldInfo(newIndex);
                     // The type attribute named this alternative, so it is decoded once with no
                     // trial or rewind.
                     int chosenFlag = newIndex + 1;
                     AbstractData fvalue = member.createInstance(chosenFlag);
                     if (coder.tracingEnabled()) {
                          coder.trace(new EXerTraceField(fi.getFieldName()));
                     }
                     AbstractData decodedValue = null;
                     try {
                         decodedValue = coder.decodeValue(fvalue,
                                                          fi.getTypeInfo(),
                                                          reader,
                                                          fi,
                                                          chosenFlag, null, true);
                     } catch (DecoderException e) {
                    	    // Unlike the trial path, a failure here is not retried; the coder is
                    	    // marked before the exception propagates.
                    	    coder.setFatalErrorFound();
                    	    throw e;
                     }
                     member.setChosenValue(decodedValue) ;
                     member.setChosenFlag(chosenFlag);
                     coder.endDecodingUnion();                   
                     return member;                      
                  }
              }
              /* Handling UseType */
              else if ((null != xri) && (xri.isUseType())) {
                  // Use-type: the alternative comes from the type attribute on the choice's own
                  // element, and its value is decoded as that element's content.
                  int chosenFlag;
                  int fieldIndex = -1;
                  EXerCoder.XMLQName qname;
                  XNamespace ans = coder.getControlNamespace();
                  int attIndex = tag.getAttributeIndex(ans, cTYPE_IDENT_ATTR);
                  String lName = null;
                  // With no type attribute, the first alternative in field order is used; with
                  // field order {2,0,1} that is field index 2.
                  if (-1 == attIndex) {
                      /* no type attr */
                      fieldIndex = getCurrentIndex(xri, 0);
                  } else {
                      qname = coder.parseQName(tag.getAttributeValue(attIndex));
                      lName = qname.getLocalName();
                      if (null != xTagDecoder){
                    	  fieldIndex = xTagDecoder.getFieldIndex(qname.getNs(), lName);
                      } else{
                    	  // Passing xri makes the name search follow the choice's field order.
                    	  fieldIndex = getFieldIndex(fields, qname.getNs(), lName, xri);
                      }
                      // An unknown type name falls back to field index 0 directly, not mapped
                      // through the field order.
                      if (fieldIndex == -1) {
                         fieldIndex = 0;
                      }
                  }
                  FieldInfo fi = fields.getFieldInfo(fieldIndex);
                  chosenFlag = fieldIndex+1;
                  AbstractData fvalue = member.createInstance(chosenFlag);
                  if (coder.tracingEnabled()) {
                	  coder.trace(new EXerTraceField(fi.getFieldName()));
                  }
                  AbstractData decodedValue;
                  try {
                      // The flag tells nested decoding it sits under a use-type parent, which for
                      // example keeps a nested union from rejecting an unknown type attribute; it
                      // is cleared on both exits.
                      coder.setParentIsUseType(true);
                      decodedValue = coder.decodeValue(fvalue,
                                                       fi.getTypeInfo(),
                                                       reader,
                                                       fi,
                                                       chosenFlag, null, true);
                      coder.setParentIsUseType(false);
                  } catch (DecoderException e) {
                      coder.setParentIsUseType(false);
                      // A failure of the default alternative (index 0) is rethrown without marking
                      // the coder fatal; any other index is marked.
                      if (fieldIndex != 0) {
                          coder.setFatalErrorFound();
                      }
                      throw e;
                  }
                  
                  member.setChosenValue(decodedValue);
                  member.setChosenFlag(chosenFlag);
                  return member;

              }
            // && binds tighter than ||: an untagged choice relies on the empty-content flag
            // inherited from its parent, a tagged one on whether its own element is empty.
            boolean isList = coder.isDecodingEmptyContent() && isUntagged ||
                              coder.isEmptyContent() && !isUntagged;
            if (isList) {
                int j = 0;
                
                // Empty content can only belong to an untagged alternative; the first one in
                // declaration order is chosen.
                while (j < nFields) {
                    TypeInfo tinfo = fields.getFieldInfo(j).getTypeInfo();
                    XTags tmpXri = coder.getXERInstructions(tinfo);
                    if (tmpXri != null && tmpXri.isUntagged()) {
                        break;
                    }
                    j++;
                }
                
                // If no alternative is untagged, newIndex stays -1 and the unknown-alternative
                // handling below applies.
                if (j != nFields) {
                    newIndex = j;
                    freshTag = true;
                } else {
                    newIndex = -1;
                }
            } else {
                // Otherwise the next child start tag is read, and its namespace and local name
                // select the alternative.
                tag = coder.decodeTag(pReader);
                if (xTagDecoder != null) {
                	newIndex = xTagDecoder.getFieldIndex(tag.getNamespace(),
                                                     tag.getLocalName());
                } else {
                	newIndex = getFieldIndex(fields, tag.getNamespace(),
                                                 tag.getLocalName());
                }
            }


            // Here tag is either the child tag just read or, for empty content, the choice's own
            // tag, and its name goes into the error.
            if (newIndex < 0) {
                if (!cinfo.isExtensible()) {
                    tag.getNamespace();
                    throw new
                        DecoderException(ExceptionDescriptor._xml_unknown_field,
                        null, tag.getName());
                } else {
                    /* skip the unknown alternative */
                    skipContents(coder, reader, pReader, member);
                    // The unknown element is skipped and the flag is set one past the last
                    // alternative; with 3 fields that is 4, which encode rejects as a relay error.
                    member.setChosenFlag(fieldCount+1);             
                }
            } else {
                FieldInfo fi = fields.getFieldInfo(newIndex);
                
                // A removed alternative may not be decoded; this is marked fatal.
                if (fi.isRemoved()) {
                    String typeName =
                    new StringBuffer().append("field '").append(fi.getFieldName()).append("'").toString();
                    DecoderException e =
                        new DecoderException(ExceptionDescriptor._ber_field_removed, typeName);
                    coder.setFatalErrorFound();
                    throw e;
                }


                XTags fieldXri = coder.getXERInstructions(fi.getTypeInfo());

                // An any-element field is always read as an open type from pReader; an untagged
                // field only when coder.isOpenType accepts its new instance.
                boolean anyField =
                    ((fieldXri != null) && (fieldXri.isAnyElement()));
                boolean forceOpenType =
                    ((fieldXri != null) && (fieldXri.isUntagged() || (xri != null && (xri.isUseUnion() || xri.isUseType()))));

                AbstractData fieldData = member.createInstance(newIndex+1);

                boolean openTypeValue = false;
                if (anyField || (forceOpenType && coder.isOpenType(fieldData))) {
                    openTypeValue = true;
                }

                // An untagged alternative read with its own decoding needs the child tag given
                // back first; with freshTag no child tag was taken, so nothing is pushed back.
                if (forceOpenType && !openTypeValue && !freshTag) {
                    /* untagged value cannot be decoded using its own Tag object, and
                       it was not decoded for isOpenType check.  Revert to passed in Tag object */
                    coder.pushbackToken();
                }

                // For empty content the coder's empty-content flag is set during the nested decode
                // so the untagged alternative decodes as empty, and the earlier value is put back
                // afterwards.
                boolean emptyContent = 
                    (isList) && (newIndex != -1);
                boolean dec;
                if (emptyContent) {
                    dec = coder.isDecodingEmptyContent();
                    coder.setDecodingEmptyContent(true);
                } else {
                    dec = false;
                }

                if (coder.tracingEnabled()) {
                	coder.trace(new EXerTraceField(fi.getFieldName()));
                }
                
                AbstractData decodedValue;
                try {
                    // Open-type values are read from pReader with no tag; others get the reader
                    // and the tag just read. The last argument is false only for a forced open
                    // type that has a tag.
                    decodedValue = coder.decodeValue(fieldData,
                                                     fi.getTypeInfo(),
                                                     openTypeValue ? pReader :
                                                     reader, fi, newIndex+1,
                                                     openTypeValue ? null : tag, !forceOpenType || tag == null);
                } catch (DecoderException e) {
                    coder.setFatalErrorFound();
                    throw e;
                }
                member.setChosenValue(decodedValue);
                member.setChosenFlag(newIndex+1);
                if (emptyContent) {
                    coder.setDecodingEmptyContent(dec);
                }

            }
            
            } finally {
           // Runs on every exit from the inner try, including the early returns of the union and
           // use-type branches, so each openScope has a matching closeScope.
           if (info.isScope()) {
              coder.closeScope(info);
           }
            }
            
            // data is the same object as member, now holding the decoded alternative or the
            // unknown-extension flag.
            return data;

        } catch (MetadataException e) {
            throw DecoderException.wrapException(e);
        }
    }

    /** This method does the actual work of XER encoding for
     *  <CODE> CHOICE </CODE> types.
     *
     *  @param coder An <CODE> EXerCoder </CODE> object representing the current
     *  state of XER encoding process.
     *
     *  @param data The <CODE> AbstractData </CODE> to be encoded.
     *
     *  @param info The <CODE> TypeInfo </CODE> object for the
     *  <CODE> data</CODE> to be encoded.
     *
     *  @param writer The <CODE> EXerWriter </CODE> object used to
     *  write out the encoded data.
     *
     *  @exception EncoderException A XER encoding error occurred.
     */

    public void
        encode(EXerCoder coder, AbstractData data, TypeInfo info,
               EXerWriter writer)
        throws EncoderException {

        // Every exception in the body, including runtime ones, reaches the caller as an
        // EncoderException.
        try {
            Choice member = (Choice)data;
            ChoiceInfo cinfo = (ChoiceInfo)info;
            Fields fields = cinfo.getFields();
            int nFields = fields.count();
            
            XTags xri = coder.getXERInstructions(info);
            
            /* Only allow relay-safe list type additions if relay-safe update enabled */
            int chosenFlag = member.getChosenFlag();
            // A flag below 1 means no alternative has been chosen.
            if (chosenFlag < 1) {
                throw new EncoderException(ExceptionDescriptor._bad_choice, null, chosenFlag);
            }
            // A flag past the last alternative can come from decoding an unknown extension; an
            // extensible choice reports this as a relay error, a closed one as a bad choice.
            if (chosenFlag > nFields) {
                if (cinfo.isExtensible()) {
                    throw new EncoderException(ExceptionDescriptor._relay_error, null, 
                    "relay-safe encoding has not been enabled");
                } else {
                    throw new EncoderException(ExceptionDescriptor._bad_choice, null, chosenFlag);
                }
            }
            
            // Chosen flags are 1-based while field lookup is 0-based.
            int index = chosenFlag-1;
            FieldInfo fi = fields.getFieldInfo(index);
            /* safety check */
            if (fi.isRemoved()) {
                throw new EncoderException(ExceptionDescriptor._bad_choice, null, chosenFlag);
            }
            
           if (coder.tracingEnabled()) {
        	   coder.trace(new EXerTraceField(fi.getFieldName()));        	   
           }
          
           int fi_chosenFlag;
           if (null != xri) {
               // getOriginalIndex maps the field index back to its position before reordering; the
               // 1-based result decides whether this is the default alternative (1), which needs
               // no type attribute.
               fi_chosenFlag = coder.getOriginalIndex(xri, index);
               /* convert to 1-based */
               fi_chosenFlag += 1;
           } else {
        	   /* If xri is null... we haven't moved things around */
        	   fi_chosenFlag = chosenFlag;
           }
            
           // Use-type: the selection is carried by a type attribute on the current element, and
           // the value is written as that element's content without its own wrapper.
           if ((null != xri) && (xri.isUseType()) ) {    
               XNamespace ans = coder.getControlNamespace();
               TypeInfo fieldTypeInfo = fi.getTypeInfo();
               XTags fieldXTags = coder.getXERInstructions(fieldTypeInfo);
               XNamespace fieldNameSpace = coder.getElementNamespace(fieldTypeInfo);
               String fieldName = coder.getElementName(fieldTypeInfo, false, fi.getFieldName());
           
               boolean needAddType = false;
               boolean needEncodeValue = false;
               // When the chosen alternative is itself a union written as an element outside a
               // list, the union's own chosen arm decides how the selection is shown.
               if ((null != fieldXTags) && fieldXTags.isUseUnion() && (!fieldXTags.isUntagged()) && (!fieldXTags.isAttribute())
            	   && (!coder.isInList())) {
                   
                   Choice altValue = (Choice)member.getTrueChosenValue();
                   int altChosenFlag = altValue.getChosenFlag();
                   int tempIndex = altChosenFlag-1;
                   int armIndex = coder.getOriginalIndex(fieldXTags, tempIndex);
                   /* convert to 1-based */
                   armIndex += 1;

                   // If that arm is the union's first original alternative or coder.isConflict
                   // finds no conflict, the outer type attribute is enough. Otherwise no attribute
                   // is written and checkNameConflict throws if the arm's element name matches an
                   // outer alternative.
                   if ((1 == armIndex) || (!coder.isConflict(fieldXTags, tempIndex))){                            
                         needAddType = (fi_chosenFlag != 1);
                         needEncodeValue = true;
                   } else {

                            ChoiceInfo armCinfo = (ChoiceInfo) fieldTypeInfo;
                            Fields armFields = armCinfo.getFields();
                            FieldInfo armFi = armFields.getFieldInfo(tempIndex);
                            TypeInfo armFieldTypeInfo = armFi.getTypeInfo();
                            String tmpfieldName = coder.getElementName(armFieldTypeInfo, false, armFi.getFieldName());
                            // fi_chosenFlag is passed as the 1-based bound, so only union
                            // alternatives ordered before the chosen one are searched inside.
                            checkNameConflict(fields, (fi_chosenFlag), 
                                                         coder.getElementNamespace(armFieldTypeInfo), tmpfieldName, xri);
                   }
               } else {
                       // Any alternative other than the original first one gets a type attribute.
                       needAddType = (fi_chosenFlag != 1) ;
               }

               if (needAddType) {
                   // The attribute value is the alternative's element name as a QName in its own
                   // namespace.
                   writer.startAttribute (cTYPE_IDENT_ATTR, ans);
                   writer.writeQName(fieldNameSpace, fieldName );
                   writer.endAttribute(cTYPE_IDENT_ATTR, ans);
               }

               // Both calls pass no element name or namespace, so the value fills the current
               // element; only the first also sets the use-type parent flag.
               if (needEncodeValue) { 
            	   coder.setParentIsUseType(true);
                   coder.encodeValue(member.getTrueChosenValue(),
                                   fi.getTypeInfo(),
                                   writer, fi, chosenFlag, null, null);
                   coder.setParentIsUseType(false);
               } else {
            	   AbstractData val = member.getTrueChosenValue();
            	   coder.encodeValue(val, fi.getTypeInfo(),
            			   writer, fi, chosenFlag, null, null);
               } 
               }
             
            /* Handling UNION XTag Instr.. */
            else if( null != xri && xri.isUseUnion()) {
            	
            	// A union's type attribute is written only for a non-first alternative, outside
            	// attributes, lists and use-type parents, when the choice is not untagged and
            	// coder.isConflict reports a conflict for this index. An empty element name writes
            	// none.
            	if ((fi_chosenFlag != 1) && (!xri.isUntagged())
                        && (!xri.isAttribute()) && (!coder.isInList()) && (!coder.isParentUseType())) {

                          TypeInfo ti = fi.getTypeInfo();
                          if (coder.isConflict(xri, index)) {                            
                              String fieldName = coder.getElementName(ti, false, fi.getFieldName());
                              if (!fieldName.equals("")) {
                                  XNamespace ansType = coder.getControlNamespace();
                                  XNamespace fieldNameSpace = coder.getElementNamespace(ti);
                                  writer.startAttribute (cTYPE_IDENT_ATTR, ansType);
                                  writer.writeQName(fieldNameSpace, fieldName );
                                  writer.endAttribute(cTYPE_IDENT_ATTR, ansType);
                              }
                          }
                }
                // A union alternative is written with no element of its own, whether or not an
                // attribute was added.
                coder.encodeValue(member.getTrueChosenValue(),
                                        fi.getTypeInfo(),
                                        writer, fi, chosenFlag, null, null);
            	} else {

                    // Default case: the alternative becomes a child element named by
                    // getElementName in its element namespace, with newlines around it unless the
                    // choice is untagged.
                    boolean ignoreTag = (xri != null) && (xri.isUntagged() || xri.isUseType());
            
                    TypeInfo ti = fi.getTypeInfo();
                    
                    if (!ignoreTag) {
                        writer.addNewline();
                    }
            
                    coder.encodeValue(member.getTrueChosenValue(),
                                    fi.getTypeInfo(),
                                    writer, fi, chosenFlag,
                                    coder.getElementName(ti, false, fi.getFieldName()), 
                                    coder.getElementNamespace(ti));

                    if (!ignoreTag) {
                        writer.addNewline();
                    }
            	}
        } catch (Exception e) {
            throw EncoderException.wrapException(e);
        }
    }
    /**
     * Returns def unchanged when there are no properties, no field order, or the order array is
     * too short; with order {2,0,1}, def 1 gives 0 and def 3 gives 3.
     */
    public int getCurrentIndex(XTags tags, int def) {
    	/* 
    	 Maps a field position to its index using the field order from the XER properties, if any.
    	 */
    	XTagsProperties tmpProps = tags.getProperties();

    	if (tmpProps != null) {
    		int tmpOrderInfo[] = tmpProps.getFieldOrder();
    		if ( (tmpOrderInfo != null) && (tmpOrderInfo.length > def) ) {
    			def = tmpOrderInfo[def];
    		}
    	}
    	return def;
    }
    /**
     * Searches in declaration order, with no field-order mapping.
     */
    public int getFieldIndex(Fields fields, XNamespace ns, String name)
            throws MetadataException {
        return getFieldIndex(fields, ns, name, null);
    }

    /**
     * Returns the field index (not the position) of the alternative named name in namespace ns, or
     * -1. A direct match ends the search. A union alternative containing the name is remembered
     * only if nothing was found before and the loop goes on, so with "x" inside a union at index 1
     * and a direct "x" at index 3 the result is 3.
     */
    public int getFieldIndex(Fields fields, XNamespace ns, String name, XTags parentTag)
            throws MetadataException {
        int result = -1;
        int fi;
        int nFields = fields.count();
        for (int i = 0; i < nFields; i++) {
        	if (null != parentTag) {
        		fi = getCurrentIndex(parentTag, i);
        	} else {
        		fi = i;
        	}
            FieldInfo finfo = fields.getFieldInfo(fi);
            /* compare with namespace aware */
            XTags fi_xTags = finfo.getTypeInfo().getTags().getXTags();
            XNamespace tempNS = fi_xTags != null ? fi_xTags.getNamespace() : null;
            String altName = (fi_xTags != null && fi_xTags.hasName()) ?
                             fi_xTags.getName() : finfo.getFieldName();
            // Namespaces are compared by reference, as in checkNameConflict.
            if (name.equals(altName) && ns == tempNS) {
                result = fi;
                break;

            } else if ((result == -1) && (null != fi_xTags) && (fi_xTags.isUseUnion())) {

                ChoiceInfo ci = (ChoiceInfo) finfo.getTypeInfo();
                Fields unionFields = ci.getFields();
                // The nested search uses declaration order, and only the union's own index is
                // kept, not the inner match.
                int uresult = getFieldIndex(unionFields, ns, name);
                if (0 <= uresult) {
                    result = fi;
                }
            }
        }
        
        return result;
    }

    /** Used to determine if the XML representation of the input
     *  Abstract data object is an XML list. The value is always true for
     *  <CODE> CHOICE </CODE> values.
     *
     *  @return <CODE>true</CODE>.
     */

    public boolean isXMLValueList() {
        return true;
    }

    /**
     * Discards the unknown element's contents through the coder so decoding can continue after it;
     * decode calls it for extensible choices.
     */
    public void skipContents(EXerCoder coder, EXerReader reader,
                                 OpenTypeDecoderStream pReader, Choice choice)
        throws DecoderException, IOException {
        /* skip contents of unknown element */
        coder.skipContents(reader, true);
    }

}
