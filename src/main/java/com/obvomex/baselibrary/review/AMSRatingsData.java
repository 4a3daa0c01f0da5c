/*
 * A getter-and-setter holder for the ratings summary. Its listener has the same type as
 * AMSNewReviewData's and receives the write-review tap. The per-star counts are plain ints that
 * default to zero, and nothing here keeps total_star_ratings equal to their sum, so callers must
 * set it to match.
 */
package com.obvomex.baselibrary.review;

/** The ratings summary: average, count per star and the write-review button. */
public class AMSRatingsData {
    private AMSReviewsListener listener;
    private String titleBarText = "";
    /**
     * The average is a display string, "0" by default.
     */
    private String averageRating = "0";
    private int total_star_ratings;
    private int five_star_ratings;
    private int four_star_ratings;
    private int three_star_ratings;
    private int two_star_ratings;
    private int one_star_ratings;
    private String totalReviewsMessage = "";
    private String writeReviewButtonText = "Write a review";
    /**
     * Both flags default to true, so the rating bar and the write-review button show unless they
     * are turned off.
     */
    private boolean ratingBarEnabled = true;
    private boolean writeReviewEnabled = true;

    public AMSReviewsListener getListener() { return listener; }
    public void setListener(AMSReviewsListener v) { listener = v; }
    public String getTitleBarText() { return titleBarText; }
    public void setTitleBarText(String v) { titleBarText = v; }
    public String getAverageRating() { return averageRating; }
    public void setAverageRating(String v) { averageRating = v; }
    /**
     * The snake-case fields keep matching snake-case getter and setter names.
     */
    public int getTotal_star_ratings() { return total_star_ratings; }
    public void setTotal_star_ratings(int v) { total_star_ratings = v; }
    public int getFive_star_ratings() { return five_star_ratings; }
    public void setFive_star_ratings(int v) { five_star_ratings = v; }
    public int getFour_star_ratings() { return four_star_ratings; }
    public void setFour_star_ratings(int v) { four_star_ratings = v; }
    public int getThree_star_ratings() { return three_star_ratings; }
    public void setThree_star_ratings(int v) { three_star_ratings = v; }
    public int getTwo_star_ratings() { return two_star_ratings; }
    public void setTwo_star_ratings(int v) { two_star_ratings = v; }
    public int getOne_star_ratings() { return one_star_ratings; }
    public void setOne_star_ratings(int v) { one_star_ratings = v; }
    public String getTotalReviewsMessage() { return totalReviewsMessage; }
    public void setTotalReviewsMessage(String v) { totalReviewsMessage = v; }
    public String getWriteReviewButtonText() { return writeReviewButtonText; }
    public void setWriteReviewButtonText(String v) { writeReviewButtonText = v; }
    /**
     * The boolean getters use the is prefix, so Kotlin reads them as isRatingBarEnabled and
     * isWriteReviewEnabled.
     */
    public boolean isRatingBarEnabled() { return ratingBarEnabled; }
    public void setRatingBarEnabled(boolean v) { ratingBarEnabled = v; }
    public boolean isWriteReviewEnabled() { return writeReviewEnabled; }
    public void setWriteReviewEnabled(boolean v) { writeReviewEnabled = v; }
}
