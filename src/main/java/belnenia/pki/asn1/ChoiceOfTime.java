package belnenia.pki.asn1;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * UTCTime 또는 GeneralizedTime 형식의 시간 정보 처리를 담당하는 클래스.
 */
public class ChoiceOfTime
{
    public GregorianCalendar calendar;   // 파싱된 시간(date) 정보

    public ASN1Type          type;       // UTC인지 Generalized 타입인지 구별

    public ChoiceOfTime()
    {
        calendar = new GregorianCalendar(TimeZone.getTimeZone("GMT"));

        type = ASN1Type.UTCTime;
        calendar.setTime(new Date());
    }

    /**
     * @param time      ChoiceOfTime 데이터의 한 종류.
     * @param type      두 types를 구별하기 위한 것.
     * @throws ParseException
     */
    public ChoiceOfTime(final String time, final ASN1Type type)
    throws ParseException
    {
        calendar = new GregorianCalendar(TimeZone.getTimeZone("GMT"));

        this.type = type;
        parseTime(time);
    }

    public ChoiceOfTime(final Date date)
    {
        calendar = new GregorianCalendar(TimeZone.getTimeZone("GMT"));

        type = ASN1Type.UTCTime;
        calendar.setTime(date);
    }

    /**
     * @param asn   ASN.1 타입의 UTCTime 또는 GeneralizedTime로 구성된 구조.
     */
    public ChoiceOfTime(final ASN1 asn)
    throws ASN1Exception
    {
        calendar = new GregorianCalendar(TimeZone.getTimeZone("GMT"));

        type = ASN1Type.UTCTime;

        try
        {
            type = asn.getAsn1Type();
            parseTime((String)asn.getValue());
        }
        catch (ParseException e)
        {
            throw new ASN1Exception("ChoiceOfTime 타입이 없습니다.");
        }
    }

    /**
     * 주어진 값의 앞에 0(zero)를 붙인 뒤 마지막 2자리 문자열을 반환한다.
     *
     * @param num       원하는 필드의 값
     * @return 필드값
     */
    public static String padTo2Digits(final int num)
    {
        String str = new String("0").concat(String.valueOf(num));

        return str.substring(str.length() - 2); // 2자리만 얻는다.
    }

    /**
     * 저장된 시간을 현재 인코딩 타입(UTCTime 또는 GeneralizedTime) 포맷의 문자열로 변환한다.<p>
     *
     * @return 시간 문자열
     */
    private String toGeneralizedTime()
    {
        String str = new String();
        return str
            .concat(
                (type.equals(ASN1Type.UTCTime))
                    ? padTo2Digits(calendar.get(Calendar.YEAR))
                    : String.valueOf(calendar.get(Calendar.YEAR))
            )
            .concat(padTo2Digits(calendar.get(Calendar.MONTH) + 1))
            .concat(padTo2Digits(calendar.get(Calendar.DATE)))
            .concat(padTo2Digits(calendar.get(Calendar.HOUR_OF_DAY)))
            .concat(padTo2Digits(calendar.get(Calendar.MINUTE)))
            .concat(padTo2Digits(calendar.get(Calendar.SECOND)))
            .concat("Z");
    }

