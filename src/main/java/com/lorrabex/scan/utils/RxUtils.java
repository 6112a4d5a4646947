package com.lorrabex.scan.utils;

import com.jess.arms.mvp.IView;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.retrofit.response.NetResponse;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {
    public static <T> IoToMain<T> ioToMain() {
        return new IoToMain<>();
    }

    public static <R extends BaseResponse> Disposable request(IView view, Flowable<R> call, Consumer<R> onSuccess) {
        return request(view, call, onSuccess, () -> { });
    }

    public static <R extends BaseResponse> Disposable request(IView view, Flowable<R> call, Consumer<R> onSuccess,
            Runnable onFailure) {
        view.showLoading();
        return subscribe(view, call.compose(ioToMain()), view::hideLoading, e -> "网络连接超时", onSuccess, onFailure);
    }

    public static <R extends BaseResponse> Disposable subscribe(IView view, Flowable<R> answers, Runnable onAnswer,
            Function<Throwable, String> error, Consumer<R> onSuccess) {
        return subscribe(view, answers, onAnswer, error, onSuccess, () -> { });
    }

    public static <T> Disposable subscribeData(IView view, Flowable<? extends NetResponse<? extends T>> answers,
            Runnable onAnswer, Function<Throwable, String> error, Consumer<T> onData) {
        return subscribe(view, answers, onAnswer, error, response -> {
            if (response.getData() != null) {
                onData.accept(response.getData());
            } else {
                view.showMessage(response.getMsg());
            }
        });
    }

    private static <R extends BaseResponse> Disposable subscribe(IView view, Flowable<R> answers, Runnable onAnswer,
            Function<Throwable, String> error, Consumer<R> onSuccess, Runnable onFailure) {
        return answers.subscribe(response -> {
            onAnswer.run();
            if (response.isSuccess()) {
                onSuccess.accept(response);
            } else {
                view.showMessage(response.getMsg());
                onFailure.run();
            }
        }, e -> {
            onAnswer.run();
            view.showMessage(error.apply(e));
            onFailure.run();
        });
    }

    public static class IoToMain<T> implements FlowableTransformer<T, T>, ObservableTransformer<T, T>, SingleTransformer<T, T> {
        @Override
        public Publisher<T> apply(Flowable<T> upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public SingleSource<T> apply(Single<T> upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    }
}
