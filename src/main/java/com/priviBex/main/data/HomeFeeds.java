/*
 * Holds one bundle of content values. Some are text, URL and string-map values filled from a
 * Firebase Realtime Database node under the keys given in @PropertyName. The rest are in-app lists
 * and maps of stickers, feeds, posts, messages, AR details and native ads that other code sets. No
 * method computes anything: every getter returns a field as it is and every setter overwrites one,
 * so the object is a shared mutable holder. A mapper such as DataSnapshot.getValue first runs the
 * public no-argument constructor, then fills values through annotated setters or public fields.
 * Getters return the stored collection itself, so changing a returned list or map changes this
 * object.
 */
package com.priviBex.main.data;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.firebase.database.PropertyName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Implementing Serializable lets standard Java serialization write an instance. Writing succeeds
 * only if every non-transient field value held at that moment is itself serializable, including
 * the elements inside the lists and maps.
 */
public class HomeFeeds implements Serializable {
    /**
     * Returns the list object itself, not a copy. The field has no initializer, so this returns
     * null until setListMyPosters or a database read assigns it.
     */
    public List<MyStickersDb> getListMyPosters() {
        return listMyPosters;
    }

    /**
     * Stores the caller's list reference as given. Later changes the caller makes to that list
     * show through this object, and passing null clears the field.
     */
    public void setListMyPosters(List<MyStickersDb> listMyPosters) {
        this.listMyPosters = listMyPosters;
    }
    /**
     * The "stickername" key reaches this private field through the getter and setter below, which
     * carry the same annotation. If the key name changes, all three annotations must change
     * together so they still resolve to one property.
     */
    @PropertyName("stickername")
    private String mPersonalStickerName;
    /**
     * Public and unannotated, so it can be written directly or through setListMyPosters. Both
     * paths hit the same reference.
     */
    public List<MyStickersDb> listMyPosters;
    /**
     * Starts as null. Code that iterates it must check for null until a list has been set.
     */
    public List<MyStickersDb> listofArFiltersCreated;
    public List<MyStickersDb> listofArAvatarsCreated;
    /**
     * Text pairs under the "Position" key. This public field and the accessors further down share
     * the annotation, so a read and a write both use the key "Position".
     */
    @PropertyName("Position")
    public Map<String, String>mPositionPersonalSticker;

    /**
     * Returns the value stored under "stickername", or null when the node had no such key.
     */
    @PropertyName("stickername")
    public String getmPersonalStickerName() {
        return mPersonalStickerName;
    }

    @PropertyName("stickername")
    public void setmPersonalStickerName(String mPersonalStickerName) {
        this.mPersonalStickerName = mPersonalStickerName;
    }

    /**
     * Returns the stored list directly. It is null until set, because there is no initializer.
     */
    public List<MyStickersDb> getListofArFiltersCreated() {
        return listofArFiltersCreated;
    }

    public void setListofArFiltersCreated(List<MyStickersDb> listofArFiltersCreated) {
        this.listofArFiltersCreated = listofArFiltersCreated;
    }

    /**
     * Returns the stored list directly, or null until setListofArAvatarsCreated assigns one.
     */
    public List<MyStickersDb> getListofArAvatarsCreated() {
        return listofArAvatarsCreated;
    }

    public void setListofArAvatarsCreated(List<MyStickersDb> listofArAvatarsCreated) {
        this.listofArAvatarsCreated = listofArAvatarsCreated;
    }

    /**
     * Returns the live map of native ad objects from the Google Mobile Ads SDK, keyed by String.
     * Removing an entry from the returned map removes it here too.
     */
    public HashMap<String, UnifiedNativeAd> getmUnifiedNativeAds() {
        return mUnifiedNativeAds;
    }

    public void setmUnifiedNativeAds(HashMap<String, UnifiedNativeAd> mUnifiedNativeAds) {
        this.mUnifiedNativeAds = mUnifiedNativeAds;
    }

    /**
     * Public with no initializer. A caller that puts an ad into it must first install a map
     * through the setter or the field.
     */
    public HashMap<String,UnifiedNativeAd>mUnifiedNativeAds;

    /**
     * Public feed list with no initializer, shared by reference through getTopFeeds and
     * setTopFeeds.
     */
    public List<MyFeedsLocal> topFeeds;

    public List<MyFeedsLocal> getTopFeeds() {
        return topFeeds;
    }

    public void setTopFeeds(List<MyFeedsLocal> topFeeds) {
        this.topFeeds = topFeeds;
    }

    /**
     * Each key maps to a whole list. A lookup for an absent key returns null rather than an empty
     * list, so callers need a null check before iterating.
     */
    public HashMap<String, List<StickersInstalled>> gethMapofTopStickers() {
        return hMapofTopStickers;
    }

    public void sethMapofTopStickers(HashMap<String, List<StickersInstalled>> hMapofTopStickers) {
        this.hMapofTopStickers = hMapofTopStickers;
    }

    /**
     * Public and unannotated. A mapper derives the property name from the accessors or the field
     * name, not from a chosen key.
     */
    public   HashMap< String,List< StickersInstalled>>hMapofTopStickers;
    public String nfttokennumber;
    public String nfttxdetails;

    public String getNfttokennumber() {
        return nfttokennumber;
    }

    public void setNfttokennumber(String nfttokennumber) {
        this.nfttokennumber = nfttokennumber;
    }
    public String getNfttxdetails() {
        return nfttxdetails;
    }

    public void setNfttxdetails(String nfttxdetails) {
        this.nfttxdetails = nfttxdetails;
    }

    /**
     * Key "TeaserUrl" is set on this public field and on the accessors further down. A mapper can
     * reach the value through either path, and both resolve to the same key.
     */
    @PropertyName("TeaserUrl")
    public String TeaserUrl;
    /**
     * Same arrangement as TeaserUrl, under the key "TeaserText", with accessors further down.
     */
    @PropertyName("TeaserText")
    public String TeaserText;



    /**
     * Returns the live list of CustomSticker entries, or null until a list is set.
     */
    public List<CustomSticker> getlHerostickers() {
        return lHerostickers;
    }

    public void setlHerostickers(List<CustomSticker> lHerostickers) {
        this.lHerostickers = lHerostickers;
    }

