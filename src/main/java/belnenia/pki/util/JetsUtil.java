package belnenia.pki.util;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Array;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.util.Vector;

import belnenia.pki.pkcs.EncPrivateKeyInfo;
import belnenia.pki.pkix.X509Certificate;

public class JetsUtil {
	/**
	 * Formats the lines of base64 text as quoted string literals joined with "+".
	 * @param data
	 *        base64 text to format
	 * @return
	 *        formatted string
	 */
	public static String base64Format(byte[] data) {
		try {
			BufferedReader inReader = new BufferedReader(
				new InputStreamReader(new ByteArrayInputStream(data)));
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			PrintWriter printer = new PrintWriter(baos);
			String line = null, prevLine = null;
			// Every line but the last ends with " +" and the last ends with ";". Lines A and B
			// give "A" + and "B";.
			while ((line = inReader.readLine()) != null) {
				if (prevLine != null) {
					printer.println("\"" + prevLine + "\" +");
				}
				prevLine = line;
			}
			printer.println("\"" + prevLine + "\";");
			printer.flush();
			return (new String(baos.toByteArray()));
		} catch (IOException e) {
			return null;
		}
	}

	public static byte[] base64ToBytes(String base64) {
		try {
			// A decoding failure returns null instead of throwing.
			byte[] data = decodeBase64(base64.getBytes());
			return data;
		} catch (Base64Exception e) {
			return null;
		}
	}

	public static int[] base64ToInts(String base64) {
		try {
			byte[] data = decodeBase64(base64.getBytes());

			// Bytes past the last multiple of four are dropped, so 10 decoded bytes give 2 ints.
			int[] ints = new int[data.length/4];
			BlockUtil.bytesToIntsBE(data, 0, ints, 0, ints.length);
			return ints;
		} catch (Base64Exception e) {
			return null;
		}
	}

	public static int bitArrayToInteger(byte[] arr) {
		ByteBuffer buff = ByteBuffer.allocate(4);
		byte[] byteArr = new byte[buff.capacity()];
		// Uses the last four bytes and zero-pads shorter input on the left, so {0x01,0x02} gives
		// 258.
		for(int i=0; i<buff.capacity(); i++)
			if(arr.length+i < buff.capacity())
				byteArr[i] = 0;
			else
				byteArr[i] = arr[arr.length+i - buff.capacity()];
		buff = ByteBuffer.wrap(byteArr);
		buff.order(ByteOrder.BIG_ENDIAN);
		return buff.getInt();
	}

	public static byte[] decodeBase64 (byte[] data) throws Base64Exception {
		FilterInputStream base64in =  new Base64InputStream(new ByteArrayInputStream(data));
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		try {
			int b;
			final byte[] buffer = new byte[1024];

			while ((b = base64in.read(buffer)) > 0)
				baos.write(buffer, 0, b);
		} catch (IOException e) {
			// Only the message of the IOException is kept.
			throw new Base64Exception(e.getMessage());
		}

		return baos.toByteArray();
	}

  public static byte[] encodeBase64 (byte[] data) {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    // Output has no line breaks.
    Base64OutputStream base64os = new Base64OutputStream(os, false);
    try {
      base64os.write (data);
      base64os.flush();
      return os.toByteArray();
    } catch (IOException e) {
      throw new JetsErrorException(e);
    }
  }

  /**
   * Base64 Encodes with or without line breaks.
   * @param data
   *        byte array to encode
   * @param newline
   *        true -- break the output into lines
   */
  public static byte[] encodeBase64 (byte[] data, boolean newline) {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    Base64OutputStream base64os = new Base64OutputStream(os, newline);
    try {
      base64os.write (data);
      base64os.flush();
      return os.toByteArray();
    } catch (IOException e) {
      throw new JetsErrorException(e);
    }
  }

	public static void fillArray(byte[] in, InputStream inputStream) throws IOException {
		int remaining = in.length;
		int readIndex = 0;
		// A read may return fewer bytes than asked, so this loops until the array is full. End of
		// stream before that throws EOFException.
		while (remaining > 0) {
			int read = inputStream.read(in,readIndex,remaining);
			if (read < 0) throw new EOFException();
			readIndex += read;
			remaining -= read;
		}
	}

	public static String getPemHeader(String type, boolean begin) {
		// ("CERTIFICATE", true) gives "-----BEGIN CERTIFICATE-----".
		return "-----" + (begin ? "BEGIN":"END") + " " + type + "-----";
	}

	public static Vector getVector(Object[] array) {
		return new ArrayVector(array);
	}

	public static byte[] readStream(InputStream is) throws IOException {
		ByteArrayOutputStream stream = new ByteArrayOutputStream(10240);

		byte[] buffer = new byte[10240];
		int c = 0;
		while ((c = is.read(buffer)) != -1)
			stream.write(buffer, 0, c);

		return stream.toByteArray();
	}

	/**
	 * Truncates, or pads with zeros, to size.
	 */
	public static byte[] resizeArray(byte[] a, int size) {
		byte[] temp = new byte[size];
		System.arraycopy(a, 0, temp, 0, Math.min(size, a.length));
		return temp;
	}

