/*
 * Runs the tag-replacement logic by hand on one file: it reads the file, wraps each "encblock"
 * block's contents in a script call, writes the result to a second file and prints it. Unlike the
 * filter, it does not encrypt the contents; it inserts them as they are.
 */
package belnenia.filters;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class filterTest {
	/**
	 * Group 1 is the opening tag and group 2 the contents, which are optional and may be empty.
	 * The contents may be plain text, text with one "<" not followed by "/", or runs that include
	 * quoted strings. The closing tag is the last group.
	 */
	public static String script_regex =
	    "(<encblock>)"
	    + "("
	        + "[^<\"]*|" //not tag or <"..."> tag 
	        + "[^<]*<[^/][^<]*|" //left tag. but not a closing tag '</'
	        + "("
	        +     "([^<\"]|[^<]*<[^/][^<])*" 	//xxxx< date			not closing tag
	        +     "\"[^\"]*\"" 					//"aaa<"aa"> in quote
	        +     "([^<\"]|[^<]*<[^/][^<])*" 	//xxx<xxx			not closing tag
	        + ")*"
	    + ")?"
	    + "(<\\/encblock>)";	
	
	public static String html = 
		"<[^>\\s]+"
		+ "(\\s+" //$NON-NLS-1$
		    + "[a-z]+(-[a-z]+)?" //$NON-NLS-1$
		    + "(=(\"[^<&\"]*\"|'[^<&']*'|[^'\"<>\\s]+)"   //$NON-NLS-1$
		    + "|[\\s>])" //$NON-NLS-1$
		+ ")+"; //$NON-NLS-1$

	public static void main(String[] args) throws IOException{
		FileInputStream fis = new FileInputStream("E:/FilterTest/secure/notComplete.jsp");
		// The array is sized from available() and filled by a single read call, and the bytes are
		// decoded with the platform default charset.
		byte[] content_array = new byte[fis.available()];
		fis.read(content_array);
		fis.close();
		String html= new String(content_array);
		Pattern p = Pattern.compile(script_regex,Pattern.CASE_INSENSITIVE|Pattern.COMMENTS);
		Matcher m = p.matcher(html);
		int LAST_DATE = 0;
		StringBuffer enc_html =  new StringBuffer();
		while(m.find())
		{
			enc_html.append(html.substring(LAST_DATE, m.start()));
		
			// Group 2 goes in unencrypted, so the output shows where the filter's ciphertext would
			// be placed.
			String REP = "<SCRIPT language=\"JAVASCRIPT\">telrenex_Decrypt(\""+m.group(2)+"\"); </SCRIPT>";
			enc_html.append(REP);
			LAST_DATE = m.end();
		}
		System.out.println("LAST_DATE:"+html.substring(LAST_DATE));
		// As in the filter, the text after the last match is kept, and output with no match equals
		// the input.
		enc_html.append(html.substring(LAST_DATE));
		FileOutputStream fos = new FileOutputStream("f:/a.html");
		fos.write(enc_html.toString().getBytes());
		fos.close();
		System.out.println("\n\n-------------------------------------------------------");
		System.out.println(enc_html);
	}

}
