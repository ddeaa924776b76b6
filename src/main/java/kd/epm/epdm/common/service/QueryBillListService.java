/*
 * Loads one page of query rows into the list's DynamicObjectCollection and can also produce a
 * total row count. getData first maps each list property to a query field through alias metadata.
 * It then queries the DB service, grouping and summing when grouping is on, and copies plain
 * fields straight onto new objects. Basedata fields are only collected as ids at first, then
 * bulk-loaded by type and set by deferred actions. Grouped rows get synthetic ids recorded in
 * groupIdMap, and checkPermFields turns missing query permissions into a message.
 */
package kd.epm.epdm.common.service;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.StringJoiner;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.cache.ThreadCache;
import kd.bos.dataentity.Tuple;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.dataentity.metadata.ISimpleProperty;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.list.IListDataProvider;
import kd.bos.entity.property.BasedataProp;
import kd.bos.form.IFormView;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.epm.epbs.common.enums.epdm.DataModelPresetEnum;
import kd.epm.epbs.common.util.CollectionUtils;
import kd.epm.epbs.common.util.IDUtils;
import kd.epm.epdm.common.util.DebugLogUtil;
import kd.epm.epdm.common.util.MetadataUtil;

/**
 * 数据查询:数据集，更新到动态实体上
 */
public class QueryBillListService extends EPDMBillListService {
    protected static final Log log = LogFactory.getLog(QueryBillListService.class);
    /**
     * Key in ThreadCache whose true value stops basedata values from being set onto rows.
     */
    public static final String selectall ="selectall";
    protected IListDataProvider provider;
    protected List<QFilter> openListQFilters;
    /**
     * Source of synthetic ids for grouped rows; it starts at 1 and keeps counting across getData
     * calls on the same instance.
     */
    protected AtomicInteger groupId=new AtomicInteger(1);
    /**
     * 无权限字段
     */
    protected Set<String>  noPermFields = new HashSet<>(8);

    /**
     * 数据集名称
     */
    protected String dataModelName;

    protected Long dataModelId;

    /**
     * Maps each synthetic grouped-row id to that row's group column values, in getGroupColumns
     * order; it accumulates across pages.
     */
    private Map<Long,String[]> groupIdMap = new HashMap<>(16);

    /**
     * Query field to list property names, as built by the latest getData call.
     */
    private Multimap<String,String> oriFieldsMap;

    public QueryBillListService(String entityNumber, IListDataProvider provider) {
        this.entityNumber = entityNumber;
        this.provider = provider;
    }

    /**
     * Non-empty openListQFilters here take precedence over the provider's filters in getFilters.
     */
    public QueryBillListService(String entityNumber, IListDataProvider provider, List<QFilter> openListQFilters,
                                IFormView formView) {
        this.entityNumber = entityNumber;
        this.provider = provider;
        this.openListQFilters = openListQFilters;
        this.formView = formView;
    }

    public QueryBillListService(String entityNumber, IListDataProvider provider, Long dataModelId) {
        this(entityNumber, provider);
        this.dataModelId = dataModelId;
    }

    /**
     * Every filter logged in one pass shares the same timestamp, so the lines can be matched to a
     * single call.
     */
    public QFilter[] getFilters() {
        QFilter[] filters = CollectionUtils.isEmpty(openListQFilters) ? getFiltersExtend() :
                openListQFilters.toArray(new QFilter[openListQFilters.size()]);
        if (DebugLogUtil.isPrintSQL() && null != filters) {
            long time = System.currentTimeMillis();
            for (QFilter filter : filters) {
                if (null != filter) {
                    log.info(time + ":getFilters:" + filter.toString());
                }
            }
        }
        return filters;
    }

    /**
     * Provider filters are passed through dealPermQFilter so permission restrictions are applied
     * to them.
     */
    public QFilter[] getFiltersExtend() {
        return dealPermQFilter(provider.getQueryBuilder().getFilters());
    }

    public String getOrderBy() {
        String orderBys = provider.getQueryBuilder().getOrderBys();
        return removeOrderByPk(orderBys);
    }

    public EPDMDBCommonService getDBService() {
        // Without a dataModelId the service is resolved from the entity number alone.
        return IDUtils.isNull(dataModelId) ? EPDMDBService.get(entityNumber) : EPDMDBService.get(dataModelId, entityNumber);
    }

    public int getRealCount() {
        // initGroupBy must run first so that groupColumnsDbField is set before counting grouped
        // rows.
        this.initGroupBy();
        return getDBService().count(entityNumber, entityNumber, getFilters(),groupColumnsDbField);
    }

