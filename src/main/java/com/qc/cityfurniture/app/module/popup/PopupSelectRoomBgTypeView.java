/*
 * Lets the user toggle any number of room background types in a four-column grid and commit the
 * choice. Two maps keyed by type_id hold the state: selectBeans is the working selection edited by
 * taps, and cacheBeans is the last committed one. A tap toggles an entry and redraws every row so
 * each cell's selected state follows the map. The commit button copies the working selection into
 * cacheBeans, reports the selected beans in list order and dismisses. showAsDropDown restores the
 * working selection from cacheBeans before showing, so toggles made without committing are
 * discarded when the popup is next opened that way.
 */
package com.qc.cityfurniture.app.module.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.room.bean.RoomBgTypeBean;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.util.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopupSelectRoomBgTypeView extends PopupBaseView {

    public PopupSelectRoomBgTypeView(Context context, List<RoomBgTypeBean> list) {
        super(context);
        // mCommAdapter is assigned only in initPopupView, so this line depends on the base
        // constructor having already run it; the field must keep no initializer, or that
        // assignment would be overwritten once super returns.
        mCommAdapter.setData(list);
    }

    private RecyclerView rcy;
    private TextView commit_tv;
    private MCommAdapter mCommAdapter;

    /**
     * Because entries are keyed by type_id, beans that share a type_id are selected and cleared
     * together.
     */
    public Map<String, RoomBgTypeBean> selectBeans = new HashMap<>();
    public Map<String, RoomBgTypeBean> cacheBeans = new HashMap<>();

    @Override
    public int getLayoutID() {
        return R.layout.popup_select_roombg_type;
    }

    @Override
    public void bulidPopupWindow() {
        // The width is the screen width minus 15dp on both sides; the height below wraps the grid
        // content.
        popupWidth = ResourceUtils.getScreenWidth(context) - ResourceUtils.dp2px(context, 15) * 2;
        popupWindow = new PopupWindow(
                popView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    @Override
    public void initPopupView() {
        rcy = (RecyclerView) popView.findViewById(R.id.rcy);
        commit_tv = (TextView) popView.findViewById(R.id.commit_tv);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);

        rcy.setLayoutManager(gridLayoutManager);
        mCommAdapter = new MCommAdapter(context, new MCommVH.MCommVHInterface<RoomBgTypeBean>() {

            @Override
            public int setLayout() {
                return R.layout.item_roomtype_tx_list;
            }

            @Override
            public void initViews(Context context, MCommVH mCommVH, View view) {

            }

            @Override
            public void bindData(Context context, MCommVH mCommVH, int position, RoomBgTypeBean roomBgTypeBean) {
                mCommVH.setText(R.id.name_tv, roomBgTypeBean.name);

                if (selectBeans.containsKey(roomBgTypeBean.type_id)) {
                    mCommVH.itemView.setSelected(true);
                } else {
                    mCommVH.itemView.setSelected(false);
                }

                mCommVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectBeans.containsKey(roomBgTypeBean.type_id)) {
                            selectBeans.remove(roomBgTypeBean.type_id);
                        } else {
                            selectBeans.put(roomBgTypeBean.type_id, roomBgTypeBean);
                        }

                        // Rebinding every row re-applies the selected state from selectBeans,
                        // which updates the tapped cell.
                        mCommVH.adapter.notifyDataSetChanged();
                    }
                });
            }
        });
        rcy.setAdapter(mCommAdapter);

        commit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is committed even when no listener is set, so the next opening
                // starts from it.
                cacheBeans.clear();
                cacheBeans.putAll(selectBeans);

                if (selectInterface != null) {
                    // Works on a copy so that removing unselected beans leaves the adapter's own
                    // list intact.
                    List<RoomBgTypeBean> beans = new ArrayList<>();
                    beans.addAll(mCommAdapter.getBeanList());
                    for (int i = 0; i < beans.size(); i++) {
                        if (!selectBeans.containsKey(beans.get(i).type_id)) {
                            // Stepping i back after a removal keeps the next bean from being
                            // skipped: for [A, B, C] with A and C selected, B is removed at i = 1,
                            // i returns to 0, the next pass checks C at 1, and the result is [A,
                            // C].
                            beans.remove(i);
                            i--;
                        }
                    }
                    selectInterface.select(beans);
                }

                dismiss();
            }
        });
    }


    private PopupSelectInterface selectInterface;

    public void setSelectInterface(PopupSelectInterface selectInterface) {
        this.selectInterface = selectInterface;
    }

    public interface PopupSelectInterface {
        void select(List<RoomBgTypeBean> roomBgTypeBean);
    }

    @Override
    public void showAsDropDown(View anchor, int xoffinpixels, int yoffinpixels) {
        // Drops uncommitted toggles before the popup appears again.
        selectBeans.clear();
        selectBeans.putAll(cacheBeans);
        mCommAdapter.notifyDataSetChanged();
        super.showAsDropDown(anchor, xoffinpixels, yoffinpixels);
    }
}
