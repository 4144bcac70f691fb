/*
 * Logs UnitySendMessage calls instead of delivering them to the named GameObject method, as Unity
 * does.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

// Stand-in for Unity's UnityPlayer, which no registry serves
public class UnityPlayer
{
	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String methodName, String message)
	{
		Log.i("UnityPlayer", gameObject + "." + methodName + "(" + message + ")");
	}
}
