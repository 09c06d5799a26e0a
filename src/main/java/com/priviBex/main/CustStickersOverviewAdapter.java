package com.priviBex.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.ShareCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.helper.AppHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdViewAttributes;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.priviBex.main.data.CustomSticker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class CustStickersOverviewAdapter extends RecyclerView.Adapter<CustStickersOverviewAdapter.StickersOverviewHolder>  {


    /**
     * Holds one grid cell; the constructor finds the views, attaches the fullscreen-open listener
     * and forces the image to a square of stickersWidth.
     */
    public class StickersOverviewHolder extends RecyclerView.ViewHolder {

        private ImageView stickersview;
        private ImageButton sharesticker;
        private View adView = null;

        public StickersOverviewHolder(View view) {
            super(view);

            // Each new holder replaces the adapter's analytics field with an instance built from
            // the application context.
            CustStickersOverviewAdapter.this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(CustStickersOverviewAdapter.getStickersContext(CustStickersOverviewAdapter.this).getApplicationContext());
            stickersview = view.findViewById(R.id.stickersview);

           try {

               stickersview.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {

                       // The URL comes from the tag set in onBindViewHolder, so the click opens
                       // whichever sticker was bound last; the text extra is left empty.
                       Intent intent = new Intent(CustStickersOverviewAdapter.getStickersContext(CustStickersOverviewAdapter.this), ImageFullscreenActivity.class);
                       intent.putExtra("url", v.getTag(R.id.stickersviewstag).toString());
                       intent.putExtra("text", "");
                       CustStickersOverviewAdapter.getStickersContext(CustStickersOverviewAdapter.this).startActivity(intent);



                   }
               });
           }
           catch(Exception e){
               CustStickersOverviewAdapter.getLogTag(CustStickersOverviewAdapter.this);
               String message = "Exception with full view stickers "+ e;

           }


            sharesticker = view.findViewById(R.id.sharesticker);

            // stickersWidth is set by initializeVars before any holder exists, so every cell is a
            // stickersWidth x stickersWidth square.
            stickersview.setLayoutParams(new RelativeLayout.LayoutParams(stickersWidth, stickersWidth));
        }
    }

    /**
     * Side length of each square cell; it is also passed to setImageConfig as the width.
     */
    public int stickersWidth;



    private String TAG = "StickersOverviewAdapt";
    private Context contextstickers;
    private List<CustomSticker> custstickersInstalledList;
    private String filesdir;
    private Boolean mAdLoadOk = true;
    private String custompackname = "NA";
    public FirebaseAnalytics mFirebaseAnalytics;
    private RequestOptions myGlideOptionsDownSample;
    public RequestOptions glideOptions = new RequestOptions();
    public Intent shareIntent;
    private FileOutputStream stream;
    private Bitmap imageBitmap;
    private Bitmap bMapMerged;
    private Bitmap backgroundBitmap;
    private NativeAd stickersnativeAd;
    /**
     * String form of the int "stickerVersion" preference, default "0", used as the Glide signature
     * so a new version makes Glide reload files whose path is unchanged.
     */
    private String stickersVersion = "0";
    private Boolean mCustomStickersInstance = false;



    /**
     * Same setup as the three-argument constructor, plus copying mAdLoadOk, which starts true,
     * into mCustomStickersInstance.
     */
    public CustStickersOverviewAdapter(List<CustomSticker>  custompackstickers , Context context, int stickersWidth, String custompackname) {
        initializeVars(custompackstickers, context, stickersWidth);
        this.mCustomStickersInstance = mAdLoadOk;


    }

    public CustStickersOverviewAdapter(List<CustomSticker>  custompackstickers , Context context, int stickersWidth) {
       initializeVars(custompackstickers, context, stickersWidth);


    }



    /**
     * The list is kept by reference, so getItemCount and binding see later changes to it.
     * Analytics and preference failures are caught, so construction still finishes with the
     * version left at "0".
     */
    public void initializeVars(List<CustomSticker>  custompackstickers , Context context, int stickersWidth){

        this.custstickersInstalledList = custompackstickers;
        this.contextstickers = context;
        this.stickersWidth = stickersWidth;
        NativeAdViewAttributes attributes = new NativeAdViewAttributes().setBackgroundColor(Color.rgb(245, 245, 245));
        this.filesdir = contextstickers.getFilesDir().toString();

        try {
            Bundle params = new Bundle();
            params.putString("content_type", "AdRequest");

            if (this.mFirebaseAnalytics == null) {
                this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this.contextstickers);
            }
            this.mFirebaseAnalytics.logEvent("AdRequestedStickers", params);
        } catch (Exception e) {
            String message = "Exception with adapter initialization " + e;
        }
        try{
            // The stored int becomes a string, for example 4 becomes "4", for use as the ObjectKey
            // in setImageConfig.
            if(this.contextstickers.getSharedPreferences("com.priviBex.stickpreferences", Context.MODE_PRIVATE)!=null){
                stickersVersion =  Integer.toString(this.contextstickers.getSharedPreferences("com.priviBex.stickpreferences", Context.MODE_PRIVATE).getInt("stickerVersion",0));
            }

        }
        catch(Exception e){
            AppHelper.logException("Exception with adapter initialization ",e);
        }
    }

    /**
     * Clears the Glide request only for recycled positions that are nonzero multiples of 3 (3, 6,
     * 9...). Other views keep their request until rebinding starts a new load into the same view.
     * Errors are ignored.
     */
    @Override
    public void onViewRecycled(StickersOverviewHolder holder) {
        try{

            if(holder.getLayoutPosition()!=(0)) {
                if((holder.getLayoutPosition() % 3) == 0) {
                    Glide.with(holder.stickersview).clear(holder.stickersview);

                }
            }


        }
        catch(Exception e){

        }
    }

    /**
     * Drops the last share intent and unregisters the native ad, if any, when the adapter leaves
     * its RecyclerView.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        try{
            shareIntent = null;
            myGlideOptionsDownSample = null;
            if (stickersnativeAd != null) {
                stickersnativeAd.unregisterView();
                stickersnativeAd = null;
            }
        }
        catch(Exception e){
            AppHelper.logException(" onDetachedFromRecyclerView exception ",e);
        }
    }





    /**
     * Inflates with attachToRoot false because RecyclerView attaches the view itself; an inflation
     * error is logged.
     */
    @Override
    public StickersOverviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        try {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.stickerslayout, parent, false);
        }
        catch(Exception e){
            AppHelper.logException(" Exception in layout inflation ",e);
        }
        return new StickersOverviewHolder(view);
    }

    @Override
    public void onBindViewHolder(StickersOverviewHolder holder, int position) {



        // For pack "cats" and sticker "a.png" this gives "/stickers_asset/cats/a.png". The leading
        // slash lets it be appended straight to the files-dir path here and in the share handler.
        String  stickerpath = AppHelper.newBuilder("/stickers_asset/").append(custstickersInstalledList.get(position).getCustompackName()).append("/").append(custstickersInstalledList.get(position).getCustStickerName()).toString();
        setImageConfig(stickerpath, holder.stickersview,stickersWidth, 300);
        holder.stickersview.setTag(R.id.stickersviewstag, AppHelper.appendAll(AppHelper.newBuilder("file://"),filesdir,"/",stickerpath));
        // The share button's tag is the relative path; the handler uses it both to decode the file
        // and as the analytics "content" value.
        holder.sharesticker.setTag(stickerpath);

        // A new listener is set on every bind, but it reads the path from the view's tag at click
        // time.
        holder.sharesticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Every share reuses the same file, so each share overwrites the previous
                    // image. The content URI below names the same forshare.png.
                    File shareFile = new File(getStickersContext(CustStickersOverviewAdapter.this).getApplicationContext().getFilesDir() + "/stickers/forshare" + ".png");

                        if (!shareFile.exists()) {
                            try {
                                // mkdir creates only the last level, which is enough because the
                                // files directory itself already exists.
                                if (!(shareFile.getParentFile()).exists())
                                    shareFile.getParentFile().mkdir();
                                shareFile.createNewFile();
                            } catch (IOException e) {
                                getLogTag(CustStickersOverviewAdapter.this);
                            }

                        }

                        FileOutputStream stream = null;
                        try {
                           // The tag holds the sticker path relative to the files dir. decodeFile returns
                           // null for a missing or undecodable file, overlay then throws, and the
                           // outer catch skips the share.
                           setImageBitmap(CustStickersOverviewAdapter.this, BitmapFactory.decodeFile(getStickersContext(CustStickersOverviewAdapter.this).getApplicationContext().getFilesDir()+v.getTag().toString()));
                           // Sticker is drawn over a white 512x512 background before sharing
                           setBackgroundBitmap(CustStickersOverviewAdapter.this, Bitmap.createBitmap(512,512, Bitmap.Config.RGB_565));
                            // RGB_565 has no alpha channel, so the canvas is painted white to give
                            // the sticker an opaque background.
                            new Canvas(getBackgroundBitmap(CustStickersOverviewAdapter.this)).drawColor(Color.rgb(255, 255, 255));
                            // The merged bitmap takes the background's 512x512 size and config.
                            // The sticker sits at its top-left corner.
                            setMergedBitmap(CustStickersOverviewAdapter.this, overlay(getImageBitmap(CustStickersOverviewAdapter.this),getBackgroundBitmap(CustStickersOverviewAdapter.this)));
                            stream = new FileOutputStream(shareFile);
                            // PNG is lossless, so the quality value 100 has no effect on the
                            // output.
                            getMergedBitmap(CustStickersOverviewAdapter.this).compress(Bitmap.CompressFormat.PNG, 100, stream);


                        }
                        finally {
                            if(stream != null){
                                stream.close();
                            }
                            if(getMergedBitmap(CustStickersOverviewAdapter.this)!=null) {
                                    getMergedBitmap(CustStickersOverviewAdapter.this).recycle();
                            }
                            if(getImageBitmap(CustStickersOverviewAdapter.this)!=null) {
                                getImageBitmap(CustStickersOverviewAdapter.this).recycle();
                            }
                            if(getBackgroundBitmap(CustStickersOverviewAdapter.this)!=null) {
                                getBackgroundBitmap(CustStickersOverviewAdapter.this).recycle();
                            }
                            if(stream != null){
                                stream.close();
                            }
                        }

                        // The context must be an Activity for ShareCompat. The intent is only
                        // built after the file was written, because any earlier exception jumps to
                        // the outer catch.
                        shareIntent = ShareCompat.IntentBuilder.from((Activity) getStickersContext(CustStickersOverviewAdapter.this))
                                    .setText("My personal sticker from the StickerChat app "+"https://stickerchat.example/share")
                                    .setType("image/*")
                                    .setStream(Uri.parse("content://com.priviBex.main.background.StickerProvider/forshare.png"))
                                    .getIntent();

                            getStickersContext(CustStickersOverviewAdapter.this).startActivity(shareIntent);



                        // Logged after the share chooser is started, with the sticker's relative
                        // path as the content.
                        Bundle params = new Bundle();
                        params.putString("content", v.getTag().toString());
                        if (mFirebaseAnalytics == null) {
                            mFirebaseAnalytics = FirebaseAnalytics.getInstance(CustStickersOverviewAdapter.getStickersContext(CustStickersOverviewAdapter.this));
                        }
                        mFirebaseAnalytics.setUserProperty("Shared", "sticker");
                        mFirebaseAnalytics.logEvent("Share_Sticker_InApp_Cust", params);
                   }
                catch (Exception e){
                    getLogTag(CustStickersOverviewAdapter.this);
                    String message = "Exception with file share "+ e;
                    AppHelper.logException("Exception with file share ", e);
                }
            }
        });




    }








    @Override
    public int getItemCount() {
        // One cell per entry in the list passed to initializeVars.
        return custstickersInstalledList.size();
    }

    /**
     * A width or height of 0 falls back to the view's layout params. On Android 7.0 and 7.1 the
     * load disallows hardware bitmaps; other versions use Glide's default config. A half-size
     * thumbnail shows first, and the version signature ties cache entries to the stored sticker
     * version.
     */
    private void  setImageConfig(String stickerpath,   ImageView imageview, int imgwidth, int imgheight){
        if(imgwidth==0)
            imgwidth = imageview.getLayoutParams().width;
        if(imgheight==0)
            imgheight = imageview.getLayoutParams().height;


        try {
            if((Build.VERSION.SDK_INT == Build.VERSION_CODES.N )|| (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1))
            {
                Glide.with(imageview)
                        .load(new File(contextstickers.getApplicationContext().getFilesDir(), stickerpath))
                        .disallowHardwareConfig()
                        .fitCenter()
                        .apply(glideOptions)
                        .signature(new ObjectKey(this.stickersVersion))
                        .thumbnail(0.5f)
                        .into(imageview);
            }
            else {
                Glide.with(imageview)
                        .load(new File(contextstickers.getApplicationContext().getFilesDir(), stickerpath))
                        .fitCenter()
                        .apply(glideOptions)
                        .signature(new ObjectKey(this.stickersVersion))
                        .thumbnail(0.5f)
                        .into(imageview);

            }
        }
        catch(Exception e){
            // If building the request throws, the plain request used for other versions is tried
            // once more.
            String message = "Exception with Glide hardware disable"+ e;
            Glide.with(imageview)
                    .load(new File(contextstickers.getApplicationContext().getFilesDir(), stickerpath))
                    .fitCenter()
                    .apply(glideOptions)
                    .signature(new ObjectKey(this.stickersVersion))
                    .thumbnail(0.5f)
                    .into(imageview);
        }




    }
    /**
     * Draws bmp1 unscaled at (0,0) over a copy of bmp2, so the output always has bmp2's size. A
     * 256x256 sticker on the 512x512 background fills only the top-left quarter, and a larger one
     * is cropped.
     */
    public Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
        Bitmap bmOverlay = Bitmap.createBitmap(bmp2.getWidth(), bmp2.getHeight(), bmp2.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp2, new Matrix(), null);
        canvas.drawBitmap(bmp1, 0, 0, null);
        return bmOverlay;
    }

    /**
     * Static accessors let the holder and click listeners reach adapter state; each setter returns
     * the value it stored.
     */
    public static Context getStickersContext(CustStickersOverviewAdapter custStickersOverviewAdapter) {return custStickersOverviewAdapter.contextstickers;}

    public static String getLogTag(CustStickersOverviewAdapter custStickersOverviewAdapter) {return custStickersOverviewAdapter.TAG;}

    public static Bitmap getImageBitmap(CustStickersOverviewAdapter custStickersOverviewAdapter) {return custStickersOverviewAdapter.imageBitmap;}

    public static Bitmap setImageBitmap(CustStickersOverviewAdapter custStickersOverviewAdapter, Bitmap imageBitmap) {
        custStickersOverviewAdapter.imageBitmap = imageBitmap;
        return imageBitmap;
    }

    public static Bitmap getBackgroundBitmap(CustStickersOverviewAdapter custStickersOverviewAdapter){return custStickersOverviewAdapter.backgroundBitmap;}

    public static Bitmap setBackgroundBitmap(CustStickersOverviewAdapter custStickersOverviewAdapter, Bitmap back){
        custStickersOverviewAdapter.backgroundBitmap = back;
        return back;
    }

    public static Bitmap getMergedBitmap(CustStickersOverviewAdapter custStickersOverviewAdapter){return custStickersOverviewAdapter.bMapMerged;}

    public static Bitmap setMergedBitmap(CustStickersOverviewAdapter custStickersOverviewAdapter, Bitmap merged){
        custStickersOverviewAdapter.bMapMerged = merged;
        return merged;
    }


}
