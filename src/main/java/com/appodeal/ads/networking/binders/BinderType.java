/*
 * Enumerates binder kinds. defaultBinders fixes eight of the fifteen and leaves out AdRequest,
 * Services, Adapters, Sessions, Get, Revenue and BidonConfig.
 */
package com.appodeal.ads.networking.binders;

import java.util.Set;

import kotlin.collections.SetsKt;

public enum BinderType {
    AdRequest,
    Services,
    Adapters,
    Advertising,
    Connection,
    Location,
    User,
    Segment,
    ServicesData,
    Session,
    Sessions,
    Get,
    Base,
    Revenue,
    BidonConfig;

    /**
     * Kotlin's setOf returns a read-only set. Session is included here, but Sessions is not.
     */
    public static final Set<BinderType> defaultBinders = SetsKt.<BinderType>setOf(Base, Advertising, Connection, Location, User, Segment, ServicesData, Session);

    BinderType() {
    }
}
