/*
 * Shows the player's current grade and overall progress, and draws the statistics as either a
 * per-category column chart or a radar chart of overall skills, with one button that switches
 * between the two. All data is read from static state on MiniJuegos (current grade, grade list,
 * categories, statistics and totals) each time the views are filled, so reopening the fragment
 * shows fresh numbers. onCreateView builds the layout, registers the listeners and calls
 * createGraphics, and onResume calls createGraphics again and resets the toggle to the column
 * view. The radar chart is built only when the toggle first switches to it, and the colors array
 * filled in createGraphics is shared by the legend, the columns and the radar axis text. Tapping
 * the grade image or the "view more" text opens one of two dialogs that compare the player's
 * values with grade requirements or list overall totals.
 */
package com.dalrefen.minijuegos.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrefen.minijuegos.Constants;
import com.dalrefen.minijuegos.MiniJuegos;
import com.dalrefen.minijuegos.R;
import com.dalrefen.minijuegos.activities.GradesActivity;
import com.dalrefen.minijuegos.activities.custom.RadarMarkerView;
import com.dalrefen.minijuegos.model.Category;
import com.dalrefen.minijuegos.model.Grade;
import com.dalrefen.minijuegos.model.Statistic;
import com.dalrefen.minijuegos.utils.ViewProxy;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;

/**
 * Keeps every view it uses in fields so the lifecycle methods, the touch listener and the dialog
 * builders can all reach the same widgets without looking them up again.
 */
public class StatisticFragment extends BaseFragment {

    // main
    private ViewProxy mViewProxy;
    /**
     * Replaced by a new proxy each time the level dialog opens, so it only ever refers to the most
     * recent dialog's layout.
     */
    private ViewProxy mAlertViewProxy;
    /**
     * Replaced by a new proxy each time the total evaluation dialog opens.
     */
    private ViewProxy mAlertMoreInfoViewProxy;

    // chart types
    private RadarChart radarChart;
    /**
     * Assigned only in createColumnsGraphics, which runs only once the game has begun; the toggle
     * listener reads its visibility to decide which chart is on screen.
     */
    private ColumnChartView chartColumn;

    // elements in common for this fragment
    private TextView graphicEmptyText;
    /**
     * The grade icon is loaded into this view by Picasso, and tapping it opens one of the two
     * dialogs.
     */
    private ImageView currentImageLevel;
    /**
     * Its icon shows the chart that a tap will switch to: the radar icon while the columns are
     * shown, and the columns icon while the radar is shown.
     */
    private ImageButton changeGraphics;
    private TextView viewMore;
    private TextView totalLevelsComplete;
    private TextView totalEvaluation;
    private TextView gradeName;
    /**
     * Shown in place of the radar chart when showRadarGraphic decides there is not enough data to
     * draw it.
     */
    private TextView radarTextDoNotShow;

    // radar chart
    private Typeface mTfLight;

    // color labels for columns graphic
    private TextView colorSpeed;
    /**
     * The colour circles and captions for the column legend are assigned in createLabels and are
     * hidden or shown together with the column chart by the toggle listener.
     */
    private TextView textSpeed;
    private TextView colorEfficacy;
    private TextView textEfficacy;
    private TextView colorEfficiency;
    private TextView textEfficiency;
    private TextView colorExperience;
    private TextView textExperience;

    // colums chart
    private int colors[] = new int[4];
    /**
     * Rebuilt from scratch on every call to createColumnsGraphics, so it always reflects the
     * current category totals.
     */
    private ColumnChartData columnChartData;

    /**
     * New instance
     * @return mFragment
     */
    public static Fragment newIntance() {
        // create a new instance
        Fragment mFragment = new StatisticFragment();

        // No argument bundle is attached, because everything the fragment shows is read from
        // MiniJuegos when the views are filled.
        return mFragment;
    }

    /**
     * Created
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        // Nothing is prepared here; all view and data setup happens in onCreateView and onResume.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume(){
        // On first display this runs right after onCreateView, so createGraphics builds the charts
        // twice.
        super.onResume();

        // radarChart stays null until the user first switches to the radar view. In that case only
        // the "cannot show" text is hidden; otherwise the radar chart is hidden because the column
        // view is about to be shown.
        if (radarChart != null && changeGraphics != null) {
            radarChart.setVisibility(View.GONE);
        } else {
            radarTextDoNotShow.setVisibility(View.GONE);
        }

        // createGraphics makes the column chart visible again, so the toggle icon is reset to the
        // radar icon, the chart a tap would switch to.
        changeGraphics.setImageDrawable(getResources().getDrawable(R.drawable.ic_button_radar));

        // Rebuilds the legend, the column chart and the totals so that values changed while the
        // player was on another screen are shown.
        this.createGraphics();
    }

    /**
     * Create View
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return View
     */
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // instance view proxy
        mViewProxy = new ViewProxy(getActivity(),R.layout.fragment_statistic);

