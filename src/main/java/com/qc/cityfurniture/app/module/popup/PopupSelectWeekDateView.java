/*
 * Shows a bottom popup listing seven weekday entries, valued "1" to "7", that the user can tick
 * and untick, and reports the ticked set when confirmed. The ticked entries live in selectMap,
 * keyed by each ValueBean's value. Each row reads selectMap when bound and toggles it when tapped.
 * The static showBottom builds the popup, sets the title, copies the matching keys of a caller's
 * map into selectMap and shows it. It reads title_tv and the adapter's list straight after the
 * constructor returns, so initPopupView must already have run by then.
 */
package com.qc.cityfurniture.app.module.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qc.cityfurniture.R;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.bean.ValueBean;
import framework.mvp1.base.util.ToolUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择浮层(底部弹出)
 */
public class PopupSelectWeekDateView extends PopupBaseView {

    /**
     * img_delete only dismisses; img_right reports the selection first and then dismisses.
     */
    View img_delete, img_right;
    RecyclerView date_rcv;
    public OnPopupSelectWeekDateInterface onPopupSelectWeekDateInterface;
    TextView title_tv;
    /**
     * Holds the ticked entries, keyed by ValueBean.value. The values are the adapter's own beans.
     * It is public so showBottom can preload it and callers can read it.
     */
    public Map<String, ValueBean> selectMap = new HashMap<>();
    /**
     * Raw-typed adapter; showBottom reads its bean list to turn the caller's keys back into the
     * adapter's own beans.
     */
    public MCommAdapter mCommAdapter;


    public PopupSelectWeekDateView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.popup_select_week_date;
    }

    @Override
    public void initPopupView() {
        img_delete = popView.findViewById(R.id.img_delete);
        img_right = popView.findViewById(R.id.img_right);
        date_rcv = popView.findViewById(R.id.date_rcv);
        title_tv = popView.findViewById(R.id.title_tv);
        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The live selectMap instance is handed over, not a copy, so later toggles on this
                // popup would change what the caller holds.
                if (onPopupSelectWeekDateInterface != null)
                    onPopupSelectWeekDateInterface.onWeekSelect(selectMap);
                dismiss();
            }
        });

        date_rcv.setLayoutManager(new LinearLayoutManager(context));
        mCommAdapter = new MCommAdapter<ValueBean>(context, new MCommVH.MCommVHInterface<ValueBean>() {
            @Override
            public int setLayout() {
                return R.layout.item_select_week_date_list;
            }

            @Override
            public void initViews(Context context, MCommVH mCommVH, View convertView) {

            }

            @Override
            public void bindData(Context context, MCommVH mCommVH, int viewType, ValueBean bean) {
                mCommVH.setText(R.id.value_tv, bean.name);
                // The selected state is recomputed from selectMap on every bind, so any rebind
                // shows the map's current contents.
                mCommVH.itemView.setSelected(selectMap.containsKey(bean.value));
                mCommVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggle: tapping the row valued "3" adds it, and tapping it again removes
                        // it.
                        if (selectMap.containsKey(bean.value)) {
                            selectMap.remove(bean.value);
                        } else {
                            selectMap.put(bean.value, bean);
                        }
                        // Rebinds every row so the tapped row picks up its new selected state from
                        // selectMap.
                        mCommVH.adapter.notifyDataSetChanged();
                    }
                });
            }
        });
        // The seven entries are loaded after the adapter is attached; their values "1" to "7" are
        // the keys that selectMap and the caller's map use.
        date_rcv.setAdapter(mCommAdapter);

        //初始化选择项
        mCommAdapter.setData(Arrays.asList(
                new ValueBean(context.getString(R.string.popup_week_date_tx1), "1"),
                new ValueBean(context.getString(R.string.popup_week_date_tx2), "2"),
                new ValueBean(context.getString(R.string.popup_week_date_tx3), "3"),
                new ValueBean(context.getString(R.string.popup_week_date_tx4), "4"),
                new ValueBean(context.getString(R.string.popup_week_date_tx5), "5"),
                new ValueBean(context.getString(R.string.popup_week_date_tx6), "6"),
                new ValueBean(context.getString(R.string.popup_week_date_tx7), "7")
        ));
    }


    public void setOnPopupSelectWeekDateInterface(OnPopupSelectWeekDateInterface onPopupSelectWeekDateInterface) {
        this.onPopupSelectWeekDateInterface = onPopupSelectWeekDateInterface;
    }

    @Override
    public void onPopupDismiss() {
        super.onPopupDismiss();
        if (onPopupSelectWeekDateInterface != null)
            onPopupSelectWeekDateInterface.onDismiss();
    }

    /**
     * A null or empty title leaves the layout's title. Only the keys of map matter; keys other
     * than "1" to "7" are ignored. A null map leaves selectMap as it is.
     */
    public static void showBottom(Context context, String title, Map<String, ValueBean> map, View parentView, OnPopupSelectWeekDateInterface onPopupSelectWeekDateInterface) {
        PopupSelectWeekDateView view = new PopupSelectWeekDateView(context);
        if (!ToolUtils.isNull(title)) {
            view.title_tv.setText(title);
        }
        if (map != null) {
            try {
                // Cleared first so only keys present in the caller's map end up ticked.
                view.selectMap.clear();
                List<ValueBean> list = view.mCommAdapter.getBeanList();
                for (ValueBean valueBean : list) {
                    if (map.containsKey(valueBean.value)) {
                        view.selectMap.put(valueBean.value, valueBean);
                    }
                }
            } catch (Exception e) {
            }
        }
        view.setOnPopupSelectWeekDateInterface(onPopupSelectWeekDateInterface);
        view.showBottom(parentView);
    }

    /**
     * onWeekSelect receives the selection when confirmed; onDismiss fires from onPopupDismiss
     * whenever the popup closes, confirmed or not.
     */
    public interface OnPopupSelectWeekDateInterface {
        void onWeekSelect(Map<String, ValueBean> weekmap);

        void onDismiss();
    }
}
