/*
 * Packet of type 4 that holds an unsigned 16-bit value. The value comes from two raw bytes, an int
 * or a PacketSource, and serialize hands back encodeValue's bytes.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Unsigned 16-bit attribute
 */
public class UnsignedShortAttribute extends Packet {
  
  /**
   * Reads the first two bytes big-endian, so {0x01, 0x02} gives 258. Extra bytes are ignored, and
   * fewer than two bytes throw EOFException.
   */
  public UnsignedShortAttribute(byte code, byte[] data) throws IOException {
    super((byte) 4);
    final ByteArrayInputStream bais = new ByteArrayInputStream(data);
    final DataInputStream dis = new DataInputStream(bais);

    this.value = dis.readUnsignedShort();
    dis.close();
  }
  
  public UnsignedShortAttribute(final int attribute) {
    super((byte) 4);
    this.value = attribute;
  }

	/**
	 * Create short attribute with provided {@link PacketSource}
	 * @param source source of the value
	 */
  public UnsignedShortAttribute(PacketSource source) {
	  super((byte) 4);
	  this.value = source.getValue();
  }

  @Override
  public byte[] serialize() throws MqttException {
    return encodeValue();
  }

}
