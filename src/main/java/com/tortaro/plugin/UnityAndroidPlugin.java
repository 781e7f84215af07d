/*
 * Bridges a Unity game to Android-side billing, login and analytics helpers through static calls.
 * Unity first calls unityActivity to resolve UnityPlayer.UnitySendMessage by reflection, then
 * calls SetProxy to choose the receiving object and method. Every outbound callback is formatted
 * as a tagged string and passed through sendMessage. InitBilling stores a Base64 PKCS#8 RSA key
 * and maps SKUs to indices, and Purchase records the payload before delegating payment.
 * getPurchaseInfo later combines that payload, the order data and an SHA1withRSA signature, with
 * all state kept in static fields shared across these calls.
 */
package com.tortaro.plugin;

import android.util.Log;

import com.zennetia.umeng.UmengUtil;
import com.ixtevan.bd.MyBdGameUtil;
import com.ixtevan.payInfo.Products;
import com.ixtevan.utils.secure.IABBase64;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.HashMap;

public class UnityAndroidPlugin {
	private static Class<?> _unityPlayerClass = null;

	/**
	 * Stays null until unityActivity succeeds; while it is null, sendMessage only logs instead of
	 * delivering.
	 */
	private static Method _unitySendMessageMethod = null;
	private static String unityObj;
	private static String unityMethod;

	/**
	 * Maps each SKU to an index taken from its position; it is rebuilt on every InitBilling call
	 * and handed to Products.
	 */
	private static HashMap<String, Integer> skus = new HashMap<String, Integer>();
	private static String privateKey;
	/**
	 * Holds the last payload passed to Purchase and read by getPurchaseInfo, so a later Purchase
	 * replaces it before an earlier order is reported.
	 */
	private static String payLoad;

	/**
	 * 设置unity的回调obj和方法
	 * 
	 * @param obj
	 * @param method
	 */
	public static void SetProxy(String obj, String method) {
		Log.d("ixtevan", "obj---" + obj);
		Log.d("ixtevan", "methord---" + method);
		unityObj = obj;
		unityMethod = method;
	}

	/**
	 * 初始化一些数据
	 * 
	 * @param pk
	 * @param skus
	 */
	public static void InitBilling(String pk, String skus) {
		Log.d("ixtevan", "InitBilling");
		Log.d("ixtevan", "privateKey---<hidden>");
		privateKey = pk;
		Log.d("ixtevan", "ggpSkus---" + skus);
		String[] arr = skus.split(";");
		UnityAndroidPlugin.skus.clear();
		// Indices count down from 4 in list order, so "a;b;c" gives a=4, b=3 and c=2. A repeated
		// SKU keeps the later, lower index, and entries past the fifth get 0 or negative values.
		int index = 4;
		for (String s : arr) {
			UnityAndroidPlugin.skus.put(s, index);
			index--;
		}
		Products.getInstance().setIndexMap(UnityAndroidPlugin.skus);
	}

	/**
	 * 充值接口
	 * 
	 * @param payloadStr
	 * @param sku
	 */
	public static void Purchase(String payloadStr, String sku) {
		Log.d("ixtevan", "Purchase");
		Log.d("ixtevan", "payLoad---" + payloadStr);
		payLoad = payloadStr;
		Log.d("ixtevan", "sku---" + sku);
		MyBdGameUtil.getInstance().pay(sku);
	}

	/**
	 * 消耗外部商品单号
	 * 
	 * @param sku
	 */
	public static void Consume(String sku) {
		Log.d("ixtevan", "Consume");
		Log.d("ixtevan", "sku---" + sku);
		// Consumption is acknowledged straight back to Unity, and no call leaves this class.
		OnConsume(sku);
	}

	/**
	 * 生成订单信息 包含payload sign data
	 * 
	 * @param order
	 * @return
	 */
	public static String getPurchaseInfo(String order) {
		// The order string is signed exactly as given, so the receiver must verify against this
		// same data segment.
		return "<$payload$>:" + payLoad + "<$data$>:" + order + "<$sign$>:" + getSignature(order);
	}

	/**
	 * sdk提示
	 * 
	 * @param msg
	 */
	public static void showGameDialog(String msg) {
		sendMessage("<$messageName$>:Dialog,<$paramValues$>:<$msg$>:" + msg);
	}

	/**
	 * 充值发生成功
	 * 
	 * @param sku
	 */
	public static void AddPurchase(String sku) {
		sendMessage("<$messageName$>:AddPurchase,<$paramValues$>:<$sku$>:" + sku);
	}

