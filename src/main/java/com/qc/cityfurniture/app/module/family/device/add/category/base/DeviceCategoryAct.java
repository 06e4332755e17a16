/*
 * Shows device categories in a list on the left and their devices in a three-column grid.
 * doBusiness asks the presenter for the categories. getCategoryListResult then selects the first
 * category, which starts the device request, and getDevicesResult fills the grid. The presenter's
 * selected category is shared state. The category adapter reads it when binding rows to colour the
 * selected one. Tapping a device opens the add-device guide. Submitting search text opens a
 * separate search screen.
 */
package com.qc.cityfurniture.app.module.family.device.add.category.base;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.add.bean.AddSulBean;
import com.qc.cityfurniture.app.module.family.device.add.category.bean.DeviceCategoryBean;
import com.qc.cityfurniture.app.module.family.device.add.category.bean.DeviceListBean;
import com.qc.cityfurniture.app.module.family.device.add.category.list.DeviceCategoryListAct;
import com.qc.cityfurniture.app.module.family.device.add.guide.base.AddDeviceGuideAct;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.GlideUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import java.util.List;

/**
 * 设备分类列表界面，选择某个设备后进入添加设备引导流程
 */
public class DeviceCategoryAct extends MvpAct<IDeviceCategoryView, IDeviceCategoryModel, DeviceCategoryPresenter> implements IDeviceCategoryView {


  @BindView(R.id.category_rcv)
  RecyclerView category_rcv;

  @BindView(R.id.device_rcv)
  RecyclerView device_rcv;

  @BindView(R.id.search_et)
  EditText search_et;



  private MCommAdapter categoryAdapter;
  private MCommAdapter deviceAdapter;

  /**
   * getDevicesResult keeps only devices whose name contains this key. When it is null or empty, no
   * filtering happens.
   */
  public String searchKey;//查询关键字


  @Override
  public void baseInitialization() {
    setStatusBarComm(true);
  }

  @Override
  public void viewInitialization() {
    setBackPress();
    setMTitle(R.string.category_tx1);


    categoryAdapter = new MCommAdapter(this, new MCommVH.MCommVHInterface<DeviceCategoryBean>() {

      @Override
      public void bindData(Context context, MCommVH mCommVH, int i, DeviceCategoryBean bean) {
        TextView tv = (TextView) mCommVH.getView(R.id.categoryname_tv);
        tv.setText(bean.name);
        // The row turns gold when its type equals the selected category's type, and black
        // otherwise. The "All" entry has type "", so it is highlighted while it is selected.
        if (presenter.getSelectCategory()!= null&&presenter.getSelectCategory().type.equals(bean.getType()))
          tv.setTextColor(0xFFE0B03C);
        else
          tv.setTextColor(0xFF000000);
        mCommVH.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The presenter stores the selection before its request returns. notifyDataSetChanged
            // then re-binds every row, so the highlight moves at once, even if the device request
            // later fails.
            presenter.getDeviceListByCategory(bean);
            //刷新成选中状态
            mCommVH.adapter.notifyDataSetChanged();

          }
        });

      }

      @Override
      public void initViews(Context context, MCommVH vh, View view) {

      }

      @Override
      public int setLayout() {
        return R.layout.item_device_category_name_list;
      }
    });
    category_rcv.setLayoutManager(new LinearLayoutManager(this));
    category_rcv.setAdapter(categoryAdapter);

    deviceAdapter = new MCommAdapter(this, new MCommVH.MCommVHInterface<DeviceListBean>() {

      @Override
      public void bindData(Context context, MCommVH vh, int i, DeviceListBean bean) {
        GlideUtils.loadImageDeviceDefult(context,bean.img,(ImageView) vh.getView(R.id.deviceimg_iv));
        vh.setText(R.id.devicename_tv,bean.name);
        //若未选择主机，则在点击该设备时提示选主机
        vh.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Devices of type "0" can be added without a host. Any other type needs a cached
            // default host SN. For example, type "1" with no cached SN shows a toast and stops
            // before the guide opens.
            if (!bean.getType().equals("0")&&ToolUtils.isNull(FCacheUtils.getDefaultHostDeviceSN(getMContext()))) {
              T.showShort(getMContext(), getString(R.string.category_tx2));
              return;
            }
            // A new AddSulBean is built on each tap, so nothing from an earlier add flow carries
            // into this one.
            AddSulBean addSulBean =new AddSulBean();
            addSulBean.setAimDevice(bean);
            AddDeviceGuideAct.openAct(context,addSulBean);
          }
        });
      }

      @Override
      public void initViews(Context context, MCommVH vh, View view) {

      }

      @Override
      public int setLayout() {
        return R.layout.item_device_category_device_list;
      }
    });
    device_rcv.setLayoutManager(new GridLayoutManager(this,3));
    device_rcv.setAdapter(deviceAdapter);

    search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String search = search_et.getText().toString();
        // Submitting empty text only hides the keyboard. Returning true consumes the editor action
        // in both branches.
        if(ToolUtils.isNull(search)){
          ToolUtils.hideSoftInput(DeviceCategoryAct.this);
        }else{
          DeviceCategoryListAct.openAct(getMContext(),search);
        }
        return true;
      }
    });

  }

  @Override
  public void doWakeUpBusiness() {

  }

  @Override
  public void doBusiness() {
    // This starts the whole chain: the categories load first, then the first category's devices.
    presenter.getCategotyList();
  }

  @Override
  public void doReleaseSomething() {

  }

  @Override
  public int setR_Layout() {
    return R.layout.act_device_category;
  }

  @Override
  public DeviceCategoryPresenter initPresenter() {
    return new DeviceCategoryPresenter();
  }

  @Override
  public Context getMContext() {
    return this;
  }

  @Override
  public void getCategoryListResult(List<DeviceCategoryBean> list) {
    // A null list means the request failed, and an empty list leaves the category list as it was.
    // In both cases no device request is made.
    if (list!=null&&list.size()>0){
      // The selection is set before setData, so the first bind already highlights the first row.
      // That row is the "All" entry the presenter puts at index 0.
      presenter.getDeviceListByCategory(list.get(0));//默认选中第一个，并且同步获取设备
      categoryAdapter.setData(list);//设置数据
    }
  }

  @Override
  public void getDevicesResult(List<DeviceListBean> list){
    if (list!=null){
      //根据查询关键字过滤
      if (!ToolUtils.isNull(searchKey)) {
        // The list is filtered in place. Decrementing i after a removal re-checks the element that
        // shifted into slot i. For example, with [A, B] and neither matching: at i=0 A is removed
        // and i becomes -1, then the loop brings i back to 0 and B is checked. contains is
        // case-sensitive.
        for (int i = 0; i < list.size(); i++) {
          if (!list.get(i).name.contains(searchKey)) {
            list.remove(i);
            i--;
          }
        }
      }

      deviceAdapter.setData(list);//设置数据
    }
  }

}
