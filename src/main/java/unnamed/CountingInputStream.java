/*
 * Wraps a stream and counts the bytes returned by read(). InputStream's default bulk reads call
 * read() for each byte, so those are counted too, while end of stream (-1) is not.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class CountingInputStream
  extends InputStream
{
  public InputStream in;
  public int count;
  
  public CountingInputStream(InputStream source)
  {
    in = source;
    count = 0;
  }
  
  public int getCount()
  {
    return count;
  }
  
  public int read()
    throws IOException
  {
    int i = in.read();
    if (i != -1) {
      count = (1 + count);
    }
    return i;
  }
  
  public void close()
    throws IOException
  {
    in.close();
  }
}
