package common.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.alibaba.fastjson.JSON;
import com.belnetec.hldxj.App;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Collection;
import java.util.Objects;

/**
 * Small shared helpers: checks, formats and the values stored in the "sp_default" preferences.
 */
public class AppUtils {
    /** True for null, an empty text or an empty collection (JSONArray included). */
    public static boolean isEmpty(Object value) {
        return value == null || value instanceof CharSequence && ((CharSequence) value).length() == 0
                || value instanceof Collection && ((Collection<?>) value).isEmpty();
    }

    public static boolean isNotEmpty(Object value) {
        return !isEmpty(value);
    }

    /** Null counts as false. */
    public static boolean isTrue(Boolean value) {
        return Boolean.TRUE.equals(value);
    }

    public static boolean isEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Money is kept in fen and shown in yuan: 90000 gives "900.00"; null gives "0.00". */
    public static String formatMoney(Number fen) {
        return BigDecimal.valueOf(fen == null ? 0 : fen.longValue(), 2).toPlainString();
    }

    /** A plain number without trailing zeros; null gives "0". */
    public static String formatNumber(Number number) {
        return new DecimalFormat("0.##").format(number == null ? 0 : number);
    }

    /** The stored text, "" when absent. */
    public static String getPrefString(String key) {
        return App.context.getSharedPreferences("sp_default", Context.MODE_PRIVATE).getString(key, "");
    }

    /** Stores text as it is and any other value as JSON; null removes the key. */
    public static void putPrefObject(String key, Object value) {
        String text = value == null || value instanceof String ? (String) value : JSON.toJSONString(value);
        App.context.getSharedPreferences("sp_default", Context.MODE_PRIVATE).edit().putString(key, text).apply();
    }

    /** The Activity behind a (wrapped) context, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T getActivity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (T) context : null;
    }
}
