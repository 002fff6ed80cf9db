package com.obvivia.metadata;

import com.obvivia.asn1.AbstractData;

import java.io.Serializable;

/**
 * Metadata of one component of a SEQUENCE, SET or CHOICE (or one field of an information object
 * class): its type, name, index and flags.
 * <p>
 * The flag word, as the generated code sets it: OPTIONAL (1), ROOT (2, in every component the
 * compiler writes), EXTENSION (4, an extension addition), GROUP (8, an extension addition group),
 * TABLE_CONSTRAINED (16, constrained by an object set), GROUPED (32, inside a group), UNIQUE (64,
 * the UNIQUE field of a class), DEFERRED (128), REFERENCED_BY_OPEN_TYPE (256, an open type takes
 * its type from this field) and REMOVED (512).
 */
public class FieldInfo implements Serializable {

    public static final int OPTIONAL = 0x0001;
    public static final int ROOT = 0x0002;
    public static final int EXTENSION = 0x0004;
    public static final int GROUP = 0x0008;
    public static final int TABLE_CONSTRAINED = 0x0010;
    public static final int GROUPED = 0x0020;
    public static final int UNIQUE = 0x0040;
    public static final int DEFERRED = 0x0080;
    public static final int REFERENCED_BY_OPEN_TYPE = 0x0100;
    public static final int REMOVED = 0x0200;

    protected final TypeInfoRef mType;
    protected final String mName;
    protected final int mId;
    protected final int mFlags;

    public FieldInfo(TypeInfoRef type, String name, int id, int flags) {
        mType = type;
        mName = name;
        mId = id;
        mFlags = flags;
    }

    public TypeInfo getTypeInfo() {
        return mType == null ? null : mType.getTypeInfo();
    }

    public String getFieldName() {
        return mName;
    }

    public int getFieldId() {
        return mId;
    }

    public int getFlags() {
        return mFlags;
    }

    /**
     * The DEFAULT value of the component, or null.
     */
    public AbstractData getDefaultValue() {
        return null;
    }

    public boolean hasDefault() {
        return getDefaultValue() != null;
    }

    public boolean isOptional() {
        return (mFlags & OPTIONAL) != 0;
    }

    public boolean isExtension() {
        return (mFlags & EXTENSION) != 0;
    }

    public boolean isGroup() {
        return (mFlags & GROUP) != 0;
    }

    /**
     * Whether this is an extension addition group, or (<code>inGroup</code>) a component of one.
     */
    public boolean isGroup(boolean inGroup) {
        return inGroup ? isGrouped() : isGroup();
    }

    public boolean isGrouped() {
        return (mFlags & GROUPED) != 0;
    }

    public boolean isUnique() {
        return (mFlags & UNIQUE) != 0;
    }

    public boolean isDeferred() {
        return (mFlags & DEFERRED) != 0;
    }

    public boolean isReferencedByOpenType() {
        return (mFlags & REFERENCED_BY_OPEN_TYPE) != 0;
    }

    public boolean isRemoved() {
        return (mFlags & REMOVED) != 0;
    }
}
