/*
 * Empty-bodied MQTT ping request: type byte 12, the MQTT PINGREQ packet type, is passed up, with
 * no variable header and never retained.
 */
package unnamed;

public class MqttPingRequest extends MqttMessage
{
  public MqttPingRequest()
  {
    super((byte) 12);
    AppLogger2.logInfo("MQTT", "MqttPingReq create!!!");
  }

  @Override
  public byte[] getVariableHeader() throws MqttException
  {
    return new byte[0];
  }

  @Override
  public byte getMessageType()
  {
    return 0;
  }

  @Override
  public boolean isRetained() { return false; }
}
