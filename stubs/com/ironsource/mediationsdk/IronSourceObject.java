package com.ironsource.mediationsdk;

/**
 * Stand-in for the IronSource class that holds the listener told of a failed HTTP request.
 */
public class IronSourceObject {
    public interface IResponseListener {
        void onUnrecoverableError(String message);
    }
}
