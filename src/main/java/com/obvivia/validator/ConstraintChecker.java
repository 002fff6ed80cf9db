/*
 * Walks a value tree depth-first against type metadata. Each node's constraints are checked first,
 * then the walk descends into a collection's components, a choice's chosen alternative or a
 * container's elements. The path starts as the ASN.1 type name and grows by ".field" or "[i]" at
 * each level, so a failure names the exact value. The first violation or metadata error ends the
 * walk with a ConstraintCheckerException.
 */
package com.obvivia.validator;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.AbstractContainer;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.coders.Coder;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.CollectionInfo;
import com.obvivia.metadata.Constraints;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.TypeInfo;

/**
 * Checks a value, and every component, element and chosen alternative in it, against the
 * constraints of its type.
 */
public class ConstraintChecker {

    /**
     * Kept only so callers can get it back with getCoder; the walk does not use it.
     */
    private final Coder mCoder;

    public ConstraintChecker(Coder coder) {
        mCoder = coder;
    }

    public Coder getCoder() {
        return mCoder;
    }

    /**
     * Checks <code>data</code> against its own type.
     */
    public boolean isValid(AbstractData data) throws ConstraintCheckerException {
        try {
            // A MetadataException from looking up the type is rethrown with its message only.
            return isValid(data, data.getTypeInfo());
        } catch (MetadataException e) {
            throw new ConstraintCheckerException(e.getMessage());
        }
    }

    /**
     * Checks <code>data</code> against <code>type</code>.
     *
     * @exception ConstraintCheckerException naming the first value that breaks a constraint
     */
    public boolean isValid(AbstractData data, TypeInfo type) throws ConstraintCheckerException {
        check(data, type, type == null ? "value" : type.getASN1TypeName());
        // The result is always true, because every violation leaves by exception instead of
        // returning false.
        return true;
    }

    private void check(AbstractData data, TypeInfo type, String path) throws ConstraintCheckerException {
        // A null value or null type ends this branch without error.
        if (data == null || type == null)
            return;
        Constraints c = type.getConstraints();
        // A node is checked before its children, so a parent's violation is reported ahead of any
        // child's.
        if (c != null && !c.isSatisfiedBy(data))
            throw new ConstraintCheckerException("constraint violated by " + path);
        try {
            if (data instanceof AbstractCollection && type instanceof CollectionInfo) {
                AbstractCollection v = (AbstractCollection)data;
                Fields fields = ((CollectionInfo)type).getFields();
                // Components are paired with field metadata by position, so component i must match
                // field i. A path example is "Rec.name".
                for (int i = 0; fields != null && i < v.numComponents(); i++) {
                    FieldInfo f = fields.getFieldInfo(i);
                    check(v.getComponent(i), f.getTypeInfo(), path + "." + f.getFieldName());
                }
            } else if (data instanceof Choice && type instanceof ChoiceInfo) {
                Choice v = (Choice)data;
                Fields fields = ((ChoiceInfo)type).getFields();
                // The chosen flag counts from 1, so flag 2 selects field index 1. Zero or less
                // means nothing is chosen, and nothing is checked.
                if (fields != null && v.getChosenFlag() > 0) {
                    FieldInfo f = fields.getFieldInfo(v.getChosenFlag() - 1);
                    check(v.getChosenValue(), f.getTypeInfo(), path + "." + f.getFieldName());
                }
            } else if (data instanceof AbstractContainer && type instanceof ContainerInfo) {
                AbstractContainer v = (AbstractContainer)data;
                TypeInfo element = ((ContainerInfo)type).getElementType();
                // All elements are checked against the one element type, with paths such as
                // "List[3]".
                for (int i = 0; i < v.getSize(); i++)
                    check(v.getElement(i), element, path + "[" + i + "]");
            }
        } catch (MetadataException e) {
            // The current path is added, so the error shows where the lookup failed.
            throw new ConstraintCheckerException(path + ": " + e.getMessage());
        }
    }
}
