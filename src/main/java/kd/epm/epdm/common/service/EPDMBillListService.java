/*
 * Holds the query-side state of a bill list for one entity. Permission filters and permitted field
 * sets arrive as aliases and are turned into entity property names through a per-thread cached
 * alias map. dealPermQFilter appends the stored permission filter to query filters, and
 * noPermFieldDeal decides whether a selected preset field is hidden. initGroupBy derives group and
 * sum columns from the columns shown in the list and the data model's dimension presets, and
 * isGroupBy reads the result. The setters must run before the checks that read their fields.
 */
package kd.epm.epdm.common.service;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import kd.bos.cache.ThreadCache;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.form.IFormView;
import kd.bos.list.BillList;
import kd.bos.list.DecimalListColumn;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.MetadataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.epm.epbs.common.enums.form.EpdmDmPresetEnum;
import kd.epm.epbs.common.util.ArrayUtils;
import kd.epm.epbs.common.util.BillListUtil;
import kd.epm.epbs.common.util.CollectionUtils;
import kd.epm.epbs.common.util.JSONUtils;
import kd.epm.epbs.common.util.MapUtils;
import kd.epm.epbs.common.util.QFBuilder;
import kd.epm.epbs.common.util.StringUtils;
import kd.epm.epdm.common.enums.DataModelPresetLabelEnum;
import kd.epm.epdm.common.util.MetadataUtil;

public class EPDMBillListService {
    protected final static Log log = LogFactory.getLog(EPDMBillListService.class);
    protected String entityNumber;
    /**
     * Stored after its properties were rewritten from aliases to property names; dealPermQFilter
     * appends it to query filters.
     */
    protected QFilter permQfilter;
    /**
     * Property names the user may see; null turns the field check off, while an empty set marks
     * every preset field as unpermitted.
     */
    protected Set<String> permFields;
    /**
     * Only fields found among these keys are subject to the field permission check.
     */
    protected Map<String, String> allPresetFields;
    //允许不控制权限的字段
    protected Set<String> ignorePermFields;
    protected IFormView formView;
    /**
     * Keys of decimal list columns; cleared together with the group lists when grouping is off.
     */
    protected List<String> sumColumns;
    protected List<String> groupColumns;
    /**
     * Same order as groupColumns, each property mapped back to its alias.
     */
    protected List<String> groupColumnsDbField;

    public String getEntityNumber() {
        return entityNumber;
    }

    public void setAllPresetFields(Map<String, String> allPresetFields) {
        this.allPresetFields = allPresetFields;
    }

    public void setIgnorePermFields(Set<String> ignorePermFields) {
        this.ignorePermFields = ignorePermFields;
    }

    protected boolean isIgnorePermField(String selectField) {
        return null != ignorePermFields && ignorePermFields.contains(selectField);
    }

    protected boolean isPresetField(String selectField) {
        return null != allPresetFields && allPresetFields.containsKey(selectField);
    }

    /**
     * Cached per thread under a key built from the entity number, so calls within one thread reuse
     * one map. Alias keys are lowercased with Locale.ROOT, and when two aliases collapse to one
     * key the first value wins, so lookups only hit with lowercase aliases.
     */
    public Map<String, String> getAliasToPropertyName() {
        return ThreadCache.get("getAliasToPropertyName_" + getEntityNumber(), () ->
                MetadataUtil.getAliasToPropertyName(getEntityNumber()).entrySet().stream().collect(Collectors.toMap(
                        e -> e.getKey().toLowerCase(Locale.ROOT), Map.Entry::getValue, (v1, v2) -> v1)));
    }

    /**
     * Applies dealFilterPropertyFromAlias through QFBuilder.iterator, which changes the given
     * filter itself before it is stored. A null argument keeps the previous filter.
     */
    public void setPermQfilter(QFilter permQfilter) {
        if (null != permQfilter) {
            Map<String, String> aliasToPropertyName = getAliasToPropertyName();
            QFBuilder.iterator(permQfilter, filter -> dealFilterPropertyFromAlias(filter, aliasToPropertyName));
            this.permQfilter = permQfilter;
        }
    }

