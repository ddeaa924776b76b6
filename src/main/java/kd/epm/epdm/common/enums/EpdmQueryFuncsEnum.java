/*
 * Defines the catalogue of formula functions offered for business analysis modelling. Each
 * constant carries its help texts (description, syntax, parameters, return value, examples), a
 * parameter-type string, a return data type, a category and an optional checker. Lookups by name
 * go through getBy (case-insensitive, throws on empty or unknown names), exists (exact name),
 * inString and search, which all scan values() in declaration order. Localized texts are read
 * either through the getters or reflectively through invokeBy with a getter name. syntaxChecker
 * delegates to the constant's IFunc when one is set and otherwise reports success.
 */
package kd.epm.epdm.common.enums;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.KDBizException;
import kd.bos.util.StringUtils;
import kd.epm.epbs.common.enums.MultiLangEnumBridge;
import kd.epm.epbs.common.enums.epdm.DataModelFieldDataTypeEnum;
import kd.epm.epdm.common.analytics.funcs.IFunc;
import kd.epm.epdm.common.analytics.funcs.NowFunc;
import kd.epm.epdm.common.analytics.funcs.SyntaxCheckerResult;

/**
 * 业务分析建模的函数枚举
 *
 */
public enum EpdmQueryFuncsEnum {

    //文本函数
    LEN(null, new MultiLangEnumBridge("计算字符串中的字符个数。", "EpdmQueryFuncsEnum_1", "epm-epbs-common"), "LEN(str)",
            new MultiLangEnumBridge("str 目标字符串。", "EpdmQueryFuncsEnum_2", "epm-epbs-common"), new MultiLangEnumBridge("整数", "EpdmQueryFuncsEnum_3", "epm-epbs-common"),
            new MultiLangEnumBridge("例1：LEN(\"ABCDE\")，返回值为5。<br />例2：LEN(\"BOS轻分析\")，返回值为6。", "EpdmQueryFuncsEnum_41", "epm-epml-common"), "varchar",
            DataModelFieldDataTypeEnum.INTEGER, FuncCategory.TEXT),
    /**
     * Constructor arguments come in a fixed order: checker (or null), description bridge, plain
     * syntax text, parameter text, return text, example text, parameter-type string, result data
     * type and category.
     */
    LOWER(null, new MultiLangEnumBridge("将字符串中的所有大写字母转换为小写字母。", "EpdmQueryFuncsEnum_1", "epm-epml-common"),
            "LOWER(str)", new MultiLangEnumBridge("str 目标字符串。", "EpdmQueryFuncsEnum_2", "epm-epml-common"),
            new MultiLangEnumBridge("大写字母替换成小写字母后的字符串。", "EpdmQueryFuncsEnum_3", "epm-epml-common"),
            new MultiLangEnumBridge("LOWER(\"ABCDE\")，返回值为“abcde”。", "EpdmQueryFuncsEnum_4", "epm-epml-common"), "varchar",
            DataModelFieldDataTypeEnum.VARCHAR, FuncCategory.TEXT),
    TRIM(null, new MultiLangEnumBridge("去除字符串前后的空格。", "EpdmQueryFuncsEnum_5", "epm-epml-common"), "TRIM(str)",
            new MultiLangEnumBridge("str 目标字符串。", "EpdmQueryFuncsEnum_2", "epm-epml-common"), new MultiLangEnumBridge("字符串", "EpdmQueryFuncsEnum_6", "epm-epml-common"),
            new MultiLangEnumBridge("TRIM(\"ABD\")，返回值为“ABD”。", "EpdmQueryFuncsEnum_7", "epm-epml-common"), "varchar",
            DataModelFieldDataTypeEnum.VARCHAR, FuncCategory.TEXT),
    UPPER(null, new MultiLangEnumBridge("将字符串中的所有小写字母转换为大写字母。", "EpdmQueryFuncsEnum_8", "epm-epml-common"), "UPPER(str)",
            new MultiLangEnumBridge("str 目标字符串。", "EpdmQueryFuncsEnum_2", "epm-epml-common"),
            new MultiLangEnumBridge("小写字母替换成大写字母后的字符串。", "EpdmQueryFuncsEnum_9", "epm-epml-common"),
            new MultiLangEnumBridge("UPPER(\"abcde\")，返回值为“ABCDE”。", "EpdmQueryFuncsEnum_10", "epm-epml-common"), "varchar",
            DataModelFieldDataTypeEnum.VARCHAR, FuncCategory.TEXT),

