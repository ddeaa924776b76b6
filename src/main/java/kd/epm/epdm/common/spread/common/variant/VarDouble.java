/*
 * Carries out the binary arithmetic and bitwise operators for a variant whose left value is a
 * Double, choosing a path by the right operand's type code. Each operator unboxes the left double
 * and returns early for codes from 512 up. Otherwise it hands both values to the Util helper of
 * the same name, computes in BigDecimal or BigInteger and stores the result with type code 10 or
 * 9, retries from left with an unwrapped nested variant, or reports error 64. Answers are written
 * into the caller's result variant, and the class keeps no state between calls.
 */
package kd.epm.epdm.common.spread.common.variant;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.util.Date;

import kd.bos.dataentity.resource.ResManager;

/**
 * The eight operator overrides repeat one switch over the right operand's code but differ in how
 * codes 0, 10 and 11 are treated, so compare them before copying a branch from one method to
 * another.
 */
class VarDouble extends VarBase {

    // Type codes of the right operand: 0 null, 7 char, 8 boolean, 9 BigInteger,
    // 10 BigDecimal, 11 string, 12 date, 13 number, 15 nested variant; codes from 512 up are not handled.

    @Override
    protected void add(Variant left, Variant right, Variant result) throws SyntaxErrorException {
        // The cast requires the left variant to hold a Double; any other boxed type fails with
        // ClassCastException before the right operand is examined.
        double leftval = (Double) left.getValue();
        // Codes of 512 and above leave result untouched and raise no error, so the caller sees
        // whatever result held before.
        if (right.getVt() >= 512)
            return;
        switch (right.getVt()) {
            // A null right operand acts as zero for addition: the left variant is copied unchanged
            // into result.
            case 0:
                result.setVariant(left);
                break;
            case 7:
                Util.add(leftval, (Character) right.getValue(), result);
                break;
            case 8: {
                int rightval = Util.booleanToInt((Boolean) right.getValue());
                Util.add(leftval, rightval, result);
            }
                break;
            case 9:
                Util.add(leftval, ((BigInteger) right.getValue()).doubleValue(), result);
                break;
            // Going through Double.toString keeps the short decimal form of the double, so 0.1
            // plus BigDecimal 0.2 gives exactly 0.3 rather than carrying the binary error of new
            // BigDecimal(0.1); a NaN or infinite left value makes that constructor throw
            // NumberFormatException.
            case 10:
                result.setObject(((BigDecimal) right.getValue()).add(new BigDecimal(
                        Double.toString(leftval))), 10);
                break;
            // The string must parse as a decimal number, otherwise new BigDecimal throws
            // NumberFormatException; 1.5 plus "2.25" gives BigDecimal 3.75 with code 10.
            case 11:
                result.setObject(new BigDecimal((String) right.getValue()).add(new BigDecimal(
                        Double.toString(leftval))), 10);
                break;
            // A date contributes its millisecond count since the epoch, so the operation works on
            // that long rather than on calendar fields.
            case 12:
                Util.add(leftval, ((Date) (right.getValue())).getTime(), result);
                break;
            case 13:
                Util.add(leftval, right.doubleValue(), result);
                break;
            // A nested variant is unwrapped one level and the addition is started again from left
            // with the inner variant as right operand.
            case 15: {
                Variant rightval = (Variant) right.getValue();
                left.add(rightval, result);
            }
                break;
            default:
                ExprErr.goError(64L,
                        ResManager.loadKDString("该数据类型不支持运算。", "Variant_1", "epm-epml-common"));
        }
    }

