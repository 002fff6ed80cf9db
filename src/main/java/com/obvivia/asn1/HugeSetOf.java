/*
 * Matches HugeSequenceOf except for its tag list and names: an abstract base for SET OF values
 * kept in an ObjectStorage, supplying the built-in metadata and visitor dispatch.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;

/**
 * A SET OF value too large for memory: its elements are in an {@link ObjectStorage}.
 */
public abstract class HugeSetOf extends HugeContainer {

    /**
     * One metadata object shared by every instance; getBuiltinTypeInfo hands back this same
     * reference.
     */
    public static final ContainerInfo c_typeinfo = new ContainerInfo(
        new Tags(new short[] {17}),
        new QName("com.obvivia.asn1", "HugeSetOf"),
        new QName("builtin", "SET OF"),
        0, null, null, null);

    public HugeSetOf() {
    }

    public HugeSetOf(ObjectStorage value) {
        super(value);
    }

    public TypeInfo getBuiltinTypeInfo() {
        return c_typeinfo;
    }

    public Object selectPrimitive(AbstractDataVisitor visitor) {
        return visitor.getPrimitive(this);
    }
}
