/*
 * Adapts a title-plus-content confirmation to the single-text bottom popup by merging the two
 * strings and delegating the whole call. The nested interface only renames the bottom popup's
 * callback type.
 */
package com.qc.cityfurniture.app.module.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

/**
 * 带标题的确认弹窗(底部弹出), 复用 PopupTipWithBtnBottomView 的布局和行为:
 * 标题在第一行, 内容在其下。回调在按钮点击后、弹窗关闭前调用, onDisimss 在每次关闭时调用。
 */
public class PopupTipWithBtnView {

    public static PopupTipWithBtnBottomView showPopTipViewBottom(Context context, String title, String content, String okStr, String cancleStr, final PopupTipWithBtnInterface popupTipInterface, View parent) {
        // With an empty title only the content is shown. For example, title "Delete" and content
        // "Sure?" become "Delete\nSure?".
        String text = TextUtils.isEmpty(title) ? content : title + "\n" + content;
        return PopupTipWithBtnBottomView.showPopTipViewBottom(context, text, okStr, cancleStr, popupTipInterface, parent);
    }

    public interface PopupTipWithBtnInterface extends PopupTipWithBtnBottomView.PopupTipWithBtnInterface {
    }
}
