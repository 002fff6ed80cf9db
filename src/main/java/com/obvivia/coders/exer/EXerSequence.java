/*
 * Decodes an XML-encoded SEQUENCE value into an AbstractCollection, following the XER instructions
 * attached to the type and its members. decode is the entry point. It splits a qualified-name
 * value into two string members, or it sets up the embedded-values list and the use-order list.
 * Then it collects the element (non-attribute) members, decodes attributes, and picks one of four
 * paths: empty content, a nil member, in-order decoding through decodeElements, or any-order
 * decoding through decodeUseOrderElements. All of them share the coder's token state: each member
 * loop stops at an end tag and pushes it back for the caller. The coder's calls come in pairs:
 * openScope/closeScope, pushEmbedValues/popEmbedValues, and setDecodingEmptyContent true then
 * false.
 */
package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.AbstractContainer;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString16;
import com.obvivia.asn1.AbstractString32;
import com.obvivia.asn1.Enumerated;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.EnumeratedInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XNamespace;
import com.obvivia.metadata.XTagDecoder;
import com.obvivia.metadata.XTagDecoders;
import com.obvivia.metadata.XTags;
import com.obvivia.metadata.XTagsProperties;
import com.obvivia.metadata.XUseOrder;
import com.obvivia.util.BitSet;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

/**
 * Decoder for SEQUENCE types; a shared instance is kept in c_primitive and returned by
 * getInstance.
 */
public class EXerSequence extends EXerCollection {

