/*
 * Mutable serializable friend record with plain getters and setters. The current user's JID, the
 * friend's JID, name, avatar, remark, request message and added flag are strings, and the local
 * row key is an int that reads 0 until set.
 */
package cn.cyrenia.mcd.vo.xmpp;

import java.io.Serializable;

/** 好友信息（含好友申请） */
public class RoasterInfoVo implements Serializable {
	private static final long serialVersionUID = 1L;

	private int drift_id; // 本地记录主键
	private String appId;
	private String userJid; // 当前用户
	private String roasterJid; // 好友
	private String roasterName;
	private String roasterHeadFace;
	private String roasterRemark;
	private String status; // 申请附言，新朋友列表以文字显示
	private String roaster_isadd; // "1"为已添加

	public void setDrift_id(int drift_id) {
		this.drift_id = drift_id;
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

	public String getRoasterJid() {
		return roasterJid;
	}

	public void setRoasterJid(String roasterJid) {
		this.roasterJid = roasterJid;
	}

	public String getRoasterName() {
		return roasterName;
	}

	public void setRoasterName(String roasterName) {
		this.roasterName = roasterName;
	}

	public String getRoasterHeadFace() {
		return roasterHeadFace;
	}

	public void setRoasterHeadFace(String roasterHeadFace) {
		this.roasterHeadFace = roasterHeadFace;
	}

	public String getRoasterRemark() {
		return roasterRemark;
	}

	public void setRoasterRemark(String roasterRemark) {
		this.roasterRemark = roasterRemark;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRoaster_isadd() {
		return roaster_isadd;
	}

	public void setRoaster_isadd(String roaster_isadd) {
		this.roaster_isadd = roaster_isadd;
	}
}
