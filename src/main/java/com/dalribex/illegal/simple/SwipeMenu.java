package com.dalribex.illegal.simple;

/**
 * The menu a SwipeMenuCreator fills. Nothing in the app builds one yet, so it has no items.
 */
public class SwipeMenu {
}
