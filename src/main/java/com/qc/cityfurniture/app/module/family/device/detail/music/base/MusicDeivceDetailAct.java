/*
 * Shows one networked music player and keeps its screen in step with the device over MQTT. The
 * presenter fetches the device record into presenter.deviceBean, and getDataResult paints it.
 * Clicks send MQTT requests, and EventBus handlers take the device's replies, filter them by
 * serial number, write them back into deviceBean and redraw the affected views. A three-page
 * ViewPager shows the local playlist, the current song with progress and lyrics, and the scene
 * song list. A static map keyed by serial number keeps the four bulk list and status requests to
 * one round per device until the activity is destroyed or a bind sync arrives.
 */
package com.qc.cityfurniture.app.module.family.device.detail.music.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.constant.AppConstant;
import com.qc.cityfurniture.app.module.family.device.detail.music.bean.MusicCurrentSongBean;
import com.qc.cityfurniture.app.module.family.device.detail.music.bean.MusicDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.music.bean.MusicPlayRateBean;
import com.qc.cityfurniture.app.module.family.device.detail.music.bean.MusicSongListBean;
import com.qc.cityfurniture.app.module.family.device.detail.music.setting.base.MusicHostDeviceSettingAct;
import com.qc.cityfurniture.app.module.popup.PopupSelectTxView;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.utils.CEventUtils;
import com.qc.cityfurniture.app.view.self.FProgressBarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.GlideUtils;
import framework.mvp1.base.util.ToolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.wcy.lrcview.LrcView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MusicDeivceDetailAct extends MvpAct<IMusicDeivceDetailView, BaseModel, MusicDeivceDetailPresenter> implements IMusicDeivceDetailView {
    /**
     * Header button reused as the entry to the device settings screen; its icon and click handler
     * are set in viewInitialization.
     */
    @BindView(R.id.tv_back_right)
    ImageView tv_back_right;

    /**
     * Pull-to-refresh reloads the device record; getDataResult ends the refresh whether or not a
     * record came back.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Glide loads the device picture here in getDataResult, but setPlayStatus later replaces it
     * with a playing or stopped image.
     */
    @BindView(R.id.detail_iv)
    ImageView  detail_iv;
    /**
     * Selected exactly when deviceBean.online is "1"; getDataResult and the online and offline
     * events update it.
     */
    @BindView(R.id.online_iv)
    ImageView  online_iv;
    /**
     * Selected exactly when screenOn_to_value is "1"; a click sends the opposite value, and the
     * icon changes only when the device's screen event comes back.
     */
    @BindView(R.id.switch_iv)
    ImageView  switch_iv;

    /**
     * Clicking sends a play-mode request without a value; the mode the device settles on arrives
     * through onActionSetMusicHostPlayModeEvent.
     */
    @BindView(R.id.playmode_rl)
    View playmode_rl;
    @BindView(R.id.playmode_iv)
    ImageView  playmode_iv;
    @BindView(R.id.playmode_tv)
    TextView   playmode_tv;
    PopupSelectTxView playModelPopupView;

    /**
     * Opens sourceModelPopupView as a drop-down; the source label and icon come from
     * setSource_to_value through refreshPlaySourceData.
     */
    @BindView(R.id.souremodel_rl)
    View       souremodel_rl;
    @BindView(R.id.souremodel_iv)
    ImageView  souremodel_iv;
    @BindView(R.id.souremodel_tv)
    TextView   souremodel_tv;
    /**
     * The index of the picked row is sent as the source value, and setNowTx keeps the popup's
     * marked row equal to the label text.
     */
    PopupSelectTxView sourceModelPopupView;

    /**
     * Each click on this button and its partner moves the volume bar by 10 and sends the result,
     * only while the screen is on.
     */
    @BindView(R.id.voice_min_iv)
    ImageView        voice_min_iv;
    @BindView(R.id.voice_add_iv)
    ImageView        voice_add_iv;
    /**
     * Its progress is the volume sent to the device as a decimal string; dragging is enabled only
     * while the screen is on.
     */
    @BindView(R.id.bar)
    FProgressBarView volumebar;

    /**
     * A classic ViewPager that holds the three page views from viewList.
     */
    @BindView(R.id.vp2)
    ViewPager  viewPager2;
    /**
     * The three page-indicator dots; setVit highlights the one that matches the selected page.
     */
    @BindView(R.id.vt_iv1)
    ImageView  vt_iv1;
    @BindView(R.id.vt_iv2)
    ImageView  vt_iv2;
    @BindView(R.id.vt_iv3)
    ImageView  vt_iv3;
    /**
     * The order here fixes the page indices: 0 is the playlist, 1 the song detail, 2 the scene
     * list, and onPageSelected relies on index 2.
     */
    List<View> viewList = new ArrayList<>();
    //1
    View              musicPlayListView;
    /**
     * Shows the current song title and singer, filled by setCurrentSongInfo.
     */
    TextView          musiclist_currentsong_tv;
    RecyclerView      musiclist_rcv;
    /**
     * Local songs; rows whose songId equals the current song's get the marked icon, and
     * setCurrentSongInfo searches its bean list to work out the play source.
     */
    MCommAdapter<MusicSongListBean>      musiclistAdapter;
    //2
    View              musicPlayDetailView;
    TextView          musicdetail_name_tv;
    TextView          musicdetail_singername_tv;
    TextView          musicdetail_nowtime_tv;
    TextView          musicdetail_alltime_tv;
    /**
     * Max is the reported total time and progress the elapsed time; releasing a drag sends a seek
     * request.
     */
    FProgressBarView  musicdetail_ratebar;
    /**
     * Lyrics are loaded from the current song's lyric URL and scrolled by refreshPlayRate in
     * milliseconds.
     */
    LrcView           lyricsView;
    //3
    View              musicPlaySceneListView;
    RecyclerView      scenelist_rcv;
    /**
     * Scene songs, filled from the device record and again whenever the scene page is opened.
     */
    MCommAdapter<MusicSongListBean> scenelistAdapter;

    @BindView(R.id.last_iv)
    ImageView last_iv;
    @BindView(R.id.playpause_iv)
    ImageView playpause_iv;
    @BindView(R.id.next_iv)
    ImageView next_iv;

    /**
     * Passes the device id as the "deviceId" extra; doBusiness closes the screen when that extra
     * is empty.
     */
    public static void openAct(Context context, String deviceId) {
        Intent intent = new Intent(context, MusicDeivceDetailAct.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    @Override
    public MusicDeivceDetailPresenter initPresenter() {
        return new MusicDeivceDetailPresenter();
    }

    /**
     * Registers for the MQTT reply events; doReleaseSomething removes the registration.
     */
    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
        EventBus.getDefault().register(this);
    }

    /**
     * Builds the three pager pages and wires every control; most controls do nothing until
     * isCanClick reports a loaded device with its screen on.
     */
    @Override
    public void viewInitialization() {
        setBackPress();
        tv_back_right.setImageResource(R.mipmap.ic_room_setting);
        tv_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // user_deviceid is set from the intent in doBusiness, so this opens settings for
                // the same device.
                MusicHostDeviceSettingAct.openAct(getMContext(), presenter.user_deviceid);
            }
        });

        // Only pull-down refresh is used; loading more is turned off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getDeviceDetail();
            }
        });

        voice_min_iv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a device record or with the screen off, the click is dropped and the bar
                // does not move.
                if (!isCanClick()) {
                    return;
                }
                // The bar moves first and its progress is read back, so the value sent is what the
                // bar holds after the step, for example 50 becomes 40.
                volumebar.setProgress(volumebar.getProgress() - 10, false);
                try {
                    // Send failures are swallowed, so the bar keeps the new value even if nothing
                    // reached the device.
                    MQttService.getDefultHostDeviceTopicStatic().sendActionToGet_MusicHost_SetVol_req(presenter.deviceBean.type, presenter.deviceBean.sn, "" + volumebar.getProgress());
                } catch (Exception e) {

                }
            }
        });
        voice_add_iv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isCanClick()) {
                    return;
                }
                volumebar.setProgress(volumebar.getProgress() + 10, false);
                try {
                    MQttService.getDefultHostDeviceTopicStatic().sendActionToGet_MusicHost_SetVol_req(presenter.deviceBean.type, presenter.deviceBean.sn, "" + volumebar.getProgress());
                } catch (Exception e) {

                }
            }
        });
        // Only the finish callback sends, so a whole drag produces one volume request.
        volumebar.setOnBarListener(new FProgressBarView.OnBarListener() {
            @Override
            public void onBarChangeFinish() {
                try {
                    MQttService.getDefultHostDeviceTopicStatic().sendActionToGet_MusicHost_SetVol_req(presenter.deviceBean.type, presenter.deviceBean.sn, "" + volumebar.getProgress());
                } catch (Exception e) {

                }
            }

            @Override
            public void onBarChange(int i) {

            }
        });
        // Not gated by isCanClick, because this button is how the screen gets turned on; it only
        // needs a device record.
        switch_iv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (presenter.deviceBean != null) {
                    try {
                        MQttService.getDefultHostDeviceTopicStatic().sendActionToGet_MusicHost_ScreenOn_req(presenter.deviceBean.type, presenter.deviceBean.sn, switch_iv.isSelected() ? "0" : "1");
                    } catch (Exception e) {

                    }
                }
            }
        });

