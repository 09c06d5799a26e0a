package com.priviBex.main.holder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import app.common.util.helper.AppHelper;

import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.TypedEpoxyController;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.priviBex.main.FanCollageEditActivity;
import com.priviBex.main.data.HomeFeeds;
import com.priviBex.main.data.StickerPacksList;
import com.priviBex.main.data.StickersInstalled;
import com.priviBex.main.puzzles.HttpDownloadActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the home feed from a TreeMap, so sections appear in sorted key order, not insertion
 * order. Models are added with addTo(this) in the order the methods below are called.
 */
public class HomeFeedsController extends TypedEpoxyController<TreeMap<String,HomeFeeds>> {
    public static final int SECTION_ID;
    private RequestOptions myGlideOptionsDownSample;
    private RequestOptions myGlideOptionsDownSampleSongs;

    private RequestOptions myGlideOptionsDownSampleStickers;

    private RequestOptions myGlideOptionsDownSamplePersonalDay;

    private RequestOptions myGlideOptionsDownSampleCollage;
    private String keyforBlock;
    private int width;
    private SharedPreferences statusNamesharedPrefs;
    private UnifiedNativeAd mUnifiedNativeAd1;
    private UnifiedNativeAd mUnifiedNativeAd2;
    //Firebase Analytics
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * checkandAddAds compares this against 2 and 5.
     */
    public int homeFeedsItemPosCount;
    public int epoxyitemcounter;
    Context context;
    private Boolean tvdownloadactionflag;
    private String headerText;
    private String collageURL;
    private String downloadsNumber;
    private String filepath;
    private HomeFeeds homeFeedsforpersonalSforDay;
    private List<StickersInstalled> topListofStickersinPack;

    public List<StickerPacksList> lpack;
    private String packName;
    private SplitInstallStateUpdatedListener listener;


