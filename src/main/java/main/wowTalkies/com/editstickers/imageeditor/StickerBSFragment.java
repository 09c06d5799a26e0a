/*
 * Shows the installed stickers of one pack in a three-column bottom-sheet grid and hands the
 * tapped sticker back as a Bitmap. The caller sets the pack name, base path and listener before
 * the fragment attaches. onAttach then starts a background database query that fills
 * mStickersInstalled. setupDialog inflates the sheet and makes the sheet's hidden state dismiss
 * the fragment. Whichever of setupDialog or the query's onSuccess runs second builds the grid.
 * Tapping a cell decodes that sticker's PNG from disk, passes it to the listener and closes the
 * sheet.
 */
package main.wowTalkies.com.editstickers.imageeditor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.priviBex.main.data.AppDatabase;
import com.priviBex.main.data.StickersInstalled;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import main.wowTalkies.com.editstickers.R;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StickerBSFragment extends BottomSheetDialogFragment {
  private String TAG = "StickerAvatars";
  private RecyclerView rvEmoji;
  private StickerAdapter stickerAdapter;
  private StickerListener mStickerListener;
  /**
   * Closes the fragment once the user drags the sheet fully hidden; slide progress is ignored.
   */
  private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback =
    new BottomSheetBehavior.BottomSheetCallback() {

      @Override
      public void onStateChanged(@NonNull View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
          dismiss();
        }
      }

      @Override
      public void onSlide(@NonNull View bottomSheet, float slideOffset) {

      }
    };

  private String mPackname;
  public String mFilepath;
  /**
   * Clearing the adapter first makes RecyclerView detach it, which runs onDetachedFromRecyclerView
   * and drops rowView and selectedBitmap; then the fragment's own view references are released.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();
    rvEmoji.setAdapter(null);
    rvEmoji = null;
    stickerAdapter = null;
    contentView = null;
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view,savedInstanceState);
  }

  private AppDatabase appDatabase;
  private List<StickersInstalled> mStickersInstalled;
  /**
   * The Room query runs on the io scheduler and fills mStickersInstalled; the returned list is a
   * placeholder. onSuccess builds the grid when the sheet is already shown.
   */
  private void fetchStickersList() {
    Single<List<String>> fetchStickersList = Single.fromCallable(new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {

        List<String> dummy = new ArrayList<>();
        dummy.add("Success");
        // Opens the database lazily from the activity, so this needs the fragment attached;
        // starting the query from onAttach ensures that.
        if (appDatabase == null) {
          appDatabase = AppDatabase.getDatabase(getActivity());
        }
        // The lookup key is the pack name with "Tamil" appended, so pack "Hero" queries
        // "HeroTamil"; setPackName must therefore run before attach.
        mStickersInstalled = appDatabase.stickersInstalledDao().getStickersInstalledByPack(mPackname+"Tamil");
        return dummy;
      }
    });
    // The query runs off the main thread while onSuccess runs on the main thread because it
    // touches views; onError does nothing, so a failed query leaves the grid empty.
    fetchStickersList.subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new SingleSubscriber<List<String>>() {
        @Override
        public void onSuccess(List<String> value) {
          // The sheet may already be built; give it the grid it could not have before.
          if (rvEmoji != null && stickerAdapter == null && mStickersInstalled != null && mStickersInstalled.size() > 0) {
            rvEmoji.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            stickerAdapter = new StickerAdapter();
            rvEmoji.setAdapter(stickerAdapter);
          }
        }

        @Override
        public void onError(Throwable error) {

        }
      });
  }

  /**
   * The sticker query starts once the fragment is attached and has a context for the database.
   */
  public void setPackName(String pPackName, String pFilepath) {
    mPackname = pPackName;
    mFilepath = pFilepath;
  }

  /**
   * The query starts on each attach, and it can finish before or after setupDialog, which is why
   * both places can build the grid.
   */
  @Override public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    fetchStickersList();
  }

  public void setStickerListener(StickerListener stickerListener) {
    mStickerListener = stickerListener;
  }
  public interface StickerListener {
    void onStickerClick(Bitmap bitmap);
  }

  /**
   * Drops the first two characters and parses the rest as hex, so "U+1F600" gives code point
   * 0x1F600; unparsable input returns the empty string.
   */
  private String convertEmoji(String emoji) {
    String returnedEmoji = "";
    try {
      int convertEmojiToInt = Integer.parseInt(emoji.substring(2), 16);
      returnedEmoji = getEmojiByUnicode(convertEmojiToInt);
    } catch (NumberFormatException e) {

    }
    return returnedEmoji;
  }

  private String getEmojiByUnicode(int unicode){
    // Code points above 0xFFFF come back as a two-char surrogate pair.
    return new String(Character.toChars(unicode));
  }
  public View contentView;

  @SuppressLint("RestrictedApi") @Override public void setupDialog(Dialog dialog, int style) {
    super.setupDialog(dialog, style);
    // Inflated without a parent; after setContentView its parent is the sheet container, whose
    // CoordinatorLayout params carry the BottomSheetBehavior.
    contentView = View.inflate(getContext(), R.layout.fragment_bottom_sticker_emoji_dialog, null);
    dialog.setContentView(contentView);
    CoordinatorLayout.LayoutParams layoutParams =
      (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
    CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
    if (behavior != null && behavior instanceof BottomSheetBehavior) {
      ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
    }
    ((View) contentView.getParent()).setBackgroundColor(
      getResources().getColor(android.R.color.transparent));


    rvEmoji = contentView.findViewById(R.id.rvEmoji);
    // The grid is built here only if the query already finished; otherwise onSuccess builds it,
    // and its stickerAdapter == null check stops a second build.
    if(mStickersInstalled != null && mStickersInstalled.size() > 0) {
      GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
      rvEmoji.setLayoutManager(gridLayoutManager);

      stickerAdapter = new StickerAdapter();
      rvEmoji.setAdapter(stickerAdapter);
    }
  }

  /**
   * Reads mStickersInstalled straight from the fragment; getItemCount needs that list non-null,
   * which both creation points check.
   */
  public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {
    /**
     * Last bitmap handed to the listener; it is recycled on the next tap, so a receiver must not
     * keep using it after another sticker is chosen.
     */
    public Bitmap selectedBitmap;
    public View rowView;
    /**
     * Holds only the most recently inflated row.
     */
    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      rowView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.row_sticker, parent, false);
      return new ViewHolder(rowView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
      public ImageView stickerImage;
      private final View.OnClickListener clickListener;

      public ViewHolder(View view) {
        super(view);
        stickerImage = view.findViewById(R.id.imgSticker);
        // Built once per holder; onBindViewHolder reattaches it because onViewRecycled removes it.
        clickListener = new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (mStickerListener != null) {
              if(selectedBitmap != null) {
                selectedBitmap.recycle();
              }
              // The file name drops "Tamil" and swaps the extension, so "smileTamil.webp" loads
              // ".../mystickers/avatars/<pack>/smile.png"; replaceAll takes regexes, so the dot in
              // ".webp" matches any character.
              selectedBitmap = BitmapFactory.decodeFile(mFilepath+"/mystickers/avatars/"+mPackname+"/"+
                      mStickersInstalled.get(getLayoutPosition()).getName().replaceAll(".webp",".png").replaceAll("Tamil",""));
              mStickerListener.onStickerClick(selectedBitmap);
            }
            // Dismisses even when no listener is set.
            dismiss();
          }
        };
        stickerImage.setOnClickListener(clickListener);
      }
    }

    @Override public void onBindViewHolder(ViewHolder holder, int position) {
      // Restores the listener cleared in onViewRecycled.
      holder.stickerImage.setOnClickListener(holder.clickListener);

      String downloadLocation = mFilepath+"/mystickers/avatars/"+mPackname;
      // Same name rewrite as the click path, so the grid shows the file a tap will decode;
      // Glide.with(fragment) binds the load to the fragment's lifecycle.
      Glide.with(StickerBSFragment.this).load("file://"+ downloadLocation +"/"+ mStickersInstalled.get(position).getName().replaceAll(".webp",".png").replaceAll("Tamil",""))
              .fitCenter().priority(Priority.IMMEDIATE)
              .into(holder.stickerImage);
    }

    @Override public int getItemCount() {
      return mStickersInstalled.size();
    }
    @Override public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
      rowView = null;
      selectedBitmap = null;
    }
    /**
     * Cancels the holder's pending image load and removes its listener; exceptions from either
     * step are swallowed so recycling continues.
     */
    @Override
    public void onViewRecycled(ViewHolder holder)
    {
      try {
        Glide.with(StickerBSFragment.this).clear(holder.stickerImage);
      } catch (Exception e) {
        // ignored
      }
      try {
        holder.stickerImage.setOnClickListener(null);
      } catch (Exception e) {
        // ignored
      }
    }
  }
}