	public static int[] resizeArray(int[] a, int size) {
		int[] temp = new int[size];
		System.arraycopy(a, 0, temp, 0, Math.min(size, a.length));
		return temp;
	}

	public static Object[] resizeArray(Object[] a, int size) {
		// The copy keeps the component type, so callers can cast the result to their own array
		// type.
		Object[] temp = (Object[]) Array.newInstance(a.getClass().getComponentType(), size);
		System.arraycopy(a, 0, temp, 0, Math.min(size, a.length));
		return temp;
	}

	public static Object[] toArray(Vector v) {
		Object[] result = new Object[v.size()];
		v.copyInto(result);
		return result;
	}

	public static Object[] toArray(Vector v, Class c) {
		// c sets the component type, so the result can be cast to c[].
		Object[] result = (Object[]) Array.newInstance(c, v.size());
		v.copyInto(result);
		return result;
	}

	public static String toBase64String(byte[] b) {
		return toBase64String(b, false);
	}

	public static String toBase64String(byte[] b, boolean add) {
		byte[] base64 = encodeBase64(b);
		if(add)
			return base64Format(base64);
		else
			return new String(base64);
	}

	public static byte[] toBitArray(int i) {
		// Four bytes, most significant first: 258 gives {0,0,1,2}.
		ByteBuffer buff = ByteBuffer.allocate(Integer.SIZE/8);
		buff.putInt(i);
		buff.order(ByteOrder.BIG_ENDIAN);
		return buff.array();
	}

	/**
	 * Converts a digit character of the given base to a byte
	 * containing an equivalent value or -1 whenever an error occurs
	 * @param value
	 *        value to convert and check
	 * @param base
	 *        base to use for conversion
	 */
	public static int toByte (char value, int base) {
		// Letters map to 10..35, so bases up to 36 work: toByte('f',16) is 15 and toByte('g',16)
		// is -1.
		int val = -1;
		if ((value >= '0') && (value <= '9'))
			val = value - '0';
		else if ((value >= 'A') && (value <= 'Z'))
			val = value - 'A' + 10;
		else if ((value >= 'a') && (value <= 'z'))
			val = value - 'a' + 10;
		if ((val >= 0) && (val < base))
			return val;
		else
			return -1;
	}

	public static byte[] toByteArray(String hex) {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		int c, x = hex.length();
		int first = -1, last = -1;
		// Non-hex characters are skipped, so digits pair up across separators: "0a:FF" gives
		// {0x0A,0xFF}. A lone trailing digit is dropped.
		for (int i=0; i<x; i++) {
			if (first == -1)
				first = toByte(hex.charAt(i), 16);
			else
				last = toByte(hex.charAt(i), 16);

			if ((first == -1) || (last == -1)) continue;
			c = ((first << 4) | last);
			b.write(c);
			first = last = -1;
		}
		return b.toByteArray();
	}

	/**
	 * Drops the single zero sign byte BigInteger adds when a positive value's top bit is set. 255
	 * gives {0x00,0xFF}, which becomes {0xFF}, and zero gives an empty array.
	 */
	public static byte[] toByteArray(BigInteger rs) {
		byte[] result;
		byte[] temp = rs.toByteArray();
		boolean leadingZeros = false;

		byte[] finalResult = new byte[temp.length-1];

		if (temp[0] == 0) {
			BlockUtil.copy(temp, 1, finalResult, 0, finalResult.length);
			leadingZeros = true;
		}

		result = leadingZeros ? finalResult : temp;

		return result;
	}

	public static byte[] toDer(String pemData, String altHeaderType) {
		// replaceFirst reads the headers as regular expressions. The types passed here hold only
		// letters, spaces and dashes, which match literally.
		String pemHeaderStartString = JetsUtil.getPemHeader(altHeaderType, true);
		String pemHeaderEndString = JetsUtil.getPemHeader(altHeaderType, false);

		// Strip the PEM header and footer
		String base64PublicKey = pemData.replaceFirst(pemHeaderStartString, "");
		base64PublicKey = base64PublicKey.replaceFirst(pemHeaderEndString, "");

		// Convert base64 to DER format
		byte[] data = JetsUtil.base64ToBytes(base64PublicKey);

		return data;
	}

	public static byte[] toDerCert(String pemData) {
		return toDer(pemData, "CERTIFICATE");
	}

	public static byte[] toDerEncPrivateKey(String pemData) {
		return toDer(pemData, "ENCRYPTED PRIVATE KEY");
	}

	//RSA PRIVATE KEY
	public static byte[] toDerRSAPrivateKey(String pemData) {
		return toDer(pemData, "RSA PRIVATE KEY");
	}

	public static String toPem(PrivateKey privKey) {
		String alg = privKey.getAlgorithm();
		// The label comes from the algorithm name, so "RSA" gives "RSA PRIVATE KEY".
		return toPem(privKey.getEncoded(), alg + " PRIVATE KEY", false);
	}