    private void buildStickerSummaryView(Map.Entry<String, HomeFeeds> entry, String installationStatus) {

        // Reset on every call, so every pack model built here gets the download action off.
        tvdownloadactionflag = false;

        // Any status other than "NotInstalled" selects the installed packs. lpack is a field, so
        // the click listeners below read whatever list the most recent call stored when they are
        // clicked, not the list current when they were built.
        if (installationStatus.equals("NotInstalled") ) {

            lpack = entry.getValue().getNotinstalledStickerPacks();
        }

        else {

            lpack = entry.getValue().getInstalledStickerPacks();
        }

        int i = 0;
        // i counts only packs that get past the skips, so finalPackPosition is the index among
        // shown packs, not the index in lpack. With lpack ["My Stickers", "A", "B"], A gets 0 and
        // B gets 1.
        for (final StickerPacksList stickerSets : lpack) {

            if (stickerSets.getPackname().equals("My Stickers") ||  stickerSets.getPackname().equals("Ad"))
                continue;

            else {

                {
                    // Runs before this pack's models are built. packName, headerText, collageURL,
                    // downloadsNumber and topListofStickersinPack are all read from fields after
                    // this call, not from stickerSets.
                    setStickersListText(stickerSets,entry);
                }
            }


            List<StickersStampModel_> models = new ArrayList<StickersStampModel_>();

            if (topListofStickersinPack != null && topListofStickersinPack.size() > 0 && !stickerSets.getPackname().equals("My Stickers") && !stickerSets.getPackname().equals("Ad")) {
                for (final StickersInstalled stickers : topListofStickersinPack) {


                    // A copy is needed because the anonymous listener can only capture effectively
                    // final locals, and i changes on every loop.
                    final int finalPackPosition = i;
                    models.add(new StickersStampModel_()
                            .id(stickers.getName())
                            .myGlideOptionsDownSample(myGlideOptionsDownSample)
                            .carousalclickListener(new OnModelClickListener<StickersStampModel_, StickersStampModel.Holder>() {
                                @Override
                                public void onClick(StickersStampModel_ model, StickersStampModel.Holder holder, View view, int position) {
                                    // Only the stamp click is wrapped in a try. The list and
                                    // carousel clicks below are not.
                                    try {
                                         launchStickersGrid(stickerSets.getPackname(), finalPackPosition,"Tamil",context,lpack,stickerSets.getStickercount(),stickerSets.getTamilname(),"Normal");
                                    } catch (Exception e) {
                                        AppHelper.logException("Exception with onCLick ",e);
                                    }
                                }

                            })
                            .stickerUrl(filepath+"/stickers_asset/" + stickers.getStickerpack() + "/" + stickers.getName()));


                }

            }
            // If the pack has no stamps, it gets a collage list model. Otherwise it gets a
            // carousel that holds the stamps.
            if (models.size() == 0) {
                //StickersListModel_
                final int finalPackPosition = i;
                if (stickerSets.getPackname().equals("Ad"))
                    continue;
                else
                    new StickersListModel_()
                            .id(packName)
                            .fullpackname(packName)
                            .clickListener(new OnModelClickListener<StickersListModel_, StickersListModel.Holder>() {
                                @Override
                                public void onClick(StickersListModel_ model, StickersListModel.Holder holder, View view, int position) {
                                    launchStickersGrid(stickerSets.getPackname(), finalPackPosition,"Tamil",context,lpack,stickerSets.getStickercount(),stickerSets.getTamilname(),"Normal");
                                }

                            })
                            .collageUrl(collageURL)
                            .downloadaction(tvdownloadactionflag)
                            .stickerscount(stickerSets.getStickercount() + " Stickers")
                            .downloadnumber(downloadsNumber)
                            .headertext(headerText)
                            .myGlideOptionsDownSampleCollage(myGlideOptionsDownSampleCollage)
                            .addTo(this);

            } else {


                final int finalPackPosition = i;
                new StickerCarousalModel_().id(packName)
                        .fullpackname(packName)
                        .clickListener(new OnModelClickListener<StickerCarousalModel_, StickerCarousalModel.Holder>() {
                            @Override
                            public void onClick(StickerCarousalModel_ model, StickerCarousalModel.Holder holder, View view, int position) {
                                launchStickersGrid(stickerSets.getPackname(), finalPackPosition,"Tamil",context,lpack,stickerSets.getStickercount(),stickerSets.getTamilname(),"Normal");
                            }

                        })
                        .viewallListener(new OnModelClickListener<StickerCarousalModel_, StickerCarousalModel.Holder>() {
                            @Override
                            public void onClick(StickerCarousalModel_ model, StickerCarousalModel.Holder holder, View view, int position) {
                                launchStickersGrid(stickerSets.getPackname(), finalPackPosition,"Tamil",context,lpack,stickerSets.getStickercount(),stickerSets.getTamilname(),"Normal");
                            }

                        })
                        .downloadaction(tvdownloadactionflag)
                        .stickerStampModels(models)
                        .stickerscount(stickerSets.getStickercount() + " Stickers")
                        .downloadnumber(downloadsNumber)
                        .headertext(headerText)
                        .addTo(this);
            }

            i++;
        }
    }

    /**
     * Adds an inline native ad when the running item position matches. The whole body is in a try,
     * so a failed ad lookup is logged and does not stop the feed build.
     */
    private void checkandAddAds(TreeMap<String,HomeFeeds> homeFeedsItemPos){
        //try catch for Ad process
        //Homefeed Item Position for Ad Processing

        try {
            // Only the exact positions 2 and 5 get an ad. Ad1 comes from the "Ad" entry's map
            // under key "Ad", and Ad2 comes from the same map under "Ad2". The ids are fixed, so
            // each ad can be added at most once per build.
            if (homeFeedsItemPosCount == 2 && homeFeedsItemPos.get("Ad")!=null && homeFeedsItemPos.get("Ad").getmUnifiedNativeAds()!=null && homeFeedsItemPos.get("Ad").getmUnifiedNativeAds().get("Ad")!=null) {
                new AdMobNativeInFeed_()
                        .id("Ad1")
                        .mUnifiedNativeAd(homeFeedsItemPos.get("Ad").getmUnifiedNativeAds().get("Ad"))
                        .addTo(this);

            }
            else{
                if(homeFeedsItemPosCount == 2){
                    String Msg = " Skipping ad1 " + "Setting ads " + mUnifiedNativeAd1;
                }

            }


            if (homeFeedsItemPosCount == 5 && homeFeedsItemPos.get("Ad")!=null  && homeFeedsItemPos.get("Ad").getmUnifiedNativeAds()!=null && homeFeedsItemPos.get("Ad").getmUnifiedNativeAds().get("Ad2")!=null) {
                new AdMobNativeInFeed_()
                        .id("Ad2")
                        .mUnifiedNativeAd(homeFeedsItemPos.get("Ad").getmUnifiedNativeAds().get("Ad2"))
                        .addTo(this);

            }
            else{
                if(homeFeedsItemPosCount == 5) {
                    String Msg = " Skipping ad2 " + "Setting ads " + mUnifiedNativeAd2;
                }

            }
        } catch (Exception e) {
            AppHelper.logException("Exception with ad check processing ",e);
        }
    }


