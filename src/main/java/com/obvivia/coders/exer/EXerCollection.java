/*
 * Implements XER encoding of collection values and the decoding of their attributes and field
 * presence. encode either writes a QName-shaped collection directly, or writes attribute and
 * wildcard-attribute fields at once and queues element fields in an index array. It then emits the
 * queued fields, honouring the order list, embedded-values list, nil and default-for-empty
 * instructions. decodeAttributes fills attribute fields from the coder's current tag, and
 * verifyFieldsPresence later enforces mandatory and extension-group rules. AttributeWildcard
 * parses the "[uri ]name=quote value quote" strings that decodeAttributes builds and encode writes
 * back out as attributes.
 */
package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.AbstractContainer;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString;
import com.obvivia.asn1.AbstractString16;
import com.obvivia.asn1.Enumerated;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.CollectionInfo;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XNamespace;
import com.obvivia.metadata.XNamespaceRestriction;
import com.obvivia.metadata.XTagDecoder;
import com.obvivia.metadata.XTags;
import com.obvivia.metadata.XTagsProperties;
import com.obvivia.util.BitSet;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

/**
 * This class implements the XER encoder/decoder for the collection type.
 */
public abstract class EXerCollection extends EXerPrimitive {
	public static int mEmbStackLen;

	/**
	 * The value of this constant is assigned to the order element for the
	 * position of absent field.
	 */
	public static int cABSENCE_MARK = Integer.MIN_VALUE;

	/**
	 * Name of the 'nil' attribute
	 */
	public static String cNIL_IDENT_ATTR = "nil";
	/**
	 * true value of the 'nil' attribute
	 */
	public static String cXSD_TRUE = "true";

	/**
	 * This method encodes one field of the collection.
	 * 
	 * @param coder coder to be used for encoding.
	 * @param value structure of data to encode into.
	 * @param fieldInfo Descriptor for the field to encode.
	 * @param writer encoded data stream.
	 * @return true if the field was encoded.
	 */
	private boolean encodeField(EXerCoder coder, AbstractCollection value, FieldInfo fieldInfo, EXerWriter writer) throws MetadataException, EncoderException {
		AbstractData subval;
		int fieldID = fieldInfo.getFieldId();
		TypeInfo defaultFieldType = fieldInfo.getTypeInfo();
		// Removed fields are never written, even when a value is set.
		if(fieldInfo.isRemoved()) return false;
		
		
		// An absent optional field with a default has its default value encoded; one without a
		// default is skipped and reported as not encoded.
		if (fieldInfo.isOptional() && !value.componentIsPresent(fieldID)) {
			if(fieldInfo.hasDefault()) {
				subval = fieldInfo.getDefaultValue();
			}
			else
				return false;
		}
		else
			subval = value.getComponent(fieldID);

		// Extension fields that are absent are skipped, so an optional extension with a default is
		// not written either; this check comes after the default lookup and overrides it.
		if(fieldInfo.isExtension() && !value.componentIsPresent(fieldID))
				return false;
		
		if (coder.tracingEnabled()) {
			coder.trace(new EXerTraceField(fieldInfo.getFieldName()));
		}

		// The element name and namespace come from the coder for the field's type, falling back to
		// the field name; -1 is passed as the position argument.
		coder.encodeValue(subval, defaultFieldType, writer,
				fieldInfo, -1,
				coder.getElementName(defaultFieldType, false, fieldInfo.getFieldName()),
				coder.getElementNamespace(defaultFieldType));
		
		return true;
	}

