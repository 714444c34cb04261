package cn.cyrenia.ckj10667846.shadow;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** On SDK 35 the real check throws on Robolectric's null system context when LocalActivityManager starts a page. */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false, minSdk = 34)
public class ShadowSdkSandboxActivityAuthority {

	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		// Always false, so no page is treated as a sandbox activity and the null system context is
		// never touched.
		return false;
	}
}
