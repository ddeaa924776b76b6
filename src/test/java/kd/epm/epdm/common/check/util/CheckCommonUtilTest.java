/*
 * Tests CheckCommonUtil: batching a list by a maximum size, database batches written only when
 * full or forced, number texts, null-as-zero decimal helpers, and the permission check for the
 * current user. The batch test uses an H2 in-memory database with a DBRoute of the same name. The
 * permission test registers the entity and the items and grants one of them first.
 */
package kd.epm.epdm.common.check.util;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

import kd.bos.bill.OperationStatus;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.DBRoute;
import kd.bos.entity.MainEntityType;
import kd.bos.exception.KDBizException;
import kd.bos.servicehelper.MetadataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.bos.servicehelper.permission.PermissionServiceHelper;

class CheckCommonUtilTest {

    @Test
    void batchesByMaxSizeAndEmptyOnce() {
        List<Integer> sizes = new ArrayList<>();
        List<Integer> items = IntStream.range(0, 250).boxed().collect(Collectors.toList());
        // 250 items with a maximum of 100 split into 100, 100 and 50, in that order.
        CheckCommonUtil.batchConsumeInByMaxSize(items, 100, batch -> sizes.add(batch.size()));
        assertEquals(Arrays.asList(100, 100, 50), sizes);
        sizes.clear();
        // An empty list still reaches the consumer once, as a single empty batch.
        CheckCommonUtil.batchConsumeInByMaxSize(Collections.emptyList(), 100, batch -> sizes.add(batch.size()));
        assertEquals(Collections.singletonList(0), sizes);
    }

    @Test
    void dbBatchWaitsUntilFullOrForced() throws SQLException {
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after connections close, for as
        // long as the JVM runs.
        try (Connection conn = DriverManager.getConnection("jdbc:h2:mem:checkdb;DB_CLOSE_DELAY=-1")) {
            conn.createStatement().execute("create table t_check (fid int, fname varchar(20))");
            DBRoute route = new DBRoute("checkdb");
            String sql = "insert into t_check (fid, fname) values (?, ?)";
            List<Object[]> rows = new ArrayList<>(Arrays.asList(new Object[]{1, "a"}, new Object[]{2, "b"}));
            // Two rows are below the batch size of 3 and the write is not forced, so nothing is
            // written and the list is kept.
            CheckCommonUtil.executeDBBatch(route, sql, rows, 3, false);
            assertEquals(0, count(conn));
            assertEquals(2, rows.size());
            rows.add(new Object[]{3, "c"});
            // The third row fills the batch, so all three rows are written and the list is
            // emptied.
            CheckCommonUtil.executeDBBatch(route, sql, rows, 3, false);
            assertEquals(3, count(conn));
            assertTrue(rows.isEmpty());
            rows.add(new Object[]{4, "d"});
            // Forcing writes the single pending row although the batch is not full.
            CheckCommonUtil.executeDBBatch(route, sql, rows, 3, true);
            assertEquals(4, count(conn));
            assertTrue(rows.isEmpty());
        }
    }

    private static int count(Connection conn) throws SQLException {
        try (ResultSet rs = conn.createStatement().executeQuery("select count(*) from t_check")) {
            rs.next();
            return rs.getInt(1);
        }
    }

    @Test
    void checkNumberAllowsLettersDigitsAndInnerMarks() {
        // Letters and digits may be joined by '-', '.' or '_'. A leading mark, a space or an empty
        // text is refused.
        assertTrue(CheckCommonUtil.checkNumber("A-1.2"));
        assertTrue(CheckCommonUtil.checkNumber("a_b"));
        for (String bad : new String[]{".A", "-A", "_A", "A B", ""}) {
            assertFalse(CheckCommonUtil.checkNumber(bad), bad);
        }
    }

    @Test
    void amountsTreatNullAsZero() {
        // assertEquals uses BigDecimal.equals, which also compares scale, so "1.500" must come
        // back as 1.5; unreadable text gives null.
        assertEquals(new BigDecimal("1.5"), CheckCommonUtil.convertToBigDecimal("1.500"));
        assertNull(CheckCommonUtil.convertToBigDecimal("abc"));
        assertEquals(BigDecimal.ZERO, CheckCommonUtil.convertToBigDecimal(null));
        assertEquals(new BigDecimal("-5"), CheckCommonUtil.subtract(null, new BigDecimal("5")));
        assertEquals(new BigDecimal("5"), CheckCommonUtil.add(null, new BigDecimal("5")));
        // null counts as zero, and comparison and the zero test go by value, so 0.00 counts as
        // zero.
        assertEquals(0, CheckCommonUtil.compareBigDecimal(null, new BigDecimal("0.00")));
        assertTrue(CheckCommonUtil.isZeroBigDecimal(null));
        assertTrue(CheckCommonUtil.isZeroBigDecimal(new BigDecimal("0.00")));
        assertFalse(CheckCommonUtil.isGreaterThanZero(null));
        assertTrue(CheckCommonUtil.isGreaterThanZero(new BigDecimal("0.01")));
    }

    @Test
    void permissionGrantedPassesOthersAreRefusedByItem() {
        // The entity's display name, 对账方案, is what the refusal messages quote.
        MetadataServiceHelper.register(new MainEntityType("epml_checkscenario", "对账方案"));
        MainEntityType items = new MainEntityType("perm_permitem", "权限项");
        storeItem(items, "4715a0df000000ac", "修改");
        storeItem(items, "47156aff000000ac", "查看");
        RequestContext.get().setCurrUserId(42L);
        PermissionServiceHelper.grant(42L, "epml_checkscenario", "4715a0df000000ac");

        // EDIT passes without throwing. VIEW is refused with a message naming the entity and the
        // item 查看.
        CheckCommonUtil.checkPermission(OperationStatus.EDIT, "epml", "epml_checkscenario");
        KDBizException e = assertThrows(KDBizException.class,
                () -> CheckCommonUtil.checkPermission(OperationStatus.VIEW, "epml", "epml_checkscenario"));
        assertEquals("无“对账方案”的“查看”权限，请联系管理员。", e.getMessage());
        // User 43 has no grant, so even EDIT is refused, with a message naming the item 修改.
        RequestContext.get().setCurrUserId(43L);
        e = assertThrows(KDBizException.class,
                () -> CheckCommonUtil.checkPermission(OperationStatus.EDIT, "epml", "epml_checkscenario"));
        assertEquals("无“对账方案”的“修改”权限，请联系管理员。", e.getMessage());
    }

    private static void storeItem(MainEntityType type, String id, String name) {
        DynamicObject item = new DynamicObject(type);
        item.set("id", id);
        item.set("name", name);
        SaveServiceHelper.save(new DynamicObject[]{item});
    }
}
