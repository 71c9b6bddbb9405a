/*
 * Main menu: eight image buttons all route through one onClick to settings, more apps, rating, an
 * ad, the status list, or CakeWallPaperList with one of three list keys. init must run before
 * onEvent, since onEvent attaches this activity as listener to the views init found. onVerb loads
 * the font and creates the exit dialog that ShowExtPopup fills each time Back is pressed. Back
 * never leaves this screen directly; leaving goes through the dialog's Exit button.
 */
package com.SR.CakeWallpaper;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.SR.CakeWallpaper.utils.AdsClass;
import com.SR.CakeWallpaper.utils.SkUtils;
import com.SR.CakeWallpaper.utils.userManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class HomeScreen extends AppCompatActivity implements View.OnClickListener {
    ImageView
            _btnManuIcn,
            _btnMore,
            _btnRate,
            _btnGift,
            _btnCakeWallPaper,
            _btnBirthdayWishImage,
            _btnStatus,
            _btnSticker
            ;

    /**
     * Created once in onVerb; ShowExtPopup resets its content on every Back press.
     */
    Dialog _myExitDialog;
    Typeface _font;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        SkUtils.showAdsClick();

        init();
        onEvent();
        onVerb();
    }

    private void init() {
        _btnManuIcn = (ImageView) findViewById(R.id.btnManuIcn);
        _btnMore = (ImageView) findViewById(R.id.btnMore);
        _btnRate = (ImageView) findViewById(R.id.btnRate);
        _btnGift = (ImageView) findViewById(R.id.btnGift);
        _btnCakeWallPaper = (ImageView) findViewById(R.id.btnCakeWallPaper);
        _btnBirthdayWishImage = (ImageView) findViewById(R.id.btnBirthdayWishImage);
        _btnStatus = (ImageView) findViewById(R.id.btnStatus);
        _btnSticker = (ImageView) findViewById(R.id.btnSticker);
    }

    private void onEvent() {
        _btnManuIcn.setOnClickListener(this);
        _btnMore.setOnClickListener(this);
        _btnRate.setOnClickListener(this);
        _btnGift.setOnClickListener(this);
        _btnCakeWallPaper.setOnClickListener(this);
        _btnBirthdayWishImage.setOnClickListener(this);
        _btnStatus.setOnClickListener(this);
        _btnSticker.setOnClickListener(this);
    }

    private void onVerb() {
        YoYo.with(Techniques.Tada)
                .duration(1500)
                .repeat(1000)
                .playOn((_btnGift));

        // Used only for the two text views of the exit dialog.
        _font = Typeface.createFromAsset(getAssets(), "KRONIKA.ttf");
        _myExitDialog = new Dialog(HomeScreen.this);
    }

    @Override
    public void onClick(View v) {
        // Compares view identity against the fields set in init; a view that matches none does
        // nothing.
        if (v == _btnManuIcn) {
            Intent intent = new Intent(HomeScreen.this, SettingScreen.class);
            startActivity(intent);
        } else if (v == _btnMore) {
            Intent intent = new Intent(HomeScreen.this, MoreAppListScreen.class);
            startActivity(intent);
        } else if (v == _btnRate) {
            // Same action as the Rate button inside the exit dialog.
            SkUtils.RateApp(HomeScreen.this);
        } else if (v == _btnGift) {
            AdsClass.showAd();
        } else if (v == _btnCakeWallPaper) {
            Intent intent = new Intent(HomeScreen.this, CakeWallPaperList.class);
            Bundle bundle = new Bundle();
            // "ArrList" values must match the strings CakeWallPaperList.init tests for; an unknown
            // value gives an empty list.
            bundle.putString("ArrList", "Images");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (v == _btnBirthdayWishImage) {
            Intent intent = new Intent(HomeScreen.this, CakeWallPaperList.class);
            Bundle bundle = new Bundle();
            bundle.putString("ArrList", "WishImages");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (v == _btnStatus) {
            // Sends no extras: BirthdayStatusList takes its list from userManager.TextStatusArr.
            Intent intent = new Intent(HomeScreen.this, BirthdayStatusList.class);
            startActivity(intent);
        } else if (v == _btnSticker) {
            Intent intent = new Intent(HomeScreen.this, CakeWallPaperList.class);
            Bundle bundle = new Bundle();
            bundle.putString("ArrList", "icn");
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    public void ShowExtPopup() {

        // Setting the content again builds fresh views, so the lookups and listeners below apply
        // to the new views on each call.
        _myExitDialog.setContentView(R.layout.exit_alert_popup);
        TextView txt1 = (TextView) _myExitDialog.findViewById(R.id.txt1);
        txt1.setTypeface(_font);
        TextView txt2 = (TextView) _myExitDialog.findViewById(R.id.txt2);
        txt2.setTypeface(_font);

        ImageView IMGmoreGameSpect = (ImageView) _myExitDialog.findViewById(R.id.IMGmoreGameSpect);
        Button btnExit = (Button) _myExitDialog.findViewById(R.id.btnExit);
        Button btnShare = (Button) _myExitDialog.findViewById(R.id.btnShare);
        Button btnRate = (Button) _myExitDialog.findViewById(R.id.btnRate);

        // Skips the Glide load when AdsImage is empty, leaving whatever the layout itself shows in
        // that view.
        if (!"".equals(userManager.AdsImage)) {
            Glide.with(getApplicationContext())
                    .load(userManager.AdsImage)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(IMGmoreGameSpect);
        }
        IMGmoreGameSpect.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // First opens AdsUrl directly; if startActivity throws, for example when no app
                // handles the address, it retries through a chooser with no title.
                try {
                    Intent promoIntent = new Intent(Intent.ACTION_VIEW);
                    promoIntent.setData(Uri.parse(userManager.AdsUrl));
                    startActivity(promoIntent);
                } catch (Exception ex) {
                    Intent promoIntent = new Intent(Intent.ACTION_VIEW);
                    promoIntent.setData(Uri.parse(userManager.AdsUrl));
                    startActivity(Intent.createChooser(promoIntent, null));
                }
            }
        });
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the activity, then ends the whole process with exit status 0.
                HomeScreen.this.finish();
                System.exit(0);
                HomeScreen.this.onDestroy();
            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes no bitmap, unlike the image and status screens, which share a rendered
                // Bitmap.
                SkUtils.share(HomeScreen.this, null);
            }
        });

        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkUtils.RateApp(HomeScreen.this);
            }
        });

        // A transparent window background leaves only the layout's own drawing visible around the
        // popup.
        _myExitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        _myExitDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so Back only opens the exit dialog and never closes this screen by
        // itself.
        ShowExtPopup();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
