/*
 * Holds one PKI message body as a choice among 27 alternatives, each identified by an int flag
 * from 1 to 27. A body is built by a static createPKIBodyWith factory or a set method; both store
 * the value and its flag through the inherited setChosenValue and setChosenFlag. The has methods
 * compare getChosenFlag with one constant, and createInstance turns a flag into an empty value of
 * that alternative's type. Several alternatives share a Java type, so only the flag tells them
 * apart. c_typeinfo lists the alternatives in flag order, gives each a distinct first tag, and
 * maps incoming tags back to them.
 */
package com.telrenex.asn1comp.pkixcmp;

/**
 * PKIBody ::= CHOICE, one explicitly tagged alternative [0]..[26] per message kind (ir, ip, cr, cp, p10cr,
 * popdecc, popdecr, kur, kup, krr, krp, rr, rp, ccr, ccp, ckuann, cann, rann, crlann, pkiconf, nested, genm,
 * genp, error, certConf, pollReq, pollRep).
 */
public class PKIBody extends com.obvivia.asn1.Choice {
  /**
   * The flags follow the order of the fields in c_typeinfo, whose indexes run from 0 to 26, so a
   * flag is always its field index plus one: ir is field 0 with flag 1, and pollRep is field 26
   * with flag 27. Adding or moving an alternative means changing these constants, the
   * createInstance cases and the field list together. No constant is 0, so no has method matches a
   * flag of 0.
   */
  public static final int ir_chosen = 1;
  /**
   * ip, cp (4), kup (9) and ccp (15) all carry a CertRepMessage; only the flag, and the distinct
   * tag c_typeinfo gives each, tell these four apart.
   */
  public static final int ip_chosen = 2;
  /**
   * cr shares the CertReqMessages type with ir (1), kur (8), krr (10) and ccr (14), five
   * alternatives in all; a CertReqMessages object alone doesn't say which of them it was set
   * under.
   */
  public static final int cr_chosen = 3;
  public static final int cp_chosen = 4;
  /**
   * p10cr is the only alternative with a type from the PKCS-10 package, CertificationRequest. It
   * is also the only one whose metadata in c_typeinfo names its module as builtin instead of
   * PKIXCMP or PKIXCRMF-2005.
   */
  public static final int p10cr_chosen = 5;
  /**
   * popdecc's POPODecKeyChallContent is described in c_typeinfo as a list of Challenge elements,
   * while popdecr (7) holds POPODecKeyRespContent, a list of INTEGER.
   */
  public static final int popdecc_chosen = 6;
  public static final int popdecr_chosen = 7;
  public static final int kur_chosen = 8;
  public static final int kup_chosen = 9;
  /**
   * krr takes CertReqMessages like ir, but krp (11) is the only alternative of type
   * KeyRecRepContent, a sequence with its own field and tag-decoder tables.
   */
  public static final int krr_chosen = 10;
  public static final int krp_chosen = 11;
  /**
   * rr's RevReqContent is a list of RevDetails elements; rp (13) holds RevRepContent, a sequence
   * type.
   */
  public static final int rr_chosen = 12;
  public static final int rp_chosen = 13;
  public static final int ccr_chosen = 14;
  public static final int ccp_chosen = 15;
  /**
   * ckuann uses CAKeyUpdAnnContent, which no other alternative shares; the same holds for cann,
   * rann and crlann, which follow.
   */
  public static final int ckuann_chosen = 16;
  /**
   * cann's CertAnnContent is itself a choice. In c_typeinfo its tag list has the single value
   * 32784, where every other alternative has two values, and it carries its own decoder, which
   * maps tag 16 to its first field.
   */
  public static final int cann_chosen = 17;
  public static final int rann_chosen = 18;
  /**
   * crlann holds a list whose elements are CertificateList values from the PKIX1Explicit88
   * package.
   */
  public static final int crlann_chosen = 19;
  /**
   * pkiconf's PKIConfirmContent is described by a plain TypeInfo with tag values 32787 and 5.
   * Among the alternatives with two tag values, it is the only one whose second value is not 16.
   */
  public static final int pkiconf_chosen = 20;
  /**
   * nested holds NestedMessageContent, a list of PKIMessage elements, so one body can wrap further
   * whole messages.
   */
  public static final int nested_chosen = 21;
  /**
   * genm and genp (23) both hold lists of InfoTypeAndValue, but under different Java types,
   * GenMsgContent and GenRepContent, so createInstance returns different classes for them.
   */
  public static final int genm_chosen = 22;
  public static final int genp_chosen = 23;
  /**
   * error is field 23, so its tag in c_typeinfo is 32768 + 23 = 32791; its ErrorMsgContent is a
   * sequence type.
   */
  public static final int error_chosen = 24;
  /**
   * certConf holds CertConfirmContent, a list of CertStatus elements.
   */
  public static final int certConf_chosen = 25;
  /**
   * pollReq and pollRep (27) hold lists whose element types c_typeinfo names
   * PollReqContent$Sequence_ and PollRepContent$Sequence_.
   */
  public static final int pollReq_chosen = 26;
  /**
   * pollRep has the highest flag; createInstance rejects any option above it or below ir_chosen.
   */
  public static final int pollRep_chosen = 27;

