/*
 * LRU cache of bitmaps by string key, capped at one eighth of the maximum heap.
 */
package cn.cyrenia.mcd.util.imge;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 网络图片的内存缓存，占用最大内存的1/8
 */
public class BitmapCache extends LruCache<String, Bitmap> {

	public BitmapCache() {
		super((int) (Runtime.getRuntime().maxMemory() / 8));
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		// Entry sizes are in bytes to match the limit, so a 256 MB heap allows 32 MB of bitmaps.
		return value.getByteCount();
	}
}
