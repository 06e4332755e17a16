/*
 * Lets the user search device types by keyword, lists the results with every keyword occurrence
 * coloured in each name, and opens the add-device guide for the tapped entry. A search starts from
 * the keyword passed to openAct or from an editor action on search_et. It goes through the
 * presenter, which records the keyword and calls back getDevicesResult. getDevicesResult builds
 * highlighted names into nameMap, keyed by device_id, before handing the list to the adapter, so
 * bindData can look them up. Tapping an entry of a type other than "0" is refused until a default
 * host device SN is cached.
 */
package com.qc.cityfurniture.app.module.family.device.add.category.list;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.add.bean.AddSulBean;
import com.qc.cityfurniture.app.module.family.device.add.category.bean.DeviceListBean;
import com.qc.cityfurniture.app.module.family.device.add.guide.base.AddDeviceGuideAct;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.GlideUtils;
import framework.mvp1.base.util.SpanManager;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加设备的二级列表
 */
public class DeviceCategoryListAct extends MvpAct<IDeviceCategoryListView, BaseModel, DeviceCategoryListPresenter> implements IDeviceCategoryListView {

    @BindView(R.id.device_rcv)
    RecyclerView device_rcv;
    @BindView(R.id.main_ll)
    View main_ll;
    @BindView(R.id.search_et)
    EditText search_et;

    /**
     * Built in viewInitialization and filled only by getDevicesResult.
     */
    private MCommAdapter deviceAdapter;

    /**
     * The keyword travels as the "keyword" extra; when it is non-empty, doBusiness searches for it
     * straight away.
     */
    public static void openAct(Context mContext, String keyword) {
        Intent mIntent = new Intent(mContext, DeviceCategoryListAct.class);
        mIntent.putExtra("keyword", keyword);
        mContext.startActivity(mIntent);
    }

    /**
     * Holds highlighted display names keyed by device_id and is rebuilt on every non-null result;
     * a repeated device_id keeps the name from its last occurrence.
     */
    Map<String, CharSequence> nameMap = new HashMap<>();

    @Override
    public int setR_Layout() {
        return R.layout.act_device_category_list;
    }

    @Override
    public DeviceCategoryListPresenter initPresenter() {
        return new DeviceCategoryListPresenter();
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.category_tx1);
        deviceAdapter = new MCommAdapter<DeviceListBean>(this, new MCommVH.MCommVHInterface<DeviceListBean>() {
            @Override
            public int setLayout() {
                return R.layout.item_device_category_device_2_list;
            }

            @Override
            public void initViews(final Context mContext, MCommVH mcommvh, View view) {

            }

            @Override
            public void bindData(final Context mContext, MCommVH mcommvh, int i, final DeviceListBean bean) {
                GlideUtils.loadImageDeviceDefult(mContext, bean.img, (ImageView) mcommvh.getView(R.id.deviceimg_iv));
                TextView name_tv = (TextView) mcommvh.getView(R.id.devicename_tv);
                // Falls back to the plain name when no highlighted entry exists for this
                // device_id.
                name_tv.setText(!nameMap.containsKey(bean.device_id) ? bean.name : nameMap.get(bean.device_id));
                mcommvh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Entries whose type is not "0" need a cached default host SN; without
                        // one, a toast is shown and the guide is not opened.
                        if (!bean.getType().equals("0") && ToolUtils.isNull(FCacheUtils.getDefaultHostDeviceSN(getMContext()))) {//先添加主机
                            T.showShort(getMContext(), getString(R.string.category_tx2));
                            return;
                        }
                        // The tapped bean goes to the guide as the aim device of a fresh
                        // AddSulBean.
                        AddSulBean addSulBean = new AddSulBean();
                        addSulBean.setAimDevice(bean);
                        AddDeviceGuideAct.openAct(mContext, addSulBean);
                    }
                });
            }
        });

        device_rcv.setLayoutManager(new LinearLayoutManager(this));
        deviceAdapter.setShowEmptyView(true);
        device_rcv.setAdapter(deviceAdapter);


        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

        });
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action reruns the search with the whole current text; returning false
                // leaves the event to the default handling.
                presenter.getDeviceListByCategory(search_et.getText().toString());
                return false;
            }
        });
    }

    @Override
    public void doBusiness() {
        String keyword = getIntent().getStringExtra("keyword");
        // When ToolUtils.isNull reports the keyword as missing, nothing is requested and the list
        // waits for a search from the editor.
        if (!ToolUtils.isNull(keyword)) {
            search_et.setText(keyword);
            presenter.getDeviceListByCategory(search_et.getText().toString());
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
        return this;
    }

    @Override
    public void getDevicesResult(List<DeviceListBean> deviceList) {
        // Cleared first so names from an earlier search never carry over. A null list, which means
        // the request failed, leaves the map empty and leaves the adapter's previous data and
        // background untouched.
        nameMap.clear();
        if (deviceList != null) {
            for (int i = 0; i < deviceList.size(); i++) {
                DeviceListBean bean = deviceList.get(i);
                // Each name starts as a SpanManager over the plain text, and only matched ranges
                // get coloured.
                SpanManager spanM = SpanManager.getInstance(bean.name);

                String target = bean.name;
                // presenter.keyword is the text of the most recent request sent, set before that
                // request went out.
                int patternLength = presenter.keyword.length();
                // An empty keyword skips highlighting, so the names are stored unchanged.
                if (patternLength > 0) {
                    int preIndex = 0, targetLength = target.length();
                    int i0;//维护索引
                    // Scans left to right without overlap, resuming just past each match. Example:
                    // for the name "Smart Lock Lock" (length 15) and the keyword "Lock" (4), a
                    // match at 6 colours 6..10 and sets preIndex to 10. Since 10+4<=15, the next
                    // match at 11 colours 11..15 and sets preIndex to 15. Then 15+4>15 ends the
                    // loop.
                    while (preIndex + patternLength <= targetLength) {
                        try {
                            if ((i0 = target.indexOf(presenter.keyword, preIndex)) != -1) {
                                preIndex = i0 + patternLength;//匹配上后 开始计算新的索引
                                spanM.setForegroundColorSpan(i0, preIndex, 0xFFE0B03C);
                            } else {
                                break;//结束循环
                            }
                        } catch (Exception ex) {
                            // A failure inside the scan stops highlighting for this name but keeps
                            // the spans already set.
                            break;
                        }
                    }
                }
                nameMap.put(bean.device_id, spanM.toBuild());
            }
            // A non-empty list gets the drawable background; an empty one has it removed.
            if (deviceList.size() > 0) {
                device_rcv.setBackground(getDrawable(R.drawable.shape_ffffff_r6));
            } else {
                device_rcv.setBackground(null);
            }
            // setData comes after nameMap is filled, so bindData finds every highlighted name.
            deviceAdapter.setData(deviceList);
        }
    }
}
