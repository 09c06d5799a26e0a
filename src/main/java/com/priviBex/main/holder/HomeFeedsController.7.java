package com.priviBex.main.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.emoji.text.EmojiCompat;

import app.common.util.helper.AppHelper;

import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.TypedEpoxyController;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.priviBex.main.AddNameEditorDialogFragment;
import com.priviBex.main.EditStickersGridActivity;
import com.priviBex.main.GalleryViewsActivity;
import com.priviBex.main.HomeScreenFragmentNew;
import com.priviBex.main.ImageFullscreenActivity;
import com.priviBex.main.NewNavwowTBaseActivity;
import com.priviBex.main.R;
import com.priviBex.main.TextEditorDialogFragment;
import com.priviBex.main.background.Wrapper;
import com.priviBex.main.data.ARFilterDetails;
import com.priviBex.main.data.HomeFeeds;
import com.priviBex.main.data.MyStickersDb;
import com.priviBex.main.data.PostAssets;
import com.priviBex.main.data.StickerPacksList;
import com.priviBex.main.data.StickersInstalled;
import com.priviBex.main.model.HomeFeedViewModel;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Turns the home feed map into Epoxy models, one block per entry. The keys are strings in a
 * TreeMap, so blocks are built in lexicographic key order: keys "2", "10" and "00" come out as
 * "00", "10", "2". Many click listeners read fields of this controller when tapped, not at build
 * time. A later build that changes those fields also changes what an older listener opens.
 */
public class HomeFeedsController extends TypedEpoxyController<TreeMap<String, HomeFeeds>> {

    public static final int SECTION_ID;
    public HomeScreenFragmentNew containerFrag;
    /**
     * Counts the entries that reached the block switch in the current build and is reset to zero
     * at the start of each build. Entries skipped for a null value or type are not counted.
     * Entries whose type maps to no block are counted.
     */
    public int homeFeedsItemPosCount = 0;
    /**
     * Passed unchanged to launchStickersGrid from the recent stickers block.
     */
    public List<StickerPacksList> lpack;
    /**
     * Used as a plain Context and also cast to AppCompatActivity, Activity and
     * NewNavwowTBaseActivity inside the blocks. Those casts only succeed when it is that kind of
     * activity. A failed cast during the build is caught by the block's own try, except in the top
     * movies block, which has none.
     */
    Context context;
    /**
     * Used before the per-entry try and in nearly every listener. A null here throws out of
     * buildModels before any model is added.
     */
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Screen size in pixels, divided to size the tiles. If it is still zero at build time, every
     * tile gets a zero size.
     */
    private int height;
    private int width;
    private String headerTextChats;
    private String chatsTeaserUrl;
    private String chatsTeaserText;
    private RequestOptions myGlideOptionsDownSample;
    private RequestOptions myGlideOptionsDownSampleSongs;
    private RequestOptions myGlideOptionsDownSampleArAvatars;
    private RequestOptions myGlideOptionsDownSampleStamps;
    private RequestOptions myGlideOptionsDownSampleStampsARFilters;
    private RequestOptions myGlideOptionsDownSamplePersonalDay;
    private RequestOptions myGlideOptionsDownSampleCollage;
    private RequestOptions myGlideOptionsDownSamplePosters;
    /**
     * Reused on every build. The "Items" value is overwritten each time and does not add up. It
     * must be non-null before the first build, because the put runs outside every try.
     */
    private Bundle bundleAnalytics;
    private int runningIdsforChat;
    /**
     * Base directory for sticker images. It is joined with "/stickers_asset/Recent/" for recent
     * stickers and with "/mystickers/savedstickers/" for saved ones.
     */
    private String filepath;
    public HomeFeedViewModel mHomeFeedViewModel;
    /**
     * Holds the "StatusName" and "ChatName" keys. Both are written from the name dialogs, and
     * "ChatName" is read back when the chat block picks its name.
     */
    private SharedPreferences statusNamesharedPrefs;
    private List<StickersInstalled> mrecentStickersList;
    /**
     * Replaced each time the face filter block is built. The listeners wrap whatever map this
     * field holds at the moment of the tap, not the map from the build that created them.
     */
    private LinkedHashMap<String, List<ARFilterDetails>> arFiltersMapAR;
    /**
     * Replaced each time the AR avatar block is built. As with the face filter map, listeners pass
     * on the map held at tap time.
     */
    private LinkedHashMap<String, List<ARFilterDetails>> arAvatarsMapAR;
    /**
     * A boxed flag, unboxed by the recent stickers, not-installed packs and "999" blocks. If it is
     * null, the unboxing throws and that block's catch drops the block. When true, only the "999"
     * block shows packs. When false, the recent stickers and not-installed blocks can show.
     */
    private Boolean firstrunflag;
    /**
     * Holds the value of the last "025" entry built, so it outlives the loop variable. With two
     * "025" entries, the later key wins.
     */
    private HomeFeeds homeFeedsforpersonalSforDay;
    /**
     * Guards the anchor call in the recent stickers block so that it happens once per controller.
     * Nothing here sets it back to false. It must be non-null before that block runs, or the
     * unboxing throws and the block is dropped.
     */
    private Boolean alreadySetToTop;
    /**
     * Slot values for the poster theme block. The poster listeners read these fields when tapped,
     * so values from the newest build win. The background cropper block never writes them; it
     * keeps its values in final locals.
     */
    private String posterurlcached01;
    private String posterurlcached02;
    private String posterurlcached03;
    private String posterurlcached04;
    private String posterurlcached05;
    private String posterurlcached06;
    /**
     * First key of each slot map. Both the poster theme and the background cropper blocks write
     * these fields, but each uses them only while its own block is being built.
     */
    private String posterkeyforBlock01;
    private String posterkeyforBlock02;
    private String posterkeyforBlock03;
    private String posterkeyforBlock04;
    private String posterkeyforBlock05;
    private String posterkeyforBlock06;
    /**
     * Holds each slot's "PosterText" value, which is passed as the second argument when a poster
     * is opened.
     */
    private String fonturlcached01;
    private String fonturlcached02;
    private String fonturlcached03;
    private String fonturlcached04;
    private String fonturlcached05;
    private String fonturlcached06;
    /**
     * Read by the poster source listeners at tap time and opened in a custom tab.
     */
    private String sourceurlcached01;
    private String sourceurlcached02;
    private String sourceurlcached03;
    private String sourceurlcached04;
    private String sourceurlcached05;
    private String sourceurlcached06;

    // Builds one block per home feed entry, chosen by the entry's type code
    @Override
    public void buildModels(final TreeMap<String, HomeFeeds> homeFeedsList) {
        // Reset on every call, so the count covers only this build; Epoxy calls buildModels again
        // for each new data set.
        homeFeedsItemPosCount = 0;

        // Grows by one per build and is not reset here.
        runningIdsforChat = runningIdsforChat + 1;
        // Reads "Ad" only to put it into the log text. A map without that key logs as null.
        AppHelper.logStart("buildmodels called").append(homeFeedsList.keySet()).append(" Setting ads is : ").append(homeFeedsList.get("Ad")).toString();
        homeFeedsList.get("Ad");

        // Records the total number of entries, including null ones and ones with unknown types.
        // This put and the log event run before the try. An exception here therefore leaves
        // buildModels before any model is added.
        bundleAnalytics.putInt("Items", homeFeedsList.size());
        mFirebaseAnalytics.logEvent("HomeFeeds_Size", bundleAnalytics);
        // Any exception not caught by a block's own try ends the loop at the outer catch. Blocks
        // already added stay, and all later entries are left out of the build.
        try {
            for (Map.Entry<String, HomeFeeds> entry : homeFeedsList.entrySet()) {

                // Block index for this entry. It is set fresh in each iteration, so no value
                // carries over from the previous entry.
                int i = 0;

                // Runs for every entry and before the null check, so it is called once per map
                // entry, skipped entries included. Each call receives the whole map.
                checkandAddAds(homeFeedsList);

                // Entries without a value or type are skipped and not counted
                if (entry.getValue() == null || entry.getValue().getmType() == null)
                    continue;

                // The first switch maps the string type code to a block index, and the second
                // switch builds the block for that index. Codes are compared as exact strings, so
                // "1" does not match "001". A code not listed maps to -1 and reaches the default
                // branch, which adds nothing but still counts the entry.
                switch (entry.getValue().getmType()) {
                    case "001":
                        i = 5;
                        break;
                    case "999":
                        i = 1;
                        break;
                    case "500":
                        i = 0;
                        break;
                    case "005":
                        i = 2;
                        break;
                    case "070":
                        i = 3;
                        break;
                    case "076":
                        i = 15;
                        break;
                    case "081":
                        i = 17;
                        break;
                    case "082":
                        i = 18;
                        break;
                    case "075":
                        i = 4;
                        break;
                    case "009":
                        i = 6;
                        break;
                    case "020":
                        i = 7;
                        break;
                    case "025":
                        i = 8;
                        break;
                    case "035":
                        i = 9;
                        break;
                    case "045":
                        i = 10;
                        break;
                    case "048":
                        i = 11;
                        break;

                    case "055":
                        i = 12;
                        break;

                    case "060":
                        i = 13;
                        break;
                    case "072":
                        i = 14;
                        break;
                    case "065":
                        i = 16;
                        break;
                    case "090":
                        i = 19;
                        break;
                    case "095":
                        i = 20;
                        break;
                    default:
                        i = -1;
                        break;
                }

                switch (i) {
                    // Three image tiles come from item maps 1 to 3, read by the "Image" and "Text"
                    // keys. If any item map is null, the chain throws, the catch below swallows
                    // it, and no status block is added in this build.
                    case 5:
                        // Status updates block
                        try {
                            String statusName = entry.getValue().getStatusName();
                            // Tiles are sized from the screen as a quarter of the height by a
                            // third of the width. A 1920 by 1080 screen gives 480 by 360.
                            StatusUpdatesModel_ statusUpdatesModel_ = new StatusUpdatesModel_()
                                    .id("StatusUpdate")
                                    .mContentType("Status")
                                    .myGlideOptionsDownSampleCollage(myGlideOptionsDownSample)
                                    .mFirebaseAnalytics(mFirebaseAnalytics)
                                    .mHeight(height / 4)
                                    .mWidth(width / 3)
                                    .headline(entry.getValue().getmStatusHeadline())
                                    .statusImageView1Url(entry.getValue().getmItem1().get("Image"))
                                    .statusImageView2Url(entry.getValue().getmItem2().get("Image"))
                                    .statusImageView3Url(entry.getValue().getmItem3().get("Image"))
                                    .text1(entry.getValue().getmItem1().get("Text"))
                                    .text2(entry.getValue().getmItem2().get("Text"))
                                    .text3(entry.getValue().getmItem3().get("Text"))
                                    .mStatusName(statusName)
                                    .statusclickListener1(new OnModelClickListener<StatusUpdatesModel_, StatusUpdatesModel.Holder>() {
                                        @Override
                                        public void onClick(StatusUpdatesModel_ model, final StatusUpdatesModel.Holder parentView, final View clickedView, final int position) {

                                            // The listener reads the item map again at tap time
                                            // instead of using the URL shown at build time. The
                                            // StatusName extra is the name captured when this
                                            // block was built.
                                            Intent intent = new Intent(context, ImageFullscreenActivity.class);
                                            intent.putExtra("url", entry.getValue().getmItem1().get("Image"));
                                            intent.putExtra("text", "");
                                            intent.putExtra("StatusName", statusName);
                                            intent.putExtra("type", "Status");
                                            context.startActivity(intent);

                                            AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "Status_Block_Clicked_1");
                                        }
                                    })

                                    .statusclickListener2(new OnModelClickListener<StatusUpdatesModel_, StatusUpdatesModel.Holder>() {
                                        @Override
                                        public void onClick(StatusUpdatesModel_ model, final StatusUpdatesModel.Holder parentView, final View clickedView, final int position) {

                                            Intent intent = new Intent(context, ImageFullscreenActivity.class);
                                            intent.putExtra("url", entry.getValue().getmItem2().get("Image"));
                                            intent.putExtra("text", "");
                                            intent.putExtra("StatusName", statusName);
                                            intent.putExtra("type", "Status");
                                            context.startActivity(intent);

                                            AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "Status_Block_Clicked_2");
                                        }
                                    })

                                    .statusclickListener3(new OnModelClickListener<StatusUpdatesModel_, StatusUpdatesModel.Holder>() {
                                        @Override
                                        public void onClick(StatusUpdatesModel_ model, final StatusUpdatesModel.Holder parentView, final View clickedView, final int position) {

                                            Intent intent = new Intent(context, ImageFullscreenActivity.class);
                                            intent.putExtra("url", entry.getValue().getmItem3().get("Image"));
                                            intent.putExtra("text", "");
                                            intent.putExtra("StatusName", statusName);
                                            intent.putExtra("type", "Status");
                                            context.startActivity(intent);

                                            AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "Status_Block_Clicked_3");
                                        }
                                    })
                                    .addNameclickListener(new OnModelClickListener<StatusUpdatesModel_, StatusUpdatesModel.Holder>() {
                                        @Override
                                        public void onClick(StatusUpdatesModel_ model, final StatusUpdatesModel.Holder parentView, final View clickedView, final int position) {

                                            // The cast needs context to be an AppCompatActivity.
                                            // It runs at tap time, outside the build's try blocks.
                                            TextEditorDialogFragment.show((AppCompatActivity) context)
                                                    .setOnTextEditorListener(new TextEditorDialogFragment.TextEditor() {
                                                        @Override
                                                        public void onDone(String inputText, int colorCode) {
                                                            // The name goes both to the view model and to the
                                                            // "StatusName" preference. apply() writes the
                                                            // preference asynchronously.
                                                            mHomeFeedViewModel.addStatusUpdateName(inputText);
                                                            statusNamesharedPrefs.edit().putString("StatusName", inputText).apply();
                                                            AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "Status_Block_Name_Add_Edit");
                                                        }
                                                    });

                                        }
                                    })

                                    .clearNameclickListener(new OnModelClickListener<StatusUpdatesModel_, StatusUpdatesModel.Holder>() {
                                        @Override
                                        public void onClick(StatusUpdatesModel_ model, final StatusUpdatesModel.Holder parentView, final View clickedView, final int position) {
                                            // Clearing stores an empty string in the preference
                                            // but passes a single space to the view model. Code
                                            // that tests for "no name" sees a different value in
                                            // each place.
                                            statusNamesharedPrefs.edit().putString("StatusName", "").apply();
                                            mHomeFeedViewModel.addStatusUpdateName(" ");
                                            AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "Status_Block_Name_Clear");
                                        }
                                    })
                                    .filesdir(context.getFilesDir().toString())
                                    .intentContext(context);


