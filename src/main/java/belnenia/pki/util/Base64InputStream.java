package belnenia.pki.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Base64로 인코딩된 입력 데이터를 decoding하는 FilterInputStream 클래스이다.
 * 자료 해독 과정 중에 다른 문자가 포함되어 있으면 예외가 발생하도록 되어 있다.
 */
public class Base64InputStream extends FilterInputStream{

  public byte[] singleByte=new byte[1];
  public byte[] sextets=new byte[4];
  public byte[] rawBytes=new byte[4];
  public int bufIndex;
  /**
   * groupLength is the number of octets (1-3) the current four-character group decodes to.
   * bufIndex counts how many of them have already been handed out.
   */
  public int groupLength;
  public boolean ignoreErrors=false;
  public boolean closed=false;
  public int[] decodeTable=new int[0x100];

  /**
   * 한 옥텟 decoding. 한 그룹의 네 sextet으로부터 bufIndex번째(1-3) 옥텟을 원상 복구한다.
   * @param sextets 한 그룹의 Base64 코드(4개의 문자)
   * @param bufIndex 복구할 옥텟의 순번(1-3)
   * @return 복구한 한 옥텟의 값. bufIndex가 1-3이 아니면 0을 반환한다.
   */
  public static final int decodeOctet(byte[] sextets, int bufIndex){
    int high;
    int low;

    switch(bufIndex){
    case 1:
      // Example: "TWFu" gives sextets 19,22,5,46. Octet 1 is (19<<2)|(22>>>4) = 76|1 = 77, and
      // octet 2 is (6<<4)|(5>>>2) = 97.
      high = (sextets[0] & 0x3f) << 2;
      low = (sextets[1] & 0x30) >>> 4;
      break;
    case 2:
      high = (sextets[1] & 0x0f) << 4;
      low = (sextets[2] & 0x3c) >>> 2;
      break;
    case 3:
      high = (sextets[2] & 0x3) << 6;
      low = sextets[3] & 0x3f;
      break;
    default:
      return 0;
    }
    return low | high;
  }

  /**
   * 입력 데이터를 읽을 스트림을 선택하면서, Base64 코드 table의 크기는 0x100을 설정한다.
   * 에러 발생시 예외처리를 하도록 되어 있다.
   * @param in 입력 데이터 스트림
   */
  public Base64InputStream(InputStream in){
    super(in);
    decodeTable=new int[0x100];
    setDecodeTable(decodeTable);
  }

  /**
   * ignore 변수를 사용하여 에러 발생시 예외처리를 정의할 수 있다.
   * @param in 입력 데이터 스트림
   * @param ignore 에러처리시 예외처리 변수(true: 에러시 예외발생 안함)
   */
  public Base64InputStream(InputStream in, boolean ignore){
    super(in);
    ignoreErrors=ignore;
    decodeTable=new int[0x100];
    setDecodeTable(decodeTable);
  }

  /**
   * Base64 디코딩 table을 구성한다. ALPHABET table의 문자에는 그 인덱스를,
   * CR, LF에 대해서는 -2를, 그 외의 값은 -1을 table에 저장한다.
   * @param decodeTable decoding 된 결과는 이 table에 저장된다.
   */
  public static void setDecodeTable(int[] decodeTable){
    int i=0;

    for(i = 0; i < decodeTable.length; i++)
        decodeTable[i] = ERROR;

    for(i=0;i<Base64OutputStream.ALPHABET.length;i++){
      int c=Base64OutputStream.ALPHABET[i];
      // '=' is the 65th ALPHABET entry, so it decodes to 64. The padding checks in read rely on
      // that value.
      decodeTable[c]=i;
    }

    // CR and LF are skipped so that line-wrapped input decodes.
    decodeTable['\r']=IGNORE;
    decodeTable['\n']=IGNORE;
  }

  /**
   * ignore error flag를 설정한다.
   * @param ignoreErrors true(에러가 발생한 경우라도 예외를 처리하지 않고 넘어간다.)
   */
  private void setIgnoreErrors(boolean ignoreErrors) {
	this.ignoreErrors = ignoreErrors;
}



/**
   * 디코딩 table에서 NOTIFY로 지정된 문자를 만났을 때 호출된다. 기본 구현은 아무 일도 하지 않는다.
   * @param val 읽은 원시 자료
   * @throws IOException I/O 에러 발생시
   */
  public void notify(byte[] val) throws IOException{}

