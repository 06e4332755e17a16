/*
 * Shows a bottom popup with a title and two wheels of ValueBean items, and reports the pair under
 * the wheels when confirm is pressed. bulidPopupView creates the view and then sets the listener,
 * the title and both lists. It uses title_tv and the wheels right after construction, so it relies
 * on initPopupView having bound them by then. setDetultItem preselects entries by value and
 * records their indexes, and resetOldPos later moves the wheels back to those indexes.
 */
package com.qc.cityfurniture.app.module.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.qc.cityfurniture.R;

import framework.mvp1.base.bean.ValueBean;

import java.util.List;

/**
 * 选择由两个滚轮组成
 */
public class PopupSelectByTwoWheelView extends PopupBaseView{

    public interface OnPopupSelectInterface{
        void onDismiss();

        /**
         * Receives the item under each wheel at the moment of confirmation, left wheel first.
         */
        void onSelect(ValueBean oneBean, ValueBean twoBean);
    }

    View img_delete;
    View img_right;
    WheelView rotate_1;
    WheelView rotate_2;
    TextView title_tv;
    public PopupSelectByTwoWheelView(Context context) {
        super(context);
    }
    public OnPopupSelectInterface popupInterface;

    @Override
    public void initPopupView() {
        img_delete = popView.findViewById(R.id.img_delete);
        img_right = popView.findViewById(R.id.img_right);
        rotate_1 = popView.findViewById(R.id.rotate_1);
        rotate_2 = popView.findViewById(R.id.rotate_2);
        title_tv = popView.findViewById(R.id.title_tv);
        // The close button only dismisses, so no callback fires and the wheels keep their current
        // positions.
        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupInterface!=null){
                    // Each wheel's data list is indexed by its current position and cast to
                    // ValueBean, so both lists given to bulidPopupView must hold ValueBean items.
                    popupInterface.onSelect((ValueBean)rotate_1.getData().get(rotate_1.getCurrentPosition()),(ValueBean)rotate_2.getData().get(rotate_2.getCurrentPosition()));
                }
                // The popup is dismissed whether or not a listener is set.
                dismiss();
            }
        });
    }

    public void setPopupInterface(OnPopupSelectInterface popupInterface) {
        this.popupInterface = popupInterface;
    }

     /**
      * The lists go to the wheels as given, and the title is set unconditionally.
      */
     public static PopupSelectByTwoWheelView bulidPopupView(Context context,String title, List<ValueBean> oneStringList, List<ValueBean> twoStringList, OnPopupSelectInterface onPopupSelectInterface){
        PopupSelectByTwoWheelView popupSelectByTwoWheelView = new PopupSelectByTwoWheelView(context);
        popupSelectByTwoWheelView.setPopupInterface(onPopupSelectInterface);
        popupSelectByTwoWheelView.title_tv.setText(title);

        popupSelectByTwoWheelView.rotate_1.setData(oneStringList);
        popupSelectByTwoWheelView.rotate_2.setData(twoStringList);
        return popupSelectByTwoWheelView;
    }

    /**
     * Matches on ValueBean.value and selects the first equal entry in each wheel. For example,
     * with values a, b, c and value1 = b, the left wheel goes to index 1 and oldlpos becomes 1. If
     * there is no match or no data, that wheel's position and its saved index stay as they were.
     */
    public void setDetultItem(String value1,String value2){
     if (rotate_1.getData()!=null){
          for (int i=0;i<rotate_1.getData().size();i++){
              if (((ValueBean)rotate_1.getData().get(i)).value.equals(value1)){
                  rotate_1.setDefaultPosition(i);
                  oldlpos = i;
                  break;
              }
          }
      }
        if (rotate_2.getData()!=null){
            for (int i=0;i<rotate_2.getData().size();i++){
                if (((ValueBean)rotate_2.getData().get(i)).value.equals(value2)){
                    rotate_2.setDefaultPosition(i);
                    oldrpos = i;
                    break;
                }
            }
        }
    }

    /**
     * Indexes last chosen by setDetultItem; both start at 0, so calling resetOldPos before any
     * match moves each wheel to its first item.
     */
    int oldlpos;
    int oldrpos;

    /**
     * Puts both wheels back on the saved indexes, for example after the user scrolled and then
     * closed without confirming. Any exception from the wheels, such as an index outside a shorter
     * list, is swallowed.
     */
    public void resetOldPos() {
        try {
            rotate_1.setDefaultPosition(oldlpos);
            rotate_2.setDefaultPosition(oldrpos);
        }catch (Exception e){

        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.popup_select_two_wheel_view;
    }
}