    /**
     * Reads child elements in declared order. fieldIndexes holds the fs positions of the element
     * members, and only its first elementCount entries are used; expected is the field index
     * wanted next, and next is the position in fieldIndexes of the member after it. Each start tag
     * is resolved to a field index. Members skipped over must be optional, defaulted, or untagged
     * with an empty encoding. Unknown tags are skipped only at an extension point, and the closing
     * end tag is pushed back for the caller.
     */
    private void decodeElements(EXerCoder exercoder,
            AbstractCollection abstractcollection, SequenceInfo sequenceinfo,
            EXerReader exerreader, ETokenizer.Tag tag, XTags xtags, int fieldIndexes[], int elementCount, Fields fs,
            boolean extensible, boolean hasUntagged)
 throws MetadataException, DecoderException, IOException {
        int position = 0;
        // fieldIndexes[0] holds a real member because decode only calls this method when
        // elementCount is greater than zero.
        int expected = fieldIndexes[position];
        int fieldCount = fs.count();
        // An untagged sequence has its members inside the enclosing element's content, so the
        // content is read even when this element looks empty.
        boolean contentsInOpenType = xtags == null? false: xtags.isUntagged();
        // With embedded values active, whitespace content is itself an embedded value and must
        // still be read.
        boolean whiteSpaceContent = exercoder.levelHasEmbedValues() && exercoder.isWhitespaceContent();
        boolean skippedRepeatedContents = false;
        // When none of these holds, there is nothing to read, and only the final presence check
        // runs.
        if ((!exercoder.isEmptyContent() || contentsInOpenType || hasUntagged || whiteSpaceContent)) {
            // A zero insertion point is replaced by fieldCount before the tag loop, so that
            // position only matches one past the last member.
            int insertionPoint = sequenceinfo.insertionPoint();
            // A single mandatory untagged member takes the whole content. It is decoded from the
            // reader with no tag, and the method returns without the tag loop or the presence
            // check.
            if (elementCount == 1) {
                FieldInfo fieldinfo = fs.getFieldInfo(expected);
                TypeInfo typeinfosingle = fieldinfo.getTypeInfo();
                XTags xtag = exercoder.getXERInstructions(typeinfosingle);
                if (xtag != null && xtag.isUntagged() &&
                        !(fieldinfo.isOptional() || fieldinfo.hasDefault())) {
                    int fieldId = fieldinfo.getFieldId();
                    AbstractData abstractdata2 = abstractcollection.createInstance(fieldId);
                    if (exercoder.tracingEnabled()) {
                        exercoder.trace(new EXerTraceField(fieldinfo.getFieldName()));
                    }
                    AbstractData abstractdata3 = exercoder.decodeValue(abstractdata2, fieldinfo.getTypeInfo(), exerreader,
                            fieldinfo, -1, null, false);
                    abstractcollection.setComponent(abstractdata3, fieldId);
                    // After an untagged CHOICE in a sequence with embedded values and non-empty or
                    // whitespace content, one token is read and pushed straight back, so it stays
                    // available to the caller.
                    if (exercoder.levelHasEmbedValues() && typeinfosingle instanceof ChoiceInfo &&
                            (!exercoder.isEmptyContent() || exercoder.isWhitespaceContent())) {
                        exercoder.decodeTag(exerreader);
                        exercoder.pushbackToken();
                    }
                    return;
                }
            }
            // decode sets the decoding-empty flag for empty content. Here no tags can appear, so
            // only mandatory untagged members are decoded, each without a tag.
            if (exercoder.isDecodingEmptyContent() && !whiteSpaceContent) {
                // empty element: only mandatory untagged members are decoded
                while (position < elementCount) {
                    FieldInfo unTaggedEmptyField = fs.getFieldInfo(fieldIndexes[position]);
                    if (!(unTaggedEmptyField.isOptional() || unTaggedEmptyField.hasDefault())) {
                        XTags unTaggedEmptyElement = exercoder.getXERInstructions(unTaggedEmptyField.getTypeInfo());
                        if (unTaggedEmptyElement != null && unTaggedEmptyElement.isUntagged()) {
                            int entry = unTaggedEmptyField.getFieldId();
                            AbstractData abstractdataEntry = abstractcollection.createInstance(entry);
                            if (exercoder.tracingEnabled())
                                exercoder.trace(new EXerTraceField(unTaggedEmptyField.getFieldName()));
                            AbstractData abstractdataUnTaggedElement = exercoder.decodeValue(abstractdataEntry, 
                                    unTaggedEmptyField.getTypeInfo(), exerreader,
                                    unTaggedEmptyField, -1, null, false);
                            abstractcollection.setComponent(abstractdataUnTaggedElement, entry);
                        }
                    }
                    position++;
                }
                verifyMandatoryElementsPresent(exercoder, abstractcollection, fieldIndexes, elementCount, fs, false);
                return;
            }
            // Per-position tag decoders are indexed by the expected field index, so a tag is
            // matched against the members allowed at that point.
            XTagDecoders xtagSeqDecoders = sequenceinfo.getXTagDecoders();
            TagDecoders tagSeqDecoders = sequenceinfo.getTagDecoders();
            // The open-type stream wraps the reader so that skipped content and open-type members
            // are read through it. It is reset after each member or skipped element.
            OpenTypeDecoderStream openTypeStream = new OpenTypeDecoderStream(exerreader);
            if (insertionPoint == 0) {
                insertionPoint = fieldCount;
            }
            // position in fieldIndexes of the member expected after the current one
            int next = 1;
            while (true) {
                ETokenizer.Tag tag1 = exercoder.decodeTag(openTypeStream);
                // The end tag of this element stops the loop and is pushed back after the loop, so
                // the caller consumes it.
                if (exercoder.isEndTag()) {
                    break;
                }

                // Every element member has been consumed. For an untagged sequence, the extra tag
                // belongs to the enclosing content, so the loop stops and the tag is pushed back.
                if (expected >= fieldCount) { // beyond the last member
                    if (xtags != null && xtags.isUntagged())
                        break;
                    // Trailing unknown elements are allowed only when the type is extensible and
                    // the extension point is at the end.
                    if (extensible && expected == insertionPoint) { // extensible and at the extension point
                        skipContents(exercoder, exerreader, openTypeStream, abstractcollection);
                        openTypeStream.reset();
                        continue;
                    }
                    else
                        throw new DecoderException(ExceptionDescriptor._xml_unknown_field, null, tag1.getName());
                }

                int newPosition; // field index the tag resolves to

                // first checking namespaces
                XTagDecoder xtagSeqDecoder = xtagSeqDecoders != null ? 
                        xtagSeqDecoders.getTagDecoder(expected) : null;

                // The namespace-aware decoder is used first. Without one, a non-empty TagDecoder
                // is used. If neither is available, the tag is taken as the expected member
                // without its name being checked.
                if (xtagSeqDecoder != null) {
                    newPosition = xtagSeqDecoder.getFieldIndex(tag1.getNamespace(), tag1.getLocalName());
                } else {
                    TagDecoder tagDecoder = tagSeqDecoders.getTagDecoder(expected);
                    if(tagDecoder != null && tagDecoder.count() != 0){
                    	newPosition = tagDecoder.getFieldIndex(tag1.getNamespace(),tag1.getLocalName(), fs);
                    } else
                    	newPosition = expected;
                }

                if(newPosition != expected) { // tag is not the expected member
                	// A negative result means the tag names no member reachable from here.
                	if(newPosition < 0) { 
                		if (!extensible) {
                			// In a non-extensible untagged sequence, an unknown tag may belong to
                			// the enclosing element. The remaining mandatory untagged members with
                			// an empty encoding get their empty values, and the loop stops if none
                			// is left unfilled. Otherwise, or when the sequence is tagged, the
                			// unknown field is an error.
                			if (xtags != null && xtags.isUntagged()) {
                				// fill the remaining mandatory untagged members that have an empty encoding
                				boolean found = false;
                				for (; next <= elementCount && !found; next++) {
                					FieldInfo unTaggedField = fs.getFieldInfo(expected);
                					XTags unTaggedElement = exercoder.getXERInstructions(unTaggedField.getTypeInfo());
                					if (!unTaggedField.isOptional() && !unTaggedField.hasDefault()) {
                						if (unTaggedElement != null && unTaggedElement.isUntagged()
                								&& exercoder.hasEmptyEncoding(unTaggedField.getTypeInfo())) {
                                            AbstractData abstractdataUntaggedField;
                                            try {
                                                abstractdataUntaggedField = exercoder.getDataForEmpty(unTaggedField.getTypeInfo());
                                            } catch (Exception exception) {
                                                throw DecoderException.wrapException(exception);
                                            } // end-try-catch
                                            abstractcollection.setComponent(abstractdataUntaggedField, unTaggedField.getFieldId());
                						} else {
                							found = true;
                						}
                					}
                					expected = fieldIndexes[next];
                				}
                				if (!found) {
                					break;
                				}
                            }
                            throw new DecoderException(ExceptionDescriptor._xml_unknown_field, null, tag1.getName());
                		}
                		// Extensible case: members between here and the extension point that are
                		// left out must be optional, defaulted, or untagged with an empty
                		// encoding. They are only checked here; verifyMandatoryElementsPresent
                		// fills the empty ones later.
                		if (expected < insertionPoint) { // members left out before the extension point
                			while (expected < insertionPoint - 1) {
                				FieldInfo fieldinfoLeftout = fs.getFieldInfo(expected);
                				if (!fieldinfoLeftout.isOptional() && !fieldinfoLeftout.hasDefault()) {
									XTags pig = exercoder.getXERInstructions(fieldinfoLeftout.getTypeInfo());
									if (pig == null || !pig.isUntagged() || !exercoder.hasEmptyEncoding(fieldinfoLeftout.getTypeInfo())) {
										// not all mandatory components present
										throw new DecoderException(ExceptionDescriptor._xml_unknown_field, null, tag1.getName());
									}
                				}
                				expected = fieldIndexes[next++];
                			}
                		} else if (expected > insertionPoint) {
                			throw new DecoderException(ExceptionDescriptor._xml_unknown_field, null, tag1.getName());
                		}
                		// unknown extension element
                		skipContents(exercoder, exerreader, openTypeStream, abstractcollection);
                		openTypeStream.reset();
                		// Recorded so the final presence check is told that extension content was
                		// skipped.
                		skippedRepeatedContents = true;
                		continue;
                	}
                	// The tag matched a later member, so every member in between is left out.
                	// Mandatory ones must be untagged with an empty encoding and receive
                	// getDataForEmpty's value. Example: with fieldIndexes {0,1,2}, expected 0 and
                	// next 1, a tag resolving to 2 checks fields 0 and 1, and ends with expected 2
                	// and next 3.
                	while (expected < newPosition) { // members left out before the matched one
                		FieldInfo fieldinfoLeftout = fs.getFieldInfo(expected);
                		if (!fieldinfoLeftout.isOptional() && !fieldinfoLeftout.hasDefault()) {
							XTags pig = exercoder.getXERInstructions(fieldinfoLeftout.getTypeInfo());
							if (pig == null || !pig.isUntagged() || !exercoder.hasEmptyEncoding(fieldinfoLeftout.getTypeInfo())) {
								// not all mandatory components present
								throw new DecoderException(ExceptionDescriptor._xml_unknown_field, null, tag1.getName());
							}
							AbstractData untaggedEmptyMember;
							try {
								untaggedEmptyMember = exercoder.getDataForEmpty(fieldinfoLeftout.getTypeInfo());
							} catch (Exception e) {
								throw DecoderException.wrapException(e);
							}
							abstractcollection.setComponent(untaggedEmptyMember, fieldinfoLeftout.getFieldId());
                		}
                		expected = fieldIndexes[next++];
                	}
                }

				// the tag was resolved to its member
        		int following = next + 1;
        		// Advances expected to the member after the matched one. Continuing the example
        		// with elementCount 3, following is 4, which exceeds 3, so expected becomes
        		// fieldCount and any further tag is treated as beyond the last member. The fields
        		// array has fieldCount + 1 entries, so fieldIndexes[next] stays in bounds when
        		// next equals elementCount.
        		expected = fieldIndexes[next];
        		if (following > elementCount) {
        			expected = fieldCount;
        		}
        		FieldInfo memberField = fs.getFieldInfo(newPosition);
				XTags introFlag = exercoder.getXERInstructions(memberField.getTypeInfo());

				// Untagged members are read without their own wrapper element.
				boolean allwaysOpenType = introFlag != null && introFlag.isUntagged();

				// Any-element members are always read as raw open-type content.
				boolean mustBeOpenType = introFlag != null && introFlag.isAnyElement();

				if (!(memberField.isRemoved())) {
					int eId = memberField.getFieldId();
					AbstractData newKid = abstractcollection.createInstance(eId);

					//test for open-type usage
					boolean useOpenType = false;
					// An untagged member counts as an open type only when the coder says its
					// instance is one.
					if (mustBeOpenType || (allwaysOpenType && exercoder.isOpenType(newKid)))
						useOpenType = true;

					// an untagged member that is not an open type starts with the tag just read
					if (allwaysOpenType && !useOpenType) {
						// An untagged member that is not an open type begins with the start tag
						// just read, so that token is pushed back for its own decoder.
						exercoder.pushbackToken();
					}

					AbstractData abstractdata4;

					if (exercoder.tracingEnabled())
						exercoder.trace(new EXerTraceField(memberField.getFieldName()));

					try {
						// Open-type members read from openTypeStream with no tag. Others read from
						// the reader with the current tag, and the last argument is false for
						// every untagged member.
						abstractdata4 = exercoder.decodeValue(
								newKid, 
								memberField.getTypeInfo(), 
								useOpenType ? openTypeStream : exerreader, 
										memberField, 
										-1, 
										useOpenType ? null : tag1, 
												!allwaysOpenType);
					} catch (DecoderException decodeException) {
						// The coder records the failure before the exception leaves this decoder.
						exercoder.setFatalErrorFound();
						throw decodeException;
					}
					abstractcollection.setComponent(abstractdata4, eId);
					openTypeStream.reset();
					// next moves past the matched member, keeping it one position ahead of
					// expected.
					next = following;

				} else {
					// A member marked removed cannot be decoded, and its name is appended to the
					// error context.
					String errorMessage = "field '" + memberField.getFieldName() + "'";
					DecoderException removedException = new DecoderException(ExceptionDescriptor._ber_field_removed, null);
					removedException.appendToContextTrace(errorMessage);
					exercoder.setFatalErrorFound();
					throw removedException;
				}
            }
            // Returns the end tag that stopped the loop to the token stream for the caller.
            exercoder.pushbackToken();
        }
        // Passes on whether any unknown extension content was skipped.
        verifyMandatoryElementsPresent(exercoder, abstractcollection, fieldIndexes, elementCount, fs, skippedRepeatedContents);
    }

