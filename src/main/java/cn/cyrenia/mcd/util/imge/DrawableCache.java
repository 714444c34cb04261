/*
 * Holds up to 64 drawables by resource id, because LruCache counts each entry as size 1 by
 * default.
 */
package cn.cyrenia.mcd.util.imge;

import android.graphics.drawable.Drawable;
import android.util.LruCache;

/**
 * 应用资源图片的缓存，按资源id保存
 */
public class DrawableCache extends LruCache<Integer, Drawable> {

	public DrawableCache() {
		super(64);
	}
}
