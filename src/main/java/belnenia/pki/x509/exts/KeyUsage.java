package belnenia.pki.x509.exts;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.BitString;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.x509.X509BasicExtension;

/**
 * <PRE>
 * 이 클래스는 인증서를 통한 키의 용도 제한을 나타내는 확장필드를 나타낸다.
 * </PRE>
 */
public class KeyUsage extends X509BasicExtension {
    /**
     * 이 인증서 확장필드의 oid 정보
     */
    public static final ObjectID oid = new ObjectID("2.5.29.15", "KeyUsage");

    /**
     * 디지털 전자서명 용도
     */
    public static final int digitalSignature = 0x01;
    /**
     * 부인 봉쇄 서비스를 위한 전자서명에 사용
     */
    public static final int nonRepudiation = 0x02;
    /**
     * 키 암호화에를 위한 공개키 암호 시스템 사용
     */
    public static final int keyEncipherment = 0x04;
    /**
     * 파일이나 데이터의 암호화를 위한 공개키 암호 시스템 사용
     */
    public static final int dataEncipherment = 0x08;
    /**
     * 키 동의(agreement)를 위한 용도로 사용
     */
    public static final int keyAgreement = 0x10;
    /**
     * 인증서 서명을 위해서 사용. 통상 CA의 용도를 나타낸다.
     */
    public static final int keyCertSign = 0x20;
    /**
     * CRL(Certificate Revocation List) 서명을 위해서 사용
     */
    public static final int cRLSign = 0x40;
    /**
     * keyAgreement 비트값과 함께 세트된다면, 키 동의 과정에서 오직 암호화를 위해서만 사용됨
     */
    public static final int encipherOnly = 0x80;
    /**
     * keyAgreement 비트값과 함께 세트된다면, 키 동의 과정에서 오직 복호화를 위해서만 사용됨
     */
    public static final int decipherOnly = 0x100;

    public int ku;

    /**
     * 생성자
     */
    public KeyUsage() {
    }

    /**
     * 생성자
     * @param usageBits 위에 상수로 정의된 비트값들의 OR 비트연산
     */
    public KeyUsage(int usageBits) {
        this.ku = usageBits;
    }

    @Override
    public ObjectID getOID() {
        return oid;
    }

    /**
     * 세트된 플래그를 int값으로 돌려준다.
     * @return 해당 비트값들의 조합
     */
    public int getUsage() {
        return ku;
    }

    @Override
    public int hashCode() {
        return oid.hashCode();
    }

    @Override
    public void init(ASN1 x) {
        // The ASN.1 bit string lists bit 0 leftmost, but the flag constants keep bit 0 in the
        // lowest position, so the string is reversed before parsing. Example: "011" becomes "110",
        // which is 6, or nonRepudiation|keyEncipherment. An empty string makes parseInt throw
        // NumberFormatException.
        BitString bits = (BitString)x;
        ku =
            Integer.parseInt(new StringBuffer(bits.getBinaryString()).reverse().toString(), 2);
    }

    /**
     * 세트할 플래그를 int값으로 전달한다.
     * @param usageBits 해당 비트값들의 조합
     */
    public void setUsage(int usageBits) {
        this.ku = usageBits;
    }

    @Override
    public ASN1 toASN1() {
        // This is the inverse of init. toBinaryString drops leading zeros, so the bit string ends
        // at the highest set flag. Example: 6 gives "110", reversed to "011". A ku of 0 gives the
        // one-bit string "0".
        StringBuffer bsBuf = new StringBuffer(Integer.toBinaryString(ku));
        bsBuf.reverse();

        return new BitString(bsBuf.toString());
    }

    /**
     * 플래그로 설정된 용도를 boolean 배열로 반환한다. 결과 배열의 단순 인덱스를 참조함으로써
     * 해당 용도로 사용이 가능함을 쉽게 확인할 수 있다.<BR>
     * <TABLE CELLSPACING="1" CELLPADDING="1" BORDER="1">
     * <TR><TD BGCOLOR="#CCCCFF" ALIGN="center">배열 인덱스</TD>
     *     <TD BGCOLOR="#CCCCFF" ALIGN="center">용도</TD></TR>
     * <TR><TD ALIGN="center">0</TD><TD>digitalSignature</TD></TR>
     * <TR><TD ALIGN="center">1</TD><TD>nonRepudiation</TD></TR>
     * <TR><TD ALIGN="center">2</TD><TD>keyEncipherment</TD></TR>
     * <TR><TD ALIGN="center">3</TD><TD>dataEncipherment</TD></TR>
     * <TR><TD ALIGN="center">4</TD><TD>keyAgreement</TD></TR>
     * <TR><TD ALIGN="center">5</TD><TD>keyCertSign</TD></TR>
     * <TR><TD ALIGN="center">6</TD><TD>cRLSign</TD></TR>
     * <TR><TD ALIGN="center">7</TD><TD>encipherOnly</TD></TR>
     * <TR><TD ALIGN="center">8</TD><TD>decipherOnly</TD></TR>
     * </TABLE>
     * @return 비트값을 풀어서 각 용도들에 대한 boolean값으로 설정
     */
    public boolean[] toBooleans() {
        // One slot for each of the nine flags. ku must lie in 0..0x1FF. A higher bit indexes past
        // slot 8, and a negative value keeps its sign bit through the arithmetic shift, so either
        // one ends in ArrayIndexOutOfBoundsException.
        boolean[] usages = new boolean[9];
        int count = 0;
        int flags = ku;
        while(flags!=0) {
            if((flags&1)!=0) usages[count] = true;
            flags>>=1;
            count++;
        }
        return usages;
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        if((ku&digitalSignature) != 0) {
            buf.append("전자서명용 | ");
        }
        if((ku&nonRepudiation) != 0) {
            buf.append("부인봉쇄용 | ");
        }
        if((ku&keyEncipherment) != 0) {
            buf.append("키 암호화용 | ");
        }
        if((ku&dataEncipherment) != 0) {
            buf.append("데이터 암호화용 | ");
        }
        if((ku&keyAgreement) != 0) {
            buf.append("키 교환용 | ");
        }
        if((ku&keyCertSign) != 0) {
            buf.append("인증서 서명용 | ");
        }
        if((ku&cRLSign) != 0) {
            buf.append("CRL 서명용 | ");
        }
        if((ku&encipherOnly) != 0) {
            buf.append("암호화 전용 | ");
        }
        if((ku&decipherOnly) != 0) {
            buf.append("복호화 전용 | ");
        }
        if(buf.length() > 0) {
            // Removes the trailing " | " (3 chars). The result is empty when no known flag is set.
            buf.setLength(buf.length()-3);
        }
        return buf.toString();
    }

}
