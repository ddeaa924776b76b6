/*
 * Checks SpreadEventChain's registry of one before and one after listener per action, and the
 * defaults on the event interfaces.
 */
package kd.epm.epdm.common.spread.domain.view.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import kd.epm.epdm.common.spread.domain.view.event.EventConstant.ActionName;

class SpreadEventTest {

    @Test
    void listenerFoundReplacedAndRemovedAndEventCarriesItsState() {
        SpreadEventChain chain = new SpreadEventChain();
        List<Object> seen = new ArrayList<>();
        NotifyListener first = e -> seen.add("first");
        NotifyListener second = e -> {
            seen.add(e.getParam());
            e.setCancel(true);
        };
        chain.registerBeforeEvent(ActionName.CELL_EDIT, first);
        assertSame(first, chain.getListener(true, ActionName.CELL_EDIT));
        // Before and after registrations are kept apart, so CELL_EDIT has no after listener.
        assertNull(chain.getListener(false, ActionName.CELL_EDIT));
        // A second registration for the same action replaces the first: only the second runs
        // below, recording the param and cancelling.
        chain.registerBeforeEvent(ActionName.CELL_EDIT, second);
        chain.registerAfterEvent(ActionName.ADD_ROW, first);

        NotifyEvent evt = new NotifyEvent(chain, ActionName.CELL_EDIT, "A1");
        chain.getListener(true, evt.getActionName()).doNotify(evt);
        assertEquals(Arrays.asList("A1"), seen);
        assertTrue(evt.isCancel());

        // Unregistering returns the removed listener, and null once nothing is left.
        assertSame(second, chain.unregisterBeforeEvent(ActionName.CELL_EDIT));
        assertNull(chain.unregisterBeforeEvent(ActionName.CELL_EDIT));
        assertFalse(chain.containsBeforeActionName(ActionName.CELL_EDIT));
        assertTrue(chain.containsAfterActionName(ActionName.ADD_ROW));

        List<ActionName> handled = new ArrayList<>();
        // The method reference implements the interface's single abstract method, which receives
        // an ActionName; afterSpreadEventHandle must pass the event's action name on to it.
        IAfterEventHandle handle = handled::add;
        handle.afterSpreadEventHandle(evt);
        assertEquals(Arrays.asList(ActionName.CELL_EDIT), handled);
        ISpreadListener listener = new ISpreadListener() {
            public void doBeforeNotify(NotifyEvent e) {
            }

            public void doAfterNotify(NotifyEvent e) {
            }
        };
        // A listener that does not override isSupportBatchProcess gets false.
        assertFalse(listener.isSupportBatchProcess(ActionName.CELL_EDIT));
    }
}
