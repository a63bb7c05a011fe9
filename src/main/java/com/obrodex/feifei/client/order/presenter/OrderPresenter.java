/*
 * Drives an order list screen and two follow-up actions through the OrderContact.View it is built
 * with. getData keeps a page counter that a refresh resets to 1 and a load-more advances, asks the
 * server for 15 orders of that page, and either replaces or appends rows in the view.
 * confirmReceipt and evaluate each show a dialog and call the server only after the user confirms,
 * sending the member and target ids read from the view and calling view.success() on a "100" reply
 * code. Every subscription is passed to addDisposable from the base presenter, and the view is
 * cast to Activity to build dialogs, so it must be one.
 */
package com.obrodex.feifei.client.order.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.azhong.ratingbar.OnChangeListener;
import com.azhong.ratingbar.RatingBar;
import com.obrodex.baselib.base.BaseJsonBean;
import com.obrodex.baselib.base.BasePresenterImpl;
import com.obrodex.baselib.retrofit.ApiException;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.baselib.utils.DialogUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.client.Api;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.order.bean.OrderBean;
import com.obrodex.feifei.client.order.contact.OrderContact;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

public class OrderPresenter extends BasePresenterImpl<OrderContact.View> implements OrderContact.Presenter {
    /**
     * 1-based page of the order list; getData changes it before each request and the load-more
     * error path steps it back.
     */
    private int page = 1;
    /**
     * Rating picked in the evaluate dialog, or -1 while none is picked; evaluate resets it on each
     * open so a rating from an earlier dialog is not sent again.
     */
    private int starValue = -1;

    public OrderPresenter(OrderContact.View view) {
        super(view);
    }

