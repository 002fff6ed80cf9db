/*
 * Shows certificates from CertStorage and opens a CertActionMenu in the slide panel for the tapped
 * row. reloadCertList builds the list with queryCerts and parseEntries. A tap queries again with 0
 * in place of 5 and parses with 0 in place of 3, then takes the entry at the tapped position, so
 * both queries must return the same entries in the same order. The panel is hidden on pause and
 * closed by Back while it is open.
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

/**
 * Certificate list from CertStorage with a slide menu of actions for the tapped entry.
 */
public class XecureSmartCertMgrPublic extends ListActivity {
    /**
     * -1 means no row has been tapped yet, so the first tap always counts as a new row.
     */
    public int selectedPosition = -1;
    public ArrayList<CertFieldTable> certList;

    public XSlideMenuPanel menuPanel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.certmgr_list_views);
        menuPanel = (XSlideMenuPanel) findViewById(R.id.menu_panel);

        reloadCertList();
    }

    @Override
    public void onPause()
    {
        menuPanel.hide();
        super.onPause();
    }

    public final void reloadCertList() {
        String certIds;

        certIds = CertStorage.getInstance().queryCerts(1, 1, 30, 5, "", null);
        certList = EntryParser.parseEntries(certIds, 3);
        setListAdapter(new CertListAdapter(this, certList));
    }

    public void refreshList()
    {
        this.reloadCertList();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        String certIds;

        certIds = CertStorage.getInstance().queryCerts(1, 1, 30, 0, "", null);
        // The list built here replaces certList, so the field holds the mode-0 parse after any
        // tap.
        certList = EntryParser.parseEntries(certIds, 0);

        CertFieldTable selectedCert = certList.get(position);

        CertActionMenu cm = CertActionMenu.getInstance(this);
        cm.init(1, selectedCert, 1, menuPanel);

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
            // Back closes the panel and consumes the event only while the panel is showing;
            // otherwise it gets the default handling.
            XSlideMenuPanel menuPanel = (XSlideMenuPanel) findViewById(R.id.menu_panel);
            if (!menuPanel.isHidden()) {
                menuPanel.closeMenu();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
