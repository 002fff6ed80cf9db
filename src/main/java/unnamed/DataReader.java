/*
 * Declares reads of a version, size, flags, count, raw bytes and payload, each of which can fail
 * with DecodeException.
 */
package unnamed;

public interface DataReader {

	int readVersion() throws DecodeException;

	byte[] readBytes() throws DecodeException;

	int readSize() throws DecodeException;

	byte[] readPayload() throws DecodeException;

	int readFlags() throws DecodeException;

	int readCount() throws DecodeException;
}
