/*
 * Computes SHA-1 digests in Java. digest hands the input to processInput, which pads it to a
 * multiple of 64 bytes and loads initialState into state. For each 64-byte block it reads 16
 * big-endian words into schedule and runs compress. digest then writes the five state words
 * big-endian into a 20-byte result. state and schedule are instance fields reused by every call,
 * so one instance can hash many messages in turn but its calls must not overlap.
 */
package com.quarira.transkey.sha;

import com.quarira.transkey.pattern.zhanghai.StringLookup;

public class Sha1Digest {


	public static String toHex(byte[] byteArray) {
		String hexString = "";
		for (int i = 0; i < byteArray.length; i++)
			hexString += byteToHex(byteArray[i]);
		return hexString;
	}

	/**
	 * Copied into state at the start of every message and never written, so repeated digests on
	 * one instance start from equal values.
	 */
	public final int[] initialState = { 1732584193, -271733879, -1732584194, 271733878, -1009589776 };

	public int[] state = new int[5];
	public int[] schedule = new int[80];

	/**
	 * Sets each bit that is set in at least two of b, c and d.
	 */
	private synchronized int majority(int b, int c, int d) {
		return ((b & d) | (b & c) | (c & d));
	}

	private synchronized int parity(int b, int c, int d) {
		return (b ^ c ^ d);
	}

	/**
	 * Used here with s of 1, 5 and 30. The unsigned shift stops the sign bit from filling in from
	 * the left.
	 */
	private synchronized int rotateLeft(int a, int s) {
		return (a << s) | (a >>> (32 - s));
	}

	/**
	 * Bitwise select: each result bit comes from c where b has a 1 and from d where b has a 0.
	 */
	private synchronized int choose(int b, int c, int d) {
		return ((~b & d) | (c & b));
	}

	private int processInput(byte[] digestBytes) {
		digestBytes = pad(digestBytes);
		System.arraycopy(initialState, 0, state, 0, initialState.length);
		// The division is exact because pad always returns a multiple of 64 bytes. For example, 3
		// input bytes give one block and 60 give two.
		for (int nBlock = 0, blockCount = digestBytes.length / 64; nBlock < blockCount; nBlock++) {
			for (int i = 0; i < 16; i++)
				schedule[i] = readInt(digestBytes, nBlock * 64 + i * 4);
			compress();
		}

		int digestLength = 20;
		return digestLength;
	}

	private int readInt(byte[] byteBuffer, int startIndex) {
		// Masking each byte with 0xff stops sign extension, so the byte 0x80 contributes 128
		// rather than -128 before the shift.
		return ((byteBuffer[startIndex] & 0xff) << 24)
				| ((byteBuffer[startIndex + 1] & 0xff) << 16)
				| ((byteBuffer[startIndex + 2] & 0xff) << 8)
				| (byteBuffer[startIndex + 3] & 0xff);
	}

	public static String byteToHex(byte b) {
		final char[] hexChars = {  };
		char[] hexPair =  {
				((char)hexChars[(b >>> 4) & 0x0f]), ((char)hexChars[b & 0x0f])
		};
		return new String(hexPair);
	}

	// Walks from the last character backwards, XOR-ing alternately with 0x31 and 0x20.
	public static String xorString(String str) {
		int len = str.length();
		char[] cxs =  new char[len];
		// Parity is counted from the end. For a 3-character string, index 2 uses 0x31, index 1
		// uses 0x20 and index 0 uses 0x31 again; then len falls below zero and the loop breaks.
		for (--len; len >= 0; --len) {
			cxs[len] = (char) (str.charAt(len--) ^ 0x31);
			if (len < 0) {
				break;
			}
			cxs[len] = (char) (str.charAt(len) ^ 0x20);
		}
		return new String(cxs);
	}

