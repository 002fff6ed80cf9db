/*
 * Accepts directories whose names are non-empty and don't start with a dot, so ".cache" is
 * skipped.
 */
package belnenia.util;

import java.io.File;
import java.io.FileFilter;

/**
 * 이름이 있는(숨김이 아닌) 디렉토리만 고른다.
 */
public class DirFilterWithName implements FileFilter {
	public boolean accept(File f) {
		return f.isDirectory() && f.getName().length() > 0 && !f.getName().startsWith(".");
	}
}
