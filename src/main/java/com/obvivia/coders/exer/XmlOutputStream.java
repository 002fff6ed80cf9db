package com.obvivia.coders.exer;

import com.obvivia.asn1.XERWriter;
import com.obvivia.coders.EncoderException;
import com.obvivia.util.ExceptionDescriptor;
import com.obvivia.util.HexTool;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UTFDataFormatException;

/**
 * Buffered byte writer for XML text. Characters are escaped according to mReplacementFilter and
 * can be UTF-8 encoded. Bytes go to mSink, which may be wrapped in a base64 encoder.
 */
public abstract class XmlOutputStream extends java.io.OutputStream implements XERWriter {

	/**
	 * indent size
	 */
	public static int cINDENT_WIDTH = 2;

	// process replacement table for characters in strings
	public static final String[] hex_seq = { "&#x9;", "&#xA;", "", "", "&#xD;" };
	/**
	 * replace the ampersand ("&amp;") with an entity reference
	 */
	public static final int cREPLACE_AMP = 0x0001;
	/**
	 * replace the less-than sign ("&lt;") with an entity reference
	 */
	public static final int cREPLACE_LT = 0x0002;
	/**
	 * replace the greater-than sign ("&gt;") with an entity reference
	 */
	public static final int cREPLACE_GT = 0x0004;
	/**
	 * replace the apostrophe (') with an entity reference
	 */
	public static final int cREPLACE_APOS = 0x0008;
	/**
	 * replace the quote (") with an entity reference
	 */
	public static final int cREPLACE_QUOT = 0x0010;
	/**
	 * check for white space characters (x9, xA, xD, x20) and throw exception
	 */
	public static final int cCOMPLAIN_WHITESPACE = 0x0020;
	/**
	 * replace white space characters x9, xA, xD with character references
	 */
	public static final int cREPLACE_WHITESPACE = 0x0040;
	/**
	 * filter for element content
	 */
	public static final int cREPLACE_ELEMENT_CONTENT = 0x0007;
	/**
	 * filter for attribute values quoted with apostrophes
	 */
	public static final int cREPLACE_ATTRIBUTE_APOS = 0x004F;
	/**
	 * filter for attribute values quoted with quotes
	 */
	public static final int cREPLACE_ATTRIBUTE_QUOT = 0x0057;

	/**
	 * maximum width of a character to be expanded
	 */
	public static final int cMAX_WIDTH = 6;

	public final static int cHSTRING_LINE_LENGTH = 32;

	// the buffer
	public OutputStream mSink = null; // output data sink

	public byte[] mBuffer = null; // buffer for chars
	public int mBufPos = 0; // write position in buffer
	public int mBufLen = 0; // allocated length for buffer
	/**
	 * mBytesFlushed plus mBufPos is the total written (getBytesWritten).
	 */
	public long mBytesFlushed = 0; // total number of bytes flushed out of the
	// buffer

	public boolean mIsBase64Translation = false;
	/**
	 * The indent is mNestingLevel * cINDENT_WIDTH spaces, e.g. level 3 gives 6 spaces.
	 */
	public int mNestingLevel = 0;
	public boolean mAddNewline = false;
	public boolean mConvertToUTF8 = false;

	/**
	 * Bit set of the cREPLACE_* and cCOMPLAIN_WHITESPACE flags, e.g. cREPLACE_ATTRIBUTE_QUOT 0x57
	 * = AMP|LT|GT|QUOT|REPLACE_WHITESPACE.
	 */
	public int mReplacementFilter = 0;

	/**
	 * Create XmlOutputStream and allocate array
	 * 
	 * @param sink
	 *            - target where bytes will be written
	 * 
	 */

	public XmlOutputStream(OutputStream sink) {
		// Default buffer of 512 bytes.
		this(sink, 512);
	}

	/**
	 * Create XmlOutputStream and allocate array
	 * 
	 * @param sink
	 *            - target where bytes will be written
	 * @param bufferSize
	 *            - size of internal buffer (must be at least 6)
	 * 
	 */
	public XmlOutputStream(OutputStream sink, int bufferSize) {
		// The UTF-8 paths reserve cMAX_WIDTH (6) bytes after a flush, so a smaller buffer could
		// not hold one encoded character.
		if (bufferSize < cMAX_WIDTH) {
			throw new IllegalArgumentException("Buffer size must be > "
					+ cMAX_WIDTH);
		}

		mSink = sink;
		mBuffer = new byte[bufferSize];
		mBufPos = 0;
		mBytesFlushed = 0;
		mBufLen = bufferSize;
	}