    //条件函数
    IF(null, new MultiLangEnumBridge("根据条件返回相应值。", "EpdmQueryFuncsEnum_111", "epm-epml-common"), "IF(boolExp, exp1, exp2)",
            new MultiLangEnumBridge("计算结果为true或false的逻辑表达式。", "EpdmQueryFuncsEnum_112", "epm-epml-common"),
            new MultiLangEnumBridge("exp1 条件为真时所要返回的值。", "EpdmQueryFuncsEnum_113", "epm-epml-common"), new MultiLangEnumBridge("条件为假时所要返回的值。", "EpdmQueryFuncsEnum_114", "epm-epml-common"),
            "boolExp", DataModelFieldDataTypeEnum.VARCHAR, FuncCategory.LOGIC),

    //数值函数
    ABS(null, new MultiLangEnumBridge("返回数字的绝对值。", "EpdmQueryFuncsEnum_15", "epm-epml-common"), "ABS(number)",
            new MultiLangEnumBridge("number 需要计算其绝对值的实数。", "EpdmQueryFuncsEnum_16", "epm-epml-common"), new MultiLangEnumBridge("正实数", "EpdmQueryFuncsEnum_17", "epm-epml-common"),
            new MultiLangEnumBridge("例1：ABS(2)，2的绝对值2。<br />例2：ABS(-2)，-2的绝对值2。", "EpdmQueryFuncsEnum_18", "epm-epml-common"), "number",
            DataModelFieldDataTypeEnum.INTEGER, FuncCategory.NUMBER),
    /**
     * ROUND is the only constant whose parameter-type string holds two comma-separated entries,
     * "number,integer"; the enum stores it as given and does not split it.
     */
    ROUND(null, new MultiLangEnumBridge("对数字按指定位数进行四舍五入。", "EpdmQueryFuncsEnum_19", "epm-epml-common"), "ROUND(number, numDigits)",
            new MultiLangEnumBridge("number 需要进行四舍五入的数字。<br />numDigits 指定的位数，按此位数进行四舍五入。可以取负数，表示小数点左侧。", "EpdmQueryFuncsEnum_20", "epm-epml-common"),
            new MultiLangEnumBridge("浮点小数", "EpdmQueryFuncsEnum_21", "epm-epml-common"),
            new MultiLangEnumBridge("例1：ROUND(2.15, 1)，将2.15 四舍五入到一个小数位2.2。<br />例2：ROUND(2.149, 1)，将2.149 四舍五入到一个小数位2.1。<br />例3：ROUND(-1.475,2)，将-1.475 四舍五入到两小数位-1.48。<br />例4：ROUND(21.5,-1)，将21.5 四舍五入到小数点左侧一位20。", "EpdmQueryFuncsEnum_22", "epm-epml-common"),
            "number,integer", DataModelFieldDataTypeEnum.DECIMAL, FuncCategory.NUMBER),
    /**
     * Unlike the comma-separated syntaxes of the other functions, the syntax here is a single
     * arithmetic expression of values from the same row, as in COLASMD(1+2+3) returning 6.
     */
    COLASMD(null, new MultiLangEnumBridge("同行之间四则运算", "EpdmQueryFuncsEnum_23", "epm-epml-common"), "COLASMD(number1+number2-number3)",
            new MultiLangEnumBridge("参数运算的实数", "EpdmQueryFuncsEnum_24", "epm-epml-common"), new MultiLangEnumBridge("实数", "EpdmQueryFuncsEnum_25", "epm-epml-common"),
            new MultiLangEnumBridge("COLASMD(1+2+3)， 返回6。", "EpdmQueryFuncsEnum_26", "epm-epml-common"), "number", DataModelFieldDataTypeEnum.DECIMAL,
            FuncCategory.NUMBER),

