/*
 * Holds the room being edited and the chosen background, and turns them into server requests for
 * the edit screen. doEditRoom checks permission and that fRoomBean is set, then posts the room id,
 * name and background url. On success it updates fRoomBean, tries to announce the rename through
 * MQttService and tells the view to close. getImgBgList fetches backgrounds and reports them
 * through getDataResult, passing null on error.
 */
package com.qc.cityfurniture.app.module.room.control.edit;

import com.qc.cityfurniture.app.module.room.base.bean.FRoomBean;
import com.qc.cityfurniture.app.module.room.bean.RoomBgBean;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.module.service.bean.MQttSubscribeBean;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.utils.AuthUtils;

import framework.mvp1.base.exception.ViewnullException;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

import java.util.List;

public class EditRoomPresenter extends BasePresent<IEditRoomView,BaseModel> {

	public FRoomBean fRoomBean;

	public void getImgBgList() {
		doCommRequest(new REQ_Factory.GET_ROOMBG_LIST_DATA_REQ(), false, true, new DoCommRequestInterface<BaseResponse, List<RoomBgBean>>() {
			@Override
			public List<RoomBgBean> doMap(BaseResponse baseResponse) {
				return RoomBgBean.fromJSONListAuto(baseResponse.datas, RoomBgBean.class);
			}

			@Override
			public void onSuccess(List<RoomBgBean> roomBgBeans) throws Exception {
				view().getDataResult(roomBgBeans);
			}

			@Override
			public void onError(Throwable throwable) {
				view().getDataResult(null);
			}

			@Override
			public void doStart() {

			}
		});
	}


	public RoomBgBean bgBean;
	public void doEditRoom(String finalRoomName){
		try {
			if(!AuthUtils.checkAuth(context(),14, "nc", "", true)){
				return;
			}
		} catch (ViewnullException e) {
			return;
		}
		if(fRoomBean==null){
			return;
		}

		// When no new background was picked, the request carries an empty url.
		String bgUrl="";
		if(bgBean!=null){
			bgUrl =bgBean.url;
		}
		doCommRequest(new REQ_Factory.POST_EDIT_ROOM_REQ(fRoomBean.room_id,finalRoomName,bgUrl), true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
			@Override
			public BaseResponse doMap(BaseResponse baseResponse) {
				return baseResponse;
			}

			@Override
			public void onSuccess(BaseResponse response) throws Exception {
				T(response.msg);
				// The bean changes only after the server accepts, and img takes show_url, the
				// value the screen displays, rather than the url that was sent.
				fRoomBean.name= finalRoomName;
				if(bgBean!=null){
					fRoomBean.img=bgBean.show_url;
				}
				// Any exception from the notice is swallowed, so editRoomResult(true) still runs.
				try{
					MQttSubscribeBean mQttService = MQttService.getDefultHostDeviceTopicStatic();
					mQttService.sendEditRoomAction(fRoomBean.room_id,finalRoomName);

				}catch (Exception e){}
				view().editRoomResult(true);
			}

			@Override
			public void onError(Throwable throwable) {
				view().editRoomResult(false);
			}

			@Override
			public void doStart() {

			}
		});
	}


}
