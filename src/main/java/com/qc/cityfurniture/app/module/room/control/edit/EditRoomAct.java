/*
 * Screen for renaming an existing room and changing its background image; the room arrives as a
 * serialized extra from openAct. viewInitialization wires up a four-column grid of preset names,
 * the buttons and a text watcher. doBusiness then copies the room into the presenter and locks
 * editing when the permission check fails. Background picks return through onActivityResult into
 * presenter.bgBean, and the save button hands the typed name to presenter.doEditRoom, whose
 * outcome comes back through editRoomResult.
 */
package com.qc.cityfurniture.app.module.room.control.edit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.room.base.bean.FRoomBean;
import com.qc.cityfurniture.app.module.room.bean.RoomBgBean;
import com.qc.cityfurniture.app.module.room.bgimg.RoomBgAct;
import com.qc.cityfurniture.app.utils.AuthUtils;
import com.qc.cityfurniture.app.view.self.ChangeGasStationImageView2;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.GlideUtils;
import framework.mvp1.base.util.ResourceUtils;

import java.util.Arrays;
import java.util.List;

public class EditRoomAct extends MvpAct<IEditRoomView, BaseModel, EditRoomPresenter> implements IEditRoomView {


	@BindView(R.id.roomname_et)
	EditText roomname_et;
	@BindView(R.id.clear_iv)
	ImageView clear_iv;
	@BindView(R.id.roomname_rcv)
	RecyclerView roomname_rcv;
	@BindView(R.id.next_tv)
	View next_tv;
	@BindView(R.id.selectimg_rl)
	View selectimg_rl;
	@BindView(R.id.roomnbg_iv)
	ChangeGasStationImageView2 roomnbg_iv;
	private MCommAdapter mCommAdapter;

	/**
	 * Stores the room under "roomBean", the same key doBusiness reads back with
	 * getSerializableExtra.
	 */
	public static void openAct(Context mContext, FRoomBean roomBean) {
		Intent intent = new Intent(mContext, EditRoomAct.class);
		intent.putExtra("roomBean", roomBean);
		mContext.startActivity(intent);
	}

	@Override
	public void baseInitialization() {
		setStatusBarComm(true);
	}

