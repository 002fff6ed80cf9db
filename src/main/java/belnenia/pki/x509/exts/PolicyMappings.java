/*
 * Holds an ordered list of PolicyMapping entries for the policy-mappings extension. init and
 * addMapping append to the list, setMappings replaces it, getMappings hands out an array snapshot,
 * and toASN1 encodes that snapshot as a SEQUENCE.
 */
package belnenia.pki.x509.exts;

import java.util.Vector;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.PolicyMapping;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.x509.X509BasicExtension;
import belnenia.pki.x509.X509ExtensionException;

/**
 * <PRE>
 * 이 클래스는 인증서 정책 매핑 확장필드를 나타낸다.
 * </PRE>
 */
public class PolicyMappings extends X509BasicExtension {
    /**
     * 이 인증서 확장필드의 oid 정보
     */
    public static final ObjectID oid = new ObjectID("2.5.29.33", "PolicyMappings");

    public Vector pms = new Vector();

    /**
     * 생성자
     */
    public PolicyMappings() {
    }

    /**
     * 정책값을 리스트에 저장한다.
     * @param pMap 저장할 정책 정보
     */
    public void addMapping(PolicyMapping pMap) {
        pms.addElement(pMap);
    }

    /**
     * 정책값을 정책 리스트 배열로 반환한다.
     * @return 지정된 정책 정보
     */
    public PolicyMapping[] getMappings() {
        // Copies into a new array sized to the list, so changes to the returned array do not touch
        // the stored list; an empty list gives a zero-length array.
        PolicyMapping[] mps = new PolicyMapping[pms.size()];
        pms.copyInto(mps);
        return mps;
    }

    @Override
    public ObjectID getOID() {
        return oid;
    }

    @Override
    public int hashCode() {
        return oid.hashCode();
    }

    @Override
    public void init(ASN1 x) throws X509ExtensionException {
        try {
            // Appends to the current list without clearing it, so running init on an object that
            // already holds mappings keeps the old entries ahead of the decoded ones.
            for(int i=0; i<x.countComponents(); i++) {
                pms.addElement(new PolicyMapping(x.getComponentAt(i)));
            }
        }catch(ASN1Exception e) { throw new X509ExtensionException(e.toString()); }
    }

    /**
     * 정책값을 설정한다.
     * @param pMaps 정책 정보
     */
    public void setMappings(PolicyMapping[] pMaps) {
        // A fresh Vector drops all earlier entries before the new ones are added in array order.
        pms = new Vector();
        for(int i=0; i<pMaps.length; i++) pms.addElement(pMaps[i]);
    }

    @Override
    public ASN1 toASN1() throws X509ExtensionException {
        SEQUENCE seq = null;
        try {
            seq = new SEQUENCE(getMappings());
        }catch(ASN1Exception e) { throw new X509ExtensionException(e.toString()); }
        return seq;
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        for(int i=0; i<pms.size(); i++) {
            buf.append("매핑 " + (i+1) + ": ");
            buf.append(((PolicyMapping)pms.elementAt(i)).getIssuerPolicy().getName());
            buf.append(" = ");
            buf.append(((PolicyMapping)pms.elementAt(i)).getSubjectPolicy().getName());
            // A newline goes only between entries, so two mappings print as two lines numbered 1
            // and 2 with no trailing newline.
            if(i<pms.size()-1) buf.append("\n");
        }
        return buf.toString();
    }

}
