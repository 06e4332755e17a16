/*
 * View contract for the help question list, through which the presenter hands over the fetched
 * questions.
 */
package com.qc.cityfurniture.app.module.mine.help.question.list;

import com.qc.cityfurniture.app.module.mine.help.bean.QuestionListBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface IQuestionListView extends BaseView {
    void setResultData(List<QuestionListBean> datas);
}
