/*
 * Robolectric tests of DeviceManager that check its effects through the Android log and through
 * the activities it starts. UnityPlayer.UnitySendMessage logs each message as
 * GameObject.Method(message), so logged() can find callbacks to Unity. nextLink() reads the data
 * URI of the next activity the shadow activity recorded.
 */
package com.evsanex.android.device;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DeviceManagerTest
{
	/**
	 * JUnit builds a new instance for each test, so every test gets a freshly set-up activity and
	 * DeviceManager; static flags such as debug logging carry over between tests.
	 */
	Activity activity = UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
	DeviceManager deviceManager = new DeviceManager();

	boolean logged(String text)
	{
		// Matches whole messages of any tag or priority.
		return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.equals(text));
	}

	String nextLink()
	{
		// Takes the next started intent off the queue; it throws NullPointerException if nothing
		// was started.
		return shadowOf(activity).getNextStartedActivity().getDataString();
	}

	void setUpAds()
	{
		DeviceManager.DebugEnable(true);
		deviceManager.SendGameObjectName("Receiver");
		// Slots follow call order: slot 0 is banner-id and slot 1 is fullscreen-id.
		deviceManager.InitParamater("banner-id");
		deviceManager.InitParamater("fullscreen-id");
		deviceManager.InitSetup();
	}

	@Test public void printLogWritesOnlyWhileDebugIsEnabled()
	{
		DeviceManager.DebugEnable(false);
		deviceManager.PrintLog("hidden");
		DeviceManager.DebugEnable(true);
		deviceManager.PrintLog("shown");
		assertFalse(logged("hidden"));
		assertTrue(logged("shown"));
	}

	@Test public void callBackFunctionReachesUnity()
	{
		deviceManager.SendGameObjectName("Receiver");
		deviceManager.CallBackFunction("OnDone", "ok");
		assertTrue(logged("Receiver.OnDone(ok)"));
	}

	@Test public void initSetupHandsTheParametersInOrder()
	{
		DeviceManager.EnableTestAd();
		DeviceManager.NoCPIAd();
		setUpAds();
		assertTrue(logged("AdManager [banner-id, fullscreen-id], test ads true, no CPI ads true"));
	}

	@Test public void bannerAdIsShownAndHiddenBySlot()
	{
		setUpAds();
		deviceManager.ShowBannerAd(1);
		deviceManager.HiddenBannerAd(1);
		// Slot 1 is the second id, so the banner log names fullscreen-id.
		assertTrue(logged("Banner 1 shown: fullscreen-id"));
		assertTrue(logged("Banner 1 hidden: fullscreen-id"));
	}

	@Test public void fullScreenAdIsShownOnlyOnceLoadedAndTellsUnityWhenClosed()
	{
		// The slot is unloaded both before and after setup; showing it then sends no callback,
		// while showing it after a load sends the callback once and unloads it again.
		assertFalse(deviceManager.IsFullScreenAdAvailable(1));
		setUpAds();
		assertFalse(deviceManager.IsFullScreenAdAvailable(1));
		deviceManager.ShowFullScreenAd(1);
		assertFalse(logged("Receiver.OnFullScreenAdClosed(1)"));
		deviceManager.LoadFullScreenAd(1);
		assertTrue(deviceManager.IsFullScreenAdAvailable(1));
		deviceManager.ShowFullScreenAd(1);
		assertTrue(logged("Receiver.OnFullScreenAdClosed(1)"));
		assertFalse(deviceManager.IsFullScreenAdAvailable(1));
	}

	@Test public void storeLinksOpenTheMarket()
	{
		deviceManager.OpenOtherGameLink("com.example.game");
		assertEquals("market://details?id=com.example.game", nextLink());
		deviceManager.OpenAllOtherGameLinks();
		assertTrue(nextLink().startsWith("https://play.google.com/"));
	}

	@Test public void facebookLinkFallsBackToTheWebPage()
	{
		deviceManager.OpenFacebookLink();
		assertTrue(nextLink().startsWith("fb://"));
		shadowOf(activity.getApplication()).checkActivities(true);
		Uri web = Uri.parse("http://www.facebook.com/ExampleStudio");
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), new ResolveInfo());
		deviceManager.OpenFacebookLink();
		assertEquals(web.toString(), nextLink());
	}

	@Test public void getPackageNameIsTheActivitysPackage()
	{
		assertEquals(activity.getPackageName(), deviceManager.GetPackageName());
	}
}
