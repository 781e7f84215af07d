package com.tortaro.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.baidu.gamesdk.BDGameSDK;
import com.ixtevan.payInfo.ProductType;
import com.ixtevan.payInfo.Products;
import com.talvilin.knightcaptain.MainActivity;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityAndroidPluginTest {

	/**
	 * The controller is kept, not just the activity, so a test can run pause, stop and destroy.
	 */
	private ActivityController<MainActivity> game;

	@Before
	public void startGame() {
		game = Robolectric.buildActivity(MainActivity.class).setup();
		UnityAndroidPlugin.SetProxy("GameManager", "OnAndroidMessage");
	}

	/** What reached the Unity stand-in, in order. */
	public static List<String> messages() {
		// ShadowLog holds every log line of the test, and the tag filter keeps only the
		// UnitySendMessage lines, in the order they were sent.
		return ShadowLog.getLogsForTag("Unity").stream().map(log -> log.msg).collect(Collectors.toList());
	}

	@Test
	public void startSendsMessagesToTheProxyAndRunsToDestroy() {
		BDGameSDK.showFloatView(game.get());
		UnityAndroidPlugin.ExitGame();
		game.pause().stop().destroy();

		assertEquals(Arrays.asList("GameManager.OnAndroidMessage: <$messageName$>:ExitGame,<$paramValues$>:<$msg$>:"),
				messages());
		assertFalse(BDGameSDK.floatViewShown);
		assertNull(BDGameSDK.sessionInvalidListener);
	}

	@Test
	public void messagesToUnityAndNoExitDialog() {
		UnityAndroidPlugin.Consume("s1");
		UnityAndroidPlugin.showGameDialog("hi");
		UnityAndroidPlugin.AllPurchase("s1;s2");
		UnityAndroidPlugin.quitGame();
		// showExit is expected to send nothing while isShowExit is false, so the list holds four
		// messages and none from it.
		assertFalse(UnityAndroidPlugin.isShowExit());
		UnityAndroidPlugin.showExit();

		assertEquals(Arrays.asList(
				"GameManager.OnAndroidMessage: <$messageName$>:Consume,<$paramValues$>:<$sku$>:s1",
				"GameManager.OnAndroidMessage: <$messageName$>:Dialog,<$paramValues$>:<$msg$>:hi",
				"GameManager.OnAndroidMessage: <$messageName$>:AllPurchase,<$paramValues$>:<$skus$>:s1;s2",
				"GameManager.OnAndroidMessage: <$messageName$>:QuitGame,<$paramValues$>:<$msg$>:"), messages());
	}

	@Test
	public void purchaseInfoIsSignedWithTheBillingKey() throws Exception {
		KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		// The PKCS#8 bytes of the private key, Base64-encoded, are the form InitBilling takes.
		UnityAndroidPlugin.InitBilling(Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded()), "s1;s2");
		// The unknown product still leaves payload-1 behind, and it comes back in getPurchaseInfo.
		UnityAndroidPlugin.Purchase("payload-1", "no such product");

		String info = UnityAndroidPlugin.getPurchaseInfo("order-9");
		String prefix = "<$payload$>:payload-1<$data$>:order-9<$sign$>:";
		assertTrue(info, info.startsWith(prefix));
		// Verifying with SHA1withRSA over the bytes of "order-9" shows that the sign covers only
		// the data field.
		Signature verifier = Signature.getInstance("SHA1withRSA");
		verifier.initVerify(keys.getPublic());
		verifier.update("order-9".getBytes());
		assertTrue(verifier.verify(Base64.getDecoder().decode(info.substring(prefix.length()))));

		// A key that can't be decoded leaves the sign empty while the payload and data remain.
		UnityAndroidPlugin.InitBilling("not base64", "s1");
		assertEquals("<$payload$>:payload-1<$data$>:order-9<$sign$>:", UnityAndroidPlugin.getPurchaseInfo("order-9"));
	}

	@Test
	public void initBillingMapsSkusToRowsFromTheLast() {
		// Five skus with an empty key: s1 gets the name 一个宝石库 and s5 the price "1", while an
		// unmapped sku gives an empty string.
		UnityAndroidPlugin.InitBilling("", "s1;s2;s3;s4;s5");

		assertEquals("一个宝石库", Products.getInstance().getProductInfo("s1", ProductType.Name));
		assertEquals("1", Products.getInstance().getProductInfo("s5", ProductType.Price));
		assertEquals("", Products.getInstance().getProductInfo("s6", ProductType.Name));
	}
}
