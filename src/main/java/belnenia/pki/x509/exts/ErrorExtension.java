package belnenia.pki.x509.exts;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.x509.X509BasicExtension;
import belnenia.pki.x509.X509ExtensionException;

/**
 * <PRE>
 * 초기화할 수 없는(손상된) 확장필드를 나타내는 클래스
 * toASN1()을 호출하면 예외가 발생되므로, ErrorExtension 오브젝트에 대해서는
 * toASN1() 메소드를 호출하지 않도록 하여야 한다.
 * </PRE>
 */
public class ErrorExtension extends X509BasicExtension {
    public ObjectID oid;
    public boolean cf;
    public String em;

    /**
     * 생성자
     * @param oid  확장필드의 object ID
     * @param cf  크리티컬 여부
     * @param em  에러메시지
     */
    public ErrorExtension(ObjectID oid, boolean cf, String em) {
        this.oid = oid;
        this.cf = cf;
        this.em = em;
    }

    @Override
    public ObjectID getOID() {
        return oid;
    }

    @Override
    public int hashCode() {
        // Uses oid, so a null oid given to the constructor makes this throw NullPointerException.
        return oid.hashCode();
    }

    @Override
    public void init(ASN1 x) {
        // 이 클래스는 ASN1 데이터로 초기화하지 않는다.
    }

    @Override
    public ASN1 toASN1() throws X509ExtensionException {
        // Always throws, so this extension can never be encoded. It only reports an extension that
        // failed to load, and callers must skip it when writing.
        throw new X509ExtensionException("ErrorExtension은 손상된 확장필드를 보여줄 때만 사용됩니다.");
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("이 확장필드는 초기화할 수 없습니다.");
        // em is optional; when it is null only the fixed notice is returned.
        if(em != null) {
            buf.append("\n"+em);
        }
        return buf.toString();
    }

}