    //文本函数
    CONCATENATE(null, new MultiLangEnumBridge("将多个文本串联", "EpdmQueryFuncsEnum_50", "epm-epml-common"),
            "CONCATENATE(文本1, [文本2, ...])",
            new MultiLangEnumBridge("文本，参数必需，支持输入任意数量的文本来拼接，可以是文本常量、字段编码或具有文本返回值的函数", "EpdmQueryFuncsEnum_51", "epm-epml-common"),
            new MultiLangEnumBridge("文本", "EpdmQueryFuncsEnum_52", "epm-epml-common"),
            new MultiLangEnumBridge(
                    "例1：CONCATENATE(\"多维\", \"表格\")  // 返回值：\"多维表格\"<br />" +
                            "例2：CONCATENATE(FYear, Period)  // 若FYear字段的值为\"2026\"，Period字段的值为\"M01\"，则返回值：\"2026M01\"<br />" +
                            "例3：CONCATENATE(FYear, RIGHT(Period,2))  // 若FYear的字段值为\"2026\"，Period字段的值为\"M01\"，则返回值：\"202601\"，其中RIGHT函数参考使用说明"
                    , "EpdmQueryFuncsEnum_53", "epm-epml-common"), "text", DataModelFieldDataTypeEnum.VARCHAR, FuncCategory.TEXT),
    /**
     * The square brackets in the syntax mark the start position as optional; the declared result
     * type is INTEGER, because the help text has the position returned, or -1 when the value is
     * absent.
     */
    FIND(null, new MultiLangEnumBridge("从指定位置开始查找特定的值，并返回其第一次出现的位置；若该值不存在，返回-1", "EpdmQueryFuncsEnum_54", "epm-epml-common"),
            "FIND(查找的值, 查找范围, [起始位置])",
            new MultiLangEnumBridge("查找的值，参数必需，可以是数字常量、文本常量、字段编码或具有文本返回值的函数" +
                    "<br />查找的范围，参数必需，可以是数字常量、文本常量、字段编码或具有文本返回值的函数" +
                    "<br />起始位置，参数非必需，只能输入大于0的整数，不指定时从查找范围的第一个字符开始查找", "EpdmQueryFuncsEnum_55", "epm-epml-common"),
            new MultiLangEnumBridge("整数", "EpdmQueryFuncsEnum_56", "epm-epml-common"),
            new MultiLangEnumBridge(
                    "例1：FIND(\"表格\", \"多维表格\")  // 返回值：3" +
                            "<br />例2：FIND(1, 123)  // 返回值：1" +
                            "<br />例3：FIND(\"AR\", Account)  // 若Account字段的值为\"AR001\"，返回值：1" +
                            "<br />例4：FIND(\"EN\", Account, 3)  // 若Account字段的值为\"ACEN002\"，返回值：3" +
                            "<br />例5：FIND(\"X\", Account)  // 若Account字段的值为\"AR001\"，返回值：-1"
                    , "EpdmQueryFuncsEnum_57", "epm-epml-common"), "text", DataModelFieldDataTypeEnum.INTEGER, FuncCategory.TEXT),
    LEFT(null, new MultiLangEnumBridge("从文本开头提取指定长度的子文本", "EpdmQueryFuncsEnum_58", "epm-epml-common"), "LEFT(文本, [字符数])",
            new MultiLangEnumBridge("文本，参数必需，可以是文本常量、字段编码或具有文本返回值的函数" +
                    "<br />字符数，参数非必需，想要提取的子文本长度，只能输入大于0的整数，不指定时默认返回文本的第一个字符", "EpdmQueryFuncsEnum_59", "epm-epml-common"),
            new MultiLangEnumBridge("文本", "EpdmQueryFuncsEnum_60", "epm-epml-common"),
            new MultiLangEnumBridge("例1：LEFT(\"多维表格\", 2)  // 返回值：\"多维\"" +
                    "<br />例2：LEFT(\"多维表格\")  // 返回值：\"多\"" +
                    "<br />例3：LEFT(Entity)  // 若Entity字段的值为\"E0001\"，返回值：\"E\""
                    , "EpdmQueryFuncsEnum_61", "epm-epml-common"), "text", DataModelFieldDataTypeEnum.VARCHAR, FuncCategory.TEXT),
    MID(null, new MultiLangEnumBridge("从文本的指定位置开始提取指定长度的子文本", "EpdmQueryFuncsEnum_70", "epm-epml-common"), "MID(文本, 开始位置, 提取长度)",
            new MultiLangEnumBridge("文本，参数必需，可以是文本常量、字段编码或具有文本返回值的函数" +
                    "<br />开始位置，参数必需，从文本中开始提取的位置，只能输入大于0的整数,第一个字符的位置为1，以此类推，若开始位置大于输入文本的长度，则返回空文本" +
                    "<br />提取长度，参数必需，需要提取的字符的长度，只能输入大于0的整数，若提取的长度超过了开始位置之后的文本长度，返回开始位置之后的文本内容"
                    , "EpdmQueryFuncsEnum_71", "epm-epml-common"), new MultiLangEnumBridge("文本", "EpdmQueryFuncsEnum_72", "epm-epml-common"),
            new MultiLangEnumBridge(
                    "例1：MID(\"多维表格\", 1, 2)  // 返回值：\"多维\"" +
                            "<br />例2：MID(\"多维表格\", 3, 3)  // 返回值：\"表格\"" +
                            "<br />例3：MID(Period, 2, 2)  // 若Period字段的值为\"M01\"，返回值：\"01\""
                    , "EpdmQueryFuncsEnum_73", "epm-epml-common"), "text", DataModelFieldDataTypeEnum.VARCHAR, FuncCategory.TEXT),
    REPLACE(null, new MultiLangEnumBridge("将文本的一部分替换为其它文本", "EpdmQueryFuncsEnum_74", "epm-epml-common"), "REPLACE(文本, 位置, 长度, 新文本)",
            new MultiLangEnumBridge("文本，参数必需，其中一部分将被替换的文本，可以是文本常量、字段编码或具有文本返回值的函数" +
                    "<br />位置，参数必需，替换的开始位置（起始索引编号为 1），只能输入大于0的整数" +
                    "<br />长度，参数必需，文本中要替换的字符数，只能输入大于0的整数" +
                    "<br />新文本，参数必需，要插入到原有文本中的文本，可以是文本常量、字段编码或具有文本返回值的函数", "EpdmQueryFuncsEnum_75", "epm-epml-common"),
            new MultiLangEnumBridge("文本", "EpdmQueryFuncsEnum_76", "epm-epml-common"),
            new MultiLangEnumBridge(
                    "例1：REPLACE(\"电子表格\", 1, 2, \"多维\")  // 返回值：\"多维表格\"" +
                            "<br />例2：REPLACE(\"电子表格\", 1, 2, \"\")  // 返回值：\"表格\"" +
                            "<br />例3：REPLACE(Period, 1, 1, \"\")  // 若Period字段的值为\"M01\"，返回值：\"01\"" +
                            "<br />例4：REPLACE(Account, 1, 2, \"AP\")  // 若Account字段的值为\"AR001\"，返回值：\"AP001\""
                    , "EpdmQueryFuncsEnum_77", "epm-epml-common"), "text", DataModelFieldDataTypeEnum.VARCHAR, FuncCategory.TEXT),
    RIGHT(null, new MultiLangEnumBridge("从文本结尾提取指定长度的子文本", "EpdmQueryFuncsEnum_78", "epm-epml-common"), "RIGHT(文本, [字符数])",
            new MultiLangEnumBridge("文本，参数必需，原始文本，可以是文本常量、字段编码或具有文本返回值的函数" +
                    "<br />字符数，参数非必需，想要提取的子文本长度，只能输入大于0的整数，不指定时默认返回文本的最后一个字符", "EpdmQueryFuncsEnum_79", "epm-epml-common"),
            new MultiLangEnumBridge("文本", "EpdmQueryFuncsEnum_80", "epm-epml-common"),
            new MultiLangEnumBridge(
                    "例1：RIGHT(\"多维表格\", 2)  // 返回值：\"表格\"" +
                            "<br />例2：RIGHT(Period, 2)  // 若Period字段的值为\"M01\"，返回值：\"01\""
                    , "EpdmQueryFuncsEnum_81", "epm-epml-common"), "text", DataModelFieldDataTypeEnum.VARCHAR, FuncCategory.TEXT),
    /**
     * The fourth argument is optional; the help text states that leaving it out replaces every
     * occurrence, while 1 or 2 replaces only that occurrence.
     */
    SUBSTITUTE(null, new MultiLangEnumBridge("将现有文本中的部分内容替换为新的文本", "EpdmQueryFuncsEnum_82", "epm-epml-common"),
            "SUBSTITUTE(要替换部分字符的文本, 被替换文本, 替换文本, [被替换文本序号])",
            new MultiLangEnumBridge("要替换部分字符的文本，参数必需，即需要替换部分内容为新文本的原文本，可以是文本常量、字段编码或具有文本返回值的函数" +
                    "<br />被替换文本，参数必需，需要替换的文本，可以是文本常量、字段编码或具有文本返回值的函数" +
                    "<br />替换文本，参数必需，用于替换的新文本，可以是文本常量、字段编码或具有文本返回值的函数" +
                    "<br />被替换文本序号，参数非必需，只能输入大于0的整数，用来指定需要替换第几次出现的旧文本，为空时将替换所有的旧文本", "EpdmQueryFuncsEnum_83", "epm-epml-common"),
            new MultiLangEnumBridge("文本", "EpdmQueryFuncsEnum_84", "epm-epml-common"),
            new MultiLangEnumBridge(
                    "例1：SUBSTITUTE(\"电子表格 电子表格\", \"电子\", \"多维\")  // 返回值：\"多维表格 多维表格\"" +
                            "<br />例2：SUBSTITUTE(\"电子表格 电子表格\", \"电子\", \"多维\", 1)  // 返回值：\"多维表格 电子表格\"" +
                            "<br />例3：SUBSTITUTE(\"电子表格 电子表格\", \"电子\", \"多维\", 2)  // 返回值：\"电子表格 多维表格\"" +
                            "<br />例4：SUBSTITUTE(ItemName, \"电子\", \"\")  // 若ItemName字段的值为\"电子设备0001\"，返回值：\"设备0001\""
                    , "EpdmQueryFuncsEnum_85", "epm-epml-common"), "text", DataModelFieldDataTypeEnum.VARCHAR, FuncCategory.TEXT),

