/*
 * Hosts a browser nav bar and a slide-out menu that drive a WebView supplied from outside. The
 * constructor inflates x_navigator, reads homeURL and certUsageInfoURL from XML attributes, wires
 * the bar buttons and builds the menu from the int ids in EnvironmentConfig.mSlideMenuButtons. A
 * caller must pass a WebView through one of the setWebViewAndLoad methods before any navigation
 * runs, because loadUrl, goBack, goForward and reload all use that field. Most menu actions start
 * an activity and then hide the panel. The static methods forward to the instance methods.
 */
package com.nortevia.xecure.ui.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.nortevia.xecure.R;
import com.nortevia.xecure.certshare.ImportCertWithCertShare;
import com.nortevia.xecure.certshare.SelectExportCertListWithCertShare;
import com.nortevia.xecure.keypad.XecureSmartCertMgrInputVIDWithXK;
import com.nortevia.xecure.ui.crypto.XecureSmartCertMgr;
import com.nortevia.xecure.ui.crypto.XecureSmartCertMgrCopySimple;
import com.nortevia.xecure.ui.crypto.XecureSmartCertMgrInputVID;
import com.nortevia.xecure.ui.crypto.XecureSmartConfig;
import com.nortevia.xecure.ui.crypto.XecureSmartInfo;
import com.nortevia.xecure.ui.crypto.XecureSmartSessionList;
import com.nortevia.xecure.ui.menu.XSSAPITestMenu;
import com.nortevia.xecure.ui.menu.XSlideMenuPanel;
import com.nortevia.xecure.ui.transkey.XecureSmartCertMgrInputVIDWithTransKey;
import com.nortevia.xecure.util.EnvironmentConfig;
import com.nortevia.xecure.yessign.ConnectToYessignApp;
import com.nortevia.xecure.yessign.SelectExportCertificateList;

import java.util.ArrayList;

import kr.go.norletix.util.IROSConfig;

public class XNavigator extends FrameLayout {
	/**
	 * Null until one of the setWebViewAndLoad methods runs.
	 */
	public WebView webView;
	public FrameLayout rootView;
	public XSlideMenuPanel slideMenuPanel;
	public ImageButton homeImgBtn; 
	public ImageButton reloadImgBtn; 
	public ImageButton backImgBtn; 
	public ImageButton forwardImgBtn;
	/**
	 * This menu button field and the others set to null here stay null unless the matching id is
	 * in the menu config; if an id appears twice, the later button replaces the earlier one.
	 */
	public ImageButton certMgrImgBtn = null;
	public ImageButton configImgBtn = null;
	public ImageButton clientCSMImgBtn;
	public String homeURL;
	/**
	 * Defaults to "", so the usage info item loads nothing until a real URL is set.
	 */
	public String certUsageInfoURL;
	public ImageButton aboutImgBtn = null;
	public ImageButton certCopyImgBtn = null;
	public ImageButton certCopySimpleImgBtn = null;
	public ImageButton certUsageInfoImgBtn = null;
	public ImageButton sessionImgBtn = null;
	public ImageButton apiTestImgBtn;
	
	/**
	 * Keeps the back and forward buttons' enabled state and opacity in step with the WebView
	 * history, and sends media links to an outside player.
	 */
	private class NavigatorWebViewClient extends WebViewClient {
		Activity activity;
		ImageButton backButton;
		ImageButton forwardButton;
		
		public NavigatorWebViewClient() {
			// The cast requires the view's context to be an Activity; the buttons are looked up in
			// that activity's view tree.
			this.activity = (Activity) getContext();
			this.backButton = (ImageButton) activity.findViewById(R.id.bnav_btn_back);
			this.forwardButton = (ImageButton) activity.findViewById(R.id.bnav_btn_forward);
		}

		public final void updateNavButtons(WebView view) {
			if(view.canGoBack()) {
				// 255 is full opacity and 128 is about half, so an unusable direction shows dimmed
				// as well as disabled.
				backButton.setAlpha(255);
				backButton.setEnabled(true);
			} else {
				backButton.setAlpha(128);
				backButton.setEnabled(false);
			}
			
			if(view.canGoForward()) {
				forwardButton.setAlpha(255);
				forwardButton.setEnabled(true);
			} else {
				forwardButton.setAlpha(128);
				forwardButton.setEnabled(false);
			}
		}
		