  /**
   * Starts with no setter applied; each factory below creates one of these and then calls exactly
   * one setter.
   */
  public PKIBody() {
  }

  /**
   * Each createPKIBodyWith factory builds a new body and calls the setter of the same name, so the
   * result carries that alternative's flag; here setIr stores the value with flag 1.
   */
  public static PKIBody createPKIBodyWithIr(com.telrenex.asn1comp.pkixcrmf_2005.CertReqMessages value) {
    PKIBody c = new PKIBody();
    c.setIr(value);
    return c;
  }

  /**
   * A CertRepMessage passed here ends up under flag 2; the same object passed to
   * createPKIBodyWithCp would end up under flag 4, with nothing else different.
   */
  public static PKIBody createPKIBodyWithIp(com.telrenex.asn1comp.pkixcmp.CertRepMessage value) {
    PKIBody c = new PKIBody();
    c.setIp(value);
    return c;
  }

  /**
   * Takes the same argument type as createPKIBodyWithIr. The result differs only in carrying flag
   * 3 instead of 1, which c_typeinfo pairs with tag 32770 instead of 32768.
   */
  public static PKIBody createPKIBodyWithCr(com.telrenex.asn1comp.pkixcrmf_2005.CertReqMessages value) {
    PKIBody c = new PKIBody();
    c.setCr(value);
    return c;
  }

  public static PKIBody createPKIBodyWithCp(com.telrenex.asn1comp.pkixcmp.CertRepMessage value) {
    PKIBody c = new PKIBody();
    c.setCp(value);
    return c;
  }

  /**
   * The result carries flag 5, with the CertificationRequest from the PKCS-10 package as its
   * value.
   */
  public static PKIBody createPKIBodyWithP10cr(com.telrenex.asn1comp.pkcs_10.CertificationRequest value) {
    PKIBody c = new PKIBody();
    c.setP10cr(value);
    return c;
  }

  /**
   * The result carries flag 6 with the given POPODecKeyChallContent.
   */
  public static PKIBody createPKIBodyWithPopdecc(com.telrenex.asn1comp.pkixcmp.POPODecKeyChallContent value) {
    PKIBody c = new PKIBody();
    c.setPopdecc(value);
    return c;
  }

  public static PKIBody createPKIBodyWithPopdecr(com.telrenex.asn1comp.pkixcmp.POPODecKeyRespContent value) {
    PKIBody c = new PKIBody();
    c.setPopdecr(value);
    return c;
  }

  /**
   * The third of the five CertReqMessages factories; the result carries flag 8.
   */
  public static PKIBody createPKIBodyWithKur(com.telrenex.asn1comp.pkixcrmf_2005.CertReqMessages value) {
    PKIBody c = new PKIBody();
    c.setKur(value);
    return c;
  }

  public static PKIBody createPKIBodyWithKup(com.telrenex.asn1comp.pkixcmp.CertRepMessage value) {
    PKIBody c = new PKIBody();
    c.setKup(value);
    return c;
  }

  /**
   * The result carries flag 10. The argument is again a CertReqMessages, so only this flag
   * separates it from ir, cr, kur and ccr.
   */
  public static PKIBody createPKIBodyWithKrr(com.telrenex.asn1comp.pkixcrmf_2005.CertReqMessages value) {
    PKIBody c = new PKIBody();
    c.setKrr(value);
    return c;
  }

  /**
   * The result carries flag 11, the only flag whose type is KeyRecRepContent.
   */
  public static PKIBody createPKIBodyWithKrp(com.telrenex.asn1comp.pkixcmp.KeyRecRepContent value) {
    PKIBody c = new PKIBody();
    c.setKrp(value);
    return c;
  }

  public static PKIBody createPKIBodyWithRr(com.telrenex.asn1comp.pkixcmp.RevReqContent value) {
    PKIBody c = new PKIBody();
    c.setRr(value);
    return c;
  }

  public static PKIBody createPKIBodyWithRp(com.telrenex.asn1comp.pkixcmp.RevRepContent value) {
    PKIBody c = new PKIBody();
    c.setRp(value);
    return c;
  }

