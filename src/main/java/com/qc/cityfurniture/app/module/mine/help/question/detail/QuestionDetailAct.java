/*
 * Shows one help question. The bean passed in the intent supplies the title and an HTML body,
 * which is rendered in a WebView built in code and placed in a container. The "fixed" view asks
 * the presenter to report the question resolved, and a true result closes the screen. The feedback
 * view opens the feedback screen, and doReleaseSomething tears the WebView down.
 */
package com.qc.cityfurniture.app.module.mine.help.question.detail;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.mine.help.bean.QuestionListBean;
import com.qc.cityfurniture.app.module.mine.help.feebback.base.FeedBackAct;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.ToolUtils;

public class QuestionDetailAct extends MvpAct<IQuestionDetailView,BaseModel,QuestionDetailPresenter> implements IQuestionDetailView{

    @BindView(R.id.questionname_tv)
    TextView questionname_tv;

    @BindView(R.id.webfl)
    FrameLayout webfl;

    @BindView(R.id.feedback_tv)
    View feedback_tv;

    @BindView(R.id.havefix_tv)
    View havefix_tv;

    /**
     * Not bound from the layout; it is created in initWebView. It is null before doBusiness and
     * after release.
     */
    WebView webView;

    /**
     * The bean travels as a Serializable extra under "questionListBean", the same key that
     * doBusiness reads.
     */
    public static void openAct(Context context,QuestionListBean bean){
        Intent i = new Intent(context,QuestionDetailAct.class);
        i.putExtra("questionListBean", bean);
        context.startActivity(i);
    }

    @Override
    public QuestionDetailPresenter initPresenter() {
        return new QuestionDetailPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();

        // fixQuestion uses the bean stored in doBusiness and sends nothing if that bean is null.
        havefix_tv.setOnClickListener(v -> {
            presenter.fixQuestion();
        });

        feedback_tv.setOnClickListener(v -> {
            gotoActivity(FeedBackAct.class);
        });
    }

    @Override
    public void doBusiness() {
        // Kept on the presenter so that fixQuestion can read its help_id.
        presenter.questionListBean = (QuestionListBean) getIntent().getSerializableExtra("questionListBean");

        // Without a bean there is nothing to show, so the screen closes before any WebView is
        // built.
        if(presenter.questionListBean==null){
            finish();
            return;
        }

        initWebView();
        questionname_tv.setText(presenter.questionListBean.title);
        // The HTML is passed through ToolUtils.setWebViewContent2 and then loaded as inline data
        // rather than fetched from a URL.
        webView.loadDataWithBaseURL("", ToolUtils.setWebViewContent2(presenter.questionListBean.content), "text/html", "UTF-8", "");
    }

    public void initWebView(){
        webView = new WebView(this);
        WebSettings ws = webView.getSettings();
        ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //优先从缓存取，否则走网络
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        ws.setRenderPriority(WebSettings.RenderPriority.HIGH); //设置优先级
        ws.setUseWideViewPort(true);//设置是否为大视野模式
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); ;

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 拒绝无效证书
                handler.cancel();
            }
        });
        // Clearing the container first leaves exactly one WebView in it if initWebView runs again.
        webfl.removeAllViews();
        // WRAP_CONTENT height lets the loaded page decide how tall the container becomes.
        webfl.addView(webView,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void doReleaseSomething() {
        // This guard makes release do nothing when doBusiness closed early and no WebView was
        // made.
        if(webView!=null) {
            webView.stopLoading();
            // The WebView is detached from its container before destroy, and the field is then
            // nulled so a repeat call skips this block.
            webfl.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public int setR_Layout() {
        return R.layout.act_mine_help_question_detail;
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public void fixResult(boolean yes) {
        // Only a true result closes the screen; false leaves it open.
        if(yes){
            this.finish();
        }
    }
}
