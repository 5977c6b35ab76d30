/*
 * Shows a single image whose Uri comes from the intent extra "showUri", loaded with Glide. Back,
 * delete and share buttons sit in the action bar. loadImage draws into imageView, so initView must
 * have run before initData. Deleting notifies the result callback with true and closes the screen.
 */
package com.tordatec.mediapicker.extension.activityfragments;

import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordatec.baselibrary.baseviews.BaseActivity;
import com.tordatec.mediapicker.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import callback.MediaPickerCallbacks;
import gdut.bsx.share2.Share2;
import media.MediaUtils;

public class ImageViewActivity extends BaseActivity {

    public RelativeLayout rootLayout;
    public ImageView backButton;
    public TextView deleteButton;
    public ImageView shareButton;
    public ImageView imageView;

    public Uri imageUri;

    @Override
    public int getLayoutId() {
        return R.layout.activityfragment_image_view;
    }

    @Override
    public void initData() {
        // May be null if the extra is missing. Delete skips null, but load and share still receive
        // it.
        imageUri = getIntent().getParcelableExtra("showUri");
        loadImage(imageUri);
    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(v -> {
            finish();
        });
        deleteButton.setOnClickListener(v -> {
            //删除 通知刷新

            if (imageUri != null) {
                MediaUtils.deleteMedia(this, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, imageUri);
            }

            //刷新列表
            MediaPickerCallbacks.getInstance().getResultCallback().onResult(true);

            finish();
        });
        shareButton.setOnClickListener(v -> {
            shareImage(imageUri);
        });
    }

    @Override
    public void initView() {
        rootLayout = findViewById(R.id.imageview_root);
        backButton = findViewById(R.id.iv_actionBar_back);
        deleteButton = findViewById(R.id.tv_actionBar_del);
        shareButton = findViewById(R.id.iv_actionBar_share);
        imageView = findViewById(R.id.imageview_view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the root and fields on destroy drops view and Uri references held by this
        // activity.
        rootLayout.removeAllViews();
        imageView = null;
        imageUri = null;
    }

    public final void loadImage(Uri uri) {
        // A placeholder shows while loading. The memory cache is skipped so each open reloads,
        // while the disk cache keeps all versions.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this).load(uri).apply(options).into(imageView);
    }

    public final void shareImage(Uri uri) {
        Share2.Builder builder = new Share2.Builder(this);
        builder.setContentType("image/*");
        builder.setShareFileUri(uri);
        builder.setTitle("Share Image");
        builder.build().shareBySystem();
    }

}
