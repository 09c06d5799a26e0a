package com.priviBex.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

public class RewardsActivity extends AppCompatActivity {

    private String TAG = "RewardsActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewards);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Credits are read only once Branch reports the rewards load has finished. The read
        // happens whether or not an error is passed.
        Branch.getInstance().loadRewards(new Branch.BranchReferralStateChangedListener() {
            @Override
            public void onStateChanged(boolean changed, BranchError error) {
                Branch.getInstance().getCredits();
            }
        });
    }
}
