/*
 * Thin singleton wrapper over UMGameAgent: init stores the Activity that the lifecycle calls later
 * pass to the agent, so init must come first.
 */
package com.zennetia.umeng;

import android.app.Activity;

import com.umeng.analytics.game.UMGameAgent;

public class UmengUtil {

	private static UmengUtil umengUtil ;
	
	Activity activity;

	public static UmengUtil getInstance(){
		if(umengUtil == null)
			umengUtil = new  UmengUtil();
		
		return umengUtil;
	}
	
	public void init(Activity activity){
		this.activity=activity;
		UMGameAgent.setDebugMode(false);
		UMGameAgent.init(activity);
	}
	
	public void onResume(){
		UMGameAgent.onResume(activity);
	}

	public void onPause(){
		UMGameAgent.onPause(activity);
	}

	// 游戏进程结束时调用
	public void onDestory(){
		UMGameAgent.onKillProcess(activity);
	}
	
	
	//登陆统计
	public void loginCount(String user_id,String lev){
		UMGameAgent.onProfileSignIn("bd",user_id);
		// lev must be a decimal integer string; otherwise Integer.valueOf throws
		// NumberFormatException after the sign-in has already been recorded.
		UMGameAgent.setPlayerLevel(Integer.valueOf(lev));
	}
	
	//支付统计
	public void payCount(double money,String item,int number,double price,int source){
		UMGameAgent.pay(money, item, number, price, source);
	}
}