    /**
     * Decodes members that may appear in any order. Each start tag is resolved by name among the
     * setSize element members. Its position selects an enumeration value, which maps to a field
     * index, and that value is appended to abstractcontainer to record the order seen. The bitset
     * rejects a member seen twice, and unknown tags are skipped only for extensible types.
     */
    private void decodeUseOrderElements(EXerCoder exercoder, AbstractCollection abstractcollection, SequenceInfo sequenceinfo,
            EXerReader exerreader, AbstractContainer abstractcontainer, EnumeratedInfo enumeratedinfo,
            int shunt, XUseOrder xuseorder, BitSet bitset, int []fields, int setSize)
            throws MetadataException, DecoderException, IOException {
        exercoder.getXERInstructions(sequenceinfo);
        MemberList memberList = enumeratedinfo.getEnumerationList();
        Fields fs = sequenceinfo.getFields();
        boolean extensible = sequenceinfo.isExtensible();
        Enumerated enumerated;
        try {
            // This instance is used only to look up enumeration values.
            enumerated = (Enumerated)enumeratedinfo.createInstance();
        } catch(Exception exception) {
            throw DecoderException.wrapException(exception);
        } // end-try-catch
        OpenTypeDecoderStream openTypeStream = new OpenTypeDecoderStream(exerreader);
        Enumerated enumerated1 = null;
        boolean seenExtension = false;
        do {
            ETokenizer.Tag xer_tag = exercoder.decodeTag(openTypeStream);
            if(exercoder.isEndTag()) {
                exercoder.pushbackToken();
                break;
            }
            // resolveTag returns a position in fields, not a field index, and that position
            // indexes the enumeration list.
            int fieldIndex = resolveTag(exercoder, fs, xer_tag, fields, setSize);

            if(fieldIndex >= 0) {
                enumerated1 = enumerated.lookupValue(memberList.getValue(fieldIndex));
                if(xuseorder == null) {
                    // Without an explicit mapping, the field index is the enumeration value plus
                    // shunt plus one. With shunt 0, value 0 maps to field 1, just after the order
                    // list at 0. With embedded values, shunt is 1 and value 0 maps to field 2.
                    // Inside a nil sequence, shunt is -1 and value 0 maps to field 0.
                    fieldIndex = (int)enumerated1.longValue() + shunt + 1;
                } else {
                    fieldIndex = xuseorder.getFieldIndex(enumerated1);
                }
            }

            // A negative position means no member has that name.
            if(fieldIndex < 0) {
                if(!extensible)
                    throw new DecoderException(ExceptionDescriptor._xml_unknown_field, null, xer_tag.getName());
                skipContents(exercoder, exerreader, openTypeStream, abstractcollection);
                openTypeStream.reset();
                // Tells the final presence check that extension content was skipped.
                seenExtension = true;
                continue;
            }

            FieldInfo fieldinfo = fs.getFieldInfo(fieldIndex);

            if(fieldinfo.isRemoved()) {
                String error_msg = "field '" + fieldinfo.getFieldName() + "'";
                exercoder.setFatalErrorFound();
                throw new DecoderException(ExceptionDescriptor._ber_field_removed, error_msg);
            } // end if

            // The bitset records members already decoded in this call, so a repeat is an error.
            if(bitset.get(fieldIndex)) {
                String error_msg = "field '" + fieldinfo.getFieldName() + "'";
                throw new DecoderException(ExceptionDescriptor._field_repeat, error_msg);
            } // end if
            bitset.set(fieldIndex);

            int fieldId = fieldinfo.getFieldId();
            AbstractData abstractdata = abstractcollection.createInstance(fieldId);
            XTags xtags = exercoder.getXERInstructions(fieldinfo.getTypeInfo());
            boolean useAny = xtags != null && xtags.isAnyElement();
            boolean useOpenType = xtags != null && xtags.isUntagged();
            // Any-element members are always open types; untagged members are open types only when
            // the coder says so.
            boolean isOpenType = useAny || (useOpenType && exercoder.isOpenType(abstractdata));
            AbstractData abstractdata1;
            try {
                abstractdata1 = exercoder.decodeValue(abstractdata, fieldinfo.getTypeInfo(),
                        isOpenType ? openTypeStream : exerreader, fieldinfo, -1,
                        isOpenType ? null : xer_tag, true);
            } catch(DecoderException decoderexception) {
                exercoder.setFatalErrorFound();
                throw decoderexception;
            } // end-try-catch

            abstractcollection.setComponent(abstractdata1, fieldId);
            // The order entry is added only after its member decodes successfully.
            abstractcontainer.addElement(enumerated1);
            openTypeStream.reset();
        } while(true);
        // The end tag was already pushed back before the loop ended.
        verifyFieldsPresence(exercoder, abstractcollection, fs, seenExtension);
    }