    /**
     * Renders one special block from a map of block name to its string fields. The "type" field
     * picks the layout, and a missing type adds nothing.
     */
    private void createViewsforSpecialBlock(HashMap<String, HashMap<String, String>> homeElementSeqValue) {

        // The first key of the block names it
        if(homeElementSeqValue.keySet()!=null){
           // HashMap has no key order, so with more than one key the block name picked here is
           // arbitrary and only that key's block is rendered. On an empty map keyforBlock keeps
           // the previous call's value, and the lookup below then finds nothing, so nothing is
           // added.
           Iterator<String> iterator = homeElementSeqValue.keySet().iterator();
           if (iterator.hasNext()) {
               keyforBlock = iterator.next();
           }
        }
        String Msg = AppHelper.startLog("homeElementSeqValue.keySet() ").append(homeElementSeqValue.keySet()).toString();
        Msg = "homeElementSeqValue.get(keyforBlock) " + homeElementSeqValue.get(keyforBlock);

        if (homeElementSeqValue.keySet()!=null && homeElementSeqValue.get(keyforBlock)!=null && homeElementSeqValue.get(keyforBlock).get("type") !=null) {
            // Incremented before the switch, so blocks that return early or have an unknown type
            // still use up a number. Ids such as "External3" stay unique only while this counter
            // is not reset within one build.
            epoxyitemcounter++;
            try {
                 // Type and field keys are case-sensitive. External reads "Image1" and "Text1",
                 // CardEdits and StickEdits read "item1" and "text1", PersonalSticker reads
                 // "Image", and Collage reads "image".
                 switch (homeElementSeqValue.get(keyforBlock).get("type")) {
                case "External":




                    final String url1 = homeElementSeqValue.get(keyforBlock).get("url1");
                    final String url2 = homeElementSeqValue.get(keyforBlock).get("url2");
                    final String url3 = homeElementSeqValue.get(keyforBlock).get("url3");



                    new StatusUpdatesModel_()
                            .id("External" + epoxyitemcounter)
                            .myGlideOptionsDownSampleCollage(myGlideOptionsDownSampleSongs)
                            .mContentType("Songs")
                            .headline(keyforBlock)
                            .mHeight(width / 4)
                            .mWidth(width / 3)
                            .statusImageView1Url(homeElementSeqValue.get(keyforBlock).get("Image1"))
                            .statusImageView2Url(homeElementSeqValue.get(keyforBlock).get("Image2"))
                            .statusImageView3Url(homeElementSeqValue.get(keyforBlock).get("Image3"))
                            .text1(homeElementSeqValue.get(keyforBlock).get("Text1"))
                            .text2(homeElementSeqValue.get(keyforBlock).get("Text2"))
                            .text3(homeElementSeqValue.get(keyforBlock).get("Text3"))
                            .statusclickListener1(new OnModelClickListener<StatusUpdatesModel_, StatusUpdatesModel.Holder>() {
                                @Override
                                public void onClick(StatusUpdatesModel_ model, StatusUpdatesModel.Holder holder, View view, int position) {
                                    // If a url is missing, the click does nothing and no event is
                                    // logged.
                                    if (url1 != null) {
                                        launchCustomTabs(url1);
                                        AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "HomeFeed_Special_Exter_Clicked_1");
                                    }
                                }
                            })
                            .statusclickListener2(new OnModelClickListener<StatusUpdatesModel_, StatusUpdatesModel.Holder>() {
                                @Override
                                public void onClick(StatusUpdatesModel_ model, StatusUpdatesModel.Holder holder, View view, int position) {
                                    if (url2 != null) {
                                        launchCustomTabs(url2);
                                        AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "HomeFeed_Special_Exter_Clicked_2");
                                    }
                                }
                            })
                            .statusclickListener3(new OnModelClickListener<StatusUpdatesModel_, StatusUpdatesModel.Holder>() {
                                @Override
                                public void onClick(StatusUpdatesModel_ model, StatusUpdatesModel.Holder holder, View view, int position) {
                                    if (url3 != null) {
                                        launchCustomTabs(url3);
                                        AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "HomeFeed_Special_Exter_Clicked_3");
                                    }
                                }
                            })
                            .addTo(this);
                    break;


                case "CardEdits":
                case "StickEdits":


                    final String Item_Type;
                    // Item_Type always equals the case label that matched, and it is used in both
                    // the id and the content type.
                    if (homeElementSeqValue.get(keyforBlock).get("type").equals("CardEdits")) {
                        Item_Type = "CardEdits";
                    } else if (homeElementSeqValue.get(keyforBlock).get("type").equals("StickEdits")) {
                        Item_Type = "StickEdits";
                    } else
                        Item_Type = " ";
                    final String item1 = homeElementSeqValue.get(keyforBlock).get("item1");
                    final String item2 = homeElementSeqValue.get(keyforBlock).get("item2");
                    final String item3 = homeElementSeqValue.get(keyforBlock).get("item3");
                    new StatusUpdatesModel_()
                            .id(Item_Type + epoxyitemcounter)
                            .myGlideOptionsDownSampleCollage(myGlideOptionsDownSampleStickers)
                            .mContentType(Item_Type)
                            .headline(keyforBlock)
                            .mHeight(width / 4)
                            .mWidth(width / 3)
                            .statusImageView1Url(item1)
                            .statusImageView2Url(item2)
                            .statusImageView3Url(item3)
                            .text1(homeElementSeqValue.get(keyforBlock).get("text1"))
                            .text2(homeElementSeqValue.get(keyforBlock).get("text2"))
                            .text3(homeElementSeqValue.get(keyforBlock).get("text3"))
                            .statusclickListener1(new OnModelClickListener<StatusUpdatesModel_, StatusUpdatesModel.Holder>() {
                                @Override
                                public void onClick(StatusUpdatesModel_ model, StatusUpdatesModel.Holder holder, View view, int position) {
                                    if (item1 != null) {
                                        try {
                                            // The activity is looked up by name when the item is
                                            // clicked. If the class is not present at runtime,
                                            // ClassNotFoundException is caught and logged instead
                                            // of crashing.
                                            Intent intent = new Intent(context, Class.forName("main.priviBex.com.editstickers.imageeditor.EditImageActivity"));
                                            intent.putExtra("StickerPack", "NA");
                                            intent.putExtra("StickerURL", item1);
                                            context.startActivity(intent);
                                            Bundle bunddl = new Bundle();
                                            mFirebaseAnalytics.logEvent("HomeFeed_Special_Edit_Click", bunddl);
                                        } catch (Exception e) {
                                            AppHelper.logException("Exception with activity launch ",e);
                                        }

                                    }
                                }
                            })
                            .statusclickListener2(new OnModelClickListener<StatusUpdatesModel_, StatusUpdatesModel.Holder>() {
                                @Override
                                public void onClick(StatusUpdatesModel_ model, StatusUpdatesModel.Holder holder, View view, int position) {
                                    if (item2 != null) {
                                        try {
                                            Intent intent = new Intent(context, Class.forName("main.priviBex.com.editstickers.imageeditor.EditImageActivity"));
                                            intent.putExtra("StickerPack", "NA");
                                            intent.putExtra("StickerURL", item2);
                                            context.startActivity(intent);
                                            Bundle bunddl = new Bundle();
                                            mFirebaseAnalytics.logEvent("HomeFeed_Special_Edit_Click", bunddl);
                                        } catch (Exception e) {
                                            AppHelper.logException("Exception with activity launch ",e);
                                        }

                                    }
                                }
                            })
                            .statusclickListener3(new OnModelClickListener<StatusUpdatesModel_, StatusUpdatesModel.Holder>() {
                                @Override
                                public void onClick(StatusUpdatesModel_ model, StatusUpdatesModel.Holder holder, View view, int position) {
                                    if (item3 != null) {
                                        try {
                                            Intent intent = new Intent(context, Class.forName("main.priviBex.com.editstickers.imageeditor.EditImageActivity"));
                                            intent.putExtra("StickerPack", "NA");
                                            intent.putExtra("StickerURL", item3);
                                            context.startActivity(intent);
                                            Bundle bunddl = new Bundle();
                                            mFirebaseAnalytics.logEvent("HomeFeed_Special_Edit_Click", bunddl);
                                        } catch (Exception e) {
                                            AppHelper.logException("Exception with activity launch ",e);
                                        }

                                    }
                                }
                            })
                            .addTo(this);
                    break;




                case "Collage":

                    // This returns from the whole method rather than breaking. epoxyitemcounter
                    // has already been incremented for this block.
                    if (homeElementSeqValue.get(keyforBlock).get("image")==null)
                        return;

                    final String image = homeElementSeqValue.get(keyforBlock).get("image");
                    final String collagetype = homeElementSeqValue.get(keyforBlock).get("collageType");



                    new HomeFeedsPersonStickDay_()
                            .id("CollageforSpecial" +  epoxyitemcounter)
                            .myGlideOptionsDownSamplePersonalDay (new RequestOptions().override(180, 180).centerCrop()
                                    .downsample(DownsampleStrategy.CENTER_INSIDE))
                            .textViewheadline(keyforBlock)
                            .imageViewUrl(homeElementSeqValue.get(keyforBlock).get("image"))
                            .textView3text(" ")
                            .layouttype("Collage")
                            .textView4text(homeElementSeqValue.get(keyforBlock).get("text"))
                            .tvbuttonclickListener(new OnModelClickListener<HomeFeedsPersonStickDay_, HomeFeedsPersonStickDay.Holder>() {
                                @Override
                                public void onClick(HomeFeedsPersonStickDay_ model, HomeFeedsPersonStickDay.Holder holder, View view, int position) {

                                    Intent intent = new Intent(context, FanCollageEditActivity.class);
                                    intent.putExtra("url", image);
                                    // The "position" extra carries the collageType value.
                                    intent.putExtra("position", collagetype);
                                    intent.putExtra("Fan Collage", "Yes");
                                    context.startActivity(intent);
                                    AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "HomeFeed_Special_CollageClick");



                                }
                            })
                            .addTo(this);

