/*
 * Shows a list of Game objects given at construction as rows with an icon, name, description, five
 * rating stars, a progress ring, a "new" badge and, for games that aren't available, a greyed look
 * with a blinking unlock image. The adapter keeps the list it was given and reads it again on
 * every bind, count and tap. Binding also writes each row's position back into its Game. Each bind
 * resets every piece of state it changes, such as colour filter, alpha and visibility, because
 * RecyclerView reuses holders across games. A tap sends the game at the row's layout position to
 * the listener set through setOnGameClickListener.
 */
package com.dalrefen.minijuegos.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrefen.minijuegos.Constants;
import com.dalrefen.minijuegos.MiniJuegos;
import com.dalrefen.minijuegos.R;
import com.dalrefen.minijuegos.model.Game;
import com.dalrefen.minijuegos.utils.ViewProxy;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.EdgeDetail;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Random;

public class GameAdapter extends RecyclerView.Adapter<GameAdapter.ViewHolder> {
    private Context mContext;
    private OnGameClickListener mOnGameClickListener;
    private List<Game> games;

    public GameAdapter(Context context, List<Game> games) {
        mContext = context;
        this.games = games;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new ViewProxy(mContext, R.layout.list_games));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Game game = this.games.get(position);
        // Records the position the game is bound at. A later bind of the same game at another
        // position overwrites it.
        game.setPosition(position);

        Picasso.with(mContext).load(MiniJuegos.getGameIconResource(game)).into(holder.iconGame);
        float alpha = 1.0f;

