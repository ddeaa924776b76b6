/*
 * Holds at most one before-listener and one after-listener per action name in two EnumMaps.
 * Registering again for the same name replaces the earlier listener, and getListener returns null
 * when none is registered.
 */
package kd.epm.epdm.common.spread.domain.view.event;

import java.util.EnumMap;
import java.util.Map;

import kd.epm.epdm.common.spread.domain.view.event.EventConstant.ActionName;

public class SpreadEventChain implements IRegisterEvent {

	/**
	 * EnumMap rejects a null key on put, so registering a null name throws NullPointerException;
	 * lookups and removals with null just find nothing.
	 */
	private Map<ActionName, NotifyListener> beforeChain = new EnumMap<>(ActionName.class);
	private Map<ActionName, NotifyListener> afterChain = new EnumMap<>(ActionName.class);

	@Override
	public void registerBeforeEvent(ActionName name, NotifyListener ls) {
		beforeChain.put(name, ls);
	}

	@Override
	public void registerAfterEvent(ActionName name, NotifyListener ls) {
		afterChain.put(name, ls);
	}

	@Override
	public NotifyListener unregisterBeforeEvent(ActionName name) {
		return beforeChain.remove(name);
	}

	@Override
	public NotifyListener unregisterAfterEvent(ActionName name) {
		return afterChain.remove(name);
	}
	
	public boolean containsBeforeActionName(ActionName name) {
		return beforeChain.containsKey(name);
	}
	public boolean containsAfterActionName(ActionName name) {
		return afterChain.containsKey(name);
	}

	public NotifyListener getListener(boolean isBeforeEvent, ActionName name) {
		return isBeforeEvent ? beforeChain.get(name) : afterChain.get(name);
	}
}
