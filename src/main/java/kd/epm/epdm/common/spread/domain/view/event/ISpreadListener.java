/*
 * Receives a NotifyEvent before and after spread actions; isSupportBatchProcess lets a listener
 * opt an action into batch handling, and it is off unless overridden.
 */
package kd.epm.epdm.common.spread.domain.view.event;

import kd.epm.epdm.common.spread.domain.view.event.EventConstant.ActionName;

public interface ISpreadListener {
    public void doBeforeNotify(NotifyEvent evt);

    public void doAfterNotify(NotifyEvent evt);


    /**
     * 是否对该动作使用批量提交，而不是前后通知
     *
     * @return 默认 false
     */
    default public boolean isSupportBatchProcess(ActionName actionName) {
        return false;
    }
}
