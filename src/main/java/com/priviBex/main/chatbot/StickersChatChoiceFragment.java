/*
 * Shows a bottom-sheet grid of sticker images from one pack and passes the tapped sticker's file
 * URI to a listener before closing. The caller picks the pack through one of the two setPackName
 * overloads, which should run before the dialog is set up, since setupDialog branches on the
 * custom flag and pack name they set. The two-argument overload reads installed stickers on an io
 * thread and, if there are none, schedules a network-bound background sync. The three-argument
 * overload builds the list from the custom sticker table. setupDialog builds the grid at once when
 * a list is loaded; otherwise, for a regular pack, it waits on a view model. mStickersInstalled,
 * mPackname, mFilepath and languageSuffix are shared by the loaders, the adapter and the click
 * handler.
 */
package com.priviBex.main.chatbot;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.priviBex.main.R;
import com.priviBex.main.background.StickerSyncWorker;
import com.priviBex.main.data.AppDatabase;
import com.priviBex.main.data.CustomSticker;
import com.priviBex.main.data.StickersInstalled;
import com.priviBex.main.model.StickersViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A fragment to display a Bottom Sheet with stickers.
 */
public class StickersChatChoiceFragment extends BottomSheetDialogFragment {
    /**
     * Tag used when logging a failed load of an installed pack.
     */
    private String TAG="ChatStickerChoice";

    /**
     * Receives the tapped sticker's URI; when it is null, a tap only closes the sheet.
     */
    private StickerListener mStickerListener;
    private RecyclerView rvEmoji;
    private StickerAdapter stickerAdapter;
    /**
     * Appended to the pack name when building folder paths: "Tamil" for installed packs and empty
     * for custom packs, so pack "Animals" maps to folder "AnimalsTamil" or "Animals".
     */
    private String languageSuffix="Tamil";

    /**
     * Backing list for the adapter, which reads its size and items directly; whichever loader or
     * observer finishes last replaces it.
     */
    private List<StickersInstalled> mStickersInstalled;
    private String mPackname;
    /**
     * True only when the three-argument overload is passed true; in setupDialog it decides whether
     * to wait for a download.
     */
    private boolean mcustomStickersPack;
    /**
     * Opened on the io thread the first time a list is fetched, then reused.
     */
    private AppDatabase appDatabase;
    /**
     * Root folder; each sticker is read from <mFilepath>/stickers_asset/<pack><suffix>/<name>.
     */
    public  String mFilepath;



    /**
     * Sheet content inflated in setupDialog and released in onDestroyView.
     */
    public View contentView;

    /**
     * Closes the fragment when the user swipes the sheet fully hidden, so the dialog does not stay
     * open with no visible sheet.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN)
                dismiss();
        }

        @Override
        public void onSlide(@NonNull View view, float v) {

        }
    };

    /**
     * Drops the first two characters and parses the rest as a hex code point, e.g. "U+1F600" gives
     * 0x1F600 and that emoji; returns "" when the rest is not valid hex.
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

    private String getEmojiByUnicode(int unicode) {
        // For code points above 0xFFFF, Character.toChars yields a surrogate pair, so the result
        // can be two chars long.
        return new String(Character.toChars(unicode));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Setting a null adapter makes RecyclerView call onDetachedFromRecyclerView on the old
        // adapter, which drops its row view reference.
        rvEmoji.setAdapter(null);
        rvEmoji=null;
        stickerAdapter=null;
        contentView=null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Loads the installed stickers of the given pack
     *
     * @param packname sticker pack name
     * @param filePath absolute file path
     */
    public void setPackName(String packname, String filePath) {
        mPackname = packname;
        // Resetting the flag and the suffix lets a fragment reused after a custom pack build
        // "Tamil" paths again.
        mcustomStickersPack = false;
        mFilepath = filePath;
        languageSuffix="Tamil";
        fetchStickersList();
    }

    /**
     * Loads the custom stickers of the given pack
     *
     * @param packname sticker pack name
     * @param filePath absolute file path
     * @param customstck is custom sticker or not
     */
    public void setPackName(String packname, String filePath,Boolean customstck) {
        mPackname = packname;
        mcustomStickersPack = customstck;
        mFilepath = filePath;
        // Custom sticker folders carry no language suffix.
        languageSuffix="";
        fetchCustomStickersList();
    }

