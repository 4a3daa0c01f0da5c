/*
 * Holds the AMSValueList options; the list stays null until setSortingList is called, because no
 * default is given.
 */
package com.obvomex.baselibrary.posts;

import java.util.List;

/** The sort options shown by AMSSortingComposeView. */
public class AMSSortingValue {
    private List<AMSValueList> sortingList;

    public List<AMSValueList> getSortingList() { return sortingList; }
    public void setSortingList(List<AMSValueList> sortingList) { this.sortingList = sortingList; }
}
