package com.priviBex.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One sub-section of a movie's "Others" block (news, box office, ...): its name over the cards
 * of at most five of its items.
 */
public class OthersMoviesFragment extends Fragment {

    private static final int MAX_ITEMS = 5;

    public static OthersMoviesFragment newInstance(String section, Serializable values, Serializable keys, String movie) {
        OthersMoviesFragment fragment = new OthersMoviesFragment();
        Bundle args = new Bundle();
        args.putString("Section", section);
        args.putSerializable("Values", values);
        args.putSerializable("Keys", keys);
        args.putString("Movie", movie);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_others_loop_content, container, false);
        String section = getArguments().getString("Section");
        List<Map<String, String>> values = (List<Map<String, String>>) getArguments().getSerializable("Values");
        List<String> keys = (List<String>) getArguments().getSerializable("Keys");
        if (values != null && values.size() > MAX_ITEMS) {
            values = values.subList(0, MAX_ITEMS);
            keys = keys.subList(0, MAX_ITEMS);
        }
        ((TextView) view.findViewById(R.id.tvothers)).setText(section);
        RecyclerView list = view.findViewById(R.id.listothersfeed);
        list.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        list.setAdapter(new MovieCardsAdapter(values, keys, getActivity(), getArguments().getString("Movie"), section));
        list.setNestedScrollingEnabled(false);
        return view;
    }
}
