/*
 * Shows one of three shared image URL lists from userManager in a vertical RecyclerView, with a
 * banner ad above it, and opens FullScreenImageScreen for the tapped image. The caller chooses the
 * list through the "ArrList" string extra. AdsShow, init, onEvent and onSetList run in that order
 * from onCreate. Both the adapter and the tap callback read the same _images list, so a tap
 * position always names the URL of the row that was tapped.
 */
package com.SR.CakeWallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SR.CakeWallpaper.utils.AdsClass;
import com.SR.CakeWallpaper.utils.SkUtils;
import com.SR.CakeWallpaper.utils.my_image_Render_vo;
import com.SR.CakeWallpaper.utils.userManager;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;

public class CakeWallPaperList extends AppCompatActivity {

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private my_image_Render_vo mAdapter;
    /**
     * Stays this empty list when init matches none of the three keys; otherwise it is replaced by
     * the matching userManager list itself.
     */
    private ArrayList<String> _images = new ArrayList<String>();

    private ImageView _btnGift, _btnBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cake_wall_paper_list);
        SkUtils.showAdsClick();
        AdsShow();
        // init must run before onEvent and onSetList: it finds the buttons that onEvent attaches
        // listeners to and picks the list the adapter shows.
        init();
        onEvent();
        onSetList();
    }

    private void AdsShow() {
        // Banner with the placement id from userManager.banner, 50 dp high, added to
        // banner_container before any load is requested.
        final AdView adView = new AdView(this, userManager.banner, AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout)findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Each failed load makes the same view request another ad at once, with no delay
                // between attempts.
                adView.loadAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // First request; later ones come only from onError.
        adView.loadAd();
    }

    private void init() {
        // Requires the launching intent to carry extras with an "ArrList" string; without them
        // this line throws before any list is chosen.
        String arrList = getIntent().getExtras().getString("ArrList");
        // Matching is exact and case-sensitive, so for example "images" selects nothing.
        if (arrList.equals("Images")) {
            _images = userManager.CakeImageArr;
        } else if (arrList.equals("WishImages")) {
            _images = userManager.StatusImageArr;
        } else if (arrList.equals("icn")) {
            _images = userManager.StatusIconArr;
        }

        _btnGift = (ImageView) findViewById(R.id.btnGift);
        _btnBack = (ImageView) findViewById(R.id.btnBack);
        // Same gift shake as the other screens: 1500 ms per play, repeated about 1000 times.
        YoYo.with(Techniques.Tada)
                .duration(1500)
                .repeat(1000)
                .playOn((_btnGift));
    }

    private void onEvent() {
        _btnGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsClass.showAd();
            }
        });

        _btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void onSetList() {
        recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter reports taps by row position through this listener.
        mAdapter = new my_image_Render_vo(CakeWallPaperList.this, _images, new my_image_Render_vo.FollowersDetailsAdapterListener() {
            @Override
            public void ImageViewOnClick(int position) {
                Intent intent = new Intent(CakeWallPaperList.this, FullScreenImageScreen.class);
                Bundle bundle = new Bundle();
                // Indexes the same list the adapter was given, so position 0 is the first row
                // shown.
                String imgUrl = _images.get(position);
                // "imgUrl" is the key FullScreenImageScreen reads in ViewSetArea.
                bundle.putString("imgUrl", imgUrl);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(mAdapter);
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