	private void compress() {
		int i, t, temp;
		int[] workingState;

		// Expands the 16 words loaded by processInput to 80 words, each the XOR of words t-3, t-8,
		// t-14 and t-16 rotated left by one bit.
		for (t = 16; t <= 79; t++) {
			schedule[t] = rotateLeft(schedule[t - 3] ^ schedule[t - 8]
					^ schedule[t - 14] ^ schedule[t - 16], 1);
		}

		workingState = new int[5];

		for (t = 0; t < workingState.length; t++) {
			workingState[t] = state[t];
		}


		t = 0;

		
		
		
		
		
    // Four groups of 20 rounds run in order: 0 to 19 with choose, 20 to 39 with parity, 40 to 59
    // with majority and 60 to 79 with parity, each group adding its own constant. The int sums
    // wrap modulo 2^32, as the algorithm requires.
    while(t<=19)
		{
      temp = rotateLeft(workingState[0], 5)
      + choose(workingState[1], workingState[2], workingState[3]) + workingState[4]
                     + schedule[t] + 1518500249;

      // Moves the five working words down one place and rotates the second word left by 30 before
      // temp becomes the new first word.
      workingState[4] = workingState[3];
      workingState[3] = workingState[2];
      workingState[2] = rotateLeft(workingState[1], 30);
      workingState[1] = workingState[0];
      workingState[0] = temp;
      t=t+1; 
			      
		}
		
		       
        while(t<=39)
		{
          temp = rotateLeft(workingState[0], 5)
          + parity(workingState[1], workingState[2], workingState[3]) + workingState[4] + schedule[t]
                  + 1859775393;

          workingState[4] = workingState[3];
          workingState[3] = workingState[2];
          workingState[2] = rotateLeft(workingState[1], 30);
          workingState[1] = workingState[0];
          workingState[0] = temp;
          t=t+1; 
        	
        }
		      

        t = 40;
		while(t<=59)
		{
          temp = rotateLeft(workingState[0], 5)
          + majority(workingState[1], workingState[2], workingState[3])
                     + workingState[4] + schedule[t] - 1894007588;

          workingState[4] = workingState[3];
          workingState[3] = workingState[2];
          workingState[2] = rotateLeft(workingState[1], 30);
          workingState[1] = workingState[0];
          workingState[0] = temp;
          t=t+1; 
        	
        }

        t = 60;
		while(t<=79)
		{	
           temp = rotateLeft(workingState[0], 5)
           + parity(workingState[1], workingState[2], workingState[3]) + workingState[4] + schedule[t] - 899497514;

           workingState[4] = workingState[3];
           workingState[3] = workingState[2];
           workingState[2] = rotateLeft(workingState[1], 30);
           workingState[1] = workingState[0];
           workingState[0] = temp;
           t=t+1;
        	
        }


		// Adds the block result into state word by word, so each block builds on the one before
		// it.
		for (i = 0; i < workingState.length; i++) {
			state[i] = state[i] + workingState[i];
		}

		// Leaves schedule all zeros after each block. The next block rewrites all 80 words anyway.
		for (i = 0; i < schedule.length; i++) {
			schedule[i] = 0;
		}

	}

	private void writeInt(int i, byte[] outBuf, int offset) {
		outBuf[offset] = (byte) (i >>> 24);
		outBuf[offset + 1] = (byte) (i >>> 16);
		outBuf[offset + 2] = (byte) (i >>> 8);
		outBuf[offset + 3] = (byte) (i);
	}

	// Appends 0x80, zero bytes and the message length in bits as a big-endian long.
	private byte[] pad(byte[] buffer) {
		final int bufLength = buffer.length;

		int nExtraZeroes;
		int padBufLength;
		// Worked cases: 3 bytes give 52 zeros and 64 bytes in total (3 + 1 + 52 + 8). 56 bytes
		// give 63 zeros and 128 bytes, and 60 bytes give 59 zeros and 128 bytes. Empty input gives
		// 55 zeros and a single 64-byte block.
		if ((bufLength % 64) < 56) {
			nExtraZeroes = (64 - 8 - (bufLength % 64) - 1);
			padBufLength = bufLength - (bufLength % 64) + 64;
		} else if ((bufLength % 64) == 56) {
			nExtraZeroes = (64 - 1);
			padBufLength = bufLength + 8 + 64;
		} else {
			nExtraZeroes = (64 + 64 - 8 - (bufLength % 64) - 1);
			padBufLength = bufLength + 64 - (bufLength % 64) + 64;
		}

		byte[] padBuffer = new byte[padBufLength];
		System.arraycopy(buffer, 0, padBuffer, 0, bufLength);
		int index = bufLength;

		padBuffer[index++] = (byte) (0x80);

		for (int n = 0; n < nExtraZeroes; n++) {
			padBuffer[index++] = 0x00;
		}

		// Casting to long before multiplying keeps the bit count from overflowing int for inputs
		// of 256 MiB or more.
		final long bitLength = bufLength * (long) 8;

		padBuffer[index++] = (byte) (bitLength >> 56);
		padBuffer[index++] = (byte) ((bitLength >> 48) & 0xFF);
		padBuffer[index++] = (byte) ((bitLength >> 40) & 0xFF);
		padBuffer[index++] = (byte) ((bitLength >> 32) & 0xFF);
		padBuffer[index++] = (byte) ((bitLength >> 24) & 0xFF);
		padBuffer[index++] = (byte) ((bitLength >> 16) & 0xFF);
		padBuffer[index++] = (byte) ((bitLength >> 8) & 0xFF);
		padBuffer[index++] = (byte) ((bitLength) & 0xFF);

		return padBuffer;
	}

    public static void main(String[] args)
    {
    	String temp;
    	String x="";
		temp=StringLookup.decode(x);
		System.out.println(temp);
        Sha1Digest digest = new Sha1Digest();
       	String calhased=digest.digestHex(temp.getBytes());
           	 System.out.println(calhased);
    }

    /**
     * Returns a new 20-byte array. The parameter name is reused for the output, but the caller's
     * input array is not changed, because pad works on a copy.
     */
    public byte[] digest(byte[] digestBytes)
    {
    	int digestLength = 20;

        processInput(digestBytes);

            digestBytes = new byte[digestLength];
            for (int i = 0, j = 0; i < state.length; i++, j += 4)
                writeInt(state[i], digestBytes, j);
            return digestBytes;
    }
    
    public String digestHex(byte[] digestBytes)
    {
    	return toHex(digest(digestBytes));
    }

}
