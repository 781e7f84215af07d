// Stand-in for the Unity engine (not rebuilt here): a plain Activity in place of Unity's player activity.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
