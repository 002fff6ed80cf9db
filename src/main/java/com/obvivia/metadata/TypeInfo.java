package com.obvivia.metadata;

import com.obvivia.asn1.AbstractData;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Metadata of an ASN.1 type: its tags, the name of its Java class, its ASN.1 name (module and
 * type), its flags and its constraints.
 * <p>
 * The flag word, as the generated code sets it: RIGOROUS (2) and USER_CLASS (16) mark the types
 * of the compiled modules (the runtime's own built-in types carry neither), EXTENSIBLE (4) a type
 * with an extension marker, SCOPE (512) a type that is the scope of a component relation,
 * INC_SCOPE (131072) one whose scope nests in the enclosing one. The NO_* bits exclude a type from
 * a set of encoding rules.
 */
public class TypeInfo implements Serializable {

    public static final int RIGOROUS = 0x0002;
    public static final int EXTENSIBLE = 0x0004;
    public static final int USER_CLASS = 0x0010;
    public static final int SCOPE = 0x0200;
    public static final int INC_SCOPE = 0x20000;
    public static final int NO_BER = 0x100000;
    public static final int NO_PER = 0x200000;
    public static final int NO_XER = 0x400000;
    public static final int NO_EXER = 0x800000;

    protected Tags mTags;
    protected QName mName;
    protected QName mASN1Name;
    protected int mFlags;
    protected Constraints mConstraints;

    public TypeInfo(Tags tags, QName name, QName asn1Name, int flags, Constraints constraints) {
        mTags = tags;
        mName = name;
        mASN1Name = asn1Name;
        mFlags = flags;
        mConstraints = constraints;
    }

    /**
     * Finds the metadata held by the Java class <code>name</code> names (its static
     * <code>getStaticTypeInfo()</code> or <code>c_typeinfo</code>).
     */
    static TypeInfo lookup(QName name) {
        try {
            Class c = Class.forName(name.getClassName());
            try {
                Method m = c.getMethod("getStaticTypeInfo");
                return (TypeInfo)m.invoke(null);
            } catch (NoSuchMethodException e) {
                Field f = c.getField("c_typeinfo");
                return (TypeInfo)f.get(null);
            }
        } catch (Exception e) {
            throw new IllegalStateException("no metadata for " + name, e);
        }
    }

    public Tags getTags() {
        return mTags;
    }

    public QName getName() {
        return mName;
    }

    public QName getASN1Name() {
        return mASN1Name;
    }

    public String getASN1TypeName() {
        return mASN1Name == null ? null : mASN1Name.getName();
    }

    public String getASN1ModuleName() {
        return mASN1Name == null ? null : mASN1Name.getNamespace();
    }

    public int getFlags() {
        return mFlags;
    }

    public Constraints getConstraints() {
        return mConstraints;
    }

    /**
     * A new, empty value of the Java class this type names.
     */
    public AbstractData createInstance() {
        try {
            return (AbstractData)Class.forName(mName.getClassName()).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + mName, e);
        }
    }

    public boolean isRigorous() {
        return (mFlags & RIGOROUS) != 0;
    }

    public boolean isExtensible() {
        return (mFlags & EXTENSIBLE) != 0;
    }

    public boolean isUserClass() {
        return (mFlags & USER_CLASS) != 0;
    }

    public boolean isScope() {
        return (mFlags & SCOPE) != 0;
    }

    public boolean isIncScope() {
        return (mFlags & INC_SCOPE) != 0;
    }

    public boolean isUseableByBER() {
        return (mFlags & NO_BER) == 0;
    }

    public boolean isUseableByPER() {
        return (mFlags & NO_PER) == 0;
    }

    public boolean isUseableByXER() {
        return (mFlags & NO_XER) == 0;
    }

    public boolean isUseableByEXER() {
        return (mFlags & NO_EXER) == 0;
    }

    public String toString() {
        return getASN1ModuleName() + "." + getASN1TypeName();
    }
}
