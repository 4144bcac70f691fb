/*
 * Records ad ids as numbered slots, in the order they are given, and logs banner changes instead
 * of reaching an ad network; a full-screen slot counts as loaded once LoadFullScreenAd is called.
 * Showing a loaded full-screen ad unloads the slot and reports OnFullScreenAdClosed, with the slot
 * number, back through DeviceManager.
 */
package com.evsanex.android.ad;

import java.util.*;

import com.evsanex.android.device.DebugLog;
import com.evsanex.android.device.DeviceManager;

// Stands in for the ad networks: a full-screen ad loads once asked for, and closes once shown
public class AdManager
{
	public static boolean testAdEnable;
	public static boolean noCPIAd;

	DeviceManager deviceManager;
	/**
	 * Slot numbers index this list, so slot 0 is the first id passed in; a slot with no id makes
	 * the banner methods throw IndexOutOfBoundsException.
	 */
	ArrayList<String> adIds = new ArrayList<>();
	HashSet<Integer> loadedFullScreenAds = new HashSet<>();

	public AdManager(DeviceManager _deviceManager)
	{
		deviceManager = _deviceManager;
	}

	public void InitParamater(String adId)
	{
		adIds.add(adId);
	}

	public void InitialAdManager()
	{
		DebugLog.print("AdManager " + adIds + ", test ads " + testAdEnable + ", no CPI ads " + noCPIAd);
	}

	public void ShowBannerAd(int _number)
	{
		DebugLog.print("Banner " + _number + " shown: " + adIds.get(_number));
	}

	public void HiddenBannerAd(int _number)
	{
		DebugLog.print("Banner " + _number + " hidden: " + adIds.get(_number));
	}

	public void LoadFullScreenAd(int _number)
	{
		loadedFullScreenAds.add(_number);
	}

	public boolean IsFullScreenAdAvailable(int _number)
	{
		return loadedFullScreenAds.contains(_number);
	}

	public void ShowFullScreenAd(int _number)
	{
		// remove is false for a slot that was never loaded or was already shown, so no close
		// callback is sent then.
		if(loadedFullScreenAds.remove(_number))
		{
			deviceManager.CallBackFunction("OnFullScreenAdClosed", "" + _number);
		}
	}
}
