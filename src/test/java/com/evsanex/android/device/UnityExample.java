/*
 * Calls DeviceManager methods by name from the calls system property, which separates calls with
 * ";" and a method name from its argument with a space. It prints every non-null result and every
 * activity that each call started.
 */
package com.evsanex.android.device;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

// Plays Unity's part: calls DeviceManager by name
public class UnityExample extends DeviceManagerTest
{
	@Test public void run() throws Exception
	{
		ShadowLog.stream = System.out;
		for(String call : System.getProperty("calls").split(";"))
		{
			String[] part = call.split(" ");
			for(Method m : DeviceManager.class.getMethods())
			{
				if(m.getName().equals(part[0]) && m.getParameterCount() == part.length - 1)
				{
					// Each parameter gets the first argument converted to its type, so
					// "ShowBannerAd 1" calls ShowBannerAd(1); every overload with that parameter
					// count is called.
					Object result = m.invoke(deviceManager, Arrays.stream(m.getParameterTypes()).map(type ->
						type == int.class ? Integer.valueOf(part[1]) : type == boolean.class ? Boolean.valueOf(part[1]) : part[1]).toArray());
					if(result != null) System.out.println(call + " -> " + result);
				}
			}
			while(shadowOf(activity).peekNextStartedActivity() != null)
			{
				System.out.println("started " + nextLink());
			}
		}
	}
}
