package unnamed;

/**
 * Display strings whose square brackets are part of each value.
 */
public class BuildInfo {
    /** 앱 버전표시 **/
    public static String appVersion = "[ 1.0.0.11 ]";
    /** 빌드날짜 **/
    public static String buildDate = "[ 2020.04.06 ]";
    /** 클라이언트 태그(클라이언트 구분) **/
    public static String clientTag = "[ MORPHEUS_MQTT_CLIENT ]";
}
