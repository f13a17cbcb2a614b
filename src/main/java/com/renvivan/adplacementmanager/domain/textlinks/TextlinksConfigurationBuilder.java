/*
 * Fluent builder for TextlinksConfiguration: build turns the current cache flag into a
 * configuration, and and() starts a new builder holding the same flag, so later changes to either
 * builder leave the other alone.
 */
package com.renvivan.adplacementmanager.domain.textlinks;

import com.renvivan.adplacementmanager.domain.AdvertisingProductConfigurationBuilder;

public class TextlinksConfigurationBuilder implements AdvertisingProductConfigurationBuilder<TextlinksConfiguration> {

    /**
     * Stays null until withCache is called, so the configuration then applies its default.
     */
    protected Boolean useCache;

    TextlinksConfigurationBuilder() {

    }

    private TextlinksConfigurationBuilder(TextlinksConfigurationBuilder productConfigurationBuilder) {
        this.useCache = productConfigurationBuilder.useCache;
    }


    public TextlinksConfigurationBuilder withCache(boolean useCache) {
        this.useCache = useCache;
        return this;
    }

    @Override
    public TextlinksConfiguration build() {
        return new TextlinksConfiguration(useCache);
    }

    public TextlinksConfigurationBuilder and() {
        return new TextlinksConfigurationBuilder(this);
    }
}
