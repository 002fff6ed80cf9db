/*
 * Copies native library files into the app's private files directory and loads a versioned library
 * file through SmartMedicJni. loadLibrary, or preloadLibrary when Constants.IS_PRELOAD is set,
 * holds the shared static lock while it runs this sequence: copy files from the directory given by
 * Util.getLibSourceDir, optionally check them with IntegrityChecker.verifyFiles, and load the file
 * whose name contains the current lib version. If that fails, it retries with forced re-copying.
 * As a last step it uses copyResource, which copies a bundled class-path resource, followed by
 * installLibs, which unpacks it with StreamCloser.extract. Versions come from a new updater on
 * each createUpdater call and are compared as integers against values read through Util.readValue.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.solrelia.smartmedic.core.Constants;
import com.solrelia.smartmedic.core.SmartMedicJni;
import com.solrelia.smartmedic.core.SmartMedicScannerImpl;
import com.solrelia.smartmedic.core.SmartMedicUpdaterImpl;
import com.solrelia.smartmedic.core.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Every field and method is static, so the flags and the lock are process-wide state shared by all
 * callers and all threads.
 */
public final class NativeLibLoader
{
  /**
   * When true, each extraction in loadLibrary and preloadLibrary is followed by
   * IntegrityChecker.verifyFiles. When false, the verification result stays true, so only
   * SmartMedicJni.loaded decides whether a retry happens.
   */
  public static boolean verifyEnabled = true;
  
  /**
   * Chooses between extractLibsFallback (true) and extractLibs (false) in loadLibrary. It is also
   * passed to every IntegrityChecker.verifyFiles call.
   */
  public static boolean useSystemLib = true;
  
  /**
   * Prepended to the name in copyResource to form the class-path resource path, which is resolved
   * against SmartMedicScannerImpl's class.
   */
  public static String resourcePrefix = "";
  
  /**
   * Appended to the files directory path to form the folder that copyResource writes into.
   */
  public static String libDirName = "";
  
  /**
   * Serializes loadLibrary and preloadLibrary so that two threads never extract, delete or load
   * the same files at the same time.
   */
  public static ReentrantLock lock = new ReentrantLock();
  
  public static String cachedVersion = "";
  
  /**
   * Writes the resource to filesDir + libDirName + name. The copy happens only when that file does
   * not exist yet, so an existing file is kept unchanged. The only effect callers can observe is
   * the file itself, because no result is returned and no exception is thrown.
   */
  public static void copyResource(Context paramContext, String paramString)
  {
    String str1 = paramContext.getFilesDir().getAbsolutePath() + libDirName;
    File localFile1 = new File(str1);
    if(!localFile1.exists()) {
      // Creates missing parent folders so that the FileOutputStream below can create the target
      // file.
      localFile1.mkdirs();
    }
    LogWriter.log(StringDecoder.decode(""), TextDecoder.decode("") + paramContext.getFilesDir().getAbsolutePath() + libDirName + StringDecoder.decode("") + localFile1.exists());
    
    File localFile2 = new File(str1 + paramString);
    LogWriter.log(TextDecoder.decode(""), StringDecoder.decode("") + localFile2.exists());
    LogWriter.log(TextDecoder.decode(""), StringDecoder.decode("") + resourcePrefix + paramString);
    if(!localFile2.exists())
    {
      InputStream localInputStream = SmartMedicScannerImpl.class.getResourceAsStream(resourcePrefix + paramString);
      // If the resource is not on the class path, the method returns without creating any file.
      // The final existence and size logs are skipped in that case.
      if(localInputStream == null)
      {
        Log.d(TextDecoder.decode(""), StringDecoder.decode(""));
        return;
      }
      FileOutputStream localFileOutputStream = null;
      try
      {
        localFileOutputStream = new FileOutputStream(localFile2);
        byte[] arrayOfByte = new byte[4096];
        // Copies in 4096-byte chunks. read returns -1 at the end of the stream, and the loop stops
        // on any count that is not positive.
        for(int i = localInputStream.read(arrayOfByte, 0, arrayOfByte.length); i > 0; i = localInputStream.read(arrayOfByte, 0, arrayOfByte.length)) {
          localFileOutputStream.write(arrayOfByte, 0, i);
        }
        localFileOutputStream.flush();
      }
      catch(Exception localException)
      {
        // Copy errors are logged and printed but not rethrown. Whatever part of the file was
        // already written stays on disk.
        LogWriter.log(TextDecoder.decode(""), StringDecoder.decode(""));
        localException.printStackTrace();
      }
      finally
      {
        try
        {
          // The input is closed here even when the output stream could not be opened, because the
          // resource stream was opened before the try.
          if(localInputStream != null) {
            localInputStream.close();
          }
          if(localFileOutputStream != null) {
            localFileOutputStream.close();
          }
        }
        catch(IOException localIOException)
        {
          localIOException.printStackTrace();
          LogWriter.log(TextDecoder.decode(""), StringDecoder.decode(""));
        }
      }
    }
    LogWriter.log(TextDecoder.decode(""), StringDecoder.decode("") + localFile2.exists());
    LogWriter.log(TextDecoder.decode(""), StringDecoder.decode("") + localFile2.length());
  }
  