    /**
     * Public field with no initializer, reachable directly as well as through getlHerostickers and
     * setlHerostickers.
     */
    public List<CustomSticker> lHerostickers;

    /**
     * Returns the stored MyStickersDb list itself, or null before it is assigned.
     */
    public List<MyStickersDb> getlMystickers() {
        return lMystickers;
    }

    public void setlMystickers(List<MyStickersDb> lMystickers) {
        this.lMystickers = lMystickers;
    }

    /**
     * Shares the MyStickersDb element type with listMyPosters but is a separate reference. Setting
     * one does not affect the other.
     */
    public List<MyStickersDb> lMystickers;

    /**
     * Returns the live comedy list or null; the setter replaces the reference without copying.
     */
    public List<CustomSticker> getlComedystickers() {
        return lComedystickers;
    }

    public void setlComedystickers(List<CustomSticker> lComedystickers) {
        this.lComedystickers = lComedystickers;
    }
    /**
     * Public with no initializer, so it stays null until set.
     */
    public List<CustomSticker> lComedystickers;

    /**
     * Returns the live chat list, or null before a list is assigned.
     */
    public List<CustomSticker> getlChatstickers() {
        return lChatstickers;
    }

    public void setlChatstickers(List<CustomSticker> lChatstickers) {
        this.lChatstickers = lChatstickers;
    }

    /**
     * Public with no initializer; the getter and setter above share this same reference.
     */
    public List<CustomSticker> lChatstickers;
/**
 * Private field under the key "ThemeText". A mapper can only reach it through the annotated
 * accessors further down.
 */
@PropertyName("ThemeText")
private String ThemeText;

    /**
     * Private and unannotated, so it is reached only through getMrecentStickersList and
     * setMrecentStickersList.
     */
    private List<StickersInstalled> mrecentStickersList;

    /**
     * The installed list is public, while the not-installed list below is private. The installed
     * list can also be replaced directly, bypassing setInstalledStickerPacks.
     */
    public List<StickerPacksList> installedStickerPacks;
    /**
     * Kept apart from installedStickerPacks. The two lists are independent references, and nothing
     * here moves a pack from one to the other.
     */
    private List<StickerPacksList> notinstalledStickerPacks;


    /**
     * Returns the live installed list or null; no filtering or copying happens here.
     */
    public List<StickerPacksList> getInstalledStickerPacks() {
        return installedStickerPacks;
    }

    public void setInstalledStickerPacks(List<StickerPacksList> installedStickerPacks) {
        this.installedStickerPacks = installedStickerPacks;
    }

    /**
     * Returns the live not-installed list or null before it is set.
     */
    public List<StickerPacksList> getNotinstalledStickerPacks() {
        return notinstalledStickerPacks;
    }

    public void setNotinstalledStickerPacks(List<StickerPacksList> notinstalledStickerPacks) {
        this.notinstalledStickerPacks = notinstalledStickerPacks;
    }



    /**
     * Returns the list itself, so appending to the result changes what later callers see.
     */
    public List<StickersInstalled> getMrecentStickersList() {
        return mrecentStickersList;
    }

    public void setMrecentStickersList(List<StickersInstalled> mrecentStickersList) {
        this.mrecentStickersList = mrecentStickersList;
    }

    /**
     * Same key as the private field at 149. Annotating the accessor pair lets a mapper read and
     * write the private value.
     */
    @PropertyName("ThemeText")
    public String getThemeText() {
        return ThemeText;
    }

    @PropertyName("ThemeText")
    public void setThemeText(String themeText) {
        ThemeText = themeText;
    }

    /**
     * The banner strings are private. A mapper reaches them only through the annotated getters and
     * setters for "TopBanner" and "BottomBanner" further down.
     */
    @PropertyName("TopBanner")
    private String mTopBanner;
    @PropertyName("BottomBanner")
    private String mBottomBanner;
    /**
     * Public map of text pairs under "colorFilter", with matching accessors further down. Code may
     * assign it directly or through setmColorFilter.
     */
    @PropertyName("colorFilter")
    public Map<String, String> mColorFilter;
    /**
     * A LinkedList keeps messages in the order they were added. It is private with no initializer,
     * so it stays null until setmFriendlyMessageList runs.
     */
    private LinkedList<FriendlyMessage> mFriendlyMessageList;
    /**
     * Starts as an empty TreeMap, so callers can put into it right after construction. Iteration
     * follows ascending Integer keys regardless of insertion order: posts put with keys 3, 1, 2
     * come back as 1, 2, 3. setNewsFeeds can replace it, including with null.
     */
    public  TreeMap<Integer,PostAssets>newsFeeds =new TreeMap<Integer,PostAssets>();


    /**
     * Reads the public field mStatusName declared below; the accessor name drops the leading "m".
     */
    public String getStatusName() {
        return mStatusName;
    }

    public void setStatusName(String mStatusName) {
        this.mStatusName = mStatusName;
    }

    /**
     * Public and unannotated, so code can write it directly as well as through setStatusName.
     */
    public  String mStatusName;
    /**
     * The Anchor and Filter strings are all private. Each is mapped under its own key only through
     * the annotated accessor pairs near the end of the class.
     */
    @PropertyName("AnchorText")
    private String AnchorText;
    @PropertyName("AnchorTeaser")
    private String AnchorTeaser;
    @PropertyName("AnchorImage")
    private String AnchorImage;
    @PropertyName("FilterImage")
    private String FilterImage;
    @PropertyName("FilterTeaser")
    private String FilterTeaser;
    @PropertyName("FilterText")
    private String FilterText;
    /**
     * The Premium strings from here down are public and annotated with the same key as their
     * accessors, so a mapper can reach each one through either path.
     */
    @PropertyName("PremiumTxDetailsURL")
    public String PremiumTxDetailsURL;

    @PropertyName("PremiumPostPurchaseHeader")
    public String PremiumPostPurchaseHeader;
    @PropertyName("PremiumPostPurchaseDetails")
    public String PremiumPostPurchaseDetails;

    @PropertyName("PremiumPostPurchaseURL")
    public String PremiumPostPurchaseURL;

