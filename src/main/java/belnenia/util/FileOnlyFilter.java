/*
 * Accepts only entries that are regular files, for use with File.listFiles.
 */
package belnenia.util;

import java.io.File;
import java.io.FileFilter;

/**
 * 파일만 고른다.
 */
public class FileOnlyFilter implements FileFilter {
	public boolean accept(File f) {
		return f.isFile();
	}
}
