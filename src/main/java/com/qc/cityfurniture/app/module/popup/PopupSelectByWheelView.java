/*
 * Shows a single-wheel bottom popup of WheelItemBean entries and passes the entry under the wheel
 * to a listener when confirm is pressed. The constructor fills in the title and data after
 * super(context), so it depends on initPopupView having bound the views by then. Confirm caches
 * the wheel position and each showBottom restores it, so reopening the same instance shows the
 * last confirmed choice until reSet clears it.
 */
package com.qc.cityfurniture.app.module.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.qc.cityfurniture.R;

import framework.mvp1.base.bean.BaseBean;
import framework.mvp1.base.util.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class PopupSelectByWheelView extends PopupBaseView {

    public List<WheelItemBean> duringBeans;
    View img_delete;
    View img_right;
    WheelView wheelview;
    TextView title_tv;

    private SelectDuringInterface selectDuringInterface;

    public PopupSelectByWheelView(Context context, String title, List<WheelItemBean> duringBeans, SelectDuringInterface selectDuringInterface) {
        super(context);
        // If ToolUtils.isNull reports the title as null, the layout's own title text stays in
        // place.
        if (!ToolUtils.isNull(title)) {
            title_tv.setText(title);
        }
        this.duringBeans = duringBeans;
        // A null list is replaced by an empty one, so neither the wheel nor the confirm handler
        // ever sees null.
        if (duringBeans == null) {
            this.duringBeans = new ArrayList<WheelItemBean>();
        }
        wheelview.setData(this.duringBeans);
        this.selectDuringInterface = selectDuringInterface;
    }

    @Override
    public void initPopupView() {
        title_tv = popView.findViewById(R.id.title_tv);
        img_delete = popView.findViewById(R.id.img_delete);
        img_right = popView.findViewById(R.id.img_right);
        wheelview = popView.findViewById(R.id.wheelview);
        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is cached before the checks below, so it is recorded even when the
                // list is empty or no listener is set.
                cachePos = wheelview.getCurrentPosition();//缓存位置
                // Confirm does not dismiss the popup; closing is left to the listener or to the
                // close button.
                if (null != duringBeans && !duringBeans.isEmpty() && null != selectDuringInterface) {
                    selectDuringInterface.onSelect(duringBeans.get(wheelview.getCurrentPosition()));
                }
            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.popup_select_by_wheelview;
    }

    @Override
    public void showBottom(View full_view) {
        super.showBottom(full_view);
        showCacheData();
    }

    /**
     * -1 means no confirmed position is cached.
     */
    int cachePos = -1;

    /**
     * Any exception from setDefaultPosition is ignored, for example a cached index beyond a list
     * that has since become shorter.
     */
    public void showCacheData() {
            try {
                if (cachePos != -1) {
                    wheelview.setDefaultPosition(cachePos);
                }
            } catch (Exception e) {
            }
    }

    /**
     * After the cache is cleared, showCacheData does nothing, so the wheel keeps its current
     * position until the next confirm.
     */
    public void reSet() {
        cachePos = -1;
        showCacheData();
    }

    public interface SelectDuringInterface {
        void onSelect(WheelItemBean item);
    }

    public SelectDuringInterface getSelectDuringInterface() {
        return selectDuringInterface;
    }

    public void setSelectDuringInterface(SelectDuringInterface selectDuringInterface) {
        this.selectDuringInterface = selectDuringInterface;
    }

    public static class WheelItemBean extends BaseBean {
        public String value;
        public String valueTx;

        public WheelItemBean(String value, String valueTx) {
            this.value = value;
            this.valueTx = valueTx;
        }

        /**
         * Returns the display text valueTx rather than the code in value, for any code that
         * renders the item as a string.
         */
        @Override
        public String toString() {
            return valueTx;
        }
    }
}