    /**
     * "PremiumPostShow" is held as text, so callers compare strings rather than test a boolean. An
     * absent key leaves it null.
     */
    @PropertyName("PremiumPostShow")
    public String PremiumPostShow;
    /**
     * Like the other flags here, this is a String. Any yes/no reading happens in calling code by
     * comparing text.
     */
    @PropertyName("PremiumPurchasedFlag")
    public String PremiumPurchasedFlag;

    @PropertyName("PremiumCollectibleType")
    public String PremiumCollectibleType;
    @PropertyName("Contract")
    public String Contract;
    @PropertyName("PremiumMarketPlaceURL")
    public String PremiumMarketPlaceURL;





    /**
     * Public field with the same "filterChoice" key as the accessor pair further down.
     */
    @PropertyName("filterChoice")
    public String  mFilterChoice;

/**
 * Key "faceMaskURL" is shared with getMfaceMaskURL and setMfaceMaskURL.
 */
@PropertyName("faceMaskURL")
    public String mfaceMaskURL;
/**
 * The angle is stored as text. Numeric use needs parsing: Float.parseFloat("90") gives 90.0,
 * throws NumberFormatException for non-numeric text, and throws NullPointerException when the key
 * was absent and the field is null.
 */
@PropertyName("rotationAngle")
    public String mrotationAngle;
    /**
     * Private under "wURL", reached only through getMwURL and setMwURL.
     */
    @PropertyName("wURL")
    private String mwURL;

    /**
     * Returns the "filterChoice" text as stored, or null when absent.
     */
    @PropertyName("filterChoice")
    public String getmFilterChoice() {
        return mFilterChoice;
    }

    @PropertyName("filterChoice")
    public void setmFilterChoice(String mFilterChoice) {
        this.mFilterChoice = mFilterChoice;
    }

    /**
     * Returns the "faceMaskURL" text unchanged; no URL validation happens here.
     */
    @PropertyName("faceMaskURL")
    public String getMfaceMaskURL() {
        return mfaceMaskURL;
    }

    @PropertyName("faceMaskURL")
    public void setMfaceMaskURL(String mfaceMaskURL) {
        this.mfaceMaskURL= mfaceMaskURL;
    }

    /**
     * Returns the raw angle text. See the field for how parsing behaves on bad input.
     */
    @PropertyName("rotationAngle")
    public String getMrotationAngle() {
        return mrotationAngle;
    }

    @PropertyName("rotationAngle")
    public void setMrotationAngle(String mrotationAngle) {
        this.mrotationAngle= mrotationAngle;
    }

    /**
     * Returns the "wURL" text unchanged, or null when the key was absent.
     */
    @PropertyName("wURL")
    public String getMwURL() {
        return mwURL;
    }

    @PropertyName("wURL")
    public void setMwURL(String mwURL) {
        this.mwURL= mwURL;
    }

    /**
     * Accessor for the private field declared a few lines below. Declaration order inside the
     * class does not affect mapping; only the shared "TextDetailPersonal" annotation links them.
     */
    @PropertyName("TextDetailPersonal")
    public String getmTextPersonalDetail() {
        return mTextPersonalDetail;
    }

    @PropertyName("TextDetailPersonal")
    public void setmTextPersonalDetail(String mTextPersonalDetail) {
        this.mTextPersonalDetail = mTextPersonalDetail;
    }

    @PropertyName("TextDetailPersonal")
    private String mTextPersonalDetail;

    /**
     * Private under "Image", mapped through the annotated accessors further down.
     */
    @PropertyName("Image")
    private String mImagePersonalStickerDay;

    /**
     * sticker1 through sticker10 are private and unannotated, with declarations scattered through
     * the class. A mapper names each one from its get/set pair (getSticker1 to getSticker10). Each
     * holds text pairs and is null until set.
     */
    private HashMap<String,String> sticker1;

    /**
     * Returns the live map; a missing inner key yields null from get.
     */
    public HashMap<String, String> getSticker1() {
        return sticker1;
    }

    public void setSticker1(HashMap<String, String> sticker1) {
        this.sticker1 = sticker1;
    }

    /**
     * sticker10 accessor. Its field is declared further down with sticker2.
     */
    public HashMap<String, String> getSticker10() {
        return sticker10;
    }

    public void setSticker10(HashMap<String, String> sticker10) {
        this.sticker10 = sticker10;
    }

    public HashMap<String, String> getSticker2() {
        return sticker2;
    }

    public void setSticker2(HashMap<String, String> sticker2) {
        this.sticker2 = sticker2;
    }

    public HashMap<String, String> getSticker3() {
        return sticker3;
    }

    public void setSticker3(HashMap<String, String> sticker3) {
        this.sticker3 = sticker3;
    }

    public HashMap<String, String> getSticker4() {
        return sticker4;
    }

    public void setSticker4(HashMap<String, String> sticker4) {
        this.sticker4 = sticker4;
    }

    public HashMap<String, String> getSticker5() {
        return sticker5;
    }

    public void setSticker5(HashMap<String, String> sticker5) {
        this.sticker5 = sticker5;
    }

    public HashMap<String, String> getSticker6() {
        return sticker6;
    }

    public void setSticker6(HashMap<String, String> sticker6) {
        this.sticker6 = sticker6;
    }

    public HashMap<String, String> getSticker7() {
        return sticker7;
    }

    public void setSticker7(HashMap<String, String> sticker7) {
        this.sticker7 = sticker7;
    }

    public HashMap<String, String> getSticker8() {
        return sticker8;
    }

    public void setSticker8(HashMap<String, String> sticker8) {
        this.sticker8 = sticker8;
    }

    public HashMap<String, String> getSticker9() {
        return sticker9;
    }

    public void setSticker9(HashMap<String, String> sticker9) {
        this.sticker9 = sticker9;
    }

    /**
     * Field for getSticker10 and setSticker10. Placement among other members does not change
     * mapping.
     */
    private HashMap<String,String> sticker10;
    private HashMap<String,String> sticker2;


    /**
     * Returns the TreeMap itself. Entries put into the result are kept here in key order.
     */
    public TreeMap<Integer, PostAssets> getNewsFeeds() {
        return newsFeeds;
    }