    /**
     * Reads the pack's custom stickers off the main thread, wraps each in a StickersInstalled,
     * then publishes the list on the main thread. The one-element result list only signals
     * completion; its content is never read.
     */
    private void fetchCustomStickersList() {
        final List<StickersInstalled> customList = new ArrayList<>();
        Single.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {

                List<String> results = new ArrayList<>();
                results.add("Success");

                if(appDatabase==null) {
                    appDatabase = AppDatabase.getDatabase(getActivity());
                }


                // Queried by the bare pack name, while installed packs use the name plus "Tamil".
                List<CustomSticker> customstickerLst = appDatabase.customstickerDao().getcustomStickersList(mPackname);

                // The list is filled on the io thread and handed to mStickersInstalled on the main
                // thread when loading finishes, which also builds the grid if the dialog is set up.
                customList.clear();
                for (CustomSticker customSticker: customstickerLst) {
                    customList.add(new StickersInstalled(customSticker.getCustStickerName(),customSticker.getCustompackName(),null));
                }

                return results;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<List<String>>(){

                    @Override
                    public void onError(Throwable error) {
                        // A failed query leaves mStickersInstalled unchanged and builds no grid.
                        String message = "Single error call back"+error;

                    }

                    @Override
                    public void onSuccess(List<String> result) {
                        // Assigned on the main thread, so if setupDialog has not run yet it finds
                        // the list already loaded and builds the grid itself.
                        mStickersInstalled = customList;
                        // An empty pack leaves the grid without an adapter; it is shown three
                        // stickers per row.
                        if (rvEmoji != null && customList.size() > 0) {
                            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
                            rvEmoji.setLayoutManager(layoutManager);
                            stickerAdapter = new StickerAdapter();
                            rvEmoji.setAdapter(stickerAdapter);
                        }
                    }
                });

    }

    /**
     * Looks up installed stickers for pack name plus "Tamil" on an io thread, assigning straight
     * to mStickersInstalled. When none exist it schedules StickerSyncWorker; the grid for a
     * freshly downloaded pack is then built by the observer in setupDialog, not by this method's
     * callbacks.
     */
    private void fetchStickersList() {

        Single.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {

                List<String> results = new ArrayList<>();
                results.add("Success");

                if(appDatabase==null) {
                    appDatabase = AppDatabase.getDatabase(getActivity());
                }

                mStickersInstalled = appDatabase.stickersInstalledDao().getStickersInstalledByPack(mPackname+"Tamil");

                // nothing installed yet: download the pack in the background
                if(mStickersInstalled==null || mStickersInstalled.size()==0){

                    // The sync waits until any network connection is available.
                    Constraints constraints = new Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build();


                    Data.Builder stickerWorkerbuilder = new Data.Builder();
                    // The worker gets the pack name and the language under the keys "StickerPack"
                    // and "Language".
                    stickerWorkerbuilder.putString("StickerPack", mPackname);
                    stickerWorkerbuilder.putString("Language", "Tamil");
                    Data inputDataStickers = stickerWorkerbuilder.build();
                    OneTimeWorkRequest stickerUploadWorker = new OneTimeWorkRequest
                            .Builder(StickerSyncWorker.class)
                            .setInputData(inputDataStickers)
                            .addTag("StickerPackSync"+mPackname+"Tamil").setConstraints(constraints)
                            .build();

                    // The unique name is per pack and language, e.g.
                    // "StickerPackSyncAnimalsTamil"; REPLACE cancels any pending sync with that
                    // name and enqueues this one instead of running two at once.
                    WorkManager.getInstance().enqueueUniqueWork("StickerPackSync"+mPackname+"Tamil", ExistingWorkPolicy.REPLACE, stickerUploadWorker);


                }


                return results;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<List<String>>(){

                    @Override
                    public void onError(Throwable error) {
                        String message = "Single error call back"+error;
                        Log.e(TAG, message, error);
                        // The snackbar is shown only while the fragment is still attached to an
                        // activity.
                        if (getActivity() != null) {
                            Snackbar.make(getActivity().findViewById(android.R.id.content), "Could not load stickers in this pack", Snackbar.LENGTH_LONG)
                                    .show();
                        }
                    }

                    // Nothing to draw here; setupDialog shows the loaded list or waits on the
                    // observer.
                    @Override
                    public void onSuccess(List<String> result) {

                    }
                });


    }

    /**
     * Should be set before the user taps a sticker; it is read at click time.
     */
    public void setStickerListener(StickerListener stickerListener) {
        mStickerListener = stickerListener;
    }

