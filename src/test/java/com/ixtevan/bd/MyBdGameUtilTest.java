package com.ixtevan.bd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.tortaro.plugin.UnityAndroidPluginTest.messages;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.baidu.gamesdk.BDGameSDK;
import com.talvilin.knightcaptain.MainActivity;
import com.tortaro.plugin.UnityAndroidPlugin;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyBdGameUtilTest {

	private MainActivity game;

	@Before
	public void startGame() {
		BDGameSDK.loginUid = null;
		BDGameSDK.payResult = -31;
		game = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Every expected message below begins with this object and method pair.
		UnityAndroidPlugin.SetProxy("GameManager", "OnAndroidMessage");
	}

	@Test
	public void loginSendsTheWholeUserIdAndShowsTheFloatView() {
		assertTrue(UnityAndroidPlugin.isShowLogin());
		UnityAndroidPlugin.login();
		assertEquals("取消登录", ShadowToast.getTextOfLatestToast());
		assertEquals(Collections.emptyList(), messages());

		// All eleven digits of the id must arrive unchanged in the LoginSuccess message.
		BDGameSDK.loginUid = "98765432109";
		UnityAndroidPlugin.changeLogin();
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertTrue(BDGameSDK.floatViewShown);
		assertEquals(Arrays.asList(
				"GameManager.OnAndroidMessage: <$messageName$>:LoginSuccess,<$paramValues$>:<$user_id$>:98765432109"), messages());
	}

	@Test
	public void logoutAndFloatView() {
		MyBdGameUtil.getInstance().showFolatView();
		assertTrue(BDGameSDK.floatViewShown);
		MyBdGameUtil.getInstance().hideFolatView();
		assertFalse(BDGameSDK.floatViewShown);

		BDGameSDK.loginUid = "42";
		MyBdGameUtil.getInstance().logout();
		assertNull(BDGameSDK.getLoginUid());
	}

	@Test
	public void purchaseAddsOnlyWhatIsPaid() {
		UnityAndroidPlugin.Purchase("p", "一包宝石");
		assertEquals("支付失败： unpaid", ShadowToast.getTextOfLatestToast());
		assertEquals(Collections.emptyList(), messages());

		BDGameSDK.payResult = 0;
		// A paid result for an unknown product adds no toast: the count stays at the one left by
		// the unpaid attempt.
		UnityAndroidPlugin.Purchase("p", "no such product");
		assertEquals(1, ShadowToast.shownToastCount());
		UnityAndroidPlugin.Purchase("p", "一包宝石");
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList(
				"GameManager.OnAndroidMessage: <$messageName$>:AddPurchase,<$paramValues$>:<$sku$>:一包宝石"), messages());
	}

	@Test
	public void switchedAccountRelaunchesTheGame() {
		BDGameSDK.changeAccountListener.onResponse(-21, "", null);
		assertEquals("切换账号失败!", ShadowToast.getTextOfLatestToast());

		// The float view is shown first so that the check that a successful switch closes it has
		// something to close.
		BDGameSDK.showFloatView(game);
		BDGameSDK.changeAccountListener.onResponse(0, "", null);
		assertEquals("切换账号成功,请重新登录游戏!", ShadowToast.getTextOfLatestToast());
		assertFalse(BDGameSDK.floatViewShown);
		assertRelaunchedASecondLater();
	}

	@Test
	public void invalidSessionRelaunchesTheGame() {
		BDGameSDK.sessionInvalidListener.onResponse(0, "", null);
		assertRelaunchedASecondLater();
	}

	/**
	 * Idling 999 ms and then 1 ms means the relaunch must be posted exactly one second later:
	 * nothing starts before that, and afterwards MainActivity starts and the process is killed.
	 */
	private void assertRelaunchedASecondLater() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
		assertNull(shadowOf(game).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		Intent relaunch = shadowOf(game).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