  /**
   * Copies seven paired files from the lib source folder into the files directory. It then copies
   * the ABI-specific library to a file whose name contains the current lib version, and loads that
   * file if SmartMedicJni is not loaded yet. When paramBoolean is true, existing copies are
   * deleted first so every file is copied again.
   */
  public static void extractLibs(Context paramContext, boolean paramBoolean)
  {
    String str = "";
    // The ABI-dependent name part is added to the sixth entry of both arrays and to the source
    // library path. It stays empty unless Build.CPU_ABI contains the decoded marker.
    if(Build.CPU_ABI.contains(StringDecoder.decode(""))) {
      str = TextDecoder.decode("");
    }
    // arrayOfString1 holds source names relative to Util.getLibSourceDir. arrayOfString2 holds
    // destination names relative to the files directory. Entries are paired by index, so both
    // arrays must keep the same length and order.
    String[] arrayOfString1 = { StringDecoder.decode(""), TextDecoder.decode(""), StringDecoder.decode(""), TextDecoder.decode(""), StringDecoder.decode(""), TextDecoder.decode("") + str + StringDecoder.decode(""), TextDecoder.decode("") };
    String[] arrayOfString2 = { StringDecoder.decode(""), TextDecoder.decode(""), StringDecoder.decode(""), TextDecoder.decode(""), StringDecoder.decode(""), TextDecoder.decode("") + str + StringDecoder.decode(""), TextDecoder.decode("") };
    
    String str1 = paramContext.getFilesDir().getAbsolutePath() + "";
    // The version check runs only when the first destination file already exists, which means an
    // earlier copy took place.
    if(new File(str1 + arrayOfString2[0]).exists())
    {
      LogWriter.log(StringDecoder.decode(""), TextDecoder.decode(""));
      String str2 = createUpdater(paramContext).getLibVersion();
      // Both version strings are stripped with the decoded pattern and then parsed. A non-numeric
      // result makes Integer.parseInt throw NumberFormatException, which is not caught in this
      // method.
      str2 = str2.replaceAll(StringDecoder.decode(""), "");
      File localObject1 = new File(Util.getLibSourceDir(paramContext) + TextDecoder.decode(""));
      if(localObject1.exists())
      {
        String str3 = Util.readValue(paramContext, Util.getLibSourceDir(paramContext) + StringDecoder.decode(""), TextDecoder.decode(""));
        str3 = str3.replaceAll(StringDecoder.decode(""), "");
        LogWriter.log(TextDecoder.decode(""), StringDecoder.decode("") + str3 + TextDecoder.decode("") + str2);
        // Example: a stored source version of 12 against an installed version of 11 gives 12 > 11,
        // so copying is forced. Equal or lower values keep the existing files.
        if(Integer.parseInt(str3) > Integer.parseInt(str2)) {
          paramBoolean = true;
        }
      }
    }
    File localObject1 = new File(paramContext.getFilesDir().getAbsolutePath());
    if(!localObject1.exists()) {
      localObject1.mkdirs();
    }
    // Set when any file is missing both at the destination and at the source. That triggers the
    // bundled-resource path near the end of the method.
    boolean localObject2 = false;
    for(int i = 0; i < arrayOfString1.length; i++)
    {
      File localFile1 = new File(Util.getLibSourceDir(paramContext) + arrayOfString1[i]);
      File localFile2 = new File(str1 + arrayOfString2[i]);
      if(paramBoolean) {
        // Deleting first makes the exists check below fail, so a forced run copies the file again.
        localFile2.delete();
      }
      // Three cases apply: destination missing and source present means copy; both missing sets
      // the fallback flag; destination present leaves the file as it is.
      if((!localFile2.exists()) && (localFile1.exists()))
      {
        FileInputStream localFileInputStream = null;
        FileOutputStream localFileOutputStream;
        try
        {
          localFileInputStream = new FileInputStream(localFile1);
          // Opened in append mode. The file was just checked as missing, so it normally starts
          // empty.
          localFileOutputStream = new FileOutputStream(localFile2, true);
        }
        catch(IOException localIOException1)
        {
          localFileOutputStream = null;
        }
        try
        {
          // copyStream closes both streams itself when it finishes without an exception.
          copyStream(localFileInputStream, localFileOutputStream);
        }
        catch(IOException localIOException2)
        {
          localIOException2.printStackTrace();
        }
        finally
        {
          StreamCloser.closeQuietly(localFileInputStream);
          StreamCloser.closeQuietly(localFileOutputStream);
        }
      }
      else if((!localFile2.exists() && (!localFile1.exists())))
      {
        localObject2 = true;
      }
    }
    File localLibSource = new File(Util.getLibSourceDir(paramContext) + StringDecoder.decode("") + str + TextDecoder.decode(""));
    // The destination name contains the lib version from a fresh updater, so each version gets its
    // own file and older versions are not overwritten.
    File localFile3 = new File(str1 + StringDecoder.decode("") + createUpdater(paramContext).getLibVersion() + TextDecoder.decode(""));
    if(paramBoolean) {
      localFile3.delete();
    }
    if((!localFile3.exists()) && (localLibSource.exists()))
    {
      FileInputStream localFileInputStream = null;
      FileOutputStream localFileOutputStream;
      try
      {
        localFileInputStream = new FileInputStream(localLibSource);
        // Opened in overwrite mode, unlike the append mode used in the loop above.
        localFileOutputStream = new FileOutputStream(localFile3, false);
      }
      catch(IOException localIOException1)
      {
        localFileOutputStream = null;
      }
      try
      {
        copyStream(localFileInputStream, localFileOutputStream);
      }
      catch(IOException localIOException3)
      {
        localIOException3.printStackTrace();
      }
      finally
      {
        StreamCloser.closeQuietly(localFileInputStream);
        StreamCloser.closeQuietly(localFileOutputStream);
      }
    }
    else if((!localFile3.exists()) && (!localLibSource.exists()))
    {
      localObject2 = true;
    }
    if(localObject2)
    {
      // A file missing from both places falls back to the bundled copy. copyResource places the
      // archive and installLibs unpacks it and copies the versioned library.
      copyResource(paramContext, StringDecoder.decode(""));
      installLibs(paramContext);
    }
    // Loading is skipped when SmartMedicJni already reports loaded, so a repeated call does not
    // load the file twice.
    if((!SmartMedicJni.loaded) && (localFile3.exists())) {
      SmartMedicJni.loadLibrary(localFile3.getAbsolutePath());
    }
  }
  
