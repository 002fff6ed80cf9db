package belnenia.pki.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

public class IniProperties extends Properties {
	public static final long serialVersionUID = 4112538624019874840L;

	/** defaults data table */
	public IniProperties defaults;

	/**
	 * Empty Constructor.
	 */
	public IniProperties() {
		this(null);
	}

	/**
	 * Constructor using some defaults, which must be another IniProperties
	 * @param defaults
	 * 		defaults table
	 */
	public IniProperties(IniProperties defaults) {
		this.defaults = defaults;
	}

	/**
	 * Determine if the line just read is terminated by a backslash.
	 * @param line
	 * 		string to be checked
	 * @return
	 * 		string is continued to next line
	 */
	private boolean continueLine(String line) {
		// An odd run of trailing backslashes means the line continues; an even run is escaped
		// backslashes. So "x\" continues and "x\\" does not.
		int slashCount = 0;
		int index = line.length() - 1;  // check the last symbol
		while ((index >= 0) && (line.charAt(index--) == '\\')) {
			slashCount++;
		}
		return (slashCount % 2 == 1);
	}

	/**
	 * Find the first space not preceded by an escaping backslash.
	 */
	private int indexOfUnescapedSpace(String s, int from) {
		for (int j = from; j < s.length(); j++) {
			char c = s.charAt(j);
			if (c == '\\') {
				j++;
			} else if (c == ' ') {
				return j;
			}
		}
		return -1;
	}

	/**
	 * Add all the default properties to a Hashtable
	 * (which might have previous symbols in it).
	 * @param h
	 * 		hashtable to put defaults to
	 */
	private synchronized void enumerate(Hashtable h) {
		// Defaults go in first, so a section in this table replaces, rather than merges with, a
		// default section of the same name.
		if (defaults != null) {
			defaults.enumerate(h);
		}
		for (Enumeration e = keys() ; e.hasMoreElements() ; ) {
			String k = (String)e.nextElement();
			h.put(k, get(k));
		}
	}

	/**
	 * Hexadecimal digits.
	 */
	public static final char[] hexDigit = {
		'0', '1', '2', '3', '4', '5', '6', '7',
		'8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
	};

	/**
	 * Converts encoded &#92;uxxxx to unicode characters and removes
	 * the escaping slash of special characters.
	 * @param s
	 * 		string to convert the characters
	 * @return
	 * 		converted string
	 */
	private String loadConvert(String s) {

		int len = s.length();
		StringBuffer outBuffer = new StringBuffer(len);

		for(int x=0; x<len; ) {
			char aChar = s.charAt(x++);
			if (aChar == '\\') {
				aChar = s.charAt(x++);
				if(aChar == 'u') {
					// Read the xxxx
					int value=0;
					for (int i=0; i<4; i++) {
						aChar = s.charAt(x++);
						switch (aChar) {
							case '0': case '1': case '2': case '3': case '4':
							case '5': case '6': case '7': case '8': case '9':
								value = (value << 4) + aChar - '0';
								break;
							case 'a': case 'b': case 'c':
							case 'd': case 'e': case 'f':
								value = (value << 4) + 10 + aChar - 'a';
								break;
							case 'A': case 'B': case 'C':
							case 'D': case 'E': case 'F':
								value = (value << 4) + 10 + aChar - 'A';
								break;
							default:
								throw new IllegalArgumentException(
										"Malformed \\uxxxx encoding.");
						}
					}
					outBuffer.append((char)value);
				} else {
					if (aChar == 't') {
						aChar = '\t';
					} else if (aChar == 'r') {
						aChar = '\r';
					} else if (aChar == 'n') {
						aChar = '\n';
					} else if (aChar == 'f') {
						aChar = '\f';
					}
					outBuffer.append(aChar);
				}
			} else {
				outBuffer.append(aChar);
			}
		}
		return outBuffer.toString();
	}

	/**
	 * Convert a nibble to a hexadecimal character.
	 * @param nibble
	 * 		nibble to convert
	 */
	public static char toHex(int nibble) {
		// Masking keeps any int inside the 16-entry table.
		return hexDigit[(nibble & 0xF)];
	}

