/*
 * Shows one URL in a WebView built in code, opened through openAct with "url" and "title" extras.
 * viewInitialization sets the title and builds the WebView inside the webfl frame. doBusiness then
 * loads the URL, or closes the screen when there is none. After each page finishes, a
 * WebViewClient injects a viewport meta tag and a body style. doReleaseSomething detaches and
 * destroys the view. The field webView is shared by all these steps and is null once released,
 * which is why the page callback checks it before use.
 */
package com.qc.cityfurniture.app.module.other.web;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.qc.cityfurniture.R;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

public class WebAct extends MvpAct<IWebView, BaseModel, WebPresenter> implements IWebView {

    /**
     * Both extras are read back by this activity: "title" in viewInitialization and "url" in
     * doBusiness, so the key strings must match those reads.
     */
    public static void openAct(Context mContext, String url, String title) {
        Intent intent = new Intent(mContext, WebAct.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }

    @Override
    public WebPresenter initPresenter() {
        return new WebPresenter();
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_webview;
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        String title = getIntent().getStringExtra("title");
        // The title is applied only when ToolUtils.isNull does not flag it, so a missing extra
        // leaves the layout's default title.
        if(!ToolUtils.isNull(title)){
            setMTitle(title);
        }
        // The WebView must exist before doBusiness calls loadUrl on it, so this call has to stay
        // ahead of loading.
        initWebView();
    }

    /**
     * Container filled by ButterKnife through WebAct_ViewBinding; initWebView adds the WebView
     * into it.
     */
    @BindView(R.id.webfl)  FrameLayout webfl;
    WebView webView;

    @Override
    public void doBusiness() {
        String url = getIntent().getStringExtra("url");
        // Without a URL there is nothing to show, so the activity finishes and skips loading.
        if(ToolUtils.isNull(url)){
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    public void doReleaseSomething() {
        // The steps run in a fixed order: stop loading, drop child views, detach from the parent,
        // then destroy. Setting the field to null afterwards makes later page callbacks skip their
        // script injection.
        if (webView != null) {
            webView.stopLoading();
            webView.removeAllViews();
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public Context getMContext() {
        return this;
    }

    public void initWebView(){
        webView = new WebView(this);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//无缓存

        webView.getSettings().setDomStorageEnabled(true);//Can use local storage
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setUseWideViewPort(true);
        // Mode 0 is WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, so a secure page may load insecure
        // subresources.
        webView.getSettings().setMixedContentMode(0);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Confirming the JsResult lets the page script continue, and returning true tells the
        // WebView the alert was handled, so it shows no dialog of its own; the text goes to
        // T.showShort instead.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                result.confirm();
                T.showShort(getMContext(), message);
                return true;
            }
        });

        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler aborts any load that hits a certificate error, so such
                // pages never display.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Builds one script that adds a fixed-scale, non-zoomable viewport and a body
                // style with word wrapping and 5px side padding. The loadUrl call below then runs
                // it in the already-loaded page through the "javascript:" scheme.
                String css = " var oMeta = document.createElement('meta');" +
                        "oMeta.name = 'viewport';";
                css += "oMeta.content = 'width=device-width, user-scalable=no, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0';";
                css += "document.getElementsByTagName('head')[0].appendChild(oMeta);";
                css += "var style = document.createElement(\"style\");";
                css += "style.type = \"text/css\";";
                css += "style.appendChild(document.createTextNode(\"body{word-wrap:break-word;font-family:Arial;;padding:0px 5px 0px 5px;}\"));";
                //iframe自适应屏幕
                css += "var style2 = document.createElement(\"style\");";
                css += "style2.type = \"text/css\";";
                css += "style2.appendChild(document.createTextNode(\"iframe{max-width: 100%; width:100%; height:auto;}\"));";
                css += "var head = document.getElementsByTagName(\"head\")[0];";
                css += "head.appendChild(style);";
                // Guards against the callback arriving after doReleaseSomething has destroyed and
                // cleared the view.
                if(webView!=null){
                    webView.loadUrl("javascript:" + css);
                }
            }
        });

        //把webview添加到fraylayout中
        webfl.removeAllViews();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the page fills the frame's width and
        // sizes its height to the content.
        webfl.addView(webView, new FrameLayout.LayoutParams(-1, -2));
    }

    /**
     * Injects a test stylesheet, then shows a native alert to confirm the injection ran.
     */
    public void bodyJsInject() {
        // A null webView would throw here; the catch turns that into a printed stack trace.
        try {
            webView.loadUrl("javascript:"
                    + "var style = document.createElement(\"style\");"
                    + "style.type = \"text/css\";"
                    + "try{"
                    + "style.styleSheet.cssText = \"body{background-color:red}\";"
                    + "/*针对IE*/"
                    + "}catch(ex){"
                    + "　　style.styleSheet.cssText = \"body{}\";"
                    + "/*针对IE*/"
                    + "};"
                    + "var head = document.getElementsByTagName(\"head\")[0];"
                    + "head.appendChild(style);"    );

            // This alert passes through the onJsAlert override above, so its text reaches
            // T.showShort rather than a dialog.
            webView.loadUrl("javascript:alert(\"aa\")");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
