package com.beldenix.newsfeed.topics;

public enum BaseTopic$REFRESH {
	MANUAL,
	AUTOMATIC
}
