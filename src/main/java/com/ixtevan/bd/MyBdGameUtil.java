/*
 * Wraps the Baidu game SDK for a single Activity. init configures the SDK and registers its
 * listeners, and the lifecycle methods forward to the ad page and analytics objects. login,
 * logout, pay and the float-view calls move onto the UI thread before they call the SDK. One
 * shared instance holds the Activity set by init, and every UI-thread hop and toast uses it, so
 * init must run before any other method. Login success and paid orders are reported to the Unity
 * side through UnityAndroidPlugin, and payments also go to UmengUtil.
 */
package com.ixtevan.bd;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;
import com.tortaro.plugin.UnityAndroidPlugin;
import com.zennetia.umeng.UmengUtil;
import com.ixtevan.payInfo.ProductType;
import com.ixtevan.payInfo.Products;

import java.util.UUID;

public class MyBdGameUtil {

	private static MyBdGameUtil myBdGameUtil;
	// 定义暂停广告对象
	ActivityAdPage mActivityAdPage;
	// 定义统计对象
	ActivityAnalytics mActivityAnalytics;

	Activity activity;

	/**
	 * Creates the instance on the first call and returns the same one afterwards, so the Activity
	 * stored by init is shared by all callers.
	 */
	public static MyBdGameUtil getInstance() {
		if (myBdGameUtil == null)
			myBdGameUtil = new MyBdGameUtil();

		return myBdGameUtil;
	}

	public void onResume() {
		if (mActivityAdPage != null) {
			mActivityAdPage.onResume();
		}
		if (mActivityAnalytics != null) {
			mActivityAnalytics.onResume();
		}
	}

	public void onStop() {
		if (mActivityAdPage != null) {
			mActivityAdPage.onStop();
		}
	}

	/**
	 * closeFloatView is only posted to the UI thread here, while BDGameSDK.destroy runs at once on
	 * the calling thread.
	 */
	public void onDestroy() {
		if (mActivityAdPage != null) {
			mActivityAdPage.onDestroy();
		}
		hideFolatView();
		BDGameSDK.destroy();
	}

	public void onPause() {
		if (mActivityAdPage != null) {
			mActivityAdPage.onPause();
		}
		if (mActivityAnalytics != null) {
			mActivityAnalytics.onPause();
		}
	}

