/*
 * Unity's player activity serves as the app's entry point. It starts the Unity plugin, Umeng
 * analytics and the Baidu SDK in onCreate, and forwards pause, resume, stop and destroy to the
 * Umeng and Baidu wrappers.
 */
package com.talvilin.knightcaptain;

import android.content.Intent;
import android.os.Bundle;

import com.tortaro.plugin.UnityAndroidPlugin;
import com.unity3d.player.UnityPlayerActivity;
import com.zennetia.umeng.UmengUtil;
import com.ixtevan.bd.MyBdGameUtil;

public class MainActivity extends UnityPlayerActivity{

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityAndroidPlugin.unityActivity();
        UmengUtil.getInstance().init(this);
        // MyBdGameUtil.init stores this Activity, which its later login, pay and toast calls use.
        MyBdGameUtil.getInstance().init(this);
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
        UmengUtil.getInstance().onPause();
        MyBdGameUtil.getInstance().onPause();
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
        UmengUtil.getInstance().onResume();
        MyBdGameUtil.getInstance().onResume();
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Umeng's process-kill report is sent before the Baidu SDK is destroyed.
    	UmengUtil.getInstance().onDestory();
        MyBdGameUtil.getInstance().onDestroy();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    	// Only the Baidu wrapper has a stop hook; UmengUtil has none.
    	MyBdGameUtil.getInstance().onStop();
    }
    
    @Override
    protected void onRestart() {
        super.onRestart();
    }
    
}
