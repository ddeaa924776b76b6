/*
 * Checks Variant's binary operators with a double on the left against every kind of right operand.
 * Each case checks the result value and the type code the result Variant carries; every failure
 * must be a SyntaxErrorException with error code 64 and a fixed message.
 */
package kd.epm.epdm.common.spread.common.variant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;

import org.junit.jupiter.api.Test;

class VariantTest {

    interface Op {
        void apply(Variant left, Variant right, Variant result) throws SyntaxErrorException;
    }

    private static final Op ADD = Variant::add, SUB = Variant::subtract, MUL = Variant::multiply,
            DIV = Variant::divide, MOD = Variant::mod, AND = Variant::and, OR = Variant::or, XOR = Variant::xor;
    private static final Op[] ALL = {ADD, SUB, MUL, DIV, MOD, AND, OR, XOR};
    /** 7 op 2 for each of ALL. */
    private static final double[] SEVEN_BY_TWO = {9, 5, 14, 3.5, 1, 2, 7, 5};
    private static final String UNSUPPORTED = "该数据类型不支持运算。";
    private static final String ZERO = "除数不能为零。";

    private static Variant v(Object o) {
        return o instanceof Variant ? (Variant) o : new Variant(o);
    }

    private static Variant run(Op op, Object left, Object right) throws SyntaxErrorException {
        Variant result = new Variant();
        op.apply(v(left), v(right), result);
        return result;
    }

    private static void assertResult(Object value, int vt, Variant result) {
        assertEquals(value, result.getValue());
        assertEquals(vt, result.getVt());
    }

    private static void assertError(String message, Op op, Object left, Object right) {
        SyntaxErrorException e = assertThrows(SyntaxErrorException.class, () -> run(op, left, right));
        assertEquals(64L, e.getErrorCode());
        assertEquals(message, e.getMessage());
    }

    private static Variant error() {
        Variant err = new Variant();
        err.setObject("#REF!", 14);
        return err;
    }

    @Test
    void numberOnTheLeftWithTextBigDecimalOrNullOnTheRight() throws Exception {
        // Text beside a number gives a BigDecimal: 1.5 + 2.5 keeps one decimal place, giving 4.0.
        assertResult(new BigDecimal("4.0"), 10, run(ADD, 1.5, "2.5"));
        // Bitwise operators truncate both sides to integers: 6.7 and 3.9 become 110 and 011, whose
        // AND is 010, a BigInteger 2.
        assertResult(BigInteger.valueOf(2), 9, run(AND, 6.7, new BigDecimal("3.9")));
        // Unlike add and subtract with null, multiply returns a BigDecimal zero, not the double.
        assertResult(new BigDecimal("0.0"), 10, run(MUL, 42.0, null));
        assertError(UNSUPPORTED, MOD, 7.0, "abc");
    }

    @Test
    void errorVariantRefusesEveryOperator() {
        for (Op op : ALL) {
            assertError("不支持运算VT_ERROR数据类型。", op, error(), 1.0);
        }
    }

    @Test
    void nullOnTheRight() throws Exception {
        assertResult(1.5, 13, run(ADD, 1.5, null));
        assertResult(1.5, 13, run(SUB, 1.5, null));
        // Null on the right counts as zero, so division fails with the zero-divisor message.
        assertError(ZERO, DIV, 1.5, null);
        for (Op op : new Op[] {MOD, AND, OR, XOR}) {
            assertError(UNSUPPORTED, op, 1.5, null);
        }
    }

    @Test
    void numberAndNestedNumberOnTheRight() throws Exception {
        for (int i = 0; i < ALL.length; i++) {
            assertResult(SEVEN_BY_TWO[i], 13, run(ALL[i], 7.0, 2.0));
            assertResult(SEVEN_BY_TWO[i], 13, run(ALL[i], 7.0, new Variant(new Variant(2.0))));
            assertResult(SEVEN_BY_TWO[i], 13, run(ALL[i], new Variant(new Variant(7.0)), 2.0));
        }
        // Nesting is unwrapped on both sides, so a zero or an error inside two Variants is still
        // seen.
        assertError(ZERO, DIV, 7.0, new Variant(new Variant(0.0)));
        assertError("不支持运算VT_ERROR数据类型。", ADD, new Variant(new Variant(error())), 1.0);
    }