    /**
     * Replaces the initial empty map. Passing null makes later getNewsFeeds calls return null
     * instead of an empty map.
     */
    public void setNewsFeeds(TreeMap<Integer, PostAssets> newsFeeds) {
        this.newsFeeds = newsFeeds;
    }

    /**
     * Returns the live LinkedList, or null before one is set. Adding to the result appends to this
     * object's message list.
     */
    public LinkedList<FriendlyMessage> getmFriendlyMessageList() {
        return mFriendlyMessageList;
    }

    public void setmFriendlyMessageList(LinkedList<FriendlyMessage> mFriendlyMessageList) {
        this.mFriendlyMessageList = mFriendlyMessageList;
    }

    private HashMap<String,String> sticker3;
    /**
     * Same "colorFilter" key as the public field at 198.
     */
    @PropertyName("colorFilter")
    public Map<String, String> getmColorFilter() {
        return mColorFilter;
    }

    @PropertyName("colorFilter")
    public void setmColorFilter(Map<String, String> mColorFilter) {
        this.mColorFilter = mColorFilter;
    }

    private HashMap<String,String> sticker4;

    /**
     * Returns the "Image" text as read, or null when the node had no such key.
     */
    @PropertyName("Image")
    public String getmImagePersonalStickerDay() {
        return mImagePersonalStickerDay;
    }

    @PropertyName("Image")
    public void setmImagePersonalStickerDay(String mImagePersonalStickerDay) {
        this.mImagePersonalStickerDay = mImagePersonalStickerDay;
    }

    /**
     * Three public maps under "album1" to "album3", each matched by an annotated accessor pair
     * below. They are independent maps, and a null one means that album key was absent.
     */
    @PropertyName("album1")
    public HashMap<String, String> mAlbum1;
    @PropertyName("album2")
    public HashMap<String, String> mAlbum2;
    @PropertyName("album3")
    public HashMap<String, String> mAlbum3;

    @PropertyName("album1")
    public HashMap<String, String> getmAlbum1() {
        return mAlbum1;
    }

    @PropertyName("album1")
    public void setmAlbum1(HashMap<String, String> mAlbum1) {
        this.mAlbum1 = mAlbum1;
    }

    @PropertyName("album2")
    public HashMap<String, String> getmAlbum2() {
        return mAlbum2;
    }

    @PropertyName("album2")
    public void setmAlbum2(HashMap<String, String> mAlbum2) {
        this.mAlbum2 = mAlbum2;
    }

    @PropertyName("album3")
    public HashMap<String, String> getmAlbum3() {
        return mAlbum3;
    }

    @PropertyName("album3")
    public void setmAlbum3(HashMap<String, String> mAlbum3) {
        this.mAlbum3 = mAlbum3;
    }

    /**
     * Item maps are private, unlike the album maps. They are reached only through their "item1" to
     * "item3" accessors.
     */
    @PropertyName("item1")
    private HashMap<String, String> mItem1;
    @PropertyName("item2")
    private HashMap<String, String> mItem2;
    @PropertyName("item3")
    private HashMap<String, String> mItem3;

    @PropertyName("item1")
    public HashMap<String, String> getmItem1() {
        return mItem1;
    }

    @PropertyName("item1")
    public void setmItem1(HashMap<String, String> mItem1) {
        this.mItem1 = mItem1;
    }

    @PropertyName("item2")
    public HashMap<String, String> getmItem2() {
        return mItem2;
    }

    @PropertyName("item2")
    public void setmItem2(HashMap<String, String> mItem2) {
        this.mItem2 = mItem2;
    }

    @PropertyName("item3")
    public HashMap<String, String> getmItem3() {
        return mItem3;
    }

    @PropertyName("item3")
    public void setmItem3(HashMap<String, String> mItem3) {
        this.mItem3 = mItem3;
    }

    private HashMap<String,String> sticker5;

    /**
     * Returns the map under "Position" itself, so edits by the caller change this object.
     */
    @PropertyName("Position")
    public Map<String, String> getmPositionPersonalSticker() {
        return mPositionPersonalSticker;
    }

    @PropertyName("Position")
    public void setmPositionPersonalSticker(Map<String, String> mPositionPersonalSticker) {
        this.mPositionPersonalSticker = mPositionPersonalSticker;
    }


    /**
     * Accessor pair for the private "TextSummaryPersonal" field declared just below.
     */
    @PropertyName("TextSummaryPersonal")
    public String getmTextSummaryPersonal() {
        return mTextSummaryPersonal;
    }
    @PropertyName("TextSummaryPersonal")
    public void setmTextSummaryPersonal(String mTextSummaryPersonal) {
        this.mTextSummaryPersonal = mTextSummaryPersonal;
    }

    @PropertyName("TextSummaryPersonal")
    private String mTextSummaryPersonal;
    private HashMap<String,String> sticker6;
    private HashMap<String,String> sticker7;

    /**
     * "Customize" is stored as a String, not a boolean, so callers interpret its text themselves.
     */
    @PropertyName("Customize")
    public String getmStatusCustomizeFlag() {
        return mStatusCustomizeFlag;
    }

    @PropertyName("Customize")
    public void setmStatusCustomizeFlag(String mStatusCustomizeFlag) {
        this.mStatusCustomizeFlag = mStatusCustomizeFlag;
    }

    @PropertyName("Customize")
    private String mStatusCustomizeFlag;
    private HashMap<String,String> sticker8;
    private HashMap<String,String> sticker9;



    /**
     * Returns the "Headline" text, or null when absent.
     */
    @PropertyName("Headline")
    public String getmStatusHeadline() {
        return mStatusHeadline;
    }

    @PropertyName("Headline")
    public void setmStatusHeadline(String mStatusHeadline) {
        this.mStatusHeadline = mStatusHeadline;
    }

    @PropertyName("Headline")
    private String mStatusHeadline;
    /**
     * Private under "Type"; the accessors below carry the same key.
     */
    @PropertyName("Type")
    private String mType;


    @PropertyName("Type")
    public String getmType() {
        return mType;
    }

    @PropertyName("Type")
    public void setmType(String mType) {
        this.mType = mType;
    }

    /**
     * Returns the "TopBanner" text unchanged.
     */
    @PropertyName("TopBanner")
    public String getmTopBanner() {
        return mTopBanner;
    }

