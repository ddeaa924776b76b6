/*
 * Runs entity queries through QueryServiceHelper and returns a page, a top-n slice or a row count.
 * All three go through query. Without group fields, query passes the request on unchanged. With
 * group fields, it maps them to properties, selects only the group and summed columns, groups,
 * then orders. count shares that path, so with groups it counts groups rather than rows.
 */
package kd.epm.epdm.common.service;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import kd.bos.algo.DataSet;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.epm.epbs.common.util.CollectionUtils;
import kd.epm.epbs.common.util.StringUtils;
import kd.epm.epdm.common.util.MetadataUtil;

/**
 * 通用数据查询：列表数据的分页、计数与按维度分组汇总
 */
public class EPDMDBCommonService {

    /**
     * 汇总列：sum(x) as x
     */
    private static final Pattern SUM_PATTERN = Pattern.compile("sum\\(\\s*(\\w+)\\s*\\)\\s+as\\s+\\1", Pattern.CASE_INSENSITIVE);

    /**
     * 从第 start 行起最多 limit 行
     */
    public DataSet queryDataSet(String algoKey, String entityName, String selectFields, QFilter[] filters,
                                String orderBy, int start, int limit, List<String> groupBy) {
        // range takes limit rows from the 0-based start. For example, start 10 and limit 10 give
        // the second page of ten.
        try (DataSet rows = query(algoKey, entityName, selectFields, filters, orderBy, groupBy)) {
            return rows.range(start, limit);
        }
    }

    /**
     * 最多 top 行
     */
    public DataSet queryDataSet(String algoKey, String entityName, String selectFields, QFilter[] filters,
                                String orderBy, int top, List<String> groupBy) {
        return queryDataSet(algoKey, entityName, selectFields, filters, orderBy, 0, top, groupBy);
    }

    /**
     * 符合条件的行数；有分组字段时为分组数
     */
    public int count(String algoKey, String entityName, QFilter[] filters, List<String> groupBy) {
        int count = 0;
        // An empty select list matches no sum column, so a grouped count selects only the group
        // fields and gets one row per group.
        try (DataSet rows = query(algoKey, entityName, "", filters, null, groupBy)) {
            for (; rows.hasNext(); rows.next()) {
                count++;
            }
        }
        return count;
    }

    /**
     * groupBy 为数据库字段：按其对应属性分组，sum(x) as x 的列按组求和，分组后再排序；无分组时按属性名查询
     */
    private DataSet query(String algoKey, String entityName, String selectFields, QFilter[] filters,
                          String orderBy, List<String> groupBy) {
        if (CollectionUtils.isEmpty(groupBy)) {
            return QueryServiceHelper.queryDataSet(algoKey, entityName, selectFields, filters, orderBy);
        }
        Map<String, String> aliasToPropertyName = MetadataUtil.getAliasToPropertyName(entityName);
        // Aliases are looked up upper-cased, matching getAliasToPropertyName, so faccountid finds
        // account. Each entry must be an alias of the entity.
        List<String> groupFields = groupBy.stream().map(e -> aliasToPropertyName.get(e.toUpperCase(Locale.ROOT)))
                .collect(Collectors.toList());
        List<String> sumFields = new ArrayList<>(8);
        for (String item : selectFields.split(",")) {
            Matcher matcher = SUM_PATTERN.matcher(item.trim());
            if (matcher.matches()) {
                sumFields.add(matcher.group(1));
            }
        }
        List<String> fields = new ArrayList<>(groupFields);
        fields.addAll(sumFields);
        try (DataSet rows = QueryServiceHelper.queryDataSet(algoKey, entityName, String.join(",", fields), filters, null)) {
            DataSet groups = rows.groupBy(groupFields.toArray(new String[0]), sumFields.toArray(new String[0]));
            // Ordering runs on the grouped rows, so orderBy can name only group fields or summed
            // columns.
            return StringUtils.isEmpty(orderBy) ? groups : groups.orderBy(orderBy.split(","));
        }
    }
}
