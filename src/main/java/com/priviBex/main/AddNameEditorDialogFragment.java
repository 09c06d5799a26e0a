package com.priviBex.main;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

/**
 * Full-screen dialog for entering the name the home feed's chat card greets. The result reaches
 * the caller only through TextEditor.onDone, as with TextEditorDialogFragment.
 */
public class AddNameEditorDialogFragment extends TextEditorDialogFragment {

    public static final String TAG = AddNameEditorDialogFragment.class.getSimpleName();

    public static AddNameEditorDialogFragment show(@NonNull AppCompatActivity appCompatActivity) {
        Bundle args = new Bundle();
        args.putString(EXTRA_INPUT_TEXT, "");
        args.putInt(EXTRA_COLOR_CODE, ContextCompat.getColor(appCompatActivity, R.color.black));
        AddNameEditorDialogFragment fragment = new AddNameEditorDialogFragment();
        fragment.setArguments(args);
        fragment.show(appCompatActivity.getSupportFragmentManager(), TAG);
        return fragment;
    }
}
