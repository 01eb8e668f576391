/*
 * Runs the main screen: a three-page tabbed pager of fragments, a banner ad, analytics user
 * properties, a rate-the-app prompt and, after a version change, a summary dialog of the user's
 * grade and totals. onCreate wires the pager and tab strip, stores the detected screen size in
 * shared MiniJuegos state, then reads the progress percentage to decide which dialogs to show. The
 * rate counter in MiniJuegos.configuration is shared between onCreate and the rate dialog's
 * buttons: -1 stops the prompt for good, 0 shows it, and 1 to 3 count launches. The back key and
 * the exit menu item both ask for confirmation before ending the process.
 */
package com.dalrefen.minijuegos.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.dalrefen.minijuegos.Constants;
import com.dalrefen.minijuegos.MiniJuegos;
import com.dalrefen.minijuegos.R;
import com.dalrefen.minijuegos.fragments.CategoryFragment;
import com.dalrefen.minijuegos.fragments.ConfigurationFragment;
import com.dalrefen.minijuegos.fragments.StatisticFragment;
import com.dalrefen.minijuegos.model.Grade;
import com.dalrefen.minijuegos.model.Statistic;
import com.dalrefen.minijuegos.utils.ViewProxy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;

public class MainActivity extends BaseActivity {
	private Menu menu;
	private FirebaseAnalytics mFirebaseAnalytics;
	private PagerSlidingTabStrip mTabs;
	/**
	 * CONTENT and ICONS are parallel arrays indexed by page position, and CONTENT.length sets the
	 * page count, so both arrays must stay the same length and match the cases in getItem.
	 */
	private static String[] CONTENT = new String[] {"G", "S", "C"};
	private static int[] ICONS = new int[] {R.drawable.ic_tab_games, R.drawable.ic_tab_statistics, R.drawable.ic_config};
	private ImageView imageView;
	private ViewPagerAdapter mViewPagerAdapter;
	private GoogleCloudMessaging mGcm;

	private MenuItem soundItem;
	private AdRequest adRequestMain;
	private AdView mAdView;
	
	public MainActivity() {
		super(R.layout.activity_main);
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pager adapter and tab strip are wired on every creation. After restoring from saved
        // state the adapter finds the fragments the FragmentManager restored.
        mViewPagerAdapter = new ViewPagerAdapter(this.getSupportFragmentManager());
        mViewProxy.findViewPager(R.id.pager).setAdapter(mViewPagerAdapter);
        mTabs = (PagerSlidingTabStrip) mViewProxy.findView(R.id.tabs);
        mTabs.setViewPager(mViewProxy.findViewPager(R.id.pager));
        
        // The layout variant that contains R.id.large is checked first, so it wins if both ids
        // exist; if neither exists, screenType keeps whatever value it already had.
        if(mViewProxy.findLinearLayout(R.id.large) != null) {
        	MiniJuegos.screenType = Constants.LARGE_SIZE;
        } else if(mViewProxy.findLinearLayout(R.id.xlarge) != null) {
        	MiniJuegos.screenType = Constants.XLARGE_SIZE;
        } 

        // Load the banner ad.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The ad view is made visible straight after the request is sent, whatever the outcome of
        // the load.
        mAdView.setVisibility(View.VISIBLE);
        
    
        try {
			 // Obtain the FirebaseAnalytics instance.
			mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
			mFirebaseAnalytics.setUserProperty("HORA_INICIO", MiniJuegos.getHours());
			// The progress string has its percent sign stripped before parsing, e.g. "45%" becomes
			// 45 for getFirebaseProgress. A non-numeric value throws and is caught below, so
			// startup continues with only the first property set.
			mFirebaseAnalytics.setUserProperty("PORCENTAJE", MiniJuegos.getFirebaseProgress(new Integer(MiniJuegos.getProgressGame().replace("%", "")).intValue()));
			
		} catch(Exception e) {
			Log.e(Constants.LOGTAG, "Error Firebase: " + e.toString());
		}
       
        // configuro el ActionBar
         final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
        	actionBar.setDisplayShowHomeEnabled(true);
        	actionBar.setTitle("  " + getText(R.string.app_name));
            actionBar.setIcon(R.drawable.ic_game_icon_mini);
        }

