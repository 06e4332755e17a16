/*
 * A base Activity that runs a fixed set-up order in onCreate. It registers with
 * ActivityStackUtils, registers a close-broadcast receiver, sets the layout, binds ButterKnife,
 * runs the package-private hook and then the three abstract initialization steps. onDestroy undoes
 * this in reverse. It releases subclass resources, drops pending handler tasks, hides the loading
 * view, unregisters the receiver and leaves the stack. Helpers for the title bar, status bar and
 * an auto-hiding loading view look up fixed view ids and act only when those views exist.
 */
package framework.mvp1.base.f;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.qc.cityfurniture.R;

import butterknife.ButterKnife;
import framework.mvp1.base.util.ActivityStackUtils;
import framework.mvp1.base.util.LoadingUtils;
import framework.mvp1.base.util.StatusBarUtils;

/**
 * Activity 基类
 * onCreate: setContentView(setR_Layout()) -> ButterKnife.bind -> baseInitialization -> viewInitialization -> doBusiness
 * onResume: doWakeUpBusiness；onDestroy: doReleaseSomething
 */
public abstract class BaseAct extends AppCompatActivity {
    /**
     * 关闭指定页面的广播：extra CLOSE_TRAGETACT_KEY 为以 '|' 分隔的类名(getSimpleName)
     */
    public static final String CLOSE_TRAGETACT_ACTION = "CLOSE_TRAGETACT_ACTION";
    /**
     * Extra holding '|'-separated simple class names. For example, "LoginAct|MainAct" closes both
     * pages if they are open.
     */
    public static final String CLOSE_TRAGETACT_KEY = "CLOSE_TRAGETACT_KEY";
    private static final int HIGHLIGHT_COLOR = Color.parseColor("#E0B03C");

    /**
     * Runs on the main thread. All of its pending tasks are removed in onDestroy, so a delayed
     * hide never runs after the activity is gone.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String keys = intent.getStringExtra(CLOSE_TRAGETACT_KEY);
            if (keys == null) {
                return;
            }
            String me = BaseAct.this.getClass().getSimpleName();
            // The pipe is escaped because split takes a regex. Names are trimmed, so spaces around
            // separators still match.
            for (String name : keys.split("\\|")) {
                if (me.equals(name.trim())) {
                    finish();
                    return;
                }
            }
        }
    };

    public abstract int setR_Layout();

    public abstract void baseInitialization();

    public abstract void viewInitialization();

    public abstract void doBusiness();

    public abstract void doWakeUpBusiness();

    public abstract void doReleaseSomething();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackUtils.getInstance().addActivity(this);
        // Registered as not exported, so other apps cannot deliver this action; the app's own
        // broadcasts still arrive.
        ContextCompat.registerReceiver(this, closeReceiver, new IntentFilter(CLOSE_TRAGETACT_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
        setContentView(setR_Layout());
        // Binding must follow setContentView, because ButterKnife looks up the views of the layout
        // just set.
        ButterKnife.bind(this);
        // Runs before baseInitialization, so a framework subclass can prepare state that the
        // abstract steps rely on.
        beforeInitialization();
        baseInitialization();
        viewInitialization();
        doBusiness();
    }

    /**
     * 子类框架（MvpAct）在 baseInitialization 之前的准备
     */
    void beforeInitialization() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        doWakeUpBusiness();
    }

    @Override
    protected void onDestroy() {
        // Subclass release runs first, while bound views and registrations are still in place.
        doReleaseSomething();
        handler.removeCallbacksAndMessages(null);
        LoadingUtils.getLoadingUtils().hideLoadingView(this);
        // Unregistering an unregistered receiver throws IllegalArgumentException, which is ignored
        // here.
        try {
            unregisterReceiver(closeReceiver);
        } catch (Exception ignored) {
        }
        ActivityStackUtils.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public Context getMContext() {
        return this;
    }

    /**
     * 标题栏返回键（R.id.rl_back）点击关闭页面
     */
    public void setBackPress() {
        View back = findViewById(R.id.rl_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public void setMTitle(int titleRes) {
        setMTitle(getString(titleRes));
    }

    public void setMTitle(String title) {
        View tv = findViewById(R.id.tv_title);
        // A missing view, or one that is not a TextView, makes the call a no-op.
        if (tv instanceof TextView) {
            ((TextView) tv).setText(title);
        }
    }

    /**
     * 标题栏右侧文字（R.id.tv_back_right）高亮
     */
    public void setRightTextColorHight() {
        View tv = findViewById(R.id.tv_back_right);
        if (tv instanceof TextView) {
            ((TextView) tv).setTextColor(HIGHLIGHT_COLOR);
        }
    }

    /**
     * 沉浸式状态栏，dark=true 时状态栏文字为黑色
     */
    public void setStatusBarComm(boolean dark) {
        // A dark value requests dark status-bar content over a black color argument, otherwise
        // white.
        StatusBarUtils.setImmersiveStatusBar(dark, dark ? Color.BLACK : Color.WHITE, this);
    }

    /**
     * 显示加载框，若干秒后自动隐藏
     */
    public void showLoadingAutoHide() {
        LoadingUtils.getLoadingUtils().showLoadingView(this);
        // The loading view is hidden after 5000 ms whether or not work has finished. Calling this
        // again queues another hide without cancelling the first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingUtils.getLoadingUtils().hideLoadingView(BaseAct.this);
            }
        }, 5000);
    }

    public void gotoActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