	/**
	 * @param coder the coder used to encode the data.
	 * @param value collection instance to be encoded.
	 * @param info the type metadata describing the object being encoded.
	 * @param writer The EXerWriter used for writing the XML data.
	 * @exception EncoderException
	 */
	public void encode(EXerCoder coder,		
			AbstractData value, 
			TypeInfo info, 
			EXerWriter writer) throws EncoderException {
		try{
		int			fieldcount;
		int[]		fieldorder=null;
		int			i;
		AbstractData subval;

		AbstractCollection	this_value;
		CollectionInfo		this_info = (CollectionInfo)info;
		XTags		xinfo = coder.getXERInstructions(info);
		Fields		f = this_info.getFields();
		int		ord_index=0,ord_flag=0,usenil_field=-1;
		int _firstfield=0;

		this_value = (AbstractCollection)value;
		fieldcount = f.count();
		// One slot per field plus one spare; with useOrder the array also holds absent-field marks
		// so positions match declaration order.
		fieldorder = new int[fieldcount + 1];

		// With useQname, component 0 is an optional prefix and component 1 the mandatory local
		// name.
		if (xinfo != null && xinfo.isUseQname())
		{
			AbstractString local_name=null,prefix_value=null;
			String prefix;
			String mLocal_name;

			if (this_value.componentIsPresent(0))
				{
				prefix_value = (AbstractString)this_value.getComponent(0);
				prefix = prefix_value.stringValue();
				}
			else	
				prefix = null;

			local_name = (AbstractString)this_value.getComponent(1);
			mLocal_name = local_name.stringValue();

			if (coder.isEncodingAttribute()) {
				writer.writeQName(prefix,mLocal_name);	
			} else {

				// Inside a list the namespace is not declared here; otherwise the prefix is
				// declared and any pending QName attribute stored on the coder is opened once and
				// then cleared.
				if(!coder.isInList()){
					writer.declareNamespace(prefix);
					if (coder.qname_name != null)  {
						writer.startAttribute(coder.qname_name,coder.qname_namespace);	
						coder.qname_name=null;
						coder.qname_namespace=null;
					}
				}
				writer.writeQNameContent(prefix,mLocal_name);
			}
		}
		else {
			AbstractContainer embedValues = null;
			AbstractContainer orderValues = null;
			
			int numfield = 0;
			long before;
			
			// Extension presence is validated before any output is produced, so a bad value fails
			// without partial writing.
			if (this_info.isExtensible()) {
			  checkExtensions(this_value, f);
            }
			
			// The embed-values container and then the order container occupy the leading fields;
			// _firstfield skips them. Example: with both instructions set, field collection starts
			// at index 2.
			if (xinfo != null && xinfo.isEmbedValues())
				{
				embedValues = (AbstractContainer)this_value.getComponent(f.getFieldInfo(0).getFieldId());
				_firstfield++;
				}
			if (xinfo != null && xinfo.isUseOrder())
			{
				orderValues = (AbstractContainer)this_value.getComponent(f.getFieldInfo(_firstfield).getFieldId());
				_firstfield++;
				ord_flag++;
			}

			// attributes are written at once, the other fields are collected in fieldorder
			for (i = _firstfield; i < fieldcount; i++)
			{
				FieldInfo fi = f.getFieldInfo(i);
				if (fi.isRemoved())
					continue;

				XTags fieldXerInstructions = coder.getXERInstructions(fi.getTypeInfo());
				if (fieldXerInstructions != null && fieldXerInstructions.isAttribute())
				{
					// An attribute field is written only when present; absence of a mandatory
					// attribute is not checked on this path.
					if (this_value.componentIsPresent(i))
					{
						// A QName attribute's prefix, or the prefixes used by a list attribute,
						// are declared before the attribute itself is started.
						if (fieldXerInstructions.isUseQname())
						{
							AbstractString prefix_value = (AbstractString)((AbstractCollection)this_value.getComponent(fi.getFieldId())).getComponent(0);
							if (prefix_value != null)
								writer.declareNamespace(prefix_value.stringValue());
						}
						else if (fieldXerInstructions.isList())
							EXerContainer.declareNamespacesNeededForList(coder, (AbstractContainer)this_value.getComponent(fi.getFieldId()), writer);

						coder.startEncodingAttribute();
						encodeField(coder, this_value, fi, writer);
					}
				}
				else if (fieldXerInstructions != null && fieldXerInstructions.isAnyAttributes())
				{
					// Each element of the wildcard container is a string parsed by
					// AttributeWildcard and written as an attribute with its own name, namespace
					// URI and quote character; a parse failure is reported with the offending
					// string.
					AbstractContainer anyAttributes = (AbstractContainer)this_value.getComponent(fi.getFieldId());
					int size = anyAttributes.getSize();
					String anyAttribute = null;
					for (int j = 0; j < size; j++)
					{
						try {
							anyAttribute = ((AbstractString)anyAttributes.getElement(j)).stringValue();
							AttributeWildcard aw = AttributeWildcard.parseAnyAttribute(anyAttribute);
							writer.startAttribute(aw.getName(), aw.getUri(), aw.getQuote());
							writer.characters(aw.getValue());
							writer.endAttribute(aw.getName(), null);
						} catch (BadAttributeWildcardFormatException e) {
							throw new EncoderException(ExceptionDescriptor._xml_anyattr_wrong, null, anyAttribute);
						}
					}
				}
				else if (this_value.componentIsPresent(i))
				{
					// With useOrder and useNil, the last present element field becomes the
					// nillable content field.
					if (ord_flag != 0 && xinfo.isUseNil())
						usenil_field = i;
					// In order mode every element field gets a slot, present or not; otherwise
					// only present fields are packed. Example: fields A present, B absent, C
					// present give [A, MARK, C] with ord_index 3 in order mode, [A, C] otherwise;
					// numfield is 2 either way.
					if (ord_flag != 0)
						fieldorder[ord_index++] = i;
					else
						fieldorder[numfield] = i;
					numfield++;
				}
				else
				{
					// Missing mandatory fields fail here, except extensions, which checkExtensions
					// has already handled.
					if (!fi.isOptional() && !fi.isExtension())
						throw new EncoderException(ExceptionDescriptor._mandatory_field,null,fi.getFieldName());
					if (ord_flag != 0)
						fieldorder[ord_index++] = cABSENCE_MARK;
				}
			}

			// The nillable field is itself a collection; its own fields replace the outer ones, so
			// the order list indexes into the inner field positions.
			if(usenil_field != -1)		
			{
				this_value = (AbstractCollection)this_value.getComponent(usenil_field);
				f = ((CollectionInfo)this_value.getTypeInfo()).getFields();
				fieldcount = f.count();
				fieldorder = new int[fieldcount]; 
				ord_index = numfield = 0;
				for (i = 0; i < fieldcount; i++)
					if (this_value.componentIsPresent(i))
						{
						fieldorder[ord_index++] = i; 
						numfield++;
						}
					else
						{
						FieldInfo fi = f.getFieldInfo(i);
						if (!fi.isOptional())	
							throw new EncoderException(ExceptionDescriptor._mandatory_field,null,f.getFieldInfo(i).getFieldName());
						fieldorder[ord_index++] = cABSENCE_MARK; 
						}
			}
			// The order list must name exactly one position per present element field.
			if(orderValues != null)
			{
				if(numfield != orderValues.getSize())
					throw new EncoderException(ExceptionDescriptor._xml_order_size, null,numfield);
			}
			// A nil (empty) useNil value may not carry embedded values; otherwise the list is
			// handed to the writer before any field is written.
			if (embedValues != null) {
				if(xinfo.isUseNil() && numfield == 0) {
					if(embedValues.getSize() > 0){
						throw new EncoderException(ExceptionDescriptor._xml_embed_size, null,embedValues.getSize());
					}
				}
				else writer.pushEmbedValues(embedValues);
			}

			// Without useOrder, a useNil collection either gets nil="true" when no element field
			// is present, or its first present field is encoded as bare content with no element
			// name.
			if(xinfo != null && xinfo.isUseNil() && usenil_field == -1) 
			{
				if(numfield == 0)
				{
					/*element is present and is empty sequence*/
					XNamespace attrNs = coder.getControlNamespace();
					
					writer.startAttribute(cNIL_IDENT_ATTR,attrNs);
					writer.characters(cXSD_TRUE);
					writer.endAttribute(cNIL_IDENT_ATTR,attrNs);
					before = 0L;
					subval = null;
				}
				else
				{
					FieldInfo fi;
					TypeInfo  ft;
					fi = f.getFieldInfo(fieldorder[0]);
					subval = this_value.getComponent(fi.getFieldId());

					before = writer.getBytesWritten();

					ft = fi.getTypeInfo();
					coder.encodeValue(subval, ft, writer,
						fi, -1,
						null, null);
					// If content encoding wrote nothing and the value differs from the default, a
					// space is written so the empty element is not read back as the default value.
					if (	xinfo.isDefaultForEmpty() &&
						!xinfo.isEmbedValues() &&	
						!(xinfo.getProperties().getDefaultValue().abstractEqualTo(subval)) &&
						before == writer.getBytesWritten()
						) writer.characters(' ');
				}	
			}
			else 
			{	
				// Main path: before and subval feed the default-for-empty check after the loop.
				before = writer.getBytesWritten();
				boolean	isSpacePreserve = true, encoded = false;
				subval = null;
	
				FieldInfo fi;
				for (i = 0; i < numfield; i++)
				{
					if (orderValues != null)
					{
						// Each order entry is a position in fieldorder. Example: fieldorder [A,
						// MARK, C] and order [2, 0] write C then A; an entry 1 hits MARK and
						// fails, and an entry 3 is out of range.
						int ordno = (int)((Enumerated)orderValues.getElement(i)).longValue();
						if (ordno >= ord_index)
							throw new EncoderException(ExceptionDescriptor._xml_wrong_order,null);
						int curfieldno = fieldorder[ordno];

						// A negative value other than the mark is a slot already consumed;
						// -curfieldno-1 recovers the field index for the duplicate error. Example:
						// slot 2 after use holds -3, giving field 2.
						if (curfieldno < 0 && curfieldno != cABSENCE_MARK)
							throw new EncoderException(ExceptionDescriptor._xml_dubl_val,null,f.getFieldInfo(-curfieldno - 1).getFieldName());

						if (curfieldno == cABSENCE_MARK)
							throw new EncoderException(ExceptionDescriptor._xml_wrong_order,null);
						else
							fi = f.getFieldInfo(curfieldno);

						// mark the position as already used
						fieldorder[ordno] = -fieldorder[ordno] - 1;
					}
					else
						fi = f.getFieldInfo(fieldorder[i]);

					XTags fieldXerInstructions = coder.getXERInstructions(fi.getTypeInfo());
					// Newlines are inserted only when the writer treats whitespace as
					// insignificant and the field is tagged and either collapses whitespace or is
					// not text.
					isSpacePreserve = writer.whitespacesNotSignificant() &&
						(
							fieldXerInstructions == null ||
							!fieldXerInstructions.isUntagged() &&
							(fieldXerInstructions.isWhitespaceCollapse() || !fieldXerInstructions.isText())
						);

					// A list attribute met here needs its namespace prefixes declared before it is
					// written.
					if(fieldXerInstructions != null && fieldXerInstructions.isList() && fieldXerInstructions.isAttribute()){
						EXerContainer.declareNamespacesNeededForList(coder, (AbstractContainer)this_value.getComponent(fi.getFieldId()), writer);
					}

					if(isSpacePreserve) writer.addNewline();

					// subval keeps the last field's value so the default-for-empty check below
					// compares against it.
					subval = this_value.getComponent(fi.getFieldId());
					encoded |= encodeField(coder, this_value, fi, writer);
				}
			
				// A trailing newline follows only when some field was actually encoded and the
				// last field allowed newlines.
				if	(	
					isSpacePreserve && 
					encoded
					) writer.addNewline();
			}
			// The same space-insertion rule as in the nil branch; subval stays null when nil was
			// written or no field was listed, so the check is skipped then.
			if (	xinfo != null &&
				xinfo.isDefaultForEmpty() &&
				!xinfo.isEmbedValues() &&	
				subval != null &&
				!(xinfo.getProperties().getDefaultValue().abstractEqualTo(subval)) &&
				before == writer.getBytesWritten()
				) writer.characters(' ');
		}
	} catch (Exception e) {
		// Every failure, including metadata and I/O errors, leaves this method as an
		// EncoderException.
		throw EncoderException.wrapException(e);
	}
	}

