/*
 * A getter-and-setter holder for the redeem-rewards view. Points and limits are strings, so any
 * parsing or comparison happens in the code that reads them. Text and error fields default to
 * empty, and the colour objects stay null until set.
 */
package com.obvomex.baselibrary.redeemRewards;

import com.obvomex.baselibrary.model.AMSColorItem;
import com.obvomex.baselibrary.model.AMSColorModel;

/** What the redeem-rewards view shows: point totals, limits, error texts and colours. */
public class AMSRedeemRewardsValue {
    private String totalPoints = "";
    /**
     * The only non-empty default: a minimum of one point.
     */
    private String minimumPoints = "1";
    private String minimumPointsText = "";
    /**
     * Separate messages cover entries below the minimum and entries above the maximum.
     */
    private String minimumPointsError = "";
    private String maximumPointsError = "";
    private String pointsApplied = "";
    /**
     * Holds the typed points as text, so together with showError the caller can keep the field and
     * its error state in this one object.
     */
    private String enteredValue = "";
    private boolean showError = false;
    private String currencySymbol = "";
    /**
     * The button colour is an AMSColorModel, while the text colours are AMSColorItem values.
     */
    private AMSColorModel buttonColorObject;
    private AMSColorItem buttonTextColorObject;
    private AMSColorItem primaryTextColorObject;
    private AMSColorItem secondaryTextColorObject;

    public String getTotalPoints() { return totalPoints; }
    public void setTotalPoints(String v) { totalPoints = v; }
    public String getMinimumPoints() { return minimumPoints; }
    public void setMinimumPoints(String v) { minimumPoints = v; }
    public String getMinimumPointsText() { return minimumPointsText; }
    public void setMinimumPointsText(String v) { minimumPointsText = v; }
    public String getMinimumPointsError() { return minimumPointsError; }
    public void setMinimumPointsError(String v) { minimumPointsError = v; }
    public String getMaximumPointsError() { return maximumPointsError; }
    public void setMaximumPointsError(String v) { maximumPointsError = v; }
    public String getPointsApplied() { return pointsApplied; }
    public void setPointsApplied(String v) { pointsApplied = v; }
    public String getEnteredValue() { return enteredValue; }
    public void setEnteredValue(String v) { enteredValue = v; }
    public boolean getShowError() { return showError; }
    public void setShowError(boolean v) { showError = v; }
    public String getCurrencySymbol() { return currencySymbol; }
    public void setCurrencySymbol(String v) { currencySymbol = v; }
    public AMSColorModel getButtonColorObject() { return buttonColorObject; }
    public void setButtonColorObject(AMSColorModel v) { buttonColorObject = v; }
    public AMSColorItem getButtonTextColorObject() { return buttonTextColorObject; }
    public void setButtonTextColorObject(AMSColorItem v) { buttonTextColorObject = v; }
    public AMSColorItem getPrimaryTextColorObject() { return primaryTextColorObject; }
    public void setPrimaryTextColorObject(AMSColorItem v) { primaryTextColorObject = v; }
    public AMSColorItem getSecondaryTextColorObject() { return secondaryTextColorObject; }
    public void setSecondaryTextColorObject(AMSColorItem v) { secondaryTextColorObject = v; }
}
