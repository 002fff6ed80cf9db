/*
 * Reports device connectivity through the Android ConnectivityManager in two separate ways. The
 * constructor and updateConnectionState set one public flag per transport from the currently
 * active network. isNetworkConnected scans every known network and returns whether any is
 * connected, without touching the flags. The flags are only as current as the last
 * updateConnectionState call.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkStatus {
	public ConnectivityManager mConnMgr;
	public boolean btConnected;
	public boolean mobileConnected;
	public boolean wimaxConnected;
	public boolean ethernetConnected;
	public boolean wifiConnected;

	public NetworkStatus(Context context) {
		super();
		this.wifiConnected = false;
		this.mobileConnected = false;
		this.wimaxConnected = false;
		this.ethernetConnected = false;
		this.btConnected = false;
		// mConnMgr is stored here, but both methods below fetch their own ConnectivityManager from
		// the Context they receive.
		this.mConnMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		this.updateConnectionState(context);
	}

	public final void updateConnectionState(Context context) {
		int[] networkTypes = {
				ConnectivityManager.TYPE_MOBILE,
				ConnectivityManager.TYPE_WIFI,
				ConnectivityManager.TYPE_WIMAX,
				ConnectivityManager.TYPE_BLUETOOTH,
				ConnectivityManager.TYPE_ETHERNET
			};

		// All flags are cleared first, so at most one ends up true: only the flag whose type
		// equals the active network's type is set, and only to its isConnected value. Example: an
		// active, connected Wi-Fi network leaves only wifiConnected true.
		this.wifiConnected = false;
		this.mobileConnected = false;
		this.wimaxConnected = false;
		this.ethernetConnected = false;
		this.btConnected = false;

		// Any exception is swallowed, which leaves every flag false.
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

			for (int networkType : networkTypes) {
				NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

				if (activeNetwork != null && activeNetwork.getType() == networkType) {
					if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
						this.mobileConnected = activeNetwork.isConnected();
					}
					else if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
						this.wifiConnected = activeNetwork.isConnected();
					}
					else if (activeNetwork.getType() == ConnectivityManager.TYPE_WIMAX) {
						this.wimaxConnected = activeNetwork.isConnected();
					}
					else if (activeNetwork.getType() == ConnectivityManager.TYPE_BLUETOOTH) {
						this.btConnected = activeNetwork.isConnected();
					}
					else if (activeNetwork.getType() == ConnectivityManager.TYPE_ETHERNET) {
						this.ethernetConnected = activeNetwork.isConnected();
					}
				}
			}
		}
		catch (Exception e) {
		}

	}

	public boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		boolean isConnected = false;

		// From API 21, getAllNetworks is used and the first CONNECTED network returns true at
		// once; older versions scan getAllNetworkInfo and log the type name of the first connected
		// network.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Network[] networks = cm.getAllNetworks();

			for (Network network : networks) {
				NetworkInfo networkInfo = cm.getNetworkInfo(network);

				if (networkInfo != null && networkInfo.getState() != null) {
					if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
						isConnected = true;
						return isConnected;
					}
				}
			}
		}
		else if (cm != null) {
			NetworkInfo[] info = cm.getAllNetworkInfo();

			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					NetworkInfo network = info[i];

					if (network.getState() == NetworkInfo.State.CONNECTED) {
						isConnected = true;
						DebugLog.debugMessage("NETWORKNAME: " + info[i].getTypeName());
						break;
					}
				}
			}
		}

		return isConnected;
	}
}
