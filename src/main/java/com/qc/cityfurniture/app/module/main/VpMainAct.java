package com.qc.cityfurniture.app.module.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.BindViews;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.MyApplication;
import com.qc.cityfurniture.app.bean.FUserInfoBean;
import com.qc.cityfurniture.app.module.family.base.FamilyFrag;
import com.qc.cityfurniture.app.module.mine.base.MineFrag;
import com.qc.cityfurniture.app.module.popup.PopupVersionSelectView;
import com.qc.cityfurniture.app.module.room.base.RoomFrag;
import com.qc.cityfurniture.app.module.scene.base.SceneFrag;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.utils.CEventUtils;
import com.qc.cityfurniture.app.utils.CheckVersionUtils;
import com.qc.cityfurniture.app.utils.FCacheUtils;
import com.qc.cityfurniture.app.utils.LocationUtils;
import com.qc.cityfurniture.app.view.self.SpeakView;

import framework.mvp1.base.f.BaseFrag;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.util.ActivityStackUtils;
import framework.mvp1.base.util.PermissionUtils;
import framework.mvp1.base.util.PermissionsManager;
import framework.mvp1.base.util.StatusBarUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Main screen. It has four bottom tabs, each a lazily created fragment shown or hidden in
 * fragment_container. The center button opens the voice view, and a repeating handler uploads the
 * location.
 */
public class VpMainAct extends MvpAct<IMainView, IMainModel, MainPresenter> implements IMainView {

    @BindView(R.id.iv_center_tab)
    View iv_center_tab;

    @BindView(R.id.fragment_container)
    View fragment_container;

    @BindView(R.id.tab_iv)
    ImageView tabIv;

    public String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public String[] RECORD_AUDIO_PERMISSIONS = new String[]{
            Manifest.permission.RECORD_AUDIO
    };

    private FamilyFrag familyFrag;
    private RoomFrag roomFrag;
    private SceneFrag sceneFrag;
    private MineFrag mineFrag;
    private BaseFrag tempFragment;

    private SpeakView speakView;

    @BindViews({R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4})
    List<View> tabs;


    public static void openMainAct(Context context) {
        // The stack is cleared before starting, so the main screen becomes the only activity.
        // Failure to dismiss the login page is ignored so the start still happens.
        ActivityStackUtils.getInstance().clearAllActivity();

        try {
            JVerificationInterface.dismissLoginAuthActivity();
        } catch (Exception e) {
        }


        context.startActivity(new Intent(context, VpMainAct.class));


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsManager.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeat count 0 means a held key acts only once. Returning true consumes the press, so
        // onBackPressed is not reached for it. speakView must already be set.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (speakView.isShow()) {
                speakView.dismiss();
            } else {
                exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts at 0, so the first press is always more than 2000 ms later and only shows the hint.
     */
    private Long exitTime = 0L;

    private void exit() {
        // For example, presses at t and t+1500 ms exit. Presses at t and t+2500 ms show the hint
        // again and restart the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            T.showShort(this, "再按一次退出应用");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            // This ends the whole process, not just this activity.
            System.exit(0);
        }
    }

    @Override
    public MainPresenter initPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void baseInitialization() {
        StatusBarUtils.setImmersiveStatusBar(true, Color.BLACK, this);//状态栏设置
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Started here and stopped in doReleaseSomething. Keep the two calls paired.
        MyApplication.getApp().initMqttService();
    }

    @Override
    protected void onResume() {
        super.onResume();

        //版本更新
        CheckVersionUtils.getInstance().doVersionCheck(this, fragment_container, new PopupVersionSelectView.ISelectUpdate() {
            @Override
            public void agreeUpdate() {
                CheckVersionUtils.getInstance().readyDownload(VpMainAct.this);
            }

            @Override
            public void doNotUpdate() {

            }

            @Override
            public void disagreeUpdate() {


            }

            @Override
            public void erro() {


            }
        }, true);


        // Refreshes whichever tab fragment was shown last. familyFrag or roomFrag is non-null here
        // because tempFragment only ever holds fragments created in onFragmentChangeSelected.
        if (tempFragment != null) {
            if (tempFragment instanceof FamilyFrag) {
                familyFrag.refreshPage();
            }

            if (tempFragment instanceof RoomFrag) {
                roomFrag.onWakeBussiness();
            }

            if (tempFragment instanceof SceneFrag) {
                EventBus.getDefault().post(new CEventUtils.SceneFragRefreshEvent());
            }

        }


    }

