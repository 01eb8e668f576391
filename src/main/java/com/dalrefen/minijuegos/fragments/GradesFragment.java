/*
 * Shows the list of difficulty levels in a spaced vertical list and loads a banner ad on the same
 * screen. The adapter is created in onCreate from the host activity and attached to the
 * RecyclerView when the view is built.
 */
package com.dalrefen.minijuegos.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrefen.minijuegos.R;
import com.dalrefen.minijuegos.adapters.GradeAdapter;
import com.dalrefen.minijuegos.decorator.SpacesItemDecoration;
import com.dalrefen.minijuegos.utils.ViewProxy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Fragmento de la lista de los niveles de Dificultades de los juegos
 */

public class GradesFragment extends BaseFragment{

    private Handler mHandler;
    private ViewProxy mViewProxy;
    private GradeAdapter mGradeAdapter;
    private AdView mAdView;

    public GradesFragment(){}

    public static Fragment newIntance() {
        return new GradesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mHandler = new Handler();
        // This uses getActivity() rather than getBaseActivity(), so the host does not have to be a
        // BaseActivity.
        mGradeAdapter = new GradeAdapter(getActivity());

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mViewProxy = new ViewProxy(getActivity(), R.layout.fragment_grades);

        mViewProxy.findRecyclerView(R.id.grades_list).setLayoutManager(new LinearLayoutManager(getActivity()));
        // spaceTop false means only the first entry gets a top gap, so entries are a single
        // item_space apart.
        mViewProxy.findRecyclerView(R.id.grades_list).addItemDecoration(
                new SpacesItemDecoration(
                        getResources().getDimensionPixelSize(R.dimen.item_space),
                        false));
        mViewProxy.findRecyclerView(R.id.grades_list).setAdapter(mGradeAdapter);

        mAdView = mViewProxy.findAdView(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // A new banner request is built each time the view is created, and the ad view is then
        // made visible.
        mAdView.loadAd(adRequest);
        mAdView.setVisibility(View.VISIBLE);

        return mViewProxy.getView();
    }

    @Override
    public void onResume() {
        // Only the default behaviour runs here: unlike the category and game lists, the adapter is
        // not refreshed on resume.
        super.onResume();
    }
}
