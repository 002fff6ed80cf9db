/*
 * Decodes DER tag-length-value elements from a byte array at a given offset. Each tag-specific
 * method checks the expected tag byte and throws CryptoException on a mismatch. Every parse method
 * returns a DerNode whose size is the number of bytes consumed, so a caller advances its offset by
 * size to reach the next element. All but parseBoolean read the length field through parseLength.
 * The sequence, set and context-tag parsers consume only the header, which lets the caller step
 * into the contents; the others copy the contents into node.content.
 */
package unnamed;

public final class DerDecoder {

	/**
	 * Masks the sign-extended byte back to 0..255, so (byte)0x81, which is -127, gives 129.
	 */
	public final int toUnsigned(byte value) {
		return (0xFF & value);
	}

	// 처음 다른 위치(1부터) 반환, 같으면 0
	public final int compareRange(byte[] first, int firstOffset, byte[] second, int secondOffset, int compareLength) {
    	// Offsets plus compareLength must fit both arrays, or an ArrayIndexOutOfBoundsException is
    	// thrown; a compareLength of 0 returns 0.
    	for(int i=0;i < compareLength;i++) {
    		if(first[firstOffset + i] != second[secondOffset + i]) return i + 1;
    	}
    	return 0;
	}

    /**
     * Different lengths give first.length minus second.length, which may be negative. Equal
     * lengths give the positive 1-based index of the first difference, or 0.
     */
    public final int compareBytes(byte[] first, byte[] second) {
    	if(first.length != second.length) return first.length - second.length;

    	for(int i=0;i < first.length;i++) {
    		if(first[i] != second[i]) return i + 1;
    	}
    	return 0;
    }

    // 뒤에서부터 두 XOR 키를 번갈아 적용
    public static String xorTransform(String obj) {
        // The last character always gets 0x68, so the key a character gets depends on its distance
        // from the end. For length 3, index 2 gets 0x68, index 1 gets 0x52 and index 0 gets 0x68.
        // Applying the method twice returns the input.
        int strLen = obj.length();
        char [] key = new char[strLen];
    	for (int i = strLen - 1; i >= 0; ) {
    		key[i] = (char) (obj.charAt(i--) ^ 0x68);
    		if (i < 0) break;
    		key[i] = (char) (obj.charAt(i--) ^ 0x52);
    	}
    	return new String(key);
    }

	/**
	 * Reads the length as one raw byte that must be 1. Any nonzero value byte is true, and size is
	 * always 3.
	 */
	public final DerNode parseBoolean(byte[] data, int offset) throws CryptoException {
		DerNode node = new DerNode();
		int currentOffset = offset;

		if(data[currentOffset++] != 1)
			throw new CryptoException(DerMessages.message(""));
		if(data[currentOffset++] != 1)
			throw new CryptoException(DerErrors.message(""));
		if(data[currentOffset++] == 0x0) {
			node.booleanValue = false;
		} else node.booleanValue = true;

		node.size = currentOffset-offset;

		return node;
	}

	public final DerNode parseObjectId(byte[] data, int offset) throws CryptoException {
		DerNode node;
		int currentOffset = offset;

		if(data[currentOffset++] != 6)
			throw new CryptoException(DerMessages.message(""));

        // For 06 03 2A 86 48, the length field takes 1 byte and the content is 3 bytes, so size is
        // 1 + 1 + 3 = 5.
        node = this.parseLength(data, currentOffset);
        currentOffset += node.size;
        node.content = new byte[node.length];
		System.arraycopy(data, currentOffset, node.content, 0, node.length);
        currentOffset += node.length;
		node.size = currentOffset - offset;

        return node;
	}

	public final DerNode parseBitString(byte[] data, int offset) throws CryptoException {
		DerNode node;
		int currentOffset = offset;

		if(data[currentOffset++] != 3)
			throw new CryptoException(DerErrors.message(""));

        node = this.parseLength(data, currentOffset);
		currentOffset += node.size;
		// The first content byte is the unused-bit count and is not part of content. For 03 03 00
		// AB CD, unusedBits is 0, content is AB CD and size is 5.
		node.unusedBits = data[currentOffset++];
		node.length--;
		node.content = new byte[node.length];
		System.arraycopy(data, currentOffset, node.content, 0, node.length);
        currentOffset += node.length;
		node.size = currentOffset - offset;

        return node;
	}

