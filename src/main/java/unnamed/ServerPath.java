/*
 * Enum of server page paths. buildUrl appends each path to the configured app host URL to form a
 * full address. NONE and HOME share one path.
 */
package unnamed;

import kr.go.norletix.util.IROSConfig;

public enum ServerPath {
    NONE("/m/main/PMainM.jsp"),
    HOME("/m/main/PMainM.jsp"),
    LOGINOUT("/m/login/Mlogin.jsp"),
    DASH("/pos1/pfrontservlet?cmd=MPBOAGetListAllNoticeC&LPage.CurrentPage=1"),
    /**
     * This path and the next end with an empty userID parameter, so buildUrl yields it with no
     * value unless the caller appends one.
     */
    FROMIRIS("/ifrontservlet?cmd=MDRMControllerC&sysGb=r&userID="),
    FROMIROS("/ifrontservlet?cmd=MDRMControllerC&sysGb=c&userID="),
    FROMIRIS_WITH_RIGHT("/frontservlet?cmd=MRRGTShowRightInfoC&a301pin=20012015000003#page_fix");

    public String path;

     public String buildUrl()
     {
        return IROSConfig.getAppHostUrl() + path;
    }
    ServerPath(String s)
    {
        path = s;
    }

}
