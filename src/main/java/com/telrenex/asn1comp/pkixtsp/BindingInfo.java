/*
 * Models a six-field ASN.1 SEQUENCE kept by index 0 to 5 in mComponents: a version INTEGER typed
 * by the nested Version class, message imprints, optional aggregate chains, links, optional
 * publish chains and optional extensions. Constructors allocate the six-slot array before calling
 * the setters, and the short constructor fills only version, msgImprints and links. Getters and
 * setters cast or store slot contents directly. The has and delete methods touch only the optional
 * indices 2, 4 and 5, and createInstance and initComponents create an empty object of the right
 * class per index.
 */
package com.telrenex.asn1comp.pkixtsp;

public class BindingInfo extends com.obvivia.asn1.Sequence {

  /**
   * INTEGER subtype whose only named number is v1 with value 1; getFirstNumber and
   * hasLinearNumbers return the same values as the cFirstNumber and cLinearNumbers constants.
   */
  public static class Version extends com.obvivia.asn1.INTEGER {

    public Version() {
    }

    public Version(int i) {

      super(i);

    }

    public Version(long l) {

      super(l);

    }

    public Version(short s) {

      super(s);

    }

    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {

      return c_typeinfo;

    }

    public long getFirstNumber() {

      return 1;

    }

    public com.obvivia.asn1.INTEGER[] getNamedNumbers() {

      return cNamedNumbers;

    }

    public com.obvivia.metadata.TypeInfo getTypeInfo() {

      return c_typeinfo;

    }

    public boolean hasLinearNumbers() {

      return false;

    }

    public static final long cFirstNumber = 1L;

    public static final boolean cLinearNumbers = false;

    /**
     * Must stay above cNamedNumbers: static fields initialise in text order, so moving it below
     * would leave a null in that array.
     */
    public static final Version v1 = new Version(1);

    public static final Version[] cNamedNumbers = new Version[]{v1};

    public static final com.obvivia.metadata.IntegerInfo c_typeinfo;

