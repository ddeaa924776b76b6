/*
 * Checks the spread model types: CellData's JSON text and what Java serialisation keeps, also for
 * a cell built without a variant, then HeadObject's size, StatusBarModel's source and UserObject's
 * text. roundTrip writes an object to memory and reads a new copy back, so assertions on that copy
 * show what the serialised form keeps.
 */
package kd.epm.epdm.common.spread.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.HashMap;

import org.junit.jupiter.api.Test;

import kd.epm.epdm.common.spread.common.variant.Variant;

class SpreadModelTest {

    private static CellData roundTrip(CellData data) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream here flushes its buffered data before toByteArray reads the bytes.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(data);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            return (CellData) in.readObject();
        }
    }

    @Test
    void cellDataAsJsonAndReadBackAfterSerialisation() throws Exception {
        CellData data = new CellData(new Variant(1.5));
        assertEquals("{\"value\":1.5}", data.toJSon());
        assertEquals(1.5, roundTrip(data).getData().getValue());
    }

    @Test
    void serialisedNullCellReadsBackAsEmptyVariant() throws Exception {
        // Built with null, the cell still reads back with a variant: value null, type 0.
        CellData empty = roundTrip(new CellData(null));
        assertNull(empty.getData().getValue());
        assertEquals(0, empty.getData().getVt());
        assertEquals("{\"value\":null}", empty.toJSon());
    }

    @Test
    void headSizeStatusSourceAndNestedUserObject() {
        HeadObject head = new HeadObject();
        head.put("a", 1);
        assertEquals(0, head.size());
        // size counts only getAllMemberMap entries: the put above left it at 0, and this one map
        // makes it 1.
        head.getAllMemberMap().put("m", new HashMap<>());
        assertEquals(1, head.size());

        StatusBarModel bar = new StatusBarModel();
        bar.setSource("ERP");
        // The empty and null sources do not replace ERP.
        bar.setSource("");
        bar.setSource(null);
        assertEquals("数据来源：ERP", bar.getSource());

        UserObject user = new UserObject();
        user.setUserObject("m", Collections.singletonMap("k", new String[] {"x", "y"}));
        assertEquals("{m={k=[x, y]}}", user.toString());
    }
}
