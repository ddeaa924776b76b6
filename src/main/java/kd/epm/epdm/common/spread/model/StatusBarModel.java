/*
 * Mutable bean of status strings plus a formula-lock flag, read and written through plain
 * accessors. Only setSource transforms its argument; every other setter stores the value as given.
 */
package kd.epm.epdm.common.spread.model;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.util.StringUtils;

public class StatusBarModel {

    private String status;
    private String source;
    private String cellNameStr;

    private String convertStatus;
    private String cellFormulaStatus;

    /**
     * Primitive, so it reads false until set.
     */
    private boolean cellFormulaLock;
    private String dataCollectStatus;


    private String chkStatus;
    private String chkStatusColor;

    private String stage;

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public boolean isCellFormulaLock() {
        return cellFormulaLock;
    }

    public void setCellFormulaLock(boolean cellFormulaLock) {
        this.cellFormulaLock = cellFormulaLock;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCellNameStr() {
        return cellNameStr;
    }

    public void setCellNameStr(String cellNameStr) {
        this.cellNameStr = cellNameStr;
    }

    public String getConvertStatus() {
        return convertStatus;
    }

    public void setConvertStatus(String convertStatus) {
        this.convertStatus = convertStatus;
    }

    public String getCellFormulaStatus() {
        return cellFormulaStatus;
    }

    public void setCellFormulaStatus(String cellFormulaStatus) {
        this.cellFormulaStatus = cellFormulaStatus;
    }

    public void setSource(String source) {
        // An argument that StringUtils.isEmpty treats as empty leaves the previous source
        // untouched rather than clearing it.
        if (!StringUtils.isEmpty(source)) {
            // Stores the argument substituted into a localized template loaded by key, so
            // getSource returns the formatted label, not the raw value.
            this.source = String.format(ResManager.loadKDString("数据来源：%s", "StatusBarModel_1", "epm-epml-common", new Object[0]), source);
        }
    }

    /**
     * Returns null until setSource receives a non-empty value.
     */
    public String getSource() {
        return source;
    }

    public String getChkStatus() {
        return chkStatus;
    }

    public void setChkStatus(String chkStatus) {
        this.chkStatus = chkStatus;
    }

    public String getChkStatusColor() {
        return chkStatusColor;
    }

    public void setChkStatusColor(String chkStatusColor) {
        this.chkStatusColor = chkStatusColor;
    }

    public String getDataCollectStatus() {
        return dataCollectStatus;
    }

    public void setDataCollectStatus(String dataCollectStatus) {
        this.dataCollectStatus = dataCollectStatus;
    }
}