    @PropertyName("TopBanner")
    public void setmTopBanner(String mTopBanner) {
        this.mTopBanner = mTopBanner;
    }

    /**
     * Returns the "BottomBanner" text unchanged.
     */
    @PropertyName("BottomBanner")
    public String getmBottomBanner() {
        return mBottomBanner;
    }

    @PropertyName("BottomBanner")
    public void setmBottomBanner(String mBottomBanner) {
        this.mBottomBanner = mBottomBanner;
    }
    /**
     * A mapper needs this public no-argument constructor to create the object before filling it.
     * Because it is empty, every field without an initializer starts null. Only newsFeeds,
     * mARFilterDetails and mARAvatarDetails start as empty maps.
     */
    public HomeFeeds() {
    }
    /**
     * Public field sharing "PremiumAR" with the accessor pair around it.
     */
    @PropertyName("PremiumAR")
    public String PremiumAR;

    @PropertyName("PremiumAR")
    public String getPremiumAR() {
        return PremiumAR;
    }

    /**
     * Getter and setter for "PremiumPostPurchaseURL" sit apart in the class. Both use the same key
     * as the public field.
     */
    @PropertyName("PremiumPostPurchaseURL")
    public String getPremiumPostPurchaseURL() {
        return PremiumPostPurchaseURL;
    }

    /**
     * Overwrites the "PremiumPostShow" text; no normalisation or validation is applied.
     */
    @PropertyName("PremiumPostShow")
    public void setPremiumPostShow(String premiumPostShow) {
        PremiumPostShow = premiumPostShow;
    }
    @PropertyName("PremiumPostShow")
    public String getPremiumPostShow() {
        return PremiumPostShow;
    }

    @PropertyName("PremiumPostPurchaseURL")
    public void setPremiumPostPurchaseURL(String premiumPostPurchaseURL) {
        PremiumPostPurchaseURL = premiumPostPurchaseURL;
    }

    @PropertyName("PremiumAR")
    public void setPremiumAR(String premiumAR) {
        PremiumAR = premiumAR;
    }

    /**
     * Returns the stored details text, or null when absent.
     */
    @PropertyName("PremiumPostPurchaseDetails")
    public String getPremiumPostPurchaseDetails() {
        return PremiumPostPurchaseDetails;
    }

    @PropertyName("PremiumPostPurchaseDetails")
    public void setPremiumPostPurchaseDetails(String premiumPostPurchaseDetails) {
        PremiumPostPurchaseDetails = premiumPostPurchaseDetails;
    }

    @PropertyName("PremiumPostPurchaseHeader")
    public String getPremiumPostPurchaseHeader() {
        return PremiumPostPurchaseHeader;
    }

    @PropertyName("PremiumPostPurchaseHeader")
    public void setPremiumPostPurchaseHeader(String premiumPostPurchaseHeader) {
        PremiumPostPurchaseHeader = premiumPostPurchaseHeader;
    }

    /**
     * Returns the "PremiumTxDetailsURL" text unchanged.
     */
    @PropertyName("PremiumTxDetailsURL")
    public String getPremiumTxDetailsURL() {
        return PremiumTxDetailsURL;
    }
    @PropertyName("PremiumTxDetailsURL")
    public void setPremiumTxDetailsURL(String premiumTxDetailsURL) {
        PremiumTxDetailsURL = premiumTxDetailsURL;
    }

    /**
     * Returns the purchased flag as stored text, or null when the key was absent.
     */
    @PropertyName("PremiumPurchasedFlag")
    public String getPremiumPurchasedFlag() {
        return PremiumPurchasedFlag;
    }
    @PropertyName("PremiumPurchasedFlag")
    public void setPremiumPurchasedFlag(String premiumPurchasedFlag) {
        PremiumPurchasedFlag = premiumPurchasedFlag;
    }


    @PropertyName("PremiumCollectibleType")
    public String getPremiumCollectibleType() {
        return PremiumCollectibleType;
    }
    @PropertyName("PremiumCollectibleType")
    public void setPremiumCollectibleType(String premiumCollectibleType) {
        PremiumCollectibleType = premiumCollectibleType;
    }


    /**
     * Returns the "Contract" text as read.
     */
    @PropertyName("Contract")
    public String getContract() {
        return Contract;
    }
    @PropertyName("Contract")
    public void setContract(String contract) {
        Contract = contract;
    }


    /**
     * Returns the marketplace URL text unchanged.
     */
    @PropertyName("PremiumMarketPlaceURL")
    public String getPremiumMarketPlaceURL() {
        return PremiumMarketPlaceURL;
    }

    @PropertyName("PremiumMarketPlaceURL")
    public void setPremiumMarketPlaceURL(String premiumMarketPlaceURL) {
        PremiumMarketPlaceURL = premiumMarketPlaceURL;
    }


    /**
     * Same "TeaserUrl" key as the public field at 104.
     */
    @PropertyName("TeaserUrl")
    public String getTeaserUrl() {
        return TeaserUrl;
    }

    @PropertyName("TeaserUrl")
    public void setTeaserUrl(String teaserUrl) {
        TeaserUrl = teaserUrl;
    }
    @PropertyName("TeaserText")
    public String getTeaserText() {
        return TeaserText;
    }

    @PropertyName("TeaserText")
    public void setTeaserText(String teaserText) {
        TeaserText = teaserText;
    }
    /**
     * Private under "PremiumisAnimatedFlag", stored as text and read only through its annotated
     * accessors.
     */
    @PropertyName("PremiumisAnimatedFlag")
    private String mPremiumisAnimatedFlag;

    /**
     * The count is text, not a number. Numeric use needs Integer.parseInt, which throws
     * NumberFormatException on non-digit text such as "" or "ten".
     */
    @PropertyName("PremiumCount")
    private String mPremiumCount;
    @PropertyName("PremiumisAnimatedFlag")
    public String getmPremiumisAnimatedFlag() {
        return mPremiumisAnimatedFlag;
    }

    @PropertyName("PremiumisAnimatedFlag")
    public void setmPremiumisAnimatedFlag(String mPremiumisAnimatedFlag) {
        this.mPremiumisAnimatedFlag = mPremiumisAnimatedFlag;
    }

