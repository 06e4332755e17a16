package framework.mvp1.base.f;

/**
 * MVP Activity：initPresenter() 创建 presenter 并绑定本 view，销毁时解绑
 */
public abstract class MvpAct<V extends BaseView, M, P extends BasePresent<V, M>> extends BaseAct implements BaseView {
    public P presenter;

    public abstract P initPresenter();

    @Override
    @SuppressWarnings("unchecked")
    void beforeInitialization() {
        presenter = initPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