  /**
   * 한 문자를 decoding하여 그 값을 반환한다.
   * @return 읽은 자료
   * @throws IOException I/O 에러 발생시
   */
  @Override
  public int read() throws IOException, Base64Exception {
    if(read(singleByte,0,1)<0){
      return -1;
    }
    else{
      // Masking keeps bytes 0x80-0xFF from being returned as negative numbers, which would clash
      // with the -1 end-of-stream value.
      return singleByte[0] & 0xff;
    }
  }

  /**
   * 입력 스트림으로부터 최대 len 길이만큼의 문자를 읽어들여 decoding한다.
   * @param buf 해독된 자료를 담아둘 배열.
   * @param offset 출력할 문자 시작 오프셋.
   * @param length 최대로 읽고자 하는 길이.
   * @return 읽은 자료의 길이.
   * @throws Base64Exception 해독하는 과정에 디코딩 순서가 틀렸을 때 발생.
   * @throws IOException I/O 에러 발생시.
   */
  @Override
  public int read(byte[] buf,int offset,int length)
     throws IOException, Base64Exception{
    if (closed)
      return -1;
    if (length == 0)
      return 0;

    int buf_offset=offset;
    int B64EOF=-1;

    while(true){
      if(bufIndex<groupLength){
        buf[buf_offset++]=(byte)decodeOctet(sextets,++bufIndex);
        if((buf_offset-offset)>=length)
          return (buf_offset-offset);
      }
      else{ //buf empty
        bufIndex=0;
        int sextets_offset=0;
        int e=0;
        while(sextets_offset<4){
          // Asks only for the characters still missing from the group, so no input beyond this
          // group is consumed.
          e=in.read(rawBytes,0,4-sextets_offset);

          // End of input is accepted only on a group boundary. Otherwise whatever was decoded so
          // far is returned, or -1 if nothing was.
          if(e==B64EOF){
            if(sextets_offset!=0){
              throw new Base64Exception("길이가 유효하지 않습니다.");
            }
            closed=true;
            if(buf_offset==offset){
              return B64EOF;
            }
            return (buf_offset-offset);
          }

          for(int i=0;i<e;i++){
            int b=decodeTable[rawBytes[i] & 0xff];
            if(b>=0){
              sextets[sextets_offset++]=(byte)b;
              continue;
            }
            // With ignoreErrors set, invalid characters are dropped silently, like CR and LF.
            if(b==ERROR && !ignoreErrors){
              throw new Base64Exception("Base64에서 사용되지 않는 문자 '" +
                                           (char)rawBytes[i] + "'가 발견되었습니다.");
            }
            if(b==NOTIFY){
              if(sextets_offset!=0){
                throw new Base64Exception("Base64에서 사용되지 않는 문자 '" +
                    (char)rawBytes[i] + "'가 발견되었습니다.");
              }
              notify(rawBytes);
              // The rest of this raw read is discarded after notify.
              break;
            }
          }
        }

        if(sextets[0]==64 || sextets[1]==64){
          throw new Base64Exception("패딩이 유효하지 않습니다.");
        }
        // "xx==" carries one octet. The low 4 bits of the second sextet must be zero.
        if(sextets[2]==64){
          if(sextets[3]!=64){
            throw new Base64Exception("패딩이 유효하지 않습니다.");
          }
          if(((byte)(sextets[1]<<4))!=0){
            throw new Base64Exception("패딩오류. 패딩비트는  0 이어야 합니다.");
          }
          groupLength=1;
        }
        else if(sextets[3]==64){
          // "xxx=" carries two octets. The low 2 bits of the third sextet must be zero.
          if(((byte)(sextets[2]<<6))!=0){
            throw new Base64Exception("패딩오류. 패딩비트는  0 이어야 합니다.");
          }
          groupLength=2;
        }
        else{
          groupLength=3;
        }
      }

    }
  }

  /**
   * 무시되어야 할 문자(CR, LF)임을 나타내는 값.
   */
  public static final int IGNORE= -2;

  /**
   * decoding하는데 에러가 발생했음을 나타내는 값.
   */
  public static final int ERROR= -1;

  /**
   * notify()로 넘겨야 할 문자임을 나타내는 값.
   */
  public static final int NOTIFY= -3;
}
