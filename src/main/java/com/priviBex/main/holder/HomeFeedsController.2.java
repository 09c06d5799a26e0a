package com.priviBex.main.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.common.util.helper.AppHelper;

import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.TypedEpoxyController;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.priviBex.main.FanCollageActivity;
import com.priviBex.main.NewNavwowTBaseActivity;
import com.priviBex.main.R;
import com.priviBex.main.StickersActivity;
import com.priviBex.main.PriviBexBaseActivity;
import com.priviBex.main.data.HomeFeeds;
import com.priviBex.main.data.StickerPacksList;
import com.priviBex.main.data.StickersInstalled;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * Epoxy controller for the home feed, keyed by a sorted map of feed sections. Several fields keep
 * state between builds, and click listeners read them when tapped rather than when the models are
 * built.
 */
public class HomeFeedsController extends TypedEpoxyController<TreeMap<String, HomeFeeds>> {
    public static final int SECTION_ID = 0;
    Context context;
    private int width;
    private Boolean tvdownloadactionflag;
    private String downloadsNumber;
    private String headerText;
    private String packName1, packName2, packName3, packName4;
    private String stickerUrl1, stickerUrl2, stickerUrl3, stickerUrl4;
    private String filepath;
    private RequestOptions myGlideOptionsDownSample;
    private RequestOptions myGlideOptionsDownSampleCollage;
    private String collageURL;
    private int bgColorlargecard;
    private int bgColorWhite;
    private List<StickersInstalled> topListofStickersinPack;
    public List<StickerPacksList> lpack;
    private SplitInstallStateUpdatedListener listener;
    FirebaseAnalytics mFirebaseAnalytics;
    private String packName;
    private UnifiedNativeAd mUnifiedNativeAd;
    private SharedPreferences preferences;

