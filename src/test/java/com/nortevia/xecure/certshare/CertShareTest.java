/*
 * Runs one certificate through a full share round trip. It saves a certificate, then drives the
 * export list, the password window and the export screen until a three-part auth code is shown. It
 * deletes the local copy, types the code into the import screen and checks that the certificate is
 * back in the store. Robolectric only records the activities a screen starts, so each next screen
 * is built by hand from the intent recorded for it. The await helper lets background work and
 * main-looper callbacks finish between steps.
 */
package com.nortevia.xecure.certshare;

import com.nortevia.xecure.TestCertificates;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.nortevia.xecure.R;
import com.nortevia.xecure.ui.crypto.SignCertPasswordWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;


import unnamed.CertFieldTable;
import unnamed.CertStorage;

/** Export of a certificate to the cert-share relay and its import with the auth code, as the screens run them. */
@RunWith(RobolectricTestRunner.class)
public class CertShareTest {
    static final String DN = "cn=Share Test,ou=Test,o=Example,c=KR";
    static final String PASSWORD = "share-pass1!";

    /**
     * Polls up to 500 times with 10 ms sleeps, about five seconds in all. Each round idles the
     * main looper so callbacks posted from worker threads run. If done is still false at the end,
     * the assertTrue fails the test.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void exportedCertificateComesBackWithTheShownAuthCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
// Serial 91 and the share-test directory keep these files apart from the other tests' certificate
// files.
TestCertificates.saveToAppData(app, TestCertificates.newKeys(), DN, PASSWORD, 91, "share-test");
        CertStorage store = CertStorage.getInstance();

        // The export list as the navigator opens it, then the password window for the picked row.
        SelectExportCertListWithCertShare list = Robolectric.buildActivity(SelectExportCertListWithCertShare.class,
                new Intent(app, SelectExportCertListWithCertShare.class)).setup().get();
        // A click at position 0 with a null view picks the first certificate the list shows.
        list.getListView().performItemClick(null, 0, 0);
        SignCertPasswordWindow window = Robolectric.buildActivity(SignCertPasswordWindow.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) window.findViewById(R.id.SignCertPasswordWindow_EditText_Input_Password)).setText(PASSWORD);
        // The top view's right button submits the typed password. The activity it starts must be
        // the export screen, as checked next.
        window.findViewById(R.id.XTopView_Button_Right).performClick();
        Intent exportIntent = shadowOf(window).getNextStartedActivity();
        assertEquals(ExportCertWithCertShare.class.getName(), exportIntent.getComponent().getClassName());
        ExportCertWithCertShare export = Robolectric.buildActivity(ExportCertWithCertShare.class, exportIntent).setup().get();
        // The export is complete once step is 2 and the third code box holds 4 characters. Only
        // then are the three parts read.
        await(() -> export.step == 2 && ((EditText) export.findViewById(R.id.certshare_auth_code_third)).length() == 4);
        String[] code = new String[3];
        int[] ids = { R.id.certshare_auth_code_first, R.id.certshare_auth_code_second, R.id.certshare_auth_code_third };
        for (int i = 0; i < 3; i++) {
            code[i] = ((EditText) export.findViewById(ids[i])).getText().toString();
        }
        // The done button finishes the export with RESULT_OK and result 1 under
        // xecure_smart_result_key.
        export.findViewById(R.id.certshare_done_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(export).getResultCode());
        assertEquals(1, shadowOf(export).getResultIntent().getIntExtra("xecure_smart_result_key", -1));

        // Deletes the certificate by part 2 of the selected-certificate data that the password
        // window passed in the export intent. The import below can then only succeed through the
        // relay.
        assertEquals(0, store.deleteCert(1401, 0, new CertFieldTable(exportIntent.getStringArrayExtra("export_cert_selected_cert_data_key"), 3).getPart(2)));
        // An empty query result proves that the store is empty before the import.
        assertEquals("", store.queryCerts(1401, 2, 0, 1, "", null));

        ImportCertWithCertShare importer = Robolectric.buildActivity(ImportCertWithCertShare.class,
                new Intent(app, ImportCertWithCertShare.class)).setup().get();
        for (int i = 0; i < 3; i++) {
            ((EditText) importer.findViewById(ids[i])).setText(code[i]);
        }
        importer.findViewById(R.id.certshare_import_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(importer::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(importer).getResultCode());
        // A successful import finishes with result 3. The subject name appears again in the store
        // listing.
        assertEquals(3, shadowOf(importer).getResultIntent().getIntExtra("xecure_smart_result_key", -1));
        assertTrue(store.queryCerts(1401, 2, 0, 1, "", null).contains("Share Test"));
    }
}