	/**
	 * This function gets the index of the attribute field for the given attrName and
	 * for the specified namespace.
	 */
	public int getAttributeFieldIndex(EXerCoder coder, XNamespace xns,String attrName, Fields f, int[] tbl_attr, int count) throws MetadataException
	{
		int i;
		FieldInfo fi;
		TypeInfo fl;
		String fname;
		XNamespace fns;
		// Only the first count entries of tbl_attr are scanned; the returned value is the field
		// index, not a position in tbl_attr.
		for (i = 0; i < count; i++)
		{
			fi = f.getFieldInfo(tbl_attr[i]);
			fl = fi.getTypeInfo();
			fname = coder.getElementName(fl, false, fi.getFieldName());
			fns = coder.getElementNamespace(fl);
			// Names compare by value but namespaces by reference, so the decoded namespace must be
			// the same instance the coder returns for the field's type.
			if (attrName.equals(fname) && xns == fns) 
				return tbl_attr[i];
		}
		return -1;
	}
	
	/**
	 * This function is called during decoding to skip unknown attributes.
	 * 
	 * @param coder the coder used to decode the data.
	 * @param xns the namespace of the attribute.
	 * @param attrName the name of the attribute.
	 * @param attrValue the value of the attribute.
	 */
	public void skipAttribute(EXerCoder coder, XNamespace xns, String attrName, String attrValue)
	{
	}

