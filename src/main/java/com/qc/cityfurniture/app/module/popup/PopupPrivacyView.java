/*
 * Shows the privacy consent popup with a fixed width of 264 in a single text block that carries
 * two tappable, colored links to the service agreement and privacy policy pages. The link offsets
 * are taken from the lengths of the growing string, so they stay correct whatever the app name is.
 * Disagreeing clears the activity stack and ends the process. Agreeing stores the flag
 * "agree_privacy" = "1", dismisses the popup and then notifies the optional listener.
 */
package com.qc.cityfurniture.app.module.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.other.web.WebAct;

import framework.mvp1.base.util.ActivityStackUtils;
import framework.mvp1.base.util.JnCache;
import framework.mvp1.base.util.ResourceUtils;
import framework.mvp1.base.util.SpanManager;

public class PopupPrivacyView extends PopupBaseView {

    public PopupPrivacyView(Context context, PopupPrivacyInterface popupPrivacyInterface) {
        super(context);
        this.popupPrivacyInterface = popupPrivacyInterface;
        // Passes false to the base class's outside-touch setting, leaving the two buttons as the
        // way to close the popup.
        setOutSideTouchAbale(false);
    }


    @Override
    public int getLayoutID() {
        return R.layout.popup_privacy_view;
    }

    @Override
    public void bulidPopupWindow() {
        popupWindow = new PopupWindow(popView, ResourceUtils.dip2px2(context, 264), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    View disagree_tv, agree_tv;
    TextView connect_tv;

    @Override
    public void initPopupView() {
        connect_tv = popView.findViewById(R.id.connect_tv);
        // Text is built piece by piece so the positions of the two links are known
        String hint1 = "欢迎使用" + context.getString(R.string.app_name) + "\n";
        String hint2 = hint1 + "在使用我们的产品和服务之前，请您先阅读并了解《";
        // start1 is the length right after the opening bracket, so the first span covers exactly
        // the agreement title and stops before the closing bracket.
        int start1 = hint2.length();
        String hint3 = hint2 + "用户协议";
        int end1 = hint3.length();
        String hint4 = hint3 + "》和《";
        int start2 = hint4.length();
        String hint5 = hint4 + "隐私政策";
        int end2 = hint5.length();
        String hint6 = hint5 + "》我们将严格按照上述协议为您提供服务，保护您的信息安全，点击“同意使用”即表示您已阅读并同意全部条款，可以继续使用我们的产品和服务。";
        SpanManager spanManager = SpanManager.getInstance(hint6);
        // Each link gets a click span that opens the matching page in WebAct, plus a foreground
        // color over the same range.
        spanManager.setClickableSpan(start1, end1, connect_tv, new SpanManager.OnTextClickedListener() {
            @Override
            public void onTextClicked(View view) {
                WebAct.openAct(context, "https://app.example/index.php/Agreement/service", "示例用户服务协议");
            }
        }).setForegroundColorSpan(start1, end1, context.getResources().getColor(R.color.c_e0b03c));

        spanManager.setClickableSpan(start2, end2, connect_tv, new SpanManager.OnTextClickedListener() {
            @Override
            public void onTextClicked(View view) {
                WebAct.openAct(context, "https://app.example/index.php/Agreement/privacy", "示例隐私政策");
            }
        }).setForegroundColorSpan(start2, end2, context.getResources().getColor(R.color.c_e0b03c));

        connect_tv.setText(spanManager.toBuild());

        disagree_tv = popView.findViewById(R.id.disagree_tv);
        disagree_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Activities are cleared before the process is killed and exit is called, so the
                // app closes instead of going back to an earlier screen.
                ActivityStackUtils.getInstance().clearAllActivity();
                int pid = android.os.Process.myPid();
                android.os.Process.killProcess(pid);
                System.exit(0);
            }
        });
        agree_tv = popView.findViewById(R.id.agree_tv);
        agree_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The consent flag is saved before the listener runs, so code started from agree()
                // already sees the stored value.
                JnCache.saveCache("agree_privacy", "1");
                dismiss();
                if (popupPrivacyInterface != null) popupPrivacyInterface.agree();
            }
        });
    }

    public interface PopupPrivacyInterface {
        void agree();
    }

    private PopupPrivacyInterface popupPrivacyInterface;
}