        // An availability of 0 marks the game as locked. The icon is desaturated, and the stars,
        // badge, ring and progress container are hidden. Any other value takes the unlocked
        // branch.
        if (game.getAvailable() == 0) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            holder.iconGame.setColorFilter(filter);
            alpha = 0.5f;
            holder.star1.setVisibility(View.GONE);
            holder.star2.setVisibility(View.GONE);
            holder.star3.setVisibility(View.GONE);
            holder.star4.setVisibility(View.GONE);
            holder.star5.setVisibility(View.GONE);
            holder.newGame.setVisibility(View.GONE);
            holder.arcView.setVisibility(View.GONE);
            holder.textPercent.setVisibility(View.GONE);
            holder.relativeLayoutProgressContainer.setVisibility(View.GONE);
            holder.relativeLayoutUnlockedContainer.setVisibility(View.VISIBLE);

            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.unloked);
            holder.imageUnlocked.setImageDrawable(drawable);
            AnimationSet s = MiniJuegos.blinkImage();
            holder.imageUnlocked.startAnimation(s);
        } else {
            // Saturation 1 restores normal colour. This is needed because a recycled holder may
            // still carry the grey filter from a locked game.
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(1);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            holder.iconGame.setColorFilter(filter);
            holder.star1.setVisibility(View.VISIBLE);
            holder.star2.setVisibility(View.VISIBLE);
            holder.star3.setVisibility(View.VISIBLE);
            holder.star4.setVisibility(View.VISIBLE);
            holder.star5.setVisibility(View.VISIBLE);
            // The badge is made visible here, but the block at the end of this method decides
            // whether it really stays visible.
            holder.newGame.setVisibility(View.VISIBLE);
            holder.arcView.setVisibility(View.VISIBLE);
            holder.textPercent.setVisibility(View.VISIBLE);
            holder.relativeLayoutProgressContainer.setVisibility(View.VISIBLE);
            holder.relativeLayoutUnlockedContainer.setVisibility(View.GONE);
        }

        // Locked rows are drawn at alpha 0.5 and available rows at full alpha.
        holder.iconGame.setAlpha(alpha);
        holder.gameName.setAlpha(alpha);
        holder.gameDescription.setAlpha(alpha);
        holder.gameName.setText(game.getName());
        holder.gameDescription.setText(game.getDescription());

        String evaluationMinijuego = game.getEvaluationGame();
        evaluationMinijuego = evaluationMinijuego.replace("%", "");
        // The evaluation comes as text such as "80%", which parses to 80. Any other non-digit text
        // makes parseInt throw.
        int evaluation = Integer.parseInt(evaluationMinijuego);

        // Each star is lit or dimmed on its own against its threshold from Constants, so a lower
        // evaluation lights only the first few stars.
        if (evaluation >= Constants.PERCENT_STAR_1) {
            MiniJuegos.checkSelectedStar(holder.star1, true);
        } else {
            MiniJuegos.checkSelectedStar(holder.star1, false);
        }

        if (evaluation >= Constants.PERCENT_STAR_2) {
            MiniJuegos.checkSelectedStar(holder.star2, true);
        } else {
            MiniJuegos.checkSelectedStar(holder.star2, false);
        }

        if (evaluation >= Constants.PERCENT_STAR_3) {
            MiniJuegos.checkSelectedStar(holder.star3, true);
        } else {
            MiniJuegos.checkSelectedStar(holder.star3, false);
        }

        if (evaluation >= Constants.PERCENT_STAR_4) {
            MiniJuegos.checkSelectedStar(holder.star4, true);
        } else {
            MiniJuegos.checkSelectedStar(holder.star4, false);
        }

        // The fifth star uses a strict comparison: an evaluation equal to PERCENT_STAR_5 leaves it
        // dimmed, while the other four light up when the value merely reaches their threshold.
        if (evaluation > Constants.PERCENT_STAR_5) {
            MiniJuegos.checkSelectedStar(holder.star5, true);
        } else {
            MiniJuegos.checkSelectedStar(holder.star5, false);
        }

        final Random r = new Random();
        // The ring stroke is 12 wide on the normal screen size and 10 on any other.
        float width = 12;

        if (MiniJuegos.screenType != Constants.NORMAL_SIZE) {
            width = 10;
        }

        // A recycled row drops the series of the game it showed before.
        holder.arcView.deleteAll();
        // Grey full track over 0 to 100, drawn behind the green progress arc.
        holder.arcView.addSeries(new SeriesItem.Builder(Color.argb(255, 230, 230, 230))
                .setRange(0, 100, 100)
                .setLineWidth(width)
                .addEdgeDetail(new EdgeDetail(EdgeDetail.EdgeType.EDGE_OUTER, Color.parseColor("#22000000"), 0.4f))
                .build());

        // The green series starts empty and is animated to the game's progress. It is final so the
        // listener below can read its range.
        final SeriesItem seriesItem1 = new SeriesItem.Builder(Color.argb(255, 0, 170, 0))
                .setRange(0, 100, 0)
                .setLineWidth(width)
                .addEdgeDetail(new EdgeDetail(EdgeDetail.EdgeType.EDGE_OUTER, Color.parseColor("#22000000"), 0.4f))
                .setShowPointWhenEmpty(false)
                .build();

        // The index that addSeries returns is what aims the event below at the green series.
        int series1Index = holder.arcView.addSeries(seriesItem1);
        String progressGame = game.getProgressGame();
        progressGame = progressGame.replace("%", "");

        // The progress text has its percent sign removed and is parsed inline. The duration is 700
        // ms plus 0 to 1100, so rows fill at different speeds.
        holder.arcView.addEvent(new DecoEvent.Builder(Integer.parseInt(progressGame))
                .setIndex(series1Index)
                .setDuration(r.nextInt(1101) + 700)
                .build());

        seriesItem1.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
            @Override
            public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {
                // Turns the arc's position into a share of its range. Position 65 in a range of 0
                // to 100 gives 0.65, shown as "65%".
                float percentFilled = ((currentPosition - seriesItem1.getMinValue()) / (seriesItem1.getMaxValue() - seriesItem1.getMinValue()));
                holder.textPercent.setText(String.format("%.0f%%", percentFilled * 100f));
            }

            @Override
            public void onSeriesItemDisplayProgress(float v) {

            }
        });

        holder.arcView.setVisibility(View.VISIBLE);

        // This block runs last, so it settles the badge for every row. It shows only on the game
        // whose id matches MiniJuegos.newGame and is hidden everywhere when that value is -1.
        if (MiniJuegos.newGame != -1) {
            if (MiniJuegos.newGame == game.getId()) {
                holder.newGame.setVisibility(View.VISIBLE);

                // Obtener el resource id basado en su nombre
                String country = "es";
                // Any locale other than "es", including null, gets the English badge drawable.
                if (!"es".equals(MiniJuegos.locale)) {
                    country = "en";
                }

                int resId = mContext.getResources().getIdentifier("new_" + country, "drawable", mContext.getPackageName());
                Drawable drawable = ContextCompat.getDrawable(mContext, resId);
                holder.newGame.setImageDrawable(drawable);
                AnimationSet s = MiniJuegos.blinkImage();
                holder.newGame.startAnimation(s);
            } else {
                holder.newGame.setVisibility(View.GONE);
            }
        } else {
            holder.newGame.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the list passed to the constructor.
        return games.size();
    }

    public void setOnGameClickListener(OnGameClickListener onGameSelectListener) {
        mOnGameClickListener = onGameSelectListener;
    }

    /**
     * Receives the game of the tapped row.
     */
    public interface OnGameClickListener {
        void onClick(Game game);
    }

    /**
     * Holds the views of one game row and handles taps on it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView iconGame;
        public ImageView star1;
        public ImageView star2;
        public ImageView star3;
        public ImageView star4;
        public ImageView star5;
        public ImageView newGame;
        public TextView gameName;
        public TextView gameDescription;
        public DecoView arcView;
        public TextView textPercent;
        public RelativeLayout relativeLayoutProgressContainer;
        public RelativeLayout relativeLayoutUnlockedContainer;
        public ImageView imageUnlocked;

        public ViewHolder(ViewProxy proxy) {
            super(proxy.getView());

            iconGame = proxy.findImageView(R.id.icon_training_game);
            gameName = proxy.findTextView(R.id.game_name);
            gameDescription = proxy.findTextView(R.id.game_description);
            star1 = proxy.findImageView(R.id.evaluation_star1);
            star2 = proxy.findImageView(R.id.evaluation_star2);
            star3 = proxy.findImageView(R.id.evaluation_star3);
            star4 = proxy.findImageView(R.id.evaluation_star4);
            star5 = proxy.findImageView(R.id.evaluation_star5);
            newGame = proxy.findImageView(R.id.new_game);
            arcView = proxy.findDecoView(R.id.dynamicArcView);
            textPercent = proxy.findTextView(R.id.textPercentage);
            relativeLayoutProgressContainer = proxy.findRelativeLayout(R.id.progressContain);
            relativeLayoutUnlockedContainer = proxy.findRelativeLayout(R.id.unlocked_container);
            imageUnlocked = proxy.findImageView(R.id.unlocked_image);

            // The proxy sets this holder as the row's click listener.
            proxy.onClick(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnGameClickListener != null) {
                // The layout position indexes the adapter's list, so the tap resolves to whichever
                // game is at that position now.
                Game game = games.get(getLayoutPosition());
                mOnGameClickListener.onClick(game);
            }
        }
    }
}
