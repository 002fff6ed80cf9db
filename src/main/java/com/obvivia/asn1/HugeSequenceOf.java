/*
 * Abstract base for SEQUENCE OF values whose elements live in an ObjectStorage; it fixes the
 * built-in metadata and the visitor dispatch, and leaves element handling to HugeContainer.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;

/**
 * A SEQUENCE OF value too large for memory: its elements are in an {@link ObjectStorage}.
 */
public abstract class HugeSequenceOf extends HugeContainer {

    public static final ContainerInfo c_typeinfo = new ContainerInfo(
        new Tags(new short[] {16}),
        new QName("com.obvivia.asn1", "HugeSequenceOf"),
        new QName("builtin", "SEQUENCE OF"),
        0, null, null, null);

    public HugeSequenceOf() {
    }

    public HugeSequenceOf(ObjectStorage value) {
        super(value);
    }

    public TypeInfo getBuiltinTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Overridden here so that this has the static type HugeSequenceOf, and Java picks the visitor
     * overload for that type.
     */
    public Object selectPrimitive(AbstractDataVisitor visitor) {
        return visitor.getPrimitive(this);
    }
}