    //逻辑函数
    AND(null, new MultiLangEnumBridge("当所有参数均为逻辑TRUE时，返回TRUE；当参数中任何一个为逻辑FALSE，返回FALSE", "EpdmQueryFuncsEnum_94", "epm-epml-common"),
            "AND(逻辑表达式1, [逻辑表达式2, ...])",
            new MultiLangEnumBridge("逻辑表达式，参数必需，至少输入一个逻辑表达式，值判断表达式或函数值判断表达式，值判断支持的运算符包含=、>、<、>=、<=、!=", "EpdmQueryFuncsEnum_95", "epm-epml-common"),
            new MultiLangEnumBridge("TRUE/FALSE", "EpdmQueryFuncsEnum_96", "epm-epml-common"),
            new MultiLangEnumBridge(
                    "例1：AND(TRUE, TRUE)  // 返回值：TRUE" +
                            "<br />例2：AND(TRUE, FALSE)  // 返回值：FALSE" +
                            "<br />例3：AND(TRUE, FALSE, TRUE)  // 返回值：FALSE" +
                            "<br />例4：AND(TRUE, OR(FALSE, TRUE))  // 返回值：TRUE，其中OR函数参考使用说明" +
                            "<br />例5：AND(Entity=\"E0001\")  // 若Entity字段的值为\"E0001\"，返回值：TRUE，否则返回值：FALSE" +
                            "<br />例6：AND(Entity=\"E0001\", Account=\"R1001\") // 若Entity字段的值为\"E0001\"且Account字段的值为\"R1001\"，返回值：TRUE，否则返回值：FALSE" +
                            "<br />例7：AND(UPPER(ClientCode)=\"CC01\") // 若ClientCode字段转换大小后的值为\"CC01\"，返回值：TRUE，否则返回值：FALSE"
                    , "EpdmQueryFuncsEnum_97", "epm-epml-common"), "bool", DataModelFieldDataTypeEnum.VARCHAR, FuncCategory.LOGIC),
    OR(null, new MultiLangEnumBridge("当所有参数均为逻辑FALSE时，返回FALSE；当参数中任何一个为逻辑TRUE，返回TRUE", "EpdmQueryFuncsEnum_102", "epm-epml-common"),
            "OR(逻辑表达式1, [逻辑表达式2, ...])",
            new MultiLangEnumBridge("逻辑表达式，参数必需，至少输入一个逻辑表达式，值判断表达式或函数值判断表达式，值判断支持的运算符包含=、>、<、>=、<=、!=", "EpdmQueryFuncsEnum_103", "epm-epml-common"),
            new MultiLangEnumBridge("TRUE/FALSE", "EpdmQueryFuncsEnum_104", "epm-epml-common"),
            new MultiLangEnumBridge(
                    "例1：OR(TRUE, TRUE)  // 返回值：TRUE" +
                            "<br />例2：OR(TRUE, FALSE)  // 返回值：TRUE" +
                            "<br />例3：OR(TRUE, FALSE, TRUE)  // 返回值：TRUE" +
                            "<br />例4：OR(TRUE, AND(FALSE, TRUE))  // 返回值：TRUE，其中AND函数参考使用说明" +
                            "<br />例5：OR(Entity=\"E0001\")  // 若Entity字段的值为\"E0001\"，返回值：TRUE，否则返回值：FALSE" +
                            "<br />例6：OR(Entity=\"E0001\", Account=\"R1001\") // 若Entity字段的值为\"E0001\"或Account字段的值为\"R1001\"，返回值：TRUE，否则返回值：FALSE" +
                            "<br />例7：OR(UPPER(ClientCode)=\"CC01\") // 若ClientCode字段转换大小后的值为\"CC01\"，返回值：TRUE，否则返回值：FALSE"
                    , "EpdmQueryFuncsEnum_105", "epm-epml-common"), "bool", DataModelFieldDataTypeEnum.VARCHAR, FuncCategory.LOGIC),

