package com.zennetia.umeng;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.talvilin.knightcaptain.MainActivity;
import com.tortaro.plugin.UnityAndroidPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Alone in its class, so in a process of its own: Umeng keeps the first app context and worker thread it sees. */
@RunWith(RobolectricTestRunner.class)
public class UmengUtilTest {

	@Test
	public void submitDataSignsThePlayerInToUmeng() throws InterruptedException {
		Activity game = Robolectric.buildActivity(MainActivity.class).setup().get();
		UnityAndroidPlugin.submitData(1234, "knight", 7, 0);

		SharedPreferences user = game.getSharedPreferences("mobclick_agent_user_" + game.getPackageName(),
				Context.MODE_PRIVATE);
		// Polls for at most 50 × 100 ms = 5 s; if the write never comes, the asserts below fail
		// rather than hang.
		for (int wait = 0; wait < 50 && !user.contains("au_u"); wait++) {
			Thread.sleep(100); // Umeng writes the sign-in on its own worker thread
		}
		// The sign-in lands in a per-package preferences file, and the level in a general config
		// file.
		assertEquals("bd", user.getString("au_p", null));
		assertEquals("1234", user.getString("au_u", null));
		SharedPreferences config = game.getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE);
		assertEquals("7", config.getString("userlevel", null));
	}
}
