/*
 * Empty marker interface; implementations share only the type.
 */
package com.appodeal.ads.services;

public interface Service {
}