//1
        musicPlayListView = LayoutInflater.from(this).inflate(R.layout.view_music_playlist, null);
        // The page was inflated with no parent because the pager adapter attaches it in
        // instantiateItem; its children are found on the page root.
        musiclist_currentsong_tv = musicPlayListView.findViewById(R.id.musiclist_currentsong_tv);
        musiclist_rcv = musicPlayListView.findViewById(R.id.musiclist_rcv);
        musiclist_rcv.setLayoutManager(new LinearLayoutManager(this));
        musiclistAdapter = new MCommAdapter<>(this.getMContext(), new MCommVH.MCommVHInterface<MusicSongListBean>() {
            @Override
            public void initViews(final Context context, final MCommVH mCommVH, android.view.View itemView) {
            }

            @Override
            public void bindData(Context context, MCommVH mCommVH, final int position, final MusicSongListBean bean) {
                ImageView status_iv = (ImageView) mCommVH.getView(R.id.status_iv);
                // A song with a null songId never matches, so it always shows the plain play icon.
                if (presenter.deviceBean != null && presenter.deviceBean.currentSongBean != null && bean.songId != null && bean.songId.equals(presenter.deviceBean.currentSongBean.songId)) {
                    status_iv.setImageResource(R.mipmap.ic_music_songdetail_1);
                } else {
                    status_iv.setImageResource(R.mipmap.ic_music_song_play_1);
                }

                // Numbers are 1-based for display, so position 0 shows "1", two tabs, then the
                // title.
                mCommVH.setText(R.id.name_tv, (position + 1) + "\t\t" + bean.songTitle);

                status_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Sends the zero-based row index as a string together with the
                            // adapter's whole current list, so the index refers to that list at
                            // click time.
                            MQttService.getDefultHostDeviceTopicStatic().sendActionToDo_MusicHost_PlayLocalSong_req(presenter.deviceBean.type, presenter.deviceBean.sn, "" + position, musiclistAdapter.getBeanList());

                        } catch (Exception e) {

                        }
                    }
                });
            }

            @Override
            public int setLayout() {
                return R.layout.item_device_music_playlist;
            }
        });
        // Lets the adapter show its empty view when the device reports no local songs.
        musiclistAdapter.setShowEmptyView(true);
        musiclist_rcv.setAdapter(musiclistAdapter);
