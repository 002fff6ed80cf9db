/*
 * Reads the device's last known location once, at construction, and keeps it in public fields that
 * the getters return. Either location permission is enough; with neither, nothing is read.
 */
package kr.go.norletix.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import unnamed.PermissionChecker;

/**
 * 단말의 현재 위치 (GPS 또는 네트워크의 마지막 위치).
 */
public class GPSTracker {
	public final String TAG = GPSTracker.class.getSimpleName();

	public Context context;
	public boolean isGetLocation = false;
	public double latitude = 0;
	public double longitude = 0;

	public GPSTracker(Context context) {
		this.context = context;
		getLocation();
	}

	@SuppressLint("MissingPermission")
	public final void getLocation() {
		// It gives up only when both fine and coarse permission are missing, and then
		// isGetLocation stays false and both coordinates stay 0.
		if (PermissionChecker.checkPermission(context, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
				&& PermissionChecker.checkPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
			Log.d(TAG, "no location permission");
			return;
		}
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// GPS is tried before network. A disabled provider or one with no last fix is skipped, and
		// the first location found wins.
		for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
			if (!manager.isProviderEnabled(provider)) {
				continue;
			}
			Location location = manager.getLastKnownLocation(provider);
			if (location != null) {
				latitude = location.getLatitude();
				longitude = location.getLongitude();
				isGetLocation = true;
				return;
			}
		}
	}

	public boolean isGetLocation() {
		return isGetLocation;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