  /**
   * The last CertReqMessages factory; the result carries flag 14.
   */
  public static PKIBody createPKIBodyWithCcr(com.telrenex.asn1comp.pkixcrmf_2005.CertReqMessages value) {
    PKIBody c = new PKIBody();
    c.setCcr(value);
    return c;
  }

  /**
   * The last CertRepMessage factory; the result carries flag 15.
   */
  public static PKIBody createPKIBodyWithCcp(com.telrenex.asn1comp.pkixcmp.CertRepMessage value) {
    PKIBody c = new PKIBody();
    c.setCcp(value);
    return c;
  }

  public static PKIBody createPKIBodyWithCkuann(com.telrenex.asn1comp.pkixcmp.CAKeyUpdAnnContent value) {
    PKIBody c = new PKIBody();
    c.setCkuann(value);
    return c;
  }

  /**
   * The result carries flag 17 with a CertAnnContent, which is itself a choice value.
   */
  public static PKIBody createPKIBodyWithCann(com.telrenex.asn1comp.pkixcmp.CertAnnContent value) {
    PKIBody c = new PKIBody();
    c.setCann(value);
    return c;
  }

  public static PKIBody createPKIBodyWithRann(com.telrenex.asn1comp.pkixcmp.RevAnnContent value) {
    PKIBody c = new PKIBody();
    c.setRann(value);
    return c;
  }

  public static PKIBody createPKIBodyWithCrlann(com.telrenex.asn1comp.pkixcmp.CRLAnnContent value) {
    PKIBody c = new PKIBody();
    c.setCrlann(value);
    return c;
  }

  /**
   * The result carries flag 20 with a PKIConfirmContent.
   */
  public static PKIBody createPKIBodyWithPkiconf(com.telrenex.asn1comp.pkixcmp.PKIConfirmContent value) {
    PKIBody c = new PKIBody();
    c.setPkiconf(value);
    return c;
  }

  /**
   * The result carries flag 21 with the given list of nested messages.
   */
  public static PKIBody createPKIBodyWithNested(com.telrenex.asn1comp.pkixcmp.NestedMessageContent value) {
    PKIBody c = new PKIBody();
    c.setNested(value);
    return c;
  }

  public static PKIBody createPKIBodyWithGenm(com.telrenex.asn1comp.pkixcmp.GenMsgContent value) {
    PKIBody c = new PKIBody();
    c.setGenm(value);
    return c;
  }

  public static PKIBody createPKIBodyWithGenp(com.telrenex.asn1comp.pkixcmp.GenRepContent value) {
    PKIBody c = new PKIBody();
    c.setGenp(value);
    return c;
  }

  /**
   * The result carries flag 24; in c_typeinfo that is field 23, with tag 32791.
   */
  public static PKIBody createPKIBodyWithError(com.telrenex.asn1comp.pkixcmp.ErrorMsgContent value) {
    PKIBody c = new PKIBody();
    c.setError(value);
    return c;
  }

  /**
   * The result carries flag 25 with a CertConfirmContent.
   */
  public static PKIBody createPKIBodyWithCertConf(com.telrenex.asn1comp.pkixcmp.CertConfirmContent value) {
    PKIBody c = new PKIBody();
    c.setCertConf(value);
    return c;
  }

  public static PKIBody createPKIBodyWithPollReq(com.telrenex.asn1comp.pkixcmp.PollReqContent value) {
    PKIBody c = new PKIBody();
    c.setPollReq(value);
    return c;
  }

  /**
   * The last factory; the result carries flag 27, the highest flag.
   */
  public static PKIBody createPKIBodyWithPollRep(com.telrenex.asn1comp.pkixcmp.PollRepContent value) {
    PKIBody c = new PKIBody();
    c.setPollRep(value);
    return c;
  }

