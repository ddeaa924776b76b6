package kd.epm.epdm.common.analytics.funcs;

/**
 * 业务分析建模函数的实现
 */
public interface IFunc {

    /**
     * 语法校验
     *
     * @param func 函数表达式文本，如 NOW()
     * @return 校验结果
     */
    SyntaxCheckerResult syntaxChecker(String func);
}
