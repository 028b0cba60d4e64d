/*
 * Holds a game id as a String and a user id as an int, with plain getters and setters.
 */
package com.aldanor.catfish.bean.response;

public class GameUserInfo {
    private String gameId;
    private int userId;

    public String getGameId() {
        return gameId;
    }

    public int getUserId() {
        return userId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
