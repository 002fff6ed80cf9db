/*
 * Encodes and decodes ASN.1 ENUMERATED values in PER by sending an enumerator's position in the
 * enumeration list rather than its value. For an extensible type, a leading bit says whether the
 * index lies in the root or the extension part of the list. Root indices use a constrained whole
 * number in 0..rootCount-1, and extension indices use a normally small number counted from
 * rootCount. Decode reverses this and rebuilds the value through lookupValue. Enumerators the
 * metadata does not know are handled by two public hooks that subclasses can override.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Enumerated;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.EnumeratedInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

/**
 * Defines the interface for Per ENUMERATED coders.
 *
**/
public class PerEnumerated extends PerCoderPrimitive
{

    /**
     * Returns the shared instance in c_primitive; the class has no instance fields, so one
     * instance serves every caller.
     */
    public static PerCoderPrimitive getInstance()
    {
        return c_primitive;
    }

    public AbstractData decode(PerCoder coder, InputBitStream reader,
                               AbstractData data, TypeInfo info)
        throws DecoderException
    {
        try {
            EnumeratedInfo primitiveInfo = (EnumeratedInfo)info;
            Enumerated primitiveData = (Enumerated)data;

            MemberList enumerationList = primitiveInfo.getEnumerationList();
            int listCount = enumerationList.count();
            long value;
            int index;
            boolean isExtended;
            boolean hasMetadata = primitiveInfo.isExtensible();
            int rootCount;
            if (hasMetadata)
            {
                isExtended = reader.readBit();
                // Root enumerators are taken to occupy the first rootCount slots of the list. For
                // example, 5 entries with 2 extensions gives rootCount 3.
                rootCount = listCount - primitiveInfo.extensionsCount();
            }
            else
            {
                isExtended = false;
                rootCount = listCount;
            }
            // An extension index is sent relative to the end of the root, so with rootCount 3 a
            // decoded 1 becomes index 4.
            if (isExtended)
                index = (int)coder.decodeNormallySmallNumber(reader) + rootCount;
            else
                index = (int)coder.decodeConstrainedWholeNumber(reader, 0, rootCount - 1);
            if (coder.tracingEnabled())
                coder.trace(new PerTracePrimitive(coder.numberWidth(),
                                                  0,
                                                  hasMetadata, isExtended,
                                                  coder.numberLengthEncoded()));
            // A decoded number too large for the int cast can come out negative; it is rejected
            // here before any list lookup.
            if (index < 0)
                throw new DecoderException(ExceptionDescriptor._not_enumerated, null,
                                           "index = " + index);
            if (isExtended)
            {
                // An extension index at or beyond listCount names an enumerator absent from this
                // metadata; instead of failing, it goes to mapIndexToUnknownEnumerator.
                if (index < listCount)
                {
                    value = enumerationList.getValue(index);
                    primitiveData = primitiveData.lookupValue(value);
                    if (coder.tracingEnabled())
                        coder.trace(new PerTraceContents(value));
                }
                else
                {
                    primitiveData = mapIndexToUnknownEnumerator(coder,
                                                                primitiveData,
                                                                index);
                    if (coder.tracingEnabled())
                        coder.trace(new PerTraceContents("<unknown>"));
                } // if (index < listCount)

            } // if (isExtended)
            else
            {
                // The constrained number can still exceed the root range because the field width
                // rounds up. With rootCount 3 the field is two bits, so a decoded 3 reaches the
                // else branch and is rejected.
                if (index < rootCount)
                {
                    value = enumerationList.getValue(index);
                    primitiveData = primitiveData.lookupValue(value);
                    if (coder.tracingEnabled())
                        coder.trace(new PerTraceContents(value));
                } // if (index < rootCount)
                else
                {
                    throw new DecoderException(ExceptionDescriptor._not_enumerated, null,
                                               "index = " + index);
                } // if (index < rootCount)

            } // if (isExtended)

            return primitiveData;
        } // try
        catch (Exception e)
        {
            // Any failure, including a ClassCastException when info or data is of the wrong type,
            // surfaces as a DecoderException.
            throw DecoderException.wrapException(e);
        } // catch (Exception e)
    } // decode()

