/*
 * Plain mutable holder for one response. The fields are public and the setters also write them, so
 * both paths change the same values. Nothing is copied or checked, so headers and body stay null
 * until they are set.
 */
package unnamed;

import org.apache.http.Header;

/**
 * HTTP 응답의 상태 코드, 헤더, 본문.
 */
public class ResponseHolder {
    public int statusCode;
    public Header[] headers;
    public String body;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public Header[] getHeaders() {
        return headers;
    }

    public void setHeaders(Header[] headers) {
        this.headers = headers;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
