/*
 * Builds bottom-anchored Android dialogs for renaming, confirming and picking values in a family,
 * room and device setting. Each factory inflates its own layout and wires its buttons to closures
 * over final locals or small holder objects, which carry the dialog's state between row taps and
 * the confirm tap. Several dialogs send REQ_Factory requests through
 * BasePresent.doStaticCommRequest, loading list rows or saving the user's choice. They report back
 * through the caller's BaseDialogClick. Every factory returns the Dialog without showing it, so
 * the caller must call show(), as doorLockDeviceSelectUser does with its nested name dialog.
 */
package com.qc.cityfurniture.app.module.dialog.util;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.bean.FFamilyMemberBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockUserBean;
import com.qc.cityfurniture.app.module.family.member.detail.bean.MemberAuthBean;
import com.qc.cityfurniture.app.module.room.base.bean.FRoomBean;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.module.service.bean.MQttSubscribeBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.bean.BaseBean;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.util.InputLengthFilter;
import framework.mvp1.base.util.InputSpaceFilter;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static factories and no fields, so dialogs built by separate calls never share state;
 * anything one dialog remembers lives in the locals its listeners capture.
 */
public class DialogUtil {
    /**
     * type is not read here except to be passed back unchanged as the int argument of comfirm, so
     * callers can tell which add-family entry point confirmed.
     */
    public static Dialog addFamilyDialog(final Context mContext, final BaseDialogClick dialogClick, int type) {
        View view = View.inflate(mContext, R.layout.dialog_addfamily, null);
        final Dialog mdialog = new Dialog(mContext);
        // A transparent window background lets the inflated layout's own background and corners
        // show instead of the default dialog frame.
        mdialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView bt_affirm = view.findViewById(R.id.bt_affirm);
        TextView bt_cancel = view.findViewById(R.id.bt_cancel);
        final EditText ed_name = view.findViewById(R.id.ed_rename);
        bt_affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means the callback and the request both get the name without
                // surrounding spaces, for example "  Home " becomes "Home".
                String mstring = ed_name.getText().toString().trim();
                // The caller hears about the confirm before the request is sent, and again through
                // requestSuccess only once the server accepts it.
                dialogClick.comfirm(mdialog, type, mstring);
                // doMap returns the response as is, so onSuccess works on the same BaseResponse
                // and can show its msg text.
                BasePresent.doStaticCommRequest(mContext, new REQ_Factory.POST_ADD_FAMILY_REQ(mstring),
                        true, true, new BasePresent.DoCommRequestInterface<BaseResponse, BaseResponse>() {
                            @Override
                            public BaseResponse doMap(BaseResponse baseResponse) {
                                return baseResponse;
                            }

                            @Override
                            public void onSuccess(BaseResponse baseResponse) throws Exception {
                                T.showShort(mContext, baseResponse.msg);
                                // The trimmed name, not the server message, goes to requestSuccess
                                // so the caller can show the new family name without reloading.
                                dialogClick.requestSuccess(mdialog, mstring);
                            }

                            @Override
                            public void doStart() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's cancle runs before dismiss, while the dialog is still showing.
                dialogClick.cancle(mdialog);
                mdialog.dismiss();
            }
        });
        // This window setup repeats in every factory: it pins the dialog to the bottom edge,
        // stretches it to the screen width and sizes its height to the content.
        Window window = mdialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        // Width and height only take effect once setAttributes writes the params back to the
        // window a few lines below.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.2f;
        // setPadding works in pixels, so the 50 pixel side and bottom gaps keep the full-width
        // panel off the screen edges by a different visual amount on each screen density.
        window.getDecorView().setPadding(50, 0, 50, 50);
        window.setAttributes(params);
        // BottomAnimStyle sets the enter and exit animations for this window.
        mdialog.getWindow().setWindowAnimations(R.style.BottomAnimStyle);
        mdialog.setContentView(view);
        return mdialog;
    }

    /**
     * familyid picks the family to edit on the server and oldname fills the field, so the user
     * edits the current name rather than typing from scratch.
     */
    public static Dialog reFamilyName(final Context mContext, final BaseDialogClick dialogClick, String familyid, String oldname) {
        View view = View.inflate(mContext, R.layout.dialog_refamilyname, null);
        final Dialog mdialog = new Dialog(mContext);
        mdialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        final TextView bt_affirm = view.findViewById(R.id.bt_affirm);
        TextView bt_cancel = view.findViewById(R.id.bt_cancel);
        final EditText ed_name = view.findViewById(R.id.ed_rename);
        // setText runs before the TextWatcher is added, so the initial fill does not trigger
        // afterTextChanged and the confirm button's selected state starts at its layout default.
        ed_name.setText(oldname);
        ed_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the look of the confirm button changes with the text length; clicks still
                // reach the listener below even when the field is empty.
                String string = editable.toString();
                if (string.length() > 0) {
                    bt_affirm.setSelected(true);
                } else {
                    bt_affirm.setSelected(false);
                }
            }
        });
        bt_affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String mstring = ed_name.getText().toString().trim();

                // The trimmed text is compared with oldname, so re-entering the same name with
                // added spaces is also refused; an empty field is not refused here and goes on to
                // the request.
                if (mstring.equals(oldname)) {
                    T.showShort(mContext, "请输入新名称");
                    return;
                }
                // comfirm always gets 0 as its type from this dialog.
                dialogClick.comfirm(mdialog, 0, mstring);
                BasePresent.doStaticCommRequest(mContext, new REQ_Factory.POST_EDIT_FAMILYINFO_REQ(familyid, mstring),
                        true, true, new BasePresent.DoCommRequestInterface<BaseResponse, BaseResponse>() {
                            @Override
                            public BaseResponse doMap(BaseResponse baseResponse) {
                                return baseResponse;
                            }

                            @Override
                            public void onSuccess(BaseResponse baseResponse) throws Exception {
                                T.showShort(mContext, baseResponse.msg);
                                dialogClick.requestSuccess(mdialog, mstring);
                            }

                            @Override
                            public void doStart() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });

            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClick.cancle(mdialog);
                mdialog.dismiss();
            }
        });
        Window window = mdialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.2f;
        window.getDecorView().setPadding(50, 0, 50, 50);
        window.setAttributes(params);
        mdialog.getWindow().setWindowAnimations(R.style.BottomAnimStyle);
        mdialog.setContentView(view);
        return mdialog;
    }

    /**
     * user_deviceid selects the device record to rename; deviceSn, roomID and oldRoomName are only
     * used to build the MQTT change message after the server accepts the new name.
     */
    public static Dialog reDeviceNameDialog(final Context mContext, final String user_deviceid, String old_name, final String deviceSn, final String deviceType,
                                            final String roomID, final String oldRoomName, final BaseDialogClick dialogClick) {

        View view = View.inflate(mContext, R.layout.dialog_redevicename, null);
        final Dialog mdialog = new Dialog(mContext);
        mdialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView bt_affirm = view.findViewById(R.id.bt_affirm);
        TextView bt_cancel = view.findViewById(R.id.bt_cancel);
        final EditText ed_name = view.findViewById(R.id.ed_rename);
        ed_name.setText(old_name);
        ed_name.setSingleLine(true);
        // Replacing the filters array with one InputSpaceFilter drops any filters the layout set
        // on this field.
        ed_name.setFilters(new InputFilter[]{new InputSpaceFilter()});
        bt_affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed name is used for both the request and the MQTT message, while
                // comfirm further down receives the raw field text.
                final String mstring = ed_name.getText().toString().trim();
                if (TextUtils.isEmpty(mstring)) {
                    T.showShort(mContext, mContext.getResources().getString(R.string.name_no_empty_mes));
                    return;
                }
                // With no device id the request and its MQTT message are skipped, but comfirm
                // below still runs.
                if (!ToolUtils.isNull(user_deviceid)) {
                    BasePresent.doStaticCommRequest(mContext, new REQ_Factory.POST_EDIT_DEVICE_DATA_REQ(user_deviceid, mstring, null, null),
                            true, true, new BasePresent.DoCommRequestInterface<BaseResponse, BaseResponse>() {
                                @Override
                                public BaseResponse doMap(BaseResponse baseResponse) {
                                    return baseResponse;
                                }

                                @Override
                                public void onSuccess(BaseResponse baseResponse) throws Exception {
                                    T.showShort(mContext, baseResponse.msg);
                                    // Any exception while building or sending the MQTT message is
                                    // caught here so the toast, requestSuccess and dismiss below
                                    // still run after a successful rename.
                                    try {
                                        // The list holds a single change entry carrying the new
                                        // label together with the device's sn and room, so other
                                        // listeners see the name update alongside an unchanged
                                        // room.
                                        List<MQttSubscribeBean.DeviceRoomChangeActionItemBean> deviceData = new ArrayList<>();
                                        MQttSubscribeBean.DeviceRoomChangeActionItemBean deviceRoomChangeActionItemBean = new MQttSubscribeBean.DeviceRoomChangeActionItemBean();
                                        deviceRoomChangeActionItemBean.label = mstring;
                                        deviceRoomChangeActionItemBean.sn = deviceSn;
                                        deviceRoomChangeActionItemBean.room_id = roomID;
                                        // A null room name goes out as an empty string so the
                                        // message always has a value for room_name.
                                        deviceRoomChangeActionItemBean.room_name = ToolUtils.isNull(oldRoomName) ? "" : oldRoomName;
                                        deviceRoomChangeActionItemBean.editflag = "2";
                                        deviceData.add(deviceRoomChangeActionItemBean);
                                        // deviceType "0" sends on a topic subscribed for this
                                        // device's own sn; any other value, including null, sends
                                        // on the default host device topic.
                                        if ("0".equals(deviceType)) {
                                            MQttService.getInstance().subscribeHostDeviceTopic(deviceRoomChangeActionItemBean.sn).sendDeviceRoomChangeAction(deviceData);
                                        } else {
                                            MQttService.getDefultHostDeviceTopicStatic().sendDeviceRoomChangeAction(deviceData);
                                        }
                                    } catch (Exception e) {

                                    }
                                    // Unlike the family dialogs, requestSuccess gets the server
                                    // message here rather than the new name, and the dialog is
                                    // dismissed afterwards.
                                    dialogClick.requestSuccess(mdialog, baseResponse.msg);
                                    mdialog.dismiss();
                                }

                                @Override
                                public void doStart() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });

                }
                // comfirm is called after the request is started, not from its success callback,
                // so it runs whether or not the rename later succeeds.
                dialogClick.comfirm(mdialog, 0, ed_name.getText().toString());
            }
        });
        // Cancel here only dismisses; the caller's cancle is never called by this dialog.
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
            }
        });
        Window window = mdialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.2f;
        window.getDecorView().setPadding(50, 0, 50, 50);
        window.setAttributes(params);
        mdialog.getWindow().setWindowAnimations(R.style.BottomAnimStyle);
        mdialog.setContentView(view);
        return mdialog;
    }

    /**
     * 单个输入框，可以不去请求接口
     *
     * @param mContext
     * @param title
     * @param content
     * @param dialogClick
     * @return
     */
    public static Dialog reInputDialog(final Context mContext, String title, String content, final BaseDialogClick dialogClick) {

        // No request is made; the untrimmed text goes straight to comfirm and the dialog stays
        // open until the caller dismisses it.
        View view = View.inflate(mContext, R.layout.dialog_redevicename_style2, null);
        final Dialog mdialog = new Dialog(mContext);
        mdialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView txt_edit_name = view.findViewById(R.id.txt_edit_name);
        TextView bt_affirm = view.findViewById(R.id.bt_affirm);
        TextView bt_cancel = view.findViewById(R.id.bt_cancel);
        final EditText ed_name = view.findViewById(R.id.ed_rename);
        txt_edit_name.setText(title);
        ed_name.setText(content);
        ed_name.setSingleLine(true);
        ed_name.setFilters(new InputFilter[]{new InputSpaceFilter()});
        bt_affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed untouched, so leading and trailing spaces typed before the
                // filter was set, or carried over from content, reach the caller.
                dialogClick.comfirm(mdialog, 0, ed_name.getText().toString());
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
            }
        });
        Window window = mdialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.2f;
        window.getDecorView().setPadding(50, 0, 50, 50);
        window.setAttributes(params);
        mdialog.getWindow().setWindowAnimations(R.style.BottomAnimStyle);
        mdialog.setContentView(view);
        return mdialog;
    }

    /**
     * 重新修改密码，
     *
     * @param context
     * @param oldKeyPsw
     * @param dialogClick
     * @return
     */
    public static Dialog reInputKeyPswDialog(final Context context, String oldKeyPsw, final BaseDialogClick dialogClick) {
        // Shares the plain-input flow of reInputDialog: the text goes to comfirm as typed, no
        // request is sent, and the caller must dismiss the dialog.
        View view = View.inflate(context, R.layout.dialog_rekeypsw, null);
        final Dialog mdialog = new Dialog(context);
        mdialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView txt_edit_name = view.findViewById(R.id.txt_edit_name);
        TextView bt_affirm = view.findViewById(R.id.bt_affirm);
        TextView bt_cancel = view.findViewById(R.id.bt_cancel);
        final EditText ed_name = view.findViewById(R.id.ed_rename);
        ed_name.setText(oldKeyPsw);
        ed_name.setSingleLine(true);
        ed_name.setFilters(new InputFilter[]{new InputSpaceFilter()});
        // InputLengthFilter is given 9 as the limit after the space filter has been set on the
        // field.
        InputLengthFilter.setEditTextLengthLimit(ed_name, 9);
        bt_affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw text goes to comfirm unchecked, so an empty field also reaches the
                // caller.
                dialogClick.comfirm(mdialog, 0, ed_name.getText().toString());
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
            }
        });
        Window window = mdialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.2f;
        window.getDecorView().setPadding(50, 0, 50, 50);
        window.setAttributes(params);
        mdialog.getWindow().setWindowAnimations(R.style.BottomAnimStyle);
        mdialog.setContentView(view);
        return mdialog;
    }

    /**
     * member_id names the member to remove; the dialog has no input, so comfirm and requestSuccess
     * both get an empty string.
     */
    public static Dialog removeFamilyMember(final Context mContext, String member_id, final BaseDialogClick dialogClick) {

        View view = View.inflate(mContext, R.layout.dialog_remove_familymember, null);
        final Dialog mdialog = new Dialog(mContext);
        mdialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView bt_affirm = view.findViewById(R.id.bt_affirm);
        TextView bt_cancel = view.findViewById(R.id.bt_cancel);
        bt_affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // comfirm runs before the request so the caller can react to the tap right away,
                // for example by showing progress.
                dialogClick.comfirm(mdialog, 0, "");
                BasePresent.doStaticCommRequest(mContext, new REQ_Factory.POST_REMOVE_FAMILY_MEMBER_REQ(member_id),
                        true, true, new BasePresent.DoCommRequestInterface<BaseResponse, BaseResponse>() {
                            @Override
                            public BaseResponse doMap(BaseResponse baseResponse) {
                                return baseResponse;
                            }

                            @Override
                            public void onSuccess(BaseResponse baseResponse) throws Exception {
                                T.showShort(mContext, baseResponse.msg);
                                dialogClick.requestSuccess(mdialog, "");
                                // The dialog is dismissed only on success; if the request fails it
                                // stays open and the user can retry or cancel.
                                mdialog.dismiss();
                            }

                            @Override
                            public void doStart() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClick.cancle(mdialog);
                mdialog.dismiss();
            }
        });
        Window window = mdialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.2f;
        window.getDecorView().setPadding(50, 0, 50, 50);
        window.setAttributes(params);
        mdialog.getWindow().setWindowAnimations(R.style.BottomAnimStyle);
        mdialog.setContentView(view);
        return mdialog;
    }

    /**
     * Lists the member's rooms with a manager or member choice per row, loads them from the
     * server, and on confirm saves the room ids marked as manager.
     */
    public static Dialog memberAuthorityDialog(final Context mContext, final FFamilyMemberBean memberBean, final BaseDialogClick dialogClick) {

        View view = View.inflate(mContext, R.layout.dialog_familymember_authority, null);
        final Dialog mdialog = new Dialog(mContext);
        mdialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The room list is filled later by the GET_MEMBER_AUTHLIST_REQ callback; until then the
        // adapter has no rows.
        RecyclerView lv_room = view.findViewById(R.id.lv_room);
        ImageView img_delete = view.findViewById(R.id.img_delete);
        ImageView img_right = view.findViewById(R.id.img_right);
        lv_room.setLayoutManager(new LinearLayoutManager(mContext));
        // Row state lives in each MemberAuthBean's auth_type, which the radio buttons write to and
        // the confirm click reads from.
        MCommAdapter<MemberAuthBean> mCommAdapter = new MCommAdapter<MemberAuthBean>(mContext, new MCommVH.MCommVHInterface<MemberAuthBean>() {
            @Override
            public int setLayout() {
                return R.layout.item_dialog_family_member_authority_list;
            }

            @Override
            public void initViews(Context mContext, MCommVH mCommVH, View parentView) {

            }

            @Override
            public void bindData(final Context context, final MCommVH mCommVH, int position, final MemberAuthBean item) {
                RadioGroup rg_change = (RadioGroup) mCommVH.getView(R.id.rg_change);
                RadioButton rb_member = (RadioButton) mCommVH.getView(R.id.rb_member);
                RadioButton rb_manager = (RadioButton) mCommVH.getView(R.id.rb_manager);
                mCommVH.setText(R.id.txt_room_name, item.name);

                // The old listener is removed before setChecked because a recycled row still
                // carries a listener bound to its previous item, which would otherwise write this
                // row's check into the wrong bean.
                rg_change.setOnCheckedChangeListener(null);
                // Only "1" shows as manager; any other auth_type, including null, shows as member.
                if ("1".equals(item.auth_type)) {
                    rb_manager.setChecked(true);
                } else {
                    rb_member.setChecked(true);
                }

                // The new listener closes over this row's item, so a later tap updates the bean
                // that is currently shown.
                rg_change.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        if (checkedId == R.id.rb_manager) {

                            item.auth_type = "1";//设置成管理员

                        } else {
                            item.auth_type = "2";//设置成成员
                        }
                    }
                });

            }

        });
        lv_room.setAdapter(mCommAdapter);


        // The member_id comes from memberBean, which onSuccess of the save request later updates
        // in place.
        BasePresent.doStaticCommRequest(mContext, new REQ_Factory.GET_MEMBER_AUTHLIST_REQ(memberBean.member_id),
                false, true, new BasePresent.DoCommRequestInterface<BaseResponse, List<MemberAuthBean>>() {
                    @Override
                    public List<MemberAuthBean> doMap(BaseResponse baseResponse) {
                        return (List<MemberAuthBean>) MemberAuthBean.fromJSONListAuto(baseResponse.datas, MemberAuthBean.class);
                    }

                    @Override
                    public void onSuccess(List<MemberAuthBean> memberAuthBeans) throws Exception {
                        mCommAdapter.setData(memberAuthBeans);
                    }

                    @Override
                    public void doStart() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no rows to save, the dialog shows a toast and closes without calling
                // comfirm or sending a request.
                if (mCommAdapter == null || mCommAdapter.getBeanList() == null || mCommAdapter.getBeanList().size() == 0) {
                    T.showShort(mContext, mContext.getString(R.string.no_data));
                    mdialog.dismiss();
                    return;
                }

                // Builds a comma list of room_id for rows whose auth_type is "1"; for rooms 11
                // ("1"), 12 ("2") and 13 ("1") it goes "11,13," and then "11,13", and with no
                // matching rows it stays "".
                String roomids = "";
                for (int i = 0; i < mCommAdapter.getBeanList().size(); i++) {
                    MemberAuthBean item = (MemberAuthBean) mCommAdapter.getBeanList().get(i);
                    if ("1".equals(item.auth_type)) {
                        roomids = roomids + item.room_id + ",";//只要是1，就增加房间id，
                    }
                }
                if (roomids.length() > 0) {
                    roomids = roomids.substring(0, roomids.length() - 1);//去掉最后一个逗号
                }

                // comfirm is called before the save request is sent and gets an empty string.
                dialogClick.comfirm(mdialog, 0, "");
                // The member id, the fixed value "2" and the comma list are sent together in one
                // request, so the whole set of manager rooms is replaced in a single call.
                BasePresent.doStaticCommRequest(mContext, new REQ_Factory.POST_MODIFY_MEMBER_AUTH_REQ(memberBean.member_id, "2", roomids),
                        true, true, new BasePresent.DoCommRequestInterface<BaseResponse, BaseResponse>() {
                            @Override
                            public BaseResponse doMap(BaseResponse baseResponse) {
                                return baseResponse;
                            }

                            @Override
                            public void onSuccess(BaseResponse baseResponse) throws Exception {
                                T.showShort(mContext, baseResponse.msg);
                                // The caller's memberBean is changed in place to "2" after a
                                // successful save, so lists holding the same object show the new
                                // value without reloading.
                                memberBean.auth_type = "2";
                                dialogClick.requestSuccess(mdialog, "");
                            }

                            @Override
                            public void doStart() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
            }
        });

        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
            }
        });

        Window window = mdialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.2f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.getDecorView().setPadding(50, 0, 50, 50);
        window.setAttributes(params);
        mdialog.getWindow().setWindowAnimations(R.style.BottomAnimStyle);
        mdialog.setContentView(view);
        return mdialog;
    }

    /**
     * Same load and save flow as memberAuthorityDialog, but each row is a single tappable check
     * area instead of a radio pair.
     */
    public static Dialog memberAuthorityDialog2(final Context mContext, final FFamilyMemberBean memberBean, final BaseDialogClick dialogClick) {

        View view = View.inflate(mContext, R.layout.dialog_familymember_authority2, null);
        final Dialog mdialog = new Dialog(mContext);
        mdialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        RecyclerView lv_room = view.findViewById(R.id.lv_room);
        ImageView img_delete = view.findViewById(R.id.img_delete);
        ImageView img_right = view.findViewById(R.id.img_right);
        lv_room.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is final so the request and click callbacks below can capture it.
        final MCommAdapter<MemberAuthBean> mCommAdapter = new MCommAdapter<MemberAuthBean>(mContext, new MCommVH.MCommVHInterface<MemberAuthBean>() {
            @Override
            public int setLayout() {
                return R.layout.item_dialog_family_member_authority_list2;
            }

            @Override
            public void initViews(Context mContext, MCommVH mCommVH, View parentView) {

            }

            @Override
            public void bindData(final Context context, final MCommVH mCommVH, int position, final MemberAuthBean item) {
                // check_rl's selected state mirrors the bean, so the check mark is recomputed from
                // auth_type on every bind.
                View check_rl = mCommVH.getView(R.id.check_rl);
                mCommVH.setText(R.id.txt_room_name, item.name);
                // Rows with auth_type "1" show as checked; everything else, null included, shows
                // as unchecked.
                check_rl.setSelected("1".equals(item.auth_type));
                check_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only "1" turns into "0". Every other value, including "0", "2" and null,
                        // turns into "1". So any unselected row becomes selected in one tap.
                        // notifyDataSetChanged rebinds every row so the check marks follow
                        // auth_type.
                        boolean is1 = "1".equals(item.auth_type);
                        item.auth_type = is1 ? "0" : "1";
                        mCommVH.adapter.notifyDataSetChanged();
                    }
                });

            }

        });
        lv_room.setAdapter(mCommAdapter);


        // Loads the member's rooms the same way as memberAuthorityDialog, replacing the adapter's
        // rows on success.
        BasePresent.doStaticCommRequest(mContext, new REQ_Factory.GET_MEMBER_AUTHLIST_REQ(memberBean.member_id),
                false, true, new BasePresent.DoCommRequestInterface<BaseResponse, List<MemberAuthBean>>() {
                    @Override
                    public List<MemberAuthBean> doMap(BaseResponse baseResponse) {
                        return (List<MemberAuthBean>) MemberAuthBean.fromJSONListAuto(baseResponse.datas, MemberAuthBean.class);
                    }

                    @Override
                    public void onSuccess(List<MemberAuthBean> memberAuthBeans) throws Exception {
                        mCommAdapter.setData(memberAuthBeans);
                    }

                    @Override
                    public void doStart() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCommAdapter == null || mCommAdapter.getBeanList() == null || mCommAdapter.getBeanList().size() == 0) {
                    T.showShort(mContext, mContext.getString(R.string.no_data));
                    mdialog.dismiss();
                    return;
                }

                // Builds the comma list from every row whose auth_type is "1", including rows
                // toggled in this dialog; rows toggled to "0" are left out.
                String roomids = "";
                for (int i = 0; i < mCommAdapter.getBeanList().size(); i++) {
                    MemberAuthBean item = (MemberAuthBean) mCommAdapter.getBeanList().get(i);
                    if ("1".equals(item.auth_type)) {
                        roomids = roomids + item.room_id + ",";//只要是1，就增加房间id，
                    }
                }
                if (roomids.length() > 0) {
                    roomids = roomids.substring(0, roomids.length() - 1);//去掉最后一个逗号
                }

                dialogClick.comfirm(mdialog, 0, "");
                BasePresent.doStaticCommRequest(mContext, new REQ_Factory.POST_MODIFY_MEMBER_AUTH_REQ(memberBean.member_id, "2", roomids),
                        true, true, new BasePresent.DoCommRequestInterface<BaseResponse, BaseResponse>() {
                            @Override
                            public BaseResponse doMap(BaseResponse baseResponse) {
                                return baseResponse;
                            }

                            @Override
                            public void onSuccess(BaseResponse baseResponse) throws Exception {
                                T.showShort(mContext, baseResponse.msg);
                                // As in memberAuthorityDialog, a successful save sets the caller's
                                // memberBean.auth_type to "2".
                                memberBean.auth_type = "2";
                                dialogClick.requestSuccess(mdialog, "");
                            }

                            @Override
                            public void doStart() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
            }
        });

        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
            }
        });

        Window window = mdialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.2f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.getDecorView().setPadding(50, 0, 50, 50);
        window.setAttributes(params);
        mdialog.getWindow().setWindowAnimations(R.style.BottomAnimStyle);
        mdialog.setContentView(view);
        return mdialog;
    }

    /**
     * 选择房间
     */
    public static class SelectRoomResult {
        /**
         * Starts as the room passed in and changes to the room_id of the last tapped row; rows
         * compare against it to draw the check mark.
         */
        public String nowRoomID;
        /**
         * Stays null until the user taps a row, so a confirm without a tap carries only nowRoomID.
         */
        public FRoomBean selectRoom;
    }

    /**
     * listParam goes to GET_ROOMLIST_DATA_REQ unchanged; nowRoomID must not be null because every
     * row calls equals on the current selection.
     */
    public static Dialog selectRoomDialog(final Context context, String listParam, String nowRoomID, final BaseDialogClick dialogClick) {

        // One result object is shared by every row listener and both header buttons, so all of
        // them see the same current selection.
        final SelectRoomResult selectRoomResult = new SelectRoomResult();
        selectRoomResult.nowRoomID = nowRoomID;
        View view = View.inflate(context, R.layout.dialog_select_room, null);
        final Dialog mdialog = new Dialog(context);
        mdialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        RecyclerView lv_room = view.findViewById(R.id.lv_room);
        ImageView img_delete = view.findViewById(R.id.img_delete);
        ImageView img_right = view.findViewById(R.id.img_right);
        lv_room.setLayoutManager(new LinearLayoutManager(context));
        final MCommAdapter<FRoomBean> mCommAdapter = new MCommAdapter<FRoomBean>(context, new MCommVH.MCommVHInterface<FRoomBean>() {
            @Override
            public int setLayout() {
                return R.layout.item_dialog_selectroom;
            }

            @Override
            public void initViews(Context mContext, MCommVH mCommVH, View parentView) {

            }

            @Override
            public void bindData(final Context context, final MCommVH mCommVH, int position, final FRoomBean item) {
                mCommVH.setText(R.id.room_tv, item.name);
                // The check mark comes from comparing the shared nowRoomID with this row, so
                // exactly the rows whose room_id equals it show as selected.
                mCommVH.getView(R.id.select_iv).setSelected(selectRoomResult.nowRoomID.equals(item.room_id));
                mCommVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Updating both fields, then rebinding all rows, moves the check mark from
                        // the old row to the tapped one.
                        selectRoomResult.nowRoomID = item.room_id;
                        selectRoomResult.selectRoom = item;
                        mCommVH.adapter.notifyDataSetChanged();
                    }
                });
            }
        });
        lv_room.setAdapter(mCommAdapter);


        // The list starts empty and is filled when the room list request succeeds.
        BasePresent.doStaticCommRequest(context, new REQ_Factory.GET_ROOMLIST_DATA_REQ(listParam), false, true,
                new BasePresent.DoCommRequestInterface<BaseResponse, List<FRoomBean>>() {
                    @Override
                    public List<FRoomBean> doMap(BaseResponse baseResponse) {
                        return (List<FRoomBean>) FRoomBean.fromJSONListAuto(baseResponse.datas, FRoomBean.class);
                    }

                    @Override
                    public void onSuccess(List<FRoomBean> listBean) throws Exception {
                        if (mCommAdapter != null) {
                            mCommAdapter.setData(listBean);
                        }
                    }

                    @Override
                    public void doStart() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole selection is sent as a JSON string with nowRoomID and selectRoom;
                // callers parse it back to get the chosen room.
                dialogClick.comfirm(mdialog, 0, JSONObject.toJSONString(selectRoomResult));
                mdialog.dismiss();
            }
        });

        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing restores the starting room and clears selectRoom before dismissing, so
                // showing the same dialog again starts from the original room.
                selectRoomResult.nowRoomID = nowRoomID;
                selectRoomResult.selectRoom = null;
                mCommAdapter.notifyDataSetChanged();
                mdialog.dismiss();
            }
        });

        Window window = mdialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.2f;
        window.getDecorView().setPadding(50, 0, 50, 50);
        window.setAttributes(params);
        mdialog.getWindow().setWindowAnimations(R.style.BottomAnimStyle);
        mdialog.setContentView(view);
        return mdialog;
    }

    //选择按键类型
    public static class SelectBtnTypeBean extends BaseBean {
        public String type;//light,button
        /**
         * Holds the value sent to comfirm: "1" for the light entry and "0" for the button entry in
         * selectBtnTypeDialog's list.
         */
        public String value;

        /**
         * Both fields are set as given; nothing here checks them.
         */
        public SelectBtnTypeBean(String type, String value) {
            this.type = type;
            this.value = value;
        }
    }

    /**
     * type marks the entry to show as checked at first and must not be null, since every row calls
     * equals on it.
     */
    public static Dialog selectBtnTypeDialog(final Context context, String type, final BaseDialogClick dialogClick) {

        // The value starts as "", so confirming before tapping a row sends "" even though the
        // entry matching type already shows as checked.
        final SelectBtnTypeBean resultBean = new SelectBtnTypeBean(type, "");
        View view = View.inflate(context, R.layout.dialog_select_btntype, null);
        final Dialog mdialog = new Dialog(context);
        mdialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        RecyclerView lv_room = view.findViewById(R.id.lv_room);
        ImageView img_delete = view.findViewById(R.id.img_delete);
        ImageView img_right = view.findViewById(R.id.img_right);
        lv_room.setLayoutManager(new LinearLayoutManager(context));
        final MCommAdapter<SelectBtnTypeBean> mCommAdapter = new MCommAdapter<SelectBtnTypeBean>(context, new MCommVH.MCommVHInterface<SelectBtnTypeBean>() {
            @Override
            public int setLayout() {
                return R.layout.item_dialog_selectbtntype;
            }

            @Override
            public void initViews(Context mContext, MCommVH mCommVH, View parentView) {

            }

            @Override
            public void bindData(final Context context, final MCommVH mCommVH, int position, final SelectBtnTypeBean item) {
                // A row is checked when its type matches the current one held in resultBean.
                mCommVH.getView(R.id.select_iv).setSelected(resultBean.type.equals(item.type));
                // Only "light" gets the light label; every other type, here "button", gets the
                // button label.
                mCommVH.setText(R.id.room_tv, "light".equals(item.type) ? context.getResources().getString(R.string.panel_device_keyboard_light) : context.getResources().getString(R.string.panel_device_keyboard_button));
                mCommVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copying both type and value makes the check mark and the confirmed value
                        // follow the same tapped row.
                        resultBean.type = item.type;
                        resultBean.value = item.value;
                        mCommVH.adapter.notifyDataSetChanged();
                    }
                });
            }
        });
        lv_room.setAdapter(mCommAdapter);

        // The list is fixed in code with two entries, so no request is needed and the rows appear
        // at once.
        List<SelectBtnTypeBean> btnTypeList = new ArrayList<>();
        btnTypeList.add(new SelectBtnTypeBean("light", "1"));
        btnTypeList.add(new SelectBtnTypeBean("button", "0"));
        mCommAdapter.setData(btnTypeList);

        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the value is passed on, for example "1" after tapping the light row.
                dialogClick.comfirm(mdialog, 0, resultBean.value);
                mdialog.dismiss();
            }
        });

        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
            }
        });

        Window window = mdialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.2f;
        window.getDecorView().setPadding(50, 0, 50, 50);
        window.setAttributes(params);
        mdialog.getWindow().setWindowAnimations(R.style.BottomAnimStyle);
        mdialog.setContentView(view);
        return mdialog;
    }

    /**
     * title and hint fill the header and the empty-field hint, text pre-fills the field, and tip
     * shows a note under the title when present.
     */
    public static Dialog setNameDialog(final Context mContext, String title, String hint, String text, String tip, final BaseDialogClick dialogClick) {
        View view = View.inflate(mContext, R.layout.dialog_setname, null);
        final Dialog mdialog = new Dialog(mContext);
        mdialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView title_tv = view.findViewById(R.id.title_tv);
        TextView tip_tv = view.findViewById(R.id.tip_tv);
        final TextView bt_affirm = view.findViewById(R.id.bt_affirm);
        TextView bt_cancel = view.findViewById(R.id.bt_cancel);
        final EditText ed_name = view.findViewById(R.id.ed_rename);
        // setText runs before the watcher is attached, so pre-filled text does not change the
        // confirm button's selected state.
        ed_name.setText(text);
        ed_name.setHint(hint);
        ed_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String nameStr = editable.toString();
                // Selected only while the field has at least one character, spaces included; this
                // changes the look only.
                bt_affirm.setSelected(nameStr.length() > 0);
            }
        });
        title_tv.setText(title);

        // A tip that ToolUtils.isNull treats as missing hides its TextView entirely, so it takes
        // no space in the layout.
        if (ToolUtils.isNull(tip)) {
            tip_tv.setVisibility(View.GONE);
        } else {
            tip_tv.setVisibility(View.VISIBLE);
            tip_tv.setText(tip);
        }
        bt_affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check uses the trimmed text, so a field of only spaces is refused with the
                // empty-name toast.
                String nameStr = ed_name.getText().toString().trim();
                if (TextUtils.isEmpty(nameStr)) {
                    T.showShort(mContext, mContext.getResources().getString(R.string.name_no_empty_mes));
                    return;
                }
                // The untrimmed text is passed on, so "  Ann " reaches the caller with its spaces;
                // the dialog stays open until the caller dismisses it.
                dialogClick.comfirm(mdialog, 0, ed_name.getText().toString());
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
            }
        });
        Window window = mdialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.2f;
        window.getDecorView().setPadding(50, 0, 50, 50);
        window.setAttributes(params);
        mdialog.getWindow().setWindowAnimations(R.style.BottomAnimStyle);
        mdialog.setContentView(view);
        return mdialog;
    }

    /**
     * Holder shared by the rows and the confirm button so a row tap can record the chosen user for
     * the confirm click to read.
     */
    public static class SelectDoorLockUserBean extends BaseBean {
        /**
         * null until a row is tapped; the rows treat null as no selection.
         */
        public DoorLockUserBean doorLockUserBean;
    }

    /**
     * deviceSn selects the lock whose users are listed and to which a new user is added.
     */
    public static Dialog doorLockDeviceSelectUser(final Context mContext, final String deviceSn, final BaseDialogClick dialogClick) {
        View view = View.inflate(mContext, R.layout.dialog_device_doorlock_select_user, null);
        final Dialog mdialog = new Dialog(mContext);
        mdialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        final RecyclerView user_rcy = view.findViewById(R.id.user_rcy);
        TextView addnewuser_tv = view.findViewById(R.id.addnewuser_tv);
        final TextView bt_affirm = view.findViewById(R.id.bt_affirm);
        TextView bt_cancel = view.findViewById(R.id.bt_cancel);
        // Created once per dialog, so the selection survives list reloads after a user is added.
        final SelectDoorLockUserBean selectBean = new SelectDoorLockUserBean();
        bt_affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (selectBean == null) {
                    return;
                }
                // The chosen user is passed to the caller as a JSON string, and the dialog is left
                // open for the caller to dismiss.
                dialogClick.comfirm(mdialog, 0, JSONObject.toJSONString(selectBean.doorLockUserBean));
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
            }
        });

        addnewuser_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens a second, nested name dialog and shows it at once; its comfirm adds the
                // user and refreshes this dialog's list.
                DialogUtil.setNameDialog(mContext, mContext.getString(R.string.door_device_detail_tx18_3), mContext.getString(R.string.door_device_detail_tx18_3_1), "", "", new DialogUtil.BaseDialogClick() {
                    @Override
                    public void cancle(Dialog dialog) {

                    }

                    @Override
                    public void comfirm(Dialog dialog, int type, final String values) {
                        // An empty name is ignored, although setNameDialog has already refused
                        // names that are blank after trimming.
                        if (ToolUtils.isNull(values)) {
                            return;
                        }
                        // The name dialog is closed before the add request is sent, leaving the
                        // user list dialog showing underneath.
                        dialog.dismiss();
                        BasePresent.doStaticCommRequest(mContext, new REQ_Factory.POST_DOORLOCK_DEVICE_ADD_USER_REQ(deviceSn, values),
                                true, true, new BasePresent.DoCommRequestInterface<BaseResponse, BaseResponse>() {
                                    @Override
                                    public BaseResponse doMap(BaseResponse baseResponse) {
                                        return baseResponse;
                                    }

                                    @Override
                                    public void onSuccess(BaseResponse baseResponse) throws Exception {
                                        // After a successful add, the user list is fetched again
                                        // so the new user appears in the open dialog.
                                        BasePresent.doStaticCommRequest(mContext, new REQ_Factory.GET_DOORLOCK_DEVICE_USER_LIST_REQ(deviceSn),
                                                false, true,
                                                new BasePresent.DoCommRequestInterface<BaseResponse, List<DoorLockUserBean>>() {
                                                    @Override
                                                    public List<DoorLockUserBean> doMap(BaseResponse baseResponse) {
                                                        return (List<DoorLockUserBean>) DoorLockUserBean.fromJSONListAuto(baseResponse.datas, DoorLockUserBean.class);
                                                    }

                                                    @Override
                                                    public void onSuccess(List<DoorLockUserBean> userBeans) throws Exception {
                                                        // The adapter is looked up from the RecyclerView
                                                        // because it is created inline further down and is
                                                        // not held in a local.
                                                        if (user_rcy != null && user_rcy.getAdapter() != null) {
                                                            MCommAdapter<DoorLockUserBean> adapter = (MCommAdapter<DoorLockUserBean>) user_rcy.getAdapter();
                                                            adapter.setData(userBeans);
                                                        }
                                                    }

                                                    @Override
                                                    public void doStart() {

                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {

                                                    }
                                                });
                                    }

                                    @Override
                                    public void doStart() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                });

                    }

                    @Override
                    public void requestSuccess(Dialog dialog, String content) {

                    }
                }).show();

            }
        });

        user_rcy.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is set before any request or click can run, so the getAdapter lookups in the
        // list callbacks find it.
        user_rcy.setAdapter(new MCommAdapter<DoorLockUserBean>(mContext, new MCommVH.MCommVHInterface<DoorLockUserBean>() {
            @Override
            public int setLayout() {
                return R.layout.item_dialog_doolock_selectuser_list;
            }

            @Override
            public void initViews(Context mContext, MCommVH mCommVH, View parentView) {

            }

            @Override
            public void bindData(final Context context, final MCommVH mCommVH, int position, final DoorLockUserBean userBean) {
                mCommVH.setText(R.id.username_tv, userBean.name);
                View select_iv = mCommVH.getView(R.id.select_iv);
                // A null selection or a null du_id throws inside the comparison; the catch turns
                // that into an unchecked mark.
                try {
                    select_iv.setSelected(userBean.du_id.equals(selectBean.doorLockUserBean.du_id));
                } catch (Exception e) {
                    select_iv.setSelected(false);
                }
                mCommVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirm button turns selected on the first row tap and stays
                        // selected, since nothing here clears it.
                        bt_affirm.setSelected(true);
                        selectBean.doorLockUserBean = userBean;
                        mCommVH.adapter.notifyDataSetChanged();
                    }
                });
            }
        }));
        // The first load of the lock's users; reloads after adding a user replace this data
        // through the same adapter.
        BasePresent.doStaticCommRequest(mContext, new REQ_Factory.GET_DOORLOCK_DEVICE_USER_LIST_REQ(deviceSn),
                false, true, new BasePresent.DoCommRequestInterface<BaseResponse, List<DoorLockUserBean>>() {
                    @Override
                    public List<DoorLockUserBean> doMap(BaseResponse baseResponse) {
                        return (List<DoorLockUserBean>) DoorLockUserBean.fromJSONListAuto(baseResponse.datas, DoorLockUserBean.class);
                    }

                    @Override
                    public void onSuccess(List<DoorLockUserBean> userBeans) throws Exception {
                        if (user_rcy != null && user_rcy.getAdapter() != null) {
                            MCommAdapter<DoorLockUserBean> adapter = (MCommAdapter<DoorLockUserBean>) user_rcy.getAdapter();
                            adapter.setData(userBeans);
                        }
                    }

                    @Override
                    public void doStart() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

        Window window = mdialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.2f;
        window.getDecorView().setPadding(50, 0, 50, 50);
        window.setAttributes(params);
        mdialog.getWindow().setWindowAnimations(R.style.BottomAnimStyle);
        mdialog.setContentView(view);
        return mdialog;
    }


    /**
     * Callbacks every dialog above reports through; what content carries depends on the dialog,
     * for example a trimmed name, raw field text, a JSON string or an empty string.
     */
    public interface BaseDialogClick {
        /**
         * Called when the user confirms; some dialogs call it before sending their request, others
         * instead of any request.
         */
        void comfirm(Dialog dialog, int type, String content);

        /**
         * Called only from the cancel buttons of addFamilyDialog, reFamilyName and
         * removeFamilyMember, before they dismiss.
         */
        void cancle(Dialog dialog);

        /**
         * Called only after a dialog's server request succeeds, with the name, the server message
         * or an empty string depending on the dialog.
         */
        void requestSuccess(Dialog dialog, String content);
    }
}
