/*
 * Tests copying a certificate from a PC into the phone against CopyServer over loopback. Before
 * each test, a certificate is saved and exported raw as pcCert and pcKey, the server is started
 * and xecure.copy.host is set. After each test, the server stops, the property is cleared and the
 * slide menu is restored. copyFromPc and simpleCopy drive the browser's navigator through the copy
 * screens, and the server then hands the certificate over under the token those screens show.
 * Other tests call CertCopyChannel directly or answer with a hand-written ServerSocket. sdCards
 * counts what landed in store 101.
 */
package com.nortevia.xecure.ui.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.nortevia.xecure.R;
import com.nortevia.xecure.TestCertificates;
import com.nortevia.xecure.core.CoreWrapper;
import com.nortevia.xecure.util.EnvironmentConfig;

import copyserver.CopyServer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import kr.go.norletix.browser.IROSBrowser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CertStorage;

/** Copying a certificate from the PC, opened from the browser's navigator, against the copy server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CertCopyTest {
    static final String DN = "cn=Kim Test,ou=Test,o=Example,c=KR";
    static final String VID = "8001011234567";

    Application app;
    CopyServer server;
    byte[] pcCert;
    byte[] pcKey;
    /**
     * The slide menu array is captured when the test instance is made, so stopServer can put it
     * back after simpleCopy replaces it.
     */
    int[] menu = EnvironmentConfig.mSlideMenuButtons;

    /** The PC's certificate: made for the test, then taken out of the store as the PC program holds it. */
    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestCertificates.saveToAppData(app, TestCertificates.newKeys(), DN, "right-pass1!", 77, "pc");
        // The raw certificate and key are read back from store 1401 by DN. These are the bytes the
        // server hands over.
        pcCert = CoreWrapper.getExportRawSignCert(1401, DN);
        pcKey = CoreWrapper.getExportRawSignKey(1401, DN);
        server = new CopyServer();
        // The property is set after the server is up and cleared in stopServer. The last test
        // changes it to 127.0.0.2.
        System.setProperty("xecure.copy.host", "127.0.0.1");
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        System.clearProperty("xecure.copy.host");
        EnvironmentConfig.mSlideMenuButtons = menu;
    }

    /**
     * Polls like CertShareTest's await, 500 rounds of 10 ms with the looper idled, but asserts
     * nothing. The caller checks the outcome itself.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private int sdCards() {
        String list = CertStorage.getInstance().queryCerts(101, 2, 0, 0, "", null);
        // "".split("\t\n") gives one empty element, not none, so an empty listing is counted as 0
        // before splitting.
        return list.isEmpty() ? 0 : list.split("\t\n").length;
    }

    /**
     * The navigator's import button, the VID screen with the phone's VID, the copy screen showing its
     * token and its import button; then the PC hands the certificate over under that token for VID.
     */
    private int copyFromPc(String phoneVid, boolean taken) throws Exception {
        IROSBrowser browser = Robolectric.buildActivity(IROSBrowser.class).setup().get();
        // The navigator's copy button starts the VID input screen for a result, which is built
        // from that recorded intent.
        browser.mXNavigator.certCopyImgBtn.performClick();
        XecureSmartCertMgrInputVID input = Robolectric.buildActivity(XecureSmartCertMgrInputVID.class,
                shadowOf(browser).getNextStartedActivityForResult().intent).setup().get();
        ((TextView) input.findViewById(R.id.input_vid_number)).setText(phoneVid);
        input.findViewById(R.id.btn_request_vid).performClick();
        XecureSmartCertMgrCopy copy = Robolectric.buildActivity(XecureSmartCertMgrCopy.class,
                shadowOf(input).getNextStartedActivity()).setup().get();
        // The token is only read once ready is set, so the text holds the number the screen got.
        waitFor(() -> copy.ready);
        String token = ((TextView) copy.findViewById(R.id.copy_auth_number_text)).getText().toString();
        copy.findViewById(R.id.confirm_button).performClick();
        // handOver reports whether the server accepted the token and VID, and that must equal
        // taken.
        assertEquals(taken, server.handOver(token, VID, pcCert, pcKey));
        return copyResult(copy);
    }

    private static int copyResult(Activity screen) throws InterruptedException {
        // Waits for the screen to finish. It returns -1 if the result intent lacks
        // xecure_smart_result_key.
        waitFor(screen::isFinishing);
        return shadowOf(screen).getResultIntent().getIntExtra("xecure_smart_result_key", -1);
    }

    @Test
    public void certificateFromThePcIsSavedForTheOwnersVid() throws Exception {
        // Result 2 means the copy was saved, and exactly one certificate is then listed in store
        // 101.
        assertEquals(2, copyFromPc(VID, true));
        assertEquals(1, sdCards());
    }

    /** The copy server refuses the session, which the screen reports as a failed write (5). */
    @Test
    public void anotherVidGetsNothing() throws Exception {
        // This VID differs from VID only in its last digit, which is enough for the server to
        // refuse.
        assertEquals(5, copyFromPc("8001011234568", false));
        assertEquals(0, sdCards());
    }

    /** A channel closed after its session opens a new one on the next request. */
    @Test
    public void aClosedChannelConnectsAgain() throws Exception {
        // The channel is given the same loopback host and port 9500 twice, plus the owner's VID.
        unnamed.CertCopyChannel channel = new unnamed.CertCopyChannel("127.0.0.1", 9_500, "127.0.0.1", 9_500, VID);
        assertEquals(0, channel.renewSession());
        // After closeConnection, the next renewSession must connect again and still return 0.
        channel.closeConnection();
        assertEquals(0, channel.renewSession());
    }

    /** A server that answers the handshake with an error code leaves the channel unauthenticated. */
    @Test
    public void aRefusedHandshakeFailsTheSession() throws Exception {
        // Port 0 lets the system pick a free port. The backlog is 1, and the socket binds to
        // loopback only.
        try (ServerSocket refusing = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket s = refusing.accept()) {
                    DataInputStream in = new DataInputStream(s.getInputStream());
                    // Reads the request as one byte, then an unsigned short length, then that many
                    // bytes.
                    in.readByte();
                    in.readFully(new byte[in.readUnsignedShort()]);
                    // The reply is 23 bytes: byte 1, short 20, int -1, then 16 zero bytes from the
                    // buffer's initial contents.
                    s.getOutputStream().write(ByteBuffer.allocate(23).put((byte) 1).putShort((short) 20).putInt(-1).array());
                } catch (IOException e) {
                    // the channel went away
                }
            }).start();
            unnamed.CertCopyChannel channel = new unnamed.CertCopyChannel("127.0.0.1", refusing.getLocalPort(), "127.0.0.1", refusing.getLocalPort(), VID);
            // The refused handshake makes renewSession return -210, and authenticated stays false.
            assertEquals(-210, channel.renewSession());
            assertFalse(channel.authenticated);
        }
    }

    private static XecureSmartCertMgrCopySimple simpleCopy() {
        // Replaces the static slide menu with the single entry 11. stopServer restores the saved
        // array.
        EnvironmentConfig.mSlideMenuButtons = new int[] { 11 };
        IROSBrowser browser = Robolectric.buildActivity(IROSBrowser.class).setup().get();
        browser.mXNavigator.certCopySimpleImgBtn.performClick();
        return Robolectric.buildActivity(XecureSmartCertMgrCopySimple.class,
                shadowOf(browser).getNextStartedActivityForResult().intent).setup().get();
    }

    @Test
    public void simpleCopyTakesTheCertificateSentUnderItsNumber() throws Exception {
        XecureSmartCertMgrCopySimple copy = simpleCopy();
        // Waits until randomNumber is set, so the shown text already ends with the number.
        waitFor(() -> copy.randomNumber != null);
        String shown = ((TextView) copy.findViewById(R.id.tv_copy_simple)).getText().toString();
        copy.findViewById(R.id.btn_start_copy).performClick();
        // The number follows ": " in the shown text. For "…: 12345678" the substring is
        // "12345678". The simple path sends no VID, so null is passed.
        assertTrue(server.handOver(shown.substring(shown.indexOf(": ") + 2), null, pcCert, pcKey));

        assertEquals(2, copyResult(copy));
        assertEquals(1, sdCards());
    }

    /** Cancelling the wait for the PC ends the import as a failure (6) while nothing is handed over. */
    @Test
    public void cancellingTheSimpleCopyEndsItsWait() throws Exception {
        XecureSmartCertMgrCopySimple copy = simpleCopy();
        waitFor(() -> copy.randomNumber != null);
        // A 200 ms timeout keeps the client's wait short once the start button is clicked.
        copy.certClient.timeoutMillis = 200;
        copy.findViewById(R.id.btn_start_copy).performClick();
        // Cancelling the progress dialog stops the wait before anything is handed over.
        copy.progressDialog.cancel();

        assertEquals(6, copyResult(copy));
        assertEquals(0, sdCards());
    }

    /** The screen is up while a copy server has yet to give its number, which then shows. */
    @Test
    public void simpleCopyScreenOpensBeforeItsNumberArrives() throws Exception {
        System.setProperty("xecure.copy.host", "127.0.0.2");
        // The latch holds back the server's reply until the test has seen the screen open without
        // it.
        CountDownLatch answer = new CountDownLatch(1);
        try (ServerSocket slow = new ServerSocket(CopyServer.SIMPLE_PORT, 1, InetAddress.getByName("127.0.0.2"))) {
            new Thread(() -> {
                try (Socket s = slow.accept()) {
                    // Reads one UTF request, waits on the latch, then writes three UTF strings,
                    // the last being the number.
                    new DataInputStream(s.getInputStream()).readUTF();
                    answer.await();
                    DataOutputStream out = new DataOutputStream(s.getOutputStream());
                    out.writeUTF("SC200");
                    out.writeUTF("OK");
                    out.writeUTF("12345678");
                    out.flush();
                } catch (Exception e) {
                    // the phone went away
                }
            }).start();
            XecureSmartCertMgrCopySimple copy = simpleCopy();
            // The screen is open and not finishing while the reply is still held back.
            assertFalse(copy.isFinishing());
            answer.countDown();
            TextView shown = (TextView) copy.findViewById(R.id.tv_copy_simple);
            // Waits until the number arrives in the text. The full text and the enabled start
            // button are then checked.
            waitFor(() -> shown.getText().toString().endsWith("12345678"));
            assertEquals("\uc778\uc99d\ubc88\ud638 : 12345678", shown.getText().toString());
            assertTrue(copy.findViewById(R.id.btn_start_copy).isEnabled());
        }
    }
}