  /**
   * Maps a flag to a new, empty value of that alternative's type: option 8 (kur) gives a
   * CertReqMessages, and option 9 (kup) a CertRepMessage. Because several options give the same
   * class, the returned object doesn't reveal which option asked for it. option takes flag values
   * 1 to 27, not field indexes 0 to 26; field index 0 would reach the default branch.
   */
  public com.obvivia.asn1.AbstractData createInstance(int option) {
    switch (option) {
      case ir_chosen:
        return new com.telrenex.asn1comp.pkixcrmf_2005.CertReqMessages();
      case ip_chosen:
        return new com.telrenex.asn1comp.pkixcmp.CertRepMessage();
      case cr_chosen:
        return new com.telrenex.asn1comp.pkixcrmf_2005.CertReqMessages();
      case cp_chosen:
        return new com.telrenex.asn1comp.pkixcmp.CertRepMessage();
      case p10cr_chosen:
        // The only case that creates a class from the PKCS-10 package.
        return new com.telrenex.asn1comp.pkcs_10.CertificationRequest();
      case popdecc_chosen:
        return new com.telrenex.asn1comp.pkixcmp.POPODecKeyChallContent();
      case popdecr_chosen:
        return new com.telrenex.asn1comp.pkixcmp.POPODecKeyRespContent();
      case kur_chosen:
        return new com.telrenex.asn1comp.pkixcrmf_2005.CertReqMessages();
      case kup_chosen:
        return new com.telrenex.asn1comp.pkixcmp.CertRepMessage();
      case krr_chosen:
        return new com.telrenex.asn1comp.pkixcrmf_2005.CertReqMessages();
      case krp_chosen:
        return new com.telrenex.asn1comp.pkixcmp.KeyRecRepContent();
      case rr_chosen:
        return new com.telrenex.asn1comp.pkixcmp.RevReqContent();
      case rp_chosen:
        return new com.telrenex.asn1comp.pkixcmp.RevRepContent();
      case ccr_chosen:
        return new com.telrenex.asn1comp.pkixcrmf_2005.CertReqMessages();
      case ccp_chosen:
        return new com.telrenex.asn1comp.pkixcmp.CertRepMessage();
      case ckuann_chosen:
        return new com.telrenex.asn1comp.pkixcmp.CAKeyUpdAnnContent();
      case cann_chosen:
        return new com.telrenex.asn1comp.pkixcmp.CertAnnContent();
      case rann_chosen:
        return new com.telrenex.asn1comp.pkixcmp.RevAnnContent();
      case crlann_chosen:
        return new com.telrenex.asn1comp.pkixcmp.CRLAnnContent();
      case pkiconf_chosen:
        return new com.telrenex.asn1comp.pkixcmp.PKIConfirmContent();
      case nested_chosen:
        return new com.telrenex.asn1comp.pkixcmp.NestedMessageContent();
      case genm_chosen:
        return new com.telrenex.asn1comp.pkixcmp.GenMsgContent();
      case genp_chosen:
        return new com.telrenex.asn1comp.pkixcmp.GenRepContent();
      case error_chosen:
        return new com.telrenex.asn1comp.pkixcmp.ErrorMsgContent();
      case certConf_chosen:
        return new com.telrenex.asn1comp.pkixcmp.CertConfirmContent();
      case pollReq_chosen:
        return new com.telrenex.asn1comp.pkixcmp.PollReqContent();
      case pollRep_chosen:
        return new com.telrenex.asn1comp.pkixcmp.PollRepContent();
      // Any option outside 1 to 27, such as 0 or 28, ends here with an InternalError rather than a
      // null value.
      default:
        throw new InternalError("Choice.createInstance()");
    }
  }

  /**
   * Compares only the stored flag, not the value's class, so a body set through setCr answers
   * false here even though it also holds a CertReqMessages.
   */
  public boolean hasIr() {
    return getChosenFlag() == ir_chosen;
  }

  /**
   * Stores the value and then flag 1; any later setter call stores a new value and flag, so a body
   * carries one alternative at a time.
   */
  public void setIr(com.telrenex.asn1comp.pkixcrmf_2005.CertReqMessages value) {
    setChosenValue(value);
    setChosenFlag(ir_chosen);
  }

  /**
   * True only for flag 2; a body holding a CertRepMessage under cp, kup or ccp answers false.
   */
  public boolean hasIp() {
    return getChosenFlag() == ip_chosen;
  }

  /**
   * Sets flag 2; setCp with the same object would set flag 4 instead.
   */
  public void setIp(com.telrenex.asn1comp.pkixcmp.CertRepMessage value) {
    setChosenValue(value);
    setChosenFlag(ip_chosen);
  }

  /**
   * True only for flag 3, even though ir, kur, krr and ccr hold the same type.
   */
  public boolean hasCr() {
    return getChosenFlag() == cr_chosen;
  }

  public void setCr(com.telrenex.asn1comp.pkixcrmf_2005.CertReqMessages value) {
    setChosenValue(value);
    setChosenFlag(cr_chosen);
  }

  public boolean hasCp() {
    return getChosenFlag() == cp_chosen;
  }

  public void setCp(com.telrenex.asn1comp.pkixcmp.CertRepMessage value) {
    setChosenValue(value);
    setChosenFlag(cp_chosen);
  }

  /**
   * True only for flag 5, the CertificationRequest alternative.
   */
  public boolean hasP10cr() {
    return getChosenFlag() == p10cr_chosen;
  }

  public void setP10cr(com.telrenex.asn1comp.pkcs_10.CertificationRequest value) {
    setChosenValue(value);
    setChosenFlag(p10cr_chosen);
  }

