/*
 * Read-only serializable pair of ids; DynProductVo keeps a list of these for its multi-source
 * mode.
 */
package cn.cyrenia.mcd.vo.base;

import java.io.Serializable;

/**
 * 多点数据源：数据点id与其接口sourceId
 */
public class SourceVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String sourceId;

	public String getId() {
		return id;
	}

	public String getSourceId() {
		return sourceId;
	}
}
