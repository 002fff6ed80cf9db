/*
 * Shows a certificate's issuer RDN from the intent next to the root subject RDN that CertStorage
 * finds for it.
 */
package com.nortevia.xecure.ui.crypto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.nortevia.xecure.R;

import unnamed.CertStorage;

public class XecureSmartVerifyRoot extends Activity
{
	public final String lookupRootSubject(String certIssuerRdn)
	{
		CertStorage cm = CertStorage.getInstance();
		String rootSubjectRdn = cm.findRootSubject(1, 14, certIssuerRdn);

		return rootSubjectRdn;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.smartverifyroot_main);

		Intent intent = getIntent();
		// The key names a subject RDN, but the value is used as the issuer passed to the lookup
		// and is shown as the issuer.
		String certIssuerRdn = intent.getStringExtra("verify_root_cert_subject_rdn_key");
		String rootSubjectRdn = lookupRootSubject(certIssuerRdn);

		((TextView)findViewById(R.id.root_cert_issuer_rdn_value)).setText(certIssuerRdn);
		((TextView)findViewById(R.id.root_cert_subject_rdn_value)).setText(rootSubjectRdn);
	}
}
