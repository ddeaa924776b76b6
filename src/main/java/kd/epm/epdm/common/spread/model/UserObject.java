/*
 * HashMap of arbitrary values keyed by string, with named get, set and clear wrappers and a deep
 * toString.
 */
package kd.epm.epdm.common.spread.model;

import java.util.HashMap;

import kd.epm.epbs.common.util.ToStringHelper;

public class UserObject extends HashMap<String, Object> {
	private static final long serialVersionUID = 1L;

	public UserObject(int size) {
		super(size);
	}

	public UserObject() {
		this(0);
	}

	public Object getUserObject(String key) {
		return get(key);
	}

	/**
	 * 设置值
	 * @param key
	 * @param val
	 */
	public void setUserObject(String key, Object val) {
		put(key, val);
	}

	public void clearAllUserObject() {
		clear();
	}

	@Override
	public String toString() {
		// Replaces HashMap's own format with ToStringHelper.deepToString over this map.
		return ToStringHelper.deepToString(this);
	}
}
