/*
 * Lets the user pick one authorization category for a new door-lock key, then opens the next setup
 * screen. openAct packs the device serial, key type and user into an AddKeyBean and sends it as a
 * Serializable extra. doBusiness unpacks it into the presenter, and both the list and the
 * next-step button read and change that shared bean. Tapping a row stores that row's bean as
 * authBean and redraws the list, which moves the check mark. The next-step button picks its target
 * from keyType and, for keyType "2", from the chosen category's type.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.usercategory;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockUserBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.bean.AddKeyBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.card.set.DoorLockSetKeyCardAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.keycode.expiry.DoorLockSetKeyCodeExpriyAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.keycode.input.DoorLockSetKeyCodeInputAct;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.bean.DoorLockKeyUserCategoryBean;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.ToolUtils;

public class DoorLockAddKeySelectUserCategoryAct extends MvpAct<IDoorLockAddKeySelectUserCategoryView, BaseModel, DoorLockAddKeySelectUserCategoryPresenter> implements IDoorLockAddKeySelectUserCategoryView{
    @BindView(R.id.tv_back_right) TextView tv_back_right;
    @BindView(R.id.rcy) RecyclerView rcy;
    private MCommAdapter mCommAdapter;

    /**
     * Returns without opening anything when deviceSn is empty by ToolUtils.isNull. keyType and
     * userBean are not checked here; doBusiness closes the screen if either is missing.
     */
    public static void openAct(Context context,String deviceSn, String keyType, DoorLockUserBean userBean){
        if (ToolUtils.isNull(deviceSn))return;
        AddKeyBean addKeyBean = new AddKeyBean();
        addKeyBean.deviceSn=deviceSn;
        addKeyBean.keyType=keyType;
        addKeyBean.userBean=userBean;

        Intent intent = new Intent(context,DoorLockAddKeySelectUserCategoryAct.class);
        // The extra key "addKeyBean" must match the one read back in doBusiness.
        intent.putExtra("addKeyBean",addKeyBean);
        context.startActivity(intent);
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.door_device_detail_tx17);
        // The right-hand title button acts as the next-step button; its click handler is set
        // further down.
        tv_back_right.setText(getString(R.string.next_step));

        mCommAdapter = new MCommAdapter<DoorLockKeyUserCategoryBean>(this, new MCommVH.MCommVHInterface<DoorLockKeyUserCategoryBean>() {
            @Override
            public void initViews(Context context, MCommVH mCommVH, View view) {}
            @Override
            public void bindData(Context context, MCommVH mCommVH, int i, final DoorLockKeyUserCategoryBean bean) {
                mCommVH.setText(R.id.name_tv,bean.name);
                mCommVH.setText(R.id.desc_tv,bean.desc);

                View cb_iv = mCommVH.getView(R.id.cb_iv);
                // Before any row is tapped, authBean is null and the equals call throws. The catch
                // turns that into an unchecked row, so a fresh list shows every row unchecked.
                try {
                    cb_iv.setSelected(presenter.addKeyBean.authBean.type.equals(bean.type));
                } catch (Exception e) {
                    cb_iv.setSelected(false);
                }

                mCommVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Replacing authBean and then redrawing the whole list rebinds every row.
                        // This moves the check mark from the old row to this one, and tapping the
                        // same row again keeps it checked.
                        presenter.addKeyBean.authBean =bean;
                        mCommVH.adapter.notifyDataSetChanged();
                    }
                });
            }
            @Override
            public int setLayout() {
                return R.layout.item_device_doorlock_addkey_usercategory_list;
            }
        });

        tv_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button does nothing until a category has been chosen.
                if (presenter.addKeyBean.authBean==null)return;

                // For keyType "2", a category of type "3" goes to the expiry screen and any other
                // category goes straight to code input. keyType "3" goes to the card screen, and
                // in each case the same AddKeyBean is passed on.
                if ("2".equals(presenter.addKeyBean.keyType)){
                    if ("3".equals(presenter.addKeyBean.authBean.type)) {
                        DoorLockSetKeyCodeExpriyAct.openAct(getMContext(),presenter.addKeyBean);
                    }else {
                        DoorLockSetKeyCodeInputAct.openAct(getMContext(),presenter.addKeyBean);
                    }
                }else if ("3".equals(presenter.addKeyBean.keyType)){
                    DoorLockSetKeyCardAct.openAct(getMContext(),presenter.addKeyBean);
                }else if ("1".equals(presenter.addKeyBean.keyType)){
                    
                }
            }
        });

        rcy.setLayoutManager(new LinearLayoutManager(this));
        rcy.setAdapter(mCommAdapter);
    }

    @Override
    public void doBusiness() {
        // Uses mCommAdapter, so it relies on viewInitialization having already built it.
        presenter.addKeyBean = (AddKeyBean) getIntent().getSerializableExtra("addKeyBean");
        // If the bean or any required field is missing, the screen closes without filling the
        // list.
        if(presenter.addKeyBean==null || ToolUtils.isNull(presenter.addKeyBean.deviceSn) || ToolUtils.isNull(presenter.addKeyBean.keyType) || presenter.addKeyBean.userBean==null ){
            finish();
            return;
        }
        // Fills the list with the fixed category set from bulidKeyCategory; nothing starts
        // selected because authBean is still unset.
        mCommAdapter.setData(DoorLockKeyUserCategoryBean.bulidKeyCategory());
    }

    @Override
    public DoorLockAddKeySelectUserCategoryPresenter initPresenter() {
        return new DoorLockAddKeySelectUserCategoryPresenter();
    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_doorlock_addkey_selectusercategory;
    }

    @Override
    public Context getMContext() {
        return this;
    }
}
