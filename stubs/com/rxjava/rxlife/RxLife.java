// Stand-in for rxlife's lifecycle scope (not served): ties a call to a LifecycleOwner.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

public final class RxLife {
    final LifecycleOwner owner;

    private RxLife(LifecycleOwner owner) {
        this.owner = owner;
    }

    public static RxLife toMain(LifecycleOwner owner) {
        return new RxLife(owner);
    }
}
