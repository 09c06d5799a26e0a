/*
 * Shows the user's saved stickers in a RecyclerView grid. Each item is a square image loaded by
 * Glide, with buttons to view it full screen, edit, share or delete it. onBindViewHolder turns
 * each database record's name into a file URI and stores it as a tag on the item's views. The
 * click listeners are attached once in the holder constructor and read those tags, so an item must
 * be bound before a click can act on it. Delete removes the database row and the file on an RxJava
 * IO thread. Share re-encodes the image as a PNG into one fixed file and passes a content URI to a
 * share intent.
 */
package com.priviBex.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ShareCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.helper.AppHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.priviBex.main.data.MyStickersDatabase;
import com.priviBex.main.data.MyStickersDb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Adapter for one view type. Besides per-item state, it holds adapter-wide fields that every bind
 * and every click overwrites, such as imageUrl, photoFile, imageBitmap and glideRequestOptions.
 */
public class EditStickersOverviewAdapter extends RecyclerView.Adapter<EditStickersOverviewAdapter.StickersOverviewHolder>  {
    private String TAG = "EditStickersOverviewAdapt";
    /**
     * Records that back getItemCount and binding. Each name is either a bare file name under
     * mystickers/savedstickers or a full path, depending on whether it contains "filter.jpg" or
     * "posters".
     */
    private List<MyStickersDb> stickersInstalledList;
    /**
     * Side length in pixels of every square sticker cell. It is taken from the screenWidth
     * argument and used for the holder's layout params and for Glide's override size.
     */
    public int stickerSize;
    private LayoutInflater lyInflater;
    private Context contextstickers;
    private RelativeLayout.LayoutParams rellayParams;


    private FileOutputStream stream;
    private Bitmap bMapMerged;
    private Bitmap backgroundBitmap;
    private Bitmap imageBitmap;
    private File photoFile;

    private String assetURLactual;


    private Boolean mAdLoadOk = true;

    private String filesdir;

    private File checkFile;
    public String imageUrl;

    private String custompackname = "NA";


    private String stickersVersion = "0";


    private RequestOptions myGlideOptionsDownSample;
    private Boolean mCustomStickersInstance = Boolean.FALSE;
    private Boolean mShowLoading = Boolean.FALSE;


    /**
     * Holds the last share intent built by a share click; onDetachedFromRecyclerView clears it.
     */
    public Intent shareIntent;
    public String Uid = null;
    /**
     * One options object shared by every bind. setImageConfig configures it again each time with
     * the same stickerSize, so all cells end up with identical options.
     */
    public RequestOptions glideRequestOptions = new RequestOptions();

    public FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Delegates to initializeVars so the same setup code can be run again on an existing adapter.
     */
    public EditStickersOverviewAdapter(List<MyStickersDb> productList, Context applicationContext, int screenWidth) {
        initializeVars(productList, applicationContext, screenWidth);
    }

    /**
     * Starts false and is set to true the first time a bound item names a full path. Nothing in
     * this class sets it back to false.
     */
    public Boolean isLocalSticker = Boolean.FALSE;

