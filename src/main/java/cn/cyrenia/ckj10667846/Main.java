/*
 * Builds the host screen as a vertical layout. A content frame takes all spare height, and below
 * it sits a bar of equally wide buttons, one per configured page. Each button carries its page
 * index as a tag, and a tap passes that index to showPage. showPage starts FreeAct inside this
 * ActivityGroup and swaps that activity's window view into the frame. Page 0 is shown as soon as
 * the layout is set.
 */
package cn.cyrenia.ckj10667846;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.cyrenia.mcd.vo.base.ClientBaseVo;
import cn.cyrenia.mcd.vo.base.FreePageVo;
import cn.cyrenia.vertify.activity.FreeAct;

import java.util.ArrayList;

/**
 * 主界面：底部每个自定义页面一个按钮，点击后在内容区显示该页面的 FreeAct
 */
public class Main extends ActivityGroup implements View.OnClickListener {

	/** 客户端基础信息，由 ClientInitInfoHelpler 读取配置时设置 */
	public static ClientBaseVo clientBaseVo;

	private FrameLayout content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		HQCHApplication.mainActivity = this;

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		content = new FrameLayout(this);
		// Height 0 with weight 1 lets the frame fill whatever height the button bar leaves.
		root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F));

		LinearLayout bar = new LinearLayout(this);
		ArrayList<FreePageVo> pages = HQCHApplication.mHelper.getPages();
		for (int i = 0; i < pages.size(); i++) {
			Button btn = new Button(this);
			btn.setText(pages.get(i).getTitle());
			// The index is boxed as an Integer here, and onClick unboxes it back into the page
			// number.
			btn.setTag(i);
			btn.setOnClickListener(this);
			bar.addView(btn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
		}
		root.addView(bar);
		setContentView(root);
		showPage(0);
	}

	@Override
	public void onClick(View v) {
		showPage((Integer) v.getTag());
	}

	/** 在内容区显示第 index 个页面 */
	private void showPage(int index) {
		Intent intent = new Intent(this, FreeAct.class);
		intent.putExtra(FreeAct.PAGE_INDEX, index);
		// The id differs per index, so each page runs as its own embedded activity in the local
		// activity manager.
		View page = getLocalActivityManager().startActivity("page" + index, intent).getDecorView();
		content.removeAllViews();
		content.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	/** 页面通过 getParent() 启动的界面结果交给当前页面 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		((FreeAct) getLocalActivityManager().getCurrentActivity()).onActivityResult(requestCode, resultCode, data);
	}
}
