/*
 * Screen that collects a phone number and asks the presenter to add that person to the family
 * passed in through openAct. The family bean arrives as a Serializable intent extra under
 * "familyBean" and is copied into the presenter in doBusiness; the screen closes if that extra is
 * absent. Typing controls the next button: it is enabled, and the check mark shown, only while the
 * trimmed text passes ToolUtils.isMobileNO. A tap sends the trimmed text to the presenter, which
 * reports back through addResult.
 */
package com.qc.cityfurniture.app.module.family.member.add.phone;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.bean.FFamilyListBean;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.ToolUtils;

public class AddMemberByPhoneAct extends MvpAct<IAddMemberByPhoneView, BaseModel, AddMemberByPhonePresenter> implements IAddMemberByPhoneView {
    /**
     * The key "familyBean" must match the one read back in doBusiness.
     */
    public static void openAct(Context context, FFamilyListBean familyBean) {
        Intent intent = new Intent(context, AddMemberByPhoneAct.class);
        intent.putExtra("familyBean", familyBean);
        context.startActivity(intent);
    }

    @BindView(R.id.ed_input)
    EditText ed_input;
    @BindView(R.id.img_check)
    View img_check;
    @BindView(R.id.next_tv)
    View next_tv;

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.add_family_member_tx0);
        ed_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The text is trimmed so leading or trailing spaces don't fail the check, and the
                // button state and check mark are switched together so they always agree.
                if (ToolUtils.isMobileNO(s.toString().trim())) {
                    next_tv.setEnabled(true);
                    img_check.setVisibility(View.VISIBLE);
                } else {
                    next_tv.setEnabled(false);
                    img_check.setVisibility(View.GONE);
                }
            }
        });

        next_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.addMemberByPhone(ed_input.getText().toString().trim());
            }
        });
    }

    @Override
    public void doBusiness() {
        // Without a family the presenter has no family_id to send, so the screen closes instead of
        // showing a form that cannot submit.
        presenter.familyListBean = (FFamilyListBean) getIntent().getSerializableExtra("familyBean");
        if (presenter.familyListBean == null) {
            finish();
        }
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public AddMemberByPhonePresenter initPresenter() {
        return new AddMemberByPhonePresenter();
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_family_addmember_byphone;
    }

    @Override
    public void addResult(boolean success) {
        if (success) {
            finish();
        }
    }
}
