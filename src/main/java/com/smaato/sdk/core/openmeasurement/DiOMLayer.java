/*
 * Builds a DiRegistry from the viewability plugins that ServiceLoader finds through the context's
 * class loader. Plugins are loaded and initialised before the registry exists, and their
 * registries are merged in inside the lambda given to DiRegistry.of.
 */
package com.smaato.sdk.core.openmeasurement;

import android.content.Context;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.collections.Iterables;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

/**
 * Init layer for viewability modules
 */
public final class DiOMLayer {
    @NonNull
    public static DiRegistry createRegistry(@NonNull Context context) {
        // Plugin init runs here, eagerly, before DiRegistry.of is called.
        List<ViewabilityPlugin> viewabilityPlugins = loadAndInitPlugins(context);
        return DiRegistry.of(registry -> registerPlugins(viewabilityPlugins, registry));
    }

    private static void registerPlugins(List<ViewabilityPlugin> plugins, DiRegistry registry) {
        Iterables.forEach(plugins, plugin -> registry.addFrom(plugin.diRegistry()));
    }

    private static List<ViewabilityPlugin> loadAndInitPlugins(Context context) {
        ServiceLoader<ViewabilityPlugin> plugins = ServiceLoader.load(ViewabilityPlugin.class, context.getClassLoader());
        List<ViewabilityPlugin> viewabilityPlugins = new ArrayList<>();
        for (ViewabilityPlugin plugin : plugins) {
            // A plugin with an empty name is neither initialised nor registered; a null name would
            // throw NullPointerException.
            if (!plugin.getName()
                       .isEmpty()) {
                plugin.init(context);
                viewabilityPlugins.add(plugin);
            }
        }
        return viewabilityPlugins;
    }
}
