/*
 * Collapses a list of "row,col" cell strings into rectangular CellColorRange blocks. mergeCell
 * walks the list once, tracking the block's top-left cell, the previous cell and the last cell of
 * the block's previous row. It closes a block on a column gap, a row jump, a different starting
 * column, or a row wider or narrower than the row above. isSameRange looks ahead to detect
 * narrower rows, and addLastCell emits a final single-cell block. Cells extend a block only when
 * they directly follow its last cell in the list, so list order decides the result.
 */
package kd.epm.epdm.common.spread.util;

import java.util.LinkedList;
import java.util.List;

import kd.bos.orm.util.CollectionUtils;

public class CellColorRangeUtils {

    /**
     * 合并单元格
     * @param list 所有要合并的单元格集合，单元格格式 R,C,R为行，C为列，1,1代表1行1列
     */
    public static List<CellColorRange> mergeCell(List<String> list) {
        List<CellColorRange> crRangeList = new LinkedList<>();
        String[] preRowRC = null;// 上一行的Row,Col数组, 例如1,2 代表 1行2列
        String[] preRC = null; // 上一个单元格Row,Col数组
        String[] rc = null; //当前进行循环的单元格数组
        // Top-left cell of the block being built.
        String[] startRC = null;
        CellColorRange crange = null;
        CellColorRange preCrange = null;
        // An empty list skips the loop and returns an empty list; an entry without a comma or with
        // a non-numeric part throws while parsing.
        int length = list.size();
        for (int i = 0 ; i < length ; i++) {
            rc = list.get(i).split(",");
            // 第一个cell 直接赋值并添加
            if (0 == i) {
                startRC = rc;
                preRC = rc;
                // addLastCell acts only for the final entry, so each branch that starts a new
                // block calls it to emit that block as a single cell if nothing follows.
                addLastCell(rc, i, list, crRangeList);
                continue;
            }
            //同一行
            if(rc[0].equals(preRC[0])) {
                int preCol = Integer.parseInt(preRC[1]);
                int currCol = Integer.parseInt(rc[1]);
                //不在同一连续列
                if (currCol != (preCol + 1)) {
                    if (null != startRC) {
                        crange = new CellColorRange(Integer.parseInt(startRC[0]), Integer.parseInt(startRC[1]),
                                Integer.parseInt(preRC[0]), Integer.parseInt(preRC[1]));
                        crRangeList.add(crange);
                    }
                    startRC = rc;
                    preRowRC = null;
                    preRC = rc;
                    addLastCell(rc, i, list, crRangeList);
                    continue;
                }
                //在同一连续列,并且上一次操作的一行
                if (null != preRowRC) {
                    int preRowCol = Integer.parseInt(preRowRC[1]);
                    if (currCol > preRowCol) {
                        if(null != startRC) {
                            crange = new CellColorRange(Integer.parseInt(startRC[0]), Integer.parseInt(startRC[1]),
                                    Integer.parseInt(preRC[0]), Integer.parseInt(preRC[1]));
                            crRangeList.add(crange);
                        }
                        startRC = rc;
                        preRowRC = null;
                        preRC = rc;
                        addLastCell(rc, i, list, crRangeList);
                        continue;
                    }
                }
                //最后一个
                if (length == (i+1)) {
                    if(null != startRC) {
                        crange = new CellColorRange(Integer.parseInt(startRC[0]), Integer.parseInt(startRC[1]),
                                Integer.parseInt(rc[0]), Integer.parseInt(rc[1]));
                        crRangeList.add(crange);
                    }
                    startRC = rc;
                    preRC = rc;
                    continue;
                }

            } else {//不在同一行
                // Remembers where the finished row ended and precomputes the block up to it, which
                // is added if the new row cannot continue it.
                preRowRC = preRC;
                if(startRC != null) {
                    preCrange = new CellColorRange(Integer.parseInt(startRC[0]), Integer.parseInt(startRC[1]),
                            Integer.parseInt(preRC[0]), Integer.parseInt(preRC[1]));
                }
                int currRow = Integer.parseInt(rc[0]);
                int preRow = Integer.parseInt(preRC[0]);
                // The new row must be the very next row and must start at the block's starting
                // column; otherwise the block above closes.
                if(currRow != (preRow + 1) || null == startRC || !rc[1].equals(startRC[1])) {
                    crRangeList.add(preCrange);
                    preCrange = null;
                    startRC = rc;
                    preRowRC = null;
                    preRC = rc;
                    addLastCell(rc, i, list, crRangeList);
                    continue;
                }

                // 相邻一列的同一行数据要全部相同;否则直接清空
                if(isSameRange(rc, preRC,i,list)) {
                    crRangeList.add(preCrange);
                    preCrange = null;
                    startRC = rc;
                    preRowRC = null;
                    preRC = rc;
                    addLastCell(rc, i, list, crRangeList);
                    continue;
                }

                // Reached only for a one-column block, since wider blocks make isSameRange return
                // true at the list's end; 1,1 2,1 gives one range with two rows.
                if (length == (i+1)){
                    crange = new CellColorRange(Integer.parseInt(startRC[0]), Integer.parseInt(startRC[1]),
                            Integer.parseInt(rc[0]), Integer.parseInt(rc[1]));
                    crRangeList.add(crange);
                    startRC = rc;
                    preRC = rc;
                    continue;
                }
            }
            preRC = rc;
        }
        return crRangeList;
    }

    /**
     * Adds a one-cell range for the current cell when it is the final list entry, unless the last
     * range already added starts at this same cell.
     */
    private static void addLastCell(String[] rc, int i, List<String> list, List<CellColorRange> crRangeList){
        int length = list.size();
        if (length == (i+1)){//最后一个
            CellColorRange preCrange = new CellColorRange(Integer.parseInt(rc[0]), Integer.parseInt(rc[1]),
                    Integer.parseInt(rc[0]), Integer.parseInt(rc[1]));
            if(CollectionUtils.isEmpty(crRangeList)){
                crRangeList.add(preCrange);
            } else {
                CellColorRange lastCell = crRangeList.get(crRangeList.size()-1);
                if(lastCell.getR() == Integer.parseInt(rc[0])
                        && lastCell.getC() == Integer.parseInt(rc[1])) {
                    return;
                } else {
                    crRangeList.add(preCrange);
                }

            }
        }
    }

    /**
     * 相临列是否为相同范围，即判断是否在同一区域；
     * @param rc
     * @param preRC
     * @param i
     * @param list
     * @return
     */
    private static boolean isSameRange(String[] rc, String[] preRC, int i, List<String> list) {
        // 相邻一列的同一行数据要全部相同;否则直接清空
        int currColNum = Integer.parseInt(rc[1]);
        int preRCColNum = Integer.parseInt(preRC[1]);
        // Because rc sits at the block's starting column, this is the block width: preRC at column
        // 4 and rc at column 2 give 3, so two more cells are checked.
        int cellSize = preRCColNum - currColNum + 1;

        int length = list.size();
        boolean sameFlag = false;
        // Looks ahead width minus 1 cells for a consecutive run of columns. It returns true if the
        // list or the row ends first or a column is skipped.
        for (int j = 1; j < cellSize; j++) {
            preRC = rc;
            if((i+j) >= length) {
                sameFlag = true;
                break;
            }else {
                rc = list.get(i+j).split(",");
                int preCol = Integer.parseInt(preRC[1]);
                int currCol = Integer.parseInt(rc[1]);
                //不在同一行或不在同一连续列
                if (!rc[0].equals(preRC[0]) || currCol != (preCol + 1)) {
                    sameFlag = true;
                    break;
                }
            }
        }
        return sameFlag;
    }

}
