/*
 * OBJECT IDENTIFIER whose state is the contents-octet array in mValue; the String constructor
 * parses text into those octets, toString formats them back, and equalTo compares them byte for
 * byte. Every parse error leaves the constructor as BadObjectIdentifierException.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.util.ASN1ObjidFormat;
import com.obvivia.util.BadOidFormatException;
import com.obvivia.util.BadOidValueException;

import java.util.Arrays;

/**
 * An OBJECT IDENTIFIER value, held as its contents octets. It can be made from its text form,
 * dotted ("1.2.840.113549") or in braces ("{ 1 2 840 113549 }"), and prints dotted.
 */
public class ObjectIdentifier extends AbstractObjectIdentifier {

    public static final VectorInfo c_typeinfo = new VectorInfo(
        new Tags(new short[] {6}),
        new QName("com.obvivia.asn1", "ObjectIdentifier"),
        new QName("builtin", "OBJECT IDENTIFIER"),
        0, null, null);

    public ObjectIdentifier() {
    }

    public ObjectIdentifier(byte[] value) {
        super(value);
    }

    /**
     * @exception BadObjectIdentifierException when <code>value</code> is not an object identifier
     */
    public ObjectIdentifier(String value) throws BadObjectIdentifierException {
        try {
            mValue = ASN1ObjidFormat.toByteArray(value, false);
        } catch (BadOidFormatException e) {
            // Format errors keep the parser's own message.
            throw new BadObjectIdentifierException(e.getMessage());
        } catch (RuntimeException e) {
            // Any other runtime failure is rewrapped with the input text; String.valueOf keeps the
            // message printable even when value is null.
            throw new BadObjectIdentifierException(String.valueOf(value));
        }
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Returns false where RelativeObjectIdentifier returns true.
     */
    protected boolean isRelative() {
        return false;
    }

    public boolean equalTo(ObjectIdentifier other) {
        // A null argument gives false; two objects whose mValue are both null compare equal, as
        // Arrays.equals does.
        return other != null && Arrays.equals(mValue, other.mValue);
    }

    /**
     * The dotted text form, e.g. "1.2.840.113549".
     */
    public String toString() {
        try {
            // Octets the formatter rejects fall back to the inherited toString instead of
            // throwing.
            return ASN1ObjidFormat.formatOID(mValue, false, true);
        } catch (BadOidValueException e) {
            return super.toString();
        }
    }

    public TypeInfo getBuiltinTypeInfo() {
        return c_typeinfo;
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public Object selectPrimitive(AbstractDataVisitor visitor) {
        return visitor.getPrimitive(this);
    }
}
