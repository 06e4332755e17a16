/*
 * Second step of the area picker. The screen receives a province and the current city through its
 * intent, asks SelectCityPresenter for that province's cities, and lists them with the current
 * city marked. Tapping a row stores it on the presenter, returns the province and city with
 * RESULT_OK, and closes the screen. The presenter's selectProvice and selectCity fields are the
 * state shared by the load, the row binding and the click handler.
 */
package com.qc.cityfurniture.app.module.mine.userinfo.area.city;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.mine.userinfo.area.bean.AreaBean;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;

import java.util.List;

/**
 * 选择城市
 */
public class SelectCityAct extends MvpAct<ISelectCityView, BaseModel, SelectCityPresenter> implements ISelectCityView {
    @BindView(R.id.rcy)
    RecyclerView rcy;
    /**
     * Request code for startActivityForResult; SelectProviceAct matches it in onActivityResult to
     * know the result came from this screen.
     */
    public static final int SelectCityAct_ReqCode=45503;

    /**
     * Starts the screen for a result, so context must be an Activity or the cast throws
     * ClassCastException. areaBean is the province whose cities are listed; selectCity may be null
     * and is the city to mark.
     */
    public static void openAct(Context context, AreaBean areaBean, AreaBean selectCity) {
        Intent intent = new Intent(context, SelectCityAct.class);
        intent.putExtra("proviceBean", areaBean);
        intent.putExtra("cityBean", selectCity);
        ((Activity) context).startActivityForResult(intent,SelectCityAct_ReqCode);
    }

    @Override
    public SelectCityPresenter initPresenter() {
        return new SelectCityPresenter();
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_select_city;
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
        // Rows read presenter state when they are bound, so the check mark follows whatever
        // selectCity holds when a row is drawn.
        mCommAdapter = new MCommAdapter<AreaBean>(this, new MCommVH.MCommVHInterface<AreaBean>() {
            @Override
            public void initViews(Context context, MCommVH mcommVH, View view) {

            }

            @Override
            public void bindData(Context context, MCommVH mcommVH, int i, AreaBean areaBean) {
                mcommVH.setText(R.id.areaname_tv, areaBean.name);
                // The check mark shows only on the row whose city_code equals the current city's
                // code; with no current city, no row is marked.
                mcommVH.setVisible(R.id.iselect_tv, presenter.selectCity != null && presenter.selectCity.city_code.equals(areaBean.city_code));
                mcommVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The returned province is the one this screen was opened with, paired
                        // with the tapped city, so the caller always gets a matching pair.
                        presenter.selectCity = areaBean;
                        Intent intent = new Intent();
                        intent.putExtra("proviceBean",presenter.selectProvice);
                        intent.putExtra("cityBean",presenter.selectCity);
                        setResult(RESULT_OK,intent);
                        finish();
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
        // Without a province there is nothing to query, so the list stays empty and no request is
        // sent.
        presenter.selectProvice = (AreaBean) getIntent().getSerializableExtra("proviceBean");
        if(presenter.selectProvice == null){
            return;
        }
        presenter.selectCity = (AreaBean) getIntent().getSerializableExtra("cityBean");
        // setResult writes into mCommAdapter, so the adapter from viewInitialization must exist
        // before the response arrives.
        presenter.getList();
    }

    private MCommAdapter mCommAdapter;

    @Override
    public void setResult(List<AreaBean> list1) {
        // A null list leaves the current rows unchanged.
        if (list1 != null) {
            mCommAdapter.setData(list1);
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
