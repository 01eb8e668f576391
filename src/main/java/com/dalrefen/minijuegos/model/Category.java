/*
 * Groups a category's games and derives category-wide figures from their per-game statistics. Game
 * reports its figures as percentage strings. The methods here strip the "%" before averaging, and
 * for progress they also turn a decimal comma into a point. getGameById and getLevelsComplete
 * iterate games with no null check, so setGames must have been called before them.
 */
package com.dalrefen.minijuegos.model;

import java.util.List;

public class Category {

    private int id;
    private String name;
    private String description;
    private String code;
    private List<Game> games;

    public Category(String code, String name) {
        this.name = name;
        this.code = code;
    }

    public Category(int id, String code, String name) {
        this.id = id;
        this.name = name;
        this.code = code;
    }

    /**
     * Linear scan by id. Returns null when no game matches.
     */
    public Game getGameById(int id) {
        for (Game game : games) {
            if (id == game.getId()) {
                return game;
            }
        }

        return null;
    }

    /**
     * Mean progress over all games, and a progress string that fails to parse counts as 0. The sum
     * is a long and the division is integer, so 50%, 25% and 0% give 75 / 3 = 25, shown as "25%".
     * An empty or unset list gives "0%".
     */
    public String getProgressCategory() {
        if (games != null && games.size() > 0) {
            long progress = 0;

            for (Game game : games) {
                Double mDouble;
                try {
                    mDouble = Double.valueOf(game.getProgressGame().replace("%", "").replace(",", "."));
                } catch (Exception e) {
                    mDouble = 0D;
                }
                progress += mDouble;
            }

            return String.format("%.0f", (float) (progress / games.size())) + "%";
        }
        return "0%";
    }

    /**
     * Sums speed over games that have a level list, but divides only by the count of games whose
     * speed is above 0. So 60, 0 and 30 give 90 / 2 = 45. When no speed is positive, the plain sum
     * is returned. getTotalEfficacy and getTotalEfficiency use the same rule.
     */
    public int getTotalSpeed() {
        int totalSpeed = 0;
        int cont = 0;
        if(games != null) {
            for (Game game : games) {
                if(game.getLevels() != null) {
                    int speed = Integer.parseInt(game.getSpeedGame().replace("%", ""));
                    totalSpeed += speed;

                    if (speed > 0) {
                        cont++;
                    }
                }
            }
        }
        return cont > 0 ? totalSpeed / cont : totalSpeed;
    }

    public int getTotalEfficacy() {
        int totalEfficacy = 0;
        int cont = 0;
        if(games != null) {
            for (Game game : games) {
                if(game.getLevels() != null) {
                    int efficacy = Integer.parseInt(game.getEfficacyGame().replace("%", ""));
                    totalEfficacy += efficacy;

                    if (efficacy > 0) {
                        cont++;
                    }
                }
            }
        }
        return cont > 0 ? totalEfficacy / cont : totalEfficacy;
    }

    public int getTotalEfficiency() {
        int totalEfficiency = 0;
        int cont = 0;
        if(games != null) {
            for (Game game : games) {
                if(game.getLevels() != null) {
                    int efficiency = Integer.parseInt(game.getEfficiencyGame().replace("%", ""));
                    totalEfficiency += efficiency;

                    if (efficiency > 0) {
                        cont++;
                    }
                }
            }
        }
        return cont > 0 ? totalEfficiency / cont : totalEfficiency;
    }

    /**
     * Total scored levels across all games, adding up Game.getLevelsComplete.
     */
    public int getLevelsComplete() {
        int levels = 0;

        for (Game game : games) {
            levels += game.getLevelsComplete();
        }

        return levels;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<Game> getGames() {
        return games;
    }

    public void setGames(List<Game> games) {
        this.games = games;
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

}
