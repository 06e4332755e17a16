/*
 * First step of the area picker, and the place where the choice is saved. The screen shows the
 * current province and city, loads all provinces, and opens SelectCityAct for the tapped province.
 * When that screen returns RESULT_OK, the returned pair is written into the presenter and sent by
 * editUserInfo. On success, updateSuccess redraws the check marks and the summary line. The
 * presenter's selectProvice and selectCity hold the current choice throughout.
 */
package com.qc.cityfurniture.app.module.mine.userinfo.area.provice;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.mine.userinfo.area.bean.AreaBean;
import com.qc.cityfurniture.app.module.mine.userinfo.area.city.SelectCityAct;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.ToolUtils;

import java.util.List;

/**
 * 选择省份
 */
public class SelectProviceAct extends MvpAct<ISelectProviceView, BaseModel, SelectProvicePresenter> implements ISelectProviceView {
    @BindView(R.id.nowarea_tv)
    TextView nowarea_tv;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.select_ll)
    View select_ll;

    /**
     * Uses plain startActivity, so nothing flows back to the caller. areaBean and cityBean
     * describe the current area, and either may be null.
     */
    public static void openAct(Context context,AreaBean areaBean,AreaBean cityBean) {
        Intent intent = new Intent(context, SelectProviceAct.class);
        intent.putExtra("proviceBean",areaBean);
        intent.putExtra("cityBean",cityBean);
        context.startActivity(intent);
    }

    @Override
    public SelectProvicePresenter initPresenter() {
        return new SelectProvicePresenter();
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_select_provice;
    }

    @Override
    public void doWakeUpBusiness() {
    }

    @Override
    public void baseInitialization() {
        setStatusBarComm(true);
    }

    @Override
    public void viewInitialization() {
        setBackPress();
        setMTitle(R.string.select_provice_tx1);
        rcy.setLayoutManager(new LinearLayoutManager(this));
        mCommAdapter = new MCommAdapter<AreaBean>(this, new MCommVH.MCommVHInterface<AreaBean>() {
            @Override
            public void initViews(Context context, MCommVH mcommVH, View view) {

            }

            @Override
            public void bindData(Context context, MCommVH mcommVH, int i, AreaBean areaBean) {
                mcommVH.setText(R.id.areaname_tv, areaBean.name);
                // Marks the row whose province_code matches the current province; after a save,
                // updateSuccess redraws the rows so the mark moves.
                mcommVH.setVisible(R.id.iselect_tv, presenter.selectProvice != null && presenter.selectProvice.province_code.equals(areaBean.province_code));
                mcommVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //下一级弹出
                        SelectCityAct.openAct(getMContext(),areaBean,presenter.selectCity);
                    }
                });

            }

            @Override
            public int setLayout() {
                return R.layout.item_select_area_list;
            }
        });
        rcy.setAdapter(mCommAdapter);
    }


    @Override
    public void doBusiness() {
        presenter.selectProvice = (AreaBean) getIntent().getSerializableExtra("proviceBean");
        presenter.selectCity = (AreaBean) getIntent().getSerializableExtra("cityBean");
        // The summary is shown from the intent extras alone, before the province list arrives.
        setSelectInfo();
        presenter.getList();
    }

    /**
     * Joins the province name and city name with no separator. For example, Zhejiang and Hangzhou
     * give ZhejiangHangzhou, and if only one is set only its name appears. When neither is set the
     * string stays empty and goes to ToolUtils.isNull, whose true result hides select_ll.
     */
    public void setSelectInfo() {
        String info = "";
        if (presenter.selectProvice != null) {
            info += presenter.selectProvice.name;
        }
        if (presenter.selectCity != null) {
            info += presenter.selectCity.name;
        }
        if (ToolUtils.isNull(info)) {
            select_ll.setVisibility(View.GONE);
        } else {
            select_ll.setVisibility(View.VISIBLE);
            nowarea_tv.setText(info);
        }
    }

    private MCommAdapter mCommAdapter;

    @Override
    public void setResult(List<AreaBean> list1) {
        if (list1 != null) {
            mCommAdapter.setData(list1);
        }
    }

    @Override
    public void updateSuccess() {
        // Skips the redraw if the adapter does not exist yet; redrawing every row moves the check
        // mark to the saved province.
        if(mCommAdapter != null){
            mCommAdapter.notifyDataSetChanged();
        }
        setSelectInfo();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A city screen closed without a choice changes nothing.
        if(resultCode != RESULT_OK){
            return;
        }
        switch (requestCode){
            case SelectCityAct.SelectCityAct_ReqCode:
               // The returned pair replaces the current choice before the save, so editUserInfo
               // sends these codes.
               presenter.selectProvice = (AreaBean) data.getSerializableExtra("proviceBean");
               presenter.selectCity = (AreaBean) data.getSerializableExtra("cityBean");
                presenter.editUserInfo();
                break;
        }
    }

    @Override
    public void doReleaseSomething() {

    }

    @Override
    public Context getMContext() {
        return this;
    }
}
