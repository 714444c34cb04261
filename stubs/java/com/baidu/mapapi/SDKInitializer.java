/* Stand-in for the Baidu map SDK (a map engine that is not rebuilt here): it only lets the client start. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	/**
	 * Does nothing, unlike Baidu's SDK, which starts the map engine.
	 */
	public static void initialize(Context context) {
	}
}