                    break;

                case "PersonalSticker":

                    // homeFeedsforpersonalSforDay must be set before a PersonalSticker block
                    // arrives. If it is null, the NullPointerException is caught below and no
                    // model is added for this block.
                    homeFeedsforpersonalSforDay.setMrotationAngle(homeElementSeqValue.get(keyforBlock).get("rotationAngle"));
                    homeFeedsforpersonalSforDay.setmPersonalStickerName(homeElementSeqValue.get(keyforBlock).get("stickername"));

                    HashMap<String, String> mColorFilterMap = new HashMap<String, String>();
                    mColorFilterMap.put("Alpha", homeElementSeqValue.get(keyforBlock).get("Alpha"));
                    mColorFilterMap.put("Red", homeElementSeqValue.get(keyforBlock).get("Red"));
                    mColorFilterMap.put("Green", homeElementSeqValue.get(keyforBlock).get("Green"));
                    mColorFilterMap.put("Blue", homeElementSeqValue.get(keyforBlock).get("Blue"));

                    homeFeedsforpersonalSforDay.setmColorFilter(mColorFilterMap);
                    homeFeedsforpersonalSforDay.setmFilterChoice(homeElementSeqValue.get(keyforBlock).get("filterChoice"));
                    homeFeedsforpersonalSforDay.setMfaceMaskURL(homeElementSeqValue.get(keyforBlock).get("faceMaskURL"));
                    homeFeedsforpersonalSforDay.setFaceLocation(homeElementSeqValue.get(keyforBlock).get("FaceLocation"));

