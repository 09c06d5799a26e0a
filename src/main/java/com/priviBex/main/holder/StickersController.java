/*
 * Builds the Epoxy rows of a sticker pack list screen for either the Tamil or the English listing,
 * chosen by the language flag given at construction. buildModels walks the packs in order. For
 * each pack it calls setStickersListText, which fills shared scratch fields such as the header,
 * collage URL, row id, download flag and top-sticker list, and then reads those fields to add
 * either a plain list row or a carousel of top stickers. A running counter slots banner and native
 * ad rows in between the pack rows. Row and stamp taps all go through launchStickersGrid, which
 * picks the activity to open, and the Tamil footer adds tutorial videos, a share and rating card
 * and an entry to the English packs. The rating dialog stores a flag in shared preferences, and
 * the next build reads it to choose the support card's form.
 */
package com.priviBex.main.holder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.app.ShareCompat;

import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.TypedEpoxyController;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.instantapps.InstantApps;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.priviBex.main.EditStickersGridActivity;
import com.priviBex.main.FanCollageActivity;
import com.priviBex.main.R;
import com.priviBex.main.StickersActivity;
import com.priviBex.main.StickersGridActivity;
import com.priviBex.main.WhitelistCheck;
import com.priviBex.main.PriviBexBaseActivity;
import com.priviBex.main.data.StickerPacksList;
import com.priviBex.main.data.StickersInstalled;
import com.priviBex.main.model.StickersViewModel;

import io.branch.referral.Branch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The data given to setData arrives as the list argument of buildModels. The context must be an
 * Activity, because the constructor casts it, and so do the status share, the instant-app prompt
 * and the video intents.
 */
public class StickersController extends TypedEpoxyController<List<StickerPacksList>>   {

    /**
     * Used for resources, preferences and starting activities, and cast to Activity in several
     * paths.
     */
    private Context context;
    /**
     * Screen width in pixels, read once in the constructor. It is passed to the banner rows and
     * sent as the "width" extra to FanCollageActivity.
     */
    private int width = 0;
    private String TAG = "StickersController";
    private StickersViewModel stickersViewModel;
    /**
     * Maps a pack key to its top stickers. English packs are looked up by bare pack name and Tamil
     * packs by pack name plus "Tamil". It is read once from the view model in the constructor, and
     * buildModels only reads this field, so newer data must be assigned here to be seen.
     */
    public HashMap<String,List<StickersInstalled>> hMapofTopStickers;

    /**
     * Set by setStickersListText for the pack being built and read right after by buildModels. It
     * is null when the map has no entry for the key, and then the pack gets a plain collage row
     * instead of a carousel.
     */
    private List<StickersInstalled> topListofStickersinPack;

    private FirebaseAnalytics mFirebaseAnalytics;
    private SharedPreferences preferences;

    /**
     * collageURL through downloadsNumber, together with packName, are scratch values that
     * setStickersListText overwrites for each pack and buildModels reads straight after. The two
     * calls must stay paired and in this order within one loop pass.
     */
    private String collageURL;
    private String headerText;
    private String substringURL;
    private String  filepath;
    /**
     * Reset to false at the start of each build, then set per pack from the whitelist check. It is
     * handed to each row as its download action state.
     */
    private Boolean  tvdownloadactionflag = (Boolean) false;
    private String downloadsNumber;

    private String packName;
    /**
     * Compared only with "Tamil" and "English". Any other value matches neither test in
     * buildModels, so the build adds no pack rows and no footer.
     */
    private String mPackLanguage;
    /**
     * Set through setUnifiedNativeAd. While it is null, no ad row is added.
     */
    private UnifiedNativeAd mUnifiedNativeAd;

    /**
     * Resolved once in the constructor. The large card color backs the Fan Collage banner.
     */
    private int bgColorlargecard;
    /**
     * Taken from textColorPrimary and used as the background of the Sticker Maker and English
     * entry banners.
     */
    private int bgColorWhite;

    /**
     * Glide options for stamps and banners: decode to at most 150 by 150, fit to center, and skip
     * Glide's disk cache.
     */
    private RequestOptions myGlideOptionsDownSample;
    /**
     * Glide options for pack collages: at most 400 by 200, fit to center, with Glide's default
     * disk caching.
     */
    private RequestOptions myGlideOptionsDownSampleCollage;


