/*
 * Runs a background scan queue. Four parallel lists hold one entry per request, with index 0 as
 * the head. The enqueue overloads append to the lists under the object's monitor. run polls every
 * 100 ms and calls processNext, which copies the head, scans it with the queued BDAVScanner, and
 * builds a text result. It then reports that result to the listener and/or handler, logs it, and
 * only then removes the head.
 */
package com.solrelia.smartmedic.core;

import android.os.Handler;
import android.util.Log;

import com.bitdefender.antimalware.BDAVScanner;

import java.util.ArrayList;

import unnamed.DerDecoder;
import unnamed.DerMessages;
import unnamed.ScanException;
import unnamed.ScanListener;

public final class BDScanThread
extends Thread {
    /**
     * paths, scanners, names and codes are kept aligned by index, so every add and remove must
     * touch all four together.
     */
    public ArrayList names;
    /**
     * Each listener-form enqueue overwrites this, so the most recent listener receives results for
     * all queued items.
     */
    public ScanListener listener;
    public ArrayList scanners;
    /**
     * Setting this false is the only way to end run, and it is seen at most one 100 ms cycle
     * later.
     */
    public boolean running = true;
    public Handler handler;
    /**
     * Incremented outside the lock, once for each item processNext actually takes.
     */
    public int processedCount = 0;
    public ArrayList codes;
    public ArrayList paths = new ArrayList();

    /**
     * Drops the head from all four lists at once. It is called only after processNext has read
     * that head, so the lists are never empty here.
     */
    public synchronized void removeFirst() {
        this.paths.remove(0);
        this.scanners.remove(0);
        this.names.remove(0);
        this.codes.remove(0);
    }

    public BDScanThread() {
        this.scanners = new ArrayList();
        this.names = new ArrayList();
        this.codes = new ArrayList();
    }

    /**
     * Both overloads append one aligned entry. Neither clears the other callback, so a listener
     * and a handler can both be set and both get results.
     */
    public synchronized void enqueue(String path, BDAVScanner scanner, String name, int code, ScanListener listener) {
        this.paths.add(path);
        this.scanners.add(scanner);
        this.names.add(name);
        this.codes.add(code);
        this.listener = listener;
    }

    public synchronized void enqueue(String path, BDAVScanner scanner, String name, int code, Handler handler) {
        this.paths.add(path);
        this.scanners.add(scanner);
        this.names.add(name);
        this.codes.add(code);
        this.handler = handler;
    }

    /**
     * Returns false when the queue is empty and true after one item is processed.
     */
    public boolean processNext() {
        String path;
        BDAVScanner scanner;
        String name;
        Integer code;
        // Only the head is copied under the lock, so the scan itself runs unlocked and enqueue can
        // add work meanwhile. The item stays queued until removeFirst.
        synchronized (this) {
            if (this.paths.isEmpty()) {
                return false;
            }
            if (this.scanners.isEmpty()) {
                return false;
            }
            path = (String)this.paths.get(0);
            scanner = (BDAVScanner)this.scanners.get(0);
            name = (String)this.names.get(0);
            code = (Integer)this.codes.get(0);
        }
        ++this.processedCount;
        // If scanning throws ScanException, scanResult stays 0 and falls into the branch for
        // results other than 2 or 3.
        int scanResult = 0;
        try {
            scanResult = scanner.a(path, 0);
        } catch (ScanException e) {
            e.printStackTrace();
        }
        String result;
        // Results 2 and 3 get a prefix, a suffix chosen by scanner.b(), and scanner.a() appended.
        // Any other value picks one fixed text, for example 1 → the DerMessages text and 0 → the
        // DerDecoder text.
        if (scanResult != 2 && scanResult != 3) {
            result = scanResult == 1 ? DerMessages.decode("") : DerDecoder.xorTransform("");
        } else {
            result = scanResult == 2 ? DerDecoder.xorTransform("") : DerMessages.decode("");
            int threatType = scanner.b();
            // Types 4 and 5 share one suffix, and every other type gets the other.
            switch (threatType) {
                case 5:
                case 4: {
                    result = result + DerMessages.decode("");
                    break;
                }
                default: {
                    result = result + DerDecoder.xorTransform("");
                }
            }
            result = result + scanner.a();
        }
        String message = String.valueOf(name) + DerMessages.decode("") + result;
        if (this.listener != null) {
            // When the result equals, ignoring case, the DerDecoder text, the listener gets an
            // empty string. Otherwise it gets a prefix plus the result.
            String listenerResult = !result.equalsIgnoreCase(DerDecoder.xorTransform("")) ? DerMessages.decode("") + result : "";
            this.listener.onScanResult(path, listenerResult);
        }
        if (this.handler != null) {
            // The message's what field is the queued code, unboxed from Integer, and obj is the
            // combined name and result text.
            this.handler.sendMessage(this.handler.obtainMessage(code, message));
        }
        this.removeFirst();
        Log.d(DerDecoder.xorTransform(""), DerMessages.decode("") + message);
        return true;
    }

    public synchronized int size() {
        return this.paths.size();
    }

    @Override
    public void run() {
        // An interrupt during sleep is only printed and the loop continues, and each cycle
        // processes at most one item.
        while (this.running) {
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (this.size() > 0) {
                this.processNext();
            }
        }
    }
}
