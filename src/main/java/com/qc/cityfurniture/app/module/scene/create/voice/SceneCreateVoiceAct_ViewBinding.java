/*
 * Butter Knife binding for SceneCreateVoiceAct: the constructor finds the three bound views in a
 * root view (the window's decor view by default) and assigns them to the activity's fields, and
 * unbind clears those fields again.
 */
package com.qc.cityfurniture.app.module.scene.create.voice;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class SceneCreateVoiceAct_ViewBinding implements Unbinder {
    private SceneCreateVoiceAct target;

    public SceneCreateVoiceAct_ViewBinding(SceneCreateVoiceAct target) {
        // Binding against the decor view only finds the views once the activity's content layout
        // has been set.
        this(target, target.getWindow().getDecorView());
    }

    public SceneCreateVoiceAct_ViewBinding(SceneCreateVoiceAct target, View source) {
        this.target = target;

        // A missing id or a view of another type makes the lookup throw instead of leaving the
        // field null.
        target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
        target.action_rcy = Utils.findRequiredViewAsType(source, R.id.action_rcy, "field 'action_rcy'", RecyclerView.class);
        target.add_tv = Utils.findRequiredViewAsType(source, R.id.add_tv, "field 'add_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        SceneCreateVoiceAct target = this.target;
        // unbind works once; a second call throws because the target has already been dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_back_right = null;
        target.action_rcy = null;
        target.add_tv = null;
    }
}
