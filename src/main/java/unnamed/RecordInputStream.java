/*
 * Wraps a stream in a DataInputStream and reassembles whole packets from it. readRecord rebuilds
 * the header bytes in front of the body and passes the full packet to HZ. The read, available and
 * close methods forward to the same DataInputStream.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class RecordInputStream extends InputStream {
   public DataInputStream input;

   public RecordInputStream(InputStream in) {
      this.input = new DataInputStream(in);
   }

   // Reads the header byte and the encoded length, then the body, and builds the message from the whole packet
   public HZ readRecord() throws IOException, IY {
      ByteArrayOutputStream header = new ByteArrayOutputStream();
      byte first = (byte)this.input.readByte();
      // Takes the high four bits of the first byte. 0x30 gives 3, which is accepted. 0x00 gives 0,
      // which is rejected. 0xF0 gives 15 after sign extension and masking, which is also rejected.
      byte type = (byte)(first >>> 4 & 15);
      if (type >= 1 && type <= 14) {
         long remainder = HZ.a(this.input).a();
         header.write(first);
         header.write(HZ.a(remainder));
         // Holds the header followed by remainder body bytes. For example, a 2-byte header and a
         // remainder of 10 give 12 bytes, and readFully fills indices 2 to 11.
         byte[] rest = new byte[(int)((long)header.size() + remainder)];
         this.input.readFully(rest, header.size(), rest.length - header.size());
         byte[] header2 = header.toByteArray();
         // The header is copied into the front slots that readFully left empty.
         System.arraycopy(header2, 0, rest, 0, header2.length);
         return HZ.a(rest);
      } else {
         throw SY.a(32108);
      }
   }

   @Override
   public int available() throws IOException {
      return this.input.available();
   }

   @Override
   public void close() throws IOException {
      this.input.close();
   }

   @Override
   public int read() throws IOException {
      return this.input.read();
   }
}