		@Override
		public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
			// Runs on every history change, including back, forward and reload, so the buttons
			// match the new history.
			updateNavButtons(view);
			super.doUpdateVisitedHistory(view, url, isReload);
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			updateNavButtons(view);
			super.onPageStarted(view, url, favicon);
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String ext = MimeTypeMap.getFileExtensionFromUrl(url);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);

            // An rtsp link is sent to the player even when no MIME type is known, in which case
            // the intent carries a null type.
            if ((mimeType != null && (mimeType.startsWith("video") || mimeType.startsWith("audio"))) || url.startsWith("rtsp")) {
                // Start the video player intent when the url is related to media stream
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimeType);
                activity.startActivity(intent);
            } else {
                // Load in web view for other urls
                view.loadUrl(url);
            }
			// Returning true stops the WebView's own handling; non-media links load because of the
			// explicit loadUrl call above.
			return true;
		}
	}
	
	public XNavigator(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootView = (FrameLayout)inflater.inflate(R.layout.x_navigator, this, false);
		addView(rootView);
		
		homeURL = attrs.getAttributeValue(null, "homeURL");
		if (null == homeURL) {
			// Without the attribute, the home page is a fixed path on the host that IROSConfig
			// reports.
			homeURL = IROSConfig.getAppHostUrl() + "/m/main/PMainM.jsp";
			Log.d("XNavigator", "home url " + homeURL);
		}
		
		certUsageInfoURL = attrs.getAttributeValue(null, "certUsageInfoURL");
		if (null == certUsageInfoURL) {
			certUsageInfoURL = "";
		}
		
		homeImgBtn = (ImageButton)rootView.findViewById(R.id.bnav_btn_home);
		backImgBtn = (ImageButton)rootView.findViewById(R.id.bnav_btn_back);
		forwardImgBtn = (ImageButton)rootView.findViewById(R.id.bnav_btn_forward);
		reloadImgBtn = (ImageButton)rootView.findViewById(R.id.bnav_btn_reload);
		clientCSMImgBtn = (ImageButton)rootView.findViewById(R.id.bnav_btn_clientcsm);
		apiTestImgBtn = (ImageButton)rootView.findViewById(R.id.bnav_btn_apitest);
		
		slideMenuPanel = (XSlideMenuPanel)rootView.findViewById(R.id.bnav_slide_panel);
		
		// bindButtons needs the buttons found above, and setupSlideMenu needs slideMenuPanel, so
		// both run after the lookups.
		bindButtons();
		
		setupSlideMenu();
	}
	
	public final void bindButtons() {
		homeImgBtn.setOnClickListener(new OnClickListener() { public void onClick(View v) {
			// The home, back, forward and reload handlers all go through webView, so they need
			// setWebViewAndLoad to have run first.
			loadUrl(homeURL);
		}});
		
		backImgBtn.setOnClickListener(new OnClickListener() { public void onClick(View v) {
			goBack();
		}});
		
		forwardImgBtn.setOnClickListener(new OnClickListener() { public void onClick(View v) {
			goForward();
		}});
		
		reloadImgBtn.setOnClickListener(new OnClickListener() { public void onClick(View v) {
			reload();
		}});
		
		clientCSMImgBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				slideMenuPanel.toggle();
			}
		});
		
		// GONE removes the API test button's space from the bar, unlike INVISIBLE.
		if (EnvironmentConfig.mUseAPITestMenu) {
			apiTestImgBtn.setVisibility(View.VISIBLE);
			apiTestImgBtn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					openApiTestMenu();
				}
			});
		} else {
			apiTestImgBtn.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Each setWebViewAndLoad method stores the view, installs a new NavigatorWebViewClient in
	 * place of any earlier client, and then loads one page; when force is true all three load the
	 * reinstall notice page on the app host instead.
	 */
	public void setWebViewAndLoadHome(WebView webView, boolean force) {
		this.webView = webView;
		webView.setWebViewClient(new NavigatorWebViewClient());
		
		String urlConfirm = "";
		if (force == false) {
			urlConfirm = homeURL;
		} else {
			urlConfirm = IROSConfig.getAppHostUrl() + "/m/common/error/MPCOMNoticeReInstallAppJ.jsp";
		}		
		loadUrl(urlConfirm);
	}
	
	public void setWebViewAndLoadConfirmDate(WebView webView, boolean force) {
		this.webView = webView;
		webView.setWebViewClient(new NavigatorWebViewClient());
		
		String urlConfirm = "";
		if (force == false) {
			urlConfirm = IROSConfig.getConfmDateUrl();
		} else {
			urlConfirm = IROSConfig.getAppHostUrl() + "/m/common/error/MPCOMNoticeReInstallAppJ.jsp";
		}		
		loadUrl(urlConfirm);
	}

	public void setWebViewAndLoadRealEstate(WebView webView, boolean force) {
		this.webView = webView;
		webView.setWebViewClient(new NavigatorWebViewClient());
		
		String urlConfirm = "";
		if (force == false) {
			urlConfirm = IROSConfig.getRealEstateInfoUrl();
		} else {
			urlConfirm = IROSConfig.getAppHostUrl() + "/m/common/error/MPCOMNoticeReInstallAppJ.jsp";
		}		
		loadUrl(urlConfirm);
	}

	/**
	 * These static methods forward to the same-named instance members of the navigator they
	 * receive.
	 */
	public static void openCertShareList(XNavigator navigator) {
		navigator.openCertShareList();
	}
	
	public static void importCertWithCertShare(XNavigator navigator) {
		navigator.importCertWithCertShare();
	}
	
	/**
	 * 보안세션리스트 화면열기
	 */
	public static void openSessionList(XNavigator navigator) {
		navigator.openSessionList();
	}
	
	public static void openApiTestMenu(XNavigator navigator) {
		navigator.openApiTestMenu();
	}
	
	public static void openCertManager(XNavigator navigator) {
		navigator.openCertManager();
	}
	
	public static void openConfig(XNavigator navigator) {
		navigator.openConfig();
	}
	
	public static void openCertInfo(XNavigator navigator) {
		navigator.openCertInfo();
	}
	
	public static void loadCertUsageInfo(XNavigator navigator) {
		navigator.loadCertUsageInfo();
	}
	
	public static void openCertInputVid(XNavigator navigator) {
		navigator.openCertInputVid();
	}
	
	public static void openCertCopySimple(XNavigator navigator) {
		navigator.openCertCopySimple();
	}
	
	public static void openExportCertList(XNavigator navigator) {
		navigator.openExportCertList();
	}
	
	public static void openYessignConnect(XNavigator navigator) {
		navigator.openYessignConnect();
	}
	
	public static String getHomeURL(XNavigator navigator) {
		return navigator.homeURL;
	}
	
	public static void loadUrl(XNavigator navigator, String url) {
		navigator.loadUrl(url);
	}
	
	public static void goBack(XNavigator navigator) {
		navigator.goBack();
	}
	
	public static void goForward(XNavigator navigator) {
		navigator.goForward();
	}
	
	public static void reload(XNavigator navigator) {
		navigator.reload();
	}
	
	public static ImageButton getClientCSMImgBtn(XNavigator navigator) {
		return navigator.getClientCSMImgBtn();
	}
	
	public static XSlideMenuPanel getSlideMenuPanel(XNavigator navigator) {
		return navigator.slideMenuPanel;
	}
	
	/**
	 * Buttons follow the order of the config ids; for {1, 2, 3} the panel lists cert manager,
	 * config and about. An id that no case matches, such as 4, yields null and adds nothing.
	 */
	public final void setupSlideMenu() {
		ArrayList<ImageButton> buttons = new ArrayList<ImageButton>();
		int[] menuButtons = EnvironmentConfig.mSlideMenuButtons;
		for(int i = 0; i < menuButtons.length; ++i) {
			ImageButton button = null;
			switch(menuButtons[i]) {
			case 0:
				button = createSessionButton();
				break;
			case 1:
				button = createCertManagerButton();
				break;
			case 2:
				button = createConfigButton();
				break;
			case 3:
				button = createAboutButton();
				break;
			case 10:
				button = createCertImportButton();
				break;
			case 11:
				button = createCertCopySimpleButton();
				break;
			case 12:
				button = createCertUsageInfoButton();
				break;
			case 13:
				button = createShareAppExportButton();
				break;
			case 14:
				button = createImportFromShareAppButton();
				break;
			case 15:
				button = createExportToPcButton();
				break;
			case 16:
				button = createImportFromPcButton();
				break;	
			}
			
			if(button != null) {
				buttons.add(button);
			}
		}
		// An empty config passes an empty list to the panel.
		this.slideMenuPanel.setMenuItems(buttons);
	}
	
	/**
	 * Each create method builds a button in code, links its click to one action, and sets
	 * down-focus to the menu toggle so keypad navigation returns there; the first eight also store
	 * the button in a field for the getters below.
	 */
	public final ImageButton createAboutButton() {
		ImageButton aboutButton = new ImageButton(getContext());
		aboutButton.setOnClickListener(new OnClickListener() { public void onClick(View v) {
			openCertInfo();
		}});
		aboutButton.setBackgroundResource(R.drawable.n_slidemenu_0_info);
		aboutButton.setNextFocusDownId(R.id.bnav_btn_clientcsm);
		
		this.aboutImgBtn = aboutButton;
		
		return aboutButton;
	}
	
	public final ImageButton createCertImportButton() {
		ImageButton certCopyButton = new ImageButton(getContext());
		certCopyButton.setOnClickListener(new OnClickListener() { public void onClick(View v) {
			openCertInputVid();
		}});
		certCopyButton.setBackgroundResource(R.drawable.n_slidemenu_1_impcert);
		certCopyButton.setContentDescription("인증서가져오기");
		certCopyButton.setNextFocusDownId(R.id.bnav_btn_clientcsm);
		
		this.certCopyImgBtn = certCopyButton;
		
		return certCopyButton;
	}
	
	public final ImageButton createCertCopySimpleButton() {
		ImageButton certSimpleCopyBtn = new ImageButton(getContext());
		certSimpleCopyBtn.setOnClickListener(new OnClickListener() { public void onClick(View v) {
			openCertCopySimple();
		}});
		certSimpleCopyBtn.setBackgroundResource(R.drawable.n_slidemenu_2_rcvmsg);
		certSimpleCopyBtn.setContentDescription("간편 가져오기");
		certSimpleCopyBtn.setNextFocusDownId(R.id.bnav_btn_clientcsm);
		
		this.certCopySimpleImgBtn = certSimpleCopyBtn;
		
		return certSimpleCopyBtn;
	}
	
	public final ImageButton createCertManagerButton() {
		ImageButton certManagerButton = new ImageButton(getContext());
		certManagerButton.setOnClickListener(new OnClickListener() { public void onClick(View v) {
			openCertManager();
		}});
		certManagerButton.setBackgroundResource(R.drawable.n_slidemenu_3_mgr);
		certManagerButton.setContentDescription("인증서관리자");
		certManagerButton.setNextFocusDownId(R.id.bnav_btn_clientcsm);
		
		this.certMgrImgBtn = certManagerButton;
		
		return certManagerButton;
	}
	
	public final ImageButton createCertUsageInfoButton() {
		ImageButton certUsingInfoBtn = new ImageButton(getContext());
		certUsingInfoBtn.setOnClickListener(new OnClickListener() { public void onClick(View v) {
			loadCertUsageInfo();
		}});
		certUsingInfoBtn.setBackgroundResource(R.drawable.n_slidemenu_4_manpc);
		certUsingInfoBtn.setNextFocusDownId(R.id.bnav_btn_clientcsm);
		
		this.certUsageInfoImgBtn = certUsingInfoBtn;
		
		return certUsingInfoBtn;
	}
	
	public final ImageButton createConfigButton() {
		ImageButton configButton = new ImageButton(getContext());
		configButton.setOnClickListener(new OnClickListener() { public void onClick(View v) {
			openConfig();
		}});
		configButton.setBackgroundResource(R.drawable.n_slidemenu_5_conf);
		configButton.setContentDescription("환경설정");

		configButton.setNextFocusDownId(R.id.bnav_btn_clientcsm);
		
		this.configImgBtn = configButton;
		
		return configButton;
	}
	
	public final ImageButton createSessionButton() {
		ImageButton sessionButton = new ImageButton(getContext());
		sessionButton.setOnClickListener(new OnClickListener() { public void onClick(View v) {
			openSessionList();
		}});
		sessionButton.setBackgroundResource(R.drawable.n_slidemenu_6_inf);
		sessionButton.setContentDescription("세션정보보기");

		sessionButton.setNextFocusDownId(R.id.bnav_btn_clientcsm);
		
		this.sessionImgBtn = sessionButton;
		
		return sessionButton;
	}
	
	/**
	 * The create methods from here down store no field, so no getter returns these buttons.
	 */
	public final ImageButton createExportToPcButton() {
		ImageButton certExportToPcBtn = new ImageButton(getContext());
		certExportToPcBtn.setOnClickListener(new OnClickListener() { public void onClick(View v) {
			openExportCertList();
		}});
		certExportToPcBtn.setBackgroundResource(R.drawable.cert_copy2);
		certExportToPcBtn.setContentDescription("PC로 인증서 내보내기");
		certExportToPcBtn.setNextFocusDownId(R.id.bnav_btn_clientcsm);
		
		return certExportToPcBtn;
	}
	
	public final ImageButton createImportFromPcButton() {
		ImageButton certImportFromPcBtn = new ImageButton(getContext());
		certImportFromPcBtn.setOnClickListener(new OnClickListener() { public void onClick(View v) {
			openYessignConnect();
		}});
		certImportFromPcBtn.setBackgroundResource(R.drawable.n_slidemenu_1_impcert2);
		certImportFromPcBtn.setContentDescription("PC에서 인증서 가져오기");
		certImportFromPcBtn.setNextFocusDownId(R.id.bnav_btn_clientcsm);
		
		return certImportFromPcBtn;
	}
	
	public final ImageButton createShareAppExportButton() {
		ImageButton certExportShareButton = new ImageButton(getContext());
		certExportShareButton.setOnClickListener(new OnClickListener() { public void onClick(View v) {
			openCertShareList();
		}});
		certExportShareButton.setBackgroundResource(R.drawable.cert_copy3);
		certExportShareButton.setContentDescription("인증서 공용앱으로 내보내기");
		certExportShareButton.setNextFocusDownId(R.id.bnav_btn_clientcsm);
		
		return certExportShareButton;
	}
	
	public final ImageButton createImportFromShareAppButton() {
		ImageButton certImportFromShareAppButton = new ImageButton(getContext());
		certImportFromShareAppButton.setOnClickListener(new OnClickListener() { public void onClick(View v) {
			importCertWithCertShare();
		}});
		certImportFromShareAppButton.setBackgroundResource(R.drawable.n_slidemenu_1_impcert3);
		certImportFromShareAppButton.setContentDescription("인증서 공용앱으로 부터 가져오기");
		certImportFromShareAppButton.setNextFocusDownId(R.id.bnav_btn_clientcsm);
		
		return certImportFromShareAppButton;
	}
	
	/**
	 * A null argument is ignored and the earlier URL stays.
	 */
	public void setCertUsageInfoURL(String certUsageInfoURL) {
		if (certUsageInfoURL != null)
			this.certUsageInfoURL = certUsageInfoURL;
	}
	
	public void setHomeURL(String homeURL) {
		if (homeURL != null)
			this.homeURL = homeURL;
	}
	
	public String getCertUsageInfoURL() {
		return certUsageInfoURL;
	}
	
	public final void openSessionList() {
		Intent intent = new Intent(getContext(), XecureSmartSessionList.class);
		getContext().startActivity(intent);
		slideMenuPanel.hide();
	}
	
	public final void openCertInfo() {
		Intent intent = new Intent(getContext(), XecureSmartInfo.class);
		getContext().startActivity(intent);
		slideMenuPanel.hide();
	}
	
	/**
	 * This one does not hide the panel; it is reached from the bar button, not from the menu.
	 */
	public final void openApiTestMenu() {
		Intent intent = new Intent(getContext(), XSSAPITestMenu.class);
		getContext().startActivity(intent);
	}
	
	public final void openYessignConnect() {
		Intent intent = new Intent(getContext(), ConnectToYessignApp.class);
		// The result returns to the hosting Activity's onActivityResult with this request code;
		// both import paths share 73100.
		intent.putExtra("ChoiceAction", 1); ///< 가져오기 : 1, 내보내기 : 0
		((Activity) getContext()).startActivityForResult(intent, 73100);
		slideMenuPanel.hide();
	}
	
	public final void importCertWithCertShare() {
		Intent intent = new Intent(getContext(), ImportCertWithCertShare.class);
		((Activity) getContext()).startActivityForResult(intent, 73100);
		slideMenuPanel.hide();
	}
	
	
	
	/**
	 * Both export paths share request code 72800.
	 */
	public final void openExportCertList() {
		Intent intent = new Intent(getContext(), SelectExportCertificateList.class);
		intent.putExtra("ChoiceAction", 0); ///< 가져오기 : 1, 내보내기 : 0
		
		((Activity) getContext()).startActivityForResult(intent, 72800);
		slideMenuPanel.hide();
	}
	
	public final void openCertShareList() {
		Intent intent = new Intent(getContext(), SelectExportCertListWithCertShare.class);
		((Activity) getContext()).startActivityForResult(intent, 72800);
		slideMenuPanel.hide();
	}
	
	public final void openCertCopySimple() {
		Intent intent = new Intent(getContext(), XecureSmartCertMgrCopySimple.class);
		((Activity) getContext()).startActivityForResult(intent, 72700);
		slideMenuPanel.hide();
	}
	
	/**
	 * Checks run in a fixed order, so when several keypad flags are set, the basic keypad wins,
	 * then TransKey, then the Xecure keypad.
	 */
	public final void openCertInputVid() {
		Intent intent = null;
		
		if(EnvironmentConfig.mBasicKeyUsage) {
			intent = new Intent(getContext(), XecureSmartCertMgrInputVID.class);
		} else if(EnvironmentConfig.mMTransKeyUsage) {
			intent = new Intent(getContext(), XecureSmartCertMgrInputVIDWithTransKey.class);
		} else if(EnvironmentConfig.mXecureKeypadFullViewUsage || EnvironmentConfig.mXecureKeypadNormalViewUsage) {
			intent = new Intent(getContext(), XecureSmartCertMgrInputVIDWithXK.class);
		}
		
		((Activity) getContext()).startActivityForResult(intent, 72600);
		slideMenuPanel.hide();
	}
	
	public final void openCertManager() {
		Intent intent = new Intent(getContext(), XecureSmartCertMgr.class);
		getContext().startActivity(intent);
		slideMenuPanel.hide();
	}
	
	public final void loadCertUsageInfo() {
		// With the default "" this returns without loading, yet the panel still hides.
		loadUrl(certUsageInfoURL);
		slideMenuPanel.hide();
	}
	
	public final void openConfig() {
		Intent intent = new Intent(getContext(), XecureSmartConfig.class);
		getContext().startActivity(intent);
		slideMenuPanel.hide();
	}
	
	public final void loadUrl(String url) {
		// Whitespace-only input such as "  " trims to "" and is ignored.
		if(url == null || "".equals(url.trim())) {
			return;
		}
		
		webView.loadUrl(url);
	}
	
	public final void goBack() {
		// Guarding with canGoBack makes a press with no history do nothing.
		if(webView.canGoBack()) {
			webView.goBack();
		}
	}
	
	public final void goForward() {
		if(webView.canGoForward()) {
			webView.goForward();
		}
	}
	
	public final void reload() {
		// Unlike back and forward there is no guard, so this requires webView to be set.
		webView.reload();
	}

	public ImageButton getHomeImgBtn() {
		return homeImgBtn;
	}



	/**
	 * This getter and the other menu ones return null when the config left out that menu id.
	 */
	public ImageButton getCSMMenuCertMgrImgBtn() {
		return certMgrImgBtn;
	}



	public ImageButton getCSMMenuConfigImgBtn() {
		return configImgBtn;
	}



	public ImageButton getCSMMenuAboutImgBtn() {
		return aboutImgBtn;
	}



	public ImageButton getCSMMenuCertCopyImgBtn() {
		return certCopyImgBtn;
	}



	public ImageButton getCSMMenuCertCopySimpleImgBtn() {
		return certCopySimpleImgBtn;
	}



	public ImageButton getCSMMenuCertUsageInfoImgBtn() {
		return certUsageInfoImgBtn;
	}



	public ImageButton getCSMMenuSessionImgBtn() {
		return sessionImgBtn;
	}



	public ImageButton getClientCSMImgBtn() {
		return clientCSMImgBtn;
	}
}
