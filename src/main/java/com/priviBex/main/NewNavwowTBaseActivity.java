package com.priviBex.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.download.listeners.EntitiesConsumer;
import app.download.listeners.NluResultConsumer;
import app.download.listeners.ReviewFlowCompleteListener;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.gson.Gson;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import com.priviBex.main.data.ChatBotResponse;
import com.priviBex.main.data.MoviesNowDbLocal;
import com.priviBex.main.holder.HomeFeedsController;
import com.priviBex.main.model.ChatsViewModel;
import com.priviBex.main.model.HomeFeedViewModel;

import io.branch.referral.Branch;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Bottom-navigation host of the home screen, the star grid, AR features, the chats entry and the
 * sections that OnItemSelected switches to. Notifications, chats and movie links open it.
 */
public class NewNavwowTBaseActivity extends AppCompatActivity implements StarRecycleViewAdapter.OnItemSelected {

    /**
     * Set by the chat when the buddy offers the stickers link, and by the chat's personal-sticker
     * prompt; read where those links land here, then cleared.
     */
    public static boolean chatStickDeepLink = false;
    public static boolean perStickDeeplink = false;

    public List<Map<String, String>> chatDialogsIntro;
    public Map<String, String> mAvatarsList;
    public List<MoviesNowDbLocal> mTopMovies;
    /**
     * Filled from a Wit answer to the buddy block's speech request: entity names by confidence,
     * highest first.
     */
    public double lastConfidence;
    public TreeMap<Double, String> entitiesByConfidence = new TreeMap<>(Collections.reverseOrder());

    private final String[] sectionNames = {"Home", "Stickers", "Movies", "Feeds", "Star", "AR", "Chats"};
    private final Fragment[] sections = new Fragment[sectionNames.length];
    private TabLayout navigation;
    private final OkHttpClient client = new OkHttpClient();
    private final String witUrl = "https://api.wit.ai/message?v=20200812&q=";
    private final String witToken = "YOUR_WIT_AI_SERVER_TOKEN";