    public static EXerPrimitive getInstance() {
        return c_primitive;
    }

    /**
     * Skips every child element until the end tag and pushes that tag back. It is used when an
     * extensible sequence has content but no element members to decode.
     */
    private void skipElements(EXerCoder exercoder,
                              AbstractCollection abstractcollection,
                              EXerReader exerreader)
        throws DecoderException, IOException
    {
        OpenTypeDecoderStream opentypestream = new OpenTypeDecoderStream(exerreader);

        while(true) 
        {
            exercoder.decodeTag(opentypestream);
            if(exercoder.isEndTag())
            {
                exercoder.pushbackToken();
                return;
            } // end if

            skipContents(exercoder, exerreader, opentypestream, abstractcollection);
            opentypestream.reset();
        } // end while

    }

    
    /**
     * Gives each missing mandatory untagged member that has an empty encoding its empty value.
     * Removed, optional and defaulted members are left alone. It then calls verifyFieldsPresence
     * with the skipped-extensions flag.
     */
    private void verifyMandatoryElementsPresent(EXerCoder exercoder, AbstractCollection abstractcollection, int[] fieldIndexes, int elementCount, Fields fs, boolean skippedExtensions)
        throws MetadataException, DecoderException
    {
        for(int index = 0; index < elementCount; index++)
        {
            FieldInfo fieldinfo = fs.getFieldInfo(fieldIndexes[index]);
            int fieldId = fieldinfo.getFieldId();
            if(!fieldinfo.isRemoved() && !abstractcollection.componentIsPresent(fieldId) && !fieldinfo.isOptional() && !fieldinfo.hasDefault())
            {
            	// a missing mandatory untagged member takes its empty encoding
            	XTags unTaggedElement = exercoder.getXERInstructions(fieldinfo.getTypeInfo());
             	if (unTaggedElement != null && unTaggedElement.isUntagged() && exercoder.hasEmptyEncoding(fieldinfo.getTypeInfo())) {
            		AbstractData abstractdataEntry;
    				try {
    					abstractdataEntry = exercoder.getDataForEmpty(fieldinfo.getTypeInfo());
    				} catch (Exception exception) {
    					throw DecoderException.wrapException(exception);
    				} // end-try-catch
    				abstractcollection.setComponent(abstractdataEntry, fieldId);
          		}
            }
        } // end-for

        verifyFieldsPresence(exercoder, abstractcollection, fs, skippedExtensions);
    }

