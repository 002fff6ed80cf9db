package com.obvivia.asn1;

import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;

/**
 * Base of CHOICE values: the chosen alternative's flag (1-based, one above its field index; 0 when
 * nothing is chosen) and its value.
 */
public abstract class Choice extends AbstractData {

    public static final ChoiceInfo c_typeinfo = new ChoiceInfo(
        new Tags(null),
        new QName("com.obvivia.asn1", "Choice"),
        new QName("builtin", "CHOICE"),
        0, null, null, 0, null);

    public short mChosenFlag;
    public AbstractData mChosenValue;

    public Choice() {
    }

    /**
     * A choice holding <code>value</code>; its flag is set apart.
     */
    public Choice(AbstractData value) {
        mChosenValue = value;
    }

    /**
     * A new, empty value for the alternative with the given flag.
     */
    public abstract AbstractData createInstance(int flag);

    public int getChosenFlag() {
        return mChosenFlag;
    }

    public void setChosenFlag(int flag) {
        mChosenFlag = (short)flag;
    }

    public AbstractData getChosenValue() {
        return mChosenValue;
    }

    public void setChosenValue(AbstractData value) {
        mChosenValue = value;
    }

    /**
     * The chosen value, taken out of a deferred component when it is one.
     */
    public AbstractData getTrueChosenValue() {
        if (mChosenValue instanceof DeferredComponent)
            return ((DeferredComponent)mChosenValue).getDecodedValue();
        return mChosenValue;
    }

    /**
     * Whether the value is an alternative this type does not know (only relay-safe choices keep one).
     */
    public boolean hasUnknownExtension() {
        return false;
    }

    /**
     * Whether an alternative is chosen and has a value.
     */
    public boolean isValid() throws ValidateFailedException, ValidateNotSupportedException {
        return mChosenFlag > 0 && mChosenValue != null;
    }

    public TypeInfo getBuiltinTypeInfo() {
        return c_typeinfo;
    }

    public boolean abstractEqualTo(AbstractData other) {
        if (this == other)
            return true;
        if (!(other instanceof Choice))
            return false;
        Choice c = (Choice)other;
        if (mChosenFlag != c.mChosenFlag)
            return false;
        return mChosenValue == c.mChosenValue
            || (mChosenValue != null && c.mChosenValue != null && mChosenValue.abstractEqualTo(c.mChosenValue));
    }

    public int hashCode() {
        return getClass().hashCode() * 31 + mChosenFlag;
    }

    public Object clone() {
        Choice copy = (Choice)super.clone();
        if (mChosenValue != null)
            copy.mChosenValue = (AbstractData)mChosenValue.clone();
        return copy;
    }

    public void delete() {
        mChosenFlag = 0;
        mChosenValue = null;
    }

    public Object selectPrimitive(AbstractDataVisitor visitor) {
        return visitor.getPrimitive(this);
    }
}
