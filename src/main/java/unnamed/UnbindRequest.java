/*
 * Protocol operation with no content: writeTo emits only tag byte 66 through writeTag, and
 * toString gives UnbindRequestProtocolOp().
 */
package unnamed;

public final class UnbindRequest
    implements TagWriter
{

  @Override
  public void appendTo(StringBuilder builder)
  {
    builder.append("UnbindRequestProtocolOp()");
  }

  @Override
  public byte getTag()
  {
    return 66;
  }

  @Override
  public void writeTo(Asn1Writer writer)
  {
    writer.writeTag((byte)66);
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    appendTo(builder);
    return builder.toString();
  }
}