  public boolean hasPopdecc() {
    return getChosenFlag() == popdecc_chosen;
  }

  public void setPopdecc(com.telrenex.asn1comp.pkixcmp.POPODecKeyChallContent value) {
    setChosenValue(value);
    setChosenFlag(popdecc_chosen);
  }

  public boolean hasPopdecr() {
    return getChosenFlag() == popdecr_chosen;
  }

  public void setPopdecr(com.telrenex.asn1comp.pkixcmp.POPODecKeyRespContent value) {
    setChosenValue(value);
    setChosenFlag(popdecr_chosen);
  }

  public boolean hasKur() {
    return getChosenFlag() == kur_chosen;
  }

  public void setKur(com.telrenex.asn1comp.pkixcrmf_2005.CertReqMessages value) {
    setChosenValue(value);
    setChosenFlag(kur_chosen);
  }

  public boolean hasKup() {
    return getChosenFlag() == kup_chosen;
  }

  public void setKup(com.telrenex.asn1comp.pkixcmp.CertRepMessage value) {
    setChosenValue(value);
    setChosenFlag(kup_chosen);
  }

  public boolean hasKrr() {
    return getChosenFlag() == krr_chosen;
  }

  /**
   * Sets flag 10, so hasKrr is true and hasIr false, although the value's type is the same.
   */
  public void setKrr(com.telrenex.asn1comp.pkixcrmf_2005.CertReqMessages value) {
    setChosenValue(value);
    setChosenFlag(krr_chosen);
  }

  public boolean hasKrp() {
    return getChosenFlag() == krp_chosen;
  }

  public void setKrp(com.telrenex.asn1comp.pkixcmp.KeyRecRepContent value) {
    setChosenValue(value);
    setChosenFlag(krp_chosen);
  }

  public boolean hasRr() {
    return getChosenFlag() == rr_chosen;
  }

  public void setRr(com.telrenex.asn1comp.pkixcmp.RevReqContent value) {
    setChosenValue(value);
    setChosenFlag(rr_chosen);
  }

  /**
   * True only for flag 13, the RevRepContent alternative.
   */
  public boolean hasRp() {
    return getChosenFlag() == rp_chosen;
  }

  public void setRp(com.telrenex.asn1comp.pkixcmp.RevRepContent value) {
    setChosenValue(value);
    setChosenFlag(rp_chosen);
  }

  public boolean hasCcr() {
    return getChosenFlag() == ccr_chosen;
  }

  public void setCcr(com.telrenex.asn1comp.pkixcrmf_2005.CertReqMessages value) {
    setChosenValue(value);
    setChosenFlag(ccr_chosen);
  }

  public boolean hasCcp() {
    return getChosenFlag() == ccp_chosen;
  }

  public void setCcp(com.telrenex.asn1comp.pkixcmp.CertRepMessage value) {
    setChosenValue(value);
    setChosenFlag(ccp_chosen);
  }

  public boolean hasCkuann() {
    return getChosenFlag() == ckuann_chosen;
  }

  public void setCkuann(com.telrenex.asn1comp.pkixcmp.CAKeyUpdAnnContent value) {
    setChosenValue(value);
    setChosenFlag(ckuann_chosen);
  }

  public boolean hasCann() {
    return getChosenFlag() == cann_chosen;
  }

  public void setCann(com.telrenex.asn1comp.pkixcmp.CertAnnContent value) {
    setChosenValue(value);
    setChosenFlag(cann_chosen);
  }

  public boolean hasRann() {
    return getChosenFlag() == rann_chosen;
  }

  public void setRann(com.telrenex.asn1comp.pkixcmp.RevAnnContent value) {
    setChosenValue(value);
    setChosenFlag(rann_chosen);
  }

  public boolean hasCrlann() {
    return getChosenFlag() == crlann_chosen;
  }

  public void setCrlann(com.telrenex.asn1comp.pkixcmp.CRLAnnContent value) {
    setChosenValue(value);
    setChosenFlag(crlann_chosen);
  }

  public boolean hasPkiconf() {
    return getChosenFlag() == pkiconf_chosen;
  }

  public void setPkiconf(com.telrenex.asn1comp.pkixcmp.PKIConfirmContent value) {
    setChosenValue(value);
    setChosenFlag(pkiconf_chosen);
  }

  /**
   * True only for flag 21; the nested messages are not inspected here.
   */
  public boolean hasNested() {
    return getChosenFlag() == nested_chosen;
  }

  /**
   * Sets flag 21 with a list of PKIMessage elements.
   */
  public void setNested(com.telrenex.asn1comp.pkixcmp.NestedMessageContent value) {
    setChosenValue(value);
    setChosenFlag(nested_chosen);
  }

