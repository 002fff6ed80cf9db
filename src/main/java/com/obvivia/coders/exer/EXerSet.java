/*
 * Decodes an XER SET value into a collection by first reading any attributes, then matching each
 * child element's tag to a field index and decoding that field, whatever order the elements arrive
 * in. A BitSet of found fields, sized to the field count, rejects repeats and feeds the final
 * presence check. Two shortcuts skip tag matching: a set whose only element field is untagged and
 * mandatory, and empty content, where each mandatory untagged field is decoded straight from the
 * reader. Each normal return closes any scope opened at the start and clears the empty-content
 * flag set here, leaving the coder's state balanced for the enclosing value.
 */
package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.VisitorException;
import com.obvivia.coders.DecoderException;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.SetInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTagDecoder;
import com.obvivia.metadata.XTags;
import com.obvivia.util.BitSet;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

/**
 * The EXerSet class provides the encoding/decoding functionality
 * for values of the ASN.1 SET type.
 * 
 **/

public class EXerSet extends EXerCollection
{
  /**
   * Shared instance handed out by getInstance; decode keeps its working state in local variables,
   * so callers reuse this one object.
   */
  public static EXerSet c_primitive = new EXerSet();

  /**
   * This method gets the static instance of the EXerSet class.
   * 
   * @return An instance of the EXerSet class.
   *
   */
  
  public static EXerPrimitive getInstance(){
    return c_primitive;
  }

  /**
   * This method decodes an ASN.1 SET value
   * according to the XML Encoding Rules (XER). 
   * 
   * @param coder The XER coder which controls the decoding of the value.
   * @param data The data object in which to store the decoded value.
   * @param typeInfo The type information needed to decode the value.
   * @param reader The reader that provides the contents (bytes) to decode.
   *
   * @return The decoded data object.
   *
   * @throws DecoderException
   * @throws IOException
   *
   */
    