    public DynamicObjectCollection getData(DynamicObjectCollection data, int start, int limit) {
        this.initGroupBy();
        DynamicObjectType dynamicObjectType = data.getDynamicObjectType();
        DataEntityPropertyCollection properties = dynamicObjectType.getProperties();
        // List property to alias comes from the list entity, and upper-cased alias to field name
        // comes from entityNumber. Chaining the two gives the query field for each list property.
        Map<String, String> propertyToAlias = MetadataUtil.getPropertyToAlias(getBillListEntityName());
        Map<String, String> aliasToPropertyName = MetadataUtil.getAliasToPropertyName(entityNumber);
        Set<String> newSelectFields = new HashSet<>(16);
        Map<String, BasedataProp> keyBase=new HashMap<>(16);
        // One query field can feed several list properties, so this maps each field to all of
        // them.
        Multimap<String,String> multimap = ArrayListMultimap.create();

        for (IDataEntityProperty property : properties) {
            String name = property.getName();
            if(property instanceof BasedataProp){
                BasedataProp basedataProp = (BasedataProp) property;
                keyBase.put(name, basedataProp);
            }
            String alias = propertyToAlias.getOrDefault(name, "");
            // When a property has no alias or no matching field, selectField is null; it is
            // dropped at 149 and nothing is set for that property.
            String selectField = aliasToPropertyName.get(alias.toUpperCase(Locale.ROOT));
            newSelectFields.add(selectField);
            multimap.put(selectField,name);
        }
        List<Runnable> action = new ArrayList<>(16);
        // Per basedata property, this holds the ids seen in rows and, after basedataCollector, the
        // loaded objects by id.
        Map<String,Tuple<Set<Object>,Map<Object,DynamicObject>>> collector= new HashMap<>(16);

        keyBase.forEach((k,v)->{
            collector.put(k, new Tuple<>(new HashSet<>(16), new HashMap<>(16)));
        });

        newSelectFields.remove(null);

        oriFieldsMap = multimap;
        // buildSelectFields runs before buildData and, when grouping, replaces newSelectFields
        // with group and sum columns, so rows are read by those names.
        try (DataSet rows = getDBService().queryDataSet(entityNumber, entityNumber, buildSelectFields(newSelectFields), getFilters(), getOrderBy(),
                start, limit,groupColumnsDbField)) {
            this.buildData(data,rows,dynamicObjectType,newSelectFields,  multimap, keyBase, collector, action);

        } catch (Exception e) {
            log.error("getData error:", e);
            throw e;
        }
        // Must run before the actions, whose lambdas read objectsById; run earlier, they would set
        // null basedata values.
        this.basedataCollector(collector,keyBase);

        //需要加载列表数据
            action.forEach(Runnable::run);

        return data;
    }

    public void buildData(DynamicObjectCollection data, DataSet rows, DynamicObjectType dynamicObjectType,
                                Set<String> newSelectFields, Multimap<String,String> multimap,Map<String, BasedataProp> keyBase,
                                Map<String, Tuple<Set<Object>, Map<Object, DynamicObject>>> collector,List<Runnable> action){
        while (rows.hasNext()) {
            Row row = rows.next();
            DynamicObject dynamicObject = buildDynamicObject(row, dynamicObjectType, newSelectFields, multimap, keyBase, collector, action);
            data.add(dynamicObject);
        }

    }

    public DynamicObject buildDynamicObject(Row row, DynamicObjectType dynamicObjectType,
                                            Set<String> newSelectFields, Multimap<String,String> multimap,Map<String, BasedataProp> keyBase,
                                            Map<String, Tuple<Set<Object>, Map<Object, DynamicObject>>> collector,List<Runnable> action){
        // False is supplied as the default when the thread cache has no value under this key.
        boolean selectAll = ThreadCache.get(selectall, () -> false);
        DynamicObject dynamicObject = new DynamicObject(dynamicObjectType);
        for (String selectField : newSelectFields) {
            // Fields without permission are recorded in noPermFields for checkPermFields and left
            // unset on the row.
            if(noPermFieldDeal(selectField,e->noPermFields.add(selectField))){continue;}
            Object o = row.get(selectField);

            Collection<String> oriFields = multimap.get(selectField);
            for (String oriField : oriFields) {
                BasedataProp basedataProp = keyBase.get(oriField);
                if(basedataProp == null){
                    dynamicObject.set(oriField, o);
                }else {
                    Tuple<Set<Object>, Map<Object, DynamicObject>> setMapTuple = collector.get(oriField);
                    Set<Object> ids = setMapTuple.item1;
                    ids.add(o);
                    Map<Object, DynamicObject> objectsById = setMapTuple.item2;
                    // With selectAll, ids are still collected and loaded, but the basedata
                    // property is left unset.
                    if (! selectAll ) {  //selectall 不需要关联查询基础资料值
                        // Deferred because objectsById is empty until basedataCollector has loaded
                        // this property's type.
                        action.add(()-> dynamicObject.set(oriField, objectsById.get(o)));
                    }
                }
            }
        }
        //for 分组迁移
        if (isGroupBy() && !newSelectFields.contains("id")) {
            long groupid = groupId.getAndIncrement();
            dynamicObject.set("id", groupid);
            groupIdMap.put(groupid,getGroupUniqueKey(dynamicObject,getGroupColumns()));
        }
        return dynamicObject;
    }

