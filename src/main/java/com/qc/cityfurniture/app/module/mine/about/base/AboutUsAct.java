/*
 * Shows the about screen. On view setup it fills in the app version and wires the two agreement
 * rows to fixed pages opened in WebAct. In doBusiness it asks AboutUsPresenter for the common
 * config, which comes back through getDataResult. That method fills in the company details and
 * wires the dial and browser rows from the result. The phone and website rows therefore do nothing
 * until a config result has arrived.
 */
package com.qc.cityfurniture.app.module.mine.about.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.MyApplication;
import com.qc.cityfurniture.app.module.mine.about.bean.CommConfigBean;
import com.qc.cityfurniture.app.module.other.web.WebAct;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;

/**
 * 关于我们
 */
public class AboutUsAct extends MvpAct<IAboutUsView, BaseModel, AboutUsPresenter> implements IAboutUsView {


    /**
     * The presenter built here is the one doBusiness calls through the presenter field.
     */
    @Override
    public AboutUsPresenter initPresenter() {
        return new AboutUsPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @BindView(R.id.openweb_rl)
    View openweb_rl;//在线浏览

    @BindView(R.id.userp_rl)
    View userp_rl;//用户协议

    @BindView(R.id.privatep_rl)
    View privatep_rl;//隐私条例

    @BindView(R.id.phone_rl)
    View phone_rl;//客服

    @BindView(R.id.img_logo)
    ImageView img_logo;//logo
    @BindView(R.id.version_tv)
    TextView version_tv;//版本号

    //详情
    @BindView(R.id.companyname_tv)
    TextView companyname_tv;
    @BindView(R.id.phone_tv)

    TextView phone_tv;
    @BindView(R.id.weburl_tv)
    TextView weburl_tv;
    @BindView(R.id.address_tv)
    TextView address_tv;

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.mine_about_us_tx1);


        // The version shown comes from the application object, not from the config's version
        // field, and is formatted into the mine_about_us_tx6 string.
        version_tv.setText(getString(R.string.mine_about_us_tx6, MyApplication.getApp().currentVersionName));


        userp_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The agreement pages use fixed URLs and titles, so these two rows work even if
                // the config request never returns.
                WebAct.openAct(getMContext(), "https://app.vendor.example/index.php/Agreement/service", "示例用户服务协议");
            }
        });

        privatep_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebAct.openAct(getMContext(), "https://app.vendor.example/index.php/Agreement/privacy", "示例隐私政策");

            }
        });


    }

    @Override
    public void doBusiness() {
        // Starts the config request, whose parsed result comes back through getDataResult.
        presenter.getData();
    }

    @Override
    public void getDataResult(CommConfigBean commConfigBean) {
        // A null bean leaves the placeholder texts and leaves the phone and website rows without
        // listeners. Any exception inside the block, for example from a null config_data, is
        // caught and ignored, so the screen keeps whatever was set before.
        if (null != commConfigBean)
            try {

                companyname_tv.setText(commConfigBean.getConfig_data().getCompany_name());
                phone_tv.setText(commConfigBean.getConfig_data().getService_phone());
                weburl_tv.setText(commConfigBean.getConfig_data().getCompany_website());
                address_tv.setText(commConfigBean.getConfig_data().getCompany_address());

                // The listener is set only once a result exists, and it reads the number from the
                // bean at tap time. ACTION_DIAL opens the dialer with the number filled in but
                // does not place the call.
                phone_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        // For a service_phone of 4001234567 the data URI becomes tel:4001234567.
                        intent.setData(Uri.parse("tel:" + commConfigBean.getConfig_data().getService_phone()));
                        startActivity(intent);
                    }
                });


                openweb_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 用 Intent 的 ACTION_VIEW 启动浏览器
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(commConfigBean.getConfig_data().getCompany_website()));
                        startActivity(intent);
                    }
                });


            } catch (Exception e) {

            }

    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public Context getMContext() {
        // The activity itself serves as the context passed to WebAct.
        return this;
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_mine_aboutus;
    }
}