//2
        musicPlayDetailView = LayoutInflater.from(this).inflate(R.layout.view_music_musicdetail, null);
        // Page 1 holds the song name, singer, elapsed and total time, progress bar and lyrics.
        musicdetail_name_tv = musicPlayDetailView.findViewById(R.id.musicdetail_name_tv);
        musicdetail_singername_tv = musicPlayDetailView.findViewById(R.id.musicdetail_singername_tv);
        musicdetail_nowtime_tv = musicPlayDetailView.findViewById(R.id.musicdetail_nowtime_tv);
        musicdetail_alltime_tv = musicPlayDetailView.findViewById(R.id.musicdetail_alltime_tv);
        musicdetail_ratebar = musicPlayDetailView.findViewById(R.id.musicdetail_ratebar);
        lyricsView = musicPlayDetailView.findViewById(R.id.lrc_view);
        //3
        musicPlaySceneListView = LayoutInflater.from(this).inflate(R.layout.view_music_scene, null);
        // Page 2 lists scene songs; unlike the playlist, a tap plays by songId, not by index.
        scenelist_rcv = musicPlaySceneListView.findViewById(R.id.scenelist_rcv);
        scenelist_rcv.setLayoutManager(new LinearLayoutManager(this));
        scenelistAdapter = new MCommAdapter<>(this, new MCommVH.MCommVHInterface<MusicSongListBean>() {
            @Override
            public void bindData(Context context, MCommVH mCommVH, int i, final MusicSongListBean musicSongListBean) {
                // Same 1-based numbering as the playlist rows.
                mCommVH.setText(R.id.name_tv, (i + 1) + "\t\t" + musicSongListBean.songTitle);
                mCommVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // The whole row is clickable and sends the scene song's id.
                            MQttService.getDefultHostDeviceTopicStatic().sendActionToDo_MusicHost_PlaySceneSong_req(presenter.deviceBean.type, presenter.deviceBean.sn, musicSongListBean.songId);

                        } catch (Exception e) {

                        }
                    }
                });
            }

            @Override
            public void initViews(Context context, MCommVH mCommVH, android.view.View view) {

            }

            @Override
            public int setLayout() {
                return R.layout.item_device_music_scenelist;
            }
        });
        scenelist_rcv.setAdapter(scenelistAdapter);

        // Cleared first so that running this setup again does not add the pages twice.
        viewList.clear();
        viewList.add(musicPlayListView);
        viewList.add(musicPlayDetailView);
        viewList.add(musicPlaySceneListView);
        // Pages are long-lived views that are added and removed, not created; the view itself is
        // the page key, so isViewFromObject compares by identity.
        viewPager2.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return viewList.size();
            }

            @Override
            public boolean isViewFromObject(android.view.View view, Object o) {
                return view == o;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(viewList.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(viewList.get(position));

                return viewList.get(position);
            }
        });
        viewPager2.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Updates the dots, then asks for the scene list every time page 2 is selected;
                // the reply fills scenelistAdapter through onActionGetMusicHostSceneSongListEvent.
                setVit(i);
                if (i == 2) {
                    try {
                        MQttService.getDefultHostDeviceTopicStatic().sendActionToGet_MusicHost_SceneSongList_req(presenter.deviceBean.type, presenter.deviceBean.sn);
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        playpause_iv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isCanClick()) {
                    return;
                }
                try {
                    // Sends "2" when the stored status is "1", otherwise "1"; a null or unknown
                    // status therefore sends "1".
                    MQttService.getDefultHostDeviceTopicStatic().sendActionToSet_MusicHost_PlayStatus_req(presenter.deviceBean.type, presenter.deviceBean.sn, "1".equals(presenter.deviceBean.nowPlayStatus) ? "2" : "1");
                    // The stored status flips at once and the icons follow, before the device
                    // confirms; a later status event overwrites it.
                    presenter.deviceBean.nowPlayStatus = "1".equals(presenter.deviceBean.nowPlayStatus) ? "2" : "1";
                    setPlayStatus();
                } catch (Exception e) {

                }
            }
        });
        last_iv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isCanClick()) {
                    return;
                }
                try {
                    // Previous sends status "4" and next sends "3"; when the device echoes either
                    // value, the handlers ask for the local list again and leave the play status
                    // alone.
                    MQttService.getDefultHostDeviceTopicStatic().sendActionToSet_MusicHost_PlayStatus_req(presenter.deviceBean.type, presenter.deviceBean.sn, "4");

                } catch (Exception e) {

                }
            }
        });
        next_iv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isCanClick()) {
                    return;
                }
                try {
                    MQttService.getDefultHostDeviceTopicStatic().sendActionToSet_MusicHost_PlayStatus_req(presenter.deviceBean.type, presenter.deviceBean.sn, "3");

                } catch (Exception e) {

                }
            }
        });
        //拖动触发
        musicdetail_ratebar.setOnBarListener(new FProgressBarView.OnBarListener() {
            @Override
            public void onBarChangeFinish() {
                try {
                    // The seek value is the bar's progress, in the same units as the reported
                    // elapsed and total times.
                    MQttService.getDefultHostDeviceTopicStatic().sendActionToGet_MusicHost_SetRate_req(presenter.deviceBean.type, presenter.deviceBean.sn, ""+musicdetail_ratebar.getProgress());
                } catch (Exception e) {

                }
            }

            @Override
            public void onBarChange(int i) {

            }
        });

        playModelPopupView = PopupSelectTxView.bulideView(this, true, AppConstant.MusicDeviceConstant.bulidPlayModeList(this), new PopupSelectTxView.PopupSelectTxViewInterface() {
            @Override
            public void doClick(int position, Object bean) {

            }
        });
        sourceModelPopupView = PopupSelectTxView.bulideView(this, true, AppConstant.MusicDeviceConstant.bulidSourceModeList(this), new PopupSelectTxView.PopupSelectTxViewInterface() {
            @Override
            public void doClick(int position, Object bean) {
                try {
                    // The popup row index is the value sent; it is also stored at once and the
                    // label redrawn, and the device's reply overwrites it later.
                    MQttService.getDefultHostDeviceTopicStatic().sendActionToSet_MusicHost_PlaySource_req(presenter.deviceBean.type, presenter.deviceBean.sn, "" + position);
                    presenter.deviceBean.sub_devices.setSource_to_value = "" + position;
                    refreshPlaySourceData();
                } catch (Exception e) {

                }

            }
        });

        playmode_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isCanClick()) {
                    return;
                }
                try {
                    MQttService.getDefultHostDeviceTopicStatic().sendActionToSet_MusicHost_PlayMode_req(presenter.deviceBean.type, presenter.deviceBean.sn);

                } catch (Exception e) {

                }
            }
        });

        souremodel_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isCanClick()) {
                    return;
                }
                // Horizontal offset uses integer division, so a 301 px anchor gives 100 * 2 = 200;
                // the negative height lifts the popup so its bottom meets the anchor's bottom
                // edge.
                sourceModelPopupView.showAsDropDown(view, view.getWidth() / 3 * 2, -sourceModelPopupView.popupHeight);
            }
        });
    }

    @Override
    public void doBusiness() {
        // An empty id closes the screen; nothing else in this method runs afterwards.
        presenter.user_deviceid = getIntent().getStringExtra("deviceId");
        if (ToolUtils.isNull(presenter.user_deviceid)) {
            finish();
        }
    }

    @Override
    public void doWakeUpBusiness() {
        // Each wake-up reloads the device record, and with it the values painted by getDataResult.
        presenter.getDeviceDetail();
    }

    @Override
    public void getDataResult(MusicDeviceBean result) {
        // Called first so the refresh spinner stops even when the result is null.
        refreshLayout.finishRefresh();
        // Seeking is disabled first and turned back on only when sub_devices reports screen on, so
        // a record without sub_devices leaves it disabled.
        musicdetail_ratebar.setScrollEnable(false);
        if (result != null) {
            presenter.deviceBean = result;
            setMTitle(ToolUtils.strReplace(result.device_name, 6));

            GlideUtils.loadImageDeviceDefult(getMContext(), result.detail_img, detail_iv);

            // online "1" selects the icon; any other value, or null, clears it.
            online_iv.setSelected("1".equals(result.online));
            if (result.sub_devices != null) {
                boolean screenOn = "1".equals(result.sub_devices.screenOn_to_value) ;
                switch_iv.setSelected(screenOn);
                musicdetail_ratebar.setScrollEnable(screenOn);
                volumebar.setScrollEnable(screenOn);
                playmode_tv.setText(AppConstant.MusicDeviceConstant.getPlayModeTx(result.sub_devices.changeMode_to_value));
                playmode_iv.setImageResource(AppConstant.MusicDeviceConstant.getPlayModeRes(result.sub_devices.changeMode_to_value));
                refreshPlaySourceData();
                // The volume arrives as a string; it is converted with ToolUtils.String2Int before
                // it moves the bar.
                volumebar.setProgress(ToolUtils.String2Int(result.sub_devices.setVol_to_value), true);

                if (musiclistAdapter != null) {
                    musiclistAdapter.setData(result.sub_devices.getLocalSong_to_value);
                }

                if (scenelistAdapter != null) {
                    scenelistAdapter.setData(result.sub_devices.getSceneSong_to_value);
                }

                try {
                    // The current song is a JSON array string and only its first element is used;
                    // an empty array leaves currentSongBean as it was, and parse errors are
                    // ignored.
                    JSONArray jsonArray = JSONArray.parseArray(result.sub_devices.getCurrentSong_to_value);
                    if (jsonArray.size() > 0) {
                        MusicCurrentSongBean bean = MusicCurrentSongBean.fromJSONAuto(jsonArray.getString(0), MusicCurrentSongBean.class);
                        presenter.deviceBean.currentSongBean = bean;
                        setCurrentSongInfo();
                    }
                } catch (Exception e) {

                }

                try {
                    MusicPlayRateBean bean = new MusicPlayRateBean();
                    // playingRate is "elapsed:total", so "65:240" gives 65 and 240 and shows 01:05
                    // and 04:00; a value without a colon fails on index 1 and the old rate is
                    // kept.
                    bean.nowTime = ToolUtils.String2Long(result.sub_devices.playingRate_to_value.split(":")[0]);
                    bean.allTime = ToolUtils.String2Long(result.sub_devices.playingRate_to_value.split(":")[1]);
                    presenter.deviceBean.playRateBean = bean;
                    refreshPlayRate();
                } catch (Exception e) {

                }


            }
            // Runs even without sub_devices; the static flag makes only the first result per
            // serial send the four bulk requests.
            sendBindMusicAction();
        }
    }

    /**
     * Exactly one dot is highlighted for p from 0 to 2; any other p leaves all three plain.
     */
    public void setVit(final int p) {
        vt_iv1.setImageResource((p == 0) ? R.mipmap.ic_page_dian_s2 : R.mipmap.ic_page_dian_s1);
        vt_iv2.setImageResource((1 == p) ? R.mipmap.ic_page_dian_s2 : R.mipmap.ic_page_dian_s1);
        vt_iv3.setImageResource((2 == p) ? R.mipmap.ic_page_dian_s2 : R.mipmap.ic_page_dian_s1);
    }

    @Override
    public void deleteResult(boolean result) {

    }

    @Override
    public void editResult(boolean result) {

    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_device_music_detail;
    }

    /**
     * Like every handler below, it reads deviceBean.getSn() inside the try, so events that arrive
     * before the first record loads end in the catch and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionSetMusicHostPlayStatusEvent(CEventUtils.ActionSetMusicHostPlayStatusEvent event) {
        try {
            if (!event.deviceSn.equals(presenter.deviceBean.getSn())) {
                return;
            }
            JSONObject jsonObject = JSONObject.parseObject(event.orginMessage);
            String playStatus = jsonObject.getString("value");

            // "3" and "4" are the next and previous commands; these refresh the local list and do
            // not change the stored play status.
            if ("3".equals(playStatus) || "4".equals(playStatus)) {
                try {
                    MQttService.getDefultHostDeviceTopicStatic().sendActionToGet_MusicHost_LocalList_req(presenter.deviceBean.type, presenter.deviceBean.sn);
                } catch (Exception e) {

                }
                return;
            }

            if (presenter.deviceBean != null) {
                presenter.deviceBean.nowPlayStatus = playStatus;
                setPlayStatus();
            }

        } catch (Exception e) {

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionGetMusicHostLocalPlayListEvent(CEventUtils.ActionGetMusicHostLocalPlayListEvent event) {
        try {
            if (!event.deviceSn.equals(presenter.deviceBean.getSn())) {
                return;
            }

            // Parsing runs on the io scheduler and the adapter update on the main thread; a parse
            // error reaches the empty onError and the list stays as it was.
            Observable.just(event.orginMessage)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.io())
                    .map(new Func1<String, List<MusicSongListBean>>() {
                        @Override
                        public List<MusicSongListBean> call(String s) {
                            JSONObject jsonObject = JSONObject.parseObject(s);
                            // The list is the "entities" string of the message, parsed into song
                            // beans.
                            String entities = jsonObject.getString("entities");
                            return MusicSongListBean.fromJSONListAuto(entities, MusicSongListBean.class);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<MusicSongListBean>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(List<MusicSongListBean> beans) {
                            if (musiclistAdapter != null) {
                                musiclistAdapter.setData(beans);
                            }
                        }
                    });


        } catch (Exception e) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionGetMusicHostSceneSongListEvent(CEventUtils.ActionGetMusicHostSceneSongListEvent event) {
        try {
            if (!event.deviceSn.equals(presenter.deviceBean.getSn())) {
                return;
            }

            // Same pipeline as the local list, filling the scene adapter from the message's
            // "entities".
            Observable.just(event.orginMessage)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.io())
                    .map(new Func1<String, List<MusicSongListBean>>() {
                        @Override
                        public List<MusicSongListBean> call(String s) {
                            JSONObject jsonObject = JSONObject.parseObject(s);
                            String entities = jsonObject.getString("entities");
                            return MusicSongListBean.fromJSONListAuto(entities, MusicSongListBean.class);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<MusicSongListBean>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(List<MusicSongListBean> beans) {
                            if (scenelistAdapter != null) {
                                scenelistAdapter.setData(beans);
                            }
                        }
                    });


        } catch (Exception e) {

        }
    }

    /**
     * Delivered on a background thread, so the sn check runs there and the result is switched to
     * the main thread before views change.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onActionGetMusicHostCurrentSongEvent(CEventUtils.ActionGetMusicHostCurrentSongEvent event) {
        try {
            if (!event.deviceSn.equals(presenter.deviceBean.getSn())) {
                return;
            }

            Observable.just(event.orginMessage)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map(new Func1<String, MusicCurrentSongBean>() {
                        @Override
                        public MusicCurrentSongBean call(String s) {
                            JSONObject jsonObject = JSONObject.parseObject(s);
                            JSONArray jsonArray = jsonObject.getJSONArray("entities");

                            if (jsonArray.size() > 0) {
                                return MusicCurrentSongBean.fromJSONAuto(jsonArray.getString(0), MusicCurrentSongBean.class);
                            }
                            // An empty entities array yields a fresh bean rather than nothing, so
                            // setCurrentSongInfo still runs and resets the display from that bean.
                            return new MusicCurrentSongBean();
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<MusicCurrentSongBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(MusicCurrentSongBean bean) {
                            if (presenter.deviceBean != null) {
                                presenter.deviceBean.currentSongBean = bean;
                                setCurrentSongInfo();
                            }

                        }
                    });


        } catch (Exception e) {

        }
    }

    /**
     * Arrives about as often as the device reports progress; parsing stays off the main thread and
     * the redraw is switched to it.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onActionGetMusicHostPlayRateEvent(CEventUtils.ActionGetMusicHostPlayRateEvent event) {
        try {
            if (!event.deviceSn.equals(presenter.deviceBean.getSn())) {
                return;
            }

            Observable.just(event.orginMessage)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map(new Func1<String, MusicPlayRateBean>() {
                        @Override
                        public MusicPlayRateBean call(String s) {
                            JSONObject jsonObject = JSONObject.parseObject(s);
                            String value = jsonObject.getString("value");
                            MusicPlayRateBean bean = new MusicPlayRateBean();
                            try {
                                // "30:180" gives 30 and 180; a value without a colon stops after
                                // the elapsed time, and the bean is still returned and drawn.
                                bean.nowTime = ToolUtils.String2Long(value.split(":")[0]);
                                bean.allTime = ToolUtils.String2Long(value.split(":")[1]);
                            } catch (Exception e) {

                            }
                            return bean;
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<MusicPlayRateBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(MusicPlayRateBean bean) {
                            if (presenter.deviceBean != null) {
                                presenter.deviceBean.playRateBean = bean;
                                refreshPlayRate();
                            }

                        }
                    });


        } catch (Exception e) {

        }
    }

    /**
     * Stores the reported volume string and moves the bar to its integer value.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onActionDoMusicVolumeEvent(CEventUtils.ActionDoMusicVolumeEvent event) {
        try {
            if (!event.deviceSn.equals(presenter.deviceBean.getSn())) {
                return;
            }

            JSONObject jsonObject = JSONObject.parseObject(event.orginMessage);
            String value = jsonObject.getString("value");
            presenter.deviceBean.sub_devices.setVol_to_value = value;
            volumebar.setProgress(ToolUtils.String2Int(value), true);
        } catch (Exception e) {

        }
    }

    /**
     * Applies the same screen-on rule as getDataResult: icon selection and both bars' dragging
     * follow whether the value is "1".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionDoDeviceScreenEvent(CEventUtils.ActionDoDeviceScreenEvent event) {
        try {
            if (!event.deviceSn.equals(presenter.deviceBean.getSn())) {
                return;
            }
            JSONObject jsonObject = JSONObject.parseObject(event.orginMessage);

            String value = jsonObject.getString("value");

            presenter.deviceBean.sub_devices.screenOn_to_value = value;
            boolean screenOn = "1".equals(presenter.deviceBean.sub_devices.screenOn_to_value);
            switch_iv.setSelected(screenOn);
            musicdetail_ratebar.setScrollEnable(screenOn);
            volumebar.setScrollEnable(screenOn);

        } catch (Exception e) {

        }
    }

    /**
     * The device reports the mode it settled on after playmode_rl's request; the label and icon
     * are looked up from that value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionSetMusicHostPlayModeEvent(CEventUtils.ActionSetMusicHostPlayModeEvent event) {
        try {
            if (!event.deviceSn.equals(presenter.deviceBean.getSn())) {
                return;
            }

            JSONObject jsonObject = JSONObject.parseObject(event.orginMessage);
            String value = jsonObject.getString("value");

            presenter.deviceBean.sub_devices.changeMode_to_value = value;
            playmode_tv.setText(AppConstant.MusicDeviceConstant.getPlayModeTx(presenter.deviceBean.sub_devices.changeMode_to_value));
            playmode_iv.setImageResource(AppConstant.MusicDeviceConstant.getPlayModeRes(presenter.deviceBean.sub_devices.changeMode_to_value));
        } catch (Exception e) {

        }
    }

    /**
     * Stores the confirmed source and redraws it the same way as refreshPlaySourceData, including
     * the popup's marked row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionSetMusicHostPlaySourceEvent(CEventUtils.ActionSetMusicHostPlaySourceEvent event) {
        try {
            if (!event.deviceSn.equals(presenter.deviceBean.getSn())) {
                return;
            }

            JSONObject jsonObject = JSONObject.parseObject(event.orginMessage);
            String value = jsonObject.getString("value");

            presenter.deviceBean.sub_devices.setSource_to_value = value;
            souremodel_tv.setText(AppConstant.MusicDeviceConstant.getSourceModeTx(presenter.deviceBean.sub_devices.setSource_to_value));
            souremodel_iv.setImageResource(AppConstant.MusicDeviceConstant.getSourceModeRes(presenter.deviceBean.sub_devices.setSource_to_value));
            sourceModelPopupView.setNowTx(souremodel_tv.getText().toString());

        } catch (Exception e) {

        }
    }

    //收到该设备的离线
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionOnDeivceOfflineRespEvent(CEventUtils.ActionOnDeivceOfflineRespEvent event) {
        // The offline event carries this device's serial; online is forced to "0", which clears
        // the icon.
        try {
            if (!event.deviceSn.equals(presenter.deviceBean.getSn())) {
                return;
            }
            presenter.deviceBean.online = "0";
            online_iv.setSelected("1".equals(presenter.deviceBean.online));
        } catch (Exception e) {

        }
    }

    //收到该主机的在线，在线探测
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionOnDeivceOnlineRespEvent(CEventUtils.ActionOnDeivceOnlineRespEvent event) {
        // No serial comparison here: onlineCheck receives the message, type and serial, and only a
        // non-empty answer is stored as the online value.
        try {
            String sn = AppConstant.DeviceConstant.onlineCheck(event.orginMessage, presenter.deviceBean.type, presenter.deviceBean.sn);
            if (!ToolUtils.isNull(sn)) {
                presenter.deviceBean.online = sn;
                online_iv.setSelected("1".equals(presenter.deviceBean.online));
            }
        } catch (Exception e) {

        }
    }

    //当用户绑定设备后，收到设备发送过来的SyncMessage
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindDeviceEvent(CEventUtils.BindDeviceEvent event) {
        // Only sync messages for this device's serial are handled; others return at once.
        try {
            if (!event.sn.equals(presenter.deviceBean.getSn())) {
                return;
            }
            // Clearing this device's flag before sendBindMusicAction makes the four bulk requests
            // go out again even if they were already sent.
            clearFlag();
            sendBindMusicAction();
            // Attributes sit at entities[0].entities[0].attributes, each with "attr" and "value";
            // a different shape throws and the loop never runs.
            JSONObject jsonObject = JSONObject.parseObject(event.respJson);
            jsonObject = jsonObject.getJSONArray("entities").getJSONObject(0);
            jsonObject = jsonObject.getJSONArray("entities").getJSONObject(0);
            JSONArray jsonArray = jsonObject.getJSONArray("attributes");
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                String attr = jsonObject1.getString("attr");
                String value = jsonObject1.getString("value");
                String privateX = jsonObject1.getString("private");
                // Only setVol, changeMode, screenOn and setPlay are applied; other attribute names
                // are skipped.
                if ("setVol".equals(attr)) {
                    presenter.deviceBean.sub_devices.setVol_to_value = value;
                    volumebar.setProgress(ToolUtils.String2Int(value), true);
                } else if ("changeMode".equals(attr)) {
                    presenter.deviceBean.sub_devices.changeMode_to_value = value;
                    playmode_tv.setText(AppConstant.MusicDeviceConstant.getPlayModeTx(presenter.deviceBean.sub_devices.changeMode_to_value));
                    playmode_iv.setImageResource(AppConstant.MusicDeviceConstant.getPlayModeRes(presenter.deviceBean.sub_devices.changeMode_to_value));
                } else if ("screenOn".equals(attr)) {
                    presenter.deviceBean.sub_devices.screenOn_to_value = value;
                    boolean screenOn = "1".equals(presenter.deviceBean.sub_devices.screenOn_to_value);
                    switch_iv.setSelected(screenOn);
                    musicdetail_ratebar.setScrollEnable(screenOn);
                    volumebar.setScrollEnable(screenOn);
                } else if ("setPlay".equals(attr)) {
                    if ("3".equals(value) || "4".equals(value)) {
                        try {
                            MQttService.getDefultHostDeviceTopicStatic().sendActionToGet_MusicHost_LocalList_req(presenter.deviceBean.type, presenter.deviceBean.sn);
                        } catch (Exception e) {

                        }
                        // Values "3" and "4" refresh the local list and skip the status update, as
                        // in onActionSetMusicHostPlayStatusEvent.
                        continue;
                    }
                    if (presenter.deviceBean != null) {
                        presenter.deviceBean.nowPlayStatus = value;
                        setPlayStatus();
                    }


                }
            }

        } catch (Exception e) {

        }
    }

    /**
     * "1" shows the pause control with the playing picture; "2" and every other value, null
     * included, show the play control with the stopped picture.
     */
    public void setPlayStatus() {
        if (presenter.deviceBean == null) {
            return;
        }
        if ("1".equals(presenter.deviceBean.nowPlayStatus)) {
            playpause_iv.setImageResource(R.drawable.selector_device_music_pause_song);
            detail_iv.setImageResource(R.mipmap.ic_music_isplay_1);
        } else if ("2".equals(presenter.deviceBean.nowPlayStatus)) {
            playpause_iv.setImageResource(R.mipmap.ic_music_toplay_1);
            detail_iv.setImageResource(R.mipmap.ic_music_isstop_1);
        } else {
            playpause_iv.setImageResource(R.mipmap.ic_music_toplay_1);
            detail_iv.setImageResource(R.mipmap.ic_music_isstop_1);
        }
    }

    /**
     * Besides the song text, this overwrites nowPlayStatus from the song's playState and works out
     * the play source from the songId.
     */
    public void setCurrentSongInfo() {
        try {
            if (presenter.deviceBean != null && presenter.deviceBean.currentSongBean != null) {
                MusicCurrentSongBean bean = presenter.deviceBean.currentSongBean;
                // The label puts title, three tabs and the singer in 【】 into the
                // music_device_detail_tx3 string resource.
                musiclist_currentsong_tv.setText(getString(R.string.music_device_detail_tx3, bean.songTitle + "\t\t\t【" + bean.singer + "】"));

                musicdetail_name_tv.setText(bean.songTitle);
                musicdetail_singername_tv.setText(bean.singer);
                lyricsView.loadLrcByUrl(bean.lyricUrl);

                presenter.deviceBean.nowPlayStatus = bean.playState;

                // Redraws the playlist so the current-song marker moves to the new songId.
                musiclistAdapter.notifyDataSetChanged();

                setPlayStatus();

                // A blank songId leaves the source untouched; "unknown_bt_id" sets it to "1", a
                // songId found in the local list to "0", and any other id to "2".
                if (!ToolUtils.isNull(bean.songId)) {
                    if ("unknown_bt_id".equals(bean.songId)) {
                        presenter.deviceBean.sub_devices.setSource_to_value = "1";
                    } else {
                        boolean isLocalSong = false;

                        // A linear scan of the adapter's current list; an empty list gives "2".
                        for (MusicSongListBean beans : musiclistAdapter.getBeanList()) {
                            if (bean.songId.equals(beans.songId)) {
                                isLocalSong = true;
                                break;
                            }
                        }

                        if (isLocalSong) {
                            presenter.deviceBean.sub_devices.setSource_to_value = "0";
                        } else {
                            presenter.deviceBean.sub_devices.setSource_to_value = "2";
                        }
                    }

                    refreshPlaySourceData();
                }

            }
        } catch (Exception e) {

        }
    }

    /**
     * Elapsed and total are treated as seconds: formatTime divides by 60 and the lyrics view gets
     * them times 1000 as milliseconds.
     */
    public void refreshPlayRate() {
        try {
            if (presenter.deviceBean != null && presenter.deviceBean.playRateBean != null) {
                MusicPlayRateBean bean = presenter.deviceBean.playRateBean;
                musicdetail_nowtime_tv.setText(formatTime(bean.nowTime));
                musicdetail_alltime_tv.setText(formatTime(bean.allTime));
                // While the user is dragging the bar, updates leave it alone so they do not fight
                // the drag; the time labels and lyrics still update.
                if (!musicdetail_ratebar.isMoved()) {
                    musicdetail_ratebar.setmMaxProgress((int) bean.allTime);
                    musicdetail_ratebar.setProgress((int) bean.nowTime, true);
                }
                lyricsView.updateTime(bean.nowTime * 1000L);
            }

        } catch (Exception e) {

        }
    }

    /**
     * Redraws the source label and icon from setSource_to_value; a missing deviceBean or
     * sub_devices ends in the catch with nothing changed.
     */
    public void refreshPlaySourceData() {
        try {
            MusicDeviceBean bean = presenter.deviceBean;
            souremodel_tv.setText(AppConstant.MusicDeviceConstant.getSourceModeTx(bean.sub_devices.setSource_to_value));
            souremodel_iv.setImageResource(AppConstant.MusicDeviceConstant.getSourceModeRes(bean.sub_devices.setSource_to_value));
            sourceModelPopupView.setNowTx(souremodel_tv.getText().toString());

        } catch (Exception e) {

        }
    }

    /**
     * Truncates minutes and seconds and pads each below 10 with a zero, so 125 gives "02:05";
     * there is no hour field, so 3725 gives "62:05".
     */
    public String formatTime(long time) {
        String minute = (((int) (time / 60f)) < 10) ? "0" + ((int) (time / 60f)) : "" + ((int) (time / 60f));
        String second = (((int) (time % 60f)) < 10) ? "0" + ((int) (time % 60f)) : "" + ((int) (time % 60f));
        return minute + ":" + second;
    }

    /**
     * Removes the EventBus registration made in baseInitialization.
     */
    @Override
    public void doReleaseSomething() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Requires a loaded record with sub_devices and screenOn_to_value "1"; every other case blocks
     * the gated controls.
     */
    public boolean isCanClick() {
        return presenter.deviceBean != null && (presenter.deviceBean.sub_devices != null && "1".equals(presenter.deviceBean.sub_devices.screenOn_to_value));
    }

    /**
     * Static, so it is shared by every instance of this screen in the process; the serial is both
     * key and value, and its presence means the bulk requests were already sent.
     */
    public static Map<String, String> musicActionMap = new HashMap<>();

    /**
     * True when this serial has no entry yet; it dereferences deviceBean, so callers check for
     * null first.
     */
    public boolean checkFlag() {
        return !musicActionMap.containsKey(presenter.deviceBean.sn);
    }

    public void saveFlag() {
        try {
            musicActionMap.put(presenter.deviceBean.sn, presenter.deviceBean.sn);
        } catch (Exception e) {

        }
    }

    public void clearFlag() {
        try {
            musicActionMap.remove(presenter.deviceBean.sn);
        } catch (Exception e) {

        }
    }

    /**
     * Sends four requests in order: local list, current song, scene list and current rate; each
     * failure is swallowed on its own, and the flag is saved even when every send fails.
     */
    public void sendBindMusicAction() {
        if (presenter.deviceBean == null) {
            return;
        }
        if (!checkFlag()) {
            return;
        }
        try {
            MQttService.getDefultHostDeviceTopicStatic().sendActionToGet_MusicHost_LocalList_req(presenter.deviceBean.type, presenter.deviceBean.sn);
        } catch (Exception e) {

        }

        try {
            MQttService.getDefultHostDeviceTopicStatic().sendActionToGet_MusicHost_CurrentSong_req(presenter.deviceBean.type, presenter.deviceBean.sn);
        } catch (Exception e) {

        }

        try {
            MQttService.getDefultHostDeviceTopicStatic().sendActionToGet_MusicHost_SceneSongList_req(presenter.deviceBean.type, presenter.deviceBean.sn);
        } catch (Exception e) {

        }

        try {
            MQttService.getDefultHostDeviceTopicStatic().sendActionToGet_MusicHost_CurrentRate_req(presenter.deviceBean.type, presenter.deviceBean.sn);
        } catch (Exception e) {

        }
        saveFlag();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearFlag();
    }
}