	/**
	 * 游戏已经处理好
	 * 
	 * @param sku
	 */
	public static void OnConsume(String sku) {
		sendMessage("<$messageName$>:Consume,<$paramValues$>:<$sku$>:" + sku);
	}

	/**
	 * unity中勾选时回调
	 * 
	 * @param sku
	 */
	public static void AllPurchase(String sku) {
		sendMessage("<$messageName$>:AllPurchase,<$paramValues$>:<$skus$>:" + sku);
	}

	/**
	 * 生成sign 签名
	 * 
	 * @param data
	 * @return
	 */
	private static String getSignature(String data) {
		String sign = "";
		try {
			// data.getBytes uses the platform default charset. Any failure, such as a bad key or a
			// missing algorithm, is printed and the initial sign value is returned.
			sign = sign(data.getBytes(), privateKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sign;
	}

	/**
	 * 获得unity上下文
	 */
	public static void unityActivity() {
		try {
			_unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer");
			// The method is resolved once here and cached; it is static, so sendMessage invokes it
			// with a null receiver.
			_unitySendMessageMethod = _unityPlayerClass.getMethod("UnitySendMessage", String.class, String.class,
					String.class);
		} catch (ClassNotFoundException e) {
			Log.e("ixtevan", "could not find UnityPlayer class: " + e.getMessage());
		} catch (Exception e) {
			Log.e("ixtevan", "unkown exception occurred locating getActivity(): " + e.getMessage());
		}
	}

	/**
	 * 発送unity消息
	 * 
	 * @param message
	 */
	private static void sendMessage(String message) {
		if (message == null) {
			return;
		}
		if (_unitySendMessageMethod != null) {
			try {
				// unityObj and unityMethod come from SetProxy and must be set first for callbacks
				// to reach the intended Unity handler.
				_unitySendMessageMethod.invoke(null, unityObj, unityMethod, message);
			} catch (IllegalArgumentException e) {
				Log.e("ixtevan", "could not find UnitySendMessage method: " + e.getMessage());
			} catch (IllegalAccessException e) {
				Log.e("ixtevan", "could not find UnitySendMessage method: " + e.getMessage());
			} catch (InvocationTargetException e) {
				Log.e("ixtevan", "could not find UnitySendMessage method: " + e.getMessage());
			}
		} else {
			Log.d("ixtevan", "UnitySendMessage");
		}
	}

	public static String sign(byte[] data, String privateKey) throws Exception {
		// 解密由base64编码的私钥
		byte[] keyBytes = IABBase64.decode(privateKey);
		// 构造PKCS8EncodedKeySpec对象
		PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
		// 指定加密算法
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		// 取私钥匙对象
		PrivateKey priKey = keyFactory.generatePrivate(pkcs8KeySpec);
		// 用私钥对信息生成数字签名
		Signature signature = Signature.getInstance("SHA1withRSA");
		signature.initSign(priKey);
		signature.update(data);
		// The raw RSA signature bytes are returned Base64 encoded for embedding in the purchase
		// info string.
		return IABBase64.encode(signature.sign());
	}

	/** 退出 */
	public static boolean isShowExit() {
		return false;
	}

	/** 退出 */
	public static void showExit() {

	}

	/** 退出游戏 */
	public static void ExitGame() {
		sendMessage("<$messageName$>:ExitGame,<$paramValues$>:<$msg$>:");
	}

	/** 切换账号 */
	public static boolean isShowLogin() {
		return true;
	}
	public static void login()
	{
		MyBdGameUtil.getInstance().login();
	}
	/** 登录成功 */
	public static void loginSuccess(String userId) {
		sendMessage("<$messageName$>:LoginSuccess,<$paramValues$>:<$user_id$>:" + userId);
	}

	/** 切换账号 */
	public static void changeLogin() {
		MyBdGameUtil.getInstance().login();		
	}

	/** 提交用户数据 */
	public static void submitData( int userId, String nickName,int level,int vipLevel){


		System.out.println( "提交用户信息");

		// Only userId and level are reported, while nickName and vipLevel are not used.
		UmengUtil.getInstance().loginCount( "" + userId, ""+ level);
	}

	/** 游戏结束 */
	public static void quitGame() {
		sendMessage("<$messageName$>:QuitGame,<$paramValues$>:<$msg$>:");
	}

}
