/*
 * Lets the user pick a repeat rule from six fixed rows, and on confirm reports it as a display
 * string, a type code and a date string. The first two rows are chosen in place. The weekly,
 * monthly, yearly and custom rows dismiss this popup and open a second picker, whose dismissal
 * reopens this one at the same anchor view. Picker results write the shared fields selectValue,
 * repeat_type, repeat_date, showValue and selectPos, then refresh the adapter so that only the
 * selected row shows showValue. The confirm button forwards whatever those fields hold at that
 * moment.
 */
package com.qc.cityfurniture.app.module.popup;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gzuliyujiang.calendarpicker.core.DateUtils;
import com.qc.cityfurniture.R;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.bean.ValueBean;
import framework.mvp1.base.util.ToolUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * 弹窗 - 选择日期和重复   自定义弹窗
 * --- 列表的数据是写死的
 */
public class PopupSelectDateAndRepeatView extends PopupBaseView {

    View img_delete;
    View img_right;
    RecyclerView date_rcv;
    public MCommAdapter mCommAdapter;
    public String selectValue;//选择的值  根据不同的类型 显示不同的结构
    public String repeat_type;//1法定工作日，2每天，3每周，4每月，5每年， 6自定义
    public String repeat_date;
    /**
     * Index of the highlighted row; -1 means no row is selected and none shows a description.
     */
    public int selectPos = -1;
    public OnPopupSelectDateAndRepeatInterface selectDateAndRepeatInterface;
    /**
     * Custom-date picker, built once in initPopupView and reused for every custom selection.
     */
    private PopupSelectDateTimeView dateTimeView;
    public String showValue;//条目描述中显示的值 根据不同的类型 显示不同的结构


    public interface OnPopupSelectDateAndRepeatInterface {
        void onRepeatSet(String selectValue, String repeat_type, String repeat_date);
    }

    public OnPopupSelectDateAndRepeatInterface getSelectDateAndRepeatInterface() {
        return selectDateAndRepeatInterface;
    }

    public void setSelectDateAndRepeatInterface(OnPopupSelectDateAndRepeatInterface selectDateAndRepeatInterface) {
        this.selectDateAndRepeatInterface = selectDateAndRepeatInterface;
    }

