/*
 * Bottom popup that shows a heading and a list of named actions in a RecyclerView. Tapping a row
 * records it as the selection, reports it through ISelectDeviceActionInterface and redraws the
 * list, so only rows whose value matches the selection appear selected. The selection stays in
 * selectBean between shows until reSet clears it.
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
import framework.mvp1.base.bean.BaseBean;

import java.util.List;

public class PopupSelectDeviceActionView extends PopupBaseView {


    TextView tv_name;
    RecyclerView rcy;
    MCommAdapter mCommAdapter;
    /**
     * Holds the chosen action, or null when nothing is chosen. Rows are matched to it by value,
     * not by object, so a new list that holds an equal value still shows that row as selected.
     */
    ActionBean selectBean;

    public static class ActionBean extends BaseBean {
        public String name;
        public String value;

        public ActionBean(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.popup_select_device_action;
    }


    public interface ISelectDeviceActionInterface {
        void onSelect(ActionBean selectBean);
    }

    public ISelectDeviceActionInterface actionInterface;

    public PopupSelectDeviceActionView(Context context, String name, List<ActionBean> actionBeanList, ISelectDeviceActionInterface actionInterface) {
        super(context);
        // tv_name and mCommAdapter are created only in initPopupView, so these lines depend on
        // that method having run inside super(context). The listener is stored after setData,
        // which works because rows read the field only when clicked.
        tv_name.setText(name);
        mCommAdapter.setData(actionBeanList);
        this.actionInterface = actionInterface;
    }

    @Override
    public void initPopupView() {
        tv_name = popView.findViewById(R.id.tv_name);
        rcy = popView.findViewById(R.id.rcy);
        rcy.setLayoutManager(new LinearLayoutManager(context));
        mCommAdapter = new MCommAdapter<ActionBean>(context, new MCommVH.MCommVHInterface<ActionBean>() {
            @Override
            public void initViews(Context context, MCommVH holder, View layout) {

            }

            @Override
            public void bindData(Context context, MCommVH holder, int position, ActionBean data) {
                // Both branches set the flag because a recycled row view keeps the selected state
                // of the item it showed before.
                if (selectBean != null && selectBean.value.equals(data.value)) {
                    holder.itemView.setSelected(true);
                } else {
                    holder.itemView.setSelected(false);
                }
                holder.setText(R.id.action_tv, data.name);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectBean = data;
                        if (actionInterface != null) {
                            actionInterface.onSelect(data);
                        }
                        // A full refresh is needed so the row selected before loses its highlight
                        // as well as the tapped row gaining it.
                        mCommAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int setLayout() {
                return R.layout.item_popup_select_device_action_list;
            }
        });
        rcy.setAdapter(mCommAdapter);
    }

    /**
     * 重置选择
     */
    public void reSet() {
        selectBean = null;
        try {
            // Any exception from the refresh is swallowed, so reSet always returns normally.
            mCommAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }
}