                    HashMap<String, String> mPersonalStickerPositionMap = new HashMap<String, String>();
                    mPersonalStickerPositionMap.put("top", homeElementSeqValue.get(keyforBlock).get("top"));
                    mPersonalStickerPositionMap.put("bottom", homeElementSeqValue.get(keyforBlock).get("bottom"));
                    mPersonalStickerPositionMap.put("right", homeElementSeqValue.get(keyforBlock).get("right"));
                    mPersonalStickerPositionMap.put("left", homeElementSeqValue.get(keyforBlock).get("left"));

                    homeFeedsforpersonalSforDay.setmPositionPersonalSticker(mPersonalStickerPositionMap);

                    homeFeedsforpersonalSforDay.setmImagePersonalStickerDay(homeElementSeqValue.get(keyforBlock).get("Image"));


                    // putString with a null value removes that key, so fields missing from this
                    // block clear values stored by an earlier one. apply() writes to disk
                    // asynchronously.
                    statusNamesharedPrefs.edit()
                            .putString("PSrotationAngle",homeElementSeqValue.get(keyforBlock).get("rotationAngle"))
                            .putString("PSstickername",homeElementSeqValue.get(keyforBlock).get("stickername"))
                            .putString("PSAlpha",homeElementSeqValue.get(keyforBlock).get("Alpha"))
                            .putString("PSRed",homeElementSeqValue.get(keyforBlock).get("Red"))
                            .putString("PSGreen",homeElementSeqValue.get(keyforBlock).get("Green"))
                            .putString("PSBlue",homeElementSeqValue.get(keyforBlock).get("Blue"))
                            .putString("PSFilterChoice",homeElementSeqValue.get(keyforBlock).get("filterChoice"))
                            .putString("PSMask",homeElementSeqValue.get(keyforBlock).get("faceMaskURL"))
                            .putString("PSTop",homeElementSeqValue.get(keyforBlock).get("top"))
                            .putString("PSBottom",homeElementSeqValue.get(keyforBlock).get("bottom"))
                            .putString("PSRight",homeElementSeqValue.get(keyforBlock).get("right"))
                            .putString("PSLeft",homeElementSeqValue.get(keyforBlock).get("left"))
                            .putString("PSImage",homeElementSeqValue.get(keyforBlock).get("Image"))
                            .apply();


