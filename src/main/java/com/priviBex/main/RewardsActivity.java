/*
 * Shows the user's Branch referral credit balance. On creation the activity asks Branch to load
 * rewards and, in the callback, toasts either the error message or the current credit count.
 */
package com.priviBex.main;

import android.os.Bundle;
import android.widget.Toast;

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
        // Credits are read only once Branch reports the rewards load has finished. If an
        // error is passed, the failure is shown instead.
        Branch.getInstance().loadRewards(new Branch.BranchReferralStateChangedListener() {
            @Override
            public void onStateChanged(boolean changed, BranchError error) {
                if (error != null) {
                    Toast.makeText(RewardsActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
                    return;
                }
                // Read inside the callback so the count reflects the rewards just loaded. A
                // balance of 5 toasts "Credits: 5".
                int credits = Branch.getInstance().getCredits();
                Toast.makeText(RewardsActivity.this, "Credits: " + credits, Toast.LENGTH_LONG).show();
            }
        });
    }
}
