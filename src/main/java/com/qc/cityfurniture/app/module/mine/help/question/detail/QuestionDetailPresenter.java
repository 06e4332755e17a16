/*
 * Holds the question being shown and, on request, posts that question's help_id as fixed. On
 * success it passes the server message to T and tells the view to close.
 */
package com.qc.cityfurniture.app.module.mine.help.question.detail;

import com.qc.cityfurniture.app.module.mine.help.bean.QuestionListBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

public class QuestionDetailPresenter extends BasePresent<IQuestionDetailView,BaseModel>{

    /**
     * Set by QuestionDetailAct.doBusiness from the intent extra; it is null until then.
     */
    public QuestionListBean questionListBean ;

    public void fixQuestion(){
        if(questionListBean==null)return;
        doCommRequest(new REQ_Factory.POST_HELP_QUESTION_FIX_REQ(questionListBean.help_id), true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) throws Exception {
                T(baseResponse.msg);
                // The view is only told true here. A failure goes to the empty onError, so the
                // screen stays open.
                view().fixResult(true);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void doStart() {

            }

            @Override
            public BaseResponse doMap(BaseResponse response) {
                // There is no payload to parse, so the raw response goes straight to onSuccess.
                return response;
            }
        });
    }

}
