package framework.mvp1.base.f;

/**
 * MVP Fragment：initPresenter() 创建 presenter 并绑定本 view，onDestroy 时解绑
 */
public abstract class MvpFrag<V extends BaseView, M, P extends BasePresent<V, M>> extends BaseFrag implements BaseView {
    public P presenter;

    public abstract P initPresenter();

    @Override
    @SuppressWarnings("unchecked")
    void beforeInitialization() {
        if (presenter == null) {
            presenter = initPresenter();
        }
        if (presenter != null) {
            presenter.attachView((V) this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