	@Override
	public void viewInitialization() {
		setBackPress();
		setMTitle(R.string.room_control_edit_tx1);
		roomname_rcv.setLayoutManager(new GridLayoutManager(this, 4));
		// Tapping a preset name copies its text into roomname_et, but only after the permission
		// check passes; this call passes false as its last argument, while the background and save
		// paths pass true.
		mCommAdapter = new MCommAdapter(getMContext(), new MCommVH.MCommVHInterface<String>() {
			@Override
			public void bindData(Context mContext, MCommVH vh, int i, String o) {
				vh.setText(R.id.name_tv, o);
				vh.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!AuthUtils.checkAuth(getMContext(), 14, "nc", "",false)){
							return;
						}
						roomname_et.setText(o);
					}
				});
			}

			@Override
			public void initViews(Context mContext, MCommVH vh, View itemView) {
			}

			@Override
			public int setLayout() {
				return R.layout.item_room_control_add_room_usualname_list;
			}
		});
		String[] mNames = new String[]{
				getString(R.string.room_usual_name1),
				getString(R.string.room_usual_name2),
				getString(R.string.room_usual_name3),
				getString(R.string.room_usual_name4),
				getString(R.string.room_usual_name5),
				getString(R.string.room_usual_name6),
				getString(R.string.room_usual_name7),
				getString(R.string.room_usual_name8),
		};
		mCommAdapter.setData(Arrays.asList(mNames));
		roomname_rcv.setAdapter(mCommAdapter);
		// Spacing for the 4-column grid: the column is position % 4, the outer columns get a 4dp
		// inset only on their inner side and the middle columns on both sides, so neighbours end
		// up 8dp apart. For example, position 6 gives index 2, so left and right are both 4dp.
		// Every cell gets 8dp below.
		roomname_rcv.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				super.getItemOffsets(outRect, view, parent, state);
				int pos = parent.getChildAdapterPosition(view);
				int index = pos % 4;
				if (index == 0) {
					outRect.right = ResourceUtils.dip2px2(getMContext(), 4);
				} else if (index == 1) {
					outRect.left = ResourceUtils.dip2px2(getMContext(), 4);
					outRect.right = ResourceUtils.dip2px2(getMContext(), 4);
				} else if (index == 2) {
					outRect.left = ResourceUtils.dip2px2(getMContext(), 4);
					outRect.right = ResourceUtils.dip2px2(getMContext(), 4);
				} else {
					outRect.left = ResourceUtils.dip2px2(getMContext(), 4);
				}
				outRect.bottom = ResourceUtils.dip2px2(getMContext(), 8);
			}
		});


		// Opening the background picker goes through the same permission check; the chosen image
		// comes back in onActivityResult.
		selectimg_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!AuthUtils.checkAuth(getMContext(), 14, "nc", "",true)){
					return;
				}
				RoomBgAct.openAct(EditRoomAct.this);
			}
		});


		// The name is sent exactly as typed, even when empty; doEditRoom makes only its own
		// permission and null-room checks before the request.
		next_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				presenter.doEditRoom(roomname_et.getText().toString());
			}
		});

		// Starts hidden; the watcher below shows it only while the field holds at least one
		// character.
		clear_iv.setVisibility(View.GONE);
		clear_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				roomname_et.setText("");
			}
		});

		roomname_et.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String str = s.toString();
				if (str.length() > 0) {
					clear_iv.setVisibility(View.VISIBLE);
				} else {
					clear_iv.setVisibility(View.GONE);
				}
			}
		});

	}


	@Override
	public void doBusiness() {
		// The room must be set on the presenter first, because both showRoomData and doEditRoom
		// read presenter.fRoomBean. With no extra the method stops here, and the controls stay as
		// the layout left them.
		presenter.fRoomBean = (FRoomBean) getIntent().getSerializableExtra("roomBean");
		if(presenter.fRoomBean==null){
			return;
		}
		// Without permission the screen becomes read-only: save is hidden, and the picker, name
		// field and clear button are disabled.
		if(!AuthUtils.checkAuth(getMContext(), 14, "nc", "",false)){
			next_tv.setVisibility(View.GONE);
			selectimg_rl.setClickable(false);
			roomname_et.setEnabled(false);
			clear_iv.setEnabled(false);
		}else{
			next_tv.setVisibility(View.VISIBLE);
			selectimg_rl.setClickable(true);
			roomname_et.setEnabled(true);
			clear_iv.setEnabled(true);
		}

		showRoomData();
	}

	/**
	 * Setting the name also fires the text watcher if it is already attached, so a non-empty name
	 * reveals clear_iv.
	 */
	public void showRoomData(){
		if(presenter.fRoomBean!=null){
			roomname_et.setText(presenter.fRoomBean.name);
			GlideUtils.loadImageRoomDefult(this,presenter.fRoomBean.img,roomnbg_iv);
		}
	}



	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK reply for request code 1091 is taken as a background choice. It is
		// stored on the presenter so the next save sends its url, while the preview loads
		// show_url.
		if (requestCode == 1091) {
			if (resultCode == RESULT_OK) {
				RoomBgBean roomBgBean = (RoomBgBean) data.getSerializableExtra("imgbean");
				presenter.bgBean = roomBgBean;
				GlideUtils.loadImageRoomDefult(EditRoomAct.this, presenter.bgBean.show_url, roomnbg_iv);
			}
		}
	}

	@Override
	public int setR_Layout() {
		return R.layout.act_room_control_edit;
	}

	@Override
	public Context getMContext() {
		return this;
	}

	@Override
	public void doWakeUpBusiness() {

	}

	@Override
	public void doReleaseSomething() {

	}



	@Override
	public EditRoomPresenter initPresenter() {
		return new EditRoomPresenter();
	}

	@Override
	public void loadImg(String url) {
		GlideUtils.loadImageRoomDefult(this, url, roomnbg_iv);
	}

	@Override
	public void getDataResult(List<RoomBgBean> list) {
		if (list != null && list.size() > 0) {
			presenter.bgBean = list.get(0);
			GlideUtils.loadImageRoomDefult(EditRoomAct.this, presenter.bgBean.show_url, roomnbg_iv);
		} else {
			GlideUtils.loadImageRoomDefult(EditRoomAct.this, "", roomnbg_iv);
		}
	}

	@Override
	public void editRoomResult(boolean result) {
		if(result){
			finish();
		}
	}
}
