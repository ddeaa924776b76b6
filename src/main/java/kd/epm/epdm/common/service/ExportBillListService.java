/*
 * Exports a bill list to an Excel workbook that the user then downloads. exportConfirm first asks
 * the user to confirm, quoting either the selected-row count or the filtered count. The
 * constructor captures the list's filters and sort order. queryData builds the title and header
 * rows, maps each header field key to a query field, streams the queried rows into the sheet and
 * runs a callback every flushBatchSize rows. export sizes the columns, writes the file and starts
 * the download. currentRow, listFieldKeys and decimalField are filled while the header is built
 * and read while data is written, so newSheet must run before any data row.
 */
package kd.epm.epdm.common.service;

import com.google.common.collect.Multimap;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.dataentity.Tuple;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.EntityType;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.entity.filter.FilterParameter;
import kd.bos.entity.property.EntryProp;
import kd.bos.exception.KDBizException;
import kd.bos.form.ConfirmCallBackListener;
import kd.bos.form.IFormView;
import kd.bos.form.MessageBoxOptions;
import kd.bos.form.container.Container;
import kd.bos.form.control.Control;
import kd.bos.list.BillList;
import kd.bos.list.IListColumn;
import kd.bos.list.ListColumnGroup;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.epm.epbs.common.enums.epdm.DataModelPresetEnum;
import kd.epm.epbs.common.util.CollectionUtils;
import kd.epm.epbs.common.util.DownFileUtil;
import kd.epm.epbs.common.util.ExportUtil;
import kd.epm.epbs.common.util.IDUtils;
import kd.epm.epbs.common.util.JSONUtils;
import kd.epm.epbs.common.util.StringUtils;
import kd.epm.epdm.common.function.IRunnable;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.Comment;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.streaming.SXSSFCell;
import org.apache.poi.xssf.streaming.SXSSFRow;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;

/**
 * Builds on EPDMBillListService for permission filters, grouping and entity lookup. One instance
 * builds one workbook, because the workbook and the row cursor are instance fields.
 */
public class ExportBillListService extends EPDMBillListService {

    private static final Log log = LogFactory.getLog(ExportBillListService.class);

    /**
     * Matches one character in the basic CJK ideograph range. autoColumnWidth uses it to double
     * the width estimate of cells that hold Chinese text.
     */
    private static final Pattern CHINESE_PATTERN = Pattern.compile("[\\u4e00-\\u9fa5]");

    // 文件上限
    public static final int MAX_EXPORT_DATA_NUM = 100000;

    // 数据模型ID
    protected Long dataModelId;

    /**
     * Rows per batch. In list mode, data rows are buffered up to this many. The runBatch callback
     * and the sheet flush fire each time the row count reaches a multiple of this value.
     */
    protected int flushBatchSize = 1000;

    // 是否列表查询更新后缓存记录，真正导出时候在set
    protected boolean list;

    /**
     * Row type of the buffered rows. It is set only through setList, together with rowBatchList.
     */
    protected DynamicObjectType dynamicObjectType;
    /**
     * Column names of the current query result. doQuery captures them, and buildDynamicObject uses
     * them to copy every returned column.
     */
    protected Set<String> dataSetFields;

    // 批内下标对应的行号
    protected Map<Integer, Integer> rowBatchListCountMap = new HashMap<>(flushBatchSize);

    /**
     * Rows are buffered only while this is non-null. Both setCellByRowBatch overloads do nothing
     * when it is null.
     */
    protected DynamicObjectCollection rowBatchList;

    // 预处理缓存数据
    protected Consumer<DynamicObjectCollection> convertRefField;

    // 列表同质化缓存原始需要查哪些字段
    private Multimap<String, String> oriFieldsMap;

    /**
     * 导出包含二次确认
     *
     * @param dealQFilter 处理权限filter
     */
    public void exportConfirm(BillList billList, ConfirmCallBackListener confirmCallBackListener,
                              Consumer<QFilter[]> dealQFilter) {
        // Delegates with no summary view.
        exportConfirm(billList, confirmCallBackListener, dealQFilter, null);
    }

