/*
 * Rectangular cell range held as start row, start column, row count and column count, with helpers
 * that turn ranges into maps keyed by SpreadProperties range names. The four-argument constructor
 * takes inclusive end coordinates and converts them to counts; the setters store counts directly.
 */
package kd.epm.epdm.common.spread.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.epm.epdm.common.spread.domain.view.js.SpreadProperties;

public class CellColorRange {
    private int r; //开始行
    private int c; //开始列
    private int rc; //行数
    private int cc; //列数

    //空构造
    public CellColorRange() {
    }

    public CellColorRange(int r, int c, int rc, int cc) {
        // Rejects an end row before the start row or an end column before the start column; equal
        // values give a single row or column.
        if (r > rc || c > cc) {
            throw new RuntimeException(ResManager.loadKDString("行或列范围设置无效","CellColorRange_0","fi-bcm-common", new Object[0]));
        }
        this.r = r;
        this.c = c;
        // Inclusive ends become counts: start (2,3) to end (4,3) gives rc 3 and cc 1.
        this.rc = rc - r + 1;
        this.cc = cc - c + 1;
    }

    public static List<Map<String, Object>> transToCellMaps(List<CellColorRange> cellLockList) {
        // Keeps the input order; a null list throws NullPointerException in the loop.
        List<Map<String, Object>> cells = new ArrayList<Map<String, Object>>(16);
        for (CellColorRange range : cellLockList) {
            cells.add(packRangeFeature(range));
        }
        return cells;
    }

    public static Map<String, Object> packRangeFeature(CellColorRange colorRange) {
        Map<String, Object> feature = new HashMap<String, Object>();
        //单元格的行
        feature.put(SpreadProperties.GetRangeValues.R.k(), colorRange.r);
        //单元格的列
        feature.put(SpreadProperties.GetRangeValues.C.k(), colorRange.c);
        //行数包含
        feature.put(SpreadProperties.GetRangeValues.RC.k(), colorRange.rc);
        //列数包含
        feature.put(SpreadProperties.GetRangeValues.CC.k(), colorRange.cc);
        return feature;
    }

    public int getR() {
        return r;
    }

    public int getC() {
        return c;
    }

    public int getRc() {
        return rc;
    }

    public int getCc() {
        return cc;
    }

    public void setR(int r) {
        this.r = r;
    }

    public void setC(int c) {
        this.c = c;
    }

    public void setRc(int rc) {
        this.rc = rc;
    }

    public void setCc(int cc) {
        this.cc = cc;
    }

}
