/*
 * Decodes the XER form of an ASN.1 set into a collection object, one child element at a time,
 * until the set's own end tag is reached. Each child's start tag is mapped to a field index
 * through the type's tag decoder, and a new component is created, decoded and stored for that
 * field. Removed or repeated fields are rejected. Unknown tags are skipped only when the set is
 * extensible. After the children are read, verifyFieldsPresence checks the collected presence bits
 * against the metadata, and a tag scope opened at entry is closed before returning.
 */
package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.SetInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.BitSet;
import com.obvivia.util.ExceptionDescriptor;

/**
 *  XerSet performs encoding and decoding of Java objects that
 *  represent ASN.1 set types.
 */
public class XerSet extends XerCollection {

    /**
     * Shared instance, since the class holds no per-call state.
     */
    public  static XerSet c_primitive = new XerSet();

    public XerSet() { }

    //  Decoder method

    /**
     * Decode a set object from the input stream.
     *
     *  @param  xerCoder   The coder in use
     *  @param  gobj       The object to decode
     *  @param  objInfo    The set object's metadata descriptor object
     *  @param  input      The input stream to decode the entity from
     */
    public AbstractData decode(XerCoder xerCoder, AbstractData gobj,
                      TypeInfo objInfo, XerReader input)
        throws DecoderException, java.io.IOException
        {
        // Metadata lookups can throw MetadataException, which the catch below rewraps as a
        // DecoderException.
        try {
            SetInfo parInfo = (SetInfo) objInfo;
            FieldInfo elemInfo;
            AbstractData elemPtr;
            Fields fields = parInfo.getFields();
            int numberOfFields = fields.count();
            int elemIndex;
            // Holds one bit per field index, set as each field is decoded; it drives the repeat
            // check in the loop and the omission checks afterwards.
            BitSet presentMap = new BitSet(numberOfFields);
            TagDecoder tagDecoder = parInfo.getTagDecoder();
            boolean isExtensible = parInfo.isExtensible();
            // Set when an unknown element was skipped in an extensible set; verifyFieldsPresence
            // treats it like a present extension.
            boolean hasUnexpectedElements = false;

            String startTag = null;

            /* if scope is defined, open new tag scope */
            if (objInfo.isScope()) xerCoder.openScope(objInfo);

            // Now decode the set fields

            AbstractCollection sobj = (AbstractCollection) gobj;
            // The stream wraps the input and is reset before each child tag is read, so each
            // element starts from a fresh state; skipContents also uses it.
            OpenTypeDecoderStream decoderStream = new OpenTypeDecoderStream(input);

            // An empty element has no children, so only the presence check runs and it fails if
            // any mandatory root field exists.
            if (!xerCoder.isEmptyElement()) {
                for (;;) {
                    decoderStream.reset();

                    startTag = xerCoder.decodeTag(decoderStream);

                    // Reaching the set's own end tag pushes it back instead of consuming it, then
                    // ends the loop.
                    if (xerCoder.isEndTag()) {
                        xerCoder.pushBack();
                        break;
                    }

                    // The tag decoder turns the child element name into an index into fields, or a
                    // negative value if the name is not known.
                    if (tagDecoder != null && tagDecoder.count() != 0) {
                        elemIndex = tagDecoder.getFieldIndex(startTag, fields);
                        if(elemIndex < 0) {
                            // An unknown element is an error in a non-extensible set; otherwise
                            // its contents are skipped and it is remembered for the presence
                            // check.
                            if (!isExtensible) throw new DecoderException(ExceptionDescriptor._unknown_field, null);
                            hasUnexpectedElements = true;
                            skipContents(xerCoder, input, decoderStream, sobj);
                            continue;
                        }
                    }
                    else {
                        if (numberOfFields != 0)
                            elemIndex = 0;
                        else
                            elemIndex = -1;
                    }

                    elemInfo = fields.getFieldInfo(elemIndex);

                    // A field marked removed in the metadata may not appear in the input at all.
                    if (elemInfo.isRemoved()) {
                        String arg = "field '" + elemInfo.getFieldName() + "'";
                        throw new DecoderException(ExceptionDescriptor._ber_field_removed, arg);
                    }

                    /* generate error if repeated field encountered */
                    if (presentMap.get(elemIndex)) {
                        String  arg = "field '" + elemInfo.getFieldName() + "'";
                        throw new DecoderException(ExceptionDescriptor._field_repeat, arg);
                    }

                    // The bit is set before decoding, so a second element with the same name fails
                    // at the check above.
                    presentMap.set(elemIndex);

                    /* create new instance of abstract data subclass */
                    int fieldID = elemInfo.getFieldId();
                    // The component is created by field ID, which comes from the metadata and need
                    // not equal the index.
                    elemPtr = sobj.createInstance(fieldID);

                    if (xerCoder.tracingEnabled()) {
                        xerCoder.trace(new XerTraceField(elemInfo.getFieldName()));
                    }

                    // The start tag already consumed by decodeTag is passed on along with the
                    // field's metadata.
                    elemPtr = xerCoder.decodeValue(elemPtr, elemInfo.getTypeInfo(), input, elemInfo, -1, startTag, true);

                    //  add the new entry to the set
                    sobj.setComponent(elemPtr, fieldID);
                }
            }

            // The presence check runs only after every child element has been read, because set
            // members may arrive in any order.
            verifyFieldsPresence(fields, presentMap, hasUnexpectedElements);

            if (objInfo.isScope()) xerCoder.closeScope(objInfo);
            return gobj;
        }
        catch (MetadataException e) {
            throw DecoderException.wrapException(e);
        }
    }