	public final DerNode parseInteger(byte[] data, int offset) throws CryptoException {
		DerNode node;
		int currentOffset = offset;
		int i, tmp;

		if(data[currentOffset++] != 2)
			throw new CryptoException(DerMessages.message(""));
        node = this.parseLength(data, currentOffset);
		currentOffset += node.size;
		node.content = new byte[node.length];
		System.arraycopy(data, currentOffset, node.content, 0, node.length);

		// 첫 바이트만 부호 확장, 나머지는 부호 없는 값
		for(i = 1; i <= node.length; i++) {
			// Only the first byte is sign-extended. For 02 02 FF 01, the first step adds -1 << 8 =
			// -256 and the second adds 1, so intValue is -255. Lengths of 1 to 4 fit the 32-bit
			// result.
			tmp = (i == 1) ? data[currentOffset++] : toUnsigned(data[currentOffset++]);
			tmp = tmp << ((node.length - i) * 8);
			node.intValue +=  tmp;
		}

		node.size = currentOffset - offset;

		return node;
	}

	public final DerNode parseSequence(byte[] data, int offset) throws CryptoException {
        DerNode node;
		int currentOffset = offset;

		if(data[currentOffset++] != 48)
			throw new CryptoException(DerErrors.message(""));

        node = this.parseLength(data, currentOffset);
		// Size covers only the tag and the length bytes. For 30 82 01 0A, size is 4 and length is
		// 266, so the caller continues at offset + 4 into the contents.
		node.size = 1 + node.size;

        return node;
	}

	public final DerNode parseSet(byte[] data, int offset) throws CryptoException {
        DerNode node;
		int currentOffset = offset;

		if(data[currentOffset++] != 49)
			throw new CryptoException(DerMessages.message(""));

        node = this.parseLength(data, currentOffset);
		node.size = 1 + node.size;

        return node;
	}
	
	public final DerNode parseContextTag(byte[] data, int offset) throws CryptoException {
        DerNode node;
		int currentOffset = offset;
		int token = toUnsigned(data[currentOffset++]);
		
		// The top two bits 10 mark the context-specific class; any other class is rejected.
		if((token>>>6) != 2) throw new CryptoException(DerErrors.a_message(""));
		// Removing the class bits and the constructed bit leaves the tag number. 0x81 gives 4
		// after shifting and yields 1, while 0xA3 gives 5 and yields 3.
		if( (token >>> 5) == 4)token -= 0x80;
		else token -= 0xa0;
		
        node = this.parseLength(data, currentOffset);
		node.size = 1 + node.size;
		node.tagNumber = token;

        return node;
	}

	// DER 길이 필드 해석 (단일 바이트, 0x81, 그 외 2바이트)
	public final DerNode parseLength(byte[] data, int offset) {
		int currentOffset = offset;
		DerNode node = new DerNode();

        if(toUnsigned(data[currentOffset]) < 0x80)
        {
			node.length = toUnsigned(data[currentOffset++]);
        }
		else {
	        // Any long-form marker other than 0x81, such as 0x82, is read as two big-endian bytes.
	        // For 82 01 0A, length is 256 * 1 + 10 = 266 and size is 3.
	        if(toUnsigned(data[currentOffset++ ]) == 0x81) {
				node.length = toUnsigned(data[currentOffset++]);
	        }
			else {
				node.length = 256 * toUnsigned(data[currentOffset++]);
				node.length = node.length + toUnsigned(data[currentOffset++]);
			}
        }
		node.size = currentOffset - offset;
        return node;
	}

	public final DerNode parseIA5String(byte[] data, int offset) throws CryptoException {
		DerNode node;
		int currentOffset = offset;

		// Same layout as parseObjectId, but with tag 22.
		if(data[currentOffset++] != 22)
			throw new CryptoException(DerErrors.message(""));

        node = this.parseLength(data, currentOffset);
		currentOffset += node.size;
		node.content = new byte[node.length];
		System.arraycopy(data, currentOffset, node.content, 0, node.length);
        currentOffset += node.length;
		node.size = currentOffset - offset;

        return node;
	}

	public final DerNode parseOctetString(byte[] data, int offset) throws CryptoException {
		DerNode node;
		int currentOffset = offset;

		// Same layout as parseObjectId, but with tag 4.
		if(data[currentOffset++] != 4)
			throw new CryptoException(DerMessages.message(""));

        node = this.parseLength(data, currentOffset);
		currentOffset += node.size;
		node.content = new byte[node.length];
		System.arraycopy(data, currentOffset, node.content, 0, node.length);
        currentOffset += node.length;
		node.size = currentOffset - offset;

        return node;
	}
}
