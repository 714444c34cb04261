package cn.cyrenia.vertify.activity.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 聊天服务：登录结果返回后启动；聊天服务器不在本客户端之内
 */
public class XChatService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
