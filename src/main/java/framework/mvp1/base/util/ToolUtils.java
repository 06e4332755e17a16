/*
 * Gathers stateless helpers: lenient string-to-number parsing that falls back to zero, phone and
 * password checks, timestamp formatting, text trimming and masking, soft keyboard control, an
 * input filter, clipboard copy and an app restart. Several build on each other: the number parsers
 * and timestamp2String rely on isNull, and timestamp2String(String) converts through String2Long
 * before formatting with date2String.
 */
package framework.mvp1.base.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 常用工具
 */
public class ToolUtils {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * Matches 11 digits that start with 1 and whose second digit is 3 to 9.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Matches any single character that is not an ASCII letter or digit and not in the range
     * U+4E00 to U+9FA5.
     */
    private static final Pattern SPECIAL_CHAR = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5]");

    /**
     * null、空白串、"null" 都视为空
     */
    public static boolean isNull(String s) {
        // The trimmed copy is compared case-insensitively, so " NULL " also counts as empty.
        return s == null || s.trim().length() == 0 || "null".equalsIgnoreCase(s.trim());
    }

    public static int String2Int(String s) {
        if (isNull(s)) {
            return 0;
        }
        try {
            // A decimal such as "12.7" fails here, is retried as a double and truncated to 12; a
            // value beyond int range such as "3000000000" also falls through, and the cast
            // saturates to Integer.MAX_VALUE.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(s.trim());
            } catch (NumberFormatException e2) {
                // Anything unparseable in either form, such as "abc", yields 0, which callers
                // cannot tell apart from a real zero.
                return 0;
            }
        }
    }

    public static long String2Long(String s) {
        if (isNull(s)) {
            return 0L;
        }
        try {
            // Same fallback as String2Int: "1.5e3" fails parseLong and becomes 1500 through the
            // double path.
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(s.trim());
            } catch (NumberFormatException e2) {
                return 0L;
            }
        }
    }

    public static float String2Float(String s) {
        return (float) String2Double(s);
    }

    public static double String2Double(String s) {
        if (isNull(s)) {
            return 0d;
        }
        try {
            // Double.parseDouble also accepts forms such as "NaN" and "Infinity", which are
            // returned unchanged.
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    public static boolean isMobileNO(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    /**
     * 密码格式：6-20位，不含空白字符；不合格时 toast 提示
     */
    public static boolean checkPsw(Context context, String psw) {
        // Length is counted in UTF-16 chars, and \S+ rejects any whitespace anywhere, including a
        // single space in the middle.
        if (psw == null || psw.length() < 6 || psw.length() > 20 || !psw.matches("\\S+")) {
            T.showShort(context, "请输入6-20位密码(不含空格)");
            return false;
        }
        return true;
    }

    public static boolean isPadSize(Context context) {
        // True for both LARGE and XLARGE screen layouts, since the masked size bits are compared
        // with >=.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 补足两位：5 -> "05"
     */
    public static String checkTimeLength(int value) {
        // Only 0 to 9 get the leading zero: 5 gives "05", 10 gives "10", and -5 stays "-5".
        return value >= 0 && value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * 毫秒时间戳格式化；pattern 为空时用 yyyy-MM-dd HH:mm:ss
     */
    public static String timestamp2String(long millis, String pattern) {
        return date2String(new Date(millis), pattern);
    }

    /**
     * 字符串时间戳格式化：10位及以下按秒，否则按毫秒；无法解析时返回 ""
     */
    public static String timestamp2String(String millis, String pattern) {
        if (isNull(millis)) {
            return "";
        }
        String t = millis.trim();
        long v = String2Long(t);
        // String2Long returns 0 for garbage, so 0 is accepted only when the input is all zeros;
        // "abc" and also "0.0" return an empty string here.
        if (v == 0 && !t.matches("0+")) {
            return "";
        }
        // The digit count decides the unit, ignoring any minus sign: "86400" has 5 digits, is read
        // as seconds and becomes 86400000 ms, while a 13-digit value is kept as milliseconds.
        if (t.replace("-", "").length() <= 10) {
            v = v * 1000L;
        }
        return timestamp2String(v, pattern);
    }

    public static String date2String(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe; an
        // invalid pattern makes the constructor throw IllegalArgumentException.
        return new SimpleDateFormat(isNull(pattern) ? DEFAULT_PATTERN : pattern, Locale.getDefault()).format(date);
    }

    /**
     * 去掉换行、制表符等控制字符
     */
    public static String strReplace(String s) {
        if (s == null) {
            return "";
        }
        // Removes only tab, carriage return and line feed; other control characters are kept.
        return s.replaceAll("[\\t\\r\\n]", "");
    }

    /**
     * 去掉控制字符，超过 maxLength 时截断并加 "..."
     */
    public static String strReplace(String s, int maxLength) {
        String r = strReplace(s);
        // A maxLength of zero or less disables truncation; the result can be up to maxLength + 3
        // chars, so "abcdef" with 3 gives "abc...".
        if (maxLength > 0 && r.length() > maxLength) {
            return r.substring(0, maxLength) + "...";
        }
        return r;
    }

    /**
     * 手机号中间四位打码
     */
    public static String phoneCover(String phone) {
        // Strings shorter than 11 chars come back unchanged, and null comes back as an empty
        // string.
        if (phone == null || phone.length() < 11) {
            return phone == null ? "" : phone;
        }
        // Keeps the first three chars and everything from index 7: "12345678901" becomes
        // "123****8901", and longer input keeps its extra tail.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 把html片段包装成适配手机宽度的网页
     */
    public static String setWebViewContent2(String html) {
        // The viewport fixes the page width to the device, and the style caps images at the page
        // width and wraps long words.
        return "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;}body{word-wrap:break-word;}</style></head><body>"
                + (html == null ? "" : html) + "</body></html>";
    }

    public static void hideSoftInput(Context context) {
        // An Activity is needed to find the focused view; any other context does nothing.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity a = (Activity) context;
        View v = a.getCurrentFocus();
        if (v == null) {
            // Falls back to the decor view so a window token is still available when nothing has
            // focus.
            v = a.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(Activity activity, EditText editText) {
        // The field is made focusable and focused first, since the input method only shows for a
        // focused view.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 禁止输入特殊字符（只允许字母、数字、汉字）
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String in = source.subSequence(start, end).toString();
                String out = SPECIAL_CHAR.matcher(in).replaceAll("");
                // Returning null keeps the typed text as it is; otherwise the stripped copy
                // replaces it, so typing "a b!" inserts "ab".
                return out.equals(in) ? null : out;
            }
        };
        // The new filter is appended after the existing ones, so filters already set, such as a
        // length limit, keep working.
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }

    public static void copy2Clip(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * 清空任务栈并重新打开启动页
     */
    public static void reStartApp(Context context) {
        // getLaunchIntentForPackage returns null when the package has no launcher activity, and
        // then nothing happens.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        // NEW_TASK allows starting from a non-Activity context, and CLEAR_TASK removes the
        // activities already in the task so the launch screen starts alone.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