    /**
     * Adds the "Sticker packs" synopsis card showing four not-installed packs. The packs are the
     * first four in the list, or four random ones when shuffleFlag is set.
     */
    private void addStickerPacksSynopsis(Map.Entry<String, HomeFeeds> entry, String s, Boolean shuffleFlag) {
        String logMessage = "first open addStickerPacksSynopsis shuffleFlag value is " + shuffleFlag;
        if (entry.getValue().getNotinstalledStickerPacks() != null && entry.getValue().getNotinstalledStickerPacks().size() >= 4) {
            // The names are filled only while one of the four is still null. Once set, they
            // survive later rebuilds and the shuffle runs at most once, so a later entry with
            // different packs does not change this card.
            if (packName1 == null || packName2 == null || packName3 == null || packName4 == null) {
                packName1 = entry.getValue().getNotinstalledStickerPacks().get(0).getPackname();
                packName2 = entry.getValue().getNotinstalledStickerPacks().get(1).getPackname();
                packName3 = entry.getValue().getNotinstalledStickerPacks().get(2).getPackname();
                packName4 = entry.getValue().getNotinstalledStickerPacks().get(3).getPackname();
                stickerUrl1 = "https://s3.amazonaws.com/" + PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD + "/stickers/" + entry.getValue().getNotinstalledStickerPacks().get(0).getPackname() + ".webp";
                stickerUrl2 = "https://s3.amazonaws.com/" + PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD + "/stickers/" + entry.getValue().getNotinstalledStickerPacks().get(1).getPackname() + ".webp";
                stickerUrl3 = "https://s3.amazonaws.com/" + PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD + "/stickers/" + entry.getValue().getNotinstalledStickerPacks().get(2).getPackname() + ".webp";
                stickerUrl4 = "https://s3.amazonaws.com/" + PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD + "/stickers/" + entry.getValue().getNotinstalledStickerPacks().get(3).getPackname() + ".webp";
                // Replace the first four packs with randomly chosen ones
                if (shuffleFlag) {
                    // The shuffled indices are distinct, so the four picks never repeat a pack.
                    List<Integer> intList = IntStream.range(0, entry.getValue().getNotinstalledStickerPacks().size() - 1)
                            .boxed().collect(Collectors.toList());
                    Collections.shuffle(intList);
                    int[] randomNumbers = new int[4];
                    for (int i = 0; i < 4; i++) {
                        randomNumbers[i] = intList.get(i);
                        switch (i) {
                            case 0:
                                packName1 = entry.getValue().getNotinstalledStickerPacks().get(intList.get(i)).getPackname();
                                stickerUrl1 = "https://s3.amazonaws.com/" + PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD + "/stickers/" + entry.getValue().getNotinstalledStickerPacks().get(intList.get(i)).getPackname() + ".webp";
                                break;
                            case 1:
                                packName2 = entry.getValue().getNotinstalledStickerPacks().get(intList.get(i)).getPackname();
                                stickerUrl2 = "https://s3.amazonaws.com/" + PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD + "/stickers/" + entry.getValue().getNotinstalledStickerPacks().get(intList.get(i)).getPackname() + ".webp";
                                break;
                            case 2:
                                packName3 = entry.getValue().getNotinstalledStickerPacks().get(intList.get(i)).getPackname();
                                stickerUrl3 = "https://s3.amazonaws.com/" + PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD + "/stickers/" + entry.getValue().getNotinstalledStickerPacks().get(intList.get(i)).getPackname() + ".webp";
                                break;
                            case 3:
                                packName4 = entry.getValue().getNotinstalledStickerPacks().get(intList.get(i)).getPackname();
                                stickerUrl4 = "https://s3.amazonaws.com/" + PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD + "/stickers/" + entry.getValue().getNotinstalledStickerPacks().get(intList.get(i)).getPackname() + ".webp";
                                break;
                        }

                    }
                }
            }
                // Square tiles of half the width: a width of 1080 gives 540 by 540. The card is
                // built only when at least four not-installed packs exist. The listeners below
                // read the name fields at click time, not at build time.
                new HomeFeedsStickerSynopsis_().id("Sticker packs")
                        .headerText("Sticker packs")
                        .packName1(packName1)
                        .packName2(packName2)
                        .packName3(packName3)
                        .packName4(packName4)
                        .stickerUrl1(stickerUrl1)
                        .stickerUrl2(stickerUrl2)
                        .stickerUrl3(stickerUrl3)
                        .stickerUrl4(stickerUrl4)
                        .mHeight(width / 2)
                        .mWidth(width / 2)
                        .viewallListener(new OnModelClickListener<HomeFeedsStickerSynopsis_, HomeFeedsStickerSynopsis.Holder>() {
                            @Override
                            public void onClick(HomeFeedsStickerSynopsis_ model, HomeFeedsStickerSynopsis.Holder holder, View view, int position) {
                                ((NewNavwowTBaseActivity) context).OnItemSelected("Stickers");
                                AppHelper.Q(mFirebaseAnalytics, "HomeFeed_Stickers_All_Clicked");
                            }
                        })
                        .sticker1Listener(new OnModelClickListener<HomeFeedsStickerSynopsis_, HomeFeedsStickerSynopsis.Holder>() {
                            @Override
                            public void onClick(HomeFeedsStickerSynopsis_ model, HomeFeedsStickerSynopsis.Holder holder, View view, int position) {
                                try {
                                    mFirebaseAnalytics.logEvent("HomeFeed_Stickers_Clicked", new Bundle());
                                    // lpack is read when the click happens. It holds whichever
                                    // list the most recent buildStickerItems call stored, which
                                    // need not be the not-installed list.
                                    launchStickersGrid(packName1, 0, "Tamil", context, lpack, "0", packName1, "Normal");
                                } catch (Exception e) {
                                    AppHelper.V("Exception with onCLick ", e);
                                }

                            }
                        })
                        .sticker2Listener(new OnModelClickListener<HomeFeedsStickerSynopsis_, HomeFeedsStickerSynopsis.Holder>() {
                            @Override
                            public void onClick(HomeFeedsStickerSynopsis_ model, HomeFeedsStickerSynopsis.Holder holder, View view, int position) {
                                AppHelper.Q(mFirebaseAnalytics, "HomeFeed_Stickers_Clicked");
                                launchStickersGrid(packName2, 0, "Tamil", context, lpack, "0", packName2, "Normal");
                            }
                        })
                        .sticker3Listener(new OnModelClickListener<HomeFeedsStickerSynopsis_, HomeFeedsStickerSynopsis.Holder>() {
                            @Override
                            public void onClick(HomeFeedsStickerSynopsis_ model, HomeFeedsStickerSynopsis.Holder holder, View view, int position) {
                                AppHelper.Q(mFirebaseAnalytics, "HomeFeed_Stickers_Clicked");
                                launchStickersGrid(packName3, 0, "Tamil", context, lpack, "0", packName3, "Normal");
                            }
                        })
                        .sticker4Listener(new OnModelClickListener<HomeFeedsStickerSynopsis_, HomeFeedsStickerSynopsis.Holder>() {
                            @Override
                            public void onClick(HomeFeedsStickerSynopsis_ model, HomeFeedsStickerSynopsis.Holder holder, View view, int position) {
                                AppHelper.Q(mFirebaseAnalytics, "HomeFeed_Stickers_Clicked");
                                launchStickersGrid(packName4, 0, "Tamil", context, lpack, "0", packName4, "Normal");
                            }
                        })
                        .addTo(this);

            }
        }

