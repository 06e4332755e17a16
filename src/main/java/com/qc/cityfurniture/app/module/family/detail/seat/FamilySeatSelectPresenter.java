/*
 * Holds the family id, family name and current selection for the location picker and makes its two
 * requests. getFamilyName looks up the current family's name in the user's family list. saveSeat
 * sends the selected place with that name as the family's new location and, on success, reports
 * the place back to the view.
 */
package com.qc.cityfurniture.app.module.family.detail.seat;

import com.qc.cityfurniture.app.bean.FFamilyListBean;
import com.qc.cityfurniture.app.module.scene.create.seat.address.bean.PoiBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

import java.util.List;

public class FamilySeatSelectPresenter extends BasePresent<IFamilySeatSelectView, BaseModel> {
    public String familyId;
    /**
     * Family/editFamily 要求带上名称，名称不变，从家庭列表中取得
     */
    public String familyName;
    /**
     * 列表中选中的地点；每次重新搜索后清空
     */
    public PoiBean selectPoiBean;

    public void getFamilyName() {
        // Runs quietly: no loading state is shown and errors are ignored, so if this fails
        // familyName stays null and saveSeat sends null as the name.
        doCommRequest(new REQ_Factory.GET_USER_FAMILY_LISTDATA_REQ(), false, false, new DoCommRequestInterface<BaseResponse, List<FFamilyListBean>>() {
            @Override
            public void doStart() {
            }

            @Override
            public List<FFamilyListBean> doMap(BaseResponse baseResponse) {
                return FFamilyListBean.fromJSONListAuto(baseResponse.datas, FFamilyListBean.class);
            }

            @Override
            public void onSuccess(List<FFamilyListBean> list) throws Exception {
                // Every entry is checked and the last entry whose id matches wins; with no match
                // familyName stays unchanged.
                if (list == null) return;
                for (FFamilyListBean bean : list) {
                    // The null check on family_id and calling equals on it keep a missing id in
                    // the list from throwing.
                    if (bean.family_id != null && bean.family_id.equals(familyId)) {
                        familyName = bean.name;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * 保存选中地点的经纬度和名称为家庭地址
     */
    public void saveSeat() {
        // Copied to a local so the success callback reports the place that was sent, even if the
        // selection changes meanwhile; the view ensures it is non-null before calling.
        final PoiBean poiBean = selectPoiBean;
        REQ_Factory.POST_EDIT_FAMILYINFO_REQ req = new REQ_Factory.POST_EDIT_FAMILYINFO_REQ(familyId, familyName);
        // The coordinates are turned into decimal text by string concatenation.
        req.lat = poiBean.lat + "";
        req.lng = poiBean.lng + "";
        // The place's name, not its description, is saved as the family address.
        req.address = poiBean.name;
        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void doStart() {
            }

            @Override
            public BaseResponse doMap(BaseResponse baseResponse) {
                return baseResponse;
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) throws Exception {
                // Shows the server's message before the view returns the place.
                T(baseResponse.msg);
                view().saveSeatSuccess(poiBean);
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
