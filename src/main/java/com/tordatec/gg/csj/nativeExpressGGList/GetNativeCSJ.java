/*
 * Loads feed ads through an RxJava Observable. Each subscription queues a LoadTask on an
 * OptimusTaskManager. The task calls requestAds, which collects rendered ads until the requested
 * count is reached, then emits them as one list, completes, and advances the queue. The Activity
 * and the ad settings (count, ratio, cache flag) are static fields shared by all callers.
 * getInstance overwrites the Activity and resets the settings, setAdConfig changes them, and
 * fetchAds captures their values at call time. A single instance owns the task queue, and a bound
 * lifecycle's ON_DESTROY destroys the feed loader.
 */
package com.tordatec.gg.csj.nativeExpressGGList;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import bean.AdItem;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.tordatec.gg.R;
import com.lzx.optimustask.OptimusTask;
import com.lzx.optimustask.OptimusTaskManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import admanager.NativeAdManager;
import listener.FeedAdListener;
import loader.FeedAdLoader;
import utils.ResourceUtils;
import utils.ScreenUtils;

//  加载广告   全部 带generic范型的 Observable<广告>    Reactivex
//  ReactiveX  响应式编程、观察者和发布者模式的融合(联合)，重要是Observable（被观察者 发布者） subscribe (Observer观察者,订阅者) 的封装使用
public class GetNativeCSJ implements LifecycleObserver {

    public static Activity activity;

    public static int adCount = 1;
    /**
     * Defaults to the smaller screen dimension; for example, 1080 by 2340 gives 1080.
     */
    public static float adRatio = ScreenUtils.screenWidth > ScreenUtils.screenHeight ? ScreenUtils.screenHeight : ScreenUtils.screenWidth;

    public static boolean cacheEnabled = true;

    public OptimusTaskManager taskManager;
    /**
     * Holds the task currently running, so the render callback in requestAds can tell the queue to
     * move on.
     */
    public LoadTask loadTask;   // 需要访问任务 的 去要完成 callback 告诉什么时候完成

    public static Activity getActivity() {
        return activity;
    }

    public static int getAdCount() {
        return adCount;
    }

    //返回实例
    public static final GetNativeCSJ getInstance(Activity activity) {
        // Each call replaces the shared Activity, so queued tasks use whichever Activity was
        // passed last.
        GetNativeCSJ.activity = activity;
        GetNativeCSJ.reset();  // 进入时设置默认，后面自定义了就自定义了
        // The holder class creates the single instance on first access. Its constructor, and so
        // the task manager, is set up only once.
        return InstanceHolder.get();
    }

    public static class InstanceHolder {
        public final static GetNativeCSJ instance = new GetNativeCSJ();

        public static GetNativeCSJ get() {
            return instance;
        }
    }

    //  重置所有参数 为默认值
    public static void reset() {
        adCount = 1;
        adRatio = ScreenUtils.screenWidth > ScreenUtils.screenHeight ? ScreenUtils.screenHeight : ScreenUtils.screenWidth;
        cacheEnabled = true;
    }

    public GetNativeCSJ() {
        initTaskManager();
    }

    /**
     * 绑定生命周期
     */
    public GetNativeCSJ bindLifecycle(Lifecycle lifecycle) {
        //添加生命周期
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
        return this;
    }

    public Observable<List<AdItem>> fetchAds() {
        // Reads the static settings now. Calling setAdConfig later does not change this
        // Observable.
        return createAdObservable(cacheEnabled, adRatio, adCount);
    }

    //  返回：广告数据源
    public final Observable<List<AdItem>> createAdObservable(final boolean finalCacheEnabled, final float finalAdRatio, final int finalAdCount) {
        return Observable.create(new ObservableOnSubscribe<List<AdItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AdItem>> emitter) throws Exception {
                // Each subscriber gets its own task, which runs after any tasks queued before it.
                LoadTask task = new LoadTask(emitter, finalCacheEnabled, finalAdRatio, finalAdCount);
                taskManager.addTask(task);
            }
        });
    }


    //request Native Ads
    public void requestAds(final ObservableEmitter<List<AdItem>> emitter,//数据源  下面回调完成 emitter.onNext(广告);
                           final Activity activity, final boolean finalCacheEnabled, final float finalAdRatio, final int finalAdCount//广告次数
    ) {
        // A fresh list per request. If fewer ads render than requested, the emitter never receives
        // a value.
        List<AdItem> ads = new ArrayList<>();
        FeedAdLoader.Companion.getInstance(activity).loadFeedAds(ResourceUtils.getString(R.string.feed_express_media_id), finalAdRatio, finalAdCount, new FeedAdListener<TTFeedAd>() {
            @Override
            public void onADLoaded(List<TTFeedAd> ttNativeExpressAds) {

            }

            @Override
            public void onAdRendered(TTFeedAd ttNativeExpressAd, float width, float height) {
                ads.add(NativeAdManager.Companion.getInstance().createAd(finalCacheEnabled, ttNativeExpressAd, width, height));

                // With count 2, the first rendered ad is only stored. The second triggers onNext,
                // onComplete and the next task.
                if (ads.size() >= finalAdCount) {
                    emitter.onNext(ads);
                    emitter.onComplete();
                    // loadTask is assigned in LoadTask.doTask() before requestAds runs, so it is set by
                    // the time this line is reached.
                    loadTask.doNextTask();
                }
            }
        });
    }

    public void startLoad(Lifecycle lifecycle, int count) {
        // Uses the current adRatio with caching off. The empty consumer discards the emitted list.
        loadAndSubscribe(lifecycle, count, adRatio, false);
    }

    public void loadAndSubscribe(Lifecycle lifecycle, int count, float ratio, boolean cacheEnabled) {
        // The order matters: setAdConfig must run before fetchAds so the new values are captured.
        // subscribeOn(io) makes the task enqueue on an IO thread, while results arrive on the main
        // thread.
        bindLifecycle(lifecycle).setAdConfig(count, ratio, cacheEnabled).fetchAds().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<AdItem>>() {
            @Override
            public void accept(List<AdItem> advanceAds) throws Exception {

            }
        });
    }

    //异步任务队列管理器 初始化
    public final void initTaskManager() {
        taskManager = new OptimusTaskManager();
    }

    /**
     * 生命周期销毁时释放广告加载器
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Uses the static Activity, which is the one most recently passed to getInstance.
        FeedAdLoader.Companion.getInstance(activity).destroy();
    }

    //  设置广告参数
    public GetNativeCSJ setAdConfig(int count, float ratio, boolean itemCacheEnabled) {
        adCount = count;
        adRatio = ratio;
        cacheEnabled = itemCacheEnabled;
        return this;
    }

    //  请求广告的类
    public class LoadTask extends OptimusTask {

        public final ObservableEmitter<List<AdItem>> emitter;
        public final boolean cacheEnabled;
        public final float ratio;
        public final int count;

        public LoadTask(ObservableEmitter<List<AdItem>> emitter, boolean cacheEnabled, float ratio, int count) {
            this.emitter = emitter;
            this.cacheEnabled = cacheEnabled;
            this.ratio = ratio;
            this.count = count;
        }

        @Override
        public void doTask() {
            // Recorded before requesting, so doNextTask in the render callback targets this task.
            loadTask = this;
            // The Activity is read when the task runs, not when it was created.
            requestAds(emitter, GetNativeCSJ.getActivity(), cacheEnabled, ratio, count);
        }

        @Override
        public void finishTask() {
            //nothing
        }

        @Override
        public long getDuration() {
            return 3000;
        }
    }
}