                            // The model is added only after the whole chain has succeeded, so a
                            // failure part way through leaves no partial status block.
                            statusUpdatesModel_.addTo(this);
                        } catch (Exception e) {
                            String revText = "Exception with 001 processing " + e;
                        }

                        break;

                    case 2:
                        // Trending Chats
                        try {
                            // headerTextChats is a field, so the first non-null headline sticks
                            // across rebuilds and later headlines never replace it. With no
                            // headline at all, it falls back to the fixed title below.
                            if (headerTextChats == null && entry.getValue().getmStatusHeadline() != null)
                                headerTextChats = entry.getValue().getmStatusHeadline();

                            if (headerTextChats == null)
                                headerTextChats = "priviBex Chat";

                            // The teaser text and URL keep their earlier values when the entry has
                            // none, because both are fields.
                            if (entry.getValue().getTeaserText() != null)
                                chatsTeaserText = entry.getValue().getTeaserText();

                            if (entry.getValue().getTeaserUrl() != null)
                                chatsTeaserUrl = entry.getValue().getTeaserUrl();

                            // Name priority is the entry's status name, then the saved "ChatName"
                            // preference, then a single space. The model therefore never receives
                            // null.
                            String statusNameforChat = null;
                            if (entry.getValue().getStatusName() != null)
                                statusNameforChat = entry.getValue().getStatusName();
                            else if (statusNamesharedPrefs.getString("ChatName", null) != null)
                                statusNameforChat = statusNamesharedPrefs.getString("ChatName", null);
                            else
                                statusNameforChat = " ";

                            try {
                                // The chat block is added only after EmojiCompat has finished
                                // loading successfully. While it is still loading or after it has
                                // failed, the block is left out of this build and an error event
                                // is logged. EmojiCompat.get() throws IllegalStateException when
                                // EmojiCompat was never initialised, and the catch below turns
                                // that into a separate event.
                                if (EmojiCompat.get() != null && EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {

                                    // The dialogs and avatars lists come from fields of the
                                    // hosting activity, so context must be a
                                    // NewNavwowTBaseActivity. A failed cast is caught below and
                                    // the chat block is dropped.
                                    new ChatsHomewowTBuddyInvokerModel_()
                                            .id("Chats wowtBuddy Invoker")
                                            .headerChats("Dialogs for Chats")
                                            .context(context)
                                            .listofDialogs(((NewNavwowTBaseActivity) context).chatDialogsIntro)
                                            .nameAppend(statusNameforChat)

                                            .addNameClickListener(new OnModelClickListener<ChatsHomewowTBuddyInvokerModel_, ChatsHomewowTBuddyInvokerModel.Holder>() {
                                                @Override
                                                public void onClick(ChatsHomewowTBuddyInvokerModel_ model_, final ChatsHomewowTBuddyInvokerModel.Holder parentView, final android.view.View clickedView, int position) {
                                                    AddNameEditorDialogFragment.show((AppCompatActivity) context)
                                                            .setOnTextEditorListener(new AddNameEditorDialogFragment.TextEditor() {
                                                                @Override
                                                                public void onDone(String inputText, int colorCode) {
                                                                    // A single space counts as no name and changes
                                                                    // nothing. Accepted names are stored with a " for "
                                                                    // prefix, so "team" is saved as " for team". The
                                                                    // prefix goes both to the view model and to the
                                                                    // "ChatName" preference, which the name lookup above
                                                                    // reads back as it is.
                                                                    if (inputText != null && !inputText.equals(" ")) {
                                                                        mHomeFeedViewModel.addChatName(" for " + inputText);
                                                                        // commit() writes synchronously, so the name is on
                                                                        // disk before the callback returns. This differs
                                                                        // from the apply() used for the status name.
                                                                        statusNamesharedPrefs.edit().putString("ChatName", " for " + inputText).commit();
                                                                        AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "Home_Chat_Block_Name_Add");
                                                                    }
                                                                }
                                                            });
                                                }
                                            })

                                            .mAvatarsList(((NewNavwowTBaseActivity) context).mAvatarsList)

                                            .wowTBuddyClickListener(new OnModelClickListener<ChatsHomewowTBuddyInvokerModel_, ChatsHomewowTBuddyInvokerModel.Holder>() {
                                                @Override
                                                public void onClick(ChatsHomewowTBuddyInvokerModel_ model, final ChatsHomewowTBuddyInvokerModel.Holder parentView, final  View clickedView, final int position) {
                                                    // Starts free-form speech recognition with the
                                                    // language tag ta-IN. The activity receives the
                                                    // result under request code 7, and its result
                                                    // handling must match that number.
                                                    Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                                                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                                                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ta-IN");
                                                    ((NewNavwowTBaseActivity) context).startActivityForResult(intent, 7);

                                                    AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "Home_wowTBud_Invoked");
                                                }
                                            })

                                            .addTo(this);
                                } else {

                                    mFirebaseAnalytics.logEvent("Home_Exception_EmojiView_Error", new Bundle());

                                    int eState = EmojiCompat.get().getLoadState();

                                }
                            } catch (Exception e) {
                                mFirebaseAnalytics.logEvent("Home_Exception_EmojiView_Exception", new Bundle());
                                String revText = " " + e;
                            }


                        }
                        catch (Exception e) {
                            String revText = "Exception with 005 processing " + e;
                        }

                        break;

                    case 3:
                        // AR Avatar for the Day
                        try {
                            // If any of the anchor text, image or teaser is null, the block shows
                            // a carousal built from the "Full" list. Only when all three are
                            // present does it show a single avatar-for-the-day card.
                            if (entry.getValue().getAnchorText() == null || entry.getValue().getAnchorImage() == null || entry.getValue().getAnchorTeaser() == null) {
                                // Stored in the field so that the listeners below can pass the
                                // whole map on when tapped.
                                arAvatarsMapAR = entry.getValue().getmARAvatarDetails();

                                ArrayList<StickersStampModel_> innerList = new ArrayList<>();

                                int i_ = 0;
                                // A map without the "Full" key returns null and the loop throws.
                                // The catch below then drops the whole avatar block.
                                for (ARFilterDetails arDet : entry.getValue().getmARAvatarDetails().get("Full")) {
                                    innerList.add(new StickersStampModel_()
                                            .id("ARAvatars" + i_)
                                            .myGlideOptionsDownSample(myGlideOptionsDownSampleArAvatars)
                                            .arFlag("ArAvatars")
                                            .carousalclickListener(new OnModelClickListener<StickersStampModel_, StickersStampModel.Holder>() {
                                                @Override
                                                public void onClick(StickersStampModel_ model, final StickersStampModel.Holder parentView, final View clickedView, final int position) {
                                                    try {
                                                        // The activity is looked up by class name at tap
                                                        // time. If the class cannot be loaded, the exception
                                                        // is logged and nothing opens. REORDER_TO_FRONT
                                                        // brings an existing instance of that activity
                                                        // forward instead of starting another one.
                                                        Intent intent = new Intent(context, Class.forName("com.privibex.arfeatures.ArStickers.ArStickersActivity"));
                                                        // Wrapper carries the map into the intent. It wraps
                                                        // whatever arAvatarsMapAR holds at the moment of the
                                                        // tap.
                                                        intent.putExtra("AvatarDetails", new Wrapper(arAvatarsMapAR));
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                        context.startActivity(intent);

                                                        mFirebaseAnalytics.logEvent("Home_ARAvatar_Chosen", new Bundle());
                                                    } catch (Exception e) {
                                                        AppHelper.logError("Exception with onCLick ", e);
                                                    }
                                                }
                                            })
                                            .stickerUrl(arDet.getmFilterImageUrl()));

                                    // The check follows the add and the increment, so the loop
                                    // stops after eleven avatars: i_ runs from 1 to 11 and breaks
                                    // at 11.
                                    i_ = i_ + 1;
                                    // Limit on how many avatars are displayed per carousal
                                    if (i_ > 10)
                                        break;
                                }

                                // An empty list adds no carousal at all. Shuffling after the cut
                                // changes only the order of the chosen avatars, not which ones
                                // were chosen. Each build may therefore show them in a different
                                // order.
                                if (innerList.size() > 0) {
                                    Collections.shuffle(innerList);

                                    new StickerCarousalModel_()
                                            .id("ArAvatars")
                                            .fullpackname("Augumented Reality Avatars")
                                            .arFlag("ArAvatars")
                                            .clickListener(new OnModelClickListener<StickerCarousalModel_, StickerCarousalModel.Holder>() {
                                                @Override
                                                public void onClick(StickerCarousalModel_ model, final StickerCarousalModel.Holder parentView, final android.view.View clickedView, int position) {
                                                    try {
                                                        Intent intent = new Intent(context, Class.forName("com.privibex.arfeatures.ArStickers.ArStickersActivity"));
                                                        intent.putExtra("AvatarDetails", new Wrapper(arAvatarsMapAR));
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                        context.startActivity(intent);

                                                        mFirebaseAnalytics.logEvent("Home_ARAvatar_Chosen", new Bundle());
                                                    } catch (Exception e) {
                                                        AppHelper.logError("Exception with onCLick ", e);
                                                    }
                                                }
                                            })
                                            .viewallListener(new OnModelClickListener<StickerCarousalModel_, StickerCarousalModel.Holder>() {
                                                @Override
                                                public void onClick(StickerCarousalModel_ model, final StickerCarousalModel.Holder parentView, final android.view.View clickedView, final int position) {
                                                    try {
                                                        Intent intent = new Intent(context, Class.forName("com.privibex.arfeatures.ArStickers.ArStickersActivity"));
                                                        intent.putExtra("AvatarDetails", new Wrapper(arAvatarsMapAR));
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                        context.startActivity(intent);
                                                    } catch (Exception e) {
                                                        AppHelper.logError("Exception with onCLick ", e);
                                                    }
                                                }
                                            })

                                            .downloadaction(false)
                                            .stickerStampModels(innerList)
                                            .stickerscount(" ")

                                            .headertext(entry.getValue().getmStatusHeadline()).addTo(this);
                                }
                            } else {
                                // A single-item map is built from the anchor fields, so the AR
                                // activity receives the same map shape as in the carousal case.
                                ARFilterDetails oneAR = new ARFilterDetails();
                                oneAR.setmFilterImageUrl(entry.getValue().getAnchorImage());
                                oneAR.setmFilterText(entry.getValue().getAnchorText());

                                ArrayList<ARFilterDetails> arFilterlist = new ArrayList<>();
                                arFilterlist.add(oneAR);

                                arAvatarsMapAR = new LinkedHashMap<>();
                                arAvatarsMapAR.put(entry.getValue().getAnchorText(), arFilterlist);

                                new HomeFeedsPersonStickDay_()
                                        .id("ArAvatarfortheDay")
                                        .myGlideOptionsDownSamplePersonalDay(myGlideOptionsDownSamplePersonalDay)
                                        .textViewheadline(entry.getValue().getmStatusHeadline())
                                        .imageViewUrl(entry.getValue().getAnchorImage())
                                        .textView3text(entry.getValue().getAnchorText())
                                        .textView4text(entry.getValue().getAnchorTeaser())
                                        .tvbuttonclickListener(new OnModelClickListener<HomeFeedsPersonStickDay_, HomeFeedsPersonStickDay.Holder>() {
                                            @Override
                                            public void onClick(HomeFeedsPersonStickDay_ model, final HomeFeedsPersonStickDay.Holder parentView, final View clickedView, final int position) {
                                                try {
                                                    Intent intent1 = new Intent(context, Class.forName("com.privibex.arfeatures.ArStickers.ArStickersActivity"));
                                                    intent1.putExtra("AvatarDetails", new Wrapper(arAvatarsMapAR));
                                                    intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                    context.startActivity(intent1);

                                                    mFirebaseAnalytics.logEvent("Home_ARAvatarforDay_Chosen", new Bundle());

                                                } catch (Exception e) {
                                                    AppHelper.logError("Exception with onCLick ", e);
                                                }
                                            }
                                        }).addTo(this);
                            }
                        } catch (Exception e) {
                            String revText = "Exception with 070 processing " + e;
                        }

                        break;

                    case 4:
                        // Face Filters for the Day
                        try {
                            // As in the avatar block, any null filter text, image or teaser
                            // selects the carousal. Only all three present selects the for-the-day
                            // card.
                            if (entry.getValue().getFilterText() == null || entry.getValue().getFilterImage() == null || entry.getValue().getFilterTeaser() == null) {
                                arFiltersMapAR = entry.getValue().getmARFilterDetails();


                                ArrayList<StickersStampModel_> innerList = new ArrayList<>();
                                int i_ = 0;
                                // This loop takes up to five filters from "Movie Theme". The
                                // "Props" loop then continues the same counter up to eight in
                                // total. With 5 items in "Movie Theme", "Props" adds at most 3 (i_
                                // from 5 to 8). With 2, it adds up to 6. A map without either key
                                // makes its loop throw, and the whole face filter block is
                                // dropped.
                                for (ARFilterDetails arDet : entry.getValue().getmARFilterDetails().get("Movie Theme")) {

                                    innerList.add(new StickersStampModel_()
                                            .id("FaceFilters" + i_)
                                            .myGlideOptionsDownSample(myGlideOptionsDownSampleStamps)
                                            .arFlag("FaceFilters")
                                            .carousalclickListener(new OnModelClickListener<StickersStampModel_, StickersStampModel.Holder>() {
                                                @Override
                                                public void onClick(StickersStampModel_ model, final StickersStampModel.Holder parentView, final View clickedView, final int position) {
                                                    try {
                                                        Intent intent1 = new Intent(context, Class.forName("com.privibex.arfeatures.FaceFilters.augmentedfaces.AugmentedFacesActivity"));
                                                        intent1.putExtra("FaceFilterValues", new Wrapper(arFiltersMapAR));
                                                        intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                        context.startActivity(intent1);
                                                    } catch (Exception e) {
                                                        AppHelper.logError("Exception with onCLick ", e);
                                                    }
                                                }
                                            })
                                            .stickerUrl(arDet.getmFilterImageUrl()));

                                    i_ = i_ + 1;
                                    // Limit on how many filters are displayed per carousal
                                    if (i_ > 4)
                                        break;
                                }


                                // i_ is not reset, so ids continue from the first loop
                                // ("FaceFilters5" onwards) and stay distinct within the carousal.
                                for (ARFilterDetails arDet : entry.getValue().getmARFilterDetails().get("Props")) {

                                    innerList.add(new StickersStampModel_()
                                            .id("FaceFilters" + i_)
                                            .myGlideOptionsDownSample(myGlideOptionsDownSampleStamps)
                                            .arFlag("FaceFilters")
                                            .carousalclickListener(new OnModelClickListener<StickersStampModel_, StickersStampModel.Holder>() {
                                                @Override
                                                public void onClick(StickersStampModel_ model, final StickersStampModel.Holder parentView, final View clickedView, final int position) {
                                                    try {
                                                        Intent intent1 = new Intent(context, Class.forName("com.privibex.arfeatures.FaceFilters.augmentedfaces.AugmentedFacesActivity"));
                                                        intent1.putExtra("FaceFilterValues", new Wrapper(arFiltersMapAR));
                                                        intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                        context.startActivity(intent1);
                                                    } catch (Exception e) {
                                                        AppHelper.logError("Exception with onCLick ", e);
                                                    }
                                                }
                                            })
                                            .stickerUrl(arDet.getmFilterImageUrl()));

                                    i_ = i_ + 1;
                                    // Limit on how many filters are displayed per carousal
                                    if (i_ > 7)
                                        break;
                                }

                                // Shuffling mixes "Movie Theme" and "Props" items together, after
                                // the limits have already chosen them.
                                if (innerList.size() > 0) {
                                    Collections.shuffle(innerList);

                                    new StickerCarousalModel_()
                                            .id("ArfaceFilters")
                                            .fullpackname("Augumented Reality Avatars")
                                            .arFlag("FaceFilters")
                                            .clickListener(new OnModelClickListener<StickerCarousalModel_, StickerCarousalModel.Holder>() {
                                                @Override
                                                public void onClick(StickerCarousalModel_ model, final StickerCarousalModel.Holder parentView, final android.view.View clickedView, int position) {
                                                    try {
                                                        Intent intent1 = new Intent(context, Class.forName("com.privibex.arfeatures.FaceFilters.augmentedfaces.AugmentedFacesActivity"));
                                                        intent1.putExtra("FaceFilterValues", new Wrapper(arFiltersMapAR));
                                                        intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                        context.startActivity(intent1);


                                                        mFirebaseAnalytics.logEvent("Home_FaceFilter_Chosen", new Bundle());

                                                    } catch (Exception e) {
                                                        AppHelper.logError("Exception with onCLick ", e);
                                                    }
                                                }
                                            })
                                            .viewallListener(new OnModelClickListener<StickerCarousalModel_, StickerCarousalModel.Holder>() {
                                                @Override
                                                public void onClick(StickerCarousalModel_ model, final StickerCarousalModel.Holder parentView, final android.view.View clickedView, int position) {
                                                    try {
                                                        Intent intent1 = new Intent(context, Class.forName("com.privibex.arfeatures.FaceFilters.augmentedfaces.AugmentedFacesActivity"));
                                                        intent1.putExtra("FaceFilterValues", new Wrapper(arFiltersMapAR));
                                                        intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                        context.startActivity(intent1);


                                                        mFirebaseAnalytics.logEvent("Home_FaceFilter_Chosen", new Bundle());

                                                    } catch (Exception e) {
                                                        AppHelper.logError("Exception with onCLick ", e);
                                                    }
                                                }
                                            })

                                            .downloadaction(false)
                                            .stickerStampModels(innerList)
                                            .stickerscount(" ")

                                            .headertext("Face Filters").addTo(this);
                                }

                            } else {
                                // Builds the same single-item map shape the AR activity receives
                                // in the carousal case, holding the filter image and text.
                                ARFilterDetails oneAR = new ARFilterDetails();
                                oneAR.setmFilterImageUrl(entry.getValue().getFilterImage());
                                oneAR.setmFilterText(entry.getValue().getFilterText());

                                ArrayList<ARFilterDetails> arFilterlist = new ArrayList<>();
                                arFilterlist.add(oneAR);

                                arFiltersMapAR = new LinkedHashMap<>();
                                arFiltersMapAR.put(entry.getValue().getAnchorText(), arFilterlist);

                                new HomeFeedsPersonStickDay_()
                                        .id("FaceFilterfortheDay")
                                        .myGlideOptionsDownSamplePersonalDay(myGlideOptionsDownSamplePersonalDay)
                                        .textViewheadline(entry.getValue().getmStatusHeadline())
                                        .imageViewUrl(entry.getValue().getFilterImage())
                                        .textView3text(entry.getValue().getFilterText())
                                        .textView4text(entry.getValue().getFilterTeaser())
                                        .tvbuttonclickListener(new OnModelClickListener<HomeFeedsPersonStickDay_, HomeFeedsPersonStickDay.Holder>() {
                                            @Override
                                            public void onClick(HomeFeedsPersonStickDay_ model, final HomeFeedsPersonStickDay.Holder parentView, final View clickedView, final int position) {
                                                try {
                                                    Intent intent1 = new Intent(context, Class.forName("com.privibex.arfeatures.FaceFilters.augmentedfaces.AugmentedFacesActivity"));
                                                    intent1.putExtra("FaceFilterValues", new Wrapper(arFiltersMapAR));
                                                    intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                    context.startActivity(intent1);


                                                    mFirebaseAnalytics.logEvent("Home_FaceFilterforDay_Chosen", new Bundle());

                                                } catch (Exception e) {
                                                    AppHelper.logError("Exception with onCLick ", e);
                                                }
                                            }
                                        }).addTo(this);
                            }
                        } catch (Exception e) {
                            String revText = "Exception with 075 processing " + e;
                        }

                        break;

                    case 6:
                        // Displaying recently installed Stickers
                        try {
                            // Recent stickers appear only after the first run. Unboxing a null
                            // firstrunflag throws, and the outer catch of this block swallows it.
                            if (!firstrunflag)
                                try {
                                    // With fewer than five recent stickers nothing is shown. The
                                    // else branch only builds a message string.
                                    if (entry.getValue().getMrecentStickersList() != null && entry.getValue().getMrecentStickersList().size() >= 5) {
                                        ArrayList<StickersStampModel_> innerList = new ArrayList<>();
                                        String stickerPack = entry.getValue().getmStatusHeadline();
                                        String headline = entry.getValue().getmStatusHeadline();
                                        int i_ = 0;
                                        // Kept in a field that holds whatever list the entry
                                        // returns.
                                        mrecentStickersList = entry.getValue().getMrecentStickersList();

                                        // Unlike the AR carousals there is no upper limit here:
                                        // every recent sticker gets a tile.
                                        for (StickersInstalled stickerInstalled : entry.getValue().getMrecentStickersList()) {

                                            // Tile images load from filepath +
                                            // "/stickers_asset/Recent/" + the sticker name, so
                                            // "a.webp" becomes filepath +
                                            // "/stickers_asset/Recent/a.webp".
                                            innerList.add(new StickersStampModel_()
                                                    .id("Recent Stickers" + i_)
                                                    .myGlideOptionsDownSample(myGlideOptionsDownSampleStamps)
                                                    .carousalclickListener(new OnModelClickListener<StickersStampModel_, StickersStampModel.Holder>() {
                                                        @Override
                                                        public void onClick(StickersStampModel_ model, final StickersStampModel.Holder parentView, final View clickedView, final int position) {
                                                            try {
                                                                launchStickersGrid(stickerPack, 0, "Tamil", context, lpack, "0", headline, "009");

                                                                mFirebaseAnalytics.logEvent("Home_TrendingStickers_Clicked", new Bundle());

                                                            } catch (Exception e) {
                                                                AppHelper.logError("Exception with onCLick ", e);
                                                            }
                                                        }
                                                    })
                                                    .stickerUrl(filepath + "/stickers_asset/" + "Recent" + "/" + stickerInstalled.getName()));
                                            i_ = i_ + 1;
                                        }

                                        // The id joins the headline and the sticker count, so a
                                        // "Recent" headline with 7 stickers gives "Recent7". When
                                        // the count changes, the carousal gets a new id.
                                        new StickerCarousalModel_()
                                                .id(headline + i_)
                                                .fullpackname(headline)
                                                .clickListener(new OnModelClickListener<StickerCarousalModel_, StickerCarousalModel.Holder>() {
                                                    @Override
                                                    public void onClick(StickerCarousalModel_ model, final StickerCarousalModel.Holder parentView, final android.view.View clickedView, int position) {
                                                        try {
                                                            launchStickersGrid(stickerPack, 0, "Tamil", context, lpack, "0", headline, "009");

                                                            mFirebaseAnalytics.logEvent("Home_TrendingStickers_Clicked", new Bundle());
                                                        } catch (Exception e) {
                                                            AppHelper.logError("Exception with onCLick ", e);
                                                        }
                                                    }
                                                })
                                                .viewallListener(new OnModelClickListener<StickerCarousalModel_, StickerCarousalModel.Holder>() {
                                                    @Override
                                                    public void onClick(StickerCarousalModel_ model, final StickerCarousalModel.Holder parentView, final android.view.View clickedView, int position) {
                                                        try {
                                                            launchStickersGrid(stickerPack, 0, "Tamil", context, lpack, "0", headline, "009");

                                                            mFirebaseAnalytics.logEvent("Home_TrendingStickers_View_All_Clicked", new Bundle());
                                                        } catch (Exception e) {
                                                            AppHelper.logError("Exception with onCLick ", e);
                                                        }
                                                    }
                                                })

                                                .downloadaction(false)
                                                .stickerStampModels(innerList)
                                                .stickerscount(" ")
                                                .downloadnumber(" ")

                                                .headertext(headline).addTo(this);

                                        // The fragment is asked to anchor only once per
                                        // controller. Later builds skip the call because
                                        // alreadySetToTop stays true.
                                        if (containerFrag != null && !alreadySetToTop) {
                                            containerFrag.setAnchorFlag();
                                            alreadySetToTop = true;
                                        }
                                    } else {
                                        String revText = "Recent stickers first open run false  null or zero loop " + entry.getValue().getMrecentStickersList();
                                    }
                                } catch (Exception e) {
                                    String revText = "Exception processing recent stickers" + e;
                                }
                        } catch (Exception e) {
                            String revText = "Exception with 009 processing " + e;
                        }

                        break;

                    case 0:
                        // Type "500" entries are handed whole to processPremiumSticker, without a
                        // try at this level. An exception that escapes it ends the loop at the
                        // outer catch.
                        processPremiumSticker(entry);
                        break;

                    case 7:
                        // Special block with a header banner, its sequences and a footer banner
                        try {

                            // The order is the header, then sequences 1 to 9 in fixed order, then
                            // the footer. The header is added first, so if one sequence throws,
                            // the header stays while the remaining sequences and the footer are
                            // left out.
                            new HomeFeedsSpecialBlockHeader_()
                                    .id("SpecialBlockHeader")
                                    .bannerheaderUrl(entry.getValue().getmTopBanner())
                                    .headline(entry.getValue().getmStatusHeadline()).addTo(this);

                            if (entry.getValue() != null && entry.getValue().getSeq01() != null)
                                createViewsforSpecialBlock(entry.getValue().getSeq01());

                            if (entry.getValue() != null && entry.getValue().getSeq02() != null)
                                createViewsforSpecialBlock(entry.getValue().getSeq02());


                            if (entry.getValue() != null && entry.getValue().getSeq03() != null)
                                createViewsforSpecialBlock(entry.getValue().getSeq03());
                            if (entry.getValue() != null && entry.getValue().getSeq04() != null)
                                createViewsforSpecialBlock(entry.getValue().getSeq04());

                            if (entry.getValue() != null && entry.getValue().getSeq05() != null)
                                createViewsforSpecialBlock(entry.getValue().getSeq05());

                            if (entry.getValue() != null && entry.getValue().getSeq06() != null)
                                createViewsforSpecialBlock(entry.getValue().getSeq06());

                            if (entry.getValue() != null && entry.getValue().getSeq07() != null)
                                createViewsforSpecialBlock(entry.getValue().getSeq07());

                            if (entry.getValue() != null && entry.getValue().getSeq08() != null)
                                createViewsforSpecialBlock(entry.getValue().getSeq08());

                            if (entry.getValue() != null && entry.getValue().getSeq09() != null)
                                createViewsforSpecialBlock(entry.getValue().getSeq09());

                            // The footer reuses the header model with a single-space headline. Its
                            // different id makes Epoxy treat it as a separate item.
                            new HomeFeedsSpecialBlockHeader_()
                                    .id("SpecialBlockFooter")
                                    .bannerheaderUrl(entry.getValue().getmBottomBanner())
                                    .headline(" ").addTo(this);

                        } catch (Exception e) {
                            String revText = "Exception with 020 processing " + e;
                        }

                        break;

                    case 8:
                        // Personal sticker for the day, with a button to request one
                        try {

                            homeFeedsforpersonalSforDay = entry.getValue();

                            new HomeFeedsPersonStickDay_()
                                    .id("PersonalStickerDay")
                                    .myGlideOptionsDownSamplePersonalDay(myGlideOptionsDownSamplePersonalDay)
                                    .textViewheadline(entry.getValue().getmStatusHeadline())
                                    .imageViewUrl(entry.getValue().getmImagePersonalStickerDay())
                                    .textView3text(entry.getValue().getmTextSummaryPersonal())
                                    .textView4text(entry.getValue().getmTextPersonalDetail())
                                    .tvbuttonclickListener(new OnModelClickListener<HomeFeedsPersonStickDay_, HomeFeedsPersonStickDay.Holder>() {
                                        @Override
                                        public void onClick(HomeFeedsPersonStickDay_ model, final HomeFeedsPersonStickDay.Holder parentView, final View clickedView, final int position) {

                                            personStickDayProcess();
                                            AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "HomeFeed_PersonalStick_CreateReq");
                                        }
                                    }).addTo(this);

                        } catch (Exception e) {
                            String revText = "Exception with 025 processing " + e;
                        }

                        break;

                    case 9:
                        // Aggregated news feeds; posts without a video or images are skipped
                        try {
                            ArrayList<NewsFeedsModel_> newsList = new ArrayList<>();
                            // Only posts with a video id in tag3 or at least one image URL are
                            // kept. Their order follows the iteration order of the map the entry
                            // returns.
                            Iterator<Integer> newsKeys = entry.getValue().getNewsFeeds().keySet().iterator();
                            int newsCount = 0;
                            while (newsKeys.hasNext()) {
                                Integer newsKey = newsKeys.next();
                                PostAssets assets = entry.getValue().getNewsFeeds().get(newsKey);
                                // Each value is taken into a local so that every listener keeps
                                // its own post.
                                String assetUrl = assets.getAssetURL();
                                String videoId = assets.getTag3();
                                List<String> imageUrls = assets.getImageurls();
                                String postText = assets.getPosttext();
                                Boolean hasImages = assets.getImageurls() != null && assets.getImageurls().size() > 0;

                                if (videoId != null || (imageUrls != null && imageUrls.size() > 0)) {
                                    try {
                                        newsList.add(new NewsFeedsModel_()
                                                .id("NewsFeeds" + newsCount)
                                                .mPostAssets(assets)
                                                .feedsclickListener(new OnModelClickListener<NewsFeedsModel_, NewsFeedsModel.Holder>() {
                                                    @Override
                                                    public void onClick(NewsFeedsModel_ model, final NewsFeedsModel.Holder parentView, final View clickedView, final int position) {
                                                        // hasImages was fixed at build time, and the tap
                                                        // does not check the list again.
                                                        AppHelper.logStartWithPosition("newsFeeds onClick ", position, " : ").append(hasImages).toString();
                                                        // A post without images opens its asset URL in a
                                                        // custom tab when the URL contains "http", and
                                                        // otherwise opens the YouTube player with its video
                                                        // id. A post with both a video id and images opens
                                                        // the gallery.
                                                        if (!hasImages) {
                                                            if (assetUrl != null && assetUrl.contains("http")) {
                                                                AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "Home_NewsFeeds_External_Click");
                                                                launchCustomTabs(assetUrl);
                                                                return;
                                                            }
                                                            // createVideoIntent needs an Activity, so context
                                                            // must be one. Playback starts at 0 ms with autoplay
                                                            // on and lightbox mode off.
                                                            Intent intent = YouTubeStandalonePlayer.createVideoIntent((Activity) context,
                                                                    context.getString(R.string.you_tube_key), videoId, 0, true, false);
                                                            context.startActivity(intent);
                                                            mFirebaseAnalytics.logEvent("Home_NewsFeeds_YouTube_Click", new Bundle());
                                                        } else {
                                                            // Copied into an ArrayList because
                                                            // putStringArrayListExtra accepts only that type.
                                                            ArrayList<String> urls = new ArrayList<>(imageUrls);
                                                            Intent intent = new Intent(context, GalleryViewsActivity.class);
                                                            intent.putExtra("Title", postText);
                                                            intent.putStringArrayListExtra("Urls", urls);
                                                            context.startActivity(intent);
                                                            mFirebaseAnalytics.logEvent("Home_NewsFeeds_Images_Click", new Bundle());
                                                        }
                                                    }
                                                }));
                                    } catch (Exception e) {
                                        String revText = " " + e;
                                    }
                                    // The counter rises even when adding the model threw, so a
                                    // failed post still uses one of the eleven slots.
                                    newsCount = newsCount + 1;
                                }

                                // At most eleven posts are taken
                                if (newsCount > 10)
                                    break;
                            }

                            // The aggregated block needs at least six posts. With five or fewer,
                            // nothing is added. The cap above allows at most eleven.
                            if (newsList.size() > 5) {
                                new NewsFeedsAggregatedModel_()
                                        .id("NewsAggregatedFeeds")
                                        .newsFeeds(newsList)
                                        .viewallListener(new OnModelClickListener<NewsFeedsAggregatedModel_, NewsFeedsAggregatedModel.Holder>() {
                                            @Override
                                            public void onClick(NewsFeedsAggregatedModel_ model, final NewsFeedsAggregatedModel.Holder parentView, final View clickedView, final int position) {
                                                ((NewNavwowTBaseActivity) context).OnItemSelected("Feeds");
                                            }
                                        }).addTo(this);
                            }
                        } catch (Exception e) {
                            // The aggregated news block is left out on failure
                        }

                        break;

                    case 10:
                        // Songs block
                        try {
                            String albumText1 = entry.getValue().getmAlbum1().get("Text");
                            String albumText2 = entry.getValue().getmAlbum2().get("Text");
                            String albumText3 = entry.getValue().getmAlbum3().get("Text");

                            // Songs tiles are sized from the width alone, so a width of 1080 gives
                            // tiles 270 tall and 360 wide. A null album map throws and drops the
                            // block.
                            new StatusUpdatesModel_()
                                    .id("Songs")
                                    .myGlideOptionsDownSampleCollage(myGlideOptionsDownSampleSongs)
                                    .mContentType("Songs")
                                    .headline(entry.getValue().getmStatusHeadline())
                                    .mHeight(width / 4)
                                    .mWidth(width / 3)
                                    .statusImageView1Url(entry.getValue().getmAlbum1().get("Image"))
                                    .statusImageView2Url(entry.getValue().getmAlbum2().get("Image"))
                                    .statusImageView3Url(entry.getValue().getmAlbum3().get("Image"))
                                    .text1(entry.getValue().getmAlbum1().get("Text"))
                                    .text2(entry.getValue().getmAlbum2().get("Text"))
                                    .text3(entry.getValue().getmAlbum3().get("Text"))
                                    .statusclickListener1(new OnModelClickListener<StatusUpdatesModel_, StatusUpdatesModel.Holder>() {
                                        @Override
                                        public void onClick(StatusUpdatesModel_ model, final StatusUpdatesModel.Holder parentView, final View clickedView, final int position) {
                                            // Opens only when the album map has a lowercase "url"
                                            // key. Otherwise the tap does nothing and logs
                                            // nothing.
                                            if (entry.getValue().getmAlbum1().get("url") != null) {
                                                launchCustomTabs(entry.getValue().getmAlbum1().get("url"));
                                                AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "Songs_Block_Clicked_1");
                                            }
                                        }
                                    })
                                    .statusclickListener2(new OnModelClickListener<StatusUpdatesModel_, StatusUpdatesModel.Holder>() {
                                        @Override
                                        public void onClick(StatusUpdatesModel_ model, final StatusUpdatesModel.Holder parentView, final View clickedView, final int position) {
                                            if (entry.getValue().getmAlbum2().get("url") != null) {
                                                launchCustomTabs(entry.getValue().getmAlbum2().get("url"));
                                                AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "Songs_Block_Clicked_2");
                                            }
                                        }
                                    })
                                    .statusclickListener3(new OnModelClickListener<StatusUpdatesModel_, StatusUpdatesModel.Holder>() {
                                        @Override
                                        public void onClick(StatusUpdatesModel_ model, final StatusUpdatesModel.Holder parentView, final View clickedView, final int position) {
                                            if (entry.getValue().getmAlbum3().get("url") != null) {
                                                launchCustomTabs(entry.getValue().getmAlbum3().get("url"));
                                                AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "Songs_Block_Clicked_3");
                                            }
                                        }
                                    }).addTo(this);

                        } catch (Exception e) {
                            String revText = "Exception with 045 processing " + e;
                        }

                        break;

                    case 11:
                        // Recommended sticker packs that are not installed yet
                        try {
                            // Runs only after the first run. On the first run, the "999" block
                            // shows packs taken from entry "00" instead.
                            if (entry.getValue().getNotinstalledStickerPacks() != null && entry.getValue().getNotinstalledStickerPacks().size() > 0) {
                                if (!firstrunflag)
                                    addStickerPacksSynopsis(entry, "NotInstalled", true);
                            }

                        } catch (Exception e) {
                            String revText = "Exception with 048 processing " + e;
                        }

                        break;

                    case 13:
                        // My stickers carousal
                        try {

                            ArrayList<StickersStampModel_> innerList = new ArrayList<>();

                            // A null list throws here, and the catch drops the whole my-stickers
                            // block. The tiles go into the carousal's own list, not into this
                            // controller.
                            for (MyStickersDb stickerFiles : entry.getValue().getlMystickers()) {

                                // Images load from filepath + "/mystickers/savedstickers/" + the
                                // saved file name.
                                innerList.add(new StickersStampModel_()
                                        .id("My stickers")
                                        .myGlideOptionsDownSample(myGlideOptionsDownSampleStamps)
                                        .carousalclickListener(new OnModelClickListener<StickersStampModel_, StickersStampModel.Holder>() {
                                            @Override
                                            public void onClick(StickersStampModel_ model, final StickersStampModel.Holder parentView, final View clickedView, final int position) {
                                                try {
                                                    // Position is the position Epoxy reports for the
                                                    // tap. Size is always 5 in these listeners.
                                                    Intent intent = new Intent(context, EditStickersGridActivity.class);
                                                    intent.putExtra("StickerPack", "My stickers");
                                                    intent.putExtra("Position", position);
                                                    intent.putExtra("Size", 5);

                                                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                    try {
                                                        intent.putExtra("Language", "English");
                                                        intent.putExtra("Tamilname", "NA");
                                                        mFirebaseAnalytics.logEvent("Sticker_MyStickers_Clicked", new Bundle());
                                                    } catch (Exception e) {
                                                        String revText = "Exception with " + e;
                                                    }
                                                    context.startActivity(intent);
                                                } catch (Exception e) {
                                                    AppHelper.logError("Exception with onCLick ", e);
                                                }
                                            }
                                        })
                                        .stickerUrl(filepath + "/mystickers/savedstickers/" + stickerFiles.getName()));
                            }

                            String stickerPack = entry.getValue().getmStatusHeadline();
                            String headline = entry.getValue().getmStatusHeadline();
                            // Tapping the header or View all opens the same grid as tapping a
                            // tile. Only the position extra differs.
                            new StickerCarousalModel_()
                                    .id(stickerPack)
                                    .fullpackname(stickerPack)
                                    .clickListener(new OnModelClickListener<StickerCarousalModel_, StickerCarousalModel.Holder>() {
                                        @Override
                                        public void onClick(StickerCarousalModel_ model, final StickerCarousalModel.Holder parentView, final android.view.View clickedView, int position) {
                                            try {
                                                Intent intent = new Intent(context, EditStickersGridActivity.class);
                                                intent.putExtra("StickerPack", "My stickers");
                                                intent.putExtra("Position", position);
                                                intent.putExtra("Size", 5);

                                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                try {
                                                    intent.putExtra("Language", "English");
                                                    intent.putExtra("Tamilname", "NA");
                                                    mFirebaseAnalytics.logEvent("Sticker_MyStickers_Clicked", new Bundle());
                                                } catch (Exception e) {
                                                    String revText = "Exception with " + e;
                                                }
                                                context.startActivity(intent);
                                            } catch (Exception e) {
                                                AppHelper.logError("Exception with onCLick ", e);
                                            }
                                        }
                                    })
                                    .viewallListener(new OnModelClickListener<StickerCarousalModel_, StickerCarousalModel.Holder>() {
                                        @Override
                                        public void onClick(StickerCarousalModel_ model, final StickerCarousalModel.Holder parentView, final android.view.View clickedView, int position) {
                                            try {
                                                Intent intent = new Intent(context, EditStickersGridActivity.class);
                                                intent.putExtra("StickerPack", "My stickers");
                                                intent.putExtra("Position", position);
                                                intent.putExtra("Size", 5);

                                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                try {
                                                    intent.putExtra("Language", "English");
                                                    intent.putExtra("Tamilname", "NA");
                                                    mFirebaseAnalytics.logEvent("Sticker_MyStickers_Clicked", new Bundle());
                                                } catch (Exception e) {
                                                    String revText = "Exception with " + e;
                                                }
                                                context.startActivity(intent);
                                            } catch (Exception e) {
                                                AppHelper.logError("Exception with onCLick ", e);
                                            }
                                        }
                                    })

                                    .downloadaction(false)
                                    .stickerStampModels(innerList)
                                    .stickerscount(" ")
                                    .downloadnumber(" ")

                                    .headertext(headline).addTo(this);
                        } catch (Exception e) {
                            String revText = "Exception with 060 processing " + e;
                        }

                        break;

                    case 14:
                        // My avatar carousal
                        try {

                            ArrayList<StickersStampModel_> innerList = new ArrayList<>();
                            // All listeners in this block capture this list. A null list throws at
                            // the loop and drops the block.
                            List<MyStickersDb> mListofMyArAvatars = entry.getValue().getListofArAvatarsCreated();
                            for (MyStickersDb arFilters : mListofMyArAvatars) {

                                // Unlike in my stickers, the saved name is used as the image URL
                                // as it stands, with no file path added in front.
                                innerList.add(new StickersStampModel_()
                                        .id("My ArAvatars")
                                        .arFlag("MyArAvatars")
                                        .myGlideOptionsDownSample(myGlideOptionsDownSampleArAvatars)
                                        .carousalclickListener(new OnModelClickListener<StickersStampModel_, StickersStampModel.Holder>() {
                                            @Override
                                            public void onClick(StickersStampModel_ model, final StickersStampModel.Holder parentView, final View clickedView, final int position) {
                                                try {

                                                    Intent intent = new Intent(context, EditStickersGridActivity.class);
                                                    intent.putExtra("StickerPack", "AR Avatars");
                                                    intent.putExtra("Position", position);
                                                    intent.putExtra("Size", 5);
                                                    // The cast needs the list's runtime class to be
                                                    // Serializable, as ArrayList is. If it is not, the
                                                    // cast throws inside the tap, and the surrounding
                                                    // catch logs it without opening the grid.
                                                    intent.putExtra("ARArray", (Serializable) mListofMyArAvatars);

                                                    intent.putExtra("ARAVatars", "Yes");
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                    try {
                                                        intent.putExtra("Language", "English");
                                                        intent.putExtra("Tamilname", "NA");
                                                        mFirebaseAnalytics.logEvent("HomeFeeds_MyArAvatars_Clicked", new Bundle());

                                                    } catch (Exception e) {
                                                        String revText = "Exception with " + e;
                                                    }
                                                    context.startActivity(intent);
                                                } catch (Exception e) {
                                                    AppHelper.logError("Exception with onCLick ", e);
                                                }
                                            }
                                        })
                                        .stickerUrl(arFilters.getName()));

                            }

                            String stickerPack = entry.getValue().getmStatusHeadline();
                            String headline = entry.getValue().getmStatusHeadline();
                            new StickerCarousalModel_()
                                    .id(stickerPack)
                                    .fullpackname(stickerPack)
                                    .clickListener(new OnModelClickListener<StickerCarousalModel_, StickerCarousalModel.Holder>() {
                                        @Override
                                        public void onClick(StickerCarousalModel_ model, final StickerCarousalModel.Holder parentView, final android.view.View clickedView, int position) {
                                            try {
                                                Intent intent = new Intent(context, EditStickersGridActivity.class);
                                                intent.putExtra("StickerPack", "AR Avatars");
                                                intent.putExtra("Position", position);
                                                intent.putExtra("Size", 5);
                                                intent.putExtra("ARArray", (Serializable) mListofMyArAvatars);

                                                intent.putExtra("ARAVatars", "Yes");

                                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                try {
                                                    intent.putExtra("Language", "English");
                                                    intent.putExtra("Tamilname", "NA");
                                                    mFirebaseAnalytics.logEvent("HomeFeeds_MyArAvatars_Clicked", new Bundle());
                                                } catch (Exception e) {
                                                    String revText = "Exception with " + e;
                                                }
                                                context.startActivity(intent);
                                            } catch (Exception e) {
                                                AppHelper.logError("Exception with onCLick ", e);
                                            }
                                        }
                                    })
                                    .viewallListener(new OnModelClickListener<StickerCarousalModel_, StickerCarousalModel.Holder>() {
                                        @Override
                                        public void onClick(StickerCarousalModel_ model, final StickerCarousalModel.Holder parentView, final android.view.View clickedView, int position) {
                                            try {
                                                Intent intent = new Intent(context, EditStickersGridActivity.class);
                                                intent.putExtra("StickerPack", "AR Avatars");
                                                intent.putExtra("Position", position);
                                                intent.putExtra("Size", 5);
                                                intent.putExtra("ARArray", (Serializable) mListofMyArAvatars);

                                                intent.putExtra("ARAVatars", "Yes");

                                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                try {
                                                    intent.putExtra("Language", "English");
                                                    intent.putExtra("Tamilname", "NA");
                                                    mFirebaseAnalytics.logEvent("HomeFeeds_MyArAvatars_Clicked", new Bundle());
                                                } catch (Exception e) {
                                                    String revText = "Exception with " + e;
                                                }
                                                context.startActivity(intent);
                                            } catch (Exception e) {
                                                AppHelper.logError("Exception with onCLick ", e);
                                            }
                                        }
                                    })

                                    .downloadaction(false)
                                    .stickerStampModels(innerList)
                                    .stickerscount(" ")
                                    .downloadnumber(" ")
                                    .headertext(headline).addTo(this);
                        } catch (Exception e) {
                            String revText = "Exception with process 072" + e;
                        }

                        break;

                    case 15:
                        // My ar filters carousal
                        try {
                            ArrayList<StickersStampModel_> innerList = new ArrayList<>();
                            // A null list throws at the loop and drops the filters block. All
                            // listeners capture this list.
                            List<MyStickersDb> mListofMyArFilters = entry.getValue().getListofArFiltersCreated();
                            for (MyStickersDb arFilters : mListofMyArFilters) {
                                innerList.add(new StickersStampModel_()
                                        .id("My FaceFilters")
                                        .arFlag("FaceFilters")
                                        .myGlideOptionsDownSample(myGlideOptionsDownSampleStampsARFilters)
                                        .carousalclickListener(new OnModelClickListener<StickersStampModel_, StickersStampModel.Holder>() {
                                            @Override
                                            public void onClick(StickersStampModel_ model, final StickersStampModel.Holder parentView, final View clickedView, final int position) {
                                                try {
                                                    Intent intent = new Intent(context, EditStickersGridActivity.class);
                                                    // This block differs from the AR avatars block only
                                                    // in the "AR Filters" pack name, the "ARFilters"
                                                    // flag and the Glide options.
                                                    intent.putExtra("StickerPack", "AR Filters");
                                                    intent.putExtra("Position", position);
                                                    intent.putExtra("Size", 5);
                                                    intent.putExtra("ARArray", (Serializable) mListofMyArFilters);

                                                    intent.putExtra("ARFilters", "Yes");
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                    try {
                                                        intent.putExtra("Language", "English");
                                                        intent.putExtra("Tamilname", "NA");
                                                        mFirebaseAnalytics.logEvent("HomeFeeds_MyArFilters_Clicked", new Bundle());
                                                    } catch (Exception e) {
                                                        String revText = "Exception with " + e;
                                                    }

                                                    context.startActivity(intent);
                                                } catch (Exception e) {
                                                    AppHelper.logError("Exception with onCLick ", e);
                                                }
                                            }
                                        })
                                        .stickerUrl(arFilters.getName()));
                            }

                            String stickerPack = entry.getValue().getmStatusHeadline();
                            String headline = entry.getValue().getmStatusHeadline();
                            new StickerCarousalModel_()
                                    .id(stickerPack)
                                    .fullpackname(stickerPack)
                                    .clickListener(new OnModelClickListener<StickerCarousalModel_, StickerCarousalModel.Holder>() {
                                        @Override
                                        public void onClick(StickerCarousalModel_ model, final StickerCarousalModel.Holder parentView, final android.view.View clickedView, int position) {
                                            try {
                                                Intent intent = new Intent(context, EditStickersGridActivity.class);
                                                intent.putExtra("StickerPack", "AR Filters");
                                                intent.putExtra("Position", position);
                                                intent.putExtra("Size", 5);
                                                intent.putExtra("ARArray", (Serializable) mListofMyArFilters);

                                                intent.putExtra("ARFilters", "Yes");

                                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                try {
                                                    intent.putExtra("Language", "English");
                                                    intent.putExtra("Tamilname", "NA");
                                                    mFirebaseAnalytics.logEvent("HomeFeeds_MyArFilters_Clicked", new Bundle());
                                                } catch (Exception e) {
                                                    String revText = "Exception with " + e;
                                                }
                                                context.startActivity(intent);
                                            } catch (Exception e) {
                                                AppHelper.logError("Exception with onCLick ", e);
                                            }
                                        }
                                    })
                                    .viewallListener(new OnModelClickListener<StickerCarousalModel_, StickerCarousalModel.Holder>() {
                                        @Override
                                        public void onClick(StickerCarousalModel_ model, final StickerCarousalModel.Holder parentView, final android.view.View clickedView, int position) {
                                            try {
                                                Intent intent = new Intent(context, EditStickersGridActivity.class);
                                                intent.putExtra("StickerPack", "AR Filters");
                                                intent.putExtra("Position", position);
                                                intent.putExtra("Size", 5);
                                                intent.putExtra("ARArray", (Serializable) mListofMyArFilters);

                                                intent.putExtra("ARFilters", "Yes");
                                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                try {
                                                    intent.putExtra("Language", "English");
                                                    intent.putExtra("Tamilname", "NA");
                                                    mFirebaseAnalytics.logEvent("HomeFeeds_MyArFilters_Clicked", new Bundle());
                                                } catch (Exception e) {
                                                    String revText = "Exception with " + e;
                                                }
                                                context.startActivity(intent);
                                            } catch (Exception e) {
                                                AppHelper.logError("Exception with onCLick ", e);
                                            }
                                        }
                                    })

                                    .downloadaction(false)
                                    .stickerStampModels(innerList)
                                    .stickerscount(" ")
                                    .downloadnumber(" ")
                                    .headertext(headline).addTo(this);
                        } catch (Exception e) {
                            String revText = "Exception with process 076" + e;
                        }

                        break;

                    case 18:
                        // My posters carousal
                        try {
                            ArrayList<StickersStampModel_> innerList = new ArrayList<>();
                            // Poster tiles reuse the FaceFilters flag and the AR filter Glide
                            // options. The opened grid is told "My Posters" through both the pack
                            // name and the "MyPosters" flag.
                            List<MyStickersDb> mListofMyPosters = entry.getValue().getListMyPosters();
                            for (MyStickersDb poster : mListofMyPosters) {
                                innerList.add(new StickersStampModel_()
                                        .id("My Posters")
                                        .arFlag("FaceFilters")
                                        .myGlideOptionsDownSample(myGlideOptionsDownSampleStampsARFilters)
                                        .carousalclickListener(new OnModelClickListener<StickersStampModel_, StickersStampModel.Holder>() {
                                            @Override
                                            public void onClick(StickersStampModel_ model, final StickersStampModel.Holder parentView, final View clickedView, final int position) {
                                                try {
                                                    Intent intent = new Intent(context, EditStickersGridActivity.class);
                                                    intent.putExtra("StickerPack", "My Posters");
                                                    intent.putExtra("Position", position);
                                                    intent.putExtra("Size", 5);
                                                    intent.putExtra("ARArray", (Serializable) mListofMyPosters);

                                                    intent.putExtra("MyPosters", "Yes");
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                    try {
                                                        intent.putExtra("Language", "English");
                                                        intent.putExtra("Tamilname", "NA");
                                                        mFirebaseAnalytics.logEvent("HomeFeeds_MyPosters_Clicked", new Bundle());
                                                    } catch (Exception e) {
                                                        String revText = "Exception with " + e;
                                                    }

                                                    context.startActivity(intent);
                                                } catch (Exception e) {
                                                    AppHelper.logError("Exception with onCLick ", e);
                                                }
                                            }
                                        })
                                        .stickerUrl(poster.getName()));
                            }

                            String stickerPack = entry.getValue().getmStatusHeadline();
                            String headline = entry.getValue().getmStatusHeadline();
                            new StickerCarousalModel_()
                                    .id(stickerPack)
                                    .fullpackname(stickerPack)
                                    .clickListener(new OnModelClickListener<StickerCarousalModel_, StickerCarousalModel.Holder>() {
                                        @Override
                                        public void onClick(StickerCarousalModel_ model, final StickerCarousalModel.Holder parentView, final android.view.View clickedView, int position) {
                                            try {
                                                Intent intent = new Intent(context, EditStickersGridActivity.class);
                                                intent.putExtra("StickerPack", "My Posters");
                                                intent.putExtra("Position", position);
                                                intent.putExtra("Size", 5);
                                                intent.putExtra("ARArray", (Serializable) mListofMyPosters);

                                                intent.putExtra("MyPosters", "Yes");
                                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                try {
                                                    intent.putExtra("Language", "English");
                                                    intent.putExtra("Tamilname", "NA");
                                                    mFirebaseAnalytics.logEvent("HomeFeeds_MyPosters_Clicked", new Bundle());
                                                } catch (Exception e) {
                                                    String revText = "Exception with " + e;
                                                }
                                                context.startActivity(intent);
                                            } catch (Exception e) {
                                                AppHelper.logError("Exception with onCLick ", e);
                                            }
                                        }
                                    })
                                    .viewallListener(new OnModelClickListener<StickerCarousalModel_, StickerCarousalModel.Holder>() {
                                        @Override
                                        public void onClick(StickerCarousalModel_ model, final StickerCarousalModel.Holder parentView, final android.view.View clickedView, int position) {
                                            try {
                                                Intent intent = new Intent(context, EditStickersGridActivity.class);
                                                intent.putExtra("StickerPack", "My Posters");
                                                intent.putExtra("Position", position);
                                                intent.putExtra("Size", 5);
                                                intent.putExtra("ARArray", (Serializable) mListofMyPosters);

                                                intent.putExtra("MyPosters", "Yes");
                                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                try {
                                                    intent.putExtra("Language", "English");
                                                    intent.putExtra("Tamilname", "NA");
                                                    mFirebaseAnalytics.logEvent("HomeFeeds_MyPosters_Clicked", new Bundle());
                                                } catch (Exception e) {
                                                    String revText = "Exception with " + e;
                                                }
                                                context.startActivity(intent);
                                            } catch (Exception e) {
                                                AppHelper.logError("Exception with onCLick ", e);
                                            }
                                        }
                                    })

                                    .downloadaction(false)
                                    .stickerStampModels(innerList)
                                    .stickerscount(" ")
                                    .downloadnumber(" ")
                                    .headertext(headline).addTo(this);
                        } catch (Exception e) {
                            String revText = "Exception with process 081" + e;
                        }

                        break;

                    case 17:
                        // Poster themes
                        try {
                            // Tiles are sized like the status block, a quarter of the height by a
                            // third of the width: 480 by 360 on a 1920 by 1080 screen.
                            PosterThemeTransferModel_ posterThemeTransferModel_ = new PosterThemeTransferModel_()
                                    .id("PosterTheme")
                                    .mContentType("Posters")
                                    .detailedtext(entry.getValue().getThemeText())
                                    .myGlideOptionsDownSampleCollage(myGlideOptionsDownSamplePosters)
                                    .mHeight(height / 4)
                                    .mWidth(width / 3)
                                    .headlinePoster(entry.getValue().getmStatusHeadline());

                            Iterator<String> it;
                            // Each slot uses only the first key of its map, in that map's
                            // iteration order. An empty map leaves the slot unset. A null map, or
                            // a null inner map for the key, throws and drops the whole poster
                            // block.
                            if (entry.getValue().getPos01().keySet() != null) {
                                it = entry.getValue().getPos01().keySet().iterator();

                                if (it.hasNext()) {
                                    posterkeyforBlock01 = it.next();
                                    posterThemeTransferModel_.posterImageView1Url(entry.getValue().getPos01().get(posterkeyforBlock01).get("PosterURL"));
                                    posterThemeTransferModel_.tvpostername1(entry.getValue().getPos01().get(posterkeyforBlock01).get("Title"));
                                    posterThemeTransferModel_.tvsourcename1(entry.getValue().getPos01().get(posterkeyforBlock01).get("Source"));
                                    // Stored in a field rather than a local. The listener reads
                                    // sourceurlcached01 when tapped, so a later build that changes
                                    // it also changes where this listener goes.
                                    sourceurlcached01 = entry.getValue().getPos01().get(posterkeyforBlock01).get("SourceURL");
                                    posterThemeTransferModel_.sourceclickListener1(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                        @Override
                                        public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                            launchCustomTabs(sourceurlcached01);
                                        }
                                    });
                                    // The poster URL and "PosterText" value are kept in fields for
                                    // the same reason. The poster block passes "No" as the last
                                    // argument, while the cropper block passes "Yes".
                                    posterurlcached01 = entry.getValue().getPos01().get(posterkeyforBlock01).get("PosterURL");
                                    fonturlcached01 = entry.getValue().getPos01().get(posterkeyforBlock01).get("PosterText");
                                    posterThemeTransferModel_.posterclickListener1(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                        @Override
                                        public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                            AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "HomeFeeds_Poster01_Clicked");

                                            lauchPosterThemeActivity(posterurlcached01, fonturlcached01, "No");
                                        }
                                    });
                                }
                            }

                            if (entry.getValue().getPos02().keySet() != null) {
                                it = entry.getValue().getPos02().keySet().iterator();

                                if (it.hasNext()) {
                                    posterkeyforBlock02 = it.next();
                                    posterThemeTransferModel_.posterImageView2Url(entry.getValue().getPos02().get(posterkeyforBlock02).get("PosterURL"));
                                    posterThemeTransferModel_.tvpostername2(entry.getValue().getPos02().get(posterkeyforBlock02).get("Title"));
                                    posterThemeTransferModel_.tvsourcename2(entry.getValue().getPos02().get(posterkeyforBlock02).get("Source"));
                                    sourceurlcached02 = entry.getValue().getPos02().get(posterkeyforBlock02).get("SourceURL");
                                    posterThemeTransferModel_.sourceclickListener2(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                        @Override
                                        public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                            launchCustomTabs(sourceurlcached02);
                                        }
                                    });
                                    posterurlcached02 = entry.getValue().getPos02().get(posterkeyforBlock02).get("PosterURL");
                                    fonturlcached02 = entry.getValue().getPos02().get(posterkeyforBlock02).get("PosterText");
                                    posterThemeTransferModel_.posterclickListener2(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                        @Override
                                        public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                            AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "HomeFeeds_Poster02_Clicked");

                                            lauchPosterThemeActivity(posterurlcached02, fonturlcached02, "No");

                                        }
                                    });
                                }
                            }

                            if (entry.getValue().getPos03().keySet() != null) {
                                it = entry.getValue().getPos03().keySet().iterator();

                                if (it.hasNext()) {
                                    posterkeyforBlock03 = it.next();
                                    posterThemeTransferModel_.posterImageView3Url(entry.getValue().getPos03().get(posterkeyforBlock03).get("PosterURL"));
                                    posterThemeTransferModel_.tvpostername3(entry.getValue().getPos03().get(posterkeyforBlock03).get("Title"));
                                    posterThemeTransferModel_.tvsourcename3(entry.getValue().getPos03().get(posterkeyforBlock03).get("Source"));
                                    sourceurlcached03 = entry.getValue().getPos03().get(posterkeyforBlock03).get("SourceURL");
                                    posterThemeTransferModel_.sourceclickListener3(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                        @Override
                                        public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                            launchCustomTabs(sourceurlcached03);
                                        }
                                    });
                                    posterurlcached03 = entry.getValue().getPos03().get(posterkeyforBlock03).get("PosterURL");
                                    fonturlcached03 = entry.getValue().getPos03().get(posterkeyforBlock03).get("PosterText");
                                    posterThemeTransferModel_.posterclickListener3(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                        @Override
                                        public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                            AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "HomeFeeds_Poster03_Clicked");

                                            lauchPosterThemeActivity(posterurlcached03, fonturlcached03, "No");
                                        }
                                    });
                                }
                            }

                            if (entry.getValue().getPos04().keySet() != null) {
                                it = entry.getValue().getPos04().keySet().iterator();

                                if (it.hasNext()) {
                                    posterkeyforBlock04 = it.next();
                                    posterThemeTransferModel_.posterImageView4Url(entry.getValue().getPos04().get(posterkeyforBlock04).get("PosterURL"));
                                    posterThemeTransferModel_.tvpostername4(entry.getValue().getPos04().get(posterkeyforBlock04).get("Title"));
                                    posterThemeTransferModel_.tvsourcename4(entry.getValue().getPos04().get(posterkeyforBlock04).get("Source"));
                                    sourceurlcached04 = entry.getValue().getPos04().get(posterkeyforBlock04).get("SourceURL");
                                    posterThemeTransferModel_.sourceclickListener4(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                        @Override
                                        public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                            launchCustomTabs(sourceurlcached04);
                                        }
                                    });
                                    posterurlcached04 = entry.getValue().getPos04().get(posterkeyforBlock04).get("PosterURL");
                                    fonturlcached04 = entry.getValue().getPos04().get(posterkeyforBlock04).get("PosterText");
                                    posterThemeTransferModel_.posterclickListener4(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                        @Override
                                        public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                            AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "HomeFeeds_Poster04_Clicked");

                                            lauchPosterThemeActivity(posterurlcached04, fonturlcached04, "No");
                                        }
                                    });
                                }
                            }

                            if (entry.getValue().getPos05().keySet() != null) {
                                it = entry.getValue().getPos05().keySet().iterator();

                                if (it.hasNext()) {
                                    posterkeyforBlock05 = it.next();
                                    posterThemeTransferModel_.posterImageView5Url(entry.getValue().getPos05().get(posterkeyforBlock05).get("PosterURL"));
                                    posterThemeTransferModel_.tvpostername5(entry.getValue().getPos05().get(posterkeyforBlock05).get("Title"));
                                    posterThemeTransferModel_.tvsourcename5(entry.getValue().getPos05().get(posterkeyforBlock05).get("Source"));
                                    sourceurlcached05 = entry.getValue().getPos05().get(posterkeyforBlock05).get("SourceURL");
                                    posterThemeTransferModel_.sourceclickListener5(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                        @Override
                                        public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                            launchCustomTabs(sourceurlcached05);
                                        }
                                    });
                                    posterurlcached05 = entry.getValue().getPos05().get(posterkeyforBlock05).get("PosterURL");
                                    fonturlcached05 = entry.getValue().getPos05().get(posterkeyforBlock05).get("PosterText");
                                    posterThemeTransferModel_.posterclickListener5(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                        @Override
                                        public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                            AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "HomeFeeds_Poster05_Clicked");

                                            lauchPosterThemeActivity(posterurlcached05, fonturlcached05, "No");
                                        }
                                    });
                                }
                            }

                            if (entry.getValue().getPos06().keySet() != null) {
                                it = entry.getValue().getPos06().keySet().iterator();

                                if (it.hasNext()) {
                                    posterkeyforBlock06 = it.next();
                                    posterThemeTransferModel_.posterImageView6Url(entry.getValue().getPos06().get(posterkeyforBlock06).get("PosterURL"));
                                    posterThemeTransferModel_.tvpostername6(entry.getValue().getPos06().get(posterkeyforBlock06).get("Title"));
                                    posterThemeTransferModel_.tvsourcename6(entry.getValue().getPos06().get(posterkeyforBlock06).get("Source"));
                                    sourceurlcached06 = entry.getValue().getPos06().get(posterkeyforBlock06).get("SourceURL");
                                    posterThemeTransferModel_.sourceclickListener6(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                        @Override
                                        public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                            launchCustomTabs(sourceurlcached06);
                                        }
                                    });
                                    posterurlcached06 = entry.getValue().getPos06().get(posterkeyforBlock06).get("PosterURL");
                                    fonturlcached06 = entry.getValue().getPos06().get(posterkeyforBlock06).get("PosterText");
                                    posterThemeTransferModel_.posterclickListener6(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                        @Override
                                        public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                            AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "HomeFeeds_Poster06_Clicked");

                                            lauchPosterThemeActivity(posterurlcached06, fonturlcached06, "No");
                                        }
                                    });
                                }
                            }


                            // The search screen is looked up by class name. If it cannot be
                            // loaded, the error is logged and nothing opens.
                            posterThemeTransferModel_.searchclickListener(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                @Override
                                public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                    try {
                                        Intent intent = new Intent(context, Class.forName("com.priviBex.filtereffects.SearchWebImages"));
                                        context.startActivity(intent);
                                        mFirebaseAnalytics.logEvent("HomeFeed_SearchPosters_Chosen", new Bundle());
                                    } catch (Exception e) {
                                        AppHelper.logError("Exception with activity launch ", e);
                                    }
                                }
                            });

                            // The model is added only after all six slots are handled, so any
                            // failure leaves no poster block.
                            posterThemeTransferModel_.addTo(this);
                        } catch (Exception e) {
                            String revText = "Exception with 081 processing " + e;
                        }

                        break;

                    case 19:
                        // Background cropper themes
                    try{
                        // Same layout and tile sizes as the poster block, with the bg crop maps in
                        // the slots.
                        PosterThemeTransferModel_ posterThemeTransferModel_ = new PosterThemeTransferModel_()
                                .id("BGCropper")
                                .mContentType("BGcropper")
                                .detailedtext(entry.getValue().getThemeText())
                                .myGlideOptionsDownSampleCollage(myGlideOptionsDownSamplePosters)
                                .mHeight(height / 4)
                                .mWidth(width / 3)
                                .headlinePoster(entry.getValue().getmStatusHeadline());

                        Iterator<String> it;
                        // The posterkeyforBlock fields are shared with the poster block, but here
                        // they are used only during the build.
                        if (entry.getValue().getBgCrop01().keySet() != null) {
                            it = entry.getValue().getBgCrop01().keySet().iterator();

                            if (it.hasNext()) {
                                posterkeyforBlock01 = it.next();
                                posterThemeTransferModel_.posterImageView1Url(entry.getValue().getBgCrop01().get(posterkeyforBlock01).get("PosterURL"));
                                posterThemeTransferModel_.tvpostername1(entry.getValue().getBgCrop01().get(posterkeyforBlock01).get("Title"));
                                posterThemeTransferModel_.tvsourcename1(entry.getValue().getBgCrop01().get(posterkeyforBlock01).get("Source"));
                                // Final locals, so each listener keeps the value from this build.
                                // This is unlike the fields used by the poster block.
                                String finalSource = entry.getValue().getBgCrop01().get(posterkeyforBlock01).get("SourceURL");
                                posterThemeTransferModel_.sourceclickListener1(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                    @Override
                                    public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                        launchCustomTabs(finalSource);
                                    }
                                });
                                String finalPoster = entry.getValue().getBgCrop01().get(posterkeyforBlock01).get("PosterURL");
                                posterThemeTransferModel_.posterclickListener1(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                    @Override
                                    public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                        AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "HomeFeeds_BgCropper01_Clicked");

                                        // No "PosterText" value is passed here, and the last
                                        // argument is "Yes" where the poster block passes "No".
                                        lauchPosterThemeActivity(finalPoster, null , "Yes");
                                    }
                                });
                            }
                        }

                        if (entry.getValue().getBgCrop02().keySet() != null) {
                            it = entry.getValue().getBgCrop02().keySet().iterator();

                            if (it.hasNext()) {
                                posterkeyforBlock02 = it.next();
                                posterThemeTransferModel_.posterImageView2Url(entry.getValue().getBgCrop02().get(posterkeyforBlock02).get("PosterURL"));
                                posterThemeTransferModel_.tvpostername2(entry.getValue().getBgCrop02().get(posterkeyforBlock02).get("Title"));
                                posterThemeTransferModel_.tvsourcename2(entry.getValue().getBgCrop02().get(posterkeyforBlock02).get("Source"));
                                String finalSource = entry.getValue().getBgCrop02().get(posterkeyforBlock02).get("SourceURL");
                                posterThemeTransferModel_.sourceclickListener2(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                    @Override
                                    public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                        launchCustomTabs(finalSource);
                                    }
                                });
                                String finalPoster = entry.getValue().getBgCrop02().get(posterkeyforBlock02).get("PosterURL");
                                posterThemeTransferModel_.posterclickListener2(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                    @Override
                                    public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                        AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "HomeFeeds_BgCropper02_Clicked");

                                        lauchPosterThemeActivity(finalPoster, null , "Yes");
                                    }
                                });
                            }
                        }

                        if (entry.getValue().getBgCrop03().keySet() != null) {
                            it = entry.getValue().getBgCrop03().keySet().iterator();

                            if (it.hasNext()) {
                                posterkeyforBlock03 = it.next();
                                posterThemeTransferModel_.posterImageView3Url(entry.getValue().getBgCrop03().get(posterkeyforBlock03).get("PosterURL"));
                                posterThemeTransferModel_.tvpostername3(entry.getValue().getBgCrop03().get(posterkeyforBlock03).get("Title"));
                                posterThemeTransferModel_.tvsourcename3(entry.getValue().getBgCrop03().get(posterkeyforBlock03).get("Source"));
                                String finalSource = entry.getValue().getBgCrop03().get(posterkeyforBlock03).get("SourceURL");
                                posterThemeTransferModel_.sourceclickListener3(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                    @Override
                                    public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                        launchCustomTabs(finalSource);
                                    }
                                });
                                String finalPoster = entry.getValue().getBgCrop03().get(posterkeyforBlock03).get("PosterURL");
                                posterThemeTransferModel_.posterclickListener3(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                    @Override
                                    public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                        AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "HomeFeeds_BgCropper03_Clicked");

                                        lauchPosterThemeActivity(finalPoster, null , "Yes");
                                    }
                                });
                            }
                        }

                        if (entry.getValue().getBgCrop04().keySet() != null) {
                            it = entry.getValue().getBgCrop04().keySet().iterator();

                            if (it.hasNext()) {
                                posterkeyforBlock04 = it.next();
                                posterThemeTransferModel_.posterImageView4Url(entry.getValue().getBgCrop04().get(posterkeyforBlock04).get("PosterURL"));
                                posterThemeTransferModel_.tvpostername4(entry.getValue().getBgCrop04().get(posterkeyforBlock04).get("Title"));
                                posterThemeTransferModel_.tvsourcename4(entry.getValue().getBgCrop04().get(posterkeyforBlock04).get("Source"));
                                String finalSource = entry.getValue().getBgCrop04().get(posterkeyforBlock04).get("SourceURL");
                                posterThemeTransferModel_.sourceclickListener4(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                    @Override
                                    public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                        launchCustomTabs(finalSource);
                                    }
                                });
                                String finalPoster = entry.getValue().getBgCrop04().get(posterkeyforBlock04).get("PosterURL");
                                posterThemeTransferModel_.posterclickListener4(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                    @Override
                                    public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                        AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "HomeFeeds_BgCropper04_Clicked");

                                        lauchPosterThemeActivity(finalPoster, null , "Yes");
                                    }
                                });
                            }
                        }

                        if (entry.getValue().getBgCrop05().keySet() != null) {
                            it = entry.getValue().getBgCrop05().keySet().iterator();

                            if (it.hasNext()) {
                                posterkeyforBlock05 = it.next();
                                posterThemeTransferModel_.posterImageView5Url(entry.getValue().getBgCrop05().get(posterkeyforBlock05).get("PosterURL"));
                                posterThemeTransferModel_.tvpostername5(entry.getValue().getBgCrop05().get(posterkeyforBlock05).get("Title"));
                                posterThemeTransferModel_.tvsourcename5(entry.getValue().getBgCrop05().get(posterkeyforBlock05).get("Source"));
                                String finalSource = entry.getValue().getBgCrop05().get(posterkeyforBlock05).get("SourceURL");
                                posterThemeTransferModel_.sourceclickListener5(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                    @Override
                                    public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                        launchCustomTabs(finalSource);
                                    }
                                });
                                String finalPoster = entry.getValue().getBgCrop05().get(posterkeyforBlock05).get("PosterURL");
                                posterThemeTransferModel_.posterclickListener5(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                    @Override
                                    public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                        AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "HomeFeeds_BgCropper05_Clicked");

                                        lauchPosterThemeActivity(finalPoster, null , "Yes");
                                    }
                                });
                            }
                        }

                        if (entry.getValue().getBgCrop06().keySet() != null) {
                            it = entry.getValue().getBgCrop06().keySet().iterator();

                            if (it.hasNext()) {
                                posterkeyforBlock06 = it.next();
                                posterThemeTransferModel_.posterImageView6Url(entry.getValue().getBgCrop06().get(posterkeyforBlock06).get("PosterURL"));
                                posterThemeTransferModel_.tvpostername6(entry.getValue().getBgCrop06().get(posterkeyforBlock06).get("Title"));
                                posterThemeTransferModel_.tvsourcename6(entry.getValue().getBgCrop06().get(posterkeyforBlock06).get("Source"));
                                String finalSource = entry.getValue().getBgCrop06().get(posterkeyforBlock06).get("SourceURL");
                                posterThemeTransferModel_.sourceclickListener6(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                    @Override
                                    public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                        launchCustomTabs(finalSource);
                                    }
                                });
                                String finalPoster = entry.getValue().getBgCrop06().get(posterkeyforBlock06).get("PosterURL");
                                posterThemeTransferModel_.posterclickListener6(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                                    @Override
                                    public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                        AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "HomeFeeds_BgCropper06_Clicked");

                                        lauchPosterThemeActivity(finalPoster, null , "Yes");
                                    }
                                });
                            }
                        }

                        posterThemeTransferModel_.searchclickListener(new OnModelClickListener<PosterThemeTransferModel_, PosterThemeTransferModel.Holder>() {
                            @Override
                            public void onClick(PosterThemeTransferModel_ model, final PosterThemeTransferModel.Holder parentView, final View clickedView, final int position) {
                                try {
                                    Intent intent = new Intent(context, Class.forName("com.priviBex.filtereffects.SearchWebImages"));
                                    // This extra tells the search screen the request comes from
                                    // the cropper. The poster block's search does not send it.
                                    intent.putExtra("FromCropper","Yes");
                                    context.startActivity(intent);
                                    mFirebaseAnalytics.logEvent("HomeFeed_SearchBgCrop_Chosen", new Bundle());
                                } catch (Exception e) {
                                    AppHelper.logError("Exception with activity launch ", e);
                                }
                            }
                        });

                        posterThemeTransferModel_.addTo(this);
                        }catch (Exception e){
                            String revText = "Issue with bgcropper add " + e;
                        }
                        break;

                    // There is no try here. A failed cast or any other exception ends the loop at
                    // the outer catch, so every entry after this one is left out of the build. The
                    // block shows only when the activity's mTopMovies list is non-empty.
                    case 20:
                        // Top movies
                        if (((NewNavwowTBaseActivity) context).mTopMovies != null && ((NewNavwowTBaseActivity) context).mTopMovies.size() > 0) {


                            // The model takes the activity's movie list directly. Only the
                            // headline comes from the entry.
                            new TopMoviesModel_()
                                    .id("Top movies")
                                    .headline(entry.getValue().getmStatusHeadline())
                                    .mTopMovies(((NewNavwowTBaseActivity) context).mTopMovies)
                                    .viewAllListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            ((NewNavwowTBaseActivity) context).OnItemSelected("Movie Pages");

                                            AppHelper.logAnalyticsEvent(mFirebaseAnalytics, "Home_Movies_View_All_Clicked");

                                        }
                                    })
                                    .addTo(this);
                        }
                        break;

                    case 1:
                        // On the first run the recommended packs of entry "00" are shown
                        try {
                            // On the first run the current entry's own data is ignored, and the
                            // packs come from the entry keyed "00". Nothing is added when "00" is
                            // absent or has no packs.
                            if (firstrunflag && ((homeFeedsList.get("00") != null) && homeFeedsList.get("00").getNotinstalledStickerPacks() != null) && homeFeedsList.get("00").getNotinstalledStickerPacks().size() > 0) {
                                // SimpleEntry wraps "00" and its value as a Map.Entry, so the same
                                // method as the not-installed block can take it. false is passed
                                // here where that block passes true.
                                addStickerPacksSynopsis(new AbstractMap.SimpleEntry<>("00", homeFeedsList.get("00")), "NotInstalled", false);
                                if (containerFrag != null) {
                                    // Unlike the recent stickers block, this anchor call is not
                                    // guarded by alreadySetToTop, so it repeats on every first-run
                                    // build.
                                    containerFrag.setAnchorFlag();
                                }
                            }
                        } catch (Exception e) {
                            String revText = "Exception stickers  " + e;
                        }
                        break;

                    default:
                        break;
                }

                // Counted after the switch for every entry that passed the null check, whether or
                // not a block was added.
                homeFeedsItemPosCount++;

            }

        } catch (Exception e) {
            // Only logs the exception. Models added before it stay in this build.
            AppHelper.logError("Exception with homeFeeds build ", e);
        }
    }

}
