/*
 * Launches MainActivity under Robolectric and walks the chain of screens it starts, printing each
 * screen's visible texts, named views and loaded page, for at most six steps. A screen that
 * finishes after being started for a result hands its result code and intent back to its caller,
 * which then becomes current again. The site URL, its host and, optionally, the port of a local
 * XecureWebServer are set as system properties, and the provider order and ANDROID_ID are set, all
 * before any screen is built.
 */
package kr.go.norletix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.net.URI;
import java.security.Security;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.spongycastle.jce.provider.BouncyCastleProvider;

import xecureserver.XecureWebServer;

/**
 * The start command: creates the launcher MainActivity as Android does, follows the screens it starts
 * (the scan, its result, the browser) and prints what each shows and the page the browser loads.
 * Run: mvn -B test -Dtest=AppStart [-Diros.url=http://127.0.0.1:PORT] [-Dxecure.files=DIR]
 * (xecure.files: the site's XecureWeb session server stand-in serves DIR, and iros.webPort points at it)
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Defaults to a local site on port 8080 when none is given; the host property is then
        // taken from whichever URL applies.
        if (System.getProperty("iros.url") == null) {
            System.setProperty("iros.url", "http://127.0.0.1:8080");
        }
        if (System.getProperty("iros.host") == null) {
            System.setProperty("iros.host", URI.create(System.getProperty("iros.url")).getHost());
        }
        System.out.println("site: " + System.getProperty("iros.url"));
        asOnADevice();
        // With a files directory, a local session server serves it, and its port is published as
        // iros.webPort before the first screen starts.
        if (System.getProperty("xecure.files") != null) {
            XecureWebServer xecureWeb = new XecureWebServer(new File(System.getProperty("xecure.files")));
            System.setProperty("iros.webPort", String.valueOf(xecureWeb.getPort()));
            System.out.println("XecureWeb session server: 127.0.0.1:" + xecureWeb.getPort());
        }

        // setup runs the activity through create, start and resume, as a launch would.
        Activity current = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity caller = null;
        Intent request = null;
        // Six steps bound the walk, so a chain of screens that keeps starting others still ends.
        for (int step = 0; step < 6; step++) {
            show(current);
            ShadowActivity shadow = shadowOf(current);
            // A finished screen that was started for a result returns its code and intent to the
            // caller, and the main looper then runs two seconds of posted work so that the caller
            // can react before it is shown again.
            if (current.isFinishing() && caller != null) {
                System.out.println(name(current) + " ends with result " + shadow.getResultCode());
                shadowOf(caller).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                current = caller;
                caller = null;
                shadow = shadowOf(current);
            }
            ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
            List<Intent> started = new ArrayList<>();
            // Each call consumes the most recent started intent, so inserting at the front
            // rebuilds the order in which they were started.
            for (Intent i = shadow.getNextStartedActivity(); i != null; i = shadow.getNextStartedActivity()) {
                started.add(0, i);
            }
            Intent next = null;
            for (Intent i : started) {
                // Intents without a component are only printed; just explicit ones are followed,
                // and when there are several the last one started wins.
                if (i.getComponent() == null) {
                    System.out.println(name(current) + " asks: " + i.getAction());
                } else {
                    next = i;
                }
            }
            // No explicit screen was started, so the walk ends here.
            if (next == null) {
                System.out.println(name(current) + (current.isFinishing() ? " ends" : " stays open"));
                return;
            }
            System.out.println(name(current) + " starts " + next.getComponent().getClassName()
                    + (forResult != null && forResult.requestCode >= 0 ? " for result (request " + forResult.requestCode + ")" : "")
                    + (current.isFinishing() ? " and ends" : ""));
            // A non-negative request code marks a start for a result, so this screen is kept to
            // receive the result when the next one finishes; a negative code counts as a plain
            // start.
            if (forResult != null && forResult.requestCode >= 0) {
                caller = current;
                request = next;
            }
            // The next screen is built from its class name with the same intent, so it receives
            // the extras the current screen put in.
            current = (Activity) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    /** The host set up as a device is: it has an ANDROID_ID, and BouncyCastle (here SpongyCastle) answers ahead of other providers. */
    static void asOnADevice() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                "a1b2c3d4e5f60718");
        // The existing SC provider is removed first, because insertProviderAt adds nothing when a
        // provider of that name is already installed; position 1 puts the new one ahead of all
        // others.
        Security.removeProvider("SC");
        Security.insertProviderAt(new BouncyCastleProvider(), 1);
    }

    static String name(Activity activity) {
        return activity.getClass().getSimpleName();
    }

    static void show(Activity activity) {
        System.out.println("== " + name(activity));
        show(activity.getWindow().getDecorView(), "  ");
    }

    /**
     * Prints a depth-first walk of the visible view tree at one fixed indent; a hidden view hides
     * its whole subtree.
     */
    static void show(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof WebView) {
            System.out.println(indent + "WebView loads " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view.getId() != View.NO_ID && !(view instanceof ViewGroup)) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                show(group.getChildAt(i), indent);
            }
        }
    }
}
