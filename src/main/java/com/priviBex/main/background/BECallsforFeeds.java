/*
 * Loads the feed shown by MyFeedsFragment as soon as an instance is built. The constructor first
 * turns a fixed id string into request items, then starts an RxJava Single on an io thread. If the
 * local feeds table is empty, the Single fetches posts from the API, stores them, preloads images
 * through Glide and trims the table; otherwise it rebuilds the static MyFeedsFragment.feedslist
 * from the stored rows. The result is handed to the listener on the main thread at most once.
 * State is shared through statics on MyFeedsFragment and PriviBexBaseActivity.
 */
package com.priviBex.main.background;

import android.content.Context;
import android.content.SharedPreferences;

import app.common.util.helper.AppHelper;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory;
import com.amazonaws.regions.Regions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.firebase.auth.FirebaseAuth;
import com.priviBex.main.DeveloperAuthenticationProvider;
import com.priviBex.main.MyFeedsFragment;
import com.priviBex.main.PriviBexBaseActivity;
import com.priviBex.main.data.AppDatabase;
import com.priviBex.main.data.MyFeedsLocal;
import com.priviBex.main.data.PostAssets;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import priviBex.backend.GetMultiFeedClient;
import priviBex.backend.model.Feedrequest;
import priviBex.backend.model.FeedrequestIdsItem;
import priviBex.backend.model.Feedresponse;
import priviBex.backend.model.FeedresponsePostsListItem;

public class BECallsforFeeds {

    private String celebids;
    private List<FeedrequestIdsItem> listids;
    private String holderpostid;
    private int listcount;
    /**
     * Used both as the page size sent in the request and as the threshold for trimming the feeds
     * table.
     */
    private final int maxresultinlist=50;
    /**
     * Set by postApiCallProcessing when the API returns fewer posts than maxresultinlist.
     */
    private boolean endoflist=false;
    private boolean listenercalledback =false;
    private Subscription getFeedsSubsription;
    public BECallsforFeedsListener listener;

    private PostAssets postassets;
    private AppDatabase database;

    public Context context ;
    public String Uid = null;
    public String TAG = "BECallsforFeeds";

    /**
     * getlistids must run first: the request reads listids, and postApiCallProcessing reads
     * MyFeedsFragment.holdercelebids, which getlistids sets.
     */
    public BECallsforFeeds(Context context){
        this.context = context;
        getlistids();
        getFeedsSingle();
    }

