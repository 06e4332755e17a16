package framework.mvp1.base.util;

import android.text.InputFilter;
import android.widget.EditText;

/**
 * EditText 输入字数限制
 */
public class InputLengthFilter {
    /**
     * 设置EditText 可输入最大字符数
     * @param et 需要设置的 EditText
     * @param length 限制输入的最大字符数为length
     */
    public static void setEditTextLengthLimit(EditText et, int length){
        // This replaces any filters already set on the EditText instead of adding to them.
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }
}
