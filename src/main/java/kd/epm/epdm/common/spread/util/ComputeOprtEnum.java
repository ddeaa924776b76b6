/*
 * Two arithmetic operators, plus and subtract, each with an index string of "1" or "-1", a
 * localized name, a number key and a symbol. Static lookups scan the constants in declaration
 * order and return null when nothing matches.
 */
package kd.epm.epdm.common.spread.util;

import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import kd.bos.dataentity.resource.ResManager;

public enum ComputeOprtEnum {

    PLUS("1", getPLUS(), "plus", "+"),
    SUBTRACT("-1", getSUBTRACT(), "subtract", "-");


    private String index;
    /**
     * Captured once when the constants are built. Only getEnumByName reads it, while getName and
     * the lookups built on it load the text again.
     */
    private String name;
    private String number;

    private String symbol;

    ComputeOprtEnum(String index, String name, String number, String symbol) {
        this.name = name;
        this.number = number;
        this.index = index;
        this.symbol=symbol;
    }

    private static String getSUBTRACT() {
        return ResManager.loadKDString("减", "ComputeOprtEnum_1", "epm-epml-common", new Object[0]);
    }

    private static String getPLUS() {
        return ResManager.loadKDString("加", "ComputeOprtEnum_2", "epm-epml-common", new Object[0]);
    }

    public String getName() {
        // Chooses by number key: subtract gets the subtract text, and every other key falls back
        // to the plus text.
        switch (number){
            case "subtract":
                return getSUBTRACT();
            default:
                return getPLUS();
        }
    }

    public String getNumber() {
        return number;
    }

    public String getIndex() {
        return index;
    }

    public String getSymbol() {
        return symbol;
    }

    public int getIndexNum() {
        // Parses the index, giving 1 for PLUS and -1 for SUBTRACT.
        return Integer.parseInt(index);
    }

    @Deprecated
    public static ComputeOprtEnum getEnumByName(String name) {
        for (ComputeOprtEnum c : ComputeOprtEnum.values()) {
            if (c.name.equals(name)) {
                return c;
            }
        }
        return null;
    }

    public static ComputeOprtEnum getEnumByid(String index) {
        for (ComputeOprtEnum c : ComputeOprtEnum.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return null;
    }

    public static ComputeOprtEnum getEnumBySymbol(String symbol){
        for (ComputeOprtEnum c : ComputeOprtEnum.values()) {
            if (c.getSymbol().equals(symbol)) {
                return c;
            }
        }
        return null;
    }

    public static String getNameByIndex(String index) {
        for (ComputeOprtEnum c : ComputeOprtEnum.values()) {
            if (c.getIndex().equals(index)) {
                return c.getName();
            }
        }
        return null;
    }

    public static String getIndexByName(String name) {
        for (ComputeOprtEnum c : ComputeOprtEnum.values()) {
            // Compares against getName, so the match uses freshly loaded text rather than the
            // stored name field.
            if (c.getName().equals(name)) {
                return c.getIndex();
            }
        }
        return null;
    }

    public static Set<String> getAllName() {
        // Collected into a set, so equal names collapse to one entry.
        return Stream.of(ComputeOprtEnum.values()).map(c -> c.getName()).collect(Collectors.toSet());
    }
}
