/*
 * Accepts only entries that are directories, for use with File.listFiles.
 */
package belnenia.util;

import java.io.File;
import java.io.FileFilter;

/**
 * 디렉토리만 고른다.
 */
public class DirFilter implements FileFilter {
	public boolean accept(File f) {
		return f.isDirectory();
	}
}