    static {

      // The member list names the single value v1 = 1, matching cNamedNumbers, and the
      // range-constraint and bounds arguments are passed as null.
      c_typeinfo = new com.obvivia.metadata.IntegerInfo(new com.obvivia.metadata.Tags(new short[]{(short) 2}, new com.obvivia.metadata.XTags(0, null, "INTEGER", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixtsp", "BindingInfo$Version"), new com.obvivia.metadata.QName("builtin", "INTEGER"), 18, null, null, new com.obvivia.metadata.MemberList(new com.obvivia.metadata.MemberListElement[]{new com.obvivia.metadata.MemberListElement("v1", 1L)}));

    }

  }

  /**
   * Slots start null; call initComponents or the setters before relying on any getter to return an
   * object.
   */
  public BindingInfo() {

    mComponents = new com.obvivia.asn1.AbstractData[6];

  }

  /**
   * Each argument lands in its slot exactly as given, null included, since the setters do plain
   * array stores.
   */
  public BindingInfo(Version version, com.telrenex.asn1comp.pkixtsp.MessageImprints msgImprints, Chains aggregate, com.telrenex.asn1comp.pkixtsp.Links links, Chains publish, com.telrenex.asn1comp.pkix1explicit88.Extensions extensions) {

    mComponents = new com.obvivia.asn1.AbstractData[6];

    setVersion(version);
    setMsgImprints(msgImprints);
    setAggregate(aggregate);
    setLinks(links);
    setPublish(publish);
    setExtensions(extensions);

  }

  /**
   * Leaves aggregate, publish and extensions (slots 2, 4 and 5) null; these are the three fields
   * that have has and delete methods.
   */
  public BindingInfo(Version version, com.telrenex.asn1comp.pkixtsp.MessageImprints msgImprints, com.telrenex.asn1comp.pkixtsp.Links links) {

    mComponents = new com.obvivia.asn1.AbstractData[6];

    setVersion(version);
    setMsgImprints(msgImprints);
    setLinks(links);

  }

  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {

    return c_typeinfo;

  }

  /**
   * Aggregate (2) and publish (4) share the Chains class; what separates them is the field-level
   * tag in c_typeinfo, not the Java type. Indices outside 0 to 5 throw InternalError.
   */
  public com.obvivia.asn1.AbstractData createInstance(int i) {

    switch (i) {

      case 0:
        return new Version();
      case 1:
        return new com.telrenex.asn1comp.pkixtsp.MessageImprints();
      case 2:
        return new Chains();
      case 3:
        return new com.telrenex.asn1comp.pkixtsp.Links();
      case 4:
        return new Chains();
      case 5:
        return new com.telrenex.asn1comp.pkix1explicit88.Extensions();
    }

    throw new InternalError("AbstractCollection.createInstance()");

  }

  /**
   * Targets index 2 only; the mandatory fields have no delete method.
   */
  public void deleteAggregate() {

    setComponentAbsent(2);

  }

  public void deleteExtensions() {

    setComponentAbsent(5);

  }

  public void deletePublish() {

    setComponentAbsent(4);

  }

  /**
   * Returns the slot as is, which is null when the short constructor was used and no setter has
   * run since.
   */
  public Chains getAggregate() {

    return (Chains) mComponents[2];

  }

  public com.telrenex.asn1comp.pkix1explicit88.Extensions getExtensions() {

    return (com.telrenex.asn1comp.pkix1explicit88.Extensions) mComponents[5];

  }

  public com.telrenex.asn1comp.pkixtsp.Links getLinks() {

    return (com.telrenex.asn1comp.pkixtsp.Links) mComponents[3];

  }

  public com.telrenex.asn1comp.pkixtsp.MessageImprints getMsgImprints() {

    return (com.telrenex.asn1comp.pkixtsp.MessageImprints) mComponents[1];

  }

  public Chains getPublish() {

    return (Chains) mComponents[4];

  }

  public com.obvivia.metadata.TypeInfo getTypeInfo() {

    return c_typeinfo;

  }

  public Version getVersion() {

    return (Version) mComponents[0];

  }

  /**
   * Asks the base class about index 2, so what counts as present is decided there, not by this
   * class.
   */
  public boolean hasAggregate() {

    return componentIsPresent(2);

  }

  public boolean hasExtensions() {

    return componentIsPresent(5);

  }

  public boolean hasPublish() {

    return componentIsPresent(4);

  }

  /**
   * Replaces all six slots with new empty objects, discarding anything set before, optional fields
   * included.
   */
  public void initComponents() {

    mComponents[0] = new Version();
    mComponents[1] = new com.telrenex.asn1comp.pkixtsp.MessageImprints();
    mComponents[2] = new Chains();
    mComponents[3] = new com.telrenex.asn1comp.pkixtsp.Links();
    mComponents[4] = new Chains();
    mComponents[5] = new com.telrenex.asn1comp.pkix1explicit88.Extensions();

  }

  /**
   * Overridden to return true unconditionally.
   */
  public boolean isPDU() {

    return true;

  }

  public void setAggregate(Chains aggregate) {

    mComponents[2] = aggregate;

  }

  public void setExtensions(com.telrenex.asn1comp.pkix1explicit88.Extensions extensions) {

    mComponents[5] = extensions;

  }

  public void setLinks(com.telrenex.asn1comp.pkixtsp.Links links) {

    mComponents[3] = links;

  }

  public void setMsgImprints(com.telrenex.asn1comp.pkixtsp.MessageImprints msgImprints) {

    mComponents[1] = msgImprints;

  }

  public void setPublish(Chains publish) {

    mComponents[4] = publish;

  }

  public void setVersion(Version version) {

    mComponents[0] = version;

  }

  public static final com.obvivia.metadata.SequenceInfo c_typeinfo;

  static {

    // Each optional field embeds its own ContainerInfo with a distinct tag (-32768, -32767,
    // -32766), differing from the tag 16 in Chains.c_typeinfo, and records a size lower bound of 1
    // with no upper bound. The six TagDecoders are indexed by the field expected next. Decoder 2,
    // for example, maps the aggregate tag to index 2 and tag 16 to index 3, so tag 16 at that
    // point is assigned to links. Decoders 1 and 3 list only tag 16, for the mandatory msgImprints
    // and links.
    c_typeinfo = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{(short) 16}, new com.obvivia.metadata.XTags(0, null, "BindingInfo", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixtsp", "BindingInfo"), new com.obvivia.metadata.QName("PKIXTSP", "BindingInfo"), 18, null, new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[]{new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixtsp", "BindingInfo$Version")), "version", 0, 2, null), new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixtsp", "MessageImprints")), "msgImprints", 1, 2, null), new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[]{(short) -32768}, new com.obvivia.metadata.XTags(0, null, "Chains", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixtsp", "Chains"), new com.obvivia.metadata.QName("PKIXTSP", "Chains"), 18, new com.obvivia.metadata.SizeConstraint(new com.obvivia.metadata.ValueRangeConstraint(new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), null, 0))), new com.obvivia.metadata.Bounds(new java.lang.Long(1), null), new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixtsp", "Chain")))), "aggregate", 2, 3, null), new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixtsp", "Links")), "links", 3, 2, null), new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[]{(short) -32767}, new com.obvivia.metadata.XTags(0, null, "Chains", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixtsp", "Chains"), new com.obvivia.metadata.QName("PKIXTSP", "Chains"), 18, new com.obvivia.metadata.SizeConstraint(new com.obvivia.metadata.ValueRangeConstraint(new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), null, 0))), new com.obvivia.metadata.Bounds(new java.lang.Long(1), null), new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixtsp", "Chain")))), "publish", 4, 3, null), new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[]{(short) -32766}, new com.obvivia.metadata.XTags(0, null, "Extensions", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "Extensions"), new com.obvivia.metadata.QName("PKIX1Explicit88", "Extensions"), 18, new com.obvivia.metadata.SizeConstraint(new com.obvivia.metadata.ValueRangeConstraint(new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), null, 0))), new com.obvivia.metadata.Bounds(new java.lang.Long(1), null), new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "Extension")))), "extensions", 5, 3, null)}), 0, new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[]{new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short) 2, 0)}), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short) 16, 1)}), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short) -32768, 2), new com.obvivia.metadata.TagDecoderElement((short) 16, 3)}), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short) 16, 3)}), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short) -32767, 4), new com.obvivia.metadata.TagDecoderElement((short) -32766, 5)}), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short) -32766, 5)})}), 0, null, null);

  }

}
