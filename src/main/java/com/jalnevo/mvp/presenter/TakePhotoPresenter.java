/*
 * Drives the take-photo screen: it subscribes to the model's camera Observables and forwards
 * results or error messages to the view on the main thread. Live preview and option reads or
 * writes are tracked in one CompositeDisposable. The current shot and its countdown are held in
 * their own Disposables, so a stop or a finished shot can cancel just them. Shot and stop requests
 * are subscribed on a private single-thread executor, which onDestroy shuts down.
 */
package com.jalnevo.mvp.presenter;

import com.jalnevo.mvp.contract.TakePhotoContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.lorrabex.scan.utils.RxUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

@ActivityScope
public class TakePhotoPresenter extends BasePresenter<TakePhotoContract.Model, TakePhotoContract.View> {
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Starts as an already disposed handle, so endShot and onDestroy can dispose it before any
     * shot without a null check.
     */
    private Disposable mShot = Disposables.disposed();
    private Disposable mCountDown = Disposables.disposed();
    // Shots and their stop reach the camera in the order they were given.
    private final ExecutorService mCommandThread = Executors.newSingleThreadExecutor();
    private final Scheduler mCommands = Schedulers.from(mCommandThread);

    @Inject
    public TakePhotoPresenter(TakePhotoContract.Model model, TakePhotoContract.View rootView) {
        super(model, rootView);
    }

    public void startLiveView() {
        // Each call opens a new preview stream; it is called again after every saved shot.
        mDisposables.add(mModel.getLivePreview()
                .compose(RxUtils.ioToMain())
                .subscribe(mRootView::showLiveView, throwable -> mRootView.showMessage("相机未连接")));
    }

    public void loadOptions(String... names) {
        mDisposables.add(mModel.getOptions(names)
                .compose(RxUtils.ioToMain())
                .subscribe(options -> {
                    // Only the requested names that the camera returned are shown; missing ones
                    // leave the view as it was.
                    for (String name : names) {
                        if (options.has(name)) {
                            mRootView.showOption(name, options.get(name).getAsString());
                        }
                    }
                }, throwable -> mRootView.showMessage("读取相机参数失败")));
    }

    public void setOption(String name, String value) {
        // The view gets the value that was sent, and only after the camera accepts it, so a failed
        // write leaves the old value on screen.
        mDisposables.add(mModel.setOption(name, value)
                .compose(RxUtils.ioToMain())
                .subscribe(answer -> mRootView.showOption(name, value),
                        throwable -> mRootView.showMessage("设置失败：" + throwable.getMessage())));
    }

    public void takePicture(int selfTimer, File dir) {
        if (selfTimer > 0) {
            mRootView.showCountDown(selfTimer);
            // Shows the full count at once, then one less each second: for selfTimer 3 the view
            // gets 3 immediately, 2 after one second and 1 after two. Hiding at zero is left to
            // endShot.
            mCountDown = Observable.intervalRange(1, selfTimer - 1, 1, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(t -> mRootView.showCountDown((int) (selfTimer - t)));
        } else {
            mRootView.showLoading();
        }
        // Sends the shutter command, then polls its status every 500 ms. concatMap keeps polls
        // from overlapping, and take(1) stops at the first non-empty file URL, which is then
        // downloaded into dir. subscribeOn only puts the shutter request on the command thread,
        // since interval emits on its own scheduler and the polls and the download follow it.
        mShot = mModel.takePicture()
                .flatMap(id -> Observable.interval(500, TimeUnit.MILLISECONDS)
                        .concatMap(t -> mModel.getPictureUrl(id))
                        .filter(url -> !url.isEmpty())
                        .take(1))
                .map(url -> mModel.savePicture(url, dir))
                .subscribeOn(mCommands)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    // Countdown and spinner are cleared before the live preview is reopened.
                    endShot();
                    mRootView.showMessage("照片已保存");
                    startLiveView();
                }, throwable -> {
                    endShot();
                    mRootView.showMessage("拍照失败：" + throwable.getMessage());
                });
    }

    public void stopSelfTimer() {
        // Cancels the local shot first, so no pending status poll or download completes after the
        // stop.
        endShot();
        mDisposables.add(mModel.stopSelfTimer()
                .subscribeOn(mCommands)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> mRootView.showMessage("已取消拍照"),
                        throwable -> mRootView.showMessage(throwable.getMessage())));
    }

    /**
     * Shared teardown for success, failure and stop; showCountDown(0) hides the countdown page.
     */
    private void endShot() {
        mShot.dispose();
        mCountDown.dispose();
        mRootView.hideLoading();
        mRootView.showCountDown(0);
    }

    @Override
    public void onDestroy() {
        mShot.dispose();
        mCountDown.dispose();
        mDisposables.clear();
        // shutdown still runs a command already queued but accepts no new ones.
        mCommandThread.shutdown();
        super.onDestroy();
    }
}
