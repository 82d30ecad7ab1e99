/*
 * Every public builder passes its own layout id to create(), which inflates the layout and then
 * binds the ad in one fixed way. Each layout must therefore have a NativeView root and the four
 * asset ids, with the title and source as TextViews and the call to action as a Button. The caller
 * adds the returned view to the parent itself.
 */
package com.obnorex.merge.agent.huawei.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.huawei.hms.ads.nativead.MediaView;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeView;
import com.minigame.lib_huawei.R;

/**
 * Builds the view of a native ad for each creative layout, each from its own layout, and binds
 * the ad's title, media, source and call to action to it.
 */
public class NativeViewFactory {

    /**
     * The five builders differ only in the layout resource they pass.
     */
    public static NativeView createSmallImageAdView(NativeAd nativeAd, ViewGroup parent) {
        return create(nativeAd, parent, R.layout.native_small_image_template);
    }

    public static NativeView createMediumAdView(NativeAd nativeAd, ViewGroup parent) {
        return create(nativeAd, parent, R.layout.native_medium_template);
    }

    public static NativeView createImageOnlyAdView(NativeAd nativeAd, ViewGroup parent) {
        return create(nativeAd, parent, R.layout.native_image_only_template);
    }

    public static NativeView createThreeImagesAdView(NativeAd nativeAd, ViewGroup parent) {
        return create(nativeAd, parent, R.layout.native_three_images_template);
    }

    public static NativeView createAppDownloadButtonAdView(NativeAd nativeAd, ViewGroup parent) {
        return create(nativeAd, parent, R.layout.native_app_download_template);
    }

    private static NativeView create(NativeAd nativeAd, ViewGroup parent, int layoutId) {
        // attachToRoot is false, so the parent only supplies layout params here; the caller adds
        // the view, as NativeInterstitialActivity does.
        NativeView nativeView = (NativeView) LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // The asset views are registered first, because the lines below read them back through the
        // getters.
        nativeView.setTitleView(nativeView.findViewById(R.id.ad_title));
        nativeView.setMediaView(nativeView.findViewById(R.id.ad_media));
        nativeView.setAdSourceView(nativeView.findViewById(R.id.ad_source));
        nativeView.setCallToActionView(nativeView.findViewById(R.id.ad_call_to_action));

        ((TextView) nativeView.getTitleView()).setText(nativeAd.getTitle());
        nativeView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        ((TextView) nativeView.getAdSourceView()).setText(nativeAd.getAdSource());
        // INVISIBLE hides a missing source but keeps its space, so the layout does not shift.
        nativeView.getAdSourceView().setVisibility(nativeAd.getAdSource() != null ? View.VISIBLE : View.INVISIBLE);
        // Text is set only when the ad has a call to action; otherwise the button keeps its layout
        // text but is hidden below.
        if (nativeAd.getCallToAction() != null) {
            ((Button) nativeView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        nativeView.getCallToActionView().setVisibility(nativeAd.getCallToAction() != null ? View.VISIBLE : View.INVISIBLE);
        // The ad is handed to the view after all asset views are bound.
        nativeView.setNativeAd(nativeAd);
        return nativeView;
    }
}