  /**
   * Copies in 40960-byte chunks until read returns -1, then flushes and closes the output and then
   * the input. If an IOException occurs, it propagates before anything is closed, so callers close
   * the streams again in their finally blocks.
   */
  public static void copyStream(InputStream paramInputStream, OutputStream paramOutputStream)
    throws IOException
  {
    byte[] arrayOfByte = new byte[40960];
    for(;;)
    {
      int i = paramInputStream.read(arrayOfByte);
      if(i == -1) {
        break;
      }
      paramOutputStream.write(arrayOfByte, 0, i);
    }
    paramOutputStream.flush();
    paramOutputStream.close();
    paramInputStream.close();
  }
  
  /**
   * Replaces the destination with a copy of the source file. The source file stays in place.
   * Errors are printed and not thrown.
   */
  public static void moveFile(String paramString1, String paramString2)
  {
    File localFile1 = new File(paramString1);
    File localFile2 = new File(paramString2);
    FileInputStream localFileInputStream = null;
    FileOutputStream localFileOutputStream = null;
    try
    {
      localFile2.delete();
      localFileInputStream = new FileInputStream(localFile1);
      localFileOutputStream = new FileOutputStream(localFile2, false);
      copyStream(localFileInputStream, localFileOutputStream);
    }
    catch(IOException localIOException)
    {
      localIOException.printStackTrace();
    }
    finally
    {
      StreamCloser.closeQuietly(localFileInputStream);
      StreamCloser.closeQuietly(localFileOutputStream);
    }
  }
  