    /**
     * The wallet address scanned for the home feed's premium card goes back to its controller:
     * the trailing 42 characters as the address, or "NONE" when the scan was cancelled.
     */
    public final ActivityResultLauncher<ScanOptions> barcodeLauncher = registerForActivityResult(new ScanContract(), result -> {
        HomeScreenFragmentNew home = (HomeScreenFragmentNew) sections[0];
        HomeFeedsController controller = home == null ? null : home.homeFeedsController;
        if (controller == null) {
            return;
        }
        String contents = result.getContents();
        if (contents == null) {
            controller.cancelScanFlow("NONE");
        } else {
            controller.passReceivedAddress(contents.length() > 42 ? contents.substring(contents.length() - 42) : contents);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppThemeNoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_navwowt_base);

        ChatsViewModel chatsViewModel = new ViewModelProvider(this).get(ChatsViewModel.class);
        chatDialogsIntro = chatsViewModel.getGreetingsdialogsMap();
        mAvatarsList = chatsViewModel.getAvatarsList();
        new ViewModelProvider(this).get(HomeFeedViewModel.class).getTopMoviesLiveData().observe(this, movies -> mTopMovies = movies);

        navigation = findViewById(R.id.navigation);
        for (String name : sectionNames) {
            navigation.addTab(navigation.newTab().setText(name));
        }
        navigation.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showSection(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        showSection(0);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A notification link carries Branch's Section parameter; it picks the section to show.
        Branch.getInstance().initSession((referringParams, error) -> {
            if (error == null && referringParams != null) {
                switch (referringParams.optString("Section")) {
                    case "Movies":
                        OnItemSelected("Movie Pages");
                        break;
                    case "Collectibles":
                        OnItemSelected("Stickers");
                        break;
                    case "Feeds":
                        OnItemSelected("Feeds");
                        break;
                }
            }
        }, getIntent().getData(), this);
    }

    private void handleIntent(Intent intent) {
        if ("ShowMovie".equals(intent.getAction())) {
            // The caller stores Section, Subsection and Position; the movie pages read them.
            OnItemSelected("Movie Pages");
        } else if (perStickDeeplink) {
            perStickDeeplink = false;
            OnItemSelected("Personalized stickers");
        } else if (chatStickDeepLink && intent.getData() != null) {
            chatStickDeepLink = false;
            OnItemSelected("Stickers");
        }
    }

    private void showSection(int position) {
        // A section replaced out earlier is destroyed and has no manager: it comes back as a new
        // fragment, since the old one would restore views (the movie pager's pages) whose child
        // fragments are gone.
        if (sections[position] == null || sections[position].getFragmentManager() == null) {
            switch (position) {
                case 0: sections[0] = new HomeScreenFragmentNew(); break;
                case 1: sections[1] = new CollectiblesMasterFragment(); break;
                case 2: sections[2] = new MoviesConsolidatedFragment(); break;
                case 3: sections[3] = new MyFeedsFragment(); break;
                case 4: sections[4] = new StarFragment(); break;
                case 5: sections[5] = new ArFeaturesFragment(); break;
                default: sections[6] = new ChatsFragment(); break;
            }
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.navcontainer, sections[position]).commitAllowingStateLoss();
    }

    /**
     * Switches to a section by the name its callers use.
     */
    @Override
    public void OnItemSelected(String packName) {
        int position;
        switch (packName) {
            case "Personalized stickers":
                showSection(1);
                ((CollectiblesMasterFragment) sections[1]).setPagerPosition(1);
            case "Stickers":
                position = 1;
                break;
            case "Movie Pages":
                position = 2;
                break;
            case "Feeds":
                position = 3;
                break;
            default:
                return;
        }
        if (navigation.getSelectedTabPosition() != position) {
            navigation.selectTab(navigation.getTabAt(position));
        }
    }

    /**
     * Request code 7 is the speech the home feed's buddy block asks for: it goes to Wit.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7 && resultCode == RESULT_OK && data != null) {
            List<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (results != null && results.size() > 0) {
                getChatBotInsight(results.get(0));
            }
        } else if (requestCode == 9005) {
            // The home feed's premium card signs in before paying: the Google account signs in to
            // Firebase and the card's controller hears how it went, as its passLoginStatus expects.
            HomeScreenFragmentNew home = (HomeScreenFragmentNew) sections[0];
            try {
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(account.getIdToken(), null))
                        .addOnCompleteListener(this, task -> {
                            if (home != null && home.homeFeedsController != null) {
                                home.homeFeedsController.passLoginStatus(task.isSuccessful() ? "Success" : "Failed");
                            }
                        });
            } catch (ApiException e) {
                if (home != null && home.homeFeedsController != null) {
                    home.homeFeedsController.passLoginStatus("Failed");
                }
            }
        }
    }

    /**
     * Wit's entities above the confidence threshold go into entitiesByConfidence; the buddy chat
     * then opens with the best one, or a message says that nothing matched.
     */
    private void getChatBotInsight(String voiceText) {
        Request request = new Request.Builder()
                .url(witUrl + Uri.encode(voiceText))
                .addHeader("Authorization", "Bearer " + witToken)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> Snackbar.make(findViewById(android.R.id.content), "\uD83D\uDE47 We couldn't process the request. Please check your connectivity and try again", Snackbar.LENGTH_LONG).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ChatBotResponse chatBotResponse = response.isSuccessful() ? new Gson().fromJson(response.body().string(), ChatBotResponse.class) : null;
                response.close();
                runOnUiThread(() -> {
                    entitiesByConfidence.clear();
                    if (chatBotResponse != null && chatBotResponse.getIntents() != null) {
                        chatBotResponse.getIntents().forEach(new NluResultConsumer(NewNavwowTBaseActivity.this));
                    }
                    if (chatBotResponse != null && chatBotResponse.getEntities() != null) {
                        chatBotResponse.getEntities().forEach(new EntitiesConsumer(NewNavwowTBaseActivity.this));
                    }
                    if (entitiesByConfidence.isEmpty()) {
                        Snackbar.make(findViewById(android.R.id.content), "\uD83D\uDE47 Couldn't find a matching dialog. Try different words with actor or movie mentioned ", Snackbar.LENGTH_LONG).show();
                    } else {
                        startActivity(new Intent(NewNavwowTBaseActivity.this, com.priviBex.main.chatbot.ChatHome.class));
                    }
                });
            }
        });
    }

    /**
     * The first back press asks the store for an in-app review; later ones leave.
     */
    private int backPressCount = 0;

    @Override
    public void onBackPressed() {
        if (backPressCount++ == 0 && !PriviBexBaseActivity.shownRatingFlag) {
            PriviBexBaseActivity.shownRatingFlag = true;
            ReviewManager reviewManager = ReviewManagerFactory.create(this);
            reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewFlowCompleteListener(this, reviewManager));
            return;
        }
        super.onBackPressed();
    }
}
