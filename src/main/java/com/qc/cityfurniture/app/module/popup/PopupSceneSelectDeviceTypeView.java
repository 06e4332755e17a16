/*
 * Shows a popup with two four-column grids, one of rooms and one of device types, filled from a
 * single request, and lets the user pick several of each before committing. Each grid keeps its
 * selection in a map keyed by room id or type, where the key "-1" is a synthetic "全部" entry placed
 * at index 0 that means no filter. An item click edits the map and redraws the whole adapter, and
 * bindData reads the map to mark items selected. The next button joins the selected keys into
 * comma-separated strings and hands them to the OnPopupInterface callback; a grid left on "全部"
 * gives an empty string.
 */
package com.qc.cityfurniture.app.module.popup;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.scene.create.device.bean.DeviceTypeBean;
import com.qc.cityfurniture.app.module.scene.create.device.bean.RoomTypeBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.util.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择场景或者设备绑定的房间和设备
 */
public class PopupSceneSelectDeviceTypeView extends PopupBaseView {
    RecyclerView room_rvy;
    RecyclerView deviceType_rvy;
    TextView next_tv;
    /**
     * Receives the joined room ids and device types when next is clicked; if it is null, the click
     * does nothing.
     */
    private OnPopupInterface onPopupInterface;
    private MCommAdapter roomAdapter;
    private MCommAdapter deviceTypeAdapter;

    /**
     * Selected rooms keyed by room_id. After data loads it is never empty: it holds either only
     * the "-1" entry or one or more real rooms, never both. Before loading it is empty.
     */
    private Map<String, RoomTypeBean> roomMap = new HashMap<>();
    /**
     * Same rules as roomMap, keyed by device type instead of room id.
     */
    private Map<String, DeviceTypeBean> deviceTypeMap = new HashMap<>();

    public PopupSceneSelectDeviceTypeView(Context context, OnPopupInterface onPopupInterface) {
        super(context);
        this.onPopupInterface = onPopupInterface;
    }

    @Override
    public int getLayoutID() {
        return R.layout.popup_select_scene_devicetype;
    }