  /**
   * Returns true when either of two marker files in the files directory is missing. It also
   * returns true when a stored version exceeds the updater's matching version. Example: stored
   * values 5 and 7 against updater values 5 and 6 give 7 > 6, so the result is true. Equal values
   * give false.
   */
  public static boolean needsUpdate(Context paramContext)
  {
    // The bundled resource is copied first; because copyResource copies only when the target is
    // missing, repeated calls cost only an existence check.
    copyResource(paramContext, TextDecoder.decode(""));
    String str = paramContext.getFilesDir().getAbsolutePath() + "";
    Object localObject1 = new File(str + StringDecoder.decode(""));
    if(((File)localObject1).exists()) {
      LogWriter.log(TextDecoder.decode(""), StringDecoder.decode(""));
    } else {
      // The first missing marker returns true at once, so no version is read or parsed.
      return true;
    }
    localObject1 = new File(str + TextDecoder.decode(""));
    if(!((File)localObject1).exists()) {
      return true;
    }
    String str1 = createUpdater(paramContext).getLibVersion();
    str1 = str1.replaceAll(StringDecoder.decode(""), "");
    String str2 = createUpdater(paramContext).getSecondaryVersion();
    str2 = str2.replaceAll(TextDecoder.decode(""), "");
    // Both stored values are read from the same file under different decoded keys. Parsing them
    // can throw NumberFormatException, which propagates to preloadLibrary.
    String str3 = Util.readValue(paramContext, str + StringDecoder.decode(""), TextDecoder.decode(""));
    String str4 = Util.readValue(paramContext, str + StringDecoder.decode(""), TextDecoder.decode(""));
    str3 = str3.replaceAll(StringDecoder.decode(""), "");
    str4 = str4.replaceAll(TextDecoder.decode(""), "");
    LogWriter.log(StringDecoder.decode(""), TextDecoder.decode("") + str3 + StringDecoder.decode("") + str1);
    LogWriter.log(TextDecoder.decode(""), StringDecoder.decode("") + str4 + TextDecoder.decode("") + str2);
    if(Integer.parseInt(str3) > Integer.parseInt(str1)) {
      return true;
    }
    if(Integer.parseInt(str4) > Integer.parseInt(str2)) {
      return true;
    }
    return false;
  }
  
  /**
   * Follows the same flow as extractLibs, with three differences. A null lib version from the
   * updater forces re-copying instead of being parsed. Streams are closed with explicit try
   * blocks. The versioned file is loaded whenever it exists, without checking
   * SmartMedicJni.loaded.
   */
  public static void extractLibsFallback(Context paramContext, boolean paramBoolean)
  {
    String str1 = "";
    if(Build.CPU_ABI.contains(TextDecoder.decode(""))) {
      str1 = StringDecoder.decode("");
    }
    String[] arrayOfString1 = { TextDecoder.decode(""), StringDecoder.decode(""), TextDecoder.decode(""), StringDecoder.decode(""), TextDecoder.decode(""), StringDecoder.decode("") + str1 + TextDecoder.decode(""), StringDecoder.decode("") };
    String[] arrayOfString2 = { TextDecoder.decode(""), StringDecoder.decode(""), TextDecoder.decode(""), StringDecoder.decode(""), TextDecoder.decode(""), StringDecoder.decode("") + str1 + TextDecoder.decode(""), StringDecoder.decode("") };
    
    String str2 = paramContext.getFilesDir().getAbsolutePath() + "";
    File localObject1 = new File(str2 + arrayOfString2[0]);
    if(localObject1.exists())
    {
      LogWriter.log(TextDecoder.decode(""), StringDecoder.decode(""));
      localObject1 = new File(Util.getLibSourceDir(paramContext) + TextDecoder.decode(""));
      if(localObject1.exists())
      {
        // Here the lib version is requested only after the source marker file is found to exist,
        // unlike in extractLibs.
        String str3 = createUpdater(paramContext).getLibVersion();
        if(str3 != null)
        {
          str3 = str3.replaceAll(StringDecoder.decode(""), "");
          String str4 = Util.readValue(paramContext, Util.getLibSourceDir(paramContext) + TextDecoder.decode(""), StringDecoder.decode(""));
          str4 = str4.replaceAll(TextDecoder.decode(""), "");
          LogWriter.log(StringDecoder.decode(""), TextDecoder.decode("") + str4 + StringDecoder.decode("") + str3);
          if(Integer.parseInt(str4) > Integer.parseInt(str3)) {
            paramBoolean = true;
          }
        }
        else
        {
          // No version is available to compare, so every destination file is deleted and copied
          // again.
          paramBoolean = true;
        }
      }
    }
    localObject1 = new File(paramContext.getFilesDir().getAbsolutePath());
    if(!localObject1.exists()) {
      localObject1.mkdirs();
    }
    boolean localObject2 = false;
    for(int i = 0; i < arrayOfString1.length; i++)
    {
      File localFile1 = new File(Util.getLibSourceDir(paramContext) + arrayOfString1[i]);
      File localFile2 = new File(str2 + arrayOfString2[i]);
      if(paramBoolean) {
        localFile2.delete();
      }
      if((!localFile2.exists()) && (localFile1.exists()))
      {
        FileInputStream localFileInputStream = null;
        FileOutputStream localFileOutputStream;
        try
        {
          localFileInputStream = new FileInputStream(localFile1);
          localFileOutputStream = new FileOutputStream(localFile2, true);
        }
        catch(IOException localIOException1)
        {
          localFileOutputStream = null;
        }
        try
        {
          copyStream(localFileInputStream, localFileOutputStream);
        }
        catch(IOException localIOException2)
        {
          localIOException2.printStackTrace();
        }
        finally
        {
          // Each stream is closed in its own try, so a failure while closing the input does not
          // stop the output from being closed.
          if(localFileInputStream != null) {
            try
            {
              localFileInputStream.close();
            }
            catch(IOException localIOException4)
            {
              localIOException4.printStackTrace();
            }
          }
          if(localFileOutputStream != null) {
            try
            {
              localFileOutputStream.close();
            }
            catch(IOException localIOException5)
            {
              localIOException5.printStackTrace();
            }
          }
        }
      }
      else if((!localFile2.exists() && (!localFile1.exists())))
      {
        localObject2 = true;
      }
    }
    File localLibSource = new File(Util.getLibSourceDir(paramContext) + TextDecoder.decode("") + str1 + StringDecoder.decode(""));
    File localFile3 = new File(str2 + TextDecoder.decode("") + createUpdater(paramContext).getLibVersion() + StringDecoder.decode(""));
    // Logs the versioned path and whether that file exists before any forced deletion.
    LogWriter.log(TextDecoder.decode(""), str2 + StringDecoder.decode("") + createUpdater(paramContext).getLibVersion() + TextDecoder.decode("") + localFile3.exists());
    if(paramBoolean) {
      localFile3.delete();
    }
    if((!localFile3.exists()) && (localLibSource.exists()))
    {
      FileInputStream localFileInputStream = null;
      FileOutputStream localFileOutputStream;
      try
      {
        localFileInputStream = new FileInputStream(localLibSource);
        localFileOutputStream = new FileOutputStream(localFile3, false);
      }
      catch(IOException localIOException1)
      {
        localFileOutputStream = null;
      }
      try
      {
        copyStream(localFileInputStream, localFileOutputStream);
      }
      catch(IOException localIOException3)
      {
        localIOException3.printStackTrace();
      }
      finally
      {
        StreamCloser.closeQuietly(localFileInputStream);
        StreamCloser.closeQuietly(localFileOutputStream);
      }
    }
    else if((!localFile3.exists()) && (!localLibSource.exists()))
    {
      localObject2 = true;
    }
    if(localObject2)
    {
      copyResource(paramContext, StringDecoder.decode(""));
      installLibs(paramContext);
    }
    // This load does not consult SmartMedicJni.loaded.
    if(localFile3.exists()) {
      SmartMedicJni.loadLibrary(localFile3.getAbsolutePath());
    }
  }
  
