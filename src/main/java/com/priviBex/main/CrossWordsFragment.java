/*
 * Shows crossword entries in a two-column grid. onCreateView shows a progress bar, gets the view
 * model and observes its crossword list against the view lifecycle. Each list it emits builds a
 * new adapter and layout manager and hides the spinner. onResume registers a broadcast receiver
 * for the PuzzlesUpdated action, and onDestroy unregisters it and drops its view references. A
 * hosting context that implements the nested listener interface receives forwarded Uri events
 * between onAttach and onDetach.
 */
package com.priviBex.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.priviBex.main.data.CrossWordsLocal;
import com.priviBex.main.model.CrossWordsViewModel;

import java.util.ArrayList;
import java.util.List;

public class CrossWordsFragment extends Fragment {
    private final String TAG = "CrossWords";

    private View crosswordsview;
    public List<CrossWordsLocal> crossWordscanResult = new ArrayList<>();

    private CrossWordsViewModel crossWordsViewModel;
    private Observer<List<CrossWordsLocal>> crossWordsObserver;

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private GridLayoutManager gridLayoutManager;
    private CrossWordsRecycleViewAdapter crAdapater;

    private FirebaseAnalytics mFirebaseAnalytics;

    private Thread becallForPuzzles;

    private OnFragmentInteractionListener mListener;

    /**
     * Registered for the PuzzlesUpdated action in onResume, then unregistered and nulled in
     * onDestroy; the null check there keeps a second cleanup pass from unregistering it again.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            return;
        }
    };

    public CrossWordsFragment() {
        // Required empty public constructor
    }

    /**
     * Forwards the uri only while an attached host implements the listener; otherwise the call
     * does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface is accepted without error, which leaves
        // mListener null so onButtonPressed becomes a no-op.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        crosswordsview = inflater.inflate(R.layout.fragment_cross_words, container, false);

        progressBar = (ProgressBar) crosswordsview.findViewById(R.id.progressBarCWordScreen);
        progressBar.setVisibility(View.VISIBLE);

        // Passing this scopes the view model to the fragment, so it outlives view recreation and
        // configuration changes and can hand the same list back to a new view.
        crossWordsViewModel = new ViewModelProvider(this).get(CrossWordsViewModel.class);
        // Each emission replaces the adapter and layout manager outright instead of updating the
        // existing ones, and the emitted list is handed to the adapter by reference.
        crossWordsObserver =  new Observer<List<CrossWordsLocal>>() {
            @Override
            public void onChanged(@Nullable List<CrossWordsLocal>  trivia) {

                crAdapater = new CrossWordsRecycleViewAdapter(getContext(),trivia);

                recyclerView = crosswordsview.findViewById(R.id.recyclerviewcrossword);

                // Two spans, vertical scrolling and no reversed layout.
                gridLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL,
                        false);

                recyclerView.setAdapter(crAdapater);
                recyclerView.setLayoutManager(gridLayoutManager);

                // The spinner stays visible from view creation until the first list arrives.
                progressBar.setVisibility(View.GONE);
            }
        };
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a recreated view does not add a second observer.
        crossWordsViewModel.getCrossWordsList().observe(this.getViewLifecycleOwner(), crossWordsObserver);

        return crosswordsview;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releasing the host means a detached fragment no longer holds the activity.
        mListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mFirebaseAnalytics = null;
        // Any exception here is discarded, for example from getActivity returning null or from
        // unregistering a receiver that is not registered. The unregister call comes last so that
        // the earlier cleanup still completes.
        try {
            if(this.recyclerView!=null)
                this.recyclerView.setAdapter(null);

            if(this.becallForPuzzles!=null)
                this.becallForPuzzles.interrupt();

            this.progressBar=null;
            this.crAdapater=null;
            this.gridLayoutManager=null;

            if(this.receiver!=null) {
                getActivity().unregisterReceiver(this.receiver);
                this.receiver=null;
            }
        }catch (Exception e){
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registration goes through the activity, not the fragment, and happens on every resume.
        getActivity().registerReceiver(receiver, new IntentFilter("PuzzlesUpdated"));

    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


}
