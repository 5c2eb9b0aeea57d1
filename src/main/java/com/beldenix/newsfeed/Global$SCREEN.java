package com.beldenix.newsfeed;

/**
 * Each constant carries its declaration index, 0 through 7. EXIT is set only when the user chooses
 * to exit.
 */
public enum Global$SCREEN
{
	NEWS_LIST (0), NEWS_DETAILS (1), TOPICS (2), TUTORIAL (3), ABOUT (4), SETTINGS (5), NOTIFICATIONS (6), EXIT (7);
	private int type;
	
	Global$SCREEN (int type)
	{
		this.type = type;
	}
	
	public int getInt()
	{
		return type;
	}
}
