/*
 * Paged list of messages of one type, chosen by the "msgType" intent extra. doBusiness stores that
 * type on the presenter and then starts an automatic refresh. Pull-to-refresh asks the presenter
 * for the first page, and load-more asks for the next one. The presenter keeps the page counter
 * and copies the type into every request. getDataResult stops both refresh indicators, then
 * replaces or appends rows in the adapter.
 */
package com.qc.cityfurniture.app.module.mine.msgcenter.sys.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.mine.msgcenter.bean.MsgListBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.ToolUtils;

import java.util.List;

/**
 * 系统消息界面
 */
public class SystemMsgAct extends MvpAct<ISystemMsgView, ISystemMsgModel, SystemMsgPresenter> implements ISystemMsgView {


    /**
     * These values are also sent as the request's type field.
     */
    public final static String MSG_TYPE_SYS = "1";//系统类型
    public final static String MSG_TYPE_DEVICE = "2";//设备类型

    /**
     * 跳转
     *
     * @param context
     * @param type
     */
    public static void openAct(Context context, String type) {

        Intent intent = new Intent(context, SystemMsgAct.class);
        intent.putExtra("msgType", type);
        context.startActivity(intent);
    }


    @BindView(R.id.rcy)
    RecyclerView rcy;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    public int setR_Layout() {
        return R.layout.act_mine_msgcenter_sys;
    }

    @Override
    public SystemMsgPresenter initPresenter() {
        return new SystemMsgPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    private MCommAdapter<MsgListBean> mCommAdapter;

    @Override
    public void viewInitialization() {
        setBackPress();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // true resets the presenter's page counter, so page 1 is loaded.
                presenter.getMineMsgData(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // false moves the counter on by one page.
                presenter.getMineMsgData(false);
            }
        });

        // Each row shows the message's add_time and content.
        mCommAdapter = new MCommAdapter<>(this, new MCommVH.MCommVHInterface<MsgListBean>() {
            @Override
            public void bindData(Context context, MCommVH mCommVH, int position, MsgListBean msgListBean) {


                mCommVH.setText(R.id.txt_mes_time, msgListBean.add_time);
                mCommVH.setText(R.id.txt_mes, msgListBean.content);

            }

            @Override
            public int setLayout() {
                return R.layout.item_msgcenter_list;
            }

            @Override
            public void initViews(Context context, MCommVH mCommVH, View itemLayout) {

            }
        });

        mCommAdapter.setShowEmptyView(true);
        rcy.setLayoutManager(new LinearLayoutManager(this));
        rcy.setAdapter(mCommAdapter);
    }

    @Override
    public void doBusiness() {
        // The type must be on the presenter before any request, because each call copies it into
        // the request.
        presenter.msgType = getIntent().getStringExtra("msgType");

        // A missing or empty type closes the screen before any request is made.
        if (ToolUtils.isNull(presenter.msgType)) {

            finish();
            return;
        }

        // Any type other than "1" gets the device title.
        setMTitle(MSG_TYPE_SYS.equals(presenter.msgType) ? R.string.mine_msgcenter_tx1 : R.string.mine_msgcenter_tx2);

        // This fires the refresh listener set above, which loads page 1.
        refreshLayout.autoRefresh();

    }

    @Override
    public void getDataResult(boolean isRef, List<MsgListBean> list) {

        // Both indicators are stopped whichever one started the load, including on failure.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();

        // On failure the existing rows are kept unchanged.
        if (list == null) {
            return;
        }

        if (isRef) {
            mCommAdapter.setData(list);
        } else {
            mCommAdapter.addData(list);
        }
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public Context getMContext() {
        return this;
    }
}
