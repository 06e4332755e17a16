/*
 * Shows a bottom-anchored popup that verifies the signed-in user by an SMS code sent to the phone
 * number cached for them. showAtLocation reads that number, shows it masked and registers a
 * 60-second countdown on the get-code label. The countdown's callback calls getCode, which asks
 * the server to send a code. Typing a code enables confirm, and doVerify checks the code with the
 * server. On success it clears the countdown cache, reports true to the listener and dismisses.
 * Dismissing always releases the countdown, so each showing starts with a fresh one.
 */
package com.qc.cityfurniture.app.module.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.bean.FUserInfoBean;
import com.qc.cityfurniture.app.module.other.pswverify.PasswordVerifyAct;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.util.CountDownMsgUtils;
import framework.mvp1.base.util.ResourceUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

public class PopupPhoneVerifyView extends PopupBaseView {

    public PopupPhoneVerifyView(Context context) {
        super(context);
    }


    @Override
    public int getLayoutID() {
        return R.layout.popup_phone_verify_view;
    }

    @Override
    public void bulidPopupWindow() {
        // Leaves a 15 dp margin on each side of the screen; for example, on a 1080 px wide screen
        // where dp2px returns 45, the popup is 1080 - 90 = 990 px wide.
        popupWidth = ResourceUtils.getScreenWidth(context) - ResourceUtils.dp2px(context, 15) * 2;
        popupWindow = new PopupWindow(popView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    TextView phone_tv, getCode_tv, cancle_tv, comfirm_tv;
    EditText code_et;
    FUserInfoBean userInfoBean;
    /**
     * Created anew on each showAtLocation and set back to null on dismiss, which is why every use
     * checks it for null first.
     */
    CountDownMsgUtils countDownMsgUtils;
    IPopupPhoneVerifyInterface verifyInterface;
    View pswverify_ll;

    @Override
    public void initPopupView() {
        phone_tv = popView.findViewById(R.id.phone_tv);
        getCode_tv = popView.findViewById(R.id.getCode_tv);
        cancle_tv = popView.findViewById(R.id.cancle_tv);
        comfirm_tv = popView.findViewById(R.id.comfirm_tv);
        pswverify_ll = popView.findViewById(R.id.pswverify_ll);

        code_et = popView.findViewById(R.id.code_et);
        // Confirm starts disabled, and the watcher below keeps it in step with the input: at least
        // one character enables it, and clearing the field disables it again.
        comfirm_tv.setEnabled(false);

        code_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                comfirm_tv.setEnabled(editable.toString().length() > 0);
            }
        });
        comfirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doVerify();
            }
        });
        cancle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        pswverify_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to password verification instead; the dismiss that follows also
                // releases the countdown through onPopupDismiss.
                PasswordVerifyAct.openAct(context);
                dismiss();
            }
        });

    }


    /**
     * Reads the cached user info again because this runs from the countdown callback, not only
     * right after showAtLocation; without a phone number it returns silently and sends nothing.
     */
    public void getCode() {
        userInfoBean = FCacheUtils.getUserInfo(context);
        if (userInfoBean == null || ToolUtils.isNull(userInfoBean.phone)) return;

        BasePresent.doStaticCommRequest(context, new REQ_Factory.POST_SEND_LOGINCODE_REQ(userInfoBean.phone), true, true, new BasePresent.DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) throws Exception {
                T.showShort(context, data.msg);
                // The countdown is told about success only after the server accepts the send
                // request, and only while one is still registered.
                if (countDownMsgUtils != null) {
                    countDownMsgUtils.requestSuccess();
                }
            }

            @Override
            public BaseResponse doMap(BaseResponse data) {
                return data;
            }

            @Override
            public void doStart() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Sends whatever is in the input as-is; the confirm button that calls this is enabled only
     * when the text is non-empty.
     */
    public void doVerify() {
        String code = code_et.getText().toString();
        BasePresent.doStaticCommRequest(context, new REQ_Factory.POST_CHECK_USER_SMSCODE_REQ(code), true, true, new BasePresent.DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) throws Exception {
                // The countdown cache is cleared only after a successful check, so a failed
                // attempt leaves the running countdown in place.
                if (countDownMsgUtils != null) {
                    countDownMsgUtils.clearTimeCache();
                }
                if (verifyInterface != null) {
                    verifyInterface.verifyResult(true);
                }
                dismiss();
            }

            @Override
            public BaseResponse doMap(BaseResponse data) {
                return data;
            }

            @Override
            public void doStart() {

            }

            // Failures are ignored here: the listener is not called and the popup stays open, so
            // the user can correct the code and confirm again.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Replaces any earlier listener, even with null. If no user info or phone number is cached,
     * the popup is not shown at all.
     */
    public void showAtLocation(View parent, IPopupPhoneVerifyInterface verifyInterface) {
        this.verifyInterface = verifyInterface;
        userInfoBean = FCacheUtils.getUserInfo(context);
        if (userInfoBean == null || ToolUtils.isNull(userInfoBean.phone)) return;
        phone_tv.setText(ToolUtils.phoneCover(userInfoBean.phone));
        // Releases any countdown left from an earlier showing before registering a new one, so two
        // countdowns never drive the same label.
        if (countDownMsgUtils != null) {
            countDownMsgUtils.doRelease();
            countDownMsgUtils = null;
        }
        // The countdown is keyed by the send-code request name with a 60 limit and drives
        // getCode_tv; its allowToRequestCode callback is the only route from the label to getCode.
        countDownMsgUtils = CountDownMsgUtils.registerCountDownAction(context, "POST_SEND_LOGINCODE_REQ", 60, getCode_tv, new CountDownMsgUtils.ICountDownPostCode() {
            @Override
            public void allowToRequestCode() {
                getCode();
            }
        });
        super.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onPopupDismiss() {
        // Releasing here and nulling the field stops the countdown from outliving the popup and
        // makes later null checks skip it.
        super.onPopupDismiss();
        if (countDownMsgUtils != null) {
            countDownMsgUtils.doRelease();
            countDownMsgUtils = null;
        }
    }

    public interface IPopupPhoneVerifyInterface {
        void verifyResult(boolean isSuccess);
    }

    public void setVerifyInterface(IPopupPhoneVerifyInterface verifyInterface) {
        this.verifyInterface = verifyInterface;
    }
}
