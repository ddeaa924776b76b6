/*
 * Holds the field keys, form ids and fixed values used by the data integration task forms: task
 * and parameter fields, field mapping, filter settings, import modes, script comparison operators,
 * and a table of fixed column values for each preset data model. The private constructor throws,
 * so the class cannot be instantiated. PRESET_DM_FIX_MAPPING is filled once by the static block
 * when the class loads. Its get override returns a copy carrying the current user's id for any
 * model whose fixed values include fcollectorid, and the stored map itself otherwise.
 */
package kd.epm.epdm.common.constant;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.epm.epbs.common.constant.epdm.EPMDVoucherDescConstant;
import kd.epm.epbs.common.constant.epdm.EPMLCashFlowConstant;
import kd.epm.epbs.common.enums.epdm.DataModelPresetEnum;
import kd.epm.epbs.common.util.UserUtils;

/**
 * 数据集成常量类
 */
public class EPDMETLTaskConstant {

    /**
     * Throws instead of returning, so even a reflective call cannot create an instance; the
     * message text comes from ResManager.loadKDString.
     */
    private EPDMETLTaskConstant() {
        String msg = ResManager.loadKDString("%1$s类为常量类，无法继承和实例化。",
                "EPDMETLTaskConstant_1", "epm-epml-common",
                getClass().getName());
        throw new IllegalStateException(msg);
    }

    //公共
    public static final String FORM_ID = "epdm_etl_task";
    public static final String ID = "id";
    public static final String NUMBER = "number";
    public static final String TAR_TYPE = "tartype";
    public static final String TAR_DATA_MODE = "datamodetar";
    public static final String PARAMS = "params";
    /**
     * Equals PARAMS followed by a dot; if PARAMS changes, change this to match.
     */
    public static final String PARAMS_PREFIX = "params.";
    public static final String PARAM_NUMBER = "param_number";
    public static final String PARAM_NAME = "param_name";
    public static final String PARAM_TYPE = "param_type";
    public static final String PARAM_DESC = "param_desc";
    public static final String PARAM_VALUE = "param_value";
    public static final String PARAM_VAR_BASEDATA = "param_var_basedata";
	public static final String PARAM_IS_PRESET = "ispresetparam";
    public static final String PARAM_REFSHOW = "param_refshow";
    public static final String PARAM_REFDATA = "param_refdata";
    public static final String PARAM_REFTYPE = "param_reftype";
    public static final String STATUS = "status";
    public static final String DEFAULT_SCRIPT = "default_script";

    public static final String DEFAULT_SCRIPT_TAG = "default_script_tag";

    //字段映射
    public static final String TAR_FIELDS = "tar_fields";
    public static final String FIELD_NAME_TAR = "field_name_tar";
    public static final String FIELD_LABEL_TAR = "field_label_tar";
    public static final String DATA_TYPE_TAR = "data_type_tar";
    public static final String MAPPING_ENTRIES = "mapping_entries";
    public static final String TAR_COLUMN = "tar_column";
    public static final String SRC_COLUMN = "src_column";
    public static final String TAR_DESC = "tar_desc";
    public static final String SRC_DESC = "src_desc";
    public static final String FIXED_VALUE = "fixed_value";
    public static final String VARS_BASEDATA = "vars_basedata";

    //字段映射
    public static final String MAPPING_FIELD_MEMBERMAP = "membermap";
    public static final String MAPPING_FIELD_MAPPEDTYPE = "mappedtype";
    public static final String MAPPING_FIELD_AGGR_FN = "aggr_fn";
    public static final String VC_RULE = "vc_rule";
    public static final String VC_RULE_HIDDEN = "vc_rule_hidden";

    //实体配置
    public static final String PRIORITY = "priority";
    public static final String IS_CHANGE_VIEW = "ischangeview";
    public static final String MAPPING_SRC_TO_MID = "src_to_mid";
    public static final String MAPPING_MID_TO_TAR = "mid_to_tar";
    /**
     * The two prefixes do not overlap: mid2_ does not start with mid_, so a startsWith test on
     * either never matches keys built with the other.
     */
    public static final String SRC_TO_MID_PREFIX = "mid_";
    public static final String MID_TO_TAR_PREFIX = "mid2_";

    public static final String FIELD_FMONEY = "FMONEY";


    public static final String FILTER_COLUMN = "filter_column";
    public static final String FILTER_LABEL = "filter_label";
    public static final String FILTER_TYPE = "filter_type";
    public static final String FILTER_VALUE_FIXED = "filter_value_fixed";
    public static final String ISVAR = "isvar";
    public static final String FILTER_COMPARE = "filter_compare";
    public static final String APPSRC = "appsrc";
    public static final String APPTAR = "apptar";
    public static final String MODELSRC = "modelsrc";
    public static final String MODELTAR = "modeltar";
    public static final String DATAMODESRC = "datamodesrc";
    public static final String LINKSRC = "linksrc";
    public static final String LINKTAR = "linktar";
    //数据来源
    public static final String SOURCETYPE = "sourcetype";

    public static final String BIZMODELTARID = "bizmodeltarid";
    public static final String BIZMODELSRCID = "bizmodelsrcid";
    public static final String DATAMODETAR_ID = "datamodetar_id";
    public static final String DATAMODESRC_ID = "datamodesrc_id";
    public static final String BIZMODELSRC_BASEDATA = "bizmodelsrc_basedata";

    public static final String BIZMODELTAR_BASEDATA = "bizmodeltar_basedata";

