/*
 * Reports how many news items an implementation currently holds.
 */
package com.beldenix.newsfeed.adapter;

public interface INewsCounter
{
	int getNewsCount();
}