        // load the layout elements
        this.changeGraphics = mViewProxy.findImageButton(R.id.changeGraphics);
        // These views are looked up once here. The chart, legend and empty-text views are looked
        // up later inside createGraphics and createLabels, and only when the game has begun.
        this.currentImageLevel = mViewProxy.findImageView(R.id.currentGradeImage);
        this.totalLevelsComplete = mViewProxy.findTextView(R.id.total_levels_complete);
        this.totalEvaluation = mViewProxy.findTextView(R.id.total_evaluation);
        this.viewMore = mViewProxy.findTextView(R.id.view_more);
        this.gradeName = mViewProxy.findTextView(R.id.grade_current_name);
        this.radarTextDoNotShow = mViewProxy.findTextView(R.id.graphic_radar_text);

        // set values of global statistics
        this.totalLevelsComplete.setText("0");

        // create graphics
        this.createGraphics();

        // listener when click in "view more" element
        this.viewMore.setOnClickListener(new View.OnClickListener() {
            // Opens the totals dialog directly, whatever the grade, unlike the grade image tap,
            // which first tries to show the next grade's requirements.
            public void onClick(View view) {
                // show total evaluation dialog, send to the dialog my current grade
                Grade currentGrade = MiniJuegos.currentGrade;
                showTotalEvaluationDialog(currentGrade);
            }
        });

        // listener when click into "current image level"
        this.currentImageLevel.setOnClickListener(new View.OnClickListener() {
            // Chooses between the requirements dialog and the totals dialog depending on whether a
            // grade exists after the current one.
            @Override
            public void onClick(View view) {
                // get current grade axquired by user
                Grade currentGrade = MiniJuegos.currentGrade;
                // get the next level possible to get by user
                Grade nextRequiredLevel = null;
                // When the current grade is the last in the list, get throws and the empty catch
                // leaves nextRequiredLevel null. For example, with five grades and the current one
                // at index 4, get(5) fails and the totals dialog is shown instead.
                try {
                    // If currentGrade is not in the list, indexOf returns -1, so index 0 is read
                    // and the first grade is treated as the next one.
                    nextRequiredLevel = MiniJuegos.grades.get(MiniJuegos.grades.indexOf(currentGrade)+1);
                } catch (Exception e) {}

                // if currentGrade is not the last one, show user level
                if (nextRequiredLevel != null) {
                    // The dialog colours each of the player's values against the matching
                    // requirement of this next grade.
                    showUserLevelDialog(currentGrade, nextRequiredLevel);
                } else {
                    // show total evaluation
                    showTotalEvaluationDialog(currentGrade);
                }

            }
        });

        // A touch listener is used instead of a click listener so the button can show a pressed
        // tint on DOWN and do the switch and clear the tint on UP.
        this.changeGraphics.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Only DOWN, UP and CANCEL change anything. Moves and outside touches leave the
                // pressed tint in place until the gesture ends.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_MOVE: case MotionEvent.ACTION_OUTSIDE:
                        break;
                    // A stylus or mouse button press does nothing by itself; the switch happens
                    // only on UP.
                    case MotionEvent.ACTION_BUTTON_PRESS:
                        break;
                    case MotionEvent.ACTION_DOWN:
                        // Tints the button background with a fixed colour using SRC_ATOP, so the
                        // tint follows the drawable's shape. invalidate redraws it at once.
                        view.getBackground().setColorFilter(0x77AAAAAA, PorterDuff.Mode.SRC_ATOP);
                        view.invalidate();
                        break;
                    // Decides the direction from the column chart's visibility alone. If the
                    // columns are showing it switches to the radar, otherwise it switches back to
                    // the columns.
                    case MotionEvent.ACTION_UP:
                        // cambiar boton segun sea chart

                        if (chartColumn.getVisibility() == View.VISIBLE) {
                            // currently using graphic columns, change to radar chart
                            changeGraphics.setImageDrawable(getResources().getDrawable(R.drawable.ic_button_columns));

                            // hide column graphic elements
                            chartColumn.setVisibility(View.GONE);
                            // The eight legend views belong to the column chart only, so they are
                            // hidden along with it.
                            colorSpeed.setVisibility(View.GONE);
                            textSpeed.setVisibility(View.GONE);
                            colorEfficacy.setVisibility(View.GONE);
                            textEfficacy.setVisibility(View.GONE);
                            colorEfficiency.setVisibility(View.GONE);
                            textEfficiency.setVisibility(View.GONE);
                            colorExperience.setVisibility(View.GONE);
                            textExperience.setVisibility(View.GONE);

                            // show radar graphic elements
                            createRadarGraphic();
                            // createRadarGraphic leaves the chart hidden at its end and may not
                            // create it at all when there is too little data (it shows the text
                            // instead). So this line is what makes the radar visible, and only
                            // when the chart exists.
                            if (radarChart != null) {
                                radarChart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // currently using graphic radar, change to graphic columns

                            changeGraphics.setImageDrawable(getResources().getDrawable(R.drawable.ic_button_radar));

                            // hide radar chart
                            radarTextDoNotShow.setVisibility(View.GONE);
                            // radarChart is still null if the radar was never built, so only the
                            // text is hidden in that case.
                            if (radarChart != null) {
                                radarChart.setVisibility(View.GONE);
                            }

                            // show column graphic elements
                            chartColumn.setVisibility(View.VISIBLE);
                            // The legend is shown again so the four column colours can be read.
                            colorSpeed.setVisibility(View.VISIBLE);
                            textSpeed.setVisibility(View.VISIBLE);
                            colorEfficacy.setVisibility(View.VISIBLE);
                            textEfficacy.setVisibility(View.VISIBLE);
                            colorEfficiency.setVisibility(View.VISIBLE);
                            textEfficiency.setVisibility(View.VISIBLE);
                            colorExperience.setVisibility(View.VISIBLE);
                            textExperience.setVisibility(View.VISIBLE);
                        }
                        // fall through: release the pressed state as on cancel
                    case MotionEvent.ACTION_CANCEL:
                        // UP falls through to here, so a completed tap and a cancelled gesture
                        // both clear the tint set on DOWN.
                        ImageButton imageButton = (ImageButton) view;
                        imageButton.getBackground().clearColorFilter();
                        imageButton.invalidate();
                        break;
                    default:
                        break;
                }

