/*
 * Shows each grade from the static list MiniJuegos.grades as a row with its icon, name, levels
 * completed and five percentage figures. Rows up to and including the player's current grade get a
 * check mark. Binding, the row count and the check test all read the shared static fields on
 * MiniJuegos: grades and currentGrade. Each row's views come from a ViewProxy, which also sets the
 * holder as the row's click listener.
 */
package com.dalrefen.minijuegos.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrefen.minijuegos.MiniJuegos;
import com.dalrefen.minijuegos.R;
import com.dalrefen.minijuegos.model.Grade;
import com.dalrefen.minijuegos.utils.ViewProxy;
import com.squareup.picasso.Picasso;

public class GradeAdapter extends RecyclerView.Adapter<GradeAdapter.ViewHolder> {
    private Context mContext;
    private OnGradeClickListener mOnGradeClickListener;

    public GradeAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new ViewProxy(mContext, R.layout.list_grades));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        Grade grade = MiniJuegos.grades.get(position);
        // currentGrade must be set before binding, because its id is read below for every row.
        Grade currentGrade = MiniJuegos.currentGrade;

        viewHolder.gradeName.setText(grade.getName());
        // The levels count is followed by a space. Each of the five stats gets a "%" suffix, so
        // efficacy 80 shows as "80%".
        viewHolder.levelsComplete.setText(new Integer(grade.getLevelsComplete()).toString() + " ");
        viewHolder.efficacy.setText(new Integer(grade.getEfficacy()).toString() + "%");
        viewHolder.speed.setText(new Integer(grade.getSpeed()).toString() + "%");
        viewHolder.memory.setText(new Integer(grade.getMemory()) + "%");
        viewHolder.observation.setText(new Integer(grade.getObservation()) + "%");
        viewHolder.calculation.setText(new Integer(grade.getCalculation()) + "%");

        // The check mark shows for every grade whose id is not above the current grade's id. With
        // a current id of 3, grades with ids 1, 2 and 3 are checked and higher ids are not. The
        // else branch clears the check on recycled rows.
        if (grade.getId() <= currentGrade.getId()) {
            viewHolder.imageView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imageView.setVisibility(View.GONE);
        }

        // The grade's image value is turned into a resource by MiniJuegos.getIconResource and
        // loaded by Picasso.
        Picasso.with(mContext).load(MiniJuegos.getIconResource(grade.getImage())).into(viewHolder.iconGrade);
    }

    @Override
    public int getItemCount() {
        // The row count comes from the same static list that onBindViewHolder indexes.
        return MiniJuegos.grades.size();
    }

    public void setOnGradeClickListener(OnGradeClickListener onGradeClickListener) {
        mOnGradeClickListener = onGradeClickListener;
    }

    public interface OnGradeClickListener {
        void onClick(Grade grade);
    }

    /**
     * Holds the views of one grade row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView iconGrade;
        public TextView gradeName;
        public TextView levelsComplete;
        public TextView efficacy;
        public TextView speed;
        public TextView memory;
        public TextView observation;
        public TextView calculation;
        public ImageView imageView;

        /**
         * Finds each view by id in the row from the proxy and sets this holder as the row's click
         * listener.
         */
        public ViewHolder(ViewProxy proxy) {
            super(proxy.getView());
            iconGrade = proxy.findImageView(R.id.icon_grade);
            gradeName = proxy.findTextView(R.id.grade_name);
            levelsComplete = proxy.findTextView(R.id.levels_complete);
            efficacy = proxy.findTextView(R.id.efficacy_grade);
            speed = proxy.findTextView(R.id.speed_grade);
            memory = proxy.findTextView(R.id.memory_grade);
            observation = proxy.findTextView(R.id.observation_grade);
            calculation = proxy.findTextView(R.id.calculation_grade);
            imageView = proxy.findImageView(R.id.check_grades);
            proxy.onClick(this);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