    /**
     * Adds one card per sticker pack of the chosen section, then interleaves the ad, the Fan
     * Collage and Sticker Maker banners, and for long not-installed lists the instructions,
     * support and English cards.
     */
    private void buildStickerItems(Map.Entry<String, HomeFeeds> entry, String section) {
        int stickercounter;
        tvdownloadactionflag = false;
        Boolean instalflag;
        // Any section value other than "NotInstalled" selects the installed packs. lpack must be
        // non-null, because the loop dereferences it.
        if (section.equals("NotInstalled")) {
            lpack = entry.getValue().getNotinstalledStickerPacks();
            instalflag = false;
        } else {
            lpack = entry.getValue().getInstalledStickerPacks();
            instalflag = true;
        }
        stickercounter = 0;
        for (StickerPacksList pack : lpack) {
            // These packs are skipped before the counter moves, so banner and ad placement count
            // only the other packs.
            if (pack.getPackname().equals("My Stickers") || pack.getPackname().equals("Ad"))  {
                continue;
            }
            // The two banners go in only in the not-installed section, just before the fifth
            // counted pack. Skipped packs do not advance the counter, so a list with fewer than
            // five counted packs shows no banners.
            if (!instalflag && stickercounter == 4) {
                new EnglishStickersModel_().id("Fan Collage")
                        .stickerUrl("https://s3.amazonaws.com/" + PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD + "/stickers/tamil/fancollagebannervfinalv3.png")
                        .width(width)
                        .bgcolor(bgColorlargecard)
                        .tvheader("Fan Collage")
                        .greyFlag(true)
                        .myGlideOptionsDownSample(myGlideOptionsDownSample)
                        .clickListener(new OnModelClickListener<EnglishStickersModel_, EnglishStickersModel.Holder>() {
                            @Override
                            public void onClick(EnglishStickersModel_ model, EnglishStickersModel.Holder holder, View view, int position) {
                                // Both banners open the same activity. Sticker Maker differs only
                                // by the "SetBackground" extra.
                                Intent intent = new Intent(context, FanCollageActivity.class);
                                intent.putExtra("width", width);
                                context.startActivity(intent);
                                AppHelper.Q(mFirebaseAnalytics, "Sticker_FanCollage_Clicked");
                            }
                        }).addTo(this);
                new EnglishStickersModel_().id("Sticker Maker")
                        .stickerUrl("https://s3.amazonaws.com/" + PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD + "/stickers/tamil/stickermakerbannerv2xnowfinalv3.png")
                        .width(width)
                        .bgcolor(bgColorWhite)
                        .tvheader("Sticker Maker")
                        .greyFlag(false)
                        .myGlideOptionsDownSample(myGlideOptionsDownSample)
                        .clickListener(new OnModelClickListener<EnglishStickersModel_, EnglishStickersModel.Holder>() {
                            @Override
                            public void onClick(EnglishStickersModel_ model, EnglishStickersModel.Holder holder, View view, int position) {
                                Intent intent = new Intent(context, FanCollageActivity.class);
                                intent.putExtra("width", width);
                                intent.putExtra("SetBackground", "Yes");
                                context.startActivity(intent);
                                AppHelper.Q(mFirebaseAnalytics, "Sticker_Maker_Clicked");
                            }
                        }).addTo(this);
            }


                // Runs before this pack's models are built. Those models read packName,
                // collageURL, headerText, downloadsNumber and topListofStickersinPack from fields
                // rather than from pack, so keep this order.
                setStickersListText(pack, entry);

                ArrayList<StickersStampModel_> stickerStampModels = new ArrayList<StickersStampModel_>();
                // Copy of the counter for the click listeners. It counts only packs that were not
                // skipped, so it can differ from the index in lpack. For example, if lpack[0] is
                // "My Stickers", the pack at lpack[1] gets position 0.
                int position = stickercounter;

                if (topListofStickersinPack!=null && topListofStickersinPack.size() > 0 && !pack.getPackname().equals("My Stickers") && !pack.getPackname().equals("Ad")) {
                    for (StickersInstalled stickers : topListofStickersinPack) {

                        stickerStampModels.add(new StickersStampModel_()
                                .id(stickers.getName())
                                .myGlideOptionsDownSample(myGlideOptionsDownSample)
                                .carousalclickListener(new OnModelClickListener<StickersStampModel_, StickersStampModel.Holder>() {
                                    @Override
                                    public void onClick(StickersStampModel_ model, StickersStampModel.Holder holder, View view, int pval) {
                                        try {
                                            launchStickersGrid(pack.getPackname(), position, "Tamil", context, lpack, pack.getStickercount(), pack.getTamilname(), "Normal");
                                        } catch (Exception e) {
                                            AppHelper.V("Exception with onCLick ", e);
                                        }
                                    }
                                })
                                .stickerUrl(filepath + "/stickers_asset/" + stickers.getStickerpack() + "/" + stickers.getName())

                        );
                    }
                }
            // The ad is added before this pack's own card, so it sits between the second and third
            // counted packs. This happens in either section, but only when an ad has been loaded.
            if (stickercounter == 2) {
                if (mUnifiedNativeAd != null) {
                    new AdMobNativeInFeed_()
                            .id("Ad")
                            .mUnifiedNativeAd(mUnifiedNativeAd)
                            .addTo(this);
                }
            }
                // With no stamps for the pack, the collage list card is used; otherwise the stamps
                // go into a carousel.
                if (stickerStampModels.size() == 0) {
                    if (!pack.getPackname().equals("Ad"))
                        new StickersListModel_().id(packName)
                                .fullpackname(packName)
                                .clickListener(new OnModelClickListener<StickersListModel_, StickersListModel.Holder>() {
                                    @Override
                                    public void onClick(StickersListModel_ model, StickersListModel.Holder holder, View view, int pval) {
                                        launchStickersGrid(pack.getPackname(), position, "Tamil", context, lpack, pack.getStickercount(), pack.getTamilname(), "Normal");
                                    }
                                })
                                .collageUrl(collageURL)
                                .downloadaction(tvdownloadactionflag)
                                .stickerscount(pack.getStickercount() + " Stickers")
                                .downloadnumber(downloadsNumber)
                                .headertext(headerText)
                                .myGlideOptionsDownSampleCollage(myGlideOptionsDownSampleCollage)
                                .addTo(this);
                } else {
                    // Epoxy matches models between builds by id, so packName must differ from pack
                    // to pack and from the fixed ids used here.
                    new StickerCarousalModel_().id(packName)
                            .fullpackname(packName)
                            .clickListener(new OnModelClickListener<StickerCarousalModel_, StickerCarousalModel.Holder>() {
                                @Override
                                public void onClick(StickerCarousalModel_ model, StickerCarousalModel.Holder holder, View view, int pval) {
                                    launchStickersGrid(pack.getPackname(), position, "Tamil", context, lpack, pack.getStickercount(), pack.getTamilname(), "Normal");
                                }
                            })
                            .viewallListener(new OnModelClickListener<StickerCarousalModel_, StickerCarousalModel.Holder>() {
                                @Override
                                public void onClick(StickerCarousalModel_ model, StickerCarousalModel.Holder holder, View view, int pval) {
                                    launchStickersGrid(pack.getPackname(), position, "Tamil", context, lpack, pack.getStickercount(), pack.getTamilname(), "Normal");
                                }
                            })
                            .downloadaction(tvdownloadactionflag)
                            .stickerStampModels(stickerStampModels)
                            .stickerscount(pack.getStickercount() + " Stickers")
                            .downloadnumber(downloadsNumber)
                            .headertext(headerText)
                            .addTo(this);
                }

                stickercounter++;
            }
            // The trailing cards appear only for the not-installed section, and only when lpack
            // has more than seven entries, skipped ones included.
            if (lpack.size() > 7 && !instalflag) {
                new StickerInstructionsModel_()
                        .id("Instructions")
                        .clickListener(new OnModelClickListener<StickerInstructionsModel_, StickerInstructionsModel.Holder>() {
                            @Override
                            public void onClick(StickerInstructionsModel_ model, StickerInstructionsModel.Holder holder, View view, int position) {
                                Intent intent;
                                // Which video plays depends on which child view the clicked view
                                // contains. If neither is present, the click does nothing.
                                if (view.findViewById(R.id.tvstickerinstructions) != null) {
                                    AppHelper.Q(mFirebaseAnalytics, "Sticker_WA_HowTo_Watched");
                                    try {
                                        // context is cast to Activity, so the controller must hold
                                        // an Activity context. If building the intent throws, a
                                        // toast is shown and the click ends.
                                        intent = YouTubeStandalonePlayer.createVideoIntent((Activity) context, context.getString(R.string.you_tube_key), "VwCnXqS4oxg", 0, true, false);
                                    } catch (Exception e) {
                                        Toast toast = Toast.makeText(context, " Please install YouTube on your mobile to play this video ", Toast.LENGTH_LONG);
                                        toast.show();
                                        return;
                                    }
                                } else if (view.findViewById(R.id.tverrorinstructions) != null) {
                                    AppHelper.Q(mFirebaseAnalytics, "Sticker_WA_Issues_Watched");
                                    try {
                                        intent = YouTubeStandalonePlayer.createVideoIntent((Activity) context, context.getString(R.string.you_tube_key), "mqwygM7SUFg", 0, true, false);
                                    } catch (Exception e) {
                                        Toast toast = Toast.makeText(context, " Please install YouTube on your mobile to play this video ", Toast.LENGTH_LONG);
                                        toast.show();
                                        return;
                                    }
                                } else {
                                    return;
                                }
                                // Starting the player can still fail when nothing handles the
                                // intent. In that case the same toast is shown instead of letting
                                // the exception escape.
                                try {
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    Toast toast = Toast.makeText(context, " Please install YouTube on your mobile to play this video ", Toast.LENGTH_LONG);
                                    toast.show();
                                }

                            }
                        })
                        .addTo(this);
                // The rating prompt shows only while "RatedApp" has never been stored; any stored
                // value hides it. preferences must be set before models are built.
                if (preferences.getString("RatedApp", null) == null) {
                    new SupportwowTModel_()
                            .id("Support")
                            .showRating(true)
                            .clickListener((model, holder, view, position) -> supportOnClickProcess(model, holder, view, position))
                            .addTo(this);
                } else {
                    new SupportwowTModel_()
                            .id("Support")
                            .showRating(false)
                            .clickListener((model, holder, view, position) -> supportOnClickProcess(model, holder, view, position))
                            .addTo(this);
                }
                new EnglishStickersModel_().id("English")
                        .stickerUrl("file:///android_asset/engcollage.png")
                        .width(width)
                        .greyFlag(false)
                        .bgcolor(bgColorWhite)
                        .tvheader("Explore our packs in English")
                        .myGlideOptionsDownSample(myGlideOptionsDownSample)
                        .clickListener(new OnModelClickListener<EnglishStickersModel_, EnglishStickersModel.Holder>() {
                            @Override
                            public void onClick(EnglishStickersModel_ model, EnglishStickersModel.Holder holder, View view, int position) {
                                Intent intent = new Intent(context, StickersActivity.class);
                                intent.putExtra("StickerPack", "All");
                                intent.putExtra("Position", "Home");
                                try {
                                    intent.putExtra("Language", "English");
                                    // Here position is this card's adapter position, not a pack
                                    // index. If the lookup throws, the exception is caught and the
                                    // activity still starts without a Tamilname extra.
                                    intent.putExtra("Tamilname", lpack.get(position).getTamilname());
                                    mFirebaseAnalytics.logEvent("English_Packs_Clicked", new Bundle());
                                } catch (Exception e) {
                                    AppHelper.V("Exception with ", e);
                                }
                                context.startActivity(intent);
                            }
                        }).addTo(this);
            }
    }


}