    /**
     * 导出包含二次确认 汇总及展示列表数据
     *
     * @param dealQFilter  处理权限filter
     * @param groupFormView 汇总视图
     */
    public void exportConfirm(BillList billList, ConfirmCallBackListener confirmCallBackListener,
                              Consumer<QFilter[]> dealQFilter, IFormView groupFormView) {
        this.setGroupFormView(groupFormView);
        // When rows are selected, the prompt quotes the count of their distinct primary keys and
        // no count query runs. The caller's listener handles the answer.
        Set<Object> selectedPrimaryKeys = billList.getSelectedRows().stream().map(ListSelectedRow::getPrimaryKeyValue)
                .collect(Collectors.toSet());
        if (!selectedPrimaryKeys.isEmpty()) {
            billList.getView().showConfirm(String.format(ResManager.loadKDString("是否导出选中的%1$s条记录？", "ExportBillListService_1",
                            "epm-epml-common", new Object[0]), selectedPrimaryKeys.size()),
                    MessageBoxOptions.OKCancel, confirmCallBackListener);
            return;
        }
        EntityType entityType = billList.getEntityType();
        FilterParameter parameter = billList.generalFilterParameter();
        List<QFilter> qFilters = parameter.getQFilters();
        // The hook receives a fresh array, so replacing entries in it does not change qFilters.
        dealQFilter.accept(qFilters.toArray(new QFilter[0]));
        // The count uses the same permission and group-by handling as the export query in doQuery.
        int size = queryCount(entityType.getName(), qFilters);
        // Above the cap, the user is told that only MAX_EXPORT_DATA_NUM rows will be exported. The
        // export query uses the same row limit.
        if (size > MAX_EXPORT_DATA_NUM) {
            billList.getView().showConfirm(String.format(ResManager.loadKDString("由于excel表限制，目前最多导出%1$s条记录，是否继续？", "ExportBillListService_4",
                            "epm-epml-common", new Object[0]), MAX_EXPORT_DATA_NUM),
                    MessageBoxOptions.OKCancel, confirmCallBackListener);
        } else {
            billList.getView().showConfirm(String.format(ResManager.loadKDString("是否导出列表共%1$s条记录？", "ExportBillListService_2",
                            "epm-epml-common", new Object[0]), size),
                    MessageBoxOptions.OKCancel, confirmCallBackListener);
        }
    }

    protected int queryCount(String entityName, List<QFilter> qFilters) {
        // Passes the entity name as both the first and the second argument, with
        // permission-processed filters and the current group-by columns.
        return this.getDBService(entityName).count(entityName, entityName, getFilters(qFilters.toArray(new QFilter[0])), getGroupBy());
    }

    public EPDMDBCommonService getDBService(String entityName) {
        // A set dataModelId selects the data-model-specific service. Otherwise the service is
        // looked up by entity name alone.
        return IDUtils.isNull(dataModelId) ? EPDMDBService.get(entityName) : EPDMDBService.get(dataModelId, entityName);
    }

    /**
     * Adds thousands grouping and up to 15 fraction digits with no trailing zeros. Example:
     * 1234567.50 becomes "1,234,567.5". One per thread, as a DecimalFormat cannot be shared.
     */
    private static final ThreadLocal<DecimalFormat> DECIMAL_FORMAT = ThreadLocal.withInitial(() -> new DecimalFormat("#,###.###############"));
    /**
     * The only sheet name. newSheet creates the sheet under it and export looks it up again, so
     * both must use this value.
     */
    private static final String SHEET_NAME = "sheet1";
    private final String expFileName;
    /**
     * 需要查询的字段
     */
    protected final Set<String> selectFields;
    /**
     * Filled once from the list in the constructor. Queries pass these filters through getFilters
     * for permission handling.
     */
    protected final List<QFilter> filters;
    protected String orderBy;
    protected final List<String> listFieldKeys;
    protected final Map<String, BiConsumer<Object, SXSSFCell>> userActions;
    protected BillList billList;
    /**
     * Index of the last row written. It is 1 after the title, then the deepest header row, then
     * the last data row. setCellByRow pre-increments it.
     */
    protected int currentRow;
    /**
     * Field keys of decimal columns. setCellByRow writes their values through getFormat rather
     * than as plain strings.
     */
    protected final Set<String> decimalField;
    /**
     * Streaming workbook. Only a window of recent rows stays in memory, and earlier rows are
     * written out as the sheet grows.
     */
    private final SXSSFWorkbook workBook;

    public List<QFilter> getFilters() {
        return filters;
    }

    public ExportBillListService() {
        // Leaves billList null, so initFilters adds nothing and getEntityNumber falls back to the
        // entityNumber field.
        this(null, null);
    }

    public ExportBillListService(BillList billList, String expFileName) {
        this.billList = billList;
        this.expFileName = expFileName;
        this.listFieldKeys = new LinkedList<>();
        this.filters = new LinkedList<>();
        this.selectFields = new HashSet<>(16);
        currentRow = 0;
        // SXSSF keeps the last 10000 rows in memory and moves older ones to temporary storage,
        // which bounds memory for large exports.
        this.workBook = new SXSSFWorkbook(10000);
        this.userActions = new HashMap<>(16);
        this.decimalField = new HashSet<>(16);
        // Must run after filters is created, because it fills that list.
        initFilters(billList);
    }

    /**
     * A registered action replaces the default value lookup for its column in setCellByRow.
     * Registering the same key again replaces the earlier action.
     */
    public void addUserActions(String fieldKey, BiConsumer<Object, SXSSFCell> action) {
        userActions.put(fieldKey, action);

    }

    /**
     * Adds query fields beyond those that buildSelectFields derives from the header. Duplicates
     * collapse in the set.
     */
    public void addSelectFields(String... fields) {
        selectFields.addAll(Arrays.asList(fields));
    }

