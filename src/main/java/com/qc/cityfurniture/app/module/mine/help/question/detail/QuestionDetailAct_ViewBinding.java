/*
 * Assigns QuestionDetailAct's four layout views to its fields by id and clears them on unbind. The
 * WebView field is left alone because the activity creates it itself.
 */
package com.qc.cityfurniture.app.module.mine.help.question.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class QuestionDetailAct_ViewBinding implements Unbinder {
  private QuestionDetailAct target;

  public QuestionDetailAct_ViewBinding(QuestionDetailAct target) {
    // The decor view is used as the root, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionDetailAct_ViewBinding(QuestionDetailAct target, View source) {
    this.target = target;

    // Typed lookups cast to TextView or FrameLayout, and they throw if the id is missing or the
    // view has another type.
    target.questionname_tv = Utils.findRequiredViewAsType(source, R.id.questionname_tv, "field 'questionname_tv'", TextView.class);
    target.webfl = Utils.findRequiredViewAsType(source, R.id.webfl, "field 'webfl'", FrameLayout.class);
    target.feedback_tv = Utils.findRequiredView(source, R.id.feedback_tv, "field 'feedback_tv'");
    target.havefix_tv = Utils.findRequiredView(source, R.id.havefix_tv, "field 'havefix_tv'");
  }

  @Override
  public void unbind() {
    QuestionDetailAct target = this.target;
    // Guards against a second unbind, which would otherwise null fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionname_tv = null;
    target.webfl = null;
    target.feedback_tv = null;
    target.havefix_tv = null;
  }
}