    /**
     * Reads the screen width, colors, preferences and Glide options once. Later changes to any of
     * them are not picked up by this instance.
     */
    public StickersController(Context context, String languageFlag, StickersViewModel stickersViewModel) {

        DisplayMetrics displayMetrics = new DisplayMetrics();

        this.context = context;
        mPackLanguage = languageFlag;
        filepath = context.getFilesDir().toString();
        this.stickersViewModel = stickersViewModel;

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // Opens the "MyPreferences" file, which holds the "RatedApp" flag that both the rating
        // listener and buildModels use.
        if(preferences == null ) {
            preferences = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        }

        bgColorlargecard = this.context.getColor(R.color.bgColorlargecard);
        bgColorWhite = this.context.getColor(R.color.textColorPrimary);

        ((Activity)context).getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        // For example, a display 1080 pixels wide stores 1080, and every banner and the collage
        // screen receive that value.
        width = displayMetrics.widthPixels;

        if(myGlideOptionsDownSample == null)
        {
            myGlideOptionsDownSample = new RequestOptions()
                    .override(150,150)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .downsample(DownsampleStrategy.FIT_CENTER);
        }

        if(myGlideOptionsDownSampleCollage == null)
        {
            myGlideOptionsDownSampleCollage = new RequestOptions()
                    .override(400,200)
                    .fitCenter()
                    .downsample(DownsampleStrategy.FIT_CENTER);
        }

        // Takes the top-stickers map from the view model at construction time, so buildModels
        // works from this snapshot.
        hMapofTopStickers = this.stickersViewModel.getTop10StickersforEachPack();

    }