    /**
     * Getter for the private field at 775. The setter at 770 carries the same "PremiumDetails"
     * key.
     */
    @PropertyName("PremiumDetails")
    public String getmPremiumDetails() {
        return mPremiumDetails;
    }

    @PropertyName("PremiumCount")
    public String getmPremiumCount() {
        return mPremiumCount;
    }

    @PropertyName("PremiumCount")
    public void setmPremiumCount(String mPremiumCount) {
        this.mPremiumCount = mPremiumCount;
    }

    @PropertyName("SoldOutFlag")
    public String getSoldOutFlag() {
        return SoldOutFlag;
    }
    @PropertyName("SoldOutFlag")
    public void setSoldOutFlag(String soldOutFlag) {
        SoldOutFlag = soldOutFlag;
    }

    /**
     * Public field sharing "SoldOutFlag" with the getter and setter just above. Either path
     * reaches it.
     */
    @PropertyName("SoldOutFlag")
    public String  SoldOutFlag;

    @PropertyName("PremiumDetails")
    public void setmPremiumDetails(String mPremiumDetails) {
        this.mPremiumDetails = mPremiumDetails;
    }

    @PropertyName("PremiumDetails")
    private String mPremiumDetails;


    /**
     * The blank line does not detach this annotation; it still applies to the field declared after
     * it.
     */
    @PropertyName("PremiumHeader")

    private String mPremiumHeader;

    @PropertyName("PremiumHeader")
    public String getmPremiumHeader() {
        return mPremiumHeader;
    }

    @PropertyName("PremiumHeader")
    public void setmPremiumHeader(String mPremiumHeader) {
        this.mPremiumHeader = mPremiumHeader;
    }

    /**
     * Private strings for the "PremiumTamilName", "PremiumAnchorImage" and "PremiumPackName" keys.
     * Each is reachable only through its annotated pair further down.
     */
    @PropertyName("PremiumTamilName")
    private String mPremiumTamilName;

    @PropertyName("PremiumAnchorImage")
    private String mPremiumAnchorImage;

    @PropertyName("PremiumPackName")
    private String mPremiumPackName;


    /**
     * Private under "PremiumPlaySKU", read and written only through the accessor pair that
     * follows.
     */
    @PropertyName("PremiumPlaySKU")
    private String mPremiumPlaySKU;

    @PropertyName("PremiumPlaySKU")
    public String getmPremiumPlaySKU() {
        return mPremiumPlaySKU;
    }

    @PropertyName("PremiumPlaySKU")
    public void setmPremiumPlaySKU(String mPremiumPlaySKU) {
        this.mPremiumPlaySKU = mPremiumPlaySKU;
    }

    @PropertyName("PremiumTamilName")
    public String getmPremiumTamilName() {
        return mPremiumTamilName;
    }

    @PropertyName("PremiumTamilName")
    public void setmPremiumTamilName(String mPremiumTamilName) {
        this.mPremiumTamilName = mPremiumTamilName;
    }

    @PropertyName("PremiumAnchorImage")
    public String getmPremiumAnchorImage() {
        return mPremiumAnchorImage;
    }

    @PropertyName("PremiumAnchorImage")
    public void setmPremiumAnchorImage(String mPremiumAnchorImage) {
        this.mPremiumAnchorImage = mPremiumAnchorImage;
    }

    @PropertyName("PremiumPackName")
    public String getmPremiumPackName() {
        return mPremiumPackName;
    }

    @PropertyName("PremiumPackName")
    public void setmPremiumPackName(String mPremiumPackName) {
        this.mPremiumPackName = mPremiumPackName;
    }

    /**
     * The setter parameter shadows the field name, so "this." is needed for the assignment to
     * reach the field. Without it the value would be assigned back to the parameter.
     */
    @PropertyName("AnchorText")
    public String getAnchorText() {
        return AnchorText;
    }

    @PropertyName("AnchorText")
    public void setAnchorText(String AnchorText) {
        this.AnchorText = AnchorText;
    }

    @PropertyName("AnchorTeaser")
    public String getAnchorTeaser() {
        return AnchorTeaser;
    }

    /**
     * No shadowing here, because the parameter starts lower-case, so the plain assignment targets
     * the field.
     */
    @PropertyName("AnchorTeaser")
    public void setAnchorTeaser(String anchorTeaser) {
        AnchorTeaser = anchorTeaser;
    }

    @PropertyName("AnchorImage")
    public String getAnchorImage() {
        return AnchorImage;
    }

    @PropertyName("AnchorImage")
    public void setAnchorImage(String anchorImage) {
        AnchorImage = anchorImage;
    }

    @PropertyName("FilterImage")
    public String getFilterImage() {
        return FilterImage;
    }

    @PropertyName("FilterImage")
    public void setFilterImage(String filterImage) {
        FilterImage = filterImage;
    }

    @PropertyName("FilterTeaser")
    public String getFilterTeaser() {
        return FilterTeaser;
    }

    @PropertyName("FilterTeaser")
    public void setFilterTeaser(String filterTeaser) {
        FilterTeaser = filterTeaser;
    }

    @PropertyName("FilterText")
    public String getFilterText() {
        return FilterText;
    }

    @PropertyName("FilterText")
    public void setFilterText(String filterText) {
        FilterText = filterText;
    }

    /**
     * Returns the "FaceLocation" text stored in the public field at 915.
     */
    @PropertyName("FaceLocation")
    public String getFaceLocation() {
        return FaceLocation;
    }

    @PropertyName("FaceLocation")
    public void setFaceLocation(String faceLocation) {
        FaceLocation = faceLocation;
    }
@PropertyName("FaceLocation")
    public String FaceLocation;

    /**
     * Each Seq, Pos and BgCrop entry is a map of maps, so a value needs two lookups:
     * getSeq01().get(a).get(b). The first get returns null when a is absent, so chaining without a
     * check throws NullPointerException.
     */
    @PropertyName("Seq01")
    private HashMap<String, HashMap<String, String>> Seq01;
    @PropertyName("Pos01")
    private HashMap<String, HashMap<String, String>> Pos01;
    @PropertyName("BgCrop01")
    private HashMap<String, HashMap<String, String>> BgCrop01;

