/*
 * Shows one post's detail screen: onCreate fills the header from intent extras (profile picture,
 * celebid, post time and post text), then a background call fetches the post's detail urls and
 * fills a list with them. The urls go through a field that the io thread writes and the main
 * thread reads in onSuccess. The load subscription is cancelled in onStop. onRestart starts a
 * fresh load whenever no adapter has been set, which covers both a load cut short and one that
 * ended in onError.
 */
package com.priviBex.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.common.util.helper.AppHelper;

import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory;
import com.amazonaws.mobileconnectors.cognito.Dataset;
import com.bumptech.glide.Glide;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import priviBex.backend.GetMultiFeedClient;
import priviBex.backend.model.PostDetailsRequest;
import priviBex.backend.model.PostDetailsResponse;

public class PostDetailMultipleView extends AppCompatActivity {
    private String TAG = "PostDetail";
    public ListView listViewdetails;
    public PostDetailAdapter adapter;
    public List<String> assetdetailurls;
    public Context ctx;
    public ProgressBar progressBarlv;
    public String assetid;
    private Dataset datasetprofile;
    private Dataset datasetfeeds;
    private Dataset datasetreacts;
    private String celebids;
    private Subscription getDetailsSubsription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_detail_multiple_view);
        ctx =this;
        progressBarlv =(ProgressBar) findViewById(R.id.progressBarlv);
        // The launching intent must carry extras; assetid, celebid, posttime and posttext are read
        // from them with no fallback, so a missing key simply yields null.
        final Bundle extras = getIntent().getExtras();
        assetid=extras.getString("assetid");
        ImageView profileimage = (ImageView) findViewById(R.id.profilepicdetail);
        final String celebid= extras.getString("celebid");
        String posttime =extras.getString("posttime") ;
        // The picture url is the S3 host, the bucket folder, "/profilepics/", then celebid joined
        // straight to "profile.jpg"; for celebid "abc" the url ends in
        // "/profilepics/abcprofile.jpg".
        StringBuilder profilepicurl= AppHelper.newBuilder("https://s3.amazonaws.com/");profilepicurl.append(PriviBexBaseActivity.AMAZON_S3_USER_FILES_BUCKET_FOLD).append("/profilepics/")
                .append(celebid).append("profile.jpg");
        Glide.with(this)
                .load(profilepicurl.toString())
                .into(profileimage);
        final TextView posttimetvinmultiple =(TextView)findViewById(R.id.postdetailtv123);
        final TextView celebnametv =(TextView)findViewById(R.id.celebnamedetail);
        final TextView posttimetv =(TextView)findViewById(R.id.posttimedetail);
        // The name view shows the raw celebid, since no display name is passed in the extras.
        celebnametv.setText(celebid);
        posttimetv.setText(posttime);
        String posttext =extras.getString("posttext") ;
        // The view held in posttimetvinmultiple receives the post text, not the time, and is made
        // visible here.
        posttimetvinmultiple.setText(posttext);
        posttimetvinmultiple.setVisibility(View.VISIBLE);
        // assetid must already be set before this call, because the callable reads the field when
        // it runs on the io thread.
        getDetailViewSingle();
    }

    // Loads the detail post urls in the background and shows them in the list when done
    private void getDetailViewSingle()
    {
        // The callable runs on an io thread; an exception thrown while building the client or by
        // postdetailsPost leaves call and reaches onError instead of onSuccess.
        getDetailsSubsription= Single.fromCallable(new Callable<List<String>>() {
                    @Override
                    public List<String> call() {
                        List<String> others;
                        others = AppHelper.createResultList("Success");
                        // A new client is built on each load, signed with the shared credentials
                        // provider held by PriviBexBaseActivity.
                        GetMultiFeedClient apiClient = new ApiClientFactory()
                                .credentialsProvider(PriviBexBaseActivity.credentialsProvider)
                                .build(GetMultiFeedClient.class);
                        final PostDetailsRequest postdetails = new PostDetailsRequest();
                        postdetails.setAssetId(assetid);
                        final PostDetailsResponse result = apiClient.postdetailsPost(postdetails);
                        assetdetailurls = result.getDetailposturls();



                        try {
                            assetdetailurls = result.getDetailposturls();

                        } catch (Exception e) {
                            AppHelper.reportException(" exception for postdetailsview api response ",e);
                        }
                        // After whatever createResultList put in the list, "Error" is appended
                        // when no urls came back and "Success" otherwise; onSuccess never reads
                        // this list.
                        others.add(assetdetailurls==null? "Error" : "Success");
                        return others;
                    }
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<List<String>>() {
                               @Override
                               public void onSuccess( List<String>  feeds) {
                                   listViewdetails =(ListView) findViewById(R.id.listdetailfeed);
                                   // The adapter is built from the assetdetailurls field written
                                   // on the io thread, not from feeds; once set, a non-null
                                   // adapter is what onRestart takes as a finished load.
                                   adapter=new PostDetailAdapter(ctx,R.layout.postdetails,assetdetailurls);
                                   listViewdetails.setAdapter(adapter);
                                   // The list becomes visible only here, so until a load succeeds
                                   // the user sees the progress bar instead.
                                   progressBarlv.setVisibility(View.GONE);
                                   listViewdetails.setVisibility(View.VISIBLE);
                               }

                               // Api failures end here; they are reported, a message is shown and
                               // the progress bar is hidden.
                               @Override
                               public void onError(Throwable error) {
                                   AppHelper.reportException(" exception for postdetailsview api call ", new Exception(error));
                                   Toast.makeText(ctx, R.string.unknownerror, Toast.LENGTH_SHORT).show();
                                   progressBarlv.setVisibility(View.GONE);
                               }
                           }
                );
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unsubscribing keeps onSuccess from touching views after the activity stops. If the load
        // did not finish, onRestart starts it again.
        if (getDetailsSubsription != null && !getDetailsSubsription.isUnsubscribed()) {
            getDetailsSubsription.unsubscribe();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The adapter is still null after onError as well as after an unsubscribed load, so
        // returning to the activity also retries a failed call; the progress bar is shown again
        // because onError may have hidden it.
        if (adapter == null) {
            progressBarlv.setVisibility(View.VISIBLE);
            getDetailViewSingle();
        }
    }
}
