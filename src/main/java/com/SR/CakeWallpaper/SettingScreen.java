/*
 * Settings screen whose buttons all route to the single onClick, which compares the clicked view
 * against the stored fields to choose an action: back, ad, rate, share, more apps, or policy. When
 * userManager.BNR1, which MainActivity loads from the catalogue, equals 1, a native ad is
 * requested and, once loaded, rendered into native_container.
 */
package com.SR.CakeWallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.SR.CakeWallpaper.utils.AdsClass;
import com.SR.CakeWallpaper.utils.SkUtils;
import com.SR.CakeWallpaper.utils.userManager;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

public class SettingScreen extends AppCompatActivity implements View.OnClickListener {

    ImageView _btnGift;
    ImageView _btnBack;
    Button _btnRate,_btnShare,_btnMore, _btnPrivce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_screen);

        _btnGift = (ImageView) findViewById(R.id.btnGift);
        _btnGift.setOnClickListener(this);
        _btnBack = (ImageView) findViewById(R.id.btnBack);
        _btnBack.setOnClickListener(this);

        _btnRate = (Button) findViewById(R.id.btnRate);
        _btnRate.setOnClickListener(this);
        _btnShare = (Button) findViewById(R.id.btnShare);
        _btnShare.setOnClickListener(this);
        _btnMore = (Button) findViewById(R.id.btnMore);
        _btnMore.setOnClickListener(this);
        _btnPrivce = (Button) findViewById(R.id.btnPrivce);
        _btnPrivce.setOnClickListener(this);

        SkUtils.showAdsClick();

        // Any value other than 1 skips the ad request entirely, and the container stays empty.
        if(userManager.BNR1 == 1) {
            // The placement id comes from userManager.NativeAds.
            final NativeAd nativeAd = new NativeAd(this, userManager.NativeAds);
            nativeAd.setAdListener(new NativeAdListener() {
                public void onMediaDownloaded(Ad ad) {
                }

                // Errors are ignored, so a failed load just leaves the container empty.
                public void onError(Ad ad, AdError adError) {
                }

                public void onAdLoaded(Ad ad) {
                    // The rendered view is added full width with a fixed height of 700, which
                    // LayoutParams takes in raw pixels, so its on-screen size varies with density.
                    View adView = NativeAdView.render(SettingScreen.this, nativeAd);
                    ((LinearLayout) findViewById(R.id.native_container)).addView(adView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 700));
                }

                public void onAdClicked(Ad ad) {
                }

                public void onLoggingImpression(Ad ad) {
                }
            });
            nativeAd.loadAd();
        }

        YoYo.with(Techniques.Tada)
                .duration(1500)
                .repeat(1000)
                .playOn(_btnGift);
    }

    /**
     * Identity comparison works because each listener was registered on these exact view fields; a
     * view matching none of them does nothing.
     */
    public void onClick(View view) {
                if (view == this._btnBack) {
                    onBackPressed();
                }
                else if(view == this._btnGift){
                    AdsClass.showAd();
                }
                else if(view == this._btnRate) {
                    SkUtils.RateApp(SettingScreen.this);
                }
                else if(view == this._btnShare) {
                    SkUtils.share(SettingScreen.this,null);
                }
                else if(view == this._btnMore) {
                    // Opens MoreAppListScreen on top of this screen, so its back button returns
                    // here.
                    Intent mainIntent = new Intent(SettingScreen.this, MoreAppListScreen.class);
                    SettingScreen.this.startActivity(mainIntent);
                }
                else if(view == this._btnPrivce) {
                    SkUtils.appPolicy(SettingScreen.this);
             }

    }

    public void onBackPressed() {
        super.onBackPressed();
    }
}
