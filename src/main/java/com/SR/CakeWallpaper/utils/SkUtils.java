/*
 * Static helpers for the wallpaper screens: a randomly gated interstitial, sharing, saving,
 * setting wallpaper, opening store and policy pages, drawable conversion and drawing text onto a
 * background image. Sharing runs in two steps. share starts ShareImageTask, which writes the
 * bitmap with saveImage in the background and then, on the main thread, sends the share intent or
 * shows a failure toast. Saving and wallpaper setting report success by sending codes 100 and 101
 * to FullScreenImageScreen.mHandler when it is set.
 */
package com.SR.CakeWallpaper.utils;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.SR.CakeWallpaper.FullScreenImageScreen;
import com.SR.CakeWallpaper.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class SkUtils {
    /**
     * Picks n in [0, AdsPos) and goes on only when n < 2, so AdsPos 1 or 2 passes every call and
     * AdsPos 5 passes two in five. AdsPos 0 or below skips, which also keeps nextInt from throwing
     * on a non-positive bound. A ready interstitial is shown; otherwise a load is started for a
     * later click.
     */
    public static void showAdsClick() {
        if (userManager.AdsPos > 0) {
            int n = new Random().nextInt(userManager.AdsPos);
            if (n < 2) {
                if (userManager.adsfaceBook == 1) {
                    if (AdsClass.AdsIsLoaded())
                        AdsClass.showAd();
                    else
                        AdsClass.AdsLoad();
                }
            }
        }
    }

    public static void share(Context context, Bitmap image) {
        // A null image falls back to the bundled share poster, so the task has a bitmap to write.
        if (image == null) {
            image = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_poster);
        }

        try {
            new ShareImageTask(context, image).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes the image as JPEG at quality 85 under one fixed name in the external storage root, so
     * each share replaces the last. Returns a URI for the file, or null when storage is not
     * mounted or an IOException occurs.
     */
    static private Uri saveImage(Context context, Bitmap image) {
        File myImageFile = null;
        Uri singleuri = null;
        try {
            File shareDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "share");
            shareDir.mkdirs();
            myImageFile = new File(Environment.getExternalStorageDirectory().getPath(), "wallpaper.jpg");
            FileOutputStream fout = new FileOutputStream(myImageFile);
            image.compress(Bitmap.CompressFormat.JPEG, 85, fout);
            fout.flush();
            fout.close();
            if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
                // Before Android N a plain file URI is used. From N on, a file URI handed to
                // another app is rejected, so a FileProvider content URI is built, whose authority
                // must match the app's declared provider.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    singleuri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + File.separator + "wallpaper.jpg");
                } else
                    singleuri = FileProvider.getUriForFile(context, "com.SR.CakeWallpaper.provider", myImageFile);
            }
            return singleuri;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Opens the policy page in whatever app handles the view intent; if none does, nothing
     * happens.
     */
    public static void appPolicy(Context activity) {
        try {
            Uri uri = Uri.parse("http://app-vendor.example/htmlPage/BirthdayWish.html");
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException anfe) {
        }
    }

    public static void RateApp(Context activity) {
        try {
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException anfe) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Saves into a Pictures subfolder under a random name from Wallpaper-0.jpg to
     * Wallpaper-9999.jpg. A name already taken is deleted first, so a collision overwrites the
     * older file.
     */
    public static void saveImageToSDCard(final Bitmap image, final Context mContext) {
        String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
                + "/Birthday Wallpaper";
        File dirFile = new File(filePath);
        dirFile.mkdirs();

        String fileName = "Wallpaper-" + new Random().nextInt(10000) + ".jpg";
        File file = new File(dirFile, fileName);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);

            image.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();

            // Scanning registers the new JPEG with the media store so gallery apps list it without
            // waiting for a rescan.
            MediaScannerConnection.scanFile(mContext, new String[]{
                    file.getPath()
            }, new String[]{
                    "image/jpeg"
            }, null);
            if (FullScreenImageScreen.mHandler != null) {
                Message message = new Message();
                message.what = 100;
                FullScreenImageScreen.mHandler.sendMessage(message);
            }
        } catch (Exception e) {
            // Any failure, including a null image or an unwritable folder, ends here with a toast
            // and no handler message.
            e.printStackTrace();
            Toast.makeText(mContext, "save picture failed", Toast.LENGTH_SHORT).show();
        }
    }

    public static void setAsWallpaper(Bitmap bitmap, Context mContext) {
        try {
            WallpaperManager myWallpaperManager = WallpaperManager.getInstance(mContext);
            // Replaces the system wallpaper with the bitmap as given; on any exception a toast is
            // shown instead of sending message 101.
            myWallpaperManager.setBitmap(bitmap);
            if (FullScreenImageScreen.mHandler != null) {
                Message message = new Message();
                message.what = 101;
                FullScreenImageScreen.mHandler.sendMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, "Wallpaper set failed!!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the bitmap a BitmapDrawable already holds. Other drawables, or one holding no
     * bitmap, are drawn into a new ARGB bitmap at their intrinsic size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {

        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        Bitmap bitmap;
        // Drawables with no intrinsic size, such as a plain color that reports -1, get a 1x1
        // bitmap so createBitmap is never given a zero or negative size.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Draws the text centered on the share background, wrapped to the image width minus 70 dp, in
     * white with a thin black shadow and the given font at 18 dp.
     */
    public static Bitmap onCreateBitMap(Context context, String text, Typeface font) {
        Resources resources = context.getResources();
        float scale = resources.getDisplayMetrics().density;

        Bitmap bitmap = BitmapFactory.decodeResource(resources,
                R.drawable.que_share_bg);
        Bitmap.Config bitmapConfig = bitmap.getConfig();
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        // Decoded resources come back immutable, and a Canvas needs a mutable bitmap, so the
        // drawing goes onto a mutable copy.
        bitmap = bitmap.copy(bitmapConfig, true);

        Canvas canvas = new Canvas(bitmap);
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setTextSize((int) (18 * scale));
        paint.setTypeface(font);
        paint.setShadowLayer(1f, 0f, 1f, Color.BLACK);

        int textWidth = canvas.getWidth() - (int) (70 * scale);

        StaticLayout mTextLayout = new StaticLayout(text, paint, textWidth, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
        int textHeight = mTextLayout.getHeight();

        // Example at density 2 on a 720 px wide image: textWidth is 720 - 140 = 580 and x is 70,
        // which centers the block. y centers it vertically and then lifts it 20 px.
        float x = (bitmap.getWidth() - textWidth) / 2;
        float y = (bitmap.getHeight() - textHeight) / 2 - (20);

        canvas.save();
        canvas.translate(x, y);
        mTextLayout.draw(canvas);
        canvas.restore();
        return bitmap;

    }

    static class ShareImageTask extends AsyncTask<Void, Void, Uri> {
        Bitmap bitmap;
        Context context;

        public ShareImageTask(Context context, Bitmap image) {
            this.context = context;
            this.bitmap = image;
        }

        @Override
        protected final Uri doInBackground(Void... params) {
            return saveImage(context, bitmap);
        }

        @Override
        protected void onPostExecute(Uri result) {
            super.onPostExecute(result);
            if (result != null) {
                String message = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, result);
                shareIntent.putExtra(Intent.EXTRA_TEXT, message);
                // The read grant lets the receiving app open the content URI built by
                // FileProvider.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.setType("image/jpeg");
                context.startActivity(shareIntent);
            } else {
                Toast.makeText(context, "share picture failed", Toast.LENGTH_SHORT).show();
            }

        }
    }

}