        // verifico si se debe mostrar la opcion de calificar
        if(new Integer(MiniJuegos.getProgressGame().replace("%", "")) >= 8 && MiniJuegos.configuration.getRateApp() != -1) {
			
			// The prompt is only considered once progress reaches 8 and the counter is not -1. At
			// 0 the dialog is shown; otherwise each launch adds one up to 3 and then resets to 0.
			// Trace: "Not yet" stores 1, then the following launches store 2, 3 and 0, and the
			// fourth launch after the one where "Not yet" was chosen shows the dialog again.
			if(MiniJuegos.configuration.getRateApp() == 0) {
				showRateDialog();
			} else {
			
				if(MiniJuegos.configuration.getRateApp() >= 3) {
					MiniJuegos.configuration.setRateApp(0);
				} else {
					MiniJuegos.configuration.setRateApp(MiniJuegos.configuration.getRateApp()+1);
				}

				// Only this counting branch saves here; when the dialog is shown, each of its
				// buttons saves the counter itself.
				MiniJuegos.saveConfiguration();
			}
        }
        
        // verifico si se ha cambiado de version y muestro el dialog correspondiente
        if(MiniJuegos.changeVersion) {
        	// The dialog is shown on every creation for as long as MiniJuegos.changeVersion stays
        	// true.
        	showTotalEvaluationDialog();
        }
        
