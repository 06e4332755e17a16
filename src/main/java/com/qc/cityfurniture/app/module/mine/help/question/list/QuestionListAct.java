/*
 * Shows the help questions of one category in a list and opens a question's detail screen when a
 * row is tapped. openAct passes a display name and a type_id as intent extras; the name becomes
 * the title, and type_id is copied into the presenter before it requests the list. The presenter's
 * reply comes back through setResultData, which fills the adapter. A feedback button leads to the
 * feedback screen.
 */
package com.qc.cityfurniture.app.module.mine.help.question.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.mine.help.bean.QuestionListBean;
import com.qc.cityfurniture.app.module.mine.help.feebback.base.FeedBackAct;
import com.qc.cityfurniture.app.module.mine.help.question.detail.QuestionDetailAct;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.ToolUtils;

import java.util.List;

public class QuestionListAct extends MvpAct<IQuestionListView, BaseModel, QuestionListPresenter> implements IQuestionListView {
    /**
     * Both extras are read back by key in viewInitialization and doBusiness, so the keys here must
     * match those reads.
     */
    public static void openAct(Context context,String name, String type_id) {
        Intent intent = new Intent(context, QuestionListAct.class);
        intent.putExtra("name",name);
        intent.putExtra("type_id",type_id);
        context.startActivity(intent);
    }
    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.feedback_tv)
    View feedback_tv;
    /**
     * Created in viewInitialization, which has to run before setResultData can fill it.
     */
    public MCommAdapter mCommAdapter;

    @Override
    public QuestionListPresenter initPresenter() {
        return new QuestionListPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(getIntent().getStringExtra("name"));
        rcy.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the question title, and tapping it passes that row's bean to the detail
        // screen.
        mCommAdapter = new MCommAdapter(this, new MCommVH.MCommVHInterface<QuestionListBean>() {
            @Override
            public void bindData(Context context, MCommVH vh, int position, QuestionListBean data) {
                vh.setText(R.id.questionname_tv,data.title);
                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QuestionDetailAct.openAct(context,data);
                    }
                });
            }

            @Override
            public int setLayout() {
                return R.layout.item_help_question_list;
            }

            @Override
            public void initViews(Context context, MCommVH vh, View convertView) {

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
        // The presenter needs type_id before getDataList builds its request; with no type_id the
        // screen closes instead of querying, e.g. opening it without the extra finishes at once.
        presenter.type_id = getIntent().getStringExtra("type_id");
        if(ToolUtils.isNull(presenter.type_id)){
            finish();
            return;
        }
        presenter.getDataList();
    }

    @Override
    public void setResultData(List<QuestionListBean> datas) {
        // A null list leaves the adapter's current rows untouched.
        if(datas!=null){
            mCommAdapter.setData(datas);
        }
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_mine_help_question_list;
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void doWakeUpBusiness() {

    }
}
