/*
 * Factory that builds a Topic for a given client id.
 */
package unnamed;

public interface ClientFactory {
    Topic createClient(final String aClientId);
}