    @Override
    public void initPopupView() {
        next_tv = popView.findViewById(R.id.next_tv);
        room_rvy = popView.findViewById(R.id.room_rvy);
        // Four columns; the item decorations below assume this count when they take the position
        // modulo 4.
        room_rvy.setLayoutManager(new GridLayoutManager(context, 4));
        deviceType_rvy = popView.findViewById(R.id.deviceType_rvy);
        deviceType_rvy.setLayoutManager(new GridLayoutManager(context, 4));
        roomAdapter = new MCommAdapter<>(context, new MCommVH.MCommVHInterface<RoomTypeBean>() {
            @Override
            public void initViews(Context context, MCommVH vh, View view) {

            }

            @Override
            public int setLayout() {
                return R.layout.item_scene_room_or_devicetype_list;
            }

            @Override
            public void bindData(Context context, MCommVH vh, int position, RoomTypeBean bean) {
                vh.setText(R.id.name_tv,bean.getName());
                // The selected state comes only from roomMap, so every rebind shows the result of
                // the latest clicks.
                vh.setViewSelect(R.id.name_tv,roomMap.containsKey(bean.getRoom_id()));
                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //判断是否包含"全部"
                        if("-1".equals(bean.getRoom_id())){//点击了"全部"
                            // Choosing "全部" resets the map to just "-1". Choosing any other room
                            // removes "-1" before adding that room, so "全部" and real rooms are
                            // never selected together.
                            roomMap.clear();
                            //只显示操作的房间
                            roomMap.put(bean.getRoom_id(),bean);
                        }else{//点击其他类型的房间
                            //如果包含 则删除,反之添加
                            if(roomMap.containsKey(bean.getRoom_id())){
                                // Deselecting the last real room would leave nothing selected, so
                                // item 0 of the adapter list is put back; doMap placed the "全部"
                                // bean there. Example: with only room 7 selected, clicking 7
                                // empties the map, and it becomes {"-1"}.
                                roomMap.remove(bean.getRoom_id());
                                //判断是否为空
                                if(roomMap.size() ==0){
                                    //恢复到全部的状态
                                    roomMap.put(((RoomTypeBean) roomAdapter.getBeanList().get(0)).getRoom_id(),(RoomTypeBean) roomAdapter.getBeanList().get(0));
                                }
                            }else{
                                //移除全部
                                roomMap.remove("-1");
                                //不是全部就添加
                                roomMap.put(bean.getRoom_id(),bean);
                            }
                        }
                        // The whole list is refreshed, not just this cell, because one click can
                        // change other cells too, such as the "全部" cell.
                        vh.adapter.notifyDataSetChanged();
                    }
                });
            }
        });
        room_rvy.setAdapter(roomAdapter);
        room_rvy.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                //获取每个item所对应的position
                int position = parent.getChildAdapterPosition(view) % 4;
                // The column comes from adapter position modulo 4. The outer columns get 0 on
                // their outside edge and 2dp inside, and the middle columns get 2dp on both sides,
                // so neighbouring cells end up 4dp apart. Example: position 6 gives column 2, a
                // middle column. A child with no adapter position yields -1 % 4 = -1, which falls
                // to the last-column branch.
                if (position == 0) {
                    outRect.left = 0;
                    outRect.right = ResourceUtils.dip2px2(context, 2);
                } else if (position == 1 || position == 2) {
                    outRect.left = ResourceUtils.dip2px2(context, 2);
                    outRect.right = ResourceUtils.dip2px2(context, 2);
                } else {
                    outRect.left = ResourceUtils.dip2px2(context, 2);
                    outRect.right = 0;
                }
                // Every cell also gets 4dp below it, which forms the gap between rows.
                outRect.bottom = ResourceUtils.dip2px2(context, 4);
            }
        });

        deviceTypeAdapter = new MCommAdapter<>(context, new MCommVH.MCommVHInterface<DeviceTypeBean>() {
            @Override
            public void initViews(Context context, MCommVH vh, View view) {

            }

            @Override
            public int setLayout() {
                return R.layout.item_scene_room_or_devicetype_list;
            }

            @Override
            public void bindData(Context context, MCommVH vh, int position, DeviceTypeBean bean) {
                vh.setText(R.id.name_tv,bean.getName());
                // The selected state is read from deviceTypeMap, keyed by type.
                vh.setViewSelect(R.id.name_tv,deviceTypeMap.containsKey(bean.getType()));
                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //判断是否包含"全部"
                        if("-1".equals(bean.getType())){//点击了"全部"
                            // Same rules as the room grid: "全部" clears every other type, and
                            // picking a real type removes "-1".
                            deviceTypeMap.clear();
                            //只显示操作的设备类型
                            deviceTypeMap.put(bean.getType(),bean);
                        }else{//点击其他设备类型
                            //如果包含 则删除,反之添加
                            if(deviceTypeMap.containsKey(bean.getType())){
                                // If removing this type empties the map, item 0, the "全部" bean, is
                                // restored.
                                deviceTypeMap.remove(bean.getType());
                                //判断是否为空
                                if(deviceTypeMap.size() ==0){
                                    //恢复到全部的状态
                                    deviceTypeMap.put(((DeviceTypeBean) deviceTypeAdapter.getBeanList().get(0)).getType(),(DeviceTypeBean) deviceTypeAdapter.getBeanList().get(0));
                                }
                            }else{
                                //移除全部
                                deviceTypeMap.remove("-1");
                                //不是全部就添加
                                deviceTypeMap.put(bean.getType(),bean);
                            }
                        }
                        // A full refresh, so the "全部" cell updates as well.
                        vh.adapter.notifyDataSetChanged();
                    }
                });
            }
        });
        deviceType_rvy.setAdapter(deviceTypeAdapter);
        deviceType_rvy.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                //获取每个item所对应的position
                int position = parent.getChildAdapterPosition(view) % 4;
                // Same 4dp column and row spacing as the room grid.
                if (position == 0) {
                    outRect.left = 0;
                    outRect.right = ResourceUtils.dip2px2(context, 2);
                } else if (position == 1 || position == 2) {
                    outRect.left = ResourceUtils.dip2px2(context, 2);
                    outRect.right = ResourceUtils.dip2px2(context, 2);
                } else {
                    outRect.left = ResourceUtils.dip2px2(context, 2);
                    outRect.right = 0;
                }
                outRect.bottom = ResourceUtils.dip2px2(context, 4);
            }
        });

        //下一步
        next_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener, nothing is built or sent.
                if (onPopupInterface != null) {
                    //获取选择的room_id
                    String room_ids = "";
                    // When only "-1" is selected there is no room filter, and room_ids stays
                    // empty. Otherwise each key is appended with a trailing comma and the last
                    // comma is cut: rooms 3 and 5 give "3,5," and then "3,5". The order is the
                    // HashMap's iteration order, not the grid order.
                    if(!(roomMap.size() == 1 && roomMap.containsKey("-1"))){
                        for (Map.Entry<String, RoomTypeBean> entry : roomMap.entrySet()) {
                            room_ids = room_ids + entry.getValue().getRoom_id() + ",";
                        }
                        // If the map is still empty because data never loaded, room_ids has length
                        // 0 and substring(0, -1) throws. The exception is swallowed, so an empty
                        // string is sent.
                        try {
                            room_ids = room_ids.substring(0, room_ids.length() - 1);
                        } catch (Exception e) {
                        }
                    }
                    //获取选择的type
                    String device_types = "";
                    // Built the same way as room_ids, from deviceTypeMap.
                    if(!(deviceTypeMap.size() == 1 && deviceTypeMap.containsKey("-1"))){
                        for (Map.Entry<String, DeviceTypeBean> entry : deviceTypeMap.entrySet()) {
                            device_types = device_types + entry.getValue().getType() + ",";
                        }
                        try {
                            device_types = device_types.substring(0, device_types.length() - 1);
                        } catch (Exception e) {
                        }
                    }
                    // Either string may be empty, which means all rooms or all types.
                    onPopupInterface.onCommit(room_ids,device_types);
                }
            }
        });
        //加载数据
        BasePresent.doStaticCommRequest(context, new REQ_Factory.GET_SCENE_DEVICE_ROOM_OR_DEVICETYPE_REQ(), false, false, new BasePresent.DoCommRequestInterface<BaseResponse, List>() {
            @Override
            public List doMap(BaseResponse response) {
                // response.datas is parsed as one JSON object whose room_data and type_data fields
                // hold the two arrays.
                JSONObject jsonObject = JSONObject.parseObject(response.datas);
                // Index 0 holds rooms and index 1 holds device types; onSuccess depends on this
                // order.
                List resultList = new ArrayList();//0房间1类型
                //房间
                List<RoomTypeBean> rooms = RoomTypeBean.fromJSONListAuto(jsonObject.getString("room_data"), RoomTypeBean.class);
                //类型
                List<DeviceTypeBean> types = DeviceTypeBean.fromJSONListAuto(jsonObject.getString("type_data"), DeviceTypeBean.class);
                //添加全部,默认选中
                RoomTypeBean roomTypeBean = new RoomTypeBean();
                roomTypeBean.setRoom_id("-1");
                roomTypeBean.setName("全部");
                // The synthetic "全部" room goes at index 0, which the click handler later reads
                // back with get(0).
                rooms.add(0,roomTypeBean);
                resultList.add(rooms);
                // Resetting the map to only "-1" makes "全部" the default selection whenever data
                // arrives.
                roomMap.clear();
                roomMap.put(roomTypeBean.getRoom_id(),roomTypeBean);
                //添加全部的DeviceTypeBean
                DeviceTypeBean deviceTypeBean = new DeviceTypeBean();
                deviceTypeBean.setType("-1");
                deviceTypeBean.setName("全部");
                // The "全部" type is inserted at index 0 and preselected in the same way.
                types.add(0,deviceTypeBean);
                resultList.add(types);
                deviceTypeMap.clear();
                deviceTypeMap.put(deviceTypeBean.getType(),deviceTypeBean);
                return resultList;
            }

            @Override
            public void onSuccess(List s) throws Exception {
                // Each list is applied only if it is present, which guards against a shorter
                // result.
                if(s.size()>0){
                    roomAdapter.setData((List) s.get(0));
                }
                if(s.size()>1){
                    deviceTypeAdapter.setData((List) s.get(1));
                }
            }

            @Override
            public void doStart() {
            }

            // A failed load is ignored, and both grids stay without data.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void bulidPopupWindow() {
        // Screen width minus a 15dp margin on each side. If dp2px returns 45 for 15dp, a 1080px
        // screen gives 1080 - 90 = 990px.
        popupWidth = ResourceUtils.getScreenWidth(context) - ResourceUtils.dp2px(context, 15) * 2;
        popupWindow = new PopupWindow(popView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Callback for the next button; each argument is a comma-separated list, or empty for "全部".
     */
    public interface OnPopupInterface {
        void onCommit(String room_ids,String device_types);
    }

}