    @Test
    void bigDecimalOnTheRight() throws Exception {
        // A BigDecimal on the right makes the arithmetic decimal: 0.1 + 0.2 is exactly 0.3, and
        // 1/3 stops at 16 digits.
        assertResult(new BigDecimal("0.3"), 10, run(ADD, 0.1, new BigDecimal("0.2")));
        assertResult(new BigDecimal("-0.1"), 10, run(SUB, 0.1, new BigDecimal("0.2")));
        assertResult(new BigDecimal("0.02"), 10, run(MUL, 0.1, new BigDecimal("0.2")));
        assertResult(new BigDecimal("0.3333333333333333"), 10, run(DIV, 1.0, new BigDecimal("3")));
        assertResult(1.5, 13, run(MOD, 7.5, new BigDecimal("2")));
        assertResult(BigInteger.valueOf(7), 9, run(OR, 6.7, new BigDecimal("3.9")));
        assertResult(BigInteger.valueOf(5), 9, run(XOR, 6.7, new BigDecimal("3.9")));
    }

    @Test
    void textOnTheRight() throws Exception {
        assertResult(new BigDecimal("2.5"), 10, run(SUB, 5.0, "2.5"));
        // The product's scale is the sum of the operands' scales: 2.0 times 1.25 gives 2.500.
        assertResult(new BigDecimal("2.500"), 10, run(MUL, 2.0, "1.25"));
        assertResult(new BigDecimal("0.3333333333333333"), 10, run(DIV, 1.0, "3"));
        assertResult(3.0, 13, run(MOD, 7.0, "4"));
        assertResult(BigInteger.valueOf(2), 9, run(AND, 6.0, "3"));
        assertResult(BigInteger.valueOf(7), 9, run(OR, 6.0, "3"));
        assertResult(BigInteger.valueOf(5), 9, run(XOR, 6.0, "3"));
    }

    @Test
    void charBooleanAndDateCountAsNumbers() throws Exception {
        // 'A' counts as 65, true as 1 and a date as its milliseconds: 100 - 65 = 35, 3 * 1 = 3,
        // 500 + 1000 = 1500.
        assertResult(35.0, 13, run(SUB, 100.0, 'A'));
        assertResult(3.0, 13, run(MUL, 3.0, true));
        assertResult(1500.0, 13, run(ADD, 500.0, new Date(1000)));
    }

    @Test
    void zeroDivisorOfEveryType() {
        // Each zero must be recognised by value, including -0.0 and a BigDecimal 0.00 that
        // BigDecimal.equals tells apart from zero.
        for (Object zero : new Object[] {-0.0, BigInteger.ZERO, new BigDecimal("0.00"), "0.00", '\0', false, new Date(0)}) {
            assertError(ZERO, DIV, 7.0, zero);
        }
    }

    @Test
    void largeBigIntegerInModKeepsItsDigits() throws Exception {
        // 16777217 is 2^24 + 1, which a float cannot hold; rounded through a float it would become
        // 16777216 and leave a remainder of 1, but 0 is expected.
        assertResult(0.0, 13, run(MOD, 16777217.0, BigInteger.valueOf(16777217)));
    }

    @Test
    void otherLeftOperandAndUnknownRightOperand() throws Exception {
        assertError(UNSUPPORTED, MUL, "7", 1.0);
        Variant result = new Variant("kept");
        // An unrecognised right operand leaves the result Variant untouched, still holding "kept"
        // with code 11.
        new Variant(7.0).add(new Variant(new Object()), result);
        assertResult("kept", 11, result);
    }
}
