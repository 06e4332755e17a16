/*
 * Edits the user's name, gender, region and birthday. Each row shows a value from the cached
 * FUserInfoBean. Tapping a row opens an editor: a name dialog, a gender checkbox popup, the
 * province picker screen or a date popup. A confirmed choice goes to
 * UserInfoMorePresenter.editUserInfo with only that field filled and the others empty. The
 * presenter patches the cache on success and calls setUserInfo, which re-reads the cache,
 * refreshes the labels and rebinds the row click handlers. doWakeUpBusiness asks for the user
 * record from the cache or the network.
 */
package com.qc.cityfurniture.app.module.mine.userinfo.more;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.gzuliyujiang.calendarpicker.core.DateUtils;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.bean.FUserInfoBean;
import com.qc.cityfurniture.app.constant.AppConstant;
import com.qc.cityfurniture.app.module.dialog.util.DialogUtil;
import com.qc.cityfurniture.app.module.mine.userinfo.area.bean.AreaBean;
import com.qc.cityfurniture.app.module.mine.userinfo.area.provice.SelectProviceAct;
import com.qc.cityfurniture.app.module.popup.PopupSelectByCheckBoxView;
import com.qc.cityfurniture.app.module.popup.PopupSelectDateTimeView;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import java.util.Calendar;
import java.util.Date;