    /**
     * 전달된 문자열에서 시간(date)을 파싱하여 java.util.GregorianCalendar 객체의
     * 각 필드(field)로 저장한다.
     */
    private void parseTime(final String dateStr)
    throws ParseException
    {
        calendar.set(Calendar.MILLISECOND, 0);
        int pos = 0;    // 파싱 시작 위치
        int end = 0;

        for (int step = 0; pos < dateStr.length() - 1; step++)
        {
            try
            {
                switch (step)
                {
                    case 0:// 현재는 YYMMDDHHMMSS를 기준으로 작성된다.
                        if (type.equals(ASN1Type.UTCTime))
                        {
                            end = pos + 2;
                            int intValue = Integer.parseInt(dateStr.substring(pos, end));
                            intValue += (intValue > 50 ? 1900 : 2000);
                            calendar.set(GregorianCalendar.YEAR, intValue);
                        }
                        else
                        {
                            // Generalized Time은 연도가 4자리이다.
                            end = pos + 4;
                            calendar.set(GregorianCalendar.YEAR, new Integer(dateStr.substring(pos, end)).intValue());
                        }
                        break;
                    case 1:
                        end = pos + 2;
                        calendar.set(GregorianCalendar.MONTH, new Integer(dateStr.substring(pos, end)).intValue() - 1);
                        break;
                    case 2:
                        end = pos + 2;
                        calendar.set(GregorianCalendar.DATE, new Integer(dateStr.substring(pos, end)).intValue());
                        break;
                    case 3:
                        end = pos + 2;
                        calendar.set(GregorianCalendar.HOUR_OF_DAY, new Integer(dateStr.substring(pos, end)).intValue());
                        break;
                    case 4:
                       end = pos + 2;
                       calendar.set(GregorianCalendar.MINUTE, new Integer(dateStr.substring(pos, end)).intValue());
                       break;
                    case 5:
                        end = pos + 2;
                        calendar.set(GregorianCalendar.SECOND, new Integer(dateStr.substring(pos, end)).intValue());
                        break;
                    case 6:
                        // 시간대 오프셋을 반대로 적용하여 GMT 시각으로 맞춘다.
                        if (dateStr.charAt(pos) == '+')
                        {
                            end = (pos = pos + 1) + 2;
                            calendar
                                .add(GregorianCalendar.HOUR_OF_DAY, -(new Integer(dateStr.substring(pos, end)).intValue()));
                            pos = end;
                            end = pos + 2;
                            calendar.add(GregorianCalendar.MINUTE, -(new Integer(dateStr.substring(pos, end)).intValue()));
                        }
                        else if (dateStr.charAt(pos) == '-')
                        {
                            end = (pos = pos + 1) + 2;
                            calendar.add(GregorianCalendar.HOUR_OF_DAY, new Integer(dateStr.substring(pos, end)));
                            pos = end;
                            end = pos + 2;
                            calendar.add(GregorianCalendar.MINUTE, new Integer(dateStr.substring(pos, end)));
                        }
                        // 시간대 처리 이후에는 파싱을 끝낸다.
                        end = dateStr.length();
                        break;
                    case 7:
                        end = dateStr.length();
                        break;
                    default:
                        break;
                } // ~ switch
            }
            catch (NumberFormatException e)
            {
                throw new ParseException("시각(date) 파싱 오류.", end);
            }
            pos = end;
        } // ~ for
    } // ~ parseTime()

    /**
     * GregorianCalendar 객체의 Date 정보를 반환한다.
     *
     * @return java.util.Date 타입의 시간 정보
     */
    public Date getDate()
    {
        return calendar.getTime();
    }

    public ASN1Type getEncodingType()
    { return type; }

    public void setEncodingType(final ASN1Type type)
    { this.type = type; }

    /**
     * 현재 객체의 내부에 저장된 ASN.1객체를 반환한다.<p>
     *
     * 개별 필드값(field)으로 저장된 내부의 데이터를 조합하여 현재 인코딩 타입의
     * 문자열로 만들고 이 값으로 해당 타입의 ASN.1 객체를 생성하여 반환한다.<p>
     *
     * ASN.1 객체 생성 과정 중 예외(exception)가 발생하는 경우 null을 반환한다.
     *
     * @return ASN.1 객체
     */
    public ASN1 toASN1()
    {
        ASN1 asn = null;
        try
        { asn = ASN1Type.create(type, this.toGeneralizedTime()); }
        catch (InstantiationException e)
        { /* asn = null 이므로 여기서는 아무것도 하지 않는다. */ }

        return asn;
    }

    /**
     * 현재 객체의 내부에 저장된 시간을 문자열로 반환한다.
     * @return 시간
     */
    @Override
    public String toString()
    { return calendar.getTime().toString(); }
}
