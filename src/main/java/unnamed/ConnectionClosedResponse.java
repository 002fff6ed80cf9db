/*
 * Immutable response for a closed connection, holding an LDAP result code and an optional message.
 * getStatusCode returns -1 for every instance, and toString builds its text through appendTo.
 */
package unnamed;

import java.io.Serializable;

public final class ConnectionClosedResponse implements ResponseMessage, Serializable {
    public final String message;
    public final LdapResultCode resultCode;

    public ConnectionClosedResponse(LdapResultCode resultCode, String message) {
        this.resultCode = resultCode;
        this.message = message;
    }

    @Override
    public int getStatusCode() {
        return -1;
    }

    @Override
    public void appendTo(StringBuilder buffer) {
        buffer.append("ConnectionClosedResponse(resultCode='");
        buffer.append(this.resultCode);
        buffer.append('\'');
        // When message is null the text is just ConnectionClosedResponse(resultCode='X'), where X
        // is the result code's string form.
        if (this.message != null) {
            buffer.append(", message='");
            buffer.append(this.message);
            buffer.append('\'');
        }
        buffer.append(')');
    }

    public String getMessage() {
        return this.message;
    }

    public LdapResultCode getResultCode() {
        return this.resultCode;
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        // Delegates to appendTo so both give the same text.
        appendTo(buffer);
        return buffer.toString();
    }
}
