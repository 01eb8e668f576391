/*
 * Shows the categories in a vertical list and opens the games list of a category when it is
 * tapped. The adapter is built in onCreate, attached to the RecyclerView in onCreateView and
 * refreshed in onResume.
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
import com.dalrefen.minijuegos.adapters.CategoryAdapter;
import com.dalrefen.minijuegos.decorator.SpacesItemDecoration;
import com.dalrefen.minijuegos.model.Category;
import com.dalrefen.minijuegos.utils.ViewProxy;

/**
 * Fragmento de la lista de categorías
 */

public class CategoryFragment extends BaseFragment{

    private Handler mHandler;
    private CategoryAdapter mCategoryAdapter;
    private ViewProxy mViewProxy;

    public CategoryFragment(){}

    public static Fragment newIntance() {
        CategoryFragment categoryFragment = new CategoryFragment();

        return categoryFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mHandler = new Handler();
        // getBaseActivity throws ClassCastException if the host activity is not a BaseActivity, so
        // this fragment can only be hosted by one.
        mCategoryAdapter = new CategoryAdapter(getBaseActivity());

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mViewProxy = new ViewProxy(getActivity(), R.layout.fragment_categories);

        mViewProxy.findRecyclerView(R.id.categories).setLayoutManager(new LinearLayoutManager(getActivity()));
        // spaceTop false means only the first category gets a top gap, so rows are separated by a
        // single item_space.
        mViewProxy.findRecyclerView(R.id.categories).addItemDecoration(
                new SpacesItemDecoration(
                        getResources().getDimensionPixelSize(R.dimen.item_space),
                        false));
        mViewProxy.findRecyclerView(R.id.categories).setAdapter(mCategoryAdapter);

        mCategoryAdapter.setOnCategoryClickListener(new CategoryAdapter.OnCategoryClickListener() {
            @Override
            public void onClick(Category category) {
                // Navigation is left to the host activity, which receives the tapped category.
                getBaseActivity().showListGamesByCategory(category);
            }
        });

        return mViewProxy.getView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Redraws all rows each time the fragment returns to the foreground, so data changed on
        // other screens shows up.
        mCategoryAdapter.notifyDataSetChanged();
    }

}
