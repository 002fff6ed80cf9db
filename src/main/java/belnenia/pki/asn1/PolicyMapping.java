/*
 * Pairs an issuer-domain policy ObjectID with a subject-domain one and converts the pair to and
 * from a two-element ASN.1 SEQUENCE.
 */
package belnenia.pki.asn1;

public class PolicyMapping implements ASN1Structure {
    public ObjectID idp;
    public ObjectID sdp;

    public PolicyMapping() {
    }

    public PolicyMapping(ASN1 seq) throws ASN1Exception {
        decode(seq);
    }

    public PolicyMapping(ObjectID issuerP, ObjectID subjectP) {
        this.idp = issuerP;
        this.sdp = subjectP;
    }

    /**
     * Reads components 0 and 1 in that order and ignores any further ones. A component that is not
     * an ObjectID makes the cast fail, and that failure is rethrown as ASN1Exception.
     */
    @Override
    public void decode(ASN1 seq) throws ASN1Exception {
        try {
            idp = (ObjectID) seq.getComponentAt(0);
            sdp = (ObjectID) seq.getComponentAt(1);
        } catch (ClassCastException cce) {
            throw new ASN1Exception("PolicyMapping이 없습니다.");
        }
    }

    public ObjectID getIssuerPolicy() {
        return idp;
    }

    public ObjectID getSubjectPolicy() {
        return sdp;
    }

    @Override
    public ASN1 toASN1() {
        SEQUENCE seq = new SEQUENCE();
        seq.addComponent(idp);
        seq.addComponent(sdp);
        return seq;
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("발급자 도메인 정책: " + idp.getName()
            + " <=> " + "소유자 도메인 정책: " + sdp.getName());

        return buf.toString();
    }
}
