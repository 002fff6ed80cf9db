package belnenia.pki.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;

/**
 * ASN.1 타입들의 추상 슈퍼 클래스이다.
 */
public abstract class ASN1 {

    public ASN1Type TYPE; // ASN1 타입

    // Notifier를 위한 멤버 변수

    public ASN1Notifier[] nf; // ASN1Notifier 객체 배열
    public int nid; // ASN1Notifier에 전달할 인식자

    /**
     * 길이가 부정(indefinite)인 객체인가를 나타내는 플래그 변수
     */
    public boolean isInd = false;

    public boolean isCon = false; // 구조화(constructed) 객체인지를 나타내는 변수

    public boolean isStream = false; // 스트림 여부를 나타내는 플래그

    /*
     * Array 사이즈 변경
     */
    private Object[] resizeArray(Object[] oldArray, int newSize) {
        int oldSize = oldArray.length;
        // Keeps the runtime element type, so the caller's cast to ASN1Notifier[] succeeds; a plain
        // Object[] would throw ClassCastException.
        Class elementType = oldArray.getClass().getComponentType();
        Object[] newArray = (Object[]) Array.newInstance(elementType, newSize);
        int preserveLength = Math.min(oldSize, newSize);
        if (preserveLength > 0)
            System.arraycopy(oldArray, 0, newArray, 0, preserveLength);
        return newArray;
    }

    /**
     * Object를 구성하는 ASN1의 입력. 기본 구현은 지원하지 않는다.
     * 
     * @param component ASN1 조각
     * @throws ASN1Exception
     */
    public void addComponent(ASN1 component) throws ASN1Exception {
        // Types without components keep this default, which always throws.
        throw new ASN1Exception(TYPE.getName() + "은(는) addComponent()를 지원하지 않습니다.");
    }

    /**
     * ASN1Notifier 입력.
     * 
     * @param notifier
     * @param nid
     */
    public void addNotifier(ASN1Notifier notifier, int nid) {
        // One nid is shared by all notifiers, so each call overwrites it and every notifier
        // receives the most recently given value.
        this.nid = nid;

        if (nf == null)
            nf = new ASN1Notifier[] {
                    notifier
            };
        else {
            // The array grows by one on each call, and duplicates are not checked, so a notifier
            // added twice is called twice.
            nf = (ASN1Notifier[]) resizeArray(nf, nf.length + 1);
            nf[nf.length - 1] = notifier;
        }
    }

    /**
     * addComponent()로 입력된 구성 요소의 개수 계산
     */
    public int countComponents() throws ASN1Exception {
        throw new ASN1Exception(TYPE.getName() + "은(는) countComponents()를 지원하지 않습니다.");
    }

    /**
     * 스트림으로부터 ASN.1 객체를 구성한다.
     * 
     * @param input
     * @param lex
     * @throws ASN1Exception
     * @throws IOException
     */
    public abstract void decode(InputStream input, int lex) throws ASN1Exception, IOException;

    /**
     * 스트림에 부호화한다.
     * 
     * @param output 부호화할 스트림
     * @throws IOException
     */
    public abstract void encode(OutputStream output) throws IOException;

    /**
     * 등록된 ASN1Notifier들을 호출한 뒤 스트림에 부호화한다.
     * 
     * @param output 부호화할 스트림
     * @param isSpeedUp 스트림 여부 플래그로 설정할 값
     * @throws IOException
     */
    public void encodeTo(OutputStream output, boolean isSpeedUp) throws IOException {
        // Notifiers run before encoding, in the order they were added. The first ASN1Exception
        // stops the remaining notifiers and the encoding, and it is rethrown as IOException
        // because encode() may only throw IOException.
        if (nf != null)
            try {
                for (int i = 0; i < nf.length; i++)
                    nf[i].callNotified(this, nid);
            } catch (ASN1Exception e) {
                throw new IOException("ASN1Notifier 오류 발생: " + e.toString());
            }

        // The flag stays set after this call, so a later direct encode() uses the last value given
        // here.
        isStream = isSpeedUp;
        encode(output);
    }

    /**
     * ASN1 객체의 타입(SEQUENCE, SET, IA5String, 등)을 반환한다.
     */
    public ASN1Type getAsn1Type() {
        return TYPE;
    }

    /**
     * Object의 i번째 구성 요소에 접근한다.
     * 
     * @param index i번째 구성 요소의 index (0부터 시작)
     * @return i번째 구성요소의 ASN1 객체
     * @throws ASN1Exception
     */
    public ASN1 getComponentAt(int index) throws ASN1Exception {
        throw new ASN1Exception(TYPE.getName() + "은(는) getComponentAt(int)를 지원하지 않습니다.");
    }

    /**
     * 값을 반환한다.
     */
    public abstract Object getValue();

    public boolean instanceOf(ASN1Type type) {
        // ConSpec is matched by its Java class, not by TYPE.
        if (type.equals(ASN1Type.ConSpec))
            return (this instanceof ConSpec);
        else
            return TYPE.equals(type);
    }

    /**
     * 구조화 객체인가를 반환한다.
     */
    public boolean isConstructed() {
        return isCon;
    }

    /**
     * 길이가 부정인 객체인가를 반환한다.
     */
    public boolean isIndefinite() {
        return isInd;
    }

    /**
     * 길이의 부정 여부 셋팅
     * 
     * @param b
     */
    public void setIndefinite(boolean b) {
        isInd = b;
    }

    /**
     * 값을 설정한다.
     * 
     * @param value
     */
    public abstract void setValue(Object value);

    /**
     * 타입 이름과 플래그를 문자열로 반환한다.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(TYPE.getName());
        if (isCon)
            sb.append("<constructed>");
        if (isInd)
            sb.append("<indefinite>");
        sb.append(" = ");

        // The output always ends in " = "; no value is appended here.
        return sb.toString();
    }
}
