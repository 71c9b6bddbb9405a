/*
 * Binds a list of text statuses to rows. Each "-1" entry becomes a native ad slot, and every other
 * entry is shown in the given typeface with copy and share buttons. Ad slots build and load a new
 * NativeAd on each bind, and fill the row only if the holder still shows that position when the ad
 * arrives. Button taps report the bound position to the listener. Both branches reset visibility
 * because holders are reused across ad and text rows.
 */
package com.SR.CakeWallpaper.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.SR.CakeWallpaper.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

import java.util.List;

public class status_list_vo extends RecyclerView.Adapter<status_list_vo.MyViewHolder> {

    private Context mContext;
    private List<String> albumList;
    private Typeface _font;
    /**
     * The constructor sets both fields to the same listener, so one object handles both copy and
     * share.
     */
    public FollowersDetailsAdapterListener CopyViewOnClick, ShareViewOnClick;


    /**
     * Each callback receives the adapter position of the row whose button was tapped.
     */
    public interface FollowersDetailsAdapterListener {
        void CopyViewOnClick(int item);

        void ShareViewOnClick(int item);
    }


    public status_list_vo(Context mContext, List<String> albumList, Typeface font, FollowersDetailsAdapterListener followersDetailsAdapterListener) {
        this.mContext = mContext;
        this.CopyViewOnClick = followersDetailsAdapterListener;
        this.ShareViewOnClick = followersDetailsAdapterListener;
        // The list is held, not copied; its size sets the row count.
        this.albumList = albumList;
        this._font = font;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtStatus;
        ImageView btnCopy, btnShare;
        public View container;
        public ConstraintLayout view1;
        public FrameLayout AdsFrame;
        public LinearLayout linearLayout;

        /**
         * The status_rend layout must provide all six ids looked up here.
         */
        public MyViewHolder(View view) {
            super(view);
            container = view;
            view1 = (ConstraintLayout) view.findViewById(R.id.view1);
            txtStatus = (TextView) view.findViewById(R.id.txtStatus);
            btnShare = (ImageView) view.findViewById(R.id.btnShare);
            btnCopy = (ImageView) view.findViewById(R.id.btnCopy);
            AdsFrame = (FrameLayout) view.findViewById(R.id.AdsFrame);
            linearLayout = (LinearLayout) view.findViewById(R.id.native_banner_ad_container);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.status_rend, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder renderLayOut, final int position) {
        String status = albumList.get(position);
        // "-1" marks an ad slot in the list
        if ("-1".equals(status)) {
            // An ad row hides the whole status block; the ad container stays as it was until the
            // ad loads.
            renderLayOut.view1.setVisibility(View.GONE);
            // Each bind makes a new ad request with the native placement id.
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
                    // The ad is rendered into a child 700 px high, replacing any earlier ad view
                    // in the container.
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
            // A recycled holder may last have shown an ad, so the ad views are hidden and the
            // status block is shown again.
            renderLayOut.linearLayout.setVisibility(View.GONE);
            renderLayOut.AdsFrame.setVisibility(View.GONE);
            renderLayOut.view1.setVisibility(View.VISIBLE);

            renderLayOut.txtStatus.setText(status);
            // The typeface is set again on each bind because it is a setting of the row's view.
            renderLayOut.txtStatus.setTypeface(_font);
            // Both buttons pass the position captured at this bind.
            renderLayOut.btnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareViewOnClick.ShareViewOnClick(position);
                }
            });
            renderLayOut.btnCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CopyViewOnClick.CopyViewOnClick(position);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return albumList.size();
    }
}
