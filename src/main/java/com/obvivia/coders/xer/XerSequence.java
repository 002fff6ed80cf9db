/*
 * Decodes SEQUENCE contents element by element, matching each start tag only against fields after
 * the last one matched, so elements must follow the type's field order. An unmatched element is
 * refused unless the type is extensible; if it is, skipContents consumes the element. Absent
 * fields that have defaults then get a copy of the default, and the presence map is checked.
 */
package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.metadata.CollectionInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.BitSet;
import com.obvivia.util.ExceptionDescriptor;

/**
 * SEQUENCE: one element per present component, named by the component, in the order of the type.
 * Written like a SET; on decoding the elements must come in order.
 */
public class XerSequence extends XerSet
{
    public static XerSequence c_primitive = new XerSequence();

    public AbstractData decode(XerCoder xerCoder, AbstractData gobj, TypeInfo objInfo, XerReader input)
        throws DecoderException, java.io.IOException
    {
        try {
            Fields fields = ((CollectionInfo)objInfo).getFields();
            int numberOfFields = fields.count();
            BitSet presentMap = new BitSet(numberOfFields);
            boolean hasUnexpectedElements = false;
            AbstractCollection sobj = (AbstractCollection)gobj;
            OpenTypeDecoderStream decoderStream = new OpenTypeDecoderStream(input);
            int next = 0;

            if (objInfo.isScope())
                xerCoder.openScope(objInfo);
            if (!xerCoder.isEmptyElement()) {
                for (;;) {
                    decoderStream.reset();

                    String startTag = xerCoder.decodeTag(decoderStream);

                    // The sequence's own end tag is pushed back so the caller reads it; this ends
                    // the loop.
                    if (xerCoder.isEndTag()) {
                        xerCoder.pushBack();
                        break;
                    }

                    int elemIndex = -1;

                    // The search starts at next, so a field matched earlier or lying before next
                    // is not found. For fields a, b, c, the input <b/><a/> sets next to 2 after b,
                    // and a is then unknown.
                    for (int j = next; j < numberOfFields; j++)
                        if (startTag.equals(fields.getFieldInfo(j).getFieldName())) {
                            elemIndex = j;
                            break;
                        }
                    if (elemIndex < 0) {
                        if (!objInfo.isExtensible())
                            throw new DecoderException(ExceptionDescriptor._xml_unknown_field, null, startTag);
                        hasUnexpectedElements = true;
                        // Relay-safe subclasses override skipContents to keep the element's octets
                        // as well as consume them.
                        skipContents(xerCoder, input, decoderStream, sobj);
                        continue;
                    }

                    FieldInfo elemInfo = fields.getFieldInfo(elemIndex);

                    // A field marked removed may not appear at all.
                    if (elemInfo.isRemoved())
                        throw new DecoderException(ExceptionDescriptor._ber_field_removed,
                                                   "field '" + elemInfo.getFieldName() + "'");
                    presentMap.set(elemIndex);
                    if (xerCoder.tracingEnabled())
                        xerCoder.trace(new XerTraceField(elemInfo.getFieldName()));

                    AbstractData elem = sobj.createInstance(elemIndex);

                    // The result of decodeValue, not elem, is what gets stored.
                    elem = xerCoder.decodeValue(elem, elemInfo.getTypeInfo(), input, elemInfo, -1, startTag, true);
                    sobj.setComponent(elem, elemIndex);
                    next = elemIndex + 1;
                }
            }
            for (int j = 0; j < numberOfFields; j++) {
                FieldInfo f = fields.getFieldInfo(j);

                // A missing field with a default gets a clone, so the value does not share the
                // metadata's default object.
                if (!presentMap.get(j) && f.hasDefault()) {
                    sobj.setComponent((AbstractData)f.getDefaultValue().clone(), j);
                    presentMap.set(j);
                }
            }
            // Passes along whether unknown elements were skipped.
            verifyFieldsPresence(fields, presentMap, hasUnexpectedElements);
            if (objInfo.isScope())
                xerCoder.closeScope(objInfo);
            return gobj;
        } catch (MetadataException e) {
            // MetadataException from the field lookups is rethrown as a DecoderException.
            throw DecoderException.wrapException(e);
        }
    }
}
