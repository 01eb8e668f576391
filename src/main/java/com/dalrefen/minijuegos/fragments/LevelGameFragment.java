/*
 * Shows one game's level grid with a summary: a points counter, three rows of five stars, the game
 * icon and a banner ad. newIntance packs the category and game ids into arguments, and onCreate
 * resolves them to model objects and builds the LevelAdapter. onCreateView inflates the layout,
 * wires the views and sets the tap listener. changeLevelPercent turns the Game's string statistics
 * into the counter animation and star states. It runs when the view is created and again on every
 * onResume, so the figures reflect levels just played.
 */
package com.dalrefen.minijuegos.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrefen.minijuegos.Constants;
import com.dalrefen.minijuegos.MiniJuegos;
import com.dalrefen.minijuegos.R;
import com.dalrefen.minijuegos.adapters.LevelAdapter;
import com.dalrefen.minijuegos.decorator.SpacesItemDecoration;
import com.dalrefen.minijuegos.model.Category;
import com.dalrefen.minijuegos.model.Game;
import com.dalrefen.minijuegos.model.Level;
import com.dalrefen.minijuegos.utils.TextViewAnimation;
import com.dalrefen.minijuegos.utils.ViewProxy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.util.Random;

public class LevelGameFragment extends BaseFragment {

    /**
     * Argument keys. onCreate only checks for the category key and then reads the game id, so
     * newIntance always writes both together.
     */
    private static final String ARGS_CATEGORY_ID = "args_category_id";
    private static final String ARGS_GAME_ID = "args_game_id";

    private LevelAdapter mLevelAdapter;
    private Category category;
    private Game game;
    private ViewProxy mViewProxy;
    private TextView pointsLevel;
    private ImageView speedStar1, speedStar2, speedStar3, speedStar4, speedStar5;
    private ImageView efficencyStar1, efficencyStar2, efficencyStar3, efficencyStar4, efficencyStar5;
    private ImageView efficacyStar1, efficacyStar2, efficacyStar3, efficacyStar4, efficacyStar5;
    private Handler mHandler;
    private AdView mAdView;
    private ImageView imageIcon;