  /**
   * If isDebuggable returns true, the answer is whether a decoded file exists in the lib source
   * folder. Otherwise the answer depends only on whether the lowercased Build.CPU_ABI contains the
   * decoded marker, and no file is checked.
   */
  public static boolean isLibPresent(Context paramContext)
  {
    if(isDebuggable(paramContext))
    {
      File localFile = new File(Util.getLibSourceDir(paramContext) + TextDecoder.decode(""));
      return localFile.exists();
    }
    String str = Build.CPU_ABI.toLowerCase();
    return str.contains(StringDecoder.decode(""));
  }
  
  /**
   * Builds a new updater on every call. Nothing is cached, so each getLibVersion call in this
   * class uses a fresh SmartMedicUpdaterImpl.
   */
  public static ScanUpdater createUpdater(Context paramContext)
  {
    return new SmartMedicUpdaterImpl(paramContext);
  }
  
  /**
   * Unpacks a decoded archive in the files directory into that directory and deletes the archive.
   * It then copies the ABI-specific library to the versioned file name. On some devices it also
   * copies another variant to a second decoded name.
   */
  public static void installLibs(Context paramContext)
  {
    String str1 = paramContext.getFilesDir().getAbsolutePath() + "";
    File localFile1 = null;
    String str2 = "";
    if(Build.CPU_ABI.contains(StringDecoder.decode(""))) {
      str2 = TextDecoder.decode("");
    }
    // A true isLibPresent result overrides the ABI-based choice made just above.
    if(isLibPresent(paramContext)) {
      str2 = StringDecoder.decode("");
    }
    localFile1 = new File(str1 + TextDecoder.decode(""));
    LogWriter.log(StringDecoder.decode(""), TextDecoder.decode("") + str1 + StringDecoder.decode(""));
    LogWriter.log(TextDecoder.decode(""), StringDecoder.decode("") + localFile1.exists());
    File localFile2 = new File(paramContext.getFilesDir().getAbsolutePath());
    FileInputStream localFileInputStream = null;
    StreamCloser localStreamCloser = new StreamCloser();
    try
    {
      localFileInputStream = new FileInputStream(localFile1);
      localStreamCloser.extract(new FileInputStream(localFile1), localFile2);
    }
    catch(FileNotFoundException localFileNotFoundException)
    {
      localFileNotFoundException.printStackTrace();
    }
    catch(IOException localIOException2)
    {
      localIOException2.printStackTrace();
    }
    finally
    {
      Util.closeQuietly(localFileInputStream);
    }
    // The archive is deleted whether or not extraction succeeded.
    localFile1.delete();
    
    createUpdater(paramContext).getLibVersion();
    
    File localFile3 = new File(str1 + TextDecoder.decode("") + str2 + StringDecoder.decode(""));
    File localFile4 = new File(str1 + TextDecoder.decode("") + createUpdater(paramContext).getLibVersion() + StringDecoder.decode(""));
    // Any existing versioned file is deleted first, so the copy below always writes fresh
    // contents.
    if(localFile4.exists()) {
      localFile4.delete();
    }
    if((!localFile4.exists()) && (localFile3.exists()))
    {
      FileInputStream localFileInputStream1 = null;
      FileOutputStream localFileOutputStream;
      try
      {
        localFileInputStream1 = new FileInputStream(localFile3);
        localFileOutputStream = new FileOutputStream(localFile4, false);
      }
      catch(IOException localIOException1)
      {
        localFileOutputStream = null;
      }
      try
      {
        copyStream(localFileInputStream1, localFileOutputStream);
      }
      catch(IOException localIOException3)
      {
        localIOException3.printStackTrace();
      }
      finally
      {
        StreamCloser.closeQuietly(localFileInputStream1);
        StreamCloser.closeQuietly(localFileOutputStream);
      }
      LogWriter.log(TextDecoder.decode(""), StringDecoder.decode("") + str1 + TextDecoder.decode("") + str2 + StringDecoder.decode("") + localFile3.exists());
    }
    LogWriter.log(TextDecoder.decode(""), StringDecoder.decode("") + localFile4.exists());
    File localFile5 = new File(str1 + TextDecoder.decode("") + str2 + StringDecoder.decode(""));
    // The second copy runs only when Build.CPU_ABI lacks the decoded marker and isLibPresent is
    // true. Its target file is deleted before copying, just as above.
    if((!Build.CPU_ABI.contains(TextDecoder.decode(""))) && 
      (isLibPresent(paramContext)))
    {
      File localFile6 = new File(str1 + StringDecoder.decode(""));
      LogWriter.log(TextDecoder.decode(""), StringDecoder.decode("") + str1 + TextDecoder.decode("") + localFile6.exists());
      if(localFile6.exists()) {
        localFile6.delete();
      }
      LogWriter.log(StringDecoder.decode(""), TextDecoder.decode("") + str1 + StringDecoder.decode("") + localFile6.exists());
      LogWriter.log(TextDecoder.decode(""), StringDecoder.decode("") + str1 + TextDecoder.decode("") + localFile5.exists());
      if((!localFile6.exists()) && (localFile5.exists()))
      {
        FileInputStream localFileInputStream2 = null;
        FileOutputStream localFileOutputStream;
        try
        {
          localFileInputStream2 = new FileInputStream(localFile5);
          localFileOutputStream = new FileOutputStream(localFile6, false);
        }
        catch(IOException localIOException1)
        {
          localFileOutputStream = null;
        }
        try
        {
          copyStream(localFileInputStream2, localFileOutputStream);
        }
        catch(IOException localIOException4)
        {
          localIOException4.printStackTrace();
        }
        finally
        {
          StreamCloser.closeQuietly(localFileInputStream2);
          StreamCloser.closeQuietly(localFileOutputStream);
        }
        if(Constants.debug) {
          Log.d(StringDecoder.decode(""), TextDecoder.decode("") + str1 + StringDecoder.decode("") + createUpdater(paramContext).getLibVersion() + TextDecoder.decode("") + localFile6.exists());
        }
      }
      LogWriter.log(StringDecoder.decode(""), TextDecoder.decode("") + localFile6.exists());
    }
  }
  
