/*
 * TimerTask that stops the rooting-check thread through CommonUtil when the timer fires. It
 * catches exceptions so that a failure does not cancel the owning Timer.
 */
package com.WellaVik.mVaccine.b2b2c.util;

import android.util.Log;

import java.util.TimerTask;

public final class RootCheckTask extends TimerTask{
	public final RootingChecker boot_checker;

	public RootCheckTask(RootingChecker boot_checker){
		this.boot_checker = boot_checker;
	}

	@Override
	public void run() {
		try{
			
			if(Global.debug){ Log.d(BannerPrefs.decode(""), BannerItem.decode("") ); }
			CommonUtil.stopRootingCheckThread();
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