    private void getFeedsSingle() {
        getFeedsSubsription = Single.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() {
                List<String> result = new ArrayList<String>();
                // DO all database calls here
                database = AppDatabase.getDatabase(context);


                // If db is not filled earlier, then call API and stuff it in the db
                if (database.myFeedsdbDao().getallfeeds().size() == 0 ) {
                    // The result list may hold both "Success" and "Error". onSuccess reports
                    // "Error" whenever the list contains it, so a failed fetch still gives
                    // ["Success","Error"] and is reported as "Error".
                    result.add("Success");

                    // Blocks this io thread until PriviBexBaseActivity.credentialsProvider has
                    // been replaced, so the client built next signs with the refreshed
                    // credentials.
                    refreshCredentials();
                    postassets = new PostAssets();

                    GetMultiFeedClient apiClient = new ApiClientFactory().credentialsProvider(PriviBexBaseActivity.credentialsProvider).build(GetMultiFeedClient.class);

                    Feedrequest feedrequest = new Feedrequest();
                    feedrequest.setIds(listids);
                    feedrequest.setCount(maxresultinlist);
                    Feedresponse response = null;
                    try {


                        response = apiClient.feedsPost(feedrequest);

                        response = apiClient.feedsPost(feedrequest);
                        // The static list is replaced by the posts of the most recent call, so the
                        // fragment sees whatever was fetched last.
                        MyFeedsFragment.feedslist = response.getPostsList();
                        // feeds delta api is called if the first attempt returns no posts
                        if (MyFeedsFragment.feedslist == null || MyFeedsFragment.feedslist.size() == 0) {
                            response = apiClient.feedsdeltaPost(feedrequest);
                            MyFeedsFragment.feedslist = response.getPostsList();
                        }

                        // Runs inside the try, so if this call throws, control goes to the catch
                        // and the delta endpoint is tried.
                        postApiCallProcessing();
                    } // End of Try block
                    catch (Exception e) {
                        AppHelper.logError(" exception for myfeeds api response after 1st try", e);
                        // hence retriieve feeds delta api is called.
                        try {
                            response = apiClient.feedsdeltaPost(feedrequest);
                            MyFeedsFragment.feedslist = response.getPostsList();
                            postApiCallProcessing();

                        } // End of try block
                        catch (Exception f) {
                            AppHelper.logError("exception for myfeeds api response  after 2nd try ", f);
                        }
                    }

                    // Get Feed list and update the database
                    if (response != null && MyFeedsFragment.feedslist != null) {
                        int i = 0 ;
                        result.add("Success");
                        // i is the post's position in the list, so fetchImageforPosition can
                        // prioritise the top of the feed.
                        for (FeedresponsePostsListItem feed :MyFeedsFragment.feedslist){
                            MyFeedsLocal dbFeeds = new MyFeedsLocal(feed.getPostid(),feed.getCelebid(),feed.getPosttext(),
                                    feed.getContentType(),feed.getMultipleurlflag(),feed.getEventtimestamp(),
                                    feed.getEvent(),feed.getEventtype(),feed.getTotalReacts(),feed.getAssetURL());
                            database.myFeedsdbDao().addFeed(dbFeeds);
                            fetchImageforPosition(feed.getAssetURL(),feed.getMultipleurlflag(),i,feed.getContentType());
                            i ++ ;
                        }
                        try {
                            // Deletes the row returned by getMinfeedId until fewer than
                            // maxresultinlist rows remain. For example, 55 stored rows lead to 6
                            // deletions, leaving 49.
                            while (database.myFeedsdbDao().getallfeeds().size() >= maxresultinlist) {

                                database.myFeedsdbDao().delete(database.myFeedsdbDao().getMinfeedId());
                            }
                        } catch (Exception e) {
                            AppHelper.logError("Exception with Feeds db delete ", e);
                        }

                    } else {
                        //if response is null
                        result.add("Error");
                    }
                } else {
                    // Fill MyFeedsFragment.feeds from database
                    if (MyFeedsFragment.feedslist == null) {
                        MyFeedsFragment.feedslist = new ArrayList<>();
                    } else
                        MyFeedsFragment.feedslist.clear();
                    // Each row is copied field by field into an API model item, so the fragment
                    // can use one type for both fresh and cached posts. A row whose copy throws is
                    // skipped, and the loop goes on. In this branch the result list stays empty,
                    // so onSuccess reports "Success".
                    for (int i = 0; i < database.myFeedsdbDao().getallfeeds().size(); i++) {
                        try {
                            FeedresponsePostsListItem feed = new FeedresponsePostsListItem();
                            feed.setPostid(database.myFeedsdbDao().getallfeeds().get(i).getPostid());
                            feed.setCelebid(database.myFeedsdbDao().getallfeeds().get(i).getCelebid());
                            feed.setPosttext(database.myFeedsdbDao().getallfeeds().get(i).getPosttext());
                            feed.setContentType(database.myFeedsdbDao().getallfeeds().get(i).getContentType());
                            feed.setMultipleurlflag(database.myFeedsdbDao().getallfeeds().get(i).getMultipleurlflag());
                            feed.setEventtimestamp(database.myFeedsdbDao().getallfeeds().get(i).getEventtimestamp());
                            feed.setEvent(database.myFeedsdbDao().getallfeeds().get(i).getEvent());
                            feed.setEventtype(database.myFeedsdbDao().getallfeeds().get(i).getEventtype());
                            feed.setTotalReacts(database.myFeedsdbDao().getallfeeds().get(i).getTotalReacts());
                            feed.setAssetURL(database.myFeedsdbDao().getallfeeds().get(i).getAssetURL());
                            MyFeedsFragment.feedslist.add(feed);
                        }catch (Exception e){
                        }

                    }
                }
                return result;
            }
        }).subscribeOn(Schedulers.io())                 //Runs all above in separate thread
                                                        //  and code following continues in main thread
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<List<String>>() {
            @Override
            public void onSuccess(List<String> results) {
                // A listener that is still null when the Single completes receives nothing.
                // Clearing it afterwards ensures it is called at most once.
                if(listener  != null) {
                    listenercalledback = true;
                    listener.onDataLoaded(results.contains("Error") ? "Error" : "Success");
                    listener = null;
                }

            }
            @Override
            public void onError(Throwable error) {
                // Errors are reported to the listener as "Error"
                if(listener  != null) {
                    listenercalledback = true;
                    listener.onDataLoaded("Error");
                    listener = null;
                }
            }
        });
    }

    /**
     * Splits celebids at each ':' into one FeedrequestIdsItem per id. The fixed value has no
     * colon, so the else branch adds a single item. holdercelebids keeps the whole string from
     * before the split.
     */
    private void getlistids() {

        listids = new ArrayList<>();
        celebids = "priviBexEditor";
        MyFeedsFragment.holdercelebids = celebids;
        if (celebids.contains(":")) {
            String before;
            int index;

            do {
                index = celebids.indexOf(":");
                before = celebids.substring(0, index);
                String after = celebids.substring(index + 1, celebids.length());

                FeedrequestIdsItem feedrequestIdsItem = new FeedrequestIdsItem();
                feedrequestIdsItem.setCelebid(before);
                listids.add(feedrequestIdsItem);
                celebids = after;

                index = celebids.indexOf(":");
            } while (index != -1);

        } else {
            FeedrequestIdsItem feedrequestIdsItem = new FeedrequestIdsItem();
            feedrequestIdsItem.setCelebid(celebids);
            listids.add(feedrequestIdsItem);
        }
    }

    /**
     * Expects a non-empty list: with zero posts, get(listcount-1) throws
     * IndexOutOfBoundsException, which the callers' catch blocks absorb.
     */
    private void postApiCallProcessing(){
        listcount = MyFeedsFragment.feedslist.size();


        // Only when the last post has a celebid, this scans back up to four posts from the end. It
        // keeps the post id of the first post whose celebid occurs as a substring of
        // holdercelebids. For example, with 10 posts where only index 8 matches, holderpostid
        // becomes the id at index 8.
        if(MyFeedsFragment.feedslist.get(listcount-1).getCelebid() != null) {
            if (MyFeedsFragment.holdercelebids.contains(MyFeedsFragment.feedslist.get(listcount - 1).getCelebid())) {
                holderpostid = MyFeedsFragment.feedslist.get(listcount - 1).getPostid();
            } else if (listcount >= 2 && MyFeedsFragment.holdercelebids.contains(MyFeedsFragment.feedslist.get(listcount - 2).getCelebid())) {
                holderpostid = MyFeedsFragment.feedslist.get(listcount - 2).getPostid();
            } else if (listcount >= 3 && MyFeedsFragment.holdercelebids.contains(MyFeedsFragment.feedslist.get(listcount - 3).getCelebid())) {
                holderpostid = MyFeedsFragment.feedslist.get(listcount - 3).getPostid();
            } else if (listcount >= 4 && MyFeedsFragment.holdercelebids.contains(MyFeedsFragment.feedslist.get(listcount - 4).getCelebid())) {
                holderpostid = MyFeedsFragment.feedslist.get(listcount - 4).getPostid();
            }
        }
        // Fewer posts than were requested means the server has no further page.
        if (listcount<maxresultinlist) {
            endoflist=true;
        }
    }

    // Preloads images of the first feed positions into Glide's cache
    public void fetchImageforPosition(String assetURL,String multiFlag, Integer position,String contentType) {
        Priority priority=Priority.NORMAL;
        try {
            // Only positions 0 to 9 are preloaded; 0 and 1 get HIGH priority. For example,
            // position 1 is HIGH, position 5 is NORMAL, and position 12 is not fetched. The
            // futures returned by submit are not kept, so the images only warm Glide's cache.
            if (position < 10) {

                if (position < 2)
                    priority = Priority.HIGH;

                // A non-empty multiFlag is itself used as the image URL and cached as a 200x200
                // rounded crop. Otherwise the URL is built from the bucket folder and assetURL
                // with ".jpg" appended, and cached at 400x300.
                if (multiFlag != null && !multiFlag.isEmpty()) {

                    Glide.with(context).download(multiFlag)
                            .downsample(DownsampleStrategy.CENTER_INSIDE)
                            .transforms(new CenterCrop(), new RoundedCorners(10))
                            .priority(priority)
                            .submit(200, 200);
                } else  if (assetURL != null) {
                    Glide.with(context).download("https://s3.amazonaws.com/" + PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD + "/" + assetURL + ".jpg")
                            .downsample(DownsampleStrategy.CENTER_INSIDE)
                            .fitCenter()
                            .priority(priority)
                            .submit(400, 300);
                }
            }
        }catch (Exception e){ }
    }

    /**
     * Must run off the main thread: it reads SharedPreferences and calls provider.refresh(), which
     * runs synchronously on the caller's thread.
     */
    public void refreshCredentials() {
        // Uid is looked up only once per instance. It is taken from SharedPreferences if present,
        // otherwise from the current Firebase user.
        if (Uid == null) {
            //NOTE Always make sure you call sharedPreferences in a thread different than main thread
            // Else it hangs the activity since it takes time to load sharedPrefs.
            SharedPreferences sharedPreferences = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
            Uid = (sharedPreferences.getString("Uid", null) != null) ? sharedPreferences.getString("Uid", null) : FirebaseAuth.getInstance().getCurrentUser().getUid();
            //TODO Ensure FirebaseAuth has user data ?
        }
        final DeveloperAuthenticationProvider provider = new DeveloperAuthenticationProvider(null, "YOUR_COGNITO_IDENTITY_POOL_ID", Regions.US_EAST_1, Uid, "SignIn", context.getApplicationContext());
        provider.refresh();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                PriviBexBaseActivity.credentialsProvider = new CognitoCachingCredentialsProvider(
                        context.getApplicationContext(), provider, Regions.US_EAST_1);
            }
        });
        thread.start();
        try {
            // join makes the caller wait until the new credentialsProvider is assigned. Under the
            // Java memory model, the assignment is then visible to the thread that builds the API
            // client.
            thread.join();
        } catch (Exception e) {
            AppHelper.logError("Error callForCreds", e);
        }
    }

    /**
     * Work starts in the constructor, but the result is delivered on the main thread. Calling this
     * on the main thread right after construction, in the same task, therefore sets the listener
     * before any callback can run.
     */
    public void setListener(BECallsforFeedsListener listener) { this.listener = listener ; }


    /**
     * onDataLoaded receives exactly "Success" or "Error".
     */
    public interface BECallsforFeedsListener {

        public void onDataLoaded(String result);

    }

}
