/*
 * Drops down a narrow single-column list of text options, highlights the current one and forwards
 * taps to a listener. bulideView assembles one: it sets clickClose, the data and the listener,
 * then measures the content into popupWidth and popupHeight. Each row shows its bean's toString
 * and hides its divider when it is the last row. A row is highlighted when its text equals nowTx,
 * and setNowTx rebinds all rows to move the highlight.
 */
package com.qc.cityfurniture.app.module.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qc.cityfurniture.R;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.util.ResourceUtils;

import java.util.List;

public class PopupSelectTxView extends PopupBaseView {

    public PopupSelectTxView(Context context) {
        super(context);
    }

    private RecyclerView rcy;
    private MCommAdapter mCommAdapter;

    public boolean changeBg;
    public String nowTx;
    /**
     * When true, a tap also dismisses the popup, but only when a listener is set.
     */
    public boolean clickClose;

    @Override
    public void initPopupView() {
        rcy = (RecyclerView) popView.findViewById(R.id.rcy);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rcy.setLayoutManager(linearLayoutManager);
        // The raw interface type makes every bean an Object, so any element works as long as its
        // toString gives the text to show.
        mCommAdapter = new MCommAdapter(context, new MCommVH.MCommVHInterface() {
            @Override
            public int setLayout() {
                return R.layout.item_popup_selecttx_list;
            }

            @Override
            public void initViews(Context context, MCommVH mCommVH, View view) {

            }

            @Override
            public void bindData(Context context, MCommVH mCommVH, int position, Object bean) {
                TextView name_tv = (TextView) mCommVH.getView(R.id.name_tv);
                name_tv.setText(bean.toString());

                // The last row hides its divider, so no line appears under the final option.
                if (position == mCommVH.adapter.getBeanList().size() - 1) {
                    mCommVH.setVisible(R.id.line_v, false);
                } else {
                    mCommVH.setVisible(R.id.line_v, true);
                }

                // Rows are matched by text, so no row is highlighted while nowTx is null, and
                // several rows with equal text are all highlighted.
                if (bean.toString().equals(nowTx)) {
                    name_tv.setBackgroundColor(0x1AE0B03C);
                } else {
                    name_tv.setBackgroundColor(0xFFFFFFFF);
                }

                mCommVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popupSelectTxViewInterface != null) {
                            popupSelectTxViewInterface.doClick(position, bean);

                            // The dismissal sits inside the listener check, so with clickClose
                            // true but no listener the popup stays open.
                            if (clickClose) {
                                dismiss();
                            }
                        }
                    }
                });
            }
        });
        rcy.setAdapter(mCommAdapter);
    }

    @Override
    public boolean needBgAlpha() {
        return false;
    }

    @Override
    public int getLayoutID() {
        return R.layout.popup_item_select_tv_view;
    }

    @Override
    public void bulidPopupWindow() {
        // The width is fixed at 93dp, and the height wraps the list.
        popupWindow = new PopupWindow(
                popView, ResourceUtils.dp2px(context, 93), ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    public void setDatas(List<Object> objects) {
        mCommAdapter.setData(objects);
    }

    public void setNowTx(String nowTx) {
        this.nowTx = nowTx;

        mCommAdapter.notifyDataSetChanged();
    }

    /**
     * ds is a raw List, so setDatas accepts it whatever its element type.
     */
    public static PopupSelectTxView bulideView(Context context, boolean close, List ds, PopupSelectTxViewInterface selectTxViewInterface) {
        PopupSelectTxView popupSelectTxView = new PopupSelectTxView(context);
        popupSelectTxView.clickClose = close;
        popupSelectTxView.setDatas(ds);
        popupSelectTxView.setPopupSelectTxViewInterface(selectTxViewInterface);

        // measure(0, 0) passes an unspecified spec of size 0 in both directions, which asks the
        // content for its natural size; it runs after setDatas so the list data is already in
        // place when measured.
        popupSelectTxView.popupWindow.getContentView().measure(0, 0);
        popupSelectTxView.popupWidth = popupSelectTxView.popupWindow.getContentView().getMeasuredWidth();
        popupSelectTxView.popupHeight = popupSelectTxView.popupWindow.getContentView().getMeasuredHeight();
        return popupSelectTxView;
    }

    private PopupSelectTxViewInterface popupSelectTxViewInterface;

    public void setPopupSelectTxViewInterface(PopupSelectTxViewInterface popupSelectTxViewInterface) {
        this.popupSelectTxViewInterface = popupSelectTxViewInterface;
    }


    public interface PopupSelectTxViewInterface {
        void doClick(int index, Object bean);
    }
}