    //成员函数
    CURRMEMBER(null, new MultiLangEnumBridge("获取入参维度的成员编码", "EpdmQueryFuncsEnum_120", "epm-epml-common"), "CURRMEMBER(维度编码或简码)",
            new MultiLangEnumBridge("维度编码或简码，参数必需，支持业务模型的统管维度的编码或简码作为入参", "EpdmQueryFuncsEnum_121", "epm-epml-common"),
            new MultiLangEnumBridge("文本", "EpdmQueryFuncsEnum_122", "epm-epml-common"),
            new MultiLangEnumBridge("例1：CURRMEMBER(Year)  // 若规则执行时财年维度成员选择的是\"2026\"，返回值：\"2026\"", "EpdmQueryFuncsEnum_123", "epm-epml-common"),
            "text", DataModelFieldDataTypeEnum.VARCHAR, FuncCategory.MEMBER),
    /**
     * Six arguments, with the relation code limited by the help text to "B", "C", "D" or "H". Like
     * AND and OR it declares the "bool" parameter type with a VARCHAR result. With a null checker,
     * syntaxChecker accepts any text for it.
     */
    ISHIERARCHY(null, new MultiLangEnumBridge("两个多维维度成员之间的层级关系判断", "EpdmQueryFuncsEnum_124", "epm-epml-common"),
            "ISHIERARCHY(维度编码或简码, 视图编码1, 成员编码1, 视图编码2, 成员编码2, 层级关系)",
            new MultiLangEnumBridge(
                    "维度编码或简码，参数必需，文本常量，维度的编码或简码" +
                            "<br />视图编码1，参数必需，可以是文本常量、字段编码或具有文本返回值的函数，如果是默认视图，可以输入空文本" +
                            "<br />成员编码1，参数必需，可以是文本常量、字段编码或具有文本返回值的函数" +
                            "<br />视图编码2，参数必需，可以是文本常量、字段编码或具有文本返回值的函数，如果是默认视图，可以输入空文本" +
                            "<br />成员编码2，参数必需，可以是文本常量、字段编码或具有文本返回值的函数" +
                            "<br />层级关系，参数必需，固定参数值：\"B\"，明细；\"C\"，直接下级；\"D\"，下级；\"H\"，下级含自己", "EpdmQueryFuncsEnum_125", "epm-epml-common"),
            new MultiLangEnumBridge("TRUE/FALSE", "EpdmQueryFuncsEnum_126", "epm-epml-common"),
            new MultiLangEnumBridge(
                    "例1：ISHIERARCHY(\"E\", \"\", \"E0001\", \"\", \"C0000\", \"B\")  // 组织维度默认视图下，若E0001是C0000的明细，返回值：TRUE，否则返回值：FALSE" +
                            "<br />例2：ISHIERARCHY(\"E\", \"\", CURRMEMBER(\"E\"), \"\", \"C0000\", \"B\")  // " +
                            "组织维度默认视图下，若入参的组织维度成员编码是C0000的明细，返回值：TRUE，否则返回值：FALSE"
                    , "EpdmQueryFuncsEnum_127", "epm-epml-common"), "bool", DataModelFieldDataTypeEnum.VARCHAR,
            FuncCategory.MEMBER),

