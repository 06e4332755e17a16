/*
 * Shows the door locks that a chosen gateway reports as nearby, with a spinning indicator while
 * the request runs. doBusiness loads the lock and gateway extras into the presenter and starts the
 * first search. startSearchView clears the list, starts the animation and a one-minute timeout,
 * then asks the presenter, which answers through getResult. scanStop is reached from getResult,
 * the timeout or doReleaseSomething. It stops the animation and shows either the found list or a
 * not-found message with a retry control.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.nearlock;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.bean.DoorLockGateWayBean;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;

import java.util.ArrayList;
import java.util.List;

public class GatewayNearLockAct extends MvpAct<IGatewayNearLockView, BaseModel, GatewayNearLockPresenter>
        implements IGatewayNearLockView {

    /**
     * Both beans go under the keys that doBusiness reads back, and a missing one closes the
     * screen.
     */
    public static void openAct(Context context, DoorLockDeviceBean doorLockDeviceBean, DoorLockGateWayBean gatewayBean) {
        Intent intent = new Intent(context, GatewayNearLockAct.class);
        intent.putExtra("doorLockDevice", doorLockDeviceBean);
        intent.putExtra("gatewayBean", gatewayBean);
        context.startActivity(intent);
    }

    @BindView(R.id.lock_rcy)
    RecyclerView lock_rcy;

    @BindView(R.id.search_iv)
    View search_iv;

    @BindView(R.id.searching_ll)
    View searching_ll;

    @BindView(R.id.result_tv1)
    TextView result_tv1;

    @BindView(R.id.result_tv2)
    TextView result_tv2;

    @BindView(R.id.result_tv3)
    TextView result_tv3;

    MCommAdapter deviceAdapter;

    @Override
    public int setR_Layout() {
        return R.layout.act_device_doorlock_gateway_nearlock;
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public GatewayNearLockPresenter initPresenter() {
        return new GatewayNearLockPresenter();
    }

    @Override
    public void viewInitialization() {
        setMTitle(R.string.gateway_nearlock_tx1);
        setBackPress();

        lock_rcy.setLayoutManager(new LinearLayoutManager(this));
        lock_rcy.setAdapter(deviceAdapter = new MCommAdapter<DoorLockDeviceBean>(getMContext(), new MCommVH.MCommVHInterface<DoorLockDeviceBean>() {
            @Override
            public int setLayout() {
                return R.layout.item_device_gateway_nearlock;
            }

            @Override
            public void bindData(Context mContext, MCommVH holder, int pos, DoorLockDeviceBean bean) {

                holder.setText(R.id.name_tv, bean.getLockName());
            }

            @Override
            public void initViews(Context mContext, MCommVH mHolder, View mView) {
            }
        }));

        // result_tv3 serves as the retry control and is made visible only when a search ends with
        // no locks.
        result_tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSearchView();
            }
        });
    }

    @Override
    public void doBusiness() {
        // The early returns keep startSearchView from running unless both beans are present.
        presenter.gatewayBean = (DoorLockGateWayBean) getIntent().getSerializableExtra("gatewayBean");
        if (presenter.gatewayBean == null) {
            finish();
            return;
        }
        presenter.doorLockDeviceBean = (DoorLockDeviceBean) getIntent().getSerializableExtra("doorLockDevice");
        if (presenter.doorLockDeviceBean == null) {
            finish();
            return;
        }

        startSearchView();
    }

    /**
     * True from the start of a search until scanStop runs. While it is true, further
     * startSearchView calls return at once.
     */
    Boolean searching = false;

    private RotateAnimation animation;

    private final Handler timeoutHandler = new Handler();

    private Runnable timeoutRunnable;

    public void startSearchView() {
        synchronized (searching) {
            if (searching) {
                return;
            }
            searching = true;
            // The list is cleared first, so a later null result leaves it empty and scanStop then
            // shows the not-found state.
            deviceAdapter.setData(new ArrayList<>());
            // One full turn every 3000 ms around the view's centre (pivot 0.5, 0.5 of its own
            // size), repeating without end until scanStop cancels it.
            animation = new RotateAnimation(1, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(3000);
            animation.setRepeatCount(-1);
            animation.setInterpolator(new LinearInterpolator());
            animation.setFillAfter(true); //保存动画状态
            search_iv.setAnimation(animation);
            result_tv1.setText(getString(R.string.add_device_search_tx15));
            result_tv2.setText(getString(R.string.gateway_nearlock_tx3));
            result_tv3.setVisibility(View.GONE);

            // The timeout fires even after a result has arrived, calling scanStop again on the
            // same data, unless a new search replaces it; it is skipped once the activity is destroyed.
            if (timeoutRunnable != null) {
                timeoutHandler.removeCallbacks(timeoutRunnable);
            }
            timeoutRunnable = new Runnable() {
                @Override
                public void run() {
                    if (!isDestroyed()) {
                        scanStop();
                    }
                }
            };
            // 60 * 1000 ms is one minute. The presenter's onError does nothing, so a failed
            // request is ended here rather than by getResult.
            timeoutHandler.postDelayed(timeoutRunnable, 60 * 1000);

            presenter.getDeviceList();
        }
    }

    /**
     * The found branch hides the indicator and its container. The empty branch keeps them,
     * rewrites both texts and shows the retry control. Any exception raised while updating views
     * is swallowed.
     */
    public void scanStop() {
        try {
            searching = false;
            if (animation != null) {
                animation.reset();
                animation.cancel();
                animation = null;
            }
            search_iv.setAnimation(null);
            if (deviceAdapter.getBeanList().size() > 0) {
                result_tv1.setText(getString(R.string.add_device_search_tx20));
                search_iv.setVisibility(View.GONE);
                searching_ll.setVisibility(View.GONE);
            } else {
                result_tv1.setText(getString(R.string.add_device_search_tx17));
                result_tv2.setText("未发现附近的智能锁");
                result_tv3.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void doReleaseSomething() {
        // Stops the animation and resets the searching flag when the base class releases the
        // screen.
        scanStop();
    }

    @Override
    public void doWakeUpBusiness() {
    }

    @Override
    public Context getMContext() {
        return this;
    }


    /**
     * A null list leaves the cleared adapter as it is. Either way the search ends here without
     * waiting for the timeout.
     */
    @Override
    public void getResult(List<DoorLockDeviceBean> finds) {
        if (finds != null) {
            deviceAdapter.setData(finds);
        }
        scanStop();
    }
}
