/*
 * Static helpers for the check code, with no state of their own: feeding a collection to a
 * callback in fixed-size batches, flushing a buffer of SQL parameter rows once it fills,
 * validating a check code, BigDecimal arithmetic that treats null as zero, and a
 * function-permission guard that throws. executeDBBatch clears the caller's buffer after each
 * flush, so the same collection can be filled again.
 */
package kd.epm.epdm.common.check.util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kd.bos.bill.OperationStatus;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.Consumer;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.entity.MainEntityType;
import kd.bos.exception.KDBizException;
import kd.bos.servicehelper.MetadataServiceHelper;
import kd.bos.servicehelper.permission.PermissionServiceHelper;
import kd.epm.epbs.business.permission.funcPerm.PermItemHelper;
import kd.epm.epbs.common.util.CollectionUtils;

/**
 * common for check
 *
 */
public class CheckCommonUtil {


    /**
     * 根据列表最大的范围来批量处理－循环
     * @param dataCollection
     * @param batchSize
     * @param consumer
     * @param <T>
     */
    public static <T> void batchConsumeInByMaxSize(Collection<T> dataCollection, int batchSize, Consumer<Collection<T>> consumer) {

        // An empty collection, or anything else CollectionUtils.isEmpty counts as empty, still
        // reaches the consumer once, so the consumer must cope with that input.
        if (CollectionUtils.isEmpty(dataCollection)) {
            consumer.accept(dataCollection);
            return;
        }

        // A collection smaller than batchSize goes to the consumer as the same object, uncopied;
        // one of exactly batchSize items takes the loop and forms a single batch.
        if (dataCollection.size() < batchSize) {
            consumer.accept(dataCollection);
        } else {
            List<T> dataList = new ArrayList<>(dataCollection);

            List<T> batch = null;
            int endIndex;
            // batchSize must be positive because startIndex only moves forward by it; with 25
            // items and a size of 10 the batches are [0,10), [10,20) and [20,25).
            for (int startIndex = 0;  startIndex < dataList.size(); startIndex=endIndex) {
                endIndex = startIndex + batchSize;
                if (endIndex > dataList.size()) {
                    endIndex = dataList.size();
                }

                batch = dataList.subList(startIndex, endIndex);
                consumer.accept(batch);
            }
        }
    }

    /**
     * 执行sql批量
     * @param dbRoute
     * @param insertSql
     * @param obParams
     * @param batchSize
     * @param isForceRun
     */
    public static void executeDBBatch(DBRoute dbRoute, String insertSql, final Collection<Object[]> obParams, int batchSize, boolean isForceRun) {
        if (CollectionUtils.isEmpty(obParams)) {
            return;
        }

        // Rows stay buffered until there are batchSize of them; with 1000, the call made after the
        // thousandth row is added flushes. A final call with isForceRun true writes a remainder
        // smaller than batchSize.
        if (isForceRun || obParams.size() >= batchSize) {
            // executeBatch gets a copy, so clearing obParams next cannot touch the rows being
            // written; obParams must be a mutable collection.
            DB.executeBatch(dbRoute, insertSql, new ArrayList<>(obParams));
            obParams.clear();
        }
    }


    /**
     * 对账编码校验
     * @param number
     * @return
     */
    public static boolean checkNumber(String number) {
        // 正则表达式（字母、数字、特殊字符“_.-”）
        String regEx = "^(?!_)[A-Za-z0-9_.-]+$";
        // The lookahead and the startsWith checks together reject a leading underscore, dot or
        // hyphen, so A1.b passes and -A1 fails; number must not be null, since Pattern.matcher
        // throws on null.
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(number);
        return matcher.matches() && !number.startsWith(".") && !number.startsWith("_") && !number.startsWith("-");
    }

    /**
     * 是否为0
     * @param value
     * @return
     */
    public static boolean isZeroBigDecimal(BigDecimal value) {
        // compareTo ignores scale, so 0.00 counts as zero where equals would not.
        return value == null || value.compareTo(BigDecimal.ZERO) == 0;
    }

    /**
     * 是否大于0
     * @param value
     * @return
     */
    public static boolean isGreaterThanZero(BigDecimal value) {
        return value != null && value.compareTo(BigDecimal.ZERO) > 0;
    }

    /**
     * A BigDecimal comes back untouched with its scale. Null gives ZERO. Any other value is parsed
     * from its toString and stripped of trailing zeros, so the text 2.500 gives 2.5 and 100 gives
     * 1E+2; text that does not parse gives null.
     */
    public static BigDecimal convertToBigDecimal(Object value) {
        if (value instanceof  BigDecimal)
            return (BigDecimal) value;

        BigDecimal decimal = BigDecimal.ZERO;
        try {
            decimal =  value == null ? BigDecimal.ZERO :  new BigDecimal(new BigDecimal(value.toString()).toPlainString());
        }catch (Exception e){
            decimal = null;
        }finally {
            decimal = (decimal == null) ? null  : decimal.stripTrailingZeros();
        }
        return decimal;
    }

    // 空值视为0，再进行计算
    public static BigDecimal subtract(BigDecimal debit, BigDecimal credit) {
        debit = (debit == null) ? BigDecimal.ZERO : debit;
        credit = (credit == null) ? BigDecimal.ZERO : credit;
        return debit.add(credit.negate());
    }

    public static BigDecimal add(BigDecimal debit, BigDecimal credit) {
        debit = (debit == null) ? BigDecimal.ZERO : debit;
        credit = (credit == null) ? BigDecimal.ZERO : credit;
        return debit.add(credit);
    }

    public static int compareBigDecimal(BigDecimal debit, BigDecimal credit) {
        debit = (debit == null) ? BigDecimal.ZERO : debit;
        credit = (credit == null) ? BigDecimal.ZERO : credit;
        return debit.compareTo(credit);
    }

    public static void checkPermission(OperationStatus status, String appId, String formId) {
        String permissionId = OperationStatus.EDIT.equals(status) ? "4715a0df000000ac" : "47156aff000000ac";
        // EDIT selects the first permission id and any other status, null included, the second; a
        // result of 0 is treated as no permission.
        if (PermissionServiceHelper.checkPermission(RequestContext.get().getCurrUserId(), "DIM_NULL", 0L, appId, formId, permissionId) == 0) {
            String permItemName = PermItemHelper.getPermItemNameById(permissionId);
            MainEntityType dataEntityType = MetadataServiceHelper.getDataEntityType(formId);
            // When formId has no entity type, no exception is thrown and the call returns as if
            // permitted.
            if (dataEntityType != null) {
                throw new KDBizException(String.format(ResManager.loadKDString("无“%1$s”的“%2$s”权限，请联系管理员。", "CheckCommonUtil_1", "epm-epml-common"), dataEntityType.getDisplayName(), permItemName));
            }
        }
    }
}
