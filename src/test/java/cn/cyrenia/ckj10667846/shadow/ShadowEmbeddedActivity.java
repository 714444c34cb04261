package cn.cyrenia.ckj10667846.shadow;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** Lets an activity embedded by LocalActivityManager see its real parent (the ActivityGroup). */
@Implements(Activity.class)
public class ShadowEmbeddedActivity extends ShadowActivity {

	@Implementation
	@Override
	protected Activity getParent() {
		Activity parent = super.getParent();
		// When the plain shadow gives null, the activity's own mParent field is used. For embedded
		// pages that field holds the ActivityGroup.
		return parent != null ? parent : (Activity) ReflectionHelpers.getField(realActivity, "mParent");
	}
}
