/*
 * Binds a list of sticker packs to a RecyclerView, mixing pack rows with instruction rows chosen
 * by getItemViewType. For each pack row, onBindViewHolder fills in the name and counts and picks
 * the collage source. For the first few rows, when the cached-collage preference is on, that is a
 * bundled asset; otherwise it is a remote URL. Glide loads the collage with one shared progress
 * drawable as placeholder. Tapping a row calls launchStickersGrid, which opens the pack grid or,
 * inside an instant app, shows an install prompt. Instruction rows open help videos and log
 * analytics events through fields that the holder constructor fills.
 */
package com.priviBex.main;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.instantapps.InstantApps;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.priviBex.main.data.StickerPacksList;

import io.branch.referral.Branch;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

public class StickersListAdapter extends RecyclerView.Adapter<StickersListAdapter.StickersListHolder> {

    private final String TAG = "StickersListAdapter";
    public URL url;
    public List<StickerPacksList> stickerPacksList;
    /**
     * assetPath, assetStream and loadedFromAssets are per-bind scratch state kept in fields, so
     * each bind must overwrite them before reading them.
     */
    public String assetPath;
    public InputStream assetStream = null;
    public FirebaseAnalytics mFirebaseAnalytics;
    /**
     * One spinner drawable shared by every row as the Glide placeholder; it is started on each
     * bind and dropped when the adapter leaves its RecyclerView.
     */
    private CircularProgressDrawable cpd;
    public Context context;
    private String mPackLanguage;
    private Intent intentyt;
    private Bundle bundle;
    private RequestOptions myGlideOptionsDownSample;
    public Boolean loadedFromAssets = false;

    public StickersListAdapter(Context context, List<StickerPacksList> packs, String mPackLanguage) {
        this.context = context;
        stickerPacksList = packs;
        this.mPackLanguage = mPackLanguage;

        // Stroke width 10 and radius 50 are in pixels; the spinner cycles through the three theme
        // colors.
        cpd = new CircularProgressDrawable(context);
        cpd.setStrokeWidth(10f);
        cpd.setCenterRadius(50f);
        cpd.setColorSchemeColors(context.getResources().getColor(R.color.colorPrimaryDark), context.getResources().getColor(R.color.colorPrimary), context.getResources().getColor(R.color.windowBackgroundPrim));

    }

    private Intent createIntentToAddStickerPack(String identifier, String stickerPackName) {
        Intent intent = new Intent();
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", identifier);
        intent.putExtra("sticker_pack_authority", "com.priviBex.main.background.StickerProvider");
        intent.putExtra("sticker_pack_name", stickerPackName);
        return intent;
    }