	/**
	 * This method checks if there are extensions to set to <code>null</code>.
	 * <p>
	 * If there are not null fields which follows nullified extension field 
	 * an <code>EncoderException</code> exception is thrown.
	 * <p>
	 * This function could be overloaded by corresponding coder if there is a 
	 * possibility to encode unknown extensions.
	 * @param value collection instance to be encoded
	 * @param f a collection of {@link com.obvivia.metadata.FieldInfo}
	 * @throws EncoderException
	 * @throws MetadataException
	 */
	public void checkExtensions(AbstractCollection value, Fields f) throws EncoderException, MetadataException 
	{
		// An absent mandatory extension is tolerated only if no later extension is present.
		// Example: mandatory E1 absent and E2 present throws for E1; E1 absent and E2 absent
		// passes.
		int nFields = f.count();
		FieldInfo badField = null;
		
		FieldInfo field;
		int fieldId ;
		
		for (int i = 0; i < nFields; i++) {
			field = f.getFieldInfo(i);
			fieldId = field.getFieldId();
			
	        if(field.isRemoved()) 
	            continue;  
		    if(field.isExtension())
	        {
		        if (!value.componentIsPresent(fieldId)) 
		        {
		            if(!field.isOptional() && badField == null)
		                badField = field; 
		        }
		        else if(badField != null)
		            throw new EncoderException(ExceptionDescriptor._mandatory_field, null, badField.getFieldName());
	        }
	    }
		
		// When unknown extensions are reported present, a missing mandatory known extension is
		// also an error.
		if(checkUnknownExtensions(value) && badField != null)
		    throw new EncoderException(ExceptionDescriptor._mandatory_field, null, badField.getFieldName());
	}

