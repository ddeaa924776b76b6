/*
 * Holds the pass or fail outcome of one syntax check, fixed at construction.
 */
package kd.epm.epdm.common.analytics.funcs;

/**
 * 函数语法校验结果
 */
public class SyntaxCheckerResult {

    private final boolean success;

    public SyntaxCheckerResult(boolean success) {
        this.success = success;
    }

    /**
     * 是否校验通过
     */
    public boolean isSuccess() {
        return success;
    }
}
