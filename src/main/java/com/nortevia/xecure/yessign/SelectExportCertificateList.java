/*
 * List screen that shows certificates from one storage medium and, on a tap, opens a password
 * window for the chosen one. The media id starts from XecureSmart.mediaType and is forced to 101
 * or 1401 when the environment allows a single medium; otherwise setupMediaSpinner offers both
 * media and passes selections to ExportListSelectionListener. loadCertificates and onListItemClick
 * query CertStorage the same way, so a tap rebuilds the list to find the CertFieldTable at the
 * tapped position. The password window is started for a result, and onActivityResult maps its
 * result code onto xecure_smart_result_key in the launching intent before finishing.
 */
package com.nortevia.xecure.yessign;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.nortevia.xecure.R;
import com.nortevia.xecure.XecureSmart;
import com.nortevia.xecure.keypad.SignCertPasswordWindowWithXK;
import com.nortevia.xecure.ui.crypto.SignCertPasswordWindow;
import com.nortevia.xecure.ui.transkey.SignCertPasswordWindowWithTransKey;
import com.nortevia.xecure.util.EnvironmentConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import unnamed.CertFieldTable;
import unnamed.CertListAdapter;
import unnamed.CertSpinnerAdapter;
import unnamed.EntryParser;
import unnamed.ExportListSelectionListener;
import unnamed.CertStorage;

public class SelectExportCertificateList extends ListActivity
{
  /**
   * Static, so all instances share it; onCreate overwrites it from the ChoiceAction extra and
   * onListItemClick reads it to pick the call mode.
   */
  public static int choiceAction = -1;
  /**
   * Instance field initialised from the shared XecureSmart.mediaType when the activity object is
   * built; onCreate may override it.
   */
  public int mediaId = XecureSmart.mediaType;

  public static int getMediaId(SelectExportCertificateList list)
  {
    return list.mediaId;
  }

  public static int setMediaId(SelectExportCertificateList list, int mediaId)
  {
    list.mediaId = mediaId;
    return mediaId;
  }

  public static void loadCertificatesFor(SelectExportCertificateList list, int mediaId)
  {
    list.loadCertificates(mediaId);
  }

  /**
   * When neither single-medium flag is set, the spinner gets two entries in fixed order, SD card
   * then app data, each a map with "image" and "text" keys for CertSpinnerAdapter.
   */
  public final void setupMediaSpinner()
  {
    if ((!EnvironmentConfig.mSDCardOnlyUse) && (!EnvironmentConfig.mAppDataOnlyUse))
    {
      Spinner spinner = (Spinner)findViewById(R.id.spinner_select_menu);
      ArrayList items = new ArrayList();
      HashMap sdCardItem = new HashMap();
      sdCardItem.put("image", Integer.valueOf(R.drawable.spinner_external_sdcard_icon));
      sdCardItem.put("text", "SDCard");
      items.add(sdCardItem);
      HashMap appDataItem = new HashMap();
      appDataItem.put("image", Integer.valueOf(R.drawable.notify_filter_app_data_disable));
      appDataItem.put("text", "앱데이터");
      items.add(appDataItem);
      spinner.setAdapter(new CertSpinnerAdapter(this, items));
      spinner.setOnItemSelectedListener(new ExportListSelectionListener(this, this));
      return;
    }
    View spinnerView = findViewById(R.id.spinner_select_menu);
    // INVISIBLE alone still reserves space, so the view is also shrunk to zero size.
    spinnerView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
    spinnerView.setVisibility(View.INVISIBLE);
  }

