// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.util;

import emds.epi.impl.util.Base64;

import java.math.BigDecimal;
import java.sql.Timestamp;

public class TypeAdjustmentHelper {

    /** A database value as text: SQL dates and times in their xs: form, decimals plain, bytes as Base64. */
    public String adjustDatbaseObject(Object value) {
        if (value instanceof Timestamp) {
            return value.toString().replace(' ', 'T');
        } else if (value instanceof BigDecimal) {
            return ((BigDecimal) value).toPlainString();
        } else if (value instanceof byte[]) {
            return Base64.encodeBytes((byte[]) value);
        }
        return value.toString();
    }
}
