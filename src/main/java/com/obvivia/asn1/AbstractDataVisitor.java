/*
 * Double dispatch for ASN.1 values: a value's selectPrimitive calls getPrimitive with itself as
 * the argument, and Java picks the overload at compile time from the static type of that argument,
 * so each value class that overrides selectPrimitive lands on its own overload. Every overload
 * here answers null; a visitor overrides the ones it handles, and a null result means no
 * primitive. A value class with no overload of its own resolves to the nearest overload for a
 * supertype, ending at getPrimitive(AbstractData).
 */
package com.obvivia.asn1;

/**
 * Something that walks ASN.1 values (a coder, the printer): for each kind of value it has a
 * primitive that handles it. A value picks the method for its kind through
 * {@link AbstractData#selectPrimitive}; a visitor overrides the methods for the kinds it handles,
 * the others answer null (no primitive).
 */
public abstract class AbstractDataVisitor {

    public AbstractDataVisitor() {
    }

    /**
     * Catch-all, reached when the argument's static type is AbstractData or a class with no closer
     * overload. ASN1Type, for one, calls getPrimitive(this) with this typed as ASN1Type; no
     * overload takes ASN1Type, so this one runs.
     */
    public Object getPrimitive(AbstractData data) {
        return null;
    }

    /**
     * Chosen for arguments statically typed AbstractISO8601Time, or a subclass of it that has no
     * overload of its own.
     */
    public Object getPrimitive(AbstractISO8601Time data) {
        return null;
    }

    public Object getPrimitive(BMPString data) {
        return null;
    }

    public Object getPrimitive(BOOLEAN data) {
        return null;
    }

    public Object getPrimitive(BitString data) {
        return null;
    }

    public Object getPrimitive(Choice data) {
        return null;
    }

    public Object getPrimitive(ContainingBitString data) {
        return null;
    }

    public Object getPrimitive(ContainingOctetString data) {
        return null;
    }

    public Object getPrimitive(DecimalReal data) {
        return null;
    }

    public Object getPrimitive(DeferredComponent data) {
        return null;
    }

    public Object getPrimitive(EmbeddedPDV data) {
        return null;
    }

    public Object getPrimitive(Enumerated data) {
        return null;
    }

    public Object getPrimitive(External data) {
        return null;
    }

    public Object getPrimitive(GeneralString data) {
        return null;
    }

    public Object getPrimitive(GeneralizedTime data) {
        return null;
    }

    public Object getPrimitive(GraphicString data) {
        return null;
    }

    /**
     * The Huge overloads are separate methods: an argument typed HugeBMPString picks this one, not
     * the BMPString overload, so a visitor handling both forms overrides both.
     */
    public Object getPrimitive(HugeBMPString data) {
        return null;
    }

    public Object getPrimitive(HugeBitString data) {
        return null;
    }

    public Object getPrimitive(HugeContainingBitString data) {
        return null;
    }

    public Object getPrimitive(HugeContainingOctetString data) {
        return null;
    }

    public Object getPrimitive(HugeDeferredComponent data) {
        return null;
    }

    public Object getPrimitive(HugeInteger data) {
        return null;
    }

    public Object getPrimitive(HugeOctetString data) {
        return null;
    }

    public Object getPrimitive(HugeOpenType data) {
        return null;
    }

    public Object getPrimitive(HugeRelaySafeChoice data) {
        return null;
    }

    public Object getPrimitive(HugeRelaySafeSequence data) {
        return null;
    }

    public Object getPrimitive(HugeRelaySafeSet data) {
        return null;
    }

    public Object getPrimitive(HugeSequenceOf data) {
        return null;
    }

    public Object getPrimitive(HugeSetOf data) {
        return null;
    }

    public Object getPrimitive(HugeString data) {
        return null;
    }

    public Object getPrimitive(HugeUTF8String16 data) {
        return null;
    }

    public Object getPrimitive(IA5String data) {
        return null;
    }

    public Object getPrimitive(INTEGER data) {
        return null;
    }

    public Object getPrimitive(ISO8601String data) {
        return null;
    }

    public Object getPrimitive(InstanceOf data) {
        return null;
    }

    public Object getPrimitive(MixedReal data) {
        return null;
    }

    /**
     * For NULL values; a null return here still means no primitive, not the ASN.1 NULL value.
     */
    public Object getPrimitive(Null data) {
        return null;
    }

    public Object getPrimitive(NumericString data) {
        return null;
    }

    public Object getPrimitive(ObjectDescriptor data) {
        return null;
    }

    public Object getPrimitive(ObjectIdentifier data) {
        return null;
    }

    public Object getPrimitive(OctetString data) {
        return null;
    }

    public Object getPrimitive(OpenType data) {
        return null;
    }

    public Object getPrimitive(PrintableString data) {
        return null;
    }

    public Object getPrimitive(Real data) {
        return null;
    }

    public Object getPrimitive(RelativeObjectIdentifier data) {
        return null;
    }

    /**
     * The RelaySafe kinds have overloads apart from Choice, Sequence, Set and Enumerated;
     * overriding getPrimitive(Choice) alone leaves arguments typed RelaySafeChoice answered with
     * null here.
     */
    public Object getPrimitive(RelaySafeChoice data) {
        return null;
    }

    public Object getPrimitive(RelaySafeEnumerated data) {
        return null;
    }

    public Object getPrimitive(RelaySafeSequence data) {
        return null;
    }

    public Object getPrimitive(RelaySafeSet data) {
        return null;
    }

    public Object getPrimitive(Sequence data) {
        return null;
    }

    public Object getPrimitive(SequenceOf data) {
        return null;
    }

    public Object getPrimitive(Set data) {
        return null;
    }

    public Object getPrimitive(SetOf data) {
        return null;
    }

    public Object getPrimitive(TeletexString data) {
        return null;
    }

    public Object getPrimitive(UTCTime data) {
        return null;
    }

    public Object getPrimitive(UTF8String data) {
        return null;
    }

    public Object getPrimitive(UTF8String16 data) {
        return null;
    }

    /**
     * Each string form has its own overload, the UTF8String16 and UTF8String32 variants included,
     * so each one is overridden on its own.
     */
    public Object getPrimitive(UTF8String32 data) {
        return null;
    }

    public Object getPrimitive(UniversalString data) {
        return null;
    }

    public Object getPrimitive(UnrestrCharacterString data) {
        return null;
    }

    public Object getPrimitive(VideotexString data) {
        return null;
    }

    public Object getPrimitive(VisibleString data) {
        return null;
    }

    /**
     * XRelaySafeEnumerated arguments answer null here unless this overload is overridden, whatever
     * the RelaySafeEnumerated and Enumerated overloads do.
     */
    public Object getPrimitive(XRelaySafeEnumerated data) {
        return null;
    }
}
