/*
 * Runs the host-device search screen: a background thread joins a UDP multicast group, reads text
 * datagrams, and hands each one to a main-thread Handler. The Handler parses the JSON, takes its
 * "sn" field and adds a row only for a serial not already listed. Tapping a row's connect button,
 * or returning from the scan or manual-input screens, sends the serial to the presenter's binding
 * check, whose answer comes back through deviceIsBind. The presenter's sulBean is shared state:
 * doBusiness loads it from the intent before the listener starts, and every row and the next
 * screen read it. Setup steps and each packet are also logged into a second, debug list.
 */
package com.qc.cityfurniture.app.module.family.device.add.search.host;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.bean.LiveLogcatBean;
import com.qc.cityfurniture.app.module.family.device.add.bean.AddSulBean;
import com.qc.cityfurniture.app.module.family.device.add.connect.host.AddHostDeviceConnectAct;
import com.qc.cityfurniture.app.module.family.device.add.input.AddDeviceInputAct;
import com.qc.cityfurniture.app.module.family.device.add.scan.ScanQrcodeAct;
import com.qc.cityfurniture.app.module.family.device.add.search.bean.SearchDeviceBean;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.GlideUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;

/**
 * Presenter and view meet through IAddHostDeviceSearchView; the model slot is the empty
 * IAddHostDeviceSearchModel.
 */
public class AddHostDeviceSearchAct extends MvpAct<IAddHostDeviceSearchView, IAddHostDeviceSearchModel, AddHostDeviceSearchPresenter> implements IAddHostDeviceSearchView {

    @BindView(R.id.scan_tv)
    View scan_tv;
    @BindView(R.id.input_tv)
    View input_tv;
    @BindView(R.id.search_iv)
    ImageView search_iv;
    @BindView(R.id.device_rcv)
    RecyclerView device_rcv;
    @BindView(R.id.bottom_ll)
    View bottom_ll;
    @BindView(R.id.tv_back_right)
    TextView tv_back_right;
    @BindView(R.id.debug_rcv)
    RecyclerView debug_rcv;
    @BindView(R.id.result_tv1)
    TextView result_tv1;
    @BindView(R.id.result_tv2)
    TextView result_tv2;
    @BindView(R.id.re_search_tv2)
    TextView re_search_tv2;
    /**
     * Spins the search icon for as long as the screen is shown.
     */
    private RotateAnimation animation;
    /**
     * Rows are SearchDeviceBean items and are only added from the Handler, so the list is changed
     * on the main thread alone.
     */
    private MCommAdapter deviceAdapter;
    /**
     * Rows are LiveLogcatBean entries that addDebugMsg appends from any thread.
     */
    private MCommAdapter debugAdapter;

    /**
     * The bean travels as a Serializable extra under "addSulBean", the same key doBusiness reads
     * back.
     */
    public static void openAct(Context context, AddSulBean addSulBean) {
        Intent intent = new Intent(context, AddHostDeviceSearchAct.class);
        intent.putExtra("addSulBean", addSulBean);
        context.startActivity(intent);
    }

    @Override
    public AddHostDeviceSearchPresenter initPresenter() {
        return new AddHostDeviceSearchPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_add_device_search;
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        // One turn runs from 1 to 360 degrees about the icon's centre, takes 3000 ms and repeats
        // without end; the linear interpolator keeps the speed even.
        animation = new RotateAnimation(1.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(3000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        animation.setFillAfter(true);
        search_iv.setAnimation(animation);
        result_tv1.setText(getString(R.string.add_device_search_tx15));
        result_tv2.setText(getString(R.string.add_device_search_tx16));
        device_rcv.setLayoutManager(new LinearLayoutManager(this));
        deviceAdapter = new MCommAdapter<SearchDeviceBean>(this, new MCommVH.MCommVHInterface<SearchDeviceBean>() {

            @Override
            public void initViews(Context context, MCommVH vh, View convertView) {

            }

            @Override
            public void bindData(Context context, MCommVH vh, int position, SearchDeviceBean itemBean) {
                // Image and name come from presenter.sulBean.aimDevice, not from the item, so
                // every row shows the same device; only the serial differs.
                ImageView iv = (ImageView) vh.getView(R.id.devideimg_iv);
                GlideUtils.loadImageDeviceDefult(context, presenter.sulBean.aimDevice.img, iv);

                vh.setText(R.id.devicename_tv, presenter.sulBean.aimDevice.name);

                View connectTv = vh.getView(R.id.connect_tv);
                View selectCb = vh.getView(R.id.select_cb);
                TextView deviceId_tv = (TextView) vh.getView(R.id.deviceid_tv);

                // Visibility is set again on every bind because recycled rows may arrive in any
                // state.
                connectTv.setVisibility(View.VISIBLE);
                selectCb.setVisibility(View.GONE);

                deviceId_tv.setVisibility(View.VISIBLE);

                deviceId_tv.setText("ID:" + itemBean.sn);

                connectTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The result of this check arrives later in deviceIsBind.
                        presenter.checkDeviceIsBind(itemBean.sn);
                    }
                });
            }

            @Override
            public int setLayout() {
                return R.layout.item_add_device_search_list;
            }
        });
        device_rcv.setAdapter(deviceAdapter);

