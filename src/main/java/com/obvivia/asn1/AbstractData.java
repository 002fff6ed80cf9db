package com.obvivia.asn1;

import com.obvivia.asn1printer.DataPrinter;
import com.obvivia.asn1printer.DataPrinterException;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.TypeInfo;

import java.io.Serializable;

/**
 * The root of every ASN.1 value: a value knows its type's metadata, compares itself with another
 * value of its type, copies itself and hands itself to a visitor (coder or printer) through
 * {@link #selectPrimitive}.
 */
public abstract class AbstractData implements Serializable, Cloneable {

    public AbstractData() {
    }

    /**
     * The metadata of the value's own type.
     */
    public TypeInfo getTypeInfo() throws MetadataException {
        return getBuiltinTypeInfo();
    }

    /**
     * The metadata of the built-in type the value's type is derived from.
     */
    public abstract TypeInfo getBuiltinTypeInfo();

    /**
     * Whether <code>other</code> holds the same value.
     */
    public abstract boolean abstractEqualTo(AbstractData other);

    /**
     * Asks the visitor for what handles this kind of value (calls the matching getPrimitive);
     * each kind of value overrides it with its own overload.
     */
    public Object selectPrimitive(AbstractDataVisitor visitor) {
        return visitor.getPrimitive(this);
    }

    /**
     * Whether the type is a PDU of its project (a type that can be encoded on its own).
     */
    public boolean isPDU() {
        return false;
    }

    /**
     * Releases what the value holds (storage of huge values, components).
     */
    public void delete() {
    }

    /**
     * A copy of the value; collections copy their components as well.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (other == null || other.getClass() != getClass())
            return false;
        return abstractEqualTo((AbstractData)other);
    }

    public int hashCode() {
        return getClass().hashCode();
    }

    /**
     * The value in ASN.1 value notation, as the DataPrinter prints it.
     */
    public String toString() {
        try {
            return new DataPrinter().print(this);
        } catch (DataPrinterException e) {
            return getClass().getName() + ": " + e.getMessage();
        }
    }
}