    public static final String EXTMODELTAR_BASEDATA = "extmodeltar_basedata";
    public static final String REFRESH = "refresh";

    // 集成模式 多组织的模式
    public static final String IMPORT_TYPE_MULTI = "MULTI";
	// 集成模式 员工的模式
	public static final String IMPORT_TYPE_EMR_RELATION = "EMR_REL";
    //集成模式 外部BCM
    public static final String IMPORT_TYPE_EXTBCM = "EXTBCM";
    //通用中间表
    public static final String MID_FORM_ID = "epdm_etl_task_mid";
    //FlexPanel
    public static final String ETL_FIELD_SELECT_FORM = "epdm_etl_field_select";
    public static final String ETL_RESULT_FILTER_FORM = "epdm_etl_result_filter";
    public static final String ETL_TRANSFER_RULE_FORM = "epdm_etl_transfer_rule";

    public static final String ETL_SCRIPT_COMPARE_EQ = "==";
    public static final String ETL_SCRIPT_COMPARE_NE = "!=";
    public static final String ETL_SCRIPT_COMPARE_GT = ">";
    public static final String ETL_SCRIPT_COMPARE_GE = ">=";
    public static final String ETL_SCRIPT_COMPARE_LT = "<";
    public static final String ETL_SCRIPT_COMPARE_LE = "<=";

    //通用集成金额精度固定22位
    public static final int MID_TABLE_FIELD_MAX_LENGTH = 22;


    /**
     * 预置模型固定字段
     */

    public static final Map<Long, Map<String, Object>> PRESET_DM_FIX_MAPPING = new HashMap<Long, Map<String, Object>>(16) {
        // The collector is whoever asks for the map, so a map with fcollectorid is handed out as
        // a copy that holds the current user's id.
        @Override
        public Map<String, Object> get(Object modelId) {
            Map<String, Object> fixed = super.get(modelId);
            // An unknown id yields null, and a model without fcollectorid gets its stored map
            // itself, so any change a caller makes to it is seen by every later caller.
            if (fixed == null || !fixed.containsKey("fcollectorid")) {
                return fixed;
            }
            // The copy is shallow: the outer map is new, but its values are the same objects as in
            // the stored map.
            Map<String, Object> copy = new HashMap<>(fixed);
            // Read on each call, so two users asking for the voucher model get different collector
            // ids while the stored map keeps the id from class loading.
            copy.put("fcollectorid", UserUtils.getUserId());
            return copy;
        }
    };
   static {
        // Fixed column values per preset data model, keyed by the model id. Values of the form
        // "#{...}" are stored as text here, and the rest are literals. The outer and inner maps
        // are mutable and shared by all callers (the voucher map is handed out as a copy), so a
        // caller that needs different values should work on a copy.
        Map<String, Object> bcmMdData = new HashMap<>(16);
        bcmMdData.put("fid","#{new_int_id()}");
        bcmMdData.put("fssid","");
        // Keyed by the enum constant's id; put replaces an earlier entry, so the preset ids must
        // differ or the later map wins.
        PRESET_DM_FIX_MAPPING.put(DataModelPresetEnum.T_BCM_MDDATA.getId(),bcmMdData);

        Map<String, Object> epmVoucher = new HashMap<>(16);
        epmVoucher.put("fid","#{new_int_id()}");
        epmVoucher.put("fsourcetype", EPMDVoucherDescConstant.SourcesType.A);
        epmVoucher.put("fcollecttask","");
        epmVoucher.put("fbatchno","");
        epmVoucher.put("fsourcesystem","");
        epmVoucher.put("fcollecttime","#{now}");
        // The id of the user that loaded the class; get replaces it with the current user's id.
        epmVoucher.put("fcollectorid", UserUtils.getUserId());
        // Stored as the text "0", not as a number, like the other literal values set here.
        epmVoucher.put("fpkeyid","0");
        PRESET_DM_FIX_MAPPING.put(DataModelPresetEnum.T_EPM_VOUCHER.getId(),epmVoucher);
        
        // The balance map has no fcollectorid, so get returns it without copying; unlike the
        // voucher map it carries fcurrencyid and lacks fpkeyid.
        Map<String, Object> epmBalance = new HashMap<>(16);
        epmBalance.put("fid","#{new_int_id()}");
        epmBalance.put("fsourcetype", EPMDVoucherDescConstant.SourcesType.A);
        epmBalance.put("fsourcesystem","");
        epmBalance.put("fcollecttask","");
        epmBalance.put("fbatchno","");
        epmBalance.put("fcollecttime","#{now}");
        epmBalance.put("fcurrencyid","0");
        PRESET_DM_FIX_MAPPING.put(DataModelPresetEnum.T_EPM_BALANCE.getId(),epmBalance);
		
		 // Uses the cash-flow source-type constant, not the voucher one, and like the balance map
		 // has no collector entry, so get returns this map itself.
		 Map<String, Object> cashFlow = new HashMap<>(16);
        cashFlow.put("fid","#{new_int_id()}");
        cashFlow.put("fsourcetype", EPMLCashFlowConstant.SourcesType.A);
        cashFlow.put("fsourcesystem","");
        cashFlow.put("fcollecttask","");
        cashFlow.put("fbatchno","");
        cashFlow.put("fcollecttime","#{now}");
        PRESET_DM_FIX_MAPPING.put(DataModelPresetEnum.T_EPM_CASHFLOW.getId(),cashFlow);
   }
}