	/**
	 * This function should be overloaded by corresponding coder if there is a 
	 * possibility to encode unknown extensions.
	 * 
	 * @param value
	 * @return boolean
	 */
	public boolean checkUnknownExtensions(AbstractCollection value) {
		// The base coder reports no unknown extensions, so the check in checkExtensions only fires
		// on a later known extension.
		return false;
	}
	
	/**
	 * This method adds attributes to the current collection.
	 * 
	 * @param coder the coder used to decode the data.
	 * @param value collection instance to be filled
	 * @param info metadata describing the object to set.
	 * @param reader reader used to read encoded data.
	 * @param handler decoder used to find the field of an attribute, may be null.
	 * @param field_flags set for the fields that are initialized.
	 * @exception MetadataException
	 * @exception DecoderException
	 */
	public void decodeAttributes(EXerCoder coder, AbstractCollection value, CollectionInfo info, EXerReader reader, XTagDecoder handler, BitSet field_flags) throws MetadataException, DecoderException {
		Fields		f = info.getFields();
		int count = f.count();
		int i, fieldIndex;
		int[] tbl_attr = new int[count];
		int     attrCount = 0;

		XTags groupXerInfo = coder.getXERInstructions(info);
		boolean extensible = info.isExtensible();
		// useNil is taken from the collection's own instructions before groupXerInfo is reused for
		// each field's instructions in the loop.
		boolean useNil = groupXerInfo == null ? false : groupXerInfo.isUseNil();

		FieldInfo fi;
		AbstractData subval;
		int refToVal;
		TypeInfo fl;
		String attrName;
		XNamespace attrNs;
		int cnt;

		int     use_nil_field = -1;
		AbstractContainer nsvals;
		XNamespaceRestriction mNsr = null;
		
		for (i = 0,attrCount=0,nsvals = null;i < count;i++)
		{
			fi = f.getFieldInfo(i);

			fl = fi.getTypeInfo();
			groupXerInfo = coder.getXERInstructions(fi.getTypeInfo());

			// When useNil is set, the nillable field is the last optional field that is neither an
			// attribute nor a wildcard-attribute field.
			if	(
					useNil && 
					fi.isOptional() &&
					( 
						groupXerInfo == null ||
						(!groupXerInfo.isAttribute() && !groupXerInfo.isAnyAttributes())
					)
				)
			use_nil_field = i;

			if(groupXerInfo == null)
				continue;
			if (groupXerInfo.isAttribute())
				tbl_attr[attrCount++] = i;
			// The wildcard-attribute field is created empty and flagged present up front, so it
			// exists even when no foreign attribute arrives; its namespace restriction filters
			// what is collected into it.
			if (groupXerInfo.isAnyAttributes())
			{
				XTags finfo = coder.getXERInstructions(fi.getTypeInfo());
				XTagsProperties prop = finfo != null ?  finfo.getProperties() : null;
				mNsr = prop != null ? prop.getNamespaceRestriction() : null;
				((ContainerInfo)fi.getTypeInfo()).getElementType();
				cnt = fi.getFieldId();
				nsvals = ((AbstractContainer) value.createInstance(cnt));
				value.setComponent(nsvals, cnt);
				field_flags.set(i);
			}
		}
		// Attributes are read from the tag the coder has already tokenised, not from the reader.
		ETokenizer.Tag tag = coder.mTag;
		cnt = tag.numberOfAttributes();

		for (i = 0; i < cnt; i++) {
			attrName = tag.getAttributeName(i);
			attrNs = tag.getAttributeNamespace(i);
			
			// A supplied handler maps name and namespace to a field index; otherwise the attribute
			// fields gathered above are scanned linearly.
			if(handler != null)
				fieldIndex = handler.getFieldIndex(attrNs ,attrName);
			else fieldIndex = getAttributeFieldIndex(coder,attrNs, attrName, f, tbl_attr, attrCount);

			if (fieldIndex < 0)  //unknown field
			{
				// An unmatched nil attribute in the control namespace marks the nillable field
				// present when its trimmed value is "true" or "1"; other values leave it unmarked.
				if (	
					useNil &&
					attrName.equals(cNIL_IDENT_ATTR) &&

					attrNs == coder.getControlNamespace()
					)
				{
					String check = tag.getAttributeValue(i).trim();
					
					if	(
						check.equals(cXSD_TRUE)	||
						check.equals("1")
						)
						field_flags.set(use_nil_field);
				}
				else	
				if	(attrNs != coder.getControlNamespace())
				{
					// Unmatched foreign attributes are stored in the same format parseAnyAttribute
					// reads. Example: namespace URI urn:x, name a, value 1, quote '"' gives the
					// string urn:x a="1".
					if	(
						nsvals != null && 
						(mNsr == null || mNsr.isValidNamespace(attrNs))
						)
					{
						String attrValue = tag.getAttributeValue(i); 
						String mark = String.valueOf(tag.getAttributeQuote(i));

						AbstractString16 attrVal;
					
						attrVal = (AbstractString16)nsvals.createInstance();
				
						attrVal.setValue((attrNs != null ? (attrNs.getURI() + " ") : "") +
							attrName + "=" + mark + attrValue + mark);
						nsvals.addElement(attrVal);
					}
					else
					if (extensible) skipAttribute(coder,attrNs, attrName, tag.getAttributeValue(i));
					else throw new DecoderException(ExceptionDescriptor._xml_unknown_attribute, null,
						(attrNs != null ? (attrNs.getURI() + " ") : "") +
						attrName);
				}
				continue;
			}
			fi = f.getFieldInfo(fieldIndex);
			if (fi.isRemoved())
				{
				// A removed field cannot appear as an attribute, and the flag check rejects the
				// same attribute field arriving twice.
				throw new DecoderException(ExceptionDescriptor._ber_field_removed,("field '" + fi.getFieldName() + "'"));
				}
			else 
			if (field_flags.get(fieldIndex))
				{
				throw new DecoderException(ExceptionDescriptor._xml_attr_repeated,"field '" + fi.getFieldName() + "'",
					(attrNs != null ? (attrNs.getURI() + " ") : "") +
					attrName);
				}
			else
				field_flags.set(fieldIndex);

			refToVal = fi.getFieldId();
			fl = fi.getTypeInfo(); 
			subval = value.createInstance(refToVal);
			// selectAttribute points the coder at attribute i so decodeValue reads that
			// attribute's text; doneAttribute must follow before the next one is selected.
			coder.selectAttribute(i);
			
			subval = coder.decodeValue(subval, fl, reader, fi, -1, null, true);
			coder.doneAttribute();

			value.setComponent(subval, refToVal);
		}
		// Every non-optional attribute field that never appeared in the tag is reported as
		// omitted.
		for (i = 0; i < attrCount; i++)
			if (!field_flags.get(tbl_attr[i]))
				if (f.getFieldInfo(tbl_attr[i]).isOptional()) ;
				else  throw new DecoderException(ExceptionDescriptor._field_omit,null,f.getFieldInfo(tbl_attr[i]).getFieldName());
	}
	
