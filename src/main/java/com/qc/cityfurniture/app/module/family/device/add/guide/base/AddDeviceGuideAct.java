/*
 * Shows a guide screen for adding a device, described by the AddSulBean passed in the intent. It
 * loads the bean's guide image scaled to the screen width, and lets the user go on only after
 * ticking a confirmation checkbox. doBusiness stores the bean in the presenter. The next button's
 * handler then reads it there and opens a search or gateway-selection screen chosen by the target
 * device's type code. If the bean extra is missing, the screen closes at once.
 */
package com.qc.cityfurniture.app.module.family.device.add.guide.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.add.bean.AddSulBean;
import com.qc.cityfurniture.app.module.family.device.add.gateway.select.AddDeviceSelectGatewayAct;
import com.qc.cityfurniture.app.module.family.device.add.search.base.AddDeviceSearchAct;
import com.qc.cityfurniture.app.module.family.device.add.search.doorlock.AddDoorLockSearchAct;
import com.qc.cityfurniture.app.module.family.device.add.search.host.AddHostDeviceSearchAct;

import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.ResourceUtils;

public class AddDeviceGuideAct extends MvpAct<IAddDeviceGuideView, IAddDeviceGuideModel, AddDeviceGuidePresenter> implements IAddDeviceGuideView {
    /**
     * Passes the bean under the "addSulBean" key, which doBusiness reads back; it uses
     * startActivity, so no result comes back to the caller.
     */
    public static void openAct(Context context, AddSulBean sulBean) {
        Intent intent = new Intent(context, AddDeviceGuideAct.class);
        intent.putExtra("addSulBean", sulBean);
        context.startActivity(intent);
    }

    @BindView(R.id.checkbox_iv)
    View checkbox_iv;
    @BindView(R.id.next_tv)
    TextView next_tv;
    @BindView(R.id.guide_iv)
    ImageView guide_iv;

    /**
     * The presenter created here only carries the sulBean field that doBusiness fills and the next
     * handler reads.
     */
    @Override
    public AddDeviceGuidePresenter initPresenter() {
        return new AddDeviceGuidePresenter();
    }

    @Override
    public void baseInitialization() {
        //沉浸式状态栏
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.add_device_guide_tx1);

        checkbox_iv.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Toggling keeps the next button's enabled state equal to the checkbox state, so
                // unticking disables it again.
                checkbox_iv.setSelected(!checkbox_iv.isSelected());
                next_tv.setEnabled(checkbox_iv.isSelected());
            }
        });
        next_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A string switch compares with equals, so the type codes must match exactly, with
                // no spaces or leading zeros.
                switch (presenter.sulBean.aimDevice.type){
                    // These codes go straight to the generic search screen with the bean
                    // unchanged.
                    case "102":
                    case "103":
                    case "101":
                    case "71":
                    case "17":
                    case "51":
                        AddDeviceSearchAct.openAct(AddDeviceGuideAct.this,presenter.sulBean);
                        break;
                    // Code "0" uses the host search screen instead.
                    case "0":
                        AddHostDeviceSearchAct.openAct(AddDeviceGuideAct.this,presenter.sulBean);
                        break;
                    case "21":
                        AddDeviceSearchAct.openAct(AddDeviceGuideAct.this,presenter.sulBean);
                        break;
                    // Codes "81" and "85" share the door lock search screen.
                    case "81":
                    case "85":
                        AddDoorLockSearchAct.openAct(AddDeviceGuideAct.this,presenter.sulBean);
                        break;
                    // Any other code first needs a gateway: with aimGateway null, for example type
                    // "30", the user is sent to gateway selection, otherwise to the generic
                    // search.
                    default:
                        if (presenter.sulBean.aimGateway == null){
                            AddDeviceSelectGatewayAct.openAct(getMContext(),presenter.sulBean);
                        }else{
                            AddDeviceSearchAct.openAct(getMContext(),presenter.sulBean);
                        }
                        break;
                }
            }
        });
        // Starts unticked with next disabled, so the user must tick the box before continuing.
        checkbox_iv.setSelected(false);
        next_tv.setEnabled(false);
    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public void doBusiness() {
        // The return after finish stops the image load below from reading a null bean.
        presenter.sulBean = (AddSulBean) getIntent().getSerializableExtra("addSulBean");
        if (presenter.sulBean == null){
            finish();
            return;
        }

        // The image is loaded as a Bitmap so its pixel size can be read; the failure and cleared
        // callbacks do nothing, so on failure the view keeps its layout content.
        Glide.with(this).asBitmap().load(presenter.sulBean.aimDevice.guide_img).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(Drawable placeholder) {

            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {

            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                //计算图片的重新缩放值
                float bitmapWidth = resource.getWidth(),bitmapHeight = resource.getHeight();
                // Width is the screen width minus a 15dp margin on each side, and height keeps the
                // aspect ratio: on a 1080 px screen where dp2px(15) gives 45, aim_w is 990, and a
                // 600x900 bitmap gets aim_h 900*990/600 = 1485.
                final int aim_w = ResourceUtils.getScreenWidth(getMContext())-ResourceUtils.dp2px(getMContext(),15)*2,aim_h = (int) (bitmapHeight*((float)aim_w/bitmapWidth));
                //重设图片的大小
                runOnUiThread(new Runnable(){

                    @Override
                    public void run() {
                        // The layout params are changed in place to the computed size; FIT_XY then
                        // fills exactly those bounds, which already have the bitmap's ratio, so
                        // the image is not distorted.
                        guide_iv.getLayoutParams().width = aim_w;
                        guide_iv.getLayoutParams().height = aim_h;
                        guide_iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        guide_iv.setImageBitmap(resource);
                    }
                });

            }
        });
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_add_device_guide;
    }

    @Override
    public void doReleaseSomething() {

    }


    /**
     * Returns the activity itself, which serves as the context for the size calculation and for
     * the navigation calls.
     */
    @Override
    public Context getMContext() {
        return this;
    }
}
