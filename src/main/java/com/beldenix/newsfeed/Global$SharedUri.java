package com.beldenix.newsfeed;

public class Global$SharedUri
{
	public static String link = "";
	public static boolean received = false; 
	/**
	 * A null or empty link is ignored, keeping the previous link and flag.
	 */
	public static void setLink(String link)
	{
		if (link == null || link.length() == 0)
		{
			return;
		}
		
		Global$SharedUri.link = link;
		received  = true;
	}
	
	/**
	 * Resets only the link; received keeps its value.
	 */
	public static void clearLink()
	{
		link = "";
	}
}