    @Override
    protected void subtract(Variant left, Variant right, Variant result)
            throws SyntaxErrorException {
        double leftval = (Double) left.getValue();
        if (right.getVt() >= 512)
            return;
        switch (right.getVt()) {
            // As in add, a null right operand leaves the left value as the answer, so 5.0 minus
            // null is 5.0.
            case 0:
                result.setVariant(left);
                break;
            case 7:
                Util.subtract(leftval, (Character) right.getValue(), result);
                break;
            case 8: {
                int rightval = Util.booleanToInt((Boolean) right.getValue());
                Util.subtract(leftval, rightval, result);
            }
                break;
            case 9:
                Util.subtract(leftval, ((BigInteger) right.getValue()).doubleValue(), result);
                break;
            // Left is the minuend here, so the BigDecimal is built from leftval first and the
            // right value subtracted from it; swapping them as add does would flip the sign.
            case 10:
                result.setObject(new BigDecimal(Double.toString(leftval))
                        .subtract((BigDecimal) right.getValue()), 10);
                break;
            case 11:
                result.setObject(new BigDecimal(Double.toString(leftval))
                        .subtract(new BigDecimal((String) right.getValue())), 10);
                break;
            case 12:
                Util.subtract(leftval, ((Date) (right.getValue())).getTime(), result);
                break;
            case 13:
                Util.subtract(leftval, right.doubleValue(), result);
                break;
            case 15: {
                Variant rightval = (Variant) right.getValue();
                left.subtract(rightval, result);
            }
                break;
            default:
                ExprErr.goError(64L,
                        ResManager.loadKDString("该数据类型不支持运算。", "Variant_1", "epm-epml-common"));
        }
    }

    @Override
    protected void multiply(Variant left, Variant right, Variant result)
            throws SyntaxErrorException {
        double leftval = (Double) left.getValue();
        if (right.getVt() >= 512)
            return;
        switch (right.getVt()) {
            // Unlike add, a null right operand does not yield the left value: any number times
            // null gives BigDecimal 0.0 with type code 10, whatever leftval is.
            case 0:
                result.setObject(BigDecimal.valueOf(0.0), 10);
                break;
            case 7:
                Util.multiply(leftval, (Character) right.getValue(), result);
                break;
            case 8: {
                int rightval = Util.booleanToInt((Boolean) right.getValue());
                Util.multiply(leftval, rightval, result);
            }
                break;
            case 9:
                Util.multiply(leftval, ((BigInteger) right.getValue()).doubleValue(), result);
                break;
            // Exact decimal product whose scale is the sum of both scales, so 0.1 times BigDecimal
            // 3 gives 0.3.
            case 10:
                result.setObject(new BigDecimal(Double.toString(leftval))
                        .multiply((BigDecimal) right.getValue()), 10);
                break;
            case 11:
                result.setObject(new BigDecimal(Double.toString(leftval))
                        .multiply(new BigDecimal((String) right.getValue())), 10);
                break;
            case 12:
                Util.multiply(leftval, ((Date) (right.getValue())).getTime(), result);
                break;
            case 13:
                Util.multiply(leftval, right.doubleValue(), result);
                break;
            case 15: {
                Variant rightval = (Variant) right.getValue();
                left.multiply(rightval, result);
            }
                break;
            default:
                ExprErr.goError(64L,
                        ResManager.loadKDString("该数据类型不支持运算。", "Variant_1", "epm-epml-common"));
        }
    }

    @Override
    protected void divide(Variant left, Variant right, Variant result) throws SyntaxErrorException {
        double leftval = (Double) left.getValue();
        if (right.getVt() >= 512)
            return;
        switch (right.getVt()) {
            case 0:
                // A null divisor counts as zero.
                ExprErr.goError(64L,
                        ResManager.loadKDString("除数不能为零。", "Variant_2", "epm-epml-common"));
                break;
            // Each divisor is converted to double or BigDecimal and passed through divisor first,
            // so a zero char, zero BigInteger, epoch date or zero number is reported as error 64
            // before Util.divide runs.
            case 7:
                Util.divide(leftval, divisor((Character) right.getValue()), result);
                break;
            case 8: {
                int rightval = Util.booleanToInt((Boolean) right.getValue());
                Util.divide(leftval, divisor(rightval), result);
            }
                break;
            case 9:
                Util.divide(leftval, divisor(((BigInteger) right.getValue()).doubleValue()), result);
                break;
            // Without a MathContext, BigDecimal.divide throws ArithmeticException for a quotient
            // that never terminates, such as 1 / 3.
            case 10:
                // The quotient is rounded to 16 digits, so 1 / 3 gives 0.3333333333333333.
                result.setObject(new BigDecimal(Double.toString(leftval))
                        .divide(divisor((BigDecimal) right.getValue()), MathContext.DECIMAL64), 10);
                break;
            // The string is parsed before the zero check, so "0.00" reaches divisor and is
            // rejected by its signum test.
            case 11:
                result.setObject(new BigDecimal(Double.toString(leftval))
                        .divide(divisor(new BigDecimal((String) right.getValue())), MathContext.DECIMAL64), 10);
                break;
            case 12:
                Util.divide(leftval, divisor(((Date) (right.getValue())).getTime()), result);
                break;
            case 13:
                Util.divide(leftval, divisor(right.doubleValue()), result);
                break;
            case 15: {
                Variant rightval = (Variant) right.getValue();
                left.divide(rightval, result);
            }
                break;
            default:
                ExprErr.goError(64L,
                        ResManager.loadKDString("该数据类型不支持运算。", "Variant_1", "epm-epml-common"));
        }
    }

