/*
 * Links the three @BindView fields of DeviceSubListAct to their views by id. The one-argument
 * constructor searches the window's decor view, and each lookup fails if the id is missing or has
 * the wrong type.
 */
package com.qc.cityfurniture.app.module.family.device.list.sub;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DeviceSubListAct_ViewBinding implements Unbinder
{
  private DeviceSubListAct target;

  public DeviceSubListAct_ViewBinding(DeviceSubListAct target)
  {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceSubListAct_ViewBinding(DeviceSubListAct target, View source)
  {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.device_rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'device_rcy'", RecyclerView.class);
    target.empty_ll = Utils.findRequiredView(source, R.id.empty_ll, "field 'empty_ll'");
  }

  @Override
  public void unbind()
  {
    DeviceSubListAct target = this.target;
    if (target == null)
    {
      // unbind works only once; it clears the target, then nulls the three view fields.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.refreshLayout = null;
    target.device_rcy = null;
    target.empty_ll = null;
  }
}
