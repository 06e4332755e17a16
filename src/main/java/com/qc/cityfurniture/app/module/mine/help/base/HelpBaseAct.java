/*
 * Help center screen: shows help categories in a three-column grid and offers a feedback entry.
 * doBusiness asks the presenter for the categories, which come back through getDataResult and are
 * put into the adapter. Tapping a category opens QuestionListAct with that category's name and
 * type id, and the feedback view opens FeedBackAct.
 */
package com.qc.cityfurniture.app.module.mine.help.base;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.mine.help.bean.HelpCategroyBean;
import com.qc.cityfurniture.app.module.mine.help.feebback.base.FeedBackAct;
import com.qc.cityfurniture.app.module.mine.help.question.list.QuestionListAct;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.GlideUtils;

import java.util.List;

/**
 * 帮助中心
 */
public class HelpBaseAct extends MvpAct<IHelpBaseView, BaseModel, HelpBasePresenter> implements IHelpBaseView {
    @BindView(R.id.rcy)
    RecyclerView rcy;

    /**
     * Holds the category rows; getDataResult replaces its data.
     */
    public MCommAdapter mCommAdapter;
    @BindView(R.id.feedback_tv)
    View feedback_tv;

    @Override
    public int setR_Layout() {
        return R.layout.act_mine_help_base;
    }

    @Override
    public HelpBasePresenter initPresenter() {
        return new HelpBasePresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.help_base_tx1);
        // Three categories per row.
        rcy.setLayoutManager(new GridLayoutManager(this, 3));
        mCommAdapter = new MCommAdapter<HelpCategroyBean>(this, new MCommVH.MCommVHInterface<HelpCategroyBean>() {
            @Override
            public int setLayout() {
                return R.layout.item_helpbase_category_list;
            }

            @Override
            public void bindData(Context context, MCommVH holder, int position, HelpCategroyBean data) {
                // Image from data.img, name from data.name, both set on every bind.
                GlideUtils.loadImageDefult(context, data.img, (ImageView) holder.getView(R.id.categoryimg_iv));
                holder.setText(R.id.categoryname_tv, data.name);
                // The listener is set on each bind and captures that bind's data, so a reused row
                // opens the category it shows now.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QuestionListAct.openAct(context,data.name,data.type_id);
                    }
                });
            }

            // Nothing is set up once per row; all work happens in bindData.
            @Override
            public void initViews(Context context, MCommVH holder, View itemView) {

            }

        });
        rcy.setAdapter(mCommAdapter);
        feedback_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(FeedBackAct.class);
            }
        });
    }

    @Override
    public void doBusiness() {
        // Categories arrive later through getDataResult.
        presenter.getData();
    }


    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public void getDataResult(List<HelpCategroyBean> data) {
        // A null list leaves the grid as it was.
        if (data != null) {
            mCommAdapter.setData(data);
        }
    }
}
