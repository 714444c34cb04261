/*
 * Mutable serializable chat message linking the current user's JID to the partner's JID. It holds
 * the partner's name, avatar and remark, the content and creation time, and several int status
 * codes. msgContentType and notReadMsgSum are Integer objects and so can be null, while the int
 * codes read 0 until set.
 */
package cn.cyrenia.mcd.vo.xmpp;

import java.io.Serializable;

/** 聊天消息 */
public class XChartMsgVo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String msgId;
	private String appId;
	private String userJid; // 当前用户
	private String serverJid; // 聊天对象
	private String serverName;
	private String serverHeadUrl;
	private String serverRemark;
	/**
	 * A message built without calling setters reads as unread, as a time hint and as failed to
	 * send, since 0 means each of these in the codes noted on these fields.
	 */
	private int readStatus; // 1已读 0未读
	private int sendType; // 0时间提示，1发出，2收到，4、5、6系统提示
	private int sendStatus; // 1发送中 0发送失败
	private Integer msgContentType; // 2为图片，其他为文字
	private String msgContent;
	private String createTime;
	private Integer notReadMsgSum; // 会话未读数

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getUserJid() {
		return userJid;
	}

	public void setUserJid(String userJid) {
		this.userJid = userJid;
	}

	public String getServerJid() {
		return serverJid;
	}

	public void setServerJid(String serverJid) {
		this.serverJid = serverJid;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getServerHeadUrl() {
		return serverHeadUrl;
	}

	public void setServerHeadUrl(String serverHeadUrl) {
		this.serverHeadUrl = serverHeadUrl;
	}

	public void setServerRemark(String serverRemark) {
		this.serverRemark = serverRemark;
	}

	public int getReadStatus() {
		return readStatus;
	}

	public void setReadStatus(int readStatus) {
		this.readStatus = readStatus;
	}

	public int getSendType() {
		return sendType;
	}

	public void setSendType(int sendType) {
		this.sendType = sendType;
	}

	public int getSendStatus() {
		return sendStatus;
	}

	public void setSendStatus(int sendStatus) {
		this.sendStatus = sendStatus;
	}

	public Integer getMsgContentType() {
		return msgContentType;
	}

	public void setMsgContentType(Integer msgContentType) {
		this.msgContentType = msgContentType;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public Integer getNotReadMsgSum() {
		return notReadMsgSum;
	}

	public void setNotReadMsgSum(Integer notReadMsgSum) {
		this.notReadMsgSum = notReadMsgSum;
	}
}