    private void initFilters(BillList billList) {
        if (null == billList) {
            return;
        }
        EntityType entityType = billList.getEntityType();
        Set<Object> selectedPrimaryKeys = billList.getSelectedRows()
                .stream()
                .map(ListSelectedRow::getPrimaryKeyValue)
                .collect(Collectors.toSet());
        // Selected rows take precedence over the list's general filter, so only the selected
        // primary keys are exported.
        if (!selectedPrimaryKeys.isEmpty()) {
            String idProp = entityType.getPrimaryKey().getName();
            // 定制化导出/导入
            QFilter qFilter = getFilterByPrimaryKey(idProp, selectedPrimaryKeys);
            filters.add(qFilter);
        } else {
            FilterParameter parameter = billList.generalFilterParameter();
            List<QFilter> qFilters = parameter.getQFilters();
            filters.addAll(qFilters);
        }
        // The sort order comes from the list in both cases. getOrderBy later removes the
        // primary-key ordering from it.
        this.orderBy = billList.generalFilterParameter().getOrderBy();
    }

    protected QFilter getFilterByPrimaryKey(String idProp, Set<Object> selectedPrimaryKeys) {
        // Subclasses can override this to filter selected rows in another way.
        return new QFilter(idProp, "in", selectedPrimaryKeys);
    }

    /**
     * Empty hook for subclasses.
     */
    public void dealCommonBaseDataFilter() {
    }

    public void queryData(IRunnable runBatch) {
        // One style object is shared by every data cell of this export.
        CellStyle cellStyle = getDefaultCellStyle(workBook);
        EntityType entityType = billList.getEntityType();
        String entityName = entityType.getName();
        // newSheet must come before buildSelectFields, because building the header fills
        // listFieldKeys and decimalField, which the mapping and the cell writing read.
        SXSSFSheet sheet = newSheet();
        Map<String, String> fieldKeyRealFieldMap = buildSelectFields();
        doQuery(cellStyle, entityName, sheet, fieldKeyRealFieldMap, runBatch);
        // A final callback covers the rows written after the last multiple of flushBatchSize.
        runBatch.run();
    }

    public void doQuery(CellStyle cellStyle, String entityName,
                        SXSSFSheet sheet, Map<String, String> fieldKeyRealFieldMap
            , IRunnable runBatch) {
        doQuery(cellStyle, entityName, sheet, fieldKeyRealFieldMap, runBatch, filters, getOrderBy());
    }

    public void doQuery(CellStyle cellStyle, String entityName,
                        SXSSFSheet sheet, Map<String, String> fieldKeyRealFieldMap
            , IRunnable runBatch, List<QFilter> filters, String orderBy) {
        // 特殊列补齐
        specialShowColumnsByExport(listFieldKeys, selectFields, fieldKeyRealFieldMap);
        // The group-by columns also steer buildSelectFieldsByGroupBy. When grouping applies, it
        // selects group columns and sums instead of selectFields.
        List<String> groupBy = getGroupBy();
        int count = 0;
        // The query returns at most MAX_EXPORT_DATA_NUM rows. The try block closes the DataSet
        // when it ends, including on error.
        try (DataSet ds = this.getDBService(entityName)
                .queryDataSet("BillListExport" + entityName, entityName,
                        buildSelectFieldsByGroupBy(),
                        this.getFilters(filters.toArray(new QFilter[0])), orderBy, MAX_EXPORT_DATA_NUM, groupBy)
        ) {
            // Column names are captured before iteration, so buildDynamicObject can copy each
            // returned column.
            dataSetFields = Arrays.asList(ds.getRowMeta().getFields()).stream()
                    .map(e -> e.getName())
                    .collect(Collectors.toSet());
            while (ds.hasNext()) {
                // count is the 1-based row number written to column 0. It also triggers flushing.
                count++;
                if (list) {
                    this.setCellByRowBatch(cellStyle, sheet, fieldKeyRealFieldMap, runBatch, ds.next(), count);
                } else {
                    this.setCellByRow(cellStyle, sheet, fieldKeyRealFieldMap, runBatch, ds.next(), count);
                }
            }
            // Writes the rows left in a partial batch. Example: with 2234 rows and a batch size of
            // 1000, the last 234 are written here.
            if (list && CollectionUtils.isNotEmpty(rowBatchList)) {
                this.setCellByRowBatch(cellStyle, sheet, fieldKeyRealFieldMap, runBatch);
            }
        }
    }

    public void setCellByRowBatch(CellStyle cellStyle, SXSSFSheet sheet, Map<String, String> fieldKeyRealFieldMap, IRunnable runBatch, Row row, int count) {
        if (null != rowBatchList) {
            DynamicObject rowDyn = buildDynamicObject(row);
            // 第几批的第几个
            rowBatchListCountMap.put(rowBatchList.size(), count);
            rowBatchList.add(rowDyn);
            // Writing a full batch also clears it, so the buffer never grows past flushBatchSize.
            if (rowBatchList.size() >= flushBatchSize){
                this.setCellByRowBatch(cellStyle, sheet, fieldKeyRealFieldMap, runBatch);
            }
        }
    }