    /**
     * Stores only the two ids. onCreate resolves them against the shared category list each time
     * the fragment is created.
     */
    public static Fragment newIntance(int category, int game) {
        Fragment mLevelGameFragment = new LevelGameFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt(ARGS_CATEGORY_ID, category);
        mBundle.putInt(ARGS_GAME_ID, game);
        mLevelGameFragment.setArguments(mBundle);
        return mLevelGameFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle mBundle = getArguments();
        if (mBundle != null && mBundle.containsKey(ARGS_CATEGORY_ID)) {
            // Category ids are used as 1-based positions in MiniJuegos.categories, so id 3 reads
            // index 2.
            this.category = MiniJuegos.categories.get(mBundle.getInt(ARGS_CATEGORY_ID) - 1);
            // The game is found by its id within this category, not by its position in the list.
            this.game = category.getGameById(mBundle.getInt(ARGS_GAME_ID));
            getActivity().setTitle(game.getName());
        }
        mHandler = new Handler();
        // The adapter is built before any view exists. onCreateView attaches this one instance,
        // and onResume refreshes it with notifyDataSetChanged.
        mLevelAdapter = new LevelAdapter(getBaseActivity(), category, game);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // ViewProxy inflates fragment_levels and is used to look up every view below. Its root
        // view is what this method returns.
        mViewProxy = new ViewProxy(getActivity(), R.layout.fragment_levels);

        // Four level cells per row.
        mViewProxy.findRecyclerView(R.id.levels).setLayoutManager(new GridLayoutManager(getBaseActivity(), 4));

        // Cell spacing follows the screen class. Normal and large screens have their own dimens,
        // and any other value gets the xlarge spacing.
        if (MiniJuegos.screenType == Constants.NORMAL_SIZE) {
            mViewProxy.findRecyclerView(R.id.levels).addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.item_space), true));
        } else {
            if(MiniJuegos.screenType == Constants.LARGE_SIZE) {
                mViewProxy.findRecyclerView(R.id.levels).addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.item_space_large), true));
            } else {
                mViewProxy.findRecyclerView(R.id.levels).addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.item_space_xlarge), true));
            }
        }

        mViewProxy.findRecyclerView(R.id.levels).setAdapter(mLevelAdapter);

        pointsLevel = mViewProxy.findTextView(R.id.level_points);
        imageIcon = mViewProxy.findImageView(R.id.icon_game_level);

        efficacyStar1 = mViewProxy.findImageView(R.id.efficacy_star1);
        efficacyStar2 = mViewProxy.findImageView(R.id.efficacy_star2);
        efficacyStar3 = mViewProxy.findImageView(R.id.efficacy_star3);
        efficacyStar4 = mViewProxy.findImageView(R.id.efficacy_star4);
        efficacyStar5 = mViewProxy.findImageView(R.id.efficacy_star5);

        speedStar1 = mViewProxy.findImageView(R.id.speed_star1);
        speedStar2 = mViewProxy.findImageView(R.id.speed_star2);
        speedStar3 = mViewProxy.findImageView(R.id.speed_star3);
        speedStar4 = mViewProxy.findImageView(R.id.speed_star4);
        speedStar5 = mViewProxy.findImageView(R.id.speed_star5);

        efficencyStar1 = mViewProxy.findImageView(R.id.efficency_star1);
        efficencyStar2 = mViewProxy.findImageView(R.id.efficency_star2);
        efficencyStar3 = mViewProxy.findImageView(R.id.efficency_star3);
        efficencyStar4 = mViewProxy.findImageView(R.id.efficency_star4);
        efficencyStar5 = mViewProxy.findImageView(R.id.efficency_star5);

        mAdView = mViewProxy.findAdView(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);

        mAdView.setVisibility(View.VISIBLE);

        // First fill of the counter and stars. onResume repeats it, so on first display it runs
        // twice.
        changeLevelPercent();

        mLevelAdapter.setOnLevelClickListener(new LevelAdapter.OnLevelClickListener() {
            @Override
            public void onClick(Category category, Game game, Level level) {
                // Taps on unavailable levels are ignored. Only available levels start play,
                // through the host activity.
                if(level.isAvailable()) {
                    getBaseActivity().playGame(category, game, level);
                }
            }
        });

        // Picasso loads the icon resource that MiniJuegos gives for this game into the header
        // image.
        Picasso.with(getBaseActivity()).load(MiniJuegos.getGameIconResource(game)).into(imageIcon);

        return mViewProxy.getView();
    }

    @Override
    public void onResume() {
        super.onResume();
        changeLevelPercent();
        // Redraws the level cells so scores or availability changed during play show up.
        mLevelAdapter.notifyDataSetChanged();
    }

    public void changeLevelPercent() {
        Random mRandom = new Random();

        // The counter animates from 0 up to the game's summed points, after the localized label.
        // getPointsGame returns a plain integer string with no percent sign, so parseInt reads it
        // directly.
        TextViewAnimation mTextViewAnimation = new TextViewAnimation(pointsLevel, getText(R.string.game_levels_points) + " ", 0, Integer.parseInt(game.getPointsGame()));
        // nextInt(801) yields 0 to 800, so each refresh animates for somewhere between 700 and
        // 1500 ms.
        mTextViewAnimation.setDuration(700 + mRandom.nextInt(801));
        pointsLevel.setAnimation(mTextViewAnimation);

        // Game statistics arrive as strings such as "63%", and the sign is stripped before
        // parsing. The same star rule is applied to the efficacy, speed and efficiency rows.
        setEfficacyStar(Integer.parseInt(game.getEfficacyGame().replace("%", "")), efficacyStar1, efficacyStar2, efficacyStar3, efficacyStar4, efficacyStar5);
        setEfficacyStar(Integer.parseInt(game.getSpeedGame().replace("%", "")), speedStar1, speedStar2, speedStar3, speedStar4, speedStar5);
        setEfficacyStar(Integer.parseInt(game.getEfficiencyGame().replace("%", "")), efficencyStar1, efficencyStar2, efficencyStar3, efficencyStar4, efficencyStar5);


    }

    /**
     * Each of the first five stars is lit or cleared against its own threshold, so every call
     * resets stars lit by an earlier call. Stars one to four use >=, but star five needs strictly
     * more than PERCENT_STAR_5, so a percent exactly at that threshold leaves it off. At least
     * five views must be passed.
     */
    private void setEfficacyStar(int percent, ImageView... stars) {
        if(percent >= Constants.PERCENT_STAR_1) {
            MiniJuegos.checkSelectedStar(stars[0], true);
        } else {
            MiniJuegos.checkSelectedStar(stars[0], false);
        }
        if(percent >= Constants.PERCENT_STAR_2) {
            MiniJuegos.checkSelectedStar(stars[1], true);
        } else {
            MiniJuegos.checkSelectedStar(stars[1], false);
        }
        if(percent >= Constants.PERCENT_STAR_3) {
            MiniJuegos.checkSelectedStar(stars[2], true);
        } else {
            MiniJuegos.checkSelectedStar(stars[2], false);
        }
        if(percent >= Constants.PERCENT_STAR_4) {
            MiniJuegos.checkSelectedStar(stars[3], true);
        } else {
            MiniJuegos.checkSelectedStar(stars[3], false);
        }
        if(percent > Constants.PERCENT_STAR_5) {
            MiniJuegos.checkSelectedStar(stars[4], true);
        } else {
            MiniJuegos.checkSelectedStar(stars[4], false);
        }
    }
}
