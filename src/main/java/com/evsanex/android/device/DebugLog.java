/*
 * Writes to the Android debug log under the DeviceManager tag, only while isDebugEnable is set.
 */
package com.evsanex.android.device;

import android.util.Log;

public class DebugLog
{
	public static boolean isDebugEnable;

	public static void print(String content)
	{
		if(isDebugEnable)
		{
			Log.d("DeviceManager", content);
		}
	}
}
