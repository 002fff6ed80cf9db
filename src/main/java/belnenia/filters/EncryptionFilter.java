/*
 * Servlet filter that encrypts marked parts of HTTP responses. init reads the log level, tag name,
 * provider property file and cipher algorithm, and installs the JeTS provider. doFilter buffers
 * the downstream response and passes the buffer to encrytionText. That method replaces each tagged
 * block with a script call carrying the Base64 ciphertext of the block's contents. encrytion
 * derives the key from the request's session ID, which doFilter passes through a per-thread
 * variable.
 */
package belnenia.filters;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import belnenia.crypto.provider.JeTS;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.pkix.TelrenexPBKDF;
import belnenia.pki.util.JetsUtil;
import belnenia.pki.x509.X509ExtensionException;

public class EncryptionFilter implements Filter{

	public FilterConfig filterConfig = null;
	/**
	 * Levels rise from INFO 1 to TRACE 3, and each log statement prints when log_level is at least
	 * its level.
	 */
	public int log_level = LOGLEVEL_INFO;
	public static int LOGLEVEL_TRACE = 3;
	public static int LOGLEVEL_DEBUG = 2;
	public static int LOGLEVEL_INFO = 1;
	
	public String encTagName = null;
	public String encAlgorithm = null;
	public String sessionID = "12345678";
	public byte[] key_byte = null;
	public String propPath = "";
	/**
	 * Carries the session ID from doFilter to encrytion on the same thread without changing the
	 * filter instance, which is shared by concurrent requests.
	 */
	private final ThreadLocal<String> requestSessionID = new ThreadLocal<String>();
	
	
	public void destroy() {
		filterConfig = null;
		
	}
	/**
	 * Captures a block's contents as group 2 of the full pattern. They may hold "<" not followed
	 * by "/" and double-quoted strings that may contain "</". For "<encryption>a<b</encryption>"
	 * the first alternative takes "a<b", and the closing tag then matches.
	 */
	public static String script_regex =
	    "("
	        + "[^<]*<[^/][^<]*|" //left tag. but not a closing tag '</'
	        + "(?:"
	        +     "[^<\"]++|" //not tag or <"..."> tag 
	        +     "<[^/]|" //left tag. but not a closing tag '</'
	        +     "\"[^\"]*\"" 					//"aaa<"aa"> in quote
	        + ")*"
	    + ")";	

	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {

		ByteArrayOutputStream buf = null;
		
		if (log_level >= LOGLEVEL_TRACE)
			System.out.println("doFilter"); //$NON-NLS-1$

		HttpServletRequest httpReq = null;
		// Falls back to the sessionID field when the request is not HTTP or has no session;
		// getSession(false) never creates a new session.
		String reqSessionID = sessionID;
		if (request instanceof HttpServletRequest) {
			httpReq = (HttpServletRequest)request;
			HttpSession session = httpReq.getSession(false);
			if (session!=null)
				reqSessionID = session.getId();
		}
		
		// Only HTTP responses are buffered and encrypted; any other response goes down the chain
		// unchanged.
		if (response instanceof HttpServletResponse) {
			buf = new ByteArrayOutputStream();
			EncryptionServletResponseWrapper resp = new EncryptionServletResponseWrapper((HttpServletResponse)response,buf);
			
			if (log_level >= LOGLEVEL_DEBUG)
				System.out.println("doFilter gets called with encryption"); //$NON-NLS-1$
			chain.doFilter(request, resp);
			// Called after the chain finishes and before buf is read, so everything written
			// downstream is gone through before encryption.
			resp.finishResponse();
			
			ServletOutputStream out = response.getOutputStream();
			byte[] enc_html  = null;
			try {
				// Set just before encryption and removed in finally, so a pooled thread never
				// carries one request's session ID into the next request.
				requestSessionID.set(reqSessionID);
				enc_html = encrytionText(resp,buf);
			} catch (Exception e) {
				// Only the message is kept; the original exception is not attached as the cause.
				throw new ServletException(e.getMessage());
			} finally {
				requestSessionID.remove();
			}
			out.write(enc_html);
			
			return;
		}
		chain.doFilter(request, response);

	}
	
	public byte[] encrytion (byte[] src) throws NoSuchPaddingException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalStateException, IllegalBlockSizeException, BadPaddingException, X509ExtensionException, CertificateException, IOException, ASN1Exception {
		TelrenexPBKDF kt_pbkdf = new TelrenexPBKDF();
		// The key is derived from the session ID with 128 iterations, so the same session always
		// yields the same key.
		kt_pbkdf.setIteration(128);
		String sid = requestSessionID.get();
	    // The sessionID field is used when the method is called outside doFilter, where no
	    // per-thread value is set.
	    kt_pbkdf.generateKey(sid != null ? sid : sessionID);
	    byte[] key_byte = kt_pbkdf.getKeyBytes();
		SecretKeySpec sk = new SecretKeySpec(key_byte, encAlgorithm);
		IvParameterSpec ivSpec = new IvParameterSpec(key_byte);
		// Requires the JeTS provider that init installs, and fails if encAlgorithm was never set.
		Cipher c = Cipher.getInstance(encAlgorithm+"/CBC/PKCS5Padding","JeTS");
		c.init(javax.crypto.Cipher.ENCRYPT_MODE, sk,ivSpec);
	    return c.doFinal(src);
	}
		
