/*
 * Generic single-choice list popup: items of any type are listed by their toString text. Tapping
 * an item records it, refreshes the list, dismisses the popup and hands the item to
 * PopupSelectInterface. The current choice is kept in selectT and can be preset through
 * showBottom. The header delete and confirm icons are hidden, though their listeners dismiss the
 * popup, and confirm also reports selectT.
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

/**
 * 公用的弹窗选择界面-带checkbox
 */
public class PopupSelectByCheckBoxView<T> extends PopupBaseView {
    TextView title_tv;
    RecyclerView rcy;
    private MCommAdapter mCommAdapter;
    View img_delete;
    View img_right;
    private PopupSelectInterface<T> selectInterface;
    /**
     * The current choice. It is compared with items by toString, so any item whose text equals it
     * is shown selected.
     */
    private T selectT;

    @Override
    public int getLayoutID() {
        return R.layout.popup_select_item_by_checkbox;
    }

    @Override
    public void bulidPopupWindow() {
        // The width is frameWidth less 24dp, and the height wraps the list.
        popupWindow = new PopupWindow(popView,
                frameWidth - ResourceUtils.dp2px(context, 24),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Sets the title and data right after super, so title_tv and mCommAdapter must already be
     * assigned by initPopupView when this runs.
     */
    public PopupSelectByCheckBoxView(Context context,String title,List<T> list) {
        super(context);
        title_tv.setText(title);
        mCommAdapter.setData(list);
    }

    @Override
    public void initPopupView() {
        title_tv = popView.findViewById(R.id.title_tv);
        img_delete = popView.findViewById(R.id.img_delete);
        img_right = popView.findViewById(R.id.img_right);
        img_delete.setVisibility(View.GONE);
        img_right.setVisibility(View.GONE);
        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(selectInterface != null){
                    selectInterface.onSelect(selectT);
                }
            }
        });

        rcy = popView.findViewById(R.id.rcy);
        rcy.setLayoutManager(new LinearLayoutManager(context));
        mCommAdapter = new MCommAdapter<T>(context, new MCommVH.MCommVHInterface<T>() {
            @Override
            public void initViews(Context context, MCommVH vh, View convertView) {

            }

            @Override
            public int setLayout() {
                return R.layout.item_select_by_checkbox;
            }

            @Override
            public void bindData(Context context, MCommVH vh, final int position, final T item) {
                vh.setText(R.id.action_tv,item.toString());
                // With no current choice, every row is shown unselected.
                if(selectT != null){
                    vh.itemView.setSelected(item.toString().equals(selectT.toString()));
                }else{
                    vh.itemView.setSelected(false);
                }
                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The list is refreshed before dismissing, so the new choice is marked if
                        // the popup is shown again. Then the listener, if one is set, gets the
                        // item.
                        selectT = item;
                        mCommAdapter.notifyDataSetChanged();
                        dismiss();
                        if(selectInterface != null){
                            selectInterface.onSelect(selectT);
                        }
                    }
                });

                //最后一个 隐藏底部
                if(position == mCommAdapter.getBeanList().size() - 1){
                    // The last row hides its divider and every other row shows it. Both branches
                    // are needed because recycled rows keep their previous visibility.
                    vh.setVisible(R.id.bottom_line,false);
                }else{
                    vh.setVisible(R.id.bottom_line,true);
                }
            }
        });
        rcy.setAdapter(mCommAdapter);
    }

    public void showBottom(View view, T selectT) {
        // A null argument keeps the previous choice rather than clearing it.
        if(selectT != null){
            this.selectT = selectT;
            mCommAdapter.notifyDataSetChanged();
        }
        super.showBottom(view);
    }

    public void setSelectInterface(PopupSelectInterface<T> selectInterface){
        this.selectInterface  = selectInterface;
    }

    public interface PopupSelectInterface<B>{
        void onSelect(B t);
    }
}
