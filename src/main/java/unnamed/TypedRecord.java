/*
 * A concrete AddRequest subtype. create decodes an AddRequest from the cursor and stream with
 * AddRequest.decode, then passes the result to the AddRequest-taking constructor.
 */
package unnamed;

public final class TypedRecord extends AddRequest {
    public TypedRecord(int id, LdapResultCode resultCode, String firstText, String secondText, String[] items, Child[] children) {
        super(id, resultCode, firstText, secondText, items, children);
    }

    public TypedRecord(AddRequest request) {
        super(request);
    }

    public static TypedRecord create(int id, SequenceCursor cursor, ByteStream stream) throws CallbackException {
        return new TypedRecord(AddRequest.decode(id, cursor, stream));
    }
}
