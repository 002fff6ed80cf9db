/*
 * Computes a text form of the digest of the installed package file, and works out the native
 * library directory. getAppHash looks up the package's sourceDir and passes it to the path
 * overload of getHash. That overload opens a stream and hands it to the stream overload, which
 * reads it in 32K blocks into a MessageDigest and formats each digest byte. xorDecode turns the
 * class's encoded literals into the format, path and message strings used here.
 */
package net.melvivio.ap;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppCommonUtils {

	private static int BUFFER_SIZE = 0x8000; // 32K
    
	// Decodes from the last character backwards, alternating between two XOR keys
	public static String xorDecode(String encodeStr)
	{
		int length = encodeStr.length();
		char[] decodeStr = new char[length];
		
		// Output length equals input length. Indices of the same parity as the last one use 0x4e,
		// the others use 0x4a; for length 4, index 3 uses 0x4e, index 2 uses 0x4a, index 1 uses
		// 0x4e and index 0 uses 0x4a.
		for(int i = length - 1; i >= 0; i -= 2)
		{
			decodeStr[i] = (char) (encodeStr.charAt(i) ^ 0x4e);
			// Handles odd lengths: once index 0 has been decoded there is no earlier character to
			// pair with.
			if(i - 1 < 0)
			{
				break;
			}
			decodeStr[i - 1] = (char) (encodeStr.charAt(i - 1) ^ 0x4a);
		}
		
		return new String(decodeStr);
	}
	
	
    /**
     * Hashes the package file at sourceDir with the named algorithm. A package-lookup failure is
     * printed and rethrown unchanged.
     */
    public static String getAppHash(Context context, String sAlgorithm) throws FileNotFoundException, PackageManager.NameNotFoundException, NoSuchAlgorithmException 
    {
        
        PackageManager manager  		= context.getPackageManager();
        String packageName      		= context.getPackageName();
        PackageInfo packageInfo 		= null; 
        
        String result = "";
        try{
            packageInfo = manager.getPackageInfo(packageName, 0);
            
        }catch(PackageManager.NameNotFoundException nnfe){
            nnfe.printStackTrace();
            throw nnfe;
        }

            result = AppCommonUtils.getHash(packageInfo.applicationInfo.sourceDir, sAlgorithm);

        return result;
    }
    
    /**
     * InputStream 객체에 대한 해시값 계산
     */
    public static String getHash(InputStream input, String sAlgorithm) throws NoSuchAlgorithmException {
        StringBuffer sb = new StringBuffer();
        byte[] buffer = new byte[BUFFER_SIZE];

        try {
            MessageDigest md = MessageDigest.getInstance(sAlgorithm);
            md.reset();

            // The loop ends when read reports end of stream with -1.
            for ( int read = 0; (read = input.read(buffer, 0, BUFFER_SIZE)) > 0;) {
                md.update(buffer, 0, read);
            }

            byte[] hash = md.digest();

           for (int i=0; i<hash.length; i++)
            sb.append(String.format(xorDecode(""), hash[i]));

        } catch(NoSuchAlgorithmException e) {
            throw e;

        } catch(Exception e) {
            e.printStackTrace();
        
        }
        return sb.toString(); 
    }
    
    /**
     * 파일의 해시값 계산
     * 
     * @param path 계산하고자 하는 파일의 경로
     * @return 파일의 해시값
     */
    public static String getHash(String path, String sAlgorithm) throws FileNotFoundException, NoSuchAlgorithmException  {
        
        FileInputStream input = null;
        // Checked first so that a missing path surfaces as FileNotFoundException carrying the
        // path.
        if(!new File(path).exists()) throw new FileNotFoundException(String.format(path));
        try {
            input = new FileInputStream(path);
            return getHash(input, sAlgorithm);
        } catch(NoSuchAlgorithmException e) {
            throw e;
        
        } catch(Exception e) {
            e.printStackTrace();
        
        } finally {
            try {
                if(input != null) input.close();
            } catch(IOException ioe) {}
        }
        
        // Reached when opening the file fails after the existence check; the stream overload
        // handles its own errors except an unknown algorithm.
        return null;
    }
    
    /**
     * On API level 9 and above, appends a decoded suffix to the package's nativeLibraryDir. On
     * older levels it builds the path from decoded pieces around the package name. If package info
     * cannot be obtained, the process exits with status 1.
     */
    public static String getLibraryPath(Context context)
    {
        String lib_path = null;
        
        // API level 9 (Android 2.3) or later
        if(Build.VERSION.SDK_INT > 8)
        {
            PackageInfo packageInfo = null;
            
            PackageManager manager  		= context.getPackageManager();
            String packageName      		= context.getPackageName();
                        
            // get package information
            try {
                packageInfo = manager.getPackageInfo(packageName, 0);
                if (packageInfo == null)
                {
                    System.err.println(xorDecode(""));
                    System.exit(1);
                }
            } catch (PackageManager.NameNotFoundException nnfe) {
                System.err.println(xorDecode(""));
                System.err.println(xorDecode("")+ nnfe.toString());
                System.exit(1);
            }
            
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            lib_path = appInfo.nativeLibraryDir+xorDecode("");
        }
        else
        {
        	lib_path = xorDecode("") + context.getPackageName() + xorDecode("");
        }
        
        return lib_path;
    }
	
	public static String getSystemPropertyAsString(String k)
	{
	    return "";
	}
}
