/*
 * A base Fragment that inflates setR_Layout() and binds ButterKnife in onCreateView. It then runs
 * the package-private hook and the three abstract initialization steps in onViewCreated, once the
 * view exists. Each onResume calls onWakeBussiness.
 */
package framework.mvp1.base.f;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Fragment 基类
 * onCreateView: inflate(setR_Layout()) + ButterKnife.bind；onViewCreated: baseInitialization -> viewInitialization -> doBusiness
 * onResume: onWakeBussiness
 */
public abstract class BaseFrag extends Fragment {
    public abstract int setR_Layout();

    public abstract void baseInitialization();

    public abstract void viewInitialization();

    public abstract void doBusiness();

    public abstract void onWakeBussiness();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container.
        View view = inflater.inflate(setR_Layout(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, so subclasses can use the bound views in every step. A recreated
        // view runs the whole sequence again.
        beforeInitialization();
        baseInitialization();
        viewInitialization();
        doBusiness();
    }

    /**
     * 子类框架（MvpFrag）在 baseInitialization 之前的准备
     */
    void beforeInitialization() {
    }

    @Override
    public void onResume() {
        super.onResume();
        onWakeBussiness();
    }

    public void gotoActivity(Class<?> cls) {
        // getActivity() is null while the fragment is detached, and then no activity is started.
        if (getActivity() != null) {
            startActivity(new Intent(getActivity(), cls));
        }
    }
}
