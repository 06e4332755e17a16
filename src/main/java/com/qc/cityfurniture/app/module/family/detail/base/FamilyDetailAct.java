/*
 * Shows one family's details from an FFamilyListBean passed in the launching Intent, and lets the
 * user rename the family, open its member or device list, or pick a new location.
 * viewInitialization reads the bean and stores it on the presenter as the one shared copy that the
 * click handlers and onActivityResult read and update, then fills the text views and wires the
 * clicks. Renaming and relocating run only when AuthUtils.checkAuth passes for the bean's is_main
 * and auth_type. The picked location returns through onActivityResult, which writes it into the
 * shared bean.
 */
package com.qc.cityfurniture.app.module.family.detail.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.bean.FFamilyListBean;
import com.qc.cityfurniture.app.module.dialog.util.DialogUtil;
import com.qc.cityfurniture.app.module.family.detail.seat.FamilySeatSelectAct;
import com.qc.cityfurniture.app.module.family.device.list.base.DeviceListAct;
import com.qc.cityfurniture.app.module.family.member.list.MemberListAct;
import com.qc.cityfurniture.app.module.scene.create.seat.address.bean.PoiBean;
import com.qc.cityfurniture.app.utils.AuthUtils;

import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.ToolUtils;

public class FamilyDetailAct extends MvpAct<IFamilyDetailView, IFamilyDetailModel, FamilyDetailPresenter> implements IFamilyDetailView {

    /**
     * Stores the bean under the "familyBean" key, which viewInitialization reads back with
     * getSerializableExtra, so the bean travels in serialized form.
     */
    public static void openFamilyDetail(Context mContext, FFamilyListBean itemBean) {
        Intent intent = new Intent(mContext, FamilyDetailAct.class);
        intent.putExtra("familyBean", itemBean);
        mContext.startActivity(intent);
    }

    /**
     * Built once in viewInitialization; its own success callback dismisses it through this field.
     */
    private Dialog reNameDialog;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_family_num)
    TextView txt_family_num;
    @BindView(R.id.txt_device_num)
    TextView txt_device_num;
    @BindView(R.id.address_tv)
    TextView address_tv;
    @BindView(R.id.familyname_rl)
    View familyname_rl;
    @BindView(R.id.familymember_rl)
    View familymember_rl;
    @BindView(R.id.familydevice_rl)
    View familydevice_rl;
    @BindView(R.id.seat_rl)
    View seat_rl;

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        // Without a bean there is nothing to show, so the activity finishes and returns before any
        // view, dialog or listener is set up.
        FFamilyListBean itemBean = (FFamilyListBean) getIntent().getSerializableExtra("familyBean");
        if (itemBean == null) {
            finish();
            return;
        }
        // Every later handler reads this same object, so the lat and lng written in
        // onActivityResult are what the next seat click sends.
        presenter.fFamilyListBean = itemBean;
        setBackPress();
        setMTitle(itemBean.name);
        txt_name.setText(itemBean.name);
        // The counts are formatted into string resources, so the layout of the text comes from the
        // resource, not from this code.
        txt_family_num.setText(getString(R.string.family_detail_tx5, itemBean.member_num));
        txt_device_num.setText(getString(R.string.family_detail_tx6, itemBean.device_num));
        address_tv.setText(itemBean.getAddress());
        // The dialog gets the family_id and the current name; when its request succeeds, the title
        // and name text take the new value and the dialog closes.
        reNameDialog = DialogUtil.reFamilyName(getMContext(), new DialogUtil.BaseDialogClick() {
            @Override
            public void cancle(Dialog dialog) {

            }

            @Override
            public void comfirm(Dialog dialog, int type, String value) {

            }

            @Override
            public void requestSuccess(Dialog dialog, String value) {
                setMTitle(value);
                txt_name.setText(value);
                reNameDialog.dismiss();
            }
        }, itemBean.family_id, itemBean.name);
        familyname_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rename dialog opens only when the permission check for code 22 passes with
                // this family's is_main and auth_type.
                if (AuthUtils.checkAuth(getMContext(), 22, presenter.fFamilyListBean.is_main, presenter.fFamilyListBean.auth_type, true)) {
                    reNameDialog.show();
                }
            }
        });
        familymember_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // itemBean is the same object the presenter holds, so any location change made
                // earlier on this screen is included.
                MemberListAct.openAct(getMContext(), itemBean);
            }
        });
        familydevice_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceListAct.openAct(getMContext(), itemBean, null);
            }
        });
        seat_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns without opening the picker when the check for code 25 fails.
                if (!AuthUtils.checkAuth(getMContext(), 25, presenter.fFamilyListBean.is_main, presenter.fFamilyListBean.auth_type, true)) {
                    return;
                }
                // lat and lng are stored as strings and converted to doubles here; the picker's
                // result comes back through onActivityResult.
                FamilySeatSelectAct.openActForResult(FamilyDetailAct.this, presenter.fFamilyListBean.family_id, ToolUtils.String2Double(presenter.fFamilyListBean.lat), ToolUtils.String2Double(presenter.fFamilyListBean.lng));

            }
        });
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the result data is read only when the code
        // is RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // result of FamilySeatSelectAct
            case 8990:
                PoiBean poiBean = (PoiBean) data.getSerializableExtra("selectPoi");
                if (poiBean != null) {
                    // Writing the coordinates back as strings keeps the form String2Double reads,
                    // so the next seat click starts the picker at the chosen point.
                    presenter.fFamilyListBean.lat = poiBean.lat + "";
                    presenter.fFamilyListBean.lng = poiBean.lng + "";
                    presenter.fFamilyListBean.address = poiBean.name;
                    // Only the address text is refreshed on screen; the title and counts don't
                    // depend on location.
                    address_tv.setText(presenter.fFamilyListBean.address);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_family_detail;
    }

    @Override
    public FamilyDetailPresenter initPresenter() {
        return new FamilyDetailPresenter();
    }

    @Override
    public Context getMContext() {
        return this;
    }
}
