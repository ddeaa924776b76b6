/*
 * Registers a balance entity with account and org columns, saves its rows, then queries and
 * exports it. setUpHost must run first, because main builds every query from the type it returns.
 * The nonzero-amount ListDataProvider is shared by two queries: a plain page query, and a query
 * through a list control that hides org, so its rows come back summed per account. That same list
 * then drives the export.
 */
package kd.epm.epdm.example;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.list.ListDataProvider;
import kd.bos.entity.list.QueryBuilder;
import kd.bos.entity.property.BasedataProp;
import kd.bos.form.ConfirmCallBackListener;
import kd.bos.form.FormView;
import kd.bos.list.BillList;
import kd.bos.list.DecimalListColumn;
import kd.bos.list.ListColumn;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.MetadataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.epm.epbs.common.enums.epdm.DataModelPresetEnum;
import kd.epm.epbs.common.enums.form.EpdmDmPresetEnum;
import kd.epm.epdm.common.enums.DataModelPresetLabelEnum;
import kd.epm.epdm.common.service.ExportBillListService;
import kd.epm.epdm.common.service.QueryBillListService;

/**
 * Plays the host: registers a balance list (account and org dimensions, a remark, an amount) with
 * its rows, then queries it a page at a time, grouped by account, and exports it to Excel.
 */
public class BillListExample {

    public static void main(String[] args) {
        MainEntityType balance = setUpHost();

        // (a) one page of the rows with an amount, largest first
        ListDataProvider provider = new ListDataProvider(balance,
                new QueryBuilder(new QFilter("amount", "<>", 0).toArray(), "amount desc"));
        // The filter amount <> 0 drops the row with id 5, so four rows count. Ordered by amount
        // desc, the first page of three holds ids 2 (1234567.5), 1 (1000.50) and 3 (200).
        QueryBillListService query = new QueryBillListService(balance.getName(), provider);
        System.out.println("rows: " + query.getRealCount());
        for (DynamicObject row : query.getData(new DynamicObjectCollection(balance, null), 0, 3)) {
            // account and org hold referenced rows, which are read here as DynamicObjects to get
            // their names.
            System.out.println(row.get("id") + " " + ((DynamicObject) row.get("account")).getString("name") + " "
                    + ((DynamicObject) row.get("org")).getString("name") + " " + row.get("remark") + " " + row.get("amount"));
        }

        // (b) the org column hidden in the list: one row per account with the amounts summed
        FormView view = new FormView("epdm");
        BillList billList = new BillList("billlistap", balance);
        billList.getShowListColumns().addAll(Arrays.asList(new ListColumn("account", "科目"),
                new ListColumn("remark", "摘要"), new DecimalListColumn("amount", "金额")));
        // org gets visible 0 while the other columns get 1; hiding org is what makes the grouped
        // query sum per account.
        billList.setListFieldsControlColumns(Arrays.asList(column("account", "科目", 1, ListColumn.class),
                column("org", "组织", 0, ListColumn.class), column("remark", "摘要", 1, ListColumn.class),
                column("amount", "金额", 1, DecimalListColumn.class)));
        view.addControl(billList);
        QueryBillListService grouped = new QueryBillListService(balance.getName(), provider, null, view);
        // The four filtered rows fold into two groups: account 11 gives 1000.50 + 200 = 1200.50,
        // and account 12 gives 1234567.5 - 34567.5 = 1200000.0.
        System.out.println("accounts: " + grouped.getRealCount());
        for (DynamicObject row : grouped.getData(new DynamicObjectCollection(balance, null), 0, 10)) {
            System.out.println(((DynamicObject) row.get("account")).getString("name") + " " + row.get("amount"));
        }

        // (c) export the list to Excel
        ExportBillListService export = new ExportBillListService(billList, "epdm_balance_export");
        // The export steps run in this order: confirm, query, then write. Both callbacks given
        // here do nothing.
        export.exportConfirm(billList, new ConfirmCallBackListener(), filters -> { });
        export.queryData(() -> { });
        export.export();
        System.out.println(view.getConfirmMessages().get(0));
        System.out.println("exported: " + view.getDownloadUrls().get(0));
    }