  /**
   * Returns true when the flag is set, and also when the package lookup throws. A failed lookup
   * therefore sends isLibPresent to its file-check branch.
   */
  public static boolean isDebuggable(Context paramContext)
  {
    try
    {
      // 0x10000000 is ApplicationInfo.FLAG_EXTRACT_NATIVE_LIBS
      if((0x10000000 & paramContext.getPackageManager().getPackageInfo(paramContext.getPackageName(), 0).applicationInfo.flags) != 0)
      {
        LogWriter.log(TextDecoder.decode(""), StringDecoder.decode(""));
        return true;
      }
      LogWriter.log(TextDecoder.decode(""), StringDecoder.decode(""));
      return false;
    }
    catch(Exception localException)
    {
      localException.printStackTrace();
    }
    return true;
  }
  
  /**
   * Does the same unpacking as the first half of installLibs. A decoded archive is extracted into
   * the files directory and deleted whether extraction worked or not. Two resulting files are then
   * checked and only logged, and nothing is copied.
   */
  public static void cleanupFiles(Context paramContext)
  {
    String str1 = paramContext.getFilesDir().getAbsolutePath() + "";
    File localFile1 = new File(str1 + StringDecoder.decode(""));
    LogWriter.log(TextDecoder.decode(""), StringDecoder.decode("") + str1 + TextDecoder.decode(""));
    
    LogWriter.log(StringDecoder.decode(""), TextDecoder.decode("") + localFile1.exists());
    File localFile2 = new File(paramContext.getFilesDir().getAbsolutePath());
    FileInputStream localFileInputStream = null;
    StreamCloser localStreamCloser = new StreamCloser();
    try
    {
      localFileInputStream = new FileInputStream(localFile1);
      localStreamCloser.extract(new FileInputStream(localFile1), localFile2);
    }
    catch(FileNotFoundException localFileNotFoundException)
    {
      localFileNotFoundException.printStackTrace();
    }
    catch(IOException localIOException2)
    {
      localIOException2.printStackTrace();
    }
    finally
    {
      Util.closeQuietly(localFileInputStream);
    }
    localFile1.delete();
    
    File localFile3 = new File(str1 + StringDecoder.decode(""));
    File localFile4 = new File(str1 + TextDecoder.decode(""));
    LogWriter.log(StringDecoder.decode(""), TextDecoder.decode("") + localFile3.exists());
    LogWriter.log(TextDecoder.decode(""), StringDecoder.decode("") + localFile4.exists());
  }
  