    /**
     * Gives the divisor back, or reports error 64 when it is zero.
     */
    private static double divisor(double rightval) throws SyntaxErrorException {
        // Comparing with == also matches -0.0, so a negative-zero divisor is reported the same
        // way.
        if (rightval == 0) {
            ExprErr.goError(64L,
                    ResManager.loadKDString("除数不能为零。", "Variant_2", "epm-epml-common"));
        }
        return rightval;
    }

    /**
     * BigDecimal form of the zero check, used by the code 10 and 11 division paths.
     */
    private static BigDecimal divisor(BigDecimal rightval) throws SyntaxErrorException {
        // signum is used instead of equals because BigDecimal.equals compares scale, so 0.00 does
        // not equal BigDecimal.ZERO but has signum 0.
        if (rightval.signum() == 0) {
            ExprErr.goError(64L,
                    ResManager.loadKDString("除数不能为零。", "Variant_2", "epm-epml-common"));
        }
        return rightval;
    }

    @Override
    protected void mod(Variant left, Variant right, Variant result) throws SyntaxErrorException {
        double leftval = (Double) left.getValue();
        if (right.getVt() >= 512)
            return;
        // There is no case 0, so a null right operand falls to the default branch and reports
        // error 64 rather than being treated as zero.
        switch (right.getVt()) {
            case 7:
                Util.mod(leftval, (Character) right.getValue(), result);
                break;
            case 8: {
                int rightval = Util.booleanToInt((Boolean) right.getValue());
                Util.mod(leftval, rightval, result);
            }
                break;
            case 9:
                Util.mod(leftval, ((BigInteger) right.getValue()).doubleValue(), result);
                break;
            // Unlike the other operators, a BigDecimal right operand is taken as a double here, so
            // the remainder is computed in double precision by Util.mod.
            case 10:
                Util.mod(leftval, right.doubleValue(), result);
                break;
            // A string is not parsed directly; isNumeric is given a fresh variant, and when it
            // returns true mod runs again with that variant as the right operand, otherwise error
            // 64 is reported.
            case 11: {
                Variant vright = new Variant();
                if (right.isNumeric(vright))
                    mod(left, vright, result);
                else
                    ExprErr.goError(64L,
                            ResManager.loadKDString("该数据类型不支持运算。", "Variant_1", "epm-epml-common"));
            }
                break;
            case 12: {
                Util.mod(leftval, ((Date) (right.getValue())).getTime(), result);
            }
                break;
            case 13: {
                Util.mod(leftval, right.doubleValue(), result);
            }
                break;
            case 15: {
                Variant rightval = (Variant) right.getValue();
                left.mod(rightval, result);
            }
                break;
            default:
                ExprErr.goError(64L,
                        ResManager.loadKDString("该数据类型不支持运算。", "Variant_1", "epm-epml-common"));
        }
    }

