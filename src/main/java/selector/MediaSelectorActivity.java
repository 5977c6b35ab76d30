/*
 * Picks one image for MediaSelector.current. With showCamera it asks a camera app to write into a
 * freshly inserted MediaStore row; otherwise it shows every image in a three-column grid, newest
 * first. A tap, a camera result or back all end in deliver, which reports a Uri or a cancel and
 * finishes.
 */
package selector;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import result.ResultCallback;

public class MediaSelectorActivity extends Activity {

    public static final Uri IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    public MediaSelector selector;
    public Uri photoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selector = MediaSelector.current;
        setTitle(selector.title);
        if (selector.showCamera) {
            // The empty row gives the camera a Uri to write into. It is deleted again if the
            // capture is not OK.
            photoUri = getContentResolver().insert(IMAGES, new ContentValues());
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), 1);
            return;
        }
        List<Uri> images = new ArrayList<>();
        // Only IDs are read; each one becomes a content Uri by appending it to IMAGES.
        try (Cursor cursor = getContentResolver().query(IMAGES, new String[]{MediaStore.Images.Media._ID}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor leaves the list empty instead of failing.
            while (cursor != null && cursor.moveToNext()) {
                images.add(ContentUris.withAppendedId(IMAGES, cursor.getLong(0)));
            }
        }
        // Cells are square and one third of the screen width: a 1080 px wide screen gives 360 px
        // cells.
        int size = getResources().getDisplayMetrics().widthPixels / 3;
        ImageLoader imageLoader = selector.imageLoader;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new ArrayAdapter<Uri>(this, 0, images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled view is reused and only resized and reloaded.
                ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                imageLoader.loadImage(imageView, getItem(position));
                return imageView;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> deliver(images.get(position)));
        setContentView(grid);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            deliver(photoUri);
        } else {
            // A failed or cancelled capture would leave the inserted row empty, so the row is
            // removed before the cancel is reported.
            getContentResolver().delete(photoUri, null, null);
            deliver(null);
        }
    }

    @Override
    public void onBackPressed() {
        deliver(null);
    }

    // null: cancelled
    public void deliver(Uri uri) {
        ResultCallback<Uri> callback = selector.callback;
        // A null uri means cancel. Otherwise onResult gets a one-element ArrayList, or nothing at
        // all when returnResult is false; the activity finishes either way.
        if (callback != null && uri == null) {
            callback.onCancel();
        } else if (callback != null && selector.returnResult) {
            callback.onResult(new ArrayList<>(Collections.singletonList(uri)));
        }
        finish();
    }
}
