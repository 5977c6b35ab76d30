// Stand-in for the ad SDK's feed ad (an ad service, not rebuilt here): renders a plain block with the word 广告 at the asked width.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TTFeedAd {

    public interface RenderListener {
        void onRenderSuccess(View view, float width, float height);
    }

    public final String codeId;
    public final float width;
    private final TextView view;

    TTFeedAd(Context context, String codeId, float width) {
        this.codeId = codeId;
        this.width = width;
        view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF1565C0);
    }

    public void render(RenderListener listener) {
        listener.onRenderSuccess(view, width, width / 4);
    }

    public View getExpressAdView() {
        return view;
    }
}