    @Override
    protected void and(Variant left, Variant right, Variant result) throws SyntaxErrorException {
        double leftval = (Double) left.getValue();
        if (right.getVt() >= 512)
            return;
        // The bitwise operators also have no case 0, so null on the right is reported as error 64.
        switch (right.getVt()) {
            case 7:
                Util.and(leftval, (Character) right.getValue(), result);
                break;
            case 8: {
                int rightval = Util.booleanToInt((Boolean) right.getValue());
                Util.and(leftval, rightval, result);
            }
                break;
            case 9:
                Util.and(leftval, ((BigInteger) right.getValue()).doubleValue(), result);
                break;
            // Both sides are cut to integers: the cast drops the fraction of leftval toward zero
            // and toBigInteger drops the fraction of the BigDecimal, so 5.9 and 3.7 gives 5 & 3 =
            // 1, stored with code 9; NaN casts to 0 and doubles beyond the long range clamp to
            // Long.MIN_VALUE or Long.MAX_VALUE.
            case 10:
                result.setObject(BigInteger.valueOf((long) leftval)
                        .and(((BigDecimal) right.getValue()).toBigInteger()), 9);
                break;
            // new BigInteger accepts only an integer string, so "3.5" throws NumberFormatException
            // while "3" works.
            case 11:
                result.setObject(BigInteger.valueOf((long) leftval).and(
                        new BigInteger((String) right.getValue())), 9);
                break;
            case 12:
                Util.and(leftval, ((Date) (right.getValue())).getTime(), result);
                break;
            case 13: {
                Util.and(leftval, right.doubleValue(), result);
            }
                break;
            case 15: {
                Variant rightval = (Variant) right.getValue();
                left.and(rightval, result);
            }
                break;
            default:
                ExprErr.goError(64L,
                        ResManager.loadKDString("该数据类型不支持运算。", "Variant_1", "epm-epml-common"));
        }
    }

    @Override
    protected void or(Variant left, Variant right, Variant result) throws SyntaxErrorException {
        double leftval = (Double) left.getValue();
        if (right.getVt() >= 512)
            return;
        switch (right.getVt()) {
            case 7:
                Util.or(leftval, (Character) right.getValue(), result);
                break;
            case 8: {
                int rightval = Util.booleanToInt((Boolean) right.getValue());
                Util.or(leftval, rightval, result);
            }
                break;
            case 9:
                Util.or(leftval, ((BigInteger) right.getValue()).doubleValue(), result);
                break;
            // Same truncation as in and: 4.2 or BigDecimal 1.9 gives 4 | 1 = 5 with code 9.
            case 10:
                result.setObject(BigInteger.valueOf((long) leftval)
                        .or(((BigDecimal) right.getValue()).toBigInteger()), 9);
                break;
            case 11:
                result.setObject(BigInteger.valueOf((long) leftval).or(
                        new BigInteger((String) right.getValue())), 9);
                break;
            case 12:
                Util.or(leftval, ((Date) (right.getValue())).getTime(), result);
                break;
            case 13: {
                Util.or(leftval, right.doubleValue(), result);
            }
                break;
            case 15: {
                Variant rightval = (Variant) right.getValue();
                left.or(rightval, result);
            }
                break;
            default:
                ExprErr.goError(64L,
                        ResManager.loadKDString("该数据类型不支持运算。", "Variant_1", "epm-epml-common"));
        }
    }

    @Override
    protected void xor(Variant left, Variant right, Variant result) throws SyntaxErrorException {
        double leftval = (Double) left.getValue();
        if (right.getVt() >= 512)
            return;
        switch (right.getVt()) {
            case 7:
                Util.xor(leftval, (Character) right.getValue(), result);
                break;
            case 8: {
                int rightval = Util.booleanToInt((Boolean) right.getValue());
                Util.xor(leftval, rightval, result);
            }
                break;
            case 9:
                Util.xor(leftval, ((BigInteger) right.getValue()).doubleValue(), result);
                break;
            // Same truncation as in and: 6.7 xor BigDecimal 3.2 gives 6 ^ 3 = 5 with code 9.
            case 10:
                result.setObject(BigInteger.valueOf((long) leftval)
                        .xor(((BigDecimal) right.getValue()).toBigInteger()), 9);
                break;
            case 11:
                result.setObject(BigInteger.valueOf((long) leftval).xor(
                        new BigInteger((String) right.getValue())), 9);
                break;
            case 12:
                Util.xor(leftval, ((Date) (right.getValue())).getTime(), result);
                break;
            case 13:
                Util.xor(leftval, right.doubleValue(), result);
                break;
            case 15: {
                Variant rightval = (Variant) right.getValue();
                left.xor(rightval, result);
            }
                break;
            default:
                ExprErr.goError(64L,
                        ResManager.loadKDString("该数据类型不支持运算。", "Variant_1", "epm-epml-common"));
        }
    }
}
