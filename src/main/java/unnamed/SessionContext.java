/*
 * Adds three object getters and a long timestamp to ResultCallback2.
 */
package unnamed;

public interface SessionContext extends ResultCallback2 {

    AsyncRequest getCredentials();

    LdapOperation getPolicy();

    Context2 getConnection();


    public abstract long getTimestamp();
}
