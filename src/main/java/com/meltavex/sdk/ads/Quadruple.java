/*
 * Holds four untyped values in public fields. The no-argument constructor leaves all four null,
 * and readers must cast each value back.
 */
package com.meltavex.sdk.ads;

/**
 * 一个四元组，信息持有者
 */
public final class Quadruple {

    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    public Quadruple() {

    }

    public Quadruple(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
