package framework.mvp1.base.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的 Activity 栈（BaseAct 自动登记）
 */
public class ActivityStackUtils {
    private static final ActivityStackUtils instance = new ActivityStackUtils();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStackUtils getInstance() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有 Activity
     */
    public void clearAllActivity() {
        List<Activity> copy;
        synchronized (this) {
            copy = new ArrayList<>(activities);
            activities.clear();
        }
        for (Activity a : copy) {
            if (!a.isFinishing()) {
                a.finish();
            }
        }
    }
}
