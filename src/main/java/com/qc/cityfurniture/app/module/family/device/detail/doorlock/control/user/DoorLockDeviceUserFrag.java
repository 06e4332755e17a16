/*
 * Shows the users of one door lock in a pull-to-refresh list and lets them be added, renamed or
 * deleted. newInstance stores the device serial number in the arguments. doBusiness hands it to
 * the presenter and starts a refresh, whose listener asks the presenter for the list. The list
 * comes back through getDataResult into the adapter. Each row's more icon opens an edit/delete
 * popup and the bottom bar opens an add dialog, and each of these ends in a presenter call that
 * reloads the list on success.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.user;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.dialog.util.DialogUtil;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockUserBean;
import com.qc.cityfurniture.app.module.popup.PopupSelectTxView;
import com.qc.cityfurniture.app.module.popup.PopupTipWithBtnView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpFrag;

import java.util.Arrays;
import java.util.List;

public class DoorLockDeviceUserFrag extends MvpFrag<IFragDoorLockDeviceUserView, BaseModel, FragDoorLockDeviceUserPresenter> implements IFragDoorLockDeviceUserView {

    /**
     * The serial number travels in the arguments bundle under the key deviceSn, which doBusiness
     * reads back, so the two key strings must stay identical.
     */
    public static DoorLockDeviceUserFrag newInstance(String deviceSn) {

        DoorLockDeviceUserFrag fragment = new DoorLockDeviceUserFrag();
        Bundle args = new Bundle();
        args.putString("deviceSn", deviceSn);
        fragment.setArguments(args);

        return fragment;
    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.bottom_rl)
    View bottom_rl;


    /**
     * Row adapter created in viewInitialization; getDataResult replaces its whole data set with
     * each fresh list.
     */
    private MCommAdapter<DoorLockUserBean> mCommAdapter;


    @Override
    public int setR_Layout() {
        return R.layout.frag_device_doorlock_user_control;
    }

    @Override
    public void baseInitialization() {

    }

    @Override
    public void viewInitialization() {


        // Only pull-down refresh is used, since getUserList always fetches the whole list in one
        // request.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getUserList();
            }
        });

        rcy.setLayoutManager(new LinearLayoutManager(getMContext()));
        mCommAdapter = new MCommAdapter<DoorLockUserBean>(getMContext(), new MCommVH.MCommVHInterface<DoorLockUserBean>() {
            @Override
            public void initViews(Context mContext, MCommVH vh, View contentView) {

            }

            @Override
            public int setLayout() {
                return R.layout.item_device_doorlock_user_list;
            }

            @Override
            public void bindData(final Context mContext, MCommVH vh, int position, final DoorLockUserBean bean) {
                vh.setText(R.id.username_tv, bean.name);
                vh.getView(R.id.img_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {

                        // Option positions follow this list, so 0 is edit and 1 is delete, and the
                        // position check below must change if the order does; the popup opens
                        // under the icon shifted up by half its height, e.g. a yoff of -24 for a
                        // 48-pixel icon, so it overlaps the icon's lower half.
                        PopupSelectTxView.bulideView(mContext, true, Arrays.asList(getString(R.string.edit_tx), getString(R.string.delete_tx)), new PopupSelectTxView.PopupSelectTxViewInterface() {
                            @Override
                            public void doClick(final int position, Object item) {
                                // Delete asks for confirmation first, and only okClick sends this
                                // row's du_id to the presenter; cancel and dismiss do nothing.
                                if (position == 1) {
                                    PopupTipWithBtnView.showPopTipViewBottom(mContext, mContext.getString(R.string.tip_tx), mContext.getString(R.string.door_device_detail_tx18_5), mContext.getString(R.string.comfirm_step), mContext.getString(R.string.back_cancel), new PopupTipWithBtnView.PopupTipWithBtnInterface() {
                                        @Override
                                        public void okClick() {
                                            presenter.deleteUser(bean.du_id);
                                        }

                                        @Override
                                        public void cancleClick() {

                                        }

                                        @Override
                                        public void onDisimss() {

                                        }
                                    }, v);
                                } else {
                                    // The edit dialog is rebuilt on every tap because it is
                                    // prefilled with this row's name, so any earlier one is
                                    // dismissed and dropped first rather than left open.
                                    if (editUserDialog != null) {
                                        editUserDialog.dismiss();
                                        editUserDialog = null;
                                    }
                                    editUserDialog = DialogUtil.setNameDialog(getMContext(), getString(R.string.door_device_detail_tx18_4), getString(R.string.door_device_detail_tx18_3_1), bean.name, "", new DialogUtil.BaseDialogClick() {
                                        @Override
                                        public void comfirm(Dialog dialog, int mod, String extra) {
                                            editUserDialog.dismiss();
                                            // The dialog's extra value is sent as the new name for
                                            // this row's du_id; the list reloads only after the
                                            // presenter's request succeeds.
                                            presenter.editUser(bean.du_id, extra);
                                        }

                                        @Override
                                        public void cancle(Dialog dialog) {

                                        }

                                        @Override
                                        public void requestSuccess(Dialog dialog, String extra) {

                                        }
                                    });
                                    editUserDialog.show();
                                }
                            }
                        }).showAsDropDown(v, 0, -v.getHeight() / 2);
                    }
                });
            }
        });
        rcy.setAdapter(mCommAdapter);

        bottom_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add dialog starts with an empty name, so one instance is created on the
                // first tap and the same dialog is shown again on later taps.
                if (addUserDialog == null) {
                    addUserDialog = DialogUtil.setNameDialog(getMContext(), getString(R.string.door_device_detail_tx18_3), getString(R.string.door_device_detail_tx18_3_1), "", "", new DialogUtil.BaseDialogClick() {
                        @Override
                        public void comfirm(Dialog dialog, int mod, String extra) {
                            addUserDialog.dismiss();
                            presenter.addUser(extra);
                        }

                        @Override
                        public void cancle(Dialog dialog) {

                        }

                        @Override
                        public void requestSuccess(Dialog dialog, String extra) {

                        }
                    });
                }
                addUserDialog.show();
            }
        });
    }

    private Dialog addUserDialog;
    private Dialog editUserDialog;

    @Override
    public void onWakeBussiness() {

    }

    @Override
    public void doBusiness() {
        // deviceSn must reach the presenter before the refresh starts, because getUserList returns
        // without sending anything while ToolUtils.isNull reports the serial number.
        presenter.deviceSn = getArguments().getString("deviceSn");
        refreshLayout.autoRefresh();
    }


    @Override
    public FragDoorLockDeviceUserPresenter initPresenter() {

        return new FragDoorLockDeviceUserPresenter();
    }

    @Override
    public Context getMContext() {
        return getContext();
    }

    @Override
    public void getDataResult(List<DoorLockUserBean> datas) {
        // finishRefresh runs on success and on failure alike so the refresh indicator stops either
        // way; a null list, sent on error, leaves the rows already shown in place.
        refreshLayout.finishRefresh();
        if (datas != null) {
            mCommAdapter.setData(datas);
        }
    }
}
