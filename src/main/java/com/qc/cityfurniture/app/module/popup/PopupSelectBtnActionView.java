/*
 * Shows a popup of up to three action buttons for a panel key and reports the chosen one through
 * ISelectBtnActionInterface. showBottom picks the labels, the values behind them and the command
 * string from the scene-creation type and isCheckIf. It then preselects the button whose value
 * matches the given value and shows the popup. Each button click clears the other selections,
 * selects itself, and passes its index, value, label and the current cmd to the callback.
 */
package com.qc.cityfurniture.app.module.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.scene.create.base.SceneCreatePresenter;

import framework.mvp1.base.util.ToolUtils;

/**
 * 选择按键的执行动作
 */
public class PopupSelectBtnActionView extends PopupBaseView {
    TextView tv_name;
    View rl_btn1;
    TextView tv1;
    View rl_btn2;
    TextView tv2;
    View rl_btn3;
    TextView tv3;

    /**
     * Replaced on every showBottom call; a click before the first call reaches no listener.
     */
    public ISelectBtnActionInterface actionInterface;

    /**
     * Values sent as presetid for buttons 1 to 3. showBottom sets them, and it sets value3 only in
     * the keypressed branch.
     */
    String value1;
    String value2;
    String value3;
    private String cmd;//on 或 keypressed

    public SceneCreatePresenter.SceneCreateType sceneCreateType;

    /**
     * 选择执行条件的方式
     * @param context
     */
    public PopupSelectBtnActionView(Context context, SceneCreatePresenter.SceneCreateType sceneCreateType) {
        super(context);
        this.sceneCreateType = sceneCreateType;
    }

    @Override
    public int getLayoutID() {
        return R.layout.popup_select_panel_btn_action;
    }

    @Override
    public void initPopupView() {
        tv_name = popView.findViewById(R.id.tv_name);
        tv1 = popView.findViewById(R.id.tv1);
        tv2 = popView.findViewById(R.id.tv2);
        tv3 = popView.findViewById(R.id.tv3);
        rl_btn1 = popView.findViewById(R.id.rl_btn1);
        rl_btn2 = popView.findViewById(R.id.rl_btn2);
        rl_btn3 = popView.findViewById(R.id.rl_btn3);

        rl_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only one button stays selected: all of them are cleared before this one is
                // marked.
                resetView();
                view.setSelected(true);
                if (actionInterface != null) {
                    // Index 0 goes with value1 and the label currently shown in tv1.
                    actionInterface.onSelect(0,value1,tv1.getText().toString(), cmd);
                }
            }
        });

        rl_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetView();
                view.setSelected(true);
                if (actionInterface != null) {
                    actionInterface.onSelect(1,value2,tv2.getText().toString(),cmd);
                }
            }
        });

        rl_btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetView();
                view.setSelected(true);
                if (actionInterface != null) {
                    actionInterface.onSelect(2,value3,tv3.getText().toString(),cmd);
                }
            }
        });
    }

    /**
     * 重置选中状态
     */
    public void resetView() {
        rl_btn1.setSelected(false);
        rl_btn2.setSelected(false);
        rl_btn3.setSelected(false);
    }

    public void showBottom(View view,String name, String value, boolean isCheckIf, ISelectBtnActionInterface actionInterface) {
        this.actionInterface = actionInterface;
        tv_name.setText(ToolUtils.strReplace(name));
        resetView();
        // Only a Condition scene with isCheckIf uses press-type mode: cmd keypressed, values 1, 2
        // and 9, and a visible third button. Every other case uses cmd on, with 1 for 开启 and 0 for
        // 关闭, and hides the third button.
        if(sceneCreateType == SceneCreatePresenter.SceneCreateType.Condition){//如果是触发条件
            if(isCheckIf){//If 条件
                cmd = "keypressed";
                tv1.setText("单击");
                tv2.setText("双击");
                value1 = "1";
                value2 = "2";
                value3 = "9";
                rl_btn3.setVisibility(View.VISIBLE);
            }else{//then 指令
                cmd = "on";
                tv1.setText("开启");
                value1 = "1";
                tv2.setText("关闭");
                value2 = "0";
                rl_btn3.setVisibility(View.GONE);
            }
        }else{
            cmd = "on";
            tv1.setText("开启");
            value1 = "1";
            tv2.setText("关闭");
            value2 = "0";
            rl_btn3.setVisibility(View.GONE);
        }
        // A null value leaves nothing selected. value3 is compared through value.equals, so a null
        // value3 in on mode matches nothing. Example: value "0" in on mode selects the second
        // button.
        if(value != null){
            if(value1.equals(value)){
                rl_btn1.setSelected(true);
            }else if(value2.equals(value)){
                rl_btn2.setSelected(true);
            }else if(value.equals(value3)){
                rl_btn3.setSelected(true);
            }
        }
        // The popup is shown only after the labels and the selection are set.
        super.showBottom(view);
    }

    public interface ISelectBtnActionInterface {
        void onSelect(int action,String presetid,String actionName, String cmd);
    }
}