  public boolean hasGenm() {
    return getChosenFlag() == genm_chosen;
  }

  public void setGenm(com.telrenex.asn1comp.pkixcmp.GenMsgContent value) {
    setChosenValue(value);
    setChosenFlag(genm_chosen);
  }

  public boolean hasGenp() {
    return getChosenFlag() == genp_chosen;
  }

  public void setGenp(com.telrenex.asn1comp.pkixcmp.GenRepContent value) {
    setChosenValue(value);
    setChosenFlag(genp_chosen);
  }

  /**
   * True only for flag 24, which c_typeinfo pairs with field 23 and tag 32791.
   */
  public boolean hasError() {
    return getChosenFlag() == error_chosen;
  }

  /**
   * Sets flag 24 with an ErrorMsgContent.
   */
  public void setError(com.telrenex.asn1comp.pkixcmp.ErrorMsgContent value) {
    setChosenValue(value);
    setChosenFlag(error_chosen);
  }

  public boolean hasCertConf() {
    return getChosenFlag() == certConf_chosen;
  }

  public void setCertConf(com.telrenex.asn1comp.pkixcmp.CertConfirmContent value) {
    setChosenValue(value);
    setChosenFlag(certConf_chosen);
  }

  public boolean hasPollReq() {
    return getChosenFlag() == pollReq_chosen;
  }

  public void setPollReq(com.telrenex.asn1comp.pkixcmp.PollReqContent value) {
    setChosenValue(value);
    setChosenFlag(pollReq_chosen);
  }

  /**
   * True only for flag 27, the highest flag.
   */
  public boolean hasPollRep() {
    return getChosenFlag() == pollRep_chosen;
  }

  /**
   * Sets flag 27; there is no flag above it.
   */
  public void setPollRep(com.telrenex.asn1comp.pkixcmp.PollRepContent value) {
    setChosenValue(value);
    setChosenFlag(pollRep_chosen);
  }

