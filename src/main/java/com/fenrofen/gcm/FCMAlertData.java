/*
 * Holds the JSON payload of a push message, which Gson fills from the "data" extra in
 * GcmMessageHandler. Each field binds to the JSON key named in its SerializedName, not to its Java
 * name. The handler reads flag to pick the screen a tap opens, img to choose between a picture and
 * a text notification, uniqueId for the dismissal intent and ep for one screen; the other values
 * travel on only inside the raw JSON string. A plain new Gson(), as the handler uses, ignores the
 * Expose marks, so they matter only to a Gson built to exclude unmarked fields.
 */
package com.fenrofen.gcm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FCMAlertData {

    /**
     * Put into the delete intent under NOTIFICATION_ID so the dismissal receiver gets this
     * message's id; it stays null when the key is absent.
     */
    @SerializedName("unique_id")
    @Expose
    private String uniqueId;
    /**
     * Bound to key "msg"; the handler shows the "text" extra of the intent instead, so this value
     * only rides along inside the raw JSON.
     */
    @SerializedName("msg")
    @Expose
    private String text;
    @SerializedName("user_id")
    @Expose
    private int userId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("unique_notif_flag")
    @Expose
    private int notificationFlags;
    @SerializedName("ret_day_no")
    @Expose
    private String retentionDayNo;
    @SerializedName("pkg_name")
    @Expose
    private String packageName;
    @SerializedName("ret_days")
    @Expose
    private String retentionDays;
    /**
     * Selects the target activity in GcmMessageHandler.showNotification; an absent key leaves 0,
     * which no case matches, so such a push opens the splash screen.
     */
    @SerializedName("flag")
    @Expose
    private int flag;
    /**
     * Null or empty means a text-only notification; any other value is opened as a URL and its
     * bytes are decoded as the big picture.
     */
    @SerializedName("img")
    @Expose
    private String img;
    @SerializedName("link")
    @Expose
    private String link;
    /**
     * Forwarded as the "ep" extra only when flag is 10.
     */
    @SerializedName("ep")
    @Expose
    private String ep;

    @SerializedName("play_game")
    @Expose
    private PlayIndividualGame playIndividualGame;

    public PlayIndividualGame getPlayIndividualGame() {
        return playIndividualGame;
    }

    public void setPlayIndividualGame(PlayIndividualGame playIndividualGame) {
        this.playIndividualGame = playIndividualGame;
    }



    public String getText() {
        return text;
    }
    public void setText(String text) { this.text = text; }

    public int getUserID() { return userId; }
    public void setUserID(int UID) { this.userId = UID; }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }

    public int getNotificationFlags() { return notificationFlags; }
    public void setNotificationFlags(int notificationFlags) { this.notificationFlags = notificationFlags; }

    public String getRetentionDayNo() { return retentionDayNo; }
    public void setRetentionDayNo(String retentionDayNo) { this.retentionDayNo = retentionDayNo; }

    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }

    public String getRetentionDays() { return retentionDays; }
    public void setRetentionDays(String retentionDays) { this.retentionDays = retentionDays; }

    public int getFlag() { return flag; }
    public void setFlag(int flag) { this.flag = flag; }

    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }

    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }

    public String getUniqueId() { return uniqueId; }
    public void setUniqueId(String uniqueId) { this.uniqueId = uniqueId; }

    public String getEp() {
        return ep;
    }

    public void setEp(String ep) {
        this.ep = ep;
    }


    /**
     * Mirrors the nested "play_game" object; each field stays null when its key is missing.
     */
    public class PlayIndividualGame {

        @SerializedName("gameUrl")
        @Expose
        private String gameUrl;
        @SerializedName("icon")
        @Expose
        private String icon;
        /**
         * A boxed Long, so a missing "id" reads as null rather than 0, and callers must check it
         * before unboxing.
         */
        @SerializedName("id")
        @Expose
        private Long gameId;
        @SerializedName("category")
        @Expose
        private String gameCategory;
        @SerializedName("gameName")
        @Expose
        private String gameName;
        @SerializedName("gameSource")
        @Expose
        private String gameSource;

        public String getGameUrl() {
            return gameUrl;
        }

        public void setGameUrl(String gameUrl) {
            this.gameUrl = gameUrl;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public Long getGameId() {
            return gameId;
        }

        public void setGameId(Long gameId) {
            this.gameId = gameId;
        }

        public String getGameCategory() {
            return gameCategory;
        }

        public void setGameCategory(String gameCategory) {
            this.gameCategory = gameCategory;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public String getGameSource() {
            return gameSource;
        }

        public void setGameSource(String gameSource) {
            this.gameSource = gameSource;
        }

    }


}
