// Replacement for the device-info SDK's MAC address, read through Android's WifiManager.
package com.LCSDK;

import android.content.Context;
import android.net.wifi.WifiManager;

public class Ed_ShowActive {
	public static String getMacAddress(Context context) {
		return ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
				.getConnectionInfo().getMacAddress();
	}
}
