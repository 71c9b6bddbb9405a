/*
 * Holds app-wide static settings: ad placement id strings read by the ad code, string lists for
 * statuses and images, and ad display flags. One of these flags is AdsPos, the bound for the
 * random gate in SkUtils.showAdsClick.
 */
package com.SR.CakeWallpaper.utils;

import java.util.ArrayList;

public final class userManager {

    //facebook
    public static String Interstitial = "YOUR_INTERSTITIAL_PLACEMENT_ID";
    public static String NativeAds = "YOUR_NATIVE_PLACEMENT_ID";
    public static String banner = "YOUR_BANNER_PLACEMENT_ID";


    //Status Data
    public static ArrayList<String> TextStatusArr = new ArrayList<>();
    public static ArrayList<String> StatusImageArr = new ArrayList<>();
    public static ArrayList<String> StatusIconArr = new ArrayList<>();

    //Image Data
    public static ArrayList<String> CakeImageArr = new ArrayList<>();

    //market
    public static int AdsPos = 1;
    public static String AdsImage;
    public static String AdsUrl = "";
    /**
     * Only the value 1 lets showAdsClick use the interstitial.
     */
    public static int adsfaceBook = 1;
    public static int adsStartApp = 1;
    public static int BNR1 = 1;
    public static int BNR2 = 1;

}
