package com.beldenix.newsfeed.custom;

//Interface for calling the refresh method in different fragments
public interface IFragmentRefresh {

    /**
     * Lets callers refresh any implementing fragment without knowing its concrete class.
     */
    void Refresh();

}