	/**
	 * Converts unicodes to encoded &#92;uxxxx and escapes
	 * special characters with a preceding slash.
	 * @param s
	 * 		string to convert the characters
	 * @param escapeSpace
	 * 		use space escape
	 * @return
	 * 		converted string
	 */
	private String saveConvert(String s,  boolean escapeSpace) {

		int len = s.length();
		StringBuffer outBuffer = new StringBuffer(len*2);

		for(int x=0; x<len; x++) {
			char aChar = s.charAt(x);
			switch(aChar) {
				case ' ':
					// A leading space is always escaped because load strips leading whitespace.
					// Keys and section names escape every space, since an unescaped one would end
					// the key.
					if (x == 0 || escapeSpace)
						outBuffer.append('\\');
					outBuffer.append(' ');
					break;
				case '\\':outBuffer.append('\\'); outBuffer.append('\\');
					break;
				case '\t':outBuffer.append('\\'); outBuffer.append('t');
					break;
				case '\n':outBuffer.append('\\'); outBuffer.append('n');
					break;
				case '\r':outBuffer.append('\\'); outBuffer.append('r');
					break;
				case '\f':outBuffer.append('\\'); outBuffer.append('f');
					break;
				default:
				if ((aChar < 0x0020) || (aChar > 0x007e)) {
					outBuffer.append('\\');
					outBuffer.append('u');
					outBuffer.append(toHex((aChar >> 12) & 0xF));
					outBuffer.append(toHex((aChar >>  8) & 0xF));
					outBuffer.append(toHex((aChar >>  4) & 0xF));
					outBuffer.append(toHex( aChar        & 0xF));
				} else {
					// '#' and '!' are escaped so a value starting with them is not read back as a
					// comment.
					if (specialSaveChars.indexOf(aChar) != -1)
						outBuffer.append('\\');
					outBuffer.append(aChar);
				}
			}
		}
		return outBuffer.toString();
	}

	/** Characters that end a key. */
	public final static String keyValueSeparators
		= "=: \t\r\n\f";

	/** Separators that may appear once between key and value. */
	public final static String strictKeyValueSeparators = "=:";

	/** Characters treated as white space. */
	public final static String whiteSpaceChars = " \t\r\n\f";

	/** Characters escaped with a slash when saving. */
	public final static String specialSaveChars
		= "=: \t\r\n\f#!";

