/*
 * Refuses every operator for a variant of the error type. Each of the eight overrides ignores both
 * operands and reports error 64 with a message saying VT_ERROR values cannot be computed, writing
 * nothing to result.
 */
package kd.epm.epdm.common.spread.common.variant;

import kd.bos.dataentity.resource.ResManager;

/**
 * No operand combination is accepted, so an error value on the left never turns into a number,
 * whatever the right operand's type code.
 */
class VarError extends VarBase {

    @Override
    protected void add(Variant left, Variant right, Variant result) throws SyntaxErrorException {
        // Neither operand is read, so a null or error right variant reaches the same report.
        ExprErr.goError(64L,
                ResManager.loadKDString("不支持运算VT_ERROR数据类型。", "Variant_4", "epm-epml-common"));
    }

    @Override
    protected void subtract(Variant left, Variant right, Variant result)
            throws SyntaxErrorException {
        ExprErr.goError(64L,
                ResManager.loadKDString("不支持运算VT_ERROR数据类型。", "Variant_4", "epm-epml-common"));
    }

    @Override
    protected void multiply(Variant left, Variant right, Variant result)
            throws SyntaxErrorException {
        ExprErr.goError(64L,
                ResManager.loadKDString("不支持运算VT_ERROR数据类型。", "Variant_4", "epm-epml-common"));
    }

    @Override
    protected void divide(Variant left, Variant right, Variant result) throws SyntaxErrorException {
        ExprErr.goError(64L,
                ResManager.loadKDString("不支持运算VT_ERROR数据类型。", "Variant_4", "epm-epml-common"));
    }

    @Override
    protected void mod(Variant left, Variant right, Variant result) throws SyntaxErrorException {
        ExprErr.goError(64L,
                ResManager.loadKDString("不支持运算VT_ERROR数据类型。", "Variant_4", "epm-epml-common"));
    }

    @Override
    protected void and(Variant left, Variant right, Variant result) throws SyntaxErrorException {
        ExprErr.goError(64L,
                ResManager.loadKDString("不支持运算VT_ERROR数据类型。", "Variant_4", "epm-epml-common"));
    }

    @Override
    protected void or(Variant left, Variant right, Variant result) throws SyntaxErrorException {
        ExprErr.goError(64L,
                ResManager.loadKDString("不支持运算VT_ERROR数据类型。", "Variant_4", "epm-epml-common"));
    }

    @Override
    protected void xor(Variant left, Variant right, Variant result) throws SyntaxErrorException {
        ExprErr.goError(64L,
                ResManager.loadKDString("不支持运算VT_ERROR数据类型。", "Variant_4", "epm-epml-common"));
    }
}
