/*
 * Holds a two-component ASN.1 SEQUENCE in which a CRL type identifier is paired with an open-type
 * value. The static block builds one shared SequenceInfo that names both fields, constrains them
 * against the PKCS_12.cRLTypes object set and maps incoming tags to component positions. Slot 0 of
 * mComponents always carries crlId and slot 1 carries crlValue. The getters, setters,
 * initComponents and createInstance all rely on that fixed layout, so the slot numbers must stay
 * in step with the field indices and tag decoders.
 */
package com.telrenex.asn1comp.pkcs_12;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.ComponentRelation;
import com.obvivia.metadata.ComponentRelationConstraint;
import com.obvivia.metadata.ComponentRelations;
import com.obvivia.metadata.FieldInfoRef;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.OpenTypeInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TableConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

/**
 * Standard component:
 * <ul>
 * <li>crlId: {@link ObjectIdentifier}</li>
 * <li>crlValue: {@link OpenType}</li>
 * </ul>
 */
public class CRLBag extends Sequence
{
    // ----------------------------------------
    // CONSTRUCTORS
    // ----------------------------------------

    public CRLBag()
    {
        // Both slots start as null, so getters return null until a setter or initComponents fills
        // them.
        mComponents = new AbstractData[2];
    }

    public CRLBag(
        ObjectIdentifier crlId,
        OpenType crlValue)
    {
        mComponents = new AbstractData[2];

        // The arguments are stored as given, including null, with no copy or validation.
        setCrlId(crlId);
        setCrlValue(crlValue);
    }

    // ----------------------------------------
    // STATIC MEMBERS
    // ----------------------------------------

	public static final SequenceInfo c_typeinfo;

    static {
        Tags p1;
        {
            short s1[] = new short[1];
            // Universal tag 16 is the ASN.1 SEQUENCE tag used for the outer encoding.
            s1[0] = 16;
            XTags x1 = new XTags(0, null, "CRLBag", null);
            p1 = new Tags(s1, x1);
        }
        QName p3 = new QName("com.telrenex.asn1comp.pkcs_12", "CRLBag");
        QName p4 = new QName("PKCS-12", "CRLBag");
        Fields p6;
        {
            SequenceFieldInfo c_fields[] = new SequenceFieldInfo[2];
            // Field 0 is an OBJECT IDENTIFIER (universal tag 6) restricted by a table constraint
            // on column 0 of PKCS_12.cRLTypes, which limits crlId to identifiers listed in that
            // set.
            c_fields[0] =
                new SequenceFieldInfo(new TypeInfoRef(new VectorInfo(
                new Tags(new short[] { 6 }, new XTags(0, null,
                "OBJECT_IDENTIFIER", null)),
                new QName("com.obvivia.asn1", "ObjectIdentifier"),
                new QName("builtin", "OBJECT IDENTIFIER"),
                18,
                new TableConstraint(PKCS_12.cRLTypes, 0),
                null)), "crlId", 0, 274, null);
            // Field 1 is an open type whose component relation points at field 0 of CRLBag. This
            // ties crlValue to the same cRLTypes entry as crlId, using column 1 of the table.
            c_fields[1] =
                new SequenceFieldInfo(new TypeInfoRef(new OpenTypeInfo(
                new Tags(new short[] { -32768 }, new XTags(0, null,
                "OPEN_TYPE", null)),
                new QName("com.obvivia.asn1", "OpenType"),
                new QName("builtin", "OpenType"),
                18,
                new ComponentRelationConstraint(
                new TableConstraint(PKCS_12.cRLTypes, 1),
                new ComponentRelations(new ComponentRelation [] {
                new ComponentRelation(
                0, new FieldInfoRef(
                new QName("com.telrenex.asn1comp.pkcs_12", "CRLBag"), 0), 1)
                })),
                new ComponentRelationConstraint(
                new TableConstraint(PKCS_12.cRLTypes, 1),
                new ComponentRelations(new ComponentRelation [] {
                new ComponentRelation(
                0, new FieldInfoRef(
                new QName("com.telrenex.asn1comp.pkcs_12", "CRLBag"), 0), 1)
                })))), "crlValue", 1, 2, null);
            p6 = new Fields(c_fields);
        }
        // There is one decoder per field: tag 6 leads to component 0, and the open-type entry
        // leads to component 1.
        TagDecoders p7 = new TagDecoders(new TagDecoder [] {
            new TagDecoder(new TagDecoderElement [] {
            new TagDecoderElement((short)6, 0),
            }),
            new TagDecoder(new TagDecoderElement [] {
            new TagDecoderElement((short)-32768, 1),
            }),
            });
        c_typeinfo =
            new SequenceInfo(p1, p3, p4, 530, null,
            p6, 0, p7, 0, null, null);
    };

    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    // ----------------------------------------
    // METHODS
    // ----------------------------------------

    public AbstractData createInstance(int componentIndex)
    {
        // The case numbers match the mComponents slots and field indices, so for example index 1
        // yields an empty OpenType, and any other index throws InternalError.
        switch(componentIndex) {

            case 0:
                return new ObjectIdentifier();

            case 1:
                return new OpenType();

            default:
                throw new java.lang.InternalError("AbstractCollection.createInstance()");
        }
    }

    public ObjectIdentifier getCrlId()
    {
        // The cast assumes slot 0 holds an ObjectIdentifier, which is what every setter and
        // initComponents put there.
        return (ObjectIdentifier) mComponents[0];
    }

    public OpenType getCrlValue()
    {
        return (OpenType) mComponents[1];
    }

    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    public void initComponents()
    {
        // This replaces whatever the slots held with fresh empty values, discarding earlier
        // contents.
        mComponents[0] = new ObjectIdentifier();
        mComponents[1] = new OpenType();
    }

    public void setCrlId(
        ObjectIdentifier value)
    {
        // No type or null check is made, and the previous value is simply overwritten.
        mComponents[0] = value;
    }

    public void setCrlValue(
        OpenType value)
    {
        mComponents[1] = value;
    }
}