	/**
	 * Reads a UTF-8 <code>.ini</code> file from the supplied input stream.
	 *
	 * @param is
	 * 		an input stream.
	 * @exception IOException
	 * 		if there is a problem with loading
	 * 		the ini file.
	 */
	public synchronized void load(InputStream is) throws IOException {
		String section = "global";
		// Input is decoded as UTF-8, which covers the printable ASCII that store writes.
		BufferedReader br = new BufferedReader(new InputStreamReader(is, "utf-8"));
		while (true) {
			// Get next line
			String line = br.readLine();
			if (line == null)
				return;
			if (line.length() > 0) {
				int len = line.length();
				// check whitespace strings
				int i = 0;
				while ((i < len) && (whiteSpaceChars.indexOf(line.charAt(i)) != -1)) {
					i++;
				}
				if (i == len) {
					continue; // line is only whitespace, ignore and read new line
				}
				// Continue lines that end in slashes if they are not comments
				char firstChar = line.charAt(i);
				// Lines whose first non-blank character is '#' or '!' pass through with no effect,
				// so they act as comments and are never joined.
				if ((firstChar != '#') && (firstChar != '!')) {
					// To join lines, the trailing backslash is dropped and the next line's leading
					// whitespace is removed. At end of input the next line counts as empty.
					while(continueLine(line)) { // may need more
						String nextLine = br.readLine();
						if (nextLine == null) {
							nextLine = "";
						}
						String loppedLine = line.substring(0, len-1);
						// Advance beyond whitespace on new line
						int startIndex = 0;
						while ((startIndex < nextLine.length()) && (whiteSpaceChars.indexOf(nextLine.charAt(startIndex)) != -1)) {
							startIndex++;
						}
						nextLine = nextLine.substring(startIndex, nextLine.length());
						line = new String(loppedLine + nextLine);
						len = line.length();
					}
					// start of new section "[...]"
					if (firstChar == '[') {
						int closeIndex = line.lastIndexOf(']');
						if (closeIndex == -1) {
							continue;
						}
						// now we decide how much to read in
						section = new String(line.substring(++i, closeIndex));
						line = new String();
						i = 0;
						while (i<section.length()) {
							char c = section.charAt(i);
							if ((c != ' ') && (c != '\t')) {
								break;
							}
							i++;
						}
						if (i != 0) {
							closeIndex = indexOfUnescapedSpace(section, i);
							if ((closeIndex==-1) || (closeIndex==i)) {
								section = section.substring(i);
							} else {
								section = section.substring(i, closeIndex);
							}
						} else {
							closeIndex = indexOfUnescapedSpace(section, 0);
							if (closeIndex != -1) {
								section = section.substring(0, closeIndex);
							}
						}
						section = loadConvert(section);
						// we cannot overwrite an existing group
						if (containsKey(section)) {
							throw new IOException("[" + section + "]이 이미 존재합니다");
						}
						put(section, new Properties());
						continue;
					}
					int separatorIndex;
					// A backslash skips the character after it, so an escaped '=', ':' or space
					// stays in the key. Escapes are decoded only after the split.
					for(separatorIndex=i; separatorIndex<len; separatorIndex++) {
						char currentChar = line.charAt(separatorIndex);
						if (currentChar == '\\') {
							separatorIndex++;
						} else if (keyValueSeparators.indexOf(currentChar) != -1) {
							break;
						}
					}
					// Skip over whitespace after key if any
					int valueIndex;
					// After the key, skip whitespace, at most one '=' or ':', then whitespace
					// again. "a = b" and "a b" both give value "b", while "a==b" gives "=b".
					for(valueIndex=separatorIndex; valueIndex<len; valueIndex++) {
						if (whiteSpaceChars.indexOf(line.charAt(valueIndex)) == -1) {
							break;
						}
					}
					// Skip over one strict key value separator if any, and the whitespace after it
					if ((valueIndex < len) && (strictKeyValueSeparators.indexOf(line.charAt(valueIndex)) != -1)) {
						valueIndex++;
						while ((valueIndex < len) && (whiteSpaceChars.indexOf(line.charAt(valueIndex)) != -1)) {
							valueIndex++;
						}
					}
					String key = line.substring(i, separatorIndex);
					// A line with no separator gives the whole line as key and an empty value.
					String value = (separatorIndex < len) ? line.substring(valueIndex, len) : "";
					key = loadConvert(key);
					value = loadConvert(value);
					Properties prop = (Properties)get(section);
					if (prop == null) {
						prop = new Properties();
						put(section, prop);
					}
					prop.setProperty(key, value);
					continue;
				}
			}
		}
	}


	/**
	 * Gets the property with the specified key in the global default section.
	 * If the key is not found in this property list, the default property
	 * list, and its defaults, recursively, are then checked.
	 *
	 * @param key
	 * 		the property key.
	 *
	 * @return the value in this property list with the specified key value.
	 */
	public String getProperty(String key) {
		// The one-argument lookup always reads the section named "global".
		return getProperty("global", key);
	}

	/**
	 * Gets the property with the specified key in the specified default section.
	 * If the key is not found in this property list, the default property
	 * list, and its defaults, recursively, are then checked.
	 *
	 * @param section
	 * 		section name
	 * @param key
	 * 		the property key.
	 *
	 * @return the value in this property list with the specified key value.
	 */
	public String getProperty(String section, String key) {
		// A missing section returns null without consulting defaults. A missing or non-String key
		// falls back to the defaults' "global" section through the one-argument lookup, not to the
		// same section.
		Properties prop = (Properties)super.get(section);
		String result = null;

		if (prop == null) {
			return null;
		}

		Object oval = prop.get(key);
		String sval = (oval instanceof String) ? (String)oval : null;
		result = (sval != null) ? sval
			: (defaults != null) ? defaults.getProperty(key)
			: null;

		return result;
	}

	/**
	 * Searches for the property with the specified key in the global default section.
	 * If the key is not found in this property list, the default property
	 * list, and its defaults, recursively, are then checked. The method
	 * returns the default value argument if the property is not found.
	 *
	 * @param section
	 *		section name
	 * @param key
	 * 		the hashtable key.
	 * @param defaultValue
	 * 		a default value.
	 *
	 * @return the value in this property list with the specified key value.
	 */
	public String getProperty(String section, String key, String defaultValue) {
		String val = getProperty(section, key);
		return (val == null) ? defaultValue : val;
	}