    //其他函数
    NOW(new NowFunc(), new MultiLangEnumBridge("返回包含当前日期和时间的日期对象。", "EpdmQueryFuncsEnum_11", "epm-epml-common"), "NOW()",
            new MultiLangEnumBridge("无参数", "EpdmQueryFuncsEnum_12", "epm-epml-common"), new MultiLangEnumBridge("当前时间", "EpdmQueryFuncsEnum_13", "epm-epml-common"),
            new MultiLangEnumBridge("NOW()，返回当前时间。", "EpdmQueryFuncsEnum_14", "epm-epml-common"), "", DataModelFieldDataTypeEnum.DATETIME, FuncCategory.OTHER);

    /**
     * Optional checker. Checked constant by constant, only NOW sets one (NowFunc), so every other
     * function falls back to the unconditional success in syntaxChecker.
     */
    private final IFunc impl;
    /**
     * Localized label placed before funcRemark. This label and the other four (use, params,
     * returns, example) are built in the constructor with the same keys for every constant, so
     * only the remark fields differ between functions.
     */
    private final MultiLangEnumBridge func;
    private final MultiLangEnumBridge funcRemark;
    private final MultiLangEnumBridge use;
    /**
     * The syntax line is kept as a plain String, so unlike the other remarks it is returned
     * exactly as written, with no translation.
     */
    private final String useRemark;
    private final MultiLangEnumBridge params;
    private final MultiLangEnumBridge paramsRemark;
    private final MultiLangEnumBridge returns;
    private final MultiLangEnumBridge returnsRemark;
    private final MultiLangEnumBridge example;
    private final MultiLangEnumBridge exampleRemark;

    /**
     * Type string copied from the constant, e.g. "number,integer" for ROUND, "bool" for AND and an
     * empty string for NOW; this enum only stores it and returns it.
     */
    private final String paramTypes;
    //返回类型
    private final DataModelFieldDataTypeEnum rType;
    /**
     * Groups the function for display; every constant names one of the five FuncCategory values.
     */
    private final FuncCategory category;

