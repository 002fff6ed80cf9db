/*
 * Lists certificates from the CertStorage instance cached in onCreate and opens a CertActionMenu
 * with mode 2 for the tapped row. It queries with 0 as the second argument, where
 * XecureSmartCertMgrPublic uses 1. A tap queries again with 0 in place of 5 and parses with 0 in
 * place of 3, then indexes that list by the tapped position, so both queries must return entries
 * in the same order.
 */
package com.nortevia.xecure.ui.crypto;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.nortevia.xecure.R;
import com.nortevia.xecure.ui.menu.XSlideMenuPanel;

import java.util.ArrayList;

import unnamed.CertActionMenu;
import unnamed.CertFieldTable;
import unnamed.CertListAdapter;
import unnamed.CertStorage;
import unnamed.EntryParser;

public class XecureSmartCertMgrRoot extends ListActivity {
    public CertStorage certManager;
    /**
     * Starts at -1, so the first tap is always treated as a new row.
     */
    public int selectedPosition = -1;
    public XSlideMenuPanel menuPanel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.certmgr_list_root);
        menuPanel = (XSlideMenuPanel) findViewById(R.id.menu_panel);

        certManager = CertStorage.getInstance();
        loadCertList();
    }

    @Override
    public void onPause()
    {
        menuPanel.hide();
        super.onPause();
    }

    public final void loadCertList() {
        String certIds;
        ArrayList<CertFieldTable> certList = null;

        // The list shown uses parser mode 3, while taps use mode 0; only the order of entries has
        // to match between the two.
        certIds = certManager.queryCerts(1, 0, 30, 5, "", null);
        certList = EntryParser.parseEntries(certIds, 3);
        setListAdapter(new CertListAdapter(this, certList));
    }

    public void refreshList()
    {
        this.loadCertList();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        String certIds;
        ArrayList<CertFieldTable> certList;

        certIds = certManager.queryCerts(1, 0, 30, 0, "", null);
        certList = EntryParser.parseEntries(certIds, 0);

        CertFieldTable selectedCert = certList.get(position);

        CertActionMenu cm = CertActionMenu.getInstance(this);
        cm.init(1, selectedCert, 2, menuPanel);

        // A new row hides the panel so the toggle opens it; tapping the same row again toggles it
        // closed.
        if (selectedPosition != position) {
            menuPanel.hide();
        }

        menuPanel.toggle();

        selectedPosition = position;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back closes an open panel and consumes the event; with the panel hidden, the default
            // Back handling runs.
            XSlideMenuPanel menuPanel = (XSlideMenuPanel) findViewById(R.id.menu_panel);
            if (!menuPanel.isHidden()) {
                menuPanel.closeMenu();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
