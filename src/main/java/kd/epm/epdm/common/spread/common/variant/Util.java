/*
 * Computes each operator on two doubles and writes the result into the given Variant as code 13,
 * replacing what it held.
 */
package kd.epm.epdm.common.spread.common.variant;

/**
 * Arithmetic on two doubles for the operators. Each result is stored as a Double with type code
 * 13. Character, int and long arguments widen to double at the call.
 */
class Util {

    /**
     * A null Boolean throws NullPointerException on unboxing; true gives 1 and false gives 0.
     */
    static int booleanToInt(Boolean value) {
        return value ? 1 : 0;
    }

    static void add(double left, double right, Variant result) {
        result.setObject(left + right, 13);
    }

    static void subtract(double left, double right, Variant result) {
        result.setObject(left - right, 13);
    }

    static void multiply(double left, double right, Variant result) {
        result.setObject(left * right, 13);
    }

    /**
     * Plain double division: the caller checks the divisor first.
     */
    static void divide(double left, double right, Variant result) {
        // By IEEE rules a zero divisor gives Infinity, or NaN for 0/0, and no exception is thrown.
        result.setObject(left / right, 13);
    }

    /**
     * The remainder keeps the sign of the left value; a zero divisor gives NaN.
     */
    static void mod(double left, double right, Variant result) {
        // For example, -7 % 3 gives -1.0.
        result.setObject(left % right, 13);
    }

    /**
     * The bitwise operators work on both values cast to long, so fractions are dropped.
     */
    static void and(double left, double right, Variant result) {
        // For example, 5.9 and 3.2 become 5 and 3, giving 1.0; NaN casts to 0.
        result.setObject((double) ((long) left & (long) right), 13);
    }

    static void or(double left, double right, Variant result) {
        result.setObject((double) ((long) left | (long) right), 13);
    }

    static void xor(double left, double right, Variant result) {
        result.setObject((double) ((long) left ^ (long) right), 13);
    }
}