    /**
     * Receives only the parts that differ per function. The remark bridges and types are stored as
     * passed, and the five labels are created here, so adding a constant needs no label arguments.
     * A null impl is allowed and means no dedicated checker.
     */
    EpdmQueryFuncsEnum(IFunc impl, MultiLangEnumBridge funcRemark,
                       String useRemark, MultiLangEnumBridge paramsRemark, MultiLangEnumBridge returnsRemark, MultiLangEnumBridge exampleRemark,
                       String paramTypes, DataModelFieldDataTypeEnum rType, FuncCategory category) {
        this.impl = impl;
        this.rType = rType;
        this.paramTypes = paramTypes;
        this.category = category;
        // 具体翻译
        this.func = new MultiLangEnumBridge("功能：", "EpdmQueryFuncsEnum_27", "epm-epml-common");
        this.funcRemark = funcRemark;
        this.use = new MultiLangEnumBridge("语法：", "EpdmQueryFuncsEnum_28", "epm-epml-common");
        this.useRemark = useRemark;
        this.params = new MultiLangEnumBridge("参数：", "EpdmQueryFuncsEnum_29", "epm-epml-common");
        this.paramsRemark = paramsRemark;
        this.returns = new MultiLangEnumBridge("返回值：", "EpdmQueryFuncsEnum_30", "epm-epml-common");
        this.returnsRemark = returnsRemark;
        this.example = new MultiLangEnumBridge("示例：", "EpdmQueryFuncsEnum_31", "epm-epml-common");
        this.exampleRemark = exampleRemark;
    }

    /**
     * 语法校验
     */
    public SyntaxCheckerResult syntaxChecker(String func) {
        // A null impl means no checker; among the constants shown, that holds for all but NOW.
        if (null != this.impl) {
            return this.impl.syntaxChecker(func);
        }
        //默认均校验成功
        return new SyntaxCheckerResult(true);
    }

    /**
     * Exact, case-sensitive match on the constant name: exists("LEFT") is true but exists("left")
     * is false, whereas getBy accepts both. A null name returns false, because name().equals(null)
     * is false.
     */
    public static boolean exists(String name) {
        for (EpdmQueryFuncsEnum func : EpdmQueryFuncsEnum.values()) {
            if (func.name().equals(name)) return true;
        }
        return false;
    }

    public static EpdmQueryFuncsEnum getBy(String name) {
        // Null or empty names are rejected first with a localized business exception, before any
        // scan of the constants.
        if (StringUtils.isEmpty(name)) {
            throw new KDBizException(ResManager.loadKDString("函数名称不能为空。", "EpdmQueryFuncsEnum_32", "epm-epml-common", new Object[0]));
        }
        for (EpdmQueryFuncsEnum func : EpdmQueryFuncsEnum.values()) {
            // The match ignores case, so "left", "Left" and "LEFT" all return LEFT.
            if (func.name().equalsIgnoreCase(name)) return func;
        }
        // No constant matched: the localized message gets the name substituted for %s exactly as
        // the caller passed it, e.g. "暂不支持函数：SUM" for "SUM".
        throw new KDBizException(String.format(ResManager.loadKDString("暂不支持函数：%s", "EpdmQueryFuncsEnum_33", "epm-epml-common", new Object[0]), name));
    }

    /**
     * 判断字符串中是否包含函数
     */
    public static boolean inString(String s) {
        // Null or empty input returns false before the upper-casing, which could not run on null.
        if (StringUtils.isEmpty(s)) return false;
        s = s.toUpperCase(Locale.ROOT);
        for (EpdmQueryFuncsEnum func : EpdmQueryFuncsEnum.values()) {
            // A name counts if it opens or closes the string, or sits between two underscores
            // anywhere in it. This is plain text matching, so short names match easily: "if_flag"
            // becomes "IF_FLAG", which starts with IF and returns true, and "a_len_b" matches
            // through "_LEN_".
            if (s.startsWith(func.name()) || s.endsWith(func.name()) || s.contains("_" + func.name() + "_")) return true;
        }
        return false;
    }

    /**
     * 搜索函数
     */
    public static List<EpdmQueryFuncsEnum> search(String match) {
        // The list is sized to the number of constants, the most it can ever hold. For empty or
        // null input an empty list, not null, is returned.
        List<EpdmQueryFuncsEnum> rs = new ArrayList<>(EpdmQueryFuncsEnum.values().length);
        if (StringUtils.isEmpty(match)) return rs;
        // Upper-casing lets a lower-case query match the upper-case constant names, e.g. "con"
        // finds CONCATENATE.
        match = match.toUpperCase(Locale.ROOT);
        for (EpdmQueryFuncsEnum func : EpdmQueryFuncsEnum.values()) {
            // The same upper-cased text is also searched in the localized description. With the
            // Chinese texts shown, search("true") returns AND and OR, because their descriptions
            // contain "TRUE". Results keep declaration order, and a function is added at most once
            // even when both tests match.
            if (func.name().contains(match) || func.getFuncRemark().contains(match)) rs.add(func);
        }
        return rs;
    }

