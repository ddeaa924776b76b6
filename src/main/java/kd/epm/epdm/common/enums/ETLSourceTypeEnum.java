/*
 * Enumerates the source kinds an ETL job can read from, each with a short number and a form sign,
 * and finds a kind by either key.
 */
package kd.epm.epdm.common.enums;

public enum ETLSourceTypeEnum {
    ENTITY("entity", "s_entity"),//单据模型
    TABLE("table", "s_table"),
    MULTIDS("multids", "s_multids"),
    WEBAPI("webapi", "s_webapi");

    private String number;
    private String formSign;//单据标识，如 s_entity

    ETLSourceTypeEnum(String number, String formSign) {
        this.number = number;
        this.formSign = formSign;
    }

    public String getNumber() {
        return number;
    }
    public String getFormSign(){ return formSign;}


    /**
     * This lookup and getTypeEnumByFormSign both compare exactly and case-sensitively, and both
     * return null on no match, including a null argument.
     */
    public static ETLSourceTypeEnum getTypeEnumByNumber(String number){
        for(ETLSourceTypeEnum typeEnum: ETLSourceTypeEnum.values()){
            if(typeEnum.getNumber().equals(number)){
                return typeEnum;
            }
        }
        return null;
    }
    public static ETLSourceTypeEnum getTypeEnumByFormSign(String formSign){
        for(ETLSourceTypeEnum typeEnum: ETLSourceTypeEnum.values()){
            if(typeEnum.getFormSign().equals(formSign)){
                return typeEnum;
            }
        }
        return null;
    }
}
