/*
 * Holds a game's levels and turns their scores into summary figures. Each figure walks the levels
 * and counts only those whose score has points above 0, so unplayed levels are ignored. Every
 * level's getScore must be non-null. Results are strings rounded by "%.0f", most with a "%"
 * suffix, which Category, LevelGameFragment and getEvaluationGame strip and parse back to ints.
 * The statistics methods return "0%" or "0" for a null level list instead of iterating it.
 */
package com.dalrefen.minijuegos.model;

import com.dalrefen.minijuegos.Constants;

import java.util.List;

public class Game {

    private int id;
    private String name;
    private String code;
    private String description;
    private String helpDescription;
    private List<Level> levels;
    private String statistic;
    private int available;
    private int position;

    public Game() {
    }

    public Game(String name, String code, String description, String helpDescription) {
        this.name = name;
        this.code = code;
        this.description = description;
        this.helpDescription = helpDescription;
    }

    public Game(String name, String code, String description, String helpDescription, String statistic, int available) {
        this.name = name;
        this.code = code;
        this.description = description;
        this.helpDescription = helpDescription;
        this.statistic = statistic;
        this.available = available;
    }

    public Game(int id, String name, String code, String description, String helpDescription, String statistic, int available) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.description = description;
        this.helpDescription = helpDescription;
        this.statistic = statistic;
        this.available = available;
    }

    /**
     * Linear search by level number, returning null when none matches. It iterates levels
     * directly, so the list must be set.
     */
    public Level getLevelByNumber(int levelNumber) {

        for (Level level : levels) {
            if (levelNumber == level.getLevelNumber()) {
                return level;
            }
        }

        return null;
    }

    /**
     * Share of levels with points, computed as an integer percent before formatting. For example,
     * 2 of 3 gives 200 / 3 = 66, shown as "66%".
     */
    public String getProgressGame() {
        if (levels != null && levels.size() > 0) {
            int cont = 0;

            for (Level level : levels) {
                if (level.getScore().getPoints() > 0) {
                    cont++;
                }
            }

            return String.format("%.0f", (float) (cont * 100 / levels.size())) + "%";
        }
        return "0%";
    }

    /**
     * The same count as getProgressGame, returned raw instead of as a percent.
     */
    public int getLevelsComplete() {
        if (levels != null && levels.size() > 0) {
            int cont = 0;

            for (Level level : levels) {
                if (level.getScore().getPoints() > 0) {
                    cont++;
                }
            }

            return cont;
        }
        return 0;
    }

    /**
     * Mean ratio of right rounds to max rounds over scored levels, skipping levels whose maxRounds
     * is 0 so nothing divides by zero. Ratios of 3/4 and 1/2 give (0.75 + 0.5) * 100 / 2 = 62.5,
     * which "%.0f" rounds half-up to "63%".
     */
    public String getEfficacyGame() {
        if (levels != null) {
            float progress = 0;
            int cont = 0;

            for (Level level : levels) {
                if (level.getScore().getPoints() > 0 && level.getMaxRounds() != 0) {
                    progress += (float) level.getScore().getRightRounds() / level.getMaxRounds();
                    cont++;
                }
            }

            return String.format("%.0f", cont != 0 ? (progress * 100) / cont : 0f) + "%";
        }
        return "0%";
    }

    /**
     * Averages two parts over scored levels: the star fraction as a percent, and the mean
     * timeLeft. If stars average 0.8 of STARS_QUANTITY and timeLeft averages 40, the result is (80
     * + 40) / 2 = 60, shown as "60%".
     */
    public String getEfficiencyGame() {
        if (levels != null) {
            float efficiency = 0;
            float timeLeft = 0;
            int cont = 0;

            for (Level level : levels) {
                if (level.getScore().getPoints() > 0) {
                    efficiency += (float) level.getScore().getStars() / Constants.STARS_QUANTITY;
                    timeLeft += level.getScore().getTimeLeft();
                    cont++;
                }
            }

            return String.format("%.0f", cont != 0 ? ((efficiency * 100 / cont) + (timeLeft / cont)) / 2 : 0f) + "%";
        }
        return "0%";
    }

    /**
     * Mean timeLeft over scored levels, given a "%" suffix with no scaling.
     */
    public String getSpeedGame() {
        if (levels != null) {
            float timeLeft = 0;
            int cont = 0;

            for (Level level : levels) {
                if (level.getScore().getPoints() > 0) {
                    timeLeft += level.getScore().getTimeLeft();
                    cont++;
                }
            }

            return String.format("%.0f", cont != 0 ? timeLeft / cont : 0f) + "%";
        }
        return "0%";
    }

    /**
     * Total points over scored levels, with no percent sign.
     */
    public String getPointsGame() {
        if (levels != null) {
            float points = 0;

            for (Level level : levels) {
                if (level.getScore().getPoints() > 0) {
                    points += level.getScore().getPoints();
                }
            }

            return String.format("%.0f", points);
        }
        return "0";
    }

    /**
     * Mean of efficacy, efficiency and speed, using integer division before the float cast. Values
     * of 63, 60 and 40 sum to 163, and 163 / 3 = 54 gives "54%".
     */
    public String getEvaluationGame() {
        return String.format("%.0f", (float) ((Integer.parseInt(getEfficacyGame().replace("%", "")) + Integer.parseInt(getEfficiencyGame().replace("%", "")) + Integer.parseInt(getSpeedGame().replace("%", ""))) / 3)) + "%";
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<Level> getLevels() {
        return levels;
    }

    public void setLevels(List<Level> levels) {
        this.levels = levels;
    }

    public String getHelpDescription() {
        return helpDescription;
    }

    public void setHelpDescription(String helpDescription) {
        this.helpDescription = helpDescription;
    }

    public String getStatistic() {
        return statistic;
    }

    public void setStatistic(String statistic) {
        this.statistic = statistic;
    }

    public int getAvailable() {
        return available;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