  public final void loadCertificates(int mediaId)
  {
    // Rows are appended per media id in the order getCertIdList returns them, so list positions
    // follow that order; an empty id list gives an empty adapter.
    ArrayList certificates = new ArrayList();
    int filter = 0;
    // filter is 25 when expired certificates are excluded and 0 otherwise; queryCerts receives it
    // unchanged.
    if (EnvironmentConfig.mExcludeExpiredCert)
      filter = 25;
    CertStorage certStorage = CertStorage.getInstance();
    // Called with mediaId - 1, so media 101 is passed as 100; the result is split on tabs and
    // newlines and each token parsed as a media id to query.
    String mediaList = certStorage.getCertIdList(mediaId - 1, 1, 1);
    StringTokenizer tokenizer = new StringTokenizer(mediaList, "\t\n");
    while (tokenizer.hasMoreTokens())
    {
      int media = Integer.parseInt(tokenizer.nextToken());
      String certList = certStorage.queryCerts(media, 2, filter, 5, "", null);
      ArrayList entries = EntryParser.parseEntriesWithRange(certList, 3, media);
      certificates.addAll(entries);
    }
    setListAdapter(new CertListAdapter(this, certificates));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    Intent result;
    if (resultCode == RESULT_OK)
    {
      result = getIntent();
      result.putExtra("xecure_smart_result_key", 12);
    }
    else if (3 == resultCode)
    {
      result = getIntent();
      result.putExtra("xecure_smart_result_key", 1);
    }
    else if ((2 == resultCode) || (resultCode == 6))
    {
      result = getIntent();
      result.putExtra("xecure_smart_result_key", 13);
    }
    else
    {
      // Any other code, including RESULT_CANCELED, leaves this list open with no result set.
      return;
    }
    setResult(RESULT_OK, result);
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.filelistlayout);
    choiceAction = getIntent().getIntExtra("ChoiceAction", -1);
    // The SD-card-only flag is checked first, so it wins when both single-medium flags are set.
    if (EnvironmentConfig.mSDCardOnlyUse)
      this.mediaId = 101;
    else if (EnvironmentConfig.mAppDataOnlyUse)
      this.mediaId = 1401;
    setupMediaSpinner();
    // Unless mSDCardAppDataUse is set, the list loads at once for the chosen media id and the bank
    // logo is collapsed to zero size like the spinner; with it set, no list is loaded here.
    if (!EnvironmentConfig.mSDCardAppDataUse)
    {
      loadCertificates(this.mediaId);
      View bankLogo = findViewById(R.id.certlist_bank_logo);
      bankLogo.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
      bankLogo.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public void onListItemClick(ListView listView, View view, int position, long id)
  {
    // The list is rebuilt with the same query as loadCertificates rather than read from the
    // adapter, so the tapped position matches only while storage contents, mediaId and the expiry
    // flag are as they were when the list was shown.
    ArrayList certificates = new ArrayList();
    super.onListItemClick(listView, view, position, id);
    int mediaId = this.mediaId;
    int filter = 0;
    if (EnvironmentConfig.mExcludeExpiredCert)
      filter = 25;
    CertStorage certStorage = CertStorage.getInstance();
    String mediaList = certStorage.getCertIdList(mediaId - 1, 1, 1);
    StringTokenizer tokenizer = new StringTokenizer(mediaList, "\t\n");
    while (tokenizer.hasMoreTokens())
    {
      int media = Integer.parseInt(tokenizer.nextToken());
      String certList = certStorage.queryCerts(media, 2, filter, 5, "", null);
      ArrayList entries = EntryParser.parseEntriesWithRange(certList, 3, media);
      certificates.addAll(entries);
    }
    CertFieldTable selected = (CertFieldTable)certificates.get(position);
    Intent intent = null;
    // Keypad flags are checked in order: basic keypad, TransKey, then either XecureKeypad view.
    if (EnvironmentConfig.mBasicKeyUsage)
      intent = new Intent(this, SignCertPasswordWindow.class);
    else if (EnvironmentConfig.mMTransKeyUsage)
      intent = new Intent(this, SignCertPasswordWindowWithTransKey.class);
    else if ((EnvironmentConfig.mXecureKeypadFullViewUsage) || (EnvironmentConfig.mXecureKeypadNormalViewUsage))
      intent = new Intent(this, SignCertPasswordWindowWithXK.class);
    // The window receives the media id and the chosen entry's parts from copyParts; choiceAction 0
    // and 2 select the two export call modes, and other values add no call mode.
    intent.putExtra("sign_cert_password_media_id_key", this.mediaId);
    intent.putExtra("sign_cert_password_selected_cert_data_key", selected.copyParts());
    if (choiceAction == 0)
      intent.putExtra("call_mode_key", "call_mode_export_certificate");
    else if (choiceAction == 2)
      intent.putExtra("call_mode_key", "call_mode_export_certificate_ex");
    // The window's result comes back to onActivityResult above, which maps it for this activity's
    // caller.
    startActivityForResult(intent, 70510);
  }
}
