package com.obvivia.asn1;

/**
 * A relay-safe ENUMERATED of a type with XML (E-XER) encoding instructions.
 */
public abstract class XRelaySafeEnumerated extends RelaySafeEnumerated {

    public XRelaySafeEnumerated() {
    }

    public XRelaySafeEnumerated(long value) {
        super(value);
    }

    public Object selectPrimitive(AbstractDataVisitor visitor) {
        return visitor.getPrimitive(this);
    }
}
