/*
 * Shows the user's head portrait and lets the user replace it. Tapping set_iv opens a single-image
 * gallery picker with camera, square crop and compression, tagged with request code 188.
 * onActivityResult takes the chosen file and hands it to UserLogoDetailPresenter.uploadImage,
 * which uploads it, saves the returned address as the new portrait and refetches the user record.
 * Each time the presenter calls setUserInfo, and once from doBusiness, the portrait is reloaded
 * with Glide from the cached user record.
 */
package com.qc.cityfurniture.app.module.mine.userinfo.logo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.bean.FUserInfoBean;
import com.qc.cityfurniture.app.utils.FCacheUtils;
import com.qc.cityfurniture.app.view.self.EnhancedImageView;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.StatusBarUtils;
import framework.mvp1.base.util.ToolUtils;
import framework.mvp1.pics.GlideEngine;

import java.io.File;
import java.util.List;

public class UserLogoDetailAct extends MvpAct<IUserLogoDetailView,
        BaseModel, UserLogoDetailPresenter> implements IUserLogoDetailView {

    @BindView(R.id.img_head_portrait)
    EnhancedImageView img_head_portrait;
    @BindView(R.id.set_iv)
    View set_iv;

    @Override
    public void baseInitialization() {
        StatusBarUtils.setImmersiveStatusBar(true, Color.BLACK, this);
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_userlogo_detail;
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        set_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request code 188 passed to forResult must equal the one checked in
                // onActivityResult, or the picked image is ignored. SINGLE mode with maxSelectNum
                // 1 means at most one LocalMedia comes back.
                PictureSelector.create((Activity) getMContext())
                        .openGallery(PictureMimeType.ofImage())//只选择图片
                        .selectionMode(PictureConfig.SINGLE)
                        .maxSelectNum(1)
                        .isEnableCrop(true)//裁剪
                        .freeStyleCropEnabled(true)//自由拖拽选取
                        .circleDimmedLayer(false)//圆形裁剪
                        .withAspectRatio(1, 1)
                        .showCropFrame(true)
                        .isCompress(true)
                        .isCamera(true)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .forResult(188);

            }
        });
    }

    @Override
    public void doBusiness() {
        // Draws the portrait from whatever user record is already cached; no network request is
        // made here.
        setUserInfo();
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public UserLogoDetailPresenter initPresenter() {
        return new UserLogoDetailPresenter();
    }

    @Override
    public void setUserInfo() {
        // Reads the cached record, which UserLogoDetailPresenter refreshes after a successful
        // upload; if nothing is cached, the view keeps its current image.
        FUserInfoBean userInfoBean = FCacheUtils.getUserInfo(getMContext());
        if (userInfoBean != null) {
            // Loads headimgurl as a Bitmap into a CustomTarget instead of straight into the view,
            // so the bitmap has to be applied by hand in onResourceReady.
            Glide.with(this)
                    .asBitmap()
                    .load(userInfoBean.headimgurl)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onStart() {
                            super.onStart();

                        }

                        @Override
                        public void onResourceReady(@NonNull final Bitmap resource,
                                                    @Nullable Transition<? super Bitmap> transition) {
                            // Posts the bitmap assignment to the view's message queue rather than
                            // setting it inline.
                            img_head_portrait.post(new Runnable() {
                                @Override
                                public void run() {
                                    img_head_portrait.setImageBitmap(resource);
                                }
                            });
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        // Clear and failure both do nothing, so a failed load leaves the previous
                        // image on screen.
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {

                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker returns here without touching the portrait.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 188) {
            List<LocalMedia> lm = PictureSelector.obtainMultipleResult(data);
            String imageUrl = "";
            // Prefers the compressed path, then the cropped path, then the real path, taking the
            // first one that ToolUtils.isNull does not reject.
            if (lm.size() > 0) {
                imageUrl = lm.get(0).getCompressPath();
                if (ToolUtils.isNull(imageUrl))
                    imageUrl = lm.get(0).getCutPath();

                if (ToolUtils.isNull(imageUrl))
                    imageUrl = lm.get(0).getRealPath();

                // If every path was empty, the File names an empty path, and uploadImage drops it
                // because that file does not exist.
                presenter.uploadImage(new File(imageUrl));
            }

        }
    }

}
