/*
 * Rebuilds a string by XORing each character, walking in pairs from the last character. Positions
 * length-1, length-3 and so on use 0xA, and the positions in between use 0x49. For a length of 3,
 * indices 2 and 0 use 0xA and index 1 uses 0x49.
 */
package unnamed;

public final class XorStringDecoder {
    public static String decode(String input) {
        int length = input.length();
        char[] result = new char[length];
        int index = length - 1;
        
        while (index >= 0) {
            char charI = input.charAt(index);
            int nextIndex = index - 1;
            char xorResult = (char) (charI ^ 0xA);
            result[index] = xorResult;
            
            // When only one character remains, the loop ends after handling it.
            if (nextIndex >= 0) {
                index = nextIndex - 1;
                char charI2 = input.charAt(nextIndex);
                char xorResult2 = (char) (charI2 ^ 0x49);
                result[nextIndex] = xorResult2;
            } else {
                break;
            }
        }
        
        return new String(result);
    }
}
