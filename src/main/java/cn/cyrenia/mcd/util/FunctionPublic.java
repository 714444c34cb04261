/*
 * Applies server-supplied style strings to views. Colour text becomes a colour int, dp text
 * becomes pixels, and a type code chooses between nothing, a network image or a plain colour.
 * Image backgrounds and image dividers are applied later, in Universal Image Loader callbacks,
 * once the bitmap arrives.
 */
package cn.cyrenia.mcd.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;

import cn.cyrenia.mcd.util.more.StringUtil;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 样式设置公共方法
 */
public class FunctionPublic {

	/** "3fc2f9" 或 "#3fc2f9" 转颜色值，无法解析时为透明 */
	public static int convertColor(String color) {
		if (StringUtil.isNull(color)) {
			return Color.TRANSPARENT;
		}
		try {
			// The "#" is added only when it is missing, so "3fc2f9" and "#3fc2f9" give the same
			// colour; malformed text throws and falls back to transparent.
			return Color.parseColor(color.startsWith("#") ? color : "#" + color);
		} catch (IllegalArgumentException e) {
			return Color.TRANSPARENT;
		}
	}

	public static int str2int(String str) {
		try {
			// Trimming lets " 12 " give 12, while null, empty or non-numeric text is caught and
			// gives 0.
			return Integer.parseInt(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static void setBackgroundColor(String color, View view) {
		if (StringUtil.isNotNull(color)) {
			view.setBackgroundColor(convertColor(color));
		}
	}

	/** 网络图片作背景 */
	public static void setBackground(String pic, final View view) {
		if (StringUtil.isNull(pic)) {
			return;
		}
		ImageLoader.getInstance().loadImage(pic, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View v, Bitmap bitmap) {
				view.setBackgroundDrawable(new BitmapDrawable(view.getResources(), bitmap));
			}
		});
	}

	/** 背景类型：0无背景，2图片，其他为颜色 */
	public static void setBackground(View view, String bgType, String bgPic, String bgColor) {
		if ("2".equals(bgType)) {
			setBackground(bgPic, view);
		} else if (!"0".equals(bgType)) {
			setBackgroundColor(bgColor, view);
		}
	}

	/** 列表分割线：0无分割线，2图片，其他为颜色；高度单位dp */
	public static void setDevider(final ListView listView, String type, String pic, String color, String height) {
		if ("0".equals(type)) {
			listView.setDivider(null);
			listView.setDividerHeight(0);
			return;
		}
		final int px = PublicUtil.dip2px(str2int(height));
		if ("2".equals(type) && StringUtil.isNotNull(pic)) {
			ImageLoader.getInstance().loadImage(pic, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingComplete(String imageUri, View v, Bitmap bitmap) {
					listView.setDivider(new BitmapDrawable(listView.getResources(), bitmap));
					// setDivider resets the height from the new drawable, so the dp height is
					// applied again after it.
					listView.setDividerHeight(px);
				}
			});
		} else if (StringUtil.isNotNull(color)) {
			listView.setDivider(new ColorDrawable(convertColor(color)));
		}
		// This runs in every non-"0" case, including before an image arrives. If type is "2" but
		// pic is empty, the colour branch runs instead; with no colour either, the list keeps its
		// existing divider at this height.
		listView.setDividerHeight(px);
	}
}
