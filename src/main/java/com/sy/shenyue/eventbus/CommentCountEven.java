/*
 * Event that carries a number of comments.
 */
package com.sy.shenyue.eventbus;

public class CommentCountEven {
    private int count;

    public CommentCountEven(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
