/*
 * Finds the refresh layout, the list, the empty placeholder and the next-step text view of
 * RollbackSelectAct by id. When no source view is given, it searches the window's decor view.
 * unbind nulls all four fields and drops the target. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.qc.cityfurniture.app.module.mine.setting.backup.add.rollback.select;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RollbackSelectAct_ViewBinding implements Unbinder{
	private RollbackSelectAct target;

	public RollbackSelectAct_ViewBinding(RollbackSelectAct target) {
		this(target, target.getWindow().getDecorView());
	}

	public RollbackSelectAct_ViewBinding(RollbackSelectAct target, View source) {
		this.target = target;

		// Each lookup takes a required view, given with a field description, and casts it to the
		// field's type where one is given.
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
		target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
		// empty_ll is typed as a plain View, so no cast is needed and findRequiredView is used.
		target.empty_ll = Utils.findRequiredView(source, R.id.empty_ll, "field 'empty_ll'");
		target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
	}

	@Override
	public void unbind() {
		RollbackSelectAct target = this.target;
		// target is cleared before the fields, so a repeated unbind fails at this check.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.refreshLayout = null;
		target.rcy = null;
		target.empty_ll = null;
		target.tv_back_right = null;
	}
}
