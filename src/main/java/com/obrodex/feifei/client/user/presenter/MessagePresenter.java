/*
 * Loads the current member's message list page by page and deletes messages or marks them read for
 * the bound list view. The page number is the only state the presenter holds. Each list call first
 * adjusts the page from a type code, and a failed load-more undoes that step. All requests run on
 * the IO thread and report back on the main thread, where the view is updated.
 */
package com.obrodex.feifei.client.user.presenter;

import android.support.annotation.NonNull;

import com.obrodex.baselib.base.BaseJsonBean;
import com.obrodex.baselib.base.BasePresenterImpl;
import com.obrodex.baselib.retrofit.ApiException;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.client.Api;
import com.obrodex.feifei.client.user.bean.MessageListBean;
import com.obrodex.feifei.client.user.contact.MessageListContact;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

public class MessagePresenter extends BasePresenterImpl<MessageListContact.view> implements MessageListContact.presenter {

    public MessagePresenter(MessageListContact.view view) {
        super(view);
    }

    //当前页
    private int page = 1;

    /**
     * `type` selects the action: 101 first load, 102 load more, 103 refresh. The page is set
     * before the request, and the same code picks how the reply is shown. Pages hold 15 items.
     */
    @Override
    public void getMsgList(final int type) {
        switch (type) {
            // 首次加载：显示加载框并回到第一页
            case 101:
                view.showLoadingDialog("");
            // 刷新
            case 103:
                page = 1;
                break;
            // 加载更多
            case 102:
                // Advances the page before the request; for example, from page 2 a load-more
                // requests page 3.
                page++;
                break;
            default:
                break;

        }

        // The page number and page size are sent as strings.
        Api.getInstance()
                .getMessageList(
                        view.getTmId(),
                        "1",
                        page + "",
                        "15"
                )
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .filter(new Predicate<MessageListBean>() {
                    @Override
                    public boolean test(@NonNull MessageListBean bean) throws Exception {

                        // With code "100", an empty list is turned into an "暂无数据" error. This ends
                        // load-more at the last page by taking the error branch, which steps the
                        // page back.
                        if ("100".equals(bean.getCode())) {

                            if (bean.getList().size() > 0) {
                                return true;
                            } else {
                                throw new ApiException("暂无数据");
                            }

                        } else if ("199".equals(bean.getCode())) {
                            // Code "199" is let through without the list being checked.
                            return true;
                        } else {

                            throw new ApiException(bean.getMessage());
                        }

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MessageListBean>() {
                    @Override
                    public void accept(MessageListBean bean) throws Exception {
                        // Load-more appends to the existing list, while refresh clears it and sets
                        // the new first page.
                        switch (type) {
                            case 102:
                                view.setData(bean.getList());
                                view.loadMoreComplete();
                                break;
                            case 103:
                                view.clearData();
                                view.setNewData(bean.getList());
                                view.refreshComplete();
                                break;
                            default:
                                break;
                        }
                        view.dismissLoadingDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        switch (type) {
                            case 102:
                                // Undoes the increment made before the request, e.g. a failed
                                // request for page 4 leaves `page` at 3, so the next load-more
                                // asks for page 4 again.
                                page--;
                                view.loadMoreComplete();
                                break;
                            case 103:
                                view.refreshComplete();
                                break;
                            default:
                                break;
                        }
                        view.dismissLoadingDialog();
                        // The error text is produced after the view is reset; its return value is
                        // not shown to the user here.
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    /**
     * 删除消息
     */
    @Override
    public void delMessage() {
        Api.getInstance().delMessage(
                view.getTmId(),
                view.getMessageId()
        ).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        view.showLoadingDialog("正在删除...");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseJsonBean>() {
                    @Override
                    public void accept(@NonNull BaseJsonBean baseJsonBean) throws Exception {
                        view.dismissLoadingDialog();
                        // An `ApiException` thrown inside this consumer is routed to the error
                        // consumer below, which closes the dialog and shows the message as a
                        // toast.
                        if (baseJsonBean.getCode().equals("100")) {
                            view.delMessageSuccess();
                        } else {
                            throw new ApiException(baseJsonBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        String message = ExceptionHelper.handleException(throwable);
                        ToastUtils.showShortToast(message);
                    }
                });

    }

    /**
     * 修改消息已读状态
     *
     * @param messageId id
     * @param position  位置
     */
    @Override
    public void updataMessage(int messageId, final int position) {
        // Marks a message read by fetching its details. `position` is passed back so the view can
        // update that row.
        Api.getInstance().getMessageDetails(
                String.valueOf(messageId)
        ).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        view.showLoadingDialog("");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseJsonBean>() {
                    @Override
                    public void accept(BaseJsonBean baseJsonBean) throws Exception {
                        view.dismissLoadingDialog();
                        if ("100".equals(baseJsonBean.getCode())) {
                            // A non-"100" code throws here, and the error consumer handles it.
                            view.upDataSuccess(position);
                        } else {
                            throw new ApiException(baseJsonBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoadingDialog();
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

}
