/*
 * Registers and removes NotifyListeners keyed by action name, with separate before and after
 * phases; each unregister call returns the listener it removed.
 */
package kd.epm.epdm.common.spread.domain.view.event;

import kd.epm.epdm.common.spread.domain.view.event.EventConstant.ActionName;

public interface IRegisterEvent {
	public void registerBeforeEvent(ActionName name, NotifyListener ls);

	public void registerAfterEvent(ActionName name, NotifyListener ls);

	public NotifyListener unregisterBeforeEvent(ActionName name);

	public NotifyListener unregisterAfterEvent(ActionName name);
}
