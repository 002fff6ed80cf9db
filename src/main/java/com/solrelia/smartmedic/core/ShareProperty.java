/*
 * Keeps key/value settings in a java.util.Properties file under the app's files directory. The
 * constructor loads the file, creating it empty if absent, while holding a static lock.
 * getInstance lazily builds one shared instance. setProperty updates memory and rewrites the whole
 * file under the same lock, while getProperty reads memory without locking. The properties, file
 * and stream fields are static, so every construction replaces the state seen by all instances.
 */
package com.solrelia.smartmedic.core;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.concurrent.locks.ReentrantLock;

public final class ShareProperty {
    public Context context;
    /**
     * Created in the static block at the end, this lock serializes loading and file rewrites
     * across all instances.
     */
    public static ReentrantLock lock;
    public static Properties properties;
    public static FileOutputStream outputStream;
    public String filePath;
    public static File file;
    public static FileInputStream inputStream;
    public static final String propertyFileName = "property";
    public static ShareProperty instance;

    public ShareProperty(Context context) {
        lock.lock();
        this.context = context;
        this.filePath = String.valueOf(this.context.getFilesDir().getAbsolutePath()) + "property";
        file = new File(this.filePath);
        properties = new Properties();
        // A missing file is created empty so the load below reads zero entries. If creation fails,
        // opening the file throws FileNotFoundException, which is caught, leaving properties
        // empty.
        if (!file.exists()) {
            try {
                file.createNewFile();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            inputStream = new FileInputStream(file);
            properties.load(inputStream);
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        lock.unlock();
    }

    /**
     * No lock guards this null check. The context given on the first call fixes the file path, and
     * later contexts are ignored.
     */
    public static ShareProperty getInstance(Context context) {
        if (instance == null) {
            instance = new ShareProperty(context);
        }
        return instance;
    }

    /**
     * Reads only the in-memory copy and returns null for an absent key.
     */
    public String getProperty(String key) {
        return properties.getProperty(key);
    }

    /**
     * The in-memory value is set before writing. If the write fails, getProperty still returns the
     * new value although the file lacks it.
     */
    public void setProperty(String key, String value) {
        lock.lock();
        properties.setProperty(key, value);
        try {
            outputStream = new FileOutputStream(file);
            // store writes every entry, not just the changed key, replacing the file's previous
            // contents.
            properties.store(outputStream, "");
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        lock.unlock();
    }

    static {
        lock = new ReentrantLock();
    }
}
