/*
 * Acts as a launch screen: after setting up the ad SDKs it checks for an active network, asks for
 * storage write permission if needed, then downloads a JSON catalogue. It copies the catalogue's
 * ad settings and four string lists into static fields of userManager before moving on to
 * HomeScreen. Control runs onCreate → takePermissions → (permission dialog →
 * onRequestPermissionsResult → isPermissionGranted) → loadCatalogue → delayed start of HomeScreen.
 * A failed network check at start or a failed download ends in the noInternet dialog, whose Retry
 * relaunches this same activity from scratch.
 */
package com.SR.CakeWallpaper;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.SR.CakeWallpaper.utils.AdsClass;
import com.SR.CakeWallpaper.utils.userManager;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.facebook.ads.AudienceNetworkAds;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {


    /**
     * Endpoint queried by loadCatalogue; its response must hold an "AllDetails1" object with the
     * keys read there.
     */
    private String _sdreamDT = "http://wallpaper-service.example/PHPServices/14CakeWallpaper(1.1).php";
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult;
     * the two uses must stay equal.
     */
    public static final int READ_WRITE_STORAGE = 52;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);



        // Both ad SDKs are initialised before the network check, so they start even when the
        // no-internet dialog is shown.
        AudienceNetworkAds.initialize(this);
        AdsClass.initAds(this);

        if ( !isNetworkAvailable()) {
            noInternet();
        }else{
            takePermissions();
        }

    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only checks that some network is reported active; a connected network without working
        // internet still passes, and the download's onError then shows the dialog.
        return connectivityManager.getActiveNetworkInfo() != null;
    }


        /**
         * The dialog cannot be cancelled, so Retry is the only way out; Retry finishes this
         * activity and starts a new one from the same intent, which reruns onCreate and its
         * network check.
         */
        private void noInternet() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Internet Connection Required")
                .setCancelable(false)
                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = getIntent();
                        finish();
                        startActivity(intent);
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }


    private void takePermissions() {

                // When the permission is already held there is no dialog, and loading starts right
                // away.
                boolean writeGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED;

                if(!writeGranted ){
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, READ_WRITE_STORAGE);
                } else{

                    loadCatalogue();

                }
    }
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {

        switch (requestCode) {

            case READ_WRITE_STORAGE:

                // Empty result arrays, as from an interrupted request, count as not granted and
                // pass a null permission instead of causing an index error.
                isPermissionGranted(grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED, permissions.length > 0 ? permissions[0] : null);
            default:
                break;
        }
    }

    /**
     * Ignores both arguments: the catalogue loads whether or not the permission was granted.
     */
    public  void isPermissionGranted(boolean granted, String permission){
        loadCatalogue();
    }



    private void loadCatalogue() {
        AndroidNetworking.get(_sdreamDT)
                .setTag("test")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            JSONObject  msg = new JSONObject(response);
                             JSONObject s = msg.getJSONObject("AllDetails1");

                            // The assignments run in order, so if a key is missing, the
                            // JSONException leaves the earlier fields set and the later ones at
                            // their prior values.
                            userManager.AdsPos = s.getInt("AdsPosible");
                            userManager.adsfaceBook= s.getInt("adsNetWork1");
                            userManager.adsStartApp= s.getInt("adsNetWork2");

                            userManager.BNR1= s.getInt("BNR1");
                            userManager.BNR2= s.getInt("BNR2");

                            userManager.AdsUrl= s.getString("AdsUrl");
                            userManager.AdsImage= s.getString("AdsImage");



                            JSONArray TextStatus = s.getJSONArray("TextStatus");
                            JSONArray StatusImage = s.getJSONArray("StatusImage");
                            JSONArray StatusIcon = s.getJSONArray("StatusIcon");
                             JSONArray CakeImage = s.getJSONArray("CakeImage");


                            // "-1" entries are inserted as extra slots between the loaded items
                            for (int i=0; i<TextStatus.length(); i++) {
                                if((i+1)%5 == 0 || i == 2){
                                    userManager.TextStatusArr.add("-1");
                                }
                                userManager.TextStatusArr.add(TextStatus.getString(i));

                            }
                            // Same scheme with step 7: markers go before indexes 2, 6, 13, 20 and
                            // so on, so 10 images yield 12 entries.
                            for (int i=0; i<StatusImage.length(); i++) {

                                if((i+1)%7 == 0 || i == 2){
                                    userManager.StatusImageArr.add("-1");
                                }
                                userManager.StatusImageArr.add(StatusImage.getString(i));


                            }
                            for (int i=0; i<StatusIcon.length(); i++) {

                                if((i+1)%7 == 0 || i == 2){
                                    userManager.StatusIconArr.add("-1");
                                }
                                userManager.StatusIconArr.add(StatusIcon.getString(i));

                            }
                            for (int i=0; i<CakeImage.length(); i++) {

                                if((i+1)%7 == 0 || i == 2){
                                    userManager.CakeImageArr.add("-1");
                                }
                                userManager.CakeImageArr.add(CakeImage.getString(i));

                            }



                        }catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Runs even after a JSONException, so HomeScreen opens with whatever data
                        // was parsed before the failure.
                        final Handler handler = new Handler();
                        // After a one-second pause HomeScreen starts and this activity finishes,
                        // so Back from HomeScreen does not return here.
                        handler.postDelayed(new Runnable() {
                            public void run() {

                                Intent homeIntent = new Intent(MainActivity.this, HomeScreen.class);
                                startActivity(homeIntent);
                                MainActivity.this.finish();
                            }
                        }, 1000);
                    }
                    @Override
                    public void onError(ANError anError) {
                        // A failed request reuses the same retry dialog as the startup network
                        // check.
                        noInternet();
                    }});
    }

    @Override
    public void finish() {
        super.finish();

    }

}
