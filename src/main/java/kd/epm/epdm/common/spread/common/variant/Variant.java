/*
 * Wraps a value with a type code and runs binary arithmetic and bitwise operators on it. The
 * constructor derives the code, while setObject stores whatever code it is given. Each public
 * operator funnels through operate, which unwraps nested left variants and asks varBase for the
 * shared VarDouble or VarError. Results are written into a caller-supplied Variant rather than
 * returned. A left type with no operators throws SyntaxErrorException with code 64.
 */
package kd.epm.epdm.common.spread.common.variant;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;

import kd.bos.dataentity.resource.ResManager;

/**
 * A value with its type code: 0 null, 7 Character, 8 Boolean, 9 BigInteger, 10 BigDecimal,
 * 11 String, 12 Date, 13 number (held as a Double), 14 error, 15 a nested Variant; any other
 * object gets 512, which the operators leave alone.
 * <p>
 * The operators take this variant as the left operand and hand the work to the VarBase of its
 * type code: a number to VarDouble, an error to VarError, a nested variant to the variant it
 * holds. Any other left operand reports error 64.
 */
public class Variant implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * One instance of each is shared by every variant.
     */
    private static final VarBase VAR_DOUBLE = new VarDouble();
    private static final VarBase VAR_ERROR = new VarError();

    private Object value;
    /**
     * The type code. new Variant() holds null with code 0, the same as new Variant(null).
     */
    private int vt;

    public Variant() {
    }

    /**
     * Takes the code from the value's class. A Number other than BigInteger and BigDecimal is
     * held as a Double.
     */
    public Variant(Object value) {
        if (value == null) {
            setObject(null, 0);
        } else if (value instanceof Character) {
            setObject(value, 7);
        } else if (value instanceof Boolean) {
            setObject(value, 8);
        } else if (value instanceof BigInteger) {
            setObject(value, 9);
        } else if (value instanceof BigDecimal) {
            setObject(value, 10);
        } else if (value instanceof String) {
            setObject(value, 11);
        } else if (value instanceof Date) {
            setObject(value, 12);
        } else if (value instanceof Number) {
            setObject(((Number) value).doubleValue(), 13);
        } else if (value instanceof Variant) {
            setObject(value, 15);
        } else {
            setObject(value, 512);
        }
    }

    public Object getValue() {
        return value;
    }

    public int getVt() {
        return vt;
    }

    /**
     * Stores the value under the given code as it stands: the caller vouches that they match.
     */
    public void setObject(Object value, int vt) {
        this.value = value;
        this.vt = vt;
    }

    public void setVariant(Variant other) {
        // Copies the reference and the code, so both variants share one value object.
        setObject(other.value, other.vt);
    }

    /**
     * The value must be a Number.
     */
    public double doubleValue() {
        // A non-Number value throws ClassCastException, and a null value throws
        // NullPointerException.
        return ((Number) value).doubleValue();
    }

    /**
     * True for a number, or a text that reads as a decimal number; out then holds it as a number
     * (code 13). Anything else gives false and leaves out alone.
     */
    public boolean isNumeric(Variant out) {
        // Only codes 13 and 11 can pass: BigDecimal (10), BigInteger (9) and nested variants give
        // false. A text such as "1e3" reads as 1000.0, while " 12" with spaces fails to parse and
        // gives false.
        if (vt == 13) {
            out.setObject(value, 13);
            return true;
        }
        if (vt == 11) {
            try {
                out.setObject(new BigDecimal((String) value).doubleValue(), 13);
                return true;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return false;
    }

    public void add(Variant right, Variant result) throws SyntaxErrorException {
        operate(VarBase::add, right, result);
    }

    public void subtract(Variant right, Variant result) throws SyntaxErrorException {
        operate(VarBase::subtract, right, result);
    }

    public void multiply(Variant right, Variant result) throws SyntaxErrorException {
        operate(VarBase::multiply, right, result);
    }

    public void divide(Variant right, Variant result) throws SyntaxErrorException {
        operate(VarBase::divide, right, result);
    }

    public void mod(Variant right, Variant result) throws SyntaxErrorException {
        operate(VarBase::mod, right, result);
    }

    public void and(Variant right, Variant result) throws SyntaxErrorException {
        operate(VarBase::and, right, result);
    }

    public void or(Variant right, Variant result) throws SyntaxErrorException {
        operate(VarBase::or, right, result);
    }

    public void xor(Variant right, Variant result) throws SyntaxErrorException {
        operate(VarBase::xor, right, result);
    }

    /**
     * Runs the operator of this variant's type code, a nested variant standing for the value it
     * holds.
     */
    private void operate(Operator operator, Variant right, Variant result) throws SyntaxErrorException {
        Variant left = this;
        // Only the left side is unwrapped; right goes to the operator as it is.
        while (left.vt == 15) {
            left = (Variant) left.value;
        }
        operator.apply(left.varBase(), left, right, result);
    }

    private interface Operator {
        void apply(VarBase base, Variant left, Variant right, Variant result) throws SyntaxErrorException;
    }

    /**
     * The operators of a number or an error; any other left operand reports error 64.
     */
    private VarBase varBase() throws SyntaxErrorException {
        // A number-looking text or a BigDecimal still reports 64 here. goError always throws, so
        // VAR_ERROR is returned only for code 14.
        if (vt == 13) {
            return VAR_DOUBLE;
        }
        if (vt != 14) {
            ExprErr.goError(64L,
                    ResManager.loadKDString("该数据类型不支持运算。", "Variant_1", "epm-epml-common"));
        }
        return VAR_ERROR;
    }

    @Override
    public String toString() {
        // A null value prints as "null".
        return String.valueOf(value);
    }
}
