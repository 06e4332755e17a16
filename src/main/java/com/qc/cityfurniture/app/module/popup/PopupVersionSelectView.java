/*
 * Shows the new-version prompt through the inherited showPopup, and turns the popup's button and
 * dismiss callbacks into exactly one update decision per showing. A button press reports its own
 * choice. Closing the popup in any other way, such as by an outside tap or the Back key, reports
 * "later", because the dismiss callback sees that no choice has been made yet.
 */
package com.qc.cityfurniture.app.module.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.qc.cityfurniture.R;

/**
 * 新版本提示弹窗(居中), 复用确认弹窗的布局: "立即更新" / "暂不更新"。
 */
public class PopupVersionSelectView extends PopupTipWithBtnBottomView {

    public interface ISelectUpdate {
        /** 检查失败(网络或数据错误) */
        void erro();

        /** 已是最新版本 */
        void doNotUpdate();

        /** 用户选择立即更新 */
        void agreeUpdate();

        /** 用户选择暂不更新(包括点外部/返回键关闭) */
        void disagreeUpdate();
    }

    public PopupVersionSelectView(Context context) {
        super(context);
    }

    public void showVersion(View parent, String versionName, String info, final ISelectUpdate selectUpdate) {
        // The message starts with the formatted "new version found" text; the release notes are
        // added on a new line only when they are not empty.
        String content = context.getString(R.string.views_version_found, versionName);
        if (!TextUtils.isEmpty(info)) {
            content = content + "\n" + info;
        }
        // 按钮回调先于关闭执行, 关闭时若尚未选择则按"暂不更新"处理
        final boolean[] chosen = {false};
        // The one-element array gives the anonymous callback a mutable flag while the variable
        // itself stays final. Each showVersion call gets its own flag.
        showPopup(parent, content, context.getString(R.string.views_version_update), context.getString(R.string.views_version_later), 0, new PopupTipWithBtnInterface() {
            @Override
            public void okClick() {
                // Setting the flag here matters because the button callback runs before the
                // dismiss that follows, which then sees true and does not report again.
                chosen[0] = true;
                if (selectUpdate != null) selectUpdate.agreeUpdate();
            }

            @Override
            public void cancleClick() {
                chosen[0] = true;
                if (selectUpdate != null) selectUpdate.disagreeUpdate();
            }

            @Override
            public void onDisimss() {
                // Only a close with no button pressed reaches this branch, so disagreeUpdate fires
                // once: either from cancleClick or from here, never from both.
                if (!chosen[0]) {
                    chosen[0] = true;
                    if (selectUpdate != null) selectUpdate.disagreeUpdate();
                }
            }
        });
    }
}
