/*
 * EventObject that carries an action name, a parameter fixed at construction, a settable check
 * parameter and a cancel flag between the code raising an action and its listeners.
 */
package kd.epm.epdm.common.spread.domain.view.event;

import java.util.EventObject;

import kd.epm.epdm.common.spread.domain.view.event.EventConstant.ActionName;

public class NotifyEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	private ActionName name;

	/**
	 * Starts false and changes only through setCancel.
	 */
	private boolean isCancel = false;

	private Object param;
	
	private Object checkParam;
	
	
	public Object getCheckParam() {
		return checkParam;
	}
	
	public void setCheckParam(Object checkParam) {
		this.checkParam = checkParam;
	}

	public NotifyEvent(Object source) {
		super(source);
	}

	/**
	 * Leaves param null; use the three-argument form to attach one.
	 */
	public NotifyEvent(Object source, ActionName name) {
		this(source);
		this.name = name;
	}

	public NotifyEvent(Object source, ActionName name, Object param) {
		this(source, name);
		this.param = param;
	}

	public ActionName getActionName() {
		return name;
	}

	public boolean isCancel() {
		return isCancel;
	}

	public void setCancel(boolean isCancel) {
		this.isCancel = isCancel;
	}

	public Object getParam() {
		return param;
	}

}
