/*
 * Hands out one shared EPDMDBCommonService. Both lookups return it whatever entity or model is
 * asked for, and it keeps no per-call state.
 */
package kd.epm.epdm.common.service;

/**
 * 数据查询服务的入口
 */
public class EPDMDBService {

    private static final EPDMDBCommonService COMMON_SERVICE = new EPDMDBCommonService();

    /**
     * 实体的查询服务
     */
    public static EPDMDBCommonService get(String entityNumber) {
        return COMMON_SERVICE;
    }

    /**
     * 数据模型下实体的查询服务；本模块只有通用查询服务
     */
    public static EPDMDBCommonService get(Long dataModelId, String entityNumber) {
        return COMMON_SERVICE;
    }
}
