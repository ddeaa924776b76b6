/*
 * Runs QueryBillListService over a ListDataProvider on the example balance entity, filtered to
 * amount <> 0 and ordered as each test asks. When the view hides a dimension column, rows are
 * merged per shown dimension and their decimals summed before ordering and paging.
 */
package kd.epm.epdm.common.service;

import static kd.epm.epdm.example.BillListExample.column;
import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.list.ListDataProvider;
import kd.bos.entity.list.QueryBuilder;
import kd.bos.form.FormView;
import kd.bos.list.BillList;
import kd.bos.list.DecimalListColumn;
import kd.bos.list.ListColumn;
import kd.bos.orm.query.QFilter;
import kd.epm.epdm.example.BillListExample;

class QueryBillListServiceTest {
    private static final MainEntityType BALANCE = BillListExample.setUpHost();

    private static QueryBillListService service(FormView view) {
        // The id term is expected to drop out, so this order works as amount descending.
        return service(view, "id desc,amount desc");
    }

    private static QueryBillListService service(FormView view, String orderBys) {
        ListDataProvider provider = new ListDataProvider(BALANCE,
                new QueryBuilder(new QFilter("amount", "<>", 0).toArray(), orderBys));
        // With a null view there is no list control, and rows come back ungrouped.
        return new QueryBillListService(BALANCE.getName(), provider, null, view);
    }

    private static List<String> accountNames(DynamicObjectCollection rows) {
        return rows.stream().map(r -> ((DynamicObject) r.get("account")).getString("name")).collect(Collectors.toList());
    }

    /** A list view that shows account and amount and hides the org dimension. */
    private static FormView orgHiddenView() {
        FormView view = new FormView("epdm");
        BillList list = new BillList("billlistap", BALANCE);
        list.getShowListColumns().addAll(Arrays.asList(new ListColumn("account", "科目"), new DecimalListColumn("amount", "金额")));
        list.setListFieldsControlColumns(Arrays.asList(column("account", "科目", 1, ListColumn.class),
                column("org", "组织", 0, ListColumn.class), column("amount", "金额", 1, DecimalListColumn.class)));
        view.addControl(list);
        return view;
    }

    /**
     * start is a row offset and limit the page size.
     */
    private static DynamicObjectCollection page(QueryBillListService service, int start, int limit) {
        return service.getData(new DynamicObjectCollection(BALANCE, null), start, limit);
    }

    @Test
    void pageOfMatchingRowsWithBasedataLoaded() {
        QueryBillListService service = service(null);
        // Four rows remain after the amount <> 0 filter.
        assertEquals(4, service.getRealCount());
        DynamicObjectCollection rows = page(service, 1, 2);
        // By amount descending the largest row is skipped at offset 1, leaving the next two, ids 1
        // and 3.
        assertEquals(Arrays.asList(1L, 3L), rows.stream().map(r -> r.get("id")).collect(Collectors.toList()));
        DynamicObject account = (DynamicObject) rows.get(0).get("account");
        assertEquals("库存现金", account.getString("name"));
        assertEquals("上海公司", ((DynamicObject) rows.get(1).get("org")).getString("name"));
        // assertEquals goes through BigDecimal.equals, so the loaded amount must keep scale 2.
        assertEquals(new BigDecimal("1000.50"), rows.get(0).get("amount"));
    }

    @Test
    void primaryKeyDropsOutOfTheOrderWhateverTheCase() {
        // Worked case: "ID DESC" is dropped whatever its case, the remaining terms are lower-cased
        // and the blank after each comma goes, giving "description desc,amount asc".
        assertEquals("description desc,amount asc", service(null, "ID DESC, description desc, amount ASC").getOrderBy());
    }

    @Test
    void permissionFilterByDatabaseFieldNarrowsRows() {
        QueryBillListService service = service(null);
        // The permission filter names database fields (forgid, faccountid), not the properties org
        // and account.
        service.setPermQfilter(new QFilter("forgid", "=", 22L));
        assertEquals(2, service.getRealCount());
        service.setPermQfilter(new QFilter("forgid", "=", 22L).and("faccountid", "=", 11L));
        DynamicObjectCollection rows = page(service, 0, 10);
        assertEquals(1, rows.size());
        assertEquals(3L, rows.get(0).get("id"));
    }

    @Test
    void columnsWithoutPermissionStayEmptyAndAreReported() {
        QueryBillListService service = service(null);
        Map<String, String> presets = new HashMap<>();
        presets.put("account", "科目");
        presets.put("org", "组织");
        presets.put("amount", "金额");
        service.setAllPresetFields(presets);
        Map<String, Object> granted = new HashMap<>();
        granted.put("faccountid", true);
        granted.put("famount", true);
        // Grants are keyed by database field; org's field is absent, so its column stays null
        // while granted ones are loaded.
        service.setPermFields(granted);
        DynamicObject row = page(service, 0, 1).get(0);
        assertNull(row.get("org"));
        assertNotNull(row.get("account"));
        assertEquals(Optional.of("无“组织”的列查询权限。"), service.checkPermFields());

        service.setDataModelName("余额");
        // With no column granted at all, the message names the data model set above instead of a
        // column.
        service.setPermFields(Collections.emptyMap());
        assertEquals(Optional.of("无“余额”数据查询权限。"), service.checkPermFields());
    }

    @Test
    void hiddenDimensionGroupsRowsAndSumsDecimals() {
        FormView view = orgHiddenView();
        QueryBillListService service = service(view);
        // Grouping by account alone leaves two groups of the four rows.
        assertEquals(2, service.getRealCount());
        DynamicObjectCollection rows = page(service, 0, 10);
        assertEquals(2, rows.size());
        assertEquals("银行存款", ((DynamicObject) rows.get(0).get("account")).getString("name"));
        // Worked sums: 1234567.5 + (-34567.5) = 1200000 and 1000.50 + 200 = 1200.50; compareTo is
        // used because the sum's scale is not pinned.
        assertEquals(0, new BigDecimal("1200000").compareTo((BigDecimal) rows.get(0).get("amount")));
        assertEquals(0, new BigDecimal("1200.50").compareTo((BigDecimal) rows.get(1).get("amount")));

        // with every dimension shown the rows are not grouped
        ((BillList) view.getControl("billlistap")).setListFieldsControlColumns(Arrays.asList(column("account", "科目", 1, ListColumn.class),
                column("org", "组织", 1, ListColumn.class)));
        // A fresh service with org shown does no grouping, so all four rows count.
        assertEquals(4, service(view).getRealCount());
    }

    @Test
    void groupsAreOrderedBySumBeforeThePageIsCut() {
        // by amount the rows first meet 银行存款 (-34567.5); its sum 1200000 is above 库存现金's 1200.50
        QueryBillListService service = service(orgHiddenView(), "id asc,amount asc");
        assertEquals(Arrays.asList("库存现金", "银行存款"), accountNames(page(service, 0, 10)));
        // Offset 1 with limit 1 is taken after grouping and ordering, so it returns the second
        // group, not the second raw row.
        assertEquals(Collections.singletonList("银行存款"), accountNames(page(service, 1, 1)));
    }
}
