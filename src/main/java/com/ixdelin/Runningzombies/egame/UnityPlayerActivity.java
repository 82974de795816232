/*
 * Hosts a Unity player as the whole screen and passes it lifecycle, focus, configuration and input
 * events, while also serving as the purchase callback for GamePurchase and PaymentCtl. Purchase
 * results and some game data reach Unity through UnitySendMessage to the "UICommunicator" object,
 * as strings joined with "@", ":" or ",". Unity calls the public query methods to read mostly
 * fixed flags and texts. onCreate must run first, because it creates mUnityPlayer, which every
 * later lifecycle and input handler dereferences.
 */
package com.ixdelin.Runningzombies.egame;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.Funny.PaymentCtl;
import com.LCSDK.Ed_ShowActive;
import com.LCSDK.TelephoneUtils;
import com.Unity.IAP.GamePurchase;
import com.Unity.IAP.IPurchase;
import com.Unity.IAP.UUCBridge;
import com.chinaMobile.MobileAgent;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity implements IPurchase {
	protected UnityPlayer mUnityPlayer;

	// Setup activity layout
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content view is set, so this call comes
		// ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		getWindow().setFormat(PixelFormat.RGBX_8888);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		mUnityPlayer = new UnityPlayer(this);
		// When the setting is absent the default is true, so the window goes fullscreen unless
		// Unity's settings store false.
		if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
		
		Log.e("GameLog", "UnityPlayerActivity onCreate");
		
		//初始化支付控制类
		GamePurchase.Instance().RegisterContext(this);
		// The context is registered before Init, and this activity is passed in as an IPurchase,
		// so billing results come back through onBillingFinish.
		GamePurchase.Instance().Init(this);
		PaymentCtl.initFunction(this, this);
	}

	@Override
	public void OnInitFinish(int code) {
		
	}

	@Override
	public void onBillingFinish(int code, String orderId, String strBillingIndex) {
		// The log labels orderId as payCode and strBillingIndex as tradeId.
		Log.e("GameLog", "onBillingFinish code=" + code + " payCode="
				+ orderId + " tradeId=" + strBillingIndex);
		
		// The two values are joined with "@", so orderId "A1" and index "3" arrive as "A1@3", and
		// the Unity side must split on "@".
		UnityPlayer.UnitySendMessage("UICommunicator", "OnBillingFinish", orderId + "@" + strBillingIndex);
	}
	
	// Quit Unity
	@Override
	protected void onDestroy() {
		
		// Purchase cleanup runs before the Unity player quits and before super.onDestroy.
		GamePurchase.Instance().onDestroy();
		
		mUnityPlayer.quit();
		super.onDestroy();

	}

	// Pause Unity
	@Override
	protected void onPause() {
		super.onPause();
        // Analytics failures are caught here so that they cannot stop Unity and the purchase
        // module from pausing; onResume does the same.
        try {
            MobileAgent.onPause(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mUnityPlayer.pause();
		GamePurchase.Instance().onPause();
	}

	// Resume Unity
	@Override
	protected void onResume() {
		super.onResume();
        try {
            MobileAgent.onResume(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mUnityPlayer.resume();
		GamePurchase.Instance().onResume();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only ACTION_MULTIPLE events are injected here. Other key events go through normal
		// dispatch and reach onKeyDown or onKeyUp, which inject them.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	/**
	 * super is never called, so the Activity's default handling, such as the back key, does not
	 * run, and Unity's result is returned.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	/* API12 */
	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}
	
	//供unity调用的用于显示界内活动信息的接口
	public int GameAct()
	{
		return 0;
	}
	
	//供unity调用的用于增加活动礼包的接口
	public void GameActGift(int giftID, int amount)
	{
		// Gift id and amount are joined with ":", so giftID 5 and amount 2 send "5:2".
		UnityPlayer.UnitySendMessage("UICommunicator", "ActivityGift", giftID+":"+amount);
	}
	
	//供unity调用的用于启动活动的接口
	public int GameActStart()
	{
		Log.e("GameLog", "GameActStart");
		return 1;
	}
	
	//供unity调用的用于打开游戏界内活动的接口
	public int GameInSideAct()
	{
		return 0;
	}
	
	//供unity调用的用于判断是否显示游戏内的关闭提示的接口
	public int ShowTip()
	{
		return 1; // 有压缩包，有活动，有计费提示
	}
	
	//供unity调用的用于判断是否显示更多游戏的按钮的接口
	public int MoreGame()
	{
		return 0;//没有更多游戏按钮
	}
	
	//限时礼包功能
	public int LimitTimeGift()
	{
		return 1;
	}
	
	public String VersionCode() {

		PackageInfo packageInfo = null;
		try {
			packageInfo = getPackageManager().getPackageInfo(getPackageName(),
					PackageManager.GET_CONFIGURATIONS);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The version code is returned as a decimal string, for example 3 becomes "3".
		return String.valueOf(packageInfo.versionCode);
	}

	public int showWeixinShop() {
		return 0;
	}
	
	public void QuitGame() {
		UUCBridge.getInstance().QuitGame();
	}

	public int ChannelVersion() {
		return 0;
	}

	public int NewHand() {
		return 0;
	}

	public int QuitGameCtr() {
		return 0;
	}

	public int MoreGameStart() {
		return 1;
	}

	public int TouShu() {
		return 0;
	}

	public String StateMent() {
		return "";
	}

	public void PhoneBasicInformation() {
		try {
		    // The payload is comma-separated in this order: IMEI, IMSI, MAC address, version code,
		    // channel id. Any Throwable drops the whole message, but the log line below still
		    // runs.
		    UnityPlayer.UnitySendMessage("UICommunicator", "PhoneBaseInformation",  
		    		TelephoneUtils.getIMEI(this) + "," +
		    		TelephoneUtils.getIMSI(this) + "," + 
					Ed_ShowActive.getMacAddress(this) + "," +
					VersionCode() + "," +
					TelephoneUtils.getChannelID(this, "channelId"));
		} catch (Throwable ignore) {
		   
		}
		Log.e("GameLog", "PhoneBasicInformation");
	}

	public int Buy() {
		return 1;
	}

	public String TouShuPhoneNumber() {
		return "4000000001";
	}

	public String TouShuQQNumber() {
		return "10000001";
	}

	public String TouShuQQEmail() {
		return "10000001@qq.com";
	}

	public int V_Image() {
		return 0;
	}

	public int TouShuPhoneUI() {
		String phoneNumber = TouShuPhoneNumber();
		try {
			// ACTION_CALL places the call directly instead of opening the dialer. Any failure is
			// swallowed, and the method always returns 0.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ phoneNumber));
			startActivity(intent);
		} catch (Throwable ignore) {
		}
		return 0;
	}

	public int TouShuQQUI() {
		String qqNumber = TouShuQQNumber();
		try {
			// Opens a chat URI with the number as the uin parameter. If no app handles the scheme,
			// the error is ignored.
			Intent intent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin="
							+ qqNumber));
			startActivity(intent);
		} catch (Throwable ignore) {
		}
		return 0;
	}

	/**
	 * DropA through DropE each return 0 unconditionally.
	 */
	public int DropA() {
		return 0;
	}

	public int DropB() {
		return 0;
	}

	public int DropC() {
		return 0;
	}

	public int DropD() {
		return 0;
	}

	public int DropE() {
		return 0;
	}

	public void FirstGameStart() {
		try {
			// Sends an empty payload, so Unity gets only the method name as a signal.
			UnityPlayer.UnitySendMessage("UICommunicator", "SetBuyInfo_Start", "");
		} catch (Throwable ignore) {
		   
		}
	}

	public String AboutInfo() {
		// Builds four lines separated by "\n", and the last line has no trailing newline.
		StringBuffer versionInfo = new StringBuffer();
		versionInfo.append("游戏名称:" + "神兽金刚之龙行天下" + "\n");
		versionInfo.append("游戏版本: " + "1.0.0" + "\n");
		versionInfo.append("游戏公司:" + "某某游戏工作室" + "\n");
		versionInfo.append("客服电话:" + "4000000002");
		return versionInfo.toString();
	}
	
	public float PackageDelayTime() {
		return 1.5f;
	}
	
	public int PackageType(){
		return 0;
	}
	
	public void Order(int OrderID) {
		Log.e("GameLog", "Order orderType=" + OrderID);
		// The id is passed on unchanged. The result arrives later and asynchronously through
		// onBillingFinish, not as a return value.
		GamePurchase.Instance().order(OrderID);
	}
}
