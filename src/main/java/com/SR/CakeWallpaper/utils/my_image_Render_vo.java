/*
 * Binds a list of strings to grid rows. Each "-1" entry becomes a native ad slot, and every other
 * entry is an image address loaded with Glide. Each bind of an ad slot builds and loads a new
 * NativeAd with the placement id from userManager, and fills the row only if the holder still
 * shows that position when the ad arrives. Image rows report taps to the listener with their bound
 * position. Both branches set every view's visibility because holders are reused across the two
 * kinds of row.
 */
package com.SR.CakeWallpaper.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.SR.CakeWallpaper.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

import java.util.ArrayList;

public class my_image_Render_vo extends RecyclerView.Adapter<my_image_Render_vo.MyViewHolder> {
    private Context mContext;
    /**
     * The constructor replaces this initial list with its argument, which is held, not copied, so
     * the caller's later changes show after a notify call.
     */
    private ArrayList<String> albumList = new ArrayList<>();
    public FollowersDetailsAdapterListener onClickListener;

    /**
     * Receives the adapter position of a tapped thumbnail.
     */
    public interface FollowersDetailsAdapterListener {
        void ImageViewOnClick(int item);
    }


    public my_image_Render_vo(Context context, ArrayList<String> albumList, FollowersDetailsAdapterListener listener) {
        this.mContext = context;
        this.albumList = albumList;
        onClickListener = listener;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public View container;
        public ImageView Thumbnail;
        public ProgressBar Progress;
        public FrameLayout AdsFrame;
        public FrameLayout frm;
        public LinearLayout linearLayout;

        /**
         * Looks up each child once per holder; the layout must contain all five ids, or the fields
         * are null and binding fails.
         */
        public MyViewHolder(View view) {
            super(view);
            container = view;
            frm = (FrameLayout) view.findViewById(R.id.bgf1);
            Progress = (ProgressBar) view.findViewById(R.id.Progress);
            Thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            AdsFrame = (FrameLayout) view.findViewById(R.id.AdsFrame);
            linearLayout = (LinearLayout) view.findViewById(R.id.native_banner_ad_container);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Ad rows and image rows use the same layout, so one holder type serves both.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_render_vo, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder renderLayOut, final int position) {
        String albumImage = albumList.get(position);

        // "-1" marks an ad slot in the list
        if ("-1".equals(albumImage)) {
            renderLayOut.Thumbnail.setVisibility(View.GONE);
            renderLayOut.Progress.setVisibility(View.GONE);
            renderLayOut.frm.setVisibility(View.GONE);
            // A fresh ad is created on each bind, so scrolling an ad row back into view requests
            // another ad.
            NativeAd nativeAd = new NativeAd(mContext, userManager.NativeAds);
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // A holder rebound since this load began keeps what its new row shows.
                    if (renderLayOut.getAdapterPosition() != position) {
                        return;
                    }
                    // The rendered ad is placed 700 px tall and replaces any ad view left in the
                    // container from an earlier bind.
                    View adView = NativeAdView.render(mContext, nativeAd);
                    renderLayOut.linearLayout.removeAllViews();
                    renderLayOut.linearLayout.addView(adView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 700));
                    renderLayOut.linearLayout.setVisibility(View.VISIBLE);
                    renderLayOut.AdsFrame.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                }
            });

            // Request an ad
            nativeAd.loadAd();
        } else {
            // The ad views are hidden here because a recycled holder may last have shown an ad.
            renderLayOut.linearLayout.setVisibility(View.GONE);
            renderLayOut.AdsFrame.setVisibility(View.GONE);
            renderLayOut.Thumbnail.setVisibility(View.VISIBLE);
            renderLayOut.Progress.setVisibility(View.VISIBLE);
            renderLayOut.frm.setVisibility(View.VISIBLE);
            // CenterCrop runs before RoundedCorners, so the 100 px corner radius applies to the
            // cropped thumbnail.
            RequestOptions requestOptions = new RequestOptions()
                    .transforms(new CenterCrop(), new RoundedCorners(100));
            Glide.with(mContext).load(albumImage)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(requestOptions)
                    .into(renderLayOut.Thumbnail);

            // The listener gets the position captured at this bind.
            renderLayOut.Thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.ImageViewOnClick(position);

                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return albumList.size();
    }
}
