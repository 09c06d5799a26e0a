/*
 * Builds the grid on each onCreateView from the photo_editor_emoji string array, five columns
 * wide, through an anonymous adapter whose item count is the array length. Each bound cell turns
 * its code into a string and gets its own click listener, which reports to whatever listener is
 * set at click time and then dismisses the sheet. setEmojiListener may therefore be called before
 * or after the sheet is shown, since the field is read only on click.
 */
package main.wowTalkies.com.editstickers.imageeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import main.wowTalkies.com.editstickers.R;

/**
 * Bottom sheet grid of emoji; a tap hands the emoji to the listener and closes the sheet.
 */
public class EmojiBSFragment extends BottomSheetDialogFragment {

    private EmojiListener mEmojiListener;

    public interface EmojiListener {
        void onEmojiClick(String emojiUnicode);
    }

    public void setEmojiListener(EmojiListener emojiListener) {
        mEmojiListener = emojiListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_bottom_sticker_emoji_dialog, container, false);
        RecyclerView rvEmoji = contentView.findViewById(R.id.rvEmoji);
        rvEmoji.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        String[] codes = getResources().getStringArray(R.array.photo_editor_emoji);
        rvEmoji.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // A bare anonymous ViewHolder is enough because binding looks the TextView up on
                // every call.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_emoji, parent, false)) {
                };
            }

            // Decodes on every bind: "U+1F600" gives "1F600", which is 128512, and toChars returns
            // a two-char surrogate pair; a code lacking the two-character prefix or holding
            // non-hex digits throws NumberFormatException here.
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Codes read "U+1F600": the hex after the prefix is the code point.
                String emoji = new String(Character.toChars(Integer.parseInt(codes[position].substring(2), 16)));
                TextView txtEmoji = holder.itemView.findViewById(R.id.txtEmoji);
                txtEmoji.setText(emoji);
                // The listener is replaced on each bind, so a recycled cell reports the emoji it
                // now shows.
                txtEmoji.setOnClickListener(v -> {
                    if (mEmojiListener != null) {
                        mEmojiListener.onEmojiClick(emoji);
                    }
                    // The sheet closes even when no listener is set.
                    dismiss();
                });
            }

            @Override
            public int getItemCount() {
                return codes.length;
            }
        });
        return contentView;
    }
}
