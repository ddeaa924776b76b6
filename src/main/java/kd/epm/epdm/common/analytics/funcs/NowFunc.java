/*
 * Checks that an expression is exactly a call to NOW with empty parentheses, and wraps the regex
 * outcome in a SyntaxCheckerResult.
 */
package kd.epm.epdm.common.analytics.funcs;

import java.util.regex.Pattern;

/**
 * NOW函数：返回当前日期和时间，无参数
 */
public class NowFunc implements IFunc {

    /**
     * 括号内不能有任何内容；忽略大小写和空白，如 " now ( ) " 也通过。
     */
    private static final Pattern SYNTAX = Pattern.compile("\\s*NOW\\s*\\(\\s*\\)\\s*", Pattern.CASE_INSENSITIVE);

    /**
     * 语法校验：null、带参数（如 NOW(1)）或缺少括号均不通过
     */
    @Override
    public SyntaxCheckerResult syntaxChecker(String func) {
        // matches() needs the whole text to fit, so "NOW()+1" fails.
        return new SyntaxCheckerResult(func != null && SYNTAX.matcher(func).matches());
    }
}
