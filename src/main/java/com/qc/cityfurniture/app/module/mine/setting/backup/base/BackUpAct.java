/*
 * Backup settings screen with a toggle for automatic backup and a wheel of backup periods, each
 * saved through the presenter. setData reads the cached user info to show the current state. Each
 * change sends an edit request, and on success the presenter updates the cache and calls
 * editResult, which runs setData again so the screen shows the saved values. If no user info is
 * cached, the screen closes.
 */
package com.qc.cityfurniture.app.module.mine.setting.backup.base;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.bean.FUserInfoBean;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.bean.BaseBean;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;

import java.util.ArrayList;
import java.util.List;

public class BackUpAct extends MvpAct<IBackUpView, BaseModel, BackUpPresenter> implements IBackUpView {


    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.setting_backup_tx_1);
        cb_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag sent is the inverse of what is shown, so a selected toggle sends "0".
                // The empty period makes the presenter leave backups_time unchanged in the cache.
                presenter.editUserInfo(cb_iv.isSelected() ? "0" : "1", "");
            }
        });
        // Entries come from bulidDuring; the selection listener is attached later, in setData.
        wheelview.setData(bulidDuring());
    }

    @Override
    public void doBusiness() {
        setData();
    }

    @Override
    public void doWakeUpBusiness() {

    }

    @BindView(R.id.cb_iv)
    ImageView cb_iv;
    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.wheelview)
    WheelView wheelview;

    public void setData() {
        FUserInfoBean fUserInfoBean = FCacheUtils.getUserInfo(getMContext());
        if (fUserInfoBean == null) {
            finish();
            return;
        }
        time_tv.setText(fUserInfoBean.getBackups_time());
        // Only the exact string "1" counts as on; null or any other value shows the toggle as off.
        cb_iv.setSelected("1".equals(fUserInfoBean.is_backups));
        wheelview.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onWheelScrolled(WheelView view, int offset) {

            }

            @Override
            public void onWheelSelected(WheelView view, int position) {
                try {
                    // getItem returns an element of the list given to setData, hence the cast.
                    // Only the label timeTx is sent, with an empty flag so is_backups is left as
                    // it is.
                    presenter.editUserInfo("", ((BackUpTimeBean) wheelview.getItem(position)).timeTx);
                } catch (Exception e) {

                }
            }

            @Override
            public void onWheelScrollStateChanged(WheelView view, int state) {

            }

            @Override
            public void onWheelLoopFinished(WheelView view) {

            }
        });
    }

    @Override
    public BackUpPresenter initPresenter() {
        return new BackUpPresenter();
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_setting_backup;
    }

    public List<BackUpTimeBean> duringBeans;

    /**
     * Appends five fixed entries with time 0 to 4, each with its own label, and creates the list
     * on first use.
     */
    public List<BackUpTimeBean> bulidDuring() {
        if (duringBeans == null) duringBeans = new ArrayList<>();
        duringBeans.add(new BackUpTimeBean(0, "每天"));
        duringBeans.add(new BackUpTimeBean(1, "每周"));
        duringBeans.add(new BackUpTimeBean(2, "每月"));
        duringBeans.add(new BackUpTimeBean(3, "每年"));
        duringBeans.add(new BackUpTimeBean(4, "两年"));
        return duringBeans;
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public void editResult(boolean success) {
        // Only true reloads the screen from the cache; false changes nothing.
        if (success) setData();
    }

    public static class BackUpTimeBean extends BaseBean {
        public BackUpTimeBean(int time, String timeTx) {
            this.time = time;
            this.timeTx = timeTx;
        }

        public int time;
        public String timeTx;

        /**
         * The label serves as the entry's string form.
         */
        @Override
        public String toString() {
            return timeTx;
        }
    }
}
