/*
 * Shows a 150dp-wide popup that lists the user's families, marks the current default one, and lets
 * the user switch the default or open the family management screen. initPopupView wires the views
 * and sends the list request, whose result fills the adapter. bindData compares each row with
 * nowFamilyID to draw the mark. A row tap calls changeDefaultFamily, which on success updates
 * nowFamilyID, the cached default and the rows, then posts a ChangeDefaultFamilyEvent on EventBus.
 * showAsDropDown re-reads the cached default on each show.
 */
package com.qc.cityfurniture.app.module.popup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.bean.FFamilyListBean;
import com.qc.cityfurniture.app.module.family.control.base.FamilyControlAct;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.utils.CEventUtils;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.util.ResourceUtils;
import framework.mvp1.base.util.T;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PopupSelectFamilyView extends PopupBaseView {
    private RecyclerView rcy;
    private MCommAdapter mCommAdapter;
    /**
     * Id of the family drawn as selected. It stays null until the first showAsDropDown or a
     * successful change, and while it is null no row is marked.
     */
    private String nowFamilyID;
    private TextView txt_family;

    public PopupSelectFamilyView(Context context) {
        super(context);

    }

    @Override
    public void initPopupView() {
        txt_family=popView.findViewById(R.id.txt_family);
        txt_family.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the family management screen and closes the popup so it does not stay over
                // the new activity.
                context.startActivity(new Intent(context, FamilyControlAct.class));
                dismiss();
            }
        });


        rcy = popView.findViewById(R.id.rcy);
        rcy.setLayoutManager(new LinearLayoutManager(context));
        mCommAdapter = new MCommAdapter<FFamilyListBean>(context, new MCommVH.MCommVHInterface<FFamilyListBean>() {
            @Override
            public int setLayout() {
                return R.layout.item_popup_selectfamily_list;
            }

            @Override
            public void bindData(Context mContext, MCommVH holder, int position, FFamilyListBean bean) {
                TextView name_tv = (TextView) holder.getView(R.id.name_tv);
                ImageView img_iv = (ImageView) holder.getView(R.id.img_iv);
                View line_v = (View) holder.getView(R.id.line_v);
                name_tv.setText(bean.name);

                // The default family gets the highlight text colour and a visible check image, and
                // every other row gets the other colour and hides the image. Both branches set
                // both properties, so a recycled row never keeps a stale mark.
                if(nowFamilyID!=null&&nowFamilyID.equals(bean.family_id)){
                    name_tv.setTextColor(0xffe0b03c);
                    img_iv.setVisibility(View.VISIBLE);
                }else {
                    name_tv.setTextColor(0xff717171);
                    img_iv.setVisibility(View.GONE);
                }

                // With three families, only position 2 (size 3 minus 1) hides its divider.
                if (position == holder.adapter.getBeanList().size() - 1) {//最后一条隐藏分割条
                    line_v.setVisibility(View.GONE);
                } else {
                    line_v.setVisibility(View.VISIBLE);
                }


                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is dismissed as soon as the request is sent, so the result is
                        // applied after the popup has closed.
                        changeDefaultFamily(bean.family_id,bean.name);
                        dismiss();
                    }
                });
            }

            @Override
            public void initViews(Context mContext, MCommVH holder, View paramView) {
            }
        });
        rcy.setAdapter(mCommAdapter);

        // The family list is requested here, when the popup view is set up. The rows stay empty
        // until onSuccess fills them, and onError leaves them empty.
        BasePresent.doStaticCommRequest(context, new REQ_Factory.GET_USER_FAMILY_LISTDATA_REQ(), false, true, new BasePresent.DoCommRequestInterface<BaseResponse, List<FFamilyListBean>>() {
            @Override
            public void doStart() {

            }

            @Override
            public List<FFamilyListBean> doMap(BaseResponse baseResponse) {
                // Parses the response's datas field into FFamilyListBean objects.
                List<FFamilyListBean> list = (List<FFamilyListBean>) FFamilyListBean.fromJSONListAuto(baseResponse.datas, FFamilyListBean.class);
                return list;
            }

            @Override
            public void onSuccess(List<FFamilyListBean> data) throws Exception {
                mCommAdapter.setData(data);
                mCommAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable t) {

            }
        });


    }

    @Override
    public int getLayoutID() {
        return R.layout.popup_select_family_view;
    }

    @Override
    public void bulidPopupWindow() {
        popupWindow = new PopupWindow(popView, ResourceUtils.dp2px(context, 150), ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    /**
     * 修改默认家庭
     */
    public void changeDefaultFamily(final String familyID, final String familyName){
        // onError does nothing, so a failed change leaves nowFamilyID and the cached default as
        // they were. Only onSuccess shows the server message, stores the new id and name, redraws
        // the rows and posts the event.
        BasePresent.doStaticCommRequest(context, new REQ_Factory.POST_CHANGE_USERDEFAULT_FAMILY_REQ(familyID), true, true, new BasePresent.DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void doStart() {
            }

            @Override
            public BaseResponse doMap(BaseResponse baseResponse) {
                return baseResponse;
            }

            @Override
            public void onSuccess(BaseResponse data) throws Exception {
                T.showShort(context,data.msg);
                nowFamilyID=familyID;
                FCacheUtils.saveDefaultFamilyID(context,familyID,familyName);
                mCommAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new CEventUtils.ChangeDefaultFamilyEvent(true));
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }



    /**
     * After the base class shows the popup, this reads the cached default and redraws the rows, so
     * the mark follows the latest saved default even if it was changed elsewhere.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        nowFamilyID= FCacheUtils.getDefaultFamilyID(context);
        mCommAdapter.notifyDataSetChanged();
    }

}
