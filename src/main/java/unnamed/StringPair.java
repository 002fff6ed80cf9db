/*
 * Pair of two strings; of() always returns a StringPairImpl.
 */
package unnamed;

public abstract class StringPair {
    
    // 정적 팩토리 메서드
    public static StringPair of(String first, String second) {
        return new StringPairImpl(first, second);
    }
    
    // 추상 메서드
    public abstract String getFirst();
    public abstract String getSecond();
}