        adRequestMain = new AdRequest.Builder().build();
    }	

	/**
	 * The dialog cannot be cancelled, so it closes only through one of its three buttons, and each
	 * button saves the counter. Yes and Never store -1, which stops the prompt for good. Not yet
	 * stores 1, which restarts the launch count in onCreate.
	 */
	private void showRateDialog() {
		final Context        context = this;
		
		new AlertDialog.Builder(this)
			.setIcon(R.drawable.ic_game_icon_mini)
	        .setTitle(getText(R.string.app_rate_title))
	        .setMessage(getText(R.string.app_rate_description))
	        .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {  
	            public void onClick(DialogInterface dialog, int which) {
            		try {
            			 // Obtain the FirebaseAnalytics instance.
            			mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            			// Records the progress at the moment of rating. A failure is only logged
            			// and does not stop the store link from opening.
            			mFirebaseAnalytics.setUserProperty("APP_RATE", MiniJuegos.getProgressGame());
            		} catch(Exception e) {
            			Log.e(Constants.LOGTAG, "Error Firebase: " + e.toString());
            		}
	            	
	            	// Opens the same share-link string resource that the share menu item sends as
	            	// text.
	            	context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MainActivity.this.getText(R.string.app_share_link).toString())));
	            	MiniJuegos.configuration.setRateApp(-1);
	            	MiniJuegos.saveConfiguration();
	            	
	                dialog.dismiss();
	            }
	        })
	        .setNegativeButton(getText(R.string.not_yet), new DialogInterface.OnClickListener() {  
	            public void onClick(DialogInterface dialog, int which) {  
	            	// actualizo el contador de inicio de la app
	            	MiniJuegos.configuration.setRateApp(1);
	            	MiniJuegos.saveConfiguration();
	                dialog.dismiss();
	            }
	        })
	        .setNeutralButton(getText(R.string.never), new DialogInterface.OnClickListener() {  
	            public void onClick(DialogInterface dialog, int which) {
	            	// guardar configuracion para no mostrar mas el dialog
	            	MiniJuegos.configuration.setRateApp(-1);
	            	MiniJuegos.saveConfiguration();

	            	// cerrar dialog
	            	dialog.dismiss();
	            }
	        })
	        .setCancelable(false)
	        .show();		
	}

	/**
	 * Fills the user_more_info layout with the grade boxes, the current grade's name and image,
	 * and the user's totals. It then shows it in a dialog that cannot be cancelled and has two
	 * buttons, one for the grade list and one to close.
	 */
	private void showTotalEvaluationDialog() {
		Grade grade = MiniJuegos.currentGrade;
		
    	int id = 0;
    	ViewProxy viewProxy = new ViewProxy(this, R.layout.user_more_info);
    	viewProxy.findTextView(R.id.user_info_title).setText(getText(R.string.user_info_title_new));
    	
    	TextView description = viewProxy.findTextView(R.id.user_info_description);
    	description.setVisibility(View.VISIBLE);
    	description.setText(getText(R.string.user_info_description_new));
    	
    	TextView userInfoCurrentGradeName  = viewProxy.findTextView(R.id.user_info_current_grade_name);
    	ImageView userInfoImageAttention   = viewProxy.findImageView(R.id.user_info_homo_current_grade);
    	TextView userInfoCalculation	   = viewProxy.findTextView(R.id.user_info_total_calculation);
    	TextView userInfoLevelsComplete    = viewProxy.findTextView(R.id.user_info_levels_complete);
    	TextView userInfoMemory  		   = viewProxy.findTextView(R.id.user_info_total_memory);
    	TextView userInfoObservation	   = viewProxy.findTextView(R.id.user_info_total_observation);
    	TextView userInfoSpeed   		   = viewProxy.findTextView(R.id.user_info_total_speed);
    	TextView userInfoTotalEfficacy	   = viewProxy.findTextView(R.id.user_info_total_efficacy);
    	TextView userInfoTotalEvaluation   = viewProxy.findTextView(R.id.user_info_total_evaluation);
    	
		// determino el grade actual del usuario
    	try {
        	// The grade image name is split on "_" and its second part gives the number of boxes
        	// to fill. For example, "grade_3" fills views user_info_grade_box_0 to 2 with images
        	// grade_box_1_ok to grade_box_3_ok: the view index starts at zero and the image index
        	// at one. A name without "_" or with a non-numeric part throws, and the catch leaves
        	// the boxes as the layout drew them while the rest of the dialog is still filled.
        	String image = grade.getImage().split("_")[1];
        	int cantidad = new Integer(image).intValue();
        	int bandera  = 0;
        	while(bandera < cantidad) {
    	    	id = getResources().getIdentifier("user_info_grade_box_" + new Integer(bandera).toString(), "id", getPackageName());
    	    	Picasso.with(MainActivity.this).load(MiniJuegos.getIconResource("grade_box_" + new Integer(bandera + 1).toString() + "_ok")).into(viewProxy.findImageView(id));
    	    	bandera++;
        	}
    	} catch(Exception e) { 
    		e.printStackTrace();
    	}
    	
    	// nombre e imagen del grado actual
    	userInfoCurrentGradeName.setText(grade.getName());
    	Picasso.with(MainActivity.this).load(MiniJuegos.getIconResource(grade.getImage())).into(userInfoImageAttention);
    	
    	// totales del usuario
    	Statistic statistics = MiniJuegos.getStatistics();
    	// The levels count is shown as a bare number, while every other total gets a percent
    	// suffix.
    	userInfoLevelsComplete.setText(new Integer(MiniJuegos.getLevelsComplete()).toString());
    	userInfoCalculation.setText(new Integer(statistics.getCalculation()).toString() + "%");
    	userInfoMemory.setText(new Integer(statistics.getMemory()).toString() + "%");
    	userInfoObservation.setText(new Integer(statistics.getObservation()).toString() + "%");
    	userInfoSpeed.setText(new Integer(MiniJuegos.getTotalSpeed()).toString() + "%");
    	userInfoTotalEfficacy.setText(new Integer(MiniJuegos.getTotalEfficacy()).toString() + "%");
    	userInfoTotalEvaluation.setText(new Integer(MiniJuegos.getTotalEvaluation()).toString() + "%");
		
	    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	    	
	    // set dialog message
	    alertDialogBuilder.setView(viewProxy.getView());

	    // create alert dialog
	    alertDialogBuilder.create();
	    // Buttons set after create() still appear, because the final show() builds a new dialog
	    // from the builder with everything set on it.
	    final Context mContext = this;
	    // set positive button: grade list
	    alertDialogBuilder.setPositiveButton(getText(R.string.grade_list), new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog,int id) {
	        	// Opens the grade list. The AlertDialog button closes the dialog itself, so no
	        	// dismiss is needed here.
	        	Intent intent = new Intent(mContext, GradesActivity.class);
			    startActivity(intent);
	        }
	      });
	    
	    alertDialogBuilder.setNegativeButton(getText(R.string.close), new DialogInterface.OnClickListener() {
	      public void onClick(DialogInterface dialog,int id) {
	        dialog.dismiss();
	      }
	    });
	    
	    // set no cancelable
	    alertDialogBuilder.setCancelable(false);
	    
	    // show it
	    alertDialogBuilder.show();
	}
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Keeps a reference to the inflated menu; returning true makes the menu appear.
        this.menu = menu;
        return true;
    }  
    
    protected void onResume() {
        super.onResume();
    }  
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
         if (id == R.id.action_app_about) {
			 // The about dialog has no buttons and keeps the builder's default cancelable setting,
			 // so it closes only by being cancelled. The credits text has its color state list
			 // replaced by its default color, so its color no longer changes with view state.
			 View theView = getLayoutInflater().inflate(R.layout.about, null, false);
			 TextView textView = (TextView) theView.findViewById(R.id.about_credits);
			 textView.setTextColor(textView.getTextColors().getDefaultColor());
			 AlertDialog.Builder alert = new AlertDialog.Builder(this);
			 alert.setIcon(R.drawable.ic_game_icon_mini);
			 alert.setTitle(R.string.app_name);
			 alert.setView(theView);
			 alert.create();
			 alert.show();
		 } else if (id == R.id.action_app_exit) {
			 // Same confirmation as onBackPressed: Yes ends the whole process with System.exit(1)
			 // instead of finishing the activity, and No only closes the dialog.
			 new AlertDialog.Builder(this)
			 .setIcon(R.drawable.ic_game_icon_mini)
			 .setTitle(getText(R.string.quit_game_title))
			 .setMessage(getText(R.string.quit_game_text))
			 .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
				 public void onClick(DialogInterface dialog, int which) {
					 dialog.dismiss();
					 System.exit(1);
				 }
			 })
			 .setNegativeButton(getText(R.string.no), new DialogInterface.OnClickListener() {
				 public void onClick(DialogInterface dialog, int which) {
					 dialog.dismiss();
				 }
			 })
			 .setCancelable(false)
			 .show();
		 } else if (id == R.id.menu_item_share) {
	      	   // Sends the share link as plain text through the system chooser, titled with the
	      	   // share description.
	      	   Intent sendIntent = new Intent();
	      	   sendIntent.setAction(Intent.ACTION_SEND);
	      	   sendIntent.putExtra(Intent.EXTRA_TEXT, getText(R.string.app_share_link));
	      	   sendIntent.setType("text/plain");
	      	   startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.app_share_description)));
		 } else if (id == R.id.action_app_policy) {
        	  startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.studio.example/privacy_policy.html")));
		 }
        
        // Every branch, whether handled or not, falls through to the superclass, and its result is
        // what gets returned.
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    }
    

    /**
     * FragmentPagerAdapter keeps each created fragment in the FragmentManager and calls getItem
     * only when no fragment exists yet for a position, so each page's fragment is normally built
     * once. Valid positions are 0 to 2.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.IconTabProvider  {
	
		ViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}
	
		@Override
		public Fragment getItem(int position) {

			switch(position) {
				case 0:
					return CategoryFragment.newIntance();
				case 1:
					return StatisticFragment.newIntance();
				case 2:
					return ConfigurationFragment.newIntance();
				default:
					// Not reached while getCount returns CONTENT.length, which is 3.
					return null;
			}
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return CONTENT[position];
		}
	
		@Override
		public int getCount() {
			return CONTENT.length;
		}
	
		@Override
		public int getPageIconResId(int position) {
			// As an IconTabProvider, the adapter makes PagerSlidingTabStrip draw these icons on
			// the tabs instead of the page titles.
			return ICONS[position];
		}
    }
    
    @Override
    public void onBackPressed() {
		 // The default back action is replaced entirely because super is never called. Choosing No
		 // leaves the activity running, and choosing Yes ends the process.
		 new AlertDialog.Builder(this)
		 .setIcon(R.drawable.ic_game_icon_mini)
		 .setTitle(getText(R.string.quit_game_title))
		 .setMessage(getText(R.string.quit_game_text))
		 .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
			 public void onClick(DialogInterface dialog, int which) {
	                dialog.dismiss();
	                System.exit(1);
	            }
		 })
		 .setNegativeButton(getText(R.string.no), new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	                dialog.dismiss();
	            }
		 })
		 .setCancelable(false)
		 .show();
	}
    
	private int previousPage = 0;
}