	/**
	 * Abstract virtual function to check if this format of parser has
	 * whitespace significant in attributes and constructs with XmlSchema decls.
	 * Leading and trailing whitespace is not output if it is not significant.
	 * 
	 * @return true if whitespace should be trimmed
	 */
	public abstract boolean whitespacesNotSignificant();

	/**
	 * Method writeChar
	 * 
	 * @param i
	 * @throws IOException
	 * @throws EncoderException
	 */
	public void writeChar(int i) throws IOException, EncoderException {
		// copy while processing all characters like escapes

		// check to write the character or a replacement for it
		if (!mIsBase64Translation) {

			// No escaping happens while base64 translation is active; characters are written
			// unchanged.
			switch (i) {
			case 0x9:
			case 0xA:
			case 0xD:
			case 0x20:
				// whitespace
				if (((mReplacementFilter & cCOMPLAIN_WHITESPACE) != 0)
						&& !mIsBase64Translation) {
					// Complaining wins over replacing: this throws before cREPLACE_WHITESPACE is
					// checked, and it includes the plain space.
					EncoderException ee = new EncoderException(
							ExceptionDescriptor._xml_list_ws, null);
					throw (ee);
				}

				// Only 0x9, 0xA and 0xD are replaced; a space is always written as is.
				if ((mReplacementFilter & cREPLACE_WHITESPACE) != 0
						&& i != 0x20) {
					// hex_seq is indexed by i - 9: 0x9 maps to 0, 0xA to 1, 0xD to 4. Slots 2 and
					// 3 are never reached.
					writeReplacement(hex_seq[i - 9]);
					return;
				}
				break;

			case 0x22:
				if ((mReplacementFilter & cREPLACE_QUOT) != 0) {
					writeReplacement("&quot;");
					return;
				}
				break;
			case 0x26:
				if ((mReplacementFilter & cREPLACE_AMP) != 0) {
					writeReplacement("&amp;");
					return;
				}
				break;

			case 0x27:
				if ((mReplacementFilter & cREPLACE_APOS) != 0) {
					writeReplacement("&apos;");
					return;
				}
				break;
			case 0x3C:
				if ((mReplacementFilter & cREPLACE_LT) != 0) {
					writeReplacement("&lt;");
					return;
				}
				break;

			case 0x3E:
				if ((mReplacementFilter & cREPLACE_GT) != 0) {
					writeReplacement("&gt;");
					return;
				}
				break;
			}
		}

		// Without conversion only the low 8 bits of i are stored.
		if (!mConvertToUTF8) {
			if ((mBufPos) >= mBufLen) {
				flushBuffer();
			}
			mBuffer[mBufPos++] = (byte) i; // char with most signification bit 0
			// has leading 0
		} else {

			// char is UCS-4 and needs conversion as UTF-8 data
			int cu = i;

			// A negative int cannot be a UCS-4 value.
			if (cu < 0)
				throw new UTFDataFormatException("bad UCS-4 character");

			// Room for the widest (6-byte) form is made before encoding, because the byte writes
			// below do not check the bound.
			if ((mBufPos + cMAX_WIDTH) > mBufLen) {
				// not enough room & needs flush
				flushBuffer();
			}

			if (cu <= 0x007f) { // likely case -graphic 7 bit characters
				// 0xxxxxxx YYYYYYY they're all one byte
				mBuffer[mBufPos++] = (byte) cu; // char with most signification//
				// bit 0 has leading 0

			} else { // evaluate the rest of the cases
				// Two-byte form, e.g. 0xE9 gives 0xC3 0xA9.
				if (cu <= 0x07FF) {
					// 110XXXXX 10YYYYYY
					// X-XXXXX
					mBuffer[mBufPos++] = (byte) (0xc0 | (cu >> 6));
					mBuffer[mBufPos++] = (byte) (0x80 | (0x3f & cu));

				} else {
					// BMP values outside this test take 3 bytes, e.g. 0x20AC gives E2 82 AC.
					// Inside it, surrogates D800-DFFF, FFFE and FFFF throw, and values above
					// 0xFFFF use 4 to 6 bytes.
					if ((cu >= 0xD800) && (cu <= 0xDFFF || cu >= 0xFFFE)) {
						// surrogates and 0xFFFE, 0xFFFF are rejected;
						// CHR = UCS-4 > 0xFFFF
						if (cu <= 0xFFFF) {
							throw new UTFDataFormatException(
									"bad UCS-4 character");
						}

						// Four-byte form, e.g. 0x1F600 gives F0 9F 98 80. Values up to 0x7FFFFFFF
						// are still encoded, using the 5- and 6-byte forms.
						if (cu <= 0x001FFFFF) {
							// 11110XXX 10YYYYYY 10YYYYYY 10YYYYYY //
							// X-XXXXXX
							mBuffer[mBufPos++] = (byte) (0xf0 | (cu >> 18));
							mBuffer[mBufPos++] = (byte) (0x80 | (0x3f & (cu >> 12)));
							mBuffer[mBufPos++] = (byte) (0x80 | (0x3f & (cu >> 6)));
							mBuffer[mBufPos++] = (byte) (0x80 | (0x3f & cu));

						} else if (cu <= 0x03FFFFFF) { // /XXXX XXXX
							// 111110XX 10YYYYYY
							// 10YYYYYY 10YYYYYY 10YYYYYY
							mBuffer[mBufPos++] = (byte) (0xf8 | (cu >> 24));
							mBuffer[mBufPos++] = (byte) (0x80 | (0x3f & (cu >> 18)));
							mBuffer[mBufPos++] = (byte) (0x80 | (0x3f & (cu >> 12)));
							mBuffer[mBufPos++] = (byte) (0x80 | (0x3f & (cu >> 6)));
							mBuffer[mBufPos++] = (byte) (0x80 | (0x3f & cu));

						} else if (cu <= 0x7FFFFFFF) { // /X XXXX XXXX XXXX
							// 1111110X 10YYYYYY
							// 10YYYYYY 10YYYYYY
							// 10YYYYYY 10YYYYYY
							mBuffer[mBufPos++] = (byte) (0xfc | (cu >> 30));
							mBuffer[mBufPos++] = (byte) (0x80 | (0x3f & (cu >> 24)));
							mBuffer[mBufPos++] = (byte) (0x80 | (0x3f & (cu >> 18)));
							mBuffer[mBufPos++] = (byte) (0x80 | (0x3f & (cu >> 12)));
							mBuffer[mBufPos++] = (byte) (0x80 | (0x3f & (cu >> 6)));
							mBuffer[mBufPos++] = (byte) (0x80 | (0x3f & cu));

						} else
							throw new UTFDataFormatException(
									"bad UCS-4 character");

					} else {
						// 1110XXXX 10YYYYYY 10YYYYYY // X-XXXX
						mBuffer[mBufPos++] = (byte) (0xe0 | (cu >> 12));
						mBuffer[mBufPos++] = (byte) (0x80 | (0x3f & (cu >> 6)));
						mBuffer[mBufPos++] = (byte) (0x80 | (0x3f & cu));
					}
				}
			}
		}
	}

