/*
 * Fetches the help questions for one category and hands them to the view. The activity sets
 * type_id before calling getDataList; the request carries it, doMap turns the response's datas
 * into QuestionListBean objects, and onSuccess passes that list to setResultData.
 */
package com.qc.cityfurniture.app.module.mine.help.question.list;

import com.qc.cityfurniture.app.module.mine.help.bean.QuestionListBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

import java.util.List;

public class QuestionListPresenter extends BasePresent<IQuestionListView, BaseModel> {
    /**
     * Set by QuestionListAct, which only calls getDataList when this is non-empty.
     */
    public String type_id;

    public void getDataList() {
        doCommRequest(new REQ_Factory.GET_HELP_QUESTION_LIST_REQ(type_id), true, true, new DoCommRequestInterface<BaseResponse, List<QuestionListBean>>() {
            @Override
            public void doStart() {
            }

            @Override
            public List<QuestionListBean> doMap(BaseResponse response) {
                return QuestionListBean.fromJSONListAuto(response.datas, QuestionListBean.class);
            }

            @Override
            public void onSuccess(List<QuestionListBean> response) throws Exception {
                view().setResultData(response);
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });

    }
}
