package belnenia.pki.util;

import java.util.Vector;

/**
 * 배열로부터 Vector 객체를 생성하는 클래스이다.
 */
public class ArrayVector extends Vector {
	public static final long serialVersionUID = 1L;

    /**
     * 배열로부터 Vector 객체를 생성한다.
     */
    public ArrayVector(Object[] object){
      // Initial capacity is 110% of the length, rounded down. For example, 25 elements give
      // capacity 27 and 5 give exactly 5.
      super((object.length*11)/10);
      // Writes straight into elementData and sets elementCount, instead of adding elements one by
      // one.
      System.arraycopy(object,0,this.elementData,0,object.length);
      this.elementCount= object.length;
    }
}