	public byte[] encrytionText(HttpServletResponse response,ByteArrayOutputStream out) throws IOException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalStateException, IllegalBlockSizeException, BadPaddingException, NoSuchAlgorithmException, NoSuchProviderException, X509ExtensionException, CertificateException, ASN1Exception {
		String enc_html = null;
		byte[] enc_byte = null;
		if ((out!=null) && (response!=null))
		{
			byte[] content_byte = out.toByteArray();
			// The buffer is decoded and re-encoded with the same charset, or with the platform
			// default if the response has none, so text outside blocks keeps its bytes.
			String character_set = response.getCharacterEncoding(); 
			String chger_set_Str_HTML = null;
			
			if(character_set !=null)
				chger_set_Str_HTML = new String(content_byte,character_set);
			else
				chger_set_Str_HTML = new String(content_byte);
			
			// The tag name goes into the regex unquoted and under the COMMENTS flag, so any regex
			// metacharacters in it act as syntax and any whitespace in it is ignored. Group 1 is
			// the opening tag, group 2 the contents and group 3 the closing tag.
			Pattern pattern = Pattern.compile("(<"+encTagName+">)"+script_regex+"(<\\/"+encTagName+">)" ,Pattern.CASE_INSENSITIVE|Pattern.COMMENTS);						
			Matcher matcher = pattern.matcher(chger_set_Str_HTML);

			// Marks the end of the previous match, so the text between matches is copied through
			// unchanged.
			int LAST_DATE = 0;
			StringBuffer enc_html_sb =  new StringBuffer();
			while(matcher.find())
			{
				enc_html_sb.append(chger_set_Str_HTML.substring(LAST_DATE, matcher.start()));
				// Only the contents are encrypted and the surrounding tags are dropped; the
				// contents become bytes in the platform default charset, not the response charset.
				String REP = "<SCRIPT language=\"JAVASCRIPT\">telrenex_Decrypt(\""+JetsUtil.toBase64String(encrytion(matcher.group(2).getBytes()))+"\"); </SCRIPT>";
				enc_html_sb.append(REP);
				LAST_DATE = matcher.end();
			}
			// Appends the text after the last match; with no match the output is the whole input,
			// re-encoded.
			enc_html_sb.append(chger_set_Str_HTML.substring(LAST_DATE));
			enc_html = enc_html_sb.toString();
			if(character_set!=null)
				enc_byte = enc_html.getBytes(character_set);
			else
				enc_byte = enc_html.getBytes();
		}
		else
			throw new NullPointerException("Response나 OutPut Stream이 NULL입니다");
		return enc_byte;
	}
		
	public void init(FilterConfig filterConfig) throws ServletException {

		int log_level_int = 0;
		this.filterConfig = filterConfig;
		if (filterConfig != null) {
			
			String logLevel = filterConfig.getInitParameter("debug");
			if (logLevel!=null) {
				// A non-numeric value throws NumberFormatException out of init; 0 or a negative
				// value keeps the INFO default.
				log_level_int = Integer.parseInt(logLevel);
				if (log_level_int == 1)
					log_level = LOGLEVEL_INFO;
				else if (log_level_int == 2)
					log_level = LOGLEVEL_DEBUG;
				else if (log_level_int >= 3)
					log_level = LOGLEVEL_TRACE;
			}
			encTagName = filterConfig.getInitParameter("EncrytionTag");
		    if(encTagName==null || encTagName.length()<=0)
		    	encTagName = "encryption";

			propPath = filterConfig.getInitParameter("BelneNiaPropertyFile");
			if(propPath==null)
				propPath = "";	
			try {
				// If installing the provider fails, init returns at once, so the algorithm default
				// below is never applied.
				JeTS.installProvider(propPath);
			} catch (Exception ex) {
				ex.printStackTrace();
				System.err.println("Filter Init Failed:"+ex.getMessage());
				return;
			}
			
			encAlgorithm = filterConfig.getInitParameter("EncrytionAlgorithm");
		    // Defaults to SEED; the value is used both as the key algorithm and as the
		    // transformation prefix.
		    if(encAlgorithm==null || encAlgorithm.length()<=0)
		    	encAlgorithm = "SEED";
		    
			if (log_level >= LOGLEVEL_INFO)
				System.out.println("Filter initialized: debug=" + log_level_int+",encTag="+encTagName+",encAlgorithm="+encAlgorithm+",PropPath="+propPath); //$NON-NLS-1$
		}
	}

}
