package com.obrodex.baselib.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the view and the presenter's running requests; {@link #detach()} cancels the requests and
 * drops the view, so late replies find {@code view == null}; a request started after that is
 * cancelled at once.
 */
public class BasePresenterImpl<V extends BaseView> implements BasePresenter {

    protected V view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenterImpl(V view) {
        this.view = view;
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void detach() {
        disposables.dispose();
        view = null;
    }
}
