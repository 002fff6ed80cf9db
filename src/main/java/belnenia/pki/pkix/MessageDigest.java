/*
 * Wraps a JeTS-provider digest that hashes either bytes passed in, or the whole content of a file
 * stream when built with a FileInputStream; the stream flag picks the mode. In stream mode the
 * stream is read to its end, so it can be digested only once.
 */
package belnenia.pki.pkix;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

public class MessageDigest {
	
    public java.security.MessageDigest md;
    
    public BufferedInputStream in;
    public DigestInputStream dis;
	public boolean stream;
	
	public MessageDigest(String algorithm)
		throws NoSuchProviderException, NoSuchAlgorithmException {
		
		this.md = java.security.MessageDigest.getInstance(algorithm, "JeTS");
		this.stream = false;
	}
	
	public MessageDigest(String algorithm, FileInputStream fis)
		throws NoSuchProviderException, NoSuchAlgorithmException {
		
		this.md = java.security.MessageDigest.getInstance(algorithm, "JeTS");
		this.in = new BufferedInputStream(fis);
		this.dis = new DigestInputStream(in, this.md);		
		this.stream = true;		
	}
	
	/**
	 * Compares by reference, then length, then byte by byte. Two nulls give true, while a single
	 * null argument throws a NullPointerException.
	 */
	public static boolean isEqual(byte[] d1, byte[]d2) {
	    if (d1 == d2) 
	    		return true;
	    int n = d1.length;
	    if (n != d2.length)
	    		return false;
	    for (int i=0; i<n; i++) {
	    	    if ( d1[i] != d2[i])
	    	    		return false;
	    }
	    return true;
	}
	
	/**
	 * In stream mode this reads the buffered stream one byte at a time to its end before finishing
	 * the digest. A second call finds the stream exhausted and returns the digest of no input.
	 */
	public byte[] digest() 
		throws IOException {
		
		if (this.stream) {
			int b;
	    		while ((b=this.in.read()) != -1) {
	    			this.md.update((byte)b);
	    		}
		}
		return this.md.digest();
	}

	public byte[] digest(byte[] data) 
		throws IOException {
		
		if (this.stream) {
			// reading through the DigestInputStream feeds the digest; the argument is ignored
			byte[] buffer = new byte[10*1024];
			while (this.dis.read(buffer, 0, buffer.length) != -1);
			return this.md.digest();
		}
		return this.md.digest(data);
	}
	
	/**
	 * Clears only the digest state; the file stream is not rewound.
	 */
	public void reset() {
		this.md.reset();
	}
}
