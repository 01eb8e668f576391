/*
 * Shows the levels of one game as rows with the level name, its points and up to three stars. The
 * background and text colour depend on whether the level is available. The category and game are
 * fixed at construction. Binding and the row count read game.getLevels() each time, so the rows
 * follow that list as it stands when it is read. A tap sends the category, the game and the level
 * at the row's layout position to the listener set through setOnLevelClickListener.
 */
package com.dalrefen.minijuegos.adapters;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrefen.minijuegos.R;
import com.dalrefen.minijuegos.model.Category;
import com.dalrefen.minijuegos.model.Game;
import com.dalrefen.minijuegos.model.Level;
import com.dalrefen.minijuegos.utils.ViewProxy;

import java.util.ArrayList;

public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.ViewHolder> {
    private Context mContext;
    private OnLevelClickListener mOnLevelClickListener;
    private Game game;
    private Category category;
    private ArrayList<Level> levels = new ArrayList<Level>();
    private int sdk = Build.VERSION.SDK_INT;
    public LevelAdapter(Context context, Category category, final Game game) {
        mContext = context;
        this.game = game;
        this.category = category;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new ViewProxy(mContext, R.layout.list_levels));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Positions index the game's level list directly. The list must not shrink without the
        // adapter being told, or get() throws.
        Level level = this.game.getLevels().get(position);
        holder.levelName.setText(level.getLevelName());
        // An available level gets the green box, black text and visible stars. The locked branch
        // below resets all of these, because holders are reused across levels.
        if (level.isAvailable()) {
            holder.relativeLayout.setBackgroundResource(R.drawable.box_level_green);

            holder.levelName.setTextColor(Color.BLACK);
            holder.star1.setVisibility(View.VISIBLE);
            holder.star2.setVisibility(View.VISIBLE);
            holder.star3.setVisibility(View.VISIBLE);

            // Points show only when a score exists and is not 0. Every other case writes an empty
            // string, so a recycled row never keeps an earlier level's points.
            if (level.getScore() != null) {
                if (level.getScore().getPoints() != 0) {
                    holder.levelPoints.setText(Integer.toString(level.getScore().getPoints()));
                } else {
                    holder.levelPoints.setText("");
                }
            } else {
                holder.levelPoints.setText("");
            }

            // A score with 1, 2 or 3 stars lights that many stars at full alpha and dims the rest
            // to 0.35. For example, 2 stars gives 1.0, 1.0, 0.35. A null score or any other star
            // count dims all three.
            if (level.getScore() != null && level.getScore().getStars() == 1) {
                holder.star1.setAlpha(1.0f);
                holder.star2.setAlpha(0.35f);
                holder.star3.setAlpha(0.35f);
            } else if (level.getScore() != null && level.getScore().getStars() == 2) {
                holder.star1.setAlpha(1.0f);
                holder.star2.setAlpha(1.0f);
                holder.star3.setAlpha(0.35f);
            } else if (level.getScore() != null && level.getScore().getStars() == 3) {
                holder.star1.setAlpha(1.0f);
                holder.star2.setAlpha(1.0f);
                holder.star3.setAlpha(1.0f);
            } else {
                holder.star1.setAlpha(0.35f);
                holder.star2.setAlpha(0.35f);
                holder.star3.setAlpha(0.35f);
            }
        } else {
            // A locked level gets the grey box and dark grey text. Its stars are INVISIBLE rather
            // than GONE, so they keep their space in the layout, and its points are cleared.
            holder.relativeLayout.setBackgroundResource(R.drawable.box_level_locked_grey);

            holder.levelName.setTextColor(Color.rgb(77, 77, 77));

            holder.star1.setVisibility(View.INVISIBLE);
            holder.star2.setVisibility(View.INVISIBLE);
            holder.star3.setVisibility(View.INVISIBLE);
            holder.levelPoints.setText("");
        }

        levels.add(level);
    }

    @Override
    public int getItemCount() {
        // Reads the game's level list again, so the count follows its current size.
        return game.getLevels().size();
    }

    public void setOnLevelClickListener(OnLevelClickListener onLevelSelectListener) {
        mOnLevelClickListener = onLevelSelectListener;
    }

    /**
     * Receives the category, the game and the level of the tapped row.
     */
    public interface OnLevelClickListener {
        void onClick(Category category, Game game, Level level);
    }

    /**
     * Holds the views of one level row and handles taps on it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView levelName;
        public TextView levelPoints;
        private RelativeLayout relativeLayout;
        private ImageView star1;
        private ImageView star2;
        private ImageView star3;

        public ViewHolder(ViewProxy proxy) {
            super(proxy.getView());
            levelName = proxy.findTextView(R.id.level_name);
            levelPoints = proxy.findTextView(R.id.level_points);
            relativeLayout = proxy.findRelativeLayout(R.id.level_id);
            star1 = proxy.findImageView(R.id.star1);
            star2 = proxy.findImageView(R.id.star2);
            star3 = proxy.findImageView(R.id.star3);
            // The proxy sets this holder as the row's click listener.
            proxy.onClick(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnLevelClickListener != null) {
                // Passes the category and game given to the constructor, together with the level
                // at the row's current layout position. Nothing happens until a listener is set.
                mOnLevelClickListener.onClick(category, game, game.getLevels().get(getLayoutPosition()));
            }
        }
    }
}
