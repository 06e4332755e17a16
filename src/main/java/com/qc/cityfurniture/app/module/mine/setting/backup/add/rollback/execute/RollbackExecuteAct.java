/*
 * Runs the rollback of one backup onto one family behind a fake percentage counter. openAct puts
 * both beans into the intent, and doBusiness copies them into the presenter, closing the screen if
 * either is missing. It then starts a handler loop at 0. When the count reaches 100 or more, the
 * handler calls doRollBack, and the presenter reports the outcome through rollbackResult.
 */
package com.qc.cityfurniture.app.module.mine.setting.backup.add.rollback.execute;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.mine.setting.backup.bean.BackUpBean;
import com.qc.cityfurniture.app.module.mine.setting.backup.bean.BackUpFamilyBean;
import com.qc.cityfurniture.app.module.popup.PopupBackUpRollbackSuccessView;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;

/**
 * 恢复备份-执行
 */
public class RollbackExecuteAct extends MvpAct<IRollbackExecuteView, BaseModel, RollbackExecutePresenter> implements IRollbackExecuteView {

    /**
     * Both beans must be Serializable, because doBusiness reads them back with
     * getSerializableExtra under the same keys.
     */
    public static void openAct(Context mContext, BackUpBean backUpBean, BackUpFamilyBean selectBean) {
        Intent intent = new Intent(mContext, RollbackExecuteAct.class);
        intent.putExtra("backUpBean", backUpBean);
        intent.putExtra("familyBean", selectBean);
        mContext.startActivity(intent);
    }

    @BindView(R.id.rate_tv)
    TextView rate_tv;
    PopupBackUpRollbackSuccessView successView;

    @Override
    public int setR_Layout() {
        return R.layout.act_setting_backup_rollbacl_execute;
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.setting_backup_rollback_1);

        successView = new PopupBackUpRollbackSuccessView(this);
    }

    @Override
    public void doBusiness() {
        // The beans must be in the presenter before the handler loop ends, because doRollBack
        // returns at once if either is null.
        presenter.backUpBean = (BackUpBean) getIntent().getSerializableExtra("backUpBean");
        if (presenter.backUpBean == null) {
            finish();
            return;
        }
        presenter.familyBean = (BackUpFamilyBean) getIntent().getSerializableExtra("familyBean");
        if (presenter.familyBean == null) {
            finish();
            return;
        }
        // The first message carries 0, so 0% appears after one second. Steps of 15 then show 15,
        // 30 and so on up to 90, and the message carrying 105 triggers the rollback.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void doWakeUpBusiness() {

    }

    // Simulated progress: advances by 15% at random intervals, then runs the rollback at 100%
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Returning without queuing a new message ends the loop, so nothing touches views
            // after the activity is destroyed.
            if (isDestroyed()) return true;

            if (msg.what < 100) {
                rate_tv.setText(msg.what + "%");

                // Math.random() lies in [0,1), so each step waits from 0 to just under 3000 ms.
                // msg.what carries the next percentage to show.
                handler.sendEmptyMessageDelayed(msg.what + 15, (long) (Math.random() * 3000));
            } else {
                rate_tv.setText("100%");
                presenter.doRollBack();
            }
            return true;
        }
    });

    @Override
    public RollbackExecutePresenter initPresenter() {
        return new RollbackExecutePresenter();
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public void rollbackResult(boolean success) {
        // Only a true result opens the success popup, centred on rate_tv. A false result leaves
        // the counter at 100%.
        if (success) {
            successView.showCenter(rate_tv);
        }
    }
}
