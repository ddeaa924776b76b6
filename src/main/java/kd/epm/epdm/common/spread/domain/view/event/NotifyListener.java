/*
 * Single-method callback invoked with a NotifyEvent for a registered action.
 */
package kd.epm.epdm.common.spread.domain.view.event;

public interface NotifyListener {

	public void doNotify(NotifyEvent notify);
	
}