	/**
	 * Prints this property list out to the specified output stream.
	 * This method is useful for debugging.
	 *
	 * @param out
	 * 		an output stream.
	 */
	public void list(PrintStream out) {
		out.println("-- listing properties --");
		Hashtable allSections = new Hashtable();
		enumerate(allSections);
		Properties current;
		for (Enumeration e = allSections.keys() ; e.hasMoreElements() ; ) {
			String section = (String)e.nextElement();
			current = (Properties)allSections.get(section);
			out.println("[" + section + "]");
			for (Enumeration f = current.keys() ; f.hasMoreElements() ; ) {
				String key = (String)f.nextElement();
				String val = (String)current.get(key);
				// Long values show their first 37 characters plus "...", 40 in all.
				if (val.length() > 40) {
					val = val.substring(0, 37) + "...";
				}
				out.println(key + "=" + val);
			}
		}
	}

	/**
	 * Prints this property list out to the specified output stream.
	 * This method is useful for debugging.
	 *
	 * @param out
	 * 		an output stream.
	 */
	public void list(PrintWriter out) {
		out.println("-- listing properties --");
		Hashtable allSections = new Hashtable();
		enumerate(allSections);
		Properties current;
		for (Enumeration e = allSections.keys() ; e.hasMoreElements() ; ) {
			String section = (String)e.nextElement();
			current = (Properties)allSections.get(section);
			out.println("[" + section + "]");
			for (Enumeration f = current.keys() ; f.hasMoreElements() ; ) {
				String key = (String)f.nextElement();
				String val = (String)current.get(key);
				if (val.length() > 40) {
					val = val.substring(0, 37) + "...";
				}
				out.println(key + "=" + val);
			}
		}
	}

	/**
	 * Returns an enumeration of all the section names in this property list,
	 * including distinct section names in its default property list if it
	 * has one.
	 *
	 * @return
	 *		an enumeration of all the section names in this property list,
	 * 		including those in its default property list.
	 */
	public Enumeration propertyNames() {
		// Returns section names, including those found only in defaults, not property keys.
		Hashtable allSections = new Hashtable();
		enumerate(allSections);
		return allSections.keys();
	}

	/**
	 * Writes a string followed by a line separator.
	 */
	public static void writeln(BufferedWriter bw, String s) throws IOException {
		bw.write(s);
		bw.newLine();
	}

	/**
	 * Sets the property in the specified section indicated by the key parameter.
	 *
	 * @param section
	 * 		section to store in
	 * @param key
	 * 		active property key
	 * @param value
	 * 		value to be entered into the section
	 *
	 * @return the previous properties of the specified section.
	 */
	public synchronized Object setProperty(String section, String key, String value) {
		// Creates the section when absent. Returns the section's previous table, which is the same
		// object when the section existed because it is updated in place, or null for a new
		// section.
		Properties prop = (Properties)get(section);
		if (prop == null) {
			prop = new Properties();
		}
		prop.put(key, value);
		return put(section, prop);
	}

	/**
	 * A convenience method for writing configuration files.
	 * Writes out the property list to the supplied output stream,
	 * preceded by the optional comment and the current date as "#" lines.
	 *
	 * @param out
	 * 		an output stream.
	 * @param commentLine
	 * 		optional comment string.
	 *
	 * @exception IOException
	 * 		if writing this property list to the specified output stream
	 *		throws an <tt>IOException</tt>.
	 */
	public void store(OutputStream out, String commentLine)
		throws IOException
	{
		// ISO-8859-1 suffices because saveConvert leaves only printable ASCII.
		BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(out, "8859_1"));
		if (commentLine != null) {
			writeln(bw, "#" + commentLine);
		}
		writeln(bw, "#" + (new Date()).toString());
		synchronized (this) {
			// Only this table's own sections are written; defaults are not.
			for (Enumeration e = keys() ; e.hasMoreElements() ; ) {
				String section = (String)e.nextElement();
				Properties currentProps = (Properties)get(section);
				writeln(bw, "[" + saveConvert(section, true) + "]");
				for (Enumeration f = currentProps.keys() ; f.hasMoreElements() ; ) {
					String key = (String)f.nextElement();
					String val = (String)currentProps.get(key);
					// Keys escape every space. Values escape only a leading one, so inner spaces
					// are written as is.
					key = saveConvert(key, true);
					val = saveConvert(val, false);
					writeln(bw, key + "=" + val);
				}
			}
		}
		bw.flush();
	}
}
