/*
 * Resolves the directory once, in the constructor; getExternalCacheDir returns null when external
 * storage is unavailable, and that selects getCacheDir.
 */
package cn.cyrenia.mcd.util.imge;

import android.content.Context;

import java.io.File;

/**
 * sdcard缓存工具类：缓存目录取外置存储，没有时取内部缓存目录
 */
public class CacheUtil {

	private File cacheDir;

	public CacheUtil(Context context) {
		cacheDir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
	}
}