    /**
     * Loads one page of orders filtered by phone; type decides whether page resets or advances and
     * how the rows reach the view. Any other type leaves page unchanged and its result only
     * reaches the error log.
     */
    @Override
    public void getData(final int type, String phone) {
        // 101: refresh, 102: load more, 103: search refresh
        switch (type) {
            case 101:
                page = 1;
                break;
            case 102:
                // Advanced before the request, so after a refresh (page 1) the first load-more
                // asks for page 2.
                page++;
                break;
            case 103:
                page = 1;
                break;
            default:
                break;
        }

        // Sends the member id, a fixed "0" and empty strings, the page as text, a page size of
        // "15", and the phone filter.
        Api.getInstance().orderList(view.getMemberId(), "0",
                "",
                page + "", "15", "", phone)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Handing the disposable to the base presenter lets it hold and dispose of
                        // this request.
                        addDisposable(disposable);
                    }
                })
                .filter(new Predicate<OrderBean>() {
                    @Override
                    public boolean test(OrderBean obj) throws Exception {
                        // An empty page is turned into an error rather than an empty success, so
                        // it reaches the error consumer: a refresh then clears the list, and a
                        // load-more past the last page rolls page back.
                        if (!"100".equals(obj.getCode()) ||
                                obj.getList() == null ||
                                obj.getList().size() <= 0) {
                            throw new ApiException(obj.getMessage());
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrderBean>() {
                    @Override
                    public void accept(OrderBean orderBean) throws Exception {
                        // Refresh and search replace the whole list, while load more appends to
                        // it; each ends the matching loading state.
                        switch (type) {
                            case 101:
                            case 103:
                                view.clearData();
                                view.setData(orderBean.getList());
                                view.refreshComplete();
                                break;
                            case 102:
                                view.addData(orderBean.getList());
                                view.loadMoreComplete();
                                break;
                            default:
                                break;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        switch (type) {
                            case 101:
                            case 103:
                                view.clearData();
                                view.refreshComplete();
                                break;
                            case 102:
                                page--; // the page is asked again next time
                                view.loadMoreComplete();
                                break;
                            default:
                                break;
                        }
                        // The error text is only logged here, not shown to the user.
                        String error = ExceptionHelper.handleException(throwable);
                        LogUtils.e(error);
                    }
                });
    }

    /**
     * Asks the user to confirm receipt in a dialog built from the dialog_pay layout; the left
     * button only closes it, and the right button sends the confirmation for the view's member and
     * target ids.
     */
    @Override
    public void confirmReceipt() {
        DialogUtils dialogUtils = new DialogUtils((Activity) view, R.layout.dialog_pay);
        dialogUtils.showDialog("确认收货",
                "请确认收货吗？",
                new DialogUtils.NomalDialogListener() {
                    @Override
                    public void leftClickListener(Dialog dialog) {
                        dialog.dismiss();
                    }
                    @Override
                    public void rightClickListener(final Dialog dialog) {
                        Api.getInstance()
                                .confirmReceipt(view.getMemberId(), view.getToId())
                                .subscribeOn(Schedulers.io())
                                .doOnSubscribe(new Consumer<Disposable>() {
                                    @Override
                                    public void accept(Disposable disposable) throws Exception {
                                        addDisposable(disposable);
                                        // The loading indicator opens together with the request,
                                        // and both consumers below close it.
                                        view.showLoadingDialog("");
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<BaseJsonBean>() {
                                    @Override
                                    public void accept(BaseJsonBean jsonBean) throws Exception {
                                        dialog.dismiss();
                                        view.dismissLoadingDialog();
                                        // "100" is the success code; any other code becomes an
                                        // ApiException with the server message, and throwing it
                                        // here sends it to the error consumer below, which closes
                                        // both dialogs again.
                                        if ("100".equals(jsonBean.getCode())) {
                                            ToastUtils.showShortToast("确认成功");
                                            view.success();
                                        } else {
                                            throw new ApiException(jsonBean.getMessage());
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        dialog.dismiss();
                                        view.dismissLoadingDialog();
                                        // The returned error text is not used here.
                                        ExceptionHelper.handleException(throwable);
                                    }
                                });
                    }
                });
    }

    /**
     * Opens a five-star rating dialog; confirm sends the chosen star count as a string, while
     * dismiss, or confirm with no rating, only closes it.
     */
    @Override
    public void evaluate() {
        starValue = -1;
        View v = ((Activity) view).getLayoutInflater().inflate(R.layout.dialog_evaluate, null);
        final AlertDialog dialog = new AlertDialog.Builder((Activity) view)
                .setTitle(" ")
                .setView(v)
                .show();
        RatingBar ratingBar = (RatingBar) v.findViewById(R.id.rating_bar);
        final TextView tvStar = (TextView) v.findViewById(R.id.tv_star);

        ratingBar.setOnStarChangeListener(new OnChangeListener() {
            // Labels are read at index star - 1, so star 1 maps to index 0 and star 5 to index 4.
            String[] starLabels = new String[]{"很差", "差", "好", "很好", "非常好"};

            @Override
            public void onChange(int star) {
                // A change to 0 stars is ignored, so starValue keeps the last positive pick; e.g.
                // star 3 sets starValue to 3 and shows the label at index 2.
                if (star - 1 > -1) {
                    starValue = star;
                    tvStar.setText(starLabels[star - 1]);
                }
            }
        });

        v.findViewById(R.id.btn_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        v.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no rating picked no request is sent, but the dialog still closes below.
                if (starValue != -1) {
                    Api.getInstance()
                            .evaluate(view.getMemberId(), view.getToId(), String.valueOf(starValue))
                            .subscribeOn(Schedulers.io())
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
                                public void accept(BaseJsonBean jsonBean) throws Exception {
                                    view.dismissLoadingDialog();
                                    if ("100".equals(jsonBean.getCode())) {
                                        ToastUtils.showShortToast("评价成功");
                                        view.success();
                                    } else {
                                        throw new ApiException(jsonBean.getMessage());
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
                // The dialog closes right away, before the reply arrives; the outcome is reported
                // through the toast and view.success().
                dialog.dismiss();
            }
        });
    }
}
