/*
 * Bridges a Unity game to native Android features: Unity calls the public instance methods, and
 * results go back through UnitySendMessage to a named game object. Setup is ordered: the
 * constructor registers the instance as sharedDeviceManager, InitParamater buffers strings, and
 * InitSetup builds the AdManager on the UI thread, replays the buffered strings into it in call
 * order, then initialises it. Ad calls are forwarded to that AdManager on the UI thread through
 * runSafelyOnUiThread, so their failures are logged rather than thrown back to Unity. Link methods
 * start view intents from Unity's current activity.
 */
package com.evsanex.android.device;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.evsanex.android.ad.AdManager;
import com.unity3d.player.UnityPlayer;

public class DeviceManager
{
	/**
	 * Set by the constructor, so it points at the most recently constructed instance; InitSetup
	 * hands it to AdManager.
	 */
	public static DeviceManager sharedDeviceManager;

	AdManager adManager = null;
	int dataCount;
	String[] parameterData;
	/**
	 * Needs SendGameObjectName first, since the target object name starts out null.
	 */
	public void CallBackFunction(String functionName, String message)
	{
		UnityPlayer.UnitySendMessage(nameOfUnityGameObject, functionName, message);
	}

	private Activity currentActivity()
	{
		return UnityPlayer.currentActivity;
	}

	public static void DebugEnable(boolean isEnable)
	{
		DebugLog.isDebugEnable = isEnable;
	}

	public static void EnableTestAd()
	{
		AdManager.testAdEnable = true;

	}

	public static void NoCPIAd()
	{
		AdManager.noCPIAd = true;
	}


	//Unity Function
	String nameOfUnityGameObject;
	public void SendGameObjectName(String nameOfGameObject)
	{
		nameOfUnityGameObject = nameOfGameObject;
	}

	public void PrintLog(String content)
	{
		DebugLog.print(content);
	}



	/**
	 * Fills parameterData from slot 0 upward; the array holds ten, so an eleventh call throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void InitParamater(String data)
	{
		parameterData[dataCount] = data;
		dataCount++;
	}

	public void InitSetup()
	{
		runSafelyOnUiThread(new Runnable()
		{
			@Override public void run()
			{
				// Each InitSetup call builds a new AdManager, and the buffered values are passed
				// to it again every time.
				adManager = new AdManager(sharedDeviceManager);
				for(int i = 0; i < dataCount; i++)
				{
					adManager.InitParamater(parameterData[i]);
				}

				adManager.InitialAdManager();
			}
		});
	}

	//Openlink******************************************************************************
	public void OpenOtherGameLink(String packageName)
	{
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse("market://details?id=" + packageName));
		currentActivity().startActivity(i);
	}

	public void OpenAllOtherGameLinks()
	{
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
		currentActivity().startActivity(i);
	}

	public void OpenFacebookLink()
	{
		try
		{
			// If no app handles this scheme, startActivity throws and the catch opens the web page
			// instead.
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000"));
			currentActivity().startActivity(i);
		}
		catch(Exception e)
		{
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/ExampleStudio"));
			currentActivity().startActivity(i);
		}
	}

	//Ad Manager
	public void ShowBannerAd(final int _number)
	{
		runSafelyOnUiThread(new Runnable()
		{
			@Override public void run()
			{
				adManager.ShowBannerAd(_number);
			}
		});
	}

	public void HiddenBannerAd(final int _number)
	{
		runSafelyOnUiThread(new Runnable()
		{
			@Override public void run()
			{
				adManager.HiddenBannerAd(_number);
			}
		});
	}

	public void ShowFullScreenAd(final int _number)
	{
		runSafelyOnUiThread(new Runnable()
		{
			@Override public void run()
			{
				adManager.ShowFullScreenAd(_number);
			}
		});
	}

	public void LoadFullScreenAd(final int _number)
	{
		runSafelyOnUiThread(new Runnable()
		{
			@Override public void run()
			{
				adManager.LoadFullScreenAd(_number);
			}
		});
	}

	/**
	 * Runs on the calling thread, not the UI thread; any exception, including from a null
	 * adManager before InitSetup, yields false.
	 */
	public boolean IsFullScreenAdAvailable(final int _number)
	{
		try
		{
			return adManager.IsFullScreenAdAvailable(_number);
		}
		catch(Exception e)
		{
			return false;
		}
	}


	//basic for other Plugin****************************************************************



	public DeviceManager()
	{
		DebugLog.print("--- Android Device Manager ---");
		sharedDeviceManager = this;
		dataCount = 0;
		parameterData = new String[10];
	}

	public String GetPackageName()
	{
		return currentActivity().getPackageName();
	}

	// Runs the task on the UI thread, logging instead of propagating any exception
	protected void runSafelyOnUiThread(final Runnable _f)
	{
		currentActivity().runOnUiThread(new Runnable()
		{
			public void run()
			{
				try
				{
					_f.run();
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
		});
	}

}