    public int encode(PerCoder coder, AbstractData data, TypeInfo info,
                      OutputBitStream writer) throws EncoderException
    {
        int totalBits = 0;
        try {
            EnumeratedInfo primitiveInfo = (EnumeratedInfo)info;
            Enumerated primitiveData = (Enumerated)data;

            MemberList enumerationList = primitiveInfo.getEnumerationList();
            boolean hasMetadata = primitiveInfo.isExtensible();

            int index;
            int listCount = enumerationList.count();
            if (primitiveData.isUnknownEnumerator())
            {
                // With the default hook this always throws, so unknown enumerators encode only
                // when a subclass supplies an index.
                index = mapUnknownEnumeratorToIndex(coder, primitiveData);
                if (index < 0)
                    throw new EncoderException(ExceptionDescriptor._not_enumerated, null,
                                               "index = " + index);
            } // if (primitiveData.isUnknownEnumerator())
            else
            {
                long value = primitiveData.longValue();
                // A negative result means the value is not in the enumeration list, and encoding
                // stops before anything is written.
                index = enumerationList.getIndex(value);
                if (index < 0)
                    throw new EncoderException(ExceptionDescriptor._not_enumerated, null,
                                               "value = " + value);
            } // if (primitiveData.isUnknownEnumerator())

            boolean isExtended;
            int rootCount;
            if (hasMetadata)
            {
                rootCount = listCount - primitiveInfo.extensionsCount();
                // The extension bit follows from the index alone. With rootCount 3, index 4 writes
                // bit 1 and then a normally small number 1.
                isExtended = index >= rootCount;
                writer.writeBit(isExtended);
                ++totalBits;
            } // if (hasMetadata)
            else
            {
                isExtended = false;
                rootCount = listCount;
            } // if (hasMetadata)

            if (isExtended)
            {
                totalBits += coder.encodeNormallySmallNumber(index - rootCount, writer);
                if (coder.tracingEnabled())
                {
                    coder.trace(new PerTracePrimitive(coder.numberWidth(),
                                                      0,
                                                      hasMetadata, isExtended,
                                                      coder.numberLengthEncoded()));
                    PerTraceContents contents;
                    if (primitiveData.isUnknownEnumerator())
                        contents = new PerTraceContents("<unknown>");
                    else
                        contents = new PerTraceContents(primitiveData.longValue());
                    coder.trace(contents);
                } // if (coder.tracingEnabled())

            } // if (isExtended)
            else
            {
                // This writes the same range that decode reads, 0..rootCount-1, so both sides
                // agree on the field width.
                totalBits += coder.encodeConstrainedWholeNumber(index, 0, rootCount - 1, writer);
                if (coder.tracingEnabled())
                {
                    coder.trace(new PerTracePrimitive(coder.numberWidth(),
                                                      0,
                                                      hasMetadata, isExtended,
                                                      coder.numberLengthEncoded()));
                    coder.trace(new PerTraceContents(primitiveData.longValue()));
                } // if (coder.tracingEnabled())

            } // if (isExtended)

        } // try
        catch (Exception e)
        {
            throw EncoderException.wrapException(e);
        } // catch (Exception e)

        return totalBits;
    } // encode()

    /**
     * The default ignores coder and index and returns data.getUnknownEnumerator(), so every
     * unknown extension index decodes to the same object.
     */
    public Enumerated mapIndexToUnknownEnumerator(PerCoder coder, Enumerated data,
                                                  int index)
    {
        return data.getUnknownEnumerator();
    } // mapIndexToUnknownEnumerator()

    /**
     * The default always throws a relay error; encode calls it only for values whose
     * isUnknownEnumerator is true.
     */
    public int mapUnknownEnumeratorToIndex(PerCoder coder, Enumerated data)
        throws EncoderException
    {
        throw new EncoderException(ExceptionDescriptor._relay_error, null,
                                   "relay-safe encoding has not been enabled");
    } // mapUnknownEnumeratorToIndex()

    /**
     * Created when the class is initialised and handed out by getInstance.
     */
    public static PerCoderPrimitive c_primitive = new PerEnumerated();

} // class PerEnumerated
