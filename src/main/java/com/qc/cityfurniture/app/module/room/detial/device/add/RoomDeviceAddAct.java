/*
 * Lets the user pick devices, grouped by room, and assign them to the room whose id was passed in.
 * openAct passes the room id and name as extras. doBusiness copies them into the presenter and
 * asks it to load data, and getDataResult fills the outer list of room rows. Each row holds a
 * three-column grid of its devices. Both the row and each device tile toggle entries in the
 * presenter's selectDevice map, which is the only selection state. The confirm button sends that
 * map through presenter.editDevice, and a successful editResult closes the screen.
 */
package com.qc.cityfurniture.app.module.room.detial.device.add;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.base.bean.FamilyHPBean;
import com.qc.cityfurniture.app.module.room.detial.device.bean.RoomDeviceListBean;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.GlideUtils;
import framework.mvp1.base.util.ResourceUtils;
import framework.mvp1.base.util.ToolUtils;

public class RoomDeviceAddAct extends MvpAct<IRoomDeviceAddView,BaseModel, RoomDeviceAddPresenter>
        implements IRoomDeviceAddView{


    @BindView(R.id.rvy)
    RecyclerView rvy;
    @BindView(R.id.tv_back_right)
    TextView tv_back_right;
    /**
     * Outer adapter over room rows; its refresh redraws both room and tile selection marks,
     * because every bind reads them from presenter.selectDevice.
     */
    private MCommAdapter mCommAdapter;

    /**
     * The room id and name travel as the "roomid" and "roomname" extras, which doBusiness reads
     * back.
     */
    public static void openAct(Context context,String roomid,String roomname){
        Intent intent = new Intent(context,RoomDeviceAddAct.class);
        intent.putExtra("roomid",roomid);
        intent.putExtra("roomname",roomname);
        context.startActivity(intent);
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_roomdevice_add;
    }

    @Override
    public RoomDeviceAddPresenter initPresenter() {
        return new RoomDeviceAddPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        tv_back_right.setText(getString(R.string.comfirm_step));
        // Confirm only hands off to the presenter; with an empty selection editDevice returns
        // without a request, so nothing visible happens.
        tv_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               presenter.editDevice();
            }
        });
        rvy.setLayoutManager(new LinearLayoutManager(RoomDeviceAddAct.this));
        mCommAdapter = new MCommAdapter<RoomDeviceListBean.RoomDeviceItem>(RoomDeviceAddAct.this, new MCommVH.MCommVHInterface<RoomDeviceListBean.RoomDeviceItem>() {
            @Override
            public int setLayout() {
                return R.layout.item_room_device_list;
            }

            @Override
            public void initViews(Context context, MCommVH mCommVH, View view) {

            }

            @Override
            public void bindData(Context context, MCommVH mCommVH, int position, final RoomDeviceListBean.RoomDeviceItem object) {
                mCommVH.setText(R.id.roomname_tv,object.getName());
                final View ri_ll = mCommVH.getView(R.id.ri_ll);
                // the room row is selected only when all its devices are selected
                boolean isSelected = true;
                // With an empty device_data the loop never runs, so such a row is shown as
                // selected.
                for (FamilyHPBean.UserDeviceDataBean bean:object.device_data){
                    if(!presenter.selectDevice.containsKey(bean.user_device_id)){
                        isSelected = false;
                        break;
                    }
                }
                ri_ll.setSelected(isSelected);
                ri_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a fully selected row removes all its devices; otherwise all of
                        // them are added under their user_device_id, and an id already present is
                        // just overwritten.
                        if(ri_ll.isSelected()){
                            for (FamilyHPBean.UserDeviceDataBean bean:object.device_data){
                                presenter.selectDevice.remove(bean.user_device_id);
                            }
                        }else {
                            for (FamilyHPBean.UserDeviceDataBean bean:object.device_data){
                                presenter.selectDevice.put(bean.user_device_id,bean);
                            }
                        }
                        // Rebinding recomputes each row's and tile's state from the map, rather
                        // than flipping views here.
                        mCommVH.adapter.notifyDataSetChanged();
                    }
                });
                RecyclerView rcy = (RecyclerView)mCommVH.getView(R.id.rcy);
                // Recycled row views keep their layout manager and decoration, so these checks
                // stop a second one being added on each bind, which would stack the spacing.
                if(rcy.getLayoutManager() == null){
                    rcy.setLayoutManager(new GridLayoutManager(context,3));
                }
                if(rcy.getItemDecorationCount() == 0){
                    rcy.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(@androidx.annotation.NonNull Rect outRect, @androidx.annotation.NonNull View view, @androidx.annotation.NonNull RecyclerView parent, @androidx.annotation.NonNull RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            // Column from adapter position: position 4 gives 4 % 3 = 1, the middle
                            // column, which gets 4dp on both sides. Column 0 gets only a right
                            // inset, column 2 only a left one, and every tile gets 8dp below.
                            int pos = parent.getChildAdapterPosition(view)%3;
                            if(pos == 0){
                                outRect.right = ResourceUtils.dip2px2(getMContext(),4);
                            }else if(pos == 1){
                                outRect.left = ResourceUtils.dip2px2(getMContext(),4);
                                outRect.right = ResourceUtils.dip2px2(getMContext(),4);
                            }else {
                                outRect.left = ResourceUtils.dip2px2(getMContext(),4);
                            }
                            outRect.bottom = ResourceUtils.dip2px2(getMContext(),8);
                        }
                    });
                }
                // A fresh child adapter is built on every bind of the row, replacing the one left
                // from the view's earlier use.
                MCommAdapter childAdapter = new MCommAdapter<FamilyHPBean.UserDeviceDataBean>(context, new MCommVH.MCommVHInterface<FamilyHPBean.UserDeviceDataBean>() {
                    @Override
                    public int setLayout() {
                        return R.layout.item_room_device_item;
                    }

                    @Override
                    public void initViews(Context context, MCommVH mCommVH, View view) {

                    }

                    @Override
                    public void bindData(Context context, MCommVH mCommVH, int position, final FamilyHPBean.UserDeviceDataBean dataBean) {
                        mCommVH.setText(R.id.name_tv,dataBean.device_name);
                        GlideUtils.loadImageDeviceDefult(context,dataBean.device_img,(ImageView)mCommVH.getView(R.id.img_iv));
                        final ImageView switch_iv = (ImageView) mCommVH.getView(R.id.switch_iv);
                        // The tile mark comes from the map, not from the view, so recycled tiles
                        // show the current selection.
                        switch_iv.setSelected(presenter.selectDevice.containsKey(dataBean.user_device_id));
                        mCommVH.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                  if(presenter.selectDevice.containsKey(dataBean.user_device_id)){
                                      presenter.selectDevice.remove(dataBean.user_device_id);
                                  }else {
                                      presenter.selectDevice.put(dataBean.user_device_id,dataBean);
                                  }
                                  // The outer adapter is refreshed, not this child one, so the
                                  // room row rebinds too and its all-selected mark follows the
                                  // tile change.
                                  mCommAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
                rcy.setAdapter(childAdapter);
                childAdapter.setData(object.device_data);

            }
        });

        rvy.setAdapter(mCommAdapter);
    }

    @Override
    public void doBusiness() {
        // If ToolUtils.isNull reports no room id, the screen closes before any request, since both
        // loading and editing send this id.
        presenter.roomid = getIntent().getStringExtra("roomid");
        if(ToolUtils.isNull(presenter.roomid)){
            finish();
            return;
        }
        presenter.roomname = getIntent().getStringExtra("roomname");
        // The named title is used only when a room name was passed; otherwise a generic string is
        // shown.
        setMTitle(ToolUtils.isNull(presenter.roomname)?getString(R.string.room_detail_tx2_1):
                getString(R.string.room_detail_tx2,presenter.roomname));

        presenter.getData();
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public void getDataResult(RoomDeviceListBean roomDeviceListBean) {
        if(roomDeviceListBean!=null){
            presenter.roomDeviceListBean = roomDeviceListBean;
            mCommAdapter.setData(roomDeviceListBean.otherRoom_device_data);
        }
    }

    @Override
    public Context getMContext() {
        return RoomDeviceAddAct.this;
    }

    @Override
    public void editResult(boolean isSuccess) {
        if(isSuccess){
            finish();
        }
    }
}
