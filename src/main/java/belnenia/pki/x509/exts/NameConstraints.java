/*
 * Holds the name-constraint extension as two arrays of GeneralSubtree, one under context tag 0 and
 * one under tag 1. init fills the arrays from a decoded SEQUENCE of tagged components, toASN1
 * rebuilds that SEQUENCE from whichever arrays are non-null, and toString prints both. The
 * getters, setters, init and toASN1 all share the same array fields, and this class makes no
 * copies of them.
 */
package belnenia.pki.x509.exts;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ConSpec;
import belnenia.pki.asn1.GeneralSubtree;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.x509.X509BasicExtension;
import belnenia.pki.x509.X509ExtensionException;

/**
 * <PRE>
 * 이름 제약 확장필드를 나타낸다.
 * 허용된 서브트리와 제외된 서브트리 정보를 가진다.
 * </PRE>
 */
public class NameConstraints extends X509BasicExtension {
    /**
     * 이 인증서 확장필드의 oid 정보
     */
    public static final ObjectID oid = new ObjectID("2.5.29.30", "NameConstraints");

    public GeneralSubtree[] pss;
    public GeneralSubtree[] ess;

    /**
     * 생성자
     */
    public NameConstraints() {
    }

    /**
     * 제외된 서브트리 정보를 반환한다.
     * @return 제외된 서브트리 정보
     */
    public GeneralSubtree[] getESTs() {
        return ess;
    }

    @Override
    public ObjectID getOID() {
        return oid;
    }

    /**
     * 허용된 서브트리 정보를 반환한다.
     * @return 서브트리 정보
     */
    public GeneralSubtree[] getPSTs() {
        return pss;
    }

    @Override
    public int hashCode() {
        return oid.hashCode();
    }

    // GeneralSubtree 클래스를 한 번만 로드하여 보관한다.
    public static Class gsc;
    /**
     * Each component is read as a ConSpec. Tag 0 overwrites the permitted array and tag 1
     * overwrites the excluded array; other tags are skipped. An input with only tag 1 therefore
     * leaves an earlier permitted array in place.
     */
    @Override
    public void init(ASN1 x) throws X509ExtensionException {
        try {
            ConSpec cs;
            ASN1 seq;
            for(int i=0; i<x.countComponents(); i++) {
                cs = (ConSpec)x.getComponentAt(i);
                switch(cs.getAsn1Type().getTagNumber()) {
                    case 0:
                        seq = (ASN1)cs.getValue();
                         pss = (GeneralSubtree[])SEQUENCE.parse(seq, gsc != null ? gsc : (gsc = getCls("belnenia.pki.asn1.GeneralSubtree")));
                        break;
                    case 1:
                        seq = (ASN1)cs.getValue();
                         ess = (GeneralSubtree[])SEQUENCE.parse(seq, gsc != null ? gsc : (gsc = getCls("belnenia.pki.asn1.GeneralSubtree")));
                        break;
                }
            }
        }catch(Exception e) {
            // Every Exception, including a cast failure from a component that is not a ConSpec,
            // becomes an X509ExtensionException carrying the exception's toString text. The
            // NoClassDefFoundError from getCls is an Error, so it passes through uncaught.
            throw new X509ExtensionException(e.toString());
        }
    }

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked Error, so callers need no
     * checked-exception handling.
     */
    public static Class getCls(String name) {
        try {
            return Class.forName(name);
        }catch(ClassNotFoundException cnf) {
            throw new NoClassDefFoundError(cnf.getMessage());
        }
    }

    /**
     * 제외된 서브트리 정보를 설정한다.
     * @param gs 제외된 서브트리 정보
     */
    public void setESTs(GeneralSubtree[] gs) {
        ess = gs;
    }

    /**
     * 허용된 서브트리 정보를 설정한다.
     * @param gs 서브트리 정보
     */
    public void setPSTs(GeneralSubtree[] gs) {
        pss = gs;
    }

    @Override
    public ASN1 toASN1() throws X509ExtensionException {
        // With both arrays null the result is an empty SEQUENCE, and when both are present tag 0
        // is always added before tag 1.
        SEQUENCE decendantSeq, seq = new SEQUENCE();
        try {
            if(pss != null) {
                decendantSeq = new SEQUENCE(pss);
                seq.addComponent(new ConSpec(0, decendantSeq));
            }
            if(ess != null) {
                decendantSeq = new SEQUENCE(ess);
                seq.addComponent(new ConSpec(1, decendantSeq));
            }
        }catch(ASN1Exception e) { throw new X509ExtensionException(e.toString()); }
        return seq;
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        if(pss != null) {
            buf.append("허용된 서브트리:\n    ");
            for(int i=0; i<pss.length; i++) {
                buf.append("(");
                buf.append(i+1+") ");
                buf.append(pss[i]);
                buf.append("\n    ");
            }
        }
        if(ess != null) {
            buf.append("제외된 서브트리:\n    ");
            for(int i=0; i<ess.length; i++) {
                buf.append("(");
                buf.append(i+1+") ");
                buf.append(ess[i]);
                buf.append("\n    ");
            }
        }
        if(buf.length() > 0) {
            // Drops the trailing five characters, the newline and four spaces after the last
            // entry. With one permitted subtree S, the text ends as "(1) S" rather than with an
            // indented blank line.
            buf.setLength(buf.length()-5);
        }
        return buf.toString();
    }

}