  /**
   * Makes up to three attempts. The first copies without forcing, verifies and loads the versioned
   * file. The second forces re-copying. The third installs from the bundled resource. An exception
   * is thrown only when verification fails after the third attempt.
   */
  public static void loadLibrary(Context paramContext)
    throws Exception
  {
    if(Constants.IS_PRELOAD)
    {
      preloadLibrary(paramContext);
      return;
    }
    try
    {
      // The lock is taken once inside the try. Each exit path releases it behind an
      // isHeldByCurrentThread check, so it is never unlocked twice.
      lock.lock();
      
      boolean bool = useSystemLib;
      if(Constants.debug) {
        Log.d(TextDecoder.decode(""), StringDecoder.decode("") + bool);
      }
      if(bool) {
        extractLibsFallback(paramContext, false);
      } else {
        extractLibs(paramContext, false);
      }
      // Reset to true so that, when verifyEnabled is false, the retry depends only on
      // SmartMedicJni.loaded.
      bool = true;
      if(verifyEnabled)
      {
        if(Constants.debug) {
          Log.d(TextDecoder.decode(""), StringDecoder.decode(""));
        }
        String str2 = createUpdater(paramContext).getLibVersion();
        bool = IntegrityChecker.verifyFiles(paramContext, str2, useSystemLib);
        if(Constants.debug) {
          Log.d(TextDecoder.decode(""), StringDecoder.decode(""));
        }
      }
      Object localObject;
      if(bool)
      {
        localObject = new File(paramContext.getFilesDir().getAbsolutePath() + TextDecoder.decode("") + createUpdater(paramContext).getLibVersion() + StringDecoder.decode(""));
        if(((File)localObject).exists()) {
          SmartMedicJni.loadLibrary(((File)localObject).getAbsolutePath());
        }
      }
      // Example: verification passes but the versioned file is missing, so nothing is loaded,
      // loaded stays false and the forced re-copy runs.
      if(!bool || !SmartMedicJni.loaded)
      {
        if(Constants.debug) {
          Log.d(TextDecoder.decode(""), StringDecoder.decode(""));
        }
        if(useSystemLib) {
          extractLibsFallback(paramContext, true);
        } else {
          extractLibs(paramContext, true);
        }
        if(verifyEnabled)
        {
          String str3 = createUpdater(paramContext).getLibVersion();
          bool = IntegrityChecker.verifyFiles(paramContext, str3, useSystemLib);
        }
        if(bool)
        {
          localObject = new File(paramContext.getFilesDir().getAbsolutePath() + TextDecoder.decode("") + createUpdater(paramContext).getLibVersion() + StringDecoder.decode(""));
          if(((File)localObject).exists()) {
            SmartMedicJni.loadLibrary(((File)localObject).getAbsolutePath());
          }
        }
        if(!bool || !SmartMedicJni.loaded)
        {
          if(Constants.debug) {
            Log.d(TextDecoder.decode(""), StringDecoder.decode(""));
          }
          copyResource(paramContext, TextDecoder.decode(""));
          installLibs(paramContext);
          if(verifyEnabled) {
            bool = IntegrityChecker.verifyFiles(paramContext, createUpdater(paramContext).getLibVersion(), useSystemLib);
          }
          if(!bool)
          {
            // Even when verification fails, the versioned file is loaded if it exists, and only
            // then is the exception thrown.
            localObject = new File(paramContext.getFilesDir().getAbsolutePath() + StringDecoder.decode("") + createUpdater(paramContext).getLibVersion() + TextDecoder.decode(""));
            if(((File)localObject).exists()) {
              SmartMedicJni.loadLibrary(((File)localObject).getAbsolutePath());
            }
            if(lock.isHeldByCurrentThread()) {
              lock.unlock();
            }
            // This throw is caught by the catch below, which prints it and rethrows it. The lock
            // was already released, so the isHeldByCurrentThread check there prevents the
            // IllegalMonitorStateException that ReentrantLock.unlock would raise.
            throw new Exception(StringDecoder.decode(""));
          }
          localObject = new File(paramContext.getFilesDir().getAbsolutePath() + StringDecoder.decode("") + createUpdater(paramContext).getLibVersion() + TextDecoder.decode(""));
          if(((File)localObject).exists()) {
            SmartMedicJni.loadLibrary(((File)localObject).getAbsolutePath());
          }
        }
      }
      if(Constants.debug) {
        Log.d(TextDecoder.decode(""), StringDecoder.decode(""));
      }
    }
    catch(Exception localException3)
    {
      if(lock.isHeldByCurrentThread()) {
        lock.unlock();
      }
      localException3.printStackTrace();
      
      throw localException3;
    }
    if(lock.isHeldByCurrentThread()) {
      lock.unlock();
    }
  }
  

