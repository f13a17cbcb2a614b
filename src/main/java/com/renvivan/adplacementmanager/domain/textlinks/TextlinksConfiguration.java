/*
 * Immutable textlinks settings created through a builder; the only option is whether to use a
 * cache, and a null value falls back to USE_CACHE_DEFAULT.
 */
package com.renvivan.adplacementmanager.domain.textlinks;

public class TextlinksConfiguration {

    static final Boolean USE_CACHE_DEFAULT = Boolean.FALSE;

    private final Boolean useCache;

    TextlinksConfiguration(Boolean useCache) {
        this.useCache = useCache == null ? USE_CACHE_DEFAULT : useCache;
    }

    public static TextlinksConfigurationBuilder builder() {
        return new TextlinksConfigurationBuilder();
    }

    public Boolean getUseCache() {
        return useCache;
    }

    @Override
    public String toString() {
        return "TextlinksConfiguration{" +
                "useCache=" + useCache +
                '}';
    }
}
