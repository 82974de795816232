// Stand-in for the billing SDK's purchase listener, which is not rebuilt here.
package com.Unity.IAP;

public interface IPurchase {
	void OnInitFinish(int code);

	void onBillingFinish(int code, String orderId, String strBillingIndex);
}
