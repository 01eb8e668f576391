package com.dalrefen.minijuegos.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;

import com.dalrefen.minijuegos.MiniJuegos;
import com.dalrefen.minijuegos.R;
import com.dalrefen.minijuegos.fragments.GameFragment;
import com.dalrefen.minijuegos.model.Category;
import com.dalrefen.minijuegos.utils.ViewProxy;

/**
 * Lists the games of one category. The category id in the extras is a 1-based position in
 * MiniJuegos.categories.
 */
public class GamesActivity extends BaseActivity{
	
	public static final String EXTRAS_CATEGORY_ID = "extras_challenges_ids";
	
	private ViewProxy mViewP;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.mViewP = new ViewProxy(this,R.layout.activity_base);
		// Replaces the view set by BaseActivity with a fresh activity_base. The fragment goes into
		// its contents container.
		this.setContentView(R.layout.activity_base);
		
		//NOTICE: preservamos las difernetes instancias gracias a los Fragments
		
		Bundle extras = getIntent().getExtras();
		
		
			
		if(extras != null){		
			
			// The action bar is set up on every creation. The fragment is added only on first
			// creation. After recreation the FragmentManager restores it, and adding it again would
			// stack a duplicate.
			if(extras.containsKey(EXTRAS_CATEGORY_ID)){
											
				Category category = MiniJuegos.categories.get(extras.getInt(EXTRAS_CATEGORY_ID) - 1);

				ActionBar actionBar = this.getSupportActionBar();
				actionBar.setDisplayShowHomeEnabled(true);
				actionBar.setHomeButtonEnabled(true);
				actionBar.setDisplayHomeAsUpEnabled(true);
				// The icon is found by name. For example, category 3 looks up ic_sample_mini_3,
				// and getIdentifier gives 0 if no such drawable exists.
				int resourceIcon = this.getResources().getIdentifier("ic_sample_mini_" + category.getId(), "drawable", this.getPackageName());
				actionBar.setIcon(resourceIcon);
				actionBar.setTitle("  "+ category.getName());

                MiniJuegos.newCategory = -1;


				//Fragment
				if(savedInstanceState == null){
					FragmentManager fragmentManager = this.getSupportFragmentManager();
					FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
					fragmentTransaction.replace(R.id.contents, GameFragment.newIntance(category.getId()));
					fragmentTransaction.commit();
				}
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_games, menu);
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
}
