/*
 * Action names that key the before and after listener maps in SpreadEventChain and travel with
 * each NotifyEvent.
 */
package kd.epm.epdm.common.spread.domain.view.event;

public final class EventConstant {
	public enum ActionName {
		INSERT_COPIED_CELL,
				TABLE_BEFORE,
				TABLE_AFTER,
				REMOVE_ROW,
				REMOVE_COL,
				ADD_ROW,
				ADD_COL,
				CELL_EDIT,
				UPDATE_VALUE,
				UPDATE_VALUE_NEEDSM,
				CELL_SELECT,
				UPDATE_FORMULA,
				UPDATE_MULVALUE,
				UPDATE_MULFORMULA,
				UPDATE_VALUE_4BIG,
				CELL_SELECT_4BIG
	}

}
