// Stand-in for the billing SDK, which is not rebuilt here: it places no order and answers every
// one unpaid.
package com.Unity.IAP;

import android.app.Activity;

public class GamePurchase {
	private static final GamePurchase instance = new GamePurchase();
	Activity activity;
	private IPurchase listener;

	public static GamePurchase Instance() {
		return instance;
	}

	public void RegisterContext(Activity activity) {
		this.activity = activity;
	}

	public void Init(IPurchase listener) {
		this.listener = listener;
		listener.OnInitFinish(0);
	}

	public void order(int orderId) {
		// 1: not paid (0 is success); no order was placed, so there is no order id.
		listener.onBillingFinish(1, null, String.valueOf(orderId));
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}
}
