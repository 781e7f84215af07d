package com.talvilin.knightcaptain;

import com.baidu.gamesdk.BDGameSDK;
import com.tortaro.plugin.UnityAndroidPlugin;

import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: Android starts MainActivity, then this plays the part of the game's C# scripts (not in this project)
 * and prints what reached Unity, the orders Baidu's pay stand-in took, and each toast.
 * Run with: mvn -B test -Dtest=GameStart
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

	private int seenLogs;
	private int seenToasts;

	@Test
	public void play() throws Exception {
		ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
		report("MainActivity started");
		UnityAndroidPlugin.SetProxy("GameManager", "OnAndroidMessage");
		// A fresh RSA private key each run, so the printed signature changes from run to run.
		String key = Base64.getEncoder().encodeToString(
				KeyPairGenerator.getInstance("RSA").generateKeyPair().getPrivate().getEncoded());
		UnityAndroidPlugin.InitBilling(key, "gem100;gem50;gem20;gem5;gem1");
		// Set before login(); left null, the stub cancels the login.
		BDGameSDK.loginUid = "3012345678"; // the player who signs in on Baidu's page
		UnityAndroidPlugin.login();
		report("login()");
		UnityAndroidPlugin.Purchase("player-1:gems", "一撮宝石");
		report("Purchase(\"player-1:gems\", \"一撮宝石\")");
		System.out.println("  getPurchaseInfo: " + UnityAndroidPlugin.getPurchaseInfo("order-1"));
		UnityAndroidPlugin.Consume("gem1");
		report("Consume(\"gem1\")");
		UnityAndroidPlugin.submitData(1001, "knight", 12, 1);
		report("submitData(1001, \"knight\", 12, 1)");
		// Runs the lifecycle to its end so that calls made on destroy are reported too.
		game.pause().stop().destroy();
		report("MainActivity destroyed");
	}

	private void report(String step) {
		System.out.println("> " + step);
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		// The log list grows through the whole run; seenLogs skips what earlier steps already
		// printed.
		for (ShadowLog.LogItem log : logs.subList(seenLogs, logs.size())) {
			if (log.tag.equals("Unity") || log.tag.equals("BDGameSDK")) {
				System.out.println("  " + log.tag + ": " + log.msg);
			}
		}
		seenLogs = logs.size();
		// Only the latest toast is printed, so a step that shows two reports just the last.
		if (ShadowToast.shownToastCount() > seenToasts) {
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		}
		seenToasts = ShadowToast.shownToastCount();
	}
}
