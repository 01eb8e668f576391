/*
 * Lists the games of one category, shows the category's completion as an animated progress bar and
 * lets the player unlock a locked game by watching a rewarded video ad. The category id arrives in
 * the arguments and is resolved in onCreate against MiniJuegos.categories, and that category's
 * games feed the adapter. Tapping a locked game shows the ad if one is loaded. Finishing the video
 * marks the game available and saves it through gameDao. Closing the ad shows the result,
 * refreshes that row and loads the next ad.
 */
package com.dalrefen.minijuegos.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrefen.minijuegos.MiniJuegos;
import com.dalrefen.minijuegos.R;
import com.dalrefen.minijuegos.adapters.GameAdapter;
import com.dalrefen.minijuegos.decorator.SpacesItemDecoration;
import com.dalrefen.minijuegos.model.Category;
import com.dalrefen.minijuegos.model.Game;
import com.dalrefen.minijuegos.utils.ProgressBarAnimation;
import com.dalrefen.minijuegos.utils.ViewProxy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.List;
import java.util.Random;

/**
 * Fragmento que contiene la lista de juegos de una categoria
 */
public class GameFragment extends BaseFragment implements RewardedVideoAdListener{

    private static final String ARGS_CATEGORY_ID = "args_category_id";

    private Handler mHandler;
    private GameAdapter mGameAdapter;
    private Category category;
    private ViewProxy mViewProxy;
    private List<Game> games;
    private AdView mAdView;
    private TextView progressGameText;
    private ProgressBar progressBarGame;
    /**
     * Set by the last tap; the ad callbacks read and update it, so a tap must happen before any ad
     * is shown.
     */
    private Game currentGame;

    /**
     * Static, so all instances share it; each onCreate replaces it and points its listener at the
     * newest fragment.
     */
    protected static RewardedVideoAd mRewardedVideoAd;

    public GameFragment() {
    }

    public static Fragment newIntance(int categoryId) {
        GameFragment gameFragment = new GameFragment();
        Bundle args = new Bundle();
        args.putInt(ARGS_CATEGORY_ID, categoryId);
        gameFragment.setArguments(args);

        return gameFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null && args.containsKey(ARGS_CATEGORY_ID)) {
            // Category ids start at 1 and the list starts at 0, so id 1 maps to index 0. Without
            // the argument, category and games stay null.
            category = MiniJuegos.categories.get(args.getInt(ARGS_CATEGORY_ID) - 1);
            games = category.getGames();
        }

        mHandler = new Handler();
        mGameAdapter = new GameAdapter(getBaseActivity(), games);
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this.getActivity());
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        // Loading starts here so that an ad can be ready by the time a locked game is tapped.
        loadRewardedVideoAd();

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mViewProxy = new ViewProxy(getActivity(), R.layout.fragment_games);

        mViewProxy.findRecyclerView(R.id.games).setLayoutManager(new LinearLayoutManager(getActivity()));
        mViewProxy.findRecyclerView(R.id.games).addItemDecoration(
                new SpacesItemDecoration(
                        getResources().getDimensionPixelSize(R.dimen.item_space),
                        false));
        mViewProxy.findRecyclerView(R.id.games).setAdapter(mGameAdapter);

        mAdView = mViewProxy.findAdView(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setVisibility(View.VISIBLE);

        progressGameText = mViewProxy.findTextView(R.id.game_progress);
        progressBarGame = mViewProxy.findProgressBar(R.id.game_progress_bar);

        mGameAdapter.setOnGameClickListener(new GameAdapter.OnGameClickListener() {
            @Override
            public void onClick(Game game) {
                currentGame = game;
                // available 0 means locked; if no ad has loaded yet, the tap does nothing.
                if(game.getAvailable() == 0) {
                    if (mRewardedVideoAd.isLoaded()) {
                        mRewardedVideoAd.show();
                    }
                } else {
                    getBaseActivity().showListLevel(category, game);
                }
            }
        });

        return mViewProxy.getView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Progress and rows are recomputed on every resume, so unlocks and changes made on other
        // screens are shown.
        changeGamePercent();

        mGameAdapter.notifyDataSetChanged();
    }

    /**
     * Anima la barra de progreso hasta el porcentaje completado de la categoría
     * y actualiza el texto que lo muestra
     */
    public void changeGamePercent(){
        // The category progress text is read as a percentage string: "45%" loses its sign and the
        // bar animates from 0 to 45.
        ProgressBarAnimation gameProgressAnim = new ProgressBarAnimation(progressBarGame,
                progressGameText, "", 0, Integer.parseInt(
                category.getProgressCategory().replace("%",""))
        );
        progressBarGame.startAnimation(gameProgressAnim);
        // nextInt(1101) yields 0 to 1100, so the duration falls between 700 and 1800 ms.
        gameProgressAnim.setDuration(new Random().nextInt(1101) + 700);
    }

    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(getActivity().getText(R.string.reward_ad_unit_id).toString(),
                new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // The tapped game was locked, so availability 1 here means onRewardedVideoCompleted has
        // already unlocked it; otherwise the error message is shown.
        if(currentGame.getAvailable() == 1) {
            Toast.makeText(getActivity(), getActivity().getText(R.string.game_unlocked_text),
                    Toast.LENGTH_LONG).show();

            currentGame.setAvailable(1);
            MiniJuegos.gameDao.updateGame(currentGame, category, null);
            // Only the tapped row is redrawn, at the position stored on the game.
            mGameAdapter.notifyItemChanged(currentGame.getPosition());
        } else{
            Toast.makeText(getActivity(), getActivity().getText(R.string.game_unlocked_text_error),
                    Toast.LENGTH_LONG).show();
        }
        // A new ad is requested after every close so that the next locked game can show one.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoCompleted() {
        currentGame.setAvailable(1);
        MiniJuegos.gameDao.updateGame(currentGame, category, null);
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {}

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }
}