    @PropertyName("Seq02")
    private HashMap<String, HashMap<String, String>> Seq02;
    @PropertyName("Pos02")
    private HashMap<String, HashMap<String, String>> Pos02;
    @PropertyName("BgCrop02")
    private HashMap<String, HashMap<String, String>> BgCrop02;

    @PropertyName("Seq03")
    private HashMap<String, HashMap<String, String>> Seq03;
    @PropertyName("Pos03")
    private HashMap<String, HashMap<String, String>> Pos03;
    @PropertyName("BgCrop03")
    private HashMap<String, HashMap<String, String>> BgCrop03;

    @PropertyName("Seq04")
    private HashMap<String, HashMap<String, String>> Seq04;
    @PropertyName("Pos04")
    private HashMap<String, HashMap<String, String>> Pos04;
    @PropertyName("BgCrop04")
    private HashMap<String, HashMap<String, String>> BgCrop04;

    /**
     * Unlike the other Seq and Pos fields, Seq05 and Pos05 are public. Code can change them
     * directly as well as through setSeq05 and setPos05.
     */
    @PropertyName("Seq05")
    public HashMap<String, HashMap<String, String>> Seq05;
    @PropertyName("Pos05")
    public HashMap<String, HashMap<String, String>> Pos05;
    @PropertyName("BgCrop05")
    private HashMap<String, HashMap<String, String>> BgCrop05;

    @PropertyName("Seq06")
    private HashMap<String, HashMap<String, String>> Seq06;
    @PropertyName("Pos06")
    private HashMap<String, HashMap<String, String>> Pos06;
    @PropertyName("BgCrop06")
    private HashMap<String, HashMap<String, String>> BgCrop06;

    /**
     * Groups 07 to 10 carry Seq and Pos maps only; each is private and annotated like the groups
     * above.
     */
    @PropertyName("Seq07")
    private HashMap<String, HashMap<String, String>> Seq07;
    @PropertyName("Pos07")
    private HashMap<String, HashMap<String, String>> Pos07;

    @PropertyName("Seq08")
    private HashMap<String, HashMap<String, String>> Seq08;
    @PropertyName("Pos08")
    private HashMap<String, HashMap<String, String>> Pos08;

    @PropertyName("Seq09")
    private HashMap<String, HashMap<String, String>> Seq09;
    @PropertyName("Pos09")
    private HashMap<String, HashMap<String, String>> Pos09;

    @PropertyName("Seq10")
    private HashMap<String, HashMap<String, String>> Seq10;
    @PropertyName("Pos10")
    private HashMap<String, HashMap<String, String>> Pos10;


    /**
     * Starts as an empty LinkedHashMap, so callers can put entries immediately. Iteration follows
     * first insertion: putting "b" then "a" iterates b, a. Putting "b" again replaces its list but
     * keeps its place.
     */
    private LinkedHashMap<String,List<ARFilterDetails>> mARFilterDetails =new LinkedHashMap<>();
    /**
     * Same element type and ordering rules as mARFilterDetails, but a separate map instance.
     */
    private LinkedHashMap<String,List<ARFilterDetails>> mARAvatarDetails =new LinkedHashMap<>();

    /**
     * Returns the live map. A caller adding a key here changes the order later readers see.
     */
    public LinkedHashMap<String, List<ARFilterDetails>> getmARFilterDetails() {
        return mARFilterDetails;
    }

    /**
     * Replaces the initial empty map. Passing null makes the getter return null afterwards.
     */
    public void setmARFilterDetails(LinkedHashMap<String, List<ARFilterDetails>> mARFilterDetails) {
        this.mARFilterDetails = mARFilterDetails;
    }

    public LinkedHashMap<String, List<ARFilterDetails>> getmARAvatarDetails() {
        return mARAvatarDetails;
    }

    /**
     * Replaces the avatar map. A null argument removes the empty default set by the initializer.
     */
    public void setmARAvatarDetails(LinkedHashMap<String, List<ARFilterDetails>> mARAvatarDetails) {
        this.mARAvatarDetails = mARAvatarDetails;
    }

    /**
     * Returns the outer map under "Seq01" itself, so changes to inner maps are shared with this
     * object.
     */
    @PropertyName("Seq01")
    public HashMap<String, HashMap<String, String>> getSeq01() {
        return Seq01;
    }

    @PropertyName("Seq01")
    public void setSeq01(HashMap<String, HashMap<String, String>> Seq01) {
        this.Seq01 = Seq01;
    }


    @PropertyName("Seq02")
    public HashMap<String, HashMap<String, String>> getSeq02() {
        return Seq02;
    }

    @PropertyName("Seq02")
    public void setSeq02(HashMap<String, HashMap<String, String>> Seq02) {
        this.Seq02 = Seq02;
    }

    @PropertyName("Seq03")
    public HashMap<String, HashMap<String, String>> getSeq03() {
        return Seq03;
    }

    @PropertyName("Seq03")
    public void setSeq03(HashMap<String, HashMap<String, String>> Seq03) {
        this.Seq03 = Seq03;
    }

    @PropertyName("Seq04")
    public HashMap<String, HashMap<String, String>> getSeq04() {
        return Seq04;
    }

    @PropertyName("Seq04")
    public void setSeq04(HashMap<String, HashMap<String, String>> Seq04) {
        this.Seq04 = Seq04;
    }

    @PropertyName("Seq05")
    public HashMap<String, HashMap<String, String>> getSeq05() {
        return Seq05;
    }

    /**
     * Writes through to the public field Seq05, which code can also assign directly.
     */
    @PropertyName("Seq05")
    public void setSeq05(HashMap<String, HashMap<String, String>> Seq05) {
        this.Seq05 = Seq05;
    }

    @PropertyName("Seq06")
    public HashMap<String, HashMap<String, String>> getSeq06() {
        return Seq06;
    }

    @PropertyName("Seq06")
    public void setSeq06(HashMap<String, HashMap<String, String>> Seq06) {
        this.Seq06 = Seq06;
    }

    @PropertyName("Seq07")
    public HashMap<String, HashMap<String, String>> getSeq07() {
        return Seq07;
    }

    @PropertyName("Seq07")
    public void setSeq07(HashMap<String, HashMap<String, String>> Seq07) {
        this.Seq07 = Seq07;
    }

