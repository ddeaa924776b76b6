package kd.epm.epdm.common.service;

import static org.junit.jupiter.api.Assertions.*;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
    private static final MainEntityType BALANCE = BillListExample.setUpHost();

    private static BillList list(FormView view) {
        BillList list = new BillList("billlistap", BALANCE);
        view.addControl(list);
        return list;
    }

    @Test
    void confirmCountsSelectedOrMatchingRows() {
        FormView view = new FormView("epdm");
        BillList list = list(view);
        list.getSelectedRows().addAll(Arrays.asList(new ListSelectedRow(1L), new ListSelectedRow(2L), new ListSelectedRow(2L)));
        new ExportBillListService(list, "x").exportConfirm(list, new ConfirmCallBackListener(), f -> fail("no count for a selection"));
        list.getSelectedRows().clear();
        list.generalFilterParameter().getQFilters().add(new QFilter("org", "=", 21L));
        List<QFilter> seen = new ArrayList<>();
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
            assertEquals("余额 epdm_epm_balance", f.formatCellValue(sheet.getRow(0).getCell(0)));
            List<String> head = new ArrayList<>();
            for (int c = 0; c < 5; c++) {
                head.add(f.formatCellValue(sheet.getRow(1).getCell(c)));
            }
            assertEquals(Arrays.asList("#", "摘要", "维度", "", "金额"), head);
            assertEquals("科目", f.formatCellValue(sheet.getRow(2).getCell(2)));
            assertEquals("组织", f.formatCellValue(sheet.getRow(2).getCell(3)));
            assertTrue(sheet.getMergedRegions().contains(CellRangeAddress.valueOf("C2:D2")));
            assertTrue(sheet.getMergedRegions().contains(CellRangeAddress.valueOf("B2:B3")));
            assertEquals(7, sheet.getLastRowNum());
            assertEquals("1", f.formatCellValue(sheet.getRow(3).getCell(0)));
            assertEquals("5", f.formatCellValue(sheet.getRow(7).getCell(0)));
            assertEquals("期初", f.formatCellValue(sheet.getRow(4).getCell(1)));
            assertEquals("1,234,567.5", f.formatCellValue(sheet.getRow(4).getCell(4)));
            assertEquals("-34,567.5", f.formatCellValue(sheet.getRow(6).getCell(4)));
            assertEquals("", f.formatCellValue(sheet.getRow(7).getCell(4)));
        }
    }
}
