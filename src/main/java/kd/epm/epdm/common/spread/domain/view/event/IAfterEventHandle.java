/*
 * Callback run after a spread action; the default NotifyEvent overload forwards the event's action
 * name to the single abstract method.
 */
package kd.epm.epdm.common.spread.domain.view.event;

import kd.epm.epdm.common.spread.domain.view.event.EventConstant.ActionName;

@FunctionalInterface
public interface IAfterEventHandle {
    public void afterSpreadEventHandle(ActionName cellBefore);

    default void afterSpreadEventHandle(NotifyEvent evt){
        this.afterSpreadEventHandle(evt.getActionName());
    }
}
