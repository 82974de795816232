// Stand-in for the second payment SDK's set-up, which is not rebuilt here and has nothing to set up.
package com.Funny;

import android.app.Activity;
import com.Unity.IAP.IPurchase;

public class PaymentCtl {
	public static void initFunction(Activity activity, IPurchase listener) {
	}
}
