package com.renrato.gosell.ui.general.common;

/**
 * Wraps a LiveData value that is to be handled once.
 */
public class MutableLiveDataEvent<T> {
    private final T content;
    private boolean hasBeenHandled;

    public MutableLiveDataEvent(T content) {
        this.content = content;
    }

    public boolean isHasBeenHandled() {
        return hasBeenHandled;
    }

    public T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return content;
    }
}