    public void basedataCollector(Map<String, Tuple<Set<Object>, Map<Object, DynamicObject>>> collector,
                                  Map<String, BasedataProp> keyBase){
        // Issues one load per basedata property, fetching every property of its type where the
        // primary key is in the collected ids.
        collector.forEach((k,v)->{
            BasedataProp basedataProp = keyBase.get(k);
            IDataEntityType complexType = basedataProp.getComplexType();
            ISimpleProperty primaryKey = complexType.getPrimaryKey();
            String id = primaryKey.getName();
            StringJoiner selectFields = new StringJoiner(",");
            for (IDataEntityProperty property : complexType.getProperties()) {
                selectFields.add(property.getName());
            }
            DynamicObject[] loaded = BusinessDataServiceHelper.load(complexType.getName(), selectFields.toString(),
                    new QFilter[]{new QFilter(id,"in",v.item1)});
            Map<Object, DynamicObject> objectMap = v.item2;
            for (DynamicObject dy : loaded) {
                // Keys the map by primary key value, so the deferred actions can look each object
                // up with the raw id read from the row.
                objectMap.put(dy.get(id),dy);
            }
        });
    }

    @Override
    protected String getBillListEntityName() {
        // Without a provider, the entity number itself is used as the list entity.
        return  null != provider?provider.getEntityType().getName() : entityNumber;
    }

    @Override
    protected Long getDataModelId() {
        // The id comes from the preset enum for the list form, falling back to 0 when no preset
        // matches; the dataModelId field is not consulted.
        DataModelPresetEnum presetEnum = DataModelPresetEnum.getByFormId(getBillListEntityName());
        return null != presetEnum ? presetEnum.getId() : 0L;
    }

    //加载时考虑分组
    protected String buildSelectFields(Collection<String> newSelectFields) {
        // Copied first so that the select list can hold SQL aggregate text while newSelectFields
        // keeps bare column names for reading rows.
        Set<String> groupSelects = new HashSet<>(newSelectFields);
        if (this.isGroupBy()) {
            newSelectFields.clear();
            groupSelects.clear();
            newSelectFields.addAll(this.groupColumns);
            groupSelects.addAll(this.groupColumns);
            if (CollectionUtils.isNotEmpty(this.sumColumns)) {
                for (String sumC : sumColumns) {
                    newSelectFields.add(sumC);
                    // For example, with groupColumns [org] and sumColumns [amount], the select
                    // becomes org,amount summed and aliased back to amount. newSelectFields
                    // becomes {org, amount}, though HashSet order is not fixed.
                    groupSelects.add("sum("+sumC+") as " +sumC);
                }
            }
        }
        return String.join(",", groupSelects);
    }

    public Optional<String> checkPermFields() {
        // A non-null but empty permFields means no field of the data model may be queried, which
        // takes precedence over per-column messages.
        boolean noPerm = null != permFields && CollectionUtils.isEmpty(permFields);
        Optional<String> result = Optional.empty();
        if (noPerm) {
            result = Optional.of(String.format(ResManager.loadKDString("无“%s”数据查询权限。", "QueryBillListService_1", "epm-epml-common", new Object[0]), dataModelName));
        } else if (CollectionUtils.isNotEmpty(noPermFields)) {
            Map<String, String> propNames = null != allPresetFields ? allPresetFields : Collections.emptyMap();
            // Permission-less field keys are shown by their display names from allPresetFields,
            // joined with commas.
            String msg = String.join(",", noPermFields.stream().map(e -> propNames.get(e)).collect(Collectors.toSet()));
            result = Optional.of(String.format(ResManager.loadKDString("无“%s”的列查询权限。", "QueryBillListService_2", "epm-epml-common", new Object[0]), msg));
        }
        return result;
    }


    public void setDataModelName(String dataModelName) {
        this.dataModelName = dataModelName;
    }

    public List<String> getGroupColumns() {
        return groupColumns;
    }

    public Map<Long, String[]> getGroupIdMap() {
        return groupIdMap;
    }

    public String[] getGroupUniqueKey(DynamicObject row, List<String> groupColumns){
        String[] values = new String[groupColumns.size()];
        for (int i = 0; i < groupColumns.size(); i++) {
            // Values are taken as strings in the same order as groupColumns, so keys for different
            // rows compare position by position.
            values[i] = row.getString(groupColumns.get(i));
        }
        return values;
    }

    public Multimap<String, String> getOriFieldsMap() {
        return oriFieldsMap;
    }

}
