/*
 * Screen for entering a new account name. The next button stays disabled until the text field
 * holds at least one character, and a tap hands the text to the presenter. Once the server accepts
 * the change, the presenter closes this screen through modifySuccess.
 */
package com.qc.cityfurniture.app.module.mine.userinfo.account.modify;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.qc.cityfurniture.R;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.MvpAct;

public class AccountNameModifyAct extends MvpAct<IAccountNameModifyView, BaseModel, AccountNameModifyPresenter> implements IAccountNameModifyView {

  @BindView(R.id.name_et) EditText name_et;
  @BindView(R.id.next_tv) View next_tv;

  @Override public AccountNameModifyPresenter initPresenter() {
    return new AccountNameModifyPresenter();
  }

  @Override public void baseInitialization() {
    setStatusBarComm(true);
  }

  @Override public void viewInitialization() {
    setBackPress();
    setMTitle(R.string.account_tx1);


    // The button starts disabled because afterTextChanged has not yet run for the empty field.
    next_tv.setEnabled(false);
    name_et.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void afterTextChanged(Editable s) {
        // Any non-empty text enables the button, including text made only of spaces.
        next_tv.setEnabled(s.toString().length() > 0);
      }
    });

    next_tv.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        presenter.doModify(name_et.getText().toString());
      }
    });
  }

  @Override public void doBusiness() {

  }

  @Override public void doReleaseSomething() {

  }

  @Override public void doWakeUpBusiness() {

  }

  @Override public int setR_Layout() {
    return R.layout.act_account_modify;
  }


  @Override public Context getMContext() {
    return this;
  }

  /**
   * Called only after the presenter's success handling. Finishing returns to the previous screen.
   */
  @Override public void modifySuccess() {
    finish();
  }
}