	/**
	 * This method skips contents. It may be different for different coders.
	 * 
	 * @param coder the coder used to decode the data.
	 * @param reader reader used to read encoded data.
	 * @param opentype opentype input stream.
	 * @param value the collection being decoded.
	 * @exception DecoderException
	 * @exception IOException
	 */
	public void skipContents(EXerCoder coder,EXerReader reader, OpenTypeDecoderStream opentype, AbstractCollection value) throws DecoderException, IOException
	{
	    // The base version delegates to the coder; opentype and value are not used here.
	    coder.skipContents(reader,true);
	}
	
	/**
	 * This method verify fields presence. 
	 * 
	 * @param coder the coder used to decode the data.
	 * @param value the decoded collection.
	 * @param fields the fields of the collection type.
	 * @param flag if true, missing mandatory extensions are reported even when no later extension is present.
	 * @exception MetadataException
	 * @exception DecoderException
	 */
	public void verifyFieldsPresence(EXerCoder coder, AbstractCollection value, Fields fields, boolean flag) throws MetadataException, DecoderException 
	{
		int nFields = fields.count();
		// lastMandatory holds the first missing mandatory extension still awaiting a verdict, or
		// nFields when none is pending.
		int lastMandatory = nFields;
		boolean group;
		boolean prev;
		boolean fill;
		boolean haveValues = false;

		FieldInfo fieldInfo;
		int i = 0;
		while (i < nFields) 
		{
			fieldInfo = fields.getFieldInfo(i);
			if(fieldInfo.isRemoved())
			{
				i++;
				continue;
			}

			// haveValues records that some field before or at this one was present; when a missing
			// field is then reported, the coder is also told the error is fatal.
			if (value.componentIsPresent(fieldInfo.getFieldId()))
                haveValues = true;            

		    if (fieldInfo.isExtension()) 
		    {           

		        // A grouped extension consumes all following fields for which isGroup(group)
		        // holds. prev becomes true if any of them is present, and the first missing
		        // mandatory one without a default sets lastMandatory and fill.
		        if (fieldInfo.isGrouped()) 
		        {                        
		            group = fieldInfo.isGroup();
		            prev = false;
		            fill = false;

					do
					{

						boolean present = value.componentIsPresent(fieldInfo.getFieldId());
						if(prev || present)
							prev = true;
						else prev = false; 

			        	if (!present && !fieldInfo.isOptional() && !fieldInfo.hasDefault() && !fill) 
			        	{
			           		lastMandatory = i;
			           		fill = true;
			        	}
		            
						if(++i < nFields)
							fieldInfo = fields.getFieldInfo(i);
					} while (i < nFields && fieldInfo.isGroup(group));
		        }
		        else
                {
		            // A single extension sets lastMandatory only if it is missing, mandatory, has
		            // no default and comes earlier than any pending one.
		            prev = value.componentIsPresent(fieldInfo.getFieldId());

					if(!prev && !fieldInfo.isOptional() && !fieldInfo.hasDefault() && i < lastMandatory) 
						lastMandatory = i;

					i++;
					fill = false;
                }

				// A pending missing extension is reported once a present extension follows it, or
				// at once when flag is set. Example: E1 missing at index 3 and E2 present at index
				// 4 leave i at 5, and the scan over indexes 3 and 4 throws for E1.
				if((prev || flag) && i > lastMandatory)
				{
				    for(;lastMandatory < i; lastMandatory++) 
				    {
						FieldInfo fi = fields.getFieldInfo(lastMandatory); 

						if (!value.componentIsPresent(fi.getFieldId()) && !fi.isOptional() && !fi.hasDefault()) 
						{
							String s = "field '" + fi.getFieldName() + "'";

							if(haveValues)
								coder.setFatalErrorFound();

							// fill means the missing field belonged to the group just scanned,
							// which selects the group-specific error.
							if(fill)
								throw new DecoderException(ExceptionDescriptor._ber_mandatory_field_in_group, s);

							throw new DecoderException(ExceptionDescriptor._mandatory_field, s);
						}
				    }
		        	// After a scan that finds nothing, tracking restarts so later extensions are
		        	// judged afresh.
		        	lastMandatory = nFields;
				}
	            continue;
		    }

            // A non-extension field fails at once when it is absent, mandatory and has no default.
            if (!value.componentIsPresent(fieldInfo.getFieldId()) && !fieldInfo.isOptional() && !fieldInfo.hasDefault()) 
            {                                                     
                if(haveValues)
                    coder.setFatalErrorFound();

                String s = "field '" + fieldInfo.getFieldName() + "'";
           
                throw new DecoderException(ExceptionDescriptor._field_omit, s);
            }
            i++;
	    }
	}