    /**
     * Decodes one SEQUENCE element whose start tag the coder has already read. Every successful
     * return closes the scope opened for scoped types. Checked metadata exceptions are wrapped as
     * DecoderException.
     */
    @Override
    public AbstractData decode(EXerCoder exercoder, AbstractData abstractdata, TypeInfo typeinfo, EXerReader exerreader)
        throws DecoderException, IOException
    {
        try  {
            // The coder's current start tag, passed on to decodeElements.
            ETokenizer.Tag xer_tag = exercoder.mTag;
            AbstractCollection abstractcollection = (AbstractCollection)abstractdata;
            SequenceInfo sequenceinfo = (SequenceInfo)typeinfo;
            XTags xtags = exercoder.getXERInstructions(typeinfo);
            Fields fs = sequenceinfo.getFields();
            int fieldCount = fs.count();
            boolean isEmptyContent = exercoder.isEmptyContent();
            // Paired with closeScope on both successful returns.
            if(typeinfo.isScope())
                exercoder.openScope(typeinfo);
            // For a qualified-name value, the element text is parsed as a QName. The namespace URI
            // is stored in member cQNAME_URI_FIELD only when a namespace is present, and the local
            // name always goes to cQNAME_NAME_FIELD. The string class is chosen by the runtime
            // type of the created member. The length argument to getString differs between list
            // and non-list contexts.
            if(xtags != null && xtags.isUseQname())
            {
                EXerCoder.XMLQName xmlqname = exercoder.parseQName(exercoder.getString(exerreader, exercoder.isInList() ? 128 : 1));
                XNamespace namespace = xmlqname.getNs();
                String local = xmlqname.getLocalName();
                try {
                    if(namespace != null)
                    {
                        AbstractData abstractdata2 = abstractcollection.createInstance(cQNAME_URI_FIELD);
                        if(abstractdata2 instanceof AbstractString16)
                            ((AbstractString16)abstractdata2).setValue(namespace.getURI());
                        else
                        if(abstractdata2 instanceof AbstractString32)
                            ((AbstractString32)abstractdata2).setValue(namespace.getURI());
                        abstractcollection.setComponent(abstractdata2, cQNAME_URI_FIELD);
                    }
                    AbstractData abstractdata3 = abstractcollection.createInstance(cQNAME_NAME_FIELD);
                    if(abstractdata3 instanceof AbstractString16)
                        ((AbstractString16)abstractdata3).setValue(local);
                    else
                    if(abstractdata3 instanceof AbstractString32)
                        ((AbstractString32)abstractdata3).setValue(local);
                    abstractcollection.setComponent(abstractdata3, cQNAME_NAME_FIELD);
                    if(typeinfo.isScope())
                        exercoder.closeScope(typeinfo);
                    return abstractcollection;
                } catch (Exception exception) {
                    exercoder.setFatalErrorFound();
                    throw DecoderException.wrapException(exception);
                }
            }
            // Bits mark members already set by this decode: the embedded list, the order list,
            // attributes and the nil member.
            BitSet bitset = new BitSet(fieldCount);
            boolean embedValues = xtags == null ? false : xtags.isEmbedValues();
            boolean useNils = xtags == null ? false : xtags.isUseNil();
            boolean useDefaultForEmpty = xtags == null ? false : xtags.isDefaultForEmpty();
            boolean untaged = xtags == null ? false : xtags.isUntagged();
            // One entry more than fieldCount, so decodeElements can read
            // fieldIndexes[elementCount] without leaving the array.
            int fields[] = new int[fieldCount + 1];
            boolean extensible = sequenceinfo.isExtensible();
            boolean whitespaceContent = exercoder.isWhitespaceContent();

            int absoluteFirstElementIndex = 0;
            AbstractContainer abstractcontainer = null;
            // Member 0 is the embedded-values list. It is pushed on the coder so text between
            // elements is collected into it, and it is popped near the end of this method.
            if(embedValues)
            {
                // the first member holds the embedded values
                try {
                    abstractcontainer = (AbstractContainer)abstractcollection.createInstance(0);
                    bitset.set(0);
                    abstractcollection.setComponent(abstractcontainer, 0);
                    exercoder.pushEmbedValues(abstractcontainer);
                } catch (Exception exception) {
                    throw DecoderException.wrapException(exception);
                }
                absoluteFirstElementIndex = 1;
            }

            EnumeratedInfo enumeratedinfo = null;
            AbstractContainer abstractcontainer1 = null;
            
            XUseOrder xuseorder = null;
            
            // offset from an enumeration value to its field index
            int shunt = 0;
            
            // Index of the first member after the embedded-values and use-order lists; element
            // collection starts here.
            int firstElementAfterUseOrder = absoluteFirstElementIndex;
            
            if(xtags != null && xtags.isUseOrder())
            {
                // the next member is the list of enumerated values giving the order
                try {
                    ContainerInfo seqOf = (ContainerInfo) fs.getFieldInfo(absoluteFirstElementIndex).getTypeInfo();
                    abstractcontainer1 = (AbstractContainer)abstractcollection.createInstance(absoluteFirstElementIndex);
                    enumeratedinfo = (EnumeratedInfo)seqOf.getElementType();
                    // Sets the offset used by decodeUseOrderElements: -1 when the members are
                    // inside a nil sequence, otherwise the list's own index.
                    shunt = useNils ? -1 : absoluteFirstElementIndex;
                    XTagsProperties properties = xtags.getProperties();
                    xuseorder = properties == null ? null : properties.getUseOrder();
                    bitset.set(absoluteFirstElementIndex);
                    firstElementAfterUseOrder = absoluteFirstElementIndex + 1;
                    abstractcollection.setComponent(abstractcontainer1, absoluteFirstElementIndex);
                } catch (Exception exception) {
                    throw DecoderException.wrapException(exception);
                }
            }

            int nilFieldIndex = -1;
            int preDefaultForEmptyField = -1;
            boolean hasUntagged = false;
            int elementCount = 0;
            // Builds the list of element members, leaving out attributes, which decodeAttributes
            // handles separately. When there are several candidates, the last optional member
            // becomes the nil member and the last element member becomes the default-for-empty
            // target.
            for(int fieldIndex = firstElementAfterUseOrder; fieldIndex < fieldCount; fieldIndex++) 
            {
                FieldInfo fieldinfo = fs.getFieldInfo(fieldIndex);
                XTags xtags1 = exercoder.getXERInstructions(fieldinfo.getTypeInfo());
                // attributes are decoded separately
                if(xtags1 == null || !xtags1.isAttribute() && !xtags1.isAnyAttributes()) {
                    if (useNils && fieldinfo.isOptional()) { 
                        nilFieldIndex = fieldIndex;
                    }
                    if (useDefaultForEmpty && !useNils && !embedValues) { 
                        preDefaultForEmptyField = fieldIndex;
                    }
                    // A mandatory untagged member can have content even inside an empty element,
                    // which stops the empty shortcut below.
                    if (xtags1 != null && xtags1.isUntagged() && !fieldinfo.isOptional() && !fieldinfo.hasDefault()) {
                        hasUntagged = true;
                    }
                    fields[elementCount++] = fieldIndex;
                }
            }

            // Attributes are decoded before any child element. hasNils is true when attribute
            // decoding set the bit of the nil member.
            if (xtags != null && (xtags.hasAttributes() || xtags.hasAnyAttributes() || useNils)) {
                decodeAttributes(exercoder, abstractcollection, sequenceinfo, exerreader, sequenceinfo.getAttributeTagDecoder(), bitset);
            }
            boolean hasNils = useNils ? bitset.get(nilFieldIndex) : false;
            if(hasNils)
            {
                // A nil value must come with empty, non-whitespace content.
                if(!isEmptyContent)
                    throw new DecoderException(ExceptionDescriptor._xml_end_tag_expected, null, "got: non-empty content");
                if(whitespaceContent)
                    throw new DecoderException(ExceptionDescriptor._xml_end_tag_expected, null, "got: WhitespaceContent");
            }
            // The flag is read by decodeElements and cleared again before decode returns.
            boolean doUntaggedCheck = isEmptyContent && !untaged;
            if(doUntaggedCheck)
            {
                exercoder.setDecodingEmptyContent(true);
            }
            boolean verifyFields = true;
            // The member loop is skipped when the element is empty or nil and nothing forces
            // reading: not untagged, no nil handling pending, and no mandatory untagged members
            // unless default-for-empty applies. It is also skipped when there are no element
            // members. Example: empty content with no instructions makes every part true, so this
            // branch runs.
            if ((isEmptyContent || hasNils)
                    && (!useNils || hasNils || useDefaultForEmpty && !whitespaceContent)
                    && !untaged
                    && (!hasUntagged || useDefaultForEmpty && !whitespaceContent)
                    || elementCount <= 0)
            {
                // no member elements to decode
                if (abstractcontainer != null) {
                    // With embedded values and content present, one token is read and pushed back,
                    // so the pending content is taken in by the coder.
                    if (!isEmptyContent || whitespaceContent) {
                        exercoder.decodeTag(exerreader);
                        exercoder.pushbackToken();
                    }
                } else if (extensible && (!isEmptyContent || whitespaceContent)) {
                    // An extensible type with no members to decode still has to get past any
                    // unknown child elements.
                    skipElements(exercoder, abstractcollection, exerreader);
                }
            }
            else
            {
            	if (abstractcontainer1 == null) {
            		if (useNils) {
            			FieldInfo nilField = fs.getFieldInfo(nilFieldIndex);
            			int fieldId = nilField.getFieldId();
            			// The nil member is decoded as a whole value with no tag, from the same
            			// content.
            			abstractcollection.setComponent(exercoder.decodeValue(abstractcollection.createInstance(fieldId),
            					nilField.getTypeInfo(), exerreader, nilField, -1, null, true), fieldId);
            			bitset.set(nilFieldIndex);
            		} else {
            			decodeElements(exercoder, abstractcollection, sequenceinfo, exerreader, xer_tag, xtags, fields,       
            					elementCount, fs, extensible, hasUntagged);
            		}
            	} else if (useNils) {
            		// the use-order members are inside the nillable sequence
            		SequenceInfo nilSequence = (SequenceInfo) fs.getFieldInfo(nilFieldIndex).getTypeInfo();
            		Fields nilSequenceList = nilSequence.getFields();
            		BitSet nilElements = new BitSet(nilSequenceList.count());
            		int[] nilFields = new int[nilSequenceList.count()];
            		int nilElementCount = 0;
            		int nilFieldCount = nilSequenceList.count();
            		for (int i = 0; i < nilFieldCount; i++) {
            			XTags xtags1 = exercoder.getXERInstructions(nilSequenceList.getFieldInfo(i).getTypeInfo());
            			if(xtags1 == null || !xtags1.isAttribute() && !xtags1.isAnyAttributes()) {
            				nilFields[nilElementCount++] = i;
            			}
            		}
            		AbstractCollection nilCollection;
            		try {
            			nilCollection = (AbstractCollection) abstractcollection.createInstance(nilFieldIndex);
            		} catch (Exception exception) {
            			throw DecoderException.wrapException(exception);
            		}
            		abstractcollection.setComponent(nilCollection, nilFieldIndex);
            		bitset.set(nilFieldIndex);
            		decodeUseOrderElements(exercoder, nilCollection, nilSequence, exerreader, abstractcontainer1, enumeratedinfo, shunt, xuseorder, nilElements, nilFields, nilElementCount);
            	} else {
            		decodeUseOrderElements(exercoder, abstractcollection, sequenceinfo, exerreader, abstractcontainer1, enumeratedinfo, shunt, xuseorder, bitset, fields, elementCount);
            	}
            	// The final verifyFieldsPresence below runs only when the empty branch was taken.
            	verifyFields = false;
            }
            
            // An empty element with an empty embedded list still gets one embedded value, the
            // empty string.
            if(isEmptyContent && abstractcontainer != null && !useDefaultForEmpty && !hasNils && abstractcontainer.getSize() == 0)
                exercoder.setNextEmbedValue("");
            // For default-for-empty with empty content or a nil value, a clone of the
            // instruction's default value is placed according to the instructions. With nils but
            // no nil value, it goes to the nil member. Without nils, it goes to the last element
            // member. With embedded values and no nil value, it becomes the default embedded
            // value, and a fresh nil member is added if nils are used.
            if(useDefaultForEmpty && (isEmptyContent && !whitespaceContent || hasNils))
            {
                AbstractData abstractdata1 = (AbstractData)xtags.getProperties().getDefaultValue().clone();
                if(abstractcontainer == null || hasNils)
                {
                    if(useNils && !hasNils)
                    {
                        abstractcollection.setComponent(abstractdata1, fs.getFieldInfo(nilFieldIndex).getFieldId());
                        bitset.set(nilFieldIndex);
                    }
                    else if(!useNils)
                    {
                        abstractcollection.setComponent(abstractdata1, fs.getFieldInfo(preDefaultForEmptyField).getFieldId());
                        bitset.set(preDefaultForEmptyField);
                    }
                }
                else
                {
                    exercoder.setDefaultEmbedValue(abstractdata1);
                    if(useNils)
                    {
                        AbstractData abstractdata2;
                        try {
                            abstractdata2 = abstractcollection.createInstance(nilFieldIndex);
                        } catch (Exception exception) {
                            throw DecoderException.wrapException(exception);
                        }
                        abstractcollection.setComponent(abstractdata2, nilFieldIndex);
                        bitset.set(nilFieldIndex);
                    }
                }
            }

            // Paired with pushEmbedValues above.
            if(abstractcontainer != null) {
                try {
                    exercoder.popEmbedValues();
                } catch (EncoderException exception) {
                    throw DecoderException.wrapException(exception);
                }
            }
            if(verifyFields)
                verifyFieldsPresence(exercoder, abstractcollection, fs, false);
            // Clears the flag set above so later elements are not treated as empty.
            if(doUntaggedCheck)
                exercoder.setDecodingEmptyContent(false);
            if(typeinfo.isScope())
                exercoder.closeScope(typeinfo);
            return abstractdata;
        } catch (MetadataException exception) {
        	throw DecoderException.wrapException(exception);
        }
    }