	/**
	 * Method setReplacementFilter
	 * 
	 * @param filter
	 */
	public void setReplacementFilter(int filter) {
		mReplacementFilter = filter;
	}

	/**
	 * Method getReplacementFilter
	 * 
	 * @return
	 */
	public int getReplacementFilter() {
		return (mReplacementFilter);
	}

	/**
	 * Used when UTF-8 conversion is off: one byte per character after escaping.
	 */
	private void writeRawString(String s) throws IOException, EncoderException {

		String the_rep;
		int i = 0;
		int char_len = s.length();

		while (i < char_len) {
			// only the low byte of each character is used
			int ch = (byte) s.charAt(i++);
			switch (ch) {
			case 9:
			case 0xA:
			case 0xD:
			case ' ':
				// whitespace
				if (((mReplacementFilter & cCOMPLAIN_WHITESPACE) != 0)
						&& !mIsBase64Translation) {
					EncoderException ee = new EncoderException(
							ExceptionDescriptor._xml_list_ws, null);
					throw (ee);
				}

				if ((mReplacementFilter & cREPLACE_WHITESPACE) != 0
						&& ch != 0x20) {
					the_rep = hex_seq[ch - 9];
					writeReplacement(the_rep);
					continue;
				}
				break;

			case '<':
				if ((mReplacementFilter & cREPLACE_LT) != 0) {
					the_rep = "&lt;";
					writeReplacement(the_rep);
					continue;
				}
				break;
			case '>':
				if ((mReplacementFilter & cREPLACE_GT) != 0) {
					the_rep = "&gt;";
					writeReplacement(the_rep);
					continue;
				}
				break;
			case '&':
				if ((mReplacementFilter & cREPLACE_AMP) != 0) {
					the_rep = "&amp;";
					writeReplacement(the_rep);
					continue;
				}
				break;
			case '\"':
				if ((mReplacementFilter & cREPLACE_QUOT) != 0) {
					the_rep = "&quot;";
					writeReplacement(the_rep);
					continue;
				}
				break;
			case '\'':
				if ((mReplacementFilter & cREPLACE_APOS) != 0) {
					the_rep = "&apos;";
					writeReplacement(the_rep);
					continue;
				}
				break;
			default:
				break;
			}

			// normal character ... copy it
			if ((mBufPos) >= mBufLen) {
				flushBuffer();
			}
			mBuffer[mBufPos++] = (byte) ch; // char with most signification bit
			// 0
			// has leading 0
		}
	}