public class UserInfoMoreAct extends MvpAct<IUserInfoMoreView, BaseModel,
        UserInfoMorePresenter> implements IUserInfoMoreView {

    @BindView(R.id.name_rl)
    View name_rl;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.gender_rl)
    View gender_rl;
    @BindView(R.id.gender_tv)
    TextView gender_tv;
    @BindView(R.id.area_rl)
    View area_rl;
    @BindView(R.id.area_tv)
    TextView area_tv;
    @BindView(R.id.birth_rl)
    View birth_rl;
    @BindView(R.id.birth_tv)
    TextView birth_tv;

    /**
     * Gender chooser, built once in viewInitialization from AppConstant's gender list and reused
     * on every gender row click.
     */
    private PopupSelectByCheckBoxView genderPopView;
    /**
     * Birthday picker, built once in viewInitialization; setUserInfo sets its default date each
     * time data arrives.
     */
    private PopupSelectDateTimeView dateTimeView;

    @Override
    public int setR_Layout() {
        return R.layout.act_userinfo_more;
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.userinfo_more_tx1);
        genderPopView = new PopupSelectByCheckBoxView<>(getMContext(), getString(R.string.userinfo_more_tx3_1),
                AppConstant.GenderConstant.getGenderList(getMContext()));
        genderPopView.setSelectInterface(new PopupSelectByCheckBoxView.PopupSelectInterface() {
            @Override
            public void onSelect(Object item) {
                // The selected label is mapped back to its stored gender value. Name and birthday
                // are sent empty, so the presenter leaves them unchanged in the cache.
                if (item == null) return;
                presenter.editUserInfo("", AppConstant.GenderConstant.getGenderValue(getMContext(), item.toString()), "");
            }
        });
        dateTimeView = new PopupSelectDateTimeView(getMContext(), getString(R.string.userinfo_more_tx5_1));
        Date date = new Date();
        // Sets the birthday range. It runs from 100 years before today, with the day of month
        // moved to the day count DateUtils.maxDaysOfMonth gives for that month, up to today. For
        // example, on the 10th of a month, the lower bound is the same month 100 years earlier at
        // that count, not at the 10th.
        Calendar calendar = DateUtils.calendar(date);
        calendar.setTime(date);
        calendar.add(Calendar.YEAR, -100);
        calendar.set(Calendar.DAY_OF_MONTH, DateUtils.maxDaysOfMonth(calendar.getTime()));
        dateTimeView.setTimeRange(calendar.getTime(), date);
        dateTimeView.setSelectDateTimeInterface(new PopupSelectDateTimeView.SelectDateTimeInterface() {
            @Override
            public void onSelect(int year, int month, int day, String dateStr) {
                // An empty date string leaves the popup open and sends nothing.
                if (ToolUtils.isNull(dateStr)) return;
                dateTimeView.dismiss();
                presenter.editUserInfo("", "", dateStr);
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void doWakeUpBusiness() {
        // Passes false, so a cached record is shown at once without a request; a fetch happens
        // only when the cache is empty.
        presenter.getUserInfo(false);
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public UserInfoMorePresenter initPresenter() {
        return new UserInfoMorePresenter();
    }

    /**
     * Holds the open name dialog, so a new tap dismisses the old one first and comfirm can close
     * it.
     */
    private Dialog editNameDialog;

    @Override
    public void setUserInfo() {
        // final so the click handlers below capture this snapshot; each call replaces the handlers
        // with ones bound to the fresh record. If nothing is cached, this call sets no handlers.
        final FUserInfoBean userInfoBean = FCacheUtils.getUserInfo(getMContext());
        if (userInfoBean != null) {
            name_tv.setText(userInfoBean.name);
            gender_tv.setText(AppConstant.GenderConstant.getGenderTx(getMContext(), userInfoBean.gender));
            area_tv.setText(userInfoBean.province_name + userInfoBean.city_name + userInfoBean.area_name);
            birth_tv.setText(userInfoBean.birth);

            // Expects birth as three dash-separated numbers in year-month-day order. Any
            // exception, such as a null birth or a split with fewer than three parts, falls to the
            // catch, and the popup defaults to today.
            try {
                String[] bs = userInfoBean.birth.split("-");
                int year = ToolUtils.String2Int(bs[0]);
                int month = ToolUtils.String2Int(bs[1]);
                int day = ToolUtils.String2Int(bs[2]);
                dateTimeView.setDefaultDate(year, month, day);
            } catch (Exception e) {
                Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                // Calendar.MONTH counts from zero, so one is added to give a one-based month like
                // the parsed one.
                int month = c.get(Calendar.MONTH) + 1;
                int day = c.get(Calendar.DAY_OF_MONTH);
                dateTimeView.setDefaultDate(year, month, day);
            }

            //名称
            name_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editNameDialog != null) {
                        editNameDialog.dismiss();
                        editNameDialog = null;
                    }
                    editNameDialog = DialogUtil.setNameDialog(getMContext(), getString(R.string.userinfo_more_tx2_1),
                            getString(R.string.userinfo_more_tx2_3),
                            userInfoBean.name,
                            getString(R.string.userinfo_more_tx2_2),
                            new DialogUtil.BaseDialogClick() {
                                @Override
                                public void comfirm(Dialog dialog, int position, String value) {
                                    // An empty name shows the hint text as a toast and keeps the
                                    // dialog open; nothing is sent.
                                    if (ToolUtils.isNull(value)) {
                                        T.showShort(getMContext(), getString(R.string.userinfo_more_tx2_3));
                                        return;
                                    }
                                    editNameDialog.dismiss();
                                    // Only the name is sent; gender and birthday go empty, so they
                                    // stay as they were.
                                    presenter.editUserInfo(value, "", "");
                                }

                                @Override
                                public void cancle(Dialog dialog) {

                                }

                                @Override
                                public void requestSuccess(Dialog dialog, String value) {

                                }
                            });
                    editNameDialog.show();
                }
            });

            //性别
            gender_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    genderPopView.showBottom(v, AppConstant.GenderConstant.getGenderTx(getMContext(),
                            userInfoBean.gender));
                }
            });

            //地区
            area_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Preselects the picker with the cached province and city codes and names; the
                    // district is not passed.
                    AreaBean provinceSelect = new AreaBean();
                    provinceSelect.province_code = userInfoBean.province_code;
                    provinceSelect.name = userInfoBean.province_name;
                    AreaBean citySelect = new AreaBean();
                    citySelect.city_code = userInfoBean.city_code;
                    citySelect.name = userInfoBean.city_name;
                    SelectProviceAct.openAct(getMContext(), provinceSelect, citySelect);
                }
            });

            //生日
            birth_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dateTimeView.showBottom(v);
                }
            });
        }
    }

}