    public void setCellByRowBatch(CellStyle cellStyle, SXSSFSheet sheet, Map<String, String> fieldKeyRealFieldMap, IRunnable runBatch) {
        if (null != rowBatchList) {
            // The converter sees the whole batch before any of its rows is written. If it fails,
            // the error is logged and writing continues.
            dealConvertRefField(rowBatchList);
            for (int i = 0; i < rowBatchList.size(); i++) {
                DynamicObject row = rowBatchList.get(i);
                this.setCellByRow(cellStyle, sheet, fieldKeyRealFieldMap, runBatch, row, rowBatchListCountMap.get(i));
            }
            // Clearing both collections restarts batch positions at 0 for the next batch.
            rowBatchList.clear();
            rowBatchListCountMap.clear();
        }
    }

    public void setCellByRow(CellStyle cellStyle, SXSSFSheet sheet, Map<String, String> fieldKeyRealFieldMap, IRunnable runBatch, Object row, int count) {
        // The pre-increment puts the first data row just below the deepest header row.
        SXSSFRow sheetRow = sheet.createRow(++currentRow);
        // Column i takes the i-th field key. createCell appended the keys in header column order,
        // so data and headers line up.
        for (int i = 0; i < listFieldKeys.size(); i++) {
            String fieldKey = listFieldKeys.get(i);
            String realField = fieldKeyRealFieldMap.get(fieldKey);
            SXSSFCell cell = sheetRow.createCell(i);
            cell.setCellStyle(cellStyle);
            // Passes a consumer that writes an empty string. A true result skips the user action
            // and the value lookup for this column.
            if(noPermFieldDeal(fieldKey,e->cell.setCellValue(""))){
                continue;
            }
            BiConsumer<Object, SXSSFCell> cellBiConsumer = userActions.get(fieldKey);
            if (null != cellBiConsumer) {
                cellBiConsumer.accept(row, cell);
            } else if (null != realField) {
                // Field names of buffered DynamicObject rows may be remapped through
                // convertToDynField. Row values keep their query names.
                realField = convertToDynField(row, realField);
                String value = decimalField.contains(fieldKey) ?
                        getFormat(row, realField) : getRowStringValue(row, realField);
                cell.setCellValue(value);
            }
        }
        // Column 0 is the # column added in newSheet. It is overwritten with the row number,
        // whatever the loop wrote there.
        SXSSFCell cellIndex = sheetRow.getCell(0);
        cellIndex = cellIndex == null ? sheetRow.createCell(0) : cellIndex;
        cellIndex.setCellValue(count);
        cellIndex.setCellStyle(cellStyle);
        this.flush(sheet, runBatch, count);
    }

    public void flush(SXSSFSheet sheet, IRunnable runBatch, int count) {
        // Fires at counts 1000, 2000 and so on with the default batch size. Count 0 never triggers
        // a flush.
        if (count > 0 && count % flushBatchSize == 0) {
            try {
                runBatch.run();
                // Keeps only the last 10 rows in memory. Rows written out this way can no longer
                // be read back through getRow.
                sheet.flushRows(10);
            } catch (IOException e) {
                log.error(e.getMessage(), e);
            }
        }
    }

    /**
     * Row values are read directly. Any other object is treated as a DynamicObject, and a read
     * failure gives an empty string instead of stopping the export.
     */
    public static String getRowStringValue(Object row, String realField) {
        if (row instanceof Row) {
            return ((Row) row).getString(realField);
        } else {
            try {
                return ((DynamicObject) row).getString(realField);
            } catch (Exception e) {
                log.error("getRowStringValue error", e);
                return "";
            }
        }
    }

    public String getFormat(Object row, String realField) {
        BigDecimal value = null;
        if (row instanceof Row) {
            value = ((Row) row).getBigDecimal(realField);
        } else {
            try {
                value = ((DynamicObject) row).getBigDecimal(realField);
            } catch (Exception e) {
                log.error("getFormat error", e);
            }
        }
        // Example: 0.00 formats as "0" and is returned as null, so zero shows as empty. A null
        // value also gives null.
        String format = null != value ? DECIMAL_FORMAT.get().format(value) : null;
        // 0 按空值输出
        return "0".equals(format) ? null : format;
    }

