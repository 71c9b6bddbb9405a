/*
 * Shows one image from the "imgUrl" extra full screen, loaded with Glide behind a spinner, and
 * offers save, share and set-as-wallpaper on it. onCreate adds the banner first. ViewSetVirb then
 * finds the views and builds the result dialog, and ViewSetArea starts the load and attaches the
 * click listener. ViewSetVirb must come first because ViewSetArea uses _img, progressBar and the
 * buttons. Glide's success callback stores the loaded drawable, which all three buttons convert to
 * a Bitmap. Save and wallpaper show the spinner; mHandler hides it and, for message codes 100 and
 * 101, shows the result dialog.
 */
package com.SR.CakeWallpaper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.SR.CakeWallpaper.utils.AdsClass;
import com.SR.CakeWallpaper.utils.SkUtils;
import com.SR.CakeWallpaper.utils.userManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.DoubleBounce;

public class FullScreenImageScreen extends AppCompatActivity implements View.OnClickListener {
    /**
     * Found in ViewSetVirb; all are null until it runs.
     */
    ImageView _img, _btnSave, _btnShare, _btnSetWallPaper;
    ProgressBar progressBar;
    /**
     * Public and static, so it can be reached without this activity instance; each onCreate
     * replaces it with a handler bound to the newest instance.
     */
    public static Handler mHandler;
    AlertDialog alertDialog;
    private String imgUrl = "";
    /**
     * Set only when Glide delivers the image; while it is null, as after a failed load, every
     * button press does nothing.
     */
    Drawable _currentDrawable = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image_screen);
        SkUtils.showAdsClick();

        AdsViewShow();
        // Must precede ViewSetArea, which dereferences the views found here.
        ViewSetVirb();
        ViewSetArea();
        initHandler();

    }

    private void AdsViewShow() {
        final AdView adView = new AdView(this, userManager.banner, AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout)findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Each failed load requests another ad from the same view at once.
                adView.loadAd();

            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.i("----->", "load");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.i("----->", "click");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.i("----->", "imp");
            }
        });
        adView.loadAd();
        Log.i("----->", "req");
    }

    private void ViewSetArea() {

        // Requires an "imgUrl" extra; CakeWallPaperList puts the tapped row's URL there.
        imgUrl = getIntent().getExtras().getString("imgUrl");
        Glide.with(getApplicationContext())
                .load(imgUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Hides the spinner even on failure; returning false lets Glide go on with
                        // its normal failure handling for the target.
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Keeps the drawable for the buttons; returning false lets Glide still put
                        // it into _img with the cross-fade.
                        _currentDrawable = resource;
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(_img);
        _btnSave.setOnClickListener(this);
        _btnShare.setOnClickListener(this);
        _btnSetWallPaper.setOnClickListener(this);
    }

    private void ViewSetVirb() {
        progressBar = (ProgressBar) findViewById(R.id.Progress);
        // A DoubleBounce sprite replaces the default indeterminate drawable; the spinner stays
        // visible until a Glide callback hides it.
        Sprite doubleBounce = new DoubleBounce();
        progressBar.setIndeterminateDrawable(doubleBounce);
        progressBar.setVisibility(View.VISIBLE);


        _img = (ImageView) findViewById(R.id.imageId);
        _btnSave = (ImageView) findViewById(R.id.btndown);
        _btnShare = (ImageView) findViewById(R.id.btnshare);
        _btnSetWallPaper = (ImageView) findViewById(R.id.btnsetwall);

        // One dialog is reused for both result messages; its text is set just before each show.
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
                // Dismissing with OK also calls AdsClass.showAd, so each confirmed result is
                // followed by an ad request.
                AdsClass.showAd();
            }
        });
    }

    private void initHandler() {
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Hides the spinner for every message, including codes other than 100 and 101,
                // which show no dialog.
                progressBar.setVisibility(View.GONE);
                // Code 101 reports a set wallpaper and 100 a saved picture.
                if (msg.what == 101) {
                    alertDialog.setMessage("Wallpaper set successfully!!");
                    alertDialog.show();
                } else if (msg.what == 100) {
                    alertDialog.setMessage("saved picture successfully!!");
                    alertDialog.show();
                }
                // Returning false lets the Handler also run its own handleMessage, which does
                // nothing for a plain Handler.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Compares view identity, so only these exact button instances match.
        if (v == _btnSave) {
            if (_currentDrawable != null) {
                // After the image has loaded, the spinner shown here is hidden again only by
                // mHandler's callback.
                progressBar.setVisibility(View.VISIBLE);
                // The drawable is converted to a fresh Bitmap on each press rather than cached.
                Bitmap src = SkUtils.drawableToBitmap(_currentDrawable);
                SkUtils.saveImageToSDCard(src, FullScreenImageScreen.this);
            }
        } else if (v == _btnShare) {
            // Share shows no spinner and posts no result message.
            if (_currentDrawable != null) {
                Bitmap src = SkUtils.drawableToBitmap(_currentDrawable);
                SkUtils.share(FullScreenImageScreen.this, src);
            }
        } else if (v == _btnSetWallPaper) {
            if (_currentDrawable != null) {
                progressBar.setVisibility(View.VISIBLE);
                Bitmap src = SkUtils.drawableToBitmap(_currentDrawable);
                SkUtils.setAsWallpaper(src, FullScreenImageScreen.this);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }
}
