/*
 * Bounds a sequence read from a ByteStream. The constructor fixes endPosition as source.d() plus
 * offset, and hasNext compares source.d() with it. It returns true before the end, false exactly
 * at it, and throws StreamException past it. For example, with d()=10 and offset 5 the end is 15,
 * so 12 gives true, 15 gives false and 16 throws.
 */
package unnamed;

public final class SequenceCursor {
  public final ByteStream source;
  public final byte type;
  public final int offset;
  public final long endPosition;

  public SequenceCursor(ByteStream source, byte type, int offset) {
    this.source = source;
    this.type = type;
    this.offset = offset;
    this.endPosition = source.d() + offset;
  }

  public byte getType() {
    return this.type;
  }

  public boolean hasNext() throws StreamException {
    long currentPosition = this.source.d();
    if (currentPosition == this.endPosition) {
      return false;
    }
    if (currentPosition >= this.endPosition) {
      throw new StreamException(
              ErrorMessages.ERR_STREAM_READER_SEQUENCE_READ_PAST_END.a(this.offset, this.endPosition, currentPosition));
    }
    return true;
  }
}
