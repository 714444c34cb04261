/*
 * Bundles the arguments of one SOAP call with a Handler and a message code. doRequest runs
 * WebServiceRequest.request on a new thread, builds the URL from HQCHApplication's base address,
 * interface version and subUrl, and posts the result string to the handler as message what. The
 * caller therefore reads the service's return text, or WEB_ERROR, on the handler's looper.
 */
package cn.cyrenia.vertify.network.request;

import android.os.Handler;

import cn.cyrenia.ckj10667846.HQCHApplication;

/**
 * 一次接口调用：在工作线程中请求，结果（应答字符串或 WEB_ERROR）以 what 发给 handler
 */
public class WebServicePool {

	private int what;
	private Handler handler;
	private String paramName;
	private String paramValue;
	private String nameSpace;
	private String subUrl;
	private String methodName;

	public WebServicePool(int what, Handler handler, String paramName, String paramValue,
			String nameSpace, String subUrl, String methodName) {
		this.what = what;
		this.handler = handler;
		this.paramName = paramName;
		this.paramValue = paramValue;
		this.nameSpace = nameSpace;
		this.subUrl = subUrl;
		this.methodName = methodName;
	}

	/**
	 * Every field is read from the pool argument, not from this, so the receiver only supplies the
	 * method.
	 */
	public void doRequest(final WebServicePool pool) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// IP_CYRENIA is read when the thread runs, so a test that repoints it before the
				// call reaches the new server.
				String url = HQCHApplication.IP_CYRENIA + HQCHApplication.INTERFACE_VERSION + pool.subUrl;
				String result = WebServiceRequest.request(url, pool.nameSpace, pool.methodName,
						pool.paramName, pool.paramValue);
				pool.handler.sendMessage(pool.handler.obtainMessage(pool.what, result));
			}
		}).start();
	}
}