    /**
     * Only the keys are kept, each mapped from alias to property name; an alias without a mapping
     * adds a null element. Null input leaves the field as it was.
     */
    public void setPermFields(Map<String, Object> permFields) {
        if (null != permFields) {
            if (MapUtils.isEmpty(permFields)) {
                this.permFields = Collections.emptySet();
            } else {
                Map<String, String> aliasToPropertyName = getAliasToPropertyName();
                this.permFields = permFields.keySet().stream().map(e -> aliasToPropertyName.get(e)).collect(Collectors.toSet());
            }
        }
    }

    /**
     * Returns a new array with the caller's filters followed by permQfilter; without a permission
     * filter the input is returned unchanged, null included.
     */
    protected QFilter[] dealPermQFilter(QFilter[] filters) {
        if (null != permQfilter) {
            List<QFilter> newQFilters = new ArrayList<>(8);
            if (ArrayUtils.isNotEmpty(filters)) {
                newQFilters.addAll(Arrays.asList(filters));
            }
            newQFilters.add(permQfilter);
            return newQFilters.toArray(new QFilter[0]);
        }
        return filters;
    }

    //将过滤使用的属性名称，转换为实体的属性
    protected void dealFilterPropertyFromAlias(QFilter filter, Map<String, String> aliasToPropertyName) {
        // A filter whose property has no mapping, or maps to an empty name, keeps its property.
        String propName = aliasToPropertyName.get(filter.getProperty());
        if (StringUtils.isNotEmpty(propName)) {
            filter.__setProperty(propName);
        }
    }

    /**
     * 无权限字段的处理
     *
     * @return 无给定权限返回true
     */
    public boolean noPermFieldDeal(String selectField, Consumer<Object> consumer) {
        // The check runs on the mapped name, so accountname is checked as account. A field counts
        // as unpermitted only when permFields is set, lacks it, it is not id in any case, it is a
        // preset field and not in the ignore set; then the consumer, if given, receives null.
        String permField = permFieldMapping(selectField);
        boolean isNoPermField = null != permFields
                && !permFields.contains(permField)
                && !"id".equalsIgnoreCase(permField)
                && isPresetField(permField)
                && !isIgnorePermField(permField);
        if (isNoPermField && null != consumer) {
            consumer.accept(null);
        }
        return isNoPermField;
    }

    //特殊字段映射
    protected String permFieldMapping(String selectField) {
        // Name columns are checked against the field that carries the permission.
        switch (selectField) {
            case "accountname":
                return "account";
            case "cashflowitemname":
                return "cashflowitem";
            default:
                return selectField;
        }
    }

    /**
     * 去除排序中的主键字段
     */
    public String removeOrderByPk(String orderBys) {
        if (StringUtils.isNotEmpty(orderBys)) {
            // The primary key name comes from the entity metadata and is compared ignoring case.
            String pkKey = MetadataServiceHelper.getDataEntityType(getEntityNumber()).getPrimaryKey().getName();
            StringJoiner sj = new StringJoiner(",");
            // Example: with key id, "number asc, id desc" splits into "number asc" and " id desc",
            // and the result is "number asc".
            for (String order : orderBys.split(",")) {
                //根据asc，desc拆分
                String fkey = order.trim();
                String fasc = "";
                if (fkey.toLowerCase(Locale.ROOT).endsWith(" asc")) {
                    // Only the three suffix letters are cut; the space before them is removed by
                    // the trim after the branches. The direction is written back in lower case.
                    fkey = fkey.substring(0, fkey.length() - 3);
                    fasc = "asc";
                } else if (fkey.toLowerCase(Locale.ROOT).endsWith(" desc")) {
                    fkey = fkey.substring(0, fkey.length() - 4);
                    fasc = "desc";
                }
                fkey = fkey.trim();
                if (!pkKey.equalsIgnoreCase(fkey)) {
                    sj.add(fkey + (StringUtils.isNotEmpty(fasc) ? " " + fasc : ""));
                }
            }
            // Empty when every entry was the primary key, as for empty input.
            return sj.toString();
        } else {
            return "";
        }
    }

    protected String getBillListEntityName() {
        // Null in this class; initGroupBy reads its property-to-alias map through it, so a
        // subclass override supplies the list entity.
        return null;
    }

