/*
 * Holds the string keys the check module uses in place of literals: form, entity and list-page
 * identifiers, plus field names for page parameters and for the voucher collection and push
 * filters. Each member is a static final String with a constant value, so the compiler copies the
 * value into every class that uses it, and those classes need recompiling after a value changes.
 * The two nested classes only group keys, which lets both declare a field named fperiod with
 * different values.
 */
package kd.epm.epdm.common.check.constant;

public final class EPDMCheckFormConstant {
    /**
     * The entity key is the bare stem, and the catalog, import and tree-bill keys add a suffix to
     * it, so a prefix test on the stem matches all four.
     */
    public static final String KEY_EPML_ACCOUNT_ENTITY = "epml_account";
    public static final String KEY_EPML_ACCOUNT_CATALOG = "epml_account_catalog";
    public static final String KEY_EPML_ACCOUNT_IMPORT = "epml_account_import";
    public static final String KEY_EPML_ACCOUNT_TREEBILL = "epml_account_treebill";
    public static final String KEY_EPML_DIFFTYPE_ENTITY = "epml_checkdifftype";
    public static final String KEY_EPML_EXCHANGERATE_ENTITY = "epml_exchangerate";
    public static final String KEY_EPML_EXCHANGERATEPLAN_ENTITY = "epml_exchangerateplan";
    public static final String KEY_EPML_EXCHANGERATE_LIST = "epml_exchangerate_list";
    public static final String KEY_EPML_EXCHANGERATEIMPORT = "epml_exchangerateimport";
    public static final String KEY_EPML_CHECKCONVERTSTATUS = "epml_checkconvertstatus";

    /**
     * The page key is the entity key plus _page, so a startsWith test on EPML_ELIMASSIGN also
     * matches the page key.
     */
    public static final String EPML_ELIMASSIGN_PAGE = "epml_elimassign_page";
    public static final String EPML_ELIMASSIGN = "epml_elimassign";

    public static final String KEY_EPML_EFFARC_PLAN = "epml_effarc_plan";
    public static final String KEY_EPML_CHECKSCENARIO_EDIT = "epml_checkscenario_edit";
    public static final String KEY_EPML_CHECKSCENARIO_ENTITY = "epml_checkscenario";
    public static final String KEY_EPML_ECKCONFIG_ENTITY = "epml_checkconfig";

    public static final String KEY_EPML_SCENEROUTE_ENTITY = "epml_sceneroute";

    public static final String KEY_EPML_CHECKSUMRECORD_ENTITY = "epml_checksumrecord";
    public static final String KEY_EPML_CHECKDETAILRECORD_ENTITY = "epml_checkdetailrecord";
    public static final String KEY_EPML_ELIMRECORD_ENTITY = "epml_elimrecord";

    public static final String KEY_EPML_CHECKTMPL_ENTITY = "epml_checktmpl";
    public static final String KEY_EPML_CHECKTMPLCATALOG_ENTITY = "epml_checktmplcatalog";

    public static final String KEY_EPML_ELINPLAN_ENTITY = "epml_elinplan";
    public static final String KEY_EPML_ELIMTMPLCATALOG_ENTITY = "epml_elimtmplcatalog";
    public static final String KEY_EPML_ETLTASKBASEINFO_FORM = "epml_etltaskbaseinfo";
    public static final String KEY_EPML_ELIMETLTASK_ENTITY = "epml_elimetltask";
    public static final String KEY_EPML_ELTASKPARAM_ENTITY = "epml_eltaskparam";

    public static final String KEY_EPML_ABSTRACTCHECKLIST = "epml_abstractchecklist";
    /**
     * The values end in _new although the constant names do not, so the names give no hint of the
     * suffix.
     */
    public static final String KEY_EPML_CHECKSUMLIST = "epml_checksumlist_new";
    public static final String KEY_EPML_CHECKDETAILLIST = "epml_checkdetaillist_new";
    public static final String KEY_EPML_CHECKDIFFPROCESS = "epml_checkdiffprocess";
    public static final String KEY_EPML_CHECKDIFFCONFIRMPAGE = "epml_checkdiffconfirmpage";
    /**
     * These two values begin with empl, not the epml of the other keys, so a prefix test on epml
     * does not match them.
     */
    public static final String KEY_EMPL_CHECKELIMDEREPORT = "empl_checkelimreportdetai";
    public static final String KEY_EMPL_CHECKELIMREPORT = "empl_checkelimreport";
    public static final String KEY_EPML_ACCOUNTBALANCELIST = "epml_accountbalancelist";

    public static final String KEY_EPML_CHECKCOLLECTION_PAGE = "epml_checkcollection";
    public static final String KEY_EPML_CHECK_MUTIF7_PAGE = "epml_check_mutif7";
    // 合并报表必录入参
    public static final String mustInputParam = "mustInputParam";
    // 合并报表必录入参内容
    public static final String mustInputParam_Val = "mustInputParam_Val";

    /** 对账凭证归集相关常量 */
    public static final class VourcherCollectionConfig {
        // 日期
        public static final String fperiod = "period";
        // 主体
        public static final String fentity = "entity";

    }

    /** 对账凭证推送相关常量 */
    public static final class PushCollectionConfig {
        /**
         * The other keys in this group end in _eq, but TASK_ID does not; this fperiod differs from
         * VourcherCollectionConfig.fperiod, so qualify it with the nested class name.
         */
        public static final String TASK_ID = "task_id";
        // 合并方案
        public static final String forgstructplanid = "forgstructplanid_eq";
        // 批次号
        public static final String fbatchno = "fbatchno_eq";
        // 报表类型
        public static final String freporttype = "freporttype_eq";
        // 推送状态
        public static final String fpushstatus = "fpushstatus_eq";
        // 日期
        public static final String fperiod = "fperiod_eq";
    }

    /**
     * Belongs to the outer class even though it follows the nested ones, so it is reached as
     * EPDMCheckFormConstant.KEY_EPML_ELIMPUSHENTRY.
     */
    public static final String KEY_EPML_ELIMPUSHENTRY = "epml_elimpushentry";

}