    @Override
    public void viewInitialization() {

        initBottomTabView();

        // Looked up by hand rather than bound. It must be set before any back key or center button
        // press uses it.
        speakView = findViewById(R.id.speakView);

        // Tab fragments restored by the fragment manager are reused instead of added again.
        FragmentManager fragmentManager = getSupportFragmentManager();
        familyFrag = (FamilyFrag) fragmentManager.findFragmentByTag(FamilyFrag.class.getName());
        roomFrag = (RoomFrag) fragmentManager.findFragmentByTag(RoomFrag.class.getName());
        sceneFrag = (SceneFrag) fragmentManager.findFragmentByTag(SceneFrag.class.getName());
        mineFrag = (MineFrag) fragmentManager.findFragmentByTag(MineFrag.class.getName());
        fragMap.add(familyFrag);
        fragMap.add(roomFrag);
        fragMap.add(sceneFrag);
        fragMap.add(mineFrag);

        // Runs the tab1 listener, which creates and shows FamilyFrag. This must come after
        // initBottomTabView has set the listeners.
        tabs.get(0).performClick();

    }

    private void initBottomTabView() {


        setBottomTabImageAndTx(tabs.get(0), R.drawable.selector_tab_main_1, R.string.one_tab);
        setBottomTabImageAndTx(tabs.get(1), R.drawable.selector_tab_main_2, R.string.two_tab);
        setBottomTabImageAndTx(tabs.get(2), R.drawable.selector_tab_main_3, R.string.three_tab);
        setBottomTabImageAndTx(tabs.get(3), R.drawable.selector_tab_main_4, R.string.four_tab);

        tabs.get(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickBootomTabView(view);
                onFragmentChangeSelected(R.id.tab1);
            }
        });

        tabs.get(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickBootomTabView(view);
                onFragmentChangeSelected(R.id.tab2);
            }
        });

        tabs.get(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickBootomTabView(view);
                onFragmentChangeSelected(R.id.tab3);
            }
        });

        tabs.get(3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickBootomTabView(view);
                onFragmentChangeSelected(R.id.tab4);
            }
        });


        iv_center_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionsManager.getInstance().checkPermissions(VpMainAct.this, RECORD_AUDIO_PERMISSIONS, new PermissionsManager.IPermissionsResult() {
                    @Override
                    public void passPermissions() {

                        // Even when the manager reports a pass, the grant is checked again. The
                        // voice view opens only if recording is really granted.
                        if (PermissionUtils.lacksPermissions(VpMainAct.this, RECORD_AUDIO_PERMISSIONS)) {
                            T.showShort(getMContext(), "请先前往应用管理授权App录音权限");
                        } else {
                            speakView.init();
                            speakView.showView();
                        }

                    }

                    @Override
                    public void rejectPermissions() {
                        T.showShort(getMContext(), "请先前往应用管理授权App录音权限");


                    }
                });


            }
        });


    }


    /**
     * Keeps exactly one tab selected.
     */
    private void clickBootomTabView(View clickTabView) {
        for (View view : tabs) {
            view.setSelected(false);  //全部置false
        }

        clickTabView.setSelected(true);
    }


    private void setBottomTabImageAndTx(View view, int imgid, int txid) {
        // Each tab view must contain tab_iv and tab_tv, otherwise the calls below fail on null.
        ImageView iv = (ImageView) view.findViewById(R.id.tab_iv);
        TextView tv = (TextView) view.findViewById(R.id.tab_tv);
        iv.setImageResource(imgid);
        tv.setText(txid);
    }


    @Override
    public void doBusiness() {

        FUserInfoBean userInfoBean = FCacheUtils.getUserInfo(getMContext());
        // Upload interval in seconds. It stays 0 when there is no cached user info.
        long seconds = 0;
        if (userInfoBean != null) {
            seconds = ToolUtils.String2Long(userInfoBean.seconds);
        }

        // location upload runs only when the user info carries an interval
        if (seconds != 0) {
            keepUploadLoc = true;
            // Clearing first means a repeated doBusiness does not queue a second loop. The first
            // upload runs 10 s after start.
            uploadLocationHandler.removeMessages(UPLOADLOCCODE);
            uploadLocationHandler.sendEmptyMessageDelayed(UPLOADLOCCODE, 10000);

            PermissionsManager.getInstance().checkPermissions(this, PERMISSIONS, new PermissionsManager.IPermissionsResult() {
                @Override
                public void passPermissions() {
                    if (PermissionUtils.lacksPermissions(VpMainAct.this, PERMISSIONS)) {

                    }
                }

                @Override
                public void rejectPermissions() {

                }
            });

        }


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

    @Override
    public void doReleaseSomething() {

        // The flag is cleared before messages are removed. A location callback already in flight
        // then sees it and does not reschedule.
        keepUploadLoc = false;

        try {
            uploadLocationHandler.removeMessages(UPLOADLOCCODE);
        } catch (Exception e) {

        }

        MyApplication.getApp().stopMqttService();

    }

    private List<BaseFrag> fragMap = new ArrayList<BaseFrag>();


    /**
     * Tabs 1 and 3 refresh when their fragment already exists. Tabs 2 and 4 are only shown again.
     */
    private synchronized void onFragmentChangeSelected(int checkedId) {
        switch (checkedId) {
            case R.id.tab1:
                if (familyFrag == null) {
                    familyFrag = new FamilyFrag();
                } else if (familyFrag.getView() != null) {
                    // A fragment restored with the activity has no view yet; it loads once shown.
                    familyFrag.refreshPage();//刷新
                }
                doFragmentChange(familyFrag);

                break;
            case R.id.tab2:
                if (roomFrag == null) {
                    roomFrag = new RoomFrag();

                }

                doFragmentChange(roomFrag);

                break;
            case R.id.tab3:
                if (sceneFrag == null) {
                    sceneFrag = new SceneFrag();
                } else {
                    EventBus.getDefault().post(new CEventUtils.SceneFragRefreshEvent());
                }

                doFragmentChange(sceneFrag);


                break;

            case R.id.tab4:
                if (mineFrag == null) {
                    mineFrag = new MineFrag();
                }

                doFragmentChange(mineFrag);
                break;
        }
    }

    /**
     * The parameter shadows the field. this.tempFragment is the fragment shown before, and the
     * last line makes the parameter current.
     */
    public <T extends BaseFrag> void doFragmentChange(T tempFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (tempFragment.isAdded()) {
            if (this.tempFragment != null) {
                fragmentTransaction.hide(this.tempFragment).show(tempFragment).commit();
            } else {
                hideAllShowAim(fragmentTransaction, tempFragment);
            }
        } else {
            if (this.tempFragment == null) {
                this.tempFragment = tempFragment;
                fragmentTransaction.add(R.id.fragment_container, tempFragment, tempFragment.getClass().getName()).commit();
            } else {
                fragmentTransaction.hide(this.tempFragment).add(R.id.fragment_container, tempFragment, tempFragment.getClass().getName()).commit();
            }
            // Running the add at once makes isAdded() true on the next click, so the same fragment
            // is not added twice.
            fragmentManager.executePendingTransactions(); //立即实现
        }
        this.tempFragment = tempFragment;
    }


    /**
     * Hides every added fragment listed in fragMap, shows the target and records it as current.
     */
    public void hideAllShowAim(FragmentTransaction transaction, BaseFrag aimFragment) {
        for (BaseFrag frag : fragMap) {
            if (frag != null) {
                try {
                    if (frag.isAdded()) {
                        transaction.hide(frag);
                    }
                } catch (Exception e) {
                    fragMap.remove(frag);

                }
            }
        }
        transaction.show(aimFragment);
        transaction.commit();
        tempFragment = aimFragment;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void doWakeUpBusiness() {


    }


    /**
     * Only messages with this what value trigger an upload cycle.
     */
    private static final int UPLOADLOCCODE = 12887;
    private boolean keepUploadLoc = false;

    /**
     * Each cycle stops if the activity is destroyed or keepUploadLoc is false. Otherwise it
     * fetches a location, uploads it, and schedules the next cycle.
     */
    private Handler uploadLocationHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (isDestroyed()) {
                return true;
            }

            if (message.what == UPLOADLOCCODE) {

                if (!keepUploadLoc) {
                    return true;
                }

                LocationUtils.getLatLng(getMContext(), new LocationUtils.GetLocationInterface() {
                    @Override
                    public void onResult(boolean success, double lat, double lng) {
                        // The location result can arrive after the activity is destroyed.
                        if (isDestroyed()) {
                            return;
                        }

                        // The interval is re-read from the cache every cycle, so a changed value
                        // applies from the next cycle.
                        FUserInfoBean userInfoBean = FCacheUtils.getUserInfo(VpMainAct.this.getMContext());
                        long seconds = 0;
                        if (userInfoBean != null) {
                            seconds = ToolUtils.String2Long(userInfoBean.seconds);
                        }


                        if (success && seconds != 0) {
                            // Longitude is passed before latitude and both are sent as text. The
                            // response and any error are ignored.
                            BasePresent.doStaticCommRequest(getMContext(), new REQ_Factory.POST_UPLOAD_LOCATION_REQ(lng + "", lat + ""), false, false, new BasePresent.DoCommRequestInterface<BaseResponse, BaseResponse>() {
                                @Override
                                public void doStart() {

                                }

                                @Override
                                public BaseResponse doMap(BaseResponse baseResponse) {

                                    return baseResponse;
                                }

                                @Override
                                public void onSuccess(BaseResponse result) throws Exception {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                        }

                        // The next cycle is scheduled even when the location fetch failed. For
                        // example, seconds 30 gives 30000 ms, and 0 falls back to 10000 ms.
                        if (keepUploadLoc) {
                            uploadLocationHandler.sendEmptyMessageDelayed(UPLOADLOCCODE, seconds == 0 ? 10000 : seconds * 1000);
                        }


                    }
                });
            }
            return true;
        }
    });


    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_vp_main2;
    }

}
