/*
 * Runs ExportBillListService on a BillList placed on a FormView over the example balance entity.
 * exportConfirm builds a confirmation from the selection or from a row count; queryData followed
 * by export writes an xlsx file whose path the view records as a download. Each test reopens that
 * file with Apache POI and checks the title, header rows and merges, row numbers, decimal
 * formatting and row order; columns come from the shown columns or, when set, from field-control
 * maps.
 */
package kd.epm.epdm.common.service;

import static kd.epm.epdm.example.BillListExample.column;
import static org.junit.jupiter.api.Assertions.*;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;

import kd.bos.entity.MainEntityType;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.form.ConfirmCallBackListener;
import kd.bos.form.FormView;
import kd.bos.list.BillList;
import kd.bos.list.DecimalListColumn;
import kd.bos.list.ListColumn;
import kd.bos.list.ListColumnGroup;
import kd.bos.orm.query.QFilter;
import kd.epm.epdm.example.BillListExample;

class ExportBillListServiceTest {
    /**
     * Built once and shared; each test makes its own view and list over it.
     */
    private static final MainEntityType BALANCE = BillListExample.setUpHost();

    private static BillList list(FormView view) {
        BillList list = new BillList("billlistap", BALANCE);
        // The list must be on the view: the tests read the confirm messages and download paths
        // from that view, not from the list.
        view.addControl(list);
        return list;
    }

    /** Runs the export of the view's list and opens the file it was asked to download. */
    private static XSSFWorkbook exported(FormView view, BillList list) throws Exception {
        ExportBillListService service = new ExportBillListService(list, "epdm_export_test");
        // queryData must come before export; the callback runs once per fetched batch and is
        // ignored here.
        service.queryData(() -> { });
        service.export();
        return new XSSFWorkbook(new FileInputStream(view.getDownloadUrls().get(0)));
    }

    /** A shown column group with the given items. */
    @SafeVarargs
    private static Map<String, Object> group(String caption, Map<String, Object>... items) {
        Map<String, Object> group = new HashMap<>();
        group.put("caption", caption);
        // 1 marks the group as shown; "items" holds column maps or nested groups in display order.
        group.put("visible", 1);
        group.put("items", Arrays.asList(items));
        return group;
    }

    @Test
    void confirmCountsSelectedOrMatchingRows() {
        FormView view = new FormView("epdm");
        BillList list = list(view);
        // Three selected rows but only two distinct ids, so the message counts 2: a repeated
        // selection is not counted twice.
        list.getSelectedRows().addAll(Arrays.asList(new ListSelectedRow(1L), new ListSelectedRow(2L), new ListSelectedRow(2L)));
        // With rows selected the count callback must not run; the message is built from the
        // selection alone.
        new ExportBillListService(list, "x").exportConfirm(list, new ConfirmCallBackListener(), f -> fail("no count for a selection"));
        list.getSelectedRows().clear();
        list.generalFilterParameter().getQFilters().add(new QFilter("org", "=", 21L));
        List<QFilter> seen = new ArrayList<>();
        // Without a selection the callback receives the list's filters, here only the org filter,
        // and the message reports the matching total.
        new ExportBillListService(list, "x").exportConfirm(list, new ConfirmCallBackListener(), f -> seen.addAll(Arrays.asList(f)));
        assertEquals(Arrays.asList("是否导出选中的2条记录？", "是否导出列表共2条记录？"), view.getConfirmMessages());
        assertEquals(1, seen.size());
    }

