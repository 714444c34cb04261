/*
 * Performs a single-parameter SOAP 1.1 call over HttpURLConnection. envelope serialises
 * Envelope/Body/method/param with Android's XmlSerializer, and request POSTs it with a SOAPAction
 * header of nameSpace/methodName. The reply is parsed by a namespace-aware DOM parser, which takes
 * the text of the first element whose local name is return. A connection or I/O exception, a
 * non-200 status, a parse error and a missing return element all yield the WEB_ERROR constant, so
 * callers compare against one string.
 */
package cn.cyrenia.vertify.network.request;

import android.util.Xml;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlSerializer;

/**
 * SOAP 1.1 调用：方法 methodName（命名空间 nameSpace）带一个参数，应答取 return 元素的文本
 */
public class WebServiceRequest {

	/** 网络或服务异常时的结果 */
	public static final String WEB_ERROR = "web_error";

	private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";

	public static String request(String url, String nameSpace, String methodName, String paramName, String paramValue) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// These timeouts, 10 s to connect and 20 s to read, bound how long the worker thread
			// blocks before the exception path returns WEB_ERROR.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			conn.setRequestProperty("SOAPAction", nameSpace + "/" + methodName);
			OutputStream out = conn.getOutputStream();
			out.write(envelope(nameSpace, methodName, paramName, paramValue).getBytes("UTF-8"));
			out.close();
			// Any status other than 200 returns WEB_ERROR without reading the body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return WEB_ERROR;
			}
			InputStream in = conn.getInputStream();
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			// The "*" namespace matches return elements in any namespace or in none. Matching by
			// local name needs the setNamespaceAware(true) call above.
			NodeList ret = factory.newDocumentBuilder().parse(in).getElementsByTagNameNS("*", "return");
			in.close();
			// A return element with empty text yields an empty string, not WEB_ERROR.
			return ret.getLength() == 0 ? WEB_ERROR : ret.item(0).getTextContent();
		} catch (Exception e) {
			return WEB_ERROR;
		} finally {
			if (conn != null) {
				// This runs on every path, including the early returns inside the try.
				conn.disconnect();
			}
		}
	}

	private static String envelope(String nameSpace, String methodName, String paramName, String paramValue) throws Exception {
		XmlSerializer xml = Xml.newSerializer();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		xml.setOutput(buf, "UTF-8");
		xml.startDocument("UTF-8", null);
		// The prefixes are bound before the first startTag so the envelope uses soap: and ns:
		// rather than generated prefixes.
		xml.setPrefix("soap", SOAP_NS);
		xml.setPrefix("ns", nameSpace);
		xml.startTag(SOAP_NS, "Envelope").startTag(SOAP_NS, "Body").startTag(nameSpace, methodName);
		// The parameter element has no namespace. text() escapes XML special characters in
		// paramValue.
		xml.startTag(null, paramName).text(paramValue).endTag(null, paramName);
		xml.endTag(nameSpace, methodName).endTag(SOAP_NS, "Body").endTag(SOAP_NS, "Envelope");
		xml.endDocument();
		return buf.toString("UTF-8");
	}
}
