/*
 * Shows an HTML string from the launching intent in a WebView built at runtime. openAct packs the
 * title and markup into extras. viewInitialization sets the title and builds the WebView inside
 * webfl, doBusiness wraps the markup with ToolUtils.setWebViewContent2 and loads it, and
 * doReleaseSomething tears the WebView down. JavaScript alerts show as toasts.
 */
package com.qc.cityfurniture.app.module.other.html;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.qc.cityfurniture.R;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

public class HtmlAct extends MvpAct<IHtmlView, BaseModel, HtmlPresenter> implements IHtmlView {

    @BindView(R.id.webfl)
    FrameLayout webfl;
    /**
     * Created in initWebView rather than bound from the layout, and set to null once destroyed.
     */
    WebView webView;

    @Override
    public HtmlPresenter initPresenter() {
        return new HtmlPresenter();
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_html;
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // When the title is absent, this method does not set one.
        if (!ToolUtils.isNull(title))
            setMTitle(title);
        initWebView();
    }


    public void initWebView() {
        // Built with this activity as its context and added to webfl below, so it can later be
        // detached and destroyed without touching the layout.
        webView = new WebView(this);
        //设置缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        //设置支持javascript脚本
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        //让WebView自适用屏幕大小
        webView.getSettings().setUseWideViewPort(true);
        //允许http与https混合模式
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Confirming lets the page's alert call return; returning true keeps WebView from
                // showing its own dialog, so the message shows only as a toast.
                result.confirm();
                T.showShort(getMContext(), message);
                return true;
            }

        });


        webfl.setHorizontalScrollBarEnabled(false);
        // Clearing first keeps a single WebView in the frame if this method runs again.
        webfl.removeAllViews();
        webfl.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void doBusiness() {
        String h = getIntent().getStringExtra("htmltx");
        // With no markup, nothing is loaded.
        if (ToolUtils.isNull(h))
            return;
        String data = ToolUtils.setWebViewContent2(h);
        // Relies on the webView built in initWebView; the markup is loaded as UTF-8 HTML.
        webView.loadDataWithBaseURL("", data, "text/html", "UTF-8", "");
    }

    /**
     * Entry point; either extra may be null, in which case HtmlAct skips setting the title or
     * loading the page.
     */
    public static void openAct(Context context, String htmlTx, String title) {
        Intent intent = new Intent(context, HtmlAct.class);
        intent.putExtra("title", title);
        intent.putExtra("htmltx", htmlTx);
        context.startActivity(intent);
    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public void doReleaseSomething() {
        if (webView != null) {
            // Stops loading and detaches the view from its parent before destroy, then nulls the
            // field so the null check makes a second call do nothing.
            webView.stopLoading();
            webView.removeAllViews();
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup)
                ((ViewGroup) parent).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public Context getMContext() {
        return this;
    }

}