    @Test
    void exportWritesHeadRowsAndDecimals() throws Exception {
        FormView view = new FormView("epdm");
        BillList list = list(view);
        ListColumn account = new ListColumn("account", "科目");
        ListColumn org = new ListColumn("org", "组织");
        // The group is never added to the list; constructing it is enough to tie account and org
        // to it.
        new ListColumnGroup("dims", "维度", account, org);
        list.getShowListColumns().addAll(Arrays.asList(new ListColumn("remark", "摘要"), account, org,
                new DecimalListColumn("amount", "金额")));
        ExportBillListService service = new ExportBillListService(list, "epdm_export_test");
        int[] batches = {0};
        service.queryData(() -> batches[0]++);
        service.export();

        assertEquals(1, batches[0]);
        String path = view.getDownloadUrls().get(0);
        try (XSSFWorkbook book = new XSSFWorkbook(new FileInputStream(path))) {
            Sheet sheet = book.getSheet("sheet1");
            DataFormatter f = new DataFormatter();
            // Row 0 holds the entity caption and number; one group level makes the header two rows
            // (1 and 2), so data starts at row 3.
            assertEquals("余额 epdm_epm_balance", f.formatCellValue(sheet.getRow(0).getCell(0)));
            List<String> head = new ArrayList<>();
            for (int c = 0; c < 5; c++) {
                head.add(f.formatCellValue(sheet.getRow(1).getCell(c)));
            }
            // The fourth header cell is empty because the group caption is kept only in the first
            // cell of its merged C2:D2 range.
            assertEquals(Arrays.asList("#", "摘要", "维度", "", "金额"), head);
            assertEquals("科目", f.formatCellValue(sheet.getRow(2).getCell(2)));
            assertEquals("组织", f.formatCellValue(sheet.getRow(2).getCell(3)));
            assertTrue(sheet.getMergedRegions().contains(CellRangeAddress.valueOf("C2:D2")));
            assertTrue(sheet.getMergedRegions().contains(CellRangeAddress.valueOf("B2:B3")));
            assertEquals(7, sheet.getLastRowNum());
            assertEquals("1", f.formatCellValue(sheet.getRow(3).getCell(0)));
            // Column 0 numbers data rows from 1; a last row index of 7 means five data rows.
            assertEquals("5", f.formatCellValue(sheet.getRow(7).getCell(0)));
            assertEquals("期初", f.formatCellValue(sheet.getRow(4).getCell(1)));
            assertEquals("1,234,567.5", f.formatCellValue(sheet.getRow(4).getCell(4)));
            assertEquals("-34,567.5", f.formatCellValue(sheet.getRow(6).getCell(4)));
            assertEquals("", f.formatCellValue(sheet.getRow(7).getCell(4)));
        }
    }

    @Test
    void groupCaptionSpansOnlyItsShownColumns() throws Exception {
        FormView view = new FormView("epdm");
        BillList list = list(view);
        // org is hidden (visibility 0), so the group covers only account and remark and amount
        // moves left to column D.
        Map<String, Object> dims = group("维度", column("account", "科目", 1, ListColumn.class),
                column("org", "组织", 0, ListColumn.class), column("remark", "摘要", 1, ListColumn.class));
        list.setListFieldsControlColumns(Arrays.asList(dims, column("amount", "金额", 1, DecimalListColumn.class)));
        try (XSSFWorkbook book = exported(view, list)) {
            Sheet sheet = book.getSheet("sheet1");
            assertTrue(sheet.getMergedRegions().contains(CellRangeAddress.valueOf("B2:C2")));
            assertTrue(sheet.getMergedRegions().contains(CellRangeAddress.valueOf("D2:D3")));
            assertEquals("金额", new DataFormatter().formatCellValue(sheet.getRow(1).getCell(3)));
        }
    }

    @Test
    void leafOnAMiddleHeadRowMergesDownToTheLastHeadRowOnly() throws Exception {
        FormView view = new FormView("epdm");
        BillList list = list(view);
        Map<String, Object> inner = group("明细", column("org", "组织", 1, ListColumn.class), column("remark", "摘要", 1, ListColumn.class));
        // Nested groups give three header rows: the outer caption on row 2, account and the inner
        // caption on row 3, the inner leaves on row 4.
        Map<String, Object> dims = group("维度", column("account", "科目", 1, ListColumn.class), inner);
        list.setListFieldsControlColumns(Arrays.asList(dims, column("amount", "金额", 1, DecimalListColumn.class)));
        try (XSSFWorkbook book = exported(view, list)) {
            List<CellRangeAddress> merged = book.getSheet("sheet1").getMergedRegions();
            // A leaf on a middle row merges from its own row down (B3:B4), while a top-level leaf
            // spans all three (E2:E4).
            assertTrue(merged.containsAll(Arrays.asList(CellRangeAddress.valueOf("B2:D2"), CellRangeAddress.valueOf("B3:B4"),
                    CellRangeAddress.valueOf("C3:D3"), CellRangeAddress.valueOf("E2:E4"))));
        }
    }

    @Test
    void exportFollowsTheListOrderWithoutThePrimaryKey() throws Exception {
        FormView view = new FormView("epdm");
        BillList list = list(view);
        list.setListFieldsControlColumns(Collections.singletonList(column("amount", "金额", 1, DecimalListColumn.class)));
        // The id term is dropped, so rows follow amount descending alone; with one header row the
        // data starts at row index 2.
        list.generalFilterParameter().setOrderBy("id desc, amount desc");
        try (XSSFWorkbook book = exported(view, list)) {
            Sheet sheet = book.getSheet("sheet1");
            List<String> amounts = new ArrayList<>();
            for (int r = 2; r <= sheet.getLastRowNum(); r++) {
                amounts.add(new DataFormatter().formatCellValue(sheet.getRow(r).getCell(1)));
            }
            assertEquals(Arrays.asList("1,234,567.5", "1,000.5", "200", "", "-34,567.5"), amounts);
        }
    }
}
