/*
 * A bottom panel that lets the user pick a photo from the camera or the album, with a native-ad
 * banner above it. initData preloads 3 ads when the shared NativeAdManager list holds fewer.
 * initView builds the banner and calls refreshAds, which shows any ads already held and requests
 * more when fewer than 2 are held. A LiveDataBus message "GGBeansChange" triggers refreshAds
 * again. Picked Uris go to the select callback, or else to the result callback, and the panel
 * finishes.
 */
package com.tordatec.mediapicker.extension.activityfragments;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import adapter.BannerAdAdapter;

import com.tordatec.baselibrary.baseviews.BaseActivity;
import com.tordatec.baselibrary.livedatabus.LiveDataBus;
import com.tordatec.gg.csj.nativeExpressGGList.GetNativeCSJ;
import com.tordatec.mediapicker.R;
import com.tordatec.mediapicker.extension.utils.GlideLoader;
import com.zhpan.bannerview.BannerViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import anim.AnimUtils;

import admanager.NativeAdManager;
import banner.BannerAdHelper;
import bean.AdItem;
import callback.MediaPickerCallbacks;
import result.ResultCallback;
import selector.MediaSelector;
import utils.ScreenUtils;

public class SelectPhotoActivity extends BaseActivity {

    public LinearLayout adContainer;
    public LinearLayout selectContainer;

    public BannerViewPager bannerPager;

    @Override
    public int getLayoutId() {
        return R.layout.imagepicker_activity_selectphoto;
    }

    @Override
    public void initData() {
        // For example, a null list or one holding 2 ads triggers a request for 3.
        if (NativeAdManager.Companion.getInstance().getAdList() == null || NativeAdManager.Companion.getInstance().getAdList().size() < 3) {
            // startLoad turns caching off and ignores the emitted list.
            GetNativeCSJ.getInstance(this).startLoad(getLifecycle(), 3);
        }
    }

    @Override
    public void initOther() {

    }

    @Override
    public void initListener() {
        findViewById(R.id.mediaselector_btn_camera).setOnClickListener(v -> {
            openCamera();
        });

        findViewById(R.id.mediaselector_btn_album).setOnClickListener(v -> {
            openAlbum();
        });

        // Observed with this activity as owner, so LiveData stops delivering once it is destroyed.
        LiveDataBus.get().with("state_com.tordatec.gg.GlobalAd", String.class).observe(this, s -> {
            //计数变化 刷新
            switch (s) {
                case "GGBeansChange":
                    refreshAds();
                    break;
                default:
                    break;
            }

        });
    }


    @Override
    public void initView() {
        //activity底部弹出动画
        LinearLayout root = findViewById(R.id.mediaselector_select_container);
        selectContainer = root;
        AnimUtils.popUp(root, 0, 0, 60 * 60);//activity底部弹出动画

        adContainer = findViewById(R.id.mediaselector_ad_container);

        //广告 注入
        BannerViewPager bannerViewPager = BannerAdHelper.with(SelectPhotoActivity.this).create(adContainer);
        // Kept in a field because refreshAds returns early while bannerPager is null.
        bannerPager = bannerViewPager;
        bannerViewPager.setLifecycleRegistry(getLifecycle());
        bannerViewPager.setAdapter(new BannerAdAdapter(this));
        bannerViewPager.create();

        // Called after the banner exists, since refreshAds needs bannerPager to be set.
        refreshAds();

    }

    public void openAlbum() {

        //打开相册
        MediaSelector mediaSelector = MediaSelector.with(this);
        mediaSelector.setTitle("相册选择图片");

        mediaSelector.setShowAlbum(true);
        mediaSelector.setReturnResult(true);
        mediaSelector.setImageLoader(new GlideLoader());
        mediaSelector.startForResult(new ResultCallback<Uri>() {
                    @Override
                    public void onResult(List<Uri> results) {
                        onPhotosSelected((ArrayList<Uri>) results);
                        mediaSelector.release();
                    }

                    @Override
                    public void onCancel() {
                        mediaSelector.release();
                    }
                });
        // The activity finishes right after starting the selector. Results reach callers only
        // through MediaPickerCallbacks in onPhotosSelected.
        finish();
    }

    public void openCamera() {
        //打开相机
        MediaSelector mediaSelector = MediaSelector.with(this);
        mediaSelector.setTitle("相机选择图片");

        mediaSelector.setShowCamera(true);
        mediaSelector.setReturnResult(true);
        mediaSelector.setImageLoader(new GlideLoader());
        mediaSelector.startForResult(new ResultCallback<Uri>() {
                    @Override
                    public void onResult(List<Uri> results) {
                        onPhotosSelected((ArrayList<Uri>) results);
                        mediaSelector.release();
                    }

                    @Override
                    public void onCancel() {
                        mediaSelector.release();
                    }
                });
        finish();
    }

    //加载广告，新广告和旧广告 都每次触发
    public final void loadNativeAds(Activity activity, int count, int expressViewWidth, boolean cacheEnabled) {
        // getInstance resets the shared settings. setAdConfig then replaces them, and the int
        // width is widened to the float ratio.
        GetNativeCSJ cga = GetNativeCSJ.getInstance(activity);
        cga.bindLifecycle(this.getLifecycle())
                .setAdConfig(count, expressViewWidth, cacheEnabled)  //设置广告参数
                .fetchAds().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<AdItem>>() {
            @Override
            public void accept(List<AdItem> advanceAds) throws Exception {
                // Shows ads from the shared NativeAdManager list rather than from advanceAds.
                if (bannerPager != null && NativeAdManager.Companion.getInstance().getAdList() != null && NativeAdManager.Companion.getInstance().getAdList().size() > 0) {
                    adContainer.setVisibility(View.VISIBLE);
                    bannerPager.refreshData(NativeAdManager.Companion.getInstance().getBannerData());// 设置数据
                }
            }
        });
    }

    //选中回调
    public void onPhotosSelected(ArrayList<Uri> paths) {
        // The select callback takes priority. If both callbacks are null, no one is told, but the
        // activity still finishes.
        if (MediaPickerCallbacks.getInstance().getSelectCallback() != null) {
            MediaPickerCallbacks.getInstance().getSelectCallback().onResult(paths);
        } else if (MediaPickerCallbacks.getInstance().getResultCallback() != null) {
            MediaPickerCallbacks.getInstance().getResultCallback().onResult(paths);
        }
        finish();
    }


    public final void refreshAds() {
        if (bannerPager == null) {
            return;
        }
        if (NativeAdManager.Companion.getInstance().getAdList() != null && NativeAdManager.Companion.getInstance().getAdList().size() > 0) {
            adContainer.setVisibility(View.VISIBLE);
            bannerPager.refreshData(NativeAdManager.Companion.getInstance().getBannerData());// 设置数据

            // For example, with 1 ad held, it is shown at once and 2 more are requested with
            // caching on.
            if (NativeAdManager.Companion.getInstance().getAdList().size() < 2) {
                loadNativeAds(this, 2, ScreenUtils.screenWidth, true);//加载广告
            }
        } else {
            // With no ads held, two requests are queued in order: 1 without cache, then 2 with
            // cache. Each keeps its own count because fetchAds captures it at call time.
            loadNativeAds(this, 1, ScreenUtils.screenWidth, false);//加载1个广告
            loadNativeAds(this, 2, ScreenUtils.screenWidth, true);//加载2个广告
        }

    }

}