	public static String toPem(Certificate cert) {
		try {
			return JetsUtil.toPem(cert.getEncoded(), "CERTIFICATE", false);
		} catch (CertificateEncodingException e) {
			return null;
		}
	}

	public static String toPem(EncPrivateKeyInfo encPrivKeyInfo) {
		return JetsUtil.toPem(encPrivKeyInfo.getEncoded(), "ENCRYPTED"+" PRIVATE KEY", false);
	}

	public static String toPem(byte[] ber, String header, boolean isPureBytes) {
		ByteArrayOutputStream base64PubKey = new ByteArrayOutputStream(10240);
		// ByteArrayOutputStream does not throw here; the catch only meets the declared
		// IOException.
		try {
			String newLine = System.getProperty("line.separator");
			// A null header uses "PRIVACY-ENHANCED MESSAGE". With isPureBytes, ber is written
			// unencoded, for data that is already text.
			if (header == null)
				header = "PRIVACY-ENHANCED MESSAGE";
			base64PubKey.write((getPemHeader(header, true) + newLine).getBytes());
			if (!isPureBytes)
				base64PubKey.write(JetsUtil.encodeBase64(ber, true));
			else
				base64PubKey.write(ber);
			base64PubKey.write((newLine + getPemHeader(header, false) + newLine).getBytes());
		} catch (IOException e) {
		}

		return new String(base64PubKey.toByteArray());
	}

	/**
	 * Converts a byte to two hexadecimal characters.
	 *
	 * @param b
	 *        byte to convert
	 */
	public static String toString (byte b) {
		// convert each nibble to a character
		final StringBuffer outFormat = new StringBuffer(2);
		// Masking before the shift keeps sign extension out, so (byte)0xA5 gives "A5".
		int c1 = ((b & 0xF0) >> 4);
		int c0 = (b & 0xF);
		c1 = (c1 > 9) ? c1 + 'A' - 10 : c1 + '0';
		c0 = (c0 > 9) ? c0 + 'A' - 10 : c0 + '0';
		outFormat.append(new Character((char)c1));
		outFormat.append(new Character((char)c0));
		return outFormat.toString();
	}

	/**
	 * Given an int value, return its hexadecimal representation.
	 * @param value
	 * 		value to convert
	 *
	 * @return
	 * 		printable string
	 */
	public static String toString (int value) {
		// Most significant byte first, always eight digits: 258 gives "00000102".
		byte[] byteVal = new byte[4];
		byteVal[0] = (byte)(value >> 24);
		byteVal[1] = (byte)(value >> 16);
		byteVal[2] = (byte)(value >> 8);
		byteVal[3] = (byte)value;

		return toString (byteVal);
	}

	/**
	 * Given a long value, returns its hexadecimal representation,
	 * the two halves separated by a colon.
	 * @param value
	 * 		value to convert
	 *
	 * @return
	 * 		printable string
	 */
	public static String toString (long value) {
		// For example, (1L << 32) + 5 gives "00000001:00000005".
		int msb = (int)(value >> 32);
		int lsb = (int)value;
		String returnMe = toString (msb) + ":" + toString (lsb);
		return returnMe;
	}

	/**
	 * Converts the bytes of a byte array to hexadecimal characters.
	 *
	 * @param buf buffered byte array
	 *
	 * @return string version of buffer
	 */
	public static String toString (byte[] buf) {
		return toString(buf, 0, buf.length);
	}

	/**
	 * Converts <code>len</code> bytes of a byte array starting at
	 * <code>offset</code> to hexadecimal characters.
	 *
	 * @param buf buffered byte array
	 * @param offset index of the first byte
	 * @param len amount of data to convert
	 *
	 * @return string version of buffer
	 */
	public static String toString (byte[] buf, int offset, int len) {
		// len is clipped at the end of buf.
		if (buf.length < offset+len) {
			len = buf.length - offset;
		}

		StringBuffer results = new StringBuffer(len*2);
		boolean doOnce = true;
		for (int idx = 0; idx<len; idx++) {
			if (doOnce) {
				doOnce = false;
			} else {
				results.append("");
			}

			results.append(toString(buf[offset + idx]));
		}

		return results.toString();
	}


	/**
	 * @param certs
	 * Array of certificates; each java.security.cert.Certificate is converted to
	 * belnenia.pki.pkix.X509Certificate, except if it already is one.
	 */
	public static X509Certificate[] 
	toX509CertChain(Certificate[] certs) throws CertificateException {
		// Null input gives null output. Certificates of other classes are re-parsed from their
		// encoding, which may throw CertificateException.
		if (certs == null)
			return null;

		X509Certificate[] x509Certificates = new X509Certificate[certs.length];

		for (int i = 0; i < certs.length; i++) {
			if (certs[i] instanceof X509Certificate)
				x509Certificates[i] = (X509Certificate) certs[i];
			else
				x509Certificates[i] = new X509Certificate(certs[i].getEncoded());
		}

		return x509Certificates;
	}


}