                // Returning true consumes ACTION_DOWN, which is what makes the view deliver the
                // matching ACTION_UP to this listener.
                return true;
            }
        });

        // return the inflated view
        return mViewProxy.getView();
    }

    /**
     * Show User Level Dialog
     */
    private void showUserLevelDialog(Grade currentGrade, Grade nextRequiredLevel) {
        // instance alert view proxy
        this.mAlertViewProxy = new ViewProxy(getActivity(),R.layout.user_level);

        // load images
        ImageView homoCurrentGrade = mAlertViewProxy.findImageView(R.id.homoCurrentGrade);
        // The grade's image name is turned into a resource by MiniJuegos.getIconResource before
        // Picasso loads it. The next grade's icon is loaded the same way below.
        Picasso.with(getActivity()).load(MiniJuegos.getIconResource(currentGrade.getImage())).into(homoCurrentGrade);
        ImageView homoNextGrade = mAlertViewProxy.findImageView(R.id.homoNextGrade);
        Picasso.with(getActivity()).load(MiniJuegos.getIconResource(nextRequiredLevel.getImage())).into(homoNextGrade);

        // load texts
        TextView userCurrentLevel = mAlertViewProxy.findTextView(R.id.user_level_current_grade);
        userCurrentLevel.setText(currentGrade.getName());
        TextView userNextRequiredLevel = mAlertViewProxy.findTextView(R.id.user_level_next_grade);
        userNextRequiredLevel.setText(nextRequiredLevel.getName());

        // build view
        final Context mContext = getActivity();
        // The builder is given a fresh view proxy each time, so each dialog has its own inflated
        // layout.
        AlertDialog.Builder mAlert = new AlertDialog.Builder(getActivity());

        // get global statistics
        Statistic globalStatistic = MiniJuegos.getStatistics();

        // get total levels complete
        int totalLevelsCompleteVal = MiniJuegos.getLevelsComplete();

        // get total efficacy
        int totalEfficacy = MiniJuegos.getTotalEfficacy();

        // get total speed
        int totalSpeed = MiniJuegos.getTotalSpeed();

        // get total memory
        int totalMemory = globalStatistic.getMemory();

        // total observation
        int totalObservation = globalStatistic.getObservation();

        // get total calculation
        int totalCalculation = globalStatistic.getCalculation();

        // get level elements
        TextView userCompleteLeft = mAlertViewProxy.findTextView(R.id.user_level_complete_left);
        // Each row pairs the player's value (left) with the next grade's requirement (right).
        // Levels complete is shown as a plain count, while the other five rows get a "%" suffix.
        // Efficacy and speed come from MiniJuegos totals; memory, observation and calculation come
        // from the global Statistic.
        userCompleteLeft.setText(new Integer(totalLevelsCompleteVal).toString());

        // The comparison is >=, so meeting a requirement exactly counts as reached. For example,
        // 10 levels against 10 required is shown in dark green, and 9 is shown in dark red.
        if (totalLevelsCompleteVal >= nextRequiredLevel.getLevelsComplete()) {
            userCompleteLeft.setTextColor(ContextCompat.getColor(getActivity(),R.color.darkGreen));
        } else {
            userCompleteLeft.setTextColor(ContextCompat.getColor(getActivity(),R.color.darkRed));
        }

        // The same variable is reused for the right-hand text, which always shows the requirement
        // without any colour change.
        userCompleteLeft = mAlertViewProxy.findTextView(R.id.user_level_complete_right);
        userCompleteLeft.setText(new Integer(nextRequiredLevel.getLevelsComplete()).toString());

        TextView userEfficacyLeft = mAlertViewProxy.findTextView(R.id.user_level_efficacy_left);
        // For example, a total efficacy of 65 against a requirement of 70 is shown as "65%" in
        // dark red next to "70%".
        userEfficacyLeft.setText(new Integer(totalEfficacy).toString()+"%");

        if (totalEfficacy >= nextRequiredLevel.getEfficacy()) {
            userEfficacyLeft.setTextColor(ContextCompat.getColor(getActivity(),R.color.darkGreen));
        } else {
            userEfficacyLeft.setTextColor(ContextCompat.getColor(getActivity(),R.color.darkRed));
        }

        userEfficacyLeft = mAlertViewProxy.findTextView(R.id.user_level_efficacy_right);
        userEfficacyLeft.setText(new Integer(nextRequiredLevel.getEfficacy()).toString()+"%");

        TextView userSpeedLeft = mAlertViewProxy.findTextView(R.id.user_level_speed_left);
        userSpeedLeft.setText(new Integer(totalSpeed).toString()+"%");

        if (totalSpeed >= nextRequiredLevel.getSpeed()) {
            userSpeedLeft.setTextColor(ContextCompat.getColor(getActivity(),R.color.darkGreen));
        } else {
            userSpeedLeft.setTextColor(ContextCompat.getColor(getActivity(),R.color.darkRed));
        }

        userSpeedLeft = mAlertViewProxy.findTextView(R.id.user_level_speed_right);
        userSpeedLeft.setText(new Integer(nextRequiredLevel.getSpeed()).toString()+"%");

        TextView userMemoryLeft = mAlertViewProxy.findTextView(R.id.user_level_memory_left);
        userMemoryLeft.setText(new Integer(totalMemory).toString()+"%");

        if (totalMemory >= nextRequiredLevel.getMemory()) {
            userMemoryLeft.setTextColor(ContextCompat.getColor(getActivity(),R.color.darkGreen));
        } else {
            userMemoryLeft.setTextColor(ContextCompat.getColor(getActivity(),R.color.darkRed));
        }

        userMemoryLeft = mAlertViewProxy.findTextView(R.id.user_level_memory_right);
        userMemoryLeft.setText(new Integer(nextRequiredLevel.getMemory()).toString()+"%");

        TextView userObservationLeft = mAlertViewProxy.findTextView(R.id.user_level_observation_left);
        userObservationLeft.setText(new Integer(totalObservation).toString()+"%");

        if (totalObservation >= nextRequiredLevel.getObservation()) {
            userObservationLeft.setTextColor(ContextCompat.getColor(getActivity(),R.color.darkGreen));
        } else {
            userObservationLeft.setTextColor(ContextCompat.getColor(getActivity(),R.color.darkRed));
        }

        userObservationLeft = mAlertViewProxy.findTextView(R.id.user_level_observation_right);
        userObservationLeft.setText(new Integer(nextRequiredLevel.getObservation()).toString()+"%");

        TextView userCalculationLeft = mAlertViewProxy.findTextView(R.id.user_level_calculation_left);
        userCalculationLeft.setText(new Integer(totalCalculation).toString()+"%");

        if (totalCalculation >= nextRequiredLevel.getCalculation()) {
            userCalculationLeft.setTextColor(ContextCompat.getColor(getActivity(),R.color.darkGreen));
        } else {
            userCalculationLeft.setTextColor(ContextCompat.getColor(getActivity(),R.color.darkRed));
        }

        userCalculationLeft = mAlertViewProxy.findTextView(R.id.user_level_calculation_right);
        userCalculationLeft.setText(new Integer(nextRequiredLevel.getCalculation()).toString()+"%");

        // The view must be set before show, which builds the dialog from everything configured on
        // the builder, including the buttons added below.
        mAlert.setView(mAlertViewProxy.getView());
        mAlert.create();

        // Opens the grade list using the activity context captured when the dialog was built. A
        // standard AlertDialog button also closes the dialog after this callback.
        mAlert.setPositiveButton(getText(R.string.grade_list),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // start grade list
                Intent intent = new Intent(mContext, GradesActivity.class);
                startActivity(intent);
            }
        });

        // Closes the dialog without any other action.
        mAlert.setNegativeButton(getText(R.string.close),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // lock on option selected
        mAlert.setCancelable(false);

        // Because the dialog is not cancelable, Back and taps outside do nothing, so only the two
        // buttons can close it.
        mAlert.show();
    }

    /**
     * Show Total Evaluation
     * @param currentGrade
     */
    private void showTotalEvaluationDialog(Grade currentGrade) {
        // instance alert view proxy
        this.mAlertMoreInfoViewProxy = new ViewProxy(getActivity(),R.layout.user_more_info);

        // context for the grade list intent
        final Context mContext = getActivity();

        // get elements

        // current grade name
        TextView gradeNameEl = mAlertMoreInfoViewProxy.findTextView(R.id.user_info_current_grade_name);
        // current grade image
        ImageView gradeImage = mAlertMoreInfoViewProxy.findImageView(R.id.user_info_homo_current_grade);
        // global calculation
        TextView globalCalculation = mAlertMoreInfoViewProxy.findTextView(R.id.user_info_total_calculation);
        // global levels completed
        TextView globalLevelsCompleted = mAlertMoreInfoViewProxy.findTextView(R.id.user_info_levels_complete);
        // global memory
        TextView globalMemory = mAlertMoreInfoViewProxy.findTextView(R.id.user_info_total_memory);
        // global observation
        TextView globalObservation = mAlertMoreInfoViewProxy.findTextView(R.id.user_info_total_observation);
        // global speed
        TextView globalSpeed = mAlertMoreInfoViewProxy.findTextView(R.id.user_info_total_speed);
        // global efficacy
        TextView globalEfficacy = mAlertMoreInfoViewProxy.findTextView(R.id.user_info_total_efficacy);
        // global evaluation
        TextView globalEvaluation = mAlertMoreInfoViewProxy.findTextView(R.id.user_info_total_evaluation);

        // apply nexts boxes
        try {
            // The number of filled boxes is taken from the part after the first underscore in the
            // grade's image name. For a name like "x_3", splitName[1] is "3", so three boxes are
            // filled.
            String[] splitName = currentGrade.getImage().split("_");
            // If the name has no underscore or that part is not numeric, the exception is caught
            // below. No box is filled, and the rest of the dialog is still built.
            int splitGradeImage = new Integer(splitName[1]);

            for (int i=0; i < splitGradeImage; i++) {
                // current position
                int currentPosition = i+1;
                // Box view ids count from zero while the box images count from one. For i = 0,
                // view user_info_grade_box_0 gets the image grade_box_1_ok.
                int inactiveCurrentPosition = i;

                // get image
                String currGradeImage = "grade_box_" + new Integer(currentPosition).toString() + "_ok";

                // get current box element
                ImageView currentGradeBox = mAlertMoreInfoViewProxy.findImageView(getResources().getIdentifier("user_info_grade_box_" + new Integer(inactiveCurrentPosition).toString(), "id", getActivity().getPackageName()));

                // load image
                Picasso.with(getActivity()).load(MiniJuegos.getIconResource(currGradeImage)).into(currentGradeBox);
            }
        } catch (Exception e) {
            // Errors in the box loop are only printed, so a grade with an unexpected image name
            // still gets its dialog.
            e.printStackTrace();
        }

        // set values

        // set name of grade
        gradeNameEl.setText(currentGrade.getName());

        // set image of grade
        Picasso.with(getActivity()).load(MiniJuegos.getIconResource(currentGrade.getImage())).into(gradeImage);

        // get global
        Statistic globalInfo = MiniJuegos.getStatistics();

        // set values
        globalLevelsCompleted.setText(new Integer(MiniJuegos.getLevelsComplete()).toString());
        // Values are read fresh each time the dialog opens. As in the level dialog, calculation,
        // memory and observation come from the Statistic, while speed, efficacy and overall
        // evaluation come from MiniJuegos totals.
        globalCalculation.setText(new Integer(globalInfo.getCalculation()).toString()+"%");
        globalMemory.setText(new Integer(globalInfo.getMemory()).toString()+"%");
        globalObservation.setText(new Integer(globalInfo.getObservation()).toString()+"%");
        globalSpeed.setText(new Integer(MiniJuegos.getTotalSpeed()).toString()+"%");
        globalEfficacy.setText(new Integer(MiniJuegos.getTotalEfficacy()).toString()+"%");
        // The overall evaluation appears only in this dialog and in the fragment's own header
        // total.
        globalEvaluation.setText(new Integer(MiniJuegos.getTotalEvaluation()).toString()+"%");

        // create dialog
        AlertDialog.Builder mAlert = new AlertDialog.Builder(getActivity());
        // Set before show so the built dialog uses this layout.
        mAlert.setView(mAlertMoreInfoViewProxy.getView());
        mAlert.create();

        // Same grade list shortcut as in the level dialog, using the context captured at the top
        // of this method.
        mAlert.setPositiveButton(getText(R.string.grade_list),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // start grade list
                Intent intent = new Intent(mContext, GradesActivity.class);
                startActivity(intent);
            }
        });

        // Closes the dialog without any other action.
        mAlert.setNegativeButton(getText(R.string.close),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // lock on option selected
        mAlert.setCancelable(false);

        // Not cancelable, so only the two buttons close it.
        mAlert.show();
    }

    /**
     * Create Graphics
     */
    private void createGraphics() {
        // get my current grade
        Grade currentGrade = MiniJuegos.getMyGrade();

        // set current grade name
        this.gradeName.setText(currentGrade.getName());

        // has the game begun?
        if (MiniJuegos.gameBegan()) {
            // add common elements
            this.graphicEmptyText = mViewProxy.findTextView(R.id.graphic_empty_text);
            // The empty-data text is looked up and hidden only once the game has begun. Before
            // that the layout is left as inflated, and the toggle button is not made visible here.
            this.graphicEmptyText.setVisibility(View.GONE);
            this.changeGraphics.setVisibility(View.VISIBLE);

            // create labels for columns graphics
            this.colors[0] = Color.rgb(246, 220, 111);
            // Index 0 is speed, 1 efficacy, 2 efficiency and 3 experience. The same indices drive
            // the legend circles and the column subcolumns, and colors[1] also colours the radar
            // axis labels.
            this.colors[1] = Color.rgb(62, 83, 104);
            this.colors[2] = Color.rgb(231, 76, 60);
            this.colors[3] = Color.rgb(76, 180, 60);
            // Labels are created before the columns, and both must exist before the toggle
            // listener hides or shows them.
            this.createLabels(colors);

            // create columns graphics
            this.createColumnsGraphics(colors);

            // set values of global statistics
            this.totalLevelsComplete.setText(new Integer(MiniJuegos.getLevelsComplete()).toString());
            // Both totals are overwritten here; before the game begins, the levels total keeps the
            // "0" set in onCreateView.
            this.totalEvaluation.setText(new Integer(MiniJuegos.getTotalEvaluation())+"%");
        }

        // set image of grade
        Picasso.with(getActivity()).load(MiniJuegos.getIconResource(currentGrade.getImage())).into(this.currentImageLevel);
    }

    /**
     * Create Radar Graphic
     */
    public void createRadarGraphic() {
        // The radar is configured only when every skill has data; otherwise the explanatory text
        // is shown instead.
        if (showRadarGraphic()) {
            // creation of radar graphic

            //
            // Setup radar graphic properties
            //

            if (this.radarChart == null) {
                // The chart is looked up once and kept, and later calls reconfigure the same
                // instance. The empty no-data text keeps a placeholder message from appearing
                // before data is set.
                this.radarChart = mViewProxy.findRadarChart(R.id.radar_chart);
                this.radarChart.setNoDataText("");
                this.radarChart.refreshDrawableState();
            }

            // Hides the explanatory text, since the data check above passed.
            this.radarTextDoNotShow.setVisibility(View.GONE);

            // The light font is loaded from assets on every call. It is stored in a field because
            // setRadarData uses it for the value text.
            mTfLight = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Light.ttf");

            // A bold variant of the light font is used only for the axis category labels.
            Typeface tf = Typeface.create(mTfLight, Typeface.BOLD);

            radarChart.getDescription().setEnabled(false);

            // hide legend
            Legend legend = radarChart.getLegend();
            legend.setEnabled(false);

            // set webs style (screen type 0 is the small screen)
            if (MiniJuegos.screenType != Constants.NORMAL_SIZE) {
                // Any screen type other than NORMAL_SIZE gets thicker web lines, 3 instead of 2.
                radarChart.setWebLineWidth(3f);
                radarChart.setWebLineWidthInner(3f);
            } else {
                radarChart.setWebLineWidth(2f);
                radarChart.setWebLineWidthInner(2f);
            }

            radarChart.setWebColor(Color.rgb(20,20,20));
            radarChart.setWebColorInner(Color.rgb(20,20,20));
            // Alpha is on a 0 to 255 scale, so 100 draws the web lines partly transparent over the
            // fill.
            radarChart.setWebAlpha(100);

            // set custom radar markview
            MarkerView mv = new RadarMarkerView(getContext(),R.layout.layout_radar_markview);
            // The marker needs the chart reference to position itself when the user highlights an
            // entry.
            mv.setChartView(radarChart);
            radarChart.setMarker(mv);

            // set data for radar chart
            this.setRadarData();


            //
            // set animation range
            //

            // instance a random number
            Random rand = new Random();

            // random values between 700-1400
            int randomXsec = rand.nextInt(701) + 700;
            // nextInt(701) returns 0 to 700, so each duration is 700 to 1400 ms inclusive. X and Y
            // are drawn separately, so the two animation directions usually end at different
            // times.
            int randomYsec = rand.nextInt(701) + 700;

            // Data must already be set, which setRadarData above does, so there is something to
            // animate.
            radarChart.animateXY(randomXsec, randomYsec, Easing.EasingOption.EaseInOutQuad, Easing.EasingOption.EaseInOutQuad);

            //
            // customize x axis
            //

            XAxis xAxis = radarChart.getXAxis();
            xAxis.setTypeface(tf);
            // 13 is the default size; only LARGE_SIZE and XLARGE_SIZE override it below.
            xAxis.setTextSize(13f);

            // based on screen_conf

            if (MiniJuegos.screenType == Constants.LARGE_SIZE) {
                xAxis.setTextSize(17f);
            } else if (MiniJuegos.screenType == Constants.XLARGE_SIZE) {
                xAxis.setTextSize(18f);
            }

            // The radar gives each entry's index as the x value, so index i is labelled with
            // mActivities[i].
            xAxis.setValueFormatter(new IAxisValueFormatter() {

                // The label order (calculation, memory, speed, observation, efficacy) must match
                // the order in which setRadarData adds its five entries.
                private String[] mActivities = new String[]{getText(R.string.calculation).toString(), getText(R.string.memory).toString(), getText(R.string.speed).toString(), getText(R.string.observation).toString(), getText(R.string.efficacy).toString()};

                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // The modulo keeps any index inside the array. For example, 5 maps back to 0,
                    // which is calculation.
                    return mActivities[(int) value % mActivities.length];
                }
            });

            // Uses the same colour as the efficacy legend circle and column.
            xAxis.setTextColor(colors[1]);

            //
            // customize y axis
            //

            YAxis yAxis = radarChart.getYAxis();
            // Forces exactly four evenly spaced web rings. The minimum is fixed at 1 and the ring
            // labels are hidden, so the shape is read without a numeric scale.
            yAxis.setLabelCount(4, true);
            yAxis.setAxisMinimum(1f);
            yAxis.setDrawLabels(false);

            // The chart is always left hidden here, and the toggle listener is what makes it
            // visible after this call.
            this.radarChart.setVisibility(View.GONE);

        } else {
            // show text "do not show graphic"
            this.radarTextDoNotShow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true only when calculation, memory, speed, observation and efficacy are all above 0,
     * experience is above 1 and every category has begun. For example, experience 1 with all other
     * values positive still gives false.
     */
    private boolean showRadarGraphic() {
        boolean show = false;

        Statistic stats = MiniJuegos.getStatistics();

        int statsCalculation = stats.getCalculation();
        int statsMemory = stats.getMemory();
        int statsSpeed = stats.getSpeed();
        int statsObs = stats.getObservation();
        int statsExperience = stats.getExperience();
        int statsEfficacy = stats.getEfficacy();

        show = (statsCalculation > 0 && statsMemory > 0 && statsSpeed > 0 && statsObs > 0 && statsEfficacy > 0 && statsExperience > 1 && MiniJuegos.allCategoriesBegan());

        return show;
    }

    /**
     * Set Radar Data
     */
    public void setRadarData() {
        // Requires radarChart to be non-null and mTfLight to be set, both of which
        // createRadarGraphic ensures before calling this.
        ArrayList<RadarEntry> entries = new ArrayList<>();

        Statistic globalData = MiniJuegos.getStatistics();

        entries.add(new RadarEntry(globalData.getCalculation()));
        entries.add(new RadarEntry(globalData.getMemory()));
        entries.add(new RadarEntry(globalData.getSpeed()));
        entries.add(new RadarEntry(globalData.getObservation()));
        entries.add(new RadarEntry(globalData.getEfficacy()));

        // The data set has no label, which is acceptable here because createRadarGraphic turns the
        // legend off.
        RadarDataSet dataset = new RadarDataSet(entries,null);
        dataset.setColor(Color.rgb(76, 180, 60));
        dataset.setFillColor(Color.rgb(96, 200, 80));
        dataset.setLineWidth(2f);
        dataset.setDrawFilled(true);
        dataset.setFillAlpha(160);
        dataset.setDrawHighlightCircleEnabled(true);
        dataset.setDrawHighlightIndicators(false);

        // set datasets
        ArrayList<IRadarDataSet> sets = new ArrayList<>();
        sets.add(dataset);

        // prepare data
        RadarData data = new RadarData(sets);
        // The value typeface, size and colour only take effect if value drawing is turned back on,
        // since drawValues is set to false below.
        data.setValueTypeface(mTfLight);
        data.setValueTextSize(20f);

        // do not show data on graphic
        data.setDrawValues(false);

        data.setValueTextColor(Color.BLACK);

        // set data to chart
        radarChart.setData(data);
        // invalidate redraws the chart with the new data even when no animation runs afterwards.
        radarChart.invalidate();
    }

    /**
     * Create Labels
     * @param colors
     */
    private void createLabels(int[] colors) {
        // load elements
        this.colorSpeed = mViewProxy.findTextView(R.id.colorVelocity);
        // These fields are reassigned on every createGraphics call, so they always refer to views
        // from the current layout.
        this.textSpeed = mViewProxy.findTextView(R.id.textVelocity);
        this.colorEfficacy = mViewProxy.findTextView(R.id.colorCircleEfficacy);
        this.textEfficacy = mViewProxy.findTextView(R.id.textEfficacy);
        this.colorEfficiency = mViewProxy.findTextView(R.id.colorCircleEfficiency);
        this.textEfficiency = mViewProxy.findTextView(R.id.textEfficiency);
        this.colorExperience = mViewProxy.findTextView(R.id.colorCircleExperience);
        this.textExperience = mViewProxy.findTextView(R.id.textExperience);

        // set colors of circle
        // corresponding color to drawable
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.shape);
        // Each circle gets its own drawable instance from the same shape resource, tinted with the
        // colour at the same index as its column series.
        drawable.setColorFilter(colors[0], PorterDuff.Mode.SRC_ATOP);
        this.colorSpeed.setBackground(drawable);
        // Circle and caption are made visible together, so the legend appears only after the game
        // has begun.
        this.colorSpeed.setVisibility(View.VISIBLE);
        this.textSpeed.setVisibility(View.VISIBLE);

        // other color
        drawable = ContextCompat.getDrawable(getActivity(), R.drawable.shape);
        drawable.setColorFilter(colors[1], PorterDuff.Mode.SRC_ATOP);
        this.colorEfficacy.setBackground(drawable);
        this.colorEfficacy.setVisibility(View.VISIBLE);
        this.textEfficacy.setVisibility(View.VISIBLE);

        // other color
        drawable = ContextCompat.getDrawable(getActivity(), R.drawable.shape);
        drawable.setColorFilter(colors[2], PorterDuff.Mode.SRC_ATOP);
        this.colorEfficiency.setBackground(drawable);
        this.colorEfficiency.setVisibility(View.VISIBLE);
        this.textEfficiency.setVisibility(View.VISIBLE);

        // other color
        drawable = ContextCompat.getDrawable(getActivity(), R.drawable.shape);
        drawable.setColorFilter(colors[3], PorterDuff.Mode.SRC_ATOP);
        this.colorExperience.setBackground(drawable);
        this.colorExperience.setVisibility(View.VISIBLE);
        this.textExperience.setVisibility(View.VISIBLE);
    }

    /**
     * Create Columns Graphics
     */
    private void createColumnsGraphics(int[] colors) {
        //
        // get column chart element of layout
        //
        this.chartColumn = (ColumnChartView)mViewProxy.getView().findViewById(R.id.columnChart);
        // Made visible on every rebuild, so after onResume or onCreateView the column view is the
        // one on screen.
        this.chartColumn.setVisibility(View.VISIBLE);
        // The labels are picked by position in MiniJuegos.categories, so the categories are read
        // as at most four entries in this order. A fifth category would index past this array and
        // throw.
        String[] axisXValues = new String[]{getText(R.string.category_maths).toString(), getText(R.string.category_memory).toString(), getText(R.string.category_words).toString(), getText(R.string.category_puzzles).toString()};

        List<Column> columns = new ArrayList<Column>();
        List<SubcolumnValue> values;
        List<AxisValue> axisValues = new ArrayList<AxisValue>();

        // Counts loop passes so that each column and its axis label share the same x position.
        int currCategory = 0;

        // add data for all categories
        for (Category category : MiniJuegos.categories) {

            // instance values
            values = new ArrayList<SubcolumnValue>();

            // get values
            int categoryTotalSpeed = category.getTotalSpeed();
            int categoryTotalEfficacy = category.getTotalEfficacy();
            int categoryTotalEfficiency = category.getTotalEfficiency();
            // Experience comes from the category's progress text with "%" removed. For example,
            // "45%" becomes 45; any other non-numeric text throws NumberFormatException.
            int categoryTotalExperience = Integer.parseInt(category.getProgressCategory().replace("%",""));

            // add values to column
            values.add(new SubcolumnValue(categoryTotalSpeed, colors[0]));
            // Subcolumn order speed, efficacy, efficiency, experience matches the colour indices
            // and the legend circles.
            values.add(new SubcolumnValue(categoryTotalEfficacy, colors[1]));
            values.add(new SubcolumnValue(categoryTotalEfficiency, colors[2]));
            values.add(new SubcolumnValue(categoryTotalExperience, colors[3]));

            // set category name as axis value
            axisValues.add(new AxisValue(currCategory).setLabel(axisXValues[currCategory]));

            // put to columns
            columns.add(new Column(values).setHasLabelsOnlyForSelected(true));

            // update position
            currCategory++;
        }

        // add columns with labels to chart
        this.columnChartData = new ColumnChartData(columns);

        // Axis values 0..n-1 line up with the columns, which hellocharts places by list index, so
        // label i sits under column i.
        Axis labelsX = new Axis(axisValues);
        labelsX.setHasLines(true);

        // set text size
        // based on screen_conf

        if (MiniJuegos.screenType == Constants.XLARGE_SIZE) {
            // Text size steps from 12 through 16 to 18 as the screen type grows, matching the Y
            // axis below.
            labelsX.setTextSize(18);
        } else if (MiniJuegos.screenType == Constants.LARGE_SIZE) {
            labelsX.setTextSize(16);
        } else {
            labelsX.setTextSize(12);
        }


        labelsX.setTextColor(Color.rgb(50,50,50));

        // Category names go on the bottom axis, and the numeric scale goes on the left axis set
        // below.
        this.columnChartData.setAxisXBottom(labelsX);

        // No explicit values are given, so hellocharts generates the Y axis scale from the column
        // heights.
        Axis labelsY = new Axis();
        labelsY.setHasLines(true);

        // set text size
        // based on screen_conf

        if (MiniJuegos.screenType == Constants.XLARGE_SIZE) {
            labelsY.setTextSize(18);
        } else if (MiniJuegos.screenType == Constants.LARGE_SIZE) {
            labelsY.setTextSize(16);
        } else {
            labelsY.setTextSize(12);
        }

        labelsY.setTextColor(Color.rgb(50,50,50));

        // The axes must be attached to the data object before it is given to the chart view below.
        this.columnChartData.setAxisYLeft(labelsY);

        // put data into chart
        this.chartColumn.setColumnChartData(this.columnChartData);

        // enable select labels bbased on columns
        this.chartColumn.setValueSelectionEnabled(true);

        // lock zoom
        this.chartColumn.setZoomEnabled(false);
    }
}