    /**
     * 自动调整列宽
     */
    private void autoColumnWidth(SXSSFSheet sheet) {
        for (int col = 0; col <= listFieldKeys.size(); col++) {
            int maxWidth = 0;
            // Starts below the title row. Only string cells are measured, so numeric cells such as
            // the row number do not widen a column.
            for (int row = 1; row < currentRow && row < sheet.getLastRowNum(); row++) {
                org.apache.poi.ss.usermodel.Row sheetRow = sheet.getRow(row);
                // Rows already flushed by SXSSF come back as null here, so only rows still in
                // memory affect the width.
                if (sheetRow != null) {
                    Cell cell = sheetRow.getCell(col, org.apache.poi.ss.usermodel.Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
                    if (cell != null && cell.getCellType() == CellType.STRING) {
                        String value = cell.getStringCellValue();
                        // 中文字符长度翻倍
                        int cellWidth = containsChinese(value) ? value.length() * 2 : value.length();
                        if (cellWidth > maxWidth) {
                            maxWidth = cellWidth;
                        }
                    }
                }
            }
            // 限制最大列宽
            maxWidth = Math.min(maxWidth, 100);
            if (maxWidth > 0) {
                // Width is in 1/256 of a character. A 20-character maximum gives (20 + 4) * 256 =
                // 6144. Columns with no measured string keep their default width.
                sheet.setColumnWidth(col, (maxWidth + 4) * 256);
            }
        }
    }

    private boolean containsChinese(String str) {
        Matcher matcher = CHINESE_PATTERN.matcher(str);
        return matcher.find();
    }

    /**
     * 构建查询数据以什么字段组织展示，子类可能会有特殊处理，所有使用到了fieldKey的都放进来了
     */
    public Map<String, String> buildSelectFields() {
        EntityType entityType = billList.getEntityType();
        DataEntityPropertyCollection properties = entityType.getProperties();
        // Maps each entry property name to the properties of its rows, so fields inside entries
        // can be resolved.
        Map<String, DataEntityPropertyCollection>
                entryProperties = properties.stream()
                .filter(EntryProp.class::isInstance)
                .map(EntryProp.class::cast)
                .collect(Collectors.toMap(DynamicProperty::getName,
                        p -> p.getDynamicCollectionItemPropertyType().getProperties()));
        // 列表表头字段到查询字段的映射
        Map<String, String> fieldKeyRealFieldMap = new HashMap<>(listFieldKeys.size());
        for (String fieldKey : listFieldKeys) {
            // A key such as "entry.field" splits into the entry name and the field inside it. A
            // plain key has an empty second part.
            String[] split = fieldKey.split("\\.");
            String fieldName = split[0];
            String lastFieldName = split.length > 1 ? split[1] : "";
            IDataEntityProperty property = properties.get(fieldName);
            // A main property with a non-empty alias, or an entry field written as entry.field
            // whose alias is non-empty, is queried under the key itself.
            if (null != property && !"".equals(property.getAlias()) ||
                    (entryProperties.containsKey(fieldName) && !"".equals(entryProperties.get(fieldName).get(lastFieldName).getAlias()))) {
                // 主表字段或分录字段直接按fieldKey查询
                selectFields.add(fieldKey);
                fieldKeyRealFieldMap.put(fieldKey, fieldKey);
            }
            // 适配父子，取父
            entryProperties.entrySet().stream()
                    .filter(entry -> entry.getValue().containsKey(fieldName) && !"".equals(entry.getValue().get(fieldName).getAlias()))
                    .findFirst()
                    .ifPresent(entry -> {
                        String realField = entry.getKey() + "." + fieldKey;
                        selectFields.add(realField);
                        fieldKeyRealFieldMap.put(fieldKey, realField);
                    });
        }
        // Keys that match neither case get no mapping, so their cells stay empty unless a user
        // action fills them.
        return fieldKeyRealFieldMap;
    }

    public void export() {
        // Column widths are computed from the rows still in memory before the workbook is written.
        SXSSFSheet sheet = workBook.getSheet(getSheetName());
        autoColumnWidth(sheet);
        try {
            String appId = billList.getView().getFormShowParameter().getAppId();
            String url = ExportUtil.writeFile(workBook, expFileName);
            DownFileUtil.authorizedDownLoadFileUrl(url, 0L, appId, billList.getEntityId(), "444IMTV4+RLL");
            billList.getView().download(url);
        } catch (IOException e) {
            // Any write failure is logged and rethrown as a business exception that names the
            // file.
            String format = String.format(ResManager.loadKDString("%1$s导出失败。", "ExportBillListService_3",
                    "epm-epml-common", new Object[0]), expFileName);
            log.error(format);
            throw new KDBizException(format);
        }
    }

    private SXSSFSheet newSheet() {
        //创建SXSSFSheet对象
        SXSSFSheet sheet = workBook.createSheet(getSheetName());
        // The title takes row 0 and advances currentRow to 1.
        initTitle(sheet);
        List<Map<String, Object>> listFieldsControlColumns = getListFieldsControlColumns();
        // Prepends the # column. Its visible value "11" has bit 0 set, so createCell renders it.
        // Its empty field key becomes the first entry of listFieldKeys, which setCellByRow fills
        // with row numbers.
        Map<String, Object> map = new HashMap<>(2);
        map.put("caption", "#");
        map.put("visible", "11");
        map.put("listFieldKey", "");
        listFieldsControlColumns.add(0, map);
        List<Tuple<SXSSFCell, Integer>> cells = new LinkedList<>();
        int headRowNum = 1;
        // createHeadList returns the deepest row index used, so currentRow ends on the last header
        // row. Example: one level of groups spans header rows 1 and 2.
        this.currentRow = createHeadList(sheet, listFieldsControlColumns, headRowNum, cells);
        // 单元格合并
        int maxCol = 0;
        for (Tuple<SXSSFCell, Integer> pair : cells) {
            SXSSFCell cell = pair.item1;
            Integer range = pair.item2;
            int rowIndex = cell.getRowIndex();
            int columnIndex = cell.getColumnIndex();
            // 计算最大列数
            maxCol = Math.max(maxCol, columnIndex);
            // Cells with a null caption are not merged.
            if (cell.getStringCellValue() == null) {
                continue;
            }
            // A leaf that sits above the deepest header row is merged down to that row. Example:
            // currentRow 3 and a leaf on row 2 gives rows 2..3.
            if (range == 0 && currentRow > cell.getRowIndex()) {
                // 需要跨行
                CellRangeAddress re = new CellRangeAddress(rowIndex, currentRow, columnIndex, columnIndex);
                sheet.addMergedRegion(re);
            }
            // A group spans one column per shown item. Three shown items starting at column c
            // merge columns c..c+2.
            if (range != 0) {
                // 需要跨列
                CellRangeAddress re = new CellRangeAddress(rowIndex, rowIndex, columnIndex, columnIndex + range);
                sheet.addMergedRegion(re);
            }
        }
        // The title row is merged across every header column.
        CellRangeAddress re = new CellRangeAddress(0, 0, 0, maxCol);
        sheet.addMergedRegion(re);
        setHeadCellStyle(sheet, maxCol);
        return sheet;
    }

    protected List<Map<String, Object>> getListFieldsControlColumns() {
        List<Map<String, Object>> listFieldsControlColumns = billList.getListFieldsControlColumns();
        // The list's control columns are used when present. Otherwise an equivalent structure is
        // built from the shown columns.
        if (!listFieldsControlColumns.isEmpty()) {
            return listFieldsControlColumns;
        }
        // 分叉处理
        List<Map<String, Object>> list = new LinkedList<>();
        List<IListColumn> showListColumns = billList.getShowListColumns();
        Set<String> selected = new HashSet<>(showListColumns.size());
        for (IListColumn showListColumn : showListColumns) {
            Container parent = showListColumn.getParent();
            if (parent instanceof ListColumnGroup) {
                ListColumnGroup listColumnGroup = (ListColumnGroup) parent;
                String listFieldKey = listColumnGroup.getListFieldKey();
                // 同一分组只处理一次
                if (selected.add(listFieldKey)) {
                    List<Control> items = listColumnGroup.getItems();
                    Map<String, Object> groupMap = new HashMap<>();
                    List<Map<String, Object>> itemMap = new LinkedList<>();
                    // 这里不需要去管多级group的情况
                    for (Control item : items) {
                        // Only direct column items are copied; nested groups inside the group are
                        // not expanded.
                        if (item instanceof IListColumn) {
                            Map<String, Object> col = columnToMap((IListColumn) item);
                            itemMap.add(col);
                        }
                    }
                    groupMap.put("caption", listColumnGroup.getName().getLocaleValue());
                    groupMap.put("items", itemMap);
                    groupMap.put("visible", listColumnGroup.getVisible());
                    list.add(groupMap);
                }
            } else if (!"EntitySeq".equals(showListColumn.getSeqColumnType())) {
                Map<String, Object> col = columnToMap(showListColumn);
                list.add(col);
            }
        }
        return list;
    }

    /**
     * Fills the keys that createCell reads, namely caption, visible, listFieldKey and class, along
     * with layout details.
     */
    private Map<String, Object> columnToMap(IListColumn showListColumn) {
        Map<String, Object> col = new LinkedHashMap<>();
        col.put("visible", showListColumn.getVisible());
        col.put("textAlign", showListColumn.getTextAlign());
        col.put("width", showListColumn.getWidth());
        col.put("caption", showListColumn.getCaption().getLocaleValue());
        col.put("listFieldKey", showListColumn.getListFieldKey());
        col.put("fixed", showListColumn.isFixed());
        col.put("class", showListColumn.getClass().getName());
        col.put("seq", showListColumn.getSeq());
        return col;
    }

    /**
     * 表头采用浅色背景
     */
    private void setHeadCellStyle(SXSSFSheet sheet, int maxCol) {
        // Creates a new style, separate from the data style, with the same centring and borders
        // plus a grey fill.
        CellStyle style = getDefaultCellStyle(workBook);
        style.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.getIndex());
        style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        // Covers the title row and every header row up to currentRow. Missing cells are created
        // blank, so merged areas are styled too.
        for (int i = 0; i <= currentRow; i++) {
            SXSSFRow sheetRow = sheet.getRow(i);
            for (int j = 0; j <= maxCol; j++) {
                SXSSFCell cell = sheetRow.getCell(j, org.apache.poi.ss.usermodel.Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
                cell.setCellStyle(style);
            }
        }
    }

    private void initTitle(SXSSFSheet sheet) {
        SXSSFRow row = sheet.createRow(currentRow++);
        SXSSFCell cell = row.createCell(0, CellType.STRING);
        EntityType entityType = billList.getEntityType();
        // The title shows the entity's display name, then its name.
        cell.setCellValue(entityType.getDisplayName() + " " + entityType.getName());
    }

    private String getSheetName() {
        return SHEET_NAME;
    }

    private CellStyle getDefaultCellStyle(SXSSFWorkbook workBook) {
        CellStyle style = workBook.createCellStyle();
        // 居中
        style.setAlignment(HorizontalAlignment.CENTER);
        style.setVerticalAlignment(VerticalAlignment.CENTER);
        // 添加边框
        style.setBorderBottom(BorderStyle.THIN);
        style.setBottomBorderColor(IndexedColors.BLACK.getIndex());
        style.setBorderTop(BorderStyle.THIN);
        style.setTopBorderColor(IndexedColors.BLACK.getIndex());
        style.setBorderLeft(BorderStyle.THIN);
        style.setLeftBorderColor(IndexedColors.BLACK.getIndex());
        style.setBorderRight(BorderStyle.THIN);
        style.setRightBorderColor(IndexedColors.BLACK.getIndex());
        return style;
    }

    private int createHeadList(SXSSFSheet sheet, List<Map<String, Object>> columns, int currentDeep, List<Tuple<SXSSFCell, Integer>> cells) {
        // maxDeep starts at -1, so the first cell creates its row.
        int maxDeep = -1;
        int nextCol = 0;
        for (Map<String, Object> itemMap : columns) {
            // Columns are laid out left to right. Each call returns the next free column and the
            // deepest row reached so far.
            Tuple<Integer, Integer> cellPair = createCell(itemMap, sheet, nextCol, currentDeep, maxDeep, cells);
            nextCol = cellPair.item1;
            maxDeep = cellPair.item2;
        }
        return maxDeep;
    }

    private Tuple<Integer, Integer> createCell(Map<?, ?> cellConfig, SXSSFSheet sheet, int targetCol, int currentDeep, int maxDeep, List<Tuple<SXSSFCell, Integer>> cells) {
        int nextCol = targetCol;
        SXSSFRow row;
        // A header row is created the first time its depth exceeds maxDeep and fetched afterwards,
        // so each header row is created once.
        if (maxDeep < currentDeep) {
            maxDeep = currentDeep;
            row = sheet.createRow(currentDeep);
        } else {
            row = sheet.getRow(currentDeep);
        }
        String caption = (String) cellConfig.get("caption");
        Object items = cellConfig.get("items");
        Object visible = cellConfig.get("visible");
        // visible is read as an integer bit mask, and only bit 0 decides rendering. Example: 11 &
        // 1 = 1, so the column is shown; 10 & 1 = 0, so it is hidden.
        int i = Integer.parseInt(visible.toString());
        // 0x01 如果被隐藏则不进行解析
        if ((i & 1) == 0) {
            return new Tuple<>(nextCol, maxDeep);
        }
        // 如果items不为空，则是合并单元列
        if (items instanceof List) {
            List<?> itemsList = (List<?>) items;
            for (Object item : itemsList) {
                if (item instanceof Map) {
                    Map<?, ?> itemMap = (Map<?, ?>) item;
                    Tuple<Integer, Integer> cellPair = createCell(itemMap, sheet, nextCol, currentDeep + 1, maxDeep, cells);
                    nextCol = cellPair.item1;
                    maxDeep = cellPair.item2;
                }
            }
            if (nextCol > targetCol) {
                SXSSFCell cell = row.createCell(targetCol, CellType.STRING);
                cell.setCellValue(caption);
                cells.add(new Tuple<>(cell, nextCol - targetCol - 1));
            }
        } else {
            SXSSFCell cell = row.createCell(targetCol, CellType.STRING);
            cell.setCellValue(caption);
            // 设置注释，每个标题渲染一次comment
            CreationHelper factory = workBook.getCreationHelper();
            // Each leaf header carries a cell comment that holds its list field key.
            Drawing<?> drawing = sheet.createDrawingPatriarch();
            ClientAnchor anchor = factory.createClientAnchor();
            // 设置注释位置
            anchor.setCol1(cell.getColumnIndex());
            anchor.setCol2(cell.getColumnIndex() + 1);
            anchor.setRow1(cell.getRowIndex());
            anchor.setRow2(cell.getRowIndex() + 1);
            // 创建注释
            Comment comment = drawing.createCellComment(anchor);
            String listFieldKey = (String) cellConfig.get("listFieldKey");
            // The order of leaves here fixes the order of listFieldKeys, which setCellByRow uses
            // as data column order.
            listFieldKeys.add(listFieldKey);
            // Only columns of this exact class are formatted as decimals.
            if ("kd.bos.list.DecimalListColumn".equals(cellConfig.get("class"))) {
                decimalField.add(listFieldKey);
            }
            // 设置注释内容
            comment.setString(factory.createRichTextString(listFieldKey));
            cell.setCellComment(comment);
            // Leaves get range 0, so newSheet merges them down to the deepest header row.
            cells.add(new Tuple<>(cell, 0));
            nextCol++;
        }
        return new Tuple<>(nextCol, maxDeep);
    }

    @Override
    public String getEntityNumber() {
        // With a list, the list's form id wins over any value set through setEntityNumber.
        return null != billList ? billList.getBillFormId() : this.entityNumber;
    }

    public void setEntityNumber(String entityNumber) {
        this.entityNumber = entityNumber;
    }

    protected QFilter[] getFilters(QFilter[] filters) {
        // Every query and count in this class passes its filters through the inherited permission
        // handling here.
        return dealPermQFilter(filters);
    }

    public void setDataModelId(Long dataModelId) {
        this.dataModelId = dataModelId;
    }

    public void setList(boolean list, DynamicObjectType dynamicObjectType, Consumer<DynamicObjectCollection> convertRefField) {
        // List mode is switched on only when a row type is given. A false flag or a null type
        // leaves every setting unchanged, so this method cannot switch list mode off.
        if (list && null != dynamicObjectType) {
            this.list = list;
            this.dynamicObjectType = dynamicObjectType;
            // Creates the empty buffer that setCellByRowBatch fills.
            this.rowBatchList = new DynamicObjectCollection(dynamicObjectType, null);
            this.convertRefField = convertRefField;
        }
    }

    public void dealConvertRefField(DynamicObjectCollection rowBatch) {
        if (null != convertRefField) {
            try {
                // 批量预处理数据
                convertRefField.accept(rowBatch);
            } catch (Exception e) {
                log.error("convertRefField error", e);
            }
        }
    }

    /**
     * Copies each query column into the new object under its converted name. Columns whose
     * converted name is not a property of the row type are dropped, and empty column names are
     * skipped.
     */
    public DynamicObject buildDynamicObject(Row row) {
        DynamicObject dynamicObject = new DynamicObject(dynamicObjectType);
        for (String realField : dataSetFields) {
            if (StringUtils.isNotEmpty(realField)) {
                Object o = row.get(realField);
                String dynField = convertToDynField(realField);
                if (null != dynamicObjectType.getProperty(dynField)) {
                    dynamicObject.set(dynField, o);
                }
            }
        }
        return dynamicObject;
    }

    public String convertToDynField(Object row, String realField) {
        return row instanceof DynamicObject ? convertToDynField(realField) : realField;
    }

    /**
     * Identity by default. Subclasses can override it to map query field names onto DynamicObject
     * property names, both when rows are buffered and when cells are read.
     */
    protected String convertToDynField(String realField) {
        return realField;
    }

    public Multimap<String, String> getOriFieldsMap() {
        return oriFieldsMap;
    }

    public void setOriFieldsMap(Multimap<String, String> oriFieldsMap) {
        this.oriFieldsMap = oriFieldsMap;
    }

    public String getOrderBy() {
        // Removes the primary-key ordering, and returns null instead of an empty string.
        String orderBys = removeOrderByPk(this.orderBy);
        return StringUtils.isNotEmpty(orderBys) ? orderBys : null;
    }

    public void setGroupFormView(IFormView groupFormView) {
        this.formView = groupFormView;
    }

    @Override
    protected String getBillListEntityName() {
        return getEntityNumber();
    }

    @Override
    protected Long getDataModelId() {
        // Looks up the preset model by form id, not the dataModelId field. A form with no preset
        // data model gives 0L.
        DataModelPresetEnum presetEnum = DataModelPresetEnum.getByFormId(getBillListEntityName());
        return null != presetEnum ? presetEnum.getId() : 0L;
    }

    public List<String> getGroupBy() {
        // Refreshes the inherited grouping state before returning the group columns.
        initGroupBy();
        return groupColumnsDbField;
    }

    /**
     * 查询条件分组时，特殊处理查询字段
     */
    protected String buildSelectFieldsByGroupBy() {
        // Without grouping, selects selectFields. With grouping, the selection becomes the group
        // columns plus "sum(x) as x" for each sum column, so each sum keeps its column name.
        // Example: group dept and sum amount give dept and sum(amount) as amount, in set order.
        Set<String> groupSelects = new HashSet<>(this.selectFields);
        if (isGroupBy()) {
            groupSelects.clear();
            groupSelects.addAll(groupColumns);
            if (CollectionUtils.isNotEmpty(sumColumns)) {
                for (String sumC : sumColumns) {
                    groupSelects.add("sum(" + sumC + ") as " + sumC);
                }
            }
        }
        return String.join(",", groupSelects);
    }

    @Override
    public List<String> getSumColumnsByGroup(IFormView formView) {
        // Reads the sum columns stored as a JSON array under "sumColumns" in the page cache.
        // Returns null when that entry is missing or empty.
        String sumColumnsJson = formView.getPageCache().get("sumColumns");
        return StringUtils.isNotEmpty(sumColumnsJson) ? JSONUtils.parseArray(sumColumnsJson, String.class) : null;
    }
}