  /**
   * Uses needsUpdate instead of the extract methods. It installs the bundled resource when an
   * update is needed, verifies, and loads the versioned file. On failure it retries once from the
   * bundled resource. After success it loads one more library by an ABI-dependent name.
   */
  public static void preloadLibrary(Context paramContext)
    throws Exception
  {
    boolean bool = true;
    
    // Acquired before the try, then released either in the catch or at the end of the method.
    lock.lock();
    try
    {
      LogWriter.log(StringDecoder.decode(""), TextDecoder.decode("") + useSystemLib);
      
      boolean needsUpdate = needsUpdate(paramContext);
      LogWriter.log(StringDecoder.decode(""), TextDecoder.decode("") + needsUpdate);
      if(needsUpdate)
      {
        copyResource(paramContext, StringDecoder.decode(""));
        installLibs(paramContext);
      }
      if(verifyEnabled)
      {
        LogWriter.log(TextDecoder.decode(""), StringDecoder.decode(""));
        bool = IntegrityChecker.verifyFiles(paramContext, createUpdater(paramContext).getLibVersion(), useSystemLib);
        LogWriter.log(TextDecoder.decode(""), StringDecoder.decode(""));
      }
      // Unlike loadLibrary, this path puts File.separator between the files directory and the
      // decoded name.
      Object localObject = new File(paramContext.getFilesDir().getAbsolutePath() + File.separator + TextDecoder.decode("") + createUpdater(paramContext).getLibVersion() + StringDecoder.decode(""));
      if(((File)localObject).exists()) {
        SmartMedicJni.loadLibrary(((File)localObject).getAbsolutePath());
      }
      if(!bool || !SmartMedicJni.loaded)
      {
        if(Constants.debug) {
          Log.d(TextDecoder.decode(""), StringDecoder.decode(""));
        }
        copyResource(paramContext, TextDecoder.decode(""));
        installLibs(paramContext);
        
        if(verifyEnabled) {
          bool = IntegrityChecker.verifyFiles(paramContext, createUpdater(paramContext).getLibVersion(), useSystemLib);
        }
        // Only a failed verification throws here. If verification passes while
        // SmartMedicJni.loaded is still false, execution continues to the final load below.
        if(!bool)
        {
          if(lock.isHeldByCurrentThread()) {
            lock.unlock();
          }
          throw new Exception(StringDecoder.decode(""));
        }
      }
      if(Constants.debug) {
        Log.d(TextDecoder.decode(""), StringDecoder.decode(""));
      }
    }
    catch(Exception localException)
    {
      if(lock.isHeldByCurrentThread()) {
        lock.unlock();
      }
      localException.printStackTrace();
      
      throw localException;
    }
    String str2 = "";
    if(Build.CPU_ABI.contains(TextDecoder.decode(""))) {
      str2 = StringDecoder.decode("");
    }
    // Runs only after the try finishes without an exception. The name is built from decoded parts
    // with the ABI-dependent part in the middle.
    SmartMedicJni.loadLibrary(TextDecoder.decode("") + str2 + StringDecoder.decode(""));
    if(lock.isHeldByCurrentThread()) {
      lock.unlock();
    }
  }
}
