/*
 * Lazily creates one shared pair of directories on external storage: yygy/<clientFlag> and its
 * resource subfolder, both made on first use.
 */
package cn.cyrenia.vertify.base;

import android.os.Environment;

import java.io.File;

/**
 * 资源目录生成工具类：外置存储下 yygy/客户端标识/ 及其 resource 目录
 */
public class YygyResourceDirGenerator {

	/**
	 * The clientFlag of the first getInstance call fixes both paths. Later calls with another flag
	 * still get that first instance.
	 */
	private static YygyResourceDirGenerator instance;
	private File yygyDir;
	private File resourceDir;

	private YygyResourceDirGenerator(String clientFlag) {
		yygyDir = new File(Environment.getExternalStorageDirectory(), "yygy" + File.separator + clientFlag);
		resourceDir = new File(yygyDir, "resource");
		// mkdirs also creates yygyDir, since it is the parent of resourceDir.
		resourceDir.mkdirs();
	}

	public static YygyResourceDirGenerator getInstance(String clientFlag) {
		if (instance == null) {
			instance = new YygyResourceDirGenerator(clientFlag);
		}
		return instance;
	}

	public File getResourceDir() {
		return resourceDir;
	}

	public File getyygyDir() {
		return yygyDir;
	}
}
