/*
 * Reads a whole file into a byte array, given as a File or a path string; the string form builds a
 * File and delegates.
 */
package belnenia.pki.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * 파일 도구.
 */
public final class FileUtil {
	private FileUtil() {
	}

	public static byte[] getBytesFromFile(File file) throws IOException {
		return Files.readAllBytes(file.toPath());
	}

	public static byte[] getBytesFromFile(String path) throws IOException {
		return getBytesFromFile(new File(path));
	}
}
