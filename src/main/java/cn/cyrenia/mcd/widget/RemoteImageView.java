/*
 * Image view that loads URLs through Universal Image Loader with memory and disk caching on.
 * defaultImage is used as the loading, empty-URI and failure picture. Options are built on each
 * call from the current defaultImage, so setDefaultImage must come first for a default to show.
 * Round images add a RoundedBitmapDisplayer with the given radius.
 */
package cn.cyrenia.mcd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.cyrenia.mcd.util.more.StringUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 网络图片控件（Universal Image Loader），加载中、失败或没有地址时显示默认图片
 */
public class RemoteImageView extends ImageView {

	private int defaultImage;

	public RemoteImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDefaultImage(int resId) {
		defaultImage = resId;
		setImageResource(resId);
	}

	public void setImageUrl(String url) {
		display(url, options().build());
	}

	/** 圆角图片，radius 为圆角像素 */
	public void setImageUrlRound(String url, int radius) {
		display(url, options().displayer(new RoundedBitmapDisplayer(radius)).build());
	}

	/** 聊天图片消息 */
	public void setCharImgBg(String url) {
		setImageUrl(url);
	}

	private DisplayImageOptions.Builder options() {
		return new DisplayImageOptions.Builder().showImageOnLoading(defaultImage)
				.showImageForEmptyUri(defaultImage).showImageOnFail(defaultImage)
				.cacheInMemory(true).cacheOnDisk(true);
	}

	private void display(String url, DisplayImageOptions options) {
		if (StringUtil.isNull(url)) {
			// 0 means no default was set, and the view then keeps whatever it showed before.
			if (defaultImage != 0) {
				setImageResource(defaultImage);
			}
			return;
		}
		ImageLoader.getInstance().displayImage(url, this, options);
	}
}
