package com.telrenex.asn1comp;

/**
 * The project of the generated modules of com.telrenex.asn1comp: the coders work for its types.
 */
public class Asn1comp extends com.obvivia.asn1.ASN1Project {
  private static final Asn1comp c_project = new Asn1comp();

  public Asn1comp() {
    super(new com.obvivia.metadata.ProjectInfo(null));
  }

  /**
   * A new DER coder for the types of this project (a coder holds the state of one operation at a
   * time, so each caller gets its own).
   */
  public static com.obvivia.asn1.Coder getDERCoder() {
    return new com.obvivia.asn1.DERCoder(c_project);
  }
}