    /**
     * Stores the list, context and size, caches the files directory and logs an analytics event.
     * Any exception from the analytics step is swallowed, so the fields above are still set.
     */
    public void initializeVars(List<MyStickersDb> productList, Context applicationContext, int screenWidth) {
        this.stickersInstalledList = productList;
        this.contextstickers = applicationContext;
        this.stickerSize = screenWidth;
        // Every sticker URL, the delete targets and the share output file are built from this
        // cached path.
        filesdir = applicationContext.getFilesDir().toString();
        this.lyInflater = LayoutInflater.from(applicationContext);
        try {
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "AdRequest");
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext);
            mFirebaseAnalytics.logEvent("AdRequestedStickers", params);
        } catch (Exception e) {

        }

    }

    @Override
    public int getItemCount() {
        return stickersInstalledList.size();
    }


    /**
     * Returns 0 for every position, so onCreateViewHolder always inflates stickerslayout and the
     * holder always takes its sticker branch.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }


    /**
     * Resolves the record's name to a URL, starts the image load, and tags the views so the
     * holder's listeners know which sticker they act on.
     */
    @Override
    public void onBindViewHolder(StickersOverviewHolder productViewHolder, int i) {
        int viewType = productViewHolder.getItemViewType();
        if (viewType == 0) {

            imageUrl = "file://" + filesdir + "/mystickers/savedstickers/" + stickersInstalledList.get(i).getName();
            if (((stickersInstalledList.get(i)).getName() != null && stickersInstalledList.get(i).getName().contains("filter.jpg"))
                            || stickersInstalledList.get(i).getName().contains("posters")) {
                photoFile = new File(stickersInstalledList.get(i).getName());
                imageUrl = Uri.fromFile(photoFile).toString();
                isLocalSticker = true;
            }
            // Both width and height are stickerSize, so every cell is square.
            setImageConfig(imageUrl, productViewHolder.getStickersview(), stickerSize, stickerSize, productViewHolder.getRellaysticklay());
            // The same URL goes on the image, share and edit views, because each of their
            // listeners reads its own view's tag.
            productViewHolder.getStickersview().setTag(R.id.stickersviewstag, imageUrl);
            productViewHolder.getSharesticker().setTag(imageUrl);
            productViewHolder.getEditSticker().setTag(imageUrl);
            // The delete button gets the raw name instead of the URL. The delete code uses the
            // name as the database key and resolves the file path from it.
            productViewHolder.getDeletesticker().setTag((stickersInstalledList.get(i)).getName());
            productViewHolder.getEditstickerlayout().setVisibility(View.VISIBLE);
        }
    }

    /**
     * The viewType 1 branch inflates a loading snippet. If inflating the sticker layout throws,
     * the exception is logged and itemView stays null.
     */
    @Override
    public StickersOverviewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = null;
        if (viewType == 1) {
            itemView = lyInflater.inflate(R.layout.snippet_in_progress_packs_stickers, viewGroup, false);
        } else {

            try {
                itemView = lyInflater.inflate(R.layout.stickerslayout, viewGroup, false);

            } catch (Exception ex) {
                AppHelper.formatException(" Exception in layout inflation ",ex);

            }
        }
        return new StickersOverviewHolder(itemView, viewType);
    }

    /**
     * Drops the adapter's references to the last share intent and the downsample options when the
     * list is detached.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        try {
            shareIntent = null;
            myGlideOptionsDownSample = null;
        } catch (Exception e) {
            AppHelper.formatException(" onDetachedFromRecyclerView exception ", e);
        }
    }

    /**
     * Clears the Glide request on the recycled image view. A slow load for the old position then
     * cannot land in a view that now shows another sticker.
     */
    @Override
    public void onViewRecycled(StickersOverviewHolder holder) {
        try {
            if (holder.getStickersview()!=null) {
                Glide.with(holder.getStickersview()).clear(holder.getStickersview());
            }
        } catch (Exception e) {

        }
    }

    /**
     * Inner, non-static class, so its listeners can use the adapter's context, filesdir and bitmap
     * fields directly.
     */
    public class StickersOverviewHolder extends RecyclerView.ViewHolder {


        private LinearLayout deletestickerlay;
        private LinearLayout editstickerlayout;
        private ImageView editSticker;
        private RelativeLayout rellaysticklay;
        private TextView textviewloading;
        private ImageButton sharesticker;
        private ImageButton deletesticker;
        private ImageView stickersview;


        /**
         * Listeners are wired once per holder. Holders are reused for different positions, so the
         * listeners read per-item data from view tags rather than capturing a position.
         */
        public StickersOverviewHolder(final View stickerView, int viewType) {
            super(stickerView);

            // Reassigns the adapter-wide analytics field on every holder created.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(contextstickers.getApplicationContext());
            if (viewType == 0) {
                stickersview = stickerView.findViewById(R.id.stickersview);
                try {
                    // Opens the full-screen viewer with this view's tagged URL and an empty
                    // caption.
                    stickersview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent imageintent = new Intent(contextstickers, ImageFullscreenActivity.class);
                            String newurl = v.getTag(R.id.stickersviewstag).toString();
                            imageintent.putExtra("url", newurl);
                            imageintent.putExtra("text", "");

                            contextstickers.startActivity(imageintent);

                        }

                    });
                } catch (Exception e) {
                    String message = "Exception with full view stickers " + e;

                }

                // Each holder gets its own square params object, and setImageDimensOnDrawn
                // captures that instance. Later holders overwrite the adapter field but do not
                // change the params an earlier holder already captured.
                rellayParams = new RelativeLayout.LayoutParams(stickerSize, stickerSize);
                setImageDimensOnDrawn(stickersview, rellayParams);

                editstickerlayout = (LinearLayout) stickerView.findViewById(R.id.editstickerlayout);
                editstickerlayout.setVisibility(View.VISIBLE);
                editSticker = (ImageView) stickerView.findViewById(R.id.editsticker);
                editSticker.setVisibility(View.VISIBLE);
                rellaysticklay = (RelativeLayout) stickerView.findViewById(R.id.rellaysticklay);
                rellaysticklay = (RelativeLayout) stickerView.findViewById(R.id.rellaysticklay);
                deletestickerlay = (LinearLayout) stickerView.findViewById(R.id.deletestickerlay);
                deletestickerlay.setVisibility(View.VISIBLE);


                deletesticker = stickerView.findViewById(R.id.deletesticker);
                // Deletes the sticker named by the button's tag, first from the database and then
                // from disk.
                deletesticker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            // The name is read on the main thread before the work moves to the IO
                            // scheduler.
                            final String tag = v.getTag().toString();
                            // The database and file work runs on Schedulers.io() and the result is
                            // delivered on the main thread. The returned list only marks success,
                            // and both subscriber callbacks do nothing.
                            Single.fromCallable(new Callable<List<String>>() {
                                @Override
                                public List<String> call() throws Exception {
                                    List<String> fragList = AppHelper.listOf("Success");
                                    MyStickersDatabase db = MyStickersDatabase.getDatabase(contextstickers);
                                    // Removes the database row keyed by the sticker's name. This
                                    // runs before the file delete, so the row is removed even if
                                    // the file delete fails.
                                    db.myStickersDao().deleteMyStickers(tag);

                                    Boolean fileDeleteBoolean;
                                    // Names containing "filter.jpg" or "posters" are full paths,
                                    // as in onBindViewHolder; other names are resolved under
                                    // savedstickers.
                                    if (tag.contains("filter.jpg") || tag.contains("posters")) {
                                        File file1 = new File(tag);
                                         fileDeleteBoolean = file1.delete();

                                    } else {
                                        File file1 = new File(filesdir+"/mystickers/savedstickers/"+tag);
                                        fileDeleteBoolean = file1.delete();

                                    }
                                    String message = "File delate result was  " + fileDeleteBoolean;

                                    return fragList;
                                }
                            }).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new SingleSubscriber<List<String>>() {
                                        @Override
                                        public void onSuccess(List<String> value) {

                                        }

                                        @Override
                                        public void onError(Throwable error) {
                                        }
                                    });

                        } catch (Exception e) {

                        }
                    }
                });

                    // Starts an editing activity found by class name through reflection, passing
                    // the sticker's file URL and "NA" as the pack. If the class cannot be found,
                    // or the context is not an Activity, the exception is caught and the click
                    // does nothing.
                    editSticker.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            String message = "tag is "+v.getTag();
                            try {
                                Intent stickeraddIntent = new Intent(contextstickers, Class.forName("main.wowTalkies.com.editstickers.imageeditor.EditImageActivity"));
                                stickeraddIntent.putExtra("StickerPack", "NA");
                                stickeraddIntent.putExtra("StickerURL", v.getTag().toString());
                                ((Activity) contextstickers).startActivity(stickeraddIntent);

                            } catch (Exception exception) {
                                String message1 = "Exception with activity launch " + exception;
                            }
                        }
                    });
                    sharesticker = stickerView.findViewById(R.id.sharesticker);
                    // Writes the tagged image to a fixed PNG file, shares it through a content
                    // URI, then logs the share.
                    sharesticker.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Every share writes to this same file, so each share overwrites
                                // the previous one.
                                File file = new File(filesdir + "/stickers/forshare.png");
                                if (!file.exists()) {
                                    try {
                                        // mkdir creates only the last level, the stickers folder.
                                        // Its parent is the app's files directory.
                                        if (!file.getParentFile().exists()) {
                                            file.getParentFile().mkdir();

                                        }

                                        file.createNewFile();
                                    } catch (IOException e1) {

                                    }
                                }


                                FileOutputStream stream = null;
                                try {
                                    imageBitmap = BitmapFactory.decodeFile(Uri.parse(v.getTag().toString()).getPath());
                                    stream = new FileOutputStream(file);
                                    // Quality 100 is ignored for PNG, which is lossless, so the
                                    // whole image is written at full detail.
                                    imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

                                } finally {
                                    if (stream != null) {
                                        stream.close();
                                    }

                                    if (bMapMerged != null) {
                                        bMapMerged.recycle();
                                    }
                                    if (imageBitmap != null) {
                                        imageBitmap.recycle();
                                    }

                                    if (backgroundBitmap != null) {
                                        backgroundBitmap.recycle();
                                    }

                                    if (stream != null) {
                                        stream.close();
                                    }

                                }

                                shareIntent = ShareCompat.IntentBuilder.from((Activity) contextstickers)
                                        .setText("Create your own stickers using the Pixelchat app https://links.example/create")
                                        .setType("image/*")
                                        .setStream(Uri.parse("content://com.priviBex.main.background.StickerProvider/forshare.png"))
                                        .getIntent();
                                contextstickers.startActivity(shareIntent);


                                // The analytics event carries the shared sticker's URL as its
                                // content parameter.
                                Bundle params = new Bundle();

                                params.putString(FirebaseAnalytics.Param.CONTENT, v.getTag().toString());
                                if (mFirebaseAnalytics == null) {
                                    mFirebaseAnalytics = FirebaseAnalytics.getInstance(contextstickers);
                                }
                                mFirebaseAnalytics.setUserProperty("Shared", "sticker");
                                mFirebaseAnalytics.logEvent("Share_Sticker_InApp", params);

                                // Records a completed share action with Firebase app indexing.
                                FirebaseUserActions.getInstance().end(new Action.Builder(Action.Builder.SHARE_ACTION)
                                        .setObject("Pixelchat exclusive pack: Tamil stickers for WhatsApp", "https://links.example/pack").build());
                                SharedPreferences prefs = contextstickers.getSharedPreferences(
                                        "MyPreferences", Context.MODE_PRIVATE);
                                prefs.getInt("StickersSharedCount", 0);


                            } catch (Exception exception) {
                                String message = "Exception with file share " + exception;
                            }

                        }
                    });

            } else if (viewType == 1){

                // Only loading-type items have this text view; sticker items leave it null.
                textviewloading = stickerView.findViewById(R.id.textviewloading);

                textviewloading.setText("Downloading more stickers");


            }
        }

        /**
         * These getters are private, but the outer adapter can still call them because the holder
         * is an inner class.
         */
        private ImageButton getDeletesticker() {
            return deletesticker;
        }

        private ImageView getEditSticker() {
            return editSticker;
        }

        private LinearLayout getEditstickerlayout() {
            return editstickerlayout;
        }

        private ImageButton getSharesticker() {
            return sharesticker;
        }

        private RelativeLayout getRellaysticklay() {
            return rellaysticklay;
        }



        private ImageView getStickersview() {
            return stickersview;
        }


    }

    /**
     * Sizes the view to width by height, then loads the image with Glide using a size override,
     * fitCenter and full disk caching. If building or starting the request throws, the catch
     * starts a simpler request with the same options.
     */
    private void setImageConfig(String imageUrl, ImageView imageView, int width, int height,
                                RelativeLayout stickerItemRelLay) {

        // Changes the existing layout params in place. The new size applies at the view's next
        // layout pass.
        imageView.getLayoutParams().height = height;
        imageView.getLayoutParams().width = width;
        try {

            glideRequestOptions.override(width, height)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            glideRequestOptions.downsample(DownsampleStrategy.FIT_CENTER);
            // Hardware bitmaps are disabled on API 24 and 25
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build
                    .VERSION_CODES.N_MR1) {
                Glide.with(imageView).load(imageUrl).disallowHardwareConfig().priority(Priority.IMMEDIATE).error(R.drawable.progress_animation).placeholder(R.drawable.progress_animation).apply(glideRequestOptions).thumbnail(0.5f).into(imageView);
            } else {
                imageView.getHeight();
                imageView.getWidth();
                Glide.with(imageView)
                        .load(imageUrl)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                String error = "Request URL onLoadFailed " + imageUrl + " exception is " + e;
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .apply(glideRequestOptions)
                        .priority(Priority.IMMEDIATE)
                        .error(R.drawable.progress_animation)
                        .placeholder(R.drawable.progress_animation)

                        .thumbnail(0.1f)
                        .into(imageView);

            }
        } catch (Exception e) {
            String message = "Exception with Glide hardware disable" + e;
            Glide.with(imageView).load(imageUrl).priority(Priority.IMMEDIATE).apply(glideRequestOptions).error(R.drawable.progress_animation).placeholder(R.drawable.progress_animation).thumbnail(0.3f).into(imageView);
        }

        imageView.getHeight();
        imageView.getWidth();

    }


    /**
     * Waits for the view's first global layout, then applies the square params. The listener
     * removes itself first, so it runs only once even though setLayoutParams triggers another
     * layout.
     */
    private void setImageDimensOnDrawn(final ImageView iV, final RelativeLayout.LayoutParams params) {
        iV.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                iV.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                iV.setLayoutParams(params);
            }
        });
    }

    /**
     * Returns a new bitmap with bmp1 drawn as the base and bmp2 drawn over it at the top-left
     * corner. The size and config come from bmp1, so parts of bmp2 outside it are cut off. For
     * example, with bmp1 at 512×512 and bmp2 at 600×400, the result is 512×512 and bmp2's
     * rightmost 88 px are dropped.
     */
    public Bitmap overlay(Bitmap bmp2, Bitmap bmp1) {
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());

        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(bmp2, 0, 0, null);
        return bmOverlay;
    }



    /**
     * Replaces the version string, which starts as "0".
     */
    public void setStickersVersion(String stickersVersion) {
        this.stickersVersion = stickersVersion;
    }


}
