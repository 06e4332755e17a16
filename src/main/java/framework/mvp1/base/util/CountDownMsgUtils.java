package framework.mvp1.base.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证码倒计时：点击 textView 且没有进行中的倒计时时回调 allowToRequestCode；
 * requestSuccess 后开始倒计时。倒计时按 key 记录（进程内），离开页面再进入会继续。
 */
public class CountDownMsgUtils {
    private static final Map<String, Long> END_TIMES = new HashMap<>();

    private final String key;
    private final long seconds;
    private final TextView textView;
    private final CharSequence originText;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    public interface ICountDownPostCode {
        void allowToRequestCode();
    }

    private CountDownMsgUtils(String key, long seconds, TextView textView) {
        this.key = key;
        this.seconds = seconds;
        this.textView = textView;
        this.originText = textView.getText();
    }

    public static CountDownMsgUtils registerCountDownAction(Context context, String key, long seconds, TextView textView, final ICountDownPostCode callback) {
        final CountDownMsgUtils u = new CountDownMsgUtils(key, seconds, textView);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (u.remainingMillis() > 0) {
                    return;
                }
                if (callback != null) {
                    callback.allowToRequestCode();
                }
            }
        });
        u.refresh();
        return u;
    }

    /**
     * 验证码发送成功，开始倒计时
     */
    public void requestSuccess() {
        synchronized (END_TIMES) {
            END_TIMES.put(key, SystemClock.elapsedRealtime() + seconds * 1000L);
        }
        refresh();
    }

    /**
     * 清除该 key 的倒计时，恢复按钮
     */
    public void clearTimeCache() {
        synchronized (END_TIMES) {
            END_TIMES.remove(key);
        }
        handler.removeCallbacks(tick);
        restore();
    }

    /**
     * 页面销毁时停止刷新（倒计时记录保留）
     */
    public void doRelease() {
        handler.removeCallbacks(tick);
    }

    private long remainingMillis() {
        Long end;
        synchronized (END_TIMES) {
            end = END_TIMES.get(key);
        }
        return end == null ? 0 : end - SystemClock.elapsedRealtime();
    }

    private void refresh() {
        handler.removeCallbacks(tick);
        long r = remainingMillis();
        if (r > 0) {
            textView.setText((r + 999) / 1000 + "s");
            textView.setEnabled(false);
            long delay = r % 1000;
            handler.postDelayed(tick, delay == 0 ? 1000 : delay);
        } else {
            synchronized (END_TIMES) {
                END_TIMES.remove(key);
            }
            restore();
        }
    }

    private void restore() {
        textView.setText(originText);
        textView.setEnabled(true);
    }
}
