package belnenia.pki.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 입력 데이터를 Base64로 인코딩하는 데이터 출력 스트림 클래스이다.
 * <p>
 * 사용 예)
 *
 * <pre>
 *  InputStream in = <입력스트림>
 *  OutputStream out = <출력스트림>
 *  OutputStream base64Out = new Base64OutputStream(out);
 *  int len;
 *  byte[] buf = new byte[1024];
 *  while ((len = in.read(buf)) != -1) {
 *      base64Out.write(buf, 0, len);
 *  }
 * </pre>
 *
 */
public class Base64OutputStream extends FilterOutputStream{
  /**
   * Base64 인코딩에 사용되는 문자표. 마지막 '='는 패딩 문자다.
   */
  public static final byte[] ALPHABET={
    (byte)'A',(byte)'B',(byte)'C',(byte)'D',(byte)'E',(byte)'F',
    (byte)'G',(byte)'H',(byte)'I',(byte)'J',(byte)'K',(byte)'L',
    (byte)'M',(byte)'N',(byte)'O',(byte)'P',(byte)'Q',(byte)'R',
    (byte)'S',(byte)'T',(byte)'U',(byte)'V',(byte)'W',(byte)'X',
    (byte)'Y',(byte)'Z',(byte)'a',(byte)'b',(byte)'c',(byte)'d',
    (byte)'e',(byte)'f',(byte)'g',(byte)'h',(byte)'i',(byte)'j',
    (byte)'k',(byte)'l',(byte)'m',(byte)'n',(byte)'o',(byte)'p',
    (byte)'q',(byte)'r',(byte)'s',(byte)'t',(byte)'u',(byte)'v',
    (byte)'w',(byte)'x',(byte)'y',(byte)'z',(byte)'0',(byte)'1',
    (byte)'2',(byte)'3',(byte)'4',(byte)'5',(byte)'6',(byte)'7',
    (byte)'8',(byte)'9',(byte)'+',(byte)'/',(byte)'='
  };

  /**
   * line 구분에 사용되는 '\r\n'값. '\n\r'이 아님을 주의.
   */
  public static final byte[] CRLF={(byte)'\r',(byte)'\n'};

  public byte[] singleByte=new byte[1];
  public static final int BSIZE=81920;
  public byte[] buf=new byte[BSIZE];
  /**
   * offset holds how many leftover bytes (0-2) sit at the front of buf between calls.
   */
  public int bsize=-1;
  public boolean lineBreaks = false;
  public int lineLength;
  public int offset=0;

  /**
   * 입력 데이터를 Base64로 인코딩할 데이터 출력 스트림 클래스 생성자이다.
   * @param out 출력될 곳
   */
  public Base64OutputStream(OutputStream out){

	    super(out);
	    lineBreaks=false;
	    lineLength=0;
  }
  
  /**
   * 입력 데이터를 Base64로 인코딩할 데이터 출력 스트림 클래스 생성자이다.
   * @param out 출력될 곳
   * @param lineBreaks   line break 사용여부. true이면 64문자마다 CRLF를 삽입한다.
   */
  public Base64OutputStream(OutputStream out, boolean lineBreaks){
    super(out);
    this.lineBreaks=lineBreaks;
    lineLength=0;
  }

  

  /**
   * 입력 바이트 배열을 6비트씩 잘라서 Base64 array에 대응되는 값으로 출력한다.
   * @param toEncode 인코딩할 값.
   * @param off 시작 오프셋.
   * @param len 길이.
   * @throws IOException 출력 오류가 발생한 경우.
   */
  private void encodeB64(byte[] toEncode,int off, int len) throws IOException{
    int a;
    int b;
    int c;
    int d;

    while(len>0){
      // Because offset is at most 2, each chunk fits in buf after any leftover bytes.
      bsize=Math.min(BSIZE-offset,len);
      System.arraycopy(toEncode,off,buf,offset,bsize);
      off+=bsize;
      len-=bsize;
      // The count now includes the leftover bytes placed in front of the new data.
      bsize+=offset;
      offset=0;

      while(offset+3<=bsize){
        a=oneB64(buf,offset);
        b=twoB64(buf,offset);
        c=threeB64(buf,offset);
        d=fourB64(buf,offset);
        if(lineBreaks){
          switch(lineLength){
          // These cases place CRLF exactly after the 64th character, even inside a group. For
          // example, at 62 two characters end the line and the other two start the next line, so
          // lineLength becomes 2.
          case 62:
          out.write(ALPHABET[a]);
          out.write(ALPHABET[b]);
          out.write(CRLF);
          out.write(ALPHABET[c]);
          out.write(ALPHABET[d]);
          lineLength=2;
          break;
          case 63:
          out.write(ALPHABET[a]);
          out.write(CRLF);
          out.write(ALPHABET[b]);
          out.write(ALPHABET[c]);
          out.write(ALPHABET[d]);
          lineLength=3;
          break;
          case 64:
          out.write(CRLF);
          out.write(ALPHABET[a]);
          out.write(ALPHABET[b]);
          out.write(ALPHABET[c]);
          out.write(ALPHABET[d]);
          lineLength=4;
          break;
          case 61:
          out.write(ALPHABET[a]);
          out.write(ALPHABET[b]);
          out.write(ALPHABET[c]);
          out.write(CRLF);
          out.write(ALPHABET[d]);
          lineLength=1;
          break;
          default:
          out.write(ALPHABET[a]);
          out.write(ALPHABET[b]);
          out.write(ALPHABET[c]);
          out.write(ALPHABET[d]);
          lineLength+=4;
          break;
          }
        }
        else{
          out.write(ALPHABET[a]);
          out.write(ALPHABET[b]);
          out.write(ALPHABET[c]);
          out.write(ALPHABET[d]);
        }
        
        offset+=3;
      }

      // 3바이트에 못 미치는 나머지를 버퍼 앞쪽으로 옮긴다.
      for(int i=0;i<3;i++){
    	  
        // Zeroing past the leftover bytes lets flush call twoB64 and threeB64 on a partial group
        // without reading stale bits.
        buf[i]= (i<(bsize-offset))? buf[offset+i]:0;
      }
        offset=bsize-offset;
    }

  }
  
