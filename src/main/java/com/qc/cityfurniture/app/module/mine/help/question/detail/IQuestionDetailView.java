/*
 * Lets the question presenter report to its screen whether marking a question fixed worked.
 */
package com.qc.cityfurniture.app.module.mine.help.question.detail;

import framework.mvp1.base.f.BaseView;

public interface IQuestionDetailView extends BaseView{
    void fixResult(boolean yes);
}
