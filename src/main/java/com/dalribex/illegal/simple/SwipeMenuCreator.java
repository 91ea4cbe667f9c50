/*
 * Single-method callback that is handed a SwipeMenu to act on.
 */
package com.dalribex.illegal.simple;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
