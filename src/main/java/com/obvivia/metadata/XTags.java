/*
 * Holds the E-XER properties of one type or component: an int of flag bits, a name, and an
 * optional XTagsProperties for the rarer data, all fixed at construction. Each is/has accessor
 * tests one bit of mFlags, so to give a value a property its constant is OR-ed into the flags
 * passed to the constructor. XPDUDecoder reads getName and getNamespace to pick the PDU that an
 * XML document's root element belongs to. When getName is null, it falls back to the ASN.1 type
 * name.
 */
package com.obvivia.metadata;

import java.io.Serializable;

/**
 * The XML (E-XER) properties of a type or component: its element or attribute name, its encoding
 * instructions as one flag bit each, and the rarer properties.
 */
public class XTags implements Serializable {

    /**
     * Each constant is a distinct single bit, from 1 << 0 up to NAME at 1 << 27, so any of them
     * can be OR-ed together without collision; a new flag must take an unused bit, or two
     * accessors would answer for the same instruction.
     */
    public static final int UNTAGGED = 1 << 0;
    public static final int MODIFIED_ENCODINGS = 1 << 1;
    public static final int ATTRIBUTE = 1 << 2;
    public static final int TEXT = 1 << 3;
    public static final int ANY_ELEMENT = 1 << 4;
    public static final int ANY_ATTRIBUTES = 1 << 5;
    public static final int USE_UNION = 1 << 6;
    public static final int NAMELIST = 1 << 7;
    public static final int USE_NIL = 1 << 8;
    public static final int USE_TYPE = 1 << 9;
    public static final int WHITESPACE_COLLAPSE = 1 << 10;
    public static final int EMBED_VALUES = 1 << 11;
    public static final int USE_QNAME = 1 << 12;
    public static final int LIST = 1 << 13;
    public static final int DEFAULT_FOR_EMPTY = 1 << 14;
    public static final int BASE64 = 1 << 15;
    public static final int WHITESPACE_REPLACE = 1 << 16;
    public static final int USE_NUMBER = 1 << 17;
    public static final int ATTRIBUTES = 1 << 18;
    public static final int HAS_ANY_ATTRIBUTES = 1 << 19;
    public static final int USE_ORDER = 1 << 20;
    public static final int NAMESPACE_ALL = 1 << 21;
    public static final int QUALIFIED = 1 << 22;
    public static final int CONTAINS_USE_QNAME = 1 << 23;
    public static final int DECIMAL = 1 << 24;
    public static final int PI_OR_COMMENT = 1 << 25;
    public static final int SAFE_UNION = 1 << 26;
    /** A NAME instruction: the element or attribute takes the name given here. */
    public static final int NAME = 1 << 27;

    /**
     * The OR of the flag constants that apply. For example, ATTRIBUTE | QUALIFIED is 4 + 4194304 =
     * 4194308, for which isAttribute and isQualified return true and every other accessor returns
     * false.
     */
    private final int mFlags;
    private final short[] mTags;
    /**
     * May be null; XPDUDecoder then matches the root element against the ASN.1 type name instead.
     */
    private final String mName;
    /**
     * May be null; getNamespace checks for that before reading through it.
     */
    private final XTagsProperties mProperties;

    /**
     * @param tags the ASN.1 tags the instructions were written for, or null
     */
    public XTags(int flags, short[] tags, String name, XTagsProperties properties) {
        mFlags = flags;
        mTags = tags;
        mName = name;
        mProperties = properties;
    }

    public String getName() {
        return mName;
    }

    /**
     * Whether a NAME instruction is present (the name given then replaces the field or type name);
     * the name held otherwise is the XML form of the type's own name.
     */
    public boolean hasName() {
        // Tests the NAME bit only; this bit and mName are set independently by whoever builds the
        // object.
        return (mFlags & NAME) != 0;
    }

    public XTagsProperties getProperties() {
        return mProperties;
    }

    public XNamespace getNamespace() {
        // Null both when there are no properties and when they hold no namespace; XPDUDecoder
        // treats a null here as matching whatever namespace the document asks for.
        return mProperties == null ? null : mProperties.getNamespace();
    }

    /**
     * Each accessor masks one bit and ignores the rest, so flags that look exclusive, such as
     * ATTRIBUTE and TEXT or WHITESPACE_COLLAPSE and WHITESPACE_REPLACE, are not checked against
     * each other here.
     */
    public boolean isUntagged() { return (mFlags & UNTAGGED) != 0; }
    public boolean isModifiedEncodings() { return (mFlags & MODIFIED_ENCODINGS) != 0; }
    public boolean isAttribute() { return (mFlags & ATTRIBUTE) != 0; }
    public boolean isText() { return (mFlags & TEXT) != 0; }
    public boolean isAnyElement() { return (mFlags & ANY_ELEMENT) != 0; }
    public boolean isAnyAttributes() { return (mFlags & ANY_ATTRIBUTES) != 0; }
    public boolean isUseUnion() { return (mFlags & USE_UNION) != 0; }
    public boolean hasNamelist() { return (mFlags & NAMELIST) != 0; }
    public boolean isUseNil() { return (mFlags & USE_NIL) != 0; }
    public boolean isUseType() { return (mFlags & USE_TYPE) != 0; }
    public boolean isWhitespaceCollapse() { return (mFlags & WHITESPACE_COLLAPSE) != 0; }
    public boolean isEmbedValues() { return (mFlags & EMBED_VALUES) != 0; }
    public boolean isUseQname() { return (mFlags & USE_QNAME) != 0; }
    public boolean isList() { return (mFlags & LIST) != 0; }
    public boolean isDefaultForEmpty() { return (mFlags & DEFAULT_FOR_EMPTY) != 0; }
    public boolean isBase64() { return (mFlags & BASE64) != 0; }
    public boolean isWhitespaceReplace() { return (mFlags & WHITESPACE_REPLACE) != 0; }
    public boolean isUseNumber() { return (mFlags & USE_NUMBER) != 0; }
    public boolean hasAttributes() { return (mFlags & ATTRIBUTES) != 0; }
    public boolean hasAnyAttributes() { return (mFlags & HAS_ANY_ATTRIBUTES) != 0; }
    public boolean isUseOrder() { return (mFlags & USE_ORDER) != 0; }
    public boolean isNamespaceAll() { return (mFlags & NAMESPACE_ALL) != 0; }
    public boolean isQualified() { return (mFlags & QUALIFIED) != 0; }
    public boolean containsUseQname() { return (mFlags & CONTAINS_USE_QNAME) != 0; }
    public boolean isDecimal() { return (mFlags & DECIMAL) != 0; }
    public boolean isPIOrComment() { return (mFlags & PI_OR_COMMENT) != 0; }
    public boolean isSafeUnion() { return (mFlags & SAFE_UNION) != 0; }
}
