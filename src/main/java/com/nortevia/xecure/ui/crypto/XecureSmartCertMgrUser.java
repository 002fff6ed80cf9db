/*
 * Lists the user's certificates for the current mediaType and opens a CertActionMenu for the
 * tapped row. loadCertsByTokens turns the media type into a list of integer tokens through
 * queryCertIds, queries each token's certificates and joins them in token order. A tap rebuilds
 * the list the same way with detail arguments and takes the entry at the tapped position. When
 * both storages are in use, a spinner chooses between SD card and app data; otherwise onCreate
 * fixes the type and loads the list. onActivityResult maps results of child screens to alert
 * messages and reloads the list after changes.
 */
package com.nortevia.xecure.ui.crypto;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.Spinner;

import com.nortevia.xecure.R;
import com.nortevia.xecure.XecureSmart;
import com.nortevia.xecure.ui.menu.XSlideMenuPanel;
import com.nortevia.xecure.util.EnvironmentConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import unnamed.CertActionMenu;
import unnamed.CertFieldTable;
import unnamed.CertListAdapter;
import unnamed.CertStorage;
import unnamed.CertSpinnerAdapter;
import unnamed.EntryParser;
import unnamed.UserSelectionListener;

public class XecureSmartCertMgrUser extends ListActivity {
    /**
     * Static, so it is shared by every instance and outlives the activity. It starts from
     * XecureSmart.mediaType, and onCreate and setCertMode overwrite it.
     */
    public static int mediaType = XecureSmart.mediaType;
    public static ProgressDialog progressDialog = null;
    public int selectedPosition = -1;
    /**
     * Spinner positions of the two storages: 0 and 1 when the spinner is set up, and both left at
     * 0 otherwise.
     */
    public int sdCardIndex;
    public int appDataIndex;
    
    public XSlideMenuPanel menuPanel;

    public Handler uiHandler = new Handler();

    /**
     * Called after results that change stored certificates. loadCertsByTokens runs last, so its
     * adapter is the one left on screen.
     */
    public void reloadCerts() {
        loadCertsByType(mediaType);
        loadCertsByTokens(mediaType);
    }

    public final void loadCertsByType(int type) {
        ArrayList<CertFieldTable> certList = new ArrayList<CertFieldTable>();
        certList.addAll(EntryParser.parseEntriesWithRange("", 3, type));

        setListAdapter(new CertListAdapter(this, certList));
    }

    public final void setupStorageSpinner() {
        // With both storages in use, the spinner lists SD card at position 0 and app data at 1,
        // matching sdCardIndex and appDataIndex; in this case onCreate does not load the list
        // itself.
        if (EnvironmentConfig.mSDCardAppDataUse) {
            sdCardIndex = 0;
            appDataIndex = 1;

            Spinner spinStorage = (Spinner)findViewById(R.id.CertStorageSpinner);
            ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
            HashMap<String, Object> item;
            item = new HashMap<String, Object>();
            item.put("image", R.drawable.cert_select_sdcard);
            item.put("text", "SDCard");
            list.add(item);

            item = new HashMap<String, Object>();
            item.put("image", R.drawable.cert_select_appdata);
            item.put("text", "\uc571\ub370\uc774\ud130");
            list.add(item);
            spinStorage.setAdapter(new CertSpinnerAdapter(this, list));
            spinStorage.setOnItemSelectedListener(new UserSelectionListener(this, this));
        }
        else {
            // Setting the size to 0x0 as well as INVISIBLE matters, because INVISIBLE alone still
            // keeps the view's space in the layout.
            View spinnerView = findViewById(R.id.CertStorageSpinner);
            LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            param.height =0;
            param.width  =0;

            spinnerView.setLayoutParams(param);
            spinnerView.setVisibility(View.INVISIBLE);
        }
    }

    public final void loadCertsByTokens(int type) {
        /**
         * SDCard 또는 애플리케이션을 선택했을 경우...
         */
        ArrayList<CertFieldTable> certList = new ArrayList<CertFieldTable>();
        CertStorage cm = CertStorage.getInstance();
        // queryCertIds takes the media type minus one, for example 100 for 101. Its result is
        // split on tabs and newlines into integer tokens, so an empty result gives an empty list
        // and a non-numeric entry throws NumberFormatException.
        String tokenList = cm.queryCertIds(type - 1, 1, 1);
        StringTokenizer st = new StringTokenizer(tokenList, "\t\n");
        int filter = 0;
        // 25 when expired certificates are to be excluded, and 0 otherwise; onListItemClick
        // applies the same rule so its list matches the one shown.
        if (EnvironmentConfig.mExcludeExpiredCert) {
            filter = 25;
        }
        
        while (st.hasMoreTokens()) {
            int token = Integer.parseInt(st.nextToken());
            // Each token's entries are appended in token order; for example, tokens 3 then 7 list
            // 3's certificates first, then 7's.
            String certIds = cm.queryCerts(token, 2, filter, 5, "", null);
            ArrayList<CertFieldTable> certs = EntryParser.parseEntriesWithRange(
                    certIds, 3, token);
            certList.addAll(certs);
        }
        setListAdapter(new CertListAdapter(this, certList));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.certmgr_list_user);
        menuPanel = (XSlideMenuPanel) findViewById(R.id.menu_panel);

        // When both flags are set, SD-only wins, because it is checked first.
        if (EnvironmentConfig.mSDCardOnlyUse) {
            mediaType = 101;
        } else if (EnvironmentConfig.mAppDataOnlyUse) {
            mediaType = 1401;
        }