	public void init(Activity activity) {

		this.activity = activity;

		BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
		// 百度游戏平台分配的应用ID和应用Key
		mBDGameSDKSetting.setAppID(0);
		mBDGameSDKSetting.setAppKey("YOUR_APP_KEY");
		mBDGameSDKSetting
				.setDomain(BDGameSDKSetting.Domain.RELEASE);
		mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);
		// Result code 0 means initialisation succeeded; any other code is only printed as a
		// failure and does not stop the rest of init.
		BDGameSDK.init(activity, mBDGameSDKSetting, new IResponse<Void>() {

			@Override
			public void onResponse(int resultCode, String resultDesc,
					Void extraData) {
				String sdkInitResult;
				switch (resultCode) {
				case 0:
					sdkInitResult = "初始化成功";
					System.out.println(sdkInitResult);
					break;
				default:
					sdkInitResult = "初始化失败";
					System.out.println(sdkInitResult);
					break;
				}
			}
		});

		
		mActivityAdPage = new ActivityAdPage(activity,
				new ActivityAdPage.Listener() {

					@Override
					public void onClose() {

					}
				});
		mActivityAnalytics = new ActivityAnalytics(activity);
		BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc,
					Void extraData) {
				// On code 0 the app restarts itself: after a 1000 ms delay it starts the package's
				// own launch intent with FLAG_ACTIVITY_CLEAR_TOP and then kills the current
				// process, so the new launch begins in a fresh process.
				if (resultCode == 0) {

					// 登陆态失效处理放在一个异步里
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							// The no-argument Handler binds to the looper of the thread running
							// this callback; runOnUiThread then makes sure the restart itself
							// happens on the UI thread.
							MyBdGameUtil.this.activity.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									// 这里实现登陆态失效后处理客户端界面的逻辑
									Intent i = MyBdGameUtil.this.activity
											.getBaseContext()
											.getPackageManager()
											.getLaunchIntentForPackage(
													MyBdGameUtil.this.activity.getBaseContext()
															.getPackageName());
									i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									MyBdGameUtil.this.activity.startActivity(i);
									android.os.Process.killProcess(android.os.Process.myPid());
								}
							});
						}
					}, 1 * 1000);
				}
			}
		});
		BDGameSDK
				.setSuspendWindowChangeAccountListener(new IResponse<Void>() {

					@Override
					public void onResponse(int resultCode, String resultDesc,
							Void extraData) {

						// Code 0 shows a toast, hides the float view and restarts the app the same
						// way as the session-invalid handler; -21 only shows a failure toast;
						// other codes are ignored.
						switch (resultCode) {
						case 0:
							showToast("切换账号成功,请重新登录游戏!");
							hideFolatView();

							new Handler().postDelayed(new Runnable() {

								@Override
								public void run() {
									MyBdGameUtil.this.activity.runOnUiThread(new Runnable() {

										@Override
										public void run() {
											// 重新启动应用
											Intent i = MyBdGameUtil.this.activity
													.getBaseContext()
													.getPackageManager()
													.getLaunchIntentForPackage(
															MyBdGameUtil.this.activity.getBaseContext()
																	.getPackageName());
											i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
											MyBdGameUtil.this.activity.startActivity(i);
											android.os.Process
													.killProcess(android.os.Process.myPid());
										}
									});
								}
							}, 1 * 1000);
							break;
						case -21:
							showToast("切换账号失败!");
							break;
						default:
							break;
						}

					}
				});

	}

	public void login() {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				BDGameSDK.login(new IResponse<Void>() {

					@Override
					public void onResponse(int resultCode, String resultDesc,
							Void extraData) {
						String loginResult;
						// Only code 0 shows the float view and passes the login uid to Unity; -20
						// is a cancel and anything else a failure, and a toast with the outcome is
						// shown in every case.
						switch (resultCode) {
						case 0:
							loginResult = "登录成功";
							System.out.println(BDGameSDK.getLoginUid());
							showFolatView();
							// 登陆成功之后的逻辑处理.
							UnityAndroidPlugin.loginSuccess(BDGameSDK.getLoginUid());
							break;
						case -20:
							loginResult = "取消登录";
							break;
						default:
							loginResult = "登录失败";
							break;
						}
						showToast(loginResult);

					}
				});
			}
		});

	}

	public void logout() {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				BDGameSDK.logout();
			}
		});
	}

	public void showFolatView() {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				BDGameSDK.showFloatView(activity);
			}
		});

	}

	public void hideFolatView() {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				BDGameSDK.closeFloatView(activity);
			}
		});
	}

	public void pay(final String sku) {
		int index = Products.getInstance().getProductIndexByName(sku);
		// An unknown sku (index -1) returns without creating any order or showing any message.
		if (index != -1) {
			final String payName = Products.getInstance().getProductInfo(index,
					ProductType.Name);
			final String payPrice = Products.getInstance().getProductInfo(
					index, ProductType.Price);

			final String payNum = Products.getInstance().getProductInfo(index,
					ProductType.Num);

			PayOrderInfo payOrderInfo = new PayOrderInfo();
			// 用UUID生成外部订单号
			final String cpOrderId = UUID.randomUUID().toString();
			
			payOrderInfo.setCooperatorOrderSerial(cpOrderId);
			// 设置外部订单号
			payOrderInfo.setProductName(payName);
			// 设置商品名
			payOrderInfo.setTotalPriceCent(Integer.valueOf(payPrice) * 100);
			// 设置支付总金额，单位为分
			payOrderInfo.setRatio(68);
			// 兑换比例 例如1元兑换10游戏币，则为10
			payOrderInfo.setExtInfo("");
			// 透传信息

			BDGameSDK.pay(payOrderInfo, null,
					new IResponse<PayOrderInfo>() {

						@Override
						public void onResponse(int resultCode, String resultDesc,
								PayOrderInfo extraData) {
							String resultStr = "";
							switch (resultCode) {
							case 0:
								resultStr = "支付成功";
								UnityAndroidPlugin.AddPurchase(sku);
								UmengUtil.getInstance().payCount(Integer.valueOf(payPrice),payName,Integer.valueOf(payNum),68,2);
								break;
							case -30:
								resultStr = "取消支付";
								break;
							case -31:
								resultStr = "支付失败： " + resultDesc;
								break;
							case -32:
								resultStr = "订单已经提交，支付结果未知";
								break;
							// Unlisted codes leave resultStr as the empty string, which is still
							// passed to showToast.
							default:
								break;
							}
							showToast(resultStr);
						}
					});
		}
	}

	/**
	 * Posts the toast to the UI thread, so SDK callbacks on any thread can call it.
	 */
	void showToast(final String message) {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		});

	}
}