    /**
     * Walks the fields in index order. A missing mandatory root field fails at once. For extension
     * fields, firstM remembers the earliest missing mandatory one. That field only becomes an
     * error once a later extension, or an unknown element, proves that extensions were present.
     * Example: field 0 is root and present, field 1 is a mandatory extension and missing, field 2
     * is an optional extension and present. Field 1 sets firstM=1. Field 2 gives wasPresent with
     * extEnd=3, so the scan from 1 throws _mandatory_field for field 1. Missing mandatory
     * extensions after the last present one are accepted.
     */
    public void verifyFieldsPresence(Fields fields, BitSet presentMap, boolean hasUnexpectedFields)
      throws MetadataException, DecoderException  {
        int                 numberOfFields = fields.count();
        int                 extEnd = 0;
        int                 firstM=numberOfFields;
        FieldInfo           elemInfo;
        boolean             isGroup, wasPresent, isEncoded, wasMissing;

        while (extEnd < numberOfFields) {
            elemInfo = fields.getFieldInfo(extEnd);
            if(!elemInfo.isExtension()) {
                if(!presentMap.get(extEnd) && !elemInfo.isOptional() && !elemInfo.hasDefault()) {
                    String fieldName = "field '" + elemInfo.getFieldName() + "'";
                    throw new DecoderException(ExceptionDescriptor._field_omit,fieldName);
                }
                extEnd++;
                continue;
            }

            if (elemInfo.isGrouped()) {
                isGroup = elemInfo.isGroup();
                wasPresent = false;
                wasMissing = false;
                do {
                    isEncoded = presentMap.get(extEnd);
                    // A group counts as present if any of its members was decoded.
                    if(wasPresent || isEncoded)   wasPresent = true;
                    if(!isEncoded && !elemInfo.isOptional() && !elemInfo.hasDefault() && !wasMissing) {
                        firstM = extEnd;
                        wasMissing = true;
                    }
                    extEnd++;
                    // This guard stops getFieldInfo from being called past the last field once the
                    // group runs to the end.
                    if(extEnd < numberOfFields) elemInfo = fields.getFieldInfo(extEnd);
                } while( (extEnd < numberOfFields) && elemInfo.isGroup(isGroup));
            }
            else {
                wasPresent = presentMap.get(extEnd);
                // The extEnd < firstM test keeps firstM at the earliest missing mandatory field
                // seen so far.
                if(!wasPresent && !elemInfo.isOptional() && !elemInfo.hasDefault() && extEnd < firstM) firstM = extEnd;
                extEnd++;
                // This is cleared so that an error raised for a single extension uses
                // _mandatory_field rather than the group code.
                wasMissing = false;
            }

            // a present extension (or an unknown element) makes any earlier missing mandatory extension field an error
            if((wasPresent ||  hasUnexpectedFields) && extEnd > firstM) {
                while(firstM < extEnd) {
                    elemInfo = fields.getFieldInfo(firstM);
                    if(!presentMap.get(firstM) && !elemInfo.isOptional() && !elemInfo.hasDefault()) {
                        String fieldName = "field '" + elemInfo.getFieldName() + "'";
                        // wasMissing is true only when the group just scanned had a missing
                        // mandatory member, so the group-specific error code is used.
                        if(wasMissing) throw new DecoderException(ExceptionDescriptor._ber_mandatory_field_in_group,fieldName);
                        throw new DecoderException(ExceptionDescriptor._mandatory_field,fieldName);
                    }
                    firstM++;
                }
                // Resetting firstM keeps fields that have already been checked from being checked
                // again for later extensions.
                firstM = numberOfFields;
            }
        }
    }

}  //eof class XerSet
