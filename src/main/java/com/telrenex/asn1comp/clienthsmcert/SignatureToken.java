package com.telrenex.asn1comp.clienthsmcert;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.PrintableString;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

/**
 * An instance of this class represents a signature token.
 */
public class SignatureToken extends Sequence
{
    /**
     * Constructs an instance of this class.
     *
     * @see #SignatureToken(PrintableString, AlgorithmIdentifier, OctetString)
     *
     */
    public SignatureToken()
    {
        // The slot count must equal the three fields in c_typeinfo. Every slot starts as null, so
        // a getter returns null until a setter, initComponents or decoding fills that slot.
        mComponents = new AbstractData[3];
    }

    /**
     * Constructs an instance of this class with the specified values for the
     * fields.
     *
     * @param par_driverName
     *   The driver name of this signature token.
     * <p>
     * @param par_hashID
     *   The digest algorithm ID of this signature token.
     * <p>
     * @param par_hashValue
     *   The hash value of this signature token.
     *
     * @see #SignatureToken()
     *
     */
    public SignatureToken(PrintableString par_driverName,
        AlgorithmIdentifier par_hashID, OctetString par_hashValue)
    {
        // The array is created before the setters run, because each setter writes straight into
        // its own slot. No argument is checked, so a null argument is stored as null.
        mComponents = new AbstractData[3];
        setDriverName(par_driverName);
        setHashID(par_hashID);
        setHashValue(par_hashValue);
    }

    /**
     * Field indices 0 to 2 here, the cases in createInstance and the slots used by the getters and
     * setters must stay in step. The tag table sends each incoming universal tag to a slot: 0x13
     * (PrintableString) to driverName, 0x10 (SEQUENCE) to hashID, 0x04 (OCTET STRING) to
     * hashValue.
     */
    public static final SequenceInfo c_typeinfo = new SequenceInfo(
        new Tags(new short[] {0x10},
            new XTags(0, null, "SignatureToken", null)),
        new QName("com.telrenex.asn1comp.clienthsmcert", "SignatureToken"),
        new QName("ClientHSMCert", "SignatureToken"),
        18,
        null,
        new Fields(new SequenceFieldInfo [] {
            new SequenceFieldInfo(
                new TypeInfoRef(new QName("com.obvivia.asn1", "PrintableString")),
                "driverName", 0, 2, null),
            new SequenceFieldInfo(
                new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88",
                    "AlgorithmIdentifier")), "hashID", 1, 2, null),
            new SequenceFieldInfo(
                new TypeInfoRef(new QName("com.obvivia.asn1", "OctetString")),
                "hashValue", 2, 2, null) }),
        0,
        new TagDecoders(new TagDecoder [] {
            new TagDecoder(new TagDecoderElement [] {
                new TagDecoderElement((short)0x13, 0) }),
            new TagDecoder(new TagDecoderElement [] {
                new TagDecoderElement((short)0x10, 1) }),
            new TagDecoder(new TagDecoderElement [] {
                new TagDecoderElement((short)0x4, 2) }) }),
        0,
        null,
        null);

    /**
     * Returns a reference to the typeInfo object that describes this type.
     * @return typeInfo
     */
    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Creates an instance in the decoder.
     * @param index
     *   The index of the component to create.
     * @return
     *   An instance object for use during decode.
     */
    public AbstractData createInstance(int index)
    {
        // Each case must build the same class that the getter for that slot casts to, or the cast
        // there fails after decoding.
        switch(index) {
        case 0:
            return new PrintableString();
        case 1:
            return new AlgorithmIdentifier();
        case 2:
            return new OctetString();
        }
        // An index outside 0 to 2 means this switch and the field list in c_typeinfo no longer
        // agree.
        throw new InternalError("AbstractCollection.createInstance()");
    }

    /**
     * Retrieves the value of the <i>driverName</i> component.
     */
    public PrintableString getDriverName()
    {
        return (PrintableString)mComponents[0];
    }

    /**
     * Retrieves the value of the <i>hashID</i> component.
     */
    public AlgorithmIdentifier getHashID()
    {
        return (AlgorithmIdentifier)mComponents[1];
    }

    /**
     * Retrieves the value of the <i>hashValue</i> component.
     */
    public OctetString getHashValue()
    {
        return (OctetString)mComponents[2];
    }

    /**
     * Obtains the <code>typeInfo</code> metadata for this type.
     *
     * @return
     *   The type information for this object.
     */
    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Initializes components
     */
    public void initComponents()
    {
        // Replaces whatever the slots held with new empty values, so values set earlier are
        // dropped.
        mComponents[0] = new PrintableString();
        mComponents[1] = new AlgorithmIdentifier();
        mComponents[2] = new OctetString();
    }

    /**
     * Sets the value of the <i>driverName</i> component.
     * @param par_driverName
     *   The driver name of this signature token.
     */
    public void setDriverName(PrintableString par_driverName)
    {
        // Stores the given object itself, not a copy, so later changes to that object show through
        // this token.
        mComponents[0] = par_driverName;
    }

    /**
     * Sets the value of the <i>hashID</i> component.
     * @param par_hashID
     *   The digest algorithm ID of this signature token.
     */
    public void setHashID(AlgorithmIdentifier par_hashID)
    {
        mComponents[1] = par_hashID;
    }

    /**
     * Sets the value of the <i>hashValue</i> component.
     * @param par_hashValue
     *   The hash value of this signature token.
     */
    public void setHashValue(OctetString par_hashValue)
    {
        mComponents[2] = par_hashValue;
    }
}
