/*
 * Runs the scan screens under Robolectric: BackgroundScanActivity started with a request like
 * MainActivity's, ResultLogActivity started from it, ADBCheckObserver's settings check, and
 * BDScanThread reporting to a handler. Tests flip static flags on SmartMedicJni, NativeLibLoader
 * and Constants, and noEngine puts the first two back after each test, so a test that pretends an
 * engine has loaded does not leak into the next. Result codes are read from the activity shadows,
 * including the scan screen's own result after it receives the log's code.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.bitdefender.antimalware.BDAVScanner;
import com.solrelia.smartmedic.core.BDScanThread;
import com.solrelia.smartmedic.core.Constants;
import com.solrelia.smartmedic.core.SmartMedicJni;

import net.melvivio.ap.adbobserver.ADBCheckObserver;

import unnamed.NativeLibLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The scan screens as MainActivity starts them (request 777), and the result codes they hand back. */
@RunWith(RobolectricTestRunner.class)
public class ScanScreensTest {
    /**
     * Runs after every test, restoring no engine and library verification turned on.
     */
    @After
    public void noEngine() {
        SmartMedicJni.loaded = false;
        NativeLibLoader.verifyEnabled = true;
    }

    // MainActivity's start request, with a few of its extras
    Intent scanRequest() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackgroundScanActivity.class);
        intent.putExtra("scan_rooting", true);
        intent.putExtra("scan_package", true);
        intent.putExtra("useDualEngine", true);
        intent.putExtra("backgroundScan", false);
        intent.putExtra("rootingexitapp", true);
        return intent;
    }

    @Test
    public void withoutTheEngineTheScanScreenHandsBack1000() {
        // setup runs create, start and resume; with no engine loaded, the screen finishes during
        // these steps and sets 1000.
        BackgroundScanActivity scan = Robolectric.buildActivity(BackgroundScanActivity.class, scanRequest()).setup().get();
        assertTrue(scan.isFinishing());
        assertEquals(1000, shadowOf(scan).getResultCode());
    }

    @Test
    public void theRootCheckAndScanStayBehindTheEngineLicence() {
        BackgroundScanActivity scan = Robolectric.buildActivity(BackgroundScanActivity.class, scanRequest()).setup().get();
        // as if an engine had loaded: the licence MainActivity sets is still refused
        Constants.license_key = "YOUR_LICENSE_KEY";
        SmartMedicJni.loaded = true;
        NativeLibLoader.verifyEnabled = false;
        // Even with the engine marked as loaded and verification off, checkRootAndScan is expected
        // to report false for this licence value.
        assertFalse(BackgroundScanActivity.checkRootAndScan(scan, true));
    }

    @Test
    public void theResultLogHandsItsCodeBackThroughTheScanScreen() {
        BackgroundScanActivity scan = Robolectric.buildActivity(BackgroundScanActivity.class, scanRequest()).setup().get();
        BackgroundScanActivity.launchResultLogFrom(scan);
        // Takes the next activity the scan screen started for a result, so its request code and
        // target can be checked.
        ShadowActivity.IntentForResult log = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(777, log.requestCode);
        assertEquals(ResultLogActivity.class.getName(), log.intent.getComponent().getClassName());

        // the log's vlist database has a hidden name, so the screen is driven past its list here
        ResultLogActivity clean = Robolectric.buildActivity(ResultLogActivity.class, log.intent).get();
        // get without setup leaves onCreate unrun; the exit listener alone sets the result, 1230
        // when resultList is empty.
        new ResultLogExitListener(clean).onClick(null, 0);
        assertTrue(clean.isFinishing());
        assertEquals(1230, shadowOf(clean).getResultCode());

        ResultLogActivity infected = Robolectric.buildActivity(ResultLogActivity.class, log.intent).get();
        // One entry in resultList turns the exit code into 1100.
        infected.resultList.add(new HashMap());
        new ResultLogExitListener(infected).onClick(null, 0);
        assertEquals(1100, shadowOf(infected).getResultCode());

        // Delivers 1100 to the scan screen as the log's answer, and the screen is expected to pass
        // it on as its own result.
        shadowOf(scan).receiveResult(log.intent, 1100, null);
        assertEquals(1100, shadowOf(scan).getResultCode());
    }

    @Test
    public void theAdbObserverSeesAdbSwitchedOn() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Robolectric's settings start without the ADB flag, so the check reports false.
        assertFalse(ADBCheckObserver.execShell(context));
        // Writing 1 under the setting key that xorDecode yields turns the check's answer to true.
        Settings.Secure.putInt(context.getContentResolver(), ADBCheckObserver.xorDecode(""), 1);
        assertTrue(ADBCheckObserver.execShell(context));
    }

    /** A file queued with a handler has its result sent to that handler, under the code it was queued with. */
    @Test
    public void aScanQueuedWithAHandlerReportsToThatHandler() {
        List<Message> got = new ArrayList<Message>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The message is copied because the looper recycles it after handleMessage
                // returns.
                got.add(Message.obtain(msg));
            }
        };
        BDScanThread scan = new BDScanThread();
        scan.enqueue("/data/app/base.apk", new BDAVScanner(), "base.apk", 7, handler);
        // processNext handles the queued file on the test's thread; its result reaches the handler
        // only once the main looper is idled.
        assertTrue(scan.processNext());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
        assertEquals(7, got.get(0).what);
        // The message carries the queue code 7 as what, and text that begins with the display name
        // given to enqueue.
        assertTrue(((String) got.get(0).obj).startsWith("base.apk"));
    }
}
