/*
 * Bundles the less frequent E-XER data of one type or component so that XTags carries a single
 * reference for all of it. The constructor stores every argument as given, with no checks, so any
 * of them can be null.
 */
package com.obvivia.metadata;

import com.obvivia.asn1.AbstractData;

import java.io.Serializable;

/**
 * The less common E-XER properties of a type or component.
 */
public class XTagsProperties implements Serializable {

    private final AbstractData mDefaultValue;
    /**
     * Component indexes in their written order; the getter returns the array passed in.
     */
    private final int[] mFieldOrder;
    private final XNamespaceRestriction mNamespaceRestriction;
    private final XPiORComment mPiORComment;
    /**
     * Queried through XUnionData.isConflict, which scans its alternative numbers.
     */
    private final XUnionData mUnionData;
    private final MemberList mXMLNames;
    /**
     * Maps the enumerators of a USE-ORDER list to component indexes through
     * XUseOrder.getFieldIndex.
     */
    private final XUseOrder mUseOrder;
    /**
     * Read by XTags.getNamespace, which XPDUDecoder uses to match a document's root element.
     */
    private final XNamespace mNamespace;

    public XTagsProperties(AbstractData defaultValue, int[] fieldOrder,
                           XNamespaceRestriction namespaceRestriction, XPiORComment piORComment,
                           XUnionData unionData, MemberList xmlNames, XUseOrder useOrder,
                           XNamespace namespace) {
        mDefaultValue = defaultValue;
        mFieldOrder = fieldOrder;
        mNamespaceRestriction = namespaceRestriction;
        mPiORComment = piORComment;
        mUnionData = unionData;
        mXMLNames = xmlNames;
        mUseOrder = useOrder;
        mNamespace = namespace;
    }

    /** The value written for an empty element (DEFAULT-FOR-EMPTY). */
    public AbstractData getDefaultValue() { return mDefaultValue; }
    public int[] getFieldOrder() { return mFieldOrder; }
    public XNamespaceRestriction getNamespaceRestriction() { return mNamespaceRestriction; }
    public XPiORComment getPiORComment() { return mPiORComment; }
    public XUnionData getUnionData() { return mUnionData; }
    /** The XML names of the enumerators or named values (TEXT). */
    public MemberList getXMLNames() { return mXMLNames; }
    public XUseOrder getUseOrder() { return mUseOrder; }
    public XNamespace getNamespace() { return mNamespace; }
}