  /**
   * Returns the shared static c_typeinfo, the same object getStaticTypeInfo gives. Its field list
   * gives alternative n the first tag value 32768 + n, and its decoder maps 32768 through 32794 to
   * fields 0 through 26. For example, an incoming 32791 selects field 23, error, whose flag is 24.
   */
  public com.obvivia.metadata.TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  /**
   * Static form of getTypeInfo for callers without an instance; both return c_typeinfo.
   */
  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  /**
   * Decoding picks the alternative from its first tag.
   */
  public static final com.obvivia.metadata.ChoiceInfo c_typeinfo = new com.obvivia.metadata.ChoiceInfo(
    new com.obvivia.metadata.Tags(null, new com.obvivia.metadata.XTags(0, null, "PKIBody", null)),
    new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "PKIBody"),
    new com.obvivia.metadata.QName("PKIXCMP", "PKIBody"), 18, null,
    new com.obvivia.metadata.Fields(new com.obvivia.metadata.FieldInfo[] {
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[] {(short)32768, (short)16}, new com.obvivia.metadata.XTags(0, null, "CertReqMessages", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertReqMessages"), new com.obvivia.metadata.QName("PKIXCRMF-2005", "CertReqMessages"), 18, null, null, new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertReqMsg")))), "ir", 0, 2),
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] {(short)32769, (short)16}, new com.obvivia.metadata.XTags(0, null, "CertRepMessage", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "CertRepMessage"), new com.obvivia.metadata.QName("PKIXCMP", "CertRepMessage"), 18, null, new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "CertRepMessage")), 0, new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "CertRepMessage")), 0, null, null)), "ip", 1, 2),
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[] {(short)32770, (short)16}, new com.obvivia.metadata.XTags(0, null, "CertReqMessages", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertReqMessages"), new com.obvivia.metadata.QName("PKIXCRMF-2005", "CertReqMessages"), 18, null, null, new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertReqMsg")))), "cr", 2, 2),
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] {(short)32771, (short)16}, new com.obvivia.metadata.XTags(0, null, "CertRepMessage", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "CertRepMessage"), new com.obvivia.metadata.QName("PKIXCMP", "CertRepMessage"), 18, null, new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "CertRepMessage")), 0, new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "CertRepMessage")), 0, null, null)), "cp", 3, 2),
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] {(short)32772, (short)16}, new com.obvivia.metadata.XTags(0, null, "CertificationRequest", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_10", "CertificationRequest"), new com.obvivia.metadata.QName("builtin", "CertificationRequest"), 18, null, new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_10", "CertificationRequest")), 0, new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_10", "CertificationRequest")), 0, null, null)), "p10cr", 4, 2),
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[] {(short)32773, (short)16}, new com.obvivia.metadata.XTags(0, null, "POPODecKeyChallContent", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "POPODecKeyChallContent"), new com.obvivia.metadata.QName("PKIXCMP", "POPODecKeyChallContent"), 18, null, null, new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "Challenge")))), "popdecc", 5, 2),
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[] {(short)32774, (short)16}, new com.obvivia.metadata.XTags(0, null, "POPODecKeyRespContent", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "POPODecKeyRespContent"), new com.obvivia.metadata.QName("PKIXCMP", "POPODecKeyRespContent"), 18, null, null, new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1", "INTEGER")))), "popdecr", 6, 2),
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[] {(short)32775, (short)16}, new com.obvivia.metadata.XTags(0, null, "CertReqMessages", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertReqMessages"), new com.obvivia.metadata.QName("PKIXCRMF-2005", "CertReqMessages"), 18, null, null, new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertReqMsg")))), "kur", 7, 2),
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] {(short)32776, (short)16}, new com.obvivia.metadata.XTags(0, null, "CertRepMessage", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "CertRepMessage"), new com.obvivia.metadata.QName("PKIXCMP", "CertRepMessage"), 18, null, new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "CertRepMessage")), 0, new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "CertRepMessage")), 0, null, null)), "kup", 8, 2),
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[] {(short)32777, (short)16}, new com.obvivia.metadata.XTags(0, null, "CertReqMessages", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertReqMessages"), new com.obvivia.metadata.QName("PKIXCRMF-2005", "CertReqMessages"), 18, null, null, new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertReqMsg")))), "krr", 9, 2),
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] {(short)32778, (short)16}, new com.obvivia.metadata.XTags(0, null, "KeyRecRepContent", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "KeyRecRepContent"), new com.obvivia.metadata.QName("PKIXCMP", "KeyRecRepContent"), 18, null, new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "KeyRecRepContent")), 0, new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "KeyRecRepContent")), 0, null, null)), "krp", 10, 2),
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[] {(short)32779, (short)16}, new com.obvivia.metadata.XTags(0, null, "RevReqContent", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "RevReqContent"), new com.obvivia.metadata.QName("PKIXCMP", "RevReqContent"), 18, null, null, new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "RevDetails")))), "rr", 11, 2),
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] {(short)32780, (short)16}, new com.obvivia.metadata.XTags(0, null, "RevRepContent", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "RevRepContent"), new com.obvivia.metadata.QName("PKIXCMP", "RevRepContent"), 18, null, new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "RevRepContent")), 0, new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "RevRepContent")), 0, null, null)), "rp", 12, 2),
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[] {(short)32781, (short)16}, new com.obvivia.metadata.XTags(0, null, "CertReqMessages", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertReqMessages"), new com.obvivia.metadata.QName("PKIXCRMF-2005", "CertReqMessages"), 18, null, null, new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertReqMsg")))), "ccr", 13, 2),
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] {(short)32782, (short)16}, new com.obvivia.metadata.XTags(0, null, "CertRepMessage", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "CertRepMessage"), new com.obvivia.metadata.QName("PKIXCMP", "CertRepMessage"), 18, null, new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "CertRepMessage")), 0, new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "CertRepMessage")), 0, null, null)), "ccp", 14, 2),
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] {(short)32783, (short)16}, new com.obvivia.metadata.XTags(0, null, "CAKeyUpdAnnContent", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "CAKeyUpdAnnContent"), new com.obvivia.metadata.QName("PKIXCMP", "CAKeyUpdAnnContent"), 18, null, new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "CAKeyUpdAnnContent")), 0, new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "CAKeyUpdAnnContent")), 0, null, null)), "ckuann", 15, 2),
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ChoiceInfo(new com.obvivia.metadata.Tags(new short[] {(short)32784}, new com.obvivia.metadata.XTags(0, null, "CertAnnContent", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "CertAnnContent"), new com.obvivia.metadata.QName("PKIXCMP", "CertAnnContent"), 18, null, new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "CertAnnContent")), 0, new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)16, 0)}), null)), "cann", 16, 2),
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] {(short)32785, (short)16}, new com.obvivia.metadata.XTags(0, null, "RevAnnContent", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "RevAnnContent"), new com.obvivia.metadata.QName("PKIXCMP", "RevAnnContent"), 18, null, new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "RevAnnContent")), 0, new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "RevAnnContent")), 0, null, null)), "rann", 17, 2),
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[] {(short)32786, (short)16}, new com.obvivia.metadata.XTags(0, null, "CRLAnnContent", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "CRLAnnContent"), new com.obvivia.metadata.QName("PKIXCMP", "CRLAnnContent"), 18, null, null, new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "CertificateList")))), "crlann", 18, 2),
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.TypeInfo(new com.obvivia.metadata.Tags(new short[] {(short)32787, (short)5}, new com.obvivia.metadata.XTags(0, null, "PKIConfirmContent", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "PKIConfirmContent"), new com.obvivia.metadata.QName("PKIXCMP", "PKIConfirmContent"), 18, null)), "pkiconf", 19, 2),
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[] {(short)32788, (short)16}, new com.obvivia.metadata.XTags(0, null, "NestedMessageContent", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "NestedMessageContent"), new com.obvivia.metadata.QName("PKIXCMP", "NestedMessageContent"), 18, null, null, new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "PKIMessage")))), "nested", 20, 2),
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[] {(short)32789, (short)16}, new com.obvivia.metadata.XTags(0, null, "GenMsgContent", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "GenMsgContent"), new com.obvivia.metadata.QName("PKIXCMP", "GenMsgContent"), 18, null, null, new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "InfoTypeAndValue")))), "genm", 21, 2),
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[] {(short)32790, (short)16}, new com.obvivia.metadata.XTags(0, null, "GenRepContent", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "GenRepContent"), new com.obvivia.metadata.QName("PKIXCMP", "GenRepContent"), 18, null, null, new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "InfoTypeAndValue")))), "genp", 22, 2),
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] {(short)32791, (short)16}, new com.obvivia.metadata.XTags(0, null, "ErrorMsgContent", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "ErrorMsgContent"), new com.obvivia.metadata.QName("PKIXCMP", "ErrorMsgContent"), 18, null, new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "ErrorMsgContent")), 0, new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "ErrorMsgContent")), 0, null, null)), "error", 23, 2),
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[] {(short)32792, (short)16}, new com.obvivia.metadata.XTags(0, null, "CertConfirmContent", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "CertConfirmContent"), new com.obvivia.metadata.QName("PKIXCMP", "CertConfirmContent"), 18, null, null, new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "CertStatus")))), "certConf", 24, 2),
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[] {(short)32793, (short)16}, new com.obvivia.metadata.XTags(0, null, "PollReqContent", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "PollReqContent"), new com.obvivia.metadata.QName("PKIXCMP", "PollReqContent"), 18, null, null, new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "PollReqContent$Sequence_")))), "pollReq", 25, 2),
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[] {(short)32794, (short)16}, new com.obvivia.metadata.XTags(0, null, "PollRepContent", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "PollRepContent"), new com.obvivia.metadata.QName("PKIXCMP", "PollRepContent"), 18, null, null, new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "PollRepContent$Sequence_")))), "pollRep", 26, 2)}), 0,
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)32768, 0), new com.obvivia.metadata.TagDecoderElement((short)32769, 1), new com.obvivia.metadata.TagDecoderElement((short)32770, 2), new com.obvivia.metadata.TagDecoderElement((short)32771, 3), new com.obvivia.metadata.TagDecoderElement((short)32772, 4), new com.obvivia.metadata.TagDecoderElement((short)32773, 5), new com.obvivia.metadata.TagDecoderElement((short)32774, 6), new com.obvivia.metadata.TagDecoderElement((short)32775, 7), new com.obvivia.metadata.TagDecoderElement((short)32776, 8), new com.obvivia.metadata.TagDecoderElement((short)32777, 9), new com.obvivia.metadata.TagDecoderElement((short)32778, 10), new com.obvivia.metadata.TagDecoderElement((short)32779, 11), new com.obvivia.metadata.TagDecoderElement((short)32780, 12), new com.obvivia.metadata.TagDecoderElement((short)32781, 13), new com.obvivia.metadata.TagDecoderElement((short)32782, 14), new com.obvivia.metadata.TagDecoderElement((short)32783, 15), new com.obvivia.metadata.TagDecoderElement((short)32784, 16), new com.obvivia.metadata.TagDecoderElement((short)32785, 17), new com.obvivia.metadata.TagDecoderElement((short)32786, 18), new com.obvivia.metadata.TagDecoderElement((short)32787, 19), new com.obvivia.metadata.TagDecoderElement((short)32788, 20), new com.obvivia.metadata.TagDecoderElement((short)32789, 21), new com.obvivia.metadata.TagDecoderElement((short)32790, 22), new com.obvivia.metadata.TagDecoderElement((short)32791, 23), new com.obvivia.metadata.TagDecoderElement((short)32792, 24), new com.obvivia.metadata.TagDecoderElement((short)32793, 25), new com.obvivia.metadata.TagDecoderElement((short)32794, 26)}), null);
}