    /**
     * Inflates the sheet, hooks the hide callback and the transparent background on the sheet
     * container, then builds the grid or waits for stickers.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        contentView = View.inflate(getContext(), R.layout.fragment_bottom_sticker_chat_dialog, null);
        dialog.setContentView(contentView);
        // The content view's parent is the sheet container inside the dialog's CoordinatorLayout,
        // so its layout params carry the BottomSheetBehavior.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams)
                ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

        // Assigned before any loader callback can build the grid, since those run on the main
        // thread after this.
        rvEmoji = (RecyclerView) contentView.findViewById(R.id.rvEmoji);

        // If the list is already loaded, the grid is shown at once. Otherwise a custom pack's grid
        // appears when its list is loaded, and a regular pack's when the observed list first
        // becomes non-empty.
        if(mStickersInstalled!=null && mStickersInstalled.size()>0){
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
            rvEmoji.setLayoutManager(layoutManager);
            stickerAdapter =new StickerAdapter();
            rvEmoji.setAdapter(stickerAdapter);
        }else if(!mcustomStickersPack){
            // Assumes the fragment is attached here, as getActivity() is used without a null
            // check.
            Snackbar.make(getActivity().findViewById(android.R.id.content), "Downloading stickers in this pack...", Snackbar.LENGTH_LONG)
                    .show();
            // wait for network download of stickers and then show sticker view
            StickersViewModel stickersViewModel= new ViewModelProvider(this).get(StickersViewModel.class);
            // Rebuilds the grid on each non-empty emission and ignores empty ones, so the grid is
            // not emptied while the download is still running.
            Observer<List<StickersInstalled>> stickerListObserver = new Observer<List<StickersInstalled>>() {
                @Override
                public void onChanged(@Nullable final List<StickersInstalled> stickersInstalledlist) {
                    if(stickersInstalledlist!=null && stickersInstalledlist.size()>0) {
                        mStickersInstalled=stickersInstalledlist;

                        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
                        rvEmoji.setLayoutManager(layoutManager);
                        stickerAdapter=new StickerAdapter();
                        rvEmoji.setAdapter(stickerAdapter);
                    }
                }
            };
            // Keyed by the same suffixed name as the database query and the work name, and bound
            // to this fragment's lifecycle.
            stickersViewModel.getStickerList(mPackname+"Tamil").observe(this,stickerListObserver);


        }
    }

    public interface StickerListener {
        void onStickerClick(String string);
    }
    /**
     * Keeps no copy of the data: it reads the outer fragment's fields, and a new adapter is
     * created each time the list is replaced.
     */
    public  class StickerAdapter extends  RecyclerView.Adapter<StickerAdapter.ViewHolder>{
        /**
         * Holds only the most recently inflated row; cleared when the adapter is detached.
         */
        public View rowView;
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            rowView= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sticker_chat,parent,false);
            return new ViewHolder(rowView);
        }

        @Override
        public void onBindViewHolder(@NonNull StickerAdapter.ViewHolder holder, int position) {

            Glide.with(StickersChatChoiceFragment.this).load("file://"+mFilepath+"/stickers_asset/"+ mPackname +languageSuffix+"/" + mStickersInstalled.get(position).getName()).fitCenter().priority(Priority.IMMEDIATE).into(holder.stickerImage);
            holder.stickerImage.setOnClickListener(holder.clickListener);

        }


        @Override
        public int getItemCount() {
            return mStickersInstalled.size();
        }


        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            try {
                // Cancels any pending Glide load so a reused image view does not show the previous
                // sticker; exceptions are swallowed.
                Glide.with(StickersChatChoiceFragment.this).clear(holder.stickerImage);
            } catch (Exception e) {
                String message = "Exception with glide recycle "+e;

                // ignored
            }

            // Clear click handler
            try {
                // A recycled row takes no clicks until onBindViewHolder sets its listener again.
                holder.stickerImage.setOnClickListener (null);
            } catch (Exception e) {
                String message = "Exception setOnClickListener removal"+e;
                // also ignore
            }
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            rowView=null;
        }


        /**
         * Keeps its click listener in a field so onBindViewHolder can reattach it after recycling.
         */
        public  class ViewHolder extends  RecyclerView.ViewHolder{
            public ImageView stickerImage;
            private View.OnClickListener clickListener;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                stickerImage = (ImageView) itemView.findViewById(R.id.imgSticker);
                stickerImage.setOnClickListener(clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (mStickerListener != null) {
                            // getLayoutPosition is read at click time, so the URI matches the row
                            // shown now even if the list was replaced after binding.
                            mStickerListener.onStickerClick("file://"+mFilepath+"/stickers_asset/"+ mPackname +languageSuffix + "/" + mStickersInstalled.get(getLayoutPosition()).getName());
                        }
                        // The sheet closes after every tap, whether or not a listener is set.
                        dismiss();
                    }
                });
            }
        }
    }


}