  /**
   * {@link #encodeB64(byte[], int, int)}에서 사용되는 내부함수로 3바이트 그룹의 네 번째 Base64 문자 인덱스를 계산한다.
   * @param block 인코딩할 값.
   * @param offset block 을 읽을 오프셋.
   */
  public static final int fourB64(byte [] block,int offset){
    return (block[offset + 2]   & 0x3f);
  }

  /**
   * {@link #encodeB64(byte[],int,int)}에서 사용되는 내부함수로 3바이트 그룹의 첫 번째 Base64 문자 인덱스를 계산한다.
   * @param block 인코딩할 값.
   * @param offset block 을 읽을 오프셋.
   */
  private final int oneB64(byte[] block,int offset){
    // Example: 'M' (0x4D) gives (0x4D & 0xFC) >> 2 = 19, which is 'T'.
    return ((block[offset] & 0xFC) >> 2);
  }

  /**
   * {@link #encodeB64(byte[],int,int)}에서 사용되는 내부함수로 3바이트 그룹의 세 번째 Base64 문자 인덱스를 계산한다.
   * @param block 인코딩할 값.
   * @param offset block 을 읽을 오프셋.
   * @return int block으로부터 계산한 값.
   */
  private final int threeB64(byte[] block,int offset){
    return (((block[offset + 1] & 0x0f ) << 2 ) | ((block[offset + 2] & 0xC0) >>> 6));
  }

  /**
   * {@link #encodeB64(byte[],int,int)}에서 사용되는 내부함수로 3바이트 그룹의 두 번째 Base64 문자 인덱스를 계산한다.
   * @param block 인코딩할 값.
   * @param offset block 을 읽을 오프셋.
   * @return int block으로부터 계산한 값.
   */
  private final int twoB64(byte[] block,int offset){
    return (((block[offset] & 0x03) << 4) | ((block[offset + 1] & 0xF0) >>> 4));
  }

  /**
   * 남아있는 데이터를 처리한다.
   * @throws IOException
   */
  @Override
  public void flush() throws IOException{
    // Writes the padded final group. Because offset is reset, a second flush writes nothing, and
    // any later write starts a new group after the '=' padding.
    switch (offset) {
    case 1:   // 8 leftover bits that form (2) base 64 chars
      writeChar(ALPHABET[oneB64(buf,0)]);
      writeChar(ALPHABET[twoB64(buf,0)]);
      writeChar('=');
      writeChar('=');
      break;
    case 2:   // 16 leftover bits that form (3) base 64 chars
      writeChar(ALPHABET[oneB64(buf,0)]);
      writeChar(ALPHABET[twoB64(buf,0)]);
      writeChar(ALPHABET[threeB64(buf,0)]);
      writeChar('=');
    }
  	offset=0;
  	out.flush();
  }

  private void writeChar(int ch) throws IOException{
    if(lineBreaks){
      if(lineLength==64){
        out.write(CRLF);
        lineLength=0;
      }
      lineLength++;
    }
    out.write(ch);
  }

  /**
   * 입력 값을 Base64로 인코딩하여 out에 쓴다.
   * @param b 인코딩할 값.
   * @throws IOException 출력 오류가 발생한 경우.
   */
  @Override
  public synchronized void write(int b) throws IOException{
    singleByte[0]=(byte)b;
    encodeB64(singleByte,0,1);
    
  }

  /**
   * 입력 바이트 배열을 Base64로 인코딩하여 out에 쓴다.
   * @param b 인코딩할 값.
   * @param off 시작 오프셋.
   * @param len 길이.
   */
  @Override
  public synchronized void write(byte[] b,int off,int len) throws IOException{
    encodeB64(b,off,len);
  }
}
