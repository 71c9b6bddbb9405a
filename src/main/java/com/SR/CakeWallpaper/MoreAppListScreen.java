/*
 * Shows a scrolling list of promotional app thumbnails fetched from a JSON service; tapping a
 * thumbnail opens its link. loadAppList fills _appList from the response, skipping entries whose
 * "key" is "cake", and only then attaches the MyAppList adapter. Because that adapter wraps the
 * same list, the rows appear once without any change notification. The progress spinner stays
 * visible until the request finishes either way; on failure the adapter is attached over an empty
 * list. The gift and back buttons in the header show an ad and leave the screen.
 */
package com.SR.CakeWallpaper;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.SR.CakeWallpaper.utils.AdsClass;
import com.SR.CakeWallpaper.utils.MoreAppBunce;
import com.SR.CakeWallpaper.utils.SkUtils;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.github.ybq.android.spinkit.style.DoubleBounce;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreAppListScreen extends AppCompatActivity {
    
    /**
     * Shared by reference with the adapter; the items added here are what the adapter shows.
     */
    private List<MoreAppBunce> _appList;
    private ListView _appListView;
    private MyAppList adapter;
    /**
     * Must return an object whose "AllDetails1" array holds objects with "key", "url" and "img"
     * strings.
     */
    private static String moreAppsUrl = "http://wallpaper-service.example/PHPServices/100common_more_app.php";

    ProgressBar progressBar;
    private ImageView _btnGift;
    private ImageView _btnBack;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app_list_screen);

        SkUtils.showAdsClick();


        progressBar = (ProgressBar) findViewById(R.id.Progress);
        // Replaces the default indeterminate drawable with a DoubleBounce animation from the
        // spinkit library.
        DoubleBounce doubleBounce = new DoubleBounce();
        progressBar.setIndeterminateDrawable(doubleBounce);

        _appListView = (ListView) findViewById(R.id.recycler_view);
        _appListView.setDivider(null);
        // The adapter is built now but is set on the ListView only after loading, so the list
        // starts empty rather than showing a partial one.
        this._appList = new ArrayList<>();
        this.adapter = new MyAppList(this._appList);
        progressBar.setVisibility(View.VISIBLE);

        loadAppList();



        _btnGift = (ImageView) findViewById(R.id.btnGift);
        _btnBack = (ImageView) findViewById(R.id.btnBack);

        _btnGift.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdsClass.showAd();
            }
        });
        _btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });



        // The Tada animation lasts 1.5 seconds and repeats 1000 times, which keeps the gift button
        // moving for about 25 minutes.
        YoYo.with(Techniques.Tada)
                .duration(1500)
                .repeat(1000)
                .playOn(_btnGift);

    }




    private void loadAppList() {
        AndroidNetworking.get(moreAppsUrl)
                .setTag("test")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject msg = new JSONObject(response);
                            JSONArray s = msg.getJSONArray("AllDetails1");
                            for (int i = 0; i < s.length(); i++) {
                                JSONObject object = s.getJSONObject(i);
                                // Entries keyed "cake" are skipped. A missing "url" or "img"
                                // throws and stops parsing, keeping the items added before it.
                                if(!"cake".equals(object.getString("key"))) {
                                    MoreAppBunce item = new MoreAppBunce(object.getString("url"), object.getString("img"));
                                    _appList.add(item);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Placed after the try, so the spinner hides and the adapter attaches even
                        // when parsing fails.
                        progressBar.setVisibility(View.INVISIBLE);
                        _appListView.setAdapter(adapter);
                    }

                    @Override
                    public void onError(ANError anError) {
                        progressBar.setVisibility(View.INVISIBLE);
                        _appListView.setAdapter(adapter);
                    }

                });

    }


    /**
     * Keeps a reference to the list given at construction, so it reflects any later changes to
     * that list.
     */
    public class MyAppList extends BaseAdapter {
        private List<MoreAppBunce> albumList;
        /**
         * Reassigned on every getView call, so it refers only to the row currently being bound.
         */
        Holder holder;

        public MyAppList(List<MoreAppBunce> albumList) {
            this.albumList = albumList;
        }

        @Override
        public int getCount() {
            return albumList.size();
        }

        @Override
        public Object getItem(int position) {
            return albumList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }



        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Standard recycling: a new row is inflated and its views are cached in a Holder tag,
            // while a recycled row reuses its tag.
            if ((convertView == null)) {
                convertView = LayoutInflater.from(MoreAppListScreen.this).inflate(R.layout.more_app_rend, null);
                holder = new Holder();
                holder.thumbnail = (ImageView) convertView.findViewById(R.id.MoreAppThum);
                holder.pbLoad =  (ProgressBar) convertView.findViewById(R.id.pbLoad);

                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            final  MoreAppBunce album = albumList.get(position);
            // A final local copy is needed because the Glide callbacks run later, when the holder
            // field may already point at another row.
            final Holder itemHolder = holder;
            Glide.with(getApplicationContext()).load(album.getImage())
                      .listener(new RequestListener<Drawable>() {
                          // Both callbacks hide the row's spinner and return false, so Glide still
                          // updates the target itself with the image or the failure.
                          public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                              itemHolder.pbLoad.setVisibility(View.GONE);
                              return false;
                          }

                            public boolean onResourceReady(Drawable drawable, Object model,
                                                           Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                itemHolder.pbLoad.setVisibility(View.GONE);
                                return false;
                            }
                      }).transition(DrawableTransitionOptions.withCrossFade()).into(holder.thumbnail);


             holder.thumbnail.setOnClickListener(new View.OnClickListener(){
                 public void onClick(View v) {
                         // If starting the view intent throws, for example when no installed app
                         // handles the link, a chooser over the same intent is tried instead.
                         try {
                             Intent intent = new Intent(Intent.ACTION_VIEW);
                             intent.setData(Uri.parse(album.getLink()));
                             startActivity(intent);
                         } catch (Exception ignored) {
                             Intent intent = new Intent(Intent.ACTION_VIEW);
                             intent.setData(Uri.parse(album.getLink()));
                             startActivity(Intent.createChooser(intent, null));
                         }
                 }
             });

            // The slide-up animation runs on every bind, including recycled rows, so rows animate
            // as they scroll into view.
            convertView.startAnimation(AnimationUtils.loadAnimation(MoreAppListScreen.this, R.anim.slide_up));
            return convertView;
        }

    }

    /**
     * Caches a row's thumbnail and load spinner, so findViewById runs only when a row is first
     * inflated.
     */
    private class Holder {
            ImageView thumbnail;
            ProgressBar pbLoad ;
    }

    /**
     * Ends the screen and returns to whichever activity launched it.
     */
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
