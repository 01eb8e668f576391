/*
 * Base screen for the app's activities: it builds the shared base layout, optionally nests a
 * subclass layout inside it, and launches the game, game list and level list screens. It prepares
 * an interstitial ad and hands that same instance to GameActivityNew through a static field, so
 * the game page and this screen show one ad. playGame starts the game for result with request code
 * 90. When that result comes back OK, onActivityResult shows the ad if it has loaded and then
 * shows the grade change alert.
 */
package com.dalrefen.minijuegos.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrefen.minijuegos.MiniJuegos;
import com.dalrefen.minijuegos.R;
import com.dalrefen.minijuegos.model.Category;
import com.dalrefen.minijuegos.model.Game;
import com.dalrefen.minijuegos.model.Grade;
import com.dalrefen.minijuegos.model.Level;
import com.dalrefen.minijuegos.utils.ViewProxy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

public class BaseActivity extends AppCompatActivity {

	protected ViewProxy mViewProxy;
	/**
	 * Null when built with the no-argument constructor; then onCreate shows only the base layout,
	 * with nothing inflated into its contents container.
	 */
	private Integer mLayout;
	private InterstitialAd mInterstitialAd;
	private AdRequest adRequest;

    private ViewProxy mAlertViewProxy;

	public BaseActivity(){
		this.mLayout = null;
	}

	/**
	 * @param layout layout inflated into the contents container
	 */
	public BaseActivity(int layout){
		this.mLayout = layout;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.mViewProxy = new ViewProxy(this,R.layout.activity_base);
		if(this.mLayout!=null){
			LayoutInflater inflater = LayoutInflater.from(this);
			// The inner layout is attached to the contents view group of the base layout before
			// setContentView, so it is on screen from the first frame.
			inflater.inflate(this.mLayout, this.mViewProxy.findViewGroup(R.id.contents));
		}
		this.setContentView(this.mViewProxy.getView());


		// The ad is created on every creation but not loaded here; loading starts in playGame, so
		// it can finish while the game runs.
		mInterstitialAd = new InterstitialAd(this);
		// set the ad unit ID
		mInterstitialAd.setAdUnitId(getText(R.string.intersticial_ad_unit_id).toString());

		this.adRequest = new AdRequest.Builder().build();
	}

	public void playGame(final Category category, final Game game, final Level level){

		// The load is skipped when an ad is already loaded, so replaying a game reuses the pending
		// ad instead of requesting a new one.
		if(mInterstitialAd != null && adRequest != null) {
			if (!mInterstitialAd.isLoaded()) {
				mInterstitialAd.loadAd(adRequest);
			}
		}
		// The game page shows this same ad through GameCallbacks.showAd.
		GameActivityNew.mInterstitialAd = mInterstitialAd;



		// The dialog is indeterminate and not cancelable, so the user cannot dismiss it; only the
		// delayed task below closes it.
		final ProgressDialog progressDialog = ProgressDialog.show(this, "", getText(R.string.loading) + " " + game.getName() +"...\n" + getText(R.string.game_text_level) + " " +  Integer.toString(level.getLevelNumber()) , true,false);

		Intent i = new Intent(getApplicationContext(), GameActivityNew.class);
		i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		i.putExtra(GameActivityNew.EXTRAS_CATEGORY_ID, category.getId());
		i.putExtra(GameActivityNew.EXTRAS_GAME_ID, game.getId());
		i.putExtra(GameActivityNew.EXTRAS_LEVEL_NUMBER, level.getLevelNumber());

		// The dialog closes after a fixed 1000 ms, whether or not the game page has finished
		// loading.
		new Handler().postDelayed(new Runnable() {
		    public void run() {
		        progressDialog.dismiss();
		    }
		}, 1000);
		// Request code 90 is the value onActivityResult checks before showing the ad and the
		// alert.
		startActivityForResult(i,90);
	}

	public void showListGamesByCategory(Category category){
		Intent i = new Intent(this,GamesActivity.class);
		i.putExtra(GamesActivity.EXTRAS_CATEGORY_ID, category.getId());
		startActivity(i);
	}	
	
	public void showListLevel (Category category, Game game){
		
		Intent i = new Intent(this,LevelsActivity.class);
		i.putExtra(LevelsActivity.ARGS_CATEGORY_ID, category.getId());
		i.putExtra(LevelsActivity.ARGS_GAME_ID, game.getId());
		startActivity(i);
		
	}


	/**
	 * Compares the grade stored at the last check with the grade computed now. For example, stored
	 * id 2 and new id 3 gives the congratulation layout, while stored id 3 and new id 2 gives the
	 * lose layout. Equal ids show nothing.
	 */
	public void showCongratulationsAlert(){
		//Calculate new level grade
		Grade currentGrade = MiniJuegos.currentGrade;
		Grade myGrade = MiniJuegos.getMyGrade();
		if(currentGrade.getId() != myGrade.getId()){
			if (currentGrade.getId() < myGrade.getId()){
                this.mAlertViewProxy = new ViewProxy(this, R.layout.user_congratulation_grade);
			}else{
                this.mAlertViewProxy = new ViewProxy(this, R.layout.user_lose_grade);
            }

			TextView gradeName = this.mAlertViewProxy.findTextView(R.id.currentGradeName);
			gradeName.setText(myGrade.getName());
			ImageView img = this.mAlertViewProxy.findImageView(R.id.currentGradeImage);
			// The grade image is loaded through the icon lookup that MiniJuegos provides, resolved
			// from the grade's image name.
			Picasso.with(this).load(MiniJuegos.getIconResource(myGrade.getImage())).into(img);
			
		
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setView(this.mAlertViewProxy.getView());
			dialog.create();
			dialog.setPositiveButton(getText(R.string.close).toString(), new DialogInterface.OnClickListener() {				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();					
				}
			});
	
			dialog.setCancelable(false);
			dialog.show();
		}
		// The stored grade is updated even when no alert was shown, so the same change is never
		// announced twice.
		MiniJuegos.currentGrade = myGrade;
    }

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// GameActivityNew sets RESULT_OK both when the game ends and when the user confirms
		// quitting, so either path reaches this block.
		if ((requestCode == 90) && (resultCode == android.app.Activity.RESULT_OK)) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

            showCongratulationsAlert();
        }
    }
}
