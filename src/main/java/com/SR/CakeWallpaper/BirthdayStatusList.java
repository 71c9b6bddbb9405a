/*
 * Shows the status texts held in userManager.TextStatusArr as a vertical RecyclerView list, and
 * lets each row copy its text to the clipboard or share it as an image. onCreate wires the gift
 * and back buttons and starts the gift animation. It then loads the font, points _StatusList at
 * the shared list and only then builds the list, because both the adapter and the share callback
 * read _font and _StatusList. Each row reports taps through the adapter's listener with its
 * position, which indexes straight into _StatusList.
 */
package com.SR.CakeWallpaper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SR.CakeWallpaper.utils.AdsClass;
import com.SR.CakeWallpaper.utils.SkUtils;
import com.SR.CakeWallpaper.utils.status_list_vo;
import com.SR.CakeWallpaper.utils.userManager;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.List;

public class BirthdayStatusList extends AppCompatActivity {
    /**
     * Refers to the same list object as userManager.TextStatusArr, not a copy, so row positions
     * from the adapter index the same entries the adapter shows.
     */
    private List<String> _StatusList;

    private RecyclerView _recyclerView;
    private RecyclerView.LayoutManager _layoutManager;
    private status_list_vo _statusListAdapter;


    private ImageView _btnGift, _btnBack;
    /**
     * Loaded once in onCreate and passed both to the adapter and to the bitmap renderer used for
     * sharing.
     */
    private Typeface _font;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday_status_list);
        // Called on opening the screen and again after every successful copy.
        SkUtils.showAdsClick();

        _btnGift = (ImageView) findViewById(R.id.btnGift);
        _btnBack = (ImageView) findViewById(R.id.btnBack);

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

        // Plays the Tada effect for 1500 ms about 1000 times over, so the gift icon keeps shaking
        // for roughly 25 minutes.
        YoYo.with(Techniques.Tada).duration(1500).repeat(1000).playOn((_btnGift));

        _font = Typeface.createFromAsset(getAssets(), "FolksBold.ttf");
        _StatusList = userManager.TextStatusArr;
        onSetList();
    }

    private void onSetList() {
        _recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        // Tells the RecyclerView that adapter content changes do not change its own size, so it
        // can skip full relayouts.
        _recyclerView.setHasFixedSize(true);
        _layoutManager = new LinearLayoutManager(this);
        _recyclerView.setLayoutManager(_layoutManager);
        _statusListAdapter = new status_list_vo(BirthdayStatusList.this, _StatusList, _font, new status_list_vo.FollowersDetailsAdapterListener() {
            @Override
            public void CopyViewOnClick(int position) {
                // Builds the store page address for this app from its package name, so the copied
                // text always points at the installed app.
                String pageName = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                // For a status "Happy Birthday!" the copied text is "Happy Birthday! More
                // MoreStatus -->  " followed by the address; the extra " " gives two spaces before
                // it.
                String value = _StatusList.get(position) + " More MoreStatus --> " + " " + pageName;
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The clip has an empty label; only the text is used.
                ClipData clipData = ClipData.newPlainText("", value);
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(getApplicationContext(), "Copy SuccessFully", Toast.LENGTH_SHORT).show();
                SkUtils.showAdsClick();
            }

            @Override
            public void ShareViewOnClick(int position) {
                String status = _StatusList.get(position);
                // Renders the status text into a Bitmap with the same font, then hands that image,
                // not the raw text, to SkUtils.share.
                Bitmap imgBit = SkUtils.onCreateBitMap(BirthdayStatusList.this, status, _font);
                SkUtils.share(BirthdayStatusList.this, imgBit);
            }
        });
        _recyclerView.setAdapter(_statusListAdapter);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