        scan_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The scanned serial comes back through onActivityResult.
                ScanQrcodeAct.openAct(AddHostDeviceSearchAct.this, 1);
            }
        });

        input_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddDeviceInputAct.openAct(AddHostDeviceSearchAct.this, presenter.sulBean);
            }
        });


        debug_rcv.setLayoutManager(new LinearLayoutManager(this));

        debugAdapter = new MCommAdapter<LiveLogcatBean>(this, new MCommVH.MCommVHInterface<LiveLogcatBean>() {
            @Override
            public void initViews(Context context, MCommVH vh, View convertView) {

            }

            @Override
            public void bindData(Context context, MCommVH vh, int position, LiveLogcatBean itemBean) {
                TextView msg_tv = (TextView) vh.getView(R.id.msg_tv);
                TextView time_tv = (TextView) vh.getView(R.id.time_tv);
                // Entries with type 1 are errors and show in red; any other type shows in green.
                time_tv.setText(ToolUtils.timestamp2String(itemBean.time, "yyyy-MM-dd HH:mm:ss") + ":\t");
                if (itemBean.type == 1) {
                    msg_tv.setTextColor(0xffff322e);
                } else {
                    msg_tv.setTextColor(0xff46bf18);
                }
                msg_tv.setText(itemBean.message);
            }

            @Override
            public int setLayout() {
                return R.layout.item_debug_msg;
            }
        });
        debug_rcv.setAdapter(debugAdapter);


    }

    @Override
    public void doBusiness() {
        // If the bean or its aimDevice is missing, the screen closes before the socket is opened.
        presenter.sulBean = (AddSulBean) this.getIntent().getSerializableExtra("addSulBean");
        if (presenter.sulBean == null || presenter.sulBean.aimDevice == null) {
            finish();
            return;
        }
        setMTitle(getString(R.string.add_device_search_tx3, presenter.sulBean.aimDevice.name));

        // The bottom bar shows only for type "0"; type "21" hides it and blanks the right button;
        // any other type hides it and shows an unselected "next step" button.
        if (presenter.sulBean.aimDevice.type.equals("0")) {
            bottom_ll.setVisibility(View.VISIBLE);
            tv_back_right.setText("");
        } else if (presenter.sulBean.aimDevice.type.equals("21")) {
            bottom_ll.setVisibility(View.GONE);
            tv_back_right.setText("");
        } else {
            bottom_ll.setVisibility(View.GONE);
            tv_back_right.setText(getString(R.string.next_step));
            tv_back_right.setSelected(false);
        }

        // The listener starts only after the bean has been checked, because rows read it when they
        // bind.
        initSocketCast();
    }

    /**
     * Both the worker thread and doReleaseSomething open and close this socket.
     */
    private MulticastSocket socket = null;
    private String BROADCAST_IP = "239.255.255.250";//组播地址
    private int BOADCAST_PORT = 4080;//连接的端口号
    private int DATA_LEN = 102400;
    private InetAddress broadcastAddress = null;

    public void initSocketCast() {
        new WorkThread().start();
    }

    /**
     * Closes any earlier socket, binds a new one to BOADCAST_PORT and joins BROADCAST_IP, then
     * loops on receive until the activity is destroyed.
     */
    private class WorkThread extends Thread {
        @Override
        public void run() {
            try {//组播通信
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (Exception e) {

                    }
                    socket = null;
                }
                addDebugMsg(0, "准备启动组播---->");
                socket = new MulticastSocket(BOADCAST_PORT);
                addDebugMsg(0, "port:\t" + BOADCAST_PORT);
                broadcastAddress = InetAddress.getByName(BROADCAST_IP);
                // If the address is not a multicast address, the thread ends without joining the
                // group.
                if (!broadcastAddress.isMulticastAddress()) {
                    addDebugMsg(1, "not multicast address");
                    return;
                }
                socket.joinGroup(broadcastAddress);
                addDebugMsg(0, "ip:\t" + broadcastAddress);
                // The argument is a "disable" flag, so false asks that loopback stay on, and
                // packets sent from this host may be received too.
                socket.setLoopbackMode(false);
            } catch (Exception e) {
                addDebugMsg(1, "---->准备启动异常:\n" + e.getCause() + "\n" + e.getMessage());
                e.printStackTrace();
                return;
            }
            addDebugMsg(0, "--->组播启动成功");
            while (!isDestroyed()) {
                try {
                    // A new 1024-byte buffer is made for each packet; a longer datagram is cut to
                    // 1024 bytes.
                    byte[] data = new byte[1024];//初始化接收包
                    DatagramPacket datagramPacket = new DatagramPacket(data, data.length);
                    addDebugMsg(0, "--->开始监听");
                    socket.receive(datagramPacket);  //定义数据接收
                    addDebugMsg(0, "datagramPacket receive:");
                    // getLength limits decoding to the bytes received, using the platform default
                    // charset.
                    String msg = new String(datagramPacket.getData(), 0, datagramPacket.getLength());
                    addDebugMsg(0, msg);
                    // handleMessage ignores the what code and parses whatever text it carries.
                    Message message = handler.obtainMessage();
                    message.what = 291;
                    message.obj = msg;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    addDebugMsg(1, "datagramPacket erro:\n" + e.getCause() + "\n" + e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Can be called from any thread; the adapter is only changed on the UI thread.
     */
    public void addDebugMsg(final int type, final String message) {
        AddHostDeviceSearchAct.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                debugAdapter.addOneData(new LiveLogcatBean(type, message));
            }
        });
    }

    /**
     * Built during field setup on the main thread, so with no Looper given it uses the main looper
     * and runs on the UI thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                // Text that is not a JSON object throws and ends in the catch, which logs it and
                // returns false.
                JSONObject deviceJson = JSONObject.parseObject(msg.obj.toString());
                String sn = deviceJson.getString("sn");
                addDebugMsg(0, "hadle sn:\t" + sn);
                // Packets with no or empty "sn" are dropped.
                if (ToolUtils.isNull(sn)) {
                    return true;
                }
                // Linear duplicate check: if "A1" is already listed, a second packet with sn "A1"
                // is logged as a repeat and adds nothing.
                for (int i = 0; i < deviceAdapter.getBeanList().size(); i++) {
                    if (((SearchDeviceBean) deviceAdapter.getBeanList().get(i)).sn.equals(sn)) {
                        addDebugMsg(0, "hadle sn:\t" + sn + "重复");
                        return true;
                    }
                }
                SearchDeviceBean deviceBean = new SearchDeviceBean();
                deviceBean.sn = sn;
                deviceAdapter.addOneData(deviceBean);
                addDebugMsg(0, "hadle adapter success:\t" + sn);
            } catch (Exception e) {
                addDebugMsg(1, "hadle erro:" + e.getCause() + "\n" + e.getMessage());
                return false;
            }
            return true;
        }
    });


    /**
     * true with a non-empty serial stores it as aimSn and opens the connect screen; true with an
     * empty serial shows tx10; false, which the presenter sends on request error, shows tx11.
     */
    @Override
    public void deviceIsBind(boolean isBind, String aimSn) {
        if (isBind) {
            if (!ToolUtils.isNull(aimSn)) {
                presenter.sulBean.aimSn = aimSn;
                AddHostDeviceConnectAct.openAct(AddHostDeviceSearchAct.this, presenter.sulBean);
            } else {
                T.showShort(this, getString(R.string.add_device_search_tx10));
            }
        } else {
            T.showShort(this, getString(R.string.add_device_search_tx11));
        }
    }

    @Override
    public void doWakeUpBusiness() {

    }

    @Override
    public void doReleaseSomething() {
        // Closing the socket makes a receive blocked in the worker thread throw, and the loop logs
        // that as an error.
        if (socket != null) {
            try {
                socket.close();
            } catch (Exception e) {
            }
            socket = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only results returned OK under request codes 1088 or 1089 are handled; a non-empty
            // "result" extra goes through the same binding check as a list tap.
            if (requestCode == 1088 || requestCode == 1089) {
                String snResult = data.getStringExtra("result");
                if (!ToolUtils.isNull(snResult)) {
                    presenter.checkDeviceIsBind(snResult);
                }
            }
        }
    }
}