    /**
     * Shows a rating dialog with three listeners. Selecting a rating logs it and marks the app as
     * rated. Clearing the threshold of 4 swaps to a Play Store prompt. Submitting the form logs
     * the typed feedback. The analytics instance comes in as a parameter, and every listener logs
     * through it.
     */
    private void handleAppRating(FirebaseAnalytics mF){
        new RatingDialog.Builder(context)
                .threshold(4f)
                .title("How would you rate your priviBex experience?")

                .formHint("Please share any feedback you have. This will help us improve.")
                .onRatingChanged(new RatingDialog.Builder.RatingDialogListener() {
                    @Override
                    public void onRatingSelected(float rating, boolean thresholdCleared) {
                        Bundle bundle;
                        // The cast truncates the float, so a rating of 3.5 logs Support_Rating_3.
                        // Zero, or any value outside 1 to 5, falls to the default case.
                        switch((int) rating){
                            case 1 :
                                bundle = new Bundle();
                                mF.logEvent("Support_Rating_1",bundle);
                                break;
                            case 2 :
                                bundle = new Bundle();
                                mF.logEvent("Support_Rating_2",bundle);
                                break;
                            case 3 :
                                bundle = new Bundle();
                                mF.logEvent("Support_Rating_3",bundle);
                                break;
                            case 4 :
                                bundle = new Bundle();
                                mF.logEvent("Support_Rating_4",bundle);
                                break;
                            case 5 :
                                bundle = new Bundle();
                                mF.logEvent("Support_Rating_5",bundle);
                                break;
                            default:
                                bundle = new Bundle();
                                mF.logEvent("Support_Rating_Unknown",bundle);
                        }

                        // Any rating, low or high, marks the app as rated. The next buildModels
                        // then sees "RatedApp" and builds the support card with showRating false.
                        if(preferences == null ) {
                            preferences = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
                        }
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("RatedApp", "Yes");
                        editor.apply();

                    }
                })
                .onThresholdCleared(new RatingDialog.Builder.RatingThresholdClearedListener() {
                    @Override
                    public void onThresholdCleared(RatingDialog ratingDialog, float rating, boolean thresholdCleared) {

                        // The rating dialog is closed before the review prompt opens, so the two
                        // dialogs are never shown together.
                        ratingDialog.dismiss();

                        // Wrapping the context applies the AppThemeNoActionBar style to this alert
                        // dialog.
                        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AppThemeNoActionBar));
                        builder.setTitle("Awesome!");
                        builder.setMessage("Would you like to leave a review for us on the Play store?");
                        builder.setCancelable(true);

                        builder.setPositiveButton(
                                "Yes",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        Bundle bundle = new Bundle();
                                        mF.logEvent("Support_Rating_PlayStore_Yes",bundle);
                                        dialog.dismiss();
                                        // Opens the store listing for this app's package through a
                                        // market-scheme view intent.
                                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                                "market://details?id=com.priviBex.main")));
                                    }
                                });

                        builder.setNegativeButton(
                                "Not now",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        Bundle bundle = new Bundle();
                                        mF.logEvent("Support_Rating_PlayStore_No",bundle);
                                        // Both dialogs are dismissed on "Not now", so nothing from
                                        // the rating flow stays on screen.
                                        ratingDialog.dismiss();
                                        dialog.dismiss();
                                    }
                                });

                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                })
                .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                    @Override
                    public void onFormSubmitted(String feedback) {
                        try{
                        Bundle bundle = new Bundle();
                        // The typed text goes out as the "Feedback" parameter. Any exception while
                        // logging is swallowed, so submitting never ends the dialog flow with a
                        // crash.
                        bundle.putString("Feedback",feedback);
                        mF.logEvent("Support_Rating_Text",bundle);
                        }
                        catch (Exception ex){
                            // ignored
                        }

                    }
                }).build()
                .show();
    }


    /**
     * Fills the per-pack scratch fields for one pack. The Tamil branch rebuilds the collage URL
     * under the Tamil folder and sets a download count. The English branch takes the pack's own
     * URL and name.
     */
    private void setStickersListText(StickerPacksList stickerPacksList) {
        if(mPackLanguage.equals("Tamil") )
        {
            // Tamil keys carry the "Tamil" suffix. For a pack named Cats, the lookup key is
            // "CatsTamil".
            topListofStickersinPack = hMapofTopStickers.get(stickerPacksList.getPackname()+"Tamil");
            // The whitelist check uses the same suffixed key and alone decides the download flag
            // for this row.
            if(WhitelistCheck.isWhitelisted(context,stickerPacksList.getPackname()+"Tamil"))
                this.tvdownloadactionflag = true;
            else
                this.tvdownloadactionflag = false;

            if (!stickerPacksList.getPackname().equals("My Stickers")) {
                // Drops the length of the S3 base, the bucket folder and "stickers/", plus one
                // character. If the collage URL is that base, the folder, a slash, "stickers/" and
                // then "pack.png", the extra one accounts for the slash, and the result is
                // "pack.png". A URL shorter than the skipped length makes substring throw.
                substringURL = stickerPacksList.getCollageUrl().substring(("https://s3.amazonaws.com/" + PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD + "stickers/").length() + 1);
                // Re-homes the remaining file name under the Tamil sticker folder of the same
                // bucket.
                collageURL = "https://s3.amazonaws.com/" + PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD + "/stickers/tamil/" + substringURL;
                // The row id gets the language suffix, so the same pack name in Tamil and English
                // yields distinct ids.
                packName = stickerPacksList.getPackname()+mPackLanguage;
                downloadsNumber = stickerPacksList.getDownloadCount() + " Downloads";
            }
            else {
                // "My Stickers" gets a fixed collage image, a blank download text and an
                // unsuffixed row id of "My Stickers".
                collageURL = "https://s3.amazonaws.com/" + PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD + "/stickers/tamil/editstickerscollage.png";
                packName = stickerPacksList.getPackname();
                downloadsNumber = " ";

            }
            // Every Tamil row, including My Stickers, shows the Tamil name as its header.
            headerText = stickerPacksList.getTamilname();

        }
        else
        {
            // Returns with every scratch field unchanged. buildModels never passes an English "My
            // Stickers" item, because its own filter drops that item first.
            if( stickerPacksList.getPackname().equals("My Stickers"))
            {
               return;
            }
            else
             //top stickers of the pack for the horizontal stamp list
               topListofStickersinPack = hMapofTopStickers.get(stickerPacksList.getPackname());
            // English whitelist checks use the bare pack name as the key.
            if(WhitelistCheck.isWhitelisted(context,stickerPacksList.getPackname()))
                this.tvdownloadactionflag = true;
            else
               this.tvdownloadactionflag = false;
            // English rows use the stored collage URL unchanged, and the pack name serves as both
            // row id and header.
            collageURL = stickerPacksList.getCollageUrl();
            packName = stickerPacksList.getPackname();
            headerText = stickerPacksList.getPackname();
        }
    }

    /**
     * Tells which button was tapped by looking the ids up on the clicked view. It checks share,
     * then status, then review, and the first match wins. A tap that matches none of them does
     * nothing.
     */
    private void supportOnClickProcess(SupportwowTModel_ model, final SupportwowTModel.Holder holder, View wView, int position)
    {
        Intent shareIntent;

        if(wView.findViewById(R.id.tvshare) != null) {

           // A plain-text share of the app link through the system chooser.
           shareIntent = new Intent();
           shareIntent.setAction(Intent.ACTION_SEND);
           shareIntent.putExtra(Intent.EXTRA_TEXT, "https://privibex.app.link/9g4nhFqBR0");
           shareIntent.setType("text/plain");
           context.startActivity(Intent.createChooser(shareIntent, "Check out the priviBex App"));
           mFirebaseAnalytics.logEvent("Support_Share",new Bundle());

        }
        else if(wView.findViewById(R.id.tvstatus) != null) {
            try {
                // Shares a promo collage image from the app's own content provider, aimed at the
                // WhatsApp package only. If building or starting this intent throws, for example
                // with ActivityNotFoundException when that app is absent, the catch below takes
                // over.
                shareIntent = ShareCompat.IntentBuilder.from((Activity) context)
                        .setText("Check out the sticker packs in priviBex Android App visit https://privibex.app.link/yYaP6SyFR0")
                        .setType("image/*")
                        .setStream(Uri.parse("content://com.priviBex.main.background.StickerProvider/personal/mystickers/savedstickers/promocollage.png"))
                        .getIntent()
                        .setPackage("com.whatsapp");
                context.startActivity(shareIntent);
                mFirebaseAnalytics.logEvent("Support_Status",new Bundle());
            }
            catch(Exception share_ex)
            {
                // The fallback repeats the plain share but logs a separate event, so analytics can
                // tell fallbacks apart from direct shares.
                shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://privibex.app.link/9g4nhFqBR0");
                shareIntent.setType("text/plain");
                context.startActivity(Intent.createChooser(shareIntent, "Check out the priviBex App"));
                mFirebaseAnalytics.logEvent("Support_Share_Fallback",new Bundle());
            }


        }
        else if(wView.findViewById(R.id.tvreview) != null){
            mFirebaseAnalytics.logEvent("Support_Feedback_Clicked",new Bundle());
            // Opens the rating dialog. A rating chosen there sets "RatedApp", which changes the
            // support card on the next build.
            handleAppRating(mFirebaseAnalytics);

        }
    }

    /**
     * Adds rows in this order: pack rows, with the two banners before the fifth counted pack row
     * and the ad row before the third. Then, for Tamil lists with more than seven entries, it adds
     * the instructions, support card and English entry. A Tamil list with seven or fewer entries
     * gets a single progress row instead.
     */
    @Override
    public void buildModels(List<StickerPacksList> stickerPacksitems) {

        List installedStampModels;
        // Cleared so no pack inherits the previous build's download state before
        // setStickersListText sets it.
        tvdownloadactionflag = false;

       int i = 0;
       // i and modelPosition count only the pack rows actually added. Ad items, English "My
       // Stickers" and English NFT packs do not advance them. The click listeners take the pack's
       // own index in stickerPacksitems, which launchStickersGrid reads.
       int modelPosition = 0;

       for(StickerPacksList stickerPacksListitem : stickerPacksitems  ) {

           // Items named "Ad" are always skipped. English drops "My Stickers", while Tamil keeps
           // it as a regular row.
           if (((mPackLanguage.equals("Tamil"))
            || (mPackLanguage.equals("English") && !stickerPacksListitem.getPackname().equals("My Stickers")))
                && !(stickerPacksListitem.getPackname().equals("Ad")))
            {
                  // The banners go in when four pack rows have been counted. An English NFT pack
                  // never advances i, so at that point it defers the banners to the next non-NFT
                  // pack. For packs A, B, C, D, NFT1 and E, the banners land before E, and because
                  // i then moves past 4 they are added only once.
                  if(i == 4 && !(( mPackLanguage.equals("English") && (stickerPacksListitem.getPackname().contains("NFT") || stickerPacksListitem.getPackname().contains("Nft") || stickerPacksListitem.getPackname().contains("nft")))) )
                  { //Fan Collage banner
                      // Both banners open FanCollageActivity with the screen width. Sticker Maker
                      // also passes SetBackground "Yes".
                      new EnglishStickersModel_()
                              .id("Fan Collage")
                              .stickerUrl("https://s3.amazonaws.com/"+PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD+"/stickers/tamil/fancollagebannervfinalv3.png")
                              .width(width)
                              .bgcolor(bgColorlargecard)
                              .tvheader("Fan Collage")
                              .greyFlag(true)
                              .myGlideOptionsDownSample(myGlideOptionsDownSample)
                              .clickListener(new OnModelClickListener<EnglishStickersModel_, EnglishStickersModel.Holder>() {
                                  @Override
                                  public void onClick(EnglishStickersModel_ model, EnglishStickersModel.Holder parentView, View clickedView, int position)
                                  {
                                      Intent intent = new Intent( context, FanCollageActivity.class);
                                      intent.putExtra("width", width);
                                      context.startActivity(intent);
                                      mFirebaseAnalytics.logEvent("Sticker_FanCollage_Clicked",new Bundle());
                                  }
                              }).addTo(this);
                      //Sticker Maker banner
                      new EnglishStickersModel_()
                              .id("Sticker Maker")
                              .stickerUrl("https://s3.amazonaws.com/"+PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD+"/stickers/tamil/stickermakerbannerv2xnowfinalv3.png")
                              .width(width)
                              .bgcolor(bgColorWhite)
                              .tvheader("Sticker Maker")
                              .greyFlag(false)
                              .myGlideOptionsDownSample(myGlideOptionsDownSample)
                              .clickListener(new OnModelClickListener<EnglishStickersModel_, EnglishStickersModel.Holder>() {
                                  @Override
                                  public void onClick(EnglishStickersModel_ model, EnglishStickersModel.Holder parentView, View clickedView, int position)
                                  {
                                      Intent intent = new Intent( context, FanCollageActivity.class);
                                      intent.putExtra("width", width);
                                      intent.putExtra("SetBackground", "Yes");
                                      context.startActivity(intent);
                                      mFirebaseAnalytics.logEvent("Sticker_Maker_Clicked",new Bundle());
                                  }
                              }).addTo(this);
                  }


                // Must run before any scratch field is read below, since those fields still hold
                // the previous pack's values until this call.
                setStickersListText(stickerPacksListitem);
                // A fresh list for each pack, so stamps never carry over from one pack's carousel
                // to the next.
                installedStampModels = new ArrayList();

                // Stamps are built only for a non-empty top list, and never for My Stickers, Ad or
                // English NFT packs.
                if ((topListofStickersinPack != null) && (topListofStickersinPack.size() > 0) && !(stickerPacksListitem.getPackname().equals("My Stickers") ) && !(stickerPacksListitem.getPackname().equals("Ad"))
                        && !(( mPackLanguage.equals("English") && (stickerPacksListitem.getPackname().contains("NFT") || stickerPacksListitem.getPackname().contains("Nft") || stickerPacksListitem.getPackname().contains("nft")))) )
               {

                    for (StickersInstalled stickerPacksListItem : topListofStickersinPack) {
                        // Copied into a local so each listener keeps the list index of its own
                        // pack.
                        int stampPosition = stickerPacksitems.indexOf(stickerPacksListitem);
                        // Each stamp is keyed by its sticker file name and loads from the app's
                        // files directory under stickers_asset, the sticker's pack folder and the
                        // file name.
                        installedStampModels.add(
                                new StickersStampModel_()
                                        .id(stickerPacksListItem.getName())
                                        .myGlideOptionsDownSample(myGlideOptionsDownSample)
                                        .carousalclickListener(new OnModelClickListener<StickersStampModel_, StickersStampModel.Holder>() {
                                            @Override
                                            public void onClick(
                                                    StickersStampModel_ model,
                                                    StickersStampModel.Holder parentView,
                                                    View clickedView,
                                                    int carousalPosition) {

                                                 // Any exception from launching is swallowed, so a
                                                 // failed stamp tap leaves the list as it is.
                                                 try {
                                                    launchStickersGrid(stickerPacksListitem.getPackname(), stampPosition, mPackLanguage, context, stickerPacksitems);
                                                 } catch (Exception ex) {
                                                    // ignored
                                                  }
                                                 }
                                           }

                                          )
                                        .stickerUrl(filepath + "/" + "stickers_asset" + "/" + stickerPacksListItem.getStickerpack() + "/" + stickerPacksListItem.getName()
                                        ));
                        }

                }

                // Runs before the pack row is added, so when i is 2 (two pack rows already added)
                // the ad sits just above the third counted pack. It is added only while an ad is
                // loaded.
                if(i == 2 && mUnifiedNativeAd != null && !(( mPackLanguage.equals("English") && (stickerPacksListitem.getPackname().contains("NFT") || stickerPacksListitem.getPackname().contains("Nft") || stickerPacksListitem.getPackname().contains("nft")))) ) {
                    new AdMobNativeInFeed_()
                            .id("Ad")
                            .mUnifiedNativeAd(mUnifiedNativeAd)
                            .addTo(this);
                }

                // English NFT packs get no row at all and do not advance the counters.
                if (!(( mPackLanguage.equals("English") && (stickerPacksListitem.getPackname().contains("NFT") || stickerPacksListitem.getPackname().contains("Nft") || stickerPacksListitem.getPackname().contains("nft"))))) {

                    // Without stamps the pack shows a plain collage row. With stamps it shows a
                    // carousel row.
                    if (installedStampModels.size() == 0) {
                        if(stickerPacksListitem.getPackname().equals("Ad"))
                            continue;

                        // The index in the full list, counting skipped items, so
                        // launchStickersGrid can read this pack's size and Tamil name. indexOf
                        // returns the first entry equal to this item.
                        int currentPosition = stickerPacksitems.indexOf(stickerPacksListitem);
                        // The row id is packName. Epoxy uses ids to match rows between builds,
                        // which is why Tamil ids carry their suffix.
                        new StickersListModel_()
                                .id(packName)
                                .fullpackname(packName)
                                .clickListener(new OnModelClickListener<StickersListModel_, StickersListModel.Holder>() {
                                    @Override
                                    public void onClick(
                                            StickersListModel_ model,
                                            StickersListModel.Holder parentView,
                                            View clickedView,
                                            int listPosition) {

                                        launchStickersGrid(stickerPacksListitem.getPackname(), currentPosition, mPackLanguage, context, stickerPacksitems);

                                    }
                                })
                                .collageUrl(collageURL)
                                .downloadaction(tvdownloadactionflag)
                                .stickerscount(stickerPacksListitem.getStickercount() + " Stickers")
                                .downloadnumber(downloadsNumber)
                                .headertext(headerText)
                                .myGlideOptionsDownSampleCollage(myGlideOptionsDownSampleCollage)
                                .addTo(this);

                    } else {
                        int currentPosition = stickerPacksitems.indexOf(stickerPacksListitem);
                        // The carousel row shows the stamp models in place of a collage image. Its
                        // header, counts and click target match the plain row.
                        new StickerCarousalModelOld_()
                                .id(packName)
                                .fullpackname(packName)
                                .clickListener(new OnModelClickListener<StickerCarousalModelOld_, StickerCarousalModelOld.Holder>() {
                                    @Override
                                    public void onClick(
                                            StickerCarousalModelOld_ model,
                                            StickerCarousalModelOld.Holder parentView,
                                            View clickedView,
                                            int markPosition) {

                                        launchStickersGrid(stickerPacksListitem.getPackname(), currentPosition, mPackLanguage, context, stickerPacksitems);

                                    }
                                })
                                .downloadaction(tvdownloadactionflag)
                                .stickerStampModels(installedStampModels)
                                .stickerscount(stickerPacksListitem.getStickercount() + " Stickers")
                                .downloadnumber(downloadsNumber)
                                .headertext(headerText)
                                .addTo(this);

                    }

                    // Only pack rows that were actually added move the banner and ad counters
                    // forward.
                    i++;
                    modelPosition++;

                }

                }
             }

            // The size check counts every entry, including Ad and My Stickers. A Tamil list of,
            // say, five entries skips the footer and gets the in-progress row added below instead.
            if(   (mPackLanguage.equals("Tamil"))  && stickerPacksitems.size() > 7)
            {
                //Show tutorial video for tamil stickers
                new StickerInstructionsModel_()
                        .id("Instructions")
                        .clickListener(new OnModelClickListener<StickerInstructionsModel_, StickerInstructionsModel.Holder>() {
                            @Override
                            public void onClick(
                                    StickerInstructionsModel_ model,
                                    StickerInstructionsModel.Holder parentView,
                                    View clickedView,
                                    int markPosition) {

                                // Which instruction text was tapped picks the video. A tap
                                // anywhere else returns without logging or launching anything.
                                Intent intent= null;
                                if(clickedView.findViewById(R.id.tvstickerinstructions) != null) {
                                   mFirebaseAnalytics.logEvent("Sticker_WA_HowTo_Watched",new Bundle());
                                   try {
                                        // Builds a player intent that starts at 0 milliseconds
                                        // with autoplay on and lightbox mode off. If this throws,
                                        // a toast asks the user to install YouTube and nothing is
                                        // launched.
                                        intent = YouTubeStandalonePlayer.createVideoIntent(
                                            (Activity) context, context.getString(R.string.you_tube_key),
                                            "VwCnXqS4oxg", 0, true, false);
                                      }
                                   catch (Exception ex){
                                        Toast.makeText(context, " Please install YouTube on your mobile to play this video ", Toast.LENGTH_LONG).show();
                                        return;
                                   }
                                }
                                else if (clickedView.findViewById(R.id.tverrorinstructions) != null) {
                                    mFirebaseAnalytics.logEvent("Sticker_WA_Issues_Watched",new Bundle());
                                    try {
                                        intent = YouTubeStandalonePlayer.createVideoIntent(
                                                (Activity) context, context.getString(R.string.you_tube_key),
                                                "mqwygM7SUFg", 0, true, false);
                                    }
                                    catch (Exception ex){
                                        Toast.makeText(context, " Please install YouTube on your mobile to play this video ", Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                }
                                else
                                  return;

                                // Starting the player can fail on its own even after the intent
                                // was built, so it shows the same toast.
                                try {
                                    context.startActivity(intent);
                                }
                                catch(Exception e){
                                    Toast.makeText(context, " Please install YouTube on your mobile to play this video ", Toast.LENGTH_LONG).show();

                                }
                            }
                        })
                        .addTo(this);


                // A missing "RatedApp" value means no rating has been chosen yet. The two branches
                // differ only in the showRating flag.
                if(preferences.getString("RatedApp", null) == null) {
                    new SupportwowTModel_()
                            .id("Support")
                            .showRating(true)
                            .clickListener(new OnModelClickListener<SupportwowTModel_, SupportwowTModel.Holder>() {
                                @Override
                                public void onClick(
                                        SupportwowTModel_ model,
                                        SupportwowTModel.Holder parentView,
                                        View clickedView,
                                        int position) {

                                    supportOnClickProcess(model,parentView,clickedView,position);

                                }
                            })
                            .addTo(this);

                }
                else{
                    new SupportwowTModel_()
                            .id("Support")
                            .showRating(false)
                            .clickListener(new OnModelClickListener<SupportwowTModel_, SupportwowTModel.Holder>() {
                                @Override
                                public void onClick(
                                        SupportwowTModel_ model,
                                        SupportwowTModel.Holder parentView,
                                        View clickedView,
                                        int position) {

                                    supportOnClickProcess(model,parentView,clickedView,position);

                                }
                            })
                            .addTo(this);

                }

                //entry to the English packs
                new EnglishStickersModel_()
                        .id("English")
                        .stickerUrl("file:///android_asset/engcollage.png")
                        .width(width)
                        .greyFlag(false)
                        .bgcolor(bgColorWhite)
                        .tvheader("Explore our packs in English")
                        .myGlideOptionsDownSample(myGlideOptionsDownSample)
                        .clickListener(new OnModelClickListener<EnglishStickersModel_, EnglishStickersModel.Holder>() {
                            @Override
                            public void onClick(EnglishStickersModel_ model, EnglishStickersModel.Holder parentView, View clickedView, int position)
                            {

                                    //code to open list of packs
                                    Intent intent = new Intent(context, StickersActivity.class);
                                    // Opens StickersActivity for the whole English catalog, with
                                    // "All" as the pack and "Home" as the position.
                                    intent.putExtra("StickerPack", "All");
                                    intent.putExtra("Position", "Home");
                                    try {
                                        intent.putExtra("Language", "English");
                                        // The English list belongs to no single pack.
                                        intent.putExtra("Tamilname", "NA");
                                        mFirebaseAnalytics.logEvent("English_Packs_Clicked",new Bundle());
                                    } catch (Exception ex) {
                                        // ignored
                                    }
                                    // Called outside the try, so the English list opens even if
                                    // adding the extras or logging fails.
                                    context.startActivity(intent);

                             }
                         })
                        .addTo(this);

            }
            else if((mPackLanguage.equals("Tamil"))){
                // With the language set to Tamil but seven or fewer entries, only this progress
                // row follows the pack rows.
                new StickersInProgressModel_()
                        .id("InProgressBar")
                        .addTo(this);
            }

    }


    /**
     * Chooses the screen for a tapped pack. For regular packs and My Stickers, passedPosition must
     * be a valid index into stickerPacksListitems, because the Size extra reads from it. Fan
     * Collage and Sticker Maker ignore the position and the list.
     */
    public void launchStickersGrid(String packname, int passedPosition, String mPackLanguage,  Context ctx, List<StickerPacksList> stickerPacksListitems) {

        //this is instant apps
        if (Branch.isInstantApp(ctx)) {
            // In the instant app nothing opens. A toast explains why, and an install prompt is
            // shown with request code 300.
            Toast.makeText(ctx, R.string.stickerInstantNA, Toast.LENGTH_LONG).show();
            //Trigger Instant apps install
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privibex.app.link/KfwCFQZ7aT"));
            InstantApps.showInstallPrompt((Activity) ctx, intent, 300, "https://privibex.app.link/KfwCFQZ7aT");
            return;
        }

        // Any name other than the three special ones opens the regular sticker grid.
        if (!packname.equals("My Stickers") && !packname.equals("Fan Collage") && !packname.equals("Sticker Maker")) {
            Intent intent = new Intent(ctx, StickersGridActivity.class);
            intent.putExtra("StickerPack", packname);
            intent.putExtra("Position", passedPosition);
            // The Size extra is the sticker count of the list entry at passedPosition. This is
            // correct because buildModels passes that pack's own index.
            intent.putExtra("Size",stickerPacksListitems.get(passedPosition).getStickercount());
            // If a grid activity already exists in the task, it is brought to the front instead of
            // a new one being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            try {
                intent.putExtra("Language", mPackLanguage);
                // Non-English launches pass the pack's Tamil name. English launches pass "NA".
                if (!mPackLanguage.equals("English")) {
                    String tamilname = stickerPacksListitems.get(passedPosition).getTamilname();
                    intent.putExtra("Tamilname", tamilname);
                } else {
                    intent.putExtra("Tamilname", "NA");
                }
            } catch (Exception ex) {
                // ignored
            }
            ctx.startActivity(intent);
        } else {
            if(packname.equals("My Stickers")){
                // My Stickers opens the editable grid with the same extras as a regular pack, and
                // also logs its own event.
                Intent intent = new Intent(ctx, EditStickersGridActivity.class);
                intent.putExtra("StickerPack", packname);
                intent.putExtra("Position", passedPosition);
                intent.putExtra("Size",stickerPacksListitems.get(passedPosition).getStickercount());
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                try {
                    intent.putExtra("Language", mPackLanguage);
                    if (!mPackLanguage.equals("English")) {
                        String tamilname = stickerPacksListitems.get(passedPosition).getTamilname();
                        intent.putExtra("Tamilname", tamilname);
                    } else {
                        intent.putExtra("Tamilname", "NA");
                    }
                    mFirebaseAnalytics.logEvent("Sticker_MyStickers_Clicked",new Bundle());
                } catch (Exception ex) {
                    // ignored

                }
                ctx.startActivity(intent);
            }
            else if(packname.equals("Fan Collage")){
                // Does the same as the Fan Collage banner listener, for callers that pass this
                // name.
                Intent intent = new Intent( ctx, FanCollageActivity.class);
                intent.putExtra("width", width);
                ctx.startActivity(intent);
                mFirebaseAnalytics.logEvent("Sticker_FanCollage_Clicked", new Bundle());
            }
            else if(packname.equals("Sticker Maker")){
                // Does the same as the Sticker Maker banner listener: the collage screen with
                // SetBackground set to "Yes".
                Intent intent = new Intent( ctx, FanCollageActivity.class);
                intent.putExtra("width", width);
                intent.putExtra("SetBackground", "Yes");
                ctx.startActivity(intent);
                mFirebaseAnalytics.logEvent("Sticker_Maker_Clicked", new Bundle());
            }

        }
    }

    /**
     * Only stores the ad. The ad row appears, or disappears for null, on the next build.
     */
    public void setUnifiedNativeAd(UnifiedNativeAd unifiedNativeAd) {
        mUnifiedNativeAd = unifiedNativeAd;

    }

}
