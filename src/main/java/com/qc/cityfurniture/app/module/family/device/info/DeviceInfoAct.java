/*
 * Shows a read-only list of name and value rows that the caller passes in. openAct turns the list
 * into a JSON string extra, and viewInitialization sets up a single-column RecyclerView whose
 * adapter writes each bean's name and value into one row. doBusiness then parses the extra back
 * and gives it to the adapter, so the adapter must already exist by the time doBusiness runs.
 */
package com.qc.cityfurniture.app.module.family.device.info;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.info.bean.DeviceInfoBean;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.MvpAct;

import java.util.List;

/**
 * 设备信息
 */
public class DeviceInfoAct extends MvpAct<IDeviceInfoView,IDeviceInfoModel, DeviceInfoPresenter> implements IDeviceInfoView{

    /**
     * The list travels as a fastjson string under the key "infos" rather than as a serializable
     * extra, and doBusiness reads the same key back into DeviceInfoBean objects.
     */
    public static void openAct(Context context, List<DeviceInfoBean> list){
        Intent intent = new Intent(context,DeviceInfoAct.class);
        intent.putExtra("infos", JSONObject.toJSONString(list));
        context.startActivity(intent);
    }


    @BindView(R.id.rcy)
    RecyclerView rcy;
    MCommAdapter mCommAdapter;

    @Override
    public DeviceInfoPresenter initPresenter() {
        return new DeviceInfoPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_info;
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.deviceinfo_act_tx1);
        rcy.setLayoutManager(new LinearLayoutManager(this));
        mCommAdapter = new MCommAdapter<DeviceInfoBean>(this, new MCommVH.MCommVHInterface<DeviceInfoBean>() {
            @Override
            public int setLayout() {
                return R.layout.item_device_info_list;
            }

            @Override
            public void initViews(Context context, MCommVH holder, View itemView) {

            }

            @Override
            public void bindData(Context context, MCommVH holder, int position, DeviceInfoBean bean) {
                holder.setText(R.id.name_tv,bean.name);
                holder.setText(R.id.value_tv,bean.value);
            }
        });
        rcy.setAdapter(mCommAdapter);
    }

    @Override
    public void doBusiness() {
        // A missing extra or an empty array yields null or an empty list, so the adapter gets no
        // data and the screen stays blank.
        List<DeviceInfoBean> beans = JSONObject.parseArray(getIntent().getStringExtra("infos"), DeviceInfoBean.class);
        if(beans!=null&&beans.size()>0){
            mCommAdapter.setData(beans);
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
}
