/*
 * Represents a request to abandon an earlier operation, identified only by its int id; it writes
 * itself to a DataSink as one tagged int and renders the same id as text.
 */
package unnamed;

public final class AbandonRequestOp implements TagWriter {


    public final int idToAbandon;

    public AbandonRequestOp(int idToAbandon) {
        this.idToAbandon = idToAbandon;
    }

    @Override
    public void appendTo(StringBuilder builder) {
        builder.append("AbandonRequestProtocolOp(idToAbandon=");
        builder.append(this.idToAbandon);
        builder.append(')');
    }

    /**
     * writeTo and getTag use the same tag 80, so the two must be changed together.
     */
    @Override
    public void writeTo(DataSink s) {
        s.writeTaggedInt((byte)80, this.idToAbandon);
    }

    @Override
    public byte getTag() {
        return (byte)80;
    }

    @Override
    public String toString() {
        // toString reuses appendTo, so an id of 5 prints as
        // AbandonRequestProtocolOp(idToAbandon=5).
        StringBuilder builder = new StringBuilder();
        this.appendTo(builder);
        return builder.toString();
    }
}