                    new HomeFeedsPersonStickDay_()
                            .id("PersonalStickerDay" + epoxyitemcounter)
                            .myGlideOptionsDownSamplePersonalDay(myGlideOptionsDownSamplePersonalDay)
                            .textViewheadline(keyforBlock)
                            .imageViewUrl(homeElementSeqValue.get(keyforBlock).get("Image"))
                            .textView3text(homeElementSeqValue.get(keyforBlock).get("TextSummaryPersonal"))
                            .textView4text(homeElementSeqValue.get(keyforBlock).get("TextDetailPersonal"))
                            .tvbuttonclickListener(new OnModelClickListener<HomeFeedsPersonStickDay_, HomeFeedsPersonStickDay.Holder>() {
                                @Override
                                public void onClick(HomeFeedsPersonStickDay_ model, HomeFeedsPersonStickDay.Holder holder, View view, int position) {

                                    personStickDayProcess();
                                    AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "HomeFeed_PersonalStick_CreateReq");


                                }
                            })
                            .addTo(this);

                    break;

                case "CrossWords":

                    // Both the thumbnail and the puzzle url are required. Without either one, the
                    // method returns and no model is added.
                    if (homeElementSeqValue.get(keyforBlock).get("thumbnailurl") == null ||  homeElementSeqValue.get(keyforBlock).get("puzurl") == null) {
                        return;
                    }

                    final String puzUrl = homeElementSeqValue.get(keyforBlock).get("puzurl");

                    new HomeFeedsPersonStickDay_()
                            .id("CrossWords" +  epoxyitemcounter)
                            .myGlideOptionsDownSamplePersonalDay(myGlideOptionsDownSamplePersonalDay)
                            .textViewheadline(keyforBlock)
                            .imageViewUrl(homeElementSeqValue.get(keyforBlock).get("thumbnailurl"))
                            .textView3text(" ")
                            .layouttype("CrossWords")
                            .textView4text(homeElementSeqValue.get(keyforBlock).get("text1"))
                            .tvbuttonclickListener(new OnModelClickListener<HomeFeedsPersonStickDay_, HomeFeedsPersonStickDay.Holder>() {
                                @Override
                                public void onClick(HomeFeedsPersonStickDay_ model, HomeFeedsPersonStickDay.Holder holder, View view, int position) {

                                    // The component is built from the application context, but the
                                    // launch still goes through context.
                                    Intent intent = new Intent(context.getApplicationContext(), HttpDownloadActivity.class);
                                    intent.putExtra("puzurl", puzUrl);
                                    context.startActivity(intent);
                                    AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "HomeFeed_Special_CrosswordClick");



                                }
                            })
                            .addTo(this);

                    break;


                default:
                    break;
            }
            }

            catch (Exception e){
                // A failure in one block is only logged. Models already added in this build stay
                // in place.
                AppHelper.logException(" ",e);
            }

        }


    }
}