        setupStorageSpinner();
        // Without the storage spinner (a single storage in use) onCreate loads the list itself, and
        // also hides the selection text.
        if (!EnvironmentConfig.mSDCardAppDataUse) {
            loadCertsByTokens(mediaType);

            View spinnerView = findViewById(R.id.CertUserOnlySelectText);
            LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            param.height =0;
            param.width  =0;

            spinnerView.setLayoutParams(param);
            spinnerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        ArrayList<CertFieldTable> certList = new ArrayList<CertFieldTable>();

        /**
         * SDCard 또는 애플리케이션을 선택했을 경우...
         */
        int token = -1;
        String tokenList;
        String certIds = null;
        CertStorage cm = CertStorage.getInstance();
        int filter = 0;
        if (EnvironmentConfig.mExcludeExpiredCert) {
            filter = 25;
        }

        // Rebuilds the displayed list with 0 where loadCertsByTokens uses 1 and 5, and with parser
        // mode 0 instead of 3. The tapped position indexes this list, so both must give the same
        // entries in the same order.
        tokenList = cm.queryCertIds(mediaType - 1, 1, 0);
        StringTokenizer st = new StringTokenizer(tokenList, "\t\n");
        while (st.hasMoreTokens()) {
            token = Integer.parseInt(st.nextToken());
            certIds = cm.queryCerts(token, 2, filter, 0, "", null);
            ArrayList<CertFieldTable> certs = EntryParser.parseEntriesWithRange(
                    certIds, 0, token);
            certList.addAll(certs);
        }

        CertFieldTable selectedCert = certList.get(position);
        // The token is always the selected entry's index; the menu mode is 3 for media type 1401
        // and 0 for any other type.
        int mode = 0;
        if (mediaType == 1401) {
            token = selectedCert.getIndex();
            mode  = 3;
        } else {
            token = selectedCert.getIndex();
        }
        CertActionMenu actionMenu = CertActionMenu.getInstance(this);
        actionMenu.init(token, selectedCert, mode, menuPanel);

        // 선택한 메뉴와 이전에 선택된 메뉴가 다르면,
        if (selectedPosition != position) {
            menuPanel.hide();
        }

        menuPanel.toggle();

        selectedPosition = position;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back closes an open panel and consumes the event; otherwise the default handling
            // runs, which is onBackPressed below.
            XSlideMenuPanel menuPanel = (XSlideMenuPanel) findViewById(R.id.menu_panel);
            if (!menuPanel.isHidden()) {
                menuPanel.closeMenu();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 marks a missing result, either because data is null or because the extra is absent.
        int xecureSmartResult = -1;
        String msg = "";
        if (data != null) {
            xecureSmartResult = data.getIntExtra("xecure_smart_cert_mgr_result_key", -1);
        }

        // resultCode is checked first, so 2 and RESULT_CANCELED pick their message whatever the
        // extra holds; for example, resultCode 2 with extra 1 shows the failure text and does not
        // reload.
        if (2 == resultCode) {
            msg = getString(R.string.cert_mgr_result_failed);
        } else if (RESULT_CANCELED == resultCode) {
            msg = getString(R.string.cert_mgr_result_canceled);
        } else {

            if (0 == xecureSmartResult) {
                msg = getString(R.string.cert_mgr_result_vid_verified);
            } else if (1 == xecureSmartResult) {
                msg = getString(R.string.cert_mgr_result_password_changed);
                // Results 1, 3 and 8 reload the list, because they change what storage holds.
                reloadCerts();
            } else if (3 == xecureSmartResult) {
                msg = getString(R.string.cert_mgr_result_moved);
                reloadCerts();
            } else if (4 == xecureSmartResult) {
                msg = getString(R.string.usim_result_4);
            } else if (5 == xecureSmartResult) {
                msg = getString(R.string.usim_result_5);
            } else if (6 == xecureSmartResult) {
                msg = getString(R.string.usim_result_6);
            } else if (7 == xecureSmartResult) {
                msg = "USIM에 동일한 인증서가 이미 존재합니다.";
            } else if (8 == xecureSmartResult) {
                msg = getString(R.string.usim_result_8);
                reloadCerts();
            } else if (9 == xecureSmartResult) {
                msg = getString(R.string.usim_result_9);
            } else if (11 == xecureSmartResult) {
                msg = getString(R.string.usim_result_11);
            } else if (10 == xecureSmartResult) {
                msg = getString(R.string.usim_result_10);
            } else if (resultCode != RESULT_OK) {
                return;
            } else {
                reloadCerts();
                msg = "요청하신 작업이 정상적으로 처리되었습니다.";
            }
        }
        // A dialog appears only when a message was chosen.
        if (msg.length() > 0) {
            new AlertDialog.Builder(this).setTitle("알림").setPositiveButton("확인", null).setMessage(msg).show();
        }
    }

    @Override
    public void onBackPressed(){
        // Finishes without calling super and sets no result here.
        finish();
    }

    /**
     * Static accessors for helper classes such as UserSelectionListener; the getters read the
     * shared mode or the given instance's spinner indexes.
     */
    public static int getCertMode() {
        return mediaType;
    }

    public static int getSdCardIndex(XecureSmartCertMgrUser certMgrUser) {
        return certMgrUser.sdCardIndex;
    }

    public static int getAppDataIndex(XecureSmartCertMgrUser certMgrUser) {
        return certMgrUser.appDataIndex;
    }

    /**
     * Loads the given type's list into the given instance but leaves the static mediaType
     * unchanged.
     */
    public static void loadCertsForMode(XecureSmartCertMgrUser certMgrUser, int mediaType) {
        certMgrUser.loadCertsByTokens(mediaType);
    }

    /**
     * Changes the shared mode for every instance without reloading any list.
     */
    public static int setCertMode(int mediaType) {
        XecureSmartCertMgrUser.mediaType = mediaType;
        return mediaType;
    }
}
