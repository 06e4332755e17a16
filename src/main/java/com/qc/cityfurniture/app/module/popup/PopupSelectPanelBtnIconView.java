/*
 * Shows a grid of panel-button icons fetched from the server and reports the icon the user taps.
 * initPopupView lays the RecyclerView out in four columns and binds each PanelBtnImageBean's img2
 * image into a cell. It then starts getListData, whose success callback fills the adapter. The tap
 * handler reads the selectImage field only when a cell is clicked, so the listener from the latest
 * showBottom call is the one notified, and taps before any showBottom call reach nobody.
 */
package com.qc.cityfurniture.app.module.popup;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.panel.setting.keyboard.bean.PanelBtnImageBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.util.ResourceUtils;

import java.util.List;

public class PopupSelectPanelBtnIconView extends PopupBaseView {
    RecyclerView rcv;

    private MCommAdapter adapter;

    public PopupSelectPanelBtnIconView(Context context) {
        super(context);
    }

    @Override
    public void bulidPopupWindow() {
        // The width is the screen width less a 15dp margin on each side, and the height is one
        // third of the screen; e.g. a 1080x2340 px screen at density 3 gives 1080 - 2*45 = 990 px
        // by 2340 / 3 = 780 px.
        popupWindow = new PopupWindow(popView,
                ResourceUtils.getScreenWidth(context) - ResourceUtils.dip2px2(context, 15.0F) * 2,
                ResourceUtils.getScreenHeight(context) / 3);
    }

    @Override
    public void initPopupView() {
        rcv = (RecyclerView) popView.findViewById(R.id.rcv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        rcv.setLayoutManager(gridLayoutManager);
        adapter = new MCommAdapter(context, new MCommVH.MCommVHInterface<PanelBtnImageBean>() {
            @Override
            public int setLayout() {
                return R.layout.item_panelbtn_icon;
            }

            @Override
            public void initViews(Context context, MCommVH mCommVH, View view) {

            }

            @Override
            public void bindData(Context context, MCommVH mCommVH, int position, PanelBtnImageBean bean) {
                GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) mCommVH.itemView.getLayoutParams();
                mCommVH.loadImageResourceByGilde(R.id.image_iv, bean.img2);
                mCommVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The null check keeps taps harmless while no listener has been supplied.
                        if (selectImage != null) {
                            selectImage.changeResult(bean);
                        }
                    }
                });
            }
        });
        rcv.setAdapter(adapter);

        getListData();
    }

    private SelectImage selectImage;

    public interface SelectImage {
        public void changeResult(PanelBtnImageBean bean);
    }

    public void showBottom(View anchorView, SelectImage selectImage) {
        super.showBottom(anchorView);
        // The listener is stored after showing; clicks can only arrive later, so the new listener
        // is in place for them.
        this.selectImage = selectImage;
    }

    public void getListData() {
        REQ_Factory.GET_USER_PANELBTN_ICONLIST_REQ req = new REQ_Factory.GET_USER_PANELBTN_ICONLIST_REQ();
        // Issued from initPopupView: doMap converts the response's datas into a bean list and
        // onSuccess hands that list to the adapter.
        BasePresent.doStaticCommRequest(context, req, false, true, new BasePresent.DoCommRequestInterface<BaseResponse, List<PanelBtnImageBean>>() {
            @Override
            public void doStart() {

            }

            @Override
            public List<PanelBtnImageBean> doMap(BaseResponse basePageResponse) {
                List<PanelBtnImageBean> list = (List<PanelBtnImageBean>) PanelBtnImageBean.fromJSONListAuto(basePageResponse.datas, PanelBtnImageBean.class);
                return list;
            }

            // Errors are ignored, so a failed request leaves the grid with whatever data it
            // already held.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(List<PanelBtnImageBean> s) throws Exception {
                // Any exception while setting the data is swallowed here instead of escaping to
                // the request framework.
                try {
                    adapter.setData(s);
                } catch (Exception ex) {

                }
            }
        });

    }

    @Override
    public int getLayoutID() {
        return R.layout.popup_select_panelbtn_icon;
    }
}