	/**
	 * Flushes when the entity would not fit, because the copy loop does not check the bound. The
	 * entities used here are at most 6 characters, which fits the minimum buffer.
	 */
	public void writeReplacement(String rep) throws IOException {
		int len = rep.length();

		// write the replacement entity string
		if ((mBufPos + len) >= mBufLen)
			flushBuffer();

		for (int i = 0; i < len; i++) {
			char ch = rep.charAt(i);
			mBuffer[mBufPos++] = (byte) ch;
		}

	}

	/**
	 * A null or empty string writes nothing.
	 */
	private void writeStringConvUTF8(String s) throws IOException,
			UTFDataFormatException, EncoderException {

		String the_rep;
		int i = 0;
		if (s == null) {
			return;
		}

		int char_len = s.length();
		if (char_len == 0) {
			return;
		}

		while (i < char_len) {
			int ch = s.charAt(i++);

			switch (ch) {
			case 9:
			case 0xA:
			case 0xD:
			case ' ':
				// whitespace
				if (((mReplacementFilter & cCOMPLAIN_WHITESPACE) != 0)
						&& !mIsBase64Translation) {
					EncoderException ee = new EncoderException(
							ExceptionDescriptor._xml_list_ws, null);
					throw (ee);
				}

				if ((mReplacementFilter & cREPLACE_WHITESPACE) != 0
						&& ch != 0x20) {
					the_rep = hex_seq[ch - 9];
					writeReplacement(the_rep);
					continue;
				}
				break;

			case '<':
				if ((mReplacementFilter & cREPLACE_LT) != 0) {
					the_rep = "&lt;";
					writeReplacement(the_rep);
					continue;
				}
				break;
			case '>':
				if ((mReplacementFilter & cREPLACE_GT) != 0) {
					the_rep = "&gt;";
					writeReplacement(the_rep);
					continue;
				}
				break;
			case '&':
				if ((mReplacementFilter & cREPLACE_AMP) != 0) {
					the_rep = "&amp;";
					writeReplacement(the_rep);
					continue;
				}
				break;
			case '\"':
				if ((mReplacementFilter & cREPLACE_QUOT) != 0) {
					the_rep = "&quot;";
					writeReplacement(the_rep);
					continue;
				}
				break;
			case '\'':
				if ((mReplacementFilter & cREPLACE_APOS) != 0) {
					the_rep = "&apos;";
					writeReplacement(the_rep);
					continue;
				}
				break;
			default:
				break;
			}

			// copy while processing all characters like escapes

			if ((mBufPos + cMAX_WIDTH) > mBufLen) {
				// not enough room & needs flush
				flushBuffer();
			}

			if (ch <= 0x007f) { // likely case -graphic 7 bit characters
				// 0xxxxxxx YYYYYYY they're all one byte
				this.mBuffer[mBufPos++] = (byte) ch; // char with most
				// signification// bit 0 has
				// leading 0

			} else { // evaluate the rest of the cases
				if (ch <= 0x07FF) { // 110XXXXX 10YYYYYY X-XXXXX
					// 2 bytes/characters get binary 110x-xxxx 10xx-xxxx
					mBuffer[mBufPos++] = (byte) (0xc0 | (ch >> 6));
					mBuffer[mBufPos++] = (byte) (0x80 | (ch & 0x3f));
				} else {
					// charAt never exceeds 0xFFFF, so here this branch only throws. That covers
					// FFFE, FFFF and each half of a surrogate pair.
					if ((ch >= 0xD800) && (ch <= 0xDFFF || ch >= 0xFFFE)) {
						// surrogates and 0xFFFE, 0xFFFF are rejected;
						// CHR = UCS-4 > 0xFFFF
						if (ch <= 0xFFFF) {
							throw new UTFDataFormatException(
									"bad UCS-4 character");
						}

						if (ch <= 0x001FFFFF) {
							// 11110XXX 10YYYYYY 10YYYYYY 10YYYYYY X-XXXXXX
							// 4 bytes/characters get binary
							// 11110-xxxx 10xx-xxxx 10xx-xxxx 10xx-xxxx
							mBuffer[mBufPos++] = (byte) (0xf0 | (ch >> 18));
							mBuffer[mBufPos++] = (byte) (0x80 | (0x3f & (ch >> 12)));
							mBuffer[mBufPos++] = (byte) (0x80 | (0x3f & (ch >> 6)));
							mBuffer[mBufPos++] = (byte) (0x80 | (0x3f & ch));

						} else if (ch <= 0x03FFFFFF) { // /XXXX XXXX
							// 111110XX 10YYYYYY 10YYYYYY 10YYYYYY 10YYYYYY
							// 5 bytes/characters get binary
							// 111110-xx 10xx-xxxx 10xx-xxxx 10xx-xxxx 10xx-xxxx
							mBuffer[mBufPos++] = (byte) (0xf8 | (ch >> 24));
							mBuffer[mBufPos++] = (byte) (0x80 | (0x3f & (ch >> 18)));
							mBuffer[mBufPos++] = (byte) (0x80 | (0x3f & (ch >> 12)));
							mBuffer[mBufPos++] = (byte) (0x80 | (0x3f & (ch >> 6)));
							mBuffer[mBufPos++] = (byte) (0x80 | (0x3f & ch));

						} else if (ch <= 0x7FFFFFFF) { // /X XXXX XXXX XXXX
							// 1111110X 10YYYYYY 10YYYYYY 10YYYYYY 10YYYYYY
							// 10YYYYYY
							// 6 bytes/characters get binary
							// 1111110-x 10xx-xxxx 10xx-xxxx 10xx-xxxx
							// 10xx-xxxx 10xx-xxxx
							mBuffer[mBufPos++] = (byte) (0xfc | (ch >> 30));
							mBuffer[mBufPos++] = (byte) (0x80 | (0x3f & (ch >> 24)));
							mBuffer[mBufPos++] = (byte) (0x80 | (0x3f & (ch >> 18)));
							mBuffer[mBufPos++] = (byte) (0x80 | (0x3f & (ch >> 12)));
							mBuffer[mBufPos++] = (byte) (0x80 | (0x3f & (ch >> 6)));
							mBuffer[mBufPos++] = (byte) (0x80 | (0x3f & ch));

						} else
							throw new UTFDataFormatException(
									"bad UCS-4 character");

					} else {
						// 1110XXXX 10YYYYYY 10YYYYYY X-XXXX
						// 3 bytes/characters get binary
						// 1110-xxxx 10xx-xxxx 10xx-xxxx
						mBuffer[mBufPos++] = (byte) (0xe0 | (ch >> 12));
						mBuffer[mBufPos++] = (byte) (0x80 | (0x3f & (ch >> 6)));
						mBuffer[mBufPos++] = (byte) (0x80 | (0x3f & ch));
					}
				}

			}
		}
	}

