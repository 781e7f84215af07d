// Stand-in for the Baidu game SDK (sign-in, billing, float view), which no registry serves. It answers at once,
// as the service would: login with the user id a caller has set (cancelled when none is), pay unpaid unless a
// test has set another result, and it keeps its listeners so that a test can call them as the SDK does.
package com.baidu.gamesdk;

import android.app.Activity;
import android.util.Log;

import com.baidu.platformsdk.PayOrderInfo;

public class BDGameSDK {

	/** The account the player signs in with; null: the player cancels the login. */
	public static String loginUid;
	/** What the player's payment gives; only a test sets it: unpaid otherwise. */
	public static int payResult = -31;
	public static boolean floatViewShown;
	public static IResponse<Void> sessionInvalidListener;
	public static IResponse<Void> changeAccountListener;

	public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
		response.onResponse(0, "", null);
	}

	public static void login(IResponse<Void> response) {
		if (loginUid == null) {
			response.onResponse(-20, "cancelled", null);
		} else {
			response.onResponse(0, "", null);
		}
	}

	public static String getLoginUid() {
		return loginUid;
	}

	public static void logout() {
		loginUid = null;
	}

	public static void showFloatView(Activity activity) {
		floatViewShown = true;
	}

	public static void closeFloatView(Activity activity) {
		floatViewShown = false;
	}

	public static void pay(PayOrderInfo info, String notifyUrl, IResponse<PayOrderInfo> response) {
		Log.i("BDGameSDK", "pay " + info);
		response.onResponse(payResult, payResult == -31 ? "unpaid" : "", info);
	}

	public static void setSessionInvalidListener(IResponse<Void> listener) {
		sessionInvalidListener = listener;
	}

	public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
		changeAccountListener = listener;
	}

	public static void destroy() {
		sessionInvalidListener = null;
		changeAccountListener = null;
	}
}