    /**
     * Restores a row from outside. Only rows 0 and 1 also refill the rule fields; any other index
     * just moves the highlight and leaves the fields as they were. It calls mCommAdapter, so it
     * must run after initPopupView has created the adapter.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        if (selectPos == 0) {
            repeat_type = "1";
            repeat_date = "";
            selectValue = "法定工作日";
        } else if (selectPos == 1) {
            repeat_type = "2";
            repeat_date = "";
            selectValue = "每天";
        }
        mCommAdapter.notifyDataSetChanged();
    }

    public PopupSelectDateAndRepeatView(Context context) {
        super(context);
    }

    @Override
    public void initPopupView() {
        img_delete = popView.findViewById(R.id.img_delete);
        img_right = popView.findViewById(R.id.img_right);
        date_rcv = popView.findViewById(R.id.date_rcv);
        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no row was chosen and setSelectPos was never called, the fields still hold
                // their initial null values and are passed on as they are.
                if (selectDateAndRepeatInterface != null) {
                    selectDateAndRepeatInterface.onRepeatSet(selectValue, repeat_type, repeat_date);
                }
                dismiss();
            }
        });

        date_rcv.setLayoutManager(new LinearLayoutManager(context));
        mCommAdapter = new MCommAdapter<String>(context, new MCommVH.MCommVHInterface<String>() {
            @Override
            public int setLayout() {
                return R.layout.item_select_date_and_repeat_list;
            }

            @Override
            public void initViews(Context context, MCommVH mCommVH, View view) {

            }

            @Override
            public void bindData(Context context, MCommVH mCommVH, int i, String data) {
                mCommVH.setText(R.id.value_tv, data);
                mCommVH.itemView.setSelected(i == selectPos);
                // Rows 0 and 1 never have a description. The other rows show showValue only while
                // selected, so an old showValue never appears under an unselected row.
                if (i == 0 || i == 1) {
                    mCommVH.setText(R.id.desc_tv, "");
                } else {
                    if (selectPos == i) {
                        mCommVH.setText(R.id.desc_tv, showValue);
                    } else {
                        mCommVH.setText(R.id.desc_tv, "");
                    }
                }
                // The listener is created again on every bind and captures the row index i.
                mCommVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (i) {
                            case 0://1法定工作日
                                repeat_type = "1";
                                repeat_date = "";
                                selectValue = "法定工作日";
                                selectPos = i;
                                // Refreshes every row so that the old highlight and description
                                // are cleared.
                                mCommVH.adapter.notifyDataSetChanged();
                                break;
                            case 1://每天
                                repeat_type = "2";
                                repeat_date = "";
                                selectValue = "每天";
                                selectPos = i;
                                mCommVH.adapter.notifyDataSetChanged();
                                break;
                            case 2://每周
                                // This popup closes before the week picker opens, and the picker's
                                // onDismiss reopens it with showBottom at the same anchor view.
                                dismiss();
                                PopupSelectWeekDateView.showBottom(context, null, null, v, new PopupSelectWeekDateView.OnPopupSelectWeekDateInterface() {
                                    @Override
                                    public void onDismiss() {
                                        showBottom(v);
                                    }

                                    @Override
                                    public void onWeekSelect(Map<String, ValueBean> weekValues) {
                                        // An empty selection leaves the previous rule untouched.
                                        if (weekValues.size() > 0) {
                                            selectPos = i;
                                            showValue = "";
                                            repeat_date = "";
                                            String showtv = "每周\t";
                                            // Builds three strings in the map's iteration order,
                                            // each with a trailing separator that the substring
                                            // calls below remove. For example, entries named A and
                                            // B with values 1 and 2 give showValue A、B,
                                            // selectValue 每周 plus a tab plus A、B, and repeat_date
                                            // 1,2.
                                            for (Map.Entry<String, ValueBean> entitiy : weekValues.entrySet()) {
                                                showtv = showtv + entitiy.getValue().name + "、";
                                                showValue = showValue + entitiy.getValue().name + "、";
                                                repeat_date = repeat_date + entitiy.getValue().value + ",";
                                            }
                                            showtv = showtv.substring(0, showtv.length() - 1);
                                            showValue = showValue.substring(0, showValue.length() - 1);
                                            selectValue = showtv;
                                            repeat_type = "3";
                                            repeat_date = repeat_date.substring(0, repeat_date.length() - 1);
                                            mCommVH.adapter.notifyDataSetChanged();
                                        }
                                    }
                                });

                                break;
                            case 3://每月
                                dismiss();
                                PopupSelectMonthDateView.showBottom(context, v, new PopupSelectMonthDateView.OnPopupSelectMonthDateInterface() {
                                    @Override
                                    public void onDismiss() {
                                        showBottom(v);
                                    }

                                    @Override
                                    public void onMonthSelect(ValueBean selectValueBean) {
                                        // A null result leaves the previous rule in place.
                                        if (selectValueBean != null) {
                                            selectPos = i;
                                            showValue = selectValueBean.name;
                                            selectValue = "每月\t" + selectValueBean.name;
                                            repeat_type = "4";
                                            repeat_date = selectValueBean.value;
                                            // Pads a one-digit value to two digits, so 5 becomes
                                            // 05; longer values pass unchanged.
                                            if (repeat_date.length() == 1) {
                                                repeat_date = "0" + repeat_date;
                                            }
                                            mCommVH.adapter.notifyDataSetChanged();
                                        }
                                    }
                                });

                                break;
                            case 4://每年
                                dismiss();
                                PopupSelectYearDateView.showBottom(context, v, new PopupSelectYearDateView.OnPopupSelectYearDateInterface() {
                                    @Override
                                    public void onDismiss() {
                                        showBottom(v);
                                    }

                                    @Override
                                    public void onYearSelect(int month, int day) {
                                        // A zero in either part counts as no selection and changes
                                        // nothing.
                                        if (month != 0 && day != 0) {
                                            selectPos = i;
                                            // Pads each part to two digits, so month 3 and day 7
                                            // give 03-07; this string serves as both the
                                            // description and repeat_date.
                                            showValue = (month < 10 ? ("0" + month) : month) + "-" + (day < 10 ? ("0" + day) : day);
                                            selectValue = "每年\t" + showValue;
                                            repeat_type = "5";
                                            repeat_date = showValue;
                                            mCommVH.adapter.notifyDataSetChanged();
                                        }
                                    }
                                });

                                break;
                            case 5:
                                dismiss();
                                // The listener is replaced on each click because it captures this
                                // row's index and view holder.
                                dateTimeView.setSelectDateTimeInterface(new PopupSelectDateTimeView.SelectDateTimeInterface() {
                                    @Override
                                    public void onSelect(int year, int month, int day, String selectValue) {
                                        // The date picker is closed first, and its onDismiss below
                                        // reopens this popup, so an empty value returns the user
                                        // here with the previous rule kept.
                                        dateTimeView.dismiss();
                                        if (ToolUtils.isNull(selectValue)) {
                                            return;
                                        }
                                        selectPos = i;
                                        showValue = selectValue;
                                        // Qualified with the outer class because the parameter
                                        // selectValue shadows the field.
                                        PopupSelectDateAndRepeatView.this.selectValue = selectValue;
                                        repeat_type = "6";
                                        repeat_date = selectValue;
                                        mCommVH.adapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onDismiss() {
                                        showBottom(v);
                                    }
                                });
                                dateTimeView.showBottom(v);
                                break;
                        }
                    }
                });
            }
        });
        date_rcv.setAdapter(mCommAdapter);
        // The order of these six strings fixes the meaning of indexes 0 to 5 in bindData, the
        // click switch and setSelectPos.
        mCommAdapter.setData(Arrays.asList(context.getString(R.string.scene_create_assigntime_tx6_0),//法定工作日
                context.getString(R.string.scene_create_assigntime_tx6_1),//每天
                context.getString(R.string.scene_create_assigntime_tx6_2),//每周
                context.getString(R.string.scene_create_assigntime_tx6_3),//每月
                context.getString(R.string.scene_create_assigntime_tx6_4),//每年
                context.getString(R.string.scene_create_assigntime_tx6_5))//自定义
        );

        // Built here so that it already exists by the time row 5 is tapped.
        dateTimeView = new PopupSelectDateTimeView(context, context.getString(R.string.userinfo_more_tx5_1));
        // The selectable range runs from now to the last day of the same month 100 years later,
        // because DAY_OF_MONTH is set to that month's maximum after the years are added.
        Date startDate = new Date();
        Calendar endCalendar = DateUtils.calendar(startDate);
        endCalendar.setTime(startDate);
        endCalendar.add(Calendar.YEAR, 100);
        endCalendar.set(Calendar.DAY_OF_MONTH, DateUtils.maxDaysOfMonth(endCalendar.getTime()));

        dateTimeView.setTimeRange(startDate, endCalendar.getTime());
    }

    @Override
    public int getLayoutID() {
        return R.layout.popup_select_date_and_repeat;
    }
}
