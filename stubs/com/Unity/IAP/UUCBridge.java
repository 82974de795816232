// Stand-in for the billing SDK's bridge, which is not rebuilt here: quitting finishes the activity
// registered with GamePurchase.
package com.Unity.IAP;

public class UUCBridge {
	private static final UUCBridge instance = new UUCBridge();

	public static UUCBridge getInstance() {
		return instance;
	}

	public void QuitGame() {
		GamePurchase.Instance().activity.finish();
	}
}
