/*
 * Shows a full-screen white dialog for typing text in a given color and hands the result back
 * through the TextEditor callback. show stores the starting text and color in the fragment
 * arguments, and onViewCreated reads them into the edit field and forces the soft keyboard open.
 * The done button hides the keyboard, dismisses the dialog and reports the text. The callback is
 * not kept in the arguments, so it must be set with setOnTextEditorListener before done is
 * pressed.
 */
package com.priviBex.main;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class TextEditorDialogFragment extends DialogFragment {

    public static final String TAG = TextEditorDialogFragment.class.getSimpleName();
    public static final String EXTRA_INPUT_TEXT = "extra_input_text";
    public static final String EXTRA_COLOR_CODE = "extra_color_code";
    private EditText mAddTextEditText;
    private InputMethodManager mInputMethodManager;
    private TextView mAddTextDoneTextView;
    private TextEditor mTextEditor;
    private int mColorCode;

    public interface TextEditor {
        void onDone(String inputText, int colorCode);
    }

    /**
     * Starts with empty text in the black color resource.
     */
    public static TextEditorDialogFragment show(@NonNull AppCompatActivity appCompatActivity) {
        return show(appCompatActivity, "", ContextCompat.getColor(appCompatActivity, R.color.black));
    }

    public static TextEditorDialogFragment show(@NonNull AppCompatActivity appCompatActivity, @NonNull String inputText, @ColorInt int colorCode) {
        Bundle args = new Bundle();
        args.putString(EXTRA_INPUT_TEXT, inputText);
        args.putInt(EXTRA_COLOR_CODE, colorCode);
        TextEditorDialogFragment fragment = new TextEditorDialogFragment();
        fragment.setArguments(args);
        // Shown under TAG, so the fragment manager can find it again by that tag.
        fragment.show(appCompatActivity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.add_text_dialog_main, container, false);

        TextView tv = rootView.findViewById(R.id.addnametext);
        if (tv != null)
        {
            tv.setVisibility(View.VISIBLE);
        }
        return rootView;
    }


     /**
      * Sizing in onStart overrides the dialog's default window size, making it fill the screen in
      * both directions on a white background.
      */
     @Override public void onStart ()
    {
        super.onStart();
        Dialog dialog = getDialog();
        if ( dialog != null )
        {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAddTextEditText = view.findViewById(R.id.add_text_edit_text);
        mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        mAddTextDoneTextView = view.findViewById(R.id.add_text_done_tv);
        RecyclerView addTextColorPickerRecyclerView = view.findViewById(R.id.add_text_color_picker_recycler_view);

        // The color strip scrolls horizontally; fixed size tells RecyclerView that item changes
        // won't resize it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        addTextColorPickerRecyclerView.setLayoutManager(layoutManager);
        addTextColorPickerRecyclerView.setHasFixedSize(true);

        mAddTextEditText.setText(getArguments().getString(EXTRA_INPUT_TEXT));
        // The color comes only from the arguments and is reported unchanged on done.
        mColorCode = getArguments().getInt(EXTRA_COLOR_CODE);
        mAddTextEditText.setTextColor(mColorCode);

        mAddTextEditText.requestFocus();

        // SHOW_FORCED opens the keyboard together with the focus request above, so typing can
        // start at once.
        mInputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        mAddTextDoneTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                dismiss();
                String inputText = mAddTextEditText.getText().toString();
                // Empty text is dropped silently, and nothing is reported when no listener is set;
                // the dialog is dismissed either way.
                if (!TextUtils.isEmpty(inputText) && mTextEditor != null) {
                    mTextEditor.onDone(inputText, mColorCode);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null stops results from being reported.
     */
    public void setOnTextEditorListener(TextEditor textEditor) {
        mTextEditor = textEditor;
    }
}
