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

/**
 * Lists certificates from the chosen storage so one can be picked for export. A password window is
 * opened for the picked certificate.
 */
public class SelectExportCertificateList extends ListActivity
{
  public static int choiceAction = -1;
  /**
   * This default is overridden in onCreate when only one storage is configured.
   */
  public int mediaId = XecureSmart.mediaType;

  public static int getMediaId(SelectExportCertificateList paramList)
  {
    return paramList.mediaId;
  }

  public static int setMediaId(SelectExportCertificateList paramList, int paramInt)
  {
    paramList.mediaId = paramInt;
    return paramInt;
  }

  public static void loadCertificatesFor(SelectExportCertificateList paramList, int paramInt)
  {
    paramList.loadCertificates(paramInt);
  }

  /**
   * The spinner is offered only when both SD card and app-data storage are allowed. Otherwise it
   * is shrunk to zero size and made INVISIBLE (4).
   */
  public final void setupMediaSpinner()
  {
    if ((!EnvironmentConfig.mSDCardOnlyUse) && (!EnvironmentConfig.mAppDataOnlyUse))
    {
      Spinner localSpinner = (Spinner)findViewById(R.id.spinner_select_menu);
      ArrayList localArrayList = new ArrayList();
      HashMap localHashMap1 = new HashMap();
      localHashMap1.put("image", Integer.valueOf(R.drawable.spinner_external_sdcard_icon));
      localHashMap1.put("text", "SDCard");
      localArrayList.add(localHashMap1);
      HashMap localHashMap2 = new HashMap();
      localHashMap2.put("image", Integer.valueOf(R.drawable.notify_filter_app_data_disable));
      localHashMap2.put("text", "앱데이터");
      localArrayList.add(localHashMap2);
      localSpinner.setAdapter(new CertSpinnerAdapter(this, localArrayList));
      localSpinner.setOnItemSelectedListener(new ExportListSelectionListener(this, this));
      return;
    }
    View localView = findViewById(R.id.spinner_select_menu);
    localView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
    localView.setVisibility(4);
  }

  /**
   * With mExcludeExpiredCert, the filter argument becomes 25 instead of 0. The store index passed
   * is the media id minus one, e.g. 101 gives 100.
   */
  public final void loadCertificates(int paramInt)
  {
    ArrayList localArrayList1 = new ArrayList();
    int i = 0;
    if (EnvironmentConfig.mExcludeExpiredCert)
      i = 25;
    CertStorage localCertManager2 = CertStorage.getInstance();
    String str = localCertManager2.getCertIdList(paramInt - 1, 1, 1);
    // IDs are separated by tabs or newlines. Each token must parse as an int, or a
    // NumberFormatException is thrown.
    StringTokenizer localStringTokenizer = new StringTokenizer(str, "\t\n");
    while (localStringTokenizer.hasMoreTokens())
    {
      int j = Integer.parseInt(localStringTokenizer.nextToken());
      String arrayOfString = localCertManager2.queryCerts(j, 2, i, 5, "", null);
      ArrayList localArrayList2 = EntryParser.parseEntriesWithRange(arrayOfString, 3, j);
      localArrayList1.addAll(localArrayList2);
    }
    setListAdapter(new CertListAdapter(this, localArrayList1));
  }

  @Override
  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    Intent localIntent1;
    if (paramInt2 == -1)
    {
      localIntent1 = getIntent();
      localIntent1.putExtra("xecure_smart_result_key", 12);
    }
    else if (3 == paramInt2)
    {
      localIntent1 = getIntent();
      localIntent1.putExtra("xecure_smart_result_key", 1);
    }
    else if ((2 == paramInt2) || (paramInt2 == 6))
    {
      localIntent1 = getIntent();
      localIntent1.putExtra("xecure_smart_result_key", 13);
    }
    else
    {
      return;
    }
    setResult(-1, localIntent1);
    finish();
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.filelistlayout);
    choiceAction = getIntent().getIntExtra("ChoiceAction", -1);
    // The SD-card-only flag is checked first and wins if both flags are set.
    if (EnvironmentConfig.mSDCardOnlyUse)
      this.mediaId = 101;
    else if (EnvironmentConfig.mAppDataOnlyUse)
      this.mediaId = 1401;
    setupMediaSpinner();
    // Only when mSDCardAppDataUse is false is the list loaded and the bank logo hidden here.
    if (!EnvironmentConfig.mSDCardAppDataUse)
    {
      loadCertificates(this.mediaId);
      View localView = findViewById(R.id.certlist_bank_logo);
      localView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
      localView.setVisibility(4);
    }
  }

  @Override
  public void onListItemClick(ListView paramListView, View paramView, int paramInt, long paramLong)
  {
    // The list is rebuilt with the same query loadCertificates uses. The clicked position matches
    // the displayed entry only while mediaId and the store are unchanged.
    ArrayList localArrayList1 = new ArrayList();
    super.onListItemClick(paramListView, paramView, paramInt, paramLong);
    int i = this.mediaId;
    int j = 0;
    if (EnvironmentConfig.mExcludeExpiredCert)
      j = 25;
    CertStorage localCertManager2 = CertStorage.getInstance();
    String str = localCertManager2.getCertIdList(i - 1, 1, 1);
    StringTokenizer localStringTokenizer = new StringTokenizer(str, "\t\n");
    while (localStringTokenizer.hasMoreTokens())
    {
      int k = Integer.parseInt(localStringTokenizer.nextToken());
      String arrayOfString = localCertManager2.queryCerts(k, 2, j, 5, "", null);
      ArrayList localArrayList2 = EntryParser.parseEntriesWithRange(arrayOfString, 3, k);
      localArrayList1.addAll(localArrayList2);
    }
    CertFieldTable localCertFieldTable = (CertFieldTable)localArrayList1.get(paramInt);
    Intent localIntent = null;
    // The keypad flags are checked in this order, and the first one that is true picks the
    // password window.
    if (EnvironmentConfig.mBasicKeyUsage)
      localIntent = new Intent(this, SignCertPasswordWindow.class);
    else if (EnvironmentConfig.mMTransKeyUsage)
      localIntent = new Intent(this, SignCertPasswordWindowWithTransKey.class);
    else if ((EnvironmentConfig.mXecureKeypadFullViewUsage) || (EnvironmentConfig.mXecureKeypadNormalViewUsage))
      localIntent = new Intent(this, SignCertPasswordWindowWithXK.class);
    localIntent.putExtra("sign_cert_password_media_id_key", this.mediaId);
    localIntent.putExtra("sign_cert_password_selected_cert_data_key", localCertFieldTable.copyParts());
    // A ChoiceAction of 0 or 2 selects the export call mode. Other values send no call mode.
    if (choiceAction == 0)
      localIntent.putExtra("call_mode_key", "call_mode_export_certificate");
    else if (choiceAction == 2)
      localIntent.putExtra("call_mode_key", "call_mode_export_certificate_ex");
    // The result comes back to onActivityResult, which does not check this request code.
    startActivityForResult(localIntent, 70510);
  }
}
