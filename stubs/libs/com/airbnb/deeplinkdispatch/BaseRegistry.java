/*
 * Stand-in for DeepLinkDispatch's com.airbnb.deeplinkdispatch.BaseRegistry, which the served
 * com.airbnb:deeplinkdispatch:3.1.1 jar doesn't have: a registry of deep link entries (the jar's
 * DeepLinkEntry) that finds the entry whose URI template matches a link. The entries themselves
 * are matched, so the match index that generated registries carry is not read.
 */
package com.airbnb.deeplinkdispatch;

import java.util.List;
import java.util.Set;

public abstract class BaseRegistry {
    private final List<DeepLinkEntry> registry;

    public BaseRegistry(List<DeepLinkEntry> registry, byte[] matchIndex, Set<String> pathSegmentReplacementKeys) {
        this.registry = registry;
    }

    /** The first entry whose template matches the link, or null. */
    public DeepLinkEntry idxMatch(String uriString) {
        for (DeepLinkEntry entry : registry) {
            if (entry.matches(uriString)) {
                return entry;
            }
        }
        return null;
    }
}
