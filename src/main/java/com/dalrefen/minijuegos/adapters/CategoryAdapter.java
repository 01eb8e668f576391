/*
 * Shows each category from the shared static list MiniJuegos.categories as a row with its icon,
 * name, game count, an optional blinking "new" badge and a ring chart that animates up to the
 * category's progress percentage. onBindViewHolder, getItemCount and the holder's click handler
 * all index that same static list, so it must keep the same size and order as the rows the adapter
 * reports. Each row's view comes from a ViewProxy, and the holder stores the views it finds there.
 * A tap reaches ViewHolder.onClick, which looks up the category at the row's layout position and
 * hands it to the listener set through setOnCategoryClickListener.
 */
package com.dalrefen.minijuegos.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrefen.minijuegos.Constants;
import com.dalrefen.minijuegos.MiniJuegos;
import com.dalrefen.minijuegos.R;
import com.dalrefen.minijuegos.model.Category;
import com.dalrefen.minijuegos.utils.ViewProxy;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.EdgeDetail;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.squareup.picasso.Picasso;

import java.util.Random;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    private Context mContext;
    private OnCategoryClickListener mOnCategoryClickListener;

    public CategoryAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent and view type are not used; every row is built from the same layout with the
        // adapter's context.
        return new ViewHolder(new ViewProxy(mContext, R.layout.list_categories));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Category category = MiniJuegos.categories.get(position);

        // Picasso loads the icon into the row's image view.
        Picasso.with(mContext).load(MiniJuegos.getCategoryIconResource(category)).into(holder.iconCategory);

        holder.categoryName.setText(category.getName());
        String progressCategory = category.getProgressCategory();
        // The progress comes as text such as "75%". Removing the percent sign leaves "75", which
        // parseInt turns into 75. Any other non-digit text makes parseInt throw
        // NumberFormatException.
        progressCategory = progressCategory.replace("%", "");
        final int score = Integer.parseInt(progressCategory);
        final SeriesItem seriesItem1;
        final Random random = new Random();

        // A value of -1 means no category is marked new. Both else branches hide the badge, which
        // matters because a recycled row may still be showing it from an earlier bind.
        if (MiniJuegos.newCategory != -1) {
            if (category.getId() == MiniJuegos.newCategory) {
                holder.newCategory.setVisibility(View.VISIBLE);

                // Obtener el resource id basado en su nombre
                String country = "es";
                // Any locale other than "es", including null, picks the English badge.
                if (!"es".equals(MiniJuegos.locale)) {
                    country = "en";
                }

                // The drawable is looked up by name, so a resource called new_es or new_en must
                // exist.
                int resId = mContext.getResources().getIdentifier("new_" + country, "drawable", mContext.getPackageName());
                Drawable drawable = ContextCompat.getDrawable(mContext, resId);
                holder.newCategory.setImageDrawable(drawable);

                AnimationSet s = MiniJuegos.blinkImage();
                holder.newCategory.startAnimation(s);
            } else {
                holder.newCategory.setVisibility(View.GONE);
            }
        } else {
            holder.newCategory.setVisibility(View.GONE);
        }

        holder.category_description.setText(Integer.toString(category.getGames().size()) + " " + mContext.getText(R.string.games));
        // The ring stroke is 12 wide on the normal screen size and 10 on every other screen type.
        float width = 12;

        if (MiniJuegos.screenType != Constants.NORMAL_SIZE) {
            width = 10;
        }

        // A recycled row drops the series of the category it showed before.
        holder.arcView.deleteAll();
        // Grey background track over the range 0 to 100, drawn full at 100, so the unfilled part
        // of the ring stays visible.
        holder.arcView.addSeries(new SeriesItem.Builder(Color.argb(255, 230, 230, 230))
                .setRange(0, 100, 100)
                .setLineWidth(width)
                .addEdgeDetail(new EdgeDetail(EdgeDetail.EdgeType.EDGE_OUTER, Color.parseColor("#22000000"), 0.4f))
                .build());

        // The green series starts empty at 0 and is moved to the score by the event below. Because
        // of setShowPointWhenEmpty(false), a score of 0 draws no dot.
        seriesItem1 = new SeriesItem.Builder(Color.argb(255, 0, 170, 0))
                .setRange(0, 100, 0)
                .setLineWidth(width)
                .addEdgeDetail(new EdgeDetail(EdgeDetail.EdgeType.EDGE_OUTER, Color.parseColor("#22000000"), 0.4f))
                .setShowPointWhenEmpty(false)
                .build();

        // The index that addSeries returns is what ties the animation event to this green series
        // and not to the grey track.
        int series1Index = holder.arcView.addSeries(seriesItem1);

        // nextInt(1101) gives 0 to 1100, so each ring takes between 700 and 1800 ms to fill. Rows
        // bound together therefore finish at different times.
        holder.arcView.addEvent(new DecoEvent.Builder(score)
                .setIndex(series1Index)
                .setDuration(random.nextInt(1101) + 700)
                .build());

        seriesItem1.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
            @Override
            public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {
                // Turns the arc's current position into a fraction of its range. With range 0 to
                // 100 and position 42.4, this gives 0.424, which the next line shows as "42%". The
                // text follows the ring as it moves.
                float percentFilled = ((currentPosition - seriesItem1.getMinValue()) / (seriesItem1.getMaxValue() - seriesItem1.getMinValue()));
                holder.textPercent.setText(String.format("%.0f%%", percentFilled * 100f));
            }

            @Override
            public void onSeriesItemDisplayProgress(float v) {

            }
        });

        holder.arcView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // The row count comes from the same static list that onBindViewHolder indexes.
        return MiniJuegos.categories.size();
    }

    /**
     * Until it is set, row taps are ignored.
     */
    public void setOnCategoryClickListener(OnCategoryClickListener onCategoryClickListener) {
        mOnCategoryClickListener = onCategoryClickListener;
    }

    /**
     * Receives the category of the row the user tapped.
     */
    public interface OnCategoryClickListener {
        void onClick(Category category);
    }

    /**
     * Holds the views of one row and handles taps on it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView iconCategory;
        public ImageView newCategory;
        public TextView categoryName;
        public TextView category_description;
        public DecoView arcView;
        public TextView textPercent;

        public ViewHolder(ViewProxy proxy) {
            super(proxy.getView());

            iconCategory = proxy.findImageView(R.id.icon_category);
            categoryName = proxy.findTextView(R.id.category_name);
            category_description = proxy.findTextView(R.id.category_description);
            newCategory = proxy.findImageView(R.id.new_item);
            arcView = proxy.findDecoView(R.id.dynamicArcView);
            textPercent = proxy.findTextView(R.id.textPercentage);

            // The proxy sets this holder as the row's click listener.
            proxy.onClick(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnCategoryClickListener != null) {
                // The layout position indexes the shared static list, so the tap resolves to
                // whichever category is at that position now.
                Category category = MiniJuegos.categories.get(getLayoutPosition());
                mOnCategoryClickListener.onClick(category);
            }
        }
    }
}
