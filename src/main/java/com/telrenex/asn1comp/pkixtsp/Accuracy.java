/*
 * Holds a three-field ASN.1 SEQUENCE of integer seconds, millis and micros, stored by position in
 * the inherited mComponents array at indices 0, 1 and 2. Constructors allocate the array and fill
 * it through the setters. createInstance and initComponents supply empty INTEGER objects per
 * index, and the getters unwrap a slot to a long. The static c_typeinfo, returned by both
 * type-info methods, describes the fields, their ranges and the tag tables the library uses to
 * match encoded elements to indices.
 */
package com.telrenex.asn1comp.pkixtsp;

public class Accuracy extends com.obvivia.asn1.Sequence {

  public Accuracy() {

    // Slots start null, so a getter throws NullPointerException on a slot until a setter or
    // initComponents fills it.
    mComponents = new com.obvivia.asn1.AbstractData[3];

  }

  public Accuracy(long seconds, long millis, long micros) {

    this(new com.obvivia.asn1.INTEGER(seconds), new com.obvivia.asn1.INTEGER(millis), new com.obvivia.asn1.INTEGER(micros));

  }

  public Accuracy(com.obvivia.asn1.INTEGER seconds, com.obvivia.asn1.INTEGER millis, com.obvivia.asn1.INTEGER micros) {

    // The array must exist before the setters run, because each setter writes straight into it;
    // after this constructor all three slots hold the given objects.
    mComponents = new com.obvivia.asn1.AbstractData[3];

    setSeconds(seconds);
    setMillis(millis);
    setMicros(micros);

  }

  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {

    return c_typeinfo;

  }

  public com.obvivia.asn1.AbstractData createInstance(int i) {

    // The index is the field position used throughout the class: 0 seconds, 1 millis, 2 micros.
    // Any other value, such as 3, falls through to the InternalError.
    switch (i) {

      case 0:
        return new com.obvivia.asn1.INTEGER();
      case 1:
        return new com.obvivia.asn1.INTEGER();
      case 2:
        return new com.obvivia.asn1.INTEGER();
    }

    throw new InternalError("AbstractCollection.createInstance()");

  }

  public void deleteMicros() {

    setComponentAbsent(2);

  }

  public void deleteMillis() {

    setComponentAbsent(1);

  }

  public void deleteSeconds() {

    setComponentAbsent(0);

  }

  public long getMicros() {

    // Casts the raw slot and reads it as a long; a slot that was never filled is null and throws
    // NullPointerException here.
    return ((com.obvivia.asn1.INTEGER) mComponents[2]).longValue();

  }

  public long getMillis() {

    return ((com.obvivia.asn1.INTEGER) mComponents[1]).longValue();

  }

  public long getSeconds() {

    return ((com.obvivia.asn1.INTEGER) mComponents[0]).longValue();

  }

  public com.obvivia.metadata.TypeInfo getTypeInfo() {

    return c_typeinfo;

  }

  public boolean hasMicros() {

    return componentIsPresent(2);

  }

  public boolean hasMillis() {

    return componentIsPresent(1);

  }

  public boolean hasSeconds() {

    return componentIsPresent(0);

  }

  public void initComponents() {

    mComponents[0] = new com.obvivia.asn1.INTEGER();
    mComponents[1] = new com.obvivia.asn1.INTEGER();
    mComponents[2] = new com.obvivia.asn1.INTEGER();

  }

  /**
   * Wraps the primitive in a new INTEGER and delegates, so every write to a slot goes through the
   * object setter.
   */
  public void setMicros(long micros) {

    setMicros(new com.obvivia.asn1.INTEGER(micros));

  }

  public void setMicros(com.obvivia.asn1.INTEGER micros) {

    mComponents[2] = micros;

  }

  public void setMillis(long millis) {

    setMillis(new com.obvivia.asn1.INTEGER(millis));

  }

  public void setMillis(com.obvivia.asn1.INTEGER millis) {

    mComponents[1] = millis;

  }

  public void setSeconds(long seconds) {

    setSeconds(new com.obvivia.asn1.INTEGER(seconds));

  }

  public void setSeconds(com.obvivia.asn1.INTEGER seconds) {

    mComponents[0] = seconds;

  }

  public static final com.obvivia.metadata.SequenceInfo c_typeinfo;

  static {

    // Seconds has no range recorded, while millis and micros each carry a 1 to 999 bound and their
    // own tags, -32768 and -32767, the same tags that appear in the decoder tables. The k-th
    // TagDecoder maps each tag accepted when field k is next to the field index it fills. The
    // first maps tag 2 to seconds and the millis and micros tags to indices 1 and 2, and the last
    // lists only the micros tag.
    c_typeinfo = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{(short) 16}, new com.obvivia.metadata.XTags(0, null, "Accuracy", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixtsp", "Accuracy"), new com.obvivia.metadata.QName("PKIXTSP", "Accuracy"), 18, null, new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[]{new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1", "INTEGER")), "seconds", 0, 3, null), new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.IntegerInfo(new com.obvivia.metadata.Tags(new short[]{(short) -32768}, new com.obvivia.metadata.XTags(0, null, "INTEGER", null)), new com.obvivia.metadata.QName("com.obvivia.asn1", "INTEGER"), new com.obvivia.metadata.QName("builtin", "INTEGER"), 18, new com.obvivia.metadata.ValueRangeConstraint(new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), new com.obvivia.asn1.INTEGER(999), 0)), new com.obvivia.metadata.Bounds(new java.lang.Long(1), new java.lang.Long(999)), null)), "millis", 1, 3, null), new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.IntegerInfo(new com.obvivia.metadata.Tags(new short[]{(short) -32767}, new com.obvivia.metadata.XTags(0, null, "INTEGER", null)), new com.obvivia.metadata.QName("com.obvivia.asn1", "INTEGER"), new com.obvivia.metadata.QName("builtin", "INTEGER"), 18, new com.obvivia.metadata.ValueRangeConstraint(new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), new com.obvivia.asn1.INTEGER(999), 0)), new com.obvivia.metadata.Bounds(new java.lang.Long(1), new java.lang.Long(999)), null)), "micros", 2, 3, null)}), 0, new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[]{new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short) -32768, 1), new com.obvivia.metadata.TagDecoderElement((short) -32767, 2), new com.obvivia.metadata.TagDecoderElement((short) 2, 0)}), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short) -32768, 1), new com.obvivia.metadata.TagDecoderElement((short) -32767, 2)}), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short) -32767, 2)})}), 0, null, null);

  }

}