    /**
     * 调用每个函数的字段特殊属性
     *
     * @param name      函数名称
     * @param fieldName 函数区域 use=语法 params=参数 example=示例 exampleRemark=示例说明
     */

    public static String invokeBy(String name, String fieldName) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        // valueOf is case-sensitive and throws IllegalArgumentException for an unknown name, so
        // name must be the exact constant name, such as "LEFT".
        EpdmQueryFuncsEnum func = EpdmQueryFuncsEnum.valueOf(name);
        // fieldName must name a public no-argument method such as getUseRemark, or getMethod
        // throws NoSuchMethodException. The result is cast to String, so getrType or getCategory
        // fail with ClassCastException. The checked reflection exceptions pass to the caller
        // unchanged.
        return (String) func.getClass().getMethod(fieldName).invoke(func);
    }

    /**
     * Does the same reflective lookup on this constant. Here any failure, whether a missing
     * method, an access or invocation error or a failed cast, is rethrown as KDBizException
     * carrying only the original message.
     */
    public String invokeBy(String fieldName) {
        try {
            Method method = this.getClass().getMethod(fieldName);
            return (String) method.invoke(this);
        } catch (Exception e) {
            throw new KDBizException(e.getMessage());
        }
    }

    /**
     * The five label getters each pair with a remark getter (getFunc with getFuncRemark, getUse
     * with getUseRemark, and so on) to give label and text for one section.
     */
    public String getFunc() {
        return this.func.getDescription();
    }

    public String getFuncRemark() {
        return this.funcRemark.getDescription();
    }

    public String getUse() {
        return this.use.getDescription();
    }

    /**
     * Returned without translation: the syntax is exactly the string written in the constant, e.g.
     * "LEFT(文本, [字符数])".
     */
    public String getUseRemark() {
        return this.useRemark;
    }

    public String getParams() {
        return this.params.getDescription();
    }

    public String getParamsRemark() {
        return this.paramsRemark.getDescription();
    }

    public String getExample() {
        return this.example.getDescription();
    }

    public String getExampleRemark() {
        return this.exampleRemark.getDescription();
    }

    public String getReturns() {
        return this.returns.getDescription();
    }

    public String getReturnsRemark() {
        return this.returnsRemark.getDescription();
    }

    /**
     * Declared result data type, e.g. INTEGER for LEN and FIND, DECIMAL for ROUND, DATETIME for
     * NOW, and VARCHAR for the text, logic and member functions.
     */
    public DataModelFieldDataTypeEnum getrType() {
        return rType;
    }

    public String getParamTypes() {
        return paramTypes;
    }

    public FuncCategory getCategory() {
        return category;
    }

    /**
     * 函数的分类
     */
    public enum FuncCategory {
        /**
         * Each category pairs a fixed code such as "text_func" with a localized display name;
         * getCategory on a function returns one of these.
         */
        TEXT("text_func", new MultiLangEnumBridge("文本函数", "EpdmQueryFuncsEnum_Category_1", "epm-epml-common")),
        LOGIC("logic_func", new MultiLangEnumBridge("逻辑函数", "EpdmQueryFuncsEnum_Category_2", "epm-epml-common")),
        NUMBER("number_func", new MultiLangEnumBridge("数值函数", "EpdmQueryFuncsEnum_Category_3", "epm-epml-common")),
        MEMBER("member_func", new MultiLangEnumBridge("成员函数", "EpdmQueryFuncsEnum_Category_4", "epm-epml-common")),
        OTHER("other_func", new MultiLangEnumBridge("其他函数", "EpdmQueryFuncsEnum_Category_5", "epm-epml-common"));


        /**
         * Fixed code returned unchanged by getCode, unlike displayName, which goes through the
         * language bridge.
         */
        private final String code;
        private final MultiLangEnumBridge displayName;

        /**
         * The bridge passed as name is stored in displayName.
         */
        FuncCategory(String code, MultiLangEnumBridge name) {
            this.code = code;
            this.displayName = name;
        }

        public String getCode() {
            return code;
        }

        /**
         * Localized category title obtained from the bridge, e.g. "文本函数" for TEXT with the Chinese
         * texts shown.
         */
        public String getDisplayName() {
            return this.displayName.getDescription();
        }

    }

}
