/*
 * Looks up the activity's feedback button and list view in a given view tree, stores them in its
 * fields, and clears them again on unbind. The one-argument constructor uses the window's decor
 * view as the tree, and findRequiredView fails if a view id is absent.
 */
package com.qc.cityfurniture.app.module.mine.help.question.list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class QuestionListAct_ViewBinding implements Unbinder {
  private QuestionListAct target;

  @UiThread
  public QuestionListAct_ViewBinding(QuestionListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionListAct_ViewBinding(QuestionListAct target, View source) {
    this.target = target;

    target.feedback_tv = Utils.findRequiredView(source, R.id.feedback_tv, "field 'feedback_tv'");
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionListAct target = this.target;
    // unbind works once; a second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedback_tv = null;
    target.rcy = null;
  }
}