	/**
	 * Add a base64 translator to the output stream. All output which is
	 * already in the buffer is flushed.
	 * 
	 * @throws IOException
	 */
	public void addBase64Translation() throws IOException {
		// Flushing first sends pending text to the old sink unencoded. The encoder is given the
		// current indent width.
		flushBuffer(); // output any characters in the buffer
		// convert from characters to bytes
		mSink = new Base64Tools.Base64EncoderOutputStream(mSink,
				(mNestingLevel * cINDENT_WIDTH));
		mIsBase64Translation = true;
	}

	/**
	 * Remove the base64 translator from the output stream. All output which
	 * is already in the buffer is flushed.
	 * 
	 * @throws IOException
	 */
	public void removeBase64Translation() throws IOException {
		// Buffered bytes must reach the encoder before it is closed. The cast requires that
		// addBase64Translation was called first.
		flushBuffer(); // output any characters in the buffer
		mSink.close();
		mSink = ((Base64Tools.Base64EncoderOutputStream) mSink)
				.getSink();
		mIsBase64Translation = false;
	}

	/**
	 * Turn UTF-8 conversion on or off and return the previous setting.
	 */
	public boolean setUTF8Conversion(boolean convert) {
		// The previous setting is returned so a caller can restore it.
		boolean rval = mConvertToUTF8;
		mConvertToUTF8 = convert;
		return (rval);
	}