	static class BadAttributeWildcardFormatException extends Exception {
		public BadAttributeWildcardFormatException() {
			super();
		}

		public BadAttributeWildcardFormatException(String s) {
			super(s);
		}

	}
	
	/**
	 * Holds the parts of one wildcard attribute; uri is null when the string has no namespace
	 * part.
	 */
	static class AttributeWildcard {
		public String mName;
		public String mUri;
		public String mValue;
		public char mQuote;
		
		
		public AttributeWildcard(String name,String uri,String value,char quote) throws BadAttributeWildcardFormatException {
			mName = name;
			mUri = uri;
			mValue = value;
			mQuote = quote;
		}
		
		public String getName() {
			return mName;
		}
		
		public char getQuote() {
			return mQuote;
		}
		
		public String getUri() {
			return mUri;
		}
		
		public String getValue() {
			return mValue;
		}
		
		public static boolean isQuote(char ch) {
			return ch == '\''||ch == '"';
		}
		
		public static boolean isWSpace(char ch) {
			return ch == ' '||ch == '\t'||ch == '\n'||ch == '\r';
		}
		
		/**
		 * Parses a string of the form <code>[uri ]name=&quot;value&quot;</code>.
		 */
		public static AttributeWildcard parseAnyAttribute(String anyAttribute) throws BadAttributeWildcardFormatException {

			int len = anyAttribute.length();
			int i = 0;
			
			while(i < len && isWSpace(anyAttribute.charAt(i))) {
				i++;
			}
			if(i == len) {
				throw new BadAttributeWildcardFormatException("NCName absent");
			}
			int tmpStartNCName = i;
			
			while(i < len && !isWSpace(anyAttribute.charAt(i)) && anyAttribute.charAt(i) != '=') {
				i++;
			}
			if(i == len) {
				throw new BadAttributeWildcardFormatException("Equal sign absent");
			}
			String uri = null;
			int j = i;
			
			if(isWSpace(anyAttribute.charAt(i))) {

				while(j < len && isWSpace(anyAttribute.charAt(j))) { 
					j++;
				}
				if(j == len) {
					throw new BadAttributeWildcardFormatException("Equal absent");
				}
				
				if(anyAttribute.charAt(j) != '=') {
					
					// the first token is the namespace URI
					uri = anyAttribute.substring(tmpStartNCName,i);
					// The second token becomes the name; it too must be followed, after optional
					// whitespace, by '='.
					tmpStartNCName = j;
					i = tmpStartNCName;
					
					while(i < len && !isWSpace(anyAttribute.charAt(i)) && anyAttribute.charAt(i) != '=') {
						i++;
					}
					if(i == len) {
						throw new BadAttributeWildcardFormatException("Equal absent");
					}
					
					j = i;
	
					while(j < len && isWSpace(anyAttribute.charAt(j))) { 
						j++;
					}
					if(j == len || anyAttribute.charAt(j) != '=') {
						throw new BadAttributeWildcardFormatException("Equal absent");
					}
				}
	
			}
			
			String name = anyAttribute.substring(tmpStartNCName,i);
			// j sits on the '=' in every successful branch, so stepping past it starts the search
			// for the opening quote.
			i = j;
			
			i++;
			while(i < len && isWSpace(anyAttribute.charAt(i))) {
				i++;
			}
			if(i == len) {
				throw new BadAttributeWildcardFormatException("Start quote absent");
			}
			
			char quote = anyAttribute.charAt(i);
			
			if(!isQuote(quote)) {
				throw new BadAttributeWildcardFormatException("Start quote absent");
			}
			tmpStartNCName = i+1;
			
			// Advances to the next occurrence of the opening quote character; there is no
			// escaping, so the value cannot contain that character.
			while(++i < len && anyAttribute.charAt(i) != quote) {

			}
			
			if(i == len) {
				throw new BadAttributeWildcardFormatException("End quote absent");
			}

			String value = anyAttribute.substring(tmpStartNCName,i);
			
			i++;
			
			// Only whitespace may follow the closing quote; anything else raises an error that
			// includes the position and the length.
			while(i < len && isWSpace(anyAttribute.charAt(i))) {
				i++;
			}
			
			if(i == len) {
				return new AttributeWildcard(name,uri,value,quote);
			}
			
			throw new BadAttributeWildcardFormatException("Garbage at the end of the attribute"+i+" "+len);
			
		}
	}
	
}
