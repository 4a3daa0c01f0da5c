/*
 * Wraps one option value c; equality and hash code both come from c alone, so holders with equal c
 * act as the same key.
 */
package com.bumptech.glide;

import options.OptionValue;
import util.Equality;

public final class a implements Cloneable {
    public OptionValue c;

    @Override
    public a clone() {
        try {
            // Shallow copy: the clone shares the same c, and the catch cannot run because the
            // class implements Cloneable.
            return (a) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public boolean b(Object obj) {
        if (obj instanceof a) {
            return Equality.nullSafeEquals(this.c, ((a) obj).c);
        }
        return false;
    }

    public int c() {
        OptionValue value = this.c;
        if (value != null) {
            return value.hashCode();
        }
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof a && b(obj);
    }

    @Override
    public int hashCode() {
        return c();
    }
}
