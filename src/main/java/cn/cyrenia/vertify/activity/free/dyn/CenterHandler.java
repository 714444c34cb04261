/*
 * Handles replies to the personal-centre requests on the main thread. Each reply string is first
 * compared with the network-error marker, then parsed as JSON in which retFlag "1" means success.
 * A successful VIP-detail reply (what 1) is stored on DynPersonCenter5060 and written into its
 * level, points, coins and sign-in views. A sign-in reply (what 2) toasts the server message and
 * asks the centre to fetch the VIP detail again, and that reply comes back here as what 1.
 */
package cn.cyrenia.vertify.activity.free.dyn;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import cn.cyrenia.ckj10667846.HQCHApplication;
import cn.cyrenia.mcd.vo.buy.VipLevelVo;
import cn.cyrenia.vertify.network.request.WebServiceRequest;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 个人中心请求结果：会员等级填入头部；签到结果提示后重新获取会员等级
 */
public class CenterHandler extends Handler {

	/** 服务端定义的获取vip等级详情 */
	private static final int GET_VIP_DETAIL = 1;
	/** 服务端定义的签到 */
	private static final int GET_SIGNED = 2;

	private DynPersonCenter5060 center;

	public CenterHandler(DynPersonCenter5060 center, Handler.Callback callback) {
		// Binding to the main looper lets handleMessage update views whatever thread posts the
		// reply.
		super(Looper.getMainLooper(), callback);
		this.center = center;
	}

	@Override
	public void handleMessage(Message msg) {
		String result = (String) msg.obj;
		if (WebServiceRequest.WEB_ERROR.equals(result)) {
			HQCHApplication.instance.initToast("网络不给力，请稍后再试", Toast.LENGTH_SHORT);
			return;
		}
		JsonObject jo = JsonParser.parseString(result).getAsJsonObject();
		boolean success = "1".equals(jo.get("retFlag").getAsString());
		if (msg.what == GET_VIP_DETAIL && success) {
			VipLevelVo vo = DynPersonCenter5060.setVipLevelVo(center, new Gson().fromJson(jo.get("data"), VipLevelVo.class));
			DynPersonCenter5060.getVipLevelView(center).setText(vo.getLevelName());
			DynPersonCenter5060.getPointsView(center).setText(String.valueOf(vo.getPoints()));
			DynPersonCenter5060.getCoinsView(center).setText(String.valueOf(vo.getCoins()));
			// isSign "1" means already signed today; the one flag sets both the label text and the
			// icon's selected state.
			boolean signed = "1".equals(vo.getIsSign());
			DynPersonCenter5060.getIsSignView(center).setText(signed ? "已签到" : "签到");
			DynPersonCenter5060.getSignIconView(center).setSelected(signed);
		} else if (msg.what == GET_SIGNED) {
			HQCHApplication.instance.initToast(jo.get("retMsg").getAsString(), Toast.LENGTH_SHORT);
			DynPersonCenter5060.refreshVipDetail(center, GET_VIP_DETAIL);
		}
	}
}
