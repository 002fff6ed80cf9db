package com.obvivia.asn1;

import com.obvivia.metadata.CollectionInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SetInfo;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;

/**
 * This class is the Java class hierarchy corresponding to the ASN.1 SET
 * construct.
 */

public abstract class Set
    extends AbstractCollection
{

    /**
     * Metadata information for the <code>Set</code> class.
     */
    public static final SetInfo c_typeinfo = new SetInfo(
                    new Tags(new short[]{17}),
                    new QName("com.obvivia.asn1", "Set"),
                    new QName("builtin", "SET"),
                    0, null, null, 0, null);

    /**
     * Compares for equality with another object.
     *
     * @param obj The object to compare against.
     *
     * @return <code>true</code> if this object is the same as the obj
     * argument; <code>false</code> otherwise.
     */
    public final boolean doEqualTo(AbstractCollection obj)
    {
        // A SEQUENCE is compared component by component in order; another
        // SET is compared by matching field ids.
        if (obj instanceof Sequence)
            return super.doEqualTo(obj);
        else if (obj instanceof Set)
            return equalTo((Set)obj);
        // Any other collection, or null, is never equal, because instanceof is false for null.
        return false;
    }

    /**
     * Compares two SET values.
     */
    public final boolean equalTo(Set other)
    {
        if (this == other)
        {
            return true;
        }
        else if (other == null)
        {
            // A non-null SET value cannot be equal to a null SET value
            return false;
        }

        int numComp = numComponents();

        // If the number of components is different, these values cannot be
        // equal

        if (numComp != other.numComponents())
        {
            return false;
        }

        CollectionInfo typeInfo;
        CollectionInfo oTypeInfo;

        try
        {
            typeInfo = (CollectionInfo) getTypeInfo();
            oTypeInfo = (CollectionInfo) other.getTypeInfo();
        }
        catch (MetadataException meEx)
        {
            // Without metadata the fields cannot be matched by id, so the values are reported
            // unequal.
            return false;
        }

        Fields fields = typeInfo.getFields();
        Fields oFields = oTypeInfo.getFields();

        int count;
        int componentIndex = 0;


        try
        {
            count = fields.count();
        }
        catch (MetadataException meEx)
        {
            return false;
        }

        // componentIndex advances only for fields that have an id, so it is the position of the
        // current field among the held components.
        for (int fIndex = 0; fIndex < count
                && componentIndex < numComp; fIndex++)
        {
            FieldInfo info;
            int tag;
            AbstractData bcomp;

            try
            {
                info = fields.getFieldInfo(fIndex);
                tag = info.getFieldId();

                // Fields without an id are skipped
                if (tag == -1)
                {
                    // Such a field takes no component slot, so componentIndex is not advanced.
                    continue;
                }

                // Get this component

                bcomp = getComponent(componentIndex);

                // An absent component that has a DEFAULT compares as its default. An omitted field
                // therefore equals one set explicitly to the default value.
                if (bcomp == null && info.hasDefault())
                {
                    bcomp = info.getDefaultValue();

                    if (info.isDeferred())
                    {
                        bcomp = new DeferredComponent(bcomp);
                    }
                }
            }
            catch (MetadataException meEx)
            {
                return false;
            }

            // Find the component of the other value with the same field id

            int oIndex = 0;
            // The other value's fields are searched by id, so the two types may list fields in
            // different orders. oComponentIndex counts only the id-bearing fields passed.
            int oComponentIndex = 0;

            while (oIndex < count && oComponentIndex < numComp)
            {
                int otag;
                try
                {
                    info = oFields.getFieldInfo(oIndex);
                    otag = info.getFieldId();
                }
                catch (MetadataException meEx)
                {
                    return false;
                }

                if (otag == tag)
                {
                    break;
                }

                if (otag != -1)
                {
                    oComponentIndex++;
                }
                oIndex++;
            }

            // No field with this id was found before the other value's components ran out.
            if (oComponentIndex == numComp)
            {
                return false;
            }

            AbstractData ocomp = other.getComponent(oComponentIndex);

            // The same reference, including both null, counts as equal without looking at
            // defaults.
            if (bcomp != ocomp)
            {
                // info now holds the other value's metadata for the matched field, so its default
                // is the one used.
                if (ocomp == null && info.hasDefault())
                {
                    ocomp = info.getDefaultValue();

                    if (info.isDeferred())
                    {
                        ocomp = new DeferredComponent(ocomp);
                    }
                }

                // A component missing on one side, with no default to fill it, makes the values
                // unequal.
                if (bcomp == null || ocomp == null
                        || !bcomp.abstractEqualTo(ocomp))
                {
                    return false;
                }
            }

            componentIndex++;
        }

        return true;
    }


    public final TypeInfo getBuiltinTypeInfo()
    {
        return c_typeinfo;
    }

    public Object selectPrimitive(AbstractDataVisitor visitor)
    {
        return visitor.getPrimitive(this);
    }

}
