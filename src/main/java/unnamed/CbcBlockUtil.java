/*
 * Decrypts CBC-mode data with a 16-byte block cipher whose key schedule the caller supplies.
 * decryptCbc zero-pads the input into blocks with splitBlocks, decrypts each block through
 * BlockCipher and XORs it with the previous ciphertext block (a constant vector for the first).
 * joinBlocks then concatenates the blocks and trims trailing zeros.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CbcBlockUtil {
    public static List<byte[]> splitBlocks(byte[] data) throws Exception {
        List<byte[]> blockList = new ArrayList();

        int blockSize = 16;

        // 블록 개수 계산 헤서 16 바이트로 딱 안떨어지면 패딩 수 계산
        int padding = data.length % blockSize != 0 ? blockSize - data.length % blockSize : 0;

        // 패딩까지 붙여서 블록수는 맞춰줌
        byte[] padText = new byte[data.length + padding];

        // 기존 text 는 넣어줌
        for (int i = 0; i < data.length; i++) {
            padText[i] = data[i];
        }

        byte[] block = new byte[16];
        for (int i = 0, j = 0; i < padText.length; i++, j++) {
            block[j] = padText[i];

            if ((i + 1) % 16 == 0 && i != 0) {
                blockList.add(block);
                block = new byte[16];
                // Set to -1 because the loop's j++ runs next, so the fresh block is filled from
                // index 0.
                j = -1;
            }
        }
        return blockList;
    }


    /**
     * Touches exactly 16 bytes, so both arrays need at least 16 elements or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public static void xorInPlace(byte[] block, byte[] xor) {
        for (int i = 0; i < 16; i++) {
            block[i] = (byte) (block[i] ^ xor[i]);
        }
    }

    // Joins the blocks and strips trailing zero bytes
    public static byte[] joinBlocks(List<byte[]> originText) {
        byte[] text = new byte[originText.size() * 16];

        for (int i = 0; i < originText.size(); i++) {
            byte[] block = originText.get(i);
            for (int j = 0; j < block.length; j++) {
                text[i * 16 + j] = block[j];
            }
        }

        int ttt = text.length;
        int count = 0;

        // The ttt != 0 check keeps an all-zero result from indexing below 0; such a result comes
        // back empty.
        while (ttt != 0 && text[ttt - 1] == 0) {
            ttt--;
            count++;
        }

        byte[] encryptedText = new byte[text.length - count];
        for (int i = 0; i < encryptedText.length; i++) {
            encryptedText[i] = text[i];
        }

        return encryptedText;
    }

    public static byte[] decryptCbc(byte[] data, int[] keySchedule) throws Exception {
        List<byte[]> encryptBlocks = CbcBlockUtil.splitBlocks(data);
        List<byte[]> resultMessage =  new ArrayList();

        // These ASCII digits encode to 16 bytes in ASCII-compatible charsets, matching the block
        // size xorInPlace expects.
        byte[] preBlock = "1234567890123456".getBytes();

        for (int i = 0; i < encryptBlocks.size(); i++) {
            byte[] encryptBlock = encryptBlocks.get(i); //A block to be decrypted
            byte[] decrypedBlock =  new byte[16];; //A decrypted block

            BlockCipher.decryptBlock(encryptBlock,keySchedule, decrypedBlock);
            CbcBlockUtil.xorInPlace(decrypedBlock, preBlock);
            resultMessage.add(decrypedBlock);
            preBlock = encryptBlock; //prev encryptedBlock is current preBlock (for decrypt)
        }

        byte[] result = joinBlocks(resultMessage);

        return result;
    }
}
