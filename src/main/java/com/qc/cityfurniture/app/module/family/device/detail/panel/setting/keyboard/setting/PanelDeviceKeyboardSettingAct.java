/*
 * Shows and edits the settings of one panel key. The SubItem arrives in the intent and lives on
 * the presenter, where every handler reads it. The name row opens a rename dialog, the type row
 * sends a type change over MQTT, and a relay response event from EventBus updates the type and the
 * rows that depend on it. For light-type keys the button detail is fetched, and getDetailResult
 * then wires the home switch and the icon picker. The EventBus registration made in
 * baseInitialization is undone in doReleaseSomething.
 */
package com.qc.cityfurniture.app.module.family.device.detail.panel.setting.keyboard.setting;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.dialog.util.DialogUtil;
import com.qc.cityfurniture.app.module.family.device.detail.panel.bean.PanelDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.panel.setting.keyboard.bean.PanelBtnBean;
import com.qc.cityfurniture.app.module.family.device.detail.panel.setting.keyboard.bean.PanelBtnImageBean;
import com.qc.cityfurniture.app.module.popup.PopupSelectPanelBtnIconView;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.utils.AuthUtils;
import com.qc.cityfurniture.app.utils.CEventUtils;

import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.GlideUtils;
import framework.mvp1.base.util.T;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PanelDeviceKeyboardSettingAct extends MvpAct<IPanelDeviceKeyboardSettingView, IPanelDeviceKeyboardSettingModel, PanelDeviceKeyboardSettingPresenter> implements IPanelDeviceKeyboardSettingView {
  public static void openAct(Context context, PanelDeviceBean.SubItem subItem) {
    Intent intent = new Intent(context, PanelDeviceKeyboardSettingAct.class);
    // The item is sent as a Serializable extra and read back under the same key with
    // getSerializableExtra in doBusiness.
    intent.putExtra("subItem", subItem);
    context.startActivity(intent);
  }

  @BindView(R.id.name_rl)
  View name_rl;
  @BindView(R.id.type_rl)
  View type_rl;
  @BindView(R.id.icon_rl)
  View icon_rl;
  @BindView(R.id.sethome_rl)
  View sethome_rl;
  @BindView(R.id.homeswitch_iv)
  View homeswitch_iv;
  @BindView(R.id.name_tv)
  TextView name_tv;
  @BindView(R.id.type_tv)
  TextView type_tv;
  @BindView(R.id.arrow_iv)
  View arrow_iv;
  @BindView(R.id.icon_iv)
  ImageView icon_iv;
  @BindView(R.id.ablechange_tv)
  TextView ablechange_tv;

  @Override
  public int setR_Layout() {
    return R.layout.act_device_panel_keyboard_setting;
  }

  @Override
  public PanelDeviceKeyboardSettingPresenter initPresenter() {
    return new PanelDeviceKeyboardSettingPresenter();
  }

  @Override
  public void baseInitialization() {
    setStatusBarComm(true);
    // Registration is needed for onActionEnableRelayResponseEvent to receive events, and it must
    // stay paired with the unregister in doReleaseSomething.
    EventBus.getDefault().register(this);
  }

  @Override
  public void viewInitialization() {
    setBackPress();
  }

  @Override
  public Context getMContext() {
    return this;
  }

  @Override
  public void doBusiness() {
    // Without the item there is nothing to show, so the screen finishes before any view is filled.
    presenter.subItem = (PanelDeviceBean.SubItem) getIntent().getSerializableExtra("subItem");
    if (presenter.subItem == null) {
      finish();
      return;
    }
    setMTitle(getString(R.string.panel_device_keyboard_tx1, presenter.subItem._pos));
    name_tv.setText(presenter.subItem.label);
    // Any type other than "light", including null, is shown as a button.
    type_tv.setText(getString("light".equals(presenter.subItem.type) ? R.string.panel_device_keyboard_light : R.string.panel_device_keyboard_button));
    // canSet decides both this label and whether the arrow is visible. The type row click also
    // does nothing when canSet is false.
    ablechange_tv.setText(getString(presenter.subItem.canSet ? R.string.panel_device_keyboard_setting_tx2 : R.string.panel_device_keyboard_setting_tx3));
    arrow_iv.setVisibility(presenter.subItem.canSet ? View.VISIBLE : View.INVISIBLE);
    // Only light keys show the icon and home rows and fetch the button detail. The popup is
    // created first because the icon row's listener, set later in getDetailResult, uses it.
    if ("light".equals(presenter.subItem.type)) {
      icon_rl.setVisibility(View.VISIBLE);
      sethome_rl.setVisibility(View.VISIBLE);
      popupSelectPanelBtnIconView = new PopupSelectPanelBtnIconView(this);
      presenter.getBtnDetail();
    } else {
      icon_rl.setVisibility(View.GONE);
      sethome_rl.setVisibility(View.GONE);
    }
    name_rl.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The same permission check guards both editable rows; when it fails the click ends here.
        if (!AuthUtils.checkAuth(getMContext(), 8, "", presenter.subItem._pAuthType, true)) {
          return;
        }
        // An earlier dialog is dismissed and dropped, so only one rename dialog is open at a time.
        if (editNameDialog != null) {
          editNameDialog.dismiss();
          editNameDialog = null;
        }
        editNameDialog = DialogUtil.setNameDialog(getMContext(), getString(R.string.panel_device_keyboard_setting_tx1), getString(R.string.panel_device_keyboard_tx2), presenter.subItem.label, "", new DialogUtil.BaseDialogClick() {
          @Override
          public void comfirm(Dialog dialog, int _id, String result) {
            editNameDialog.dismiss();
            // The new name is not shown here; editResult later displays presenter.subItem.label,
            // not its argument.
            presenter.editName(result);
          }

          @Override
          public void cancle(Dialog dialog) {

          }

          @Override
          public void requestSuccess(Dialog dialog, String result) {

          }
        });
        editNameDialog.show();
      }
    });
    type_rl.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!AuthUtils.checkAuth(getMContext(), 8, "", presenter.subItem._pAuthType, true)) {
          return;
        }
        if (presenter.subItem.canSet) {
          // The dialog starts from the key's current type, and the chosen result is sent as the
          // new type for this key's position.
          DialogUtil.selectBtnTypeDialog(getMContext(), presenter.subItem.type, new DialogUtil.BaseDialogClick() {


            @Override
            public void comfirm(Dialog dialog, int _id, String result) {
              if (presenter.subItem == null) {
                return;
              }
              try {
                // The request goes out over MQTT, and a send failure is shown as a toast. The screen
                // changes only when the relay response event arrives.
                MQttService.getDefultHostDeviceTopicStatic().sendActionToSet_PanelX_Button_Req(presenter.subItem._pDevicetype, presenter.subItem._psn, presenter.subItem._pos, result);
              } catch (Exception e) {
                T.showShort(getMContext(), "操作失败");
              }
            }

            @Override
            public void cancle(Dialog dialog) {

            }

            @Override
            public void requestSuccess(Dialog dialog, String result) {

            }
          }).show();
        }
      }
    });
  }

  private PopupSelectPanelBtnIconView popupSelectPanelBtnIconView;

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onActionEnableRelayResponseEvent(CEventUtils.ActionEnableRelayResponseEvent message) {
    // Any failure while reading the event, such as unparsable JSON or a null field, is swallowed,
    // so a bad message ends the handler quietly.
    try {
      // Events for other devices, or for other keys of this device, are skipped by comparing the
      // serial number and then the index with this key's.
      if (presenter.subItem._psn.equals(message.deviceSn)) {
        JSONObject jsonObject = JSONObject.parseObject(message.orginMessage);
        String index = jsonObject.getString("index");
        String value = jsonObject.getString("value");
        if (presenter.subItem._pos.equals(index)) {
          // Example: for _pos "2", a message with index "2" and value "0" makes the key a button
          // and hides the icon and home rows. Any other value, including a missing one, makes it a
          // light.
          presenter.subItem.type = "0".equals(value) ? "button" : "light";
          type_tv.setText("light".equals(presenter.subItem.type) ? getString(R.string.panel_device_keyboard_light) : getString(R.string.panel_device_keyboard_button));
          ablechange_tv.setText(presenter.subItem.canSet ? getString(R.string.panel_device_keyboard_setting_tx2) : getString(R.string.panel_device_keyboard_setting_tx3));
          arrow_iv.setVisibility(presenter.subItem.canSet ? View.VISIBLE : View.INVISIBLE);
          if ("light".equals(presenter.subItem.type)) {
            icon_rl.setVisibility(View.VISIBLE);
            sethome_rl.setVisibility(View.VISIBLE);
            // Switching to light builds a fresh popup and fetches the button detail again, as
            // doBusiness does for a light key.
            popupSelectPanelBtnIconView = new PopupSelectPanelBtnIconView(this);
            presenter.getBtnDetail();
          } else {
            icon_rl.setVisibility(View.GONE);
            sethome_rl.setVisibility(View.GONE);
          }
        }
      }
    } catch (Exception e) {
    }

  }

  @Override
  public void doWakeUpBusiness() {

  }

  @Override
  public void doReleaseSomething() {
    // Matches the register call in baseInitialization, so the activity stops receiving events
    // after release.
    EventBus.getDefault().unregister(this);
  }

  /**
   * Holds the open rename dialog so a later tap can dismiss it before making a new one.
   */
  private Dialog editNameDialog;

  @Override
  public void editResult(String name) {
    if (name_tv != null) {
      name_tv.setText(presenter.subItem.label);
    }
  }

  @Override
  public void getDetailResult(PanelBtnBean result) {
    // A null detail is ignored, which leaves the home switch and icon row without click listeners.
    if (result != null) {
      presenter.panelBtnBean = result;
      GlideUtils.loadImageDefult(getMContext(), result.img, icon_iv);
      // Only the string "1" counts as on; null or any other value shows the switch off.
      homeswitch_iv.setSelected("1".equals(result.is_home));
      homeswitch_iv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The flag is read from presenter.panelBtnBean at click time and the opposite is sent:
          // "1" becomes "0", and anything else becomes "1".
          presenter.editDeviceHome("1".equals(presenter.panelBtnBean.is_home) ? "0" : "1");
        }
      });
      icon_rl.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          popupSelectPanelBtnIconView.showBottom(v, new PopupSelectPanelBtnIconView.SelectImage() {
            @Override
            public void changeResult(PanelBtnImageBean panelBtnImageBean) {
              popupSelectPanelBtnIconView.dismiss();
              presenter.editIcon(panelBtnImageBean);
            }
          });
        }
      });
    }
  }
}
