package com.ironsource.mediationsdk.o1;

import com.ironsource.mediationsdk.l1.c_2;

/**
 * Stand-in for the IronSource banner listener: b failed, f loaded.
 */
public interface a_2 {
    void b(c_2 error);

    void f();

    void e();
}
