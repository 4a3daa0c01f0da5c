/*
 * Orders objects either by a series of key selectors or by one two-argument function, picked by
 * the kind given at construction.
 */
package app.ordering;

import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;

import comparisons.CompareValues;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectorComparator implements Comparator {
    // 0: selector is a Function1[] compared in turn; otherwise a Function2 comparison
    public final int kind;
    public final Object selector;

    public SelectorComparator(Object obj, int i) {
        this.kind = i;
        this.selector = obj;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Any kind other than 0 takes the default branch, so the selector must then be a Function2
        // or the cast throws.
        switch (this.kind) {
            case 0:
                Function1[] function1Arr = (Function1[]) this.selector;
                // Starting at 0 means an empty selector array makes every pair compare as equal.
                int i = 0;
                for (Function1 function1 : function1Arr) {
                    i = CompareValues.compareValues((Comparable) function1.invoke(obj), (Comparable) function1.invoke(obj2));
                    // The first selector whose keys differ decides the result; with selectors for
                    // age then name, ages 30 and 25 settle it and names are never read.
                    if (i != 0) {
                        break;
                    }
                }
                return i;
            default:
                return SelectionRegistrarImpl.a((Function2) this.selector, obj, obj2);
        }
    }
}