    private void launchIntentToAddPackToChooser(String identifier, String stickerPackName) {
        Intent intent = createIntentToAddStickerPack(identifier, stickerPackName);
        try {
            ((Activity) context).startActivityForResult(Intent.createChooser(intent, context.getResources().getString(R.string.add_to_whatsapp)), 200);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.error_adding_sticker_pack, Toast.LENGTH_LONG).show();
        }
    }

    private void launchIntentToAddPackToSpecificPackage(String identifier, String stickerPackName, String packageName) {
        Intent intent = createIntentToAddStickerPack(identifier, stickerPackName);
        intent.setPackage(packageName);
        try {
            ((Activity) context).startActivityForResult(intent, 200);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.error_adding_sticker_pack, Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public int getItemCount() {
        return stickerPacksList.size();
    }

    // Packs named "NA" are instruction rows and use view type 1
    @Override
    public int getItemViewType(int position) {
        if (stickerPacksList.get(position).getPackname().equals("NA"))
            return 1;
        else {
            return 0;
        }
    }


    @Override
    public void onBindViewHolder(final StickersListHolder holder, final int position) {

        // Only pack rows (type 0) carry per-position data; instruction rows are fully set up in
        // onCreateViewHolder.
        if (holder.getItemViewType() == 0) {

            holder.tvstickersheader.setText(stickerPacksList.get(position).getPackname());

            // Any language other than English shows the Tamil name, but only when the pack has
            // one; otherwise the pack name set just above stays.
            if (mPackLanguage != null && !mPackLanguage.equals("English")) {
                if (stickerPacksList.get(position).getTamilname() != null)
                    holder.tvstickersheader.setText(stickerPacksList.get(position).getTamilname());
            }


            // Counts arrive as strings; a null or "0" value hides the line instead of showing
            // zero, while for example "120" becomes "120 " followed by the downloads label.
            if (stickerPacksList.get(position).getDownloadCount() != null && !stickerPacksList.get(position).getDownloadCount().equals("0")) {
                holder.tvdownloadsnumber.setText(stickerPacksList.get(position).getDownloadCount() + " " + context.getApplicationContext().getString(R.string.stickersdownload));
                holder.tvdownloadsnumber.setVisibility(View.VISIBLE);
            } else holder.tvdownloadsnumber.setVisibility(View.GONE);


            if (stickerPacksList.get(position).getStickercount() != null && !stickerPacksList.get(position).getStickercount().equals("0")) {
                holder.tvcountstickers.setText(stickerPacksList.get(position).getStickercount() + " " + context.getApplicationContext().getString(R.string.stickerscount));
                holder.tvcountstickers.setVisibility(View.VISIBLE);
            } else holder.tvcountstickers.setVisibility(View.GONE);


            // The download action shows only for packs that WhitelistCheck.isWhitelisted accepts;
            // both branches set visibility, so a reused holder never keeps the previous row's
            // state.
            if (WhitelistCheck.isWhitelisted(context, stickerPacksList.get(position).getPackname())) {
                holder.tvdownloadaction.setVisibility(View.VISIBLE);
            } else {
                holder.tvdownloadaction.setVisibility(View.GONE);
            }

            // Remote source by default: the English branch keeps this collage URL, and the other
            // branch rebuilds it under a tamil folder.
            String url = stickerPacksList.get(position).getCollageUrl();

            SharedPreferences sharedPreferences = context.getSharedPreferences("com.priviBex.stickpreferences", Context.MODE_PRIVATE);

            // Strips the bucket prefix and one further character from the collage URL; the
            // remainder serves as the file path inside the app's assets and, for other languages,
            // under the tamil folder.
            assetPath = stickerPacksList.get(position).getCollageUrl().substring(("https://s3.amazonaws.com/" + PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD + "stickers/").length() + 1);

            // Must be reset on every bind: the field still holds the previous row's value, so
            // without this a row whose asset is missing could be treated as asset-backed.
            loadedFromAssets = false;

            if (mPackLanguage.equals("English")) {


                // The cached-collage preference defaults to true when never set; when false, every
                // row loads from the network.
                if (sharedPreferences.getBoolean("showcachedstickerscollage", true)) {

                    // Set from Assets rather than loading from web
                    if (position <= 3) {

                        // Positions 0 to 3 try the bundled copy. Opening the stream only proves
                        // the asset exists; it is closed right away, and Glide later reads the
                        // same file by path.
                        try {
                            assetStream = context.getAssets().open(assetPath);
                            loadedFromAssets = true;
                        } catch (Exception e) {
                            String message = "Exception with assets processing " + e;
                        } finally {
                            // A failed open skips setting loadedFromAssets, so this row falls back
                            // to the URL.
                            if (assetStream != null) {
                                try {
                                    assetStream.close();
                                } catch (Exception e) {
                                    String message = "Exception with assets processing " + e;
                                }
                            }
                        }
                    }
                }

            } else // Language preference is Tamil - So different display
            {

                // The remote path is rebuilt under a tamil folder from the stripped asset path, so
                // both sources share the same file name.
                url = "https://s3.amazonaws.com/" + PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD + "/stickers" + "/" + "tamil" + "/" + assetPath;

                if (sharedPreferences.getBoolean("showcachedstickerscollage", true)) {

                    // Set atleast the first 2 collage
                    if (position <= 1) {

                        // Only positions 0 and 1 try a bundled Tamil collage.
                        try {
                            assetStream = context.getAssets().open("tamil/" + assetPath);
                            // The tamil/ prefix is added only after the open succeeds, so
                            // assetPath names exactly the asset Glide will load.
                            assetPath = "tamil/" + assetPath;
                            loadedFromAssets = true;
                        } catch (Exception e) {
                            String message = "Exception with assets processing " + e;
                        } finally {
                            if (assetStream != null) {
                                try {
                                    assetStream.close();
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                } else url = "https://s3.amazonaws.com/" + PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD + "/stickers" + "/" + "tamil" + "/" + assetPath;

            }


            RequestBuilder<?> thumbnailRequest = null;

            // Asset collages load as bitmaps from the android_asset path without size options.
            // Remote ones are limited to 300 by 100 pixels, center-cropped, with FIT_CENTER
            // downsampling.
            if (loadedFromAssets) {

                // Both branches start the shared spinner; the null check covers binds after
                // onDetachedFromRecyclerView has cleared it.
                if (cpd != null) {
                    cpd.start();
                }

                thumbnailRequest = Glide.with(holder.stickerscollage).asBitmap().load("file:///android_asset/" + assetPath);


            } else {

                if (cpd != null) {
                    cpd.start();
                }

                myGlideOptionsDownSample = new RequestOptions()
                        .override(300, 100)
                        .centerCrop()
                        .downsample(DownsampleStrategy.FIT_CENTER);

                thumbnailRequest = Glide.with(holder.stickerscollage).load(url).apply(myGlideOptionsDownSample);
            }
            // thumbnail(0.3f) first shows a version at 30 percent of full size, and the spinner
            // shows until an image is ready.
            thumbnailRequest.thumbnail(0.3f)
                    .placeholder(cpd)
                    .into(holder.stickerscollage);


            // The pack name travels through the view tag and is read back in the click handler,
            // while the listener captures the bound position.
            holder.rellaystickersview.setTag(stickerPacksList.get(position).getPackname());

            holder.rellaystickersview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchStickersGrid(v.getTag().toString(), position);
                }
            });
        }
    }

    /**
     * Outside an instant app, opens StickersGridActivity with the pack name, its position and its
     * sticker count string. Inside one, shows a message and an install prompt instead, with
     * request code 300.
     */
    public void launchStickersGrid(String packageName, int position) {


        if (!Branch.isInstantApp(context)) {
            Intent intent = new Intent(context, StickersGridActivity.class);
            intent.putExtra("StickerPack", packageName);
            intent.putExtra("Position", position);
            intent.putExtra("Size", stickerPacksList.get(position).getStickercount());

            // English packs always get "NA" as Tamil name; any exception while adding these extras
            // is swallowed, so the activity still starts.
            try {
                intent.putExtra("Language", mPackLanguage);
                intent.putExtra("Tamilname", mPackLanguage.equals("English") ? "NA" : stickerPacksList.get(position).getTamilname());
            } catch (Exception e) {
                String message = "Exception with " + e;
            }

            context.startActivity(intent);
        } else {
            Toast.makeText(context, R.string.stickerInstantNA, Toast.LENGTH_LONG).show();

            Intent packageIntent =
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://links.example/install"));

            InstantApps.showInstallPrompt(
                    (Activity) context, packageIntent, 300, "https://links.example/install");

        }
    }


    /**
     * Inflates the pack row for type 0 and the instruction row for type 1; instruction click
     * handlers are attached here once because those rows have nothing to bind per position.
     */
    @Override
    public StickersListHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View view = null;

        switch (viewType) {
            case 0:
                try {
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.stickerlistlayout, parent, false);
                } catch (Exception e) {
                    String message = " Exception in layout inflation " + e;
                }
                break;

            case 1:
                try {
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.stickerinstructionslayout, parent, false);

                    // Each instruction link logs its own analytics event, then tries to play a
                    // help video; if the player intent cannot be built or started, a toast asks
                    // the user to install YouTube.
                    view.findViewById(R.id.tvstickerinstructions).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // mFirebaseAnalytics and bundle are filled by the StickersListHolder
                            // constructor, which runs below before any click can happen.
                            mFirebaseAnalytics.logEvent("Sticker_WA_HowTo_Watched", bundle);

                            try {
                                intentyt = YouTubeStandalonePlayer.createVideoIntent(((Activity) context), context.getString(R.string.you_tube_key), "VwCnXqS4oxg", 0, true, false);
                                parent.getContext().startActivity(intentyt);
                            } catch (Exception e) {
                                Toast.makeText(context, " Please install YouTube on your mobile to play this video ", Toast.LENGTH_LONG).show();
                            }
                        }
                    });

                    view.findViewById(R.id.tverrorinstructions).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            mFirebaseAnalytics.logEvent("Sticker_WA_Issues_Watched", bundle);

                            try {
                                intentyt = YouTubeStandalonePlayer.createVideoIntent(((Activity) context), context.getString(R.string.you_tube_key), "mqwygM7SUFg", 0, true, false);
                                parent.getContext().startActivity(intentyt);
                            } catch (Exception e) {
                                Toast.makeText(context, " Please install YouTube on your mobile to play this video ", Toast.LENGTH_LONG).show();
                            }
                        }
                    });

                } catch (Exception e) {
                    String message = " Exception in layout inflation " + e;
                }
                break;
        }

        return new StickersListHolder(view);

    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Releases the shared spinner; the null checks in onBindViewHolder then skip starting it
        // on later binds.
        cpd = null;
    }

    @Override
    public void onViewRecycled(@NonNull StickersListHolder holder) {
        try {
            // Cancels any pending Glide load for the reused ImageView so an earlier pack's collage
            // cannot land in a new row; an exception here is ignored so recycling continues.
            Glide.with(holder.stickerscollage).clear(holder.stickerscollage);
        } catch (Exception e) {
        }
        intentyt = null;
    }

    /**
     * Looks up every view used by pack rows; on a layout lacking one of these ids, that field is
     * null, and only type 0 rows are bound.
     */
    public class StickersListHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rellaystickersview;
        private ImageView stickerscollage;
        private TextView tvstickersheader;
        private TextView tvdownloadsnumber;
        private TextView tvdownloadaction;
        private TextView tvcountstickers;

        public StickersListHolder(View itemView) {
            super(itemView);

            // Each holder creation also refreshes the adapter-wide analytics instance and event
            // bundle read by the instruction click handlers.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

            tvstickersheader = itemView.findViewById(R.id.tvstickersheader);
            stickerscollage = itemView.findViewById(R.id.stickerscollageimage);
            tvdownloadsnumber = itemView.findViewById(R.id.tvdownloadsnumber);
            tvcountstickers = itemView.findViewById(R.id.tvcountstickers);
            tvdownloadaction = itemView.findViewById(R.id.tvdownloadaction);
            rellaystickersview = itemView.findViewById(R.id.rellaystickersview);
            bundle = new Bundle();
        }

    }

}
