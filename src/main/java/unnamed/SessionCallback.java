/*
 * Declares two operations: dispatch takes a Payload, and accept answers whether a given schema
 * type string is taken.
 */
package unnamed;

public interface SessionCallback {
    void dispatch(Payload payload);
    boolean accept(String schemaType);
}
