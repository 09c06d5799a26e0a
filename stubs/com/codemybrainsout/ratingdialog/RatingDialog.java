// Stand-in for ratingdialog (1.0.8 is built on the old support library): a dialog with a title and
// five stars; a rating at or above the threshold goes to the threshold listener, a lower one opens a
// feedback form whose text goes to the form listener.
package com.codemybrainsout.ratingdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Builds a plain dialog in code: a title, five whole-step stars, and a hidden feedback box with a
 * Submit button. It lacks the library's icon, its Never and Maybe Later buttons, the form's cancel
 * button and its session counting, so it shows every time show() is called.
 */
public class RatingDialog extends Dialog {
    private final Builder builder;
    private final EditText feedback;
    private final Button submit;

    private RatingDialog(Context context, final Builder builder) {
        super(context);
        this.builder = builder;
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText(builder.title);
        title.setTextSize(18);
        layout.addView(title);
        RatingBar stars = new RatingBar(context);
        stars.setNumStars(5);
        stars.setStepSize(1f);
        LinearLayout.LayoutParams wrap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(stars, wrap);
        feedback = new EditText(context);
        feedback.setHint(builder.formHint);
        feedback.setVisibility(View.GONE);
        layout.addView(feedback);
        submit = new Button(context);
        submit.setText("Submit");
        submit.setVisibility(View.GONE);
        layout.addView(submit, wrap);
        setContentView(layout);
        stars.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                rate(rating);
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = feedback.getText().toString().trim();
                if (text.isEmpty()) {
                    feedback.setError("Please share your feedback");
                    return;
                }
                if (builder.formListener != null) {
                    builder.formListener.onFormSubmitted(text);
                }
                dismiss();
            }
        });
    }

    private void rate(float rating) {
        boolean cleared = rating >= builder.threshold;
        if (builder.ratingListener != null) {
            builder.ratingListener.onRatingSelected(rating, cleared);
        }
        if (cleared) {
            if (builder.thresholdListener != null) {
                builder.thresholdListener.onThresholdCleared(this, rating, true);
            } else {
                dismiss();
            }
        } else {
            feedback.setVisibility(View.VISIBLE);
            submit.setVisibility(View.VISIBLE);
        }
    }

    public static class Builder {
        public interface RatingDialogListener {
            void onRatingSelected(float rating, boolean thresholdCleared);
        }

        public interface RatingThresholdClearedListener {
            void onThresholdCleared(RatingDialog ratingDialog, float rating, boolean thresholdCleared);
        }

        public interface RatingDialogFormListener {
            void onFormSubmitted(String feedback);
        }

        private final Context context;
        private float threshold = 1f;
        private String title = "How was your experience with us?";
        private String formHint = "Suggest us what went wrong and we'll work on it!";
        private RatingDialogListener ratingListener;
        private RatingThresholdClearedListener thresholdListener;
        private RatingDialogFormListener formListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder threshold(float threshold) {
            this.threshold = threshold;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder formHint(String formHint) {
            this.formHint = formHint;
            return this;
        }

        public Builder onRatingChanged(RatingDialogListener listener) {
            ratingListener = listener;
            return this;
        }

        public Builder onThresholdCleared(RatingThresholdClearedListener listener) {
            thresholdListener = listener;
            return this;
        }

        public Builder onRatingBarFormSumbit(RatingDialogFormListener listener) {
            formListener = listener;
            return this;
        }

        public RatingDialog build() {
            return new RatingDialog(context, this);
        }
    }
}
