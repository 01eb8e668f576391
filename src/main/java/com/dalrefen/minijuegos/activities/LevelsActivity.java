package com.dalrefen.minijuegos.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;

import com.dalrefen.minijuegos.MiniJuegos;
import com.dalrefen.minijuegos.R;
import com.dalrefen.minijuegos.fragments.LevelGameFragment;
import com.dalrefen.minijuegos.model.Game;
import com.dalrefen.minijuegos.utils.ViewProxy;

/**
 * Lists the levels of one game. It needs a 1-based category id and a game id in the extras.
 */
public class LevelsActivity extends BaseActivity {

	public static final String ARGS_CATEGORY_ID = "args_category_id";
	public static final String ARGS_GAME_ID = "args_game_id";
	
	private ViewProxy mViewP;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.mViewP = new ViewProxy(this,R.layout.activity_base);
		this.setContentView(R.layout.activity_base);
		
		
		//NOTICE: preservamos las difernetes instancias gracias a los Fragments
		
		Bundle extras = getIntent().getExtras();
		
		
		if(extras != null){	
			// The action bar is set up on every creation. The fragment is created only on first
			// creation, since after recreation the FragmentManager restores it.
			if(extras.containsKey(ARGS_CATEGORY_ID)){

				// Category id 1 is index 0, and the game is then found by its id within that
				// category.
				Game game = MiniJuegos.categories.get(extras.getInt(ARGS_CATEGORY_ID)-1).getGameById(extras.getInt(ARGS_GAME_ID));

				ActionBar actionBar = this.getSupportActionBar();
				actionBar.setDisplayShowHomeEnabled(true);
				actionBar.setHomeButtonEnabled(true);
				actionBar.setDisplayHomeAsUpEnabled(true);
				actionBar.setTitle("  "+ game.getName());

                MiniJuegos.newGame = -1;

				//Fragment
				if(savedInstanceState == null){
					FragmentManager fragmentManager = this.getSupportFragmentManager();
					FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
					// The fragment receives the raw ids, not the Game looked up above.
					fragmentTransaction.replace(R.id.contents, LevelGameFragment.newIntance(extras.getInt(ARGS_CATEGORY_ID),extras.getInt(ARGS_GAME_ID)));
					fragmentTransaction.commit();
				}
			}
		}
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_levels, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			// Respond to the action bar's Up/Home button
			case android.R.id.home:
				// Up closes this screen and returns to whichever one launched it.
				finish();
				break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