  @Override
  public AbstractData decode(
    EXerCoder coder,
    AbstractData data,
	  TypeInfo typeInfo,
    EXerReader reader)
    throws DecoderException, IOException 
  {
    try
    {
      AbstractCollection colValue = (AbstractCollection)data;
      SetInfo setInfo = (SetInfo)typeInfo;
      XTags xt = coder.getXERInstructions(typeInfo);
      Fields fields = setInfo.getFields();
      int numFields = fields.count();
      // One bit per field, set when a field is decoded or filled in; it is passed to
      // decodeAttributes, so attribute fields count as found too.
      BitSet foundFields = new BitSet(numFields);
      TagDecoder tagDecoder = setInfo.getTagDecoder();
      XTagDecoder xtagDecoder = setInfo.getXTagDecoder();
      boolean isExtensible = setInfo.isExtensible();
      // An untagged set's elements sit directly in the parent's content, so below an unknown or
      // repeated tag ends this set instead of raising an error.
      boolean isUntaggedParent = (xt == null) ? false : xt.isUntagged();
      boolean isEmptyEncoding = coder.isEmptyContent();
      
      // The scope opened here is closed before every normal return below.
      if (typeInfo.isScope()) {
				coder.openScope(typeInfo);
      }
      
		// If this type has attributes then decode them and mark the attribute
		// fields as "found".

		if ((xt != null) && (xt.hasAttributes() || xt.hasAnyAttributes())) 
				decodeAttributes(coder,colValue,setInfo,reader,setInfo.getAttributeTagDecoder(),foundFields);
		
    int numElements=0;
      
      FieldInfo findAny = null;

        // Counts element fields, leaving out attributes and fields with no XER instructions, and
        // remembers the last untagged mandatory one. For example, fields {attr, untaggedX} give
        // numElements 1 and findAny untaggedX.
        for (int j=0; j<numFields;j++) {

            FieldInfo fieldInfo = fields.getFieldInfo(j);
            XTags fieldxt = coder.getXERInstructions(fieldInfo.getTypeInfo());

            if ((fieldxt != null) && (!fieldxt.isAttribute()) && (!fieldxt.isAnyAttributes())) {
                
                ++numElements;
                if(fieldxt.isUntagged()&&(!fieldInfo.isOptional())&&!fieldInfo.hasDefault()){
                    findAny = fieldInfo;
          }
        }
      }
        
        // Puts the coder into empty-content mode for the field decoders; the matching reset comes
        // before each normal return.
        if (isEmptyEncoding&&(!isUntaggedParent))
            coder.setDecodingEmptyContent(true);

      // With a single untagged mandatory element there is no tag to match, so the whole content
      // belongs to that field and is decoded directly from the reader with no tag token.
      if(numElements==1&&findAny!=null){
            int fieldId = findAny.getFieldId();
            AbstractData component = colValue.createInstance(fieldId);
            if (coder.tracingEnabled()) {
              coder.trace(new EXerTraceField(findAny.getFieldName()));
            }
            component = coder.decodeValue(component,findAny.getTypeInfo(),reader,findAny,-1,null,false);
            colValue.setComponent(component,fieldId);
            if (typeInfo.isScope()) {
              coder.closeScope(typeInfo);
            }
            if (isEmptyEncoding&&(!isUntaggedParent))
                coder.setDecodingEmptyContent(false);
            return data;
        }
      

	  OpenTypeDecoderStream omds = null;
      boolean foundExtensions = false;
      
            // Empty content has no child tags to read, so each mandatory untagged element field is
            // decoded in turn and left to accept the empty form; optional, defaulted and tagged
            // fields stay unset.
            if (numElements>0&&coder.isDecodingEmptyContent()) {
                int k=0;
                while(k<numFields) {               
                    FieldInfo fldInfo = fields.getFieldInfo(k);
                    if (!fldInfo.isOptional()&&!fldInfo.hasDefault()) {
                        XTags fieldxt = coder.getXERInstructions(fldInfo.getTypeInfo());
                        if((fieldxt!=null)&&(fieldxt.isUntagged())&&(!fieldxt.isAttribute())&&(!fieldxt.isAnyAttributes())){
                            int fieldId = fldInfo.getFieldId();
                            AbstractData component = colValue.createInstance(fieldId);
                            if (coder.tracingEnabled()) {
                              coder.trace(new EXerTraceField(fldInfo.getFieldName()));
                            }
                            component = coder.decodeValue(component,fldInfo.getTypeInfo(),reader,fldInfo,-1,null,false);
                            colValue.setComponent(component,fieldId);

                        }
                    }
                    k++;
                }
                if (typeInfo.isScope()) {
                  coder.closeScope(typeInfo);
                }
                if (isEmptyEncoding&&(!isUntaggedParent))
                    coder.setDecodingEmptyContent(false);
                return data;
            }
        	// Wraps the reader so open-type fields can read their content through it; it is reset
        	// after each decoded field or skipped extension.
        	omds = new OpenTypeDecoderStream(reader);

	  // Reads child tags until the end tag, which is pushed back for the caller to consume. An
	  // untagged set keeps reading even when the coder reports empty content.
	  if(!coder.isEmptyContent()||(isUntaggedParent)){
		  while(true){
			  int fieldIndex;
			  ETokenizer.Tag tagToken = coder.decodeTag(omds);
			  if(coder.isEndTag()) {
				  coder.pushbackToken();
				  break;
			  }
			  if(xtagDecoder!=null){
				  fieldIndex = xtagDecoder.getFieldIndex(tagToken.getNamespace(), tagToken.getLocalName());
			  } else {
				  // Without tag decoding data, every element maps to field 0, or to -1 when the
				  // set has no fields.
				  if((tagDecoder==null)||(tagDecoder.count()==0))
					  fieldIndex = (numFields==0)?-1:0;
				  else
					  fieldIndex = tagDecoder.getFieldIndex(tagToken.getNamespace(), tagToken.getLocalName(),fields);
			  }
			  if(fieldIndex<0){
				  // An untagged set cannot claim this element, so it goes back to the stream for
				  // the parent to handle.
				  if((xt!=null)&&(xt.isUntagged())){
					  coder.pushbackToken();
					  break;
				  }
				  if(!isExtensible){
					  throw new DecoderException(ExceptionDescriptor._xml_unknown_field,null,tagToken.getName());
				  } else {
					  // Unknown elements of an extensible set are skipped, and the fact is passed
					  // on to the presence check.
					  skipContents(coder,reader,omds,colValue);
					  omds.reset();
					  foundExtensions = true;
				  }
			  } else {
				  FieldInfo fieldInfo = fields.getFieldInfo(fieldIndex);
				  if (fieldInfo.isRemoved()) {
					String fieldName = "field '" + fieldInfo.getFieldName() +  "'";
					coder.setFatalErrorFound();	
					throw new DecoderException(ExceptionDescriptor._ber_field_removed, fieldName);
				  }

				  if(!foundFields.get(fieldIndex)){
					  foundFields.set(fieldIndex);
					  if(!fieldInfo.isRemoved()){
						  int fieldId = fieldInfo.getFieldId();
						  AbstractData component = colValue.createInstance(fieldId);
						  XTags fieldxt = coder.getXERInstructions(fieldInfo.getTypeInfo());
						  // An untagged field has no wrapper tag, so its tag is pushed back and
						  // the field decodes starting at that element; open-type fields instead
						  // read from the wrapping stream and receive no tag token.
						  boolean uc = (fieldxt!=null)&&fieldxt.isUntagged();
						  boolean isOpenType = (fieldxt!=null)&&fieldxt.isAnyElement() || (uc&&coder.isOpenType(component));
						  if(uc&&!isOpenType)
							  coder.pushbackToken();
						  try {
							  component = coder.decodeValue(component,fieldInfo.getTypeInfo(),isOpenType?omds:reader,fieldInfo,-1,isOpenType?null:tagToken,!uc);
						  } catch(DecoderException ex) {
							  coder.setFatalErrorFound();  
                                              throw ex;
						  }
						  colValue.setComponent(component,fieldId);
						  omds.reset();                                	
					  } else {
						  String fieldName = "field '" + fieldInfo.getFieldName() +  "'";
						  VisitorException ve = new DecoderException(ExceptionDescriptor._ber_field_removed, null);
						  ve.appendToContextTrace(fieldName);
						  coder.setFatalErrorFound();	
						  throw ve;
					  }
				  } else {
					  // In an untagged set a repeated field starts the next occurrence in the
					  // parent's content, so it is pushed back and the loop ends; otherwise a
					  // repeat, such as field 1 seen twice, is an error.
					  if(!isUntaggedParent){
						  String fieldName = "field '" + fieldInfo.getFieldName() +  "'";
						  coder.setFatalErrorFound();
						  throw new DecoderException(ExceptionDescriptor._field_repeat, fieldName );
					  }
					  coder.pushbackToken();
					  break;
				  }
			  }
		  }
	  }

      // Mandatory untagged element fields that are still missing and whose type has an empty
      // encoding take the value for empty content and are marked found, so the presence check
      // accepts them.
      for(int j=0;j<numFields;j++) {
        FieldInfo fieldInfo = fields.getFieldInfo(j);
        if(!foundFields.get(j)) {
          if (!fieldInfo.isOptional()&&!fieldInfo.hasDefault()) {
            XTags fieldxt = coder.getXERInstructions(fieldInfo.getTypeInfo());
            if((fieldxt!=null)&&(fieldxt.isUntagged())&&(!fieldxt.isAttribute())&&(!fieldxt.isAnyAttributes())&&coder.hasEmptyEncoding(fieldInfo.getTypeInfo())) {
				AbstractData fieldData;
				try {
				  fieldData = coder.getDataForEmpty(fieldInfo.getTypeInfo());
				} catch(Exception ex){
					throw DecoderException.wrapException(ex);
				}
				colValue.setComponent(fieldData, fieldInfo.getFieldId()); 
				foundFields.set(j);
			}
		  }
		}
      }
      
      // Runs after the filling above so that fields given their empty-encoding value count as
      // present.
      verifyFieldsPresence(coder, colValue, fields, foundExtensions);
      if (typeInfo.isScope()) {
        coder.closeScope(typeInfo);
      } 
      if (isEmptyEncoding&&(!isUntaggedParent))
          coder.setDecodingEmptyContent(false);
      return colValue;
      
    }
    catch(MetadataException ex2) {
      throw DecoderException.wrapException(ex2);
    }
  }
}
