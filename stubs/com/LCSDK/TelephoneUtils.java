// Replacement for the device-info SDK's phone details, read through Android's own APIs.
package com.LCSDK;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public class TelephoneUtils {
	public static String getIMEI(Context context) {
		return phone(context).getDeviceId();
	}

	public static String getIMSI(Context context) {
		return phone(context).getSubscriberId();
	}

	public static String getChannelID(Context context, String key) throws PackageManager.NameNotFoundException {
		return String.valueOf(context.getPackageManager().getApplicationInfo(context.getPackageName(),
				PackageManager.GET_META_DATA).metaData.get(key));
	}

	private static TelephonyManager phone(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
}
