package com.ironsource.mediationsdk;

/**
 * Stand-in for the IronSource class that holds the listener told of a failed HTTP request.
 */
public class f0 {
    public interface b_2 {
        void a(String message);
    }
}
