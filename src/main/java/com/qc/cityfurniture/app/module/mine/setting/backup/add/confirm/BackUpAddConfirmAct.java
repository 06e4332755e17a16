/*
 * Screen that confirms a backup for one family, showing a timed progress count before sending the
 * backup request. openAct passes the family id as an extra. doBusiness copies it into the
 * presenter and starts the Handler chain. Each message carries the current percentage in msg.what
 * and schedules the next one. Once the value reaches 100 or more, the screen shows 100% and calls
 * doBackUpComfrim. The presenter answers through backupResult, which opens the success popup
 * anchored on rate_tv.
 */
package com.qc.cityfurniture.app.module.mine.setting.backup.add.confirm;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.popup.PopupBackUpSuccessView;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.ToolUtils;

/**
 * @Package: com.qc.cityfurniture.app.module.mine.setting.backup.add.confirm
 * @Description: 确认备份
 */
public class BackUpAddConfirmAct extends MvpAct<IBackUpAddConfirmView, BaseModel, BackUpAddConfirmPresenter> implements IBackUpAddConfirmView {


    /**
     * Created in viewInitialization and shown only after a successful backup.
     */
    PopupBackUpSuccessView successView;
    @BindView(R.id.rate_tv)
    TextView rate_tv;

    /**
     * The family id travels under the "family_id" extra, the same key doBusiness reads back.
     */
    public static void openAct(Context context, String familyID) {
        Intent intent = new Intent(context, BackUpAddConfirmAct.class);
        intent.putExtra("family_id", familyID);
        context.startActivity(intent);
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.setting_backup_selectfamily_tx1);
        successView = new PopupBackUpSuccessView(this);
    }

    @Override
    public void doBusiness() {
        // The presenter needs family_id before doBackUpComfrim runs, so it is set here before any
        // progress message is queued.
        presenter.family_id = getIntent().getStringExtra("family_id");
        if (ToolUtils.isNull(presenter.family_id)) {
            finish();
            return;
        }

        // The first message carries what = 0, so 0% appears after one second.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public BackUpAddConfirmPresenter initPresenter() {
        return new BackUpAddConfirmPresenter();
    }


    // Simulated progress: steps by 15% at random intervals, then submits the backup at 100%
    private Handler handler = new Handler(new android.os.Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Delayed messages can arrive after the activity is gone; returning early stops the
            // chain and keeps the request from being sent.
            if (isDestroyed()) {
                return true;
            }
            // Starting at 0, the steps are 0, 15, 30, 45, 60, 75, 90 and then 105. That last value
            // falls to the else branch, so the text never reads above 100%.
            if (msg.what < 100) {
                rate_tv.setText(msg.what + "%");
                // Math.random() is in [0, 1), so each delay runs from 0 up to just under 3000 ms.
                handler.sendEmptyMessageDelayed(msg.what + 15, (long) (Math.random() * 3000));
            } else {
                rate_tv.setText("100%");
                // This branch runs once per chain, so the backup request is sent a single time.
                presenter.doBackUpComfrim();
            }
            return true;
        }
    });

    @Override
    public void backupResult(boolean isOK) {
        // On false nothing is shown and the screen stays at 100%.
        if (isOK) {
            successView.showCenter(rate_tv);
        }
    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_setting_backup_add_confirm;
    }
}
