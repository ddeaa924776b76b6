/*
 * Declares the eight binary operators that Variant dispatches to by the left operand's type code.
 * Variant has already unwrapped nested variants from left, but right arrives as given. Each
 * implementation must therefore handle any right type itself, either filling result or throwing
 * SyntaxErrorException.
 */
package kd.epm.epdm.common.spread.common.variant;

/**
 * Binary operators for one type of left operand. Variant picks the implementation from the left
 * operand's type code; each operator writes its outcome into result.
 */
abstract class VarBase {

    protected abstract void add(Variant left, Variant right, Variant result) throws SyntaxErrorException;

    protected abstract void subtract(Variant left, Variant right, Variant result) throws SyntaxErrorException;

    protected abstract void multiply(Variant left, Variant right, Variant result) throws SyntaxErrorException;

    protected abstract void divide(Variant left, Variant right, Variant result) throws SyntaxErrorException;

    protected abstract void mod(Variant left, Variant right, Variant result) throws SyntaxErrorException;

    protected abstract void and(Variant left, Variant right, Variant result) throws SyntaxErrorException;

    protected abstract void or(Variant left, Variant right, Variant result) throws SyntaxErrorException;

    protected abstract void xor(Variant left, Variant right, Variant result) throws SyntaxErrorException;
}