    /**
     * Registers the balance list of the preset model T_EPM_BALANCE (id, account, org, remark,
     * amount), its account and org entities and its dimension presets, and saves their rows.
     */
    public static MainEntityType setUpHost() {
        DataModelPresetEnum model = DataModelPresetEnum.T_EPM_BALANCE;
        MainEntityType account = entity("bd_account", "科目", "number", "name");
        MainEntityType org = entity("bos_org", "组织", "number", "name");
        // save fills values by position, so every balance row lists id, account id, org id, remark
        // and amount in this order.
        MainEntityType balance = new MainEntityType(model.getFormId(), "余额");
        balance.getProperties().addAll(Arrays.asList(new DynamicProperty("id", "fid"),
                new BasedataProp("account", "faccountid", account), new BasedataProp("org", "forgid", org),
                new DynamicProperty("remark", "fremark"), new DynamicProperty("amount", "famount")));
        MetadataServiceHelper.register(balance);
        // The two preset rows give faccountid and forgid the dimension label, which makes account
        // and org the model's dimensions.
        MainEntityType preset = entity(EpdmDmPresetEnum.getFormId(), "预置字段", "datamodel", "label", "field");
        save(preset, 1L, model.getId(), DataModelPresetLabelEnum.DIM.getValue(), "faccountid");
        save(preset, 2L, model.getId(), DataModelPresetLabelEnum.DIM.getValue(), "forgid");
        // Ids 11, 12, 21 and 22 are the values the balance rows put in their account and org
        // columns.
        save(account, 11L, "1001", "库存现金");
        save(account, 12L, "1002", "银行存款");
        save(org, 21L, "HQ", "总部");
        save(org, 22L, "SH", "上海公司");
        // The zero amount on the row with id 5 is what the nonzero filter in main leaves out.
        save(balance, 1L, 11L, 21L, "期初", new BigDecimal("1000.50"));
        save(balance, 2L, 12L, 21L, "期初", new BigDecimal("1234567.5"));
        save(balance, 3L, 11L, 22L, "本期", new BigDecimal("200"));
        save(balance, 4L, 12L, 22L, "本期", new BigDecimal("-34567.5"));
        save(balance, 5L, 11L, 22L, "调整", BigDecimal.ZERO);
        return balance;
    }

    /**
     * Builds and registers an entity whose first property is id (alias fid), followed by each
     * given name aliased with an f prefix, so number becomes fnumber. save relies on id coming
     * first.
     */
    private static MainEntityType entity(String name, String displayName, String... properties) {
        MainEntityType type = new MainEntityType(name, displayName);
        type.getProperties().add(new DynamicProperty("id", "fid"));
        for (String property : properties) {
            type.getProperties().add(new DynamicProperty(property, "f" + property));
        }
        MetadataServiceHelper.register(type);
        return type;
    }

    /** Stores a row with the values of the type's properties in order. */
    private static void save(MainEntityType type, Object... values) {
        DynamicObject row = new DynamicObject(type);
        // More values than properties throws IndexOutOfBoundsException; fewer values leave the
        // later properties unset.
        for (int i = 0; i < values.length; i++) {
            row.set(type.getProperties().get(i).getName(), values[i]);
        }
        SaveServiceHelper.save(new DynamicObject[]{row});
    }

    /**
     * Builds one entry for setListFieldsControlColumns: the field key, the caption, the visible
     * flag (1 shown, 0 hidden) and the full name of the column class.
     */
    public static Map<String, Object> column(String key, String caption, int visible, Class<?> clazz) {
        Map<String, Object> column = new HashMap<>();
        column.put("listFieldKey", key);
        column.put("caption", caption);
        column.put("visible", visible);
        column.put("class", clazz.getName());
        return column;
    }
}