    /**
	 * Resolves the member matching a tag by name and namespace.
	 * @return the position in fields of the matching member, or -1
	 */
	public int resolveTag(EXerCoder exercoder, Fields fs, ETokenizer.Tag tag,
			int[] fields, int setSize) throws MetadataException {
        // Each member's XML name is its instruction name if one is given, otherwise its field
        // name. The namespace is compared by reference, so both sides must hold the same
        // XNamespace object, and null matches only null. The first match wins.
        for(int k = 0; k < setSize; k++)
        {
            FieldInfo fieldinfo = fs.getFieldInfo(fields[k]);
            XTags xtags = exercoder.getXERInstructions(fieldinfo.getTypeInfo());
            String localName = fieldinfo.getFieldName();
            XNamespace namespace = null;
            if(xtags != null)
            {
                namespace = xtags.getNamespace();
                if(xtags.hasName())
                    localName = xtags.getName();
            }
            if(localName.equals(tag.getLocalName()) && namespace == tag.getNamespace()) {
                return k;
            }
        } 
        return -1;
	}
    public EXerSequence() {}

    /**
     * Shared instance returned by getInstance.
     */
    public static EXerSequence c_primitive = new EXerSequence();
    /**
     * Member indexes that receive a qualified name's namespace URI and its local name.
     */
    public static int cQNAME_URI_FIELD = 0;
    public static int cQNAME_NAME_FIELD = 1;
}
