/*
 * Shows the grade list screen. onCreate sets the shared base layout and turns the action bar's
 * home icon into an Up button, titled with the grade list text. On a fresh start it places a
 * GradesFragment in the contents container. Pressing Up finishes the activity.
 */
package com.dalrefen.minijuegos.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.dalrefen.minijuegos.R;
import com.dalrefen.minijuegos.fragments.GradesFragment;

/**
 * Lists the grades of the game and the requirements of each one.
 */
public class GradesActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before the fragment transaction, which needs R.id.contents from this
		// layout.
		this.setContentView(R.layout.activity_base);

		ActionBar actionBar = this.getSupportActionBar();
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle("  " + getText(R.string.grade_list));

		// After recreation the FragmentManager restores the fragment.
		if (savedInstanceState == null) {
			FragmentManager fragmentManager = this.getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.contents, GradesFragment.newIntance());
			fragmentTransaction.commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			// Respond to the action bar's Up/Home button
			case android.R.id.home:
				finish();
				break;
		}

		// Up still reaches the base class after finish(), and its return value is what the menu
		// system gets.
		return super.onOptionsItemSelected(item);
	}
}
