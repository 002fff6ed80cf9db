/*
 * Builds a screen with three tabs, each hosting its own certificate list activity (user, public
 * and root classes) with a fixed label and a drawable icon.
 */
package com.nortevia.xecure.ui.crypto;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TabHost;

import com.nortevia.xecure.R;

public class XecureSmartCertMgr extends TabActivity {
	/**
	 * The tags are in the same order as the tabs added in onCreate, and index 0 is the default
	 * tab.
	 */
	public static final String tabTag[] = {"XecureSmartCertMgrUser","XecureSmartCertMgrPublic","XecureSmartCertMgrRoot"};
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
       	setContentView(R.layout.certmgr_tabs);
       	
        // This is set before any tab exists, so it takes effect on the first tab once that tab is
        // added.
        setDefaultTab(0);
        Resources res = getResources();
        Intent intent;
        TabHost tabHost = getTabHost();
        intent = new Intent().setClass(this, XecureSmartCertMgrUser.class);
        tabHost.addTab(tabHost.newTabSpec(tabTag[0]).setIndicator("개인인증서",res.getDrawable(R.drawable.tab_icon_user)).setContent(intent));
        intent = new Intent().setClass(this, XecureSmartCertMgrPublic.class);
        tabHost.addTab(tabHost.newTabSpec(tabTag[1]).setIndicator("공인인증기관",res.getDrawable(R.drawable.tab_icon_public)).setContent(intent));
        intent = new Intent().setClass(this, XecureSmartCertMgrRoot.class);
        tabHost.addTab(tabHost.newTabSpec(tabTag[2]).setIndicator("최상위인증기관",res.getDrawable(R.drawable.tab_icon_root)).setContent(intent));
    }
    
}
