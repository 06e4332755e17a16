/*
 * Shows a full-width popup half the screen high, holding a four-column grid of scene icons loaded
 * from the server when the view is set up. Tapping an icon hands its bean to the optional listener
 * and dismisses the popup.
 */
package com.qc.cityfurniture.app.module.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.scene.create.bean.SceneIconBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.util.ResourceUtils;

import java.util.List;

public class PopupSceneIconSelectView extends PopupBaseView {


    public PopupSceneIconSelectView(Context context) {
        super(context);
    }


    @Override
    public int getLayoutID() {
        return R.layout.popup_select_scene_icon_view;
    }

    @Override
    public void bulidPopupWindow() {
        // Height is half the screen; for example, on a 1920 px tall screen the popup is 960 px
        // high.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.getScreenHeight(context) / 2);
    }

    RecyclerView rcy;

    @Override
    public void initPopupView() {
        rcy = popView.findViewById(R.id.rcy);

        rcy.setLayoutManager(new GridLayoutManager(context,4));
        // The adapter is built and attached before loadData runs, so the request callback always
        // has an adapter to fill.
        mCommAdapter = new MCommAdapter(context, new MCommVH.MCommVHInterface() {
            @Override
            public int setLayout() {
                return R.layout.item_scene_icon_select;
            }

            @Override
            public void bindData(Context context, MCommVH holder, int position, Object obj) {
                SceneIconBean bean = (SceneIconBean) obj;
                // Loads the icon image from the bean's img1_show value into icon_iv.
                holder.loadImageResourceByGilde(R.id.icon_iv, bean.img1_show);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener runs before dismiss, so it receives the bean while the
                        // popup is still showing; without a listener, a tap only closes the popup.
                        if(selectInterface!=null) selectInterface.doSelect(bean);
                        dismiss();
                    }
                });
            }

            @Override
            public void initViews(Context context, MCommVH holder, View convertView) {

            }
        });
        rcy.setAdapter(mCommAdapter);
        // Loading starts as soon as the view is set up, so the grid stays empty until the response
        // arrives.
        loadData();

    }

    private MCommAdapter mCommAdapter;

    private void loadData() {
        BasePresent.doStaticCommRequest(context, new REQ_Factory.GET_SCENE_ICON_LIST_REQ(), false, false, new BasePresent.DoCommRequestInterface<BaseResponse, List<SceneIconBean>>() {
            @Override
            public List<SceneIconBean> doMap(BaseResponse data) {
                // Converts the response's datas into SceneIconBean objects with an unchecked cast
                // to List.
                List<SceneIconBean> list = (List<SceneIconBean>) SceneIconBean.fromJSONListAuto(data.datas, SceneIconBean.class);
                return list;
            }
            @Override
            public void onSuccess(List<SceneIconBean> list) throws Exception {
                mCommAdapter.setData(list);
            }
            @Override
            public void doStart() {
            }

            // Errors are ignored, which leaves the grid empty and the popup open.
            @Override
            public void onError(Throwable e) {
            }
        });
    }


    public interface PopupSceneIconSelectInterface {
        void doSelect(SceneIconBean bean);
    }

    public void setSelectInterface(PopupSceneIconSelectInterface selectInterface) {
        this.selectInterface = selectInterface;
    }

    private PopupSceneIconSelectInterface selectInterface;
}
