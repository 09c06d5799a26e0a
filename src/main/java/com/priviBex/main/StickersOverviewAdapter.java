/*
 * Backs a RecyclerView grid of installed stickers. Each row loads a sticker image from the app's
 * files directory with Glide, shows a share button for most stickers, and shows an edit button
 * when an avatar file exists. The constructors store the list, context and square item size, and
 * log an analytics event. onCreateViewHolder builds a holder whose constructor attaches
 * full-screen, edit and share listeners; onBindViewHolder then sets the image and the tags those
 * listeners read back: a full file URL, a relative path and a list position. Sharing writes a
 * temporary file under files/stickers and hands a content URI to the system share sheet.
 */
package com.priviBex.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ShareCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import app.common.util.helper.AppHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.priviBex.main.data.StickersInstalled;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.List;

/**
 * One set of options, scratch bitmaps and analytics instance serves all rows; the holder is an
 * inner class, so its listeners reach these fields through StickersOverviewAdapter.this.
 */
public class StickersOverviewAdapter
        extends RecyclerView.Adapter<StickersOverviewAdapter.StickersOverviewHolder> {

    private FileOutputStream stream;
    /**
     * Scratch bitmaps for the share path; they are reassigned and recycled on each share click and
     * carry nothing between clicks.
     */
    private Bitmap imageBitmap;
    private Bitmap backgroundBitmap;
    private Bitmap bMapMerged;
    /**
     * Last avatar path probed by checkifFileExists, overwritten on each cache miss.
     */
    private File checkFile;
    /**
     * Last share intent built by a share click; cleared when the adapter leaves its RecyclerView.
     */
    public Intent shareIntent;
    private String TAG = "StickersOverviewAdapt";
    private List<StickersInstalled> stickersInstalledList;
    private Context contextstickers;
    /**
     * Starts true and is read only by the version constructor, which copies it into
     * mCustomStickersInstance.
     */
    private Boolean mAdLoadOk = true;
    public FirebaseAnalytics mFirebaseAnalytics;
    private Boolean mCustomStickersInstance = false;
    private Boolean mShowLoading = false;
    private RequestOptions myGlideOptionsDownSample;
    private LayoutInflater lyInflater;
    private CircularProgressDrawable cpd;
    private String custompackname = "NA";
    private String filesdir;
    private RelativeLayout.LayoutParams rellayParams;
    private String stickersVersion = "0";
    /**
     * Side length in pixels of each square sticker cell, used for both the view size and the Glide
     * size.
     */
    public int itemSize;
    public String Uid = null;
    /**
     * Shared by every bind; setImageConfig sets its size and caching on each call before applying
     * it to the request.
     */
    public RequestOptions glideOptions = new RequestOptions();
    /**
     * Cache for checkifFileExists keyed by pack/name; entries are never removed, so it lives as
     * long as the adapter.
     */
    private HashMap<String, Boolean> hmapStickerWAvatars = new HashMap<String, Boolean>();
    /**
     * FitCenter used for static bitmaps and, wrapped in WebpDrawableTransformation, for animated
     * WebP frames in the nft branch of setImageConfig.
     */
    public Transformation<Bitmap> transformation = new FitCenter();

    /**
     * Basic constructor; mShowLoading and mCustomStickersInstance keep their false defaults.
     */
    public StickersOverviewAdapter(List<StickersInstalled> stickstatus, Context context, int itemsize) {
        initializeVars(stickstatus, context, itemsize);
    }

    /**
     * Same as the basic constructor, plus the loading flag, which is stored after initialization.
     */
    public StickersOverviewAdapter(List<StickersInstalled> stickstatus, Context context, int itemsize, Boolean showloading) {
        initializeVars(stickstatus, context, itemsize);
        mShowLoading = showloading;
    }

    /**
     * Stores the version string and sets mCustomStickersInstance to true, because mAdLoadOk starts
     * as true and nothing changes it before this point.
     */
    public StickersOverviewAdapter(List<StickersInstalled> stickstatus, Context context, int itemsize, String stickVersion) {
        initializeVars(stickstatus, context, itemsize);
        stickersVersion = stickVersion;
        mCustomStickersInstance = mAdLoadOk;
    }

    /**
     * Static accessors over private fields, used by the inner holder class and its listeners.
     */
    public static Context getContext(StickersOverviewAdapter adapter) {
        return adapter.contextstickers;
    }

    public static List<StickersInstalled> getStickersInstalledList(StickersOverviewAdapter adapter) {
        return adapter.stickersInstalledList;
    }

    public static RelativeLayout.LayoutParams getImageLayoutParams(StickersOverviewAdapter adapter) {
        return adapter.rellayParams;
    }

    /**
     * Replaces the adapter-wide params and returns the same object, so a caller can pass it
     * straight on.
     */
    public static RelativeLayout.LayoutParams setImageLayoutParams(StickersOverviewAdapter adapter, RelativeLayout.LayoutParams params) {
        adapter.rellayParams = params;
        return params;
    }

    /**
     * Delegates to the private setImageDimensOnDrawn so holder code can schedule the resize.
     */
    public static void applyImageDimensOnDrawn(StickersOverviewAdapter adapter, ImageView view, RelativeLayout.LayoutParams params) {
        adapter.setImageDimensOnDrawn(view, params);
    }

    public static String getFilesdir(StickersOverviewAdapter adapter) {
        return adapter.filesdir;
    }

    /**
     * Must run before any other method, since binding and clicks read the list, context, size,
     * files path and inflater set here. The context must be non-null because getFilesDir is called
     * on it at once. Any exception from analytics setup or logging is caught so construction still
     * completes, but mFirebaseAnalytics may stay null; the share listeners check for that before
     * logging.
     */
    public void initializeVars(List<StickersInstalled> stickstatus, Context context, int itemsize) {
        stickersInstalledList = stickstatus;
        contextstickers = context;
        itemSize = itemsize;
        filesdir = contextstickers.getFilesDir().toString();
        lyInflater = LayoutInflater.from(context);
        try {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(contextstickers.getApplicationContext());
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "AdRequest");
            mFirebaseAnalytics.logEvent("AdRequestedStickers", bundle);
        } catch (Exception exceptionhappened) {

        }
    }

    // Caches per sticker name whether an editable avatar version of the sticker exists
    private boolean checkifFileExists(int i) {
        boolean fileFound = false;
        // A cached answer is returned without touching disk, so an avatar file created after the
        // first check for a sticker is not seen by this adapter. The key joins pack and sticker
        // name, so equal names in different packs keep separate entries.
        String avatarKey = stickersInstalledList.get(i).getStickerpack() + "/" + stickersInstalledList.get(i).getName();
        if (hmapStickerWAvatars.get(avatarKey) != null)
            return hmapStickerWAvatars.get(avatarKey);
        // On a cache miss the path is files/mystickers/avatars/<pack>/<name>, with a literal
        // substring removed from both and .webp turned into .png; for pack p and name a.webp that
        // gives files/mystickers/avatars/p/a.png. The edit listener removes the same substring, so
        // both places must change together.
        checkFile = new File(filesdir+"/mystickers/avatars/" + stickersInstalledList.get(i).getStickerpack().replaceAll("Tamil", "")
                + "/" + stickersInstalledList.get(i).getName()
                .replaceAll("Tamil", "")
                .replaceAll(".webp", ".png"));
        if (checkFile.exists()==true) {
            fileFound = true;
            hmapStickerWAvatars.put(avatarKey, true);
        }else {
            hmapStickerWAvatars.put(avatarKey,false);
        }
        return fileFound;
    }

    @NonNull
    @Override

    public StickersOverviewAdapter.StickersOverviewHolder onCreateViewHolder(ViewGroup groupviewlist, int stickersAdPossible) {

        // View type 1 inflates the in-progress layout and any other type inflates the sticker
        // layout; getItemViewType returns 0 for every position.
        int layout = 0;
        View view = null;

        if (stickersAdPossible == 1) {
            layout = R.layout.snippet_in_progress_packs_stickers;
            view = lyInflater.inflate(layout, groupviewlist, false);
        } else {
            layout = R.layout.stickerslayout;
            // A failed inflation is logged and view is left null.
            try{
            view = lyInflater.inflate(layout, groupviewlist, false);
            } catch (Exception stickresholder) {
                AppHelper.logException(" Exception in layout inflation ", stickresholder);
            }
        }

        // The view type is passed on so the holder knows which layout's views to look up.
        return new StickersOverviewHolder(view, stickersAdPossible);
    }

    @Override
    public void onViewRecycled(@NonNull StickersOverviewHolder holder) {
        // Cancels any pending Glide load and frees its resource, so a recycled view does not later
        // receive the previous row's image; loading-type holders have no sticker view, hence the
        // null check.
        try {
            if (StickersOverviewHolder.getStickersView(holder) != null)
                Glide.with(StickersOverviewHolder.getStickersView(holder)).clear(StickersOverviewHolder.getStickersView(holder));
        } catch (Exception GlideRemove) {
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        try {
            // Drops the last share intent and the downsample options when the list view detaches.
            shareIntent = null;
            myGlideOptionsDownSample=null;
        } catch (Exception ioe) {
            AppHelper.logException(" onDetachedFromRecyclerView exception ", ioe);
        }
    }

    /**
     * Loads files/<stringData> into the view as a file URL. The view is made square with side
     * imageHeight; for an itemSize of 200 it becomes 200 by 200 pixels, and the shared options ask
     * Glide for that size.
     */
    private void setImageConfig(String stringData, ImageView mImageView, int imageHeight, int imageWidth, RelativeLayout rellayout) {

        mImageView.getLayoutParams().height = imageHeight;
        mImageView.getLayoutParams().width = imageHeight;
        try {
            glideOptions.override(imageHeight, imageHeight).fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL).downsample(DownsampleStrategy.FIT_CENTER);
            // API levels 24 and 25 get their own request, with hardware bitmaps disallowed, a
            // half-size thumbnail and no nft handling.
            if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.N) || (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1)) {

                Glide.with(mImageView)
                        .load("file://" + filesdir + "/" + stringData).override(250, 250)
                        .disallowHardwareConfig()
                        .priority(Priority.IMMEDIATE)
                        .error(R.drawable.progress_animation)
                        .placeholder(R.drawable.progress_animation)
                        .apply(glideOptions)
                        .thumbnail(0.5f)
                        .into(mImageView);
            } else {
                // On other levels a null path starts no load at all.
                if (stringData != null) {
                    // Names containing nft in any of these three casings skip the memory cache and
                    // apply FitCenter through optionalTransform. For animated WebP this goes
                    // through WebpDrawableTransformation, so every frame is fitted, not only a
                    // static bitmap.
                    if (stringData.contains("nft") || stringData.contains("Nft") || stringData.contains("NFT")) {

                        Glide.with(mImageView)
                                .load("file://"+ filesdir + "/" + stringData)
                                .placeholder(R.drawable.progress_animation)
                                .error(R.drawable.progress_animation)
                                .optionalTransform(transformation)
                                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(transformation))
                                .skipMemoryCache(true)
                                .into(mImageView);
                    } else {

                        // Other stickers use the shared options, immediate priority and a
                        // thumbnail at one tenth of the target size, which shows until the full
                        // image is decoded.
                        Glide.with(mImageView)
                                .load("file://" + filesdir + "/" + stringData).override(250, 250)
                                .listener(new RequestListener<Drawable>() {
                                    // Both callbacks return false, so Glide still puts the error
                                    // drawable or the loaded image on the target itself.
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        return false;
                                    }

                                })
                                .apply(glideOptions)
                                .priority(Priority.IMMEDIATE)
                                .error(R.drawable.progress_animation)
                                .placeholder(R.drawable.progress_animation)
                                .thumbnail(0.1f)
                                .into(mImageView);
                    }
                }
            }
        } catch (Exception numberformatexception) {
            // If building or starting a request throws, one plain load is tried with the same
            // options and a 0.3 thumbnail; an exception here is not caught and reaches
            // onBindViewHolder.
            Glide.with(mImageView)
                    .load("file://" + filesdir + "/" + stringData)
                    .priority(Priority.IMMEDIATE)
                    .apply(glideOptions)
                    .error(R.drawable.progress_animation)
                    .placeholder(R.drawable.progress_animation)
                    .thumbnail(0.3f)
                    .into(mImageView);
        }
    }

    /**
     * Registers a one-shot global layout listener that applies myparams after the view's next
     * layout pass.
     */
    private void setImageDimensOnDrawn(final ImageView view, final RelativeLayout.LayoutParams myparams) {
        ViewTreeObserver observer = view.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = view.getViewTreeObserver();
                // The listener removes itself first, because setLayoutParams requests another
                // layout that would otherwise call it again on every pass.
                obs.removeOnGlobalLayoutListener(this);
                view.setLayoutParams(myparams);
            }
        });
    }

    @Override
    public void onBindViewHolder(StickersOverviewAdapter.StickersOverviewHolder holder, int position) {
        // Only view type 0 rows are bound; a loading row keeps the fixed text set in its holder.
        if (holder.getItemViewType() == 0) {

            // For pack p and sticker a.webp this gives /stickers_asset/p/a.webp, which is later
            // prefixed with the files directory.
            String imagelocation = "/stickers_asset/" + stickersInstalledList.get(position).getStickerpack()
                    + "/" + stickersInstalledList.get(position).getName();

            setImageConfig(imagelocation, StickersOverviewHolder.getStickersView(holder), itemSize, itemSize, StickersOverviewHolder.getRellaysticklay(holder));

            // The full file URL is stored under a keyed tag for fullViewListener, apart from the
            // view's plain tag.
            StickersOverviewHolder.getStickersView(holder).setTag(R.id.stickersviewstag, "file://" + filesdir + "/" + imagelocation);

            // nft stickers hide the share row. Others get the relative path as the share button's
            // tag, which the share listener appends to the files directory.
            if (!imagelocation.contains("nft") && !imagelocation.contains("Nft") && !imagelocation.contains("NFT")) {
                StickersOverviewHolder.getSharestickerlinlay(holder).setVisibility(View.VISIBLE);
                StickersOverviewHolder.getSharesticker(holder).setTag(imagelocation);
            } else {
                StickersOverviewHolder.getSharestickerlinlay(holder).setVisibility(View.GONE);
            }
            // The edit row shows only when an avatar file exists. The row position becomes the
            // edit tag and is parsed back to an index on click, so the list must not be reordered
            // between a bind and a click without a rebind.
            if (checkifFileExists(position)) {
                StickersOverviewHolder.getEditstickerlayout(holder).setVisibility(View.VISIBLE);
                StickersOverviewHolder.getEditSticker(holder).setTag(position);
            }else {
                StickersOverviewHolder.getEditstickerlayout(holder).setVisibility(View.GONE);
            }

        }
    }


    @Override
    public int getItemCount() {
        // Counts entries of the list passed to the constructor; the adapter keeps that reference,
        // so edits to the list need a notify call before they appear.
        return stickersInstalledList.size();
    }

    /**
     * Builds a new bitmap with the size and config of backgroundBitmap, draws the background, then
     * draws the sticker unscaled at the top-left corner. With the share path's 512 by 512 white
     * RGB_565 background, a smaller sticker sits top-left on white and a larger one is cropped at
     * 512. Transparent pixels end up white because RGB_565 has no alpha.
     */
    public Bitmap overlay(Bitmap bitmap, Bitmap backgroundBitmap) {
        Bitmap bmOverlay = Bitmap.createBitmap(backgroundBitmap.getWidth(), backgroundBitmap.getHeight(), backgroundBitmap.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(backgroundBitmap, new Matrix(), null);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return bmOverlay;
    }

    /**
     * Creates missing parent folders and the destination file, then copies the whole source
     * through file channels. Opening the output stream truncates an existing destination, so it
     * ends up holding exactly the source bytes. A missing source throws FileNotFoundException to
     * the caller, and every channel that was opened is closed in finally.
     */
    public static void copyFile(File sourceFile, File destFile) throws IOException {
        if (!destFile.getParentFile().exists())
            destFile.getParentFile().mkdirs();

        if (!destFile.exists()) {
            destFile.createNewFile();
        }

        FileChannel source = null;
        FileChannel destination = null;

        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            destination.transferFrom(source, 0, source.size());
        } finally {
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is a sticker row of type 0.
        return 0;
    }

    /**
     * Updates the stored version string only; no rows are rebound.
     */
    public void setStickersVersion(String stickVersion) {
        stickersVersion = stickVersion;
    }

    /**
     * Looks up the views for the layout chosen by the view type and attaches the full-screen, edit
     * and share listeners once; onBindViewHolder later changes only images, visibility and tags.
     */
    public class StickersOverviewHolder
            extends RecyclerView.ViewHolder {
        private ImageView stickersview;
        private ImageView editSticker;
        private LinearLayout sharestickerlinlay;
        private ImageButton sharesticker;
        private RelativeLayout rellaysticklay;
        private View adView = null;
        private TextView textviewloading;
        private LinearLayout editstickerlayout;

        public StickersOverviewHolder(final View itemView, int adspossible) {
            super(itemView);
            // Assigns the adapter's shared analytics field rather than a holder field, so each
            // holder creation refreshes it.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext(StickersOverviewAdapter.this).getApplicationContext());
            if (adspossible == 0) {

                stickersview = (ImageView) itemView.findViewById(R.id.stickersview);
                try {
                    // The full-screen listener relies on the keyed tag that onBindViewHolder sets.
                    stickersview.setOnClickListener(new fullViewListener());
                } catch (Exception fullscreenimage) {
                }
                // Each holder stores a fresh itemSize square params object on the adapter and
                // reads it back at once, so each view gets its own params while the field keeps
                // only the latest.
                setImageLayoutParams(StickersOverviewAdapter.this, new RelativeLayout.LayoutParams(itemSize, itemSize));
                applyImageDimensOnDrawn(StickersOverviewAdapter.this, stickersview, getImageLayoutParams(StickersOverviewAdapter.this));
                editstickerlayout = (LinearLayout) itemView.findViewById(R.id.editstickerlayout);
                // Edit controls start visible; onBindViewHolder hides them when no avatar exists.
                editstickerlayout.setVisibility(View.VISIBLE);
                editSticker = (ImageView) itemView.findViewById(R.id.editsticker);
                editSticker.setVisibility(View.VISIBLE);
                sharestickerlinlay = (LinearLayout) itemView.findViewById(R.id.sharestickerlinlay);
                rellaysticklay = (RelativeLayout) itemView.findViewById(R.id.rellaysticklay);

                editSticker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            // The editor activity is looked up by class name at run time. If it is
                            // absent, the tag is not a number or the context is not an Activity,
                            // the exception is caught and the click does nothing.
                            Class<?> myeditintent = Class.forName("main.wowTalkies.com.editstickers.imageeditor.EditImageActivity");
                            Intent in3 = new Intent(getContext(StickersOverviewAdapter.this), myeditintent);
                            // Removes the same substring that checkifFileExists strips, so the
                            // editor receives the pack and name used in the avatar path.
                            in3.putExtra("StickerPack", getStickersInstalledList(StickersOverviewAdapter.this).get(Integer.parseInt(v.getTag().toString())).getStickerpack().replaceAll("Tamil", ""));
                            in3.putExtra("StickerName", getStickersInstalledList(StickersOverviewAdapter.this).get(Integer.parseInt(v.getTag().toString())).getName().replaceAll("Tamil", ""));
                            Activity mactivity = (Activity) getContext(StickersOverviewAdapter.this);

                            mactivity.startActivity(in3);
                        } catch (Exception edittheme) {
                        }
                    }
                });

                sharesticker = (ImageButton) itemView.findViewById(R.id.sharesticker);
                sharesticker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // nft stickers are shared as the .gif beside the .webp: the tag
                            // /stickers_asset/p/nft1.webp copies files/stickers_asset/p/nft1.gif
                            // over files/stickers/forshare.gif.
                            if (v.getTag().toString().contains("nft") || v.getTag().toString().contains("Nft") || v.getTag().toString().contains("NFT")) {
                                File source = new File(getFilesdir(StickersOverviewAdapter.this) + "/stickers/forshare.gif");
                                if (!source.exists()) {
                                    try {
                                        // mkdir creates only files/stickers, which is enough
                                        // because the files directory already exists.
                                        if (!source.getParentFile().exists())
                                            source.getParentFile().mkdir();

                                        source.createNewFile();
                                    } catch (IOException e) {
                                    }
                                }
                                File source2 = new File(getFilesdir(StickersOverviewAdapter.this) + v.getTag().toString().replaceAll(".webp", ".gif"));
                                copyFile(source2, source);
                                // The content URI names forshare.gif, so it must match the file
                                // name written above.
                                shareIntent = ShareCompat.IntentBuilder.from((Activity) getContext(StickersOverviewAdapter.this))
                                        .setType("image/*")
                                        .setStream(Uri.parse("content://com.priviBex.main.background.StickerProvider/forshare.gif"))
                                        .getIntent();
                                getContext(StickersOverviewAdapter.this).startActivity(shareIntent);
                                // Analytics is fetched again if initialization failed to obtain
                                // it.
                                Bundle paramsFirebase = new Bundle();
                                paramsFirebase.putString("content", v.getTag().toString());
                                if (mFirebaseAnalytics == null)
                                    mFirebaseAnalytics = FirebaseAnalytics.getInstance(StickersOverviewAdapter.this.getContext(StickersOverviewAdapter.this));
                                mFirebaseAnalytics.setUserProperty("Shared", "sticker");
                                mFirebaseAnalytics.logEvent("Share_Premium_Sticker_InApp", paramsFirebase);
                                // Returns so the png path below is skipped.
                                return;
                            }
                            // Regular stickers are flattened onto a white background and shared as png
                            try {
                                // Each successful regular share overwrites the same forshare.png,
                                // so the share sheet sees the latest sticker.
                                File source = new File(getFilesdir(StickersOverviewAdapter.this) + "/stickers/" + "forshare.png");
                                if (!source.exists()) {
                                    try {
                                        if (!source.getParentFile().exists())
                                            source.getParentFile().mkdir();

                                        source.createNewFile();
                                    } catch (IOException e) {
                                    }
                                }

                                FileOutputStream stream = null;
                                try {
                                    // The tag is the relative path set in onBindViewHolder, e.g.
                                    // "/stickers_asset/p/a.webp", appended to the files dir.
                                    // decodeFile returns null for a missing or undecodable file;
                                    // overlay then throws, the inner catch shows the message and
                                    // no share sheet opens.
                                    imageBitmap = BitmapFactory.decodeFile(getFilesdir(StickersOverviewAdapter.this) + v.getTag().toString());
                                    // The 512 square white canvas fixes the shared image size
                                    // regardless of the sticker's own size; see overlay for
                                    // cropping.
                                    backgroundBitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.RGB_565);
                                    Canvas canvas = new Canvas(backgroundBitmap);
                                    canvas.drawColor(Color.rgb(255, 255, 255));
                                    bMapMerged = overlay(imageBitmap, backgroundBitmap);

                                    stream = new FileOutputStream(source);
                                    bMapMerged.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                } finally {
                                    // Closes the stream and recycles the bitmaps whether or not
                                    // compression succeeded; the share intent is built only after
                                    // this, from the file on disk.
                                    if (stream != null)
                                        stream.close();
                                    if (bMapMerged != null)
                                        bMapMerged.recycle();
                                    if (imageBitmap != null)
                                        imageBitmap.recycle();
                                    if (backgroundBitmap != null)
                                        backgroundBitmap.recycle();
                                    if (stream != null)
                                        stream.close();
                                }
                                // Text and the png URI go into one intent; the URI's file name
                                // must match forshare.png above.
                                shareIntent = ShareCompat.IntentBuilder.from((Activity) getContext(StickersOverviewAdapter.this))
                                        .setText("For more such stickers get the Stickerverse app https://links.example/stickers")
                                        .setType("image/*")
                                        .setStream(Uri.parse("content://com.priviBex.main.background.StickerProvider/forshare.png"))
                                        .getIntent();
                                getContext(StickersOverviewAdapter.this).startActivity(shareIntent);
                                Bundle params = new Bundle();
                                params.putString("content", v.getTag().toString());
                                if (mFirebaseAnalytics == null)
                                    mFirebaseAnalytics = FirebaseAnalytics.getInstance(StickersOverviewAdapter.this.getContext(StickersOverviewAdapter.this));
                                mFirebaseAnalytics.setUserProperty("Shared", "sticker");
                                mFirebaseAnalytics.logEvent("Share_Sticker_InApp", params);
                                // Ends a user action for app indexing after the share sheet has
                                // been started.
                                FirebaseUserActions.getInstance().end(new Action.Builder("ShareAction")
                                        .setObject("Stickerverse exclusive pack: Tamil stickers for WhatsApp",
                                                "https://links.example/stickers")
                                        .build());
                            } catch (Exception exceptionmediacopy) {
                                // Failures while decoding, writing or starting the share land here
                                // and show a short message instead of crashing.
                                AppHelper.showMessage((Activity) getContext(StickersOverviewAdapter.this), android.R.id.content, "Oops! We had an issue getting the sticker. Please try again later.", Toast.LENGTH_SHORT);
                            }
                        } catch (Exception e5) {
                            // Catches errors outside the inner block, such as a missing tag or a
                            // failed gif copy.
                            AppHelper.showMessage((Activity) getContext(StickersOverviewAdapter.this), android.R.id.content, "Oops! We had an issue getting the sticker. Please try again later.", Toast.LENGTH_SHORT);
                        }
                    }
                });
            }

            // Loading rows only set their text; they have no sticker, edit or share views.
            if (adspossible == 1) {

                textviewloading = (TextView) itemView.findViewById(R.id.textviewloading);
                textviewloading.setText("Downloading more stickers");
            }
        }

        /**
         * Static getters over the holder's private views; they return null for views that the
         * holder's layout type did not look up.
         */
        public static ImageView getStickersView(StickersOverviewAdapter.StickersOverviewHolder instance) {
            return instance.stickersview;
        }

        public static ImageView getEditSticker(StickersOverviewHolder mActivity) {
            return mActivity.editSticker;
        }

        public static ImageButton getSharesticker(StickersOverviewHolder mActivity) {
            return mActivity.sharesticker;
        }

        public static LinearLayout getEditstickerlayout(StickersOverviewHolder mActivity) {
            return mActivity.editstickerlayout;
        }

        public static RelativeLayout getRellaysticklay(StickersOverviewHolder mActivity) {
            return mActivity.rellaysticklay;
        }

        public static LinearLayout getSharestickerlinlay(StickersOverviewHolder mActivity) {
            return mActivity.sharestickerlinlay;
        }

        /**
         * Opens the full-screen activity with the tapped sticker's file URL and the whole list;
         * the list is cast to Serializable, so the adapter must be given a serializable list.
         */
        private class fullViewListener implements View.OnClickListener {
            @Override
            public void onClick(View view) {
                Intent fullview = new Intent(getContext(StickersOverviewAdapter.this), ImageFullscreenActivity.class);
                fullview.putExtra("url", view.getTag(R.id.stickersviewstag).toString());
                fullview.putExtra("text", "");
                fullview.putExtra("StickersArray", (Serializable) getStickersInstalledList(StickersOverviewAdapter.this));
                getContext(StickersOverviewAdapter.this).startActivity(fullview);
            }
        }
    }

}
