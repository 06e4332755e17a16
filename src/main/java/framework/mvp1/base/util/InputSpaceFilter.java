/*
 * Removes all whitespace from typed or pasted text before it reaches the field.
 */
package framework.mvp1.base.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 禁止输入空格
 */
public class InputSpaceFilter implements InputFilter {
    public InputSpaceFilter() {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String in = source.subSequence(start, end).toString();
        String out = in.replaceAll("\\s", "");
        // null keeps the edit unchanged; "a b" is replaced by "ab".
        return out.equals(in) ? null : out;
    }
}
