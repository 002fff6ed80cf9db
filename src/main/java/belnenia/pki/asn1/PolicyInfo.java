/*
 * Holds one certificate policy entry: a policy ObjectID with an optional array of
 * PolicyQualifierInfo. It is built from a decoded ASN.1 SEQUENCE or from given values, and toASN1
 * turns it back into a SEQUENCE.
 */
package belnenia.pki.asn1;

public class PolicyInfo {
    public ObjectID pi;
    public PolicyQualifierInfo[] pq;

    public PolicyInfo(ASN1 seq) throws ASN1Exception {
        if (!seq.instanceOf(ASN1Type.Sequence))
            throw new ASN1Exception("PolicyInfo가 없습니다.");

        pi = (ObjectID) seq.getComponentAt(0);

        // Qualifiers are read only when exactly two components are present; otherwise pq stays
        // null.
        if (seq.countComponents() == 2) {
            ASN1 seqOfPQInfo = seq.getComponentAt(1);
            pq = new PolicyQualifierInfo[seqOfPQInfo.countComponents()];
            for (int i = 0; i < seqOfPQInfo.countComponents(); i++) {
                PolicyQualifierInfo pqInfo = new PolicyQualifierInfo(seqOfPQInfo.getComponentAt(i));
                pq[i] = pqInfo;
            }
        }
    }

    public PolicyInfo(ObjectID poID, PolicyQualifierInfo[] pqInfos) {
        this.pi = poID;
        this.pq = pqInfos;
    }

    public ObjectID getPolicyIdentifier() {
        return pi;
    }

    public PolicyQualifierInfo[] getPolicyQualifiers() {
        return pq;
    }

    public ASN1 toASN1() {
        SEQUENCE seq = new SEQUENCE();
        seq.addComponent(pi);

        // A null or empty qualifier array is left out entirely, so an empty array comes back from
        // decoding as null.
        if ((pq != null) && (pq.length != 0)) {
            SEQUENCE seqOfPQInfo = new SEQUENCE();
            for (int i = 0; i < pq.length; i++) {
                ASN1 pqInfo = pq[i].toASN1();
                seqOfPQInfo.addComponent(pqInfo);
            }

            seq.addComponent(seqOfPQInfo);
        }
        return seq;
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("정책 식별자: " + pi.getName() + "\n");
        if (pq != null) {
            for (int i = 0; i < pq.length; i++) {
                PolicyQualifierInfo pqInfo = pq[i];
                buf.append("정책 한정자" + "[" + i + "]" + ": " + pqInfo + "\n");
            }
        }

        // Drops the trailing newline; the identifier line is always present, so the buffer is
        // never empty here.
        buf.setLength(buf.length() - 1);
        return buf.toString();
    }
}
