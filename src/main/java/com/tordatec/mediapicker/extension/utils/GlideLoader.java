/*
 * ImageLoader that uses Glide to load a Uri into an ImageView, center-cropped, with the launcher
 * icon shown as a placeholder.
 */
package com.tordatec.mediapicker.extension.utils;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tordatec.mediapicker.R;

import selector.ImageLoader;

public class GlideLoader implements ImageLoader {

    @Override
    public void loadImage(ImageView imageView, Uri uri) {
        Glide.with(imageView).load(uri).placeholder(R.mipmap.ic_launcher).centerCrop().into(imageView);
    }
}
