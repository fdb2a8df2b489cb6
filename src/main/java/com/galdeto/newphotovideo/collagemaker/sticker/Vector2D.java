/*
 * Mutable 2D vector of doubles used for gesture geometry. subtract changes this vector in place
 * and returns it. clone and the two-argument constructor give independent copies.
 */
package com.galdeto.newphotovideo.collagemaker.sticker;

import java.io.Serializable;

public class Vector2D implements Serializable {
    protected double x;
    protected double y;

    public Vector2D() {
        this(0.0D, 0.0D);
    }

    public Vector2D(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object paramObject) {
        if (!(paramObject instanceof Vector2D))
            return false;
        Vector2D other = (Vector2D)paramObject;
        if ((other.x == this.x) && (other.y == this.y))
            return true;
        return false;
    }

    @Override
    public int hashCode() {
        // Truncates the sum of the two parts, for example (1.5, 2.5) gives 4; equal vectors always
        // give equal hashes.
        return (int) (this.x + this.y);
    }

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }

    @Override
    public Object clone() {
        return new Vector2D(this.x, this.y);
    }

    /**
     * Works in place and returns this for chaining, so clone first if the original value is still
     * needed.
     */
    public Vector2D subtract(Vector2D other) {
        this.x -= other.getX();
        this.y -= other.getY();
        return this;
    }

    public double angleBetween(Vector2D other) {
        // Gives the angle in radians from other to this, without normalising, so the result lies
        // between −2π and 2π; for example, (0, 1) against (1, 0) gives π/2.
        return Math.atan2(this.y, this.x) - Math
                .atan2(other.y, other.x);
    }

    @Override
    public String toString() {
        return "[Vector2D x:" + this.x + " y:" + this.y + "]";
    }
}