    @PropertyName("Seq08")
    public HashMap<String, HashMap<String, String>> getSeq08() {
        return Seq08;
    }

    @PropertyName("Seq08")
    public void setSeq08(HashMap<String, HashMap<String, String>> Seq08) {
        this.Seq08 = Seq08;
    }

    @PropertyName("Seq09")
    public HashMap<String, HashMap<String, String>> getSeq09() {
        return Seq09;
    }

    @PropertyName("Seq09")
    public void setSeq09(HashMap<String, HashMap<String, String>> Seq09) {
        this.Seq09 = Seq09;
    }

    @PropertyName("Seq10")
    public HashMap<String, HashMap<String, String>> getSeq10() {
        return Seq10;
    }

    @PropertyName("Seq10")
    public void setSeq10(HashMap<String, HashMap<String, String>> Seq10) {
        this.Seq10 = Seq10;
    }

    /**
     * Position maps follow the same two-level lookup as the Seq maps, and the same null rules
     * apply at each level.
     */
    @PropertyName("Pos01")
    public HashMap<String, HashMap<String, String>> getPos01() {
        return Pos01;
    }

    @PropertyName("Pos01")
    public void setPos01(HashMap<String, HashMap<String, String>> Pos01) {
        this.Pos01 = Pos01;
    }

    @PropertyName("Pos02")
    public HashMap<String, HashMap<String, String>> getPos02() {
        return Pos02;
    }

    @PropertyName("Pos02")
    public void setPos02(HashMap<String, HashMap<String, String>> Pos02) {
        this.Pos02 = Pos02;
    }

    @PropertyName("Pos03")
    public HashMap<String, HashMap<String, String>> getPos03() {
        return Pos03;
    }

    @PropertyName("Pos03")
    public void setPos03(HashMap<String, HashMap<String, String>> Pos03) {
        this.Pos03 = Pos03;
    }

    @PropertyName("Pos04")
    public HashMap<String, HashMap<String, String>> getPos04() {
        return Pos04;
    }

    @PropertyName("Pos04")
    public void setPos04(HashMap<String, HashMap<String, String>> Pos04) {
        this.Pos04 = Pos04;
    }

    @PropertyName("Pos05")
    public HashMap<String, HashMap<String, String>> getPos05() {
        return Pos05;
    }

    @PropertyName("Pos05")
    public void setPos05(HashMap<String, HashMap<String, String>> Pos05) {
        this.Pos05 = Pos05;
    }

    @PropertyName("Pos06")
    public HashMap<String, HashMap<String, String>> getPos06() {
        return Pos06;
    }

    @PropertyName("Pos06")
    public void setPos06(HashMap<String, HashMap<String, String>> Pos06) {
        this.Pos06 = Pos06;
    }

    @PropertyName("Pos07")
    public HashMap<String, HashMap<String, String>> getPos07() {
        return Pos07;
    }

    @PropertyName("Pos07")
    public void setPos07(HashMap<String, HashMap<String, String>> Pos07) {
        this.Pos07 = Pos07;
    }

    @PropertyName("Pos08")
    public HashMap<String, HashMap<String, String>> getPos08() {
        return Pos08;
    }

    @PropertyName("Pos08")
    public void setPos08(HashMap<String, HashMap<String, String>> Pos08) {
        this.Pos08 = Pos08;
    }

    @PropertyName("Pos09")
    public HashMap<String, HashMap<String, String>> getPos09() {
        return Pos09;
    }

    @PropertyName("Pos09")
    public void setPos09(HashMap<String, HashMap<String, String>> Pos09) {
        this.Pos09 = Pos09;
    }

    @PropertyName("Pos10")
    public HashMap<String, HashMap<String, String>> getPos10() {
        return Pos10;
    }

    @PropertyName("Pos10")
    public void setPos10(HashMap<String, HashMap<String, String>> Pos10) {
        this.Pos10 = Pos10;
    }

    /**
     * Crop maps exist for groups 01 to 06 only. Each accessor returns the stored outer map or null
     * when its key was absent.
     */
    @PropertyName("BgCrop01")
    public HashMap<String, HashMap<String, String>> getBgCrop01() {
        return BgCrop01;
    }

    @PropertyName("BgCrop01")
    public void setBgCrop01(HashMap<String, HashMap<String, String>> BgCrop01) {
        this.BgCrop01 = BgCrop01;
    }

    @PropertyName("BgCrop02")
    public HashMap<String, HashMap<String, String>> getBgCrop02() {
        return BgCrop02;
    }

    @PropertyName("BgCrop02")
    public void setBgCrop02(HashMap<String, HashMap<String, String>> BgCrop02) {
        this.BgCrop02 = BgCrop02;
    }

    @PropertyName("BgCrop03")
    public HashMap<String, HashMap<String, String>> getBgCrop03() {
        return BgCrop03;
    }

    @PropertyName("BgCrop03")
    public void setBgCrop03(HashMap<String, HashMap<String, String>> BgCrop03) {
        this.BgCrop03 = BgCrop03;
    }

    @PropertyName("BgCrop04")
    public HashMap<String, HashMap<String, String>> getBgCrop04() {
        return BgCrop04;
    }

    @PropertyName("BgCrop04")
    public void setBgCrop04(HashMap<String, HashMap<String, String>> BgCrop04) {
        this.BgCrop04 = BgCrop04;
    }

    @PropertyName("BgCrop05")
    public HashMap<String, HashMap<String, String>> getBgCrop05() {
        return BgCrop05;
    }

    /**
     * Overwrites BgCrop05 with the given reference; no copy is taken.
     */
    @PropertyName("BgCrop05")
    public void setBgCrop05(HashMap<String, HashMap<String, String>> BgCrop05) {
        this.BgCrop05 = BgCrop05;
    }

    @PropertyName("BgCrop06")
    public HashMap<String, HashMap<String, String>> getBgCrop06() {
        return BgCrop06;
    }

    /**
     * Stores the caller's map as given. Later changes the caller makes to it show through
     * getBgCrop06.
     */
    @PropertyName("BgCrop06")
    public void setBgCrop06(HashMap<String, HashMap<String, String>> BgCrop06) {
        this.BgCrop06 = BgCrop06;
    }

}