	/**
	 * Set the newline flag.
	 */
	public void addNewline() {
		mAddNewline = true;
	}

	/**
	 * Write the non character data to buffer as read from input
	 * 
	 * @param b
	 * @param off
	 * @param len
	 * @param convertNewline
	 * @throws IOException
	 */
	public void writeEncoding(byte[] b, int off, int len,
			boolean convertNewline) throws IOException {
		// With convertNewline set, each '\n' byte becomes a newline plus the current indent.
		for (int i = off; i < (len + off); i++) {
			if (convertNewline && (char) b[i] == '\n') {
				newLineIndent();
			} else {
				write(b[i]);
			}
		}
	}

	/**
	 * writeHstring
	 */
	public void writeHstring(byte[] data, int off, int count) throws IOException {
		// write as hex string, high-order nibble first
		for (int i = 0; i < count; i++) {
			// Masking after the shift drops sign extension: byte 0xA5 >> 4 is 0xFFFFFFFA, and &
			// 0xf gives 0xA.
			byte value = data[off + i];
			write(HexTool.hexDigit((value >> 4) & 0xf));
			write(HexTool.hexDigit(value & 0xF));
		}
	}

	/**
	 * newLineIndent
	 */
	public void newLineIndent() throws IOException {
		// Compact output writes neither newline nor indent.
		if (isCompact()) {
			return;
		}

		// write newline
		write('\n');

		// output properly indented prefix
		int indentWd = (mNestingLevel * cINDENT_WIDTH);
		for (int i = 0; i < indentWd; i++) {
			write(' ');
		}
	}

	/**
	 * Method write
	 * 
	 * @param s
	 * @throws IOException
	 * @throws EncoderException
	 */
	public void write(String s) throws IOException, EncoderException {
		if (mConvertToUTF8) {
			writeStringConvUTF8(s);
		} else {
			writeRawString(s);
		}
	}

	/**
	 * Append a single byte to this stream.
	 * 
	 * @param b
	 *            - byte to append to stream
	 * @throws IOException
	 */
	public void write(int b) throws IOException {
		// Stores the low 8 bits unchanged, with no escaping or UTF-8 conversion.
		if (mBufPos >= mBufLen) {
			flushBuffer();
		}

		// char with most signification bit 0
		mBuffer[mBufPos++] = (byte) b;
	}

	/**
	 * get total number of bytes written to XmlOutputStream
	 */
	public long getBytesWritten() {
		return (mBytesFlushed + mBufPos);
	}

	/**
	 * flush any unwritten data to the underlying byte sink
	 * 
	 * @throws IOException
	 */
	public void flushBuffer() throws IOException {
		// Hands the buffered bytes to mSink and empties the buffer; mSink itself is not flushed.
		mSink.write(mBuffer, 0, mBufPos);
		mBytesFlushed += mBufPos;
		mBufPos = 0;
	}

	/**
	 * Subclasses returning true suppress all newLineIndent output.
	 */
	public boolean isCompact() {
		return false;
	}
}