    protected Long getDataModelId() {
        // Null in this class; initGroupBy filters the dimension presets by it.
        return null;
    }

    //初始化分组列和汇总列
    public void initGroupBy() {
        // Without a view the group and sum fields keep their earlier values.
        if (null == formView) {
            return;
        }
        // A failure is only logged, and any of the three lists assigned before it keep their new
        // values.
        try {
            Map<String, String> propertyToAlias = MetadataUtil.getPropertyToAlias(getBillListEntityName());
            Map<String, String> aliasToPropertyName = getAliasToPropertyName();
            // specialShowColumns then inserts account and cashflowitem next to their name columns
            // so they can become group columns; the list must be modifiable.
            List<String> showColumns = BillListUtil.getShowListColumns(((BillList) formView.getControl("billlistap")).getListFieldsControlColumns());
            specialShowColumns(showColumns);
            this.sumColumns = getSumColumnsByGroup(formView);
            //只有维度才作为分组列
            QFilter qFilter = new QFilter(EpdmDmPresetEnum.datamodel.s(), "=", getDataModelId())
                    .and(EpdmDmPresetEnum.label.s(), "=", DataModelPresetLabelEnum.DIM.getValue());
            // Reads the field alias of each preset of the data model that is labelled as a
            // dimension.
            DynamicObjectCollection presets = QueryServiceHelper.query(EpdmDmPresetEnum.getFormId(), EpdmDmPresetEnum.field.s(), qFilter.toArray());
            List<String> allDimsAlias = presets.stream().map(e -> e.getString(EpdmDmPresetEnum.field.s())).collect(Collectors.toList());
            //分组字段
            this.groupColumns = allDimsAlias.stream().map(e -> aliasToPropertyName.get(e)).filter(e -> showColumns.contains(e)).collect(Collectors.toList());
            this.groupColumnsDbField = groupColumns.stream().map(e -> propertyToAlias.get(e)).collect(Collectors.toList());
            //所有维度都显示时不分组
            allDimsAlias.removeAll(groupColumnsDbField);
            if (CollectionUtils.isEmpty(allDimsAlias)) {
                this.groupColumns = null;
                this.groupColumnsDbField = null;
                this.sumColumns = null;
            }
            log.info("groupColumns:{}", groupColumns);
        } catch (Exception e) {
            log.error("initGroupBy error", e);
        }
    }

    /**
     * 是否分组
     */
    public boolean isGroupBy() {
        // True only while groupColumns holds at least one displayed dimension.
        return CollectionUtils.isNotEmpty(groupColumns);
    }

    /**
     * 特殊列显示处理
     */
    public void specialShowColumns(List<String> showColumns) {
        // Inserts the id field at the name column's index, so [number, accountname] becomes
        // [number, account, accountname]; the contains checks prevent a second insert.
        if (showColumns.contains("accountname") && !showColumns.contains("account")) {
            showColumns.add(showColumns.indexOf("accountname"), "account");
        }
        if (showColumns.contains("cashflowitemname") && !showColumns.contains("cashflowitem")) {
            showColumns.add(showColumns.indexOf("cashflowitemname"), "cashflowitem");
        }
    }

    /**
     * 导出excel时，列显示特殊处理
     */
    public void specialShowColumnsByExport(List<String> listFieldKeys, Set<String> selectFields, Map<String, String> fieldKeyRealFieldMap) {
        // The underlying fields are added to the export query whenever their name columns are
        // exported.
        if (listFieldKeys.contains("accountname")) {
            selectFields.add("account");
        }
        if (listFieldKeys.contains("cashflowitemname")) {
            selectFields.add("cashflowitem");
        }
    }


    //获取汇总列
    public List<String> getSumColumnsByGroup(IFormView formView) {
        // 汇总列
        List<String> list = BillListUtil.getListColumns(formView).stream()
                .filter(e -> e instanceof DecimalListColumn).map(e -> e.getListFieldKey()).collect(Collectors.toList());
        // The keys are also written as JSON to the page cache under sumColumns.
        formView.getPageCache().put("sumColumns", JSONUtils.toJson(list));
        return list;
    }
}
